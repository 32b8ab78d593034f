/*
 * Drives the error and loading page over a detail WebView through LiveData that a bound layout
 * observes. show and showSslErrPage turn a skeleton type and an error code into a page style and a
 * reason. updateLiveData then writes background, wide-screen flag, icon, hint and offset, and
 * clears forceHide; hide sets forceHide again. The icon and hint getters read style, reason and
 * followDarkMode back from LiveData, so those must be written first. Retry goes to the listener
 * stored by the last show call.
 */
package com.huawei.litefeedskit.loading;

import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageReason.ERROR_PAGE_LOADING_FAILED;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageReason.ERROR_PAGE_NOT_FOUND;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageReason.ERROR_PAGE_OTHER;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageReason.ERROR_PAGE_SSL_ERROR;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.BLACK_BACKGROUND_ERROR_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.COLLECTION_ERROR_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.EBOOK_DETAIL_ERROR_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.EBOOK_OTHER_ERROR_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.LOADING_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.NORMAL_ERROR_PAGE;
import static com.huawei.litefeedskit.loading.DetailViewErrorPageConstants.ErrorPageType.NOVEL_ERROR_PAGE;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.R;

public class DetailViewErrorPageViewModel extends AndroidViewModel {
    private static final String TAG = "DetailViewErrorPageViewModel";
    /**
     * 判定宽屏的窗口宽度阈值
     */
    private static final int WIDE_SCREEN_WIDTH_DP = 520;

    /**
     * WebView client codes mapped by getErrorReason. -2 and -8 must match exactly; 400 to 599
     * split into two ranges whose upper bounds are exclusive.
     */
    private static final int ERROR_INTERNET_DISCONNECTED = -2;
    private static final int ERROR_TIMEOUT = -8;
    private static final int ERROR_4XX = 400;
    private static final int ERROR_5XX = 500;
    private static final int ERROR_5XX_MAX = 600;

    /**
     * 错误页重试时的刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 返回与设置网络的点击事件
     */
    public SingleLiveEvent<Boolean> clickBack = new SingleLiveEvent<>();
    /**
     * Starts null, so the first tap sets true and later taps alternate. Each tap therefore posts a
     * value different from the last, and clickBack is flipped the same way.
     */
    public SingleLiveEvent<Boolean> clickSetNetWork = new SingleLiveEvent<>();
    /**
     * Pixel button widths, computed once in initData from the window width at construction and not
     * updated afterwards.
     */
    public int minWidthPx;
    public int maxWidthPx;
    /**
     * errorPageStyle holds an ErrorPageType code and errorReason holds an ErrorPageReason code.
     * updateLiveData writes both, and the icon and hint getters read them back.
     */
    public MutableLiveData<Integer> errorPageStyle = new MutableLiveData<>();
    public MutableLiveData<Integer> errorReason = new MutableLiveData<>();
    public MutableLiveData<Integer> webViewTranslate = new MutableLiveData<>();
    /**
     * Set true in initData and by hide, and false as the last step of each updateLiveData.
     */
    public MutableLiveData<Boolean> forceHide = new MutableLiveData<>();
    public MutableLiveData<Integer> resultIcon = new MutableLiveData<>();
    public MutableLiveData<Integer> resultHint = new MutableLiveData<>();
    public MutableLiveData<Integer> skeletonType = new MutableLiveData<>();
    /**
     * Overwritten by updateBackgroundColor on every show. The icon, button and text color getters
     * all read it.
     */
    public MutableLiveData<Boolean> followDarkMode = new MutableLiveData<>(true);
    public MutableLiveData<Integer> backgroundColorResId = new MutableLiveData<>();
    public MutableLiveData<Integer> actionBarColorResId = new MutableLiveData<>();
    public MutableLiveData<Boolean> isWideScreen = new MutableLiveData<>();
    /**
     * Chosen once from showDarkMode and reused for the normal, ebook-other and loading styles.
     */
    private int mLoadingPageBgResId;
    private final boolean showDarkMode;

    /**
     * 刷新时是否移除错误页
     */
    private boolean mIsRemoveErrorPage = false;

    /**
     * Each show call replaces it, but showSslErrPage keeps the previous one. Retry does nothing
     * while it is null.
     */
    @Nullable
    private OnRefreshListener mOnRefreshListener;

