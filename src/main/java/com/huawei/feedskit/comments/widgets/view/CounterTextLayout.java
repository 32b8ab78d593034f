/*
 * A vertical LinearLayout that adopts one EditText child, wraps it in a FrameLayout and lays a
 * counter TextView over its bottom-end corner. Styled attributes supply the counter appearance,
 * the normal and error backgrounds, and a maximum length, where -1 means unlimited. The text
 * watcher is attached on the first layout. From then on each change hides the counter, shows
 * "length/max" once the text reaches 90% of the maximum, or cuts the text down and switches to a
 * red counter and error background when it exceeds the maximum. The counter's visibility sets the
 * EditText's bottom padding, and an accessibility delegate reports the counter text as an error.
 */
package com.huawei.feedskit.comments.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.common.base.utils.TextUtil;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;

/**
 * create counter view with edit text.
 *
 */
public class CounterTextLayout extends LinearLayout {
    private static final String TAG = "CounterTextLayout";

    /**
     * Example: with a maximum of 100, the counter appears from 90 characters, since 100 * 0.90 =
     * 90.0.
     */
    private static final float SHOW_TIP_LENGTH_RATE = 0.90f;

    /**
     * -1 disables counting, and the counter stays hidden.
     */
    private int mMaxLength;

    private int mErrorResBgId;

    private int mEditTextBgResId;

    /**
     * Text appearance for the counter; it is reapplied to drop the red color once the text is back
     * within the limit.
     */
    private int mCounterTextAppearance;

    @Nullable
    private TextView mCounterView;

    @Nullable
    private EditText mEditText;

    /**
     * Created once, on the first layout after an EditText is adopted; non-null means the watcher
     * is already attached.
     */
    @Nullable
    private ChangeWatcher mChangeWatcher;

    public CounterTextLayout(Context context) {
        this(context, null);
    }

    public CounterTextLayout(Context context, @Nullable AttributeSet attrs) {
        // Uses the hwCounterTextStyle theme attribute as the default style.
        this(context, attrs, R.attr.hwCounterTextStyle);
    }

