/*
 * Holds the UTF-8 and GBK encoding names as public, non-final static strings.
 */
package com.sollenex.util;

/**
 * 字符编码
 *
 */
public class Charset {
	// 字符串编码格式
	public static String CHARSET_UTF8 = "UTF-8";

	public static String CHARSET_GBK = "GBK";
}
