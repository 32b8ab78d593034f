/*
 * Pad variant of the page that turns an option list into a tree of pages. genPage builds one page
 * per level, classifies each option, makes leaf rows for content options and, for parent options,
 * recursively builds a hidden child page held by its row. Tapping a parent row hands the child to
 * the change callback; the back icon shows the parent, hides this page and hands the parent to the
 * callback. Presenting a page is left to that callback; child pages receive the parent's callbacks
 * through the child builder.
 */
package com.huawei.feedskit.negativefeedback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class NegativeFeedbackPage4Pad extends NegativeFeedbackPage {
    private static final String TAG = "NegativeFeedbackPage4Pad";
    @Nullable
    private Action1<NegativeFeedbackPage4Pad> mChangeAction4Pad;

    /**
     * The back-icon listener is set on every page, though the first page's icon was hidden by the
     * superclass constructor.
     */
    private NegativeFeedbackPage4Pad(@NonNull Builder builder, @Nullable Action1<NegativeFeedbackPage4Pad> changeAction) {
        super(builder);
        this.mChangeAction4Pad = changeAction;

        Action1<View> clickAction = getBackToParentAction();
        setOnNoRepeatClickListener(backIcon, clickAction);
    }

    //=======页面push出子菜单========
    private void animJumpToChild(@Nullable NegativeFeedbackPage childPage) {
        // Without a child page or a change callback, tapping a parent row does nothing.
        if (childPage == null || mChangeAction4Pad == null) {
            return;
        }

        if(!(childPage instanceof NegativeFeedbackPage4Pad)) {
            Logger.e(TAG, "animJumpToChild, childPage is not instanceof NegativeFeedbackPage4Pad");
            return;
        }
        NegativeFeedbackPage4Pad subPage = (NegativeFeedbackPage4Pad) childPage;
        mChangeAction4Pad.call(subPage);

        final View itemBackIconView = subPage.backIcon;
        if (itemBackIconView == null) {
            return;
        }
        // The content description depends on whether the child's back icon is visible at the time
        // of the jump.
        boolean isShow = (itemBackIconView.getVisibility() == View.VISIBLE);
        AccessibilityUtil.setViewContentDescription(itemBackIconView,
                isShow,
                ResUtils.getString(context, R.string.feedskit_pop_up_window),
                ResUtils.getString(context, R.string.accessibility_back),
                true);
    }

    //=======返回父级页面========
    private void backToParentInPad() {
        if (parentPage == null || mChangeAction4Pad == null) {
            Logger.i(TAG, "parentPage or mChangeAction4Pad is null.");
            return;
        }

        if(!(parentPage instanceof NegativeFeedbackPage4Pad)) {
            Logger.e(TAG, "backToParentInPad, parentPage is not instanceof NegativeFeedbackPage4Pad");
            return;
        }
        // The parent is made visible and this page hidden before the callback is told which page
        // is now current.
        ViewUtils.setViewVisibility(parentPage.getPageView(), View.VISIBLE);
        ViewUtils.setViewVisibility(pageView, View.GONE);

        NegativeFeedbackPage4Pad pageTo = (NegativeFeedbackPage4Pad) parentPage;
        mChangeAction4Pad.call(pageTo);
    }

    @Nullable
    private NegativeFeedbackItem genItem(boolean hasSubItems, @Nullable NegativeOption subOption) {
        if (subOption == null) {
            return null;
        }

        String text = subOption.getText();
        // Leaf row: closes the popup, then reports the clicked item as disliked.
        if (!hasSubItems) {
            Action1<NegativeFeedbackItem> action = item -> {
                ActionUtils.call(dissmisAction);

                ActionUtils.call(itemDislikeAction, item);
            };

            return new NegativeFeedbackItem(context, text, subOption.getReason(),
                    subOption.getReasonCode(), subOption.getRemoveAction(), isFirstPage, action);
        }

        // The child builder does not pass dissmisAction, so child pages have none until
        // setDissmisAction is called on them.
        NegativeFeedbackPage.Builder childBuilder = new NegativeFeedbackPage.Builder(context, infoFlowRecord)
                .setParentPage(this)
                .setFirstPage(false)
                .setItemDislikeAction(itemDislikeAction)
                .setDialogView(dialogView)
                .setFavoriteStatus(favoriteStatus)
                .setVideoChannel(isVideoChannel)
                .setComplaintAction(complaintAction)
                .setFavoriteAction(favoriteAction);
        // The child is never null here: a parent option has at least one valid sub-option, so
        // genPage creates the non-first page when it reaches it.
        NegativeFeedbackPage childPage = NegativeFeedbackPage4Pad.genPage(childBuilder, subOption.getSubOptions(), mChangeAction4Pad);

        final Action1<NegativeFeedbackItem> action = item -> {
            if (item == null) {
                return;
            }

            animJumpToChild(item.getChildPage());
        };
        return new NegativeFeedbackItem(context, childPage, text, isFirstPage, action);
    }

    @Nullable
    public static NegativeFeedbackPage4Pad genPage(@NonNull Builder builder, @Nullable List<NegativeOption> options, @Nullable Action1<NegativeFeedbackPage4Pad> changeAction) {
        NegativeFeedbackPage4Pad page = null;
        if (builder.isFirstPage()) {
            page = new NegativeFeedbackPage4Pad(builder, changeAction);
        }

        if (options == null || ListUtil.isEmpty(options)) {
            // Binding still runs with no options so the first page's default rows are attached.
            NegativeFeedbackPage.bindItemsToView(page);
            return page;
        }

        for (NegativeOption option : options) {
            int optionType = NegativeFeedbackPage.checkOptionType(option);
            if (optionType == OPTION_TYPE_INVALID) {
                continue;
            }

            if (page == null) {
                page = new NegativeFeedbackPage4Pad(builder, changeAction);
            }

            if (optionType == OPTION_TYPE_PARENT_ITEM) {
                NegativeFeedbackItem item = page.genItem(true, option);
                page.addItem(item);
                continue;
            }

            NegativeFeedbackItem item = page.genItem(false, option);
            page.addItem(item);
        }

        NegativeFeedbackPage.bindItemsToView(page);
        return page;
    }

    @NonNull
    private Action1<View> getBackToParentAction() {
        return view -> backToParentInPad();
    }

    /**
     * Replaces the callback used when the menu moves to a child or parent page.
     */
    public void setChangeAction4Pad(@Nullable Action1<NegativeFeedbackPage4Pad> changeAction) {
        this.mChangeAction4Pad = changeAction;
    }

    /**
     * Replaces the popup-closing callback, e.g. on child pages that were built without one.
     */
    public void setDissmisAction(@Nullable Action0 dissmisAction) {
        this.dissmisAction = dissmisAction;
    }
}
