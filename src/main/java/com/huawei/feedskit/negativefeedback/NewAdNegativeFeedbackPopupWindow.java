/*
 * Builds and shows a bubble-style popup listing feedback options for one ad item. initAdView sorts
 * the item's options by reason code into five groups (ad host info, positive, negative, complaint,
 * full statement) and fills each section or hides it. A second pass then changes margins, padding
 * and divider visibility, based on which sections stayed visible. show() computes a bubble
 * position from the anchor, sets the animation style and arrow placement, then posts the actual
 * showAtLocation. dismiss() fades the alpha background out and removes it once the window is no
 * longer showing.
 */
package com.huawei.feedskit.negativefeedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NewAdNegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.utils.FeedbackViewUtils;
import com.huawei.feedskit.negativefeedback.widget.AdHostInfoAdapter;
import com.huawei.feedskit.negativefeedback.widget.FlowLayout;
import com.huawei.feedskit.negativefeedback.widget.NewAdFlowAdapter;
import com.huawei.feedskit.utils.AdFeedbackDataUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.popupwindow.BubblePopupPosition;
import com.huawei.hicloud.framework.popupwindow.BubblePopupWindowParameters;
import com.huawei.hicloud.framework.popupwindow.BubbleStrategy;
import com.huawei.hicloud.framework.ui.widget.view.BubbleLayout;
import com.huawei.hicloud.framework.utils.BubblePopupHelper;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwcommon.anim.HwCubicBezierInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad negative feedback pop-up window shown as a bubble.
 */
public class NewAdNegativeFeedbackPopupWindow extends AdNegativeFeedbackPopupWindow<NewAdNegativeFeedbackParams> {
    private static final String TAG = "NewAdNegativeFeedbackPopupWindow";
    /**
     * Bottom margin given to whichever flow or list ends up as the last visible section, so the
     * bubble keeps some space under its final row.
     */
    private static final int BOTTOM_MARGIN_DP = 8;
    /**
     * Top padding added to the ad content when both feedback flows are hidden, standing in for the
     * divider that is hidden in that case.
     */
    private static final int TOP_PADDING_PX = DensityUtil.dp2px(4.0F);

    /**
     * The view fields stay null until initAdView looks them up, and also stay null when the
     * inflated layout lacks the id; each adjust method then logs and returns without changing
     * anything.
     */
    @Nullable
    private View adContent;
    @Nullable
    private TextView negativeFeedbackTv;
    @Nullable
    private FlowLayout negativeFeedbackFl;
    @Nullable
    private FlowLayout positiveFeedbackFl;
    @Nullable
    private View complaintItem;
    @Nullable
    private View complaintDivider;
    @Nullable
    private View fullStatementItem;
    @Nullable
    private View fullStatementDivider;
    /**
     * Set by show(). While it is null, show() has returned early, and enterAnim and exitAnim both
     * do nothing.
     */
    @Nullable
    private BubblePopupPosition bubblePopupPosition;
    @Nullable
    private RecyclerView adHostInfoRv;
    @Nullable
    private View adHostInfoDivider;
    @Nullable
    private View adHostInfoTv;
    /**
     * Copied from the params in initAdView and read later by the bubble strategy to choose the day
     * or night arrow drawable.
     */
    private boolean isNightMode;

