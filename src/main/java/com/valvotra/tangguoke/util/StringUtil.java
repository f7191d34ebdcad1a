package com.valvotra.tangguoke.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.ui.activity.BaseActivity;

public class StringUtil {


    /**
     * hints[i] is the toast shown for the first empty entry texts[i], so the two arrays must line up one
     * to one. A length mismatch fails before any entry is checked.
     */
    public static boolean checkStringsIsNull(BaseActivity activity, String[] texts, String[] hints) {
        if (texts.length != hints.length) {
            activity.showToast("检测的String与提示长度不符");
            return false;
        }

        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.isEmpty(texts[i])) {
                activity.showToast(hints[i]);
                return false;
            }
        }
        return true;
    }

    public static void setStringToClipBoard(String text) {
        ClipData clipData = ClipData.newPlainText("text", text);
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getMyAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(clipData);

    }
}
