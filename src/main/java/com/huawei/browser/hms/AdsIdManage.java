/*
 * Keeps the device's two advertising identifiers: the OAID from the HMS ads identifier client and
 * the GAID from the Google Play services ads identifier client. queryAdsId runs both blocking
 * reads on the network executor, OAID first. Each successful read stores the id and its
 * limit-tracking flag in BrowserPreferenceManager and passes them to the one static callback, if
 * one is set. Trial mode skips both reads; the GAID read is also skipped when
 * ServiceLocationManager reports China, and the OAID read when the product is cross-package.
 * getOaid and getCachedGaid answer from memory or preferences without any read, and return an
 * empty string in trial mode.
 */
package com.huawei.browser.hms;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.io.IOException;

public class AdsIdManage {
    public static final int TIMEOUT_MS = 1000;

    private static final String TAG = "AdsIdManage";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to an instance that is not fully built.
     */
    private static volatile AdsIdManage instance;
    /**
     * Static, so one callback serves the singleton; while it is null the notify methods log a
     * warning and drop the update.
     */
    private static OnUpdateCallBack callBack;

    /**
     * In-memory copy of the OAID, written by saveOaid or lazily loaded from preferences by
     * getOaid.
     */
    private String oaid;

    /**
     * Volatile so a context stored by init on one thread is seen by queryAdsId on another; stays
     * null until init runs.
     */
    @Nullable
    private volatile Context appContext;

    /**
     * get instance
     *
     * @return AdsIdManage
     */
    public static AdsIdManage getInstance() {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (AdsIdManage.class) {
                if (instance == null) {
                    instance = new AdsIdManage();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the callback on whatever thread called fetchGaidFromGms, which is the network executor
     * when started from queryAdsId.
     */
    private void notifyGaidUpdated(String gaid, boolean isTrackLimited) {
        if (callBack == null) {
            Logger.warnLog(TAG, "updateGaid, callBack is null!");
            return;
        }
        callBack.onUpdateGaid(gaid, isTrackLimited);
    }

    private void notifyOaidUpdated(String oaid, boolean isTrackLimited) {
        if (callBack == null) {
            Logger.warnLog(TAG, "updateOaid, callBack is null!");
            return;
        }
        callBack.onUpdateOaid(oaid, isTrackLimited);
    }

    /**
     * Updates the in-memory copy and the preference together so getOaid and the persisted value
     * agree; a null id is passed to both unchanged.
     */
    private void saveOaid(@Nullable String oaid) {
        this.oaid = oaid;
        BrowserPreferenceManager.getInstance().setOaid(oaid);
    }

    /**
     * ads id update callback
     */
    public interface OnUpdateCallBack {
        /**
         * update oaid
         *
         * @param oaid oaid
         * @param isTrackLimited isLimitAdTrackingEnabled
         */
        void onUpdateOaid(String oaid, boolean isTrackLimited);

        /**
         * update gaid
         *
         * @param gaid gaid
         * @param isTrackLimited isLimitAdTrackingEnabled
         */
        void onUpdateGaid(String gaid, boolean isTrackLimited);
    }

    /**
     * Keeps the application context the ids are read with.
     *
     * @param context a context of the browser
     */
    public void init(@NonNull Context context) {
        Logger.infoLog(TAG, "init");
        // Only the application context is kept, so the singleton does not hold on to the activity
        // or other short-lived context it was given.
        appContext = context.getApplicationContext();
    }

    /**
     * Reads the OAID and the GAID again on the network executor (both reads block), storing them
     * and notifying the callback. Uses the context given to {@link #init(Context)}, else the
     * activity's application context.
     *
     * @param activity the activity that asks
     */
    public void queryAdsId(@NonNull Activity activity) {
        // Fallback for when init has not run yet; the task still gets an application context
        // rather than the activity itself.
        Context context = appContext != null ? appContext : activity.getApplicationContext();
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            // Both reads run in one task, so the GAID read starts only after the OAID read has
            // finished or failed.
            fetchOaidFromHms(context);
            fetchGaidFromGms(context);
        });
    }

    /**
     * set up callback when get oaid
     *
     * @param callBack callback
     */
    public static void setCallBack(@Nullable OnUpdateCallBack callBack) {
        AdsIdManage.callBack = callBack;
    }

    @WorkerThread
    public void fetchGaidFromGms(@NonNull Context context) {
        Logger.infoLog(TAG, "getGaidFromGMS");
        if (ServiceLocationManager.getInstance().isInChina()
            || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.warnLog(TAG, "isInChina or trial mode do not need get gaid");
            return;
        }
        AdvertisingIdClient.Info adInfo = null;
        // Every exception is caught and only logged, leaving adInfo null so the null check below
        // returns before anything is stored.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            Logger.errorLog(TAG, "getGaidFromGMS IOException!");
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger.errorLog(TAG, "getGaidFromGMS GooglePlayServicesNotAvailableException!");
        } catch (GooglePlayServicesRepairableException e) {
            Logger.errorLog(TAG, "getGaidFromGMS GooglePlayServicesRepairableException!");
        } catch (Exception e) {
            Logger.errorLog(TAG, "getGaidFromGMS exception");
        }
        if (adInfo == null) {
            Logger.errorLog(TAG, "getGaidFromGMS adInfo is null!");
            return;
        }
        boolean isTrackLimited = adInfo.isLimitAdTrackingEnabled();
        String gaid = adInfo.getId();
        // The GAID is saved before the callback runs, while the limit-tracking flag is saved only
        // after it.
        BrowserPreferenceManager.getInstance().setGaid(gaid);
        notifyGaidUpdated(gaid, isTrackLimited);
        BrowserPreferenceManager.getInstance().setGaidTrackLimited(isTrackLimited);
        Logger.infoLog(TAG, "getGaidFromGMS: isTrackLimited = " + isTrackLimited);
    }

