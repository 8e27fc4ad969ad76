/*
 * Shared defaults: the charset name, the date pattern, states 0 and 1, the file-name separator and
 * the on/off switch strings. simpleDateFormat is built from DATE_FORMAT once, when the class
 * loads, so reassigning DATE_FORMAT later does not change it.
 */
package com.sollenex.util;

import java.text.SimpleDateFormat;

/**
 * 常量
 *
 */
public class Constant {
	// 字符串编码格式 UTF8 GBK
	public static String DEFAULT_CHARSET = "UTF-8";

	// 默认格式
	public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);

	public static Integer DEFAULT_STATE_NORMAL = 0;

	public static Integer DEFAULT_STATE_DEL = 1;

	// 文件默认分割符
	public static String DEFAULT_FILE_SEPARATOR = "_";

	public final static String DEFAULT_SWITCH_ON = "on";

	public final static String DEFAULT_SWITCH_OFF = "off";

}
