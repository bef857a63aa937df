// Stand-in for Huawei Scan Kit's ScanUtil, written for this project from the app's calls: the camera
// scanner is a device, so startScan opens ScanKitActivity, which stands in for the scanning screen.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return 0; // started
    }
}
