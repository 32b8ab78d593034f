/*
 * A text button that fades its background and text colours from a grey start look to the download
 * look and then sweeps a light bitmap across itself without end. startAnim runs a 500 ms set of
 * three colour animators. When that set ends, createAndStartLightAnim drives the lightingOffset
 * property from minus the light bitmap's width to the view's width, and each change redraws.
 * onDraw composites the light at that offset into an offscreen layer and keeps only what a rounded
 * mask, rebuilt on each size change, covers. stopAnim jumps to the end look, while reset returns
 * to the start look and allows animation again.
 */
package com.huawei.feedskit.widget.lighting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ScanLightView extends HwTextView {
    private static final String TAG = "ScanLightView";

    /**
     * 扫光发光相关动画
     */
    private static final int ANIMATION_TIME_SCAN_LIGHTING = 2000;

    /**
     * Length in milliseconds of the colour transition that runs before the sweep.
     */
    private static final int ANIMATION_TIME_TRANS_COLOR = 500;

    /**
     * Used for the offscreen layer, for the light bitmap and for drawing the rounded mask shape.
     */
    @NonNull
    private final Paint mPaint = new Paint();

    @NonNull
    private final Paint mPaintMask = new Paint();
    /**
     * 保存非按压和按压状态的背景色
     */
    private int mCurrentNoPressedColor;
    private int mCurrentPressedColor;
    /**
     * The mUpdate values come from the colour animators each frame; the mCurrent values are what
     * the background last used, so updateTextBackground can skip frames where neither changed.
     */
    private int mUpdateNoPressedColor;
    private int mUpdatePressedColor;
    /**
     * 扫光效果相关
     */
    @Nullable
    private Bitmap mLightBitmap;

    /**
     * 过渡颜色效果相关
     */
    @Nullable
    private AnimatorSet animatorSet;
    @NonNull
    private RectF mRectF = new RectF();
    @Nullable
    private Bitmap mMaskBitmap;
    @Nullable
    private ObjectAnimator lightingAnim;
    /**
     * 当前发光动画偏移量，-2147483647表示没有发光
     */
    private int lightingOffset = -2147483647;
    /**
     * Set once startAnim passes its checks and cleared only by reset; while set, startAnim returns
     * early, and a size change restarts an existing sweep.
     */
    protected boolean hasAnim = false;

    public ScanLightView(Context context) {
        this(context, null);
    }

    public ScanLightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanLightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 最底层的颜色和Mask的透明度相交后保留
        mPaintMask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Decoding can yield null, which onDraw and startAnim both check for.
        mLightBitmap = createLightBitmap();
    }

    private void createAndStartLightAnim() {
        int right = (int) mRectF.right;
        // Needs the view width, since the sweep's end point is the right edge.
        if (mLightBitmap == null || mRectF.right < 1f) {
            Logger.w(TAG, "lightBitmap is null or width has not get");
            return;
        }
        if (lightingAnim != null) {
            lightingAnim.cancel();
            lightingAnim = null;
        }
        Logger.i(TAG, "createLightingAnim mRectF.right: " + right);
        // ObjectAnimator finds setLightingOffset and getLightingOffset by this property name. For
        // example, with a 40 px wide light and a 300 px view, the light's left edge moves from
        // -40, just off the left side, to 300, just past the right side.
        lightingAnim = ObjectAnimator.ofInt(this, "lightingOffset", -mLightBitmap.getWidth(), right);
        // Repeats forever; only stopAnim or a later restart cancels it.
        lightingAnim.setDuration(ANIMATION_TIME_SCAN_LIGHTING).setRepeatCount(ValueAnimator.INFINITE);
        // 贝塞尔曲线是样式的，初始速度平滑的，最后就直接停止了
        lightingAnim.setInterpolator(new PathInterpolator(.2f, 0f, .2f, 1f));
        lightingAnim.start();

    }

    @Nullable
    private Bitmap createLightBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.feedskit_lighting_view);
    }

    @Nullable
    private Bitmap createMaskBitmap(int width, int height, @NonNull RectF rectf) {
        // Before layout the size is zero, so no mask is made; onSizeChanged builds it once the
        // size is known.
        if (width < 1 || height < 1) {
            Logger.w(TAG, "the width or height has not get");
            return null;
        }
        // ALPHA_8 stores only alpha, which is all that DST_IN takes from the mask.
        Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas tmpCanvas = new Canvas(tmpBitmap);
        // 透明度用0xFF 腐蚀用透明度0x00 这里颜色没关系
        Paint tmpPaint = new Paint();
        tmpPaint.setColor(0xFF000000);
        float roundCorner = UIUtils.dp2px(getContext(), 20.0F);
        tmpCanvas.drawRoundRect(rectf, roundCorner, roundCorner, mPaint);
        return tmpBitmap;
    }

    @NonNull
    private GradientDrawable makeGradientDrawable(int gradientStartColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimension(R.dimen.feedskit_emui_corner_radius_button_big));
        drawable.setColor(gradientStartColor);
        return drawable;
    }

    private void setTextViewToEndState() {
        ViewUtils.setBackground(this,
                ResourcesUtil.getDrawable(getContext(), R.drawable.feedskit_pps_app_ad_download_background_big));
        ViewUtils.setTextColor(this,
                ResourcesUtil.getColor(getContext(), R.color.feedskit_ntp_pps_app_ad_download_textcolor));
    }

    private void setTextViewToStartState() {
        ViewUtils.setBackground(this,
                ResourcesUtil.getDrawable(getContext(), R.drawable.feedskit_pps_app_ad_download_background_big_grey));
        ViewUtils.setTextColor(this, ResourcesUtil.getColor(getContext(), R.color.emui_functional_blue));
    }

    private void updateLightingAnim() {
        if (hasAnim && lightingAnim != null) {
            createAndStartLightAnim();
        }
    }

    private void updateTextBackground() {
        // Both colour animators call this each frame, so an unchanged pair skips building a new
        // StateListDrawable.
        if (mCurrentNoPressedColor == mUpdateNoPressedColor && mCurrentPressedColor == mUpdatePressedColor) {
            return;
        }
        StateListDrawable stateDrawable = new StateListDrawable();
        GradientDrawable noPressedDrawable = makeGradientDrawable(mUpdateNoPressedColor);
        GradientDrawable pressedDrawable = makeGradientDrawable(mUpdatePressedColor);
        // The negated attribute matches any state that is not pressed, so this drawable covers the
        // normal look.
        stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, noPressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        setBackground(stateDrawable);
        mCurrentNoPressedColor = mUpdateNoPressedColor;
        mCurrentPressedColor = mUpdatePressedColor;
    }

    /**
     * Kept so the property animator can still find the accessor by reflection.
     */
    @Keep
    public int getLightingOffset() {
        return lightingOffset;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds bitmaps freed on detach from the last known bounds; on a first attach before
        // layout, the mask stays null until onSizeChanged.
        if (mMaskBitmap == null) {
            mMaskBitmap = createMaskBitmap((int) mRectF.right, (int) mRectF.bottom, mRectF);
        }
        if (mLightBitmap == null) {
            mLightBitmap = createLightBitmap();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are recycled and nulled so their memory is freed and onDraw and startAnim skip
        // until they are rebuilt.
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }
        if (mLightBitmap != null) {
            mLightBitmap.recycle();
            mLightBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLightBitmap == null || mMaskBitmap == null || mRectF.right < 1f) {
            Logger.w(TAG, "lightBitmap is null or maskBitmap is null or width has not get");
            return;
        }
        // 绘制高光层（离屏缓冲），使用新的图层来绘制
        int saved = canvas.saveLayer(mRectF, mPaint, Canvas.ALL_SAVE_FLAG);
        try {
            //写入光层
            canvas.drawBitmap(mLightBitmap, lightingOffset, 0, mPaint);
            // 写入Mask层
            canvas.drawBitmap(mMaskBitmap, 0, 0, mPaintMask);
        } finally {
            // 叠加到DC上面
            canvas.restoreToCount(saved);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }
        // A new rect and mask match the new size, and the sweep is recreated so its end point
        // follows the new width.
        mRectF = new RectF(0, 0, w, h);
        Bitmap tmp = createMaskBitmap(w, h, mRectF);
        mMaskBitmap = tmp;
        updateLightingAnim();
    }

    /**
     * 停止动画，并且重置状态并且设置到开始状态
     */
    public void reset() {
        // stopAnim applies the end look first, and the start look below then overrides it;
        // clearing hasAnim lets startAnim run again.
        stopAnim();
        hasAnim = false;
        setTextViewToStartState();
    }

    @Keep
    public void setLightingOffset(int offset) {
        lightingOffset = offset;
        // Called every frame by the sweep animator, so each offset triggers a fresh onDraw.
        invalidate();
    }

    public void startAnim() {
        Logger.d(TAG, "startAnim");
        // 扫光或遮罩位图尚未准备好
        if (mLightBitmap == null || mMaskBitmap == null) {
            // hasAnim is still false here, so a later call can retry once the bitmaps exist.
            return;
        }
        // 当前还没有分配宽度
        if ((int) mRectF.right < 1) {
            Logger.w(TAG, "width has not get");
            return;
        }
        if (hasAnim) {
            Logger.d(TAG, "has animated");
            return;
        }
        // Set before any animator starts, so repeated calls during the fade or sweep return early.
        hasAnim = true;

        // 背景色和文字颜色渐变
        ValueAnimator noPressedAnim = ValueAnimator.ofInt(
                ResourcesUtil.getColor(getContext(), R.color.emui_button_default),
                ResourcesUtil.getColor(getContext(), R.color.feedskit_emui_accent_browser_theme));
        // ArgbEvaluator blends each colour channel separately; plain integer blending of packed
        // colours would give wrong hues in between.
        noPressedAnim.setEvaluator(new ArgbEvaluator());
        noPressedAnim.setDuration(ANIMATION_TIME_TRANS_COLOR);
        noPressedAnim.addUpdateListener(animation -> {
            mUpdateNoPressedColor = (int) animation.getAnimatedValue();
            updateTextBackground();
        });
        ValueAnimator pressedAnim = ValueAnimator.ofInt(
                ResourcesUtil.getColor(getContext(), R.color.emui_clickeffic_default_color),
                ResourcesUtil.getColor(getContext(), R.color.feedskit_ntp_pps_download_press_color));
        pressedAnim.setEvaluator(new ArgbEvaluator());
        pressedAnim.setDuration(ANIMATION_TIME_TRANS_COLOR);
        pressedAnim.addUpdateListener(animation -> {
            mUpdatePressedColor = (int) animation.getAnimatedValue();
            updateTextBackground();
        });
        // Animates through setTextColor(int), found by the property name.
        ObjectAnimator textColorAnim = ObjectAnimator.ofArgb(this, "textColor",
                ResourcesUtil.getColor(getContext(), R.color.emui_functional_blue),
                ResourcesUtil.getColor(getContext(), R.color.feedskit_ntp_pps_app_ad_download_textcolor));
        textColorAnim.setDuration(ANIMATION_TIME_TRANS_COLOR);
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        // Set on the AnimatorSet, so the same curve applies to all three colour animators.
        animatorSet.setInterpolator(new PathInterpolator(.2f, 0f, .2f, 1f));
        animatorSet.play(textColorAnim).with(noPressedAnim).with(pressedAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.i(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.i(TAG, "onAnimationEnd");
                // The sweep starts only after the colours finish, so it begins over the final
                // background.
                createAndStartLightAnim();
            }
        });
        animatorSet.start();
    }

    public void stopAnim() {
        Logger.d(TAG, "stopAnim");
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Cancelled after the set because cancelling a running set also fires onAnimationEnd,
        // which starts a sweep that this step then stops.
        if (lightingAnim != null) {
            lightingAnim.cancel();
            lightingAnim = null;
        }
        clearAnimation();
        // Moves the light back to the no-light value and redraws, so no stale glow remains.
        setLightingOffset(-2147483647);
        // Leaves the button in the download look without animating.
        setTextViewToEndState();
    }
}
