/*
 * Draws a blurred, downscaled copy of the part of the activity's decor view that lies behind this
 * view, clipped to a rectangle with rounded top corners and covered with a translucent overlay
 * color. Turning blur updates on probes RenderScript on a one-thread executor and then registers a
 * scroll listener on the UI thread. Each scroll, unless updates are disabled, runs updateBlurView:
 * it sizes the bitmaps, draws the decor view into the small canvas, and submits the blur to the
 * executor, which posts an invalidate back to the UI thread. bitmapLock guards the bitmaps shared
 * by both threads, and detaching from the window removes the listener and frees everything.
 */
package com.huawei.browser.widget.blurview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.MathUtils;
import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

public class BlurView extends View {
    private static final String TAG = "BlurView";

    private static final int DEFAULT_BLUR_RADIUS = 20;

    private static final int MAX_BLUR_RADIUS = 25;

    private static final int DEFAULT_DOWNSAMPLE = 4;

    private static final int DEFAULT_POOL_SIZE = 1;

    private static final long UI_DELAY_MILLIS = 500L;

    /**
     * Built with a pool size of 1, so blur passes submitted by successive scrolls run one after
     * another and never overlap.
     */
    private ObservableThreadExecutor blurExecutor;
    /**
     * Held by the UI thread while it draws into or reallocates the bitmaps, and by the executor
     * while it blurs them, so neither thread sees a recycled bitmap mid-use.
     */
    private final Object bitmapLock = new Object();
    private float blurRadius;
    private float downsampleFactor;
    private int overlayColor;
    @Nullable
    private Bitmap bitmapToBlur;
    @Nullable
    private Bitmap blurredBitmap;
    @Nullable
    private Canvas blurringCanvas;
    private boolean blurAvailable;
    /**
     * Volatile because it is assigned on the executor thread in initBlurImpl and read on the UI
     * thread.
     */
    @Nullable
    private volatile IBlur blurImpl;
    private boolean isDirty;
    /**
     * Both are set only while the decor view is being drawn into the offscreen canvas, and draw()
     * checks them to skip painting this view into its own source image.
     */
    private boolean isBlurring;
    private int blurDepth;
    private boolean blurDisabled;
    /**
     * Incremented on every disable, so a delayed re-enable runs only if no newer disable came
     * after it was scheduled.
     */
    private int blurEnableGeneration;

    /**
     * Fires for scrolls anywhere in this view's tree; while blurDisabled is set, the blurred image
     * is left as it was.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (!blurDisabled) {
                        updateBlurView();
                    }
                }
            };
    private Paint paint;
    @Nullable
    private View activityDecorView;
    /**
     * True when this view is attached to a different window root than the activity's decor view;
     * such a view is then always invalidated after a blur pass.
     */
    private boolean isDifferentRoot;
    private Rect clipRect;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
        // Attributes are read by index from the BlurView styleable, falling back to radius 20 and
        // downsample factor 4.
        blurRadius = typedArray.getFloat(2, DEFAULT_BLUR_RADIUS);
        downsampleFactor = typedArray.getFloat(0,
                DEFAULT_DOWNSAMPLE);
        // The fallback overlay is white with alpha 0x26, roughly 15 percent opacity.
        overlayColor = typedArray.getColor(1,
                0x26FFFFFF);
        typedArray.recycle();

