/*
 * Shortens text to leave room on its last visible line for a separate toggle view and an ellipsis.
 * The check runs after every measure. When expansion is on and the text spans more than five
 * lines, the toggle is shown. If the text has more lines than getMaxLines, characters are cut from
 * the last visible line until the ellipsis and the toggle's width fit. Otherwise a newline is
 * appended when the toggle would overflow the last line. Because setText requests a new layout,
 * each rewrite of the text leads to another onMeasure pass.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.huawei.feedskit.common.base.utils.TextUtil;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ExpandHwTextView extends HwTextView {

    /**
     * Appended after the cut point; its measured width is part of the space reserved on the last
     * visible line.
     */
    private String ellipsisText = "...";
    private View toggleView; // 收起和展开按钮
    private boolean supportExpand; // 是否支持折叠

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
        if (layout == null) {
            Logger.e("ExpandHwTextView", "layout is null");
            return;
        }
        int lineCount = layout.getLineCount();
        // With no toggle set, its width and height count as zero, so the rest of the arithmetic
        // still runs.
        int width = toggleView != null ? toggleView.getMeasuredWidth() : 0;
        int height = toggleView != null ? toggleView.getMeasuredHeight() : 0;
        // With five or fewer lines or expansion off, only the branch that may hide the toggle
        // runs.
        if (lineCount > 5 && supportExpand) {
            if (lineCount > getMaxLines()) {
                if (toggleView != null) {
                    toggleView.setVisibility(View.VISIBLE);
                }
                float exceedWidth = layout.getLineWidth(getMaxLines() - 1) + width - getMeasuredWidth();
                if (exceedWidth < 0) {
                    return;
                }
                float ellipsisWidth = getPaint().measureText(ellipsisText);
                // The tail removed from the line must be at least this wide. With 20 overflow and
                // a 30-wide ellipsis, at least 50 pixels of text go.
                float threshold = exceedWidth + ellipsisWidth;
                int lineStrStart = layout.getLineStart(getMaxLines() - 1);
                int lineStrEnd = layout.getLineEnd(getMaxLines() - 1);
                // The layout offsets index straight into the plain string form of the text.
                String lineStr = getText().toString().substring(lineStrStart, lineStrEnd);
                // deleteCount is the cut position inside the line. It starts at the line's end and
                // moves backward one backspace step at a time.
                int deleteCount = lineStr.length();
                String lastLineSubStr;
                // 从行尾逐个字符回退，直到截掉的部分足够放下省略号和按钮
                do {
                    int lastCountPosition = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Below API level N the offset stays 0, so the loop exits at once and only
                        // the ellipsis is appended after the full line.
                        lastCountPosition = TextUtil.getOffsetForBackspaceKey(lineStr, deleteCount);
                    }
                    // No further step back is possible, for example at the start of the line, so
                    // the cut stays where it is.
                    if (lastCountPosition <= 0) {
                        break;
                    }
                    deleteCount -= lastCountPosition;
                    lastLineSubStr = lineStr.substring(deleteCount);
                } while (getPaint().measureText(lastLineSubStr) < threshold);

                // Keeps everything before the cut point on the last visible line, then adds the
                // ellipsis.
                SpannableStringBuilder newText = new SpannableStringBuilder(
                        getText().subSequence(0, lineStrStart + deleteCount));
                newText.append(ellipsisText);
                setText(newText);
            } else {
                if (toggleView != null) {
                    toggleView.setVisibility(View.VISIBLE);
                }
                // The whole text fits within the max lines; this checks whether the toggle still
                // fits after the last line's text.
                float lastLineWidth = layout.getLineWidth(lineCount - 1) + width;
                if (lastLineWidth > getMeasuredWidth()) {
                    SpannableStringBuilder newText = new SpannableStringBuilder(getText());
                    // The newline moves the toggle's space onto a line of its own. The measured
                    // height grows by the toggle's height to make room for it.
                    newText.append("\n");
                    setText(newText);
                    setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + height);
                }
            }
        } else {
            // The toggle is hidden only when the content description matches the shown text.
            // INVISIBLE keeps its space in the layout.
            if (toggleView != null && TextUtils.equals(getContentDescription(), getText())) {
                toggleView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * <p>设置布局是否支持折叠，true为支持。
     *
     * @param supportExpand true or false
     */
    public void setSupportExpand(boolean supportExpand) {
        // Takes effect at the next measure pass; no layout is requested here.
        this.supportExpand = supportExpand;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // setText之后重新请求布局
        super.setText(text, type);
        // The truncation in onMeasure calls setText, so this is what makes the shortened text go
        // through layout and measure again.
        requestLayout();
    }

    public void setToggleView(View toggleView) {
        // onMeasure reads this view's measured size, so a toggle that has not been measured yet
        // counts as zero width and height.
        this.toggleView = toggleView;
    }
}
