/*
 * Applies a status bar style, chosen by a string code from "0" to "3", to an activity's window.
 * updateStatusBarStyle switches on the code: "0" shows the bar with black text unless in night
 * mode, "1" makes it translucent with white text, "2" only shows it, and "3" hides it, first
 * letting the window use the display cutout on Android P and later when the app runs
 * cross-package. Any other code changes nothing.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;

/**
 * 状态栏处理工具类
 */
public class H5StatusBarStyleUtils {
    public static final String STYLE_BLACK_TEXT = "0";
    public static final String STYLE_TRANSLUCENT = "1";
    public static final String STYLE_SHOW = "2";
    public static final String STYLE_HIDE = "3";
    private final static String TAG = "H5CustomStatusBarUtils";

    /**
     * 根据状态码更新状态栏
     *
     * @param activity 当前Activity
     * @param style 样式
     * @param isNightMode 是否是暗黑模式
     */
    public static void updateStatusBarStyle(@NonNull Activity activity, @NonNull String style,
        boolean isNightMode) {
        Logger.i(TAG, "updateStatusBarStyle, style:" + style);
        // A null style would throw NullPointerException here, since a Java switch on a String
        // rejects null.
        switch (style) {
            case STYLE_BLACK_TEXT:
                // 显示状态栏，非暗黑模式下状态栏字体为黑色
                StatusBarUtil.showStatusBar(activity);
                // Night mode passes false, the same value style "1" uses for white text.
                StatusBarUtil.setStatusBarTextBlack(activity, !isNightMode);
                break;
            case STYLE_TRANSLUCENT:
                StatusBarUtil.showStatusBar(activity);
                StatusBarUtil.setStatusBarTranslucent(activity);
                // 设置状态栏文字颜色为白字
                StatusBarUtil.setStatusBarTextBlack(activity, false);
                break;
            case STYLE_SHOW:
                // Text colour and translucency stay as earlier calls left them.
                StatusBarUtil.showStatusBar(activity);
                break;
            case STYLE_HIDE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ProductDataUtils.isCrossPackage(
                    ContextUtils.getApplicationContext())) {
                    Logger.i(TAG, "updateStatusBarStyle crossPackage");
                    WindowManager.LayoutParams fullScreenAttributes = activity.getWindow().getAttributes();
                    // Short-edges mode lets the window extend into the cutout; it is set before
                    // the bar is hidden.
                    fullScreenAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                        .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(fullScreenAttributes);
                }
                StatusBarUtil.hideStatusBar(activity);
                break;
            default:
                break;
        }
    }
}
