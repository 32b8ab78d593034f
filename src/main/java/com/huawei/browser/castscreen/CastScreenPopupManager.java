/*
 * Implements the popup callback by keeping at most one CastScreenPopupWindow for the given
 * activity. Showing a view dismisses any current window before creating and showing a new one.
 * Hiding, or calling dismissCustomView, dismisses the window and clears the field so that isShow
 * then reports false. No callback here reads the understory argument.
 */
package com.huawei.browser.castscreen;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class CastScreenPopupManager implements CastScreenPopupCallback {
    private static final String TAG = "CastScreenPopupManager";

    /**
     * A source value that callers can pass as understory; this class never compares against it.
     */
    public static final int FROM_CAST_SCREEN = 2766;

    private BaseActivity activity;

    @Nullable
    private CastScreenPopupWindow popupWindow;

    public CastScreenPopupManager(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Destroy custom view state and dismiss it if is show.
     *
     * @return true if dismiss custom view, false otherwise.
     */
    public boolean dismissCustomView() {
        if (popupWindow != null) {
            Logger.infoLog(TAG, "Dismiss custom view");
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    /**
     * @return true while the cast screen popup is showing
     */
    public boolean isShow() {
        // A window created here but dismissed elsewhere, for example when the activity is
        // destroyed, reports false because isShowing is checked as well as the field.
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public boolean isShowCustomViewSupport(int understory) {
        Logger.infoLog(TAG, "isShowCustomViewSupport");
        return true;
    }

    @Override
    public void onHideCustomView(int understory) {
        if (popupWindow != null) {
            Logger.infoLog(TAG, "Hide custom view");
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onShowCustomView(View view, int understory) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new CastScreenPopupWindow(activity, view);
        Logger.infoLog(TAG, "Show custom view");
        popupWindow.show();
    }
}
