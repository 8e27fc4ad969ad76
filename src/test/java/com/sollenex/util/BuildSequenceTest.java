package com.sollenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BuildSequenceTest {

	@Test
	public void sequencesAreTimestampPlusFixedWidthCounter() {
		BuildSequence sequence = BuildSequence.getInstance();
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
		assertEquals(200, keys.size());
	}
}
