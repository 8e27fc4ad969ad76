/*
 * Collects this machine's network hardware addresses as sets of strings, in two independent ways.
 * getMAC walks the JDK's NetworkInterface list and turns each address into colon-separated
 * lowercase hex through hexByte. getMAC2 asks the shared Sigar instance, created when the class
 * loads, for each interface's configuration and drops loopback entries. Because both return a
 * HashSet, repeated addresses collapse and the order is not fixed.
 */
package com.sollenex.util;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.Sigar;

public class MacAddress {

	/**
	 * Integer.toHexString sign-extends the byte, so only the last two characters are kept. For
	 * example, -1 gives "ffffffff", which becomes "ff", and 5 gives "0000005", which becomes "05".
	 */
	public static String hexByte(byte b) {
		String s = "000000" 
				+ Integer.toHexString(b);
		return s.substring(s.length() - 2);
	}

	static String MAC_SEPARATOR = ":";

	public static Set<String> getMAC() throws Exception {
		Set<String> macs = new HashSet<String>();
		Enumeration<NetworkInterface> el = NetworkInterface
				.getNetworkInterfaces();
		while (el.hasMoreElements()) {
			byte[] mac = el.nextElement().getHardwareAddress();
			// Interfaces without a hardware address, or with one shorter than six bytes, are
			// skipped, and only the first six bytes are printed.
			if (mac != null && mac.length >= 6) {
				String mac_s = new StringBuilder().append(hexByte(mac[0]))
						.append(MAC_SEPARATOR).append(hexByte(mac[1]))
						.append(MAC_SEPARATOR)
						.append(hexByte(mac[2])).append(MAC_SEPARATOR)
						.append(hexByte(mac[3])).append(MAC_SEPARATOR)
						.append(hexByte(mac[4])).append(MAC_SEPARATOR)
						.append(hexByte(mac[5])).toString();
				macs.add(mac_s);
			}
		}

		return macs;
	}

	static Sigar sigar = new Sigar();

	public static Set<String> getMAC2() throws Exception {
		Set<String> macs = new HashSet<String>();
		String[] ifaces = sigar.getNetInterfaceList();
		String hwaddr = null;
		for (int i = 0; i < ifaces.length; i++) {
			NetInterfaceConfig cfg = sigar.getNetInterfaceConfig(ifaces[i]);
			if (NetFlags.LOOPBACK_ADDRESS.equals(cfg.getAddress())// 过虑127.0.0.1
					|| (cfg.getFlags() & NetFlags.IFF_LOOPBACK) == NetFlags.IFF_LOOPBACK// 过虑loopback类型
					|| NetFlags.NULL_HWADDR.equals(cfg.getHwaddr())) {
				continue;
			}
			hwaddr = cfg.getHwaddr();
			macs.add(hwaddr);
		}
		return macs;
	}

	public static void main(String[] args) throws Exception {
		String mac1 = "00-26-C7-7F-02-92";
		String mac2 = "00:26:C7:7f:02:92";
		System.out.println(mac1.replaceAll("-", ":"));
		System.out.println(mac2.replaceAll("-", ":"));
		// After the dashes become colons, the strings differ only in "7F" versus "7f", so
		// equalsIgnoreCase prints true.
		System.out.println(mac1.replaceAll("-", ":").equalsIgnoreCase(
				mac2.replaceAll("-", ":")));
		System.out.println(System.getProperty("java.library.path"));
		try {
			for (String mac : getMAC()) {
				System.out.println(mac);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
