/*
 * The constructor copies the parameters, configures the window and subscribes to
 * MAIN_ACTIVITY_STATE_CHANGE on NewsDispatcher. A caller then calls show(params), which builds the
 * layout through generateContentLayout, hands the params to initView and runs the subclass show.
 * Closing by any path runs the dismiss listener, which fades out the dim overlay, removes the
 * subscription and calls the onDismiss hook. showViewBackground adds the overlay that this path
 * fades out, and setNavigationBarColor saves the bar color that resetNavigationBarColor restores.
 */
package com.huawei.feedskit.negativefeedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.message.BrowserEvent;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.negativefeedback.param.NegativeFeedbackParams;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.log.Logger;

/**
 * Base negative-feedback popup. It sets the common window behaviour, manages the dim overlay and
 * closes itself when its activity reports state 4. Subclasses build the layout and show it.
 */
public abstract class AbstractNegativeFeedbackPopupWindow<
        T extends NegativeFeedbackParams> extends PopupWindow {

    private static final String TAG = "AbstractNegativeFeedbackPopupWindow";

    /**
     * Duration in milliseconds of both the overlay fade-in and fade-out.
     */
    protected static final int BG_DURATION = 150;
    /**
     * content为负反馈空view，实际的内容由该类的子类实现，
     * 该类中只定义了一些通用的内容，如图层的背景，各种监听器。
     */

    @Nullable
    protected View mContentView;

    @NonNull
    protected final InfoFlowRecord mInfoFlowRecord;

    /**
     * 显示负反馈按钮view的上级View
     */
    @NonNull
    protected final View mAnchorView;

    /**
     * 半透明黑色背景图层，添加在弹窗下方
     */

    @Nullable
    protected FrameLayout mAlphaBackground;
    @Nullable
    protected final View mContainerView;

    @NonNull
    protected final Activity mActivity;

    /**
     * Non-null only while subscribed; the null check makes a second unregister a no-op.
     */
    @Nullable
    private Dispatcher.Handler mAutoDismissListener;

    /**
     * Set by dismiss() and never cleared, so isStartDismiss stays true after the first dismiss
     * call.
     */
    private boolean isStartDismiss = false;

    /**
     * Navigation bar color saved by setNavigationBarColor; 0 until then.
     */
    private int lastNavigationBarColor;

    /**
     * Root from generateContentLayout, set by show(params); mContentView is its child with id
     * negative_feedback_content, so both stay null until then.
     */
    @Nullable
    protected View mDialogContentView;

    /**
     * The bus subscription starts here, before the popup is shown, and ends only in dismiss() or
     * the dismiss listener.
     */
    public AbstractNegativeFeedbackPopupWindow(@NonNull NegativeFeedbackParams negativeFeedbackParams) {
        super(negativeFeedbackParams.getActivity());
        mInfoFlowRecord = negativeFeedbackParams.getInfoFlowRecord();
        mActivity = negativeFeedbackParams.getActivity();
        mAnchorView = negativeFeedbackParams.getAnchorView();
        mContainerView = negativeFeedbackParams.getContainer();
        initCommon();
        registerAutoDismissListener();
    }

    /**
     * 初始化弹窗的通用属性
     */
    private void initCommon() {
        initListener();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.feedskit_btn_transparent));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // Consuming ACTION_OUTSIDE keeps PopupWindow from dismissing on touches reported outside
        // its window, even with outside touch enabled; all other events get the default handling.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }
            return false;
        });
    }

    protected abstract void initView(T param);

    protected abstract void show();

    private void initListener() {
        // Runs on every dismissal, including ones that bypass dismiss(); the later unregister
        // inside dismiss() then finds nothing to remove.
        setOnDismissListener(() -> {
            dismissViewBackground();
            unregisterAutoDismissListener();
            onDismiss();
        });
    }

    private void registerAutoDismissListener() {
        Logger.i(TAG, "registerAutoDismissListener");
        if (mAutoDismissListener == null) {
            mAutoDismissListener = (code, data) -> {
                if (!(data instanceof ActivityUtils.ActivityState)) {
                    return;
                }
                ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) data;
                int state = activityState.getState();
                // A mismatched hash is logged and ignored, so only this popup's own activity
                // can close it.
                if (activityState.getHashCode() != mActivity.hashCode()) {
                    Logger.w(TAG, "activity hash code is not match: " + activityState.getHashCode()
                            + ", " + mActivity.hashCode() + ", " + state);
                    return;
                }
                Logger.d(TAG, "activityState:" + state);
                // The dismiss is posted to the UI thread because window changes must happen there;
                // other states are ignored.
                if (state == 4) {
                    ThreadUtils.postOnUiThread(this::dismiss);
                }
            };
            NewsDispatcher.instance().register(BrowserEvent.MAIN_ACTIVITY_STATE_CHANGE, mAutoDismissListener);
        }
    }

    private void unregisterAutoDismissListener() {
        Logger.i(TAG, "unregisterAutoDismissListener");
        if (mAutoDismissListener != null) {
            NewsDispatcher.instance().unregister(BrowserEvent.MAIN_ACTIVITY_STATE_CHANGE, mAutoDismissListener);
            mAutoDismissListener = null;
        }
    }

    @Override
    public void dismiss() {
        // The flag is set before super.dismiss(), so the dismiss listener and onDismiss already
        // see isStartDismiss as true.
        isStartDismiss = true;
        super.dismiss();
        unregisterAutoDismissListener();
    }

    /**
     * Hook called last in the dismiss listener, after the overlay fade has started and the
     * subscription is gone; empty by default.
     */
    protected void onDismiss() {
    }

    /**
     * 移除所有背景图层
     */
    protected void dismissViewBackground() {
        if (mAlphaBackground == null) {
            return;
        }

        ViewPropertyAnimator animator = mAlphaBackground.animate();
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup may be shown again during the fade; then isShowing is true and the
                // overlay is kept instead of removed.
                if (!isShowing() && mAlphaBackground != null) {
                    ((ViewGroup)mActivity.findViewById(
                            android.R.id.content)).removeView(mAlphaBackground);
                    mAlphaBackground = null;
                    // The animator belongs to the overlay view, so its listener is cleared to keep
                    // it from firing on later animations.
                    animator.setListener(null);
                }
            }
        });
        animator.alpha(0.0f).setDuration(BG_DURATION);
    }

    @NonNull
    protected abstract View generateContentLayout(Activity activity);

    protected Resources getResource() {
        return mActivity.getResources();
    }

    public boolean isStartDismiss() {
        return isStartDismiss;
    }

    /**
     * A saved value of 0, whether never saved or a transparent bar, falls back to the toolbar
     * background color.
     */
    protected void resetNavigationBarColor() {
        Logger.i(TAG, "resetNavigationBarColor, lastNavigationBarColor:"
                + lastNavigationBarColor);
        if (lastNavigationBarColor == 0) {
            StatusBarUtil.setNavigationBarColor(mActivity,
                    ResourcesUtil.getColor(mActivity, R.color.emui_toolbar_bg));
            return;
        }
        StatusBarUtil.setNavigationBarColor(mActivity, lastNavigationBarColor);
    }

    protected void setNavigationBarColor() {
        // The current color is saved before switching to the bottom-sheet color; calling this
        // twice without a reset saves the bottom-sheet color itself.
        lastNavigationBarColor = StatusBarUtil.getNavigationBarColor(mActivity);
        Logger.i(TAG, "setNavigationBarColor, lastNavigationBarColor:"
                + lastNavigationBarColor);
        StatusBarUtil.setNavigationBarColor(mActivity,
                ResourcesUtil.getColor(mActivity, R.color.emui_bottomsheet_bg));
    }

    protected void setOnNoRepeatClickListener(@Nullable View view,
                                              @Nullable Action1<View> clickAction) {
        if (view == null) {
            Logger.i(TAG, "setOnNoRepeatClickListener, view is null");
            return;
        }
        // A null action removes any existing click listener instead of leaving the old one in
        // place.
        if (clickAction == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new FeedbackOnNoRepeatClickListener(clickAction));
    }

    public void show(@NonNull NegativeFeedbackParams params) {
        // Order matters: the layout and mContentView exist before initView runs, and the subclass
        // show runs last.
        mDialogContentView = generateContentLayout(mActivity);
        mContentView = mDialogContentView.findViewById(R.id.negative_feedback_content);
        setContentView(mDialogContentView);
        initView(ClassCastUtils.cast(params));
        show();
    }

    /**
     * 展示成location模式
     * @param anchor showAtLocation使用的父view
     *
     */
    public void showLocation(View anchor) {
        // Posting on the anchor delays showing until its message queue runs; a BadTokenException,
        // thrown when the window token is no longer valid, is logged instead of crashing.
        mAnchorView.post(() -> {
            try {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            } catch (WindowManager.BadTokenException e) {
                Logger.e(TAG, "BadTokenException happening " + e.getMessage());
            }
        });
    }

    protected void showViewBackground(@Nullable ViewGroup rootView) {
        if (rootView == null) {
            Logger.e(TAG, "showViewBackground, rootView is null");
            return;
        }

        // A second call while an overlay exists adds nothing, so this popup attaches at most one
        // overlay at a time.
        if (mAlphaBackground != null) {
            return;
        }

        mAlphaBackground = new FrameLayout(mActivity);
        FrameLayout.LayoutParams alphaLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAlphaBackground.setLayoutParams(alphaLayoutParams);
        mAlphaBackground.setBackgroundColor(ResourcesUtil
                .getColor(mActivity,  R.color.feedskit_black_alpha_20));
        mAlphaBackground.setVisibility(View.VISIBLE);
        rootView.addView(mAlphaBackground);
        showViewBackgroundAnim();
    }

    protected void showViewBackgroundAnim() {
        if (mAlphaBackground == null) {
            return;
        }
        ViewPropertyAnimator animator = mAlphaBackground.animate();
        // Clearing the listener cancels a pending removal from dismissViewBackground if the popup
        // is shown again during the fade-out.
        animator.setListener(null);
        animator.alpha(1.0f).setDuration(BG_DURATION);
    }

    /**
     * Static, so it holds no implicit reference to the popup; each click that reaches
     * onNoRepeatClick calls the action with the clicked view.
     */
    private static class FeedbackOnNoRepeatClickListener extends OnNoRepeatClickListener {
        private final Action1<View> clickAction;

        public FeedbackOnNoRepeatClickListener(Action1<View> clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public void onNoRepeatClick(View v) {
            clickAction.call(v);
        }
    }

}
