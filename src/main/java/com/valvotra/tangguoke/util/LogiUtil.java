package com.valvotra.tangguoke.util;

import android.util.Log;

/**
 * Info-level log helpers, tagged by a class name or by a given tag.
 */
public class LogiUtil {
    public static void logi(Class<?> c, String msg) {
        logi(c.getSimpleName(), msg);
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }
}
