/*
 * Base view for a smart tip card. The card can fold or unfold a detail row, and it can be
 * dismissed with a shrinking animation. Subclasses supply the child views and the current
 * SmartTipItem through abstract getters. Once inflation finishes, this class wires the card click
 * to fold toggling and the ignore button to dismissal. Fold state lives in the SmartTipItem: a
 * click reads it, starts the matching animation and then flips it, and when the view becomes
 * visible again the layout snaps to that stored state without animation. Animations change heights
 * by rewriting LayoutParams on each frame and report progress to optional SmartTipAnimatorListener
 * callbacks, passing the current item.
 */
package com.huawei.browser.smarttips;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.OnNonRepeatClickListener;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Layout ownership stays with subclasses. This class calls the getters on every click and
 * visibility change and keeps no references of its own.
 */
public abstract class SmartTipContainerBaseView extends FrameLayout {
    private static final String TAG = "SmartTipContainerBaseView";

    /**
     * Duration of the dismissal animation in ms. It is also the minimum click interval given to
     * the ignore button's listener.
     */
    private static final long IGNORE_ANIM_TOTAL_TIME = 250L;

    /**
     * Duration of both the fold and unfold animations in ms. It is also the minimum click interval
     * for the card's fold clicks.
     */
    private static final long FOLD_ANIM_TOTAL_TIME = 200L;

    /**
     * Minimum height in dp for a measured action button; measureUnDisplayView never reports less
     * than this value once it is converted to pixels.
     */
    private static final int BOTTOM_BAT_MIN_HEIGHT = 48;

    /**
     * Listener passed to ignoreAnim by the ignore button's click handler. When it is null, the
     * dismissal plays with no callbacks.
     */
    @Nullable
    SmartTipAnimatorListener mIgnoreAnimatorListener;

    /**
     * Listener passed to tipFoldAnim by the card's click handler. It is read at click time, so
     * setting it later affects the next click.
     */
    @Nullable
    SmartTipAnimatorListener mTipFoldAnimAnimatorListener;

    public SmartTipContainerBaseView(Context context) {
        this(context, null);
    }