    public DetailViewErrorPageViewModel(@NonNull Application application, boolean showDarkMode) {
        super(application);
        this.showDarkMode = showDarkMode;
        initData();
    }

    /**
     * Only three reasons have their own text, so SSL_ERROR and OTHER both get the not-get-page
     * text. For example, code 404 maps to NOT_FOUND and the no-exist text.
     */
    private int getResultHintId() {
        int value = SafeUnbox.unbox(errorReason.getValue());
        switch (value) {
            case ERROR_PAGE_INTERNET_DISCONNECTED:
                return R.string.feedskit_native_error_desc_no_net;
            case ERROR_PAGE_NOT_FOUND:
                return R.string.feedskit_native_error_desc_no_exist;
            case ERROR_PAGE_LOADING_FAILED:
                return R.string.feedskit_native_error_desc_loading_failed;
            default:
                return R.string.feedskit_native_error_desc_not_get_page;
        }
    }

    /**
     * Uses no-network art when disconnected and notice art otherwise. Black-background and
     * collection styles always get the pic-mode variant; other styles take the night or day
     * variant from followDarkMode. Example: skeleton 7 with code -2 gives BLACK_BACKGROUND, then
     * the no-network pic-mode icon.
     */
    private int getResultIconId() {
        int errorMode = SafeUnbox.unbox(errorPageStyle.getValue());
        if (SafeUnbox.unbox(errorReason.getValue()) == ERROR_PAGE_INTERNET_DISCONNECTED) {
            if (errorMode == BLACK_BACKGROUND_ERROR_PAGE || errorMode == COLLECTION_ERROR_PAGE) {
                return R.drawable.lite_ui_sdk_ic_empty_no_network_pic_mode;
            }
            return SafeUnbox.unbox(followDarkMode.getValue()) ? R.drawable.lite_ui_sdk_ic_empty_no_network_night
                    : R.drawable.lite_ui_sdk_ic_empty_no_network;
        }
        if (errorMode == BLACK_BACKGROUND_ERROR_PAGE || errorMode == COLLECTION_ERROR_PAGE) {
            return R.drawable.lite_ui_sdk_ic_empty_notice_pic_mode;
        }
        return SafeUnbox.unbox(followDarkMode.getValue()) ? R.drawable.lite_ui_sdk_ic_empty_notice_night
                : R.drawable.lite_ui_sdk_ic_empty_notice;
    }

