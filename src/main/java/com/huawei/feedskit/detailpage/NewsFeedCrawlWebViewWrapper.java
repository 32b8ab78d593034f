/*
 * Drives a HwbrHisurfWebView that loads one page, blocks all further navigation, and runs a
 * configured query script once the page finishes. The constructor turns CommonJsSdkCfg's JS
 * whitelist into a trust list and registers a webAnalytics plugin whose "FRQ" events are reported
 * through ReportInfo. loadUrl posts the load to the UI thread 2000 ms later and then reports a
 * request event. onPageFinished looks up the script on the disk-IO executor and posts the
 * evaluation back to the UI thread. destroy clears both webView and reportInfo, so delayed loads,
 * script runs and plugin events that arrive afterwards do nothing.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustList;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.commonjssdkcfg.CommonJsSdkCfg;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.EventFrqData;
import com.huawei.feedskit.data.report.model.EventFrqreqData;
import com.huawei.feedskit.plugins.WebAnalyticsPlugin;
import com.huawei.feedskit.relatedquery.RelatedQueryConfig;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import jsbridge.PluginEntry;

/**
 * Crawl web view wrapper; the web view must be destroyed on the UI thread.
 */
public class NewsFeedCrawlWebViewWrapper {
    private static final String TAG = "NewsFeedCrawlWebView";
    /**
     * Delay in milliseconds before the load posted by loadUrl runs.
     */
    private static final long LOAD_URL_DELAY_TIME = 2000L;

    @Nullable
    private HwbrHisurfWebView webView;
    @Nullable
    private ReportInfo reportInfo;

    public NewsFeedCrawlWebViewWrapper(@NonNull Activity activity, @Nullable ReportInfo reportInfo) {
        webView = new HwbrHisurfWebView(activity);
        TrustList trustWebViewList = new TrustList();
        // Each whitelist entry becomes one trust rule built from its key pair's first and second
        // values and its source list.
        CommonJsSdkCfg.instance().getJsWhitelistMap().forEach((schemePair, sourceList) -> {
            trustWebViewList.addTrustedRule(schemePair.first, schemePair.second, sourceList);
        });
        webView.init(activity, getPluginEntries(), trustWebViewList, TAG);
        webView.setWebViewClient(new CrawlWebViewClient());
        this.reportInfo = reportInfo;
    }

    private List<PluginEntry> getPluginEntries() {
        Logger.i(TAG, "getPluginEntries");
        List<PluginEntry> pluginList = new ArrayList<>();
        // Only "FRQ" events are reported, and reportInfo is read when the event arrives, so
        // reports stop once destroy has cleared it.
        WebAnalyticsPlugin plugin = new WebAnalyticsPlugin((event, data) -> {
            if (StringUtils.equals(event, "FRQ")) {
                Optional.ofNullable(reportInfo).ifPresent(item -> item.reportEventFrq(data));
            }
        });
        pluginList.add(new PluginEntry("webAnalytics", plugin));
        return pluginList;
    }

    private class CrawlWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The script lookup runs off the UI thread, and the evaluation is posted back to it;
            // an empty script means nothing is evaluated.
            FeedsKitExecutors.instance().diskIo().submit(() -> {
                String queryJs = RelatedQueryConfig.instance().getQueryJs();
                if (StringUtils.isEmpty(queryJs)) {
                    Logger.i(TAG, "queryJs is empty");
                    return;
                }
                // run query js
                ThreadUtils.postOnUiThread(() -> {
                    Logger.i(TAG, "start evaluateJavascript");
                    // The wrapper's field is read again on the UI thread, so a page that finishes
                    // after destroy is not evaluated on a destroyed view.
                    Optional.ofNullable(NewsFeedCrawlWebViewWrapper.this.webView)
                            .ifPresent(target -> target.evaluateJavascript(queryJs, null));
                });
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // Block every navigation away from the loaded page
            return true;
        }
    }

    @UiThread
    public void destroy() {
        // A repeated destroy call only logs and returns.
        if (webView == null) {
            Logger.e(TAG, "crawlWebView == null");
            return;
        }

        // 停止并销毁爬取页面
        reportInfo = null;
        webView.destroy();
        // Nulling the field makes pending delayed loads and script posts find no view and return.
        webView = null;
    }

    public void loadUrl(@NonNull String url) {
        Logger.i(TAG, "loadUrl");
        // The load runs 2000 ms later on the UI thread; if destroy ran in the meantime, it is
        // skipped and nothing is reported.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            if (webView == null) {
                Logger.e(TAG, "webView == null");
                return;
            }
            webView.loadUrl(url);

            // The request event is reported only after the load is issued, and only while
            // reportInfo is set.
            Optional.ofNullable(reportInfo).ifPresent(ReportInfo::reportEventFrqreq);
        }, LOAD_URL_DELAY_TIME);
    }

    /**
     * Carries the cp, doc and key values, any of which may be null, that both report events send.
     */
    public static class ReportInfo {
        @Nullable
        private String cp;
        @Nullable
        private String doc;
        @Nullable
        private String key;

        public ReportInfo(@Nullable String cp, @Nullable String doc, @Nullable String key) {
            this.cp = cp;
            this.doc = doc;
            this.key = key;
        }

        @Nullable
        public String getCp() {
            return cp;
        }

        @Nullable
        public String getDoc() {
            return doc;
        }

        @Nullable
        public String getKey() {
            return key;
        }

        /**
         * extInfo is the data string delivered with the plugin's "FRQ" event.
         */
        public void reportEventFrq(String extInfo) {
            new EventFrqData(cp, doc, key, extInfo).doReport();
        }

        public void reportEventFrqreq() {
            new EventFrqreqData(cp, doc, key).doReport();
        }
    }

}
