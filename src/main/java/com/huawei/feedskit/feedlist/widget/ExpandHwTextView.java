/*
 * TextView that keeps the last externally set text and shows it folded to MAX_LINE lines. The
 * third line ends in "..." and leaves room for a separate expand button, while the expand and fold
 * buttons switch between the folded and full text. Truncation happens in onMeasure, which rewrites
 * the displayed text. An internal flag stops those rewrites from being taken as new original text.
 * Call initBtn to attach the buttons.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 标题折叠文本控件
 *
 */
public class ExpandHwTextView extends HwTextView {
    private static final String TAG = "ExpandHwTextView";

    private static final String ELLIPSIZE_TEXT = "...";

    private static final int MAX_LINE = 3;

    /**
     * Full text last set from outside; truncated versions never replace it, so expand and fold can
     * restore it.
     */
    @Nullable
    private CharSequence oriText;

    /**
     * True only while setTextInternal runs, so the setText override can tell its own truncations
     * from new content.
     */
    private boolean internalEditState = false;

    @Nullable
    private View btnExpand;

    @Nullable
    private View btnFold;

    public ExpandHwTextView(Context context) {
        super(context);
    }

    public ExpandHwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandHwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setClickListener(@Nullable View btnExpand, @Nullable View btnFold) {
        OnNoRepeatClickListener onExpandClick =
                new OnNoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View view) {
                        Logger.i(TAG, "onExpandClick");
                        expand();
                    }
                };
        OnNoRepeatClickListener onFoldClick =
                new OnNoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View view) {
                        Logger.i(TAG, "onFoldClick");
                        fold();
                    }
                };
        ViewUtils.setOnClickListener(btnExpand, onExpandClick);
        ViewUtils.setOnClickListener(btnFold, onFoldClick);
    }

    /**
     * Folded state: the expand button is shown, the fold button is removed, and MAX_LINE limits
     * the lines, which onMeasure uses to decide on truncation.
     */
    private void setFoldState() {
        ViewUtils.setViewVisibility(btnExpand, View.VISIBLE);
        ViewUtils.setViewVisibility(btnFold, View.GONE);
        setMaxLines(MAX_LINE);
    }

    /**
     * Without the flag, the setText override would store the truncated text as oriText and reset
     * the fold state, losing the full text.
     */
    @UiThread
    private void setTextInternal(@Nullable CharSequence text) {
        internalEditState = true;
        setText(text);
        internalEditState = false;
    }

    /**
     * 展开文本内容 更新控件显隐状态
     */
    public void expand() {
        Logger.i(TAG, "enter expand");
        ViewUtils.setViewVisibility(btnExpand, View.INVISIBLE);
        ViewUtils.setViewVisibility(btnFold, View.VISIBLE);
        // Unlimited lines make onMeasure skip truncation, and the full text replaces any truncated
        // version.
        setMaxLines(Integer.MAX_VALUE);
        setTextInternal(oriText);
    }

    /**
     * 折叠文本内容 更新控件显隐状态
     */
    public void fold() {
        Logger.i(TAG, "enter fold");
        setFoldState();
        setTextInternal(oriText);
    }

    /**
     * 初始化按钮
     */
    public void initBtn(@Nullable View btnExpand, @Nullable View btnFold) {
        Logger.i(TAG, "enter initBtn");
        this.btnExpand = btnExpand;
        this.btnFold = btnFold;
        setClickListener(btnExpand, btnFold);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout textLayout = getLayout();
        if (textLayout == null) {
            Logger.e(TAG, "layout is null");
            return;
        }

        // The text fits. The buttons are hidden only when the displayed text is the original;
        // after truncation the shown text differs, so the buttons keep their state.
        int lineCount = textLayout.getLineCount();
        if (lineCount <= MAX_LINE) {
            Logger.i(TAG, "valid lineCount:" + lineCount);
            if (TextUtils.equals(oriText, getText())) {
                ViewUtils.setViewVisibility(btnExpand, View.INVISIBLE);
                ViewUtils.setViewVisibility(btnFold, View.GONE);
            }
            return;
        }

        // Expanded state (set by expand): the full text stays as it is.
        if (getMaxLines() == Integer.MAX_VALUE) {
            Logger.i(TAG, "onMeasure, expand text");
            return;
        }

        // The expand button's width is needed to reserve space. Until it has been measured,
        // truncation waits for a later pass.
        int toggleWidth = ViewUtils.getMeasuredWidth(btnExpand);
        if (toggleWidth <= 0) {
            Logger.i(TAG, "onMeasure, invalid toggleWidth:" + toggleWidth);
            return;
        }

        float lineWidth = textLayout.getLineWidth(getMaxLines() - 1);
        float ellipsizeWidth = getPaint().measureText(ELLIPSIZE_TEXT);
        // Overflow of the last visible line plus "..." plus the button. Example: a 600 px line, a
        // 30 px ellipsis, a 100 px button and a 700 px view give 30, so at least 30 px must be
        // cut.
        float extraWidth = lineWidth + ellipsizeWidth + toggleWidth - getMeasuredWidth();

        int lineStart = textLayout.getLineStart(getMaxLines() - 1);
        int lineEnd = textLayout.getLineEnd(getMaxLines() - 1);

        if (extraWidth <= 0) {
            Logger.i(TAG, "extraWidth:" + extraWidth + ", lineWidth:" + lineWidth
                    + ", ellipsizeWidth:" + ellipsizeWidth + ", toggleWidth:" + toggleWidth
                    + ", getMeasuredWidth():" + getMeasuredWidth());

            // Everything fits, so the text is cut after the last visible line and "..." is
            // appended.
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(getText().subSequence(0, lineEnd));
            spannableStringBuilder.append(ELLIPSIZE_TEXT);
            setTextInternal(spannableStringBuilder);
            return;
        }

        String maxLineString = getText().toString().substring(lineStart, lineEnd);
        // Walks backwards over code points, so surrogate pairs are never split. Each step makes
        // cutString a longer suffix of the line. The first suffix at least extraWidth wide is
        // removed from lineEnd. If none is wide enough, lineEnd stays unchanged.
        for (int i = maxLineString.codePointCount(0, maxLineString.length()); i > 0; i--) {
            String cutString = maxLineString.substring(maxLineString.offsetByCodePoints(0, i));
            if (getPaint().measureText(cutString) >= extraWidth) {
                lineEnd -= cutString.length();
                Logger.i(TAG, "fold text, cutStringCount:" + cutString.length());
                break;
            }
        }

        Logger.i(TAG, "fold text");
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(getText().subSequence(0, lineEnd));
        spannableStringBuilder.append(ELLIPSIZE_TEXT);
        // setText then requests layout again. In the next pass the shown text differs from
        // oriText, so the button states are kept.
        setTextInternal(spannableStringBuilder);
    }

    /**
     * New external text that differs from oriText becomes the new original and resets the view to
     * the folded state. Layout is always requested so that onMeasure recomputes truncation for the
     * new content.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!internalEditState && !TextUtils.equals(oriText, text)) {
            oriText = text;
            setFoldState();
        }
        requestLayout();
    }
}
