/*
 * Exercises Util's date parsing and its fall-back to the current time, the config-file search
 * order, and the folder, OS and local-IP helpers.
 */
package com.sollenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class UtilTest {

	@Test
	public void dateHelpersReadTheStringOrFallBackToNow() {
		assertEquals("20240305", Util.getDateStr("2024-03-05 07:08:09"));
		// A string short of the full date-time form yields today's date instead of an error.
		// getDateHour likewise falls back to the current hour.
		assertEquals(Util.getTimedate(), Util.getDateStr("2024"));
		assertTrue(Util.getTimedate().matches("\\d{8}"));
		assertEquals(7, Util.getDateHour("2024-03-05 07:08:09"));
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Util.getDateHour("2024-03-05"));
		// getDivDate is end minus start in milliseconds with the sign kept: 3500 - 1000 = 2500,
		// and -2500 when the dates are swapped.
		assertEquals(Long.valueOf(2500), Util.getDivDate(new Date(1000), new Date(3500)));
		assertEquals(Long.valueOf(-2500), Util.getDivDate(new Date(3500), new Date(1000)));
	}

	@Test
	public void configFileIsSearchedInConfigFolderFirst() throws Exception {
		String name = "util-test-" + System.nanoTime() + ".properties";
		File configDir = new File("config");
		// A per-run name keeps the test away from real files. mkdir returns false when config
		// already exists, and only a folder made here is removed in finally.
		boolean madeDir = configDir.mkdir();
		File inConfig = new File(configDir, name);
		File inWorkDir = new File(name);
		try {
			Files.write(inConfig.toPath(), "config".getBytes());
			Files.write(inWorkDir.toPath(), "workdir".getBytes());
			// With both copies present the one under config wins. After it is deleted the
			// working-directory copy is found, and with neither copy both lookups return null.
			assertEquals(inConfig.getAbsoluteFile(), Util.getConfigFile(name).getAbsoluteFile());
			inConfig.delete();
			try (InputStream in = Util.getConfigInputStream(name)) {
				assertEquals("workdir", new String(in.readAllBytes()));
			}
			inWorkDir.delete();
			assertNull(Util.getConfigFile(name));
			assertNull(Util.getConfigInputStream(name));
		} finally {
			inConfig.delete();
			inWorkDir.delete();
			if (madeDir) {
				configDir.delete();
			}
		}
	}

	@Test
	public void folderOsAndIpHelpers() throws Exception {
		assertEquals("base" + File.separator, Util.getUpDoBaseFolder("base", " "));
		assertEquals("base" + File.separator + "cmd" + File.separator, Util.getUpDoBaseFolder("base", "cmd"));
		String osName = System.getProperty("os.name");
		try {
			// isOsWin reads os.name on each call. The finally restores the property for later
			// tests.
			System.setProperty("os.name", "Windows 10");
			assertTrue(Util.isOsWin());
			System.setProperty("os.name", "Linux");
			assertFalse(Util.isOsWin());
		} finally {
			System.setProperty("os.name", osName);
		}
		for (String ip : Util.getLocalIp()) {
			assertTrue(ip, ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
		}
	}
}
