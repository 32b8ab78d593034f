/*
 * Extends the video card with an ad overlay holding a download button and a replay button, shown
 * in place of the center play view when playback completes and downloads are enabled. Touch input
 * can be routed through a GestureDetector whose down, single-tap and double-tap callbacks share
 * isContinuousClick and singleClickTime to tell single taps from rapid repeats. The overlay can be
 * swapped to a vertical layout once, after which init() rebinds the views.
 */
package com.huawei.feedskit.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.video.videoplayinfra.VolBrightProgressHandler;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Video advertisement card.
 */
public class AdVideoCardView extends VideoCardView {
    private static final String TAG = "AdVideoCardView";
    /**
     * Milliseconds; after a double tap, a down closer than this to the previous one still counts
     * as continuous.
     */
    private static final int BEAT_HEART_INTERVAL = 300;

    private TextView mDownView;
    private HwTextView mReplayView;
    private View mAdVideoLayout;

    /**
     * Set by onDoubleTap, cleared by onDown when a down comes too late or the card is an ad.
     */
    private boolean isContinuousClick;
    private long singleClickTime;

    /**
     * Read by switchToCompleteUI to decide whether the overlay replaces the center play view.
     */
    private boolean mDownLoadViewEnable = false;

    @Nullable
    private Action0 mSingleTapAction;
    /**
     * Ensures the vertical layout is inflated at most once, however often updateVerticalLayout is
     * called.
     */
    @NonNull
    private final AtomicBoolean isVerticalInit = new AtomicBoolean(false);

