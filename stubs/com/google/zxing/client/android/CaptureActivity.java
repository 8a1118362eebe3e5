// Stand-in for zxing's com.google.zxing.client.android.CaptureActivity: hands the scan on to the served
// zxing-android-embedded scanner (IntentIntegrator, com.journeyapps.barcodescanner.CaptureActivity)
// and returns the scanned text as the "RESULT_DATA" extra with RESULT_OK (RESULT_CANCELED when
// nothing was scanned).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class CaptureActivity extends Activity {

    private static final String RESULT_DATA = "RESULT_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (result.getContents() != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA, result.getContents()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
