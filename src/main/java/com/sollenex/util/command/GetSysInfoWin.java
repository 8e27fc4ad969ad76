/*
 * Parses the output of Windows commands into system figures; the command_* constants are the
 * strings chosen by GetSysInfo.getCommandByOSAndCommandType. Each parser scans every line with a
 * regex, and non-matching lines, such as column headers, are skipped. Disk and memory totals are
 * converted to GB, while network counters stay in bytes and are stamped with the parse time.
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
 * 实现windos系统的命令获取
 * 
 */
public class GetSysInfoWin extends GetSysInfo {
	public final static String command_os = "wmic os get Caption,OSArchitecture,Version";
	public final static String command_cpu = "wmic cpu get LoadPercentage";
	public final static String command_disk = "wmic logicaldisk get FreeSpace,Size";
	public final static String command_mem = "wmic OS get FreePhysicalMemory,TotalVisibleMemorySize";
	public final static String command_nicio = "netstat -e";
	public final static String command_shutdown = "shutdown -s -f -t 0";

	// 获取系统信息（取最后一行非空输出）
	@Override
	public String getOsVersion(List<String> infoList) {
		// Each non-empty line overwrites osInfo, so the last non-empty line is returned; a null or
		// empty list, or one with only empty lines, gives null.
		Pattern p = Pattern.compile(".+");
		String osInfo = null;
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					osInfo = m.group(0);
				}
			}
			return osInfo;
		}
		return osInfo;
	}

	// 获取CPU使用率
	@Override
	public BigDecimal getCpuUseRate(List<String> infoList) {
		// 正则匹配 CPU负载百分比，转换成比例后精确到四位小数
		Pattern p = Pattern.compile("\\d+");
		BigDecimal percent = null;
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					percent = new BigDecimal(m.group(0));
				}
			}
		}
		return percent == null ? new BigDecimal(0) : percent.divide(
				new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP);
	}

	// 获取磁盘空间（获取空间剩余大小和总大小） 为了保证单位对齐，需要根据最开始输出的信息的单位是byte
	// 有的硬盘可能会划为几个，所以使用累加的方式
	@Override
	public DiskInfoBo getDiskInfo(List<String> infoList) {
		// 正则匹配 剩余大小、总大小 两列
		Pattern p = Pattern.compile("(\\d+)\\s+(\\d+)");
		BigDecimal freeSize = new BigDecimal(0);
		BigDecimal totalSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// 硬盘剩余大小
					freeSize = freeSize.add(new BigDecimal(m.group(1)));
					// 硬盘总大小
					totalSize = totalSize.add(new BigDecimal(m.group(2)));
				}
			}
		}
		// 因为最开始的返回的硬盘空间大小是byte，所以转化成GB为单位
		// 方法内会做单位转换
		return new DiskInfoBo(getGbByByte(freeSize),
				getGbByByte(totalSize), UNIT_GB);
	}

	// 针对命令wmic OS get FreePhysicalMemory,TotalVisibleMemorySize 获取内存使用情况 
	// 都是 KB
	@Override
	public MemInfoBo getMemInfo(List<String> infoList) {
		// As with disks, the first number is taken as free and the second as total, both in KB,
		// then divided by 1024 twice.
		Pattern p = Pattern.compile("(\\d+)\\s+(\\d+)");
		BigDecimal freeSize = new BigDecimal(0);
		BigDecimal totalSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					// 内存剩余大小
					freeSize = freeSize.add(new BigDecimal(m.group(1)));
					// 内存总大小
					totalSize = totalSize.add(new BigDecimal(m.group(2)));
				}
			}
		}
		// 返回内存剩余大小和总大小，之间的转化在方法中完成
		return new MemInfoBo(getGbByKb(freeSize),
				getGbByKb(totalSize), UNIT_GB);
	}

	// 针对命令netstat -e 进行统计，只取第一行匹配到的收发字节数，后面的信息就不考虑了
	// 返回的数据单位都是byte
	@Override
	public NicIoInfoBo getNicIoInfo(List<String> infoList) {
		Pattern p = Pattern.compile("(\\d+)\\s+(\\d+)");
		// The flag stops the outer loop after the first line that matches; within that line, the
		// last pair found is kept.
		int flag = 0;
		BigDecimal rxSize = new BigDecimal(0);
		BigDecimal txSize = new BigDecimal(0);
		if (infoList != null && infoList.size() > 0) {
			for (String result : infoList) {
				Matcher m = p.matcher(result);
				while (m.find()) {
					rxSize = new BigDecimal(m.group(1));
					txSize = new BigDecimal(m.group(2));
					flag = 1;
				}
				// 找到了匹配的，直接跳出循环
				if (flag == 1) {
					break;
				}
			}
		}
		// 返回网络流动数据的结果,数据单位都是byte
		return new NicIoInfoBo(rxSize, txSize, UNIT_BYTE, new Date());
	}

}
