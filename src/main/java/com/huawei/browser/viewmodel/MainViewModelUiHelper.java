/*
 * Supports the main view model with layout offsets, URL bar actions, search-copy-bar state and
 * clipboard shield checks, writing its results into the owning MainViewModel's observable fields.
 * Margin helpers turn a location bar height plus dimension resources into pixel offsets.
 * updateTipsMarginTop caches the location bar height in a field. getFakeDialogMarginTop (in pad
 * mode) and updatePadControlHeight read that cached value, so they see 0 until updateTipsMarginTop
 * has run with a non-null height delegate. The copy and edit actions also report a usage event
 * whose id and payload depend on whether the service location is in China.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ClipboardShieldConfig;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.EngineInfo;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;

import java.util.List;

import app.search.report.SearchUrlUtils;

/**
 * MainViewModelUiHelper
 *
 */
public class MainViewModelUiHelper {
    private static final String TAG = "MainViewModelUiHelper";

    /**
     * Owning view model; every UI result of this helper is pushed into its fields rather than
     * returned.
     */
    private final MainViewModel mainViewModel;

    /**
     * Cached location bar height in pixels, 0 by default, refreshed only by updateTipsMarginTop.
     */
    private int locationBarHeight;

    public MainViewModelUiHelper(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    /**
     * Picks the pad or phone formula from the unboxed isPadFacade value, so the same bar height
     * can give two different margins.
     */
    private int calcTipsMarginTop(int locationBarHeight) {
        return SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isPadFacade.getValue())
                ? calcPadMarginTop(locationBarHeight)
                : calcPhoneMarginTop(locationBarHeight);
    }

    /**
     * A rule matches only when the text is at least getShieldLength() characters long and contains
     * every string in getShieldCharRule(). For example, a rule of length 10 with ["a", "b"]
     * matches "ab12345678" but not "a123456789". A null text, null rule, or null or empty char
     * list never matches.
     */
    private boolean matchesShieldRule(@Nullable String clipboardText,
        @Nullable ClipboardShieldConfig.ShieldRule rule) {
        if (clipboardText == null || rule == null) {
            return false;
        }

        if (clipboardText.length() < rule.getShieldLength()) {
            return false;
        }

        List<String> shieldCharRules = rule.getShieldCharRule();
        if (shieldCharRules == null || shieldCharRules.isEmpty()) {
            return false;
        }

        for (String shieldChar : shieldCharRules) {
            if (!StringUtils.contain(clipboardText, shieldChar)) {
                return false;
            }
        }

        return true;
    }

    // 计算 Pad下的顶部边距
    public int calcPadMarginTop(int locationBarHeight) {
        // Centres an item of cs_9_dp height in the bar, then adds twice cs_8_dp; integer division
        // truncates. If the bar is 56 px, cs_9_dp is 20 px and cs_8_dp is 8 px, the result is (56
        // - 20) / 2 + 16 = 34.
        return (locationBarHeight - ResUtils.getDimensionPixelSize(mainViewModel.getApplication(),
                R.dimen.cs_9_dp)) / 2
                + ResUtils.getDimensionPixelSize(mainViewModel.getApplication(), R.dimen.cs_8_dp)
                * 2;
    }

    // 计算 Phone下的顶部边距
    public int calcPhoneMarginTop(int locationBarHeight) {
        // Half the bar height plus twice cs_8_dp; with a 56 px bar and cs_8_dp at 8 px this gives
        // 28 + 16 = 44.
        return locationBarHeight / 2
                + ResUtils.getDimensionPixelSize(mainViewModel.getApplication(), R.dimen.cs_8_dp)
                * 2;
    }

    // 复制当前的链接地址
    public void copyCurrentUrlLink() {
        // DotReport
        Logger.info(TAG, "copyCurrentUrlLink");
        // The toast appears only when the save reports success; the event below is reported either
        // way.
        if (ClipboardUtil.saveToClipboard(mainViewModel.getApplication(),
                "COPY_LINK",
                mainViewModel.getCurrentUrlWithNoFilter())) {
            ToastUtils.toastShortMsg(mainViewModel.getApplication(), R.string.copied_to_clipboard);
        }

        boolean isChina = ServiceLocationManager.getInstance().isInChina();
        Logger.info(TAG, "isInChina " + isChina);
        if (isChina) {
            EventReporter.getInstance()
                    .reportEvent(10024, new ReportMetrics.ActionMetrics("copy"));
        } else {
            EventReporter.getInstance().reportEvent(465, null);
        }
    }

