/*
 * Feeds captured command output, as lists of lines, to the Linux and Windows parsers, and checks
 * unit conversion and network rates without running any command. BigDecimal equals also compares
 * scale, so each expected value fixes its number of decimal places.
 */
package com.sollenex.util.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollenex.util.command.bo.NicIoInfoBo;
import com.sollenex.util.command.bo.NicIoRateBo;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class GetSysInfoTest {

	@Test
	public void commandsByOsAndType() {
		assertEquals("cat /proc/stat", GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_LINUX, GetSysInfo.COMMAND_TYPE_CPU_USERATE));
		assertEquals("free -m", GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_LINUX, GetSysInfo.COMMAND_TYPE_MEM_INFO));
		assertEquals("netstat -e", GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_WIN, GetSysInfo.COMMAND_TYPE_NICIO_INFO));
		assertEquals("shutdown -s -f -t 0", GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_WIN, GetSysInfo.COMMAND_TYPE_SHUTDOWN));
		// An unknown command type or OS gives an empty string, not null.
		assertEquals("", GetSysInfo.getCommandByOSAndCommandType(GetSysInfo.OS_TYPE_LINUX, ""));
		assertEquals("", GetSysInfo.getCommandByOSAndCommandType("", GetSysInfo.COMMAND_TYPE_OS_VERSION));
	}

	@Test
	public void linuxOutput() {
		GetSysInfoLinux linux = new GetSysInfoLinux();
		// Each non-empty line is followed by one space, so the blank line adds nothing and the
		// result ends in a space.
		assertEquals("Debian 12 Linux version 6.1 ", linux.getOsVersion(Arrays.asList("Debian 12", "", "Linux version 6.1")));
		// Only the aggregate cpu line counts. Its fields total 1000 with 750 idle in the fourth,
		// so (1000 - 750) / 1000 = 0.2500, with iowait's 50 counted as busy.
		assertEquals(new BigDecimal("0.2500"), linux.getCpuUseRate(Arrays.asList(
				"cpu  100 0 100 750 50 0 0 0 0 0", "cpu0 1 1 1 1 1 1 1 0 0 0", "intr 12345")));
		List<String> df = Arrays.asList("Filesystem     1K-blocks    Used Available Use% Mounted on",
				"/dev/sda1        4194304 1048576   3145728  25% /",
				"tmpfs            1048576       0   1048576   0% /dev/shm");
		// Every row after the header is summed, tmpfs included. 4194304 + 1048576 KB is 5 GB
		// total, and the Available column, 3145728 + 1048576 KB, is 4 GB free.
		assertEquals("disk:freeSize:4.00,totalSize:5.00,sizeUnit:gb", linux.getDiskInfo(df).toString());
		List<String> free = Arrays.asList("               total        used        free      shared  buff/cache   available",
				"Mem:            4096        1024        2048          12        1024        3000",
				"Swap:              0           0           0");
		// 3.00 is 3072 MB, which is total minus used. The available column, 3000, would give 2.93.
		assertEquals("mem:freeSize:3.00,totalSize:4.00,sizeUnit:gb", linux.getMemInfo(free).toString());
		List<String> ifconfig = Arrays.asList("eth0      Link encap:Ethernet  HWaddr 00:26:c7:7f:02:92",
				"          RX bytes:1000 (1.0 KB)  TX bytes:2000 (2.0 KB)",
				"lo        Link encap:Local Loopback",
				"          RX bytes:500 (500.0 B)  TX bytes:500 (500.0 B)");
		// Bytes are summed over all interfaces, loopback included: RX is 1000 + 500 and TX is 2000
		// + 500.
		assertEquals("rxSize:1500,txSize:2500,sizeUnit:byte", linux.getNicIoInfo(ifconfig).toString());

		// Null input gives zero values. The Linux OS version is an empty string here, where the
		// Windows parser returns null.
		assertEquals("", linux.getOsVersion(null));
		assertEquals(BigDecimal.ZERO, linux.getCpuUseRate(null));
		assertEquals("disk:freeSize:0.00,totalSize:0.00,sizeUnit:gb", linux.getDiskInfo(null).toString());
		assertEquals("mem:freeSize:0.00,totalSize:0.00,sizeUnit:gb", linux.getMemInfo(null).toString());
		assertEquals("rxSize:0,txSize:0,sizeUnit:byte", linux.getNicIoInfo(null).toString());
	}

	@Test
	public void windowsOutput() {
		GetSysInfoWin win = new GetSysInfoWin();
		assertEquals("Microsoft Windows 10 Pro  64-bit  10.0.19045", win.getOsVersion(Arrays.asList(
				"Caption  OSArchitecture  Version", "Microsoft Windows 10 Pro  64-bit  10.0.19045", "")));
		// The last value line is used, so 37 gives 0.3700 where the first line would give 0.1200.
		assertEquals(new BigDecimal("0.3700"), win.getCpuUseRate(Arrays.asList("LoadPercentage", "12", "37")));
		// FreeSpace and Size are in bytes and summed over drives: 1610612736 free is 1.5 GB and
		// 3221225472 total is 3 GB.
		assertEquals("disk:freeSize:1.50,totalSize:3.00,sizeUnit:gb", win.getDiskInfo(Arrays.asList("FreeSpace    Size",
				"1073741824   2147483648", "536870912    1073741824")).toString());
		assertEquals("mem:freeSize:1.00,totalSize:2.00,sizeUnit:gb", win.getMemInfo(Arrays.asList(
				"FreePhysicalMemory  TotalVisibleMemorySize", "1048576             2097152")).toString());
		assertEquals("rxSize:1000,txSize:2000,sizeUnit:byte", win.getNicIoInfo(Arrays.asList("Interface Statistics",
				"                           Received            Sent", "Bytes                          1000            2000",
				"Unicast packets                  10              20")).toString());

		assertNull(win.getOsVersion(null));
		assertEquals(BigDecimal.ZERO, win.getCpuUseRate(null));
		assertEquals("rxSize:0,txSize:0,sizeUnit:byte", win.getNicIoInfo(null).toString());
	}

	@Test
	public void unitConversionAndNicRate() {
		// Each positive step divides by 1024 and the result is rounded to two places, so 5000 /
		// 1048576 becomes 0.00. A negative step multiplies, giving 3 × 1048576 = 3145728 at scale
		// 0. Zero leaves the value as it is.
		assertEquals(new BigDecimal("0.00"), GetSysInfo.getBitSwitch(new BigDecimal(5000), 2));
		assertEquals(new BigDecimal(3145728), GetSysInfo.getBitSwitch(new BigDecimal(3), -2));
		assertEquals(new BigDecimal(7), GetSysInfo.getBitSwitch(new BigDecimal(7), 0));
		assertEquals(new BigDecimal("2.00"), GetSysInfo.getGbByByte(new BigDecimal(2147483648L)));
		assertEquals(new BigDecimal("2.00"), GetSysInfo.getGbByMb(new BigDecimal(2048)));

		NicIoInfoBo first = new NicIoInfoBo(new BigDecimal(0), new BigDecimal(3000), GetSysInfo.UNIT_BYTE, new Date(10000));
		NicIoInfoBo second = new NicIoInfoBo(new BigDecimal(1500), new BigDecimal(0), GetSysInfo.UNIT_BYTE, new Date(12000));
		// Over 2 s, each change is converted to kb and rounded before dividing. RX 1500 B is 1.46
		// kb, giving 0.73. TX 3000 B is 2.93 kb, and 1.465 rounds up to 1.47. TX falls from 3000
		// to 0 yet its rate is positive, so the size of the change is used.
		NicIoRateBo rate = GetSysInfo.getNicIoRateByInfo(first, second, 1);
		assertEquals("kb/s", rate.getRateUnit());
		assertEquals(new BigDecimal("0.73"), rate.getRxSize());
		assertEquals(new BigDecimal("1.47"), rate.getTxSize());
		assertEquals(second.getOperTime(), rate.getRateTime());
		// two samples within one second count as one second
		second.setOperTime(new Date(10500));
		// With step 0 the 1500-byte change stays in bytes yet still has two decimal places.
		assertEquals(new BigDecimal("1500.00"), GetSysInfo.getNicIoRateByInfo(first, second, 0).getRxSize());
	}
}
