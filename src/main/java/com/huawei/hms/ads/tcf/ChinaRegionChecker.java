/*
 * Answers whether the device's country code is China by asking a RegionInfoProvider made once at
 * construction. The object is a lazily created singleton built under a lock with the first
 * caller's context. isCountryChina just delegates to isChinaRegion.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.huawei.hms.ads.tcf.beans.RegionInfoProvider;

public class ChinaRegionChecker extends ContextAwareBase {
    private static final byte[] lock = new byte[0];
    private static TcfRegionConfig instance;
    private RegionInfoProvider deviceInfo;

    protected ChinaRegionChecker(Context context) {
        super(context);
        deviceInfo = new RegionInfoProvider(context);
    }

    public static TcfRegionConfig getInstance(Context context) {
        return createInstance(context);
    }

    private static TcfRegionConfig createInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ChinaRegionChecker(context);
            }
            return instance;
        }
    }

    @Override
    public boolean isChinaRegion() {
        // Calling equalsIgnoreCase on the literal yields false instead of throwing when the
        // provider returns null, and accepts "cn" as well as "CN".
        return "CN".equalsIgnoreCase(deviceInfo.getCountryCode());
    }

    @Override
    public boolean isCountryChina() {
        return isChinaRegion();
    }
}
