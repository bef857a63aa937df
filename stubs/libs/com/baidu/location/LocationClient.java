// Stand-in for the Baidu location SDK's LocationClient, written for this project from the app's calls.
// The positioning service is a device here: start() hands the listeners, on the main thread, the
// newest last known location among android.location.LocationManager's enabled providers (GPS only
// when the option opens it), as is (WGS84, whatever coordinate type is asked for), its description
// being the coordinates. With no fix, or no location permission, they get zero coordinates and no
// description. It repeats every scan span unless once-location is set.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable locate = this::locate;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    // As the SDK does, refuses to start before the user has agreed to its privacy terms.
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy terms not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stop() {
        handler.removeCallbacks(locate);
    }

    private void locate() {
        BDLocation location = fix();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (!option.onceLocation && option.scanSpan >= 1000) {
            handler.postDelayed(locate, option.scanSpan);
        }
    }

    private BDLocation fix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                    continue;
                }
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (SecurityException e) {
                    // no location permission: no fix from this provider
                }
            }
        }
        if (best == null) {
            return new BDLocation(0, 0, 0, 0, null);
        }
        String describe = option.isNeedLocationDescribe
                ? String.format(Locale.US, "%.6f, %.6f", best.getLatitude(), best.getLongitude()) : null;
        return new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(),
                best.hasBearing() ? best.getBearing() : 0, describe);
    }
}
