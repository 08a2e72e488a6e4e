/*
 * Checks PriceFormatter's yuan rounding and DateUtils' parsing, time differences and comparison of
 * date-time strings.
 */
package com.valbelor.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    @Test
    public void pricesRoundToCentsAndCarryIntoTheYuan() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        PriceFormatter.setYuanAmountStyled(view, "12.999");
        // 12.999 rounds to 13.00, carrying into the whole yuan; 12.345 becomes 12.35, so a half
        // cent rounds up.
        assertEquals("¥13.00", view.getText().toString());
        PriceFormatter.setYuanAmountStyled(view, "12.345");
        assertEquals("¥12.35", view.getText().toString());
    }

    @Test
    public void dateTimesParseWithTheTwentyFourHourClock() {
        Calendar noon = Calendar.getInstance();
        noon.setTimeInMillis(DateUtils.parseTimeMillis("2026-03-01 12:30:00"));
        assertEquals(12, noon.get(Calendar.HOUR_OF_DAY));
        // Unparseable text gives 0 rather than throwing.
        assertEquals(0, DateUtils.parseTimeMillis("not a date"));

        // 90000 is the 1 minute 30 seconds between the two times, in milliseconds.
        assertEquals(90000, DateUtils.dateDiffMillis("2026-03-01 10:00:00", "2026-03-01 10:01:30"));
        // A later first argument compares greater than zero.
        assertTrue(DateUtils.compareDateTimes("2026-03-01 10:00:01", "2026-03-01 10:00:00") > 0);
    }
}
