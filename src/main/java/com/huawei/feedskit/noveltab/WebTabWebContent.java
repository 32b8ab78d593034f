/*
 * Specializes HybridTabWebContent for the web-tab page type, with fixed constructor arguments for
 * this kind of tab. It supplies the page's JS interaction object: a WebTabInteractInterface
 * wrapped in a NewsFeedInteract. It also forwards channel-status triggers from WebTabView to the
 * page once the page's URL has loaded.
 */
package com.huawei.feedskit.noveltab;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.H5Page;
import com.huawei.feedskit.data.model.js.EnterChannelStatus;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.newsfeedv2.js.NewsFeedInteract;
import com.huawei.feedskit.tab.HybridTabCallback;
import com.huawei.feedskit.tab.HybridTabWebContent;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

import jsbridge.PluginEntry;

public class WebTabWebContent extends HybridTabWebContent {

    public WebTabWebContent(Activity activity, @NonNull String tabName,
            HybridLayout hybridLayout, @NonNull HybridTabCallback tabCallback, String webUrl,
            @Nullable List<PluginEntry> pluginEntries,
            @Nullable List<String> presetWhiteList, @NonNull Supplier<String> loadMode) {
        // Passes H5Page.WEB_TAB as the page type and fixes the two extra base-class arguments to
        // null and false.
        super(activity, tabName, H5Page.WEB_TAB, hybridLayout, tabCallback, webUrl, pluginEntries,
                presetWhiteList, null, false, loadMode);
    }


    @Nullable
    @Override
    public NewsFeedInteract getH5TabInteract(@Nullable WebView webView, @NonNull Activity activity,
            @NonNull HybridTabCallback callback, @NonNull HybridLayout hybridLayout) {
        // The bridge uses this content's tab name, so its log tag matches the tab.
        WebTabInteractInterface videoTabInteractInterface =
                new WebTabInteractInterface(webView, callback, hybridLayout, tabName);
        return new NewsFeedInteract(videoTabInteractInterface, activity);
    }

    public String getTabName() {
        return tabName;
    }

    public void onChannelStatusChange(@NonNull String status) {
        // A trigger that arrives before the interaction object exists is logged and dropped.
        if (h5TabInteract == null) {
            Logger.e(tag, "h5VideoTabInteract is null");
            return;
        }
        // Before the URL has loaded, the status is silently dropped. Otherwise it goes to the page
        // with an empty first field and the page name "newsfeedPage".
        if (isUrlLoaded()) {
            h5TabInteract.onChannelStatusChange(
                    new EnterChannelStatus("", status, "newsfeedPage"));
        }
    }
}
