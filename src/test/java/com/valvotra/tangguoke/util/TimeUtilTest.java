/*
 * Checks TimeUtil's month shift and day formatting, StringUtil's required-field check, which
 * reports through a toast, and SpannedUtil's coloured spans, read back from the returned
 * Spannable.
 */
package com.valvotra.tangguoke.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.valvotra.tangguoke.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J44: TimeUtil's dates and month shifts, StringUtil's required-field check, SpannedUtil's spans. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void monthShiftCrossesYearsBothWays() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // A count of 1 moves the month forwards, so a December day gives January of the next year.
        // A count of -1 from a January day gives December of the year before. The day is dropped
        // from the result.
        assertEquals("2027-01", TimeUtil.getMonthAgo(day.parse("2026-12-18"), 1));
        assertEquals("2025-12", TimeUtil.getMonthAgo(day.parse("2026-01-31"), -1));
        assertEquals("2026-12-18", TimeUtil.getDataFormat(day.parse("2026-12-18").getTime()));
    }

    @Test
    public void requiredFieldsToastTheFirstMissingOne() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Two values with only one hint fail at once, with a toast about the mismatched lengths.
        assertFalse(StringUtil.checkStringsIsNull(activity, new String[]{"a", ""}, new String[]{"请输入账号"}));
        assertEquals("检测的String与提示长度不符", ShadowToast.getTextOfLatestToast());
        // An empty string and null both count as missing, and only the hint of the first missing
        // one, at index 1, is toasted.
        assertFalse(StringUtil.checkStringsIsNull(activity, new String[]{"a", "", null}, new String[]{"请输入账号", "请输入密码", "请输入验证码"}));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(StringUtil.checkStringsIsNull(activity, new String[]{"a", "b"}, new String[]{"请输入账号", "请输入密码"}));
    }

    @Test
    public void spansCoverTheirRanges() {
        Spannable keywords = SpannedUtil.changeText(new String[]{"糖果", "无", "价"}, "糖果价格 糖果", Color.RED);
        ForegroundColorSpan[] coloured = keywords.getSpans(0, keywords.length(), ForegroundColorSpan.class);
        // Only the first match of each keyword is coloured: 0 to 2, and the keyword starting at 2.
        // The second match at 5 and the absent keyword add no span.
        assertEquals(2, coloured.length);
        assertEquals(0, keywords.getSpanStart(coloured[0]));
        assertEquals(2, keywords.getSpanEnd(coloured[0]));
        assertEquals(2, keywords.getSpanStart(coloured[1]));

        Spannable both = SpannedUtil.addConbine("一二三四五");
        BackgroundColorSpan back = both.getSpans(0, 5, BackgroundColorSpan.class)[0];
        ForegroundColorSpan fore = both.getSpans(0, 5, ForegroundColorSpan.class)[0];
        // A background span covers the first two characters and a foreground span the next two, 2
        // to 4.
        assertEquals(2, both.getSpanEnd(back));
        assertEquals(2, both.getSpanStart(fore));
        assertEquals(4, both.getSpanEnd(fore));
    }
}
