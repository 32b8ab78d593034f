package com.huawei.browser.nfc;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.SystemServiceUtils;

/**
 * Shares the current page over NFC: when another device is touched, the url the
 * {@link BeamProvider} gives is pushed as an NDEF uri record.
 */
public final class NfcShareHelper {
    private static final String TAG = "NfcShareHelper";

    private NfcShareHelper() {
    }

    /**
     * Registers the push callback of the activity. Devices without NFC, or whose platform no
     * longer supports NDEF push, share nothing.
     *
     * @param activity the activity that shows the page
     * @param provider gives the url of the current tab
     */
    public static void register(@NonNull Activity activity, @NonNull BeamProvider provider) {
        NfcAdapter adapter = SystemServiceUtils.getNfcDefaultAdapter(activity);
        if (adapter == null) {
            Logger.i(TAG, "no nfc adapter");
            return;
        }
        try {
            adapter.setNdefPushMessageCallback(event -> createMessage(provider), activity);
        } catch (UnsupportedOperationException | IllegalStateException e) {
            Logger.w(TAG, "ndef push is not supported: " + e.getMessage());
        }
    }

    private static NdefMessage createMessage(@NonNull BeamProvider provider) {
        String url = provider.getTabUrlForBeam();
        if (url == null || StringUtils.isEmpty(url)) {
            return null;
        }
        return new NdefMessage(new NdefRecord[] {NdefRecord.createUri(url)});
    }
}
