/*
 * Binding adapter that tints a progress bar's indeterminate loading animation from a color
 * resource, resolving the color through the night-mode aware lookup with the application context,
 * and making the bar's alpha follow that color's own alpha.
 */
package com.huawei.litefeedskit.loading;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.animations.drawable.HwGravitationalLoadingDrawable;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * The type Loading view utils.
 */
public class LoadingViewUtils {
    private static final String TAG = "LoadingViewUtils";

    /**
     * A null bar, or an indeterminate drawable of any other type, is logged and left unchanged.
     */
    @BindingAdapter(value = "hwFillColor")
    public static void setFillColor(@Nullable HwProgressBar progressBar, @IdRes int colorId) {
        if (progressBar == null) {
            Logger.e(TAG, "setProgressBarFillColor: progressBar is null");
            return;
        }
        Drawable drawable = progressBar.getIndeterminateDrawable();
        if (drawable instanceof HwGravitationalLoadingDrawable) {
            HwGravitationalLoadingDrawable gravitationalLoadingDrawable =
                    (HwGravitationalLoadingDrawable) drawable;
            int color = NightModeBindingAdapters.getColor(ContextUtils.getApplicationContext(), colorId, false);
            gravitationalLoadingDrawable.setColor(color);
            // Color.alpha is 0 to 255 while view alpha is 0 to 1, so a color with alpha 128 gives
            // the bar an alpha of 128 / 255, about 0.50.
            progressBar.setAlpha(Color.alpha(color) / 255.0f);
        } else {
            Logger.e(TAG, "setProgressBarFillColor: instance type check failed");
        }
    }
}
