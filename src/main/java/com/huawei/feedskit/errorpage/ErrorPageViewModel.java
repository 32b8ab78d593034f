/*
 * Holds the error and loading page state as LiveData for a bound view: style, reason, icon, hint,
 * colours, vertical offset, visibility and the wide-screen flag. show and showSslErrPage both go
 * through updateLiveData. It sets the style and reason first, then derives the background colours,
 * followDarkMode, wide-screen flag, icon and hint from them. Last, it clears forceHide to reveal
 * the page. showLoadingPage switches to the loading style and hide sets forceHide again. Click
 * methods toggle single-event values, and a retry click is routed to the listener given to show.
 */
package com.huawei.feedskit.errorpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.errorpage.ErrorPageConstants.ErrorPageReason;
import com.huawei.feedskit.errorpage.ErrorPageConstants.ErrorPageType;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.UIUtils;

public class ErrorPageViewModel extends AndroidViewModel {
    private static final String TAG = "ErrorPageViewModel";

    /**
     * Error codes matched in getErrorReason. The negative ones must match exactly, while
     * 400/500/600 bound the half-open ranges [400,500) and [500,600).
     */
    private static final int ERROR_INTERNET_DISCONNECTED = -2;
    private static final int ERROR_TIMEOUT = -8;
    private static final int ERROR_4XX = 400;
    private static final int ERROR_5XX = 500;
    private static final int ERROR_5XX_MAX = 600;
    /**
     * Compared with UIUtils.getAppWindowWidth in updateWideScreenState; a width of 520 or more
     * counts as wide.
     */
    private static final int WIDE_SCREEN_WIDTH_DP = 520;
    /**
     * Both click events toggle their value instead of always setting true, so every click stores a
     * value different from the last one.
     */
    public SingleLiveEvent<Boolean> clickBack = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> clickSetNetWork = new SingleLiveEvent<>();
    public MutableLiveData<Integer> errorPageStyle = new MutableLiveData<>();
    public MutableLiveData<Integer> errorReason = new MutableLiveData<>();
    public MutableLiveData<Integer> webViewTranslate = new MutableLiveData<>();
    public MutableLiveData<Boolean> forceHide = new MutableLiveData<>();
    public MutableLiveData<Integer> resultIcon = new MutableLiveData<>();
    public MutableLiveData<Integer> resultHint = new MutableLiveData<>();
    public MutableLiveData<Integer> skeletonType = new MutableLiveData<>();
    /**
     * Starts true and is rewritten by every updateBackgroundColor call. The button and text colour
     * getters read it, so they follow the style that was last applied.
     */
    public MutableLiveData<Boolean> followDarkMode = new MutableLiveData<>(true);
    public MutableLiveData<Integer> backgroundColorResId = new MutableLiveData<>();
    public MutableLiveData<Integer> actionBarColorResId = new MutableLiveData<>();
    public MutableLiveData<Boolean> isWideScreen = new MutableLiveData<>();
    /**
     * Computed once at construction from the window width at that time; nothing here recomputes
     * them later.
     */
    public int minWidthPx;

    public int maxWidthPx;

    @Nullable
    private OnRefreshListener mOnRefreshListener;

    /**
     * Reset to false on every show and showSslErrPage; only setErrorPageRemovable changes it.
     */
    private boolean mIsRemoveErrorPage = false;

    /**
     * Chosen by showLoadingPage from the previous style and used by updateBackgroundColor for
     * LOADING_PAGE.
     */
    private int mLoadingPageBgResId = R.color.feedskit_info_flow_loading_bg;

    public ErrorPageViewModel(@NonNull Application application) {
        super(application);
        initData();
    }

