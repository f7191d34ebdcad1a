package com.valvotra.tangguoke.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Image file helpers.
 */
public class ImageUtil {
    /**
     * Registers a saved image with the media store, so that it shows in the gallery.
     */
    public static void updataMedia(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"image/jpeg"}, null);
    }
}
