/*
 * Hosts a hybrid web view inside a frame layout and forwards the HybridLayout calls to a
 * HybridWebViewContainer built over the inflated layout's web view container. Construction reads
 * the tag, keepStateWhenDetached and enablePrintConsoleLog attributes, and requires an activity
 * that is a LifecycleOwner. initWebView wires four things into the container: the optional loading
 * and error page controller, the optional action bar controller, a load timeout handler and a load
 * failure callback. The state listener and timeout handler are set only there. Configuration and
 * night mode changes go on to the controllers, and detaching releases the web view unless
 * keepStateWhenDetached is set.
 */
package com.huawei.litefeedskit.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.hybrid.HybridWebChromeClient;
import com.huawei.feedskit.hybrid.HybridWebView;
import com.huawei.feedskit.hybrid.HybridWebViewTimeoutHandler;
import com.huawei.feedskit.report.NewsFeedWebViewErrorReport;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.hybrid.databinding.HybridViewLayoutBinding;
import com.huawei.litefeedskit.hybrid.loading.ActionBarController;
import com.huawei.litefeedskit.hybrid.loading.LoadingAndErrorPageController;
import com.huawei.litefeedskit.hybrid.webview.HybridWebViewContainer;
import com.huawei.litefeedskit.hybrid.webview.preload.PreloadWebViewEntry;
import com.huawei.litefeedskit.hybrid.webview.HybridWebViewConfig;

import java.util.Map;
import java.util.Optional;

public class HybridLayoutView extends FrameLayout implements HybridLayout {
    private static final String TAG = "HybridLayoutView";

    /**
     * Does the actual web view work; navigation, load, preload, pause and release calls all end
     * here.
     */
    @NonNull
    private final HybridWebViewContainer webViewManager;
    /**
     * Read from XML with a default of false; when true, detaching from the window leaves the web
     * view alive.
     */
    private final boolean keepStateWhenDetached;
    @Nullable
    private final String tag;
    @Nullable
    private ActionBarController actionBarController;
    private final HybridViewLayoutBinding binding;
    @Nullable
    private LoadingAndErrorPageController loadingAndErrorPageController;
    @Nullable
    private HybridWebViewTimeoutHandler timeoutHandler;

