/*
 * Implements the parent-control client by reading the kids mode switch from Settings.System, the
 * browser restrict type and update time from Settings.Secure, and the blocked and trusted domain
 * lists from a content provider, then passing each change to the supplied listener. Parent control
 * counts as on only when a system feature check made once at construction succeeds and the
 * kids-mode setting reads "true". The status observer registers the four data observers when the
 * mode turns on, removes them when it turns off, and then reports the new status. Every observer
 * registration and domain-list query is skipped when the constructor finds the blocklist provider
 * not to be a safe content provider. Observers live in nullable fields that are created lazily and
 * set to null on removal, so a removed observer is rebuilt on its next registration.
 */
package com.huawei.browser.kidsmode;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeClientChangeListener;
import com.huawei.browser.childmode.ParentControlClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KidsModeClientImpl implements ParentControlClient {
    private static final String TAG = "KidsModeClientImpl";

    /**
     * Passed to the reflected feature check in queryHasKidPadFeature, which the constructor runs
     * once.
     */
    private static final String KIDPAD_FEATURE_NAME = "com.huawei.software.features.kidpad";

    /**
     * Kids mode counts as open only when this Settings.System string equals "true" exactly, since
     * String.equals is case sensitive.
     */
    private static final String KIDS_MODE_OPEN_KEY = "kids_mode_is_open";

    private static final String TRUE_VALUE = "true";

    /**
     * Settings.Secure int key, read with a default of 0 when unset.
     */
    private static final String BROWSER_RESTRICT_TYPE_KEY =
        "kidpad_parentcontrol_browser_restrict_type";

    /**
     * Settings.Secure string key; the value is handed to the listener as is, without parsing.
     */
    private static final String BROWSER_RESTRICT_UPDATE_TIME_KEY =
        "kidpad_parentcontrol_browser_restrict_updatetime";

    /**
     * Besides the blocked-domain queries, this URI alone is checked in the constructor, and the
     * result gates the trust list as well.
     */
    private static final String BLOCKLIST_URI = "content://com.huawei.kidpad.parentcontrol."
        + "BrowserControlProvider/web_blocklist";

    private static final String TRUSTLIST_URI = "content://com.huawei.kidpad.parentcontrol"
        + ".BrowserControlProvider/web_trustlist";

    private static final String DOMAIN_COLUMN = "domain";

    private static final int MAX_RESTRICT_URL_COUNT = 1000;

    /**
     * Computed once in the constructor, so a later change to the device feature is not seen by
     * isParentControl.
     */
    private final boolean hasKidPadFeature;

    /**
     * Result of PackageUtils.isSafeContentProvider for the blocklist URI; when false, no observer
     * is registered and queryRestrictUrlList returns null.
     */
    private final boolean isTargetAppSystemApp;

    /**
     * Field initializers run before the constructor body, so the context is already set when the
     * constructor uses it.
     */
    @NonNull
    private final Context context = AppContextHolder.getAppContext();

    @NonNull
    private final ChildModeClientChangeListener listener;

    /**
     * Each observer field is null until its register method runs and again after its unregister
     * method succeeds.
     */
    @Nullable
    private ContentObserver kidsModeStatusObserver;

    @Nullable
    private ContentObserver browserRestrictTypeObserver;

    @Nullable
    private ContentObserver browserRestrictUpdateTimeObserver;

    @Nullable
    private ContentObserver blockListObserver;

    @Nullable
    private ContentObserver trustListObserver;

    /**
     * The feature check and the provider check both run here, on the calling thread, before the
     * object is used.
     */
    public KidsModeClientImpl(@NonNull ChildModeClientChangeListener listener) {
        this.listener = listener;
        isTargetAppSystemApp = PackageUtils.isSafeContentProvider(context, Uri.parse(BLOCKLIST_URI));
        hasKidPadFeature = queryHasKidPadFeature();
        Logger.debug(TAG, "KidsModeClientImpl hasKidPadFeature: " + hasKidPadFeature);
    }

    private void registerBlockListObserver() {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (blockListObserver == null) {
            // new Handler() binds to the calling thread's Looper, so registration must happen on a
            // thread with a Looper, and onChange is delivered on that thread.
            blockListObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    Logger.info(TAG, "blockList change");
                    // The update time is read before the list; either may come back empty or null
                    // on failure, and type 1 matches the block case in getRestrictDomainsByType.
                    String browserRestrictUpdateTime = queryBrowserRestrictUpdateTime();
                    List<String> blockList = queryBlockList();
                    listener.onRestrictUrlChangeChange(blockList, browserRestrictUpdateTime, 1);
                }
            };
        }
        try {
            // notifyForDescendants is false, so only changes reported for this exact URI trigger
            // the observer; a failed registration is only logged and the observer stays in its
            // field.
            context.getContentResolver()
                .registerContentObserver(Uri.parse(BLOCKLIST_URI), false, blockListObserver);
            Logger.debug(TAG, "addBlockListObserver");
        } catch (Exception e) {
            Logger.error(TAG, "addBlockListObserver fail: " + e.getMessage());
        }
    }

    private void registerBrowserRestrictTypeObserver() {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictTypeObserver == null) {
            browserRestrictTypeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    Logger.info(TAG, "browserRestrictType change");
                    // The type is re-read from Settings rather than taken from the notification,
                    // so an exception there yields 1 as the reported type.
                    int browserRestrictType = queryBrowserRestrictType();
                    listener.onBrowserRestrictTypeChange(browserRestrictType);
                }
            };
        }
        try {
            // Settings.Secure.getUriFor builds the URI of the single setting, so only that key is
            // watched.
            context.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(BROWSER_RESTRICT_TYPE_KEY), false,
                browserRestrictTypeObserver);
            Logger.debug(TAG, "addBrowserRestrictTypeObserver");
        } catch (Exception e) {
            Logger.error(TAG, "addBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

    private void registerBrowserRestrictUpdateTimeObserver() {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictUpdateTimeObserver == null) {
            browserRestrictUpdateTimeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    Logger.info(TAG, "browserRestrictUpdateTime change");
                    String browserRestrictUpdateTime = queryBrowserRestrictUpdateTime();
                    listener.onBrowserRestrictUpdateTimeChange(browserRestrictUpdateTime);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(
                Settings.Secure.getUriFor(BROWSER_RESTRICT_UPDATE_TIME_KEY), false,
                browserRestrictUpdateTimeObserver);
            Logger.debug(TAG, "addBrowserRestrictUpdateTimeObserver");
        } catch (Exception e) {
            Logger.error(TAG, "addBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void registerKidsModeStatusObserver() {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (kidsModeStatusObserver == null) {
            kidsModeStatusObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    // The current state is re-read on each change instead of relying on
                    // selfChange, so the decision follows the setting's present value.
                    boolean isKidsMode = isParentControl();
                    Logger.info(TAG, "kidsModeStatusObserver isKidsMode: " + isKidsMode);
                    // Registering on each "on" notification does not stack observers, because
                    // registerParentControlDataObserver removes existing ones first.
                    if (isKidsMode) {
                        registerParentControlDataObserver();
                    } else {
                        unregisterParentControlDataObserver();
                    }
                    // The listener is told only after the data observers have been added or
                    // removed, so it sees the observers matching the new status.
                    listener.onParentControlModeStatusChange(isKidsMode);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(KIDS_MODE_OPEN_KEY), false, kidsModeStatusObserver);
            Logger.debug(TAG, "addKidsModeStatusObserver");
        } catch (Exception e) {
            Logger.error(TAG, "addKidsModeStatusObserver fail: " + e.getMessage());
        }
    }

    private void registerTrustListObserver() {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (trustListObserver == null) {
            trustListObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    Logger.info(TAG, "trustList change");
                    String browserRestrictUpdateTime = queryBrowserRestrictUpdateTime();
                    List<String> trustList = queryTrustList();
                    // Type 2 matches the trust case in getRestrictDomainsByType.
                    listener.onRestrictUrlChangeChange(trustList, browserRestrictUpdateTime, 2);
                }
            };
        }
        try {
            context.getContentResolver()
                .registerContentObserver(Uri.parse(TRUSTLIST_URI), false, trustListObserver);
            Logger.debug(TAG, "addTrustListObserver");
        } catch (Exception e) {
            Logger.error(TAG, "addTrustListObserver fail: " + e.getMessage());
        }
    }

    /**
     * Any exception, a null PackageManagerEx class or a non-Boolean result leaves the answer
     * false, so a failed check turns parent control off.
     */
    private static boolean queryHasKidPadFeature() {
        boolean hasSystemFeature = false;
        try {
            Class<?> packageManagerEx = ReflectSdkClass.getInterface().getPackageManagerEx();
            if (packageManagerEx == null) {
                Logger.error(TAG, "packageManagerEx is null");
            } else {
                Method method =
                    packageManagerEx.getMethod("hasHwSystemFeature", String.class);
                // Invoking with a null receiver works only for a static method; for an instance
                // method it throws and is caught below.
                Object isKidPad = method.invoke(null, KIDPAD_FEATURE_NAME);
                if (isKidPad instanceof Boolean) {
                    // SafeUnbox falls back to false if the boxed value cannot be unboxed.
                    hasSystemFeature = SafeUnbox.unbox((Boolean) isKidPad, false);
                }
            }
        } catch (RuntimeException e) {
            Logger.warn(TAG, "hasHwSystemFeature:there is a runtime Exception!");
        } catch (Exception e) {
            Logger.warn(TAG, "hasHwSystemFeature:there is a Exception!");
        }
        return hasSystemFeature;
    }

    @Nullable
    private List<String> queryBlockList() {
        Logger.info(TAG, "queryBlockList");
        return queryRestrictUrlList(Uri.parse(BLOCKLIST_URI));
    }

    /**
     * Returns 1 for open and 0 otherwise; in a cross package it is always 0, so isParentControl is
     * false there.
     */
    private int queryKidsModeStatus() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "current is cross package");
            return 0;
        }
        try {
            // An unset key gives a null string, which compares unequal to "true" and so yields 0.
            String status = Settings.System.getString(context.getContentResolver(), KIDS_MODE_OPEN_KEY);
            Logger.info(TAG, "queryKidsModeStatus status: " + status);
            return TRUE_VALUE.equals(status) ? 1 : 0;
        } catch (Exception e) {
            Logger.error(TAG, "queryKidsModeStatus fail: " + e.getMessage());
            return 0;
        }
    }

    @Nullable
    private List<String> queryRestrictUrlList(Uri uri) {
        if (!isTargetAppSystemApp) {
            Logger.info(TAG, "isTargetAppSystemApp is false");
            return null;
        }

        long start = System.currentTimeMillis();
        Cursor browserUrlCursor = null;
        ContentProviderClient browserUrlClient = null;
        List<String> restrictUrlList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Logger.error(TAG, "contentResolver is null");
            return null;
        }
        try {
            // An unstable client means the provider's process dying doesn't take this process down
            // with it. Any failure after this point is logged and null is returned.
            browserUrlClient = contentResolver.acquireUnstableContentProviderClient(uri);
            if (browserUrlClient == null) {
                Logger.error(TAG, "kids mode client is null");
                return null;
            }
            // Only the domain column is requested, with no selection or sort order, so the list
            // keeps whatever order the provider returns.
            browserUrlCursor = browserUrlClient.query(uri, new String[] {DOMAIN_COLUMN}, null,
                null, null);
            if (browserUrlCursor != null) {
                while (browserUrlCursor.moveToNext()) {
                    // The size is checked before each add with '>=', so at most 1000 domains are
                    // kept: once 1000 rows are held the loop stops.
                    if (ListUtil.getSize(restrictUrlList) >= MAX_RESTRICT_URL_COUNT) {
                        Logger.warn(TAG, "restrictUrlList is more than max_count");
                        break;
                    }
                    restrictUrlList.add(browserUrlCursor
                        .getString(browserUrlCursor.getColumnIndex(DOMAIN_COLUMN)));
                }
            }
        } catch (SecurityException e) {
            Logger.error(TAG, "permission deny, get client failed");
            return null;
        } catch (RemoteException e) {
            Logger.error(TAG, "client query failed: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.error(TAG, "queryRestrictUrlList failed  " + e.getMessage());
            return null;
        } finally {
            // The cursor is closed before its client; this also runs for the early return on a
            // null client, where both are still null.
            CloseUtils.close(browserUrlCursor);
            if (browserUrlClient != null) {
                browserUrlClient.close();
            }
            Logger.debug(TAG, "queryRestrictUrl cost time: " + (System.currentTimeMillis() - start));
        }
        return restrictUrlList;
    }

    @Nullable
    private List<String> queryTrustList() {
        Logger.info(TAG, "queryTrustList");
        return queryRestrictUrlList(Uri.parse(TRUSTLIST_URI));
    }

    /**
     * The field is cleared only after unregistering succeeds; if it throws, the observer stays and
     * the next call tries again.
     */
    private void unregisterBlockListObserver() {
        try {
            if (blockListObserver != null) {
                context.getContentResolver().unregisterContentObserver(blockListObserver);
                blockListObserver = null;
                Logger.debug(TAG, "removeBlockListObserver");
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeBlockListObserver fail: " + e.getMessage());
        }
    }

    private void unregisterBrowserRestrictTypeObserver() {
        try {
            if (browserRestrictTypeObserver != null) {
                context.getContentResolver().unregisterContentObserver(browserRestrictTypeObserver);
                browserRestrictTypeObserver = null;
                Logger.debug(TAG, "removeBrowserRestrictTypeObserver");
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

    private void unregisterBrowserRestrictUpdateTimeObserver() {
        try {
            if (browserRestrictUpdateTimeObserver != null) {
                context.getContentResolver().unregisterContentObserver(browserRestrictUpdateTimeObserver);
                browserRestrictUpdateTimeObserver = null;
                Logger.debug(TAG, "removeBrowserRestrictUpdateTimeObserver");
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void unregisterKidsModeStatusObserver() {
        try {
            if (kidsModeStatusObserver != null) {
                context.getContentResolver().unregisterContentObserver(kidsModeStatusObserver);
                kidsModeStatusObserver = null;
                Logger.debug(TAG, "removeKidsModeStatusObserver");
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeKidsModeStatusObserver fail: " + e.getMessage());
        }
    }

    private void unregisterTrustListObserver() {
        try {
            if (trustListObserver != null) {
                context.getContentResolver().unregisterContentObserver(trustListObserver);
                trustListObserver = null;
                Logger.debug(TAG, "removeTrustListObserver");
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeTrustListObserver fail: " + e.getMessage());
        }
    }

    @Override
    @Nullable
    public List<String> getRestrictDomainsByType(int type) {
        // Type codes 1 and 2 are the same ones the list observers pass to the listener; any other
        // type gives an empty list rather than null.
        switch (type) {
            case 1:
                return queryBlockList();
            case 2:
                return queryTrustList();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public boolean isParentControl() {
        // The setting is read only when the feature is present, because && stops at a false first
        // operand.
        return hasKidPadFeature && queryKidsModeStatus() == 1;
    }

    /**
     * Example results: cross package gives 0, an unset key gives 0 from the default, a stored 2
     * gives 2, and a thrown exception gives 1.
     */
    @Override
    public int queryBrowserRestrictType() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "current is cross package");
            return 0;
        }
        try {
            int browserRestrictType = Settings.Secure.getInt(context.getContentResolver(),
                BROWSER_RESTRICT_TYPE_KEY, 0);
            Logger.info(TAG, "queryBrowserRestrictType: " + browserRestrictType);
            return browserRestrictType;
        } catch (Exception e) {
            Logger.error(TAG, "queryBrowserRestrictType fail: " + e.getMessage());
            return 1;
        }
    }

    /**
     * Cross package and exceptions give an empty string, but an unset key passes through the null
     * returned by Settings.Secure.getString.
     */
    @Override
    public String queryBrowserRestrictUpdateTime() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.info(TAG, "current is cross package");
            return "";
        }
        try {
            String browserRestrictUpdateTime = Settings.Secure.getString(context.getContentResolver(),
                BROWSER_RESTRICT_UPDATE_TIME_KEY);
            Logger.info(TAG, "queryBrowserRestrictUpdateTime: " + browserRestrictUpdateTime);
            return browserRestrictUpdateTime;
        } catch (Exception e) {
            Logger.error(TAG, "queryBrowserRestrictUpdateTime fail: " + e.getMessage());
            return "";
        }
    }

    @Override
    public void registerParentControlDataObserver() {
        // Removes the observers first, so a repeated call does not register them twice.
        unregisterParentControlDataObserver();
        // Each register method rechecks the provider flag, so with a failed check all four return
        // without registering.
        registerBlockListObserver();
        registerTrustListObserver();
        registerBrowserRestrictUpdateTimeObserver();
        registerBrowserRestrictTypeObserver();
    }

    @Override
    public void registerParentControlStatusObserver() {
        // Only the status observer is added here; the data observers follow only when a later
        // status change reports the mode as on.
        registerKidsModeStatusObserver();
    }

    @Override
    public void setCachedRestrictType(int restrictType) {
    }

    @Override
    public void unregisterParentControlDataObserver() {
        // Each unregister method tolerates a null field, so this is safe to call when nothing was
        // registered, as registerParentControlDataObserver does.
        unregisterBlockListObserver();
        unregisterTrustListObserver();
        unregisterBrowserRestrictUpdateTimeObserver();
        unregisterBrowserRestrictTypeObserver();
    }

    @Override
    public void unregisterParentControlStatusObserver() {
        // Data observers are left in place; they stay until unregisterParentControlDataObserver is
        // called or the status observer sees the mode turn off.
        unregisterKidsModeStatusObserver();
    }
}
