/*
 * Android view that draws one horizontal line per page: lines before the current page are filled,
 * and the current line fills from its start edge as a 0–100 progress value animates. Layout splits
 * the measured width evenly across the lines and centres them vertically, and onDraw paints the
 * background, past and current layers in that order. Pages come either from explicit setPageCount
 * and setCurrentPosition calls or from an attached HwViewPager, whose page changes and adapter
 * changes feed back in. Auto play posts a main-thread task that advances the pager once per
 * interval, with the progress animation set to the same duration.
 */
package com.huawei.feedskit.feedlist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * The indicator using lines to indicate the visualization progress of the content.
 */
public class LineIndicator extends View implements HwViewPager.OnPageChangeListener {
    private static final String TAG = "LineIndicator";

    /**
     * The maximum number of items can display indicator if the number of
     * pages hits this threshold.
     */
    public static final int DEFAULT_LIMIT_MAX_COUNT = 9;

    /**
     * With no limit restricted.
     */
    public static final int NO_LIMIT_MAX_COUNT = -1;

    /**
     * Upper end of mCurrentProgress; the current line's filled fraction is mCurrentProgress /
     * MAX_PROGRESS.
     */
    private static final float MAX_PROGRESS = 100f;

    private static final long DEFAULT_PROCESS_ANIMATION_DURATION = 5 * 1000;

    /**
     * The default auto play interval, in ms.
     */
    private static final long DEFAULT_AUTO_PLAY_INTERVAL = 5 * 1000;

    /**
     * Caps both the line count and the selected position; NO_LIMIT_MAX_COUNT turns the cap off.
     */
    private int mMaxCountLimited = DEFAULT_LIMIT_MAX_COUNT;
    private int mTotalCount;
    private int mCurrentPosition;

    /**
     * Animated from 0 to MAX_PROGRESS by mValueAnimator; zero or less hides the current line.
     */
    private float mCurrentProgress;
    private long mProcessAnimationDuration = DEFAULT_PROCESS_ANIMATION_DURATION;

    /**
     * Vertical bounds shared by all lines, set in onMeasure only when the height is exact.
     */
    private int mLineTop;
    private int mLineBottom;
    private int mLineHorSpacing;
    private int mLineHeight;

    /**
     * Width of a single line, recomputed in onMeasure from the exact width and mTotalCount.
     */
    private float mLineWidth;

    private final Paint mLineBgPaint = new Paint();
    private final Paint mPastLinePaint = new Paint();
    private final Paint mCurProgressLinePaint = new Paint();

    @NonNull
    private final ValueAnimator mValueAnimator = new ValueAnimator();

    @Nullable
    private HwViewPager mViewPager;

    @Nullable
    private HwPagerAdapter mObservedAdapter;

    @Nullable
    private DataSetObserver mDataSetObserver;

    private long mAutoPlayInterval;
    private boolean mCanAutoPlay;

