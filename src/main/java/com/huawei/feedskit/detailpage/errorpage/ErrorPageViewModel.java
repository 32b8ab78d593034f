package com.huawei.feedskit.detailpage.errorpage;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.databinding.SingleLiveEvent;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * View model of error page.
 *
 */
public class ErrorPageViewModel extends AndroidViewModel {
    private static final String TAG = "ErrorPageViewModel";

    public static final int NORMAL_ERROR_PAGE = 0;
    public static final int BLANK_PAGE = 1;
    public static final int PIC_ERROR_PAGE = 2;

    private static final int ERROR_INTERNET_DISCONNECTED = -2;
    private static final int ERROR_TIMEOUT = -8;
    private static final int ERROR_4XX = 400;
    private static final int ERROR_5XX = 500;
    private static final int ERROR_5XX_MAX = 600;

    public static final int ERROR_PAGE_NOT_FOUND = 0;
    public static final int ERROR_PAGE_INTERNET_DISCONNECTED = 1;
    public static final int ERROR_PAGE_LOADING_FAILED = 2;
    public static final int ERROR_PAGE_SSL_ERROR = 3;
    public static final int ERROR_PAGE_OTHER = 99;

    public SingleLiveEvent<Boolean> clickBack = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> clickSetNetWork = new SingleLiveEvent<>();

    public MutableLiveData<Integer> errorPageStyle = new MutableLiveData<>();
    public MutableLiveData<Integer> errorReason = new MutableLiveData<>();
    public MutableLiveData<Integer> webViewTranslate = new MutableLiveData<>();
    public MutableLiveData<Boolean> forceHide = new MutableLiveData<>();
    public MutableLiveData<Integer> resultIcon = new MutableLiveData<>();
    public MutableLiveData<Integer> resultHint = new MutableLiveData<>();

    private RefreshListener mOnRefreshListener;

    /**
     * The minimum width, in pixels, of the single button.
     */
    public int minWidthPx;

    /**
     * The maximum width, in pixels, of the single button.
     */
    public int maxWidthPx;

    private boolean mIsRemoveErrorPage = false;

    public ErrorPageViewModel(@NonNull Application application) {
        super(application);
        initData();
    }

    /**
     * ERROR_PAGE_SSL_ERROR and any unlisted reason, including ERROR_PAGE_OTHER, share the generic
     * page-error text.
     */
    private int getResultHintId() {
        switch (SafeUnbox.unbox(errorReason.getValue())) {
            case ERROR_PAGE_NOT_FOUND:
                return R.string.feedskit_native_error_desc_page_not_found;
            case ERROR_PAGE_INTERNET_DISCONNECTED:
                return R.string.feedskit_native_error_desc_no_net_connected;
            case ERROR_PAGE_LOADING_FAILED:
                return R.string.feedskit_load_error_and_click;
            case ERROR_PAGE_SSL_ERROR:
                return R.string.feedskit_native_error_desc_page_error;
            default:
                return R.string.feedskit_native_error_desc_page_error;
        }
    }

    /**
     * The icon depends on two things: whether the reason is disconnected or not, and whether the
     * style is the picture variant or not.
     */
    private int getResultIconId() {
        if (SafeUnbox.unbox(errorReason.getValue()) == ERROR_PAGE_INTERNET_DISCONNECTED) {
            if (SafeUnbox.unbox(errorPageStyle.getValue()) == PIC_ERROR_PAGE) {
                return R.drawable.feedskit_ic_empty_no_network_pic_mode;
            } else {
                return R.drawable.feedskit_ic_empty_no_network;
            }

        } else {
            if (SafeUnbox.unbox(errorPageStyle.getValue()) == PIC_ERROR_PAGE) {
                return R.drawable.feedskit_ic_empty_notice_pic_mode;
            } else {
                return R.drawable.feedskit_ic_empty_notice;
            }
        }
    }

