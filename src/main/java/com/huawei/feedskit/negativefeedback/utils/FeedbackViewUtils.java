package com.huawei.feedskit.negativefeedback.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Margin helpers for the feedback popup's sections.
 */
public final class FeedbackViewUtils {
    private FeedbackViewUtils() {
    }

    /**
     * Sets the view's bottom margin to {@code marginDp} dp (views without margins are left alone).
     */
    public static void changeBottomMargin(@Nullable View view, int marginDp) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.bottomMargin = dpToPx(view, marginDp);
        view.setLayoutParams(params);
    }

    /**
     * Sets the view's top margin to {@code marginDp} dp (views without margins are left alone).
     */
    public static void changeTopMargin(@Nullable View view, int marginDp) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        params.topMargin = dpToPx(view, marginDp);
        view.setLayoutParams(params);
    }

    @Nullable
    private static ViewGroup.MarginLayoutParams marginParams(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    private static int dpToPx(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
