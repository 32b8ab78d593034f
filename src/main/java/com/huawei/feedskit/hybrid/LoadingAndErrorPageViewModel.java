/*
 * Holds the state behind a hybrid web view's loading and error overlays, exposed as LiveData for a
 * bound layout and driven by web view callbacks. showLoadingPage turns the loading page on,
 * cancels any pending hide and, if a loading timeout is set, schedules stopLoadingTask, which
 * turns an unfinished load into a timeout error. Every hide goes through hideLoadingPage, which
 * respects the paused state and the JS-hide flag, and can defer the hide by 2000 ms through
 * hideLoadingPageTask on the UI thread handler. Error codes map to a reason code that picks the
 * icon and hint, and the error page can appear after a set delay.
 */
package com.huawei.feedskit.hybrid;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.common.listeners.PageShowFinishedListener;
import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.log.Logger;

public class LoadingAndErrorPageViewModel extends AndroidViewModel implements HybridErrorPagerHandler {
    private static final String TAG = "LoadingAndErrorPageViewModel";
    /**
     * The negative codes are web view load errors; 400, 500 and 600 bound the HTTP status ranges
     * used by getErrorReason.
     */
    private static final int ERROR_TIMEOUT = -8;
    private static final int ERROR_INTERNET_DISCONNECTED = -2;
    private static final int ERROR_4XX = 400;
    private static final int ERROR_5XX = 500;
    private static final int ERROR_5XX_MAX = 600;
    /**
     * Delay before hideLoadingPageTask runs when a hide is deferred.
     */
    private static final int HIDE_LOADING_VIEW_DELAY_MS = 2000;
    /**
     * Changed on each network-settings click so that every click gives observers a new value.
     */
    public final SingleLiveEvent<Boolean> clickSetNetWork = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> isNightMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowLoadingPage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowErrorPage = new MutableLiveData<>();
    public final MutableLiveData<Float> bottomBarHeight = new MutableLiveData<>();
    public final MutableLiveData<Float> paddingTop = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorReason = new MutableLiveData<>();
    public final MutableLiveData<Integer> resultIcon = new MutableLiveData<>();
    public final MutableLiveData<Integer> resultHint = new MutableLiveData<>();
    // 用于控制统一动态切换Error&Loading View的背景色
    public final MutableLiveData<Integer> loadingAndErrorPageBgColor =
            new MutableLiveData<>(R.color.emui_color_bg);
    public final MutableLiveData<Boolean> nestedScrollingEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> disableLoadingPage = new MutableLiveData<>();
    /**
     * Baseui支持折叠屏判断.
     */
    public final MutableLiveData<Boolean> isSupportFoldScreenIndentation = new MutableLiveData<>(false);
    public final SingleLiveEvent<Boolean> stopLoading = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> reload = new SingleLiveEvent<>();
    /**
     * 标记当前errorPage的显示是否可以由外部控制
     */
    private boolean mIsErrorPageRemovable = false;
    /**
     * Cleared while an error page is pending, so a hide requested in the meantime is deferred
     * rather than done at once; showErrorPageInternal sets it back to true.
     */
    private boolean mIsLoadingPageRemovable = true;
    /**
     * When true, a hide with checkJs set is skipped; showLoadingPage resets it to false on every
     * new load.
     */
    private boolean isHideLoadingViewByJs = false;
    private boolean isHideLoadingViewNeedDelay = false;
    private boolean isHideLoadingViewCheckJs = false;
    /**
     * Picks which paint callback hides the loading page: first contentful paint when true, first
     * visually non-empty paint when false.
     */
    private boolean isHideLoadingViewByFCP = true;
    /**
     * Milliseconds before an unfinished load becomes a timeout error; zero or less schedules no
     * timeout.
     */
    private int loadingTimeOutMs;
    /**
     * Delay in milliseconds before the error page appears; zero or less shows it at once.
     */
    private int showErrorPageDelayMs;
    private final String webViewTag;
    private boolean isPaused = false;
    @NonNull
    private final Runnable stopLoadingTask;
    @NonNull
    private final Runnable hideLoadingPageTask;
    private boolean isPageFinished = false;
    private boolean hasHideLoadingPageBefore = false;
    @Nullable
    private PageShowFinishedListener finishedListener;

