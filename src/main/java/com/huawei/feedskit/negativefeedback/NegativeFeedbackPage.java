/*
 * One page of a negative-feedback menu for a feed record: it inflates a pad or phone layout,
 * collects NegativeFeedbackItem rows and later places their views in the item container. The
 * Builder carries the activity, record, page flags and callbacks; the constructor copies them,
 * inflates the page hidden and, on the first page, adds the default rows and hides the back icon.
 * Rows are appended in order through addItem, and the static bindItemsToView must run after all
 * rows are added, because it appends the complaint row on a video-channel first page and then
 * attaches the views. checkOptionType classifies server options recursively, so only options with
 * clickType 1 and text, or with such a descendant, become rows.
 */
package com.huawei.feedskit.negativefeedback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class NegativeFeedbackPage {
    private static final String TAG = "NegativeFeedbackPage";
    /**
     * Results of checkOptionType: invalid options are skipped, content options become leaf rows,
     * parent options get a child page.
     */
    protected static final int OPTION_TYPE_INVALID = (-1);
    protected static final int OPTION_TYPE_CONTENT_ITEM = 1;
    protected static final int OPTION_TYPE_PARENT_ITEM = 2;
    private static final String EMPTY_DESCRIPTION = "";

    @NonNull
    protected final Activity context;
    @Nullable
    protected final NegativeFeedbackPage parentPage;
    @Nullable
    protected final View dialogView;
    @Nullable
    protected final View backIcon;
    @NonNull
    protected final View pageView;
    @NonNull
    protected final InfoFlowRecord infoFlowRecord;
    /**
     * Only the first page gets default rows, a hidden back icon and, on a video channel, the
     * favorite and complaint rows.
     */
    final boolean isFirstPage;
    final boolean isVideoChannel;
    final boolean favoriteStatus;
    @Nullable
    final Action1<NegativeFeedbackItem> itemDislikeAction;
    /**
     * Not final so the pad subclass can replace it after construction.
     */
    @Nullable
    Action0 dissmisAction;
    @Nullable
    final Action0 complaintAction;
    @Nullable
    final Action0 favoriteAction;

    /**
     * Rows in display order; getItems returns this list itself, not a copy.
     */
    @NonNull
    private final List<NegativeFeedbackItem> items = new ArrayList<>();

    /**
     * Collects page settings with chained setters; booleans left unset are false and references
     * left unset are null.
     */
    static class Builder {
        @NonNull
        final Activity activity;
        @NonNull
        final InfoFlowRecord infoFlowRecord;
        boolean isFirstPage;
        boolean isVideoChannel;
        boolean favoriteStatus;
        @Nullable
        NegativeFeedbackPage parentPage;
        @Nullable
        View dialogView;
        @Nullable
        Action0 dissmisAction;
        @Nullable
        Action1<NegativeFeedbackItem> itemDislikeAction;
        @Nullable
        Action0 complaintAction;
        @Nullable
        Action0 favoriteAction;

        public Builder(@NonNull Activity activity, @NonNull InfoFlowRecord infoFlowRecord) {
            this.activity = activity;
            this.infoFlowRecord = infoFlowRecord;
        }

        @NonNull
        public Activity getActivity() {
            return activity;
        }

        @Nullable
        public Action0 getComplaintAction() {
            return complaintAction;
        }

        @Nullable
        public View getDialogView() {
            return dialogView;
        }

        @Nullable
        public Action0 getDissmisAction() {
            return dissmisAction;
        }

        @Nullable
        public Action0 getFavoriteAction() {
            return favoriteAction;
        }

        @NonNull
        public InfoFlowRecord getInfoFlowRecord() {
            return infoFlowRecord;
        }

        @Nullable
        public Action1<NegativeFeedbackItem> getItemDislikeAction() {
            return itemDislikeAction;
        }

        @Nullable
        public NegativeFeedbackPage getParentPage() {
            return parentPage;
        }

        public boolean isFavoriteStatus() {
            return favoriteStatus;
        }

        public boolean isFirstPage() {
            return isFirstPage;
        }

        public boolean isVideoChannel() {
            return isVideoChannel;
        }

        public Builder setComplaintAction(@Nullable Action0 complaintAction) {
            this.complaintAction = complaintAction;
            return this;
        }

        public Builder setDialogView(@Nullable View dialogView) {
            this.dialogView = dialogView;
            return this;
        }

        public Builder setDissmisAction(@Nullable Action0 dissmisAction) {
            this.dissmisAction = dissmisAction;
            return this;
        }

        public Builder setFavoriteAction(@Nullable Action0 favoriteAction) {
            this.favoriteAction = favoriteAction;
            return this;
        }

        public Builder setFavoriteStatus(boolean favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
            return this;
        }

        public Builder setFirstPage(boolean firstPage) {
            isFirstPage = firstPage;
            return this;
        }

        public Builder setItemDislikeAction(@Nullable Action1<NegativeFeedbackItem> itemDislikeAction) {
            this.itemDislikeAction = itemDislikeAction;
            return this;
        }

        public Builder setParentPage(@Nullable NegativeFeedbackPage parentPage) {
            this.parentPage = parentPage;
            return this;
        }

        public Builder setVideoChannel(boolean videoChannel) {
            isVideoChannel = videoChannel;
            return this;
        }
    }

    protected NegativeFeedbackPage(@NonNull Builder builder) {
        parentPage = builder.getParentPage();
        context = builder.getActivity();
        dialogView = builder.getDialogView();
        infoFlowRecord = builder.getInfoFlowRecord();
        isFirstPage = builder.isFirstPage();
        isVideoChannel = builder.isVideoChannel();
        favoriteStatus = builder.isFavoriteStatus();
        itemDislikeAction = builder.getItemDislikeAction();
        dissmisAction = builder.getDissmisAction();
        complaintAction = builder.getComplaintAction();
        favoriteAction = builder.getFavoriteAction();
        // Must follow the assignment of context, because genPageViewLayout reads it to choose and
        // inflate the layout.
        pageView = genPageViewLayout();
        // Every page starts hidden; navigation or the caller makes it visible.
        ViewUtils.setViewVisibility(pageView, View.GONE);

        // 返回按钮
        backIcon = pageView.findViewById(R.id.negative_feedback_content_icon_back);
        // Reports the back icon to accessibility services as a button.
        AccessibilityBindingAdapters.setAccessibilityClassName(backIcon, Button.class.getName());

        if (isFirstPage) {
            addDefaultItem();
            hideBackIcon();
        }
    }

    private void addComplaintItem() {
        NegativeFeedbackItem item = genComplaintItem();
        addItem(item);
    }

    //=======添加默认项========
    private void addDefaultItem() {
        // On a video channel the favorite row comes first, before any option rows.
        if (isVideoChannelFirstPage()) {
            addFavoriteItem();
        }

        List<NegativeOption> options = getNegativeOptions();
        // With no menu options, the page gets a single "no interest" row.
        if (options == null || ListUtil.isEmpty(options)) {
            addItem(genNoInterestItem());
            return;
        }

        // If any option is valid, no fallback row is added, since valid options become rows
        // elsewhere; e.g. options with clickType 0 and clickType 1 plus text return here, while
        // options that are all invalid fall through to the fallback row.
        for (NegativeOption option : options) {
            int optionType = checkOptionType(option);
            if (optionType != OPTION_TYPE_INVALID) {
                return;
            }
        }

        addItem(genNoInterestItem());
    }

    private void addFavoriteItem() {
        NegativeFeedbackItem item = genFavoriteItem();
        addItem(item);
    }

    private void bindItemsToView() {
        ViewGroup container = pageView.findViewById(R.id.negative_feedback_content_item_wrap);
        // Clearing first keeps a repeated bind from duplicating rows.
        container.removeAllViews();

        if (ListUtil.isEmpty(items)) {
            return;
        }

        View lastItemView = null;
        // Null items and items without a view are skipped, so the last attached view may not
        // belong to the last item.
        for (NegativeFeedbackItem item : items) {
            if (item == null) {
                continue;
            }

            View itemView = item.getItemView();
            if (itemView == null) {
                continue;
            }
            container.addView(itemView);
            lastItemView = itemView;
        }

        if (lastItemView == null) {
            return;
        }

        //隐藏最后一项下方分割线
        View dividerView = lastItemView.findViewById(R.id.negative_feedback_content_item_divider);
        ViewUtils.setViewVisibility(dividerView, View.GONE);
    }

    /**
     * Sub-options take precedence over text: an option with text and one valid sub-option is a
     * parent, while one with text and only invalid sub-options is invalid, not content. An option
     * with clickType 1, text "A" and no sub-options is content.
     */
    public static int checkOptionType(@Nullable NegativeOption option) {
        if (option == null) {
            return OPTION_TYPE_INVALID;
        }

        int clickType = SafeUnbox.unbox(option.getClickType());
        if (clickType != 1) {
            return OPTION_TYPE_INVALID;
        }

        String text = option.getText();
        List<NegativeOption> subOptions = option.getSubOptions();
        if (!ListUtil.isEmpty(subOptions)) {
            return checkParentOptionType(subOptions);
        } else if (!StringUtils.isEmpty(text)) {
            return OPTION_TYPE_CONTENT_ITEM;
        } else {
            return OPTION_TYPE_INVALID;
        }
    }

    private static int checkParentOptionType(@Nullable List<NegativeOption> subOptions) {
        if (subOptions == null || ListUtil.isEmpty(subOptions)) {
            return OPTION_TYPE_INVALID;
        }

        // Returns parent as soon as one sub-option is valid; recursion through checkOptionType
        // covers nesting of any depth.
        for (NegativeOption subOption : subOptions) {
            int optionType = checkOptionType(subOption);

            if (optionType != OPTION_TYPE_INVALID) {
                return OPTION_TYPE_PARENT_ITEM;
            }
        }

        return OPTION_TYPE_INVALID;
    }

    @NonNull
    private NegativeFeedbackItem genComplaintItem() {
        String text = context.getString(R.string.feedskit_tool_cbg_report_it);
        // Runs the complaint callback before closing the popup; null callbacks are passed through
        // ActionUtils.call.
        Action1<NegativeFeedbackItem> action = item -> {
            ActionUtils.call(complaintAction);
            ActionUtils.call(dissmisAction);
        };
        int iconResId = NewsFeedDeviceUtils.isNewsFeedPadFacade(context) ?
                R.drawable.feedskit_negative_feedback_ic_list_report_pad : R.drawable.feedskit_negative_feedback_ic_list_report;

        return new NegativeFeedbackItem(context, text, action, iconResId);
    }

    @NonNull
    private NegativeFeedbackItem genFavoriteItem() {
        Logger.i(TAG, "genFavoriteItem, favoriteStatus:" + favoriteStatus);
        boolean isPadFacade = NewsFeedDeviceUtils.isNewsFeedPadFacade(context);
        int iconResId = isPadFacade ?
                R.drawable.feedskit_negative_feedback_ic_list_collect_pad : R.drawable.feedskit_negative_feedback_ic_list_collect;
        String text = context.getString(R.string.feedskit_negative_feedback_dialog_favorites);

        // An item already in favorites switches to the selected icon and the remove-from-favorites
        // text.
        if (favoriteStatus) {
            iconResId = isPadFacade ?
                    R.drawable.feedskit_negative_feedback_ic_list_collect_selected_pad : R.drawable.feedskit_negative_feedback_ic_list_collect_selected;
            text = context.getString(R.string.feedskit_negative_feedback_dialog_remove_favorites);
        }
        // Here the popup is closed before the favorite callback runs, the reverse of the complaint
        // row.
        Action1<NegativeFeedbackItem> action = item -> {
            ActionUtils.call(dissmisAction);
            ActionUtils.call(favoriteAction);
        };
        return new NegativeFeedbackItem(context, text, action, iconResId);
    }

    @NonNull
    private NegativeFeedbackItem genNoInterestItem() {
        String title = context.getString(R.string.feedskit_ad_negative_feedback_dialog_no_interest_title);

        // Closes the popup, then reports the clicked item to the dislike callback.
        Action1<NegativeFeedbackItem> action = item -> {
            ActionUtils.call(dissmisAction);
            ActionUtils.call(itemDislikeAction, item);
        };
        return new NegativeFeedbackItem(context, title, EMPTY_DESCRIPTION, EMPTY_DESCRIPTION, 0, true, action);
    }

    @NonNull
    private View genPageViewLayout() {
        // Inflated without a parent, so the root's layout params only take effect once the view is
        // attached to a container.
        return NewsFeedDeviceUtils.isNewsFeedPadFacade(context) ? LayoutInflater.from(context).inflate(R.layout.feedskit_negative_feedback_sub_content_pad, null) : LayoutInflater.from(context).inflate(R.layout.feedskit_negative_feedback_content, null);
    }

    /**
     * Returns null when the record yields no decoded menu; the returned option list may itself be
     * null or empty.
     */
    @Nullable
    public static List<NegativeOption> getNegativeOptions(@NonNull InfoFlowRecord infoFlowRecord) {
        NegativeMenu negativeMenu = infoFlowRecord.decodeNegativeMenu();
        if (negativeMenu == null) {
            return null;
        }

        return negativeMenu.getOptions();
    }

    private void hideBackIcon() {
        ViewUtils.setViewVisibility(backIcon, View.GONE);
    }

    private boolean isVideoChannelFirstPage() {
        return isFirstPage && isVideoChannel;
    }

    /**
     * Null items are dropped, so addItem never puts a null into items.
     */
    protected void addItem(@Nullable NegativeFeedbackItem item) {
        if (item == null) {
            return;
        }

        items.add(item);
    }

    @NonNull
    public List<NegativeFeedbackItem> getItems() {
        return items;
    }

    @NonNull
    public View getPageView() {
        return pageView;
    }

    /**
     * A null view is a no-op; a null action removes any existing click listener.
     */
    protected void setOnNoRepeatClickListener(@Nullable View view, @Nullable Action1<View> clickAction) {
        if (view == null) {
            Logger.i(TAG, "setOnNoRepeatClickListener view is null");
            return;
        }

        if (clickAction == null) {
            Logger.i(TAG, "setOnNoRepeatClickListener clickAction is null");
            view.setOnClickListener(null);
            return;
        }

        view.setOnClickListener(new FeedbackOnNoRepeatClickListener(clickAction));
    }

    @Nullable
    public List<NegativeOption> getNegativeOptions() {
        return NegativeFeedbackPage.getNegativeOptions(infoFlowRecord);
    }

    /**
     * Must be called once per page after all rows are added; a second call on a video-channel
     * first page would append another complaint row.
     */
    public static void bindItemsToView(@Nullable NegativeFeedbackPage page) {
        if (page == null) {
            return;
        }

        if (page.isVideoChannelFirstPage()) {
            page.addComplaintItem();
        }

        page.bindItemsToView();
    }

    /**
     * Forwards clicks accepted by OnNoRepeatClickListener to the stored action.
     */
    private static class FeedbackOnNoRepeatClickListener extends OnNoRepeatClickListener {
        private final Action1<View> clickAction;

        public FeedbackOnNoRepeatClickListener(Action1<View> clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public void onNoRepeatClick(View view) {
            Logger.i(TAG, "setOnNoRepeatClickListener call clickAction");
            clickAction.call(view);
        }
    }
}
