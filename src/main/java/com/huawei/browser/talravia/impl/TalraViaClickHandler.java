/*
 * Opens the article behind a tapped internal push card. handleClickAsync hands the work to the
 * executor from AppExecutors.getDb(). There, handleClick checks the feed data, derives the detail
 * URL and stores a feed record tagged with a scene code. It then switches to the UI thread, where
 * loadInNewTab opens the URL in a new tab together with a one-entry list holding a return page
 * built from the article's landing-page configuration.
 */
package com.huawei.browser.talravia.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.talravia.constant.TalraViaScene;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.UrlLoader;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.data.ReturnPath;
import com.huawei.feedskit.talravia.TalraViaNewsFeedSDK;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Collections;
import java.util.List;

public class TalraViaClickHandler {
    private static final String TAG = "TalraViaClick";

    /**
     * Receives both the article URL and the return-page list; it is the only means this class uses
     * to open pages.
     */
    @NonNull private final UrlLoader urlLoader;

    public TalraViaClickHandler(@NonNull UrlLoader urlLoader) {
        this.urlLoader = urlLoader;
    }

    /**
     * Chooses the return page by the configuration's path type. A tab page gives a home tab URL in
     * browser-homepage status for its channel. A channel page gives the feeds home page for that
     * channel. Any other type, including an unmatched one, gives the feeds home page with an empty
     * channel id.
     */
    @UiThread
    private List<String> buildUrlList(@NonNull NewsFeedInfo newsFeedInfo) {

        String urlInList;
        LpPageConfiguration configuration = newsFeedInfo.getLpPageConfigurationObj();
        ReturnPath returnPath = ReturnPath.of(configuration);
        if (StringUtils.equals(returnPath.getPathType(), ReturnPath.TAB_PAGE.getPathType())) {
            String channelId = ReturnPath.TAB_PAGE.getPathValue(configuration);
            // 需要打开h5的回退地址
            urlInList =
                    new HomeTabPageUrl(
                                    channelId, HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus(), "", "")
                            .getUrl();
        } else if (StringUtils.equals(returnPath.getPathType(), ReturnPath.CHANNEL_PAGE.getPathType())) {
            String channelId = ReturnPath.CHANNEL_PAGE.getPathValue(configuration);
            // 内推打开feeds，并且进入指定channel
            urlInList =
                    new HomePageUri(HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(), channelId)
                            .getUrl();
        } else {
            // 没有匹配的回退页时，直接进入feeds首页
            urlInList = new HomePageUri(HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(), "").getUrl();
        }
        // The list is immutable and always has exactly one entry.
        return Collections.singletonList(urlInList);
    }

    private void handleClick(TalraViaContext context) {
        TalraViaNewsFeedInfo data = context.getNewsFeedInfo();
        // Each missing input here and below only logs and returns, so no record is stored and no
        // tab opens.
        if (data == null) {
            Logger.infoLog(TAG, "TalraViaNewsFeedInfo is empty");
            return;
        }
        NewsFeedInfo newsFeedInfo = data.getNewsFeedInfo();
        if (newsFeedInfo == null) {
            Logger.infoLog(TAG, "newsFeedInfo is empty");
            return;
        }
        String url = UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo);
        if (TextUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "urlInNewIntent is empty");
            return;
        }
        // A main-native source maps to scene 48 and every other source to 49; the value is passed
        // as its decimal string.
        String sceneValue = context.getSourceType() == TalraViaSource.MAIN_NATIVE
                ? String.valueOf(TalraViaScene.SCENE_DEFAULT_CHANNEL) : String.valueOf(TalraViaScene.SCENE_WEB);
        // 保存信息流记录
        TalraViaNewsFeedSDK.storeFeedFromInfoFlowRecord(sceneValue, data);
        // Tab loading is posted to the UI thread after the record is stored, matching the UiThread
        // contract of buildUrlList.
        ThreadUtils.runOnUiThread(() -> loadInNewTab(newsFeedInfo, url));
    }

    private void loadInNewTab(NewsFeedInfo newsFeedInfo, String url) {
        List<String> urlInList = buildUrlList(newsFeedInfo);
        urlLoader.loadUrlWithNewTab(url, urlInList);
    }

    /**
     * Returns at once, because all click handling runs later on the executor; callers get no
     * result or error from it.
     */
    @WorkerThread
    public void handleClickAsync(@NonNull TalraViaContext context) {
        // 提交到线程池处理
        AppExecutors.getInstance().getDb().submit(() -> handleClick(context));
    }
}