    /**
     * Bound to the main looper, so the auto-play task runs on the UI thread where the pager can be
     * driven.
     */
    private final Handler mAutoPlayHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViewPager == null) {
                return;
            }
            final HwViewPager viewPager = mViewPager;
            HwPagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                return;
            }

            final int itemCount = adapter.getCount();
            // With fewer than two pages the task returns without reposting itself, so auto play
            // stops until startAutoPlay is called again.
            if (itemCount < 2) {
                Log.w("HwDotsPageIndicator", "Auto play but pager count is less than two.");
                return;
            }

            final int currentPosition = viewPager.getCurrentItem();
            // Moves to the next page unless the pager cannot loop and is already on the last one,
            // in which case it wraps to 0. With 5 pages, no loop and current 4, the result is 0.
            int resultPosition =
                    (viewPager.isSupportLoop() || currentPosition < itemCount - 1)
                            ? currentPosition + 1
                            : 0;
            Logger.d(TAG, "resultPosition:" + resultPosition + ", currentPosition:"
                    + currentPosition);
            viewPager.setCurrentItem(resultPosition, true);

            // Reposts only while auto play is on, so stopAutoPlay breaks the chain even if this
            // task is already running.
            if (mCanAutoPlay) {
                mAutoPlayHandler.postDelayed(mAutoPlayTask, mAutoPlayInterval);
            }
        }
    };

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LineIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LineIndicator);

        int defaultLineBgColor = ResUtils.getColor(context, R.color.indicator_line_bg_color);
        int lineBgColor = attributes.getColor(R.styleable.LineIndicator_lineBgColor, defaultLineBgColor);

        int defaultPastLineBgColor = ResUtils.getColor(context, R.color.indicator_past_line_bg_color);
        int pastLineBgColor =
                attributes.getColor(R.styleable.LineIndicator_pastLineColor, defaultPastLineBgColor);

        int defaultCurProcessLineColor = ResUtils.getColor(context, R.color.indicator_cur_process_line_color);
        int curProcessLineColor = attributes.getColor(R.styleable.LineIndicator_curProgresslineColor,
                defaultCurProcessLineColor);

        int defaultLineHorSpacing = ResUtils.getDimensionPixelSize(context, R.dimen.indicator_line_hor_spacing);
        mLineHorSpacing = attributes.getDimensionPixelSize(R.styleable.LineIndicator_lineHorSpacing, defaultLineHorSpacing);

        int defaultLineHeight = ResUtils.getDimensionPixelSize(context, R.dimen.indicator_line_height);
        mLineHeight = attributes.getDimensionPixelSize(R.styleable.LineIndicator_lineStrokeWidth, defaultLineHeight);

        attributes.recycle();

        mLineBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mLineBgPaint.setStyle(Paint.Style.FILL);
        mLineBgPaint.setColor(lineBgColor);
        mLineBgPaint.setAntiAlias(true);

        mPastLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mPastLinePaint.setStyle(Paint.Style.FILL);
        mPastLinePaint.setColor(pastLineBgColor);
        mPastLinePaint.setAntiAlias(true);

        mCurProgressLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mCurProgressLinePaint.setStyle(Paint.Style.FILL);
        mCurProgressLinePaint.setColor(curProcessLineColor);
        mCurProgressLinePaint.setAntiAlias(true);

        initAnimator();
    }

    private void initAnimator() {
        mValueAnimator.setInterpolator(new LinearInterpolator());
        // Each animation frame stores the progress and redraws, so the current line grows smoothly
        // over the animation duration.
        mValueAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Float) {
                mCurrentProgress = (float) animatedValue;
                invalidate();
            }
        });
        mValueAnimator.setFloatValues(0f, MAX_PROGRESS);
        mValueAnimator.setDuration(mProcessAnimationDuration);
    }

    private boolean isLtrDirection() {
        return getLayoutDirection() == LAYOUT_DIRECTION_LTR;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posted task and the animator so neither keeps running for a view that is no
        // longer attached.
        stopAutoPlay();
        mValueAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLineBg(canvas);
        drawPastLine(canvas);
        drawCurrentLine(canvas);
    }

    private void drawCurrentLine(Canvas canvas) {
        if (mCurrentProgress <= 0) {
            return;
        }

        // Line i starts at i * (line width + spacing). For width 90, spacing 15, position 2 and
        // progress 50, it spans 210 to 255.
        float lineLeft = mCurrentPosition * (mLineWidth + mLineHorSpacing);
        float lineRight = lineLeft + (mCurrentProgress / MAX_PROGRESS) * mLineWidth;
        // In right-to-left layout the same offset is measured from the right edge, and the fill
        // grows leftward from there.
        if (!isLtrDirection()) {
            float right = getMeasuredWidth() - lineLeft;
            float left = right - (mCurrentProgress / MAX_PROGRESS) * mLineWidth;
            lineLeft = left;
            lineRight = right;
        }
        float top = mLineTop;
        float bottom = mLineBottom;
        // Both corner radii are the line height, the same as the rectangle's height, which rounds
        // the ends.
        canvas.drawRoundRect(lineLeft, top, lineRight, bottom, mLineHeight, mLineHeight,
                mCurProgressLinePaint);
    }

    /**
     * Fills every line before the current position; for position 0 there is nothing to draw.
     */
    private void drawPastLine(Canvas canvas) {
        if (mCurrentPosition <= 0) {
            return;
        }

        if (isLtrDirection()) {
            float left = 0;
            float right = mLineWidth;
            for (int i = 0; i < mCurrentPosition; i++) {
                float top = mLineTop;
                float bottom = mLineBottom;
                canvas.drawRoundRect(left, top, right, bottom, mLineHeight, mLineHeight,
                        mPastLinePaint);
                left += mLineWidth + mLineHorSpacing;
                right += mLineWidth + mLineHorSpacing;
            }
        } else {
            // Right-to-left: starts at the right edge and steps one line plus spacing to the left
            // per page.
            float right = getMeasuredWidth();
            float left = right - mLineWidth;
            for (int i = 0; i < mCurrentPosition; i++) {
                float top = mLineTop;
                float bottom = mLineBottom;
                canvas.drawRoundRect(left, top, right, bottom, mLineHeight, mLineHeight,
                        mPastLinePaint);
                left -= mLineWidth + mLineHorSpacing;
                right -= mLineWidth + mLineHorSpacing;
            }
        }
    }

    /**
     * Draws all mTotalCount lines from the left. Their widths and spacing are symmetric across the
     * view width, so the same rectangles serve both layout directions.
     */
    private void drawLineBg(Canvas canvas) {
        float left = 0;
        float right = mLineWidth;

        // LTR: from left position to right position.
        for (int i = 0; i < mTotalCount; i++) {
            float top = mLineTop;
            float bottom = mLineBottom;
            canvas.drawRoundRect(left, top, right, bottom, mLineHeight, mLineHeight, mLineBgPaint);
            left += mLineWidth + mLineHorSpacing;
            right += mLineWidth + mLineHorSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Line width is only recomputed for an exact width; otherwise the previous mLineWidth
        // stays in use.
        if (widthMode == MeasureSpec.EXACTLY) {
            int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
            mLineWidth = calLineWidth(totalWidth);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Centres the line vertically: total height 20 with line height 4 gives top 8 and
            // bottom 12.
            mLineTop = (totalHeight - mLineHeight) / 2;
            mLineBottom = (totalHeight + mLineHeight) / 2;
        }
        Logger.d(TAG, "onMeasure, widthMode:" + widthMode + ", heightMode:" + heightMode
                + ", mLineWidth:" + mLineWidth + ", mLineTop:" + mLineTop + ", mLineBottom:"
                + mLineBottom);
    }

    private float calLineWidth(int totalWidth) {
        if (mTotalCount == 0) {
            return 0f;
        }
        // Splits what remains after the gaps evenly: width 300, 3 lines, spacing 15 gives (300 -
        // 30) / 3 = 90.
        return (totalWidth - (mTotalCount - 1) * mLineHorSpacing) * 1.0f / mTotalCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(TAG, "onPageScrolled, position:" + position + ", positionOffset:" + positionOffset
                + ", positionOffsetPixels:" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        Logger.i(TAG, "onPageSelected. position:" + position + ", mMaxCountLimited:"
                + mMaxCountLimited + ", mCanAutoPlay:" + mCanAutoPlay);
        // Any selection past the cap lands on the last line; with the default cap of 9, position
        // 12 becomes 8.
        if (mMaxCountLimited != NO_LIMIT_MAX_COUNT && position > mMaxCountLimited - 1) {
            position = mMaxCountLimited - 1;
        }

        // Without auto play the new current line is shown full and the animation is not restarted;
        // with auto play it restarts from zero.
        if (!mCanAutoPlay) {
            mCurrentProgress = MAX_PROGRESS;
        }
        setCurrentPosition(position, mCanAutoPlay);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(TAG, "onPageSelected. state:" + state);
    }

    /**
     * Always restarts the progress animation from zero, even when the position is unchanged.
     */
    public void setCurrentPosition(int currentPosition) {
        setCurrentPosition(currentPosition, true);
    }

    /**
     * Set maximum number of the indicator lines can be shown.
     */
    public void setMaxCountLimited(int maxCountLimited) {
        Logger.i(TAG, "setMaxCountLimited, maxCountLimited:" + maxCountLimited);
        // Does not re-clamp a page count or position already set; the cap takes effect on the next
        // setPageCount or page selection.
        mMaxCountLimited = maxCountLimited;
    }

    /**
     * Set total count of the items.
     */
    public void setPageCount(int count) {
        Logger.i(TAG, "setPageCount, mTotalCount:" + mTotalCount + ", count:" + count);
        // Clamps to the cap before comparing, so a change above the cap that leaves the clamped
        // count the same triggers no layout.
        if (mMaxCountLimited != NO_LIMIT_MAX_COUNT && count > mMaxCountLimited) {
            count = mMaxCountLimited;
        }

        if (count != mTotalCount) {
            mTotalCount = count;
            // A new count changes the line width, which is only recomputed during measurement,
            // hence the layout request as well as the redraw.
            requestLayout();
            invalidate();
        }
    }

    /**
     * Set the duration of the current progress animation.
     */
    public void setProcessAnimationDuration(long animationDuration) {
        mProcessAnimationDuration = animationDuration;
        mValueAnimator.setDuration(animationDuration);
    }

    /**
     * Connect current indicator to view pager. After this method invoked,
     * user do not need to setPageCount and setCurrentPosition manually.
     */
    public void setViewPager(@Nullable HwViewPager viewPager) {
        // A pager without an adapter is ignored and any existing connection stays in place.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Detaches the listener and observer from the previous pager and adapter first, so one
        // indicator never receives events from two pagers.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mObservedAdapter != null && mDataSetObserver != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mViewPager = viewPager;
        setPageCount(viewPager.getAdapter().getCount());
        // Assigned directly: no redraw is requested and no animation is started here.
        mCurrentPosition = viewPager.getCurrentItem();
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Reads the adapter again on each change, so the count follows whatever adapter
                // the pager holds at that moment.
                final HwPagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    setPageCount(adapter.getCount());
                }
            }
        };
        mObservedAdapter = viewPager.getAdapter();
        mObservedAdapter.registerDataSetObserver(mDataSetObserver);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Start the auto play, with the default {@code DEFAULT_AUTO_PLAY_INTERVAL}
     * as the interval.
     */
    public void startAutoPlay() {
        startAutoPlay(DEFAULT_AUTO_PLAY_INTERVAL);
    }

    /**
     * Start the auto play, with the provided {@code autoPlayInterval}
     * as the interval.
     *
     * @param autoPlayInterval the auto play interval to set in milliseconds.
     */
    public void startAutoPlay(long autoPlayInterval) {
        Logger.i(TAG, "startAutoPlay, autoPlayInterval:" + autoPlayInterval);
        mCanAutoPlay = true;
        mAutoPlayInterval = autoPlayInterval;
        // Matching the animation duration to the interval makes the current line reach full just
        // as the next page is selected.
        setProcessAnimationDuration(autoPlayInterval);
        startCurrentProcessAnimation(true);
        // Drops any pending task before posting, so repeated calls leave a single auto-play chain.
        mAutoPlayHandler.removeCallbacks(mAutoPlayTask);
        mAutoPlayHandler.postDelayed(mAutoPlayTask, autoPlayInterval);
    }

    /**
     * Stop the auto play.
     */
    public void stopAutoPlay() {
        Logger.i(TAG, "stopAutoPlay");
        mCanAutoPlay = false;
        mAutoPlayHandler.removeCallbacks(mAutoPlayTask);
        // Pauses rather than cancels, so the current line keeps its partial progress on screen.
        pauseCurrentProcessAnimation();
    }

    public void setCurrentPosition(int currentPosition,
            boolean isNeedResetCurrentProgressAnimation) {
        if (currentPosition != mCurrentPosition) {
            mCurrentPosition = currentPosition;
            invalidate();
        }
        // Restarting is requested by the caller independently of whether the position changed.
        if (isNeedResetCurrentProgressAnimation) {
            startCurrentProcessAnimation(true);
        }
    }

    public void pauseCurrentProcessAnimation() {
        Logger.i(TAG, "pauseCurrentProcessAnimation");
        mValueAnimator.pause();
    }

    /**
     * Start current progress animation.
     */
    public void startCurrentProcessAnimation(boolean isReset) {
        if (isReset) {
            // Cancelling and zeroing first makes the animation begin from an empty line instead of
            // the last drawn progress.
            mValueAnimator.cancel();
            mCurrentProgress = 0;
        }
        mValueAnimator.start();
    }
}
