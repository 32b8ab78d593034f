/*
 * Drives the visual states of the shortcut container while it is dragged: the owner calls
 * onStartScroll with a type code, then a stream of onTranslation calls with the same type.
 * onStartScroll cancels the last stored animator, records the type and starts the matching
 * visibility change or animation. onTranslation moves the whole layout, derives the visible
 * height, tells every registered observer, and updates alphas, scales and tips for that type.
 * PageState keeps the last watermark scale and the launcher and background alphas, so the return
 * animation can start from where dragging left off.
 */
package com.huawei.browser.widget.shortcut;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The setter helpers near the end check their view for null, so a missing child id only skips that
 * part of the effect.
 */
public class ShortcutPageContainerLayout extends FrameLayout implements ShortcutPageContainer {
    private static final String TAG = "ShortcutPageContainerLayout";

    private static final int DURATION_SHORT_MS = 100;

    private static final int DURATION_MEDIUM_MS = 250;

    private static final int DELAY_MEDIUM_MS = 150;

    private static final int DELAY_LONG_MS = 200;

    private static final int DELAY_XLONG_MS = 350;

    private static final int DURATION_LONG_MS = 700;

    /**
     * Height threshold to jump to navigation bar page.
     */
    private static final int THRESHOLD_ENTER_DP = 140;

    /**
     * Height after which the launcher tips text starts to appear.
     */
    private static final int THRESHOLD_TIPS_DP = 100;

    /**
     * Bouncing distance.
     */
    private static final int BOUNCE_DP = 4;

    private static final int FADE_DURATION_MS = 250;

    private static final int FADE_DELAY_MS = 150;

    private static final int ANIM_DELAY_MS = 200;

    private static final int PULL_DELAY_MS = 150;

    private static final int PULL_DURATION_MS = 250;

    private static final int WATERMARK_DURATION_MS = 100;

    /**
     * Shortcut navigation bar page.
     */
    @Nullable
    private ViewGroup shortcutLauncherPage;

    /**
     * The tips text of the navigation bar page.
     */
    @Nullable
    private TextView shortcutLauncherPageTips;

    /**
     * Layout holding the tips text of the navigation bar page.
     */
    @Nullable
    private ViewGroup shortcutLauncherPageTipsLayout;

    /**
     * The drop-down slider of the shortcut page.
     */
    @Nullable
    private ViewGroup shortcutPagePullBar;

    /**
     * Navigate page background pattern.
     */
    @Nullable
    private ImageView shortcutLauncherPageWatermark;

    /**
     * The shortcut page.
     */
    @Nullable
    private ViewGroup shortcutPage;

    /**
     * The shortcut page container background.
     */
    @Nullable
    private ViewGroup shortcutPageContainerBg;

    /**
     * Last values written by the setters below; animateLauncherReturn reads the watermark scale
     * and the two alphas as its start values.
     */
    private final PageState pageState = new PageState();

    /**
     * Pixel forms of the dp constants, computed once; the tips text fades in between tipsThreshold
     * and enterThreshold, and from enterThreshold up the tips switch to release-to-enter.
     */
    private final int enterThreshold;

    private final int tipsThreshold;

    /**
     * Half of the real screen height from the application context; the watermark scale reaches 3
     * when the visible height equals it.
     */
    private final int halfScreenHeight;

    private final int bounceDistance;

    /**
     * Armed by showLauncherPage and cleared by compareAndSet in updateOnPageDown, so each launcher
     * showing vibrates at most once.
     */
    private final AtomicBoolean vibratePending = new AtomicBoolean(false);

    /**
     * Holds only the animators from animateLauncherReturn and startPullBarBounce, so
     * cancelCurrentAnimator stops no other animation; it is held weakly and reads null once the
     * animator is collected.
     */
    private WeakReference<Animator> currentAnimator = new WeakReference<>(null);

    /**
     * Called in registration order on each matching onTranslation; there is no removal, and an
     * observer added twice is called twice.
     */
    private List<ShortcutPageVisibleHeightObserver> visibleHeightObservers = new ArrayList<>();

