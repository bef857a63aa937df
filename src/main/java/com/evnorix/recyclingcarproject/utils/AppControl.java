/*
 * Tracks open activities in one static list so that any screen can close others. Activities
 * register and unregister themselves, and the finish methods walk the list to close one class, all
 * of them, all but MainActivity, or all of them after starting a new screen. finish() only asks an
 * activity to close, so an entry stays in the list until removeActivity is called for it.
 */
package com.evnorix.recyclingcarproject.utils;

import android.app.Activity;
import android.content.Intent;

import com.evnorix.recyclingcarproject.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AppControl {

    /**
     * Static, so every AppControl instance shares it; its order is the order of the addActivity
     * calls.
     */
    private static List<Activity> activityList = new ArrayList<>();
    private static AppControl instance;

    public static AppControl getInstance() {
        if (instance == null) {
            instance = new AppControl();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        LogUtil.e("AppControl---addActivity" + activity.getClass().getSimpleName());
        activityList.add(activity);
        LogUtil.e("AppControl---allActivity = " + activityList.toString());


    }


    public void removeActivity(Activity activity) {
        LogUtil.e("AppControl---removeActivity" + activity.getClass().getSimpleName());
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
    }

    /**
     * Finishes only the first registered activity of exactly this class, because getClass is
     * compared by identity and subclasses do not match. The finish call is skipped when that
     * activity is already finishing.
     */
    public void finishActivity(Class<?> cls) {
        LogUtil.e("AppControl---finishActivity" + cls.getSimpleName());
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity.getClass() != cls) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
            break;

        }
    }

    public void finishAllActivity() {
        LogUtil.e("AppControl---finishAllActivity,size = " + activityList.size());
        // Walks from the newest entry back to the oldest; the list is not changed inside the loop,
        // so the indices stay valid.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            LogUtil.e("AppControl---finishAllActivity" + activityList.get(i).getClass().getSimpleName());
            activityList.get(i).finish();
        }
    }

    public void skipAndFinishAll(Activity baseActivity, Class<?> cls) {
        LogUtil.e("AppControl---Intent前skipAndFinishAll,size = " + activityList.size());
        // The target screen is requested first; the loop then finishes every listed activity that
        // is not yet destroyed, including baseActivity if it is listed.
        baseActivity.startActivity(new Intent(baseActivity, cls));
        LogUtil.e("AppControl---Intent后skipAndFinishAll,size = " + activityList.size());
        for (int i = activityList.size() - 1; i >= 0; i--) {
            LogUtil.e("AppControl---skipAndFinishAll---" + activityList.get(i).getClass().getSimpleName());
            if (activityList.get(i).isDestroyed()) continue;
            else activityList.get(i).finish();
        }
    }

    public void finishAllButMain() {
        LogUtil.e("AppControl---finishAllButMain,size = " + activityList.size());
        for (int i = activityList.size() - 1; i >= 0; i--) {
            // Exact class match, so MainActivity entries survive while every other entry that is
            // not yet destroyed is finished.
            if (activityList.get(i).getClass() != MainActivity.class) {
                if (activityList.get(i).isDestroyed()) continue;
                else activityList.get(i).finish();

            }
        }
        LogUtil.e("AppControl---finishAllButMain后的size = " + activityList.size() + activityList.toString());
    }
}
