package com.huawei.browser.qrcodescan.ui;

import android.os.Bundle;

import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * The built-in code scanner screen, started by IntentHandler (widget, shortcut and FA entries) and
 * by PageApiImpl.startQrCodeScan. The "source" extra names the entry: "FA" or
 * "WIDGET_OR_SHORTCUT"; it is absent when the scan starts inside the browser. The camera preview
 * belongs to the scan engine, which this host does not have: the screen only records its source.
 */
public class QRCodeScanActivity extends BaseBrowserActivity {
    private static final String TAG = "QRCodeScanActivity";

    private static final String EXTRA_SOURCE = "source";

    private String source;

    public QRCodeScanActivity() {
        super(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = new SafeIntent(getIntent()).getStringExtra(EXTRA_SOURCE);
        Logger.i(TAG, "onCreate, source: " + source);
    }
}
