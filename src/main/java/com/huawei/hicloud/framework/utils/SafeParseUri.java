/*
 * Builds an Intent from a URI string, clears its clip data and passes it through
 * IntentUtils.filterIntent before returning it. Any failure, including a syntax error, is logged
 * and yields null.
 */
package com.huawei.hicloud.framework.utils;

import android.content.ClipData;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.net.URISyntaxException;

public final class SafeParseUri {
    private static final String TAG = "SafeParseUri";

    @Nullable
    public static Intent parseUri(String uri, int flags) {
        try {
            Intent intent = Intent.parseUri(uri, flags);
            // Overwrites any clip data with an empty plain-text clip before filtering.
            intent.setClipData(ClipData.newPlainText(null, null));
            IntentUtils.filterIntent(intent);
            return intent;
        } catch (URISyntaxException e) {
            Logger.w(TAG, "URISyntaxException occurred while parsing uri!");
            // Exception details go only to the debug log; the warning stays generic.
            Logger.d(TAG, "Details: " + e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "Exception occurred while parsing uri!");
            Logger.d(TAG, "Details: " + e.getMessage());
        }
        return null;
    }
}
