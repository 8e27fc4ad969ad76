/*
 * Checks BuildSequence value shapes and uniqueness. Both tests use the shared getInstance object,
 * so they draw on one per-second counter.
 */
package com.sollenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BuildSequenceTest {

	@Test
	public void sequencesAreTimestampPlusFixedWidthCounter() throws InterruptedException {
		BuildSequence sequence = BuildSequence.getInstance();
		// The widths hold while the shared counter stays under 100 in one second, so start a new one.
		String second = sequence.getSequence().substring(0, 14);
		// Polls every 10 ms until the 14-character prefix, taken here as the current second,
		// changes.
		while (sequence.getSequence().startsWith(second)) {
			Thread.sleep(10);
		}
		// Each length is that prefix plus a counter width: 14 + 2 = 16 by default, 14 + 5 = 19,
		// and 14 + 4 = 18 after msg_.
		assertTrue(sequence.getSequence().matches("\\d{16}"));
		assertTrue(sequence.getPrimaryKey().matches("\\d{17}"));
		assertTrue(sequence.getSequence(5).matches("\\d{19}"));
		assertTrue(sequence.getSequence("msg", "_", 4).matches("msg_\\d{18}"));
		assertTrue(Util.getFileName("file", "-", ".txt").matches("file-\\d{17}\\.txt"));
	}

	@Test
	public void callsWithinOneSecondAreDistinct() {
		Set<String> keys = new HashSet<String>();
		for (int i = 0; i < 200; i++) {
			keys.add(BuildSequence.getInstance().getSequence(4));
		}
		// 250 calls within at most two seconds put more than 100 into one of them.
		for (int i = 0; i < 250; i++) {
			keys.add(BuildSequence.getInstance().getSequence());
		}
		// All 450 values must differ, including those made after the counter passes two digits.
		assertEquals(450, keys.size());
	}
}
