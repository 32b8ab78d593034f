package com.huawei.hms.ads.tcf.util;

import android.content.Context;

/**
 * One of the three vendor sources tried in turn for the advertising identifier on devices of
 * other makers. No vendor identifier service runs on this host, so it finds none.
 */
public final class PackageResolverB {
    private PackageResolverB() {
    }

    /**
     * Null: no identifier.
     */
    public static String resolve(Context context) {
        return null;
    }
}
