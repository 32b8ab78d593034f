/*
 * Draws a vertical A–Z index bar and moves a ListView to the section of the touched letter.
 * `onLayout` chooses the full 27-entry bar or a shorter bar with bullets, depending on the height
 * available. It then splits that height evenly into item cells. A touch is turned into a cell
 * index, mapped to a letter and passed to the list's `SectionIndexer`, and the listener receives
 * the resulting position and letter. `setFirstChar` supplies the letter to highlight while the
 * list scrolls.
 */
package com.huawei.feedskit.feedlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;

public class SearchSideBar extends View {
    private static final char[] FULL_SEARCH_BAR = { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
        'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

    public static final char FIRST_LETTER = '#';

    public static final int SECOND_LETTER_POSITION = 1;

    // 每个字母间空出位的占位符
    private static final char ELLIPSIS_LETTER = '\u2022';

    private static final String TAG = "SearchSideBar";

    /**
     * Compressed bar of 18 entries. Each bullet stands for the letters between its neighbours, so
     * the bullet between 'A' and 'E' covers 'B' to 'D'.
     */
    private static final char[] NO_FULL_SEARCH_BAR = { '#', 'A', ELLIPSIS_LETTER, 'E', ELLIPSIS_LETTER, 'H',
        ELLIPSIS_LETTER, 'K', ELLIPSIS_LETTER, 'N', ELLIPSIS_LETTER, 'Q', ELLIPSIS_LETTER, 'T', ELLIPSIS_LETTER, 'W',
        ELLIPSIS_LETTER, 'Z' };

    /**
     * Entry count of the full bar; together with `defaultTextSize` (dp per entry) it sets the
     * height threshold checked in `onLayout`.
     */
    private static int fullSideBarListSize = 27;
    private static int defaultTextSize = 12;
    public char currLetter = FIRST_LETTER;
    @Nullable
    OnSelectionChangeListener mListener;
    @NonNull
    private char[] mLetter = FULL_SEARCH_BAR;
    private Context mContext;
    private int mItemHeight; // 高度
    @Nullable
    private ListView mList;
    private char mFirstChar;
    @Nullable
    private SectionIndexer mSectionIndexer = null;
    private boolean mIsScrolling = false;

    public SearchSideBar(final Context context) {
        super(context);
        mContext = context;
    }

    public SearchSideBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SearchSideBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Maps the touch y to a cell index, clamped to [0, length - 1], so drags above or below the
     * bar select its ends. For example, with padding 10, cell 20 and y 75: (75 - 10) / 20 = 3,
     * which is 'C' on the full bar. Before the first layout, the zero cell height yields 0.
     */
    private int calSearchBarPos(MotionEvent event) {
        if (event == null) {
            Logger.i(TAG, "event is null");
            return 0;
        }
        if (mItemHeight == 0) {
            Logger.i(TAG, "mItemHeight is 0");
            return 0;
        }
        int moveY = (int) event.getY() - getPaddingTop();
        int i = moveY / mItemHeight;
        if (i >= mLetter.length) {
            return mLetter.length - 1;
        }
        return Math.max(i, 0);
    }

    /**
     * A bullet is highlighted when the first char lies strictly between its two neighbours. For
     * example, with first char 'C', the bullet at index 2 sits between 'A' and 'E' and qualifies.
     * A bullet at either end of the array is rejected because one neighbour is missing.
     */
    private boolean checkEllipsisPos(int currentPos) {
        final int prePos = currentPos - 1;
        final int nextPos = currentPos + 1;
        if (prePos < 0 || prePos >= mLetter.length || nextPos < 0 || nextPos >= mLetter.length) {
            Logger.i(TAG, "unexpected ellipsis pos: " + currentPos);
            return false;
        }
        return mLetter[nextPos] - mFirstChar > 0 && mLetter[prePos] - mFirstChar < 0;
    }

    private boolean checkPos(int currentPos) {
        if (currentPos < 0 || currentPos >= mLetter.length) {
            Logger.i(TAG, "unexpected current pos!");
            return false;
        }
        if (mLetter[currentPos] == mFirstChar) {
            return true;
        }
        // The reference comparison limits bullet matching to the compressed array.
        if (mLetter == NO_FULL_SEARCH_BAR && ELLIPSIS_LETTER == mLetter[currentPos]) {
            return checkEllipsisPos(currentPos);
        }
        return false;
    }

    private void drawAllLetters(Canvas canvas, @NonNull Paint paint) {
        if (canvas == null) {
            Logger.i(TAG, "canvas is null!");
            return;
        }
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Offset from a cell's vertical centre to the text baseline, so each glyph is centred in
        // its cell rather than sitting on the centre line.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        final float x = getMeasuredWidth() / 2F;
        for (int i = 0; i < mLetter.length; i++) {
            // Cell i spans from paddingTop + i * itemHeight; adding half a cell and the baseline
            // offset centres the glyph.
            final int y = getPaddingTop() + (mItemHeight / 2) + mItemHeight * i + baseline;
            if (mIsScrolling && checkPos(i)) {
                // 选中的状态,字体加粗 颜色变化
                paint.setColor(ResUtils.getColor(mContext, R.color.emui_functional_blue));
                Typeface font = Typeface.create("HwChinese-medium", Typeface.NORMAL);
                paint.setTypeface(font);
            } else {
                // 正常状态
                paint.setColor(ResUtils.getColor(mContext, R.color.emui_color_text_secondary));
                Typeface font = Typeface.create("sans-serif", Typeface.NORMAL);
                paint.setTypeface(font);
            }
            canvas.drawText(String.valueOf(mLetter[i]), x, y, paint);
        }
    }

    /**
     * 获取索引字母的位置
     *
     * @param ch 索引
     * @return 相对搜索索引栏
     */
    public int getLetterPosition(char ch) {
        Logger.i(TAG, "getLetterPosition input char is " + ch);
        for (int i = 0; i < mLetter.length; ++i) {
            if (mLetter[i] == ch) {
                return i;
            }
        }
        // An unknown char maps to 0, the '#' entry.
        return 0;
    }

    private boolean isLetterPosValid(int pos) {
        return pos >= 0 && pos < mLetter.length;
    }

    /**
     * 列表跳转
     *
     * @param pos 索引栏字母位置
     */
    public int jumpSectionPosition(int pos) {
        if (mList == null || !isLetterPosValid(pos)) {
            Logger.i(TAG, "mLetter is invalid or mList is null");
            return 0;
        }
        if (mSectionIndexer == null) {
            // Falls back to the list's own adapter when no indexer was given; this cast throws if
            // that adapter is not a SectionIndexer.
            mSectionIndexer = (SectionIndexer) mList.getAdapter();
        }
        Logger.d(TAG, "mLetter[pos] = " + mLetter[pos]);
        if (mLetter[pos] == ELLIPSIS_LETTER && pos > 0) {
            currLetter = (char) (mLetter[pos - 1] + 1);
        } else {
            currLetter = mLetter[pos];
        }
        int position = mSectionIndexer.getPositionForSection(currLetter);
        Logger.d(TAG, "position = " + position);
        if (currLetter == FIRST_LETTER) {
            mList.setSelection(0);
        } else {
            mList.setSelection(position);
        }
        return position;
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(final Canvas canvas) {
        // A fresh Paint per frame; the colour and typeface are then overridden per letter in
        // `drawAllLetters`.
        Paint paint = new Paint();
        paint.setColor(ResUtils.getColor(mContext, R.color.emui_color_text_secondary));
        paint.setTextSize(ResUtils.getDimensionPixelSize(mContext, R.dimen.emui_text_size_body3));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        drawAllLetters(canvas, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Works in dp so the threshold does not depend on screen density. The full bar needs more
        // than 12 * 27 = 324 dp; with, say, 300 dp available, the 18-entry bar is used and each
        // cell gets 300 / 18 ≈ 16.7 dp before conversion back to pixels.
        int availableHeightDp = ViewUtils.px2dp(mContext, getHeight() - getPaddingTop() - getPaddingBottom());
        if (defaultTextSize * fullSideBarListSize < availableHeightDp) {
            mLetter = FULL_SEARCH_BAR;
        } else {
            mLetter = NO_FULL_SEARCH_BAR;
        }
        float itemPerPosHeight = ((float) availableHeightDp) / mLetter.length;
        mItemHeight = ViewUtils.dp2px(mContext, itemPerPosHeight);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed by returning true, so the bar keeps receiving MOVE and UP events
        // for the whole gesture.
        super.onTouchEvent(event);
        int pos = calSearchBarPos(event);
        // DOWN and MOVE both jump the list and notify the listener, so dragging scrolls
        // continuously. UP only tells the listener to drop its hint.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 跳转到所点字母对应的列表位置
            int locationPos = jumpSectionPosition(pos);

            if (mListener != null) {
                if (mLetter[pos] == FIRST_LETTER) {
                    mListener.onChange(locationPos, String.valueOf(FIRST_LETTER));
                } else {
                    mListener.onChange(locationPos, String.valueOf(currLetter));
                }
            }
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mListener != null) {
                mListener.onCancel();
            }
        }
        return true;
    }

    /**
     * 设置首字母
     *
     * @param ch 首字母
     */
    public void setFirstChar(char ch, boolean isScrolling) {
        // Drawing highlights a letter only while `isScrolling` is true; otherwise every letter
        // uses the normal style.
        mFirstChar = ch;
        mIsScrolling = isScrolling;
        Logger.d(TAG, "mFirstChar = " + mFirstChar);
        invalidate();
    }

    public void setListView(ListView list, Adapter adapter) {
        mList = list;
        // Requires the adapter itself to implement SectionIndexer, or the cast throws.
        mSectionIndexer = (SectionIndexer) (ListAdapter) adapter;
    }

    public void setListViewForCompany(ListView list) {
        mList = list;
        // Expects the list's adapter to be a header wrapper around a SectionIndexer. The full bar
        // set below lasts only until the next `onLayout` chooses by height again.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        mSectionIndexer = (SectionIndexer) adapter.getWrappedAdapter();
        mLetter = FULL_SEARCH_BAR;
    }

    public void setOnListViewSelectionChangeListener(final OnSelectionChangeListener listener) {
        mListener = listener;
    }

    /**
     * 当listview is on Touch时显示提示消息的接口
     */
    public interface OnSelectionChangeListener {
        /**
         * 显示提示消息
         *
         * @param find 相对列表的位置
         * @param name 当前显示的字母
         */
        void onChange(int find, String name);

        /**
         * 通知列表取消显示提示消息
         */
        void onCancel();
    }
}
