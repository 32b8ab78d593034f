/*
 * Intercepts the opening of a detail page that came from the feed rather than from favorites. If
 * the item's LP page configuration asks for a return style with skeleton type 1 and a non-empty
 * return URL, that URL is tagged with the app and EMUI version parameters. The tagged URL is
 * registered with the feed report module together with the item's context. It is then inserted as
 * the first entry of the web view's back history, so going back from the article leads to that
 * page. needBlock returns true.
 */
package com.huawei.feedskit.detailpage.intercept;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.LpReturnStyle;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * 拦截详情页——在返回栈底插入合集H5页面
 *
 */
public class CollectionPageInterceptor implements DetailPageInterceptor {
    private static final String TAG = "CollectionPageInterceptor";

    @NonNull
    private final WebView webView;

    @NonNull
    private final NewsFeedInfo feedInfo;

    public CollectionPageInterceptor(
            @NonNull WebView webView, @NonNull NewsFeedInfo feedInfo) {
        this.webView = webView;
        this.feedInfo = feedInfo;
    }

    @NonNull
    static String appendParameters(String url) {
        String result = UriUtils.insertOrReplaceUriParameter(url,
                "sdkVersion", BuildInfo.getAppVersionCode());
        return UriUtils.insertOrReplaceUriParameter(result, "emuiver", EmuiBuildVersion.getEmuiVersion());
    }

    /**
     * If the web view has no HiSurf extension, this logs an error and skips the action.
     * doIntercept still returns true in that case.
     */
    private static void doWithWebViewExtension(
            @NonNull WebView webView, @NonNull Action1<IHiSurfWebViewExtension> action) {
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            Logger.e(TAG, "insertNavigationEntryAtFront, WebViewExtension == null");
            return;
        }
        Logger.i(TAG, "doWithWebViewExtension insertNavigationEntryAtFront");
        action.call(webViewExtension);
    }

    @NonNull
    private InfoFlowDataForReport getNewsFeedContext() {
        InfoFlowDataForReport infoFlowDataForReport = new InfoFlowDataForReport(this.feedInfo,
            UrlHeadersBuildHelper.getInstance().isNewsFeedV2(feedInfo));
        LpPageConfiguration configuration = LpPageConfiguration
            .parseLpPageConfiguration(feedInfo.getLpPageConfiguration());
        if (configuration != null) {
            String configStr = GsonUtils.instance().toJson(LpPageConfiguration.replaceLpOpenStyle(configuration));
            infoFlowDataForReport.setLpPageConfiguration(configStr);
        }
        return infoFlowDataForReport;
    }

    @Override
    public boolean doIntercept() {
        // Pages opened from favorites keep their normal back history.
        if (feedInfo.isFromFavorite()) {
            Logger.i(TAG, "is from favorite, no need intercept");
            return false;
        }
        LpReturnStyle style = LpPageConfiguration.getLpReturnStyle(feedInfo.getLpPageConfiguration());
        if (style == null){
            return false;
        }
        int showMode = style.getSkeletonType();
        String returnUrl = style.getReturnUrl();
        // Only skeleton type 1 with a non-null, non-empty return URL is intercepted; every other
        // style leaves the page untouched.
        if (showMode != 1 || returnUrl == null || StringUtils.isEmpty(returnUrl)) {
            return false;
        }

        InfoFlowDataForReport infoFlowDataForReport = getNewsFeedContext();
        String url = appendParameters(returnUrl);
        // The URL passed here is the tagged one, so the report entry matches the URL inserted into
        // the history below.
        InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(url, infoFlowDataForReport, false);
        // 在栈底插入返回路径
        doWithWebViewExtension(this.webView, (webViewExtension -> {
            webViewExtension.insertNavigationEntryAtFront(url);
        }));

        Logger.i(TAG, "insert a collection web page node");
        return true;
    }

    @Override
    public boolean needBlock() {
        return true;
    }

    /**
     * Supplies the app version code used for the sdkVersion parameter.
     */
    static final class BuildInfo {
        public static String getAppVersionCode() {
            return BasicConfigServer.getAppVersionCode();
        }
    }
}