    public AdVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after super so the views it looks up already exist; the layout must contain
        // ad_video_layout, which init dereferences.
        init();
    }

    public AdVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                           @LayoutRes int resId) {
        super(context, attrs, defStyleAttr, resId);
        init();
    }

    /**
     * Both buttons share one listener that ignores quick repeats. Also called again after the
     * vertical layout is inflated, to rebind the new views. Locale.US keeps the upper-casing
     * independent of the device locale.
     */
    private void init() {
        Logger.i(TAG, "init");
        AdVideoNotRepeatClickListener mNotRepeatClickListener = new AdVideoNotRepeatClickListener();
        mAdVideoLayout = findViewById(R.id.ad_video_layout);
        mDownView = (TextView) mAdVideoLayout.findViewById(R.id.download);
        mReplayView = (HwTextView) mAdVideoLayout.findViewById(R.id.replay);
        mReplayView.setText(ResUtils.getString(getContext(), R.string.feedskit_info_flow_ad_video_replay)
                .toUpperCase(Locale.US));
        mDownView.setOnClickListener(mNotRepeatClickListener);
        mReplayView.setOnClickListener(mNotRepeatClickListener);
    }

    /**
     * Flips bar visibility with no delay, only when the base class allows it.
     */
    private void toggleTopAndBottom() {
        if (canToggleTopAndBottom()) {
            toggleTopAndBottom(!isTopAndBottomVisible(), 0L);
        }
    }

    @Override
    protected void hidePlayView() {
        super.hidePlayView();
        ViewUtils.setViewVisibility(mAdVideoLayout, GONE);
    }

    @Override
    public void processOnIdle() {
        super.processOnIdle();
        ViewUtils.setViewVisibility(mAdVideoLayout, GONE);
    }

    @Override
    protected void switchToCompleteUI(final VideoCardViewObjs viewObjs) {
        super.switchToCompleteUI(this.viewObjs);

        // With downloads enabled the overlay takes the place of the center play button; channel
        // cards get a flat highlight colour, feed cards a rounded background.
        if (mDownLoadViewEnable) {
            ViewUtils.setViewVisibility(this.viewObjs.centerPlayView, GONE);
            ViewUtils.setViewVisibility(mAdVideoLayout, VISIBLE);

            if (mIsVideoChannel) {
                mAdVideoLayout.setBackgroundColor(ResourcesUtil.getColor(getContext(),
                        R.color.feedskit_ad_video_highlight_bg));
            } else {
                mAdVideoLayout.setBackgroundResource(R.drawable.feedskit_ad_video_reply_round_background);
            }
        }
    }

    @Override
    public AdDownloadProgress getAdDownloadProgressButton() {
        // The download view must implement AdDownloadProgress or the cast throws
        // ClassCastException.
        return (AdDownloadProgress) findViewById(R.id.download);
    }

    public boolean isInVideoChannel() {
        return mIsVideoChannel;
    }

    @UiThread
    @Override
    public void setDownloadViewEnable(boolean enable) {
        Logger.i(TAG, "setDownloadViewEnable: " + enable);
        mDownLoadViewEnable = enable;
        // Disabling while the overlay shows restores the center play view at once; otherwise only
        // the flag changes, for the next completion.
        if (!enable && ViewUtils.isViewVisible(mAdVideoLayout)) {
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, VISIBLE);
            ViewUtils.setViewVisibility(mAdVideoLayout, GONE);
        }
    }

    protected View getAdVideoLayout() {
        return mAdVideoLayout;
    }

    @Override
    public void setPilotPlayTipClickListener(OnNoRepeatClickListener listener) {
        super.setPilotPlayTipClickListener(listener);
    }

    protected boolean getDownLoadEnable() {
        return mDownLoadViewEnable;
    }

    /**
     * Enabling installs a fresh detector; in simple style the volume/brightness controller is
     * attached to the same detector, and gesture control is set up at once if paused. Disabling
     * installs a listener returning false so touches fall through.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setGestureEnabled(boolean enable) {
        if (enable) {
            GestureDetector mGestureDetector = createGestureDetector();
            this.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
            if (isSimpleStyle) {
                initGestureController();
                VolBrightProgressHandler volBrightController = mVolBrightController;
                if (volBrightController != null) {
                    volBrightController.setAttachedDetector(mGestureDetector);
                    mVolBrightController.setGestureViewTouchStartAndEndListener(this);
                }
                if (isPaused()) {
                    setGestureControl();
                }
            }
        } else {
            this.setOnTouchListener((v, event) -> false);
        }
    }

    protected GestureDetector createGestureDetector() {
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Logger.i(TAG, "onDown");
                // With the last down at t=1000 after a double tap, a down at t=1250 (gap 250 <
                // 300) plays the heart for non-ad content; a down at t=1400, or any down on an ad,
                // clears isContinuousClick.
                long current = System.currentTimeMillis();
                boolean inIntervals = current - singleClickTime < BEAT_HEART_INTERVAL;
                if (isContinuousClick && inIntervals && !isAdvertisement()) {
                    Logger.i(TAG, "play beating heart.");
                    onClickWithBeatHeart();
                } else {
                    isContinuousClick = false;
                }
                // Updated on every down, so the gap is measured from the previous down, not the
                // first tap.
                singleClickTime = current;
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.i(TAG, "onSingleTapConfirmed");
                if (isContinuousClick) {
                    Logger.d(TAG, "Continuous click, onSingleTapConfirmed cancel,");
                    return super.onSingleTapConfirmed(e);
                }
                // The external single-tap action runs only in the feed, not in full screen or on a
                // detail page.
                if (mSingleTapAction != null && !(isInFullScreenMode() || isInDetailPage())) {
                    mSingleTapAction.call();
                }
                // Taps are ignored while loading shows. With no player, or one idle or complete, a
                // valid URL starts playback; otherwise simple style toggles play/pause and other
                // styles toggle the bars.
                if (!ViewUtils.isViewVisible(viewObjs.loadingView)) {
                    IVideoPlayer videoPlayer = mVideoPlayer;
                    if (videoPlayer == null || videoPlayer.isIdle() || mVideoPlayer.isComplete()) {
                        setManualVideoBehavior();
                        if (VideoCardViewHelper.isVideoUrlValid(mVideoModel)) {
                            startPlay(false);
                        }
                    } else {
                        if (isSimpleStyle) {
                            setManualVideoBehavior();
                            playOrPause();
                        } else {
                            toggleTopAndBottom();
                        }
                    }
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Logger.i(TAG, "onDoubleTap");
                // Marks the series so later downs and confirmed taps treat taps as continuous;
                // simple style likes the video, other styles toggle playback unless loading.
                isContinuousClick = true;
                if (isSimpleStyle) {
                    if (videoChannelCardBottomHelper != null) {
                        videoChannelCardBottomHelper.doLikeForDoubleClick();
                    }
                } else {
                    if (!ViewUtils.isViewVisible(viewObjs.loadingView)) {
                        setManualVideoBehavior();
                        playOrPause();
                    }
                }
                return super.onDoubleTap(e);
            }
        };
        return new GestureDetector(getContext(), listener);
    }

    public void setSingleTapAction(Action0 singleTapAction) {
        this.mSingleTapAction = singleTapAction;
    }

    @Override
    public void setDownButtonClickListener(final OnClickListener clickListener,
                                           @Nullable final Action1<Object> downTouchOps) {
        if (mDownView == null) {
            Logger.d(TAG, "mDownView is null");
            return;
        }
        // Runs downTouchOps on every touch event, not only ACTION_DOWN, and returns false so the
        // click still reaches clickListener.
        mDownView.setOnTouchListener((view, motionEvent) -> {
            if (downTouchOps != null) {
                downTouchOps.call(null);
            }
            return false;
        });
        mDownView.setOnClickListener(clickListener);
    }

    /**
     * update ad vertical layout.
     */
    public void updateVerticalLayout() {
        if (mAdVideoLayout == null) {
            return;
        }

        // Does nothing if the overlay is not a ViewGroup.
        ClassCastUtils.castOpt(mAdVideoLayout, ViewGroup.class).ifPresent(adVideoLayoutViewGroup -> {
            if (!isVerticalInit.compareAndSet(false, true)) {
                return;
            }

            // Old children go first, then the vertical layout is inflated into the same group and
            // init() re-finds the buttons, whose old references point at removed views.
            adVideoLayoutViewGroup.removeAllViews();
            ViewUtils.inflateView(getContext(), R.layout.feedskit_video_card_ad_video_layout_vertical,
                    adVideoLayoutViewGroup);
            init();
        });
    }

    protected class AdVideoNotRepeatClickListener extends OnNoRepeatClickListener {
        @Override
        public void onNoRepeatClick(View view) {
            // Only replay reacts here; setDownButtonClickListener replaces this listener on the
            // download view.
            if (view == mReplayView) {
                setManualVideoBehavior();
                centerActionClick();
            }
        }
    }
}
