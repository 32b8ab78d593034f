/*
 * Routes clicks on a video card's controls to the card's actions, matching the clicked view by
 * identity against the card's view objects.
 */
package com.huawei.feedskit.video;

import android.view.View;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;

class VideoNotRepeatClickListener extends OnNoRepeatClickListener {

    private final VideoCardView videoCardView;

    VideoNotRepeatClickListener(VideoCardView videoCardView) {
        this.videoCardView = videoCardView;
    }

    @Override
    public void onNoRepeatClick(View v) {
        // Every click is ignored while the loading view is visible.
        if (videoCardView.viewObjs.loadingView != null && videoCardView.viewObjs.loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Taps on the play view and the traffic hint first mark the behaviour as manual before
        // acting.
        if (v == videoCardView.viewObjs.centerPlayView) {
            videoCardView.setManualVideoBehavior();
            videoCardView.centerActionClick();
        } else if (v == videoCardView.viewObjs.trafficHintView) {
            videoCardView.setManualVideoBehavior();
            videoCardView.continuePlay();
        } else if (v == videoCardView.viewObjs.enterFullScreenView
                || v == videoCardView.viewObjs.videoFullScreenButton) {
            // The bottom bar and play component are hidden before the card switches to full
            // screen.
            ViewUtils.setViewVisibility(videoCardView.viewObjs.videoBottomLayout, View.GONE);
            ViewUtils.setViewVisibility(videoCardView.viewObjs.playComponent, View.GONE);
            videoCardView.enterVideoInFullScreen();
        } else if (v == videoCardView.viewObjs.soundSwitchView
                || v == videoCardView.viewObjs.componentSoundSwitchView) {
            // The sound switch may be hidden first, then mute toggles; a click on any other view
            // does nothing.
            if (videoCardView.meetClickHideSoundSwitchCondition(v)){
                ViewUtils.setViewVisibility(videoCardView.viewObjs.soundSwitchView,View.GONE);
            }
            videoCardView.switchMuteMode();
            videoCardView.checkCancelHideTopAndBottom(v);
        }
    }
}
