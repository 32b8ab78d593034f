/*
 * Builds one home-page tab view. The constructor inflates a data-bound layout into the given
 * parent at index 0 and binds the three view models to it. It then looks up the URL for the page
 * name, wraps it in a WebTabView, and either preloads or prerenders that view. The tab container
 * gets relative padding from the main view model's left bar width and bottom bar height; two
 * LiveData observers owned by the activity recompute it, and onDestroy removes them again. Show,
 * hide, notifyStart and back handling are forwarded to the hybrid tab and only log an error when
 * no tab could be created, except backFromTab, which still runs the caller's action.
 */
package com.huawei.browser.ui.viewstubs;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.databinding.CommonTabLayoutBinding;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.noveltab.WebTabView;
import com.huawei.feedskit.tab.HybridTab;
import com.huawei.feedskit.tab.HybridTabCallback;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 自定义标签页
 */
public class CommonTabViewStub implements TabView {
    private static final String TAG = "CommonTabViewStub";

    /** 标签页的名称 */
    @Nullable
    protected String pageName;

    /** 标签页的地址 */
    @Nullable
    protected String pageUrl;

    /** 标签页选项卡中，页面的布局*/
    @Nullable
    protected CommonTabLayoutBinding binding;

    /** 标签页选项卡中，页面的布局inflater*/
    @NonNull
    protected LayoutInflater layoutInflater;

    /** 标签页选项卡中，主布局 */
    @NonNull
    protected final ViewGroup parent;

    /** 首页的viewModel */
    @Nullable
    protected final MainViewModel mainViewModel;

    /** UI界面发生变化时监听viewModel */
    @Nullable
    protected final UiChangeViewModel uiChangeViewModel;

    /** 首页标签页的viewModel */
    @Nullable
    protected final TabPageViewModel tabPageViewModel;

    /** Browser的主页面 */
    @NonNull
    protected final BrowserMainActivity activity;

    /** 标签页选项卡中，页面中的Tab */
    @Nullable
    protected HybridTab hybridTab;

    /**
     * Both observers are stored so onDestroy can remove the exact instances it registered; each
     * lambda is a distinct object, so a newly built one would not match.
     */
    @Nullable
    private Observer<Float> bottomBarHeightObserver;

    @Nullable
    private Observer<Integer> leftBarWidthObserver;

    /**
     * constructor
     *
     * @param pageName pageName
     * @param layoutInflater layoutInflater
     * @param parent parent
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     * @param tabPageViewModel tabPageViewModel
     * @param activity activity
     * @param policy policy
     *
     */
    public CommonTabViewStub(@Nullable final String pageName,
            @NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup parent,
            @Nullable final MainViewModel mainViewModel,
            @Nullable final UiChangeViewModel uiChangeViewModel,
            @Nullable final TabPageViewModel tabPageViewModel,
            @NonNull final BrowserMainActivity activity,
            @Nullable final PreloadPolicy policy) {
        this.layoutInflater = layoutInflater;
        this.parent = parent;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.tabPageViewModel = tabPageViewModel;
        this.activity = activity;
        this.pageName = pageName;
        // Inflation runs inside the constructor, so every field it reads is assigned above first;
        // a subclass overriding createTab or createHybridTabCallback runs before its own field
        // initializers have executed.
        inflateTab(policy);
    }

    /**
     * 计算平板左右边距
     *
     * @param context context
     * @return 对应sw的左右边距
     */
    private int getIndentPadding(Context context) {
        // Returns no indentation for a null context or device type 0, so the mode-3 padding in
        // updateTabPadding then reduces to the left bar width alone.
        if (context == null || DeviceUtils.getDeviceType(context) == 0) {
            return 0;
        }

        // The available width in dp is turned into an indentation in dp and converted to pixels,
        // the unit setPaddingRelative expects; the indentation call takes the activity while the
        // other two take the passed context.
        final int viewWidthDp = ColumnContainerWidthHelper.getViewWidthDp(context, true, true);
        final int indentationDp = ColumnContainerUtil.getIndentation(activity, viewWidthDp, 15);
        return ViewUtils.dp2px(context, indentationDp);
    }