    /**
     * Runs once from the constructor. forceHide is set true so the page starts hidden until the
     * first show.
     */
    private void initData() {
        Context context = getApplication().getApplicationContext();
        int currentWindowWidth = UIUtils.getAppWindowWidth(context);
        minWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMinWidth(currentWindowWidth));
        maxWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMaxWidth(currentWindowWidth));
        mLoadingPageBgResId = showDarkMode
                ? R.color.lite_ui_sdk_info_flow_loading_bg_night
                : R.color.lite_ui_sdk_info_flow_loading_bg;
        forceHide.setValue(true);
    }

    /**
     * Only the two ebook styles can be wide: the current activity's window width is compared with
     * 520. Every other style is set to false.
     */
    private void updateWideScreenState(int errorPageStyle) {
        if (errorPageStyle == EBOOK_DETAIL_ERROR_PAGE || errorPageStyle == EBOOK_OTHER_ERROR_PAGE) {
            Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
            int currentWindowWidth = UIUtils.getAppWindowWidth(currentActivity);
            isWideScreen.setValue(currentWindowWidth >= WIDE_SCREEN_WIDTH_DP);
        } else {
            isWideScreen.setValue(false);
        }
    }

    /**
     * Style and reason must be written before the icon and hint, because those getters read them
     * back. updateBackgroundColor must also set followDarkMode before getResultIconId reads it.
     * Clearing forceHide last shows the page only once every value is in place.
     */
    private void updateLiveData(int offset, int errorPageStyle, int errorReason, int skeletonType) {
        Logger.i(TAG, "updateLiveData, errorPageType:" + errorPageStyle + " errorReasonCode:" + errorReason);
        this.errorPageStyle.setValue(errorPageStyle);
        this.skeletonType.setValue(skeletonType);
        this.errorReason.setValue(errorReason);
        updateBackgroundColor(errorPageStyle);
        updateWideScreenState(errorPageStyle);
        resultIcon.setValue(getResultIconId());
        resultHint.setValue(getResultHintId());
        webViewTranslate.setValue(offset);
        forceHide.setValue(false);
    }

    /**
     * 获取不同页面底部按钮背景
     *
     * @param errorPageStyle 错误页样式
     * @return 返回对应按钮背景的 id
     */
    @DrawableRes
    public int getButtonBackgroundColor(int errorPageStyle) {
        // Normal, novel and both ebook styles use the browser-theme button and the rest use the
        // default one. Each has a night variant chosen by followDarkMode.
        return (errorPageStyle == NORMAL_ERROR_PAGE
                || errorPageStyle == NOVEL_ERROR_PAGE
                || errorPageStyle == EBOOK_DETAIL_ERROR_PAGE
                || errorPageStyle == EBOOK_OTHER_ERROR_PAGE)
                ? (SafeUnbox.unbox(followDarkMode.getValue()) ? R.drawable.lite_ui_sdk_hwbutton_default_emui_browser_theme_night
                : R.drawable.lite_ui_sdk_hwbutton_default_emui_browser_theme)
                : (SafeUnbox.unbox(followDarkMode.getValue()) ? R.drawable.lite_ui_sdk_hwbutton_default_emui_night
                : R.drawable.lite_ui_sdk_hwbutton_default_emui);
    }

    @ColorRes
    public int getButtonTextColor(int errorPageStyle) {
        // Uses the same style grouping as the button background. Outside that group, the text is
        // the dark blue whatever followDarkMode holds.
        return (errorPageStyle == NORMAL_ERROR_PAGE
                || errorPageStyle == NOVEL_ERROR_PAGE
                || errorPageStyle == EBOOK_DETAIL_ERROR_PAGE
                || errorPageStyle == EBOOK_OTHER_ERROR_PAGE)
                ? (SafeUnbox.unbox(followDarkMode.getValue()) ? R.color.lite_ui_sdk_emui_functional_blue_browser_theme_night
                : R.color.lite_ui_sdk_emui_functional_blue_browser_theme)
                : R.color.lite_ui_sdk_emui_functional_blue_dark;
    }

    @ColorRes
    public int getTextColor(int errorPageType) {
        // Black-background and collection styles always use the night secondary color.
        return (errorPageType == BLACK_BACKGROUND_ERROR_PAGE || errorPageType == COLLECTION_ERROR_PAGE)
                ? (R.color.lite_ui_sdk_emui_color_text_secondary_browser_theme_night)
                : (SafeUnbox.unbox(followDarkMode.getValue()) ? R.color.lite_ui_sdk_emui_color_text_secondary_browser_theme_night
                : R.color.lite_ui_sdk_emui_color_text_secondary_browser_theme);
    }

    public void hide() {
        Logger.i(TAG, "hide");
        forceHide.setValue(true);
    }

    public boolean isRemoveErrorPage() {
        return mIsRemoveErrorPage;
    }

    public void onClickBack() {
        clickBack.setValue(!SafeUnbox.unbox(clickBack.getValue()));
    }

    /**
     * 点击重试按钮事件
     */
    public void onClickRetry() {
        Logger.i(TAG, "onClickRetry");
        if (mOnRefreshListener == null) {
            return;
        }
        mOnRefreshListener.onRefresh();
    }

    public void onClickSetNetWork() {
        if (clickSetNetWork.getValue() == null) {
            clickSetNetWork.setValue(true);
        } else {
            boolean isLink = clickSetNetWork.getValue();
            clickSetNetWork.setValue(!isLink);
        }

    }

    /**
     * 设置是否需要在刷新时移除错误页
     */
    public void setErrorPageRemovable(boolean isRemoveErrorPage) {
        mIsRemoveErrorPage = isRemoveErrorPage;
    }

    /**
     * 展示错误页
     *
     * @param webViewTranslate WebView 垂直位移
     * @param errorCode        WebView client 错误码
     * @param onRefreshListener 错误页 webview reload 回调
     */
    public void show(int webViewTranslate, int errorCode, OnRefreshListener onRefreshListener, int skeletonType) {
        Logger.i(TAG, "show: webViewTranslate: " + webViewTranslate + ", errorCode: " + errorCode + ", skeletonType: " + skeletonType);
        mOnRefreshListener = onRefreshListener;
        // Each show resets the removable flag to false. A caller that wants removal on refresh
        // must set it after showing.
        setErrorPageRemovable(false);
        // Example: skeleton 3 with code 503 gives NOVEL_ERROR_PAGE and ERROR_PAGE_LOADING_FAILED,
        // so the novel background and the loading-failed hint.
        updateLiveData(webViewTranslate, getErrorPageTypeFromSkeletonType(skeletonType), getErrorReason(errorCode), skeletonType);
    }

    /**
     * 展示 SSL 错误页
     *
     * @param webViewTranslate WebView 在容器中 Y 轴偏移
     */
    public void showSslErrPage(int webViewTranslate, int skeletonType) {
        Logger.i(TAG, "showSslErrPage skeletonType: " + skeletonType);
        setErrorPageRemovable(false);
        // Passes the SSL reason directly instead of mapping an error code.
        updateLiveData(webViewTranslate, getErrorPageTypeFromSkeletonType(skeletonType), ERROR_PAGE_SSL_ERROR, skeletonType);
    }

    /**
     * Starts from a black background, a transparent action bar and followDarkMode equal to
     * showDarkMode, then overrides these by style. Black-background and collection styles reach
     * the default branch, which logs them as unknown but keeps the black background.
     */
    public void updateBackgroundColor(int errorPageType) {
        int bgResId = R.color.lite_ui_sdk_pic_black_bg;
        int topBgResId = R.color.lite_ui_sdk_comments_transparent;
        boolean isFollowDarkMode = showDarkMode;
        switch (errorPageType) {
            case NORMAL_ERROR_PAGE:
            case EBOOK_OTHER_ERROR_PAGE:
                bgResId = mLoadingPageBgResId;
                break;
            case LOADING_PAGE:
                bgResId = mLoadingPageBgResId;
                break;
            case NOVEL_ERROR_PAGE:
                bgResId = showDarkMode
                        ? R.color.lite_ui_sdk_info_flow_novel_loading_bg_night : R.color.lite_ui_sdk_info_flow_novel_loading_bg;
                break;
            case EBOOK_DETAIL_ERROR_PAGE:
                // Follows dark mode only when both the reader setting and showDarkMode allow it.
                // That result selects the main and app bar colors from the reader's background.
                isFollowDarkMode = ReaderBackgroundManager.getInstance().isFollowDarkMode() && showDarkMode;
                ReaderBackgroundManager.NovelBackgroundColor color =
                        ReaderBackgroundManager.getInstance().getNovelBackgroundColorResId();
                bgResId = color.getMainBgResId(isFollowDarkMode);
                topBgResId = color.getAppbarBgResId(isFollowDarkMode);
                break;
            default:
                Logger.i(TAG, "unknown error page style: " + errorPageType);
                break;
        }
        backgroundColorResId.setValue(bgResId);
        actionBarColorResId.setValue(topBgResId);
        followDarkMode.setValue(isFollowDarkMode);
    }

    /**
     * Any other skeleton type, such as 0 or 2, gives the normal page.
     */
    private int getErrorPageTypeFromSkeletonType(int skeletonType) {
        if (skeletonType == 3) {
            return NOVEL_ERROR_PAGE;
        } else if (skeletonType == 4) {
            return EBOOK_DETAIL_ERROR_PAGE;
        } else if (skeletonType == 1) {
            return COLLECTION_ERROR_PAGE;
        } else if (skeletonType == 5 || skeletonType == 6) {
            return EBOOK_OTHER_ERROR_PAGE;
        } else if (skeletonType == 7) {
            return BLACK_BACKGROUND_ERROR_PAGE;
        } else {
            return NORMAL_ERROR_PAGE;
        }
    }

    /**
     * 根据错误码获取错误原因
     */
    private int getErrorReason(int errorCode) {
        // Timeouts and 5xx codes both mean loading failed, and 4xx means not found. Anything else,
        // such as 302 or 600, becomes OTHER.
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
}
