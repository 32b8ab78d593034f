/*
 * Phone form of the non-ad negative feedback popup. show() makes the window as wide as the screen,
 * shows it over the activity's decor view and slides the content up from below; dismiss() slides
 * it back down before the window really closes. initView() looks up the close area, makes a tap on
 * it dismiss the popup, and builds the first page. initTranslationY() then pushes the content down
 * so only that page shows and stretches the close area over the freed space.
 * setNavigationBarColor() in show() is paired with resetNavigationBarColor() in finalDismiss(),
 * which both branches of exitAnim() reach.
 */
package com.huawei.feedskit.negativefeedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.negativefeedback.param.NonAdNegativeFeedbackParams;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class NegativeFeedbackPopupWindow4Phone extends NegativeFeedbackPopupWindow {
    private static final String TAG = "NegativeFeedbackPopupWindow4Phone";

    /**
     * Area above the first page that closes the popup when tapped. It stays null if
     * mDialogContentView is null or holds no such view, and setCloseAreaHeight() then does
     * nothing.
     */
    @Nullable
    private View mCloseAreaView;

    @SuppressLint("ClickableViewAccessibility")
    public NegativeFeedbackPopupWindow4Phone(@NonNull NegativeFeedbackParams params) {
        super(params);
    }

    /**
     * Slides the content over 200 ms from one full content height down to its current translation.
     * For example, content 800 px tall with a 500 px first page was shifted to 300 by
     * initTranslationY(), so it animates from 800 to 300.
     */
    private void enterAnim() {
        if (mContentView == null) {
            return;
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = mContentView.getMeasuredHeight();

        float y = mContentView.getTranslationY();
        ObjectAnimator translationAnimator =
                ObjectAnimator.ofFloat(mContentView, "translationY", height, y);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200L);
        set.playTogether(translationAnimator);
        set.start();
    }

    /**
     * Slides the content down by its measured height, then closes the window. finalDismiss() runs
     * on both end and cancel, so a cancelled animation still closes the window.
     */
    private void exitAnim() {
        if (mContentView == null) {
            finalDismiss();
            return;
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = mContentView.getMeasuredHeight();

        mContentView.animate()
                .translationY(height)
                .setDuration(200L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finalDismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finalDismiss();
                    }
                })
                .start();
    }

    /**
     * Calls super.dismiss() directly because this class's dismiss() only starts exitAnim().
     * Calling it here would restart the slide instead of closing the window.
     */
    private void finalDismiss() {
        super.dismiss();
        resetNavigationBarColor();
    }

    private void initPages() {
        if (mPagesWrap == null || mContentView == null) {
            return;
        }
        List<NegativeOption> pages = getNegativeOptions();

        // Needs mCloseAreaView, so initView() must look it up before calling this. The page's
        // dismiss action is this::dismiss, so closing from a page also plays the exit slide.
        NegativeFeedbackPage page = // First Page
                NegativeFeedbackPage4Phone.genPage(new NegativeFeedbackPage.Builder(mActivity, mInfoFlowRecord)
                        .setParentPage(null).setFirstPage(true).setItemDislikeAction(mItemDislikeAction)
                        .setDialogView(mContentView)
                        .setFavoriteStatus(mFavoriteStatus).setVideoChannel(mIsVideoChannel)
                        .setDissmisAction(this::dismiss)
                        .setComplaintAction(complaintAction).setFavoriteAction(favoriteAction), pages, mCloseAreaView);

        // The wrapper is cleared before the null check, so a null page leaves it empty rather than
        // showing old pages.
        mPagesWrap.removeAllViews();

        if (page == null) {
            return;
        }

        ViewUtils.setViewVisibility(page.getPageView(), View.VISIBLE);
        addPage(mPagesWrap, page);
        initTranslationY(page.getPageView());
    }

    /**
     * Shifts the content down so that only the first page shows, and sizes the close area to fill the gap.
     */
    private void initTranslationY(@NonNull View pageView) {
        if (mContentView == null) {
            return;
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentViewHeight = mContentView.getMeasuredHeight();
        int firstPageHeight = pageView.getMeasuredHeight();
        Logger.i(TAG, "contentViewHeight:" + contentViewHeight
                + ", firstPageHeight:" + firstPageHeight);
        // When the first page is as tall as the content or taller, the translation and the close
        // area height are left as they were.
        if (firstPageHeight < contentViewHeight) {
            mContentView.setTranslationY(contentViewHeight - firstPageHeight);
            setCloseAreaHeight(contentViewHeight - firstPageHeight);
        }
    }

    private void setCloseAreaHeight(int height) {
        if (mCloseAreaView == null) {
            return;
        }
        Logger.i(TAG, "setCloseAreaHeight:" + height);
        ViewGroup.LayoutParams lp = mCloseAreaView.getLayoutParams();
        lp.height = height;
        mCloseAreaView.setLayoutParams(lp);
    }

    @Override
    public final void dismiss() {
        exitAnim();
    }

    @Override
    @NonNull
    protected View generateContentLayout(Activity activity) {
        return View.inflate(activity, R.layout.feedskit_negative_feedback_phone, null);
    }

    @Override
    public void show() {
        setAnimationStyle(R.style.feedskit_negative_feedback_anim_null);
        // Uses the full display width in pixels, so the popup spans the screen horizontally.
        setWidth(getResource().getDisplayMetrics().widthPixels);
        showLocation(mActivity.getWindow().getDecorView());
        showViewBackground((ViewGroup) mActivity.findViewById(android.R.id.content));
        enterAnim();
        setNavigationBarColor();
    }

    @Override
    protected void initView(NonAdNegativeFeedbackParams params) {
        super.initView(params);
        if (mDialogContentView != null) {
            mCloseAreaView = mDialogContentView.findViewById(R.id.negative_feedback_close_area);
        }
        setOnNoRepeatClickListener(mCloseAreaView, v -> dismiss());

        initPages();
    }
}
