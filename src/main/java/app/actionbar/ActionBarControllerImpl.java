/*
 * Inflates a data-bound action bar into a given container and keeps its layout inputs current. A
 * caller may set ActionBarParams first and then call init. init inflates the layout and pushes the
 * params, night mode, status-bar height and a wide-screen flag into the binding once.
 * onConfigurationChanged recomputes only the height and the wide-screen flag. The binding stays
 * null until an init succeeds, and the methods that read it check for that.
 */
package app.actionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.databinding.LiteUiSdkPagerActionBarLayoutBinding;
import com.huawei.litefeedskit.hybrid.loading.ActionBarController;

public class ActionBarControllerImpl implements ActionBarController {
    private static final String LOG_TAG = "ActionBarControllerImpl";

    @NonNull
    private final Activity activity;
    private final boolean nightMode;
    /**
     * Null before init and also when inflation returned null.
     */
    @Nullable
    private LiteUiSdkPagerActionBarLayoutBinding binding;
    @Nullable
    private ActionBarParams actionBarParams;
    // 宽屏的最小窗口宽度
    private static final int MIN_WIDE_SCREEN_WIDTH_DP = 520;

    public ActionBarControllerImpl(@NonNull Activity activity, boolean nightMode) {
        this.activity = activity;
        this.nightMode = nightMode;
    }

    /**
     * 获取状态栏高度
     *
     * @return 高度
     */
    private int getStatusBarHeight() {
        // Gives 0 when the status bar is not to be shown, and the binding receives that 0.
        return NotchManager.shouldShowStatusBar(activity)
                ? StatusBarUtil.getStatusBarHeightPx(activity) : 0;
    }

    /**
     * 是否为宽屏（520为界限值）
     *
     * @return true为宽屏
     */
    private boolean isWideScreen() {
        // A window width of 600 gives true, 480 gives false, and exactly 520 counts as wide. The
        // width is compared as returned, with no unit conversion here.
        return UIUtils.getAppWindowWidth(activity) >= MIN_WIDE_SCREEN_WIDTH_DP;
    }

    @Nullable
    public View getMoreButtonView() {
        // Returns null before init or after a failed inflate.
        if (binding == null) {
            Logger.e(LOG_TAG, "getMoreButtonView: null");
            return null;
        }
        return binding.actionBarMore;
    }

    /**
     * 设置 ActionBar 参数
     * 可以用于控制返回按钮是否显示，以及响应的点击事件
     * 注意：
     * 1. 该参数只在调用 #init 接口前生效
     * 2. 该参数不会被作为全局参数共享
     *
     * @param actionBarParams 要设置的参数
     * @return this
     */
    public ActionBarControllerImpl setActionBarParams(@Nullable final ActionBarParams actionBarParams) {
        this.actionBarParams = actionBarParams;
        return this;
    }

    @Override
    public void init(@Nullable FrameLayout container) {
        Logger.i(LOG_TAG, "init");
        // With attachToRoot set to true, the inflated view is added to container directly.
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.lite_ui_sdk_pager_action_bar_layout, container, true);
        if (binding == null) {
            Logger.e(LOG_TAG, "inflate error");
            return;
        }
        // The params are copied into the binding only here, so later calls to setActionBarParams
        // do not reach it.
        binding.setActionBarParams(actionBarParams);
        binding.setNightMode(nightMode);
        binding.setStatusBarHeight(getStatusBarHeight());
        binding.setWideScreen(isWideScreen());
        // A lifecycle owner lets the binding observe LiveData used in the layout. Without one, the
        // bar is still inflated and the problem is only logged.
        if (activity instanceof LifecycleOwner) {
            binding.setLifecycleOwner((LifecycleOwner) activity);
        } else {
            Logger.e(LOG_TAG, "activity is not LifecycleOwner");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Does nothing before init.
        if (binding != null) {
            binding.setStatusBarHeight(getStatusBarHeight());
            binding.setWideScreen(isWideScreen());
        }
    }
}
