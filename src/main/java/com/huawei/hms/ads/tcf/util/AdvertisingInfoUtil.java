package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.tcf.CmpLocalStore;

/**
 * The advertising id of devices without an OAID. No advertising-id service runs here, so none is
 * ever found.
 */
public final class AdvertisingInfoUtil {
    private AdvertisingInfoUtil() {
    }

    /**
     * Needed only when no OAID is known and the device is not one that keeps an OAID.
     */
    public static boolean isGaidRequired(Context context, String oaid) {
        return TextUtils.isEmpty(oaid) && !CmpLocalStore.isHuaweiDevice(context);
    }

    /**
     * Null: no advertising-id service.
     */
    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        return null;
    }

    /**
     * An advertising id and its tracking limit.
     */
    public static class AdvertisingInfo {
        private final String id;

        private final boolean limitAdTracking;

        public AdvertisingInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
