package com.huawei.browser.widget.snackbar;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * The SnackBar interface and the layout will extend {@link BaseBrowserSnackBar}.
 */

public interface BrowserSnackBar {

    /**
     * Snack bar kinds; isFloatSnackbar splits them into floating and plain ones.
     */
    enum SnackBarType {
        DOWNLOAD,
        OPEN_APP,
        TRANSLATE,
        ADD_TO_SCREEN,
        NEWS_FEED_AGD_MANUAL_OPEN,
        NEWS_FEED_AGD_AUTO_OPEN,
        MESSAGE_NOTIFICATION,
        PUSH_SWITCH_GUIDE,
        BAIDU_BOX;

        /**
         * is float snack bar
         * @return is float SnackBar
         */
        public boolean isFloatSnackbar() {
            // DOWNLOAD, OPEN_APP, TRANSLATE and ADD_TO_SCREEN are the only non-floating types.
            return this == NEWS_FEED_AGD_MANUAL_OPEN || this == NEWS_FEED_AGD_AUTO_OPEN
                    || this == MESSAGE_NOTIFICATION || this == PUSH_SWITCH_GUIDE
                    || this == BAIDU_BOX;
        }
    }

    enum SnackBarDismissType {
        /**
         * time out to be dismissed
         */
        TIME_OUT,
        /**
         * dismissed by the snackbar with a different type of style
         */
        DISCARD_LOW_LEVEL,
        /**
         * force dismiss by the others snackbar which are requested to replace
         */
        REPLACE,
        /**
         * force dismiss by the others snackbar which are requested to dismiss all
         */
        DISMISS_ALL
    }

    interface SnackBarListener {
        /**
         * when snack bar is shown
         */
        void onShow();

        /**
         * @param isActionClick the snack bar is dismissed by click action or not
         * @param isTimeout     the snack bar is dismissed by time out or not
         * @param isCloseClick  the snack bar is dismissed by the register close button click or not
         */
        void onDismiss(boolean isActionClick, boolean isTimeout, boolean isCloseClick);

        /**
         * action button click
         */
        void onActionClick();

        /**
         * close button click
         */
        void onCloseClick();
    }

    enum SnackBarShowPosType {
        TOP, BOTTOM
    }

    /**
     * MATCH_PARENT spans the full width; WITH_MARGIN keeps a margin with its own background.
     */
    enum SnackBarBackgroundType {
        MATCH_PARENT, WITH_MARGIN
    }

    /**
     * used to set view model
     */
    void setViewModel(@NonNull UiChangeViewModel uiChangeViewModel);

    /**
     * used to set view model
     */
    void setViewModel(@Nullable MainMenuViewModel menuViewModel, @NonNull UiChangeViewModel uiChangeViewModel);

    /**
     * if return true, this snack bar will not be show
     */
    boolean needSuppress();

    /**
     * dismiss timeout
     */
    long getDismissTimeout();

    /**
     * get current type
     */
    SnackBarType getSnackBarType();

    /**
     * Inflates the layout; getSnackBarView() stays null if this fails or is not called.
     */
    void make(@NonNull BaseActivity activity);

    @Nullable
    ViewGroup getSnackBarView();

    boolean isShowing();

    SnackBarShowPosType getShowPosType();

    void setSnackBarType(SnackBarType type);

    void setSnackBarBackgroundType(SnackBarBackgroundType snackBarBackgroundType);

    /**
     * Called when the snack bar becomes visible; timers tied to display start here.
     */
    void onShow();

    /**
     * Fades the content in after delay milliseconds and marks it as showing.
     */
    void animateContentIn(int delay, long duration);

    /**
     * Fades the content out and marks it as not showing.
     */
    void animateContentOut(int delay, long duration);

    /**
     * Shadow height in pixels, 0 when there is no content view.
     */
    int getBackgroundShadowHeight();

    void addSnackBarListener(SnackBarListener snackBarListener);

    void setHwBrowserSnackBarManager(BrowserSnackBarManager browserSnackBarManager);

    /**
     * The three flags say whether the dismissal came from the action button, the timeout or the
     * close button.
     */
    void onDismiss(boolean isActionClick, boolean isTimeout, boolean isCloseClick);

    /**
     * update talkback information
     */
    void updateTalkBackData();
}
