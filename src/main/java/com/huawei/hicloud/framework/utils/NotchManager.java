package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.ApInterface;

/**
 * Keeps content clear of the notch (display cutout). In landscape the notch is at the left
 * (rotation 90) or right (rotation 270) edge; views get that much padding on that side.
 */
public final class NotchManager {
    private static final String TAG = "NotchManager";

    private NotchManager() {
    }

    /**
     * Padding that keeps a view clear of the notch, in pixels.
     */
    public static class NotchPaddingParams {
        public final int insertLeft;

        public final int insertTop;

        public final int insertRight;

        public final int insertBottom;

        public NotchPaddingParams(int insertLeft, int insertTop, int insertRight, int insertBottom) {
            this.insertLeft = insertLeft;
            this.insertTop = insertTop;
            this.insertRight = insertRight;
            this.insertBottom = insertBottom;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotchPaddingParams)) {
                return false;
            }
            NotchPaddingParams params = (NotchPaddingParams) other;
            return insertLeft == params.insertLeft && insertTop == params.insertTop
                    && insertRight == params.insertRight && insertBottom == params.insertBottom;
        }

        @Override
        public int hashCode() {
            return ((insertLeft * 31 + insertTop) * 31 + insertRight) * 31 + insertBottom;
        }

        @Override
        public String toString() {
            return "NotchPaddingParams{" + insertLeft + ", " + insertTop + ", " + insertRight + ", "
                    + insertBottom + "}";
        }
    }

    /**
     * @return true when the screen has a notch to keep content clear of
     */
    public static boolean isNeedNotchAdapted(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        if (ApInterface.getInterf().hasNotchInScreen()) {
            return true;
        }
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            return insets != null && ApInterface.getInterf().getDisplayCutout(insets) != null;
        }
        return false;
    }

    /**
     * @return the notch width in pixels, 0 without a notch
     */
    public static int getNotchWidth(@Nullable Context context) {
        if (context == null) {
            return 0;
        }
        int width = ApInterface.getInterf().getNotchWidth();
        if (width > 0 || !(context instanceof Activity)) {
            return width;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        return Math.max(Math.max(ApInterface.getInterf().getSafeInsetTop(insets),
                ApInterface.getInterf().getSafeInsetLeft(insets)), ApInterface.getInterf().getSafeInsetRight(insets));
    }

    /**
     * @return the rotation of the activity's display (a Surface.ROTATION_ value)
     */
    public static int getRotation(@Nullable Activity activity) {
        if (activity == null) {
            return Surface.ROTATION_0;
        }
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * @return true when the status bar stays: in portrait, or with no notch to hide it for
     */
    public static boolean shouldShowStatusBar(@Nullable Activity activity) {
        if (activity == null) {
            return true;
        }
        boolean isLandscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        return !isLandscape || activity.isInMultiWindowMode();
    }

    /**
     * @return the padding that keeps content clear of the notch at the current rotation
     */
    @NonNull
    private static NotchPaddingParams getPaddingParams(@Nullable Activity activity) {
        if (activity == null || !isNeedNotchAdapted(activity) || activity.isInMultiWindowMode()) {
            return new NotchPaddingParams(0, 0, 0, 0);
        }
        int notchWidth = getNotchWidth(activity);
        switch (getRotation(activity)) {
            case Surface.ROTATION_90:
                return new NotchPaddingParams(notchWidth, 0, 0, 0);
            case Surface.ROTATION_270:
                return new NotchPaddingParams(0, 0, notchWidth, 0);
            default:
                return new NotchPaddingParams(0, 0, 0, 0);
        }
    }

    private static void applyPadding(@Nullable View view, NotchPaddingParams params) {
        if (view == null) {
            return;
        }
        view.setPadding(params.insertLeft, view.getPaddingTop(), params.insertRight, view.getPaddingBottom());
    }

    /**
     * Lets the window draw into the notch area and gives the padding for the view to the callback
     * once the view is laid out.
     */
    public static void setLayoutParams(@Nullable Activity activity, @Nullable View view,
            @Nullable Action1<NotchPaddingParams> callback) {
        if (activity == null || view == null) {
            Logger.w(TAG, "setLayoutParams: activity or view is null");
            return;
        }
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(activity.getWindow());
        view.post(() -> {
            if (callback != null) {
                callback.call(getPaddingParams(activity));
            }
        });
    }

    /**
     * Gives the callback the new padding whenever the activity's layout changes with a rotation.
     */
    public static void notchByRotation(@Nullable Activity activity, @Nullable Action1<NotchPaddingParams> callback) {
        if (activity == null || callback == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        final int[] lastRotation = {getRotation(activity)};
        decorView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int rotation = getRotation(activity);
            if (rotation != lastRotation[0]) {
                lastRotation[0] = rotation;
                callback.call(getPaddingParams(activity));
            }
        });
    }

    /**
     * Pads a view inside the activity clear of the notch.
     */
    public static void notchAdapted4SubView(@Nullable Context context, @Nullable View view) {
        if (context instanceof Activity) {
            applyPadding(view, getPaddingParams((Activity) context));
        }
    }

    /**
     * Pads a full-screen view clear of the notch.
     */
    public static void notchAdaptedFullScreen(@Nullable Activity activity, @Nullable View view) {
        notchAdaptedFullScreen(activity, view, true);
    }

    /**
     * @param isAdapted false to drop the notch padding
     */
    public static void notchAdaptedFullScreen(@Nullable Activity activity, @Nullable View view, boolean isAdapted) {
        if (activity == null || view == null) {
            return;
        }
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(activity.getWindow());
        applyPadding(view, isAdapted ? getPaddingParams(activity) : new NotchPaddingParams(0, 0, 0, 0));
    }

    /**
     * Pads the view again after a configuration change.
     */
    public static void notchAdaptedonConfigurationChanged(@Nullable Activity activity, @Nullable View view) {
        if (activity == null || view == null) {
            return;
        }
        view.post(() -> applyPadding(view, getPaddingParams(activity)));
    }

    /**
     * Pads the content under an action bar clear of the notch.
     */
    public static void notchWithActionbar(@Nullable Activity activity, @Nullable View view) {
        if (activity == null || view == null) {
            return;
        }
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(activity.getWindow());
        applyPadding(view, getPaddingParams(activity));
    }

    /**
     * Lets the dialog's window use the notch area like the activity's.
     */
    public static void setDialogNotchAdapted(@Nullable Dialog dialog, @Nullable Activity activity) {
        if (dialog == null || activity == null || !isNeedNotchAdapted(activity)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
        }
    }

    /**
     * Lays the content out under the status bar, full screen.
     */
    @SuppressWarnings("deprecation")
    public static void setLayoutFullScreen(@Nullable Activity activity, @Nullable View view) {
        if (activity == null || view == null) {
            return;
        }
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(activity.getWindow());
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Undoes {@link #setLayoutFullScreen}.
     */
    @SuppressWarnings("deprecation")
    public static void cancelLayoutFullScreen(@Nullable Activity activity, @Nullable View view) {
        if (activity == null || view == null) {
            return;
        }
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