    /**
     * Type from the last onStartScroll; the initial -1 matches none of the handled codes, so
     * onTranslation only moves the view until a scroll starts.
     */
    private int scrollType = -1;

    public ShortcutPageContainerLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShortcutPageContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutPageContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutPageContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.enterThreshold = ViewLayoutUtils.dp2px(context, THRESHOLD_ENTER_DP);
        this.tipsThreshold = ViewLayoutUtils.dp2px(context, THRESHOLD_TIPS_DP);
        this.halfScreenHeight = UIUtils.getRealScreenHeight(context.getApplicationContext()) / 2;
        this.bounceDistance = ViewLayoutUtils.dp2px(context, BOUNCE_DP);
    }

    public void addVisibleHeightObserver(ShortcutPageVisibleHeightObserver visibleHeightObserver) {
        visibleHeightObservers.add(visibleHeightObserver);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the view lookup happens here and not in the
        // constructor.
        bindViews();
    }

    @Override
    public void onStartScroll(int type) {
        Logger.p(TAG, "onStartScroll type = " + type);
        scrollType = type;
        // Stops a running return fade or endless bounce before the next state's visuals are
        // applied, so two animations do not drive the same views.
        cancelCurrentAnimator();
        // Type 3 has no start action here; it is handled only in onTranslation.
        switch (type) {
            case 0:
                showLauncherPage();
                break;
            case 1:
                animateEnterShortcutPage();
                break;
            case 2:
                animateLauncherReturn();
                break;
            case 4:
                animateBackToShortcutPage();
                break;
            case 5:
                startPullBarBounce();
                break;
            default:
                Logger.p(TAG, "onStartNestedScroll: type is no need to handle");
        }
    }

    @Override
    public void onStopScroll(int type) {
        Logger.p(TAG, "onStopScroll type = " + type);
    }

    @Override
    public void onTranslation(int type, float translationY) {
        // The container moves for any type, even one that does not match scrollType; only the
        // derived state below is gated.
        super.setTranslationY(translationY);
        if (scrollType != type) {
            return;
        }
        int containerHeight = getHeight();
        Logger.b(TAG, "onTranslation containerHeight = " + containerHeight + " type = "
                + type + " translationY = " + translationY);
        // A zero height means the view is not laid out yet; returning here also keeps
        // updateShortcutPageStates from dividing by zero.
        if (pageState == null || containerHeight == 0) {
            Logger.c(TAG, "shortcutPageStatus == null");
            return;
        }
        // Example: a 1200 px container translated by -900 px leaves 300 px visible; a translation
        // larger than the height clamps to 0.
        pageState.visibleHeight = containerHeight - (int) Math.abs(translationY);
        if (pageState.visibleHeight < 0) {
            pageState.visibleHeight = 0;
        }
        for (ShortcutPageVisibleHeightObserver observer : visibleHeightObservers) {
            observer.onVisibleHeightChange(pageState.visibleHeight);
        }
        switch (type) {
            case 0:
                updateOnPageDown();
                break;
            case 1:
                updateWaterMarkOnScroll();
                break;
            case 3:
                updateShortcutPageStates(containerHeight);
                break;
            case 4:
                handleTypeFourTranslation();
                break;
            case 5:
                updateOnPageUp();
                break;
            default:
                Logger.p(TAG, "type is no need to handle");
        }
    }

    private void handleTypeFourTranslation() {
        // Do nothing
    }

    private void updateShortcutPageStates(int containerHeight) {
        // Example: 600 px visible of 1200 gives alpha 0.5 and scale (9 + 0.5) / 10 = 0.95, so the
        // page shrinks from 1.0 toward 0.9 as it slides away.
        float alpha = (float) (pageState.visibleHeight) / containerHeight;
        setShortcutPageAlpha(alpha);
        setShortcutPageScale((9 + alpha) / 10);
        setShortcutPagePullBarAlpha(alpha);
        // Once fully hidden, background and launcher alpha drop to 0 and the page scale goes back
        // to 1.
        if (pageState.visibleHeight == 0) {
            setShortcutPageBackgroundAlpha(0.f);
            setShortcutPageScale(1.f);
            setShortcutLauncherAlpha(0.f);
        }
        // Runs on every type-3 translation, not only when the page becomes hidden.
        ExposeManager.getInstance().notifyEndExpose();
    }

    private void bindViews() {
        shortcutLauncherPage = findViewById(R.id.shortcut_launcher_page);
        shortcutLauncherPageTips = findViewById(R.id.shortcut_launcher_page_tips);
        shortcutLauncherPageTipsLayout = findViewById(R.id.shortcut_launcher_page_tips_layout);

        shortcutPagePullBar = findViewById(R.id.shortcut_page_pull_bar);
        shortcutLauncherPageWatermark = findViewById(R.id.shortcut_launcher_page_watermark);
        shortcutPage = findViewById(R.id.shortcut_page);
        shortcutPageContainerBg = findViewById(R.id.shortcut_page_container_bg);
    }

    /**
     * Leaves the launcher as the only visible page and arms the one-shot vibration for this pull.
     */
    private void showLauncherPage() {
        ViewLayoutUtils.setViewVisibility(shortcutPage, View.INVISIBLE);
        ViewLayoutUtils.setViewVisibility(shortcutPagePullBar, View.INVISIBLE);
        ViewLayoutUtils.setViewVisibility(shortcutLauncherPage, View.VISIBLE);
        vibratePending.set(true);
    }

    private void cancelCurrentAnimator() {
        if (currentAnimator == null) {
            return;
        }

        Animator animator = currentAnimator.get();
        if (animator == null) {
            return;
        }

        animator.cancel();
    }

    /**
     * The tips text gets the swipe-down content description only when isEnableExpose is true;
     * otherwise its description is replaced by an empty one.
     */
    private void setLauncherTips(@StringRes int tips, boolean isEnableExpose) {
        Context context = getContext();
        if (shortcutLauncherPageTips == null || context == null) {
            Logger.c(TAG, "shortcutLauncherPageTips or context is null");
            return;
        }
        shortcutLauncherPageTips.setText(context.getString(tips));
        String tipContentDescription = isEnableExpose
            ? context.getString(R.string.swipe_down_to_enter)
            : "";
        shortcutLauncherPageTips.setContentDescription(tipContentDescription);
    }

    /**
     * Makes the launcher page as tall as the visible part of the container, so it grows with the
     * pull.
     */
    private void updateLauncherHeight() {
        if (shortcutLauncherPage != null) {
            ViewGroup.LayoutParams layoutParams = shortcutLauncherPage.getLayoutParams();
            layoutParams.height = pageState.visibleHeight;
            shortcutLauncherPage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Watermark scale is 2 at enterThreshold and 3 at halfScreenHeight; e.g. with 420 and 1200 px,
     * 810 px visible gives 2 + 390 / 780 = 2.5. The guard leaves it at 2 if the two heights are
     * equal.
     */
    private void updateWaterMarkOnScroll() {
        float waterMarkScale = 2f;
        if (halfScreenHeight - enterThreshold != 0) {
            waterMarkScale = waterMarkScale
                + (((float) pageState.visibleHeight) - enterThreshold) / (halfScreenHeight - enterThreshold);
        }
        setWaterMarkScale(waterMarkScale);
    }

    /**
     * Three bands by visible height: up to tipsThreshold the background and launcher fade in with
     * the tips hidden; between the thresholds both are opaque and the tips fade in; from
     * enterThreshold the tips are opaque and read release-to-enter. Example with 300 and 420 px:
     * 150 px gives background alpha 0.5, and 360 px gives tips alpha 60 / 120 = 0.5.
     */
    private void updateOnPageDown() {
        updateLauncherHeight();
        float alpha;
        if (pageState.visibleHeight <= tipsThreshold) {
            alpha = ((float) pageState.visibleHeight) / tipsThreshold;
            setShortcutPageBackgroundAlpha(alpha);
            setShortcutLauncherAlpha(alpha);
            setLauncherPageTipsTextAlpha(0.f);
        } else {
            setShortcutPageBackgroundAlpha(1.f);
            setShortcutLauncherAlpha(1.f);
            if (pageState.visibleHeight < enterThreshold) {
                alpha = ((float) pageState.visibleHeight - tipsThreshold)
                    / (enterThreshold - tipsThreshold);
                setLauncherPageTipsTextAlpha(alpha);
            }

        }
        if (pageState.visibleHeight < enterThreshold) {
            setLauncherTips(R.string.keep_swiping_down, false);
            // Below the threshold the watermark grows from 1 to 2, meeting the 2 used at the
            // threshold, so the scale does not jump.
            setWaterMarkScale(1f + ((float) pageState.visibleHeight) / enterThreshold);
        } else {
            setLauncherPageTipsTextAlpha(1.f);
            setLauncherTips(R.string.release_to_enter, false);
            float waterMarkScaleTemp = 2f;
            if (halfScreenHeight - enterThreshold != 0) {
                waterMarkScaleTemp = waterMarkScaleTemp
                    + ((float) pageState.visibleHeight - (float) enterThreshold)
                        / (halfScreenHeight - enterThreshold);
            }
            setWaterMarkScale(waterMarkScaleTemp);
        }
        // The height check comes first, so the flag stays armed until the threshold is actually
        // reached.
        if (pageState.visibleHeight >= enterThreshold
            && vibratePending.compareAndSet(true, false)) {
            vibrateDevice();
        }
    }

    /**
     * Unlike updateOnPageDown, launcher and background alpha scale with the whole enter threshold
     * and are not clamped. Example with enterThreshold 420 and tipsThreshold 300 px: 210 px gives
     * alpha 0.5, watermark scale 1.5 and hidden tips; 360 px gives alpha about 0.86 and tips alpha
     * 0.5.
     */
    private void updateOnPageUp() {
        updateLauncherHeight();
        float alpha = ((float) pageState.visibleHeight) / enterThreshold;
        setShortcutLauncherAlpha(alpha);
        setShortcutPageBackgroundAlpha(alpha);
        setWaterMarkScale(1f + alpha);
        if (pageState.visibleHeight < tipsThreshold) {
            setLauncherPageTipsTextAlpha(0.f);
        } else if (pageState.visibleHeight < enterThreshold) {
            alpha = ((float) pageState.visibleHeight - tipsThreshold)
                / (enterThreshold - tipsThreshold);
            setLauncherPageTipsTextAlpha(alpha);
        } else {
            setLauncherPageTipsTextAlpha(1.f);
        }
    }

    /**
     * Animates the watermark scale back to 1 and the background and launcher alpha to 0 over 250
     * ms, starting from the values in pageState; it does nothing if any of the three views is
     * missing.
     */
    private void animateLauncherReturn() {
        if (shortcutLauncherPageWatermark == null
            || shortcutPageContainerBg == null
            || shortcutLauncherPage == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(shortcutLauncherPageWatermark,
                "scaleY", pageState.waterMarkScale, 1.f),
            ObjectAnimator.ofFloat(shortcutLauncherPageWatermark,
                "scaleX", pageState.waterMarkScale, 1.f),
            ObjectAnimator.ofFloat(shortcutPageContainerBg,
                "alpha", pageState.backgroundAlpha, 0f),
            ObjectAnimator.ofFloat(shortcutLauncherPage,
                "alpha", pageState.launcherAlpha, 0f)
        );
        animatorSet.setDuration(DURATION_MEDIUM_MS);
        animatorSet.start();
        // Stored so the next onStartScroll can cancel the return if it is still running.
        currentAnimator = new WeakReference<>(animatorSet);
    }

    /**
     * Timeline from start(): the launcher fades out over 0-100 ms, the shortcut page scales up
     * from 0.9 and fades in over 100-350 ms, and the pull bar fades in over 200-350 ms.
     */
    private void animateEnterShortcutPage() {
        if (shortcutPage == null || shortcutPagePullBar == null || shortcutLauncherPage == null) {
            return;
        }
        setShortcutPageBackgroundAlpha(1.f);
        ObjectAnimator alphaAnimator =
            ObjectAnimator.ofFloat(shortcutLauncherPage, "alpha", 1.f, 0.f);
        alphaAnimator.setDuration(DURATION_SHORT_MS);
        alphaAnimator.start();

        AnimatorSet enterShortcutPage = new AnimatorSet();
        enterShortcutPage.playTogether(
            ObjectAnimator.ofFloat(shortcutPage, "scaleY", 0.9f, 1.f),
            ObjectAnimator.ofFloat(shortcutPage, "scaleX", 0.9f, 1.f),
            ObjectAnimator.ofFloat(shortcutPage, "alpha", 0f, 1.f)
        );
        enterShortcutPage.setDuration(DURATION_MEDIUM_MS);
        enterShortcutPage.setStartDelay(DURATION_SHORT_MS);
        enterShortcutPage.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (shortcutPage == null) {
                    return;
                }
                // Made visible at alpha 0 so the page does not show at its earlier opacity before
                // the fade.
                shortcutPage.setAlpha(0.f);
                ViewLayoutUtils.setViewVisibility(shortcutPage, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Exposure begins only when the enter animation ends.
                ExposeManager.getInstance().notifyBeginExpose();
            }
        });
        enterShortcutPage.start();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shortcutPagePullBar, "alpha", 0.f, 1f);
        objectAnimator.setDuration(DELAY_MEDIUM_MS);
        objectAnimator.setStartDelay(DELAY_LONG_MS);
        objectAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (shortcutPagePullBar != null) {
                    ViewLayoutUtils.setViewVisibility(shortcutPagePullBar, View.VISIBLE);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * Unlike animateEnterShortcutPage, the views switch at once and the background is set opaque
     * before the scale-in; the page animates over 150-400 ms and the pull bar fades in over
     * 150-350 ms.
     */
    private void animateBackToShortcutPage() {
        if (shortcutPage == null || shortcutPagePullBar == null || shortcutLauncherPage == null) {
            return;
        }
        if (this.shortcutPageContainerBg == null) {
            return;
        }
        this.shortcutPageContainerBg.setAlpha(1.0f);
        // Hide the launcher page and show the shortcut page with its pull bar.
        ViewLayoutUtils.setViewVisibility(shortcutLauncherPage, View.INVISIBLE);
        ViewLayoutUtils.setViewVisibility(shortcutPage, View.VISIBLE);
        ViewLayoutUtils.setViewVisibility(shortcutPagePullBar, View.VISIBLE);
        AnimatorSet enterShortcutPage = new AnimatorSet();
        enterShortcutPage.playTogether(
            ObjectAnimator.ofFloat(shortcutPage, "scaleY", 0.9f, 1.f),
            ObjectAnimator.ofFloat(shortcutPage, "scaleX", 0.9f, 1.f),
            ObjectAnimator.ofFloat(shortcutPage, "alpha", 0f, 1.f));
        enterShortcutPage.setDuration(DURATION_MEDIUM_MS);
        enterShortcutPage.setStartDelay(DELAY_MEDIUM_MS);
        enterShortcutPage.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ExposeManager.getInstance().notifyBeginExpose();
            }
        });
        enterShortcutPage.start();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shortcutPagePullBar, "alpha", 0.f, 1f);
        objectAnimator.setDuration(DELAY_LONG_MS);
        objectAnimator.setStartDelay(DELAY_MEDIUM_MS);
        objectAnimator.start();
    }

    /**
     * Hides the shortcut page and sets the swipe-down tips with their content description; the
     * tips change even when the tips layout is missing and no bounce starts.
     */
    private void startPullBarBounce() {
        ViewLayoutUtils.setViewVisibility(shortcutPage, View.INVISIBLE);
        setLauncherTips(R.string.swipe_down_to_enter, true);
        if (getContext() == null || shortcutLauncherPageTipsLayout == null) {
            return;
        }

        // CycleInterpolator(1) runs one sine period, 0 to 1 to -1 to 0, so with bounceDistance 12
        // px the layout swings from -6 to -12, back through -6 to 0, and returns to -6 every 700
        // ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shortcutLauncherPageTipsLayout,
            "translationY", -(bounceDistance / 2f), -bounceDistance);
        objectAnimator.setDuration(DURATION_LONG_MS);
        objectAnimator.setInterpolator(new CycleInterpolator(1));
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setStartDelay(DELAY_XLONG_MS);
        objectAnimator.start();
        // It repeats endlessly after a 350 ms delay, so it is kept here for the next onStartScroll
        // to cancel.
        currentAnimator = new WeakReference<>(objectAnimator);
    }

    /**
     * Vibrates for 20 ms only when the service is a Vibrator and the device has vibration
     * hardware.
     */
    private void vibrateDevice() {
        Logger.p(TAG, "vibrate==");
        Context context = getContext();
        if (context == null) {
            return;
        }
        Object service = context.getSystemService(Context.VIBRATOR_SERVICE);
        if (!(service instanceof Vibrator)) {
            Logger.p(TAG, "getSystemService failed");
            return;
        }
        Vibrator vibrator = (Vibrator) service;
        if (!vibrator.hasVibrator()) {
            Logger.c(TAG, "Device has not vibrator");
            return;
        }
        // VibrationEffect exists from API 26; there the pulse uses amplitude 100 on the 1-255
        // scale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            vibrator.vibrate(20L);
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(
                20L, 100));
        }
    }

    private void setLauncherPageTipsTextAlpha(float alpha) {
        if (shortcutLauncherPageTips != null) {
            shortcutLauncherPageTips.setAlpha(alpha);
        }
    }

    /**
     * Also records the alpha in pageState for animateLauncherReturn; the background alpha and
     * watermark scale setters do the same, while the other setters only touch the view.
     */
    private void setShortcutLauncherAlpha(float alpha) {
        pageState.launcherAlpha = alpha;
        if (shortcutLauncherPage != null) {
            shortcutLauncherPage.setAlpha(alpha);
        }
    }

    private void setShortcutPageAlpha(float alpha) {
        if (shortcutPage != null) {
            shortcutPage.setAlpha(alpha);
        }
    }

    private void setShortcutPageBackgroundAlpha(float alpha) {
        pageState.backgroundAlpha = alpha;
        if (shortcutPageContainerBg != null) {
            shortcutPageContainerBg.setAlpha(alpha);
        }
    }

    private void setShortcutPagePullBarAlpha(float alpha) {
        if (shortcutPagePullBar != null) {
            shortcutPagePullBar.setAlpha(alpha);
        }
    }

    private void setShortcutPageScale(float scale) {
        if (shortcutPage != null) {
            shortcutPage.setScaleX(scale);
            shortcutPage.setScaleY(scale);
        }
    }

    private void setWaterMarkScale(float scale) {
        pageState.waterMarkScale = scale;
        if (shortcutLauncherPageWatermark != null) {
            shortcutLauncherPageWatermark.setScaleX(scale);
            shortcutLauncherPageWatermark.setScaleY(scale);
        }
    }

    /**
     * No-op base, so the anonymous listeners above override only the callbacks they use.
     */
    private abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // Do nothing
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Do nothing
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Do nothing
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Do nothing
        }
    }

    /**
     * visibleHeight is set only by onTranslation, which clamps it at 0; the other fields stay 0
     * until their setters first run.
     */
    private static class PageState {
        int visibleHeight;

        float waterMarkScale;

        float launcherAlpha;

        float backgroundAlpha;
    }
}
