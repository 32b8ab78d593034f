package com.huawei.feedskit.detailpage.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * Loading View Utils
 */
public class LoadingViewUtils {
    private static final String TAG = "LoadingViewUtils";

    /**
     * Use BindingAdapter to set color to progress drawable.
     *
     * @param hwProgressBar hwProgressBar
     * @param colorId       colorId
     * @param isNightMode   whether night mode colors are used
     */
    @BindingAdapter(value = {"hwFillColor", "nightMode"})
    public static void setProgressBarFillColor(
            @Nullable HwProgressBar hwProgressBar, @IdRes int colorId, boolean isNightMode) {
        if (hwProgressBar == null) {
            Logger.e(TAG, "setProgressBarFillColor: progressBar is null");
            return;
        }
        Drawable drawable = hwProgressBar.getIndeterminateDrawable();
        // Other indeterminate drawables, or none, are left untouched, since only this drawable
        // type is given a color.
        if (!(drawable instanceof HwGravitationalLoadingDrawable)) {
            Logger.e(TAG, "setProgressBarFillColor: instance type check failed");
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        int color = NightModeBindingAdapters.getColor(context, colorId, isNightMode);
        ((HwGravitationalLoadingDrawable) drawable).setColor(color);
        // Alpha 0 to 255 maps to view alpha 0 to 1, so a color with alpha 128 gives about 0.502.
        int alpha = Color.alpha(color);
        hwProgressBar.setAlpha(alpha / 255.0f);
    }
}
