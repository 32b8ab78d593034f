package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ads extension info sent in the PPS request headers. The ads SDK that signs it is not served, so
 * the info is empty.
 */
final class DataShieldErrors {
    private DataShieldErrors() {
    }

    @NonNull
    static String getAdsExtInfo(@Nullable Context context) {
        return "";
    }
}
