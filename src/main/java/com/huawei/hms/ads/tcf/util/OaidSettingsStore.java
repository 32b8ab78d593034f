package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

/**
 * Reads the OAID the system keeps in settings: the id and whether ad tracking is limited.
 */
public final class OaidSettingsStore {
    private OaidSettingsStore() {
    }

    /**
     * Null when the settings hold no OAID.
     */
    public static Pair<String, Boolean> readOaidFromSettings(Context context) {
        if (context == null) {
            return null;
        }
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
            if (TextUtils.isEmpty(oaid)) {
                return null;
            }
            String limit = Settings.Global.getString(context.getContentResolver(), "pps_track_limit");
            return new Pair<>(oaid, Boolean.valueOf(limit));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