    // 编辑当前的URL或者关键字
    public void editCurrentUrlOrKeyWord() {
        Logger.info(TAG, "editCurrentUrlOrKeyWord");
        // Select-all is turned off before the full unfiltered URL is pushed, so the bar shows
        // plain editable text.
        mainViewModel.urlBarSelectAll.setValue(false);
        final String currentUrl = mainViewModel.getCurrentUrlWithNoFilter();

        // 通知设置当前URL
        mainViewModel.currentUrlOrKeyWord.setValue(currentUrl);

        // 光标位置设置到末尾
        if (!TextUtils.isEmpty(currentUrl)) {
            // The selection index is the text length, which places the caret after the last
            // character; for an empty URL the selection is left as it was.
            int currentUrlLength = currentUrl.length();
            Logger.info(TAG, "currentUrlOrKeyWord length is " + currentUrlLength);
            mainViewModel.urlBarSelection.setValue(Integer.valueOf(currentUrlLength));
        }
        boolean isChina = ServiceLocationManager.getInstance().isInChina();
        Logger.info(TAG, "isInChina " + isChina);
        if (isChina) {
            EventReporter.getInstance()
                    .reportEvent(10024, new ReportMetrics.ActionMetrics("edit"));
        } else {
            EventReporter.getInstance().reportEvent(466, null);
        }
    }

