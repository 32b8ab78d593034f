package com.huawei.browser.qrcodescan.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.log.Logger;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.secure.android.common.intent.SafeIntent;

import browser.scanwifi.QrcodeUtils;

/**
 * The built-in code scanner screen, started by IntentHandler (widget, shortcut and FA entries) and
 * by PageApiImpl.startQrCodeScan. The "source" extra names the entry: "FA" or
 * "WIDGET_OR_SHORTCUT"; it is absent when the scan starts inside the browser. The scan engine's
 * camera view runs with the screen, and the first code it reads goes to
 * QrcodeUtils.handleScanAndFinish, which opens the code's screen and closes this one.
 */
public class QRCodeScanActivity extends BaseBrowserActivity {
    private static final String TAG = "QRCodeScanActivity";

    private static final String EXTRA_SOURCE = "source";

    private String source;

    private RemoteView remoteView;

    public QRCodeScanActivity() {
        super(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = new SafeIntent(getIntent()).getStringExtra(EXTRA_SOURCE);
        Logger.i(TAG, "onCreate, source: " + source);
        setContentView(R.layout.qrcode_scan_activity);
        remoteView = new RemoteView.Builder().setContext(this).build();
        remoteView.setOnResultCallback(this::onScanResult);
        remoteView.onCreate(savedInstanceState);
        ViewGroup container = findViewById(R.id.scan_camera_container);
        container.addView(remoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.scan_back).setOnClickListener(view -> onBackPressed());
    }

    private void onScanResult(HmsScan[] result) {
        QrcodeUtils.handleScanAndFinish(this, (result != null && result.length > 0) ? result[0] : null, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }
}
