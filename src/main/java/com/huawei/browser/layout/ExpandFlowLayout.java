/*
 * Shows search history entries as single-line text chips that wrap onto new rows. setFlowList
 * rebuilds the chips from the bound list, and setReset and setExpanded change the one shared flag,
 * isExpanded, which decides whether wrapping stops after COLLAPSED_LINES rows. onMeasure and
 * onLayout apply the same wrapping rule, so the row where measuring stops adding height is the row
 * where layout hides the remaining chips.
 */
package com.huawei.browser.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;

import java.util.List;

/**
 * Lays out the search history words as chips that wrap onto new lines. It shows at most
 * {@link #COLLAPSED_LINES} lines until it is expanded, and goes back to that on a reset.
 */
public class ExpandFlowLayout extends ViewGroup {
    /**
     * The lines shown while the layout is collapsed.
     */
    public static final int COLLAPSED_LINES = 2;

    private boolean isExpanded;

    private int spacing;

    public ExpandFlowLayout(Context context) {
        this(context, null);
    }

    public ExpandFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels; at density 3 this is 24 px. It is the gap between chips and between rows,
        // and also the chip padding.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @BindingAdapter({"flowList", "uiChangeViewModel", "clickHandler", "longClickHandler"})
    public static void setFlowList(@NonNull ExpandFlowLayout layout, @Nullable List<?> records,
            @Nullable UiChangeViewModel uiChangeViewModel, @Nullable ClickHandler<SearchHistory> clickHandler,
            @Nullable LongClickHandler<SearchHistory> longClickHandler) {
        // Old chips are always dropped first, so a null list leaves the layout empty.
        layout.removeAllViews();
        if (records == null) {
            return;
        }
        for (Object record : records) {
            if (!(record instanceof SearchHistory)) {
                continue;
            }
            SearchHistory history = (SearchHistory) record;
            TextView chip = new TextView(layout.getContext());
            chip.setSingleLine(true);
            chip.setEllipsize(TextUtils.TruncateAt.END);
            int padding = layout.spacing;
            // Horizontal padding is the full spacing and vertical padding is half; at 24 px
            // spacing that gives 24 and 12.
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            chip.setText(TextUtils.isEmpty(history.getUrlTitle()) ? history.getKey() : history.getUrlTitle());
            if (clickHandler != null) {
                chip.setOnClickListener(view -> clickHandler.onClick(history, view));
            }
            if (longClickHandler != null) {
                chip.setOnLongClickListener(view -> {
                    longClickHandler.onLongClick(history, view);
                    // Returning true consumes the long press, so a click does not also fire.
                    return true;
                });
            }
            layout.addView(chip);
        }
    }

    @BindingAdapter("reset")
    public static void setReset(@NonNull ExpandFlowLayout layout, boolean reset) {
        // A false value does nothing; this adapter only ever collapses.
        if (reset) {
            layout.setExpanded(false);
        }
    }

    public void setExpanded(boolean expanded) {
        // Layout is requested only when the flag actually changes.
        if (isExpanded != expanded) {
            isExpanded = expanded;
            requestLayout();
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // lineWidth includes the spacing after each chip. With maxWidth 300, spacing 24 and
        // 120-wide chips, two chips fill 288 and the third wraps, since 288 + 120 > 300.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The lineWidth > 0 test keeps a chip wider than the row on its own row instead of
            // wrapping forever.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // The chip that would open row three is measured, but no later chip is, and no
                // height is added for them.
                if (!isExpanded && lines >= COLLAPSED_LINES) {
                    break;
                }
                lines++;
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // With no children, lineHeight stays 0 and the height is just the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int maxRight = right - left - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // This mirrors the onMeasure test, with x starting at the left padding, so rows break
            // at the same chips.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                if (!isExpanded && lines >= COLLAPSED_LINES) {
                    hideFrom(i);
                    return;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.setVisibility(VISIBLE);
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    /**
     * Hidden chips get zero-size bounds and keep their visibility, so a later layout pass after
     * expanding can place them again.
     */
    private void hideFrom(int index) {
        for (int i = index; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }
}
