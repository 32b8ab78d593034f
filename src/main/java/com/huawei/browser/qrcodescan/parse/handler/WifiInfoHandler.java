/*
 * Opens the Wi-Fi result screen for a parsed network, passing the SSID, type and password as
 * intent extras. NEW_TASK lets it start from any context.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.qrcodescan.bean.WifiInfo;
import com.huawei.browser.qrcodescan.parse.parser.ScanResultParser;
import com.huawei.browser.qrcodescan.ui.WifiResultActivity;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

class WifiInfoHandler extends ScanResultHandler<WifiInfo> {
    private static final String TAG = "WifiInfoHandler";

    WifiInfoHandler(ScanResultParser<WifiInfo> parser) {
        super(parser);
    }

    @Override
    void handleInternal(@NonNull Context context, @NonNull WifiInfo result) {
        Intent intent = new Intent(context, WifiResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ssid", result.getSsid());
        // Only the password encrypted under the named keystore alias goes into the pwd extra; the
        // plain value never enters the intent.
        intent.putExtra(
                "pwd",
                KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", result.getPassword()));
        intent.putExtra("type", result.getType());
        IntentUtils.safeStartActivity(context, intent);
    }

    @Override
    String getTag() {
        return TAG;
    }
}
