/*
 * Shows a full-size overlay that warns the video will use mobile data, with a continue-play
 * button, an auto-play checkbox row and a full-screen title bar. Every constructor ends in the
 * seven-argument one, which sets the background, inflates the layout and then wires the views, so
 * view lookups in setupView need that order. Pressing continue runs the caller's listener and, in
 * the China region with auto-play network mode 0 and the box checked, saves mode 1 and reports the
 * change. The public setters then switch between full-screen and normal layouts and fill the hint
 * text with the video size.
 */
package com.huawei.feedskit.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 流量播放共通引导view
 *
 */
public class VideoTrafficHintView extends FrameLayout {
    private static final String TAG = "VideoTrafficHintView";

    @Nullable
    private TextView mTrafficHintView;

    @Nullable
    private View mTrafficHintArea;

    @Nullable
    private View.OnClickListener mContinuePlayClickListener;

    @Nullable
    private View mFullScreenTopView;

    @Nullable
    private TextView mFullScreenTitleTv;

    /**
     * The other constructors all delegate here; the four-argument one passes false, false and
     * dp2px(8.0F) as defaults.
     */
    public VideoTrafficHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,
    boolean needUseDefaultBackground, boolean hasTopSelectBarMargin, int cornerDp) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, needUseDefaultBackground, hasTopSelectBarMargin, cornerDp);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 满足attr格式
     * @param defStyle 默认style
     * @param defStyleRes 默认style资源
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoTrafficHintView(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        // The corner value passed on is already converted to pixels, and initBackgroundByChannel
        // compares it in pixels.
        this(context, attrs, defStyle, defStyleRes, false, false, DensityUtil.dp2px(8.0F));
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 满足attr格式
     * @param defStyle 默认style
     */
    public VideoTrafficHintView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 满足attr格式
     */
    public VideoTrafficHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param needUseDefaultBackground 是否是黑色背景
     * @param hasTopSelectBarMargin 有顶部频道bar
     * @param cornerDp 圆角大小
     */
    public VideoTrafficHintView(Context context,
    boolean needUseDefaultBackground,
    boolean hasTopSelectBarMargin,
    int cornerDp) {
        this(context, null, 0, 0, needUseDefaultBackground, hasTopSelectBarMargin, cornerDp);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public VideoTrafficHintView(Context context) {
        this(context, null);
    }

    private void init(Context context, boolean needUseDefaultBackground, boolean hasTopSelectBarMargin, int cornerDp) {
        initBackgroundByChannel(needUseDefaultBackground, cornerDp);
        // The background is set before inflation; setupView must follow because it finds views in
        // the inflated layout.
        inflate(context, R.layout.feedskit_video_traffic_hint, this);
        setupView(hasTopSelectBarMargin);
    }

    private void initBackgroundByChannel(boolean needUseDefaultBackground, int cornerDp) {
        if (needUseDefaultBackground) {
            setBackgroundColor(
                    ResourcesUtil.getColor(this.getContext(), R.color.feedskit_const_black)
            );
        } else {
            // The four-radius drawable is used only when cornerDp equals dp2px(4.0F) exactly; the
            // eight-pixel default and any other value get the standard rounded background.
            boolean useFourRadius = (cornerDp == DensityUtil.dp2px(4.0F));
            setBackgroundResource(useFourRadius ? R.drawable.feedskit_hw_video_view_round_background_four_radius
                    : R.drawable.feedskit_hw_video_view_round_background);
        }
    }

    private void setupView(boolean hasTopSelectBarMargin) {
        mTrafficHintView = findViewById(R.id.traffic_hint);
        mTrafficHintArea = findViewById(R.id.traffic_hint_area);
        // Without the hint area the method stops here, so no click listeners or full-screen bar
        // are set up.
        if (mTrafficHintArea == null) {
            Logger.i(TAG, "mTrafficHintArea is null");
            return;
        }
        int paddingTop;
        if (hasTopSelectBarMargin) {
            // 如果需要margin，上边距修改为48
            paddingTop = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_48_dp);
        } else {
            // Without the channel bar the layout's own top padding is kept; only the top padding
            // can change.
            paddingTop = mTrafficHintArea.getPaddingTop();
        }
        // 其他三边的padding的大小，从view的定义中获取
        int paddingBottom = mTrafficHintArea.getPaddingBottom();
        int paddingStart = mTrafficHintArea.getPaddingStart();
        int paddingEnd = mTrafficHintArea.getPaddingEnd();
        // 设置上（有channelBar时上边距要大一些）、下、左、右的padding
        mTrafficHintArea.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

        CheckBox checkBox = this.findViewById(R.id.ckb_auto_play);
        TextView continuePlayView = this.<HwTextView>findViewById(R.id.continue_play);
        RelativeLayout autoPlayLayout = this.findViewById(R.id.rel_auto_play);
        // The caller's listener runs first, before the auto-play setting is saved.
        continuePlayView.setOnClickListener(view -> {
            if (mContinuePlayClickListener != null) {
                mContinuePlayClickListener.onClick(view);
            }

            VideoPlaySetting videoPlaySetting = VideoPlayManager.instance().getVideoPlaySetting();
            // 继续播放按钮,以下场景跟在点击自动播放流量提醒后,保存配置
            // CN版本专享
            // 默认提醒，选中自动播放流量提醒
            if (videoPlaySetting.isInChina() && VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 0
                    && checkBox.isChecked()) {
                Logger.i(TAG, "continue play with autoplay network setting to cp");
                VideoAutoPlayNetworkSetting.getInstance().setAutoPlayNetworkMode(1);
                videoPlaySetting.onVideoAutoPlayNetworkSettingChanged(1);
            }
        });
        // Lets a tap anywhere on the row flip the checkbox, not just on the box itself.
        autoPlayLayout.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        });

        // Applies the first visibility of the auto-play row using the current region and network
        // mode.
        hideCheckboxHint(false);

        mFullScreenTopView = findViewById(R.id.full_screen_top_bar);
        if (mFullScreenTopView != null) {
            mFullScreenTitleTv = mFullScreenTopView.findViewById(R.id.title_full_screen);
            View exitBtn = mFullScreenTopView.findViewById(R.id.exit_full_screen_video);

            // Pressing the exit button leaves full-screen playback through VideoPlayManager.
            ViewUtils.setOnClickListener(exitBtn, new VideoNoRepeatClickListener());
        }
    }

    /**
     * hide checkbox hint
     *
     * @param hideCheckboxHint true hide checkboxHint
     */
    public void hideCheckboxHint(boolean hideCheckboxHint) {
        RelativeLayout autoPlayLayout = this.findViewById(R.id.rel_auto_play);
        VideoPlaySetting videoPlaySetting = VideoPlayManager.instance().getVideoPlaySetting();
        // CN版本专享，默认选择自动播放才展示按钮
        if (VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 0
                && videoPlaySetting.isInChina()) {
            if (hideCheckboxHint) {
                autoPlayLayout.setVisibility(View.GONE);
            } else {
                autoPlayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            autoPlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * set continue play click listener
     *
     * @param mContinuePlayClickListener 继续播放点击后监听器
     */
    public void setContinuePlayClickListener(View.OnClickListener mContinuePlayClickListener) {
        this.mContinuePlayClickListener = mContinuePlayClickListener;
    }

    /**
     * set full screen ui
     *
     * @param title full screen title
     */
    public void setFullScreenUi(@Nullable String title) {
        // 显示TOP区域
        ViewUtils.setViewVisibility(mFullScreenTopView, View.VISIBLE);
        ViewUtils.setText(mFullScreenTitleTv, title);
    }

    /**
     * set non full screen ui
     */
    public void setNonFullScreenUi() {
        // INVISIBLE keeps the top bar's space in the layout, unlike GONE.
        ViewUtils.setViewVisibility(mFullScreenTopView, View.INVISIBLE);
    }

    /**
     * set traffic hint size
     *
     * @param size 视频大小
     */
    public void setTrafficHintSize(long size) {
        // Sizes above 0 are formatted into the traffic hint; 0 or negative sizes show the
        // consumed-traffic text instead.
        if (size > 0) {
            ViewUtils.setText(mTrafficHintView, getContext().getString(R.string.feedskit_video_play_traffic_hint,
                    VideoUtils.formatVideoSizeToStr(getContext(), size)));
        } else {
            ViewUtils.setText(mTrafficHintView, getContext().getString(R.string.feedskit_video_play_consumed_traffic));
        }
    }

    /**
     * Static, so it holds no reference to the view; it only asks VideoPlayManager to exit full
     * screen.
     */
    private static class VideoNoRepeatClickListener extends OnNoRepeatClickListener {
        VideoNoRepeatClickListener() {
        }

        @Override
        public void onNoRepeatClick(View v) {
            VideoPlayManager.instance().exitVideoInFullScreen();
        }
    }
}
