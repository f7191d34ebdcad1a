/*
 * Checks runtime permissions one at a time and asks for them when Android will still show its
 * prompt. Each checker returns true at once when the permission is granted. Otherwise it calls
 * requestPermissions only while shouldShowRequestPermissionRationale is false, and returns false
 * either way. The user's answer therefore arrives later, in the activity's
 * onRequestPermissionsResult, under the matching request code below. If the request throws,
 * tianzhuan opens this app's system settings page instead.
 */
package com.valvotra.tangguoke.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Permission {

    /**
     * 权限请求码
     */
    public static final int READ_PHONE_STATE = 1;
    /**
     * Request codes are passed to requestPermissions and echoed back to
     * onRequestPermissionsResult. All values here differ, so each result can be matched to its
     * permission.
     */
    public static final int ACCESS_WIFI_STATE = 2;
    public static final int WRITE_EXTERNAL_STORAGE = 3;
    public static final int CALLPHONE = 5;
    public static final int LOCATION = 6;
    public static final int MIC = 7;
    public static final int MASSEGE = 8;
    public static final int CAMERA = 9;
    public static final int READ_CONTACTS = 10;

    public static void jianchequanxian(Activity activity) {

    }


    /**
     * 检测手机状态权限
     *
     * @param activity
     */


    public static boolean checkpermission(Activity activity) {

        //先判断权限默认是没有这些权限
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            //说明有
            return true;
        } else {
            //表示没有判断是否需要动态申请 如果有设置过的不再申请

            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_PHONE_STATE)) {
                // The rationale flag is false both before the first prompt and after the user
                // chose not to be asked again. In the latter case the system answers the request
                // with a denial and shows no dialog.
                try {
                    //需要 并且没有设置 我们解释一下  直接更改
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
                } catch (Exception e) {
                    // A failed request falls back to this app's settings page, where the user can
                    // grant the permission by hand.
                    tianzhuan(activity);
                }

            }
            // False means not granted yet, not denied. On a fresh install the prompt is shown and
            // false is returned. After a plain denial the rationale flag turns true, so later
            // calls request nothing and keep returning false.
            return false;
        }
    }


    /**
     * 检测wifi状态权限
     *
     * @param activity
     */
    public static boolean checkwifipermission(Activity activity) {

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //是否需要动态申请
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_WIFI_STATE)) {
                try {
                    //申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_WIFI_STATE}, ACCESS_WIFI_STATE);
                } catch (Exception e) {
                    tianzhuan(activity);
                }

            }
            return false;
        }
    }

    /**
     * 存储的权限检测
     *
     * @param activity
     * @param request
     */
    public static boolean checkChuCunPermission(Activity activity, boolean request) {

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //根据是否需要直接申请
            if (request) {
                // With request false the method is a pure check and never prompts; ShareUtil
                // passes true.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    try {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);

                    } catch (Exception e) {
                        //申请失败时跳转系统设置中
                        tianzhuan(activity);

                    }

                }
            }
            // Also returned when request is false or when a prompt was just shown.
            return false;
        }
    }

    /**
     * Same flow for READ_CONTACTS, answered under the code READ_CONTACTS.
     */
    public static boolean checkTongXunLuPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要申请
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_CONTACTS)) {

                try {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS);
                } catch (Exception e) {
                    tianzhuan(activity);
                }
            }
            return false;
        }
    }

    /**
     * 跳转设置页面
     *
     * @param context
     */
    public static void tianzhuan(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The explicit component sends the intent only to that settings activity. If the device
        // lacks it, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        //Android提供的一个统一资源
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // The package: URI selects whose details page opens, here the calling app's.
        intent.setData(uri);
        //在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets a Context that is not an Activity start this. Because the checkers call
        // this from their catch blocks, an exception thrown here propagates to the checker's
        // caller.
        context.startActivity(intent);
    }


    public static boolean getlocationpermission(Activity activity) {

        // Only ACCESS_FINE_LOCATION is checked and requested; its result uses the code LOCATION.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要跳转
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                try {
                    //标示需要动态申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION);

                } catch (Exception e) {
                    tianzhuan(activity);
                }

            }
            return false;
        }
    }

    /**
     * Record-audio check; the result arrives under code MIC.
     */
    public static boolean getMic(Activity context) {
        //录音
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要跳转
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.RECORD_AUDIO)) {

                try {
                    //标示需要动态申请权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO}, MIC);

                } catch (Exception e) {
                    tianzhuan(context);
                }

            }
            return false;

        }


    }

    /**
     * Checks SEND_SMS; the result arrives under code MASSEGE.
     */
    public static boolean getMessage(Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要跳转
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.SEND_SMS)) {

                try {
                    //标示需要动态申请权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.SEND_SMS}, MASSEGE);

                } catch (Exception e) {
                    tianzhuan(context);
                }

            }
            return false;

        }

    }

    /**
     * Checks CALL_PHONE; the result arrives under code CALLPHONE.
     */
    public static boolean getDianhua(Activity context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要跳转
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.CALL_PHONE)) {

                try {
                    //标示需要动态申请权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, CALLPHONE);

                } catch (Exception e) {
                    tianzhuan(context);
                }

            }
            return false;

        }

    }

    /**
     * Checks CAMERA; the result arrives under code CAMERA.
     */
    public static boolean getCamera(Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //判断是否需要跳转
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.CAMERA)) {

                try {
                    //标示需要动态申请权限
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, CAMERA);

                } catch (Exception e) {
                    tianzhuan(context);
                }

            }
            return false;

        }
    }


}