    public LoadingAndErrorPageViewModel(@NonNull Application application, String webViewTag) {
        super(application);
        this.webViewTag = webViewTag;
        // Acts only if the page has not finished and the loading page is still shown; it then
        // shows ERROR_TIMEOUT as reason 2 and tells observers to stop loading.
        stopLoadingTask = () -> {
            if (!isPageFinished && SafeUnbox.unbox(isShowLoadingPage.getValue())) {
                showErrorPageByCode(ERROR_TIMEOUT);
                stopLoading.call();
            }
        };

        // Deferred hide. It is skipped while an error page is pending or the web view is paused,
        // so a pause keeps the loading page up.
        hideLoadingPageTask = () -> {
            if (mIsLoadingPageRemovable && !isPaused) {
                setIsShowLoadingPage(false);
            }
        };
    }

    public boolean hasHideLoadingPageBefore() {
        return hasHideLoadingPageBefore;
    }

    public void hideErrorPage() {
        Logger.i(TAG, "hideErrorPage mIsErrorPageRemovable: " + mIsErrorPageRemovable + " "
                + "webViewTag: " + webViewTag);
        if (mIsErrorPageRemovable) {
            isShowErrorPage.setValue(false);
        }
    }

    /**
     * 随“网页数据获取完成”之后的事件统一收敛LoadingPage隐藏的入口:实现LoadingPage隐藏逻辑的统一.
     *
     * @param needDelay 是否需要延时
     * @param checkJs   是否检查js
     */
    public void hideLoadingPage(boolean needDelay, boolean checkJs) {
        boolean isNoShowLoadingPage = !SafeUnbox.unbox(isShowLoadingPage.getValue());
        Logger.i(TAG, "hide Loading View, needDelay:" + needDelay + " checkJs:" + checkJs + " isPaused: "
                + isPaused + "  isNoShowLoadingPage: " + isNoShowLoadingPage
                + " isHideLoadingViewByJs: " + isHideLoadingViewByJs + " webViewTag: " + webViewTag);
        // Nothing is hidden while the view is paused or when the loading page is not shown.
        if (isPaused || isNoShowLoadingPage) {
            return;
        }

        // With checkJs set, the hide is dropped once the page has taken over hiding through JS;
        // without checkJs, the hide goes ahead.
        if (checkJs) {
            if (!isHideLoadingViewByJs) {
                hideLoadingPage(needDelay);
            }
        } else {
            hideLoadingPage(needDelay);
        }

    }

    public boolean isHideLoadingViewByFCP() {
        return isHideLoadingViewByFCP;
    }

    public boolean isHideLoadingViewCheckJs() {
        return isHideLoadingViewCheckJs;
    }

    public boolean isHideLoadingViewNeedDelay() {
        return isHideLoadingViewNeedDelay;
    }

    public boolean isPageFinished() {
        return isPageFinished;
    }

    public void onClickRetry() {
        Logger.i(TAG, "click refresh, tag: " + webViewTag);
        reload();
    }

    public void onClickSetNetWork() {
        // The first click has no earlier value and so sets true; later clicks flip it, giving
        // true, false, true.
        if (clickSetNetWork.getValue() == null) {
            clickSetNetWork.setValue(true);
            return;
        }

        boolean isClickSetNetWork = clickSetNetWork.getValue();
        clickSetNetWork.setValue(!isClickSetNetWork);
    }

    /**
     * Reload web page.
     */
    public void reload() {
        // The error page is marked removable before hideErrorPage so the reload can clear it, and
        // page-finished is reset so the new load's timeout task can fire again.
        setErrorPageRemovable(true);
        setIsPageFinished(false);
        reload.call();
        hideErrorPage();
        showLoadingPage();
    }

    public void setBottomBarHeight(float height) {
        bottomBarHeight.setValue(height);
    }

