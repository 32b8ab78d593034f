/*
 * Hosts a hybrid web view together with its loading and error pages and exposes them through
 * HybridDelegate. The constructor reads the styled attributes, requires the context's activity to
 * be a LifecycleOwner, inflates the binding, creates the loading/error view model, wires LiveData
 * observers and builds a HybridWebContent, which owns the web view; most delegate calls simply
 * forward to that content object. The view model and the content talk through these observers: its
 * stopLoading and reload events call into webContent, and its error and loading flags are reported
 * to an optional LayoutChangeCallback. A network-change handler is registered in the constructor
 * and removed only by releaseWebView, which onDetachedFromWindow calls unless
 * keepStateWhenDetached is set.
 */
package com.huawei.feedskit.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.jsbridge.HwbrHisurfWebView;
import com.huawei.browser.jsbridge.TrustListChecker;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.webview.BR;
import com.huawei.feedskit.webview.ExtHwbrHisurfWebView;
import com.huawei.feedskit.webview.R;
import com.huawei.feedskit.webview.databinding.HybridLayoutBinding;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jsbridge.PluginEntry;

/**
 * H5PageLayout
 *
 */
public class HybridLayout extends FrameLayout implements HybridDelegate {
    /**
     * Class-wide log tag, used by the static binding adapters, which have no instance tag to hand.
     */
    private static final String TAG = "H5PageLayout";

    /**
     * Per-instance tag from the Feedskit_HybridLayout_tag attribute, null when the attribute is
     * absent; it is handed to the view model, the web content builder and the console client.
     */
    private final String tag;

    /**
     * When true, detaching from the window skips observer removal and web view release, so the
     * owner must call releaseWebView itself, which also drops the network handler.
     */
    private final boolean keepStateWhenDetached;

    private final HybridLayoutBinding binding;

    @NonNull
    private final Activity mActivity;

    @NonNull
    private final HybridWebContent webContent;

    /**
     * Built during field initialization, before the constructor body runs, with the configured
     * maximum load wait; the same instance goes to webContent and receives tasks from
     * addWebLoadTimeoutTask.
     */
    @NonNull
    private final HybridWebViewTimeoutHandler timeoutHandler =
        new HybridWebViewTimeoutHandler(FeedsKitConfigManager.getInstance().getMaxLoadWaitTimeout());

    /**
     * Null until setLayoutChangeCallback is called; the observers check it on every change, so
     * changes before it is set are not reported.
     */
    @Nullable
    private LayoutChangeCallback layoutChangeCallback;

    @NonNull
    private final LoadingAndErrorPageViewModel mErrorPageViewModel;

    /**
     * Kept free of duplicates by addFocusChangeListener and walked on every window focus change.
     */
    @NonNull
    private final List<TabPageFocusChangeListener> mPageFocusListeners = new ArrayList<>();

    @NonNull
    private final HwProgressBar mRefreshProgressBar;

    /**
     * Non-null exactly while registered with the dispatcher; register and unregister both test it,
     * so repeating either call has no further effect.
     */
    @Nullable
    private Dispatcher.Handler networkChangeHandler;

    public HybridLayout(@NonNull Context context) {
        this(context, null);
    }