    public NewAdNegativeFeedbackPopupWindow(@NonNull NegativeFeedbackParams params) {
        super(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        exitAnim();
    }

    @NonNull
    @Override
    protected View generateContentLayout(Activity activity) {
        // Inflated without a parent; the base class decides where this view is placed.
        return View.inflate(activity, R.layout.feedskit_negative_feedback_new_ad, null);
    }

    @Override
    public void show() {
        // With no content view there is nothing to measure or show, so no position, animation or
        // background is set up.
        if (this.mContentView == null) {
            return;
        }
        // The same width is later applied with setWidth and used in the right-to-left arrow
        // offset.
        int popWidth = BubblePopupHelper.getBubblePopupWindowWidth(this.mActivity);
        int[] anchorLoc = new int[2];
        // getLocationInWindow fills anchorLoc with the anchor's x and y in window coordinates,
        // which the helper uses to decide where the bubble goes.
        this.mAnchorView.getLocationInWindow(anchorLoc);
        BubblePopupWindowParameters params = new BubblePopupWindowParameters.Builder()
                .setPopWidth(popWidth)
                .setAnchorLoc(anchorLoc)
                .setContainer(this.mContainerView)
                .setContentView(this.mContentView)
                .setAnchorView(this.mAnchorView)
                .setHasBookmarkColumns(true)
                .build();
        // A null position means the helper found no placement; show() stops here and the popup is
        // not displayed.
        this.bubblePopupPosition = BubblePopupHelper.getBubblePopupPosition(this.mActivity, params, false);
        if (this.bubblePopupPosition == null) {
            return;
        }
        // The animation style follows the bubble's direction: a popup that does not open upward
        // uses the downward style.
        if (!this.bubblePopupPosition.isUpward()) {
            setAnimationStyle(R.style.feedskit_ad_down_negative_feedback_anim);
        } else {
            setAnimationStyle(R.style.feedskit_ad_up_negative_feedback_anim);
        }
        // Supplies the BubbleLayout with the content view, the arrow's start offset, the arrow's
        // side and its drawable.
        BubbleStrategy bubbleStrategy = new BubbleStrategy() {
            @Override
            @Nullable
            public View getContentView() {
                return NewAdNegativeFeedbackPopupWindow.this.mContentView;
            }

            @Override
            public int getMarginStart() {
                // Guards against the field being cleared; the arrow then sits at offset 0.
                if (bubblePopupPosition == null) {
                    return 0;
                }
                // In right-to-left layouts the offset is measured from the other edge. For
                // example, with popWidth 1000, corner mark x 200 and an arrow head of 40, the
                // margin is 1000 - 200 - 40 = 760. In left-to-right layouts it is simply 200.
                if (RtlUtils.isRtl()) {
                    return popWidth - bubblePopupPosition.getCornerMarkX() - BubblePopupHelper.POP_UP_ARROW_HEAD;
                } else {
                    return bubblePopupPosition.getCornerMarkX();
                }
            }

            @Override
            public boolean aboveContentView() {
                // The arrow goes above the content only when the bubble opens downward, so it
                // points up at the anchor; upward bubbles draw it below.
                return bubblePopupPosition != null && !bubblePopupPosition.isUpward();
            }

            @Override
            public int getImageResource() {
                return isNightMode ? R.drawable.ic_negative_feedback_bubble_night
                        : R.drawable.ic_negative_feedback_bubble;
            }
        };
        // Only a BubbleLayout container receives the strategy; any other container is shown
        // without it.
        if (this.mDialogContentView instanceof BubbleLayout) {
            ((BubbleLayout) this.mDialogContentView).setBubble(bubbleStrategy);
        }
        View popupContentView = this.mActivity.getWindow().getDecorView();
        setWidth(BubblePopupHelper.getBubblePopupWindowWidth(this.mActivity));
        // An upward bubble is positioned from the bottom edge of the decor view, any other from
        // the top. x and y are offsets from that edge combined with START.
        int gravity = this.bubblePopupPosition.isUpward() ? Gravity.BOTTOM : Gravity.TOP;
        int x = this.bubblePopupPosition.getPopupWindowX();
        int y = this.bubblePopupPosition.getPopupWindowY();
        // The show is posted to the anchor's message queue, so it runs after this method returns.
        // The background and enter fade below start right away, before it.
        this.mAnchorView.post(() -> {
            int gravityFlagStart = gravity | Gravity.START;
            try {
                showAtLocation(popupContentView, gravityFlagStart, x, y);
            } catch (WindowManager.BadTokenException e) {
                Logger.e(TAG, "BadTokenException happening " + e.getMessage());
            }
        });
        // orElse(null) passes null to the base method when the activity has no decor view.
        showViewBackground(ViewUtils.getDecorView(mActivity).orElse(null));
        enterAnim();
    }

    @Override
    protected void dismissViewBackground() {
    }

    @Override
    protected void initAdView(NewAdNegativeFeedbackParams extraParams) {
        if (this.mContentView == null) {
            return;
        }
        // Kept so the adjust pass can add top padding when no feedback flow is visible.
        this.adContent = mContentView.findViewById(R.id.feedskit_negative_feedback_ad_content);
        this.isNightMode = extraParams.isNightMode();
        Action1<NegativeOption> positiveAction = extraParams.getPositiveAction();
        Action1<NegativeOption> negativeAction = extraParams.getNegativeAction();
        Action1<NegativeOption> complaintAction = extraParams.getComplaintAction1();
        Action1<NegativeOption> fullStatementAction = extraParams.getFullStatementAction1();
        // Each option's reason code picks one of five buckets; null options and options with an
        // empty code are skipped.
        List<NegativeOption> list = AdFeedbackDataUtils.getAdNegativeOptions(mInfoFlowRecord);
        List<NegativeOption> positiveFeedbackInfo = new ArrayList<>();
        List<NegativeOption> negativeFeedbackInfo = new ArrayList<>();
        List<NegativeOption> complaintInfo = new ArrayList<>();
        List<NegativeOption> fullStatementInfo = new ArrayList<>();
        List<NegativeOption> adHostInfo = new ArrayList<>();
        if (list != null && !ListUtil.isEmpty(list)) {
            for (NegativeOption negativeOption : list) {
                if (negativeOption == null) {
                    continue;
                }
                String reasonCode = negativeOption.getReasonCode();
                if (reasonCode == null || StringUtils.isEmpty(reasonCode)) {
                    continue;
                }
                // "2" goes to positive, "1" to negative and "998" to ad host info, and each of
                // these needs non-empty text because its text is displayed. "3" (complaint) and
                // "999" (full statement) are kept regardless, since their init methods use only
                // the first entry and check other data.
                switch (reasonCode) {
                    case "2":
                        if (StringUtils.isNotEmpty(negativeOption.getText())) {
                            positiveFeedbackInfo.add(negativeOption);
                        }
                        break;
                    case "1":
                        if (StringUtils.isNotEmpty(negativeOption.getText())) {
                            negativeFeedbackInfo.add(negativeOption);
                        }
                        break;
                    case "3":
                        complaintInfo.add(negativeOption);
                        break;
                    case "999":
                        fullStatementInfo.add(negativeOption);
                        break;
                    case "998":
                        if (StringUtils.isNotEmpty(negativeOption.getText())) {
                            adHostInfo.add(negativeOption);
                        }
                        break;
                    default:
                        // Options with any other code are logged and dropped.
                        Logger.e(TAG, "unknown reason code");
                        break;
                }
            }
        }
        // Every section is initialized before any adjustment, because the adjust methods read the
        // visibility that all the init methods have set.
        initAdHostInfoItem(this.mContentView, adHostInfo);
        initPositiveFeedbackItem(this.mContentView, positiveFeedbackInfo, positiveAction);
        initNegativeFeedbackItem(this.mContentView, negativeFeedbackInfo, negativeAction);
        initComplaintItem(this.mContentView, complaintInfo, complaintAction);
        initFullStatementItem(this.mContentView, fullStatementInfo, fullStatementAction);

        adjustItemIfNeeded();
    }

    @Override
    protected int getAdContentPaddingTopPx() {
        // The base class receives zero top padding for the ad content; the extra top padding is
        // added only in the adjust pass.
        return 0;
    }

    @Override
    protected int getItemPaddingLeftAndRightPx() {
        return 0;
    }

    /**
     * None of these methods changes the visibility of a section that another one tests; they only
     * touch margins, padding and dividers. Their order therefore does not change the result.
     */
    private void adjustItemIfNeeded() {
        adjustAdHostInfoItemIfNeeded();
        adjustPositiveFeedbackItemIfNeeded();
        adjustNegativeFeedbackItemIfNeeded();
        adjustComplaintItemIfNeeded();
        adjustFullStatementItemIfNeeded();
    }

    /**
     * When the complaint row is visible but neither feedback flow is, no flow sits above it. Its
     * divider is hidden and the ad content gets TOP_PADDING_PX instead.
     */
    private void adjustComplaintItemIfNeeded() {
        if (this.complaintItem == null || this.complaintDivider == null) {
            Logger.e(TAG, "adjustComplaintItemIfNeeded, complaint view is null");
            return;
        }
        if (this.positiveFeedbackFl == null || this.negativeFeedbackFl == null) {
            Logger.e(TAG, "adjustComplaintItemIfNeeded, positiveFeedback or negativeFeedback view is null");
            return;
        }
        // Nothing to adjust when the row was hidden during init.
        if (this.complaintItem.getVisibility() == View.GONE) {
            return;
        }
        // Both conditions use "not VISIBLE", but the init methods only set VISIBLE or GONE.
        if (this.positiveFeedbackFl.getVisibility() != View.VISIBLE
                && this.negativeFeedbackFl.getVisibility() != View.VISIBLE) {
            ViewUtils.setPaddingTop(this.adContent, TOP_PADDING_PX);
            this.complaintDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the positive flow a bottom margin only when it is the last visible section, meaning
     * the negative flow, complaint row and full statement row are all not visible.
     */
    private void adjustPositiveFeedbackItemIfNeeded() {
        if (this.positiveFeedbackFl == null || this.negativeFeedbackFl == null) {
            Logger.e(TAG, "adjustPositiveFeedbackItemIfNeeded, positiveFeedback or negativeFeedback view is null");
            return;
        }
        if (this.complaintItem == null || this.fullStatementItem == null) {
            Logger.e(TAG, "adjustPositiveFeedbackItemIfNeeded, complaint or fullStatement view is null");
            return;
        }
        if (this.positiveFeedbackFl.getVisibility() == View.GONE) {
            return;
        }
        if (this.negativeFeedbackFl.getVisibility() != View.VISIBLE
                && this.complaintItem.getVisibility() != View.VISIBLE
                && this.fullStatementItem.getVisibility() != View.VISIBLE) {
            FeedbackViewUtils.changeBottomMargin(this.positiveFeedbackFl, BOTTOM_MARGIN_DP);
        }
    }

    /**
     * Adjusts the negative section. If the positive flow is hidden, the negative title becomes the
     * first row and its top margin is set to 0. If neither the complaint nor the full statement
     * row is visible, the flow also gets the bottom margin as the last section.
     */
    private void adjustNegativeFeedbackItemIfNeeded() {
        if (this.positiveFeedbackFl == null || this.negativeFeedbackFl == null || this.negativeFeedbackTv == null) {
            Logger.e(TAG, "adjustNegativeFeedbackItemIfNeeded, positiveFeedback or negativeFeedback view is null");
            return;
        }
        if (this.complaintItem == null || this.fullStatementItem == null) {
            Logger.e(TAG, "adjustNegativeFeedbackItemIfNeeded, complaint or fullStatement view is null");
            return;
        }
        if (this.negativeFeedbackFl.getVisibility() == View.GONE) {
            return;
        }
        if (this.positiveFeedbackFl.getVisibility() == View.GONE) {
            FeedbackViewUtils.changeTopMargin(this.negativeFeedbackTv, 0);
        }
        if (this.complaintItem.getVisibility() != View.VISIBLE
                && this.fullStatementItem.getVisibility() != View.VISIBLE) {
            FeedbackViewUtils.changeBottomMargin(this.negativeFeedbackFl, BOTTOM_MARGIN_DP);
        }
    }

    /**
     * Adjusts the full statement row. When the complaint row is visible, the full statement sits
     * right after it, so its divider's top margin becomes 0 and nothing else changes. Otherwise,
     * if both feedback flows are hidden, the divider is hidden and the content gets top padding,
     * as for the complaint row.
     */
    private void adjustFullStatementItemIfNeeded() {
        if (this.fullStatementItem == null || this.fullStatementDivider == null) {
            Logger.e(TAG, "adjustFullStatementItemIfNeeded, fullStatement view is null");
            return;
        }
        if (this.positiveFeedbackFl == null || this.negativeFeedbackFl == null) {
            Logger.e(TAG, "adjustFullStatementItemIfNeeded, positiveFeedback or negativeFeedback view is null");
            return;
        }
        if (this.complaintItem == null) {
            Logger.e(TAG, "adjustFullStatementItemIfNeeded, complaint view is null");
            return;
        }
        if (this.fullStatementItem.getVisibility() == View.GONE) {
            return;
        }
        if (this.complaintItem.getVisibility() == View.VISIBLE) {
            FeedbackViewUtils.changeTopMargin(this.fullStatementDivider, 0);
            return;
        }
        if (this.positiveFeedbackFl.getVisibility() != View.VISIBLE
                && this.negativeFeedbackFl.getVisibility() != View.VISIBLE) {
            ViewUtils.setPaddingTop(this.adContent, TOP_PADDING_PX);
            this.fullStatementDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The host info keeps its divider when a feedback flow follows it. If only the complaint or
     * full statement rows follow, the divider is hidden and those rows' own dividers or padding
     * handle the spacing. If host info is the only section, the divider is hidden and its list
     * gets the bottom margin.
     */
    private void adjustAdHostInfoItemIfNeeded() {
        if (this.adHostInfoTv == null || this.adHostInfoRv == null || this.adHostInfoDivider == null) {
            Logger.e(TAG, "adjustAdHostInfoItemIfNeeded, adHostInfoTv or adHostInfoRv or adHostInfoDivider is null");
            return;
        }
        if (this.positiveFeedbackFl == null || this.negativeFeedbackFl == null) {
            Logger.e(TAG, "adjustAdHostInfoItemIfNeeded, positiveFeedback or negativeFeedback view is null");
            return;
        }
        if (this.complaintItem == null || this.fullStatementItem == null) {
            Logger.e(TAG, "adjustAdHostInfoItemIfNeeded, complaintItem or fullStatementItem view is null");
            return;
        }
        // The title's visibility stands for the whole host section, since init shows or hides all
        // three of its views together.
        if (this.adHostInfoTv.getVisibility() == View.GONE) {
            return;
        }
        if (this.positiveFeedbackFl.getVisibility() == View.VISIBLE
                || this.negativeFeedbackFl.getVisibility() == View.VISIBLE) {
            return;
        }
        if (this.complaintItem.getVisibility() == View.VISIBLE
                || this.fullStatementItem.getVisibility() == View.VISIBLE) {
            this.adHostInfoDivider.setVisibility(View.GONE);
            return;
        }
        this.adHostInfoDivider.setVisibility(View.GONE);
        FeedbackViewUtils.changeBottomMargin(this.adHostInfoRv, BOTTOM_MARGIN_DP);
    }

    /**
     * Shows the positive title and flow together, or hides both when there are no options. Each
     * chip's tap calls the positive action with that option and then dismisses the popup.
     */
    private void initPositiveFeedbackItem(@NonNull View parentView,
                                          final List<NegativeOption> positiveFeedbackInfo,
                                          @Nullable final Action1<NegativeOption> positiveAction) {
        TextView positiveFeedbackTv = parentView.findViewById(R.id.positive_feedback_tv);
        // Stored as a field because the adjust pass reads its visibility and margin; the title is
        // only needed here.
        this.positiveFeedbackFl = parentView.findViewById(R.id.positive_feedback_fl);
        if (this.positiveFeedbackFl == null || positiveFeedbackTv == null) {
            Logger.e(TAG, "initPositiveFeedbackItem, positiveFeedbackFl or positiveFeedbackTv is null");
            return;
        }

        if (ListUtil.isEmpty(positiveFeedbackInfo)) {
            Logger.w(TAG, "initPositiveFeedbackItem, positiveFeedbackInfo is empty");
            this.positiveFeedbackFl.setVisibility(View.GONE);
            positiveFeedbackTv.setVisibility(View.GONE);
        } else {
            this.positiveFeedbackFl.setVisibility(View.VISIBLE);
            positiveFeedbackTv.setVisibility(View.VISIBLE);

            NewAdFlowAdapter adapter = new NewAdFlowAdapter(positiveFeedbackInfo, option -> {
                ActionUtils.call(positiveAction, option);
                dismiss();
            });
            this.positiveFeedbackFl.setAdapter(adapter);
        }
    }

    /**
     * Works like the positive section. The title is kept in a field here because
     * adjustNegativeFeedbackItemIfNeeded changes its top margin.
     */
    private void initNegativeFeedbackItem(@NonNull View parentView,
                                          @NonNull final List<NegativeOption> negativeFeedbackInfo,
                                          @Nullable final Action1<NegativeOption> negativeAction) {
        this.negativeFeedbackTv = parentView.findViewById(R.id.negative_feedback_tv);
        this.negativeFeedbackFl = parentView.findViewById(R.id.negative_feedback_fl);
        if (this.negativeFeedbackFl == null || this.negativeFeedbackTv == null) {
            Logger.e(TAG, "initNegativeFeedbackItem, negativeFeedbackFl or negativeFeedbackTv is null");
            return;
        }

        if (ListUtil.isEmpty(negativeFeedbackInfo)) {
            Logger.w(TAG, "initNegativeFeedbackItem, negativeFeedbackInfo is empty");
            this.negativeFeedbackFl.setVisibility(View.GONE);
            this.negativeFeedbackTv.setVisibility(View.GONE);
        } else {
            this.negativeFeedbackFl.setVisibility(View.VISIBLE);
            this.negativeFeedbackTv.setVisibility(View.VISIBLE);

            // The action runs before dismiss(), the same order as the positive section; the
            // complaint and full statement rows use the opposite order.
            NewAdFlowAdapter adapter = new NewAdFlowAdapter(negativeFeedbackInfo, option -> {
                ActionUtils.call(negativeAction, option);
                dismiss();
            });
            this.negativeFeedbackFl.setAdapter(adapter);
        }
    }

    /**
     * Only the first complaint option is used. The row and its divider are shown together, and
     * only when that option exists and has a non-empty dsp app id; in every other case both are
     * hidden.
     */
    private void initComplaintItem(@NonNull View parentView,
                                   final List<NegativeOption> complaintInfo,
                                   @Nullable final Action1<NegativeOption> complaintAction) {
        this.complaintItem = parentView.findViewById(R.id.item_ad_negative_feedback_dialog_complaint);
        this.complaintDivider = parentView.findViewById(R.id.divider);
        if (this.complaintItem == null || this.complaintDivider == null) {
            Logger.e(TAG, "initComplaintItem, complaintItem or divider is null");
            return;
        }

        if (ListUtil.isEmpty(complaintInfo)) {
            Logger.w(TAG, "initComplaintItem, complaintInfo is empty");
            this.complaintItem.setVisibility(View.GONE);
            this.complaintDivider.setVisibility(View.GONE);
            return;
        }

        NegativeOption option = complaintInfo.get(0);
        if (option == null) {
            Logger.e(TAG, "initComplaintItem, option is null");
            this.complaintItem.setVisibility(View.GONE);
            this.complaintDivider.setVisibility(View.GONE);
            return;
        }

        String dspAppId = option.getDspAppId();
        if (StringUtils.isEmpty(dspAppId)) {
            Logger.w(TAG, "initComplaintItem, dspAppId is empty");
            this.complaintItem.setVisibility(View.GONE);
            this.complaintDivider.setVisibility(View.GONE);
        } else {
            this.complaintItem.setVisibility(View.VISIBLE);
            this.complaintDivider.setVisibility(View.VISIBLE);
            // Dismisses first, then passes the stored option to the complaint action.
            setOnNoRepeatClickListener(this.complaintItem, v -> {
                Logger.i(TAG, "click complaintItem");
                dismiss();
                ActionUtils.call(complaintAction, option);
            });
        }
    }

    /**
     * Shows the full statement row only when there is at least one "999" option and
     * CommonUrlUtils.isHttpUrl accepts the record's full statement URL. The URL is only checked
     * here; the tap passes the first option, not the URL, to the action.
     */
    private void initFullStatementItem(@NonNull View parentView,
                                       final List<NegativeOption> fullStatementInfo,
                                       @Nullable final Action1<NegativeOption> fullStatementAction) {
        this.fullStatementItem = parentView.findViewById(R.id.item_ad_negative_feedback_dialog_full_statement);
        this.fullStatementDivider = parentView.findViewById(R.id.divider2);
        if (this.fullStatementItem == null || this.fullStatementDivider == null) {
            Logger.e(TAG, "initFullStatementItem, fullStatementItem or divider is null");
            return;
        }

        if (ListUtil.isEmpty(fullStatementInfo)) {
            Logger.w(TAG, "initFullStatementItem, fullStatementInfo is empty");
            this.fullStatementItem.setVisibility(View.GONE);
            this.fullStatementDivider.setVisibility(View.GONE);
            return;
        }

        String url = InfoFlowRecordUtils.getFullStatementUrl(mInfoFlowRecord);
        boolean isValidUrl = CommonUrlUtils.isHttpUrl(url);
        if (!isValidUrl) {
            Logger.w(TAG, "initFullStatementItem, fullStatementUrl is invalid");
            this.fullStatementItem.setVisibility(View.GONE);
            this.fullStatementDivider.setVisibility(View.GONE);
            return;
        }

        // Extra "999" entries are ignored, because only the first one is handed to the action.
        NegativeOption option = fullStatementInfo.get(0);
        this.fullStatementItem.setVisibility(View.VISIBLE);
        this.fullStatementDivider.setVisibility(View.VISIBLE);
        setOnNoRepeatClickListener(this.fullStatementItem, v -> {
            Logger.i(TAG, "click fullStatementItem");
            dismiss();
            ActionUtils.call(fullStatementAction, option);
        });
    }

    /**
     * Fades the alpha background from 0 to 1 over 250 ms with a cubic Bezier curve (0.33, 0, 0.67,
     * 1). It requires both the dialog content view and a bubble position, so it is skipped when
     * show() returned early.
     */
    private void enterAnim() {
        if (this.mDialogContentView == null) {
            return;
        }
        if (this.bubblePopupPosition == null) {
            return;
        }
        HwCubicBezierInterpolator interpolator = new HwCubicBezierInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(mAlphaBackground, "alpha", 0.0f, 1.0f);
        bgAnimator.setInterpolator(interpolator);
        bgAnimator.setDuration(250L);
        bgAnimator.start();
    }

    /**
     * Fades the alpha background from 1 to 0 over 100 ms. finalDismiss runs only from this
     * listener, when the fade ends or is cancelled.
     */
    private void exitAnim() {
        if (this.mDialogContentView == null) {
            return;
        }
        if (this.bubblePopupPosition == null) {
            return;
        }
        HwCubicBezierInterpolator interpolator = new HwCubicBezierInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(mAlphaBackground, "alpha", 1.0f, 0.0f);
        bgAnimator.setInterpolator(interpolator);
        bgAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Removing the listener before finalDismiss means a cancel followed by the end
                // callback runs the cleanup only once.
                bgAnimator.removeListener(this);
                finalDismiss();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bgAnimator.removeListener(this);
                finalDismiss();
            }
        });
        bgAnimator.setDuration(100L);
        bgAnimator.start();
    }

    /**
     * Removes the alpha background from the decor view only after the window has closed. Clearing
     * the field afterwards makes later calls do nothing.
     */
    private void finalDismiss() {
        if (!isShowing()) {
            if (this.mAlphaBackground != null) {
                ViewUtils.getDecorView(mActivity).ifPresent(parentView -> parentView.removeView(this.mAlphaBackground));
                this.mAlphaBackground = null;
            }
        }
    }

    @Override
    protected void showViewBackgroundAnim() {
    }

    /**
     * Shows the host title, list and divider together, or hides all three when there are no host
     * options. The list uses a LinearLayoutManager, which is vertical by default, and an
     * AdHostInfoAdapter over the collected options.
     */
    private void initAdHostInfoItem(@NonNull View parentView,
                                    final List<NegativeOption> adHostInfo) {
        this.adHostInfoTv = parentView.findViewById(R.id.ad_host_info_tv);
        this.adHostInfoRv = parentView.findViewById(R.id.ad_host_info_rv);
        this.adHostInfoDivider = parentView.findViewById(R.id.ad_host_info_divider);
        // All three views are required; if any is missing nothing is set, and the adjust pass
        // later logs and skips this section.
        if (this.adHostInfoTv == null || this.adHostInfoRv == null || this.adHostInfoDivider == null) {
            Logger.e(TAG, "initAdHostInfoItem, adHostInfoTv or adHostInfoRv or adHostInfoDivider is null");
            return;
        }

        if (ListUtil.isEmpty(adHostInfo)) {
            Logger.w(TAG, "initAdHostInfoItem, adHostInfo is empty");
            this.adHostInfoTv.setVisibility(View.GONE);
            this.adHostInfoRv.setVisibility(View.GONE);
            this.adHostInfoDivider.setVisibility(View.GONE);
            return;
        }

        this.adHostInfoTv.setVisibility(View.VISIBLE);
        this.adHostInfoRv.setVisibility(View.VISIBLE);
        this.adHostInfoDivider.setVisibility(View.VISIBLE);
        this.adHostInfoRv.setLayoutManager(new LinearLayoutManager(mActivity));
        AdHostInfoAdapter adapter = new AdHostInfoAdapter(adHostInfo);
        this.adHostInfoRv.setAdapter(adapter);
    }
}