    /**
     * 界面View展示
     *
     * @param policy policy
     */
    private void inflateTab(@Nullable final PreloadPolicy policy) {
        // Guards against a second inflation: with a binding already present, the existing view and
        // tab are left untouched.
        if (binding != null) {
            Logger.infoLog(TAG, "TabLayoutBinding is not null, has been inflated");
            return;
        }

        // The label must match the measureEnd call at the end of this method; both include
        // pageName so each tab is timed separately.
        StartupMetrics.getInstance().measureBegin("inflate Tab " + pageName);
        Logger.infoLog(TAG, "inflateTab " + pageName);

        // UI渲染链路跟踪
        Trace.beginSection("inflateTab:" + pageName);
        // Inflated without attaching so it can be inserted explicitly at index 0 below, which
        // makes it the first child drawn and thus beneath the parent's other children.
        binding = CommonTabLayoutBinding.inflate(layoutInflater, parent, false);
        Trace.endSection();

        if (binding == null) {
            Logger.warnLog(TAG, "inflatePage binding is null!");
            return;
        }

        parent.addView(binding.getRoot(), 0);

        binding.setLifecycleOwner(activity);
        binding.setMainViewModel(mainViewModel);
        binding.setTabPageViewModel(tabPageViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.tabContainer.removeAllViews();

        // Padding is set up before createTab, so it is applied even when a page name exists but no
        // tab ends up being created.
        observeTabPadding(binding.tabContainer);
        createTab(binding);

        // hybridTab stays null when the page name is empty or no URL is known for it; the
        // container then remains empty and nothing is loaded.
        if (null != hybridTab) {
            binding.tabContainer.addView(hybridTab.getView());
            // Only an explicit PRELOAD policy preloads; a null policy or any other value
            // prerenders.
            if (PreloadPolicy.PRELOAD == policy) {
                hybridTab.preload();
            } else {
                hybridTab.prerender();
            }
        }

        StartupMetrics.getInstance().measureEnd("inflate Tab " + pageName);
    }

    private void preloadPage() {
        // 页面加载结束时检测是否有需要预加载的页面, 然后预加载
        HomeTabAndChannelPreloadManager.getInstance().onPageLoaded(pageName);
    }

    /**
     * The new value is ignored; updateTabPadding re-reads both bar values from the view model, so
     * a change to either one recomputes all four padding edges.
     */
    private void onBottomBarHeightChanged(FrameLayout tabContainer, int webViewMode,
            Float bottomBarHeight) {
        Logger.infoLog(TAG, "bottomBarHeight change");
        updateTabPadding(tabContainer, webViewMode);
    }

    private void onLeftBarWidthChanged(FrameLayout tabContainer, int webViewMode,
            Integer leftBarWidth) {
        Logger.infoLog(TAG, "leftBarWidth change");
        updateTabPadding(tabContainer, webViewMode);
    }

    /**
     * Without a page name no observers are registered and no padding is set, leaving the
     * container's padding as inflated. The view mode is read once here and captured by both
     * lambdas, so later mode changes are not picked up.
     */
    private void observeTabPadding(FrameLayout tabContainer) {
        if (pageName == null || TextUtils.isEmpty(pageName)) {
            return;
        }

        int webViewMode =
                HomePageTabInfoManager.getInstance().getWebviewMode(pageName);
        // Registered with the activity as owner, so updates arrive only while it is active and
        // LiveData drops the observers when it is destroyed; onDestroy removes them explicitly as
        // well.
        if (mainViewModel != null) {
            bottomBarHeightObserver = f -> onBottomBarHeightChanged(tabContainer, webViewMode, f);
            mainViewModel.bottomBarHeight.observe(activity, bottomBarHeightObserver);
            leftBarWidthObserver = i -> onLeftBarWidthChanged(tabContainer, webViewMode, i);
            mainViewModel.leftBarWidth.observe(activity, leftBarWidthObserver);
        }

        // Applies padding at once rather than waiting for the observers, which fire only once the
        // activity is active and a value has been set.
        updateTabPadding(tabContainer, webViewMode);
    }

    private void updateTabPadding(FrameLayout tabContainer, int webViewMode) {
        // Both default to 0 when the view model is missing or a value has not been set yet.
        int leftBarWidth = 0;
        float bottomBarHeight = 0;

        if (mainViewModel != null) {
            if (mainViewModel.leftBarWidth.getValue() != null) {
                leftBarWidth = mainViewModel.leftBarWidth.getValue();
            }

            if (mainViewModel.bottomBarHeight.getValue() != null) {
                bottomBarHeight = mainViewModel.bottomBarHeight.getValue();
            }
        }

        Logger.infoLog(TAG,
                "setTabWebViewPaddingRelative, tab name: " + pageName + " tab view mode: "
                        + webViewMode + ", leftBarWidth: " + leftBarWidth + ", bottomBarHeight: "
                        + bottomBarHeight);
        // Relative padding follows layout direction. Example with leftBarWidth 80, bottomBarHeight
        // 56.7 and indentPadding 24: mode 1 gives start 80, end 0, bottom 56 since the cast
        // truncates; mode 3 gives start 104, end 24, bottom 56; any other mode clears all padding.
        switch (webViewMode) {
            case 1:
                tabContainer.setPaddingRelative(leftBarWidth, 0, 0, (int) bottomBarHeight);
                break;
            case 3:
                // 需要根据sw计算一下左右的内容边距
                final int indentPadding = getIndentPadding(AppContextHolder.getAppContext());
                Logger.infoLog(TAG,
                        "setTabWebViewPaddingRelative, webView indentPadding: " + indentPadding);
                tabContainer.setPaddingRelative(leftBarWidth + indentPadding, 0, indentPadding,
                        (int) bottomBarHeight);
                break;
            default:
                tabContainer.setPaddingRelative(0, 0, 0, 0);
                break;
        }
    }

    @Override
    @Nullable
    public String getPageName() {
        return pageName;
    }

    @Override
    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    @Nullable
    public View getRootView() {
        // Returns the binding's tab view, not the binding root that was added to the parent.
        if (binding == null) {
            Logger.warnLog(TAG, "binding is null");
            return null;
        }

        return binding.tab;
    }

    @Override
    @Nullable
    public View getTabContainer() {
        if (binding == null) {
            Logger.warnLog(TAG, "binding is null");
            return null;
        }

        return binding.tabContainer;
    }

    /**
     * 创建Tab
     *
     * @param binding binding
     */
    protected void createTab(@NonNull final CommonTabLayoutBinding binding) {
        if (pageName == null || TextUtils.isEmpty(pageName)) {
            return;
        }

        // pageUrl is stored before the check, so getPageUrl reports whatever the manager returned,
        // even an empty value, when no tab is built.
        pageUrl = HomePageTabInfoManager.getInstance().getPageUrl(pageName);
        if (pageUrl == null || StringUtils.isEmpty(pageUrl)) {
            Logger.warnLog(TAG, "PageUrl is empty");
            return;
        }

        // The host list may be null when no service URL is available; preloadPage is handed to the
        // tab as its last constructor argument and is not called from this class.
        hybridTab = new WebTabView(activity, pageName, pageUrl,
                createHybridTabCallback(), BrowserPluginsManager.getInstance().getDefaultPluginEntries(),
                buildHostList(), this::preloadPage);
        if (mainViewModel !=  null) {
            // The LiveData itself is passed, not a snapshot of its current value.
            hybridTab.setBottomBarHeight(mainViewModel.bottomBarHeight);
        }

        if (uiChangeViewModel != null) {
            hybridTab.setStatusBarShow(uiChangeViewModel.isShowStatusBar);
            hybridTab.showLeftNavigationView(uiChangeViewModel.showLeftNavigationView);
        }

        // The status bar flag is true only for the page named novelPage, and it is set only when a
        // tab was created, since the earlier returns skip it.
        binding.setIsShowStatusBar("novelPage".equals(pageName));
    }

    @Override
    public void hideTabView() {
        if (null == hybridTab) {
            Logger.errorLog(TAG, "hide tab but hybridTab is null");
            return;
        }
        Logger.infoLog(TAG, "hideTabView " + pageName);
        hybridTab.hide();
    }

    @Override
    public void showTabView(final String trigger) {
        if (null == hybridTab) {
            Logger.errorLog(TAG, "show tab but hybridTab is null");
            return;
        }
        Logger.infoLog(TAG, "showTabView " + pageName + "," + trigger);
        hybridTab.show(trigger, false);
    }

    @Override
    public void notifyStart(final String trigger) {
        if (null == hybridTab) {
            Logger.errorLog(TAG, "notifyStart but hybridTab is null");
            return;
        }

        hybridTab.notifyTrigger(trigger);
    }

    @Override
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        // Destroys the hybrid tab and detaches both padding observers so the view model no longer
        // calls into this stub; the root view stays in the parent until removeFromParent is
        // called.
        if (hybridTab != null) {
            hybridTab.onDestroy();
        }
        if (mainViewModel != null && bottomBarHeightObserver != null) {
            mainViewModel.bottomBarHeight.removeObserver(bottomBarHeightObserver);
        }
        if (mainViewModel != null && leftBarWidthObserver != null) {
            mainViewModel.leftBarWidth.removeObserver(leftBarWidthObserver);
        }
    }

