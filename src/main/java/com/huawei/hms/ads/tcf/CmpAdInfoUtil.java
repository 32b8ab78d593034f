/*
 * Looks up the device's advertising id paired with its limit-ad-tracking flag, combining a system
 * settings read, an asynchronous id service, a package-based resolver and a copy kept in
 * PropertiesCache. queryOaid is the entry point: it returns whatever value is available right away
 * and starts background tasks through TaskExecutor that refresh the shared cache for later calls.
 * The cache also keeps a device mark from StorageUtil; when the current mark no longer equals the
 * cached one, the cached id is withheld and a background fetch rewrites both. The last method is
 * an independent device-version check.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.ads.tcf.identifier.OAIDServiceManager;
import com.huawei.hms.ads.tcf.util.OaidSettingsStore;
import com.huawei.hms.ads.tcf.util.PackageNameResolver;

import java.util.concurrent.atomic.AtomicInteger;

public class CmpAdInfoUtil {

    /**
     * Returns null when nothing is known. On devices passing CmpLocalStore's device check, the
     * settings value wins and a refresh is still started; other devices go through
     * readOaidFromThirdDevice. When neither yields a value and caching is enabled, the cached pair
     * is returned unless the device mark changed. isRequest only matters on that cache path.
     */
    public static Pair<String, Boolean> queryOaid(Context context, boolean isRequest) {
        PropertiesCache cache = PropertiesCache.getInstance(context);
        Pair<String, Boolean> oaidInfo = null;
        Log.i("CMPAdInfoUtil", "query oaid");
        if (CmpLocalStore.isHuaweiDevice(context)) {
            oaidInfo = OaidSettingsStore.readOaidFromSettings(context);

            // Stays null when caching is off, so the refresh below still runs but its callbacks
            // skip the cache write.
            PropertiesCache oaidCache = null;

            if (oaidInfo != null) {
                Log.i("CMPAdInfoUtil", "read from setting");
                if (CmpLocalStore.getInstance(context).isOaidCacheEnabled()) {
                    oaidCache = cache;
                }
                requestOaid(oaidCache, context.getApplicationContext());
            }

            if (oaidInfo != null) {
                return oaidInfo;
            }
        } else {
            oaidInfo = readOaidFromThirdDevice(context);
            if (oaidInfo != null) {
                return oaidInfo;
            }
        }

        if (!CmpLocalStore.getInstance(context).isOaidCacheEnabled()) {
            return null;
        } else {
            String deviceMark = StorageUtil.getEncodedCmpData(context);
            // The first run seeds the cached mark with the current one, so the comparison below
            // then matches and the cache is read.
            if (TextUtils.isEmpty(cache.getDeviceMark())) {
                cache.setDeviceMark(deviceMark);
            }

            // A changed mark withholds the cached id. For example, with cached mark A and current
            // mark B, null is returned and a background fetch stores a new id and, on success,
            // mark B. An empty current mark skips this check.
            if ((!TextUtils.isEmpty(deviceMark)) && (!deviceMark.equalsIgnoreCase(cache.getDeviceMark()))) {
                requestOaidInBackground(cache, context.getApplicationContext());
                return null;
            } else {
                if ((isRequest) && (context != null) && (CmpLocalStore.isHuaweiDevice(context))) {
                    Log.i("CMPAdInfoUtil", "start to request oaid");
                    requestOaid(cache, context.getApplicationContext());
                }

                Log.i("CMPAdInfoUtil", "read from cache");
                return cache.getCmpOaidPair();
            }
        }
    }

    /**
     * Unlike requestOaid, it always uses the service path and always writes the cache. Failure
     * clears the cached id; success stores it and then records the current device mark via
     * saveOaidIfAcquired.
     */
    private static void requestOaidInBackground(final PropertiesCache properties, final Context context) {
        TaskExecutor.submitTask(new Runnable() {
            public void run() {
                // Local to this task, so it only counts successes from this one request.
                final AtomicInteger acquiredCount = new AtomicInteger(0);

                OAIDServiceManager.getInstance(context).requireOaid(new OAIDServiceManager.OaidResultCallback() {
                    public void onOaidAcquireFailed() {
                        Log.i("CMPAdInfoUtil", "onOaidAcquireFailed");
                        properties.setCmpOaid(null, null);
                    }

                    public void onOaidAcquired(String oaid, boolean isLimitAdTrack) {
                        Log.i("CMPAdInfoUtil", "onOaidAcquired");
                        properties.setCmpOaid(oaid, Boolean.valueOf(isLimitAdTrack));
                        acquiredCount.incrementAndGet();
                        saveOaidIfAcquired(acquiredCount, properties, context);
                    }
                });
            }
        });
    }

    /**
     * Throttles lookups on other devices. The stored interval is in minutes and converted to
     * milliseconds. With an interval of 30 and a last request 10 minutes ago, 600000 < 1800000, so
     * the call is limited. With no stored time, the last time counts as 0 and the call is allowed.
     * Only an allowed call stores a new request time, so limited calls don't extend the window.
     */
    private static boolean isOaidRequestLimited(Context context) {
        String packageName = context.getPackageName();
        SpHandlerApi spHandler = SpHandler.getInstance(context);

        Long lastTime = spHandler.getLastOaidRequestTime();
        long timeInter = spHandler.getOaidReqInterval() * 60000L;
        long lastRequestTime = lastTime != null ? lastTime.longValue() : 0L;

        if (System.currentTimeMillis() - lastRequestTime < timeInter) {
            Log.d("CMPAdInfoUtil", "request OAID time limit, timeInter=" + timeInter
                    + ", lastTime=" + lastRequestTime + " callerPkg: " + packageName);
            return true;
        }

        spHandler.saveOaidRequestTime(System.currentTimeMillis());
        return false;
    }

    private static Pair<String, Boolean> readOaidFromThirdDevice(Context context) {
        PropertiesCache cache = PropertiesCache.getInstance(context);
        Log.i("CMPAdInfoUtil", "thirdDevice, get oaid.");

        // Read before the throttle check so that a limited call still returns the cached pair,
        // which may be null.
        Pair<String, Boolean> oaidInfo = cache.getCmpOaidPair();
        if (isOaidRequestLimited(context)) {
            return oaidInfo;
        } else {
            // The resolver's result is used as the id and is stored with the limit-ad-tracking
            // flag forced to false.
            String oaid = PackageNameResolver.resolvePackageName(context);
            if (!TextUtils.isEmpty(oaid)) {
                Log.i("CMPAdInfoUtil", "oaid acquired.");
                cache.setCmpOaid(oaid, Boolean.valueOf(false));
                return new Pair<String, Boolean>(oaid, Boolean.valueOf(false));
            } else {
                return null;
            }
        }
    }

    /**
     * Refreshes in the background and returns nothing; the device check is repeated inside the
     * task. On the service path, a null properties means the callbacks only log.
     */
    private static void requestOaid(final PropertiesCache properties, final Context context) {
        TaskExecutor.submitTask(new Runnable() {
            public void run() {
                if (CmpLocalStore.isHuaweiDevice(context)) {
                    OAIDServiceManager.getInstance(context).requireOaid(new OAIDServiceManager.OaidResultCallback() {
                        public void onOaidAcquireFailed() {
                            Log.i("CMPAdInfoUtil", "onOaidAcquireFailed");
                            if (properties != null) {
                                properties.setCmpOaid(null, null);
                            }
                        }

                        public void onOaidAcquired(String oaid, boolean isLimitAdTrack) {
                            Log.i("CMPAdInfoUtil", "onOaidAcquired");
                            if (properties != null) {
                                properties.setCmpOaid(oaid, Boolean.valueOf(isLimitAdTrack));
                            }
                        }
                    });
                } else {
                    Log.i("CMPAdInfoUtil", "thirdDevice, get oaid.");
                    String oaid = PackageNameResolver.resolvePackageName(context);
                    if (!TextUtils.isEmpty(oaid) && properties != null) {
                        Log.i("CMPAdInfoUtil", "oaid acquired.");
                        properties.setCmpOaid(oaid, Boolean.valueOf(false));
                    } else {
                        properties.setCmpOaid(null, Boolean.valueOf(false));
                        Log.i("CMPAdInfoUtil", "get oaid fail.");
                    }
                }
            }
        });
    }

    /**
     * Writes the current device mark only after at least one success, so the mark and id are
     * updated together. A failed fetch leaves the old mark in place, which keeps the next
     * queryOaid on the refresh path.
     */
    static void saveOaidIfAcquired(AtomicInteger acquiredCount, PropertiesCache cache, Context context) {
        if (acquiredCount.get() >= 1) {
            String deviceMark = StorageUtil.getEncodedCmpData(context);
            cache.setDeviceMark(deviceMark);
        }
    }

    /**
     * True only when the manufacturer matches, the platform is at least API level S (31) and the
     * vendor's MAGIC_SDK_INT is at least 33. Any Throwable, such as the vendor Build class being
     * absent at runtime, is logged by class name and gives false.
     */
    public static boolean isHonor6UpPhone() {
        boolean result = false;
        try {
            if ((Build.MANUFACTURER.equalsIgnoreCase("HONOR")) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (
                    com.hihonor.android.os.Build.VERSION.MAGIC_SDK_INT >= 33)) {
                result = true;
            }
        } catch (Throwable e) {
            Log.e("CMPAdInfoUtil", "isHonor6UpPhone Error:" + e.getClass()
                    .getSimpleName());
        }
        return result;
    }
}
