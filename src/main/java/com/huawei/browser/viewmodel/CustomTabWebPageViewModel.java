/*
 * Specializes the web page view model for a custom tab: it picks the title and shortened display
 * URL for the bar, reports user refreshes, decides whether malicious-URL interception applies, and
 * controls the browser bars. The constructor flags fix these choices for the life of the instance.
 * updateTitleAndUrl sends each update down one of two title paths chosen by mCanShowEmuiActionBar,
 * and both paths check the optional caller-set custom title first.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.customtab.CustomTabReporter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlBarUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.webview.UriUtil;

/**
 * CustomTabWebPageViewModel
 *
 */
public class CustomTabWebPageViewModel extends WebPageViewModel {
    private static final String TAG = "CustomTabWebPageViewMod";

    /**
     * When false, updateBrowserControlsState hands straight to the base class, so no custom scroll
     * behaviour applies.
     */
    private boolean mEnableUrlBarHiding;

    /**
     * Null means no explicit choice was passed, so isMaliUrlIntercept falls back to the global
     * preference.
     */
    @Nullable
    private Boolean mIsOpenSafeBrowsing;

    /**
     * Stays null until setCustomTitle runs; after that it is never null, and an empty value means
     * no custom title.
     */
    @Nullable
    private String safeCustomTitle;

    private boolean mCanShowEmuiActionBar;

    /**
     * CustomTabWebPageViewModel
     *
     * @param application             application
     * @param enableUrlBarHiding      enableUrlBarHiding
     * @param isOpenSafebrowsing      isOpenSafebrowsing
     * @param canShowEmuiStyleActionBar canShowEmuiStyleActionBar
     */
    public CustomTabWebPageViewModel(Application application, UiChangeViewModel uiChangeViewModel,
        Boolean enableUrlBarHiding, @Nullable Boolean isOpenSafebrowsing,
        @NonNull Boolean canShowEmuiStyleActionBar) {
        super(application, uiChangeViewModel, false);
        mEnableUrlBarHiding = enableUrlBarHiding;
        mIsOpenSafeBrowsing = isOpenSafebrowsing;
        mCanShowEmuiActionBar = canShowEmuiStyleActionBar;
    }

    /**
     * set custom Title
     *
     * @param customTitle changed title content
     */
    public void setCustomTitle(@Nullable String customTitle) {
        // Turning null into an empty string lets needShowCustomTitle treat "never set" and
        // "cleared" the same way with one emptiness check.
        this.safeCustomTitle = UrlUtils.nullToEmpty(customTitle);
    }

    @Override
    public void reloadByState() {
        Tab tab = currentTab.get();
        // With no current tab there is nothing to reload, so no refresh is reported either.
        if (tab == null) {
            return;
        }
        // A refresh is reported only when the page is not already loading, but the base reload
        // runs in both cases.
        if (!isLoading()) {
            CustomTabReporter.reportRefresh();
        }
        super.reloadByState();
    }

    @Override
    protected boolean isMaliUrlIntercept() {
        Logger.infoLog(TAG, "isMaliUrlIntercept start");
        // An explicit flag wins even when it is false. For example, passing FALSE disables
        // interception even if the global safe-browse preference is on.
        return mIsOpenSafeBrowsing != null
            ? mIsOpenSafeBrowsing : BrowserPreferenceManager.getInstance().isSafeBrowseService();
    }

    @Override
    public void updateTitleAndUrl(@Nullable String pageUrl, @Nullable String pageTitle) {
        if (mCanShowEmuiActionBar) {
            updateTitleAndUrlForEmuiActionBar(pageUrl, pageTitle);
            return;
        }
        updateTitleAndUrlNormally(pageUrl, pageTitle);
    }

    private boolean needShowCustomTitle() {
        // The custom title replaces the page title only on real pages; error and native pages keep
        // their own titles.
        if (TextUtils.isEmpty(safeCustomTitle)) {
            return false;
        }
        Tab tab = currentTab.get();
        return tab != null && !tab.isErrorPage() && !tab.isNativePage();
    }

