/*
 * Lottie view that starts its own animation once UiUtils.calculatePercent reports at least
 * VISIBLE_VIEW_THRESHOLD_FOR_PLAY for it. While it is attached, it listens to the view tree's
 * scroll and global-layout events and checks again on each one. The listeners are removed on
 * detach or as soon as playAnimation runs, so the automatic start fires at most once per
 * attachment. A static data-binding adapter chooses one of up to four animation resources by theme
 * and layout direction.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * Custom LottieAnimationView that plays animation when visible.
 *
 */
public class CustomLottieAnimationView extends LottieAnimationView {
    private static final String TAG = "CustomLottieAnimationView";
    /**
     * tryPlay plays only when the value from UiUtils.calculatePercent is 100 or more.
     */
    private static final int VISIBLE_VIEW_THRESHOLD_FOR_PLAY = 100;
    private Rect rect = new Rect();
    /**
     * Kept in a field so removeListener unregisters the same instance that addListener registered.
     */
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            tryPlay();
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            tryPlay();
        }
    };

    public CustomLottieAnimationView(Context context) {
        this(context, null, 0);
    }

    public CustomLottieAnimationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLottieAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeListener in onDetachedFromWindow, so the view tree holds the callbacks
        // only while the view is attached.
        addListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeListener();
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        // After any play, automatic or explicit, the listeners are dropped and scrolling or layout
        // no longer triggers a check; a later attach registers them again.
        removeListener();
    }

    private void tryPlay() {
        if (UiUtils.calculatePercent(this) >= VISIBLE_VIEW_THRESHOLD_FOR_PLAY) {
            Logger.i(TAG, "expose rect is more than threshold, play animation");
            playAnimation();
        }
    }

    /**
     * Dark font or night mode selects the dark pair, and RTL selects the mirrored entry of that
     * pair; for example, night mode under RTL yields darkRtl, index 3.
     */
    private static int getDisplayMode(boolean isDarkFont, boolean isNightMode, boolean layoutRtl) {
        if (isDarkFont || isNightMode) {
            return layoutRtl ? Mode.darkRtl : Mode.dark;
        } else {
            return layoutRtl ? Mode.normalRtl : Mode.normal;
        }
    }

    @BindingAdapter(value = {"resIdList", "nightMode"}, requireAll = true)
    public static void lottieBindRaw(LottieAnimationView view, @NonNull List<Integer> resIdList, boolean nightMode) {
        // An empty list leaves the view's animation unchanged.
        if (resIdList.size() <= 0) {
            Logger.e(TAG, "resId list size is zero");
            return;
        }
        Context context = view.getContext();
        boolean isDarkTheme = DarkModeUtil.isSystemDarkMode(context.getApplicationContext());
        int mode = getDisplayMode(isDarkTheme, nightMode, RtlUtils.isRtl());
        // Example: a two-entry list in dark mode gives mode 2, which is out of range, so index 0,
        // the first resource, is used.
        if (mode >= resIdList.size() || mode < 0) {
            mode = 0;
        }
        view.setAnimation(resIdList.get(mode));
    }

    /**
     * Indexes into resIdList: the normal and normal-RTL variants come first, then the dark and
     * dark-RTL ones.
     */
    private static class Mode {
        public static int normal = 0;
        public static int normalRtl = 1;
        public static int dark = 2;
        public static int darkRtl = 3;
    }

    private void addListener() {
        getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void removeListener() {
        getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}
