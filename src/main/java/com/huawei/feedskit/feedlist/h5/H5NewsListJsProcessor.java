/*
 * Carries out actions requested by the H5 news list page: loading-view and error-page control,
 * sharing, ad and complaint pages, personalized recommendation and full-screen third-party pages.
 * Loading work goes to LoadingViewManager, error-page work to ErrorPageViewModel, and sharing to
 * the callback given at construction. Page-opening methods build or register a NewsFeedInfo,
 * storing ad data in the ad instance of NewsFeedInfoManager where needed, and hand it to the
 * NewsFeedCallback. That callback is set later through setNewsFeedCallback and may be null, in
 * which case each method either returns early or skips only the final hand-off.
 */
package com.huawei.feedskit.feedlist.h5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.loading.LoadingViewManager;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.feedlist.H5NewsListLayout;
import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 *
 * JS调用处理
 */
public class H5NewsListJsProcessor {
    private static final String TAG = "H5NewsListJsProcessor";

    @NonNull
    private final LoadingViewManager mLoadingViewManager;

    @NonNull
    private final Action1<String> mShareCallback;

    /**
     * Null until setNewsFeedCallback is called; each method that uses it checks for null first.
     */
    @Nullable
    private NewsFeedCallback mNewsFeedCallback;

    @NonNull
    private final ErrorPageViewModel mErrorPageViewModel;

    /**
     * Read only by showAdComplaint, which acts on it only when it is an H5NewsListLayout.
     */
    private View mParent;

    public H5NewsListJsProcessor(@NonNull LoadingViewManager loadingViewManager,
        @NonNull ErrorPageViewModel errorPageViewModel, View parent, @NonNull Action1<String> callBack) {
        this.mLoadingViewManager = loadingViewManager;
        this.mErrorPageViewModel = errorPageViewModel;
        this.mParent = parent;
        this.mShareCallback = callBack;
    }

    /**
     * Builds the info for an ad reason page: caller type 4 and an ad info of type 0, with the
     * statement url used as both the page url and the ad url.
     */
    private NewsFeedInfo genNewsFeedInfo(@Nullable String statementUrl) {
        Logger.i(TAG, "enter genNewsFeedInfo");
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(statementUrl);
        newsFeedInfo.setCallerType(4);
        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        newsFeedInfo.setAdInfo(adInfo);
        adInfo.setType(0);
        adInfo.setAdUrl(statementUrl);
        return newsFeedInfo;
    }

    /**
     * 开启个性化推荐
     */
    public void enablePersonalized() {
        if (mNewsFeedCallback == null) {
            Logger.i(TAG, "mNewsFeedCallback is null");
            return;
        }
        mNewsFeedCallback.onOpenPersonalizedClick();
    }

    /**
     * 处理广告加载
     *
     * @param adData a {@link NewsFeedV2AdData}
     */
    public void handleLoadAd(@NonNull NewsFeedV2AdData adData) {
        // The ad data is registered under its uuid even when no callback is set; only the click
        // hand-off is skipped in that case.
        NewsFeedInfoManager.adInstance().add(adData, adData.getUuid());
        if (mNewsFeedCallback != null) {
            mNewsFeedCallback.onNewsClick(adData.newsFeedInfo);
        }
    }

    /**
     * 隐藏错误页面。
     */
    public void hideErrorPage() {
        // Hides the page only when the view model reports the error page as removable; otherwise
        // the call does nothing.
        if (this.mErrorPageViewModel.isRemoveErrorPage()) {
            mErrorPageViewModel.hide();
        }
    }

    /**
     * 隐藏加载界面
     *
     * @param needDelay boolean
     *
     * @param checkJs boolean
     */
    public void hideLoadingView(boolean needDelay, boolean checkJs) {
        mLoadingViewManager.hideLoadingView(needDelay, checkJs);
    }

