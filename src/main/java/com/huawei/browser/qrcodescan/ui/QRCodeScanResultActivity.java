/*
 * Shows the scanned text passed in by the caller in a data-bound layout, with an up button in the
 * action bar. The up button and the system back key both go through onBackPressed.
 */
package com.huawei.browser.qrcodescan.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.databinding.QrcodeScanResultActivityBinding;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Shows a scanned text that is neither a link nor an app jump. The text comes in the
 * "scan_result" extra.
 */
public class QRCodeScanResultActivity extends BaseBrowserActivity {
    /**
     * The Extra scan result.
     */
    public static final String EXTRA_SCAN_RESULT = "scan_result";

    public QRCodeScanResultActivity() {
        super(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrcodeScanResultActivityBinding binding;
        // The disk-read allowance covers only layout inflation and binding setup, because the try
        // block closes the context as soon as they finish.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.qrcode_scan_result_activity);
            binding.setLifecycleOwner(this);
        }
        binding.setUiChangeViewModel(uiChangeViewModel);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // If the extra yields null, the TextView shows empty text.
        binding.textScanResult.setText(safeIntent.getStringExtra(EXTRA_SCAN_RESULT));
        ActionBar actionBar = getActionBarWrapper();
        // Without an action bar wrapper, no up button is enabled.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initNotchManagerWithActionbar(binding.getRoot(), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through onBackPressed, but super is still called for every item, so
        // this method returns whatever super returns.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