    /**
     * Sets only the title, not the display URL. The title is blank when the page has no title, the
     * title should be hidden, or the device is offline. A title that is itself a URL is reduced to
     * its host.
     */
    private void updateTitleAndUrlForEmuiActionBar(@Nullable String tabUrl, @Nullable String tabTitle) {
        if (needShowCustomTitle()) {
            title.setValue(safeCustomTitle);
        } else if (TextUtils.isEmpty(tabTitle)
                || UrlUtils.shouldHideTitle(tabTitle)
                || !NetworkUtils.isNetWorkConnected(getApplication())) {
            title.setValue("");
        } else {
            if (UrlUtils.isUrlType(tabTitle)) {
                title.setValue(UriUtil.getHostByURI(tabTitle));
            } else {
                title.setValue(UrlUtils.nullToEmpty(tabTitle));
            }
        }
    }

    /**
     * Title priority is: custom title, then "about:blank" for an empty URL, then the page title,
     * then the raw URL. The display URL is refreshed afterwards in every case.
     */
    private void updateTitleAndUrlNormally(@Nullable String tabUrl, @Nullable String tabTitle) {
        if (needShowCustomTitle()) {
            title.setValue(safeCustomTitle);
        } else if (TextUtils.isEmpty(tabUrl)) {
            title.setValue("about:blank");
        } else if (!TextUtils.isEmpty(tabTitle)) {
            title.setValue(UrlUtils.nullToEmpty(tabTitle));
        } else {
            title.setValue(UrlUtils.nullToEmpty(tabUrl));
        }
        setDisplayUrlValue(tabUrl);
    }

    @Override
    public int getWisdomTipsMarginEnd() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    @Override
    public int getWisdomTipsMarginStart() {
        return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_12_dp);
    }

    @Override
    public int calMaxSearchBarWisdomTipsViewWidth() {
        View wisdomTipsViewWidth = mWisdomTipsViewWidthReference.get();
        if (wisdomTipsViewWidth != null) {
            // Gives the reference view's width minus 4 dp, converted with that view's own context;
            // returns 0 once the weakly held view is gone.
            return wisdomTipsViewWidth.getWidth()
                    - ViewLayoutUtils.dp2px(wisdomTipsViewWidth.getContext(), 4.0F);
        }
        return 0;
    }

    @Nullable
    @Override
    protected String getDownloadTabUrl(@NonNull Tab tab) {
        String backUrl = tab.getLatestUrl();
        // Before the page commits, the latest URL is used if it is set; once the page has
        // committed, or when the latest URL is empty, the tab URL is used.
        return tab.isPageCommitted() || TextUtils.isEmpty(backUrl) ? tab.getUrl() : backUrl;
    }

    @Override
    protected void setDisplayUrlValue(@Nullable String pageUrl) {
        // A host-only URL shows its host, and any other URL shows the first part of
        // splitDisplayUrl. An empty input, a null split or an empty result all display
        // "about:blank".
        String url = "";
        if (TextUtils.isEmpty(pageUrl)) {
            displayUrl.setValue(new SpannableStringBuilder("about:blank"));
            return;
        }
        if (UrlUtils.isHostOnlyUrl(pageUrl)) {
            url = UriUtil.getHostByURI(pageUrl);
        } else {
            Pair<String, String> pair = UrlBarUtils.splitDisplayUrl(pageUrl);
            if (pair != null) {
                url = pair.first;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            displayUrl.setValue(new SpannableStringBuilder(url));
        } else {
            displayUrl.setValue(new SpannableStringBuilder("about:blank"));
        }
    }

    @Override
    protected void updateBrowserControlsState(@NonNull Tab tab, boolean isShowUrlBar) {
        if (!mEnableUrlBarHiding) {
            super.updateBrowserControlsState(tab, isShowUrlBar);
            return;
        }
        // While a tab item is scrolling, both state arguments are 1. Otherwise the first argument
        // is 3, and the second is 1 when the URL bar should show or 3 when it should not.
        if (mIsTabItemScrolling) {
            updateBrowserControlsState(tab, 1, 1);
        } else {
            updateBrowserControlsState(tab, 3, isShowUrlBar ? 1 : 3);
        }
    }
}
