package com.sollenex.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 编号生成器
 *
 */
public class BuildSequence {

	/**
	 * 消息文件编号生成器
	 */
	private static BuildSequence buildSequence = new BuildSequence();

	private BuildSequence() {}

	public static BuildSequence getInstance() {
		return buildSequence;
	}

	/**
	 * 类锁
	 */
	private static Object classLock = BuildSequence.class;

	/**
	 * 提供序列号计数
	 */
	private static int index = 0;

	/**
	 * 当前时间，按秒生成
	 */
	private static String dateString = "";

	/**
	 * 使用最小长度为2，超出时加长
	 * @return
	 */
	public String getSequence() {

		// All generators lock the same class object because they share index and dateString, so
		// counters from the 2-, 3- and n-digit methods interleave within one second.
		synchronized (classLock) {
			NumberFormat numFormat = NumberFormat.getInstance();
			numFormat.setMinimumIntegerDigits(2);
			numFormat.setGroupingUsed(false);
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String tempDateString = dateFormat.format(new Date());
			// Within one second the suffixes run 00, 01, 02, and so on. The first call in a new
			// second resets to 00. The value before the increment is formatted and then dropped.
			if (tempDateString.equals(dateString)) {
				// 格式化序列号
				numFormat.format(index++);
			} else {
				dateString = tempDateString;
				index = 0;
			}
			// The result is 14 timestamp digits plus the counter in at least 2 digits, for example
			// 16 characters until the counter passes 99 within one second.
			return tempDateString + numFormat.format(index);
		}
	}

	/**
	 * 使用最小长度为3，超出时加长
	 * @return
	 */
	public String getPrimaryKey() {

		synchronized (classLock) {
			NumberFormat numFormat = NumberFormat.getInstance();
			numFormat.setMinimumIntegerDigits(3);
			numFormat.setGroupingUsed(false);
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String tempDateString = dateFormat.format(new Date());
			if (tempDateString.equals(dateString)) {
				// 格式化序列号
				numFormat.format(index++);
			} else {
				dateString = tempDateString;
				index = 0;
			}

			return tempDateString + numFormat.format(index);
		}
	}

	/**
	 * 可以指定长度
	 * @param length
	 * @return
	 */

	public String getSequence(int length) {
		synchronized (classLock) {
			NumberFormat numFormat = NumberFormat.getInstance();
			// Only the minimum is set to length, so a counter that outgrows it takes more digits
			// instead of being cut and repeating an earlier number.
			numFormat.setMinimumIntegerDigits(length);
			numFormat.setGroupingUsed(false);
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			String tempDateString = dateFormat.format(new Date());
			if (tempDateString.equals(dateString)) {
				// 格式化序列号
				numFormat.format(index++);
			} else {
				dateString = tempDateString;
				index = 0;
			}

			return tempDateString + numFormat.format(index);
		}
	}

	/**
	 * A null prefix or separator is concatenated as the text "null".
	 */
	public String getSequence(String prefix, String separator, int length) {
		return prefix + separator + getSequence(length);
	}

	/**
	 * Starts 1000 threads at once so concurrent calls exercise the shared lock and counter.
	 */
	public static void main(String[] args) {
		for (int i = 0; i < 1000; i++) {
			new Thread() {

				@Override
				public void run() {
					System.out.println(BuildSequence.getInstance().getPrimaryKey());
				}
			}.start();
		}
	}
}
