/*
 * Builds the phone version of the negative-feedback menu as a tree of pages, one for each level of
 * NegativeOption lists, and animates moves between them inside one dialog. genPage walks an option
 * list and turns each option into one of two kinds of item. A leaf item dismisses the dialog and
 * reports the dislike. The other kind owns a child page, built by a recursive genPage call with
 * this page as its parent. Tapping such an item, or a page's back icon, calls anim, which
 * cross-fades and slides the two page views sideways while moving the dialog vertically to fit the
 * target page. All pages of one tree share the dialog view, close area view and callbacks handed
 * down through the builder.
 */
package com.huawei.feedskit.negativefeedback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActionUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class NegativeFeedbackPage4Phone extends NegativeFeedbackPage {
    private static final String TAG = "NegativeFeedbackPage4Phone";
    /**
     * The ANIM_TYPE values pick the slide direction in anim. ANIM_TRANSLATE is the slide distance
     * in dp, and ANIM_DURATION is the length in milliseconds shared by every part of the
     * transition.
     */
    private static final int ANIM_TYPE_BACK_TO_PARENT = 1;
    private static final int ANIM_TYPE_JUMP_TO_CHILD = 2;
    private static final int ANIM_DURATION = 200;
    private static final int ANIM_TRANSLATE = 16;

    /**
     * View above the dialog whose height is set to the space the dialog no longer covers after a
     * page change; when it is null, only the dialog moves.
     */
    @Nullable
    private final View mCloseAreaView;

    private NegativeFeedbackPage4Phone(@NonNull NegativeFeedbackPage.Builder builder, @Nullable View closeAreaView) {
        super(builder);
        mCloseAreaView = closeAreaView;
        Action1<View> backToParentAction = getBackToParentAction();
        // The back icon of every page returns to that page's parent; when parentPage is null the
        // click does nothing.
        setOnNoRepeatClickListener(backIcon, backToParentAction);
    }

    /**
     * Runs the given action when an animation ends and ignores start, cancel and repeat; Android
     * also calls onAnimationEnd after a cancel, so the action runs then too.
     */
    static class OnAnimatorEndListener implements Animator.AnimatorListener {
        @Nullable
        private final Action0 onAnimatorEndAction;

        public OnAnimatorEndListener(@Nullable Action0 onAnimatorEndAction) {
            this.onAnimatorEndAction = onAnimatorEndAction;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (onAnimatorEndAction != null) {
                onAnimatorEndAction.call();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Resizes the close area by rewriting its layout params; a null close area makes this a no-op.
     */
    private void setCloseAreaHeight(int height) {
        if (mCloseAreaView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mCloseAreaView.getLayoutParams();
        layoutParams.height = height;
        mCloseAreaView.setLayoutParams(layoutParams);
    }

    /**
     * Slides pageView out and nextPageView in while fading one into the other, and moves the
     * dialog so the target page fits above the close area. For ANIM_TYPE_BACK_TO_PARENT the
     * current page moves right by translate and the next page enters from the left;
     * ANIM_TYPE_JUMP_TO_CHILD mirrors both. At density 3, translate is 48 px, so on a jump the
     * current page goes from 0 to -48 and the child comes in from 48 to 0.
     */
    private void anim(@NonNull View nextPageView, int type) {
        if (dialogView == null) {
            Logger.e(TAG, "anim error, dialogView == null");
            return;
        }
        int translate = DensityUtil.dp2px(ANIM_TRANSLATE);
        int curPageFromX = 0;
        int curPageToX = translate;
        int nextPageToX = -translate;
        if (type == ANIM_TYPE_JUMP_TO_CHILD) {
            curPageToX = -translate;
            nextPageToX = translate;
        }
        // The target starts visible but fully transparent and offset, so it appears only through
        // the alpha animator.
        ViewUtils.setViewVisibility(nextPageView, View.VISIBLE);
        nextPageView.setAlpha(0.0f);
        nextPageView.setTranslationX(nextPageToX);

        ObjectAnimator curPageAnimator = ObjectAnimator.ofFloat(pageView,
                "translationX", curPageFromX, curPageToX);

        ObjectAnimator curPageAlphaAnimator = ObjectAnimator.ofFloat(pageView,
                "alpha", 1f, 0f);

        ObjectAnimator nextPageAnimator = ObjectAnimator.ofFloat(nextPageView,
                "translationX", nextPageToX, 0);
        ObjectAnimator nextPageAlphaAnimator = ObjectAnimator.ofFloat(nextPageView,
                "alpha", 0f, 1f);

        // Both views are measured without limits to get their natural heights. The difference
        // becomes the dialog's final translationY and the close area's height: a dialog of 900 px
        // with a 300 px target page ends moved down by 600 px.
        dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        nextPageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int dialogEndHeight = dialogView.getMeasuredHeight();
        int closeAreaEndHeight = dialogEndHeight - nextPageView.getMeasuredHeight();
        float dialogStartTranslateY = dialogView.getTranslationY();
        ObjectAnimator dialogAnimator = ObjectAnimator.ofFloat(dialogView, "translationY",
                dialogStartTranslateY, closeAreaEndHeight);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIM_DURATION);
        // Hiding the old page and resizing the close area wait until the end, so both pages stay
        // on screen during the transition; INVISIBLE keeps the old page's space in the layout.
        animatorSet.addListener(new OnAnimatorEndListener(() -> {
            Logger.i(TAG, "anim curPageAnimator onAnimationEnd");
            ViewUtils.setViewVisibility(pageView, View.INVISIBLE);
            setCloseAreaHeight(closeAreaEndHeight);
        }));
        // All five animators use the set's duration and run at the same time.
        animatorSet.playTogether(curPageAnimator, curPageAlphaAnimator, nextPageAnimator, nextPageAlphaAnimator,
                dialogAnimator);
        animatorSet.start();
    }

    private void animBackToParent() {
        if (parentPage == null) {
            return;
        }
        View nextPageView = parentPage.getPageView();
        anim(nextPageView, ANIM_TYPE_BACK_TO_PARENT);
    }

    private void animJumpToChild(@Nullable NegativeFeedbackPage childPage) {
        if (childPage == null) {
            return;
        }
        View nextPageView = childPage.getPageView();
        anim(nextPageView, ANIM_TYPE_JUMP_TO_CHILD);
        // After the jump, sets the content description of the child page's back icon from two
        // strings, passing whether that icon is visible.
        View title = nextPageView.findViewById(R.id.negative_feedback_content_icon_back);
        AccessibilityUtil.setViewContentDescription(title,
                title.getVisibility() == View.VISIBLE,
                ResUtils.getString(context, R.string.feedskit_pop_up_window),
                ResUtils.getString(context, R.string.accessibility_back), true);
    }

    /**
     * Returns null for a null option. A leaf option (hasChild false) gets an action that first
     * dismisses the dialog, then passes the item to itemDislikeAction. For an option with
     * sub-options, the child page is built first by genPage; it copies this page's callbacks,
     * dialog view and flags, is marked as not first and has this page as its parent. Clicking the
     * item animates to that child, or does nothing if no child page was built.
     */
    @Nullable
    private NegativeFeedbackItem genItem(boolean hasChild, @Nullable NegativeOption option) {
        if (option == null) {
            return null;
        }
        String title = option.getText();

        if (!hasChild) {
            Action1<NegativeFeedbackItem> itemAction = info -> {
                ActionUtils.call(dissmisAction);
                ActionUtils.call(itemDislikeAction, info);
            };
            return new NegativeFeedbackItem(context, title,
                option.getReason(), option.getReasonCode(), option.getRemoveAction(), isFirstPage, itemAction);
        }

        NegativeFeedbackPage childPage = genPage(
                new NegativeFeedbackPage.Builder(context, infoFlowRecord)
                    .setParentPage(this)
                    .setFirstPage(false)
                    .setItemDislikeAction(itemDislikeAction)
                    .setDialogView(dialogView)
                    .setFavoriteStatus(favoriteStatus)
                    .setVideoChannel(isVideoChannel)
                    .setDissmisAction(dissmisAction)
                    .setComplaintAction(complaintAction)
                    .setFavoriteAction(favoriteAction),
                option.getSubOptions(), mCloseAreaView);

        Action1<NegativeFeedbackItem> childPageOnClick = info -> {
            if (info == null) {
                return;
            }
            NegativeFeedbackPage page = info.getChildPage();
            animJumpToChild(page);
        };
        return new NegativeFeedbackItem(context, childPage, title, isFirstPage, childPageOnClick);
    }

    /**
     * A first page is always created, even for a null or empty list. Any other page is created
     * only when an option whose type is not -1 turns up, so a sub-list with no usable options
     * yields null. Type 2 options become items leading to a child page; every other accepted type
     * becomes a leaf item. bindItemsToView runs on every path, including when page is null.
     */
    @Nullable
    public static NegativeFeedbackPage4Phone genPage(@NonNull NegativeFeedbackPage.Builder builder,
        @Nullable List<NegativeOption> options, @Nullable View closeAreaView) {
        NegativeFeedbackPage4Phone page = null;
        if (builder.isFirstPage()) {
            page = new NegativeFeedbackPage4Phone(builder, closeAreaView);
        }
        if (options == null || ListUtil.isEmpty(options)) {
            NegativeFeedbackPage.bindItemsToView(page);
            return page;
        }
        for (NegativeOption subOpt : options) {
            int itemType = NegativeFeedbackPage.checkOptionType(subOpt);
            // Options for which checkOptionType returns -1 get no item.
            if (itemType == -1) {
                continue;
            }
            if (page == null) {
                page = new NegativeFeedbackPage4Phone(builder, closeAreaView);
            }
            if (itemType == 2) {
                NegativeFeedbackItem item4SubPage = page.genItem(true, subOpt);
                page.addItem(item4SubPage);
            } else {
                NegativeFeedbackItem item = page.genItem(false, subOpt);
                page.addItem(item);
            }
        }
        NegativeFeedbackPage.bindItemsToView(page);
        return page;
    }

    @NonNull
    private Action1<View> getBackToParentAction() {
        // The clicked view is ignored; the action always goes to this page's parent.
        return view -> {
            animBackToParent();
        };
    }
}
