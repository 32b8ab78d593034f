/*
 * Coordinates a web page's loading skeleton, loading icon and error page with the host activity's
 * status bar. The constructor normalizes the skeleton type, builds the container helper and the
 * error view model, and subscribes to the view model's click events. initController must run next:
 * it inflates the layout and creates the skeleton manager, and until then every skeleton call does
 * nothing because skeletonPage is empty. Web view callbacks (load, page start and finish, first
 * paints, errors, requests from JS) become show or hide calls on that manager. The skeleton type
 * picks status-bar colours and flags and the top offsets passed to the skeleton and error page,
 * and onReleaseWebView stops loading and detaches listeners and observers.
 */
package com.huawei.litefeedskit.loading;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.RenderProcessGoneDetail;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebView;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.databinding.LoadingAndErrorPageLayoutBinding;
import com.huawei.litefeedskit.hybrid.loading.LoadingAndErrorPageController;

public class LoadingAndErrorPageControllerImpl implements LoadingAndErrorPageController {

    private static final String TAG = "LoadingAndErrorPageControllerImpl";

    @NonNull
    private final Activity activity;

    @NonNull
    private final DetailViewErrorPageViewModel errorPageViewModel;

    /**
     * Stays empty until initController inflates the layout successfully; every skeleton action
     * goes through ifPresent, so calls before that, or after a null binding, are silently skipped.
     */
    private Optional<CustomTabLoadingViewManager> skeletonPage = Optional.empty();

    @NonNull
    private final Action0 backAction;

    @NonNull
    private final CustomTabLoadingViewContainer skeletonHelper;

    /**
     * Assigned only in initController, so reloadOnErrorPage and onReleaseWebView must check it for
     * null.
     */
    @Nullable
    private WebViewDelegate webViewDelegate;

    private final boolean skeletonEnabled;

    /**
     * Drives the theme of the container helper and error view model and the status-bar colours
     * chosen in updateSystemUiBySkeletonType.
     */
    private final boolean showDarkMode;

    /**
     * After construction this holds only 1, 3, 4, 5, 6 or 7, because any other argument is
     * replaced by 5.
     */
    private final int skeletonType;

    /**
     * InfoFlowSelfCfgCommonCache.isRemoveSkeletonOnFcp()
     */
    private boolean removeSkeletonOnFcp;

    /**
     * Pause state last reported to onWebViewPauseChange; while it is true, showLoadingView leaves
     * the system bars untouched.
     */
    private boolean webViewPaused;

    /**
     * The activity must also be a LifecycleOwner: the constructor and initController cast it
     * without checking, so any other activity throws ClassCastException here.
     */
    public LoadingAndErrorPageControllerImpl(@NonNull Activity activity, @NonNull Action0 backAction,
        boolean nightMode, int skeletonType, boolean skeletonEnabled) {
        this.activity = activity;
        this.backAction = backAction;
        this.skeletonEnabled = skeletonEnabled;
        // Darkness is decided from the raw argument before normalization: type 7 with nightMode
        // false gives true, while type 2 with nightMode false gives false and the type then
        // becomes 5.
        boolean setShowDarkMode = nightMode || isFullScreenType(skeletonType);
        this.showDarkMode = setShowDarkMode;
        // unknown skeleton types fall back to type 5
        if (!isValidSkeletonType(skeletonType)) {
            skeletonType = 5;
        }
        this.skeletonType = skeletonType;
        this.skeletonHelper = new CustomTabLoadingViewContainer(activity, backAction, setShowDarkMode);
        this.errorPageViewModel = new DetailViewErrorPageViewModel(activity.getApplication(), setShowDarkMode);
        // These observers are tied to the activity's lifecycle and are removed explicitly in
        // onReleaseWebView through removeLiveDataObservers.
        observeClickEvents((LifecycleOwner) activity);
        Logger.i(TAG, "LoadingAndErrorPageControllerImpl showDarkMode = " + setShowDarkMode + ", skeletonType = "
            + skeletonType);
    }

    /**
     * Types 4 to 7 are hidden through hideLoadingViewLong; types 1 and 3 through the plain
     * hideLoadingView.
     */
    private boolean isLoadingIconType(int mode) {
        return mode == 4 || mode == 5 || mode == 6 || mode == 7;
    }

    /**
     * Types 1 and 7 force dark mode in the constructor even when night mode is off.
     */
    private boolean isFullScreenType(int mode) {
        return mode == 1 || mode == 7;
    }

    private boolean isValidSkeletonType(int mode) {
        return mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7;
    }

