/*
 * Binds a list of already-inflated report option views to the items of a ComplaintInfo4Report and
 * keeps them as a single-choice list with an optional detail text box per option. The constructor
 * pairs view i with item i and builds one ViewHolderItem for each pair. A click on an option's row
 * checks its radio button and shows its box, then calls onChecked here, which stores the new
 * selected position, unchecks and collapses every other holder and calls the checked callback.
 * Typed text goes from the holder's watcher, through the counter and length trimming, to
 * afterTextChanged here, which writes it into the model item before calling the text callback.
 */
package com.huawei.feedskit.comments.complaint;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.common.base.utils.TextUtil;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报adapter
 */
public class ComplaintAdapter {
    private static final String TAG = "ComplaintAdapter";

    /**
     * The counter appears once length divided by the maximum reaches this rate; with a maximum of
     * 200 it stays empty up to 179 characters and shows from 180 (180 / 200 = 0.9, which is not
     * below 0.9).
     */
    private static final double WARNING_RATE = 0.9;

    @NonNull
    private final Activity mContext;

    @NonNull
    private final ComplaintInfo4Report mInfos;

    @NonNull
    private final List<ViewHolderItem> mHolders = new ArrayList<>();


    @NonNull
    private final Action0 mActionOnChecked;

    @NonNull
    private final Action0 mActionAfterTextChanged;

    @NonNull
    private final Action0 actionOnExceedTextMaxLength;

    public ComplaintAdapter(@NonNull Activity context, @NonNull ComplaintInfo4Report infos,
            @NonNull Action0 actionOnChecked, @NonNull Action0 actionAfterTextChanged,
            @NonNull Action0 actionOnExceedTextMaxLength, @NonNull List<View> itemViews) {
        mContext = context;
        mInfos = infos;

        mActionOnChecked = actionOnChecked;
        mActionAfterTextChanged = actionAfterTextChanged;
        this.actionOnExceedTextMaxLength = actionOnExceedTextMaxLength;

        // With no views the callbacks are still stored but no holders exist, so onChecked returns
        // before calling mActionOnChecked.
        if (ListUtil.isEmpty(itemViews)) {
            Logger.e(TAG, "itemViews is Empty");
            return;
        }

        // The view's index in the list is used as its model position, so itemViews must be in the
        // same order as the report's items.
        for (int i = 0; i < itemViews.size(); i++) {
            initItemView(i, itemViews.get(i));
        }
    }

    /**
     * Receives (position, text) from a holder's watcher; a null position becomes -1, and when no
     * model item matches, the text is dropped and the callback is not called.
     */
    private void afterTextChanged(@NonNull Pair<Integer, String> pair) {
        int pos = SafeUnbox.unbox(pair.first, -1);
        String detailText = pair.second;

        ComplaintItem infoItem = mInfos.getItem(pos);
        if (infoItem == null) {
            Logger.e(TAG, "afterTextChanged, infoItem == null, pos:" + pos);
            return;
        }

        infoItem.setDetailText(detailText);
        mActionAfterTextChanged.call();
    }

