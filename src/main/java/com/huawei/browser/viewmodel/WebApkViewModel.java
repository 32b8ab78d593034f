/*
 * Web-app view model variant whose only change is how media playback status is reported. It
 * forwards its constructor arguments to WebappViewModel, which takes the plugin holder before
 * isCastScreen. Its media notifications carry the tag "webapk" together with the task id.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.MediaNotificationTabHelper;
import com.huawei.browser.webapps.WebappInfo;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class WebApkViewModel extends WebappViewModel {

    public WebApkViewModel(
            @NonNull Application application,
            BaseActivity activity,
            WebappWebPageViewModel webPageViewModel,
            UiChangeViewModel uiChangeViewModel,
            boolean isCastScreen,
            @Nullable WebappInfo info,
            @NonNull BrowserPluginDelegateHolder pluginDelegateHolder) {
        // The argument order differs from this constructor's own: pluginDelegateHolder moves ahead
        // of isCastScreen to match the superclass signature.
        super(application, activity, webPageViewModel, uiChangeViewModel, pluginDelegateHolder,
                isCastScreen, info);
    }

    @Override
    protected void handleMediaNotification(@NonNull Tab tab, int routingId, int playerId, int oldStatus, int newStatus) {
        // mTaskId is null unless setTaskId was called, and it is passed along as is.
        MediaNotificationTabHelper.notifyPlayerStatusWithTaskId(getTabManager(), tab, routingId, playerId, "webapk", mTaskId, oldStatus, newStatus);
    }

}