    public HybridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Each shorter constructor ends here, passing a fixed usage scenario of 4 on to the web
        // content builder.
        this(context, attrs, defStyleAttr, defStyleRes, 4);
    }

    public HybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, int webviewUsageScenario) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The attributes are read and the TypedArray recycled first, because tag is needed below
        // by the view model and the content builder.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_HybridLayout);
        tag = a.getString(R.styleable.Feedskit_HybridLayout_tag);
        keepStateWhenDetached = a.getBoolean(R.styleable.Feedskit_HybridLayout_keepStateWhenDetached, false);
        a.recycle();

        Activity activity = ActivityUtils.getActivity(context);
        // The activity is later used as the binding's lifecycle owner and for every observer, so
        // any other context fails construction with IllegalArgumentException.
        if (!(activity instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("context cannot be cast to activity or the activity is not LifecycleOwner");
        }

        mActivity = activity;

        // Inflated and attached to this layout, so the web container and loading views become
        // children of it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hybrid_layout, this, true);
        binding.setLifecycleOwner((LifecycleOwner) mActivity);

        // Created before addObservers and before the content builder, both of which use it.
        mErrorPageViewModel = new LoadingAndErrorPageViewModel(mActivity.getApplication(), this.tag);
        binding.setLoadingAndErrorPageViewModel(mErrorPageViewModel);
        addObservers((LifecycleOwner) mActivity);
        mRefreshProgressBar = binding.hybridLayoutLoading.loadingProgressBar;

        final GestureDetectContainer webViewContainer = binding.webViewContainer;
        // The content shares this layout's activity, view model and timeout handler, so load
        // timeouts and error states it reports reach the same view model the pages observe.
        webContent = new HybridWebContent.Builder(webViewContainer, mActivity, mErrorPageViewModel, timeoutHandler)
                .setTag(tag).setWebviewUsageScenario(webviewUsageScenario).build();
        // Registered for the layout's lifetime; only releaseWebView removes it.
        registerNetworkChangeListener();
    }

    /**
     * Replaces the default loading page with a caller layout: the old loading root is detached
     * from its parent and the new layout is inflated into the loading container; unlike the
     * adapter below, no view model variable is set on it.
     */
    @BindingAdapter("loadingPageLayoutId")
    public static void setLoadingPageLayoutId(HybridLayout hybridLayout, int layoutId) {
        Logger.i(TAG, "setLoadingPageLayoutId");
        HybridLayoutBinding binding = hybridLayout.binding;
        if (binding == null) {
            return;
        }
        ViewUtils.removeViewFromParent(binding.hybridLayoutLoading.getRoot());
        ViewDataBinding newBinding = DataBindingUtil.inflate(LayoutInflater.from(hybridLayout.getContext()), layoutId, hybridLayout.binding.hybridLayoutLoadingContainer, true);
        newBinding.setLifecycleOwner((LifecycleOwner) hybridLayout.mActivity);
    }

    /**
     * Same replacement as above, but the new binding gets BR.viewModel set to this layout's view
     * model so the custom loading page can bind to the loading state.
     */
    @BindingAdapter("loadingPageLayoutIdAndBindViewModel")
    public static void setLoadingLayoutIdAndBindViewModel(HybridLayout hybridLayout, int layoutId) {
        Logger.i(TAG, "setLoadingPageLayoutId");
        HybridLayoutBinding binding = hybridLayout.binding;
        if (binding == null) {
            return;
        }
        ViewUtils.removeViewFromParent(binding.hybridLayoutLoading.getRoot());
        final ViewDataBinding newBinding = DataBindingUtil.inflate(LayoutInflater.from(hybridLayout.getContext()), layoutId, hybridLayout.binding.hybridLayoutLoadingContainer, true);
        newBinding.setVariable(BR.viewModel, hybridLayout.mErrorPageViewModel);
        newBinding.setLifecycleOwner((LifecycleOwner) hybridLayout.mActivity);
    }

    @BindingAdapter("loadingAndErrorPageBgColor")
    public static void setLoadingAndErrorPageBgColor(HybridLayout hybridLayout, Integer color) {
        Logger.i(TAG, "setLoadingAndErrorPageBgColor");
        hybridLayout.mErrorPageViewModel.setLoadingAndErrorPageBgColor(color);
    }

    @BindingAdapter("errorPagePaddingTop")
    public static void setErrorPagePaddingTop(HybridLayout hybridLayout, @NonNull Float topHeight) {
        Logger.i(TAG, "setBottomBarHeight");
        hybridLayout.mErrorPageViewModel.setPaddingTopHeight(SafeUnbox.unbox(topHeight));
    }

    @BindingAdapter("bottomBarHeight")
    public static void setBottomBarHeight(HybridLayout hybridLayout, @NonNull Float aFloat) {
        Logger.i(TAG, "setBottomBarHeight");
        hybridLayout.mErrorPageViewModel.setBottomBarHeight(SafeUnbox.unbox(aFloat));
    }

    @BindingAdapter("canNestedScroll")
    public static void setNestedScrollingEnabled(HybridLayout hybridLayout, @NonNull Boolean canNestedScroll) {
        Logger.i(TAG, "setNestedScrollingEnabled: " + canNestedScroll);
        hybridLayout.mErrorPageViewModel.setNestedScrollingEnabled(canNestedScroll);
    }

    /**
     * With requireAll false, any attribute not given arrives as null. The error page goes dark if
     * showDarkStyle or isErrorPageDarkMode is true; the progress bar follows showDarkStyle alone;
     * the web view goes dark only when webviewFollowDarkMode is true and either showDarkStyle or
     * the system dark mode holds. Example: showDarkStyle false, follow true, system dark gives a
     * dark web view but a light error page.
     */
    @BindingAdapter(value = {"showDarkStyle", "webviewFollowDarkMode", "isErrorPageDarkMode"}, requireAll = false)
    public static void setDarkStyle(HybridLayout hybridLayout, @Nullable Boolean isDarkMode, @Nullable Boolean webviewFollowDarkMode,
             @Nullable Boolean isErrorPageDarkMode) {
        boolean showDarkStyle = SafeUnbox.unbox(isDarkMode);
        Logger.i(TAG, "setDarkStyle = " + showDarkStyle + " isErrorPageDarkMode: " + isErrorPageDarkMode);
        boolean isMode = showDarkStyle || SafeUnbox.unbox(isErrorPageDarkMode);
        hybridLayout.mErrorPageViewModel.setNightMode(isMode);
        hybridLayout.updateRefreshProgressBarColor(showDarkStyle);
        boolean mode = SafeUnbox.unbox(webviewFollowDarkMode) ? (showDarkStyle || DarkModeManager.isSystemDarkMode()) : false;
        hybridLayout.webContent.setWebViewShowDarkMode(mode);
    }

    @BindingAdapter("supportFoldScreenIndentation")
    public static void setSupportFoldScreenIndentation(HybridLayout hybridLayout, @Nullable Boolean supportFoldScreenIndentation) {
        Logger.i(TAG, "setSupportFoldScreenIndentation");
        hybridLayout.mErrorPageViewModel.setSupportFoldScreenIndentation(supportFoldScreenIndentation);
    }

    @BindingAdapter("disableLoadingPage")
    public static void setDisableLoadingPage(HybridLayout hybridLayout, @Nullable Boolean disableLoadingPage) {
        Logger.i(TAG, "setDisableLoadingPage: " + disableLoadingPage);
        hybridLayout.mErrorPageViewModel.setDisableLoadingPage(disableLoadingPage);
    }

    protected @NonNull Activity getActivity() {
        return mActivity;
    }

    /**
     * 获取 供外部添加view 的ViewGroup
     */
    public ViewGroup getWebContainer() {
        return binding.webViewContainer;
    }

    /**
     * 注意这个方法要尽量少点使用，HybridWebView是封装好的
     */
    @NonNull
    protected HybridWebContent getWebContent() {
        return webContent;
    }

    /**
     * Each step may come up empty, so having no web view yet, or no plugin for the service, yields
     * an empty Optional.
     */
    @NonNull
    public Optional<HwbrPlugin> getPluginByService(@NonNull String service) {
        return Optional.ofNullable(getWebView())
                .map(HwbrHisurfWebView::getPluginManager)
                .map(pluginManager -> pluginManager.getPlugin(service));
    }

    @Override
    @Nullable
    public HybridWebView getWebView() {
        return webContent.getWebView();
    }

    public void addWebView(@NonNull HybridWebView webView) {
        webContent.addWebView(webView);
    }

    /**
     * 初始化WebView，在使用前调用
     * @return 调用方保证非null
     */
    @NonNull
    @Override
    public HybridWebView initWebView(@Nullable final List<PluginEntry> pluginEntries, @Nullable TrustListChecker whiteListChecker,
                                     @Nullable final WebViewClient webViewClient) {
        Logger.i(TAG, "initWebView");

        // Once a web view exists it is returned as is, and the plugin entries, checker and client
        // passed to this call are ignored.
        HybridWebView hybridWebView = getWebView();
        if (hybridWebView != null) {
            return hybridWebView;
        }

        // These settings must be on the content before webContent.initWebView creates the view.
        webContent.setPluginEntries(pluginEntries);
        webContent.setWhiteListChecker(whiteListChecker);
        webContent.setWebOverrideClient(webViewClient);

        return webContent.initWebView();
    }

    @UiThread
    @Override
    public void loadUrl(String url, @Nullable Map<String, String> headers) {
        Logger.i(TAG, "loadUrl");

        // Cleared before the load starts so isPageFinished reports false for the new URL.
        mErrorPageViewModel.setIsPageFinished(false);
        webContent.setRequestHeader(headers);
        webContent.loadUrl(url);
    }

    @Override
    public void preload(String url, Map<String, String> headers) {
        Logger.i(TAG, "preload");

        webContent.preload(url, headers);
    }

    @UiThread
    @Override
    public void reload() {
        Logger.i(TAG, "reload");

        // Goes through the view model rather than webContent; webContent.reload runs from the
        // observer on the view model's reload event in addObservers.
        mErrorPageViewModel.reload();
    }

    public void registerWebEvent(@NonNull HybridWebViewEvent event) {
        webContent.registerWebEvent(event);
    }

    @Override
    public void removeWebView() {
        webContent.removeWebView();
    }

    @Override
    public void releaseWebView() {
        Logger.i(TAG, "releaseWebView");

        // The network handler is dropped here as well, so a layout kept alive across detach keeps
        // listening until this is called.
        webContent.releaseWebView();
        unregisterNetworkChangeListener();
    }

    @UiThread
    @Override
    public void showLoadingPage() {
        Logger.i(TAG, "showLoadingPage");

        mErrorPageViewModel.showLoadingPage();
    }

    public void setEnableWebViewCache(boolean enable) {
        Logger.i(TAG, "setEnableWebViewCache enabled: " + enable);
        webContent.setEnableWebViewCache(enable);
    }

    public void setEnableSyncDrawWhenTileResourceReleased(boolean enable) {
        Logger.i(TAG, "setEnableWebViewCache enabled: " + enable);
        webContent.setEnableSyncDrawWhenTileResourceReleased(enable);
    }

    public void setTagForWebView(String tag) {
        webContent.setTagForWebView(tag);
    }

    public void setLoadingTimeOutMs(int timeout) {
        Logger.i(TAG, "setLoadingTimeOutMs: " + timeout);
        mErrorPageViewModel.setLoadingTimeOutMs(timeout);
    }

    public void setShowErrorPageDelayMs(int showErrorPageDelayMs) {
        Logger.i(TAG, "setShowErrorPageDelayMs: " + showErrorPageDelayMs);
        mErrorPageViewModel.setShowErrorPageDelayMs(showErrorPageDelayMs);
    }

    public void hideLoadingView(boolean needDelay, boolean checkJs) {
        Logger.i(TAG, "hideLoadingView needDelay: " + needDelay + " checkJs: " + checkJs);
        mErrorPageViewModel.hideLoadingPage(needDelay, checkJs);
    }

    public void setLayoutChangeCallback(LayoutChangeCallback layoutChangeCallback) {
        this.layoutChangeCallback = layoutChangeCallback;
    }

    public void setPageShowFinishedListener(PageShowFinishedListener pageShowFinishedListener) {
        mErrorPageViewModel.setPageShowFinishedListener(pageShowFinishedListener);
    }

    public void setHideLoadingViewByJs(boolean byjs) {
        mErrorPageViewModel.setHideLoadingViewByJs(byjs);
    }

    public void setHideLoadingViewByFCP(boolean isByFCP) {
        mErrorPageViewModel.setHideLoadingViewByFCP(isByFCP);
    }

    public void setHideLoadingViewNeedDelay(boolean needDelay) {
        mErrorPageViewModel.setHideLoadingViewNeedDelay(needDelay);
    }

    public void setHideLoadingViewCheckJs(boolean jsCheck) {
        mErrorPageViewModel.setHideLoadingViewCheckJs(jsCheck);
    }

    public boolean hasHideLoadingPageBefore() {
        return mErrorPageViewModel.hasHideLoadingPageBefore();
    }

    public boolean isPageFinished() {
        return mErrorPageViewModel.isPageFinished();
    }

    /**
     * True pauses and false resumes the web view, and the view model is told either way; with no
     * web view the call returns and the view model is left unchanged.
     */
    public void setWebViewPaused(boolean isMove2Background) {
        ExtHwbrHisurfWebView hybridWebView = getWebView();
        if (hybridWebView == null) {
            Logger.i(TAG, "hybridWebView is null");
            return;
        }
        if (isMove2Background) {
            hybridWebView.onPause();
        } else {
            hybridWebView.onResume();
        }
        mErrorPageViewModel.setWebViewPaused(isMove2Background);
    }

    private void addObservers(@NonNull LifecycleOwner lifecycleOwner) {
        // 设置网络
        mErrorPageViewModel.clickSetNetWork.observe(lifecycleOwner, clickSetNetWork -> ActivityUtils.openSettingActivity(mActivity));

        // 是否显示错误页面
        mErrorPageViewModel.isShowErrorPage.observe(lifecycleOwner, isShowErrorPage -> {
            if (layoutChangeCallback != null) {
                boolean show = SafeUnbox.unbox(isShowErrorPage);
                // The error reason is passed only while the error page is shown; on hide the
                // callback gets null.
                layoutChangeCallback.onErrorPageChange(show, show ? SafeUnbox.unbox(mErrorPageViewModel.errorReason.getValue()) : null);
            }
        });

        // 是否显示加载中页面
        mErrorPageViewModel.isShowLoadingPage.observe(lifecycleOwner, isShowLoadingPage -> {
            if (layoutChangeCallback != null) {
                layoutChangeCallback.onLoadingPageChange(SafeUnbox.unbox(isShowLoadingPage));
            }
        });

        // 停止加载
        mErrorPageViewModel.stopLoading.observe(lifecycleOwner, stopLoading -> webContent.stopLoading());

        // reload
        mErrorPageViewModel.reload.observe(lifecycleOwner, reload -> webContent.reload());
    }

    public void addWebLoadTimeoutTask(@NonNull Runnable task) {
        timeoutHandler.addTask(task);
    }

    /**
     * Clears the binding's lifecycle owner and removes all observers registered in addObservers
     * from the five LiveData fields.
     */
    private void removeObservers() {
        if (!(mActivity instanceof LifecycleOwner)) {
            return;
        }

        final LifecycleOwner lifecycleOwner = (LifecycleOwner) mActivity;
        binding.setLifecycleOwner(null);
        mErrorPageViewModel.clickSetNetWork.removeObservers(lifecycleOwner);
        mErrorPageViewModel.isShowErrorPage.removeObservers(lifecycleOwner);
        mErrorPageViewModel.isShowLoadingPage.removeObservers(lifecycleOwner);
        mErrorPageViewModel.stopLoading.removeObservers(lifecycleOwner);
        mErrorPageViewModel.reload.removeObservers(lifecycleOwner);
    }

    private void registerNetworkChangeListener() {
        if (networkChangeHandler == null) {
            networkChangeHandler = (dispatcher, msg) -> {
                // Reloads only when the error page is visible with the disconnected reason (1); an
                // error page for any other reason, such as SSL (3), stays as is. The reload is
                // posted to the UI thread because reload is marked @UiThread.
                if (SafeUnbox.unbox(mErrorPageViewModel.isShowErrorPage.getValue()) &&
                        SafeUnbox.unbox(mErrorPageViewModel.errorReason.getValue()) == HybridErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED) {
                    Logger.i(TAG, "network change and reload");
                    ThreadUtils.runOnUiThread(this::reload);
                }
            };
            // 3373: network change event
            NewsDispatcher.instance().register(3373, networkChangeHandler);
        }
    }

    private void unregisterNetworkChangeListener() {
        if (networkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3373, networkChangeHandler);
            // Clearing the field lets a later registerNetworkChangeListener register again.
            networkChangeHandler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Observers, web view and network handler all stay in place for a later reattach.
        if (keepStateWhenDetached) {
            Logger.i(TAG, "keep state when detached from window: " + tag);
            return;
        }

        // Observers go first so view model events no longer reach webContent while it is released.
        removeObservers();
        releaseWebView();
    }

    /**
     * Acts only on an existing web view: before initWebView it does nothing, and a web view
     * created later does not get this client.
     */
    public void enablePrintConsoleMessage() {
        WebView hisurfWebView = getWebView();
        if (hisurfWebView != null) {
            hisurfWebView.setWebChromeClient(new HybridWebChromeClient(this.tag));
        }
    }

    public void addFocusChangeListener(TabPageFocusChangeListener listener) {
        // The contains check keeps one listener from being notified twice per focus change.
        if (!mPageFocusListeners.contains(listener)) {
            mPageFocusListeners.add(listener);
        }
    }

    public void removeFocusChangeListener(TabPageFocusChangeListener listener) {
        mPageFocusListeners.remove(listener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Each listener gets the window focus state in the order it was added.
        for (TabPageFocusChangeListener listener : mPageFocusListeners) {
            listener.onTabFocusChange(hasWindowFocus);
        }
    }

    /**
     * 更新刷新progressbar的颜色
     * @param isDarkMode 深色模式
     */
    public void updateRefreshProgressBarColor(boolean isDarkMode) {
        // Picks the dark or light indeterminate color resource; it is applied only when the bar's
        // drawable is a HwGravitationalLoadingDrawable, and any other drawable keeps its color.
        final int progressColor = mActivity.getColor(isDarkMode ? R.color.hwprogressbar_indeterminate_color_dark : R.color.hwprogressbar_indeterminate_color);
        // 进度条为HwGravitationalLoadingDrawable时,支持动态修改颜色
        final Drawable drawable = mRefreshProgressBar.getIndeterminateDrawable();
        if (drawable instanceof HwGravitationalLoadingDrawable) {
            ((HwGravitationalLoadingDrawable) drawable).setColor(progressColor);
        }
    }

    /**
     * 监听器
     */
    public interface TabPageFocusChangeListener {
        /**
         * Called when the tab focus changed
         * @param isFocus focus or not
         */
        void onTabFocusChange(boolean isFocus);
    }

    /**
     * 错误页和加载页显示变化的回调
     *
     */
    public interface LayoutChangeCallback {
        /**
         * onErrorPageChange
         * @param isShow isShow
         * @param errorReason errorReason
         */
        void onErrorPageChange(boolean isShow, @Nullable Integer errorReason);

        /**
         * onLoadingPageChange
         * @param isShow isShow
         */
        void onLoadingPageChange(boolean isShow);

    }

}