    @Override
    public void removeFromParent() {
        // Detaches only the root view; the hybrid tab is not destroyed here.
        if (binding != null) {
            parent.removeView(binding.getRoot());
        }
    }

    @Override
    public void backFromTab(@Nullable final Action0 action) {
        Logger.infoLog(TAG, "backFromTab: " + pageName);
        // Without a tab the action still runs, so the caller's back flow can continue.
        if (hybridTab == null) {
            Logger.errorLog(TAG, "hybridTab is null");
            Optional.ofNullable(action).ifPresent(Action0::call);
            return;
        }

        // Back priority: the tab's own web history first; then the page listener, where a true
        // result runs only the action and leaves the tab alone; otherwise the tab handles back
        // with the action. A missing view model or listener maps to false in the Optional chain.
        if (hybridTab.canWebViewGoBack()) {
            Logger.infoLog(TAG, "hybrid tab can go back");
            hybridTab.handleGoBack(action);
            return;
        }

        boolean canGoBack = Optional.ofNullable(mainViewModel).map(MainViewModel::getWebPageListener)
                .map(WebPageListener::canGoBack).orElse(Boolean.FALSE);
        if (canGoBack) {
            Logger.infoLog(TAG, "webpage can go back");
            Optional.ofNullable(action).ifPresent(Action0::call);
            return;
        }

        hybridTab.handleGoBack(action);
    }

