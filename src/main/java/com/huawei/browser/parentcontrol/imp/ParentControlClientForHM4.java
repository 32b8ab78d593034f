/*
 * Reports whether parent control is active and which URLs are restricted, by combining a browser
 * preference with an integer in Settings.Secure and reading black and white lists through
 * RestrictUrlProviderHM4Utils. There are two tiers of observers. The status tier watches the
 * system mode setting and an event id. When that setting reads 1, it registers the data tier,
 * which watches both list URIs, the update-time setting and the rating URI, and forwards each
 * change to the shared changeListener. All content observers are skipped when targetAppSystemApp,
 * fixed at construction, is false, and the restriction type is cached lazily in a volatile field.
 */
package com.huawei.browser.parentcontrol.imp;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import parentcontrol.RestrictUrlProviderHM4Utils;

import com.huawei.browser.childmode.ChildModeClientChangeListener;
import com.huawei.browser.childmode.ParentControlClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.constants.ParentControlConstants;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.hicloud.base.utils.ParseUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent control client that reads the restriction state from the system settings
 * and the restriction content providers.
 */
public class ParentControlClientForHM4 implements ParentControlClient {
    public static final String TAG = "ParentControlClientForHM4";
    public static final int UNSET_RESTRICT_TYPE = -1;
    private static final String KEY_YOUTH_CAN_OPEN = "is_youth_can_open";
    private static final String KEY_RESTRICT_UPDATE_TIME = "parentcontrol_browser_restrict_updatetime";
    /**
     * Computed once in the constructor from the black-list provider URI and never rechecked. When
     * it is false, every register*Observer method returns before attaching anything, while the
     * event listener still registers.
     */
    private final boolean targetAppSystemApp;

    @NonNull
    private final Context context;
    @NonNull
    private final ChildModeClientChangeListener changeListener;
    @Nullable
    private ContentObserver blackListObserver;
    @Nullable
    private ContentObserver whiteListObserver;
    @Nullable
    private ContentObserver browserRestrictUpdateTimeObserver;
    @Nullable
    private ContentObserver browserRestrictTypeObserver;
    @Nullable
    private ContentObserver parentControlStatusObserver;
    /**
     * -1 means not loaded yet. Volatile lets the unsynchronized first check in
     * queryBrowserRestrictType see a value written under the lock by another thread.
     */
    private volatile int cachedRestrictType = UNSET_RESTRICT_TYPE;
    @NonNull
    private final Dispatcher.Handler eventHandler = this::onEventReceived;

    /**
     * ParentControlClientForHM4 constructor
     *
     * @param context context
     * @param changeListener ChildModeClientChangeListener
     */
    public ParentControlClientForHM4(@NonNull final Context context,
            @NonNull final ChildModeClientChangeListener changeListener) {
        this.context = context;
        this.changeListener = changeListener;
        this.targetAppSystemApp =
            PackageUtils.isSafeContentProvider(context, ParentControlConstants.BLACK_LIST_URI);
    }

    @Override
    public void registerParentControlStatusObserver() {
        // Only the status sources are watched here. The data observers are attached later by the
        // status observer's onChange, once the system setting reads 1.
        registerSystemParentControlObserver();
        registerEventListener();
    }

    @Override
    public void unregisterParentControlStatusObserver() {
        unregisterSystemParentControlObserver();
        unregisterEventListener();
    }

    @Override
    public void registerParentControlDataObserver() {
        // Removes the observers first, so a repeated call does not register them twice.
        unregisterParentControlDataObserver();
        registerBlackListObserver();
        registerWhiteListObserver();
        registerBrowserRestrictUpdateTimeObserver();
        registerBrowserRestrictTypeObserver();
    }

    @Override
    public void unregisterParentControlDataObserver() {
        unregisterBlackListObserver();
        unregisterWhiteListObserver();
        unregisterBrowserRestrictUpdateTimeObserver();
        unregisterBrowserRestrictTypeObserver();
    }

    @Override
    public boolean isParentControl() {
        boolean browserStatus = BrowserPreferenceManager.getInstance().isBrowserParentControlEnabled();
        boolean sysStatus = queryParentControlModeStatus(context) == 1;
        Logger.infoLog(TAG, "isParentControl browserStatus: " + browserStatus + " sysStatus: " + sysStatus);
        // True only when both the browser preference and the system setting agree, and the setting
        // must equal exactly 1. A missing key or a failed read yields 0, so a preference of true
        // with a setting of 2 or 0 gives false.
        return browserStatus && sysStatus;
    }

    @Override
    public int queryBrowserRestrictType() {
        // Double-checked locking. The outer check avoids the lock once the value is loaded, and
        // the inner check stops two threads that both saw -1 from each querying the provider. If
        // the parsed value is itself -1, the cache stays unset and the provider is queried again
        // on the next call.
        if (cachedRestrictType == UNSET_RESTRICT_TYPE) {
            synchronized (this) {
                if (cachedRestrictType == UNSET_RESTRICT_TYPE) {
                    cachedRestrictType = ParseUtil.parseInt(RestrictUrlProviderHM4Utils.queryRestrictUrlType());
                }
            }
        }
        return cachedRestrictType;
    }

