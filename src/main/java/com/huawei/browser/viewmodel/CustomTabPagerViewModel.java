/*
 * Owns the web view pager that shows the news feed of a custom tab. initCustomTabPager builds the
 * controller from the provider's start URL and wires its load callback to reportCctNewsFeed. After
 * that, checkAndGoBack and setPagerPaused forward to the controller. The controller is null before
 * a successful init and after onDestroy, and while it is null those methods log and either return
 * false or do nothing. onDestroy must run on the UI thread.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.customtab.newsfeeds.NewsFeedsCustomTabDataProvider;
import com.huawei.browser.customtab.report.CctNewsfeedReport;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.litefeedskit.widget.viewpager.CustomTabCustomViewPager;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerConfig;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerController;
import com.huawei.litefeedskit.widget.viewpager.WebViewPagerControllerImpl;

/**
 * pager ViewModel
 */
public class CustomTabPagerViewModel extends AndroidViewModel {
    private static final String TAG = "CustomTabPagerViewModel";
    @Nullable
    private WebViewPagerController webViewPagerController;
    /**
     * 是否进入全屏
     */
    @NonNull
    public final MutableLiveData<Boolean> isInFullScreen = new MutableLiveData<>();
    /**
     * webview 底部间距
     */
    public MutableLiveData<Float> webViewBottomMargin = new MutableLiveData<>();

    @NonNull
    private final NewsFeedsCustomTabDataProvider dataProvider;
    @Nullable
    private String cctInfoKey;

    public CustomTabPagerViewModel(
            @NonNull Application application,
            @NonNull NewsFeedsCustomTabDataProvider dataProvider,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable String cctInfoKey) {
        super(application);
        this.dataProvider = dataProvider;
        this.cctInfoKey = cctInfoKey;
        // Full screen starts off; webViewBottomMargin keeps no value until an observer's owner
        // sets one.
        isInFullScreen.setValue(false);
    }

    /**
     * 初始化CCT pager
     *
     * @param activity activity
     * @param pager    ViewPager
     * @param params   pager参数
     * @param action   点击返回的回调
     */
    public void initCustomTabPager(
            @NonNull Activity activity,
            @Nullable CustomTabCustomViewPager pager,
            @NonNull WebViewPagerConfig params,
            @Nullable Action0 action) {
        // Without a pager or a non-empty start URL, init stops early and the controller stays
        // null, so the later calls become no-ops.
        if (pager == null) {
            Logger.warnLog(TAG, "viewPager is null when init initCustomTabPager");
            return;
        }
        String targetUrl = dataProvider.getStartUrl();
        if (StringUtils.isEmpty(targetUrl)) {
            Logger.warnLog(TAG, "targetUrl is null when init initCustomTabPager");
            return;
        }
        // The controller's callback delivers a pair: its first value is passed as isPWA and its
        // second as the loading type for the report.
        webViewPagerController =
                new WebViewPagerControllerImpl(
                        pager,
                        params,
                        cctInfoKey,
                        action,
                        booleanStringPair ->
                                reportCctNewsFeed(booleanStringPair.first, booleanStringPair.second));
        // The start URL is loaded only after the controller is stored, so back and pause calls
        // made from then on reach it.
        webViewPagerController.init(activity, targetUrl);
    }

    /**
     * WebViewPager返回栈处理
     *
     * @return 是否已经消费完
     */
    public boolean checkAndGoBack() {
        // Before init, or after destroy, back is reported as not consumed, which leaves the caller
        // to handle it.
        if (webViewPagerController == null) {
            Logger.infoLog(TAG, "webViewPagerController is null when checkAndGoBack");
            return false;
        }
        return webViewPagerController.goBack();
    }

    /**
     * 暂停pager
     *
     * @param isPause 是否暂停
     */
    public void setPagerPaused(boolean isPause) {
        if (webViewPagerController == null) {
            Logger.infoLog(TAG, "webViewPagerController is null when setPagerPaused");
            return;
        }
        webViewPagerController.setPagerPaused(isPause);
    }

    /**
     * @return 获取WebViewPagerController
     */
    @Nullable
    public WebViewPagerController getWebViewPagerController() {
        return webViewPagerController;
    }

    private void reportCctNewsFeed(boolean isPWA, String loadingType) {
        Logger.infoLog(TAG, "do report, cct newsfeed");
        // Each report takes the trace, context and return context from the provider at the moment
        // the callback fires.
        CctNewsfeedReport cctReport =
                new CctNewsfeedReport(
                        dataProvider.getTrace(),
                        dataProvider.getContext(),
                        dataProvider.getReturnContext(),
                        isPWA,
                        loadingType);
        cctReport.doReport();
    }

    @UiThread
    public void onDestroy() {
        //主动销毁相关资源
        if (webViewPagerController != null) {
            // The controller is cleared after it is destroyed, so later calls hit the null guards
            // and a second onDestroy does nothing.
            webViewPagerController.destroy();
            webViewPagerController = null;
        }
    }
}
