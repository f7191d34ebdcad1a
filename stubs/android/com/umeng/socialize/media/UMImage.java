// Stand-in for the Umeng share SDK (not served by any registry): an image to share, from a
// drawable resource, a URL or a file.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {
    private final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, File file) {
        source = file;
    }

    /** Where a share reads the image from. */
    public Uri toUri(Context context) {
        if (source instanceof Integer) {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + source);
        }
        return source instanceof File ? Uri.fromFile((File) source) : Uri.parse((String) source);
    }
}
