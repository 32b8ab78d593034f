/*
 * Chooses and caches one GrsCountryProvider per process: the Honor-specific provider when the
 * device is Honor and its GRS is available, otherwise the GRS-backed provider when GRS is
 * supported, otherwise a no-GRS fallback.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

public class ServiceFactory {

    private static volatile GrsCountryProvider service;

    private static final byte[] LOCK = new byte[0];

    public static GrsCountryProvider getService(Context context) {
        // This uses double-checked locking on a volatile field. Only the first caller's context is
        // used to build the provider, and later contexts are ignored.
        if (service == null) {
            synchronized (LOCK) {
                if (service == null) {
                    if (CmpLocalStore.isHonorDevice(context) && GrsUtil.isHonorGrsAvailable()) {
                        service = new HonorGrsCountryCodeProvider(context);
                    } else if (GrsUtil.isGrsSupported()) {
                        service = new GrsCountryCodeProvider(context);
                    } else {
                        service = new NoGrsCountryCodeProvider(context);
                    }
                }
            }
        }
        return service;
    }
}
