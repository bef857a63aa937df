// Stand-in for Huawei Scan Kit's scanning screen, written for this project from the app's calls:
// there is no camera here, so it finishes at once. Started with EXTRA_VALUE it returns that text as
// a HmsScan under "SCAN_RESULT" (RESULT_OK); otherwise it returns no scan (RESULT_CANCELED).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    public static final String EXTRA_VALUE = "value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = getIntent().getStringExtra(EXTRA_VALUE);
        if (value == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(value)));
        }
        finish();
    }
}
