/*
 * Hosts a browser tab's web view at child index 0 and places a loading mask or an error mask above
 * it at index 1. Every touch passes through a pinch detector and a tap detector before normal
 * dispatch. A pinch on a page that cannot zoom shows a toast, and a second pinch soon after the
 * toast turns on forced zoom. Forced zoom is switched back off when window focus changes or the
 * web view is replaced, unless policy disables zoom. The error mask follows errorType,
 * maskNightMode and delayHideErrorMaskView, and a data-binding adapter publishes the web view's
 * bottom margin to the view model.
 */
package com.huawei.browser.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.R;
import com.huawei.browser.errorpage.ErrorMaskView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;

/**
 * The type Web view container.
 *
 */
public class WebViewContainer extends FrameLayout {
    private static final String LOG_TAG = "WebViewContainer";

    @Nullable
    private TabGestureListener gestureListener;
    /**
     * The wrapped web view currently shown; set by setContainerWebView and read by the zoom and
     * refresh logic.
     */
    @Nullable
    private BaseWebViewWrapper containerWebView = null;
    @Nullable
    private View loadingView;
    @Nullable
    private View errorView;
    /**
     * Time of the last zoom toast in milliseconds, or 0 once checkAndResetZoomTime has consumed
     * it.
     */
    private long lastZoomTime = 0;
    private static final long RECENT_ZOOM_MAX_MS = 5000;
    private static final long RECENT_ZOOM_MIN_MS = 50;
    private boolean maskNightMode;
    @Nullable
    private ImageView loadingImgView;
    @Nullable
    private ImageView loadingImgViewLandscape;
    /**
     * Zero means no error; any other value selects the mask that ErrorMaskView builds.
     */
    private int errorType = 0;
    private Context context;
    /**
     * While true, setting errorType to 0 leaves the current error mask on screen until this flag
     * is turned off.
     */
    private boolean delayHideErrorMaskView;
    private boolean findInPageMode = false;
    /**
     * Stays null while the screen is being cast, so pinches are not tracked then.
     */
    @Nullable
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    public WebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!CastScreenUtil.isCastScreen()) {
            scaleGestureDetector = new ScaleGestureDetector(this.context, new ZoomScaleListener());
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Logger.b(LOG_TAG, "onSingleTapUp");
                if (gestureListener != null) {
                    gestureListener.onSingleTapUp(e);
                }
                // Returning false leaves the tap unconsumed; dispatchTouchEvent ignores the
                // detector's result in any case.
                return false;
            }
        });
    }

    /**
     * True only when the web view and its settings extension exist, forced zoom is currently off,
     * and either policy disables zoom or a zoom toast was shown recently. Because the ||
     * short-circuits, the toast stamp is cleared here only when policy does not disable zoom.
     */
    private boolean isForceZoomAvailable() {
        if (containerWebView == null) {
            Logger.c(LOG_TAG, "checkIfSetWebViewForceZoomAvailable, mWebView == null");
            return false;
        }

        IHiSurfWebSettingsExtension hiSurfWebSettingsExtension =
                containerWebView.getHiSurfWebSettingsExtension();

        return (BrowserPreferenceManager.getInstance().isZoomDisabledByPolicy()
                || checkAndResetZoomTime()) && hiSurfWebSettingsExtension != null
                && !hiSurfWebSettingsExtension.getForceEnableZoom();
    }

    private void updateForceZoom() {
        if (containerWebView == null) {
            return;
        }
        containerWebView.doWithWebView(WebViewContainer::disableForceZoom);
    }

    private void removeErrorView() {
        ViewUtils.removeViewFromParent(errorView);
        errorView = null;
    }

    /**
     * Turns forced zoom off. When policy disables zoom it returns at once, so forced zoom stays as
     * the pinch path left it.
     */
    private static void disableForceZoom(BaseWebViewWrapper webViewWrapper) {
        if (BrowserPreferenceManager.getInstance().isZoomDisabledByPolicy()) {
            return;
        }
        if (webViewWrapper == null) {
            return;
        }
        IHiSurfWebSettingsExtension hiSurfWebSettingsExtension =
                webViewWrapper.getHiSurfWebSettingsExtension();
        if (hiSurfWebSettingsExtension == null) {
            return;
        }
        if (hiSurfWebSettingsExtension.getForceEnableZoom()) {
            hiSurfWebSettingsExtension.setForceEnableZoom(false);
        }
    }

    private void loadIcon(@Nullable ImageView imageView, int resId) {
        ImageLoaderFacade.loadGifInternal(
                null, resId, imageView, null, null, false, 0, false, null);
    }

    /**
     * Right-to-left layouts use the mirrored animation, except Urdu, which uses the normal one.
     * The portrait and landscape images always get the same resource.
     */
    private void loadLoadingIcons() {
        if (LocaleDirectionUtils.isRtlLayoutDirection() && !LocaleDirectionUtils.isUrduLocale()) {
            loadIcon(loadingImgView, R.drawable.loading_icon_rtl);
            loadIcon(loadingImgViewLandscape, R.drawable.loading_icon_rtl);
        } else {
            loadIcon(loadingImgView, R.drawable.loading_icon);
            loadIcon(loadingImgViewLandscape, R.drawable.loading_icon);
        }
    }

    /**
     * Recording the time is what lets a follow-up pinch within the allowed window enable forced
     * zoom.
     */
    private void showZoomToast() {
        ToastUtils.toastLongMsg(context, R.string.web_page_zoom_toast);
        lastZoomTime = System.currentTimeMillis();
    }

    /**
     * errorType 0 removes the mask. Any other value detaches the old mask and builds a new one,
     * then inserts it at index 1 above the web view, but only when a child is already present.
     */
    private void showErrorView(int errorType, boolean maskNightMode) {
        if (errorType == 0) {
            removeErrorView();
            return;
        }
        View maskView;
        ViewUtils.removeViewFromParent(errorView);

        errorView = ErrorMaskView.getErrorMaskView(getContext(), errorType, maskNightMode);
        maskView = errorView;
        if (maskView == null) {
            return;
        }
        if (getChildCount() > 0) {
            addView(maskView, 1);
        } else {
            Logger.c(LOG_TAG, "Did not have WebView!");
        }
    }

    /**
     * Set webview bottom margin.
     *
     * @param binding the binding
     */
    @BindingAdapter({ "webPageViewModel", "isBdWeb", "isKeyBoardShow", "isMultiWindowMode",
        "webViewBottomMargin", "isLandscape", "showChromeStyle", "isShowTabHomePage" })
    public static void setMarginBottom(WebViewContainer binding,
            @Nullable AbstractWebPageViewModel webPageViewModel, boolean isBd,
            boolean isKeyBoardShown, boolean isMultiWindowMode, float webViewBottomMargin,
            boolean isLandscape, boolean showChromeStyle, boolean isShowTabHomePage) {
        // Without a view model there is nowhere to publish the margin, so nothing is computed.
        if (webPageViewModel == null) {
            return;
        }

        // The result goes into the view model's LiveData, not into this view's layout params.
        float bottomMargin = binding.computeBottomMargin(isBd, isKeyBoardShown, isMultiWindowMode,
                webViewBottomMargin, isLandscape, showChromeStyle, isShowTabHomePage);
        webPageViewModel.webViewContainerBottomMargin.setValue(bottomMargin);
    }

    /**
     * Puts the wrapper's view at index 0 after clearing every other child, the loading and error
     * masks included, and then rebuilds the error mask from the current state. Nothing changes
     * when that view is already at index 0.
     */
    private void setWebViewLayout(@Nullable BaseWebViewWrapper view) {
        if (view == null) {
            Logger.c(LOG_TAG, "view is null");
            return;
        }
        ViewGroup originView = view.getOriginView();
        if (originView == null) {
            Logger.c(LOG_TAG, "originView is null");
            return;
        }
        if (originView == getChildAt(0)) {
            Logger.p(LOG_TAG, "already added");
            return;
        }
        // A view that still has a parent cannot be added again, so it is detached first.
        ViewUtils.removeViewFromParent(originView);
        removeAllViews();
        addView(originView, 0);
        showErrorView(errorType, maskNightMode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors see every event before normal dispatch and their results are ignored, so
        // they only observe touches and never consume them.
        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(ev);
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Nullable
    public View getErrorView() {
        return errorView;
    }

    @Nullable
    public View getLoadingView() {
        return loadingView;
    }

    /**
     * computeBottomMargin.
     *
     * @param isBd boolean
     * @param isKeyBoardShown boolean
     * @param isMultiWindowMode boolean
     * @param webViewBottomMargin float
     * @param isLandscape boolean
     * @param showChromeStyle boolean
     * @param isShowTabHomePage boolean
     * @return float.
     */
    public float computeBottomMargin(boolean isBd, boolean isKeyBoardShown,
            boolean isMultiWindowMode, float webViewBottomMargin, boolean isLandscape,
            boolean showChromeStyle, boolean isShowTabHomePage) {
        if (Logger.s()) {
            Logger.p(LOG_TAG,
                    "setMarginBottom: isBd: " + isBd + "，isKeyBoardShown：" + isKeyBoardShown
                            + "，isMultiWindowMode：" + isMultiWindowMode + "，webViewBottomMargin："
                            + webViewBottomMargin + "，isLandscape：" + isLandscape
                            + "，showChromeStyle：" + showChromeStyle + "，isShowTabHomePage："
                            + isShowTabHomePage);
        }
        // The order of the checks decides the result. Example: isBd false, keyboard shown,
        // multi-window false and a margin of 48 gives 48. With multi-window true, portrait, no
        // chrome style and no tab home page, the same call gives the nav bar height instead.
        if (isBd) {
            return 0;
        } else {
            // Keep the given margin while the soft keyboard shows in full window mode
            if (isKeyBoardShown && !isMultiWindowMode) {
                return webViewBottomMargin;
            } else {
                if (isLandscape || showChromeStyle || isShowTabHomePage) {
                    return 0;
                } else {
                    // Otherwise leave room for the navigation bar
                    return ResUtils.getDimension(AppContextHolder.getAppContext(),
                            R.dimen.nav_bar_height);
                }
            }
        }
    }

    /**
     * Example: a toast at time t and a pinch at t+1200 gives true, while a pinch at t+20 or t+6000
     * gives false. The stamp is cleared either way, so each toast allows at most one forced zoom.
     * With the stamp at 0, the difference exceeds 5000 and the result is false.
     */
    public boolean checkAndResetZoomTime() {
        long now = System.currentTimeMillis();
        // Counts only if the last zoom toast was shown between
        // RECENT_ZOOM_MIN_MS and RECENT_ZOOM_MAX_MS ago
        boolean allowSetForceZoom =
                now > lastZoomTime && now - lastZoomTime < RECENT_ZOOM_MAX_MS
                        && now - lastZoomTime > RECENT_ZOOM_MIN_MS;
        lastZoomTime = 0;
        return allowSetForceZoom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both branches return the default interception; find-in-page mode only adds hiding the
        // soft keyboard when a touch arrives.
        boolean interceptView = false;
        if (context != null && findInPageMode) {
            if (UiUtils.isKeyboardShowing(context, this)) {
                UiUtils.hideKeyboardForView(this);
            }
            interceptView = super.onInterceptTouchEvent(ev);
        } else {
            interceptView = super.onInterceptTouchEvent(ev);
        }
        return interceptView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.p(LOG_TAG, "onWindowFocusChanged hasWindowFocus = " + hasWindowFocus);
        // A focus change switches off any forced zoom that an earlier pinch turned on.
        updateForceZoom();
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Forced zoom is reset on the new web view before that view is placed in the layout.
     */
    public void setContainerWebView(BaseWebViewWrapper view) {
        Logger.p(LOG_TAG, "WebViewContainer change to new webView:" + view);
        containerWebView = view;
        updateForceZoom();
        setWebViewLayout(view);
    }

    /**
     * Turning the delay off while errorType is already 0 removes the mask that the delay was
     * holding on screen.
     */
    public void setDelayHideErrorMaskView(boolean delayHideErrorMaskView) {
        this.delayHideErrorMaskView = delayHideErrorMaskView;
        if (!delayHideErrorMaskView && errorType == 0) {
            removeErrorView();
        }
    }

    /**
     * Setting 0 removes the mask at once unless delayHideErrorMaskView is set; any other value
     * rebuilds the mask.
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;
        if (errorType == 0) {
            if (delayHideErrorMaskView) {
                return;
            }
            removeErrorView();
            return;
        }
        showErrorView(errorType, maskNightMode);
    }

    /**
     * Set find in page mode.
     *
     * @param isFindInPageMode true for find in page mode; false for others;
     */
    public void setFindInPageMode(boolean isFindInPageMode) {
        if (Logger.s()) {
            Logger.b(LOG_TAG, "WebViewContainer setmIsFindInPageMode:" + isFindInPageMode);
        }
        this.findInPageMode = isFindInPageMode;
    }

    public void setGestureListener(TabGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * Only true acts: it re-adds the current web view, which does nothing when that view is
     * already the first child.
     */
    public void setIsRefresh(boolean isRefresh) {
        if (!isRefresh) {
            return;
        }
        Logger.b(LOG_TAG, "enter refresh");
        setWebViewLayout(containerWebView);
    }

    public void setLoadingImgView(ImageView loadingImgView, ImageView loadingImgViewLandscape) {
        this.loadingImgView = loadingImgView;
        this.loadingImgViewLandscape = loadingImgViewLandscape;
    }

    /**
     * Showing detaches the loading view, reloads its icons and adds it at index 1. An error mask
     * already at index 1 shifts to index 2 and draws above it. Hiding only detaches the loading
     * view.
     */
    public void setLoadingMaskVisible(boolean visible) {
        if (!visible) {
            ViewUtils.removeViewFromParent(loadingView);
        } else {
            if (loadingView == null) {
                Logger.c(LOG_TAG, "loadingMaskView is null");
                return;
            }
            if (getChildCount() > 0) {
                // remove loading mask first
                ViewUtils.removeViewFromParent(loadingView);
                loadLoadingIcons();
                addView(loadingView, 1);
            } else {
                Logger.c(LOG_TAG, "Did not have WebView!");
            }
        }
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Follows the same rules as setErrorType, but rebuilds a shown mask with the new night flag so
     * its look changes at once.
     */
    public void setMaskNightMode(boolean darkMode) {
        this.maskNightMode = darkMode;
        if (errorType == 0) {
            if (delayHideErrorMaskView) {
                return;
            }
            removeErrorView();
        } else {
            showErrorView(errorType, darkMode);
        }
    }

    /**
     * Decides at the start of each pinch whether the page may zoom, and whether forced zoom should
     * be turned on.
     */
    private class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Logger.p(LOG_TAG, "WebViewContainer onScaleBegin");
            if (containerWebView == null) {
                return super.onScaleBegin(detector);
            }
            IHiSurfWebSettingsExtension hiSurfWebSettingsExtension =
                    containerWebView.getHiSurfWebSettingsExtension();
            if (hiSurfWebSettingsExtension == null) {
                return super.onScaleBegin(detector);
            }
            // With the zoom feature off, forced zoom is cleared and true is returned without
            // calling super.
            if (!BrowserPreferenceManager.getInstance().isZoomFeatureEnabled()) {
                hiSurfWebSettingsExtension.setForceEnableZoom(false);
                return true;
            }

            // A recent toast, or zoom disabled by policy, turns forced zoom on and records that in
            // preferences. Otherwise, when forced zoom is off and the page can zoom neither in nor
            // out, a toast is shown, and its time starts the window for a retry.
            if (isForceZoomAvailable()) {
                hiSurfWebSettingsExtension.setForceEnableZoom(true);
                BrowserPreferenceManager.getInstance().setForceZoomAllowed(true);
                return super.onScaleBegin(detector);
            } else if (!hiSurfWebSettingsExtension.getForceEnableZoom()) {
                if (containerWebView.canZoomIn() || containerWebView.canZoomOut()) {
                    return super.onScaleBegin(detector);
                }
                // The page cannot zoom, tell the user
                showZoomToast();
                return true;
            } else {
                return super.onScaleBegin(detector);
            }
        }
    }
}
