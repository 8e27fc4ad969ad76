/*
 * Finds the first match of a joni regex in a byte array and copies out the matched bytes. main
 * times one sample match.
 */
package com.sollenex.util.regex;

import java.util.Date;

import org.joni.Matcher;
import org.joni.Option;
import org.joni.Regex;
import org.joni.Region;

public class RegexUtil
{
  public static byte[] getRegexedStr(Regex regex, byte[] content)
  {
    // Returns null for null or empty content, and also when there is no match.
    if ((content != null) && (content.length > 0)) {
      Matcher matcher = regex.matcher(content);
      byte[] temp = null;
      // Scans from offset 0 up to content.length with no extra options. The result is the match
      // start, or Matcher.FAILED.
      int result = matcher.search(0, content.length, 0);
      if (result != Matcher.FAILED) {
        Region region = matcher.getEagerRegion();

        // Index 0 of the region is the whole match. In main's sample, "select * from test_fuzzy;"
        // matches from 0 to 25, because (.|\s)+ runs to the end, so all 25 bytes are copied.
        temp = new byte[region.end[0] - region.beg[0]];
        System.arraycopy(content, region.beg[0], temp, 0, temp.length);
      }
      return temp;
    }
    return null;
  }

  public static void main(String[] args) {
    byte[] pattern = "(alter|analyze|associate|audit|call|comment|commit|create|declare|delete|disassociate|drop|exec|execute|explain|grant|insert|lock|merge|noaudit|rename|revoke|rollback|savepoint|select|set|truncate|update)\\s+(.|\\s)+".getBytes();
    Regex regex = new Regex(pattern, 0, pattern.length, Option.IGNORECASE);

    Date beginDate = new Date();
    System.out.println(beginDate);
    for (int i = 0; i < 1; ++i) {
      byte[] content = "select * from test_fuzzy;".getBytes();
      byte[] result = getRegexedStr(regex, content);
      if ((result != null) && (result.length > 0)) {
        System.out.println(new String(result));
      }
    }
    Date endDate = new Date();
    System.out.println(endDate);
    // Elapsed time in milliseconds for the match loop.
    System.out.println(endDate.getTime() - beginDate.getTime());
  }
}
