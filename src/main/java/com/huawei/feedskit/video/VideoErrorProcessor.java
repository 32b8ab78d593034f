/*
 * Builds, shows and removes an error overlay for a video view, and leaves it to subclasses to
 * decide in dealVideoErrorCode when to do so. init stores the context, the parent ViewGroup and
 * the corner settings. initCurrentView then builds mRelativeLayout from that state, with a hint
 * text and an optional retry button. addVideoErrorView attaches it to parent and
 * removeVideoErrorView detaches it, and both keep errorPageIsShow in step. Each step returns early
 * if the state it needs is null, so calling them out of this order silently does nothing.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.grayed.EnableGrayedRelativeLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Video error handle class.
 */
public abstract class VideoErrorProcessor {
    private static final String TAG = "VideoErrorProcessor";
    @Nullable
    protected Context mContext;
    @Nullable
    protected RelativeLayout mRelativeLayout;
    @Nullable
    protected HwTextView mErrorHintView;
    @Nullable
    protected RetryListener mRetryListener;
    @Nullable
    protected ViewGroup parent;

    /**
     * Corner settings stored by init that pick the overlay background in initCurrentView; the
     * channel flag, or a radius of zero or less, gives a plain black fill instead.
     */
    private boolean mIsVideoChannel;
    private int mNonVideoChannelCornerType;
    private int mRoundCornerPx;
    /**
     * True between a successful addVideoErrorView and the next successful removeVideoErrorView;
     * early returns leave it unchanged.
     */
    protected boolean errorPageIsShow = false;

    protected VideoErrorProcessor() {
    }

    /**
     * deal video error view
     *
     * @param statusCode video error code
     */
    public abstract void dealVideoErrorCode(int statusCode, int errorCode,
                                            RetryListener retryListener);

