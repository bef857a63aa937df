// Stand-in for the Baidu map SDK's SDKInitializer, written for this project from the app's calls:
// keeps whether the user has agreed to the map SDK's privacy terms. The map renderer is not rebuilt,
// so initialize has nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }

    public static void initialize(Context context) {
    }
}
