package com.valvotra.tangguoke.model.appinfo;

import android.os.Environment;

/**
 * Folders on the external storage (each ends with a separator).
 */
public class DataInfo {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/TangGuoKe/";
    /** Posters made for sharing; emptied before each share. */
    public static String PICTRUE_SAVE = ROOT + "share/picture/";
    /** Invitation posters, saved as 0.jpg, 1.jpg, ... */
    public static String SHARE_PATH = ROOT + "share/invite/";
    /** Saved images (the customer-service QR), shown in the gallery. */
    public static String IMAGE_PATCH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/TangGuoKe/";
}
