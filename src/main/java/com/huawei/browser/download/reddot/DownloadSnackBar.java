/*
 * Shows a download tip card at the bottom of the current window, slides it in, and hides it again
 * after five seconds or when a button is pressed. Requests reach it through showSnackBar and
 * closeSnackBar, which the manager singleton broadcasts once the constructor registers this
 * instance. Each show is posted to the UI thread; it either reuses the attached card or inflates
 * the layout and adds it to the decor view. Hiding runs a slide-and-fade animation kept in
 * hideAnimator, and only when that animation ends is the card detached and its binding dropped. A
 * new show that arrives during a hide cancels the hide and keeps the card on screen.
 */
package com.huawei.browser.download.reddot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.animation.AnimationUtils;
import com.huawei.browser.R;
import com.huawei.browser.databinding.DownloadSnackbarBinding;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LargeScreenUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.utils.timer.SecondsIntervalTimer;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Optional;

/**
 * download snack bar class.
 */

public class DownloadSnackBar implements DownloadSnackBarListener, SecondsIntervalTimer.CountDownCallback {
    /**
     * animation duration.
     */
    public static final long ANIMATION_DURATION = 200L;
    private static final String TAG = "DownloadSnackBar";
    /**
     * Distance in dp that the card travels when sliding in or out; getSlideDistance converts it to
     * pixels, for example 24 px at a density of 3.
     */
    private static final float SLIDE_DISTANCE_DP = 8.0F;
    @NonNull
    private final BaseActivity activity;
    /**
     * The card group that is translated and faded. Volatile because posted tasks and the layout
     * callback read it. removeSnackBar does not clear it, so it can outlive the binding.
     */
    @Nullable
    private volatile ViewGroup snackBarView;
    /**
     * Root view of the inflated layout that is added to the window's decor view; removeSnackBar
     * sets it back to null.
     */
    @Nullable
    private volatile View snackBarContainer;
    /**
     * A null value tells showSnackBarOnUi that the layout has to be inflated again.
     */
    @Nullable
    private DownloadSnackbarBinding binding;
    @Nullable
    private UiChangeViewModel uiChangeViewModel;
    /**
     * Base bottom margin in pixels, read again from resources on every refreshMarginBottom call.
     */
    private int snackBarBottomMargin;
    private CountDownTimer mCountDownTimer;
    /**
     * Set only while a hide animation is pending; removeSnackBar uses it to tell a finished hide
     * from a cancelled one.
     */
    @Nullable
    private ValueAnimator hideAnimator;

    /**
     * DownloadSnackBar.
     * @param activity activity
     */
    public DownloadSnackBar(@NonNull BaseActivity activity) {
        this.activity = activity;
        // Registration makes this instance receive every show and close broadcast from the
        // manager; removeSnackBarListener undoes it.
        DownloadSnackBarAndRedDotManager.getInstance().addSnackBarListener(this);
    }

    private void onCloseButtonClick(View v) {
        closeSnackBar();
    }

    private void onCloseLargeButtonClick(View v) {
        closeSnackBar();
    }

    /**
     * Runs on the UI thread and takes one of two paths: update a card that is already attached, or
     * inflate and attach a new one and slide it in once it has been laid out.
     */
    private void showSnackBarOnUi(int text) {
        ToastUtils.cancelToast();
        View container = snackBarContainer;
        // The card counts as already shown only while the container still has a parent and the
        // binding is alive.
        if (container != null && container.getParent() != null) {
            DownloadSnackbarBinding localBinding = binding;
            if (localBinding != null) {
                // Cancelling the animator still fires its end callback. The posted removeSnackBar
                // then finds hideAnimator null and returns, so the card stays attached. Alpha and
                // translation are reset because the fade and slide stopped partway.
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                    hideAnimator = null;
                    ViewGroup shownView = snackBarView;
                    if (shownView != null) {
                        shownView.animate().cancel();
                        shownView.setAlpha(1.0F);
                        shownView.setTranslationY(0.0F);
                    }
                }
                localBinding.downloadTips.setText(text);
                localBinding.downloadTipsLarge.setText(text);
                // Margin is recomputed before the card becomes visible in case orientation or the
                // navigation bar changed. The timer restarts, so the card gets a fresh five
                // seconds.
                refreshMarginBottom();
                container.setVisibility(View.VISIBLE);
                Logger.infoLog(TAG, "showSnackBar snackBar has exist");
                startAutoCloseTimer();
                return;
            }
        }

