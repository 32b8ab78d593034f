/*
 * Shows a non-focusable loading popup centred over an activity and dims the content behind it,
 * either by lowering the whole window's alpha or, in multi-window mode, by adding a translucent
 * overlay view to the activity's content root. show() records when the popup appeared, and hide()
 * keeps it visible for at least MIN_SHOW_MS before dismissing. The dismiss listener undoes the
 * dimming, fades out and removes any overlay, and resets the recorded time. The activity is held
 * only weakly, so each path that needs it checks for null first. setInMultiWindowMode must be
 * called before show() to pick the dimming style.
 */
package com.huawei.browser.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.lang.ref.WeakReference;

/**
 * 加载中页面显示器
 *
 */
public class LoadingPopupWindow extends PopupWindow {
    private static final String TAG = "LoadingPopupWindow";

    private static final int MIN_SHOW_MS = 100;

    /**
     * Marks the popup as not shown; because it is negative, hide() on a never-shown popup sees a
     * delta above MIN_SHOW_MS and dismisses at once.
     */
    private static final long NO_SHOW_TIME = -1000;

    private static final int FADE_DURATION_MS = 150;

    @NonNull
    private final WeakReference<Activity> activityRef;

    private boolean inMultiWindowMode = false;
    /**
     * Set by show() after the popup is displayed and reset on dismiss; hide() measures the elapsed
     * display time from it.
     */
    private long showTimeMillis = NO_SHOW_TIME;

    /**
     * Non-null only while an overlay is attached to the content root; it is cleared once its
     * fade-out ends.
     */
    @Nullable
    private FrameLayout backgroundView;
    public LoadingPopupWindow(@NonNull Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(View.inflate(activity, R.layout.news_service_loading_popupwindow, null));
        setupDismissListener();
    }

    @Nullable
    private Activity getActivity() {
        return activityRef.get();
    }

    private void hideLoading() {
        hideBackgroundView();
        Activity activity = getActivity();
        if (activity == null) {
            Logger.errorLog(TAG, "hideBackground, activity == null");
            return;
        }
        setWindowAlpha(activity, 1.0f);
        Logger.infoLog(TAG, "hide loadingView success!");
    }

    private void hideBackgroundView() {
        if (backgroundView == null) {
            return;
        }
        ViewPropertyAnimator animator = backgroundView.animate();
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal happens only if the popup has not been shown again during the fade; the
                // listener is then cleared so it does not act on later animations of this view.
                if (!isShowing() && backgroundView != null) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        Logger.errorLog(TAG, "hideBackgroundView onAnimationEnd, activity == null");
                        return;
                    }
                    ViewGroup rootView = activity.findViewById(android.R.id.content);
                    rootView.removeView(backgroundView);
                    backgroundView = null;
                    animator.setListener(null);
                }
            }
        });
        animator.alpha(0.0f).setDuration(FADE_DURATION_MS);
    }

    /**
     * Runs for every dismiss, whether it comes from hide(), the delayed startDismiss or elsewhere.
     */
    private void onDismissed() {
        Logger.infoLog(TAG, "enter dismiss");
        hideLoading();
        showTimeMillis = NO_SHOW_TIME;
    }

    private void setupDismissListener() {
        setOnDismissListener(() -> onDismissed());
    }

    private void setWindowAlpha(@NonNull Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void showBackground(@NonNull Activity activity) {
        Logger.debugLog(TAG, "showBackground!");
        // The overlay is added only once; showBackgroundView returns early while one already
        // exists.
        if (inMultiWindowMode) {
            showBackgroundView(activity);
        } else {
            // Full-window dimming to 0.8 alpha; hideLoading restores it to 1.0 even in
            // multi-window mode, which leaves alpha unchanged there.
            setWindowAlpha(activity, 0.8f);
        }
        Logger.infoLog(TAG, "show background success!");
    }

    private void showBackgroundView(@NonNull Activity activity) {
        if (backgroundView != null) {
            return;
        }
        backgroundView = new FrameLayout(activity);
        ViewGroup.LayoutParams fp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(fp);
        backgroundView.setBackgroundColor(ResUtils.getColor(activity, R.color.black_alpha_20));
        backgroundView.setVisibility(View.VISIBLE);
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        rootView.addView(backgroundView);
        ViewPropertyAnimator animator = backgroundView.animate();
        animator.setListener(null);
        animator.alpha(1.0f).setDuration(FADE_DURATION_MS);
    }

    private void startDismiss() {
        Logger.infoLog(TAG, "startDismiss, real show time is " + (System.currentTimeMillis() - showTimeMillis));
        dismiss();
    }

    /**
     * 设置为分屏模式
     *
     * @param isMulti 状态
     */
    public void setInMultiWindowMode(boolean isMulti) {
        inMultiWindowMode = isMulti;
    }

    /**
     * 隐藏Loading界面
     */
    public void hide() {
        long deltaTime = System.currentTimeMillis() - showTimeMillis;
        Logger.infoLog(TAG, "hide, show deltaTime is " + deltaTime);
        // Example: shown at t=1000 and hidden at t=1040 gives a delta of 40, so the dismiss is
        // posted on the UI thread after 60 ms.
        if (deltaTime < MIN_SHOW_MS) {
            long delayMillis = MIN_SHOW_MS - deltaTime;
            Logger.infoLog(TAG, "hide, show time is too short, so we delay " + delayMillis);
            ThreadUtils.postOnUiThreadDelayed(() -> startDismiss(), delayMillis);
            return;
        }
        dismiss();
    }

    /**
     * 展示Loading界面
     */
    public void show() {
        final Activity activity = getActivity();
        if (activity == null) {
            Logger.errorLog(TAG, "show, activity == null");
            return;
        }
        // Anchored to the decor view, so the popup is centred on the whole window with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        showBackground(activity);
        showTimeMillis = System.currentTimeMillis();
    }
}
