/*
 * Binds a list of ready-made complaint row views to the entries of a ComplaintReportInfo, keeping
 * a single-choice selection and each row's detail text in sync with that shared data. The
 * constructor pairs views with items by index and creates one ViewHolderItem per matched row; each
 * holder fills its title, radio button and optional text box from its ComplaintInfoItem. A row
 * click checks that row, then calls back into onChecked, which stores the new checked position in
 * the report data, hides the keyboard if the choice moved, unchecks every other holder and
 * notifies the caller. Text edits flow the other way: a holder's watcher updates its counter and
 * hands position and text to afterTextChanged, which writes the text into the item and notifies
 * the caller.
 */
package com.huawei.feedskit.complaint;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of complaint.
 */
public class ComplaintAdapter {
    private static final String TAG = "ComplaintAdapter";

    /**
     * Fraction of the maximum length at which the character counter appears; with a maximum of 200
     * the counter shows from 180 characters, since 180 / 200 = 0.9.
     */
    private static final double WARNING_RATE = 0.9;

    @NonNull
    private final Activity mContext;

    @NonNull
    private final ComplaintReportInfo mData;

    /**
     * Holds a holder only for views that had a data item, in view order; onChecked walks this list
     * to clear the rows that were not clicked.
     */
    @NonNull
    private final List<ViewHolderItem> holders = new ArrayList<>();

    @NonNull
    private final Action0 actionOnChecked;

    @NonNull
    private final Action0 actionAfterTextChanged;

    @NonNull
    private final Action0 actionOnExceedTextMaxLength;

    public ComplaintAdapter(@NonNull Activity context, @NonNull ComplaintReportInfo data,
            @NonNull Action0 actionOnChecked, @NonNull Action0 actionAfterTextChanged,
            @NonNull Action0 actionOnExceedTextMaxLength, @NonNull List<View> itemViews) {
        mContext = context;
        mData = data;
        this.actionOnChecked = actionOnChecked;
        this.actionAfterTextChanged = actionAfterTextChanged;
        this.actionOnExceedTextMaxLength = actionOnExceedTextMaxLength;

        // With no views the adapter keeps its callbacks but has no holders, so a later onChecked
        // only stores the position and logs.
        if (ListUtil.isEmpty(itemViews)) {
            Logger.e(TAG, "itemViews is Empty");
            return;
        }

        // The view at index i is bound to item i, so the views must be passed in the same order as
        // the report's items.
        for (int i = 0; i < itemViews.size(); i++) {
            initItemView(i, itemViews.get(i));
        }
    }