        DownloadSnackbarBinding localBinding = binding;
        // Inflation also happens when the binding survives but snackBarView is null. The view
        // model and the four click handlers are attached only here.
        if (localBinding == null || snackBarView == null) {
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.download_snackbar, null, true);
            binding.setUiChangeViewModel(uiChangeViewModel);
            binding.setLifecycleOwner(activity);
            snackBarContainer = binding.downloadSnackbarContainer;
            snackBarView = binding.downloadSnackbarView;
            binding.viewFileBtn.setOnClickListener(this::onViewFileButtonClick);
            binding.viewFileBtnLarge.setOnClickListener(this::onViewFileLargeButtonClick);
            binding.snackbarClose.setOnClickListener(this::onCloseButtonClick);
            binding.snackbarCloseLarge.setOnClickListener(this::onCloseLargeButtonClick);
        }

        binding.downloadTips.setText(text);
        binding.downloadTipsLarge.setText(text);
        // The decor view has to be a ViewGroup so the container can be added to it as a child.
        Optional<ViewGroup> decorViewOpt = ClassCastUtils.castOpt(activity.getWindow().
            getDecorView(), ViewGroup.class);
        if (decorViewOpt == null) {
            Logger.infoLog(TAG, "showSnackBar decorView is null");
            return;
        }
        refreshMarginBottom();
        ViewUtils.addViewToParent(decorViewOpt.get(), snackBarContainer);
        // The slide-in waits until the first layout, so it starts on a measured view. The listener
        // removes itself so that later layouts do not replay the animation.
        snackBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ViewGroup localViewGroup = snackBarView;
                if (localViewGroup == null) {
                    Logger.errorLog(TAG, "onLayoutChange, snackBarView == null");
                    return;
                }
                localViewGroup.removeOnLayoutChangeListener(this);
                // Slides from the offset back to 0, so the card rises into place while fadeIn
                // runs.
                animateTranslation(getSlideDistance(), 0f, true, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            }
        });
        startAutoCloseTimer();
    }

    /**
     * Refresh the bottom margin of the snack bar cards, adding the navigation bar height when it is shown.
     */
    public void refreshMarginBottom() {
        if (binding == null) {
            Logger.infoLog(TAG, "refreshMarginBottom mBinding is null");
            return;
        }
        initBottomMargin();
        int snackBarHeight = snackBarBottomMargin;
        int navigationBarHeight = 0;
        Context context = AppContextHolder.getAppContext();
        // Only in portrait with a visible navigation bar is its height added. For example, a 100
        // px base plus a 50 px bar gives both cards a 150 px bottom margin.
        if (LargeScreenUtil.isScreenPortrait() && StatusBarUtil.isNavigationBarShown(context)) {
            navigationBarHeight = StatusBarUtil.getNavigationBarHeightPx(context);
            snackBarHeight += navigationBarHeight;
        }
        Logger.infoLog(TAG, "refreshMarginBottom snackBarBottomMargin is: " + snackBarBottomMargin
                + ", navigationBarHeight: " + navigationBarHeight);
        setBottomMargin(snackBarHeight, binding.downloadSnackbarCard);
        setBottomMargin(snackBarHeight, binding.downloadSnackbarCardLarge);
    }

    /**
     * Changes the card's existing FrameLayout params in place. If the cast yields null, the margin
     * is left unchanged.
     */
    private void setBottomMargin(int snackBarHeight, CardView downloadSnackBarCard) {
        if (downloadSnackBarCard == null) {
            Logger.infoLog(TAG, "setBottomHeight downloadSnackBarCard is null");
            return;
        }
        FrameLayout.LayoutParams params = ClassCastUtils.cast(downloadSnackBarCard.getLayoutParams(),
            FrameLayout.LayoutParams.class);
        if (params != null) {
            params.bottomMargin = snackBarHeight;
        }
    }

    private void startAutoCloseTimer() {
        // Any running countdown is cancelled first, so repeated shows never leave two timers that
        // could each close the card.
        cancelTimer();
        // Counts down 5 seconds; onTimerFinish then starts the hide animation.
        mCountDownTimer = new SecondsIntervalTimer(5, this).start();
    }

    private void onViewFileButtonClick(View view) {
        openDownloadRecords();
    }

    private void onViewFileLargeButtonClick(View view) {
        openDownloadRecords();
    }

    /**
     * Opens the download records screen and then hides the card through the same animated path as
     * the close buttons.
     */
    private void openDownloadRecords() {
        Intent intent = new SafeIntent(new Intent());
        intent.setClass(activity, DownloadRecordsActivity.class);
        IntentUtils.safeStartActivity(activity, intent);
        closeSnackBar();
    }

    /**
     * Called from the animation listener at start, so the fade runs over the same duration as the
     * translation.
     */
    private void fadeIn(long duration) {
        if (snackBarView != null) {
            snackBarView.setAlpha(0.0F);
            snackBarView.animate().alpha(1.0F).setDuration(duration).start();
        }
    }

    private void fadeOut(long duration) {
        if (snackBarView != null) {
            snackBarView.setAlpha(1.0F);
            snackBarView.animate().alpha(0.0F).setDuration(duration).start();
        }
    }

    /**
     * Drives translationY from start to end over ANIMATION_DURATION. isDisplay decides whether the
     * listener fades in or out and whether the end triggers removal.
     */
    private void animateTranslation(float start, float end, boolean isDisplay,
        TimeInterpolator interpolator) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(ANIMATION_DURATION);
        animator.addListener(new SnackBarAnimationListener(isDisplay));
        animator.addUpdateListener(this::onAnimationUpdate);
        // Only hide animators are remembered, because removeSnackBar and a new show both check for
        // a pending hide.
        if (!isDisplay) {
            hideAnimator = animator;
        }
        animator.start();
    }

    /**
     * Posting defers the removal until after the current animator callback has returned.
     */
    private void postRemoveSnackBar() {
        ThreadUtils.postOnUiThread(this::removeSnackBar);
    }

    private int getSlideDistance() {
        return UIUtils.dp2px(AppContextHolder.getAppContext(), SLIDE_DISTANCE_DP);
    }

    /**
     * Falls back to 0 when there is no application context, so the card then sits flush with the
     * bottom edge plus any navigation bar height.
     */
    private void initBottomMargin() {
        Integer bottomMargin = Optional.ofNullable(AppContextHolder.getAppContext())
                .map(Context::getResources).map(DownloadSnackBar::getBottomMarginDimen)
                .orElse(0);
        snackBarBottomMargin = bottomMargin;
        Logger.infoLog(TAG, "initSnackBarBottomMargin snackBarBottomMargin is: " + bottomMargin);
    }

    /**
     * Update listener for both directions: it copies the animated float into the card's vertical
     * offset.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if (snackBarView != null) {
            snackBarView.setTranslationY(value);
        }
    }

    /**
     * Detaches the card after a completed hide. It also drops the binding and container, so the
     * next show inflates a fresh layout.
     */
    private void removeSnackBar() {
        if (snackBarContainer == null) {
            Logger.infoLog(TAG, "onAnimationEnd closeSnackBar snackBar is null");
            return;
        }
        // A null hideAnimator means the hide was cancelled by a new show, so the card has to stay
        // attached.
        if (hideAnimator == null) {
            return;
        }

        ViewUtils.removeViewFromParent(snackBarContainer);
        cancelTimer();
        binding = null;
        snackBarContainer = null;
        hideAnimator = null;
    }

    /**
     * setUiChangeViewModel method.
     *
     * @param viewModel view model bound to the snack bar layout.
     */
    public void setUiChangeViewModel(UiChangeViewModel viewModel) {
        // Stored so that layouts inflated later get it bound too; an already inflated binding is
        // updated right away.
        uiChangeViewModel = viewModel;
        if (binding != null) {
            binding.setUiChangeViewModel(viewModel);
        }
    }

    @Override
    public void closeSnackBar() {
        if (snackBarView == null) {
            Logger.infoLog(TAG, "closeSnackBar snackBar is null");
            return;
        }
        // Slides down from 0 by the slide distance while fading out; when the animation ends,
        // removal is posted. It does nothing if no card was ever created.
        animateTranslation(0.0F, getSlideDistance(), false, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
    }

    @Override
    public void onTimerTick(int secondsUntilFinished) {
        // Not interested in the number of remaining seconds
    }

    @Override
    public void onTimerFinish() {
        closeSnackBar();
    }

    /**
     * cancel countDownTimer.
     */
    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Used as a mapper in initBottomMargin's Optional chain, which is why it returns a boxed
     * Integer.
     */
    private static Integer getBottomMarginDimen(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.cs_64_dp);
    }

    @Override
    public void showSnackBar(int text) {
        // Callers may be on any thread, because all view work happens in the posted task.
        ThreadUtils.postOnUiThread(() -> showSnackBarOnUi(text));
    }

    /**
     * Starts the matching fade when a translation begins and, for hides only, posts removal when
     * it ends; that end also fires after a cancel.
     */
    private class SnackBarAnimationListener extends AnimatorListenerAdapter {
        private boolean isShow;

        private SnackBarAnimationListener(boolean isShow) {
            this.isShow = isShow;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!isShow) {
                postRemoveSnackBar();
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (isShow) {
                fadeIn(ANIMATION_DURATION);
            } else {
                fadeOut(ANIMATION_DURATION);
            }
        }
    }
}
