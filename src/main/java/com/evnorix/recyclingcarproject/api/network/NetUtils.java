/*
 * Reports whether the device has a connected network by asking ConnectivityManager for the active
 * network.
 */
package com.evnorix.recyclingcarproject.api.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network (null NetworkInfo) and when one exists but is
        // not connected.
        return info != null && info.isConnected();
    }
}
