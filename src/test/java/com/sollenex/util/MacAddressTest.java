/*
 * Checks MAC address formatting and that the two lookups in MacAddress agree.
 */
package com.sollenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

public class MacAddressTest {

	@Test
	public void hexByteGivesTwoLowerCaseDigits() {
		// (byte) 0x80 is -128, so the result 80 shows the sign bits are dropped. 0x0a shows the
		// leading zero is kept.
		assertEquals("80", MacAddress.hexByte((byte) 0x80));
		assertEquals("0a", MacAddress.hexByte((byte) 0x0a));
	}

	@Test
	public void jdkAndSigarFindTheSameAddresses() throws Exception {
		Set<String> macs = MacAddress.getMAC();
		Set<String> sigarMacs = MacAddress.getMAC2();
		for (String mac : macs) {
			assertTrue(mac, mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
			// getMAC gives lower-case pairs and the test expects getMAC2 to hold the upper-case
			// form, so each address is upper-cased before the lookup.
			assertTrue(mac, sigarMacs.contains(mac.toUpperCase()));
		}
		assertFalse(sigarMacs.contains("00:00:00:00:00:00"));
	}
}
