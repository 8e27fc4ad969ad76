/*
 * Parses the output of Linux commands into system figures; the command_* constants are the strings
 * chosen by GetSysInfo.getCommandByOSAndCommandType. Each parser runs one regex over every output
 * line, skips lines that do not match, and falls back to zeros or an empty string when the list is
 * null or empty. Disk and memory sizes are converted to GB before they are returned, while network
 * counters stay in bytes and are stamped with the parse time.
 */
package com.sollenex.util.command;

import com.sollenex.util.command.bo.DiskInfoBo;
import com.sollenex.util.command.bo.MemInfoBo;
import com.sollenex.util.command.bo.NicIoInfoBo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现linux系统的命令获取
 * 
 */
public class GetSysInfoLinux extends GetSysInfo {
	public final static String command_os = "cat /etc/issue /proc/version";
	public final static String command_cpu = "cat /proc/stat";
	public final static String command_disk = "df";
	public final static String command_mem = "free -m";
	public final static String command_nicio = "ifconfig";
	public final static String command_shutdown = "shutdown -h now";

	// 针对命令cat /etc/issue /proc/version 获取系统信息
	@Override
	public String getOsVersion(List<String> infoList) {
		StringBuffer str = new StringBuffer("");
		// ".+" matches each non-empty line whole, so the lines are joined with a trailing space
		// each, e.g. ["Ubuntu 20.04", "", "Linux version 5.4"] gives "Ubuntu 20.04 Linux version
		// 5.4 ".
		Pattern p = Pattern.compile(".+");
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					str.append(m.group(0));
					str.append(" ");
				}
			}
		}
		return str.toString();
	}

	// 针对命令cat /proc/stat 获取CPU使用率
	@Override
	public BigDecimal getCpuUseRate(List<String> infoList) {
		// 正则匹配 cpu 汇总行的各项时间，使用率精确到四位小数
		Pattern p = Pattern
				.compile("cpu\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
		// The pattern needs whitespace right after "cpu", so only the aggregate line matches and
		// per-core lines such as "cpu0" are skipped.
		BigDecimal percent = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// 执行空闲的时间
					BigDecimal idle = new BigDecimal(m.group(4));
					// 执行总共的时间
					BigDecimal total = new BigDecimal(m.group(1)).add(
							new BigDecimal(m.group(2))).add(
							new BigDecimal(m.group(3))).add(
							new BigDecimal(m.group(4))).add(
							new BigDecimal(m.group(5))).add(
							new BigDecimal(m.group(6))).add(
							new BigDecimal(m.group(7)));
					// The counters are cumulative, so this is the average busy share since the
					// counters started, e.g. fields 100 0 100 800 0 0 0 give total 1000, idle 800
					// and a result of 0.2000.
					percent = (new BigDecimal(1)).subtract(idle.divide(total,
							4, BigDecimal.ROUND_HALF_UP));
				}
			}
			return percent;
		}
		return percent;
	}

	// 针对命令df 获取磁盘空间（获取空间总大小和已使用大小） 为了保证单位对齐，需要根据最开始输出的信息的单位是KB
	@Override
	public DiskInfoBo getDiskInfo(List<String> infoList) {
		// 正则匹配 总大小、已使用、可用 三列
		Pattern p = Pattern.compile("\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
		// Each line's first run of three numbers is taken as total, used and available; the header
		// has no numbers, and values from all filesystems are summed.
		BigDecimal totalSize = new BigDecimal(0);
		BigDecimal usedSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// 硬盘已使用大小
					BigDecimal used = new BigDecimal(m.group(2));
					// 硬盘总大小
					BigDecimal total = new BigDecimal(m.group(1));
					totalSize = totalSize.add(total);
					usedSize = usedSize.add(used);
				}
			}
		}
		// 因为最开始的返回的硬盘空间大小是KB，所以转化成GB为单位
		return new DiskInfoBo(getGbByKb((totalSize.subtract(usedSize))),
				getGbByKb(totalSize), UNIT_GB);
	}

	// 针对命令free -m 获取内存使用情况
	@Override
	public MemInfoBo getMemInfo(List<String> infoList) {
		// 正则匹配 Mem: 行的各项数值（单位MB）
		Pattern p = Pattern
				.compile("Mem:\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
		// Only the "Mem:" line matches; if several match, the last one wins because the values are
		// overwritten, not summed.
		BigDecimal totalSize = new BigDecimal(0);
		BigDecimal usedSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// 内存已使用大小
					usedSize = new BigDecimal(m.group(2));
					// 内存总大小
					totalSize = new BigDecimal(m.group(1));
				}
			}
		}
		// 返回内存剩余大小和总大小，之间的转化在方法中完成
		return new MemInfoBo(getGbByMb((totalSize.subtract(usedSize))),
				getGbByMb(totalSize), UNIT_GB);
	}

	// 针对命令ifconfig 获取网络连接信息（流进数据、流出数据，TX是本机流出的数据，RX是本机流进的数据） 单位就是byte
	@Override
	public NicIoInfoBo getNicIoInfo(List<String> infoList) {
		// Matches only lines that carry both "RX bytes:" and "TX bytes:"; output without them
		// leaves both counters at zero.
		Pattern p = Pattern.compile("RX bytes:(\\d+).*TX bytes:(\\d+)");
		BigDecimal rxSize = new BigDecimal(0);
		BigDecimal txSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// Counters from every matching interface are added together.
					rxSize = rxSize.add(new BigDecimal(m.group(1)));
					txSize = txSize.add(new BigDecimal(m.group(2)));
				}
			}
		}
		// 返回网络流动数据的结果,数据单位都是byte
		return new NicIoInfoBo(rxSize, txSize, UNIT_BYTE, new Date());
	}

}