    @UiThread
    public void setDisableLoadingPage(Boolean disable) {
        disableLoadingPage.setValue(disable);
    }

    public void setErrorPageRemovable(boolean isErrorPageRemovable) {
        Logger.i(TAG, "setErrorPageRemovable mIsRemoveErrorPage: " + isErrorPageRemovable
                + " webViewTag: " + webViewTag);
        mIsErrorPageRemovable = isErrorPageRemovable;
    }

    public void setHideLoadingViewByFCP(boolean hideLoadingViewByFCP) {
        this.isHideLoadingViewByFCP = hideLoadingViewByFCP;
    }

    public void setHideLoadingViewByJs(boolean hideLoadingViewByJs) {
        this.isHideLoadingViewByJs = hideLoadingViewByJs;
    }

    public void setHideLoadingViewCheckJs(boolean hideLoadingViewCheckJs) {
        isHideLoadingViewCheckJs = hideLoadingViewCheckJs;
    }

    public void setHideLoadingViewNeedDelay(boolean hideLoadingViewNeedDelay) {
        isHideLoadingViewNeedDelay = hideLoadingViewNeedDelay;
    }

    /**
     * Only a true value notifies the listener; false just resets the flag.
     */
    public void setIsPageFinished(boolean isPageFinished) {
        this.isPageFinished = isPageFinished;
        if (isPageFinished && finishedListener != null) {
            finishedListener.onPageShowFinished();
        }
    }

    public void setLoadingAndErrorPageBgColor(Integer resId) {
        loadingAndErrorPageBgColor.setValue(resId);
    }

    public void setLoadingTimeOutMs(int loadingTimeOutMs) {
        this.loadingTimeOutMs = loadingTimeOutMs;
    }

    public void setNestedScrollingEnabled(Boolean nestedScrollingEnabled) {
        this.nestedScrollingEnabled.setValue(nestedScrollingEnabled);
    }

    public void setNightMode(boolean isNightModeV) {
        isNightMode.setValue(isNightModeV);
    }

    public void setPaddingTopHeight(float height) {
        paddingTop.setValue(height);
    }

    public void setPageShowFinishedListener(PageShowFinishedListener listener) {
        this.finishedListener = listener;
    }

    public void setShowErrorPageDelayMs(int showErrorPageDelayMs) {
        this.showErrorPageDelayMs = showErrorPageDelayMs;
    }

    public void setSupportFoldScreenIndentation(boolean isSupportFoldScreenIndentation) {
        this.isSupportFoldScreenIndentation.setValue(isSupportFoldScreenIndentation);
    }

    public void setWebViewPaused(boolean paused) {
        isPaused = paused;
    }

    public void showErrorPage() {
        // A second request while the error page is shown is ignored, so it gives no second delayed
        // show and no second listener call.
        if (SafeUnbox.unbox(isShowErrorPage.getValue())) {
            Logger.i(TAG, "error page is showing");
            return;
        }
        // If the loading page is up, later hides are deferred until the error page appears.
        if (SafeUnbox.unbox(isShowLoadingPage.getValue())) {
            mIsLoadingPageRemovable = false;
        }
        if (showErrorPageDelayMs <= 0) {
            showErrorPageInternal();
        } else {
            ThreadUtils.postOnUiThreadDelayed(() -> showErrorPageInternal(),
                    showErrorPageDelayMs);
        }

        // The listener is told when the error page is requested, before any delayed show has run.
        if (finishedListener != null) {
            finishedListener.onPageShowFinished();
        }
    }

    public final void showErrorPageByCode(int errorCode) {
        Logger.i(TAG, "show: errorCode: " + errorCode + " webViewTag: " + webViewTag);
        setErrorPageRemovable(false);
        // The reason is stored before showErrorPage, so a delayed show displays the matching icon
        // and hint.
        updateLiveData(getErrorReason(errorCode));
        showErrorPage();
    }

