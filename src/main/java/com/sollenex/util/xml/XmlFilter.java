/*
 * Strips ASCII control characters other than tab, line feed and carriage return, which are not
 * allowed in XML 1.0 text. Null or blank input is returned as it is.
 */
package com.sollenex.util.xml;

import org.apache.commons.lang3.StringUtils;

public class XmlFilter {
	public static String filterXmlData(String data) {
		if (StringUtils.isNotBlank(data)) {
			String patternStr = "[\\x00-\\x08\\x0b-\\x0c\\x0e-\\x1f]";
			data = data.replaceAll(patternStr, "");
		}
		return data;
	}
}