    public HybridLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public HybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        // The default usage scenario handed to the container when none is given.
        this(context, attrs, defStyleAttr, defStyleRes, 4);
    }

    public HybridLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                            int defStyleRes, int usageScenario) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes are read once and the TypedArray is recycled right after, so later code uses
        // only the copied values.
        final TypedArray array =
            context.obtainStyledAttributes(attrs, R.styleable.Feedskit_HybridLayout);
        tag = array.getString(R.styleable.Feedskit_HybridLayout_tag);
        keepStateWhenDetached = array.getBoolean(R.styleable.Feedskit_HybridLayout_keepStateWhenDetached, false);
        boolean enablePrintConsoleLog = array.getBoolean(R.styleable.Feedskit_HybridLayout_enablePrintConsoleLog, false);
        array.recycle();

        final Activity activity = ActivityUtils.getActivity(context);
        // The binding needs the activity as its lifecycle owner. A plain Context, or an activity
        // without a lifecycle, makes construction throw, so binding is assigned on every path that
        // returns.
        if (activity instanceof LifecycleOwner) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.hybrid_view_layout, this, true);
            binding.setLifecycleOwner((LifecycleOwner) activity);
        } else {
            throw new IllegalArgumentException("context cannot be cast to activity " +
                "or the activity is not LifecycleOwner");
        }

        // Built after inflation because it wraps binding.webViewContainer; the tag and usage
        // scenario are passed to it.
        webViewManager = new HybridWebViewContainer.ContainerBuilder(binding.webViewContainer, activity)
            .setTag(tag).setUsageScenario(usageScenario).build();
        // Console output goes through a tag-named chrome client only when the attribute asks for
        // it.
        if (enablePrintConsoleLog) {
            webViewManager.setChromeClient(new HybridWebChromeClient(tag));
        }
    }

    /**
     * A null controller is logged and ignored, and any controller set earlier stays in the field.
     */
    private void initActionBarController(@Nullable ActionBarController actionBarController) {
        if (actionBarController == null) {
            Logger.i(TAG, "initActionBarController: controller is null");
            return;
        }
        actionBarController.init(binding.actionBarContainer);
        this.actionBarController = actionBarController;
    }

    private void initLoadingController(
        @Nullable LoadingAndErrorPageController loadingAndErrorPageController) {
        // The controller gets a delegate whose reload and stop calls go back to the container, so
        // the controller can drive the web view.
        if (loadingAndErrorPageController != null) {
            loadingAndErrorPageController.initController(binding.loadingAndErrorPageContainer,
                new LoadingAndErrorPageController.WebViewDelegate() {
                    @Override
                    public void reload() {
                        webViewManager.reload();
                    }

                    @Override
                    public void stopLoading() {
                        webViewManager.stopLoadingPage();
                    }
                });
        }
        // Unlike the action bar field, this one is overwritten even with null.
        this.loadingAndErrorPageController = loadingAndErrorPageController;
        // A new timeout handler is made on each call, using the configured maximum wait. Its task
        // hides the loading view when it fires.
        timeoutHandler = new HybridWebViewTimeoutHandler(FeedsKitConfigManager.getInstance().getMaxLoadWaitTimeout());
        timeoutHandler.addTask(() -> hideLoadingOnTimeout(loadingAndErrorPageController));
        // The controller, possibly null, receives the container's load state callbacks.
        webViewManager.setStateListener(loadingAndErrorPageController);
        webViewManager.setTimeoutHandler(timeoutHandler);
    }

    /**
     * Only logs when no controller was given.
     */
    private static void hideLoadingOnTimeout(LoadingAndErrorPageController loadingAndErrorPageController) {
        if (loadingAndErrorPageController == null) {
            Logger.i(TAG, "loadingAndErrorPageController is null");
            return;
        }
        loadingAndErrorPageController.hideLoadingView();
        Logger.i(TAG, "timeout hideLoadingView");
    }

    /**
     * Hides the loading view and reports the error with the current page URL, or an empty string
     * when the container has no web view. The message is only logged.
     */
    private void onWebLoadFail(LoadingAndErrorPageController loadingAndErrorPageController,
                               String error, String errorMsg) {
        if (loadingAndErrorPageController == null) {
            Logger.i(TAG, "onWebLoadFail loadingAndErrorPageController is null");
            return;
        }
        Logger.i(TAG, "onWebLoadFail errorCode: " + error + ", message: " + errorMsg);
        loadingAndErrorPageController.hideLoadingView();
        final String url = Optional.ofNullable(webViewManager.getWebView())
            .map(WebView::getUrl).orElse("");
        new NewsFeedWebViewErrorReport(url, "1", "2", "3", error).doReport();
    }

    private void postWebLoadFail(LoadingAndErrorPageController loadingAndErrorPageController,
                                 String error, String errorMsg) {
        // Runs the failure handling on the UI thread, since it hides views.
        ThreadUtils.runOnUiThread(
            () -> onWebLoadFail(loadingAndErrorPageController, error, errorMsg));
    }

    @UiThread
    @Override
    public boolean checkAndGoBack() {
        return webViewManager.goBackIfPossible();
    }

    @UiThread
    @Override
    public boolean checkAndGoForward() {
        return webViewManager.goForwardIfPossible();
    }

    @Override
    @NonNull
    public ViewGroup getContainer() {
        return binding.webViewContainer;
    }

    @Nullable
    @Override
    public PreloadWebViewEntry getPreloadWebViewEntry() {
        return webViewManager.getPreloadWebView();
    }

    @Override
    @Nullable
    public HybridWebView getWebView() {
        return webViewManager.getWebView();
    }

    @Override
    @Nullable
    public String getWebViewTag() {
        return tag;
    }

    @Override
    public void initWebView(@NonNull HybridWebViewConfig config,
            @Nullable LoadingAndErrorPageController loadingAndErrorPageController,
            @Nullable ActionBarController actionBarController) {
        Logger.i(TAG, "initWebView");
        initLoadingController(loadingAndErrorPageController);
        initActionBarController(actionBarController);
        // The failure callback uses the controller passed to this call rather than the field. Both
        // hold the same value after initLoadingController.
        webViewManager.init(config, (error, errorMsg) ->
                postWebLoadFail(loadingAndErrorPageController, error, errorMsg));
    }

    @UiThread
    @Override
    public void loadUrl(String url, @Nullable Map<String, String> extraHeaders) {
        Logger.i(TAG, "loadUrl");
        // Headers are stored on the container before the load request; a null map is passed
        // through as is.
        webViewManager.setExtraHeaders(extraHeaders);
        webViewManager.loadUrl(url);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each controller is told only if one has been set through initWebView.
        if (loadingAndErrorPageController != null) {
            loadingAndErrorPageController.onConfigurationChanged(newConfig);
        }
        if (actionBarController != null) {
            actionBarController.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Kept-state views keep both their binding lifecycle owner and their web view, so
        // releasing them is left to an explicit releaseWebView call.
        if (keepStateWhenDetached) {
            Logger.i(TAG, "keep state when detached from window: " + tag);
            return;
        }
        // remove callback before release
        binding.setLifecycleOwner(null);
        releaseWebView();
    }

    @Override
    public void onNightModeChange(boolean isAppNightMode, boolean allowForceDark) {
        if (loadingAndErrorPageController != null) {
            loadingAndErrorPageController.onNightModeChanged(isAppNightMode);
        }
        // Force dark needs allowForceDark plus either app or system night mode. With
        // allowForceDark false the result is false; with it true, the app in day mode and the
        // system dark, the result is true.
        final boolean forceDark = allowForceDark &&
            (isAppNightMode || DarkModeManager.isSystemDarkMode());
        webViewManager.setForceDark(forceDark);
    }

    @Override
    public void preload(String url, Map<String, String> extraHeaders) {
        Logger.i(TAG, "preload");
        webViewManager.preloadUrl(url, extraHeaders);
    }

    @Override
    public void releaseWebView() {
        Logger.i(TAG, "releaseWebView");
        webViewManager.release();
    }

    @UiThread
    @Override
    public void reload() {
        Logger.i(TAG, "reload");
        webViewManager.reload();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        // Forwards the flag only to the loading and error page controller; with none set, the call
        // has no effect.
        if (loadingAndErrorPageController != null) {
            loadingAndErrorPageController.setNestedScrollingEnabled(enable);
        }
    }

    @Override
    public void setWebViewPaused(boolean pause) {
        webViewManager.setWebViewPaused(pause);
    }
}
