package com.sollenex.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XmlFilterTest {

	@Test
	public void removesForbiddenControlCharacters() {
		assertEquals("ab\tc\nd\re", XmlFilter.filterXmlData("a\u0000\u0008b\t\u000bc\n\u000cd\r\u001fe"));
		assertEquals(" \u000b ", XmlFilter.filterXmlData(" \u000b "));
		assertNull(XmlFilter.filterXmlData(null));
	}
}