    /**
     * 获取底部导航栏的高度
     *
     * @param isPadFacade isPadFacade
     * @param isChromeStyle isChromeStyle
     * @param bottomBarHeight bottomBarHeight
     * @param isShowTabHomePage isShowTabHomePage
     * @return float
     */
    public float getBottomNavBarHeight(
            boolean isPadFacade,
            boolean isChromeStyle,
            float bottomBarHeight,
            boolean isShowTabHomePage) {
        // Order matters: the tab home page case wins over pad or chrome style and returns the
        // caller's bar height unchanged. Pad or chrome style gives 0, and any other case uses the
        // nav_bar_height dimension.
        if (isShowTabHomePage) {
            return bottomBarHeight;
        }
        if (isPadFacade || isChromeStyle) {
            return 0;
        }
        return ResUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.nav_bar_height);
    }

    public int getFakeDialogMarginTop(boolean isCustomColorStatusBarVisible, boolean isPadFacade, boolean isNeedFakeViewShow) {
        // This local shadows the cached field; phone mode uses this resource height, while pad
        // mode uses the cached field.
        int locationBarHeight = ResUtils.getDimensionPixelSize(mainViewModel.getApplication(), R.dimen.control_container_height);
        float searchBarOffsetY = 0;
        // Without a web page listener the search bar offset counts as 0.
        if (mainViewModel.getWebPageListener() == null) {
            searchBarOffsetY = 0;
        } else {
            searchBarOffsetY = mainViewModel.getWebPageListener().getSearchBarOffsetYValue();
        }
        if (CastScreenUtil.isCastScreen()) {
            // In cast-screen mode the pad flag and status bar are ignored: the result is the
            // resource height plus 2 dp plus the offset.
            return locationBarHeight + DensityUtil.dpToPx(2.0f) + (int) searchBarOffsetY;
        }
        int marginTop = isPadFacade ? this.locationBarHeight : locationBarHeight;
        int statusBarHeight = isCustomColorStatusBarVisible ?
                (int) StatusBarUtil.getStatusBarSize() : 0;
        Logger.info(
                TAG,
                "getFakeDialogMarginTop isPadFacade:"
                        + isPadFacade
                        + ", isShowStatusBar:"
                        + isCustomColorStatusBarVisible
                        + ", searchBarOffsetY:"
                        + searchBarOffsetY);

        // The float offset is truncated toward zero. For example, a margin of 56, a status bar of
        // 24 and an offset of -10.5 give 56 + 24 - 10 = 70.
        return marginTop + statusBarHeight + (int) searchBarOffsetY;
    }

    // 初始化SearchCopyBar
    public void initSearchCopyBar(boolean isEnable) {
        // Each failed check hides the bar and returns, so the URL and title fields are only
        // refreshed when the bar is shown.
        Logger.info(TAG, "initSearchCopyBar, isShow: " + isEnable);
        // 判断开关是否开启
        if (!isEnable) {
            mainViewModel.isShowSearchCopyBar.setValue(false);
            return;
        }

        // 判断当前网页是否有效
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.warn(TAG, "current tab is null");
            mainViewModel.isShowSearchCopyBar.setValue(false);
            return;
        }

        String currentUrl = tab.getLatestUrl();

        if (TextUtils.isEmpty(currentUrl)) {
            Logger.info(TAG, "isEmpty");
            mainViewModel.isShowSearchCopyBar.setValue(false);
            return;
        }

        // 判断当前网页是否不是华为首页
        if (UrlUtils.isHwHomepageUrl(currentUrl)) {
            Logger.info(TAG, "isHwHome");
            mainViewModel.isShowSearchCopyBar.setValue(false);
            return;
        }

        // 判断当前网页不是搜索引擎
        EngineInfo engineInfo = SearchPageIdentifier.getInstance()
                .queryEngineInfo(currentUrl);

        // 判断自定义引擎
        String customEngineKeyword = SearchUrlUtils.getKeywordFromCustomEngine(currentUrl,
                SearchEngineManager.getCustomEngineFromSp());

        // A page recognised as a search engine result, or one that yields a keyword for the stored
        // custom engine, hides the bar.
        if (engineInfo.isSearchEngine()
                || !TextUtils.isEmpty(customEngineKeyword)) {
            Logger.info(TAG, "is engine page");
            mainViewModel.isShowSearchCopyBar.setValue(false);
            return;
        }

        mainViewModel.searchCopyBarUrl.setValue(UrlUtils.stripProtocolHeader(currentUrl));
        updateSearchCopyBarTitle(currentUrl);
        // The visibility flag is set last, after the URL and title fields are filled.
        mainViewModel.isShowSearchCopyBar.setValue(true);
    }

    /**
     * 屏蔽规则检查
     *
     * @param shieldRules 屏蔽规则
     * @param textContent 文本内容
     * @return 命中规则返回true 否则返回false
     */
    public boolean isContentShielded(@Nullable List<ClipboardShieldConfig.ShieldRule> shieldRules,
            @Nullable String textContent) {
        // A null list never shields. The loop returns on the first matching rule, and null rules
        // are passed to matchesShieldRule, which never matches them.
        if (shieldRules == null) {
            return false;
        }
        for (ClipboardShieldConfig.ShieldRule rule : shieldRules) {
            if (matchesShieldRule(textContent, rule)) {
                return true;
            }
        }
        return false;
    }

    public int updateTipsMarginTop(@NonNull Tab switchTab, int locationBarHeight) {
        // When no delegate is present, the previously cached height is kept. The tips margin and
        // the return value both come from the cached field, not from the locationBarHeight
        // argument.
        if (mainViewModel.getLocationBarHeightDelegate() != null) {
            this.locationBarHeight = mainViewModel.getLocationBarHeightDelegate().getHeight();
        }
        mainViewModel.tipsMarginTop.setValue(calcTipsMarginTop(this.locationBarHeight));
        return this.locationBarHeight;
    }

    public void resetSearchPageUrlBar() {
        // Clears the bar text before requesting focus, so the search page opens with an empty
        // field.
        mainViewModel.currentUrlOrKeyWord.setValue(null);
        mainViewModel.searchPageUrlBarFocusEvent.setValue(true);
    }

    public void updatePadControlHeight() {
        Logger.info(TAG, "updatePadControlHeight " + locationBarHeight);
        // Pushes the cached height to the web view extension of every tab, skipping null tabs and
        // tabs without an extension.
        for (Tab tab : mainViewModel.getTabManager().getAllTabs()) {
            if (tab == null) {
                continue;
            }
            IHiSurfWebViewExtension iHiSurfWebViewExtension =
                    tab.getWebViewWrapper().getHiSurfWebViewExtension();
            if (iHiSurfWebViewExtension == null) {
                continue;
            }
            iHiSurfWebViewExtension.updateBrowserControlsHeight(locationBarHeight, false);
        }
    }

    void updateSearchCopyBarTitle(@Nullable String currentUrl) {
        Logger.info(TAG, "updateSearchCopyBarTitle");
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.info(TAG, "currentTab is null");
            return;
        }
        // The tab title is preferred, and the URL is used only when the title is empty. Both have
        // their protocol header stripped. When there is no current tab, the title field keeps its
        // old value.
        String title = mainViewModel.getTabTitle(tab);
        if (TextUtils.isEmpty(title)) {
            Logger.info(TAG, "title is empty");
            mainViewModel.searchCopyBarTitle.setValue(UrlUtils.stripProtocolHeader(currentUrl));
        } else {
            mainViewModel.searchCopyBarTitle.setValue(UrlUtils.stripProtocolHeader(title));
        }
    }
}
