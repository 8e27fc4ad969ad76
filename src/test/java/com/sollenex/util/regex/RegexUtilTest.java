/*
 * Checks that RegexUtil.getRegexedStr returns the bytes of a joni regex's first match, or null.
 */
package com.sollenex.util.regex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joni.Option;
import org.joni.Regex;
import org.junit.Test;

public class RegexUtilTest {

	@Test
	public void returnsTheFirstMatchOrNull() {
		byte[] pattern = "(alter|analyze|associate|audit|call|comment|commit|create|declare|delete|disassociate|drop|exec|execute|explain|grant|insert|lock|merge|noaudit|rename|revoke|rollback|savepoint|select|set|truncate|update)\\s+(.|\\s)+".getBytes();
		Regex regex = new Regex(pattern, 0, pattern.length, Option.IGNORECASE);
		// IGNORECASE lets SELECT match. The match starts at the keyword, so the leading -- is
		// dropped and the rest of the input is returned.
		assertEquals("SELECT * from t;", new String(RegexUtil.getRegexedStr(regex, "-- SELECT * from t;".getBytes())));
		assertNull(RegexUtil.getRegexedStr(regex, "hello world".getBytes()));
		// No match, empty input and null input all give null.
		assertNull(RegexUtil.getRegexedStr(regex, new byte[0]));
		assertNull(RegexUtil.getRegexedStr(regex, null));
	}
}
