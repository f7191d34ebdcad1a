package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void monthShiftCrossesYearsBothWays() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2027-01", TimeUtil.getMonthAgo(day.parse("2026-12-18"), 1));
        assertEquals("2025-12", TimeUtil.getMonthAgo(day.parse("2026-01-31"), -1));
        assertEquals("2026-12-18", TimeUtil.getDataFormat(day.parse("2026-12-18").getTime()));
    }
}
