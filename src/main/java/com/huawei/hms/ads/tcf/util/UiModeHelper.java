package com.huawei.hms.ads.tcf.util;

import android.content.Context;

import com.huawei.hms.ads.tcf.CmpLocalStore;

/**
 * The device kind reported to the CMP page: "0" for a phone, "2" for a tablet ("1", full screen,
 * is decided by the caller).
 */
public final class UiModeHelper {
    private static final byte[] LOCK = new byte[0];

    private static UiModeHelper instance;

    private final Context context;

    private UiModeHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UiModeHelper getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new UiModeHelper(context);
            }
            return instance;
        }
    }

    public String getValue() {
        return CmpLocalStore.isTablet(context) ? "2" : "0";
    }
}
