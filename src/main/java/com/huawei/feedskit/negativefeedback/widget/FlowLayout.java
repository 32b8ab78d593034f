/*
 * Arranges child views in wrapped rows, with an 8 dp gap between neighbours on a line and between
 * lines, and gets its children from a NewAdFlowAdapter. onMeasure walks the visible children to
 * count lines and find the widest one. onLayout repeats the same walk to place them, so both
 * passes must keep the same wrap rule or the measured height will not fit the laid-out rows.
 * Children marked GONE take no space in either pass.
 */
package com.huawei.feedskit.negativefeedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Lays its children out left to right (right to left in RTL), wrapping to a new line when a child
 * does not fit; the children come from a {@link NewAdFlowAdapter}.
 */
public class FlowLayout extends ViewGroup {
    private static final int SPACING_DP = 8;

    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the children by the adapter's views.
     */
    public void setAdapter(@Nullable NewAdFlowAdapter adapter) {
        // Old children are dropped first, so a second call rebuilds the chips rather than
        // appending them; a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width nothing ever wraps; otherwise a line may use the given width
        // minus the left and right padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
            : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int needed = lineWidth == 0 ? childWidth : lineWidth + spacing + childWidth;
            // A child wraps only when its line already holds something, so a child wider than the
            // whole line still gets a line of its own. Example with a 300 px line, 8 px spacing
            // and three 100 px children: 100, then 100 + 8 + 100 = 208, then 208 + 8 + 100 = 316 >
            // 300, so the third child starts a second line and 208 becomes the widest width so
            // far.
            if (lineWidth > 0 && needed > maxLineWidth) {
                totalHeight += lineHeight + spacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // The loop never closes the last line, so its height and width are added here; with no
        // visible children both stay 0.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // EXACTLY keeps the given width, AT_MOST shrinks to the widest line plus padding capped at
        // the limit, and UNSPECIFIED takes the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
            : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is the same test as in onMeasure: x already holds the earlier widths plus one
            // spacing each, so x + childWidth equals that method's needed value.
            if (x > 0 && x + childWidth > maxLineWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // In RTL, x is counted from the right padding edge, which mirrors the order of the
            // chips.
            int left = rtl ? (r - l) - getPaddingRight() - x - childWidth : getPaddingLeft() + x;
            child.layout(left, y, left + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
