/*
 * Shows a ViewPager's position either as a centered row of dots, with a dot of the selected size
 * and color drawn over the current page's dot, or as text such as "2/5", chosen by the isShowAsDot
 * attribute. The constructor reads style attributes, and initData loads mode-specific sizes and
 * paints. setViewPager takes the page count, watches the adapter for changes and becomes the
 * pager's page-change listener, passing events on to an optional outside listener. Measuring, size
 * changes and page-count changes recompute positions and then sync the selection to the pager's
 * current item. Auto-play advances the pager every five seconds.
 */
package com.huawei.hicloud.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.widget.R;

import java.util.Locale;

/**
 * 显示当前页码和总页码的view，目前支持圆点和数字两种表现方式
 */
public class HwDotsPageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * 用于打印日志
     */
    public static final String TAG = "HwDotsPageIndicator";

    /**
     * 自动播放时延迟的时间，单位毫秒
     */
    private static final long AUTO_PLAY_DELAY_MILLIS = 5000;

    /**
     * 用于计算时的2倍系数
     */
    private static final float DIVIDER = 2.0f;

    /**
     * 当前页码
     */
    private int mCurrentPage;

    /**
     * 总页数
     */
    private int mPageCount;

    /**
     * 直径
     */
    private int mDotDiameter;

    /**
     * 半径
     */
    private float mDotRadius;

    /**
     * 画笔颜色
     */
    private int mSelectedColour;
    /**
     * Colors come from the unselectedDotColor and selectedDotColor attributes and are used only
     * for the dot paints; number mode takes its text color from a resource.
     */
    private int mUnselectedColour;

    /**
     * 选中圆点直径
     */
    private int mSelectedDotSize;

    /**
     * 选中圆点中心位置的横坐标
     */
    private float mSelectedDotX;

    /**
     * 圆点间距
     */
    private int mGap;

    /**
     * 圆点中心位置的横坐标列表
     */
    @Nullable
    private float[] mDotCenterX;

    /**
     * 圆心Y
     */
    private float mDotCenterY;

    /**
     * 画笔类型
     */
    private Paint mUnselectedPaint;
    private Paint mSelectedPaint;

    /**
     * 用于绘制文本
     */
    private Paint mTextPaint;

    /**
     * 用于计算文本在竖直方向上的高度，是文本最大高度与最小高度的差
     */
    private float mFontHeight;

    /**
     * 用于计算文本在竖直方向的最佳位置
     */
    private Paint.FontMetrics mFontMetrics;

    /**
     * 待绘制的文本内容，根据系统语言不同，显示不同格式
     */
    private String mTextNum = "";

    /**
     * 绘制文本时的横坐标
     */
    private float mTextCenterX;

    /**
     * 绘制文本时的纵坐标
     */
    private float mTextBaseLineY;

    /**
     * view是否已附着到窗口
     */
    private boolean mIsAttached;

    /**
     * 用于定义自动播放行为
     */
    @Nullable
    private Handler mAutoPlayHandler;

    /**
     * 判断当前是否处于自动播放状态
     */
    private boolean mIsAutoPlay;

    /**
     * 是否启用RTL镜像显示
     */
    private boolean mIsRtlEnable = true;

    /**
     * 是否以小圆点形式展现
     */
    private boolean mIsShowAsDot;

    /**
     * Vertical space above and below the content, loaded per mode in initDotsParam or
     * initNumericParam; both feed the desired height and the vertical centering of dots and text.
     */
    private int mTopMargin;
    private int mBottomMargin;

    /**
     * Set only by setViewPager once the pager has an adapter; while null, the current page is
     * taken as 0.
     */
    @Nullable
    private ViewPager mViewPager;

    /**
     * Receives every page event after this view handles it, because setViewPager registers this
     * view through the pager's single-listener setter.
     */
    @Nullable
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public HwDotsPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * 圆点模式下，计算圆点位置
     */
    private void calculateDotPositions() {
        final int paddingLeft = getPaddingLeft();
        // x of the first dot center: the getDesiredWidth row is centered in the padded width, then
        // shifted by half the selected dot size. Width 200, no padding, 3 pages, diameter 6, gap 8
        // and selected size 12 give left = 80 + 6 = 86 and centers 86, 100, 114, so a selected dot
        // at either end stays within 80 to 120.
        final float left = paddingLeft + (getWidth() - getPaddingRight() - paddingLeft
            - getDesiredWidth()) / DIVIDER + mSelectedDotSize / DIVIDER;
        mDotCenterX = new float[mPageCount];

        for (int i = 0; i < mPageCount; i++) {
            mDotCenterX[i] = left + ((mDotDiameter + mGap) * i);
        }

        // Centers the dots in the block of selected dot size plus both margins that
        // getDesiredHeight reserves below the top padding.
        mDotCenterY = getPaddingTop()
            + (mSelectedDotSize + mTopMargin + mBottomMargin) / DIVIDER;

        setCurrentPageImmediate();
    }

    /**
     * 数字模式下，计算文本位置
     */
    private void calculateNumPosition() {
        if (mFontMetrics == null) {
            Log.e(TAG, "calculateNumPosition, mFontMetrics is null");
            return;
        }

        final int paddingLeft = getPaddingLeft();
        mTextCenterX = paddingLeft + ((getWidth() - getPaddingRight() - paddingLeft)) / DIVIDER;

        // Baseline that vertically centers the text: half the content height, plus half the font
        // height down to the text's bottom edge, minus the descent. Margins 16, font height 20 and
        // metrics bottom 5 give 26 + 10 - 5 = 31 below the top padding.
        mTextBaseLineY = getPaddingTop() + (mTopMargin + mFontHeight + mBottomMargin) / DIVIDER
            + mFontHeight / DIVIDER - mFontMetrics.bottom;

        setCurrentPageImmediate();
    }

    /**
     * 根据当前显示模式计算位置（数字、圆点）
     */
    private void calculatePositions() {
        if (mIsShowAsDot) {
            calculateDotPositions();
        } else {
            calculateNumPosition();
        }
    }

    /**
     * 根据传入的语言code判断是否为从右向左显示的语言
     * @param locale 本机语言
     * @return 是否从右向左显示的语言
     */
    private boolean containsRtlLang(@NonNull String locale) {
        // The language code is matched by substring, so any code containing one of these entries
        // counts as right-to-left.
        String[] rtl = new String[] {"ar", "fa", "iw", "ug", "ur"};

        for (String lang : rtl) {
            if (locale.contains(lang)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 绘制数字模式文本
     *
     * @param canvas 可以绘制文本
     */
    private void drawNumText(Canvas canvas) {
        if (canvas != null) {
            canvas.drawText(mTextNum, mTextCenterX, mTextBaseLineY, mTextPaint);
        } else {
            Log.w(TAG, "drawNumText, the canvas is null.");
        }
    }

    /**
     * 圆点模式下，绘制选中圆点
     *
     * @param canvas 可以绘制文本
     */
    private void drawSelected(Canvas canvas) {
        if (canvas != null) {
            canvas.drawCircle(mSelectedDotX, mDotCenterY,
                mSelectedDotSize / DIVIDER, mSelectedPaint);
        } else {
            Log.w(TAG, "drawSelected, the canvas is null.");
        }
    }

    /**
     * 圆点模式下，绘制未选中圆点
     *
     * @param canvas 可以绘制文本
     */
    private void drawUnselected(Canvas canvas) {
        if (canvas == null) {
            Log.w(TAG, "drawUnselected, the canvas is null.");
            return;
        }

        if (mDotCenterX == null) {
            Log.e(TAG, "drawUnselected, mDotCenterX is null");
            return;
        }

        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(mDotCenterX[i], mDotCenterY, mDotRadius, mUnselectedPaint);
        }
    }

    private int getDesiredHeight() {
        final int height;
        if (mIsShowAsDot) {
            height = mSelectedDotSize + mTopMargin + mBottomMargin;
        } else {
            // Font height is rounded to the nearest pixel, so 20.4 becomes 20 and 20.6 becomes 21.
            height = (int) (mFontHeight + 0.5f) + mTopMargin + mBottomMargin;
        }

        return getPaddingTop() + height + getPaddingBottom();
    }

    private int getDesiredWidth() {
        // Every dot plus the gaps between them, plus the extra width the selected dot needs beyond
        // a normal one so it fits at either end; 3 pages of diameter 6, gap 8 and selected size 12
        // need 18 + 6 + 16 = 40 pixels.
        return (mPageCount * mDotDiameter) + (mSelectedDotSize - mDotDiameter)
                + ((mPageCount - 1) * mGap);
    }

    private void initData() {
        if (mIsShowAsDot) {
            initDotsParam();
        } else {
            initNumericParam();
        }

        if (mIsAutoPlay) {
            initHandle();
        }

        // Detaching only removes the pending tick and keeps mIsAutoPlay, so the attach callback
        // restarts auto-play.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mIsAttached = true;

                if (mIsAutoPlay) {
                    startAutoPlay();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mIsAttached = false;

                if (mIsAutoPlay && mAutoPlayHandler != null) {
                    mAutoPlayHandler.removeCallbacks(mRunnable);
                }
            }
        });
    }

    /**
     * 圆点模式下，初始化相应参数
     */
    private void initDotsParam() {
        Resources resources = getResources();
        mDotDiameter = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_dot_size);
        mGap = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_gap);
        mSelectedDotSize = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_selected_dot_size);
        mTopMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
        mDotRadius = mDotDiameter / DIVIDER;

        mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnselectedPaint.setColor(mUnselectedColour);

        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(mSelectedColour);
    }

    private void initHandle() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the UI thread.
        mAutoPlayHandler = new Handler();
    }

    /**
     * 数字模式下，初始化相应参数
     */
    private void initNumericParam() {
        Resources resources = getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_emui_master_body_2_dp);
        int textColor = resources.getColor(R.color.hwdotspageindicator_emui_gray_2);
        mTopMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Metrics are read after setTextSize because they scale with the text size; they are
        // captured once and not updated later.
        mFontMetrics = mTextPaint.getFontMetrics();
        mFontHeight = mFontMetrics.bottom - mFontMetrics.top;
    }

    /**
     * 查询当前界面是否为RTL模式
     *
     * @return 是否为RTL模式
     */
    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? true : false;
    }

    /**
     * 判断当前手机语言是否为从右向左显示的语言，以及当前界面是否为RTL模式
     *
     * @return 是否为RTL
     */
    private boolean isRtlLocale() {
        return containsRtlLang(Locale.getDefault().getLanguage()) || isLayoutRtl();
    }

    /**
     * 根据ViewPager的当前页更新显示内容
     */
    private void setCurrentPageImmediate() {
        // When a pager is set, its current item wins here, even over a position just stored by
        // setSelectedPage; with no pager the page is 0.
        mCurrentPage = (mViewPager != null) ? mViewPager.getCurrentItem() : 0;

        if (!mIsShowAsDot) {
            if (isRtlLocale()) {
                // Number mode reverses the pair under RTL regardless of mIsRtlEnable: page index 1
                // of 5 reads 5/2 instead of 2/5.
                mTextNum = mPageCount + "/" + (mCurrentPage + 1);
            } else {
                mTextNum = (mCurrentPage + 1) + "/" + mPageCount;
            }
        } else {
            // With no pages there is no dot to select, and mDotCenterX[mCurrentPage] would be out
            // of range.
            if (mPageCount > 0) {
                Log.w(TAG, "mPageCount is " + mPageCount);
                Log.w(TAG, "mCurrentPage is " + mCurrentPage);

                if (mDotCenterX == null) {
                    Log.e(TAG, "setCurrentPageImmediate, mDotCenterX is null");
                    return;
                }

                if (mIsRtlEnable && isRtlLocale()) {
                    // Mirrors the dot index for RTL: with 5 pages, current index 1 selects the dot
                    // at index 3.
                    mSelectedDotX = mDotCenterX[mPageCount - 1 - mCurrentPage];
                } else {
                    mSelectedDotX = mDotCenterX[mCurrentPage];
                }
            }
        }
    }

    /**
     * 设置总页数
     *
     * @param pageCount 总页数
     */
    private void setPageCount(int pageCount) {
        mPageCount = pageCount;
        calculatePositions();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount <= 0) {
            return;
        }

        if (mIsShowAsDot) {
            // Unselected dots go first so the selected dot is painted over the dot at the same
            // center.
            drawUnselected(canvas);
            drawSelected(canvas);
        } else {
            drawNumText(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算当前view尺寸需要的高度
        int desired = getDesiredHeight();
        // 测量高度
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // 根据以上参数，计算对应的最终高度
        switch (heightSpecMode) {
            // AT_MOST caps the desired height, EXACTLY takes the parent's size and UNSPECIFIED
            // keeps the desired height; for example, desired 40 under AT_MOST 30 gives 30.
            case MeasureSpec.AT_MOST:
                desired = Math.min(desired, heightSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                desired = heightSpecSize;
                break;
            default:
                break;
        }

        setMeasuredDimension(widthMeasureSpec, desired);
        // getWidth still holds the previous layout width while measuring, so onSizeChanged
        // recomputes again once the new size is set.
        calculatePositions();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When detached, only the fields are refreshed; when attached, setSelectedPage also
        // invalidates, but it skips a position equal to the stored page or an empty pager.
        if (mIsAttached) {
            setSelectedPage(position);
        } else {
            setCurrentPageImmediate();
        }

        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        setMeasuredDimension(width, height);
        // Dot and text x positions depend on getWidth, so they are recomputed for the new size.
        calculatePositions();
    }

    /**
     * 存储滑动事件监听，确保该类不影响原有滑动监听的注册
     *
     * @param listener 注册的监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * 设置是否是RTL模式，如果是，页码数、总页数的显示会反过来
     *
     * @param rtlEnable 是否是RTL模式
     */
    public void setRtlEnable(boolean rtlEnable) {
        // Only dot mode reads this flag, inside setCurrentPageImmediate; number text reverses by
        // locale alone.
        mIsRtlEnable = rtlEnable;
        invalidate();
    }

    /**
     * 设置选中放置的位置点，如果和当前指定的相同，则忽略此次变更
     * @param position
     */
    public void setSelectedPage(int position) {
        // Skipping a repeat of the stored page avoids a needless redraw; mPageCount 0 means there
        // is no dot or text to update.
        if (position == mCurrentPage || mPageCount == 0) {
            Log.w(TAG, "setSelectedPage : mCurrentPage = " + mCurrentPage
                + ", now = " + position + ", mPageCount = " + mPageCount);
            return;
        }

        mCurrentPage = position;
        setCurrentPageImmediate();
        invalidate();
    }

    /**
     * 设置关联的ViewPager，同时注册了对应事件
     *
     * @param viewPager ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            Log.w(TAG, "setViewPage, mViewPager or adapter is null");
            return;
        }

        mViewPager = viewPager;
        setPageCount(viewPager.getAdapter().getCount());

        // onChanged reads the count through mViewPager, so it follows the most recently set pager
        // rather than this call's parameter.
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mViewPager != null) {
                    setPageCount(mViewPager.getAdapter().getCount());
                }
            }
        });

        // The pager's single-listener setter replaces any listener set earlier through it, which
        // is why events are passed on to mPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        setCurrentPageImmediate();
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        mIsAutoPlay = true;

        if (mAutoPlayHandler == null) {
            initHandle();
        }

        if (mAutoPlayHandler != null) {
            // Removing any pending tick first keeps at most one tick queued, however often
            // startAutoPlay is called, including from the attach callback.
            mAutoPlayHandler.removeCallbacks(mRunnable);
            mAutoPlayHandler.postDelayed(mRunnable, AUTO_PLAY_DELAY_MILLIS);
        }
    }

    /**
     * 结束自动播放
     */
    public void stopAutoPlay() {
        // Clearing the flag also stops a tick that is already running from posting the next one.
        mIsAutoPlay = false;

        if (mAutoPlayHandler != null) {
            mAutoPlayHandler.removeCallbacks(mRunnable);
        }
        mAutoPlayHandler = null;
    }

    public HwDotsPageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwDotsPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.HwDotsPageIndicator, defStyleAttr, 0);

        // 默认是否开启自动播放
        mIsAutoPlay = typedArray.getBoolean(R.styleable.HwDotsPageIndicator_isAutoPlay, false);

        // 未选中的圆点或文本颜色
        mUnselectedColour = typedArray.getColor(R.styleable.HwDotsPageIndicator_unselectedDotColor,
            getResources().getColor(R.color.hwdotspageindicator_emui_gray_3));

        // 选中的圆点或文本颜色
        mSelectedColour = typedArray.getColor(R.styleable.HwDotsPageIndicator_selectedDotColor,
            getResources().getColor(R.color.hwdotspageindicator_emui_primary));

        // 是否以小圆点形式展现
        mIsShowAsDot = typedArray.getBoolean(R.styleable.HwDotsPageIndicator_isShowAsDot, true);
        typedArray.recycle();

        // initData runs last because initDotsParam builds its paints from the colors read above,
        // and initData branches on mIsShowAsDot.
        initData();
    }

    /**
     * 自动播放的代码逻辑
     */
    private Runnable mRunnable = () -> {

        // Returning without reposting ends the tick chain; it restarts only through startAutoPlay,
        // for example when the view is attached again.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            Log.w(TAG, "Runnable, mViewPager or adapter is null");
            return;
        }

        if (2 > mViewPager.getAdapter().getCount()) {
            Log.w(TAG, "the page count is less than two");
            return;
        }

        int currentItem = mViewPager.getCurrentItem();
        // On the last page it jumps back to page 0 without animation; otherwise it scrolls to the
        // next page, so with 4 pages index 3 goes to 0 and index 1 to 2. The resulting
        // onPageSelected updates the indicator.
        if (currentItem == mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(currentItem + 1, true);
        }

        // Reposts only while auto-play is on and a handler exists, both of which stopAutoPlay
        // clears.
        if (mIsAutoPlay && mAutoPlayHandler != null) {
            mAutoPlayHandler.postDelayed(this.mRunnable, AUTO_PLAY_DELAY_MILLIS);
        }
    };
}