    /**
     * 创建HybridTabCallback
     *
     * @return HybridTabCallback
     */
    protected HybridTabCallback createHybridTabCallback() {
        // onJump loads a detail URL built from the feed item into the browser's current tab and
        // does nothing without a view model or current tab; onOpenPersonalizedClick turns
        // personalization back on by clearing its disabled flag.
        final HybridTabCallback tabCallback = new HybridTabCallback() {
            @Override
            public void onJump(@NonNull final NewsFeedInfo newsFeedInfo) {
                if (mainViewModel == null) {
                    Logger.errorLog(TAG, "onJump mainViewModel is null!");
                    return;
                }

                Tab currentTab = mainViewModel.getCurrentTab();
                if (currentTab == null) {
                    Logger.errorLog(TAG, "onJump current tab is null!");
                    return;
                }

                Logger.infoLog(TAG, "onJump: " + newsFeedInfo.getUuid());
                currentTab.loadUrl(UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo));
            }

            @Override
            public void onOpenPersonalizedClick() {
                Logger.infoLog(TAG, "onOpenPersonalizedClick");
                PersonalizedAdManager.getInstance().setPersonalizedDisabled(false);
            }
        };
        return tabCallback;
    }

    @Nullable
    protected List<String> buildHostList() {
        // Returns null when no service URL is set; otherwise it returns a one-element list holding
        // the host that UriUtil extracts from that URL.
        String url = ServiceLocationManager.getInstance().getServiceCodeC();
        if (url == null) {
            Logger.infoLog(TAG, "url is null");
            return null;
        }

        final List<String> hosts = new ArrayList<>();
        hosts.add(UriUtil.getHostByURI(url));

        return hosts;
    }
}
