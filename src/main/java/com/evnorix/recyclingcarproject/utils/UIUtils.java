/*
 * Shows a short toast centred on screen from the application context; Toast.makeText needs a
 * thread with a Looper, such as the main thread.
 */
package com.evnorix.recyclingcarproject.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.evnorix.recyclingcarproject.MyApp;

public class UIUtils {

    //屏幕中间显示的提示
    public static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