    @Override
    public void dismissSkeletonPage() {
        Logger.i(TAG, "dismissSkeletonPage");
        // The JS-hidden flag is set on the manager before the immediate, unanimated hide.
        skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::showSkeletonFromJsMode1);
        skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::hideSkeletonFinal);
    }

    @Override
    public void hideLoadingView() {
        Logger.i(TAG, "hideLoadingView begin");
        skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::hideLoadingIconFinal);
    }

    @Override
    public void hideLoadingViewDelayed() {
        Logger.i(TAG, "hideLoadingViewDelayed begin");
        // Performs the same type-based hide as onPageFinished, with the first flag set and no
        // animation.
        skeletonPage.ifPresent(this::hideSkeletonByType);
    }

    @Override
    public void initController(@NonNull FrameLayout container, @NonNull WebViewDelegate webViewDelegate) {
        Logger.i(TAG, "initController");
        this.webViewDelegate = webViewDelegate;
        // The inflated layout is attached to the container directly; a null binding returns early,
        // leaving skeletonPage empty and removeSkeletonOnFcp false.
        LoadingAndErrorPageLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            R.layout.loading_and_error_page_layout, container, true);
        if (binding == null) {
            return;
        }
        binding.setLifecycleOwner((LifecycleOwner) activity);
        binding.setErrorPageViewModel(errorPageViewModel);
        ColumnContainer loadingContainer = binding.hybridLayoutLoadingContainer;
        // The helper receives the container before the manager is built around the same helper and
        // container, so both refer to one view.
        skeletonHelper.setLoadingContainer(loadingContainer);
        skeletonPage = Optional.of(
            new CustomTabLoadingViewManager(activity, binding.getRoot(), skeletonHelper, loadingContainer));
        // Read once per initialization; it decides which of the two first-paint callbacks removes
        // the skeleton.
        removeSkeletonOnFcp = InfoFlowSelfCfgCommonCache.instance().isRemoveSkeletonOnFcp();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Logger.i(TAG, "onConfigurationChanged");
        skeletonPage.ifPresent(this::updateTopPadding);
        // Both the skeleton's top inset and the error page's translate offset are recomputed from
        // the current status-bar state.
        errorPageViewModel.webViewTranslate.setValue(getTranslateOffset());
    }

    @Override
    public void onFirstContentfulPaint(WebView webView) {
        Logger.i(TAG, "onFirstContentfulPaint removeSkeletonOnFcp:" + removeSkeletonOnFcp);
        // For a given flag value only one of the two paint callbacks acts, and neither does
        // anything when the skeleton is disabled.
        if (skeletonEnabled && removeSkeletonOnFcp) {
            hideSkeletonWithAnimation();
        }
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(WebView webView) {
        Logger.i(TAG, "onFirstVisuallyNonEmptyPaint removeSkeletonOnFcp:" + removeSkeletonOnFcp);
        if (skeletonEnabled && !removeSkeletonOnFcp) {
            hideSkeletonWithAnimation();
        }
    }

    @Override
    public void onLoadUrl(WebView webView) {
        Logger.i(TAG, "onLoadUrl");
        // Passing true lets the manager delay the loading icon on an ordinary load; a reload from
        // the error page passes false instead.
        showLoadingView(true);
    }

    @Override
    public void onNightModeChanged(boolean isDarkMode) {
        Logger.i(TAG, "onNightModeChanged:" + isDarkMode);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        Logger.i(TAG, "onPageCommitVisible");
        // The error page is hidden only when the view model marks it removable, as
        // reloadOnErrorPage does; the hide then runs on the UI thread 100 ms later.
        if (!errorPageViewModel.isRemoveErrorPage()) {
            return;
        }
        ThreadUtils.getUiThreadHandler().postDelayed(errorPageViewModel::hide, 100L);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.i(TAG, "onPageFinished");
        skeletonPage.ifPresent(this::hideSkeletonPageByType);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Logger.i(TAG, "onPageStarted");
        skeletonPage.ifPresent(CustomTabLoadingViewManager::cancelDelayedHide);
    }

    @Override
    public void onReceivedError(int errCode, @NonNull WebResourceRequest req) {
        Logger.i(TAG, "onReceivedError");
        // An error code of 0 shows no error page.
        if (errCode == 0) {
            return;
        }
        errorPageViewModel.show(getTranslateOffset(), errCode, this::reloadOnErrorPage, skeletonType);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handle, SslError error) {
        Logger.i(TAG, "onReceivedSslError");
        errorPageViewModel.showSslErrPage(getTranslateOffset(), skeletonType);
    }

    @Override
    public void onReleaseWebView() {
        Logger.i(TAG, "onReleaseWebView");
        // Loading is stopped first, then the manager's bindings and status listeners are dropped,
        // then the click observers registered in the constructor are removed.
        if (webViewDelegate != null) {
            webViewDelegate.stopLoading();
        }
        skeletonPage.ifPresent(CustomTabLoadingViewManager::unbind);
        skeletonPage.ifPresent(CustomTabLoadingViewManager::removeAllStatusListeners);
        removeLiveDataObservers();
    }

    @Override
    public void onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {}

    @Override
    public void onWebViewPauseChange(boolean webViewPaused) {
        Logger.i(TAG, "onWebViewPauseChange");
        // The bars are reapplied only on a resume transition (paused before, not paused now), and
        // not when the error page is force-hidden while the skeleton container is hidden; with
        // forceHide true but the container showing, they are still reapplied.
        if (this.webViewPaused && !webViewPaused
            && !(SafeUnbox.unbox(errorPageViewModel.forceHide.getValue()) && !skeletonHelper.isContainerShowing())) {
            updateSystemUiBySkeletonType(skeletonType);
        }
        this.webViewPaused = webViewPaused;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        Logger.i(TAG, "setNestedScrollingEnabled");
    }

    @Override
    public void setSkeletonModeFromJS(int mode) {
        Logger.i(TAG, "setSkeletonModeFromJS:" + mode);
        // Mode 1 only sets the JS-hidden flag; mode 2 also hides the loading view at once without
        // animation and removes a removable error page; any other mode is only logged.
        if (mode == 1) {
            skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::showSkeletonFromJs);
        } else if (mode == 2) {
            Logger.i(TAG, "hideLoadingView");
            skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::showSkeletonFromJsMode2);
            skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::hideLoadingIconOnly);
            if (errorPageViewModel.isRemoveErrorPage()) {
                errorPageViewModel.hide();
            }
        } else {
            Logger.d(TAG, "mode not fit");
        }
    }

    @Override
    public void showLoadingView(boolean delayShowLoadingIcon) {
        Logger.i(TAG,
            "show Loading View, skeletonType:" + skeletonType + "  ,delayShowLoadingIcon:" + delayShowLoadingIcon);
        // Cancelling first keeps a hide already queued on the manager from acting on the loading
        // view shown below.
        skeletonPage.ifPresent(CustomTabLoadingViewManager::cancelDelayedHide);
        if (!webViewPaused) {
            updateSystemUiBySkeletonType(skeletonType);
        }
        // The manager receives the top inset and the normalized type along with the delay flag.
        skeletonPage.ifPresent(skeletonPage -> updateSkeletonLayout(delayShowLoadingIcon, skeletonPage));
    }

    private void hideSkeletonByType(CustomTabLoadingViewManager skeletonPage) {
        if (isLoadingIconType(skeletonType)) {
            skeletonPage.hideLoadingViewLong(true, false);
        } else {
            skeletonPage.hideLoadingView(true, false);
        }
    }

    private void updateTopPadding(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.updateWebViewTranslate(getTopInset());
    }

    private void hideSkeletonPageByType(CustomTabLoadingViewManager skeletonPage) {
        if (isLoadingIconType(skeletonType)) {
            skeletonPage.hideLoadingViewLong(true, false);
        } else {
            skeletonPage.hideLoadingView(true, false);
        }
    }

    private void reloadOnErrorPage() {
        // Marking the error page removable lets the next onPageCommitVisible or JS mode 2 hide it;
        // the reload and the undelayed loading view happen only when a delegate is set.
        errorPageViewModel.setErrorPageRemovable(true);
        if (webViewDelegate != null) {
            Logger.i(TAG, "reload on error page");
            webViewDelegate.reload();
            showLoadingView(false);
        }
    }

    private static void showSkeletonFromJs(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.setHiddenByJs(true);
    }

    private static void showSkeletonFromJsMode2(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.setHiddenByJs(true);
    }

    private static void hideLoadingIconOnly(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.hideLoadingView(false, false);
    }

    private void updateSkeletonLayout(boolean delayShowLoadingIcon, CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.showLoadingView(getTopInset(), skeletonType, delayShowLoadingIcon);
    }

    private void removeLiveDataObservers() {
        // Unlike the constructor and initController, this path checks the type before casting and
        // quietly does nothing when the activity is not a LifecycleOwner.
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
        errorPageViewModel.clickSetNetWork.removeObservers(lifecycleOwner);
        errorPageViewModel.clickBack.removeObservers(lifecycleOwner);
    }

    private void applySystemUi(boolean isDark, int color, boolean isMainBody) {
        StatusBarUtil.setSystemUiDisplayMode(activity, isDark, color, isMainBody, false);
    }

    /**
     * Types 1 and 7 get black with both flags false; type 3 gets the novel loading background;
     * type 4 uses the reader background colour; types 5 and 6 get black or white; for 3 to 6 both
     * flags are the opposite of the darkness in use; other values are logged and nothing is
     * applied.
     */
    private void updateSystemUiBySkeletonType(int skeletonType) {
        int color;
        boolean isDark;
        boolean isMainBody;
        Logger.i(TAG, "updateSystemUIBySkeletonType:" + skeletonType + "  showDarkMode:" + showDarkMode);
        if (skeletonType != 1) {
            if (skeletonType == 3) {
                isDark = !showDarkMode;
                isMainBody = !showDarkMode;
                color = ContextCompat.getColor(activity, showDarkMode
                    ? R.color.lite_ui_sdk_info_flow_novel_loading_bg_night
                    : R.color.lite_ui_sdk_info_flow_novel_loading_bg);
            } else if (skeletonType == 4) {
                // Dark reader colours need both dark mode here and the reader's follow setting:
                // with showDarkMode true but follow off, isDark2 is false, so the light colour is
                // used and isDark is true.
                boolean isDark2 = showDarkMode && ReaderBackgroundManager.getInstance().isFollowDarkMode();
                ReaderBackgroundManager.NovelBackgroundColor color2 = ReaderBackgroundManager.getInstance()
                    .getNovelBackgroundColorResId();
                color = NightModeBindingAdapters.getColor(activity, color2.getMainBgResId(isDark2), isDark2);
                isDark = !isDark2;
                isMainBody = !isDark2;
            } else if (skeletonType == 5 || skeletonType == 6) {
                isDark = !showDarkMode;
                isMainBody = !showDarkMode;
                color = ContextCompat.getColor(activity,
                    showDarkMode ? R.color.feedskit_const_black : R.color.feedskit_const_white);
            } else if (skeletonType != 7) {
                Logger.e(TAG, "invalid skeletonType!");
                return;
            } else {
                isDark = false;
                isMainBody = false;
                color = ContextCompat.getColor(activity, R.color.feedskit_const_black);
            }
        } else {
            isDark = false;
            isMainBody = false;
            color = ContextCompat.getColor(activity, R.color.feedskit_const_black);
        }
        // The final argument passed to StatusBarUtil is always false on this path.
        applySystemUi(isDark, color, isMainBody);
    }

    private void observeClickEvents(@NonNull LifecycleOwner lifecycleOwner) {
        errorPageViewModel.clickSetNetWork.observe(lifecycleOwner, LoadingAndErrorPageControllerImpl.this::openSettings);
        errorPageViewModel.clickBack.observe(lifecycleOwner, LoadingAndErrorPageControllerImpl.this::onBackClick);
    }

    /**
     * Type 1 is never offset; other types move by the status-bar height only when NotchManager
     * reports the status bar should show, otherwise 0.
     */
    private int getTranslateOffset() {
        if (skeletonType == 1) {
            return 0;
        }
        return NotchManager.shouldShowStatusBar(activity) ? StatusBarUtil.getStatusBarHeightPx(activity) : 0;
    }

    /**
     * Status-bar height for types 3, 4, 5 and 7 and 0 for 1 and 6, so type 6 can get a translate
     * offset but never a top inset.
     */
    private int getTopInset() {
        return (skeletonType == 3 || skeletonType == 4 || skeletonType == 5 || skeletonType == 7)
            ? StatusBarUtil.getStatusBarHeightPx(activity)
            : 0;
    }

    private void hideSkeletonWithAnimation() {
        // The only path passing true as the second hide argument; it is reached from the
        // first-paint callbacks.
        skeletonPage.ifPresent(LoadingAndErrorPageControllerImpl::hideSkeletonAnimated);
    }

    /**
     * The emitted value is ignored; any value posted to clickSetNetWork opens the settings screen.
     */
    private void openSettings(Boolean arg) {
        Logger.i(TAG, "openSettingActivity");
        ActivityUtils.openSettingActivity(activity);
    }

    /**
     * Any value posted to clickBack runs the back action supplied to the constructor.
     */
    private void onBackClick(Boolean arg) {
        backAction.call();
    }

    private static void showSkeletonFromJsMode1(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.setHiddenByJs(true);
    }

    /**
     * Same call as hideLoadingIconFinal and hideLoadingIconOnly: both flags false, no delay and no
     * animation.
     */
    private static void hideSkeletonFinal(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.hideLoadingView(false, false);
    }

    private static void hideLoadingIconFinal(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.hideLoadingView(false, false);
    }

    private static void hideSkeletonAnimated(CustomTabLoadingViewManager skeletonPage) {
        skeletonPage.hideLoadingView(false, true);
    }
}