    /**
     * Only the click body is supplied here; the filtering of repeated clicks comes from
     * OnNoRepeatClickListener. A null action turns a click into a log line only.
     */
    @NonNull
    private static OnNoRepeatClickListener createNoRepeatClickListener(@Nullable Action1<View> action) {
        return new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.d(TAG, "enter onNoRepeatClick clicked");

                if (action != null) {
                    action.call(view);
                }
            }
        };
    }

    /**
     * A null view is skipped; a view whose position has no model item is hidden.
     */
    private void initItemView(int pos, @Nullable View itemView) {
        if (itemView == null) {
            Logger.e(TAG, "initItemView, itemView == null");
            return;
        }

        ComplaintItem infoItem = mInfos.getItem(pos);
        if (infoItem == null) {
            Logger.i(TAG, "initItemView, infoItem == null");
            ViewUtils.setViewVisibility(itemView, View.GONE);
            return;
        }

        // "Last" is measured against the model's item count, so with 3 items the view at index 2
        // gets the last-item layout even if more views follow.
        boolean isLastItem = (mInfos.getComplaintItems().size() - 1 == pos);
        ViewHolderItem viewHolderItem = new ViewHolderItem(itemView, mContext, this::onChecked,
                this::afterTextChanged, isLastItem, actionOnExceedTextMaxLength);
        mHolders.add(viewHolderItem);

        // The initial radio state comes from the model's stored selection, so a selection made
        // earlier is restored when the adapter is rebuilt.
        boolean isChecked = (mInfos.getSelectedPos() == pos);
        viewHolderItem.updateData(infoItem, pos, isChecked);
    }

    /**
     * Runs after the clicked holder has already checked itself and shown its box, so that holder
     * is skipped below and only the others are reset. The keyboard is hidden only when the
     * selection moves to another option, not when the same option is clicked again.
     */
    private void onChecked(int checkedPos) {
        int lastPos = mInfos.getSelectedPos();

        // 选中了不同的选项，收起键盘
        if (lastPos != checkedPos) {
            Logger.i(TAG, "onChecked, checkedPos changed, lastPos:" + lastPos + ", curCheckedPos:" + checkedPos);
            UiUtils.hideKeyboard(mContext);
        }

        mInfos.setSelectedPos(checkedPos);

        if (ListUtil.isEmpty(mHolders)) {
            Logger.e(TAG, "onChecked, mHolders is Empty");
            return;
        }

        for (ViewHolderItem holder : mHolders) {
            if (holder == null) {
                Logger.e(TAG, "onChecked, holder == null");
                continue;
            }

            if (checkedPos == holder.getPos()) {
                Logger.i(TAG, "hideKeyboard, checkedPos:" + checkedPos);
                continue;
            }
            holder.onOtherItemChecked();
        }

        // Called last, after the model holds the new position and the other holders are collapsed,
        // so the listener sees the final state.
        mActionOnChecked.call();
    }

    /**
     * 单个举报选项的视图持有者
     */
    private static class ViewHolderItem {
        // context
        @NonNull
        private final Context context;

        // controller
        @Nullable
        private final TextView tvTitle;
        @Nullable
        private final RadioButton rbStatus;
        @Nullable
        private final View wrapperView;
        @Nullable
        private final EditText extDetailEditText;
        @Nullable
        private final TextView editTextNumCounter;
        @Nullable
        private final View editTextContainer;

        // data
        private boolean showEditText;
        /**
         * Replaced by the item's limit in updateData; the counter and trimming in
         * updateEditTextCounter use this value.
         */
        private int editTextMaxLength = 200;
        /**
         * Stays -1 until updateData runs; it is the position reported in both the checked and the
         * text callbacks.
         */
        private int pos = -1;

        // color
        private final int redColor;
        /**
         * Both colours are resolved once per holder in the constructor and reused by every counter
         * update.
         */
        private final int normalColor;

        // action
        @NonNull
        private final Action1<Integer> actionOnChecked;
        @NonNull
        private final Action1<Pair<Integer, String>> actionOnTextChanged;
        @NonNull
        private final Action0 actionOnExceedTextMaxLength;

        public ViewHolderItem(@Nullable View itemView, @NonNull Context context, @NonNull Action1<Integer> actionOnChecked,
                @NonNull Action1<Pair<Integer, String>> actionOnTextChanged, boolean isLastItem,
                @NonNull Action0 actionOnExceedTextMaxLength) {
            this.actionOnChecked = actionOnChecked;
            this.actionOnTextChanged = actionOnTextChanged;
            this.context = context;
            this.actionOnExceedTextMaxLength = actionOnExceedTextMaxLength;

            redColor = ResUtils.getColor(context, R.color.hwedittext_color_error);
            normalColor = ResUtils.getColor(context, R.color.emui_color_tertiary);

            // With no view every widget field is null; each update method checks its widget and
            // logs instead of failing.
            if (itemView == null) {
                Logger.e(TAG, "init failed, itemView == null");
                tvTitle = null;
                rbStatus = null;
                wrapperView = null;
                extDetailEditText = null;
                editTextNumCounter = null;
                editTextContainer = null;
                return;
            }

            tvTitle = itemView.findViewById(R.id.tv_title);
            rbStatus = itemView.findViewById(R.id.rb_status);
            wrapperView = itemView.findViewById(R.id.complaint_item_check_container);

            extDetailEditText = itemView.findViewById(R.id.complaint_detail_edittext);

            editTextNumCounter = itemView.findViewById(R.id.complaint_detail_edittext_counter);

            editTextContainer = itemView.findViewById(R.id.complaint_detail_edittext_container);

            // 监听输入框变化
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Qualified so that the call reaches the holder's method and not this
                    // watcher's own afterTextChanged.
                    ViewHolderItem.this.afterTextChanged(s);
                }
            };

            if (extDetailEditText != null) {
                extDetailEditText.addTextChangedListener(textWatcher);

                // 输入框滚动的问题
                extDetailEditText.setHorizontallyScrolling(false);
                // With horizontal scrolling off, the text wraps onto an unlimited number of lines,
                // so long input grows downward and relies on the touch handling below for vertical
                // scrolling.
                extDetailEditText.setMaxLines(Integer.MAX_VALUE);

                // Returning false leaves every editor action to the default handling.
                extDetailEditText.setOnEditorActionListener((editTextView, actionId, event) -> {
                    // 不消费编辑器动作
                    return false;
                });

                // When the box's content can scroll, the parent is told not to intercept the
                // gesture, so a drag scrolls the text instead of the enclosing list. Returning
                // false in every case lets the EditText still handle the touch itself.
                extDetailEditText.setOnTouchListener((touchView, event) -> {
                    if (!canVerticalScroll(extDetailEditText)) {
                        return false;
                    }

                    if (touchView == null) {
                        return false;
                    }

                    ViewParent viewParent = touchView.getParent();
                    if (viewParent == null) {
                        Logger.w(TAG, "ViewParent is null.");
                        return false;
                    }

                    // 阻止父布局拦截触摸事件
                    viewParent.requestDisallowInterceptTouchEvent(true);
                    // The parent may intercept again once the finger lifts.
                    if (event != null) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 释放事件分发
                            viewParent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                });
            }

            // The last option shows no divider below it and no bottom margin under its text box.
            if (isLastItem) {
                View dividerView = itemView.findViewById(R.id.complaint_item_divider);
                ViewUtils.setViewVisibility(dividerView, View.GONE);

                // 最后一个的情况下，没有底边距离
                setBottomMargin(editTextContainer, 0);
            }
        }

        /**
         * A null Editable is treated as empty text. The counter update runs before the model is
         * told, and it may trim the text.
         */
        private void afterTextChanged(Editable sEditable) {
            String sText = (sEditable != null ? getNonNullStr(sEditable.toString()) : "");

            updateEditTextCounter(sText);
            actionOnTextChanged.call(new Pair<>(pos, sText));
        }

        /**
         * The scrollable range is the layout's content height minus the visible text area.
         * Example: content 500, view 300, compound padding 20 top and 20 bottom gives 500 - 260 =
         * 240. Any scroll offset above 0, or an offset at 0 when the range exceeds 1, returns
         * true.
         */
        private boolean canVerticalScroll(@Nullable EditText editText) {
            if (editText == null) {
                return false;
            }

            int scrollYDistance = editText.getScrollY();
            Layout layout = editText.getLayout();
            if (layout == null) {
                return false;
            }

            int height = layout.getHeight();
            int scrollHeight = height - (editText.getHeight() - editText.getCompoundPaddingTop()
                    - editText.getCompoundPaddingBottom());
            if (scrollHeight <= 0) {
                return false;
            }

            return scrollYDistance > 0
                    || (scrollYDistance < (scrollHeight - 1));
        }

        /**
         * The Editable is compared through its string form; a null Editable is passed on as null.
         */
        private boolean isEqual(@Nullable Editable sEditable, @Nullable String sText) {
            return StringUtils.equals(sEditable != null ? sEditable.toString() : null, sText);
        }

        /**
         * The box is hidden regardless of showEditText, because a box shows only for the checked
         * item.
         */
        private void onOtherItemChecked() {
            updateRbStatus(false);
            updateEditTextVisible(showEditText, false);
        }

        /**
         * Only FrameLayout.LayoutParams are changed; with any other parent type the margin is left
         * as it is.
         */
        private void setBottomMargin(@Nullable View v, int bottomMargin) {
            Logger.e(TAG, "enter setBottomMargin");
            if (v == null) {
                Logger.e(TAG, "view is null");
                return;
            }

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams == null) {
                Logger.e(TAG, "lp is null");
                return;
            }

            if (layoutParams instanceof FrameLayout.LayoutParams) {
                Logger.i(TAG, "bottomMargin:" + bottomMargin);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
                lp.bottomMargin = bottomMargin;
                v.setLayoutParams(lp);
            } else {
                Logger.e(TAG, "lp is not instance of LayoutParams ");
            }
        }

        /**
         * Text is replaced only when it differs, because setText fires the watcher again and moves
         * the cursor, which would disturb a user who is typing.
         */
        private void updateEditTextContent(@NonNull ComplaintItem infoItem) {
            if (extDetailEditText == null) {
                Logger.e(TAG, "updateEditTextContent, extDetailEditText == null");
                return;
            }

            Logger.d(TAG, "enter updateEditTextContent");

            if (!isEqual(extDetailEditText.getText(), infoItem.getDetailText())) {
                extDetailEditText.setText(infoItem.getDetailText());
                // 设置光标位置
                ViewUtils.setEditTextSelection(extDetailEditText, infoItem.getDetailText().length());
            }
            String hintText = infoItem.getHintText(context);
            if (!TextUtils.equals(extDetailEditText.getHint(), hintText)) {
                extDetailEditText.setHint(hintText);
            }
            // The filter admits one character beyond the item's limit on purpose: with a limit of
            // 200 the box can hold 201, which updateEditTextCounter detects as overflow, reports
            // and trims back.
            int maxTextLength = infoItem.getEditTextMaxLength() + 1;
            extDetailEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxTextLength)});
        }

        /**
         * 根据输入内容更新计数
         *
         */
        private void updateEditTextCounter(@NonNull String sText) {
            if (editTextNumCounter == null) {
                Logger.e(TAG, "afterTextChanged: editTextNumCounter == null");
                return;
            }

            // Example: 150 of 200 gives a ratio of 0.75, so the counter is cleared and the normal
            // background is kept.
            int textLength = sText.length();
            double currRation = (double) textLength / editTextMaxLength;

            if (currRation < WARNING_RATE) {
                editTextNumCounter.setText("");
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.comments_complaint_edittext_bg);
                return;
            }

            // From the warning rate upward the counter shows the current length together with the
            // maximum.
            String currentWords = ResUtils.getString(context, R.string.feedskit_word_num_prompt, textLength,
                    editTextMaxLength);
            editTextNumCounter.setText(currentWords);

            // 超过最大长度的情况
            if (textLength > editTextMaxLength) {
                // Reached only through the one extra character the filter admits; the overflow
                // callback fires on each such attempt.
                actionOnExceedTextMaxLength.call();

                // 红色
                editTextNumCounter.setTextColor(redColor);
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.comments_complaint_edittext_bg_red);

                // Below API 24 the cut is made exactly at the maximum.
                int subIndex = editTextMaxLength;

                // 对表情处理, 剔除因input filter限制而截取到的表情字符
                if (Build.VERSION.SDK_INT >= 24) {
                    // The cut point steps back by the offset TextUtil reports for a backspace at
                    // max + 1, so a character made of several code units is removed whole. With a
                    // maximum of 200 and an offset of 3, subIndex = 201 - 3 = 198.
                    subIndex = editTextMaxLength + 1
                            - TextUtil.getOffsetForBackspaceKey(sText, editTextMaxLength + 1);
                }

                // Min(editTextMaxLength, subIndex)作为需要剪切的字符的结束点
                int min = Math.min(editTextMaxLength, subIndex);
                // Writing the shortened text fires the watcher again, so this method re-enters
                // with the shorter string and the model receives it. At exactly the maximum
                // neither branch runs, so the red colour set here remains after trimming to the
                // maximum.
                setText(extDetailEditText, sText.substring(0, min));
            } else if (textLength < editTextMaxLength) {
                // 黑色
                editTextNumCounter.setTextColor(normalColor);
                ViewUtils.setBackgroundResource(editTextContainer, R.drawable.comments_complaint_edittext_bg);
            }
        }

        /**
         * Visibility is set only when it changes.
         */
        private void updateEditTextVisible(boolean showEditText, boolean isChecked) {
            if (editTextContainer == null) {
                Logger.e(TAG, "updateEditTextVisible: editTextContainer == null");
                return;
            }

            // 当且仅当showET和选中的时候才显示
            int theVisibility = (showEditText && isChecked) ? View.VISIBLE : View.GONE;
            if (editTextContainer.getVisibility() != theVisibility) {
                editTextContainer.setVisibility(theVisibility);
            }
        }

        /**
         * Skips setChecked when the radio button is already in the requested state.
         */
        private void updateRbStatus(boolean isChecked) {
            if (rbStatus == null) {
                Logger.e(TAG, "updateRbStatus, rbStatus == null");
                return;
            }

            if (rbStatus.isChecked() == isChecked) {
                return;
            }
            rbStatus.setChecked(isChecked);
        }

        public int getPos() {
            return pos;
        }

        /**
         * A null string clears the box; the cursor is placed at the end of the new text.
         */
        public void setText(@Nullable EditText editText, @Nullable CharSequence str) {
            if (editText == null) {
                return;
            }
            if (str == null) {
                str = "";
            }
            editText.setText(str);
            ViewUtils.setEditTextSelection(editText, str.length());
        }

        /**
         * Position, flag and limit are stored before the content is written, because
         * updateEditTextContent may call setText, which fires the watcher, and the watcher reads
         * pos and editTextMaxLength.
         */
        void updateData(@NonNull ComplaintItem infoItem, int pos, boolean isChecked) {
            Logger.d(TAG, "enter updateData, pos:" + pos + ", isChecked:" + isChecked);
            this.pos = pos;
            showEditText = infoItem.isShowDetailTextBox();
            editTextMaxLength = infoItem.getEditTextMaxLength();

            // 文字
            if (tvTitle != null) {
                tvTitle.setText(infoItem.getComplaintTitle(context));
            }

            // 点击监听
            if (wrapperView != null) {
                // The holder checks itself and shows its box first, then reports its position to
                // the adapter, which resets the other holders.
                wrapperView.setOnClickListener(createNoRepeatClickListener(view -> {
                    Logger.i(TAG, "item clicked, pos:" + pos);
                    updateRbStatus(true);

                    updateEditTextVisible(showEditText, true);
                    actionOnChecked.call(pos);
                }));
            }

            if (extDetailEditText != null) {
                // A click on the box only takes focus and does not go through onChecked, so the
                // keyboard stays open.
                extDetailEditText.setOnClickListener(createNoRepeatClickListener(view -> {
                    Logger.i(TAG, "edittext clicked, pos:" + pos);

                    // 点击edittext不收起键盘
                    if (extDetailEditText != null) {
                        extDetailEditText.requestFocus();
                    }
                }));
            }

            // 单选情况
            updateRbStatus(isChecked);

            // 设置输入框可见性
            updateEditTextVisible(showEditText, isChecked);

            // 设置输入框内容
            updateEditTextContent(infoItem);
        }

        /**
         * Maps null to an empty string so that the counter and the callback never receive null.
         */
        private static String getNonNullStr(@Nullable String s) {
            return s == null ? "" : s;
        }
    }
}