    public void showLoadingPage() {
        Logger.i(TAG, "show Loading View, timeOut: " + loadingTimeOutMs + " webViewTag: " + webViewTag);
        isHideLoadingViewByJs = false;
        // Cancels any pending deferred hide, so a hide scheduled by the previous load cannot close
        // this new loading page.
        refreshDelayTask(hideLoadingPageTask, 0);
        setIsShowLoadingPage(true);
        // Scheduling again replaces any earlier timeout, so the deadline counts from the latest
        // showLoadingPage.
        if (loadingTimeOutMs > 0) {
            refreshDelayTask(stopLoadingTask, loadingTimeOutMs);
        }
    }

    @Override
    public void showSslErrPage() {
        Logger.i(TAG, "showSslErrPage webViewTag: " + webViewTag);
        setErrorPageRemovable(false);
        showErrorPage();
        // Reason 3 picks the generic notice icon and the loading-failed hint, as every reason
        // except 1 does.
        updateLiveData(3);
    }

    private void hideLoadingPage(boolean needDelay) {
        Logger.i(TAG, "hideLoadingPage needDelay:" + needDelay
                + " mIsLoadingPageRemovable:" + mIsLoadingPageRemovable);
        // A requested delay, or a pending error page, defers the hide by 2000 ms; otherwise any
        // deferred hide is cancelled and the loading page is hidden now.
        if (needDelay || !mIsLoadingPageRemovable) {
            refreshDelayTask(hideLoadingPageTask, HIDE_LOADING_VIEW_DELAY_MS);
        } else {
            refreshDelayTask(hideLoadingPageTask, 0);
            setIsShowLoadingPage(false);
        }
    }

    @DrawableRes
    private int getResultIconId() {
        // Only reason 1 gets the no-network icon; every other reason gets the notice icon.
        return SafeUnbox.unbox(errorReason.getValue()) == 1
                ? R.drawable.feedskit_ic_empty_no_network
                : R.drawable.feedskit_ic_empty_notice;
    }

    @StringRes
    private int getResultHintId() {
        return SafeUnbox.unbox(errorReason.getValue()) == 1
                ? R.string.feedskit_native_error_desc_no_net
                : R.string.feedskit_native_error_desc_loading_failed;
    }

    /**
     * Removing the task first keeps at most one pending copy of each task on the UI handler; a
     * delay of zero or less only cancels it.
     */
    private void refreshDelayTask(@NonNull Runnable task, int delay) {
        Handler handler = ThreadUtils.getUiThreadHandler();
        handler.removeCallbacks(task);
        if (delay > 0) {
            handler.postDelayed(task, delay);
        }
    }

    private void setIsShowLoadingPage(boolean isShow) {
        isShowLoadingPage.setValue(isShow);
        if (!isShow) {
            // Records that the loading page has been hidden at least once; nothing in this class
            // resets it.
            hasHideLoadingPageBefore = true;
        }
    }

    private void showErrorPageInternal() {
        isShowErrorPage.setValue(true);
        // Removability is restored before hideLoadingPage so the hide happens now instead of being
        // deferred.
        mIsLoadingPageRemovable = true;
        hideLoadingPage(false);
    }

    private void updateLiveData(int reason) {
        // errorReason must be set first because the icon and hint getters read it.
        errorReason.setValue(reason);
        resultIcon.setValue(getResultIconId());
        resultHint.setValue(getResultHintId());
    }

    // Reason codes: 0 = 4xx, 1 = no network, 2 = timeout or 5xx, 3 = ssl error, 99 = other.
    private int getErrorReason(int errorCode) {
        int errorReason;
        // For example, -2 gives 1, -8 gives 2, 404 gives 0, 503 gives 2, and 302 or 600 gives 99.
        switch (errorCode) {
            case ERROR_INTERNET_DISCONNECTED:
                errorReason = 1;
                break;
            case ERROR_TIMEOUT:
                errorReason = 2;
                break;
            default:
                if (errorCode >= ERROR_4XX && errorCode < ERROR_5XX) {
                    errorReason = 0;
                } else if (errorCode >= ERROR_5XX && errorCode < ERROR_5XX_MAX) {
                    errorReason = 2;
                } else {
                    errorReason = 99;
                }
                break;
        }

        return errorReason;
    }
}