    private void initData() {
        Context context = getApplication().getApplicationContext();
        int screenWidth = UIUtils.getAppWindowWidth(context);
        minWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMinWidth(screenWidth));
        maxWidthPx = ViewUtils.dp2px(context, ViewUtils.getSingleButtonMaxWidth(screenWidth));
        // Starting hidden makes isErrorPageShowing false until a show method runs.
        forceHide.setValue(true);
    }

    public void onClickRetry() {
        Logger.i(TAG, "onClickRetry");
        // With no listener stored, a retry does nothing. show replaces the listener, but
        // showSslErrPage keeps the previous one.
        if (mOnRefreshListener == null) {
            return;
        }
        mOnRefreshListener.onRefresh();
    }

    public void onClickBack() {
        clickBack.setValue(!SafeUnbox.unbox(clickBack.getValue()));
    }

    public void onClickSetNetWork() {
        // The first click stores true and later clicks flip the previous value, the same toggle
        // that onClickBack uses.
        if (clickSetNetWork.getValue() == null) {
            clickSetNetWork.setValue(true);
        } else {
            boolean prev = clickSetNetWork.getValue();
            clickSetNetWork.setValue(!prev);
        }
    }

    @DrawableRes
    public int getButtonBackgroundColor(int errorPageStyle) {
        // Only these four light styles depend on followDarkMode. LOADING_PAGE,
        // BLACK_BACKGROUND_ERROR_PAGE, COLLECTION_ERROR_PAGE and unknown styles always get the
        // dark button.
        if (errorPageStyle == ErrorPageType.NORMAL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.NOVEL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_DETAIL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_OTHER_ERROR_PAGE) {
            return SafeUnbox.unbox(followDarkMode.getValue())
                    ? R.drawable.hwbutton_default_emui_browser_theme
                    : R.drawable.hwbutton_default_emui_browser_theme_ignore_dark_mode;
        }
        return R.drawable.hwbutton_default_emui_dark;
    }

    @ColorRes
    public int getButtonTextColor(int errorPageStyle) {
        if (errorPageStyle == ErrorPageType.NORMAL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.NOVEL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_DETAIL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_OTHER_ERROR_PAGE) {
            return SafeUnbox.unbox(followDarkMode.getValue())
                    ? R.color.feedskit_emui_functional_blue_browser_theme
                    : R.color.feedskit_emui_functional_blue_browser_theme_ignore_dark_mode;
        }
        return R.color.feedskit_emui_functional_blue_dark;
    }

    @ColorRes
    public int getTextColor(int errorPageStyle) {
        // Unlike the button getters, LOADING_PAGE is included here, so loading text follows the
        // dark-mode setting.
        if (errorPageStyle == ErrorPageType.NORMAL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.LOADING_PAGE
                || errorPageStyle == ErrorPageType.NOVEL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_DETAIL_ERROR_PAGE
                || errorPageStyle == ErrorPageType.EBOOK_OTHER_ERROR_PAGE) {
            return SafeUnbox.unbox(followDarkMode.getValue())
                    ? R.color.feedskit_emui_color_text_secondary_browser_theme
                    : R.color.feedskit_emui_color_text_secondary_browser_theme_ignore_dark_mode;
        }
        return R.color.feedskit_emui_color_text_secondary_dark;
    }

    public void updateBackgroundColor(int errorPageStyle) {
        // These defaults of black background, transparent title bar and followDark true are kept
        // for BLACK_BACKGROUND_ERROR_PAGE, COLLECTION_ERROR_PAGE and any other style that reaches
        // the default branch, which also logs it.
        int mainBgResId = R.color.feedskit_emui_pic_black_bg;
        int titleBgResId = R.color.comments_transparent;
        boolean followDark = true;

        switch (errorPageStyle) {
            case ErrorPageType.LOADING_PAGE:
                mainBgResId = mLoadingPageBgResId;
                break;
            case ErrorPageType.NORMAL_ERROR_PAGE:
            case ErrorPageType.EBOOK_OTHER_ERROR_PAGE:
                mainBgResId = R.color.feedskit_info_flow_loading_bg;
                break;
            case ErrorPageType.NOVEL_ERROR_PAGE:
                mainBgResId = R.color.feedskit_info_flow_novel_loading_bg;
                break;
            case ErrorPageType.EBOOK_DETAIL_ERROR_PAGE:
                // The only case that can set followDark to false. Both colours and the dark-mode
                // flag come from the reader's current background setting.
                followDark = ReaderBackgroundManager.getInstance().isFollowDarkMode();
                ReaderBackgroundManager.NovelBackgroundColor bgColor =
                        ReaderBackgroundManager.getInstance().getNovelBackgroundColorResId();
                mainBgResId = bgColor.getMainBgResId(followDark);
                titleBgResId = bgColor.getAppbarBgResId(followDark);
                break;
            default:
                Logger.i(TAG, "unknown error page style: " + errorPageStyle);
                break;
        }
        backgroundColorResId.setValue(mainBgResId);
        actionBarColorResId.setValue(titleBgResId);
        followDarkMode.setValue(followDark);
    }

    public void showLoadingPage() {
        Logger.i(TAG, "showLoadingPage");
        // The old style is read before it is overwritten with LOADING_PAGE, so a novel page keeps
        // the novel loading background. Example: style 4 (NOVEL_ERROR_PAGE) selects the novel
        // colour. This method does not update backgroundColorResId itself; the choice takes effect
        // when updateBackgroundColor next receives LOADING_PAGE.
        int style = SafeUnbox.unbox(errorPageStyle.getValue());
        if (style == ErrorPageType.NOVEL_ERROR_PAGE) {
            mLoadingPageBgResId = R.color.feedskit_info_flow_novel_loading_bg;
        } else {
            mLoadingPageBgResId = R.color.feedskit_info_flow_loading_bg;
        }
        errorPageStyle.setValue(ErrorPageType.LOADING_PAGE);
        forceHide.setValue(false);
    }

    /**
     * 显示错误页
     *
     * @param translateY 展示网络错误页面的容器Y偏移量
     * @param errorCode WebView webView error code
     * @param refreshListener 刷新监听
     */
    public void show(int translateY, int errorCode, OnRefreshListener refreshListener, int errorPageStyle,
            int skeletonStyle) {
        Logger.i(TAG, "show: webViewTranslate: " + translateY + ", errorCode: " + errorCode
                + ", errorPageType: " + errorPageStyle + ", skeletonType: " + skeletonStyle);
        // The error page is marked non-removable on each show.
        mOnRefreshListener = refreshListener;
        setErrorPageRemovable(false);
        updateLiveData(translateY, errorPageStyle, getErrorReason(errorCode), skeletonStyle);
    }

    public void showSslErrPage(int translateY, int errorPageStyle, int skeletonStyle) {
        Logger.i(TAG, "showSslErrPage errorPageType: " + errorPageStyle + ", skeletonType: " + skeletonStyle);
        setErrorPageRemovable(false);
        // The reason is fixed to SSL_ERROR instead of being derived from a code.
        updateLiveData(translateY, errorPageStyle, ErrorPageReason.ERROR_PAGE_SSL_ERROR, skeletonStyle);
    }

    public void hide() {
        forceHide.setValue(true);
    }

    private int getErrorReason(int errorCode) {
        int errorReason;
        // Examples: -2 gives INTERNET_DISCONNECTED, -8 gives LOADING_FAILED, 404 gives NOT_FOUND,
        // 503 gives LOADING_FAILED, and 200 or 600 give OTHER.
        if (errorCode == ERROR_INTERNET_DISCONNECTED) {
            errorReason = ErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED;
        } else if (errorCode == ERROR_TIMEOUT) {
            errorReason = ErrorPageReason.ERROR_PAGE_LOADING_FAILED;
        } else if (errorCode >= ERROR_4XX && errorCode < ERROR_5XX) {
            errorReason = ErrorPageReason.ERROR_PAGE_NOT_FOUND;
        } else if (errorCode >= ERROR_5XX && errorCode < ERROR_5XX_MAX) {
            errorReason = ErrorPageReason.ERROR_PAGE_LOADING_FAILED;
        } else {
            errorReason = ErrorPageReason.ERROR_PAGE_OTHER;
        }

        return errorReason;
    }

    private void updateLiveData(int translationY, int errorPageType, int reason, int skeletonType) {
        // Order matters. getResultIconId and getResultHintId read the style, reason and
        // followDarkMode back from LiveData, so those must be set first, and updateBackgroundColor
        // must run before the icon is chosen. forceHide is cleared last, once every value is in
        // place.
        errorPageStyle.setValue(errorPageType);
        this.skeletonType.setValue(skeletonType);
        errorReason.setValue(reason);
        updateBackgroundColor(errorPageType);
        updateWideScreenState(errorPageType);
        resultIcon.setValue(getResultIconId());
        resultHint.setValue(getResultHintId());
        webViewTranslate.setValue(translationY);
        forceHide.setValue(false);
    }

    private int getResultIconId() {
        // The icon is picked in two steps: no-network versus every other reason, then picture-mode
        // for black and collection pages, else by followDarkMode. Example: NOT_FOUND on a NOVEL
        // page with followDark true gives feedskit_ic_empty_notice.
        int errorPage = SafeUnbox.unbox(errorPageStyle.getValue());
        boolean followDark = SafeUnbox.unbox(followDarkMode.getValue());
        int mIconResId = R.drawable.feedskit_ic_empty_notice;
        switch (SafeUnbox.unbox(errorReason.getValue())) {
            case ErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED:
                if (errorPage == ErrorPageType.BLACK_BACKGROUND_ERROR_PAGE
                        || errorPage == ErrorPageType.COLLECTION_ERROR_PAGE) {
                    mIconResId = R.drawable.feedskit_ic_empty_no_network_pic_mode;
                } else {
                    mIconResId = followDark ? R.drawable.feedskit_ic_empty_no_network
                            : R.drawable.feedskit_ic_empty_no_network_ignore_dark_mode;
                }
                break;
            default:
                if (errorPage == ErrorPageType.BLACK_BACKGROUND_ERROR_PAGE
                        || errorPage == ErrorPageType.COLLECTION_ERROR_PAGE) {
                    mIconResId = R.drawable.feedskit_ic_empty_notice_pic_mode;
                } else {
                    mIconResId = followDark ? R.drawable.feedskit_ic_empty_notice
                            : R.drawable.feedskit_ic_empty_notice_ignore_dark_mode;
                }
                break;
        }
        return mIconResId;
    }

    private void updateWideScreenState(int errorPageType) {
        boolean isWideScreen = false;
        switch (errorPageType) {
            case ErrorPageType.EBOOK_DETAIL_ERROR_PAGE:
            case ErrorPageType.EBOOK_OTHER_ERROR_PAGE:
                // Only the two ebook styles measure the current activity's window; every other
                // style sets the flag to false.
                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                int width = UIUtils.getAppWindowWidth(activity);
                isWideScreen = width >= WIDE_SCREEN_WIDTH_DP;
                break;
            default:
                break;
        }
        this.isWideScreen.setValue(isWideScreen);
    }

    private int getResultHintId() {
        // SSL_ERROR and OTHER both fall to the default "could not get page" text.
        int reason = SafeUnbox.unbox(errorReason.getValue());
        switch (reason) {
            case ErrorPageReason.ERROR_PAGE_INTERNET_DISCONNECTED:
                return R.string.feedskit_native_error_desc_no_net;
            case ErrorPageReason.ERROR_PAGE_NOT_FOUND:
                return R.string.feedskit_native_error_desc_no_exist;
            case ErrorPageReason.ERROR_PAGE_LOADING_FAILED:
                return R.string.feedskit_native_error_desc_loading_failed;
            default:
                return R.string.feedskit_native_error_desc_not_get_page;
        }
    }

    /**
     * Only reset to false by show and showSslErrPage; nothing else here reads the flag except
     * isRemoveErrorPage.
     */
    public void setErrorPageRemovable(boolean removable) {
        mIsRemoveErrorPage = removable;
    }

    /**
     * 网络异常页是否显示。
     *
     * @return - true 网络异常页显示
     *         - false 网络异常页不显示
     *
     */
    public boolean isErrorPageShowing() {
        // The inverse of forceHide: true from any show or showLoadingPage call until hide is
        // called.
        return !SafeUnbox.unbox(forceHide.getValue());
    }

    public boolean isRemoveErrorPage() {
        return mIsRemoveErrorPage;
    }

    /**
     * Invoked by onClickRetry with the listener most recently passed to show.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
