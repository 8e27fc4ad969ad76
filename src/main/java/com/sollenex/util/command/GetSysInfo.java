/*
 * Picks the shell command string for an operating-system code and a command code, declares the
 * parsers that turn that command's output lines into values, and supplies static unit-conversion
 * and traffic-rate helpers. A caller takes the string from getCommandByOSAndCommandType, runs it,
 * and hands the output lines to the matching parser of GetSysInfoLinux or GetSysInfoWin. For
 * network traffic, two NicIoInfoBo samples taken at different times go to getNicIoRateByInfo,
 * which turns the byte difference into a per-second rate. The code constants and the 1024 ratio
 * are public static fields shared by every caller.
 */
package com.sollenex.util.command;

import com.sollenex.util.Util;
import com.sollenex.util.command.bo.DiskInfoBo;
import com.sollenex.util.command.bo.MemInfoBo;
import com.sollenex.util.command.bo.NicIoInfoBo;
import com.sollenex.util.command.bo.NicIoRateBo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 说明：获取系统参数，命令行，cpu使用率，内存使用情况，硬盘使用情况，网卡流量（流进、流出）
 */
 public abstract class GetSysInfo {

	// 操作系统类型：1 window ，2 linux
	public static String OS_TYPE_WIN = "1";
	public static String OS_TYPE_LINUX = "2";

	// 命令类型：1 操作系统版本，2 cpu使用率，3 硬盘信息，4 内存信息，5 网络IO信息，6 关机
	public static String COMMAND_TYPE_OS_VERSION = "1";
	public static String COMMAND_TYPE_CPU_USERATE = "2";
	public static String COMMAND_TYPE_DISK_INFO = "3";
	public static String COMMAND_TYPE_MEM_INFO = "4";
	public static String COMMAND_TYPE_NICIO_INFO = "5";
	public static String COMMAND_TYPE_SHUTDOWN = "6";

	// 获取对应的操作命令
	public static String getCommandByOSAndCommandType(String os,String command_type){
		//Linux
		if(OS_TYPE_LINUX.equals(os)){
			// Calling equals on the constant keeps a null os or command_type from throwing; such
			// values simply match nothing.
			if(COMMAND_TYPE_OS_VERSION.equals(command_type)){
				return GetSysInfoLinux.command_os;
			}else if(COMMAND_TYPE_CPU_USERATE.equals(command_type)){
				return GetSysInfoLinux.command_cpu;
			}else if(COMMAND_TYPE_DISK_INFO.equals(command_type)){
				return GetSysInfoLinux.command_disk;
			}else if(COMMAND_TYPE_MEM_INFO.equals(command_type)){
				return GetSysInfoLinux.command_mem;
			}else if(COMMAND_TYPE_NICIO_INFO.equals(command_type)){
				return GetSysInfoLinux.command_nicio;
			}else if(COMMAND_TYPE_SHUTDOWN.equals(command_type)){
				return GetSysInfoLinux.command_shutdown;
			}
		//WIN
		}else if(OS_TYPE_WIN.equals(os)){
			if(COMMAND_TYPE_OS_VERSION.equals(command_type)){
				return GetSysInfoWin.command_os;
			}else if(COMMAND_TYPE_CPU_USERATE.equals(command_type)){
				return GetSysInfoWin.command_cpu;
			}else if(COMMAND_TYPE_DISK_INFO.equals(command_type)){
				return GetSysInfoWin.command_disk;
			}else if(COMMAND_TYPE_MEM_INFO.equals(command_type)){
				return GetSysInfoWin.command_mem;
			}else if(COMMAND_TYPE_NICIO_INFO.equals(command_type)){
				return GetSysInfoWin.command_nicio;
			}else if(COMMAND_TYPE_SHUTDOWN.equals(command_type)){
				return GetSysInfoWin.command_shutdown;
			}			
		}
		// Reached for an unknown OS code or command code, including null, so callers get an empty
		// string rather than null and must test for it.
		return "";
	}
	
	
	// 获取操作系统版本(如果为null的话，就表示从命令获取的有误，不在格式范围内)
	public abstract String getOsVersion(List<String> infoList);

	// 获取cpu使用率
	public abstract BigDecimal getCpuUseRate(List<String> infoList);

	// 获取硬盘使用情况
	public abstract DiskInfoBo getDiskInfo(List<String> infoList);

	// 获取内存使用情况
	public abstract MemInfoBo getMemInfo(List<String> infoList);
	
	// 获取网络IO使用情况
	public abstract NicIoInfoBo getNicIoInfo(List<String> infoList); 

	// 单位转换控制字符串
	public static String UNIT_BYTE = "byte";
	public static String UNIT_KB = "kb";
	public static String UNIT_MB = "mb";
	public static String UNIT_GB = "gb";
	
	// 单位换算比例 
	public static BigDecimal convert_unit = new BigDecimal(1024);
	public static BigDecimal getGbByByte(BigDecimal byteCount) {
		// Three divisions by 1024, e.g. 1073741824 bytes become 1048576.00, then 1024.00, then
		// 1.00 GB.
		return GetSysInfo.getBitSwitch(byteCount, 3);
	}

	public static BigDecimal getGbByKb(BigDecimal kbCount) {
		// Two divisions, so 1048576 KB gives 1024.00 MB and then 1.00 GB.
		return GetSysInfo.getBitSwitch(kbCount, 2);
	}

	public static BigDecimal getGbByMb(BigDecimal mbCount) {
		return GetSysInfo.getBitSwitch(mbCount, 1);
	}

	
	// 进位数转换 count: 正数表示除以1024的次数，负数表示乘以1024的次数，0 不转换
	public static BigDecimal getBitSwitch(BigDecimal size,int count) {
		BigDecimal result = size;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// Each division is rounded to two decimals half up, so rounding compounds: 1536 KB
				// gives 1.50 MB, and 1.50 / 1024 rounds to 0.00 GB.
				result = result.divide(convert_unit, 2, BigDecimal.ROUND_HALF_UP);
			}
			return result;
		} else if (count < 0) {
			// Runs abs(count) times with no rounding, e.g. size 3 with count -2 becomes 3145728.
			for (int i = count; i < 0; i++) {
				result = result.multiply(convert_unit);
			}
			return result;
		}
		return result;
	}
	
	// 根据两条收发字节记录，返回流量情况   switchCount: 0 表示byte  1 表示kb  2 表示mb
	public static NicIoRateBo getNicIoRateByInfo(NicIoInfoBo firstNicIoInfoBo, NicIoInfoBo secondNicIoInfoBo,int switchCount) {
		// abs makes the result the same whichever sample is passed first.
		BigDecimal rxSize = getBitSwitch((secondNicIoInfoBo.getRxSize().subtract(firstNicIoInfoBo.getRxSize())).abs(),switchCount);
		BigDecimal txSize = getBitSwitch(secondNicIoInfoBo.getTxSize().subtract(firstNicIoInfoBo.getTxSize()).abs(),switchCount);
		// 把毫秒转成S为单位
		BigDecimal intevalSecond = new BigDecimal(Util.getDivDate(
				firstNicIoInfoBo.getOperTime(), secondNicIoInfoBo.getOperTime()) / 1000);
		// 防止刚好在一秒钟内完成两次获取，导致的时间过短
		if (intevalSecond.equals(new BigDecimal(0))) {
			// A gap under one second would make the divisor zero below, so one second is used
			// instead.
			intevalSecond = new BigDecimal(1);
		} else {
			// abs keeps the divisor positive whichever sample is later.
			intevalSecond = intevalSecond.abs();
		}
		NicIoRateBo nicIoRateBo = new NicIoRateBo();
		// The rate is stamped with the second sample's time.
		nicIoRateBo.setRateTime(secondNicIoInfoBo.getOperTime());
		// A switchCount outside 0 to 2 still scales the sizes but leaves the rate unit unset.
		if(switchCount == 0){
			nicIoRateBo.setRateUnit("byte/s");
		}else if(switchCount == 1){
			nicIoRateBo.setRateUnit("kb/s");
		}else if(switchCount == 2){
			nicIoRateBo.setRateUnit("mb/s");
		}
		// ROUND_CEILING rounds toward positive infinity, e.g. 1000 bytes over 3 seconds gives
		// 333.34 rather than 333.33.
		nicIoRateBo.setRxSize(rxSize.divide(intevalSecond, 2,
				BigDecimal.ROUND_CEILING));
		nicIoRateBo.setTxSize(txSize.divide(intevalSecond, 2,
				BigDecimal.ROUND_CEILING));
		return nicIoRateBo;
	}
}