    public CounterTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStyle(super.getContext(), attrs, defStyleAttr);
    }

    /**
     * Example: current 95 and total 100 give "95/100", formatted with the default locale.
     */
    private String getCounter(int current, int total) {
        return String.format(Locale.getDefault(), "%d/%d", current, total);
    }

    private void initCounterView() {
        // The counter is added to the EditText's parent frame, so it can't be built before an
        // EditText exists.
        if (mEditText == null) {
            Logger.e(TAG, "initCounterView, mEditText is null");
            return;
        }

        // The anonymous subclass redoes the EditText's bottom padding whenever the counter is
        // shown or hidden.
        mCounterView = new TextView(getContext()) {
            @Override
            protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);

                setBottomPadding();
            }
        };

        TextViewCompat.setTextAppearance(mCounterView, mCounterTextAppearance);
        mCounterView.setGravity(Gravity.CENTER);

        LayoutParams editLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The frame params copy the wrap-content width and height and add gravity for the corner
        // position.
        FrameLayout.LayoutParams counterLp = new FrameLayout.LayoutParams(editLp);

        counterLp.gravity = Gravity.END | Gravity.BOTTOM;

        // The margins match the EditText's end and bottom padding, so the counter sits inside the
        // text area; it is then added to the EditText's FrameLayout parent.
        counterLp.setMarginEnd(mEditText.getPaddingEnd());
        counterLp.bottomMargin = mEditText.getPaddingBottom();

        ((ViewGroup) mEditText.getParent()).addView(mCounterView, counterLp);
    }

    private void initStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);

        // The style resource comments_text_style_counter supplies values that neither the
        // attributes nor the theme style give.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CounterTextLayout,
                defStyleAttr, R.style.comments_text_style_counter);

        mCounterTextAppearance = array.getResourceId(R.styleable.CounterTextLayout_counterTextAppearance, 0);

        mErrorResBgId = array.getResourceId(R.styleable.CounterTextLayout_errorResBg, 0);
        mEditTextBgResId = array.getResourceId(R.styleable.CounterTextLayout_editTextBg, 0);

        // A missing attribute gives -1, which means no limit.
        mMaxLength = array.getInteger(R.styleable.CounterTextLayout_maxLength, -1);

        // The TypedArray must be recycled after the values are read.
        array.recycle();

        // Only the auto setting is promoted to yes, so an explicit choice is kept.
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        setAccessibilityDelegate(new TextInputAccessibilityDelegate());
    }

    private void onTextChanged(CharSequence s) {
        if (mCounterView == null) {
            Logger.e(TAG, "onTextChanged, mCounterView is null");
            return;
        }

        if (mEditText == null) {
            Logger.e(TAG, "onTextChanged, mEditText is null");
            return;
        }

        // No limit: the counter is hidden on every change.
        if (mMaxLength == -1) {
            setError(null);
        } else if (s instanceof Editable) {
            Editable editable = (Editable) s;
            int length = editable.length();
            if (length > mMaxLength) {
                // get current edit text cursor position.
                int position = mEditText.getSelectionEnd();

                int deleteOffset;
                // Example with max 10 on API 24 and up: index 11 goes to
                // TextUtil.getOffsetForBackspaceKey, and a return of 2 gives 11 - 2 = 9; below API
                // 24 the cut is at 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // get max length position index.
                    int maxIndex = mMaxLength + 1;

                    deleteOffset = TextUtil.getOffsetForBackspaceKey(s, maxIndex);

                    // compute the delete end index position.
                    deleteOffset = mMaxLength + 1 - deleteOffset;
                } else {
                    deleteOffset = mMaxLength;
                }

                // delete end index position.
                int end = Math.min(mMaxLength, deleteOffset);

                // delete edit text.
                editable.delete(end, editable.length());

                // set edit text cursor position.
                position = Math.min(position, end);
                // The cursor is kept inside the shortened text; for example, a cursor at 12 with
                // end 9 moves to 9.
                ViewUtils.setEditTextSelection(mEditText, position);

                // change counter view color to red, because max length.
                mCounterView.setTextColor(ContextCompat.getColor(getContext(), R.color.emui_functional_red));

                // The deletion above fires the watcher again on the shorter text, and that nested
                // pass finishes first, so the red color and error background set here are what
                // remain.
                setBackground(true);

                // The counter shows the kept length, for example "9/10".
                setError(getCounter(end, mMaxLength));
            } else if (length >= mMaxLength * SHOW_TIP_LENGTH_RATE) {
                // change to default color, because less max length.
                TextViewCompat.setTextAppearance(mCounterView, mCounterTextAppearance);

                // Within the limit but at or above 90%: the reapplied appearance above removes the
                // red, and the normal background returns.
                setBackground(false);

                setError(getCounter(length, mMaxLength));
            } else {
                // Below 90% of the maximum, the counter is hidden.
                setError(null);
            }
        }
    }

    private void setBackground(boolean error) {
        if (mEditText == null) {
            Logger.e(TAG, "setBackground, mEditText is null");
            return;
        }

        // Changing the background can replace the EditText's padding with the drawable's, which is
        // why bottom padding is set again right after.
        mEditText.setBackgroundResource(error ? mErrorResBgId : mEditTextBgResId);

        setBottomPadding();
    }

    private void setBottomPadding() {
        if (mCounterView == null) {
            Logger.e(TAG, "setBottomPadding, mCounterView is null");
            return;
        }

        if (mEditText == null) {
            Logger.e(TAG, "setBottomPadding, mEditText is null");
            return;
        }

        // The cast holds because initCounterView gave the counter FrameLayout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCounterView.getLayoutParams();

        int offset = params.bottomMargin;

        // Example: bottom margin 12, counter height 40 and the 8dp dimension at 16 px give padding
        // 68; with the counter hidden, padding is just 12.
        if (mCounterView.getVisibility() == VISIBLE) {
            int dimension = getResources().getDimensionPixelSize(R.dimen.comments_cs_8_dp);
            offset += mCounterView.getHeight() + dimension;
        }

        mEditText.setPaddingRelative(mEditText.getPaddingStart(), mEditText.getPaddingTop(),
                mEditText.getPaddingEnd(), offset);
    }

    private void setEditText(EditText editText) {
        if (mEditText != null) {
            // Only one EditText can be adopted; a second one throws.
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }

        mEditText = editText;

        int options = mEditText.getImeOptions();

        // Adds the no-accessory-action flag while keeping the existing IME options.
        mEditText.setImeOptions(options | EditorInfo.IME_FLAG_NO_ACCESSORY_ACTION);

        mEditText.setBackgroundResource(mEditTextBgResId);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // For an EditText, the requested index is ignored and its wrapping frame always goes in at
        // position 0; both use the same LinearLayout params built from the given ones.
        if (child instanceof EditText) {
            setEditText((EditText) child);

            LayoutParams lp = new LayoutParams(params);

            FrameLayout frameLayout = new FrameLayout(getContext());
            // Add child at 0 index
            frameLayout.addView(child, 0, lp);

            super.addView(frameLayout, 0, lp);

            // Must come after the EditText is in its frame, because the counter is attached to
            // that frame.
            initCounterView();
        } else {
            super.addView(child, index, params);
        }
    }

    @Nullable
    public EditText getEditText() {
        return mEditText;
    }

    @Nullable
    public CharSequence getError() {
        // The counter's text serves as the error text; it is null before a counter exists.
        return mCounterView != null ? mCounterView.getText() : null;
    }

    @Nullable
    public CharSequence getHint() {
        return mEditText == null ? null : mEditText.getHint();
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After normal layout, the EditText is stretched to fill its whole frame.
        super.onLayout(changed, l, t, r, b);

        if (mEditText != null) {
            //  let edit view throughout the parent.
            ViewGroup viewGroup = (ViewGroup) mEditText.getParent();

            mEditText.layout(0, 0, viewGroup.getWidth(), viewGroup.getHeight());

            // The watcher is attached only once, and resetting the current text fires it, so text
            // set before the first layout is counted and cut down too.
            if (mChangeWatcher == null) {
                mChangeWatcher = new ChangeWatcher();

                mEditText.addTextChangedListener(mChangeWatcher);

                mEditText.setText(mEditText.getText());
            }
        }
    }

    /**
     * Null or empty text hides the counter; nothing happens until both the EditText and the
     * counter exist.
     */
    public void setError(@Nullable CharSequence errorText) {
        if (mEditText == null || mCounterView == null) {
            return;
        }

        boolean visible = !TextUtils.isEmpty(errorText);

        mCounterView.setText(errorText);
        mCounterView.setVisibility(visible ? VISIBLE : GONE);

        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    /**
     * Sets the hint of the edit text.
     *
     * @see #getHint()
     */
    public void setHint(CharSequence hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    /**
     * Only stores the value; it takes effect at the next text change.
     */
    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
    }

    /**
     * Only onTextChanged does work; it routes every edit to the layout's own check.
     */
    private class ChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CounterTextLayout.this.onTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing.
        }
    }

    /**
     * Gives accessibility services this layout's class name, links it as the label for the
     * EditText, and marks the content invalid whenever the counter shows text. That includes the
     * 90% tip, not only overflow.
     */
    private class TextInputAccessibilityDelegate extends AccessibilityDelegate {

        @Override
        public void onInitializeAccessibilityEvent(View host, @NonNull AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(host, event);
            event.setClassName(CounterTextLayout.class.getSimpleName());
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);

            info.setClassName(CounterTextLayout.class.getSimpleName());

            if (mEditText != null) {
                info.setLabelFor(mEditText);
            }

            CharSequence text = getError();

            if (!TextUtils.isEmpty(text)) {
                AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
                infoCompat.setContentInvalid(true);
                infoCompat.setError(text);
            }
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, @NonNull AccessibilityEvent event) {
            // Adds nothing to the default population.
            super.onPopulateAccessibilityEvent(host, event);

        }
    }
}
