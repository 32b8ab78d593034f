/*
 * Arranges visible children in a wrapping row flow: each child goes after the previous one, and a
 * new line starts when the next child would pass the available width or the line already holds
 * maxLineItemCount items. Line and item gaps come from the Feedskit_FlowLayout attributes.
 * onMeasure sums sizes using left and right margins, while onLayout places children by start and
 * end margins and mirrors positions in RTL. In single-line mode measurement never wraps, and
 * layout hides the first child that overflows and stops there. Setters only store values, so
 * callers must trigger a new measure and layout themselves.
 */
package com.huawei.feedskit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;

public class SearchWordLayout extends ViewGroup {

    /**
     * Defaults to no per-line item limit.
     */
    private int maxLineItemCount = Integer.MAX_VALUE;
    private int lineSpacing;
    private int itemSpacing;
    private boolean singleLine;

    public SearchWordLayout(@NonNull Context context) {
        this(context, null);
    }

    public SearchWordLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFromAttributes(context, attrs);
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public SearchWordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadFromAttributes(context, attrs);
    }

    /**
     * AT_MOST caps the content size at the parent size, UNSPECIFIED takes the content size, and
     * EXACTLY or any other mode takes the parent size. For example, with a parent of 300 and
     * content of 420, AT_MOST gives 300 and UNSPECIFIED gives 420.
     */
    private int getMeasuredDimension(int parentSize, int childMeasureSpecMode, int childrenEdge) {
        int resultSize;
        switch (childMeasureSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                resultSize = childrenEdge;
                break;

            case MeasureSpec.AT_MOST:
                resultSize = Math.min(childrenEdge, parentSize);
                break;

            case MeasureSpec.EXACTLY:
            default:
                resultSize = parentSize;
                break;
        }
        return resultSize;
    }

    /**
     * Both spacings default to 0 when the attribute is absent, and the TypedArray is recycled once
     * read.
     */
    private void loadFromAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Feedskit_FlowLayout, 0, 0);
        lineSpacing = array.getDimensionPixelSize(R.styleable.Feedskit_FlowLayout_lineSpacing, 0);
        itemSpacing = array.getDimensionPixelSize(R.styleable.Feedskit_FlowLayout_itemSpacing, 0);
        array.recycle();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getMaxLineItemCount() {
        return maxLineItemCount;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        boolean isRtl = RtlUtils.isRtl();
        int paddingStart = getPaddingStart();
        int paddingEnd = getPaddingEnd();
        int actualTos = getPaddingTop();
        int actualLefts = paddingStart;
        // bottom edge of the most recently laid out child
        int lastBottom = actualTos;

        int availableRight = r - l - paddingEnd;
        int currentLineItemCount = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int actualStartMargin = 0;
            int actualEndMargin = 0;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = ((MarginLayoutParams) layoutParams);
                actualStartMargin = marginLayoutParams.getMarginStart();
                actualEndMargin = marginLayoutParams.getMarginEnd();
            }

            int leftsTest = actualLefts + actualStartMargin + child.getMeasuredWidth();

            if (!singleLine) {
                // For example, with availableRight 300, a cursor at 250 and an 80-wide child with
                // no margin, 330 passes 300, so the child starts a new line.
                if (leftsTest > availableRight || currentLineItemCount >= maxLineItemCount) {
                    actualLefts = paddingStart;
                    actualTos = lastBottom + lineSpacing;
                    currentLineItemCount = 0;
                }
            } else if (leftsTest > availableRight) {
                child.setVisibility(GONE);
                break;
            }

            int finalLefts = actualLefts + actualStartMargin;
            int finalRights = finalLefts + child.getMeasuredWidth();

            int finalTos = actualTos;
            int finalBottoms = actualTos + child.getMeasuredHeight();
            lastBottom = finalBottoms;
            // Positions are mirrored around availableRight: with availableRight 300, a left of 10
            // and a width of 50, the child spans 240 to 290.
            if (isRtl) {
                int rtlLeftsTest = availableRight - finalRights;
                int rtlRightsTest = availableRight - actualLefts - actualStartMargin;
                child.layout(rtlLeftsTest, finalTos, rtlRightsTest, finalBottoms);
            } else {
                child.layout(finalLefts, finalTos, finalRights, finalBottoms);
            }
            // The cursor advances past both margins, the child width and itemSpacing.
            actualLefts += actualStartMargin + actualEndMargin + child.getMeasuredWidth() + itemSpacing;
            currentLineItemCount++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED width becomes Integer.MAX_VALUE, so children then wrap only on
        // maxLineItemCount.
        if (widthMeasureSpecMode != MeasureSpec.AT_MOST
                && widthMeasureSpecMode != MeasureSpec.EXACTLY) {
            widthMeasureSize = Integer.MAX_VALUE;
        }

        int measuredWidth = 0;
        // Tracks the bottom edge of the last child measured, starting from the top padding.
        int measuredHeight = getPaddingTop();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int availableRight = widthMeasureSize - getPaddingRight();
        int currentLineItemCount = 0;

        int actualTos = paddingTop;
        int actualLefts = paddingLeft;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against this layout's width spec and a zero height spec,
            // which is UNSPECIFIED mode, so children choose their own height.
            measureChild(child, widthMeasureSpec, 0);

            int actualStartMargin = 0;
            int actualEndMargin = 0;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = ((MarginLayoutParams) layoutParams);
                actualStartMargin = marginLayoutParams.leftMargin;
                actualEndMargin = marginLayoutParams.rightMargin;
            }

            int leftsTest = actualLefts + actualStartMargin + child.getMeasuredWidth();

            // Uses the same wrap rule as onLayout, but single-line mode skips wrapping here and
            // keeps extending the row.
            if ((leftsTest > availableRight || currentLineItemCount >= maxLineItemCount) && !isSingleLine()) {
                actualLefts = getPaddingLeft();
                actualTos = measuredHeight + lineSpacing;
                currentLineItemCount = 0;
            }
            int finalRights = actualLefts + actualStartMargin + child.getMeasuredWidth();
            measuredHeight = actualTos + child.getMeasuredHeight();
            if (finalRights > measuredWidth) {
                measuredWidth = finalRights;
            }

            actualLefts += actualStartMargin + actualEndMargin + child.getMeasuredWidth() + itemSpacing;

            // last item width need to extend end margin
            if (i == getChildCount() - 1) {
                measuredWidth += actualEndMargin;
            }
            currentLineItemCount++;
        }

        measuredWidth += getPaddingRight();
        measuredHeight += getPaddingBottom();

        int width = getMeasuredDimension(widthMeasureSize, widthMeasureSpecMode, measuredWidth);
        int height = getMeasuredDimension(heightMeasureSize, heightMeasureSpecMode, measuredHeight);

        setMeasuredDimension(width, height);
    }

    /**
     * Stored only; nothing here requests a new layout.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMaxLineItemCount(int maxLineItemCount) {
        this.maxLineItemCount = maxLineItemCount;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