    @Override
    public void setCachedRestrictType(int newType) {
        // Uses the same lock as the lazy load. A load in progress finishes first and is then
        // overwritten, and a later load's inner check sees newType and keeps it. Passing -1 clears
        // the cache, so the next query reloads it.
        synchronized (this) {
            cachedRestrictType = newType;
        }
    }

    @Nullable
    @Override
    public List<String> getRestrictDomainsByType(int type) {
        // Type 1 maps to the black list and 2 to the white list, the same numbers the list
        // observers pass to onRestrictUrlChangeChange. Any other type, including the unset -1,
        // yields a new empty list rather than null.
        switch (type) {
            case 1:
                return RestrictUrlProviderHM4Utils.getBlackList();
            case 2:
                return RestrictUrlProviderHM4Utils.getWhiteList();
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public String queryBrowserRestrictUpdateTime() {
        // Settings.Secure.getString returns null for an absent key, but this method returns an
        // empty string when the read throws. Callers can therefore see two different "no value"
        // results.
        try {
            String updateTime = Settings.Secure.getString(context.getContentResolver(), KEY_RESTRICT_UPDATE_TIME);
            Logger.infoLog(TAG, "queryBrowserRestrictUpdateTime: " + updateTime);
            return updateTime;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryBrowserRestrictUpdateTime fail: " + e.getMessage());
            return "";
        }
    }

    /**
     * query ParentControlMode Status
     *
     * @param context Context
     * @return modeStatus modeStatus
     */
    public static int queryParentControlModeStatus(@NonNull final Context context) {
        try {
            // The default of 0 covers a missing key, and any exception also yields 0. Callers that
            // compare the result to 1 treat both cases as off.
            int modeStatus = Settings.Secure.getInt(context.getContentResolver(), KEY_YOUTH_CAN_OPEN, 0);
            Logger.infoLog(TAG, "queryParentControlModeStatus: " + modeStatus);
            return modeStatus;
        } catch (Exception e) {
            Logger.errorLog(TAG, "queryParentControlModeStatus fail: " + e.getMessage());
            return 0;
        }
    }

    private void registerSystemParentControlObserver() {
        if (!targetAppSystemApp) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        // Created only once and kept in the field, so the same instance is later handed to
        // unregisterSystemParentControlObserver.
        if (parentControlStatusObserver == null) {
            // The no-argument Handler binds to the calling thread's Looper, so onChange is
            // delivered on that thread. The Handler constructor throws if that thread has no
            // Looper, and this call sits outside the try block.
            parentControlStatusObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    boolean browserStatus = BrowserPreferenceManager.getInstance().isBrowserParentControlEnabled();
                    boolean sysStatus = queryParentControlModeStatus(context) == 1;
                    // The data tier follows only the system setting, not the browser preference,
                    // so the lists are still watched while the browser preference is off. The
                    // listener, however, receives the combined value.
                    if (sysStatus) {
                        registerParentControlDataObserver();
                    } else {
                        unregisterParentControlDataObserver();
                    }
                    changeListener.onParentControlModeStatusChange(browserStatus && sysStatus);
                    Logger.infoLog(TAG, "systemParentControlStatusObserver "
                            + "browserStatus: " + browserStatus + " sysStatus: " + sysStatus);
                }
            };
        }
        try {
            // With notifyForDescendants set to false, only the exact settings URI triggers
            // onChange. A failure is logged and the field still holds the observer.
            context.getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor(KEY_YOUTH_CAN_OPEN), false,
                    parentControlStatusObserver);
        } catch (Exception e) {
            Logger.errorLog(TAG, "addParentControlStatusObserver fail: " + e.getMessage());
        }
    }

    private void unregisterSystemParentControlObserver() {
        if (parentControlStatusObserver == null) {
            return;
        }
        try {
            context.getContentResolver().unregisterContentObserver(parentControlStatusObserver);
            // The field is cleared only after a successful unregister. If the call throws, the old
            // observer stays and the next register reuses it.
            parentControlStatusObserver = null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeParentControlStatusObserver fail: " + e.getMessage());
        }
    }

    private void onEventReceived(int eventId, Object eventData) {
        // Handles only this event id with a Boolean payload, and ignores other ids or payload
        // types. The payload is ANDed with the current system setting, so the listener gets the
        // same combined value isParentControl computes. For example, a payload of true with a
        // setting of 0 reports false.
        if (eventId == 438 && eventData instanceof Boolean) {
            Logger.infoLog(TAG, "onBrowserParentControlStatusChange value: " + eventData);
            boolean isModeStatusChanged = (Boolean) eventData;
            changeListener.onParentControlModeStatusChange(
                    isModeStatusChanged && queryParentControlModeStatus(context) == 1);
        }
    }

    private void registerEventListener() {
        // Subscribes without checking targetAppSystemApp, so browser-side changes are still
        // forwarded when no content observers can be attached.
        ServiceManager.getInstance().get(EventService.class)
                .register(eventHandler, 438);
    }

    private void unregisterEventListener() {
        ServiceManager.getInstance().get(EventService.class)
                .unregister(eventHandler, 438);
    }

    private void registerBlackListObserver() {
        if (!targetAppSystemApp) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (blackListObserver == null) {
            blackListObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Logger.infoLog(TAG, "blackList change");
                    // The update time is read first so that it and the fresh list reach the
                    // listener in one call. The trailing 1 matches the black-list case of
                    // getRestrictDomainsByType.
                    String updateTime = queryBrowserRestrictUpdateTime();
                    List<String> blackList = RestrictUrlProviderHM4Utils.getBlackList();
                    changeListener.onRestrictUrlChangeChange(blackList, updateTime, 1);
                }
            };
        }
        try {
            context.getContentResolver()
                .registerContentObserver(ParentControlConstants.BLACK_LIST_URI, false, blackListObserver);
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBlackListObserver fail: " + e.getMessage());
        }
    }

    private void unregisterBlackListObserver() {
        if (blackListObserver == null) {
            return;
        }
        try {
            context.getContentResolver().unregisterContentObserver(blackListObserver);
            // Cleared only on success, as in the status observer, so a failed unregister leaves
            // the instance for reuse.
            blackListObserver = null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBlackListObserver fail: " + e.getMessage());
        }
    }

    private void registerWhiteListObserver() {
        if (!targetAppSystemApp) {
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
                    List<String> whiteList = RestrictUrlProviderHM4Utils.getWhiteList();
                    // The trailing 2 matches the white-list case of getRestrictDomainsByType.
                    changeListener.onRestrictUrlChangeChange(whiteList, updateTime, 2);
                }
            };
        }
        try {
            context.getContentResolver()
                .registerContentObserver(ParentControlConstants.WHITE_LIST_URI, false, whiteListObserver);
        } catch (Exception e) {
            Logger.errorLog(TAG, "addWhiteListObserver fail: " + e.getMessage());
        }
    }

    private void unregisterWhiteListObserver() {
        if (whiteListObserver == null) {
            return;
        }
        try {
            context.getContentResolver().unregisterContentObserver(whiteListObserver);
            whiteListObserver = null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeWhiteListObserver fail: " + e.getMessage());
        }
    }

    private void registerBrowserRestrictUpdateTimeObserver() {
        if (!targetAppSystemApp) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictUpdateTimeObserver == null) {
            browserRestrictUpdateTimeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    String updateTime = queryBrowserRestrictUpdateTime();
                    Logger.infoLog(TAG, "browserRestrictUpdateTime change time: " + updateTime);
                    // Forwarded as read, so the listener may receive null for an absent key or an
                    // empty string after a failed read.
                    changeListener.onBrowserRestrictUpdateTimeChange(updateTime);
                }
            };
        }
        try {
            context.getContentResolver().registerContentObserver(
                    Settings.Secure.getUriFor(KEY_RESTRICT_UPDATE_TIME), false, browserRestrictUpdateTimeObserver);
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void unregisterBrowserRestrictUpdateTimeObserver() {
        if (browserRestrictUpdateTimeObserver == null) {
            return;
        }
        try {
            context.getContentResolver().unregisterContentObserver(browserRestrictUpdateTimeObserver);
            browserRestrictUpdateTimeObserver = null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBrowserRestrictUpdateTimeObserver fail: " + e.getMessage());
        }
    }

    private void registerBrowserRestrictTypeObserver() {
        if (!targetAppSystemApp) {
            Logger.infoLog(TAG, "isTargetAppSystemApp is false");
            return;
        }
        if (browserRestrictTypeObserver == null) {
            browserRestrictTypeObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    // The type is parsed and forwarded, but cachedRestrictType is not touched
                    // here. The cache changes only if the listener calls setCachedRestrictType.
                    int type = ParseUtil.parseInt(RestrictUrlProviderHM4Utils.queryRestrictUrlType());
                    Logger.infoLog(TAG, "browserRestrictType change type: " + type);
                    changeListener.onBrowserRestrictTypeChange(type);
                }
            };
        }
        try {
            // Any change under CONTENT_RATING_URI makes the observer re-read the restriction type
            // through queryRestrictUrlType.
            context.getContentResolver()
                    .registerContentObserver(ParentControlConstants.CONTENT_RATING_URI, false, browserRestrictTypeObserver);
        } catch (Exception e) {
            Logger.errorLog(TAG, "addBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

    private void unregisterBrowserRestrictTypeObserver() {
        if (browserRestrictTypeObserver == null) {
            return;
        }
        try {
            context.getContentResolver().unregisterContentObserver(browserRestrictTypeObserver);
            browserRestrictTypeObserver = null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "removeBrowserRestrictTypeObserver fail: " + e.getMessage());
        }
    }

}