    /**
     * Wraps an optional action in an OnNoRepeatClickListener; with a null action a click is only
     * logged.
     */
    @NonNull
    private static OnNoRepeatClickListener createNoRepeatClickListener(@Nullable Action1<View> action) {
        return new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.d(TAG, "onNoRepeatClick clicked");
                if (action != null) {
                    action.call(view);
                }
            }
        };
    }

    /**
     * The pair comes from a holder: first is the row position, second the current text. A null
     * position becomes -1, and a position with no item is logged and skips the caller's callback.
     */
    private void afterTextChanged(@NonNull Pair<Integer, String> pair) {
        int pos = SafeUnbox.unbox(pair.first, -1);
        String detailText = pair.second;

        ComplaintInfoItem item = mData.getItem(pos);

        if (item == null) {
            Logger.e(TAG, "afterTextChanged, infoItem == null, pos:" + pos);
            return;
        }

        item.setDetailText(detailText);

        actionAfterTextChanged.call();
    }

    /**
     * Gives up quietly, with a log only, when there is no input method service, it is not active,
     * or the activity has no window.
     */
    private void hideKeyboard(@NonNull Activity context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            Logger.e(TAG, "hideKeyboard, imm == null");
            return;
        }
        if (!imm.isActive()) {
            Logger.i(TAG, "hideKeyboard, imm is not alive");
            return;
        }
        final Window window = context.getWindow();
        if (window == null) {
            Logger.e(TAG, "hideKeyboard, window == null");
            return;
        }
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 2);
    }

    private void initItemView(int pos, @Nullable View itemView) {
        if (itemView == null) {
            Logger.e(TAG, "initItemView, itemView == null");
            return;
        }
        ComplaintInfoItem infoItem = mData.getItem(pos);

        // Views without a matching item are hidden and get no holder, so selection changes never
        // reach them.
        if (infoItem == null) {
            Logger.i(TAG, "initItemView, infoItem == null");
            ViewUtils.setViewVisibility(itemView, View.GONE);
            return;
        }

        // The last-item test uses the item count, not the view count, so with more views than
        // items the last data row still loses its divider.
        final boolean isLastItem = mData.getComplaintItems().size() - 1 == pos;
        ViewHolderItem holder = new ViewHolderItem(
            itemView,
            mContext,
            this::onChecked,
            this::afterTextChanged,
            isLastItem,
            actionOnExceedTextMaxLength
        );
        holders.add(holder);
        // Each row starts checked only if its position equals the checked position already stored
        // in the report data.
        holder.updateData(infoItem, pos, mData.getCheckedPos() == pos);
    }

    private void onChecked(int curCheckedPos) {
        int lastCheckedPos = mData.getCheckedPos();

        // The keyboard is hidden only when the selection moves to another row; clicking the
        // already checked row keeps it open.
        if (lastCheckedPos != curCheckedPos) {
            Logger.i(TAG, "onChecked, checkedPos changed, lastPos:" + lastCheckedPos + ", curCheckedPos:"
                    + curCheckedPos);
            hideKeyboard(mContext);
        }

        // The position is stored before the holders are checked, so it is saved even when there
        // are no holders, though actionOnChecked is then not called.
        mData.setCheckedPos(curCheckedPos);
        if (ListUtil.isEmpty(holders)) {
            Logger.e(TAG, "onChecked, holders is Empty");
            return;
        }

        for (ViewHolderItem holder : holders) {
            if (holder == null) {
                Logger.e(TAG, "onChecked, holder == null");
                continue;
            }
            // The clicked row is skipped because its own click handler has already checked its
            // radio button and shown its text box.
            if (curCheckedPos == holder.getPos()) {
                Logger.i(TAG, "hideKeyboard, checkedPos:" + curCheckedPos);
                continue;
            }
            holder.onOtherItemChecked();
        }
        actionOnChecked.call();
    }

    /**
     * Caches the subviews of one complaint row and its callbacks; every view field may be null and
     * each use checks for that, so a missing view only disables that part of the row.
     */
    private static class ViewHolderItem {
        /**
         * Copied from the item in updateData and reused by onOtherItemChecked, which has no item
         * to read it from.
         */
        private boolean showEditText;

        @Nullable
        private final TextView tvTitle;

        @Nullable
        private final RadioButton rbStatus;

        @Nullable
        private final View wrapperView;

        @Nullable
        private final EditText detailEditText;

        @Nullable
        private final TextView editTextCounter;

        /**
         * Starts at 200 and is replaced by the item's limit in updateData; it is the denominator
         * of the counter's warning rate.
         */
        private int editTextMaxLength = 200;

        @Nullable
        private final View editTextContainer;

        private final int normalColor;

        private final int redColor;

        @NonNull
        private final Context context;

        @NonNull
        private final Action1<Integer> actionOnChecked;

        @NonNull
        private final Action1<Pair<Integer, String>> actionOnTextChanged;

        @NonNull
        private final Action0 actionOnExceedTextMaxLength;

        /**
         * Stays -1 until updateData, so any text change reported before binding carries position
         * -1.
         */
        private int pos = -1;

        public ViewHolderItem(@Nullable View itemView, @NonNull Context context,
                @NonNull Action1<Integer> actionOnChecked,
                @NonNull Action1<Pair<Integer, String>> actionToTextChanged,
                final boolean isLastItem, @NonNull Action0 actionOnExceedTextMaxLength) {
            this.actionOnChecked = actionOnChecked;
            this.actionOnTextChanged = actionToTextChanged;
            this.context = context;
            this.actionOnExceedTextMaxLength = actionOnExceedTextMaxLength;

            // Colors are resolved before the null check so both paths through the constructor set
            // every final field.
            normalColor = ResUtils.getColor(context, R.color.emui_color_tertiary);
            redColor = ResUtils.getColor(context, R.color.hwedittext_color_error);
            if (itemView == null) {
                Logger.e(TAG, "init failed, itemView == null");
                tvTitle = null;
                rbStatus = null;
                wrapperView = null;
                detailEditText = null;
                editTextCounter = null;
                editTextContainer = null;
                return;
            }

            tvTitle = itemView.findViewById(R.id.tv_title);
            rbStatus = itemView.findViewById(R.id.rb_status);
            wrapperView = itemView.findViewById(R.id.complaint_item_check_container);
            detailEditText = itemView.findViewById(R.id.complaint_detail_edittext);

            editTextCounter = itemView.findViewById(R.id.complaint_detail_edittext_counter);
            editTextContainer = itemView.findViewById(R.id.complaint_detail_edittext_container);

            // Only afterTextChanged does work; the other two callbacks are required by the
            // interface.
            TextWatcher watch = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing.
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ViewHolderItem.this.afterTextChanged(s);
                }
            };
            if (detailEditText != null) {
                detailEditText.addTextChangedListener(watch);
                // Turns off horizontal scrolling and lifts the line limit so long text wraps onto
                // as many lines as needed; the editor action listener returns false, leaving the
                // default action handling in place.
                detailEditText.setHorizontallyScrolling(false);
                detailEditText.setMaxLines(Integer.MAX_VALUE);
                detailEditText.setOnEditorActionListener((v, actionId, event) -> false);
                // While the text can scroll, keep the parent from taking the touch events until the finger is up.
                detailEditText.setOnTouchListener((view, motionEvent) -> {
                    // When the text fits without scrolling, the parent keeps its normal touch
                    // handling.
                    if (!canVerticalScroll(detailEditText)) {
                        return false;
                    }
                    if (view == null) {
                        return false;
                    }
                    final ViewParent parent = view.getParent();
                    if (parent == null) {
                        return false;
                    }
                    parent.requestDisallowInterceptTouchEvent(true);
                    // The parent is allowed to intercept again once the finger lifts; returning
                    // false still lets the EditText handle the event itself.
                    if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                });
            }
            // The last row hides its divider and drops the bottom margin of its text container.
            if (isLastItem) {
                ViewUtils.setViewVisibility(itemView.findViewById(R.id.complaint_item_divider), View.GONE);
                setBottomMargin(editTextContainer, 0);
            }
        }

        /**
         * Runs on every change, including setText from updateEditTextContent, so loading stored
         * text also updates the counter and reports back to the adapter.
         */
        private void afterTextChanged(Editable edt) {
            String txt = edt != null ? getNonNullStr(edt.toString()) : "";
            updateEditTextCounter(txt);

            this.actionOnTextChanged.call(new Pair<>(pos, txt));
        }

        /**
         * scrollRange is the layout height minus the visible content height; with a layout of 500,
         * a view of 300 and paddings of 20 and 20, the visible part is 260 and the range 240, so
         * at scrollY 0 this returns true because 0 < 239.
         */
        private boolean canVerticalScroll(@Nullable EditText contentEt) {
            if (contentEt == null) {
                return false;
            }
            int scrollY = contentEt.getScrollY();
            final Layout layout = contentEt.getLayout();
            if (layout == null) {
                return false;
            }
            final int scrollRange = layout.getHeight() - (contentEt.getHeight() - contentEt.getCompoundPaddingTop()
                    - contentEt.getCompoundPaddingBottom());
            if (scrollRange <= 0) {
                return false;
            }
            return scrollY > 0 || scrollY < scrollRange - 1;
        }

        /**
         * Compares string content; a null Editable and a null string count as equal.
         */
        private boolean isEqual(@Nullable Editable curEditable, @Nullable String lastString) {
            final String curString = curEditable != null ? curEditable.toString() : null;
            return StringUtils.equals(curString, lastString);
        }

        /**
         * Passing false as the checked flag hides the text box whatever showEditText is,
         * collapsing the row.
         */
        private void onOtherItemChecked() {
            updateRbStatus(false);
            updateEditTextVisible(showEditText, false);
        }

        /**
         * Only FrameLayout layout params are changed; any other type is logged and left as is.
         */
        private void setBottomMargin(@Nullable View view, int value) {
            Logger.e(TAG, "enter setBottomMargin");
            if (view == null) {
                Logger.e(TAG, "view == null");
                return;
            }

            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                Logger.e(TAG, "lp == null");
                return;
            }
            if (lp instanceof FrameLayout.LayoutParams) {
                Logger.i(TAG, "bottomMargin:" + value);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                params.bottomMargin = value;
                view.setLayoutParams(params);
            } else {
                Logger.e(TAG, "lp is not instance of LinearLayout.LayoutParams ");
            }
        }

        private void updateEditTextContent(@NonNull final ComplaintInfoItem infoItem) {
            if (detailEditText == null) {
                Logger.e(TAG, "updateEditTextContent, detailEditText == null");
                return;
            }
            Logger.d(TAG, "enter updateEditTextContent");
            // Text is set only when it differs, which avoids re-running the watcher and moving the
            // cursor needlessly; when it is set, the cursor goes to the end.
            if (!isEqual(detailEditText.getText(), infoItem.getDetailText())) {
                detailEditText.setText(infoItem.getDetailText());
                com.huawei.hicloud.framework.utils.ViewUtils.setEditTextSelection(detailEditText,
                        infoItem.getDetailText().length());
            }
            String hintText = infoItem.getHintText(context);
            if (!TextUtils.equals(detailEditText.getHint(), hintText)) {
                detailEditText.setHint(hintText);
            }

            // The filter is replaced on every bind with the item's limit, so typed input stops at
            // that length and the counter's length can reach but not pass the maximum through
            // typing.
            detailEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(infoItem.getTextBoxMaxLength()) });
        }

        private void updateEditTextCounter(@NonNull final String txt) {
            if (editTextCounter == null) {
                Logger.e(TAG, "afterTextChanged: editTextCounter == null");
                return;
            }

            int currentLength = txt.length();

            // With a maximum of 200: 150 characters gives 0.75, so the counter is blank; 185 gives
            // 0.925, so "185 of 200" style text shows in the normal color; 200 turns it red.
            double rate = currentLength / (double) editTextMaxLength;
            if (rate < WARNING_RATE) {
                editTextCounter.setText("");
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.feedskit_complaint_edittext_bg);
                return;
            }

            String text = ResUtils.getString(
                context, R.string.feedskit_word_num_prompt, currentLength, editTextMaxLength);
            editTextCounter.setText(text);
            // The exceed callback fires on every text change while the length is at or above the
            // maximum, not just the first time.
            if (currentLength >= editTextMaxLength) {
                editTextCounter.setTextColor(redColor);
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.feedskit_complaint_edittext_bg_red);

                actionOnExceedTextMaxLength.call();
            } else {
                editTextCounter.setTextColor(normalColor);
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.feedskit_complaint_edittext_bg);
            }
        }

        private void updateEditTextVisible(final boolean showEditText, final boolean isChecked) {
            if (editTextContainer == null) {
                Logger.e(TAG, "updateEditTextVisible: editTextContainer == null");
                return;
            }

            // The box shows only when the item allows a detail box and the row is checked.
            final int visibility = showEditText && isChecked ? View.VISIBLE : View.GONE;
            if (editTextContainer.getVisibility() != visibility) {
                editTextContainer.setVisibility(visibility);
            }
        }

        private void updateRbStatus(boolean isChecked) {
            if (rbStatus == null) {
                Logger.e(TAG, "updateRbStatus, rbStatus == null");
                return;
            }

            // Setting the same state again is skipped.
            if (rbStatus.isChecked() == isChecked) {
                return;
            }

            rbStatus.setChecked(isChecked);
        }

        private static String getNonNullStr(@Nullable String str) {
            return str == null ? "" : str;
        }

        public int getPos() {
            return pos;
        }

        /**
         * pos and editTextMaxLength are assigned before updateEditTextContent, because its setText
         * fires the watcher, which reads both.
         */
        void updateData(@NonNull final ComplaintInfoItem infoItem, int curPos, final boolean isChecked) {
            Logger.d(TAG, "enter updateData, pos:" + curPos + ", isChecked:" + isChecked);

            pos = curPos;
            showEditText = infoItem.isShowDetailTextBox();
            editTextMaxLength = infoItem.getTextBoxMaxLength();
            if (tvTitle != null) {
                tvTitle.setText(infoItem.getComplaintTitle(context));
            }
            if (wrapperView != null) {
                // The row checks itself and shows its box first, then reports its position so the
                // adapter can uncheck the others; curPos is captured, so each rebind installs a
                // new listener.
                wrapperView.setOnClickListener(createNoRepeatClickListener(view -> {
                    Logger.i(TAG, "item clicked, pos:" + curPos);

                    updateRbStatus(true);
                    updateEditTextVisible(showEditText, true);

                    actionOnChecked.call(curPos);
                }));
            }

            if (detailEditText != null) {
                // Clicking the text box only moves focus to it; it does not change the selection.
                detailEditText.setOnClickListener(createNoRepeatClickListener(view -> {
                    Logger.i(TAG, "edittext clicked, pos:" + curPos);

                    if (detailEditText != null) {
                        detailEditText.requestFocus();
                    }

                }));
            }

            // Content is updated last, after the radio state and box visibility, so any watcher
            // callback it triggers sees the row already in its bound state.
            updateRbStatus(isChecked);
            updateEditTextVisible(showEditText, isChecked);
            updateEditTextContent(infoItem);
        }
    }
}
