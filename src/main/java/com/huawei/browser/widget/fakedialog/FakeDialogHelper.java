/*
 * Computes sizes for the fake dialog: the button row height, chosen by whether FakeDialogParam
 * reports overflowing button text, and the height left for content, which is a fraction of the
 * screen content height minus that button height.
 */
package com.huawei.browser.widget.fakedialog;

import android.content.Context;
import android.util.DisplayMetrics;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LargeScreenUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * fake dialog helper
 */
public class FakeDialogHelper {
    private static final String TAG = "FakeDialogHelper";

    /**
     * Both dimensions are read once when the class loads, so AppContextHolder must already hold
     * the application context at that point.
     */
    private static final float buttonMinHeight = AppContextHolder.getAppContext().getResources()
            .getDimension(R.dimen.fake_dialog_button_min_height);

    private static final float buttonHeight56 = AppContextHolder.getAppContext().getResources()
            .getDimension(R.dimen.cs_56_dp);

    /**
     * get button height
     *
     * @param uiChangeViewModel uiChangeViewModel
     * @param isPadOrMultiWindow pad or multi window
     *
     * @return buttonHeight
     */
    public static float getButtonHeight(UiChangeViewModel uiChangeViewModel,
            boolean isPadOrMultiWindow) {
        // Requires fakeDialogInfo.param to hold a value; overflowing text picks the minimum-height
        // dimension, otherwise the 56 dp one.
        return uiChangeViewModel.fakeDialogInfo.param.getValue()
                .isTextOverflowing(isPadOrMultiWindow) ? buttonMinHeight : buttonHeight56;
    }

    /**
     * Get horizontal screen content height.
     *
     * @param context the context.
     * @param uiChangeViewModel uiChangeViewModel
     *
     * @return the height of content.
     */
    public static int getLandscapeContentHeight(Context context,
            UiChangeViewModel uiChangeViewModel) {
        // A null context yields a content height of 0.
        if (context == null) {
            Logger.errorLog(TAG, "getMultiWindowContentHeight: null context");
            return 0;
        }
        DisplayMetrics dm = UIUtils.getDisplayMetrics(context);
        int contentHeightValue = UIUtils.getMetricsContentHeight(dm, context);
        // Takes 90 percent of the content height; for example 2000 px of content and a 168 px
        // button give 1800 - 168 = 1632 px, truncated to int.
        return (int) (contentHeightValue * 0.9
                - getButtonHeight(uiChangeViewModel, LargeScreenUtil.isScreenLandscape()));
    }

    /**
     * Get portrait screen content height.
     *
     * @param context the context.
     * @param uiChangeViewModel uiChangeViewModel
     *
     * @return the height of content.
     */
    public static int getPortraitContentHeight(Context context,
            UiChangeViewModel uiChangeViewModel) {
        if (context == null) {
            Logger.errorLog(TAG, "getMultiWindowContentHeight: null context");
            return 0;
        }
        DisplayMetrics dm = UIUtils.getDisplayMetrics(context);
        int contentHeightValue = UIUtils.getMetricsContentHeight(dm, context);
        // The overflow check treats any non-portrait orientation as the pad or multi-window case.
        float buttonHeight = getButtonHeight(uiChangeViewModel,
                !LargeScreenUtil.isScreenPortrait());
        Logger.infoLog(TAG,
                "getMultiWindowContentHeight " + contentHeightValue + ", " + buttonHeight);
        // Uses 80 percent here, so the same 2000 px and 168 px give 1600 - 168 = 1432 px.
        return (int) (contentHeightValue * 0.8 - buttonHeight);
    }
}