    /**
     * Applies the shared hint styling; the START gravity set here is replaced with
     * CENTER_HORIZONTAL by initCurrentView right after this call. Without a context, only gravity,
     * text colour and visibility are applied.
     */
    private void initErrorTextView(TextView hintTextView) {
        if (hintTextView == null) {
            Logger.d(TAG, "ErrorHintTextView is null!");
            return;
        }
        hintTextView.setGravity(Gravity.START);
        if (mContext != null) {
            hintTextView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.feedskit_const_black));
            hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                .getDimension(R.dimen.emui_master_body_2));
        }
        SkinManager.getInstance().setTextViewColor(hintTextView, R.color.feedskit_video_error_white);
        hintTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the retry button with horizontal padding only, a minimum height and width taken from
     * dimension resources, and retry text shown in capitals.
     */
    private void initReplayButtonView(Context context, HwTextView replayButton) {
        if (replayButton == null) {
            return;
        }
        replayButton.setGravity(Gravity.CENTER);
        replayButton.setBackgroundResource(R.drawable.feedskit_continue_play_bg_selector);
        int valuePadding = ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_8_dp);
        replayButton.setPadding(valuePadding, 0, valuePadding, 0);
        replayButton.setMinHeight(ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_cs_28_dp));
        replayButton
            .setMinWidth(ResUtils.getDimensionPixelSize(context, R.dimen.feedskit_video_replay_button_minwidth));
        replayButton
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.emui_master_body_1));
        SkinManager.getInstance().setTextViewColor(replayButton, R.color.feedskit_video_error_white);
        replayButton.setText(R.string.feedskit_download_status_retry);
        replayButton.setAllCaps(true);
    }

    /**
     * Wires both the whole overlay and the retry button to the same action. mRetryListener is read
     * at click time, so a listener set after this call still takes effect, and with none set the
     * click is only logged.
     */
    private void setClickListener(RelativeLayout relativeLayout, HwTextView textView) {
        relativeLayout.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "get click event");
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });

        textView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                Logger.i(TAG, "get click event");
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
    }

    protected void addVideoErrorView() {
        if (parent == null || mRelativeLayout == null) {
            Logger.d(TAG, "addVideoErrorView(): parent or mRelativeLayout or mErrorHintView is null!");
            return;
        }

        // MATCH_PARENT makes the overlay cover the whole parent. The layout must not already have
        // a parent here, since ViewGroup.addView throws for a view that is still attached;
        // removeVideoErrorView detaches it first.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mRelativeLayout, params);
        errorPageIsShow = true;
    }

    /**
     * Video error processor init.
     *
     * @param context the Context.
     * @param parent the ViewGroup of video root view.
     */
    public void init(Context context, ViewGroup parent, boolean isVideoChannel, int nonVideoChannelCornerType,
                     int roundCornerPx) {
        this.mContext = context;
        this.parent = parent;
        this.mIsVideoChannel = isVideoChannel;
        this.mNonVideoChannelCornerType = nonVideoChannelCornerType;
        this.mRoundCornerPx = roundCornerPx;
    }

    protected void initCurrentView(boolean hasReplayButton) {
        if (mContext == null) {
            Logger.d(TAG, "init is not success!");
            return;
        }

        // A new hint view and container are built on every call and replace the earlier ones in
        // the fields; an older container still attached to parent is not detached here.
        mErrorHintView = new HwTextView(mContext);
        initErrorTextView(mErrorHintView);
        mErrorHintView.setPaddingRelative(mContext.getResources().getDimensionPixelSize(R.dimen.margin_l), 0,
            mContext.getResources().getDimensionPixelSize(R.dimen.margin_l), 0);
        mErrorHintView.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout relativeLayout = new EnableGrayedRelativeLayout(mContext);
        // The four-radius drawables are used only when the radius exactly equals 4dp in pixels;
        // for example, where 4dp is 12px, a radius of 12 uses them and a radius of 16 uses the
        // plain round ones.
        boolean isDpSame = (mRoundCornerPx == DensityUtil.dp2px(4.0F));
        if (mIsVideoChannel || mRoundCornerPx <= 0) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.feedskit_const_black));
        } else {
            // Corner type 4 rounds only the top corners of the card; any other type uses the
            // drawable that rounds all of them.
            if (mNonVideoChannelCornerType == 4) {
                // 卡片上半部分圆角
                relativeLayout.setBackgroundResource(isDpSame ? R.drawable.feedskit_hw_video_view_top_round_background_four_radius
                        : R.drawable.feedskit_hw_video_view_top_round_background);
            } else {
                relativeLayout.setBackgroundResource(isDpSame ? R.drawable.feedskit_hw_video_view_round_background_four_radius
                        : R.drawable.feedskit_hw_video_view_round_background);
            }
        }
        // Being clickable, the overlay takes touches even without a retry button, so they do not
        // reach the video views beneath it.
        relativeLayout.setClickable(true);
        if (hasReplayButton) {
            LinearLayout rootLayout = new LinearLayout(mContext);
            HwTextView replayButton = new HwTextView(mContext);
            initReplayButtonView(mContext, replayButton);
            LinearLayout.LayoutParams rootLayoutParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams replayButtonParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            replayButtonParam
                .setMargins(0, ResUtils.getDimensionPixelSize(mContext, R.dimen.feedskit_cs_16_dp),
                    0, 0);
            // The hint sits above the button in a vertical column centred in the overlay, with a
            // top margin on the button.
            rootLayout.addView(mErrorHintView);
            rootLayout.addView(replayButton, replayButtonParam);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.setGravity(Gravity.CENTER);
            relativeLayout.addView(rootLayout, rootLayoutParam);
            setClickListener(relativeLayout, replayButton);
        } else {
            // Without a retry button only the hint is centred and no click listener is set, so
            // tapping the overlay does not retry.
            RelativeLayout.LayoutParams hintLayoutParam =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(mErrorHintView, hintLayoutParam);
        }
        // Stored last, so addVideoErrorView only ever sees a fully built layout.
        mRelativeLayout = relativeLayout;
    }

    public boolean isErrorPageIsShow() {
        return errorPageIsShow;
    }

    /**
     * 删除错误显示页面.
     */
    public void removeVideoErrorView() {
        if (parent == null || mRelativeLayout == null) {
            Logger.d(TAG, "removeVideoErrorView(): parent is null!");
            return;
        }
        // The hint is detached from its container as well before the container leaves parent.
        if (mErrorHintView != null) {
            ViewUtils.removeViewFromParent(mErrorHintView);
        }
        ViewUtils.removeViewFromParent(mRelativeLayout);
        errorPageIsShow = false;
    }

    /**
     * Replaces the listener used by both click handlers; null turns retry off.
     */
    protected void setRetryListener(RetryListener retryListener) {
        this.mRetryListener = retryListener;
    }

    /**
     * video error view listener
     *
     */
    public interface RetryListener {
        void onRetry();
    }
}
