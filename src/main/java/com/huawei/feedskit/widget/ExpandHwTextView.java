/*
 * Collapses long text to its max line count with a trailing ellipsis that leaves room for a
 * separate expand/collapse toggle view, and manages that toggle's visibility. All the work happens
 * in onMeasure after the normal measure. Short text or disabled expansion hides the toggle. Text
 * longer than getMaxLines is trimmed on its last visible line. Text that fits within getMaxLines
 * gets a line break when the toggle would not fit beside the last line. setText always requests a
 * new layout, so each text change made here starts another measure pass, using the toggle's last
 * measured size.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.TextUtil;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ExpandHwTextView extends HwTextView {
    private static final int DEFAULT_MAX_LINE = 5;

    private static final String TAG = "ExpandHwTextView";

    /**
     * Appended after trimmed text. Its measured width is included in the room cleared on the last
     * line.
     */
    private String ellipsizeText = "...";

    private boolean isSupportExpand;

    /**
     * Line count at or below which no toggle is needed. setDefaultMaxLine keeps it positive.
     */
    private int mDefaultMaxLine = DEFAULT_MAX_LINE;

    @Nullable
    private View toggleView;

    public ExpandHwTextView(Context context) {
        super(context);
    }

    public ExpandHwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandHwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();
        // Without a layout the line metrics cannot be read, so the measured size from super stands
        // unchanged.
        if (layout == null) {
            Logger.e(TAG, "layout is null");
            return;
        }

        int lines = layout.getLineCount();
        int toggleViewWidth = (toggleView != null) ? toggleView.getMeasuredWidth() : 0;
        int toggleViewHeight = (toggleView != null) ? toggleView.getMeasuredHeight() : 0;

        // The toggle is hidden only when the content description equals the text. INVISIBLE keeps
        // the toggle's space in its parent.
        if (lines <= mDefaultMaxLine || !isSupportExpand) {
            if (toggleView != null && TextUtils.equals(getContentDescription(), getText())) {
                toggleView.setVisibility(INVISIBLE);
            }
            return;
        }

        if (lines > getMaxLines()) {
            if (toggleView != null) {
                toggleView.setVisibility(VISIBLE);
            }
            float lineWidth = layout.getLineWidth(getMaxLines() - 1);
            float lineLeftSpace = toggleViewWidth + lineWidth - getMeasuredWidth();

            if (lineLeftSpace < 0) {
                //如果最后一行剩余空间大于展开/收起view宽度，则不需要处理
                return;
            }

            // Total width to remove from the line end: the overflow plus the ellipsis, e.g. 20 +
            // 12 = 32.
            float rightSpace = lineLeftSpace + getPaint().measureText(ellipsizeText);
            int lastLineStartIndex = layout.getLineStart(getMaxLines() - 1);
            int lastLineEndIndex = layout.getLineEnd(getMaxLines() - 1);
            String lastLineString = getText().toString().substring(lastLineStartIndex, lastLineEndIndex);
            int streamIndex = lastLineString.length();
            String streamString;
            int stepCharacters;
            // Walks back from the line end one character step at a time, as a backspace key would
            // delete, until the removed tail measures at least rightSpace. Below Android N, or
            // when no step is possible, it stops at once and keeps the whole line.
            do {
                stepCharacters = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ? TextUtil.getOffsetForBackspaceKey(lastLineString, streamIndex) : 0;
                if (stepCharacters <= 0) {
                    break;
                }
                streamIndex -= stepCharacters;
                streamString = lastLineString.substring(streamIndex);
            } while (getPaint().measureText(streamString) < rightSpace);

            // Keeps the text up to the cut point on the last shown line, drops the rest and
            // appends the ellipsis. This setText starts another measure pass.
            SpannableStringBuilder showSpanned = new SpannableStringBuilder(
                    this.getText().subSequence(0, lastLineStartIndex + streamIndex));
            showSpanned.append(ellipsizeText);
            setText(showSpanned);

        } else {
            if (toggleView != null) {
                toggleView.setVisibility(VISIBLE);
            }
            float lineWidth = layout.getLineWidth(lines - 1);
            // When the toggle does not fit beside the last line, an empty final line is added and
            // the measured height grows by the toggle's height to make room for it.
            if (lineWidth + toggleViewWidth > getMeasuredWidth()) {
                SpannableStringBuilder spanned = new SpannableStringBuilder(this.getText());
                spanned.append(System.lineSeparator());
                this.setText(spanned);
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + toggleViewHeight);
            }
        }
    }

    public void setDefaultMaxLine(int maxLine) {
        // Zero or negative values fall back to 5.
        mDefaultMaxLine = maxLine <= 0 ? DEFAULT_MAX_LINE : maxLine;
    }

    public void setSupportExpand(boolean supportExpand) {
        isSupportExpand = supportExpand;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        requestLayout();
    }

    public void setToggleView(View view) {
        toggleView = view;
    }
}
