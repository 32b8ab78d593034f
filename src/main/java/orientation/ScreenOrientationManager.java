/*
 * Sets the activity's requested orientation from a page mode and tracks whether the page may
 * rotate. changeScreenOrientation hands the mode to applyOrientation. If the view model reports a
 * pad facade, an expanded fold screen, screen casting or freeform multi-window, every mode falls
 * back to the saved orientation setting. Otherwise MODE_SETTING restores the saved setting, and
 * MODE_PORTRAIT and MODE_FULL lock portrait. canRotate is updated by those branches and read
 * through isCanRotate.
 */
package orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

/**
 * 管理屏幕方向实现
 *
 */
public class ScreenOrientationManager {
    private static final String TAG = "ScreenOrientationManager";
    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_FULL = 2;
    public static final int MODE_SETTING = 3;
    /**
     * Starts true; set false after a portrait lock and true after any switch to the saved setting.
     */
    private boolean canRotate = true;
    private Activity activity;
    private UiChangeViewModel uiChangeViewModel;

    /**
     * init screen orientation manager
     *
     * @param activity activity instance
     * @param uiInstance biz page instance
     */
    public ScreenOrientationManager(@NonNull Activity activity, @NonNull UiChangeViewModel uiInstance) {
        Logger.infoLog(TAG, "create ScreenOrientationManager");
        this.activity = activity;
        this.uiChangeViewModel = uiInstance;
    }

    private void applyOrientation(int pageMode) {
        // These device states are checked before the page mode, so they override a portrait
        // request.
        if (SafeUnbox.unbox(this.uiChangeViewModel.isPadFacade.getValue())
                || SafeUnbox.unbox(this.uiChangeViewModel.isFoldScreenExpand.getValue())
                || CastScreenUtil.isCastScreen()
                || SafeUnbox.unbox(this.uiChangeViewModel.isInMultiWindowFreeform.getValue())) {
            switchToSetting();
            return;
        }
        switch (pageMode) {
            case MODE_SETTING:
                switchToSetting();
                break;
            case MODE_PORTRAIT:
            case MODE_FULL:
                switchToPortrait();
                // Set after requesting portrait, so isCanRotate reports the page as locked.
                canRotate = false;
                break;
            // Other values change neither the orientation nor canRotate.
            default:
                break;
        }
    }

    private void switchToPortrait() {
        Logger.infoLog(TAG, "switch screen to portrait");
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void switchToSetting() {
        // Restores only when the current request differs from the saved mode, yet canRotate
        // becomes true in either case.
        if (activity.getRequestedOrientation() != OrientationUtil.getSavedOrientationMode()) {
            Logger.infoLog(TAG, "switchToSetting");
            OrientationUtil.restoreOrientationMode(activity);
        }
        canRotate = true;
    }

    /**
     * is current page can rotate
     *
     * @return can rotate flag
     */
    public boolean isCanRotate() {
        Logger.infoLog(TAG, "isCanRotate: " + canRotate);
        return canRotate;
    }

    /**
     * change screen orientation
     *
     * @param curPageMode current page mode
     */
    public void changeScreenOrientation(int curPageMode) {
        Logger.infoLog(TAG, "changeScreenOrientation");
        applyOrientation(curPageMode);
    }
}
