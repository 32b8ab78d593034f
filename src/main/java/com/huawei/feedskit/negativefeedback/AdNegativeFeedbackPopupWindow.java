/*
 * Shared logic for the ad feedback popups. initView keeps the resume-carousel action from the
 * params, then initAdView finds the dislike, complaint and full-statement rows in the inflated
 * content view. It gives each row a click listener that dismisses the popup and runs the matching
 * action from the params, and applies the subclass padding. The complaint row is shown only when
 * the record has ad negative options, and the full-statement row only when the record's statement
 * URL passes the HTTP URL check. onDismiss runs the stored resume action, and subclasses supply
 * the layout and both padding values.
 */
package com.huawei.feedskit.negativefeedback;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.negativefeedback.param.AdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 广告NegativeFeedback的PopUpWindow的公共逻辑.
 */
public abstract class AdNegativeFeedbackPopupWindow<T extends AdNegativeFeedbackParams>
        extends AbstractNegativeFeedbackPopupWindow<T> {
    private static final String TAG = "AdNegativeFeedbackPopupWindow";

    /**
     * 恢复自动轮播的动作.
     */
    @Nullable
    private Action0 mResumeAutoTuringAction;

    /**
     * Only forwards the params to the parent constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    public AdNegativeFeedbackPopupWindow(@NonNull NegativeFeedbackParams param) {
        super(param);
    }

    /**
     * 初始化投诉按钮/分割线的逻辑.
     *
     * @param complaintItem 投诉
     * @param divider       分割线
     * @param complaintCtn  点击投诉后的动作
     */
    private void initComplaintItem(@Nullable View complaintItem, @Nullable View divider, @Nullable Action0 complaintCtn) {
        // A missing row leaves the divider untouched, since the method returns before any
        // visibility change.
        if (complaintItem == null) {
            Logger.e(TAG, "initComplaintItem, complaintItem is null");
            return;
        }
        // With no options there is nothing to complain about, so the row and divider are hidden
        // and the listener is cleared.
        if (ListUtil.isEmpty(AdFeedbackDataUtils.getAdNegativeOptions(mInfoFlowRecord))) {
            Logger.i(TAG, "initComplaintItem, options is empty");
            complaintItem.setVisibility(View.GONE);
            setOnNoRepeatClickListener(complaintItem, null);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
            return;
        }
        complaintItem.setVisibility(View.VISIBLE);
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
        // Unlike the other rows, the complaint action runs before dismiss() rather than after it.
        setOnNoRepeatClickListener(complaintItem, (view) -> {
            Logger.i(TAG, "click complaintItem");
            ActionUtils.call(complaintCtn);
            dismiss();
        });
    }

    /**
     * Shows the full-statement row only for an HTTP URL taken from the record, and otherwise hides
     * it, clears its listener and hides the divider. Only the hide path changes the divider's
     * visibility.
     */
    private void initFullStatementItem(@Nullable View fullStatementItem, @Nullable View divider,
                                       @Nullable Action0 statementCtn) {
        if (fullStatementItem == null) {
            Logger.e(TAG, "initFullStatementItem, fullStatementItem is null");
            return;
        }
        String fullStatementUrl = InfoFlowRecordUtils.getFullStatementUrl(mInfoFlowRecord);
        if (!CommonUrlUtils.isHttpUrl(fullStatementUrl)) {
            fullStatementItem.setVisibility(View.GONE);
            ViewUtils.setViewVisibility(divider, View.GONE);
            setOnNoRepeatClickListener(fullStatementItem, null);
            return;
        }
        fullStatementItem.setVisibility(View.VISIBLE);
        setOnNoRepeatClickListener(fullStatementItem, (view) -> {
            Logger.i(TAG, "click fullStatementItem");
            dismiss();
            ActionUtils.call(statementCtn);
        });
    }

    /**
     * 仅广告的View相关初始化.
     *
     * @param params 参数
     */
    protected void initAdView(T params) {
        // Both views are needed, and an early return here leaves every row without a listener and
        // with its layout padding.
        if (mContentView == null || mDialogContentView == null) {
            Logger.e(TAG, "initView, ContentView is null");
            return;
        }
        Action1 dislikeCtn = params.getAdDislikeAction();
        Action0 complaintCtn = params.getComplaintAction();
        Action0 fullStatementCtn = params.getFullStatementAction();
        // Top padding comes from the subclass: 8dp on phone, 0 for the float and pad windows.
        View adLayout = mDialogContentView.findViewById(R.id.feedskit_negative_feedback_ad_content);
        if (adLayout != null) {
            adLayout.setPadding(adLayout.getPaddingStart(), getAdContentPaddingTopPx(),
                    adLayout.getPaddingEnd(), adLayout.getPaddingBottom());
        }
        View dislikeItem = mContentView.findViewById(R.id.item_ad_negative_feedback_dialog_no_interest);
        View complaintItem = mContentView.findViewById(R.id.item_ad_negative_feedback_dialog_complaint);
        View fullStatementItem = mContentView.findViewById(R.id.item_ad_negative_feedback_dialog_fullstatement);
        View divider1 = mContentView.findViewById(R.id.divider1);
        View divider2 = mContentView.findViewById(R.id.divider2);

        // The dislike action is called with a null argument after the popup is dismissed.
        setOnNoRepeatClickListener(dislikeItem, (view) -> {
            Logger.i(TAG, "click dislikeItem");
            dismiss();
            ActionUtils.call(dislikeCtn, null);
        });
        // divider1 goes with the complaint row and divider2 with the full-statement row, so each
        // divider is hidden together with its row.
        initComplaintItem(complaintItem, divider1, complaintCtn);
        initFullStatementItem(fullStatementItem, divider2, fullStatementCtn);

        // One value is used for both start and end padding, for example 24dp on phone and 4dp for
        // the float and pad windows.
        int padding = getItemPaddingLeftAndRightPx();
        dislikeItem.setPadding(padding, dislikeItem.getPaddingTop(), padding, dislikeItem.getPaddingBottom());
        complaintItem.setPadding(padding, complaintItem.getPaddingTop(), padding, complaintItem.getPaddingBottom());
        fullStatementItem.setPadding(padding, fullStatementItem.getPaddingTop(), padding,
                fullStatementItem.getPaddingBottom());
    }

    @Override
    protected void onDismiss() {
        // Runs the action stored by initView when the popup closes.
        ActionUtils.call(mResumeAutoTuringAction);
    }

    @Override
    protected void initView(T params) {
        // Stored before initAdView, so the resume action is kept even when initAdView returns
        // early because a content view is missing.
        mResumeAutoTuringAction = params.getResumeAutoTuring();
        initAdView(params);
    }

    /**
     * 每个子类左右padding可能不一样.
     *
     * @return leftPadding/rightPadding
     */
    protected abstract int getItemPaddingLeftAndRightPx();

    /**
     * 指定广告反馈面板内容顶部内边距的像素大小.
     */
    protected abstract int getAdContentPaddingTopPx();
}
