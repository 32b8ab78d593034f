/*
 * Keeps the safe browse master switch and its child preference switches in
 * BrowserPreferenceManager consistent, and opens SafeBrowseActivity. openSafeBrowseService writes
 * one value to the master and every child switch. updateMasterSwitchByChild derives the master
 * from a single child change using isAllSwitchesOn. enterSafeBrowseActivity either starts the
 * screen directly or waits for its result, running a callback only when that result reports web
 * secure download turned on.
 */
package com.huawei.browser.utils;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.browser.SafeBrowseActivity;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Safe browse switch helpers.
 */
public class SafeBrowseSettingsUtils {
    // invalid
    public static final int SCENE_INVALID = -1;
    /**
     * start activity for result
     */
    public static final int SCENE_FOR_RESULT = 0;
    /**
     * start activity
     */
    public static final int SCENE_DIRECT = 1;
    /**
     * result extra telling whether web secure download was turned on
     */
    public static final String EXTRA_OPEN_WEB_SECURE_DOWNLOAD = "openWebSecureDownload";
    private static final String TAG = "SafeBrowseSettingsUtils";

    /**
     * Returns true only when safe browse service, web secure download, download guide, secure
     * search and CCT are all on, plus the child switch where safe browse is supported.
     */
    private static boolean isAllSwitchesOn() {
        if (!BrowserPreferenceManager.getInstance().isSafeBrowseService()) {
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()) {
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isDownloadGuideEnabled()) {
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isSecureSearchEnabled()) {
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isCctEnabled()) {
            return false;
        }

        // The child switch counts only where isSafeBrowseSupported holds. For example, when
        // notification push is not allowed, a child switch that is off does not stop this
        // returning true.
        if (SafeBrowseSettingsUtils.isSafeBrowseSupported()
                && !BrowserPreferenceManager.getInstance().isChildSwitchEnabled()) {
            return false;
        }

        return BrowserPreferenceManager.getInstance().isSafeBrowseService();
    }

    /**
     * check whether support safe browse, false is not supported.
     *
     * @return boolean
     */
    public static boolean isSafeBrowseSupported() {
        // Three gates apply in order: notification push must be allowed for the service location,
        // the package must not be a cross package, and on Honor ROMs the web secure config must
        // enable Honor.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }

        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return false;
        }

        if (RomUtils.isHonor() && !WebSecureConfigManager.getInstance().isHonorEnable()) {
            Logger.infoLog(TAG, "honor is not support");
            return false;
        }
        return true;
    }

    /**
     * @param activity activity
     * @param scene scene
     * @param onActivityResultCallBack callback
     */
    public static void enterSafeBrowseActivity(@Nullable BaseActivity activity, int scene,
                                               @Nullable Action0 onActivityResultCallBack) {
        Logger.infoLog(TAG, "enterSafeBrowseActivity");
        if (activity == null) {
            Logger.infoLog(TAG, "enterSafeBrowseActivity activity is null");
            return;
        }
        Intent intent = new Intent(activity, SafeBrowseActivity.class);
        // The scene value itself is passed to the activity as the "isBackIconOnActionBar" extra.
        intent.putExtra("isBackIconOnActionBar", scene);
        // Only SCENE_FOR_RESULT waits for a result. SCENE_DIRECT, SCENE_INVALID and any other
        // value start the activity directly through SafeIntent, without a callback.
        if (scene == SCENE_FOR_RESULT) {
            activity.startActivityForResult(intent).thenAccept(
                    result -> handleActivityResult(onActivityResultCallBack, result));
        } else {
            IntentUtils.safeStartActivity(activity, new SafeIntent(intent));
        }
    }

    private static void handleActivityResult(Action0 action,
                                             Promise.Result result) {
        // The returned Intent is read through IntentUtils with false as the default, so a missing
        // extra counts as off.
        boolean webSecureOpen =
                IntentUtils.safeGetBooleanExtra((Intent) result.getResult(),
                        EXTRA_OPEN_WEB_SECURE_DOWNLOAD, false);
        Logger.infoLog(TAG, "enterSafeBrowseActivity webSecureOpen:" + webSecureOpen);
        // A null callback is allowed; the result is still logged.
        if (action != null && webSecureOpen) {
            action.call();
        }
    }

    /**
     * set all safe browse switches to the given status
     *
     * @param masterSwitchStatus master switch status
     */
    public static void openSafeBrowseService(boolean masterSwitchStatus) {
        Logger.infoLog(TAG, "openSafeBrowseService");
        // All eight preferences get the same value, so afterwards isAllSwitchesOn returns the
        // given status.
        BrowserPreferenceManager.getInstance().setMasterSwitchStatus(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setWebSecureDownloadStatus(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setDownloadGuideEnabled(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setSecureSearchEnabled(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setCctEnabled(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setChildSwitchEnabled(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setSafeBrowseService(masterSwitchStatus);
        BrowserPreferenceManager.getInstance().setWebPageOpenGuideEnabled(masterSwitchStatus);
    }

    /**
     * update master switch by child switch status
     *
     * @param childSwitchStatus child switch status
     */
    public static void updateMasterSwitchByChild(boolean childSwitchStatus) {
        // Turning any child off forces the master off. Turning one on sets the master on only when
        // every checked child is on; otherwise the master keeps its current value.
        if (!childSwitchStatus) {
            BrowserPreferenceManager.getInstance().setMasterSwitchStatus(false);
        } else if (isAllSwitchesOn()) {
            BrowserPreferenceManager.getInstance().setMasterSwitchStatus(true);
        }
    }

}
