// Stand-in for the RongCloud IM SDK (not served by any registry): the name of the running process.
package io.rong.imkit.utils;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils {
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
}
