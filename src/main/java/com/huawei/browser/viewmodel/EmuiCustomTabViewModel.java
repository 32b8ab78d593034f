/*
 * Customizes the inherited custom tab ViewModel in two ways. Media notifications are tagged
 * "emuicct" and carry the session key, URL and flags of the intent that launched the tab. A
 * download start is dropped when the UserDefineStyle disables APK downloads and the built request
 * passes DownloadUtils' file name check. All other behaviour comes from CustomTabViewModel.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.customtab.userdefine.UserDefineStyle;
import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.utils.DownloadFactory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class EmuiCustomTabViewModel extends CustomTabViewModel {
    private static final String TAG = "EmuiCustomTabViewModel";

    public EmuiCustomTabViewModel(Application application, BaseActivity baseActivity,
            UiChangeViewModel uiViewModel, @Nullable WebPageListener webPageListener,
            @Nullable MainMenuDelegate menuDelegate, boolean isCastScreen,
            @Nullable TranslateViewModel translateViewModel,
            CustomTabIntentDataProvider intentDataProvider, Boolean isFollowSystemDarkMode,
            @NonNull BrowserPluginDelegateHolder pluginDelegateHolder) {
        super(application, baseActivity, uiViewModel, webPageListener, menuDelegate,
                isCastScreen, translateViewModel, intentDataProvider, isFollowSystemDarkMode,
                pluginDelegateHolder);
    }

    /**
     * A missing UserDefineStyle means downloads are not disabled. Copying the field into a local
     * keeps the null check and the call on the same reference.
     */
    private boolean isApkDownloadDisabled() {
        UserDefineStyle userDefineStyle = this.userDefineStyle;
        return userDefineStyle != null && userDefineStyle.isApkDownloadDisabled();
    }

    @Override
    protected void handleMediaNotification(@NonNull Tab tab, int routingId, int playerId,
            int oldStatus, int newStatus) {
        MediaNotificationTabHelper.updatePlayerStatus(getTabManager(), tab, routingId, playerId,
                "emuicct", mIntentDataProvider.getSessionKey(),
                mIntentDataProvider.getIntentUrl(), mIntentDataProvider.getIntentFlags(),
                oldStatus, newStatus);
    }

    @Override
    protected void notifyDownloadStart(@NonNull Tab tab, @NonNull DownloadStartInfo info) {
        // The download is suppressed only when all three hold: the style disables APK downloads,
        // DownloadFactory builds a non-null request, and isRequestFileNameValid accepts it. In
        // every other case, including a null request, the start is passed to the superclass.
        if (isApkDownloadDisabled()) {
            DownloadRequest request = DownloadFactory.buildDownloadRequest(info);
            if (request != null && DownloadUtils.isRequestFileNameValid(request)) {
                Logger.infoLog(TAG, "Apk download disabled");
                // Returning here skips super.notifyDownloadStart, so the inherited download
                // handling never sees this start.
                return;
            }
        }
        super.notifyDownloadStart(tab, info);
    }
}