    /**
     * 打开 C 侧沉浸式第三方页面
     *
     * @param skeletonType Int 骨架屏类型
     * @param url          String 链接
     * @param pageInfo     ThirdPageInfo 第三方页面信息
     * @param returnMode   Int 返回模式
     */
    public void openThirdFullScreenPage(int skeletonType, @Nullable String url,
        @Nullable ThirdPageInfo pageInfo, int returnMode) {
        // Copied to a local so the lambda posted to the UI thread uses the callback that was
        // checked, even if setNewsFeedCallback changes the field before the lambda runs.
        NewsFeedCallback newsFeedCallback = mNewsFeedCallback;
        if (newsFeedCallback == null) {
            Logger.i(TAG, "openThirdFullScreenPage: mNewsFeedCallback is null");
            return;
        }
        if (StringUtils.isEmpty(url)) {
            Logger.w(TAG, "openThirdFullScreenPage: url is empty");
            return;
        }
        // A fresh uuid keys the info, and the skeleton type travels as a JSON-serialized
        // LpPageConfiguration stored as a string; a null pageInfo leaves the doc id null.
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(url);
        newsFeedInfo.setUuid(StringUtils.generateUUID());
        newsFeedInfo.setDocId(pageInfo == null ? null : pageInfo.getId());
        newsFeedInfo.setLpPageConfiguration(
            GsonUtils.instance().toJson(new LpPageConfiguration(skeletonType)));
        newsFeedInfo.setPageType(PageTypeManager.DetailPageType.FULL_SCREEN_THIRD_PAGE.getPageType());
        newsFeedInfo.setReturnMode(returnMode);
        NewsDetailViewHelper.addDataForReport(newsFeedInfo, false);
        // Storing and dispatching both run on the UI thread, and storing comes first, so the info
        // is already registered under its uuid when onNewsClick runs.
        ThreadUtils.runOnUiThread(() -> {
            NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
            newsFeedCallback.onNewsClick(newsFeedInfo);
        });
    }

    /**
     * 移除隐藏加载界面
     */
    public void removeHideLoadingViewTask() {
        mLoadingViewManager.removeCallBack();
    }

    /**
     * 设置是否由JS隐藏加载界面
     *
     * @param isHideLoadingViewByJs boolean
     */
    public void setIsHideLoadingViewByJs(boolean isHideLoadingViewByJs) {
        mLoadingViewManager.setHideLoadingViewByJs(isHideLoadingViewByJs);
    }

    public void setNewsFeedCallback(@Nullable NewsFeedCallback newsFeedCallback) {
        this.mNewsFeedCallback = newsFeedCallback;
    }

    /**
     * 执行分享
     *
     * @param infoFlowDoc String 分享数据
     */
    public void share(String infoFlowDoc) {
        mShareCallback.call(infoFlowDoc);
    }

    /**
     * Passes false to the layout's setRefreshNewsFeedFlagIfOnResume before running the complaint
     * action; the action runs whether or not the parent is such a layout.
     */
    public void showAdComplaint(@NonNull Action0 actionComplaint) {
        if (mParent != null && mParent instanceof H5NewsListLayout) {
            ((H5NewsListLayout) mParent).setRefreshNewsFeedFlagIfOnResume(false);
        }
        actionComplaint.call();
    }

    /**
     * 显示广告投诉页面
     *
     * @param statementUrl 投诉 url
     */
    public void showAdReasonPage(String statementUrl) {
        if (mNewsFeedCallback == null) {
            Logger.i(TAG, "mNewsFeedCallback is null");
            return;
        }
        NewsFeedInfo newsFeedInfo = genNewsFeedInfo(statementUrl);
        mNewsFeedCallback.onNewsClick(newsFeedInfo);
    }

    public void startAdDetailView(@NonNull NewsFeedInfo newsFeedInfo, @NonNull AdDownloadInfo adDownloadInfo) {
        // Wraps the info and download data with fixed defaults (false, two nulls, 0 and an empty
        // string), then follows the same register-then-click path as handleLoadAd.
        NewsFeedV2AdData adData =
            new NewsFeedV2AdData(newsFeedInfo, adDownloadInfo, false, null, null, 0, "");
        NewsFeedInfoManager.adInstance().add(adData, adData.getUuid());
        if (mNewsFeedCallback != null) {
            mNewsFeedCallback.onNewsClick(adData.newsFeedInfo);
        }
    }
}
