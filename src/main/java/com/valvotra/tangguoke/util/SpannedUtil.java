/*
 * Builds styled text by attaching spans to a SpannableString copy of the input. Most methods place
 * one span on a fixed character range, so the input must reach that range's end or setSpan throws
 * IndexOutOfBoundsException. addForeColorSpan covers the whole string, and changeText colors the
 * first occurrence of each keyword.
 */
package com.valvotra.tangguoke.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

/**
 * 富文本的工具类
 */
public class SpannedUtil {

    public static Spannable addUrlSpan(String str) {
        SpannableString msp = new SpannableString(str);
        // The first three characters become a fixed tel: link, so str needs at least 3 characters.
        msp.setSpan(new URLSpan("tel:" + "0123456789"), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addBackColorSpan(String str, int color) {
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new BackgroundColorSpan(color), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static SpannableString addForeColorSpan(String str, int color) {
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new ForegroundColorSpan(color), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addFontSpan(String str) {
        SpannableString msp = new SpannableString(str);
        // 36 is an absolute size in pixels, applied to the first five characters, so str needs at
        // least 5.
        msp.setSpan(new AbsoluteSizeSpan(36), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addStyleSpan(String str) {
        SpannableString msp = new SpannableString(str);
        //Typeface.BOLD_ITALIC
        msp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addStrikeSpan(String str) {
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new StrikethroughSpan(), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return msp;
    }

    public static Spannable addUnderLineSpan(String str) {
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new UnderlineSpan(), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addImageSpan(Drawable d, String str) {
        SpannableString msp = new SpannableString(str);
        // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
        // first. The image then replaces the first character of str, which must not be empty.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        msp.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static Spannable addConbine(String str) {
        SpannableStringBuilder msp = new SpannableStringBuilder(str);
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(Color.BLUE);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.RED);
        // Two adjacent ranges: a blue background on characters 0 and 1 and red text on characters
        // 2 and 3, so str needs at least 4 characters.
        msp.setSpan(backgroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(foregroundSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;

    }

    public static Spannable changeText(String[] keywords, String target, int keywordsColor) {
        SpannableString spannableString = new SpannableString(target);
        for (int i = 0; i < keywords.length; i++) {
            //多组关键字
            int length = keywords[i].length();
            // indexOf finds only the first occurrence: keyword ab in xabab gives start 1 and end
            // 3, and the second ab stays uncolored. An empty keyword gives start 0 and a
            // zero-length span.
            int start = target.indexOf(keywords[i]);
            if (start < 0) {
                //关键字不在文本中
                continue;
            }
            int end = start + length;
            spannableString.setSpan(new ForegroundColorSpan(keywordsColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

}