    private void initData() {
        Context context = getApplication().getApplicationContext();
        int appWindowsWith = UIUtils.getAppWindowWidth(context);
        minWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMinWidth(appWindowsWith));
        maxWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMaxWidth(appWindowsWith));
        // The page starts hidden, so isErrorPageShowing is false until a show method runs.
        forceHide.setValue(true);
    }

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resId) {
        // An id of 0 is not a resource, so the view keeps whatever it already displays.
        if (resId == 0) {
            return;
        }
        imageView.setImageResource(resId);
    }

    @BindingAdapter("android:text")
    public static void setTextViewResource(HwTextView textView, int resid) {
        if (resid == 0) {
            return;
        }
        textView.setText(resid);
    }

    private void updateLiveData(int translate, boolean picGalleryMode, int reason) {
        if (picGalleryMode) {
            errorPageStyle.setValue(PIC_ERROR_PAGE);
        } else {
            errorPageStyle.setValue(NORMAL_ERROR_PAGE);
        }
        // The style and reason must be stored before the next two lines, because getResultIconId
        // and getResultHintId read them back from the LiveData.
        errorReason.setValue(reason);
        resultIcon.setValue(getResultIconId());
        resultHint.setValue(getResultHintId());
        webViewTranslate.setValue(translate);
        // The page becomes visible only after every other value is set.
        forceHide.setValue(false);
    }

    /**
     * Hide the error view.
     */
    public void hide() {
        forceHide.setValue(true);
    }

    /**
     * Whether the error page is showing.
     *
     * @return if error page is showing
     */
    public boolean isErrorPageShowing() {
        // The page counts as showing exactly when forceHide holds false.
        return !SafeUnbox.unbox(forceHide.getValue());
    }

    /**
     * Whether to remove the error page.
     *
     * @return true if removing the error page
     */
    public boolean isRemoveErrorPage() {
        return mIsRemoveErrorPage;
    }

    /**
     * Method to call when click back on the error view.
     */
    public void onClickBack() {
        // The value flips on every click, so each click stores a new value for observers.
        clickBack.setValue(!SafeUnbox.unbox(clickBack.getValue()));
    }

    /**
     * Method to call when retry is clicked; refreshes only when the network was disconnected or
     * loading failed.
     */
    public void onClickRetry() {
        // Without a listener, retry does nothing.
        if (mOnRefreshListener == null) {
            return;
        }
        // Only a disconnected or loading-failed reason triggers a refresh. For every other reason,
        // retry has no effect.
        int reason = SafeUnbox.unbox(errorReason.getValue());
        if (reason == ERROR_PAGE_INTERNET_DISCONNECTED || reason == ERROR_PAGE_LOADING_FAILED) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * Method to call when the netWork setting button on this error view is clicked.
     */
    public void onClickSetNetWork() {
        // The first click stores true. Later clicks flip the value so each click yields a change.
        if (clickSetNetWork.getValue() == null) {
            clickSetNetWork.setValue(true);
        } else {
            boolean currentNetworkSetting = clickSetNetWork.getValue();
            clickSetNetWork.setValue(!currentNetworkSetting);
        }
    }

    /**
     * Change whether to delete the error page.
     *
     * @param isRemoveErrorPage removeErrorPage
     */
    public void setRemoveErrorPage(boolean isRemoveErrorPage) {
        mIsRemoveErrorPage = isRemoveErrorPage;
    }

    /**
     * Called when displaying an ErrorPage with an ErrorCode.
     *
     * @param webviewTranslate translation of the webView
     * @param errorCode errorCode
     * @param onRefreshListener detail page refresh listener
     * @param picGalleryMode true if pic mode
     */
    public void show(int webviewTranslate, int errorCode, RefreshListener onRefreshListener,
            boolean picGalleryMode) {
        Logger.i(TAG, "show: webViewTranslate: " + webviewTranslate + ", errorCode: " + errorCode
                + ", picGalleryMode: " + picGalleryMode);
        // Each show call replaces the listener. showSslErrPage keeps the previous listener, but
        // retry never refreshes for an SSL reason anyway.
        mOnRefreshListener = onRefreshListener;
        // Showing the page again clears any earlier request to remove it.
        setRemoveErrorPage(false);
        updateLiveData(webviewTranslate, picGalleryMode, getErrorReason(errorCode));
    }

    /**
     * Show a blank page.
     */
    public void showBlankPage() {
        Logger.i(TAG, "showBlankPage");
        // Only the style and visibility change here. The reason, icon, hint and translation keep
        // their last values.
        errorPageStyle.setValue(BLANK_PAGE);
        forceHide.setValue(false);
    }

    /**
     * Called when a SslError occurs.
     * @param webviewTranslate translation of the webView
     * @param picGalleryMode true if pic mode
     */
    public void showSslErrPage(int webviewTranslate, boolean picGalleryMode) {
        Logger.i(TAG, "showSslErrPage picGalleryMode: " + picGalleryMode);
        setRemoveErrorPage(false);
        updateLiveData(webviewTranslate, picGalleryMode, ERROR_PAGE_SSL_ERROR);
    }

    /**
     * Maps a load error code to a page reason. -2 gives disconnected, -8 gives loading failed,
     * 400–499 gives not found, 500–599 gives loading failed, and anything else gives
     * ERROR_PAGE_OTHER. For example, 404 gives not found, 503 gives loading failed, and 600 or 200
     * give other.
     */
    private int getErrorReason(int errorCode) {
        if (errorCode == ERROR_INTERNET_DISCONNECTED) {
            return ERROR_PAGE_INTERNET_DISCONNECTED;
        } else if (errorCode == ERROR_TIMEOUT) {
            return ERROR_PAGE_LOADING_FAILED;
        } else if (errorCode >= ERROR_4XX && errorCode < ERROR_5XX) {
            return ERROR_PAGE_NOT_FOUND;
        } else if (errorCode >= ERROR_5XX && errorCode < ERROR_5XX_MAX) {
            return ERROR_PAGE_LOADING_FAILED;
        } else {
            return ERROR_PAGE_OTHER;
        }
    }

    /**
     * refresh listener.
     *
     */
    public interface RefreshListener {
        /**
         * method for refresh.
         */
        void onRefresh();
    }
}
