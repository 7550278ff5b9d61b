/*
 * Checks the time formatter. 3723000 ms is 1 h 2 min 3 s: format shows it as 01:02:03, and
 * formatDuration shows 1:02:03 but drops the hour field below an hour. With true, the input is
 * seconds, so 2700 gives 45:00.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void durationsShowHoursOnlyFromAnHourAndServerValuesAreSeconds() {
        assertEquals("01:02:03", TimeFormatter.format(3723000L));
        assertEquals("00:59", TimeFormatter.formatDuration(59999L));
        assertEquals("1:02:03", TimeFormatter.formatDuration(3723000L));
        assertEquals("1:02:03", TimeFormatter.formatDuration(3723L, true));
        assertEquals("45:00", TimeFormatter.formatTime(2700L, true));
    }

    @Test
    public void aClockTimeInAPostReadsAsMillisecondsAndOtherTextAsZero() {
        // Parsing returns milliseconds: 12:34 is 754 s, so 754000; text that is no time gives 0.
        assertEquals(3723000L, TimeFormatter.parseTime("1:02:03"));
        assertEquals(754000L, TimeFormatter.parseTime("12:34"));
        assertEquals(0L, TimeFormatter.parseTime("soon"));
    }
}
