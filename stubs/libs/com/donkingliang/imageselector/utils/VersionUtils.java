// Stand-in for ImageSelector's VersionUtils, written for this project from the app's calls.
package com.donkingliang.imageselector.utils;

import android.os.Build;

public class VersionUtils {

    // Android 10 (Q) and later keep other apps' files behind content URIs.
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