        blurExecutor = new CaughtExceptionThreadExecutor(DEFAULT_POOL_SIZE, DEFAULT_POOL_SIZE,
                DEFAULT_POOL_SIZE, "blurIo");
        paint = new Paint();
        clipRect = new Rect();
    }

    @Nullable
    private View getActivityDecorView() {
        Context ctx = getContext();
        // Unwraps at most four ContextWrapper layers looking for the Activity; if none is found,
        // no decor view is used and no blur is ever drawn.
        for (int i = 0; i < 4 && !(ctx instanceof Activity)
                && ctx instanceof ContextWrapper; i++) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (ctx instanceof Activity) {
            return ((Activity) ctx).getWindow().getDecorView();
        } else {
            return null;
        }
    }

    /**
     * init blur implInstance object
     *
     * @return blur impl instance object
     */
    private IBlur getBlurImpl() {
        try {
            // Runs a trial prepare on a 1x1 bitmap so that a RenderScript failure shows up here
            // and is logged; the probe's resources are then released. The trial passes 4 as the
            // radius argument.
            RenderScriptBlur impl = new RenderScriptBlur();
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            int downsampleFactor = DEFAULT_DOWNSAMPLE;
            impl.prepare(getContext(), bitmap, downsampleFactor);
            impl.release();
            bitmap.recycle();
            blurAvailable = true;
        } catch (final Throwable e) {
            blurAvailable = false;
            Logger.errorLog(TAG, "init failure," + e.getMessage());
        }
        // Any throwable during the probe selects NoOpBlur instead; otherwise a fresh instance is
        // returned because the probe instance was already released.
        return blurAvailable ? new RenderScriptBlur() : new NoOpBlur();
    }

    private void blurBitmap(Bitmap bitmapToBlur, Bitmap blurredBitmap) {
        if (null != blurImpl) {
            blurImpl.blur(bitmapToBlur, blurredBitmap);
        }
    }

    /**
     * 禁止控件刷新事件
     *
     * @param view 控件
     * @param disable true 禁止刷新控件， false 延迟后恢复刷新控件
     */
    @BindingAdapter("disableBlurUpdate")
    public static void setDisableBlurUpdate(BlurView view, Boolean disable) {
        if (view == null) {
            return;
        }
        // Example: disable (generation becomes 1), then enable (captures 1), then disable again
        // within 500 ms (generation becomes 2). The delayed check sees 1 != 2, so updates stay
        // disabled.
        if (SafeUnbox.unbox(disable)) {
            view.blurDisabled = true;
            view.blurEnableGeneration++;
        } else {
            final int generation = view.blurEnableGeneration;
            ThreadUtils.postOnUiThreadDelayed(() -> {
                if (generation == view.blurEnableGeneration) {
                    enableBlurUpdate(view);
                }
            }, UI_DELAY_MILLIS);
        }
    }

    private void drawBlurredBitmap(Canvas canvas, @Nullable Bitmap blurredBitmap,
            int overlayColor) {
        if (null != blurredBitmap) {
            // A 12 dp corner radius, applied only to the top-left and top-right corners by the
            // radii array below.
            int dimens = DensityUtil.dpToPx(12.0f);
            RectF rect = new RectF();
            rect.right = getWidth();
            rect.bottom = getHeight();
            paint.reset();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            Matrix matrix =  new Matrix();
            int width = blurredBitmap.getWidth();
            float scaleX = 0.0f;
            float scaleY = 0.0f;
            // The shader matrix stretches the small bitmap back to view size. Example: a 400x200
            // view with factor 4 has a 100x50 bitmap, giving scale 4 on both axes. A zero-sized
            // bitmap leaves scale 0.
            if (width != 0) {
                scaleX = rect.width() / blurredBitmap.getWidth();
            }
            int height = blurredBitmap.getHeight();
            if (height != 0) {
                scaleY = rect.height() / blurredBitmap.getHeight();
            }
            matrix.postScale(scaleX, scaleY);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            Path path = new Path();
            path.addRoundRect(rect,
                    new float[] {dimens, dimens, dimens, dimens, 0, 0, 0, 0},
                    Path.Direction.CW);
            canvas.drawPath(path, paint);
            paint.reset();
            paint.setAntiAlias((true));
            // The overlay color is painted over the blurred image using the same rounded path.
            paint.setColor(overlayColor);
            canvas.drawPath(path, paint);
        }
    }

    private void registerScrollListener() {
        updateBlurView();
        // Removing before adding keeps the listener registered at most once, however many times
        // updates are re-enabled.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private static void enableBlurUpdate(BlurView view) {
        view.blurDisabled = false;
    }

    private void startBlurUpdates() {
        registerScrollListener();
    }

    /**
     * initBlurImpl 其这里的逻辑是初始化模糊实现的实例，如果blurImpl不为空再在主线程执行
     * startBlurUpdates方法
     */
    private void initBlurImpl() {
        if (null == blurImpl) {
            blurImpl = getBlurImpl();
        }

        if (null != blurImpl) {
            // Listener registration and the first update touch the view tree, so they are posted
            // to the UI thread; initBlurImpl itself runs on the executor.
            ThreadUtils.runOnUiThread(this::startBlurUpdates);
        }
    }

    private void invalidateIfNeeded(boolean postInvalidateOnAnimation) {
        // Invalidates only when this pass allocated a new blurred bitmap or the view is in a
        // different root; otherwise this method requests no redraw.
        if (postInvalidateOnAnimation || isDifferentRoot) {
            invalidate();
        }
    }

    private void blurAndInvalidate(boolean postInvalidateOnAnimation) {
        // Bails out if a detach or reallocation on the UI thread recycled the bitmaps after this
        // pass was submitted.
        synchronized (bitmapLock) {
            if (null == bitmapToBlur || bitmapToBlur.isRecycled()
                    || null == blurredBitmap
                    || blurredBitmap.isRecycled()) {
                Logger.warnLog(TAG, "Blur bitmap is null or recycled!");
                return;
            }

            blurBitmap(bitmapToBlur, blurredBitmap);
            ThreadUtils.runOnUiThread(() -> invalidateIfNeeded(postInvalidateOnAnimation));
        }
    }

    private boolean prepareBitmaps() {
        // A radius of about zero frees all blur resources and turns the effect off.
        if (MathUtils.nearlyEqual(blurRadius, 0f)) {
            releaseBlur();
            return false;
        }
        // A zero factor is rejected to avoid dividing by it below.
        if (MathUtils.nearlyEqual(downsampleFactor, 0f)) {
            return false;
        }
        if (blurRadius > MAX_BLUR_RADIUS) {
            blurRadius = MAX_BLUR_RADIUS;
        }
        int width = getWidth();
        int height = getHeight();

        // Example: a 1080 px wide view with factor 4 gives a 270 px bitmap. A zero width still
        // yields 1, because Bitmap.createBitmap needs positive sizes.
        int scaledWidth = Math.max(1, (int) (width / downsampleFactor));
        int scaledHeight = Math.max(1, (int) (height / downsampleFactor));
        boolean dirty = isDirty;

        synchronized (bitmapLock) {
            // Reallocates whenever the view's scaled size changes; dirty then forces prepare so
            // the blur allocations match the new bitmap.
            if (null == blurringCanvas || null == blurredBitmap
                    || blurredBitmap.getWidth() != scaledWidth
                    || blurredBitmap.getHeight() != scaledHeight) {
                dirty = true;
                recycleBitmaps();

                boolean allocated = false;
                try {
                    bitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight,
                            Bitmap.Config.ARGB_4444);
                    if (null == bitmapToBlur) {
                        return false;
                    }
                    blurringCanvas = new Canvas(bitmapToBlur);
                    blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                            Bitmap.Config.ARGB_4444);
                    if (null == blurredBitmap) {
                        return false;
                    }
                    allocated = true;
                } catch (OutOfMemoryError e) {
                    // Bitmap allocation failure, the blur resources are released below.
                    Logger.errorLog(TAG, "create bitmap failed");
                } finally {
                    // Covers both the null returns inside the try, which pass through this
                    // finally, and the out-of-memory case, so partly created bitmaps never stay
                    // around.
                    if (!allocated) {
                        releaseBlur();
                    }
                }
                if (!allocated) {
                    return false;
                }
            }

            // When prepare fails, NoOpBlur included, false is returned and no pass is submitted
            // this time; isDirty is cleared only on success.
            if (dirty) {
                if (null != blurImpl && blurImpl.prepare(getContext(), bitmapToBlur, blurRadius)) {
                    isDirty = false;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Recycles the bitmaps and, if a blur implementation exists, releases its resources.
     */
    private void releaseBlur() {
        recycleBitmaps();
        if (null != blurImpl) {
            blurImpl.release();
        }
    }

    private void recycleBitmaps() {
        synchronized (bitmapLock) {
            if (null != bitmapToBlur) {
                bitmapToBlur.recycle();
                bitmapToBlur = null;
            }
            if (null != blurredBitmap) {
                blurredBitmap.recycle();
                blurredBitmap = null;
            }
        }
    }

    /**
     * updateBlurView方法调用较为频繁，其中包含准备bitmap，计算模糊的区域等，属于
     * draw的辅助
     */
    private void updateBlurView() {
        // A view with no visible area on screen is not updated.
        if (!getLocalVisibleRect(clipRect)) {
            return;
        }

        boolean shouldDrawBackground = false;
        int[] location = new int[2];
        // Compared after prepareBitmaps to learn whether this pass allocated a new blurred bitmap,
        // which decides whether the view invalidates.
        Bitmap oldBlurredBitmap = blurredBitmap;

        if (null != activityDecorView && isShown() && prepareBitmaps()) {
            shouldDrawBackground = blurredBitmap != oldBlurredBitmap;
            activityDecorView.getLocationOnScreen(location);
            // Turns screen coordinates into the view's offset inside the decor view. Example:
            // decor at (0,0) and view at (0,1800) give left 0 and top 1800.
            int decorOffsetX = -location[0];
            int decorOffsetY = -location[1];

            getLocationOnScreen(location);
            int left = decorOffsetX + location[0];
            int top = decorOffsetY + location[1];
            if (null == bitmapToBlur) {
                Logger.errorLog(TAG, "updateBlurView, bitmapToBlur == null");
                return;
            }
            synchronized (bitmapLock) {
                // Clears the source to the overlay's RGB with zero alpha, so areas the decor view
                // does not paint stay transparent.
                bitmapToBlur.eraseColor(overlayColor & 0xFFFFFF);
                if (null == blurringCanvas) {
                    Logger.errorLog(TAG, "updateBlurView, blurringCanvas == null");
                    return;
                }
                int mSrcWidth;
                int restoreCount;
                int mSrcHeight;
                float scaleX;
                float scaleY;
                mSrcWidth = bitmapToBlur.getWidth();
                mSrcHeight = bitmapToBlur.getHeight();

                // The canvas is saved and later restored to this count, so the scale and
                // translation do not build up across passes.
                restoreCount = blurringCanvas.save();
                isBlurring = true;
                blurDepth++;

                try {
                    // Scale first, then translate in view units, so that only the decor region
                    // behind this view fills the small bitmap.
                    scaleX = getWidth() != 0 ? 1f * mSrcWidth / getWidth() : 0.0f;
                    scaleY = getHeight() != 0 ? 1f * mSrcHeight / getHeight() : 0.0f;
                    blurringCanvas.scale(scaleX, scaleY);
                    blurringCanvas.translate(-left, -top);
                    // In grayed mode a fixed background color is used instead of the decor
                    // content.
                    if (!EnableGrayedHelper.getInstance().isEnableGrayed()) {
                        activityDecorView.draw(blurringCanvas);
                    } else {
                        int bgColor = getResources().getColor(R.color.blurview_default_bg_color);
                        blurringCanvas.drawColor(bgColor);
                    }
                } catch (RuntimeException e) {
                    Logger.errorLog(TAG, "BlurView RuntimeException");
                } finally {
                    isBlurring = false;
                    blurDepth--;
                    blurringCanvas.restoreToCount(restoreCount);
                }
            }

            final boolean drawBackground = shouldDrawBackground;
            // The flag is copied into a final local so the lambda can capture it; the blur itself
            // runs off the UI thread.
            blurExecutor.submit(() -> blurAndInvalidate(drawBackground));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips itself while the decor view, which can contain this view, is drawn into the blur
        // source.
        if (isBlurring || blurDepth > 0) {
            return;
        }

        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        activityDecorView = getActivityDecorView();

        if (null != activityDecorView) {
            // A different root means the view lives in another window, for example a dialog, so it
            // is not drawn as part of the decor view.
            isDifferentRoot = activityDecorView.getRootView() != getRootView();
            if (isDifferentRoot) {
                activityDecorView.postInvalidate();
            }
        } else {
            isDifferentRoot = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Releases the bitmaps and the blur implementation; a later enable rebuilds the bitmaps
        // through prepareBitmaps.
        releaseBlur();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlurredBitmap(canvas, blurredBitmap, overlayColor);
    }

    /**
     * If the blur updates are active
     *
     * @param enabled True for enable，false for disable
     */
    public void setBlurUpdates(boolean enabled) {
        // Disabling only removes the listener; the last blurred image stays and keeps being drawn.
        if (!enabled) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        } else if (null != blurImpl) {
            registerScrollListener();
        } else {
            // The first enable probes RenderScript on the executor; initBlurImpl then posts
            // startBlurUpdates to the UI thread.
            blurExecutor.submit(this::initBlurImpl);
        }
    }
}
