/*
 * Reads the browser's parental-control state from two sources: secure settings keys (child mode
 * status, restrict type, restrict update time) and a content provider that serves black-list and
 * white-list domains. Every query catches its own failures and returns a fallback (0, 1, an empty
 * string or null) instead of throwing, and cross-package builds are reported as unrestricted.
 * Observers are created on first use, registered against those settings and provider URIs, and
 * each onChange re-reads the value and forwards it to the constructor's listener. The child-mode
 * status observer drives the data observers, registering them when status becomes 1 and removing
 * them otherwise. All observer registration and provider queries are skipped when the provider
 * check made at construction failed.
 */
package com.huawei.browser.childmode;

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

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentControlClientImpl implements ParentControlClient {

    public static final String TAG = "ParentControlClientImpl";

    /**
     * Caps how many domains one provider query returns; rows past this count are dropped rather
     * than failing the query.
     */
    private static final int MAX_RESTRICT_URL_COUNT = 1000;

    /**
     * The provider authority is picked once, when the class loads, from the build check, and both
     * list URIs use the same choice.
     */
    private static final String BLACK_LIST_URI = RomUtils.isBuildAtLeastMagic6()
            ? "content://com.hihonor.parentcontrol/web_blacklist"
            : "content://com.huawei.parentcontrol/web_blacklist";

    private static final String WHITE_LIST_URI = RomUtils.isBuildAtLeastMagic6()
            ? "content://com.hihonor.parentcontrol/web_whitelist"
            : "content://com.huawei.parentcontrol/web_whitelist";

    private static final String PARENT_CONTROL_PACKAGE = "com.huawei.parentcontrol";

    private static final String CHILD_MODE_STATUS_KEY = "childmode_status";

    private static final String RESTRICT_UPDATE_TIME_KEY = "parentcontrol_browser_restrict_updatetime";

    private static final String RESTRICT_TYPE_KEY = "parentcontrol_browser_restrict_type";

    private static final String DOMAIN_COLUMN = "domain";

    /**
     * Computed once from the black-list URI and never refreshed; it also gates white-list queries
     * and every observer registration, including the settings-key observers that do not use the
     * provider.
     */
    private final boolean isSafeProvider;

    /**
     * Receives every change callback; the observers call it from their onChange on the Handler's
     * thread.
     */
    private ChildModeClientChangeListener listener;

    @Nullable
    private ContentObserver childModeStatusObserver;

    @Nullable
    private ContentObserver browserRestrictUpdateTimeObserver;

    @Nullable
    private ContentObserver browserRestrictTypeObserver;

    @Nullable
    private ContentObserver blackListObserver;

    @Nullable
    private ContentObserver whiteListObserver;

    @NonNull
    private Context context;

    ParentControlClientImpl(@NonNull Context context, @NonNull ChildModeClientChangeListener listener) {
        this.context = context;
        this.listener = listener;
        // Because this check is final, a provider that becomes valid after construction is not
        // picked up by this instance.
        this.isSafeProvider = PackageUtils.isSafeContentProvider(context, Uri.parse(BLACK_LIST_URI));
    }

    /**
     * Get restrict list.
     *
     * @param type type, 1 for the black list, 2 for the white list
     * @return list
     */
    @Nullable
    @Override
    public List<String> getRestrictDomainsByType(int type) {
        // Types 1 and 2 can yield null when the provider check failed or the query threw, while
        // any other type yields a non-null empty list, so callers must treat null as "unknown"
        // rather than "no domains".
        List<String> result;
        switch (type) {
            case 1:
                result = queryBlackList();
                break;
            case 2:
                result = queryWhiteList();
                break;
            default:
                result = new ArrayList<>();
                break;
        }
        return result;
    }

    @Override
    public boolean isParentControl() {
        // Only a stored value of exactly 1 counts as on; the default 0, a cross-package build, a
        // read failure and any other stored value all count as off.
        return queryParentControlModeStatus() == 1;
    }

    @Override
    public int queryBrowserRestrictType() {
        // Cross-package builds get 0, unlike the default of 1 used when the key is absent or the
        // read throws.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "current is cross package");
            return 0;
        }
        try {
            int type = Settings.Secure.getInt(context.getContentResolver(), RESTRICT_TYPE_KEY, 1);
            Logger.infoLog(TAG, "queryBrowserRestrictType: " + type);
            return type;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryBrowserRestrictType fail: " + e.getMessage());
        }
        return 1;
    }

    @Override
    public String queryBrowserRestrictUpdateTime() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "current is cross package");
            return "";
        }
        try {
            // Settings.Secure.getString returns null for an absent key, so this method can return
            // null as well as the empty string used on failure.
            String type = Settings.Secure.getString(context.getContentResolver(), RESTRICT_UPDATE_TIME_KEY);
            Logger.infoLog(TAG, "queryBrowserRestrictUpdateTime: " + type);
            return type;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryBrowserRestrictUpdateTime fail: " + e.getMessage());
        }
        return "";
    }

    @Override
    public void setCachedRestrictType(int restrictType) {
    }

    @Override
    public void registerParentControlDataObserver() {
        // Each add method registers only when the provider check passed. Calling it again first
        // removes the existing observers, so each one is registered only once.
        unregisterParentControlDataObserver();
        addBlackListObserver();
        addWhiteListObserver();
        addBrowserRestrictUpdateTimeObserver();
        addBrowserRestrictTypeObserver();
    }

    @Override
    public void registerParentControlStatusObserver() {
        // Only the status observer is registered here; the data observers follow later, from that
        // observer's onChange when status reads 1, so callers needing them at once must call
        // registerParentControlDataObserver themselves.
        addChildModeStatusObserver();
    }

    @Override
    public void unregisterParentControlDataObserver() {
        // Each remove method nulls its field, so the next add creates a fresh observer instead of
        // reusing the old one.
        removeBlackListObserver();
        removeWhiteListObserver();
        removeBrowserRestrictUpdateTimeObserver();
        removeBrowserRestrictTypeObserver();
    }

    @Override
    public void unregisterParentControlStatusObserver() {
        removeChildModeStatusObserver();
    }

    /**
     * Reads the child mode status from the secure settings.
     *
     * @return 1 if child mode is open, otherwise the stored status or 0
     */
    private int queryParentControlModeStatus() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "current is cross package");
            return 0;
        }
        try {
            // An absent key reads as 0, i.e. child mode off.
            int status = Settings.Secure.getInt(context.getContentResolver(),
                    CHILD_MODE_STATUS_KEY, 0);
            if (status == 1) {
                Logger.infoLog(TAG, "status is open");
            }
            Logger.debugLog(TAG, "status is: " + status);
            return status;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryParentControlModeStatus fail: " + e.getMessage());
        }
        return 0;
    }

    @Nullable
    private List<String> queryRestrictUrlList(Uri uri) {
        // Returning null here, not an empty list, keeps "provider unavailable" distinct from
        // "provider has no rows".
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return null;
        }
        long startTime = System.currentTimeMillis();
        List<String> restrictUrlList = new ArrayList<>();
        Cursor cursor = null;
        ContentProviderClient client = null;
        ContentResolver contentResolver = context.getContentResolver();
        // Each failure before or during the query returns null as well, so an empty list only ever
        // means a completed query with no rows.
        if (contentResolver == null) {
            Logger.errorLog(TAG, "contentResolver is Null ");
            return null;
        }
        try {
            // An unstable client lets a crash in the provider's process surface as a
            // RemoteException here instead of taking this process down with it.
            client = contentResolver.acquireUnstableContentProviderClient(uri);
            if (client == null) {
                Logger.errorLog(TAG, "parent model client is Null ");
                return null;
            }
            // No selection or sort is passed, so every row is read, in the provider's own order,
            // and only the domain column is fetched.
            cursor = client.query(uri, new String[]{DOMAIN_COLUMN}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The size check runs before the add, so at most 1000 entries are kept; for
                    // 1500 rows the loop adds rows 1 to 1000, then breaks on the 1001st.
                    if (ListUtil.getSize(restrictUrlList) >= MAX_RESTRICT_URL_COUNT) {
                        Logger.warnLog(TAG, "restrictUrlList is more than max_count");
                        break;
                    }
                    String domain = cursor.getString(cursor.getColumnIndex(DOMAIN_COLUMN));
                    // Values are added as read, with no trimming or duplicate removal.
                    restrictUrlList.add(domain);
                }
            }
        } catch (SecurityException e) {
            Logger.errorLog(TAG, "permission deny, get client failed");
            return null;
        } catch (RemoteException e) {
            Logger.errorLog(TAG, "client query failed: " + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryRestrictUrlList failed  " + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early returns, where cursor and client may still
            // be null.
            CloseUtils.close(cursor);
            if (client != null) {
                client.close();
            }
            // The logged time covers failed queries too, since it is written from the finally
            // block.
            Logger.debugLog(TAG, "queryRestrictUrl cost time: " + (System.currentTimeMillis() - startTime));
        }
        // Only reached when the query completed; a query that fails midway returns null instead of
        // the domains read before the failure.
        return restrictUrlList;
    }

    @Nullable
    private List<String> queryBlackList() {
        Logger.infoLog(TAG, "queryBlackList");
        return queryRestrictUrlList(Uri.parse(BLACK_LIST_URI));
    }

    @Nullable
    private List<String> queryWhiteList() {
        Logger.infoLog(TAG, "queryWhiteList");
        return queryRestrictUrlList(Uri.parse(WHITE_LIST_URI));
    }

    private void addBlackListObserver() {
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        // The observer object is kept across registrations and is only replaced after a remove has
        // nulled the field.
        if (blackListObserver == null) {
            blackListObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Logger.infoLog(TAG, "blackList change");
                    // The update time is read before the list, and 1 is passed as the type to
                    // match the numbering of getRestrictDomainsByType; the list may be null when
                    // the query fails.
                    String updateTime = queryBrowserRestrictUpdateTime();
                    List list = queryBlackList();
                    listener.onRestrictUrlChangeChange(list, updateTime, 1);
                }
            };
        }
        try {
            // With notifyForDescendants false, only changes reported for this exact URI trigger
            // onChange, not changes to paths beneath it.
            context.getContentResolver().registerContentObserver(Uri.parse(BLACK_LIST_URI), false, blackListObserver);
            Logger.debugLog(TAG, "addBlackListObserver");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBlackListObserver fail: " + e.getMessage());
        }
    }

    private void addWhiteListObserver() {
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (whiteListObserver == null) {
            whiteListObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Logger.infoLog(TAG, "whiteList change");
                    String updateTime = queryBrowserRestrictUpdateTime();
                    List list = queryWhiteList();
                    // The white-list callback mirrors the black-list one but tags its result with
                    // type 2.
                    listener.onRestrictUrlChangeChange(list, updateTime, 2);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(Uri.parse(WHITE_LIST_URI), false, whiteListObserver);
            Logger.debugLog(TAG, "addWhiteListObserver");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addWhiteListObserver fail: " + e.getMessage());
        }
    }

    private void addBrowserRestrictUpdateTimeObserver() {
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictUpdateTimeObserver == null) {
            browserRestrictUpdateTimeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Logger.infoLog(TAG, "browserRestrictUpdateTime change");
                    String updateTime = queryBrowserRestrictUpdateTime();
                    listener.onBrowserRestrictUpdateTimeChange(updateTime);
                }
            };
        }
        try {
            // Settings.Secure.getUriFor turns the key into the settings URI that is notified when
            // that one key changes.
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(RESTRICT_UPDATE_TIME_KEY), false,
                    browserRestrictUpdateTimeObserver);
            Logger.debugLog(TAG, "addBrowserRestrictUpdateTimeObserver");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void addBrowserRestrictTypeObserver() {
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictTypeObserver == null) {
            browserRestrictTypeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Logger.infoLog(TAG, "browserRestrictType change");
                    // The value comes from queryBrowserRestrictType, so a cross-package build
                    // reports 0 and a read failure reports 1.
                    int type = queryBrowserRestrictType();
                    listener.onBrowserRestrictTypeChange(type);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(RESTRICT_TYPE_KEY), false, browserRestrictTypeObserver);
            Logger.debugLog(TAG, "addBrowserRestrictTypeObserver");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

    private void addChildModeStatusObserver() {
        if (!isSafeProvider) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (childModeStatusObserver == null) {
            childModeStatusObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    // The status is re-read rather than taken from the notification, so the data
                    // observers always follow the current stored value.
                    boolean b = isParentControl();
                    Logger.infoLog(TAG, "childModeStatusObserver isParentControl: " + b);
                    if (b) {
                        // registerParentControlDataObserver removes existing data observers before
                        // adding them, so repeated "on" notifications do not stack duplicate
                        // registrations.
                        registerParentControlDataObserver();
                    } else {
                        unregisterParentControlDataObserver();
                    }
                    // The listener is told only after the data observers have been added or
                    // removed.
                    listener.onParentControlModeStatusChange(b);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(CHILD_MODE_STATUS_KEY), false, childModeStatusObserver);
            Logger.debugLog(TAG, "addChildModeStatusObserver");
        } catch (Exception e) {
            Logger.errorLog(TAG, "addChildModeStatusObserver fail: " + e.getMessage());
        }
    }

    private void removeBrowserRestrictUpdateTimeObserver() {
        try {
            if (browserRestrictUpdateTimeObserver != null) {
                context.getContentResolver().unregisterContentObserver(browserRestrictUpdateTimeObserver);
                // The field is cleared only after unregistering succeeds; if it throws, the
                // observer stays set and the next remove tries again.
                browserRestrictUpdateTimeObserver = null;
                Logger.debugLog(TAG, "removeBrowserRestrictUpdateTimeObserver");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void removeBrowserRestrictTypeObserver() {
        try {
            if (browserRestrictTypeObserver != null) {
                context.getContentResolver().unregisterContentObserver(browserRestrictTypeObserver);
                browserRestrictTypeObserver = null;
                Logger.debugLog(TAG, "removeBrowserRestrictTypeObserver");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

    private void removeBlackListObserver() {
        try {
            if (blackListObserver != null) {
                context.getContentResolver().unregisterContentObserver(blackListObserver);
                blackListObserver = null;
                Logger.debugLog(TAG, "removeBlackListObserver");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBlackListObserver fail: " + e.getMessage());
        }
    }

    private void removeWhiteListObserver() {
        try {
            if (whiteListObserver != null) {
                context.getContentResolver().unregisterContentObserver(whiteListObserver);
                whiteListObserver = null;
                Logger.debugLog(TAG, "removeWhiteListObserver");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeWhiteListObserver fail: " + e.getMessage());
        }
    }

    private void removeChildModeStatusObserver() {
        try {
            if (childModeStatusObserver != null) {
                context.getContentResolver().unregisterContentObserver(childModeStatusObserver);
                childModeStatusObserver = null;
                Logger.debugLog(TAG, "removeChildModeStatusObserver");
            }
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeChildModeStatusObserver fail: " + e.getMessage());
        }
    }

}