    public SmartTipContainerBaseView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTipContainerBaseView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SmartTipContainerBaseView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after this view is inflated from XML. By then the subclass constructor has
        // finished, so the getters can return its children.
        initView();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only becoming visible matters. This callback also fires when an ancestor's visibility
        // changes, so changedView may be another view.
        if (visibility != VISIBLE) {
            return;
        }
        // Snaps scale, alpha and heights back to what the item's fold flag says, which undoes any
        // dismissal or half-run animation left on a reused view.
        resetStatus();
    }

    /**
     * Checks the views in a fixed order and returns false at the first null, logging which one.
     * tipFoldAnim then returns without animating.
     */
    private static boolean checkViewIsValid(
            ImageView imgFold,
            LinearLayout llTipDetail,
            HwTextView tvIgnore,
            HwTextView tvDownload,
            View vPlace) {
        Logger.infoLog(TAG, "checkViewIsValid");
        if (llTipDetail == null) {
            Logger.infoLog(TAG, "tipDetailContainer is null");
            return false;
        }
        if (imgFold == null) {
            Logger.infoLog(TAG, "foldImageView is null");
            return false;
        }
        if (tvIgnore == null) {
            Logger.infoLog(TAG, "ignoreView is null");
            return false;
        }
        if (tvDownload == null) {
            Logger.infoLog(TAG, "downloadView is null");
            return false;
        }
        if (vPlace == null) {
            Logger.infoLog(TAG, "placeView is null");
            return false;
        }
        return true;
    }

    @NonNull
    protected abstract ImageView getImgFold();

    @NonNull
    protected abstract LinearLayout getLlTipDetail();

    @NonNull
    protected abstract LinearLayout getSmartTipContainer();

    /**
     * May return null when no item is bound. Each caller then logs and returns, and the animator
     * callbacks pass that null on to listeners.
     */
    @Nullable
    protected abstract SmartTipItem getSmartTipItem();

    @NonNull
    protected abstract HwTextView getTvDownload();

    @NonNull
    protected abstract HwTextView getTvIgnore();

    @NonNull
    protected abstract View getVPlace();

    private void initView() {
        // The whole card toggles folding, not just the arrow.
        setOnClickListener(new FoldClickListener(FOLD_ANIM_TOTAL_TIME));
        getTvIgnore().setOnClickListener(new IgnoreClickListener(IGNORE_ANIM_TOTAL_TIME));
    }

    /**
     * Measures with unconstrained specs so the view reports its natural size even when hidden or
     * not yet laid out. The height is raised to the 48 dp floor: if that floor converts to 144 px
     * and the text measures 120 px, index 1 holds 144. Index 0 is the raw width, which tipFoldAnim
     * does not read.
     */
    @NonNull
    private static int[] measureUnDisplayView(View view) {
        int[] widthHeight = new int[2];
        view.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        widthHeight[0] = view.getMeasuredWidth();
        widthHeight[1] = Math.max(UIUtils.dp2px(view.getContext(), BOTTOM_BAT_MIN_HEIGHT), view.getMeasuredHeight());
        return widthHeight;
    }

    /**
     * Folded layout: the detail row is collapsed to height 0 and set GONE, the arrow is at 0
     * degrees, and the placeholder's parent returns to wrap content. The row's scale and alpha are
     * left alone because the unfold animation starts them explicitly from 0.
     */
    private void reset2FoldStatus() {
        ViewGroup llTipDetail = getLlTipDetail();
        ViewGroup.LayoutParams layoutParams = llTipDetail.getLayoutParams();
        layoutParams.height = 0;
        llTipDetail.setLayoutParams(layoutParams);
        llTipDetail.setVisibility(GONE);
        View imgFold = getImgFold();
        View vPlace = getVPlace();
        imgFold.setRotation(0);
        // The placeholder's parent is resized, not the placeholder itself, the same as in
        // placeViewUpdate.
        ViewGroup vPlaceParent = (ViewGroup) vPlace.getParent();
        ViewGroup.LayoutParams placeParams = vPlaceParent.getLayoutParams();
        placeParams.height = LayoutParams.WRAP_CONTENT;
        vPlaceParent.setLayoutParams(placeParams);
    }

    /**
     * Unfolded layout, the mirror of reset2FoldStatus. Scale and alpha are restored to 1 because a
     * fold animation leaves the row at scaleY 0 and alpha 0.
     */
    private void reset2UnFoldStatus() {
        ViewGroup llTipDetail = getLlTipDetail();
        ViewGroup.LayoutParams layoutParams = llTipDetail.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        llTipDetail.setLayoutParams(layoutParams);

        llTipDetail.setScaleX(1.0f);
        llTipDetail.setScaleY(1.0f);
        llTipDetail.setAlpha(1.0f);
        llTipDetail.setVisibility(VISIBLE);
        View imgFold = getImgFold();
        View vPlace = getVPlace();
        // 180 degrees marks the unfolded arrow, the same end value that executeUnFoldAnimation
        // animates to.
        imgFold.setRotation(180);
        ViewGroup vPlaceParent = (ViewGroup) vPlace.getParent();
        ViewGroup.LayoutParams placeParams = vPlaceParent.getLayoutParams();
        placeParams.height = 0;
        vPlaceParent.setLayoutParams(placeParams);
    }

    private void resetStatus() {
        Logger.infoLog(TAG, "resetStatus");
        SmartTipItem smartTipItem = getSmartTipItem();
        if (smartTipItem == null) {
            Logger.infoLog(TAG, "smartTipItem is null");
            return;
        }

        ViewGroup smartTipsContainerView = getSmartTipContainer();
        int measuredHeight = smartTipsContainerView.getMeasuredHeight();
        // A measured height of zero means the card was collapsed, for example by ignoreAnim ending
        // at height 0, so the card goes back to wrap content. A card with a positive height keeps
        // its layout params.
        if (measuredHeight <= 0) {
            ViewGroup.LayoutParams layoutParams = smartTipsContainerView.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            smartTipsContainerView.setLayoutParams(layoutParams);
        }

        // Undoes the 0.5 scale and 0 alpha that a dismissal leaves behind.
        smartTipsContainerView.setScaleX(1.0f);
        smartTipsContainerView.setScaleY(1.0f);
        smartTipsContainerView.setAlpha(1.0f);

        boolean isFoldStatus = smartTipItem.isFold();
        Logger.infoLog(TAG, "isFoldStatus " + isFoldStatus);
        if (isFoldStatus) {
            reset2FoldStatus();
        } else {
            reset2UnFoldStatus();
        }
    }

    /**
     * Plays the transition away from the given state: true (currently folded) unfolds and false
     * folds. The view argument is not read. The detail row animates to or from the taller natural
     * height of the two action buttons, not its own measured height.
     */
    public void tipFoldAnim(
            View view,
            boolean isFoldStatus,
            @Nullable SmartTipAnimatorListener tipFoldAnimAnimatorListener) {
        Logger.infoLog(TAG, "tipFoldAnim isFoldStatus " + isFoldStatus);
        ImageView imgFold = getImgFold();
        LinearLayout llTipDetail = getLlTipDetail();
        HwTextView tvIgnore = getTvIgnore();
        HwTextView tvDownload = getTvDownload();
        View vPlace = getVPlace();
        if (!checkViewIsValid(imgFold, llTipDetail, tvIgnore, tvDownload, vPlace)) {
            return;
        }
        int[] ignoreWidthHeight = measureUnDisplayView(tvIgnore);
        int[] downloadWidthHeight = measureUnDisplayView(tvDownload);
        // For example, an ignore button of 144 px and a download button of 150 px give a height of
        // 150.
        int height = Math.max(ignoreWidthHeight[1], downloadWidthHeight[1]);
        Logger.infoLog(TAG, "height is " + height);
        if (isFoldStatus) {
            executeUnFoldAnimation(
                    tipFoldAnimAnimatorListener, llTipDetail, imgFold, vPlace, height);
            // After unfolding, the arrow's accessibility description names the next action,
            // collapse. After folding, it names unfold.
            imgFold.setContentDescription(ResUtils.getString(AppContextHolder.getAppContext(), R.string.collapse));
        } else {
            executeFoldAnimation(
                    tipFoldAnimAnimatorListener, llTipDetail, imgFold, vPlace, height);
            imgFold.setContentDescription(ResUtils.getString(AppContextHolder.getAppContext(), R.string.unfold));
        }
    }

    /**
     * Dismisses the card. Over 250 ms the container shrinks to half scale and fades out while its
     * layout height drops from its measured height to 0, so the views below it move up. The view
     * argument is only null-checked. Each callback gets the item from getSmartTipItem at the
     * moment it fires.
     */
    public void ignoreAnim(View view, @Nullable SmartTipAnimatorListener ignoreAnimatorListener) {
        Logger.infoLog(TAG, "ignoreAnim");
        if (view == null) {
            Logger.infoLog(TAG, "view is null");
            return;
        }
        ViewGroup smartTipsContainer = getSmartTipContainer();
        Logger.infoLog(TAG, "parent " + smartTipsContainer.getClass());
        int measuredHeight = smartTipsContainer.getMeasuredHeight();
        int measuredWidth = smartTipsContainer.getMeasuredWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleY =
                ObjectAnimator.ofFloat(smartTipsContainer, "scaleY", 0.5f);
        ObjectAnimator scaleX =
                ObjectAnimator.ofFloat(smartTipsContainer, "scaleX", 0.5f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(smartTipsContainer, "alpha", 0f);
        ValueAnimator heightValueAnimator = ValueAnimator.ofFloat(measuredHeight, 0f);
        heightValueAnimator.setTarget(smartTipsContainer);
        // Scale and alpha run linearly up to 80% of the time and then jump to their end. At 0.8
        // the scale is 0.6 and alpha 0.2; just after, they become 0.5 and 0.
        scaleY.setInterpolator(new CapAtEightyPercentInterpolator());
        scaleX.setInterpolator(new CapAtEightyPercentInterpolator());
        alpha.setInterpolator(new CapAtEightyPercentInterpolator());
        // Height holds for the first 50 ms and then falls linearly. At input 0.6 the fraction is
        // 0.5, so a 300 px card is 150 px tall.
        heightValueAnimator.setInterpolator(new DelayedStartInterpolator());
        heightValueAnimator.addUpdateListener(
                animation -> {
                    float animatedValue = (float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = smartTipsContainer.getLayoutParams();
                    layoutParams.height = (int) animatedValue;
                    smartTipsContainer.setLayoutParams(layoutParams);
                });
        // With the pivot at top centre, the top edge stays fixed while the card shrinks, in the
        // same direction as the height collapse.
        smartTipsContainer.setPivotX((int) (measuredWidth / 2.0));
        smartTipsContainer.setPivotY(0);
        animatorSet.setDuration(IGNORE_ANIM_TOTAL_TIME);
        animatorSet.playTogether(scaleY, scaleX, alpha, heightValueAnimator);
        animatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (ignoreAnimatorListener == null) {
                            return;
                        }
                        ignoreAnimatorListener.onAnimationStart(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (ignoreAnimatorListener == null) {
                            return;
                        }
                        ignoreAnimatorListener.onAnimationEnd(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (ignoreAnimatorListener == null) {
                            return;
                        }
                        ignoreAnimatorListener.onAnimationCancel(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (ignoreAnimatorListener == null) {
                            return;
                        }
                        ignoreAnimatorListener.onAnimationRepeat(getSmartTipItem());
                    }
                });
        animatorSet.start();
    }

    /**
     * Stored for the ignore button's click handler. ignoreAnim itself takes its listener as an
     * argument.
     */
    public void setIgnoreAnimationListener(
            @Nullable SmartTipAnimatorListener ignoreAnimatorListener) {
        mIgnoreAnimatorListener = ignoreAnimatorListener;
    }

    /**
     * Stored for the card's click handler. tipFoldAnim itself takes its listener as an argument.
     */
    public void setTipFoldAnimAnimatorListener(
            @Nullable SmartTipAnimatorListener tipFoldAnimAnimatorListener) {
        mTipFoldAnimAnimatorListener = tipFoldAnimAnimatorListener;
    }

    /**
     * Collapses the detail row over 200 ms. The arrow turns back to 0 degrees, and the row fades
     * and flattens to scaleY 0 while its height goes from the given height to 0. At the same time
     * the placeholder's parent grows from 0 to the placeholder's measured height.
     */
    private void executeFoldAnimation(
            @Nullable SmartTipAnimatorListener tipFoldAnimAnimatorListener,
            ViewGroup llTipDetail,
            @NonNull View imgFold,
            @NonNull View vPlace,
            int height) {
        Logger.infoLog(TAG, "executeFoldAnimation");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imgFoldAnim = ObjectAnimator.ofFloat(imgFold, "rotation", 0f);
        ObjectAnimator detailAlpha = ObjectAnimator.ofFloat(llTipDetail, "alpha", 0f);
        ObjectAnimator detailScale = ObjectAnimator.ofFloat(llTipDetail, "scaleY", 0f);

        ValueAnimator heightValueAnimator = ValueAnimator.ofFloat(height, 0f);
        heightValueAnimator.setTarget(llTipDetail);
        heightValueAnimator.addUpdateListener(
                animation -> detailContainerViewUpdate(llTipDetail, animation));

        // Runs opposite to the detail height, so the placeholder grows as the row shrinks.
        ValueAnimator placeViewValueAnimator = ValueAnimator.ofFloat(0f, vPlace.getMeasuredHeight());
        placeViewValueAnimator.setTarget(vPlace);
        placeViewValueAnimator.addUpdateListener(
                animation -> placeViewUpdate(vPlace, animation));
        animatorSet.playTogether(
                imgFoldAnim, detailAlpha, detailScale, heightValueAnimator, placeViewValueAnimator);

        animatorSet.setDuration(FOLD_ANIM_TOTAL_TIME);
        animatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationStart(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs before the null check, so the row ends up GONE whether or not a
                        // listener is set. Until this point it stays drawn while it shrinks.
                        llTipDetail.setVisibility(GONE);
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationEnd(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationCancel(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationRepeat(getSmartTipItem());
                    }
                });
        animatorSet.start();
    }

    /**
     * Mirror of executeFoldAnimation. The row's alpha and scaleY start explicitly at 0 and go to
     * 1, its height rises from 0 to the given height, the arrow turns to 180 degrees and the
     * placeholder's parent shrinks to 0.
     */
    private void executeUnFoldAnimation(
            @Nullable SmartTipAnimatorListener tipFoldAnimAnimatorListener,
            ViewGroup llTipDetail,
            @NonNull View imgFold,
            @NonNull View vPlace,
            int height) {
        Logger.infoLog(TAG, "executeUnFoldAnimation");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imgFoldAnim = ObjectAnimator.ofFloat(imgFold, "rotation", 180f);
        ObjectAnimator detailAlpha = ObjectAnimator.ofFloat(llTipDetail, "alpha", 0f, 1.0f);
        ObjectAnimator detailScale = ObjectAnimator.ofFloat(llTipDetail, "scaleY", 0f, 1.0f);

        ValueAnimator heightValueAnimator = ValueAnimator.ofFloat(0f, height);
        heightValueAnimator.setTarget(llTipDetail);
        heightValueAnimator.addUpdateListener(
                animation -> detailContainerViewUpdate(llTipDetail, animation));

        // The start value is the placeholder's measured height from the last layout pass. If it
        // was never laid out, this is 0 and the placeholder's parent is set to 0 on every frame.
        ValueAnimator placeViewValueAnimator = ValueAnimator.ofFloat(vPlace.getMeasuredHeight(), 0f);
        placeViewValueAnimator.setTarget(vPlace);
        placeViewValueAnimator.addUpdateListener(animation -> placeViewUpdate(vPlace, animation));
        animatorSet.playTogether(
                imgFoldAnim, detailAlpha, detailScale, heightValueAnimator, placeViewValueAnimator);

        animatorSet.setDuration(FOLD_ANIM_TOTAL_TIME);
        animatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible at the start, because a GONE row would not be drawn while
                        // it grows.
                        llTipDetail.setVisibility(View.VISIBLE);
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationStart(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationEnd(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationCancel(getSmartTipItem());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        if (tipFoldAnimAnimatorListener == null) {
                            return;
                        }
                        tipFoldAnimAnimatorListener.onAnimationRepeat(getSmartTipItem());
                    }
                });
        animatorSet.start();
    }

    /**
     * Called on every frame. It truncates the float to whole pixels and resizes the placeholder's
     * parent, and setLayoutParams requests a new layout each time.
     */
    private void placeViewUpdate(@NonNull View vPlace, ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        ViewGroup placeViewParent = (ViewGroup) vPlace.getParent();
        ViewGroup.LayoutParams layoutParams = placeViewParent.getLayoutParams();
        layoutParams.height = (int) animatedValue;
        // Guarded so the message string is built only when debug logging is on, since this runs on
        // every frame.
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "placeView height is " + layoutParams.height);
        }
        placeViewParent.setLayoutParams(layoutParams);
    }

    /**
     * The same per-frame resize for the detail row: a value of 149.7 becomes a height of 149 px.
     */
    private void detailContainerViewUpdate(
            ViewGroup containerView, ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.height = (int) animatedValue;
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "containerView height is " + layoutParams.height);
        }
        containerView.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors Animator.AnimatorListener but passes the item the animation belongs to, or null if
     * no item is bound when the callback fires.
     */
    public interface SmartTipAnimatorListener {
        void onAnimationEnd(@Nullable SmartTipItem smartTipItem);

        void onAnimationStart(@Nullable SmartTipItem smartTipItem);

        void onAnimationCancel(@Nullable SmartTipItem smartTipItem);

        void onAnimationRepeat(@Nullable SmartTipItem smartTipItem);
    }

    /**
     * Adapter for callers that only need onAnimationEnd. The other three callbacks do nothing.
     */
    public abstract static class SmartTipAnimatorEndListener implements SmartTipAnimatorListener {
        @Override
        public void onAnimationStart(@Nullable SmartTipItem smartTipItem) {}

        @Override
        public void onAnimationCancel(@Nullable SmartTipItem smartTipItem) {}

        @Override
        public void onAnimationRepeat(@Nullable SmartTipItem smartTipItem) {}
    }

    /**
     * Linear up to 0.8 and then 1, so the property finishes its change at 80% of the duration and
     * holds there.
     */
    private static class CapAtEightyPercentInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return input > 0.8f ? 1.0f : input;
        }
    }

    /**
     * Returns 0 for the first 20% of the duration and then maps 0.2 to 1 linearly onto 0 to 1. For
     * example, input 0.2 gives 0 and input 1 gives 1.
     */
    private static class DelayedStartInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            if (input < 0.2f) {
                return 0f;
            }
            return (input - 0.2f) / (1.0f - 0.2f);
        }
    }

    private class FoldClickListener extends OnNonRepeatClickListener {
        public FoldClickListener(long minClickInterval) {
            super(minClickInterval);
        }

        @Override
        public void onNoRepeatClick(View view) {
            SmartTipItem smartTipItem = getSmartTipItem();
            if (smartTipItem == null) {
                Logger.infoLog(TAG, "fold click smartTipItem is null");
                return;
            }
            // A click while the item reports isMoving is dropped.
            boolean isMoving = smartTipItem.isMoving();
            if (isMoving) {
                return;
            }
            boolean isFoldStatus = smartTipItem.isFold();
            // The direction comes from the state before the flip. The flag flips as soon as the
            // animation starts, not when it ends, so a resetStatus during the animation snaps to
            // the new state.
            tipFoldAnim(view, isFoldStatus, mTipFoldAnimAnimatorListener);
            smartTipItem.setFold(!isFoldStatus);
        }
    }

    private class IgnoreClickListener extends OnNonRepeatClickListener {
        public IgnoreClickListener(long minClickInterval) {
            super(minClickInterval);
        }

        @Override
        public void onNoRepeatClick(View view) {
            SmartTipItem smartTipItem = getSmartTipItem();
            if (smartTipItem == null) {
                Logger.infoLog(TAG, "fold click smartTipItem is null");
                return;
            }
            boolean isMoving = smartTipItem.isMoving();
            if (isMoving) {
                return;
            }
            // Only the animation starts here; the item's fields are not changed.
            ignoreAnim(view, mIgnoreAnimatorListener);
        }
    }
}