    /**
     * Reads only the stored value, which fetchGaidFromGms writes; trial mode returns an empty
     * string whatever is stored.
     */
    public String getCachedGaid() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return "";
        }
        return BrowserPreferenceManager.getInstance().getGaid();
    }

    @WorkerThread
    public void fetchOaidFromHms(@NonNull Context context) {
        // The cross-package check uses AppContextHolder's context, not the context argument.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())
                || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.warnLog(TAG, "isCrossPackage or trial mode do not need get oaid");
            return;
        }
        try {
            // Written fully qualified because the imported Google AdvertisingIdClient already
            // takes the simple name.
            com.huawei.hms.ads.identifier.AdvertisingIdClient.Info info =
                    com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null) {
                Logger.debugLog(TAG, "info id=" + info.getId() + ", isLimitAdTrackingEnabled="
                        + info.isLimitAdTrackingEnabled());
                String oaid = info.getId();
                // The id is saved before the callback and before the flag; ReportManager receives
                // the inverse of the limit flag, so it gets true when tracking is not limited.
                saveOaid(oaid);
                boolean isTrackLimited = info.isLimitAdTrackingEnabled();
                notifyOaidUpdated(oaid, isTrackLimited);
                Logger.infoLog(TAG, "getOaidFromHMS: isTrackLimited = " + isTrackLimited);
                BrowserPreferenceManager.getInstance().setOaidTrackLimited(isTrackLimited);
                ReportManager.instance().setOaid(oaid, !isTrackLimited);
            } else {
                Logger.errorLog(TAG, "result is null");
            }
        } catch (IOException exception) {
            Logger.errorLog(TAG, "getOaidFromHms error: " + exception.getMessage());
        }
    }

    /**
     * Trial mode returns an empty string and leaves the cache alone. Otherwise a non-empty
     * in-memory value is returned; if it is empty, the stored value is loaded and cached even when
     * it is empty too, so the next call reloads it again.
     */
    public String getOaid() {
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return "";
        }
        if (!StringUtils.isEmpty(oaid) && oaid != null) {
            return oaid;
        }
        oaid = BrowserPreferenceManager.getInstance().getOaid();
        return oaid;
    }
}
