/*
 * Animates the opening and closing of a detail page inside a parent container. The constructor
 * inserts a hidden FrameLayout at index 0 of that parent, holding a dark mask view and a
 * screenshot ImageView; every animation shows this container and hides it again when it ends. Two
 * styles exist. When FadeViewManage supplies a usable fade view for an external open or close,
 * fadeIn or fadeOut scales the detail view between the card's on-screen rectangle and full size.
 * Otherwise startSwipeAnim slides the views horizontally, using a bitmap screenshot for internal
 * navigation. All animations share mSwipeAnimator, and a new swipe or showScene first ends a
 * running one.
 */
package com.huawei.feedskit.detailpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.IntProperty;
import android.util.Patterns;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Use to detail page open and close animation.
 */
public class SceneControl {

    /**
     * mScreenshotView fadeOut animation delay. 250ms
     */
    public static final int CARD_START_DELAY = 250;
    /**
     * mScreenshotView alpha animation duration. 100ms
     */
    public static final int CARD_ALPHA_DURATION = 100;
    /**
     * the duration of open and close animation.350ms
     */
    public static final int SWIPE_ANIM_DURATION = 350;
    /**
     * catch screenshot min size.10px.
     */
    public static final int SNAPSHOT_MIN_SIZE = 10;
    /**
     * Used as the outline radius divided by the current scale factor, so that the scaled-down view
     * still shows corners close to this size.
     */
    private static final int ROUND_CORNER_PX = DensityUtil.dp2px(4);
    /**
     * ARGB color with alpha 0x99 (153 of 255), a semi-opaque black scrim.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    private static final String TAG = "SceneControl";

    /**
     * use to change detailView outline.
     */
    public static final Property<View, Integer> OUTLINE = new IntProperty<View>("outline") {
        // A single field on the one static property instance, so the value is shared by every view
        // animated with OUTLINE; get returns whatever value was set last on any view.
        int round = 0;

        // Ignores the view argument and returns the shared radius.
        @Override
        public Integer get(View view) {
            return round;
        }

        // Called on every animation frame with the interpolated radius.
        @Override
        public void setValue(View view, int value) {
            round = value;
            // The provider reads the field each time the outline is requested, so it always uses
            // the latest radius and not the value captured at creation.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), round);
                }
            });
            // Without clipping, the rounded outline would only shape the shadow and the content
            // corners would stay square.
            view.setClipToOutline(true);
        }
    };

    /**
     * Only read and written through isEnableSwipe and setEnableSwipe; no animation method here
     * checks it.
     */
    private boolean enableSwipe = true;
    @NonNull
    private final View detailViewParent;
    private final Context context;
    /**
     * detail page view.
     */
    @Nullable
    private final View mDetailView;
    /**
     * the bitmap view mask detailView.
     */
    @Nullable
    private final ImageView mScreenshotView;
    /**
     * mask view.
     */
    @Nullable
    private final View mMaskView;
    /**
     * container added to detailViewParent, holding:
     * ------mMaskView
     * ------mScreenshotView
     */
    @Nullable
    private final FrameLayout mSceneContain;
    /**
     * the animator of open and close detail page.
     * including mMaskView alpha animator,mScreenshotView alpha animator,detailView alpha,translation,scroll
     * animator.
     */
    @Nullable
    private Animator mSwipeAnimator;

    /**
     * Only mDetailView can be null after construction; the container, mask and screenshot views
     * are always created here, so the null checks elsewhere reduce to a check of the detail view.
     */
    public SceneControl(@NonNull ViewGroup viewGroup, @Nullable View detailView, @NonNull Context context) {
        detailViewParent = viewGroup;
        mDetailView = detailView;
        this.context = context;

        mSceneContain = new FrameLayout(viewGroup.getContext());
        // Index 0 places the container below the parent's existing children; each animation raises
        // it with bringToFront when it needs to be on top.
        viewGroup.addView(mSceneContain, 0);

        mMaskView = new View(viewGroup.getContext());
        mMaskView.setBackgroundColor(DEFAULT_SCRIM_COLOR);
        // An empty listener still makes the mask clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        mMaskView.setOnClickListener(v -> {
        });

        mScreenshotView = new ImageView(viewGroup.getContext());
        mSceneContain.addView(mMaskView);
        mSceneContain.addView(mScreenshotView);
        mSceneContain.setVisibility(View.GONE);
    }

    /**
     * Returns true only when a fade animation was actually started; false tells doSwipe to fall
     * back to the slide animation.
     */
    private boolean doFadeAnim(@NonNull View fromView, boolean isForward,
                               @NonNull AnimatorListenerAdapter animationListener) {
        FadeViewManage.FadeViewProvider fadeViewProvider = FadeViewManage.instance().getFadeViewProvider();
        if (fadeViewProvider == null) {
            Logger.i(TAG, "fadeViewProvider is null");
            return false;
        }

        View fadeView = fadeViewProvider.getFadeView();
        if (fadeView == null) {
            Logger.i(TAG, "fadeView or detailViewParent is null");
            return false;
        }
        // Skips the fade when ViewUtils reports the fade view as covering the height, or, on an
        // app window at least 600 wide on a non-foldable device, as covering the width.
        if (ViewUtils.isHeightCover(fadeView)
                || (UIUtils.getAppWindowWidth(context) >= 600
                        && !FoldScreenUtil.isFoldable()
                        && ViewUtils.isWidthCover(fadeView))) {
            Logger.i(TAG, "isHeightCover or isWidthCover, dismiss fadeAnim");
            return false;
        }
        if (isForward) {
            return fadeIn(fromView, fadeView, detailViewParent, animationListener);
        } else {
            return fadeOut(fadeView, detailViewParent, animationListener);
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the requested size. Returns null for a null
     * view, for any source or target side under 10 px (a 1080x5 view gives null), or when
     * allocation or drawing fails. Callers treat null as "skip this animation".
     */
    @Nullable
    @UiThread
    private static Bitmap getBitmapFromView(View view, int width, int height) {
        if (view == null) {
            Logger.e(TAG, "the screenshot view is null");
            return null;
        }

        int srcWidth = view.getWidth();
        int srcHeight = view.getHeight();
        if (srcWidth < SNAPSHOT_MIN_SIZE
                || srcHeight < SNAPSHOT_MIN_SIZE
                || width < SNAPSHOT_MIN_SIZE
                || height < SNAPSHOT_MIN_SIZE) {
            Logger.e(TAG, "getBitmapFromView failed, the view size is too small.");
            return null;
        }

        // The timestamp is only used for the cost in the log line.
        long time = System.currentTimeMillis();
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            Logger.i(TAG,
                "getBitmapFromView: [" + srcWidth + ", " + srcHeight + "] cost:" + (System.currentTimeMillis() - time));
            return bitmap;
        } catch (Exception | OutOfMemoryError error) {
            Logger.e(TAG, "can not create screenshot bitmap.");
        }
        return null;
    }

    /**
     * Gives the view's offset relative to rootView by subtracting the two window positions; a view
     * at window (100, 400) under a root at (0, 80) yields (100, 320).
     */
    private int[] getLocationInWindow(@NonNull View rootView, @NonNull View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int[] dst = new int[2];
        rootView.getLocationInWindow(dst);
        location[0] -= dst[0];
        location[1] -= dst[1];
        return location;
    }

    /**
     * merger animators for union control.
     * @param animator list to set in same set.
     * @return an animator set playing all animators together
     */
    public static Animator mergeAnimators(List<Animator> animator) {
        // playTogether starts all children at once; each keeps its own duration and delay unless
        // the set's duration is set later.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        return set;
    }

    /**
     * Clears the image before recycling so the ImageView never tries to draw a recycled bitmap.
     * Non-bitmap drawables and missing or already recycled bitmaps are left alone.
     */
    private synchronized void recycleImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        imageView.setImageBitmap(null);
        bitmap.recycle();
    }

    /**
     * depend on view tree to make the animation from fromView to the detail view.
     * @param internalUrl true for a swipe inside the detail page
     * @param isForward true to show the detail view
     * @param animationListener animator listener
     */
    public void doSwipe(@NonNull View fromView, boolean isForward, boolean internalUrl,
                        @NonNull AnimatorListenerAdapter animationListener) {
        // When mDetailView is null nothing runs and the listener is never called, so callers must
        // not rely on onAnimationEnd in that case.
        if (mDetailView != null && mSceneContain != null && mScreenshotView != null && mMaskView != null) {
            doSwipe(fromView, mDetailView, mSceneContain, mScreenshotView, mMaskView, isForward,
                internalUrl, animationListener);
        }
    }

    /**
     * depend on view tree to make the animation from fromView to toView.
     * @param isInternal true for a swipe inside the detail page
     * @param isForward true to show toView
     * @param animationListener animator listener
     */
    public void doSwipe(@NonNull View fromView, @NonNull View toView, boolean isForward, boolean isInternal,
                        @NonNull AnimatorListenerAdapter animationListener) {
        // toView replaces the detail view as the shown scene, but this still does nothing when
        // mDetailView is null.
        if (mDetailView != null && mSceneContain != null && mScreenshotView != null && mMaskView != null) {
            doSwipe(fromView, toView, mSceneContain, mScreenshotView, mMaskView, isForward,
                isInternal, animationListener);
        }
    }

    /**
     * depend on view tree to make the animation of showScene view and dismissScene view. These view is set by param.
     * @param showScene to scrollX
     * @param sceneContain  include SnapShot (screenshot) and background
     * @param snapShot screenshot
     */
    public void doSwipe(@NonNull View fromView, @NonNull View showScene, @NonNull FrameLayout sceneContain,
                        @NonNull ImageView snapShot, @NonNull View background, boolean isForward,
                        boolean isInternal, @NonNull AnimatorListenerAdapter animationListener) {
        // end() jumps the running animation to its final values and fires its end callbacks. For a
        // new external forward open, all listeners are removed first, so neither the previous
        // caller's listener nor the handler that hides the container and recycles the screenshot
        // runs.
        if (mSwipeAnimator != null && mSwipeAnimator.isRunning()) {
            if (isForward && !isInternal) {
                mSwipeAnimator.removeAllListeners();
            }
            mSwipeAnimator.end();
        }

        /*
        Use the card fade animation instead when it can be executed
         */
        if (!isInternal && doFadeAnim(fromView, isForward, animationListener)) {
            return;
        }

        /*
        Clear fadeViewProvider, execute fade animation only once
         */
        FadeViewManage.instance().clearFadeViewProvider();

        if (isInternal) {
            // For internalSwipe, fromView is the page itself, so the bitmap freezes the current
            // page content before it changes.
            Bitmap bitmap = getBitmapFromView(fromView, fromView.getWidth(), fromView.getHeight());
            if (bitmap == null) {
                Logger.e(TAG, "getBitmapFromView fail!");
                // Returning here skips the animation and never calls the listener.
                return;
            }

            // FIT_START draws the bitmap at its own size from the top-left corner, matching the
            // page it was taken from.
            snapShot.setScaleType(ScaleType.FIT_START);
            snapShot.setImageBitmap(bitmap);
            snapShot.setVisibility(View.VISIBLE);
            // Forward: mask and then page go on top, so the page slides in over the frozen
            // screenshot. Backward: the screenshot goes to the front of the container and the
            // container to the front of the parent, so the old page image slides away and reveals
            // the page below.
            if (isForward) {
                background.bringToFront();
                showScene.bringToFront();
            } else {
                snapShot.bringToFront();
                sceneContain.bringToFront();
            }
            sceneContain.setVisibility(View.VISIBLE);
            startSwipeAnim(showScene, sceneContain, snapShot, background, true, isForward, animationListener);
        } else {
            // External swipes need no bitmap: the screenshot view is hidden and fromView is passed
            // as the view that shifts sideways behind the sliding page.
            snapShot.setVisibility(View.GONE);
            background.bringToFront();
            showScene.bringToFront();
            sceneContain.setVisibility(View.VISIBLE);
            startSwipeAnim(showScene, sceneContain, fromView, background, false, isForward, animationListener);
        }
    }

    /**
     * forward:if url is not http or https url,forbid
     * depend on view tree to make the animation of showScene view and dismissScene view.
     * @param url to show
     * @param isForward true to show URL
     * @param animationListener animator listener
     */
    void internalSwipe(@NonNull String url, boolean isForward, @NonNull AnimatorListenerAdapter animationListener) {
        // Same null guard as doSwipe: when the detail view is missing, nothing runs and the
        // listener is not called.
        if (mDetailView != null && mSceneContain != null && mScreenshotView != null && mMaskView != null) {
            internalSwipe(url, mDetailView, mSceneContain, mScreenshotView, mMaskView, isForward,
                animationListener);
        }
    }

    public boolean isEnableSwipe() {
        return enableSwipe;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        Logger.i(TAG, "setEnableSwipe: " + enableSwipe);
        this.enableSwipe = enableSwipe;
    }

    /**
     * depend on view tree to make the animation of showScene view and dismissScene view.
     * @param animationListener animator listener
     */
    public void showScene(AnimatorListenerAdapter animationListener) {
        // The container is used as the view to hide.
        if (mDetailView != null && mSceneContain != null) {
            showScene(mDetailView, mSceneContain, animationListener);
        }
    }

    /**
     * end animator, reset showScene position and set dismissScene gone.
     * @param showScene to scrollX
     * @param dismissScene to gone
     * @param animationListener animator listener
     */
    public void showScene(@NonNull View showScene, @NonNull View dismissScene, AnimatorListenerAdapter animationListener) {
        // Switches without animation. The running animator is ended with its listeners removed,
        // then the caller's listener is called directly with a null Animator, so listener code
        // must handle a null argument.
        if (mSwipeAnimator != null && mSwipeAnimator.isRunning()) {
            mSwipeAnimator.removeAllListeners();
            mSwipeAnimator.end();
        }
        if (animationListener != null) {
            animationListener.onAnimationStart(null);
        }
        // Clears any scroll or translation a swipe left behind.
        showScene.setScrollX(0);
        showScene.setTranslationX(0);
        dismissScene.setVisibility(View.GONE);
        if (animationListener != null) {
            animationListener.onAnimationEnd(null);
        }
    }

    /**
     * depend on view tree to make the animation of showScene view and dismissScene view.These view is set by param.
     * @param showScene to scrollX
     * @param dismissScene to gone when the animation ends
     * @param snapShot screenshot
     */
    public void startSwipeAnim(@NonNull View showScene, @NonNull View dismissScene, @NonNull View snapShot,
                               @NonNull View background, boolean isSnapShotAnim, boolean isForward,
                               AnimatorListenerAdapter animationListener) {
        // rotate is the wider of the two views' widths, negated for RTL layouts. With a 1080 px
        // page in LTR, a forward swipe moves the page translationX 1080→0 and scrollX 540→0,
        // shifts the snapshot 0→-216 and fades the mask 0→1; RTL mirrors every sign.
        ViewUtils.setVisibility(background, true);
        List<Animator> animator = new ArrayList<>();
        // Resets state left by an earlier swipe, since each animator starts from explicit values
        // anyway but scroll and alpha on the snapshot are not all animated.
        snapShot.scrollTo(0, 0);
        snapShot.setAlpha(1.0f);
        showScene.setScrollX(0);
        boolean isRtl = RtlUtils.isRtl();
        int direction = isRtl ? -1 : 1;
        int rotate = Math.max(showScene.getWidth(), snapShot.getWidth()) * direction;

        if (isForward) {
            // Forward starts the snapshot from its resting position so it can drift left by a
            // fifth of the width.
            snapShot.setTranslationX(0);

            ObjectAnimator maskView = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f);
            ObjectAnimator internal = ObjectAnimator.ofInt(showScene, "scrollX", rotate / 2, 0);
            ObjectAnimator cover = ObjectAnimator.ofFloat(showScene, "translationX", rotate, 0f);
            ObjectAnimator showSnapShot = ObjectAnimator.ofFloat(snapShot, "translationX", 0f, -rotate / 5f);

            animator.add(maskView);
            animator.add(cover);
            animator.add(showSnapShot);
            animator.add(internal);
        } else {
            // The container is reset because the snapshot animation moves children inside it.
            dismissScene.setTranslationX(0);

            ObjectAnimator maskViewAnim = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
            ObjectAnimator showDetail;
            ObjectAnimator showSnapShot;
            ObjectAnimator internal;
            // With a screenshot (internal back), the screenshot of the current page slides out to
            // 1080 and scrolls 0→540, while the page underneath returns from -216 to 0. Without
            // one (external back), the page itself slides out to 1080 and scrolls, while fromView
            // returns from -216 to 0.
            if (isSnapShotAnim) {
                showDetail = ObjectAnimator.ofFloat(showScene, "translationX", -rotate / 5f, 0f);
                showSnapShot = ObjectAnimator.ofFloat(snapShot, "translationX", 0f, rotate);
                internal = ObjectAnimator.ofInt(snapShot, "scrollX", 0, rotate / 2);
            } else {
                showDetail = ObjectAnimator.ofFloat(showScene, "translationX", 0f, rotate);
                showSnapShot = ObjectAnimator.ofFloat(snapShot, "translationX", -rotate / 5f, 0f);
                internal = ObjectAnimator.ofInt(showScene, "scrollX", 0, rotate / 2);
            }

            animator.add(showDetail);
            animator.add(showSnapShot);
            animator.add(internal);
            animator.add(maskViewAnim);
        }

        mSwipeAnimator = mergeAnimators(animator);
        // Setting the duration on the set applies 350 ms to every child animator.
        mSwipeAnimator.setDuration(SWIPE_ANIM_DURATION);

        // Added before the caller's listener, and listeners are notified in the order added, so
        // the container is already hidden and the bitmap recycled when the caller's onAnimationEnd
        // runs.
        mSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissScene.setVisibility(View.GONE);
                if (snapShot instanceof ImageView) {
                    recycleImageView((ImageView)snapShot);
                }
            }
        });
        mSwipeAnimator.addListener(animationListener);

        // Forward uses a cubic curve with control points (0.2, 0) and (0.2, 1); backward uses
        // FastOutSlowIn.
        if (isForward) {
            Interpolator pathInterpolator = PathInterpolatorCompat.create(0.2f, 0f, 0.2f, 1.0f);
            mSwipeAnimator.setInterpolator(pathInterpolator);
        } else {
            mSwipeAnimator.setInterpolator(new FastOutSlowInInterpolator());
        }
        mSwipeAnimator.start();
    }

    /**
     * end showScene or dismissScene animator.
     */
    public void endSwipeAnim() {
        // Ending rather than cancelling still fires end callbacks, so the container is hidden and
        // listeners are notified.
        if (mSwipeAnimator != null && mSwipeAnimator.isRunning()) {
            mSwipeAnimator.end();
        }
    }

    /**
     * forward:if url is not http or https url, or a forward animation is running, just return.
     * depend on view tree to make the animation of showScene view and dismissScene view.These view is set by param.
     * @param internalUrl detail page next url
     * @param showScene the view to take the screenshot from and to animate
     * @param sceneContain  include SnapShot (screenshot) and maskView
     * @param snapShot screenshot view
     * @param background mask view
     * @param isForward the scene forward true
     * @param animationListener animator listener
     */
    public void internalSwipe(@NonNull String internalUrl, @NonNull View showScene, @NonNull FrameLayout sceneContain,
                              @NonNull ImageView snapShot, @NonNull View background, boolean isForward,
                              @NonNull AnimatorListenerAdapter animationListener) {
        // Only forward navigation is filtered: a URL that fails Patterns.WEB_URL is ignored, and
        // going back is never checked.
        if (isForward && !Patterns.WEB_URL.matcher(internalUrl).matches()) {
            return;
        }
        // Unlike doSwipe, which ends a running animation, a running forward swipe blocks a second
        // forward swipe entirely; the listener is not called then.
        if (isForward && mSwipeAnimator != null && mSwipeAnimator.isRunning()) {
            Logger.i(TAG, "forbid repeat forward!");
            return;
        }
        // The same view is passed as the screenshot source and the shown scene, with isInternal
        // set to true, so the fade path is never tried.
        doSwipe(showScene, showScene, sceneContain, snapShot, background, isForward, true, animationListener);
    }

    /**
     * Grows the detail view from the card's rectangle to full size while a FIT_XY screenshot of
     * the card fades out over the first 100 ms and the detail page fades in over 350 ms. Returns
     * false, leading to the slide fallback, when views are missing, the screenshot fails or a size
     * is zero.
     */
    public boolean fadeIn(@NonNull View newsFeedView, @NonNull View cardView, @NonNull View detail,
                          AnimatorListenerAdapter animationListener) {
        if (mSceneContain == null || mScreenshotView == null || mDetailView == null) {
            return false;
        }
        Bitmap bitmap = getBitmapFromView(cardView, cardView.getWidth(), cardView.getHeight());
        if (bitmap == null) {
            Logger.i(TAG, "fadeIn getBitmapFromView fail");
            return false;
        }
        int[] location = getLocationInWindow(newsFeedView, cardView);
        int startLeft = location[0];
        int startTop = location[1];

        // Without the mask only the parent background, set to black during the animation, shows
        // around the shrinking view.
        ViewUtils.setVisibility(mMaskView, false);
        mScreenshotView.setScaleType(ScaleType.FIT_XY);
        mScreenshotView.setImageBitmap(bitmap);
        mScreenshotView.setVisibility(View.VISIBLE);
        mSceneContain.setVisibility(View.VISIBLE);
        mDetailView.setTranslationX(0);
        mDetailView.setScrollX(0);
        mSceneContain.bringToFront();

        int srcWidth = cardView.getWidth();
        int srcHeight = cardView.getHeight();
        int dstWidth = newsFeedView.getWidth();
        int dstHeight = newsFeedView.getHeight();
        Logger.i(TAG,
            "fadeIn srcWidth = [" + srcWidth + "], srcHeight = [" + srcHeight + "], dstWidth = [" + dstWidth
                + "], dstHeight = [" + dstHeight + "], startLeft = [" + startLeft + "], startTop = [" + startTop
                + "]");

        // getBitmapFromView already rejected small cards; this also guards the divisions by the
        // feed view's size below.
        if (srcHeight == 0 || srcWidth == 0 || dstHeight == 0 || dstWidth == 0) {
            return false;
        }

        float scaleX = srcWidth * 1.0f / dstWidth;
        float scaleY = srcHeight * 1.0f / dstHeight;
        // The detail view scales around its centre (the default pivot), so the translation moves
        // the centred scaled box onto the card. With a 1080x2000 feed and a 1080x500 card at (0,
        // 600): scaleY = 0.25 and translationY starts at 600 - (2000 - 500)/2 = -150, placing the
        // scaled view at 600..1100. The radius starts at ROUND_CORNER_PX / 0.25 and shrinks to 0.
        float round = Math.min(scaleX, scaleY);

        detail.setVisibility(View.VISIBLE);
        ObjectAnimator detailAnim = ObjectAnimator.ofPropertyValuesHolder(detail,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startLeft - (dstWidth - scaleX * dstWidth) / 2, 0),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTop - (dstHeight - scaleY * dstHeight) / 2, 0),
            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 1.0f),
            PropertyValuesHolder.ofInt(OUTLINE, (int)(ROUND_CORNER_PX / round), 0));
        detailAnim.setDuration(SWIPE_ANIM_DURATION);

        ObjectAnimator snapshot = ObjectAnimator.ofPropertyValuesHolder(mScreenshotView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f));
        // The card image disappears after 100 ms while the other two animators run the full 350
        // ms; the set's duration is not set, so each child keeps its own duration.
        snapshot.setDuration(CARD_ALPHA_DURATION);

        ObjectAnimator detailPage = ObjectAnimator.ofPropertyValuesHolder(mDetailView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f));
        detailPage.setDuration(SWIPE_ANIM_DURATION);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(detailAnim, snapshot, detailPage);

        mSwipeAnimator = set;
        // Here the caller's listener is added before the internal one, so the caller's
        // onAnimationEnd runs before the container is hidden.
        mSwipeAnimator.addListener(animationListener);
        mSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The black parent background fills the area the scaled detail view does not
                // cover.
                detailViewParent.setBackgroundResource(R.color.feedskit_const_black);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                detailViewParent.setBackgroundResource(0);
                ViewUtils.setVisibility(mSceneContain, false);
            }
        });
        mSwipeAnimator.setInterpolator(new FastOutSlowInInterpolator());
        mSwipeAnimator.start();
        return true;
    }

    /**
     * Reverses fadeIn: the detail root shrinks into the fade view's rectangle and the card
     * screenshot fades in. Returns false for missing views, a failed screenshot, zero sizes or a
     * fade view at offset (0, 0), which makes doSwipe slide instead.
     */
    public boolean fadeOut(@NonNull View fadeView, @NonNull View detailRootView,
            @NonNull AnimatorListenerAdapter animationListener) {
        if (mSceneContain == null || mScreenshotView == null || mDetailView == null) {
            return false;
        }
        Bitmap bitmap = getBitmapFromView(fadeView, fadeView.getWidth(), fadeView.getHeight());
        if (bitmap == null) {
            return false;
        }

        // The mask is hidden so the black parent background shows around the shrinking page.
        ViewUtils.setVisibility(mMaskView, false);
        int[] location = getLocationInWindow(detailRootView, fadeView);
        int endLeft = location[0];
        int endTop = location[1];

        mScreenshotView.setImageBitmap(bitmap);
        mScreenshotView.setScaleType(ScaleType.FIT_XY);
        mScreenshotView.setTranslationX(0);
        mScreenshotView.setScrollX(0);
        ViewUtils.setVisibility(mSceneContain, true);
        mSceneContain.bringToFront();

        int srcWidth = detailRootView.getWidth();
        int srcHeight = detailRootView.getHeight();
        int dstWidth = fadeView.getWidth();
        int dstHeight = fadeView.getHeight();
        Logger.i(TAG,
            "fadeOut srcWidth = [" + srcWidth + "], srcHeight = [" + srcHeight + "], dstWidth = [" + dstWidth
                + "], dstHeight = [" + dstHeight + "], endLeft = [" + endLeft + "], endTop = [" + endTop + "]");

        if (srcHeight == 0 || srcWidth == 0 || dstHeight == 0 || dstWidth == 0) {
            return false;
        }

        if (endLeft == 0 && endTop == 0) {
            return false;
        }

        float scaleX = dstWidth * 1.0f / srcWidth;
        float scaleY = dstHeight * 1.0f / srcHeight;
        // The subtraction is integer division before conversion to float. With a 1080x2000 detail
        // root and a 1080x500 card at (0, 600): scaleY = 0.25 and translateY = 600 - 750 = -150,
        // the same start point fadeIn uses.
        float translateX = endLeft - (srcWidth - dstWidth) / 2;
        float translateY = endTop - (srcHeight - dstHeight) / 2;

        float round = Math.min(scaleX, scaleY);
        ObjectAnimator detailAnim = ObjectAnimator.ofPropertyValuesHolder(detailRootView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, translateX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, translateY),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, scaleY),
                PropertyValuesHolder.ofInt(OUTLINE, 0, (int)(ROUND_CORNER_PX / round)));

        ObjectAnimator snapshot = ObjectAnimator.ofPropertyValuesHolder(mScreenshotView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f));
        // No own duration is set; the set's 350 ms applies after the 250 ms delay, so the card
        // image fades in from 250 ms to 600 ms.
        snapshot.setStartDelay(CARD_START_DELAY);

        ObjectAnimator detailPage = ObjectAnimator.ofPropertyValuesHolder(mDetailView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(detailAnim, snapshot, detailPage);

        mSwipeAnimator = set;
        mSwipeAnimator.addListener(animationListener);
        mSwipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                detailViewParent.setBackgroundResource(R.color.feedskit_const_black);
                // The real card is hidden so it does not show under the shrinking page; it becomes
                // visible again in onAnimationEnd.
                ViewUtils.setViewVisibility(fadeView, View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                detailViewParent.setBackgroundResource(0);
                ViewUtils.setViewVisibility(fadeView, View.VISIBLE);
                ViewUtils.setVisibility(mSceneContain, false);
                // Restores full size, no translation and a zero-radius outline so the detail root
                // can be shown again normally, and restores the detail page alpha that was
                // animated to 0.
                detailRootView.setTranslationX(0.0f);
                detailRootView.setTranslationY(0.0f);
                detailRootView.setScaleX(1.0f);
                detailRootView.setScaleY(1.0f);
                detailRootView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0);
                    }
                });
                detailRootView.setClipToOutline(true);
                if (mDetailView != null) {
                    mDetailView.setAlpha(1.0f);
                }
                // Called last, after every view has been reset.
                FadeViewManage.instance().fadeOutCallback();
            }
        });
        mSwipeAnimator.setDuration(SWIPE_ANIM_DURATION);
        mSwipeAnimator.setInterpolator(new FastOutSlowInInterpolator());
        mSwipeAnimator.start();
        return true;
    }
}
