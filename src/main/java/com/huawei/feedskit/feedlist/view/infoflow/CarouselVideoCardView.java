/*
 * A card view that plays a carousel video. It finds its `CarouselVideoView` once inflation
 * finishes. `bindData` passes that view a model built from the record, along with a check that the
 * card is at least 50% visible before playback may start. On attach, a released player is rebound:
 * ads are only readied, other cards start playing. The card then registers a listener with the
 * shared play-state manager, and detaching or calling `release` frees the player and unregisters
 * it. The listener handles pause, reset and resume requests, using the 50% visibility threshold to
 * decide between resuming and resetting.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.VideoPlayReportHelper;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.video.CarouselVideoPlayStateManager;
import com.huawei.feedskit.video.CarouselVideoType;
import com.huawei.feedskit.video.CarouselVideoView;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoPlayerControllerWrapper;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.player.logic.VideoPlayer;

import java.util.Optional;

public class CarouselVideoCardView extends SupportAdAppView {
    private static final String TAG = "CarouselVideoCardView";

    /**
     * Minimum visible percent for starting or resuming playback. Example: 50 resumes, 49 resets or
     * refuses.
     */
    public static final int VIDEO_CARD_MIN_PLAYING_PERCENT = 50;

    @Nullable
    protected CarouselVideoView carouselVideoView;

    /**
     * Registered in `onAttachedToWindow` and unregistered on detach and in `release`, so it only
     * gets events while the card is attached.
     */
    private final CarouselVideoPlayStateManager.PlayStateListener playStateListener =
            new CarouselVideoPlayStateManager.PlayStateListener() {
                @Override
                public void onPause(CarouselVideoPlayStateManager.PlayStateFrom playStateFrom) {
                    Logger.i(TAG, "onPause title=" + getVideoTitle());

                    // Pauses caused by a network change are ignored for non-ad cards whose record
                    // has a non-empty preview URL. Ads, and cards without a preview URL, still
                    // pause.
                    if (playStateFrom == CarouselVideoPlayStateManager.PlayStateFrom.NETWORK_CHANGE
                            && (!isAdvertisement()) && StringUtils.isNotEmpty(
                            Optional.ofNullable(getInfoFlowRecord())
                                    .map(InfoFlowRecord::getVideoPreviewUrl)
                                    .orElse(""))) {
                        Logger.i(TAG, "onPause ignore for normal video card in network change scene.");
                        return;
                    }

                    if (carouselVideoView == null) {
                        Logger.w(TAG, "carouselVideoView is null");
                        return;
                    }

                    VideoPlayer controller = carouselVideoView.getVideoPlayerViewController();
                    if (controller == null) {
                        Logger.w(TAG, "controller is null");
                        return;
                    }
                    int playerState = controller.getPlayerState();
                    // A player that is already in a non-playing state is neither reported nor
                    // paused again.
                    if (VideoPlayReportHelper.isCarouselVideoNonPlayingState(playerState)) {
                        Logger.w(TAG, "playerState is non-playing state");
                        return;
                    }

                    // Reports before pausing, so the report matches the state checked above. The
                    // code argument is "12" when the pause comes from a scroll and "11" for any
                    // other source.
                    carouselVideoView.reportCarouselAdVideoEvents(
                        330,
                        CarouselVideoPlayStateManager.PlayStateFrom.isFromScroll(playStateFrom)
                            ? "12"
                            : "11");
                    controller.pause();
                }

                @Override
                public void onReset() {
                    Logger.i(TAG, "onReset title=" + getVideoTitle());

                    getVideoPlayerViewController().ifPresent(VideoPlayerControllerWrapper::resetAndPause);
                }

                @Override
                public void onResetOrResumeCheck() {
                    Logger.i(TAG, "onResetOrResumeCheck title=" + getVideoTitle());

                    // Visibility decides between resuming and resetting. For example, 60% resumes
                    // and 30% calls `onReset`.
                    int percent = calculatePercent();
                    if (percent >= VIDEO_CARD_MIN_PLAYING_PERCENT) {
                        resumeVideo();
                    } else {
                        onReset();
                    }
                }

                @Override
                public void onResumeCheck() {
                    Logger.i(TAG, "onResumeCheck title=" + getVideoTitle());

                    int percent = calculatePercent();
                    if (percent < VIDEO_CARD_MIN_PLAYING_PERCENT) {
                        Logger.i(TAG, "card visible area is under 50%, can not resume");
                        return;
                    }

                    resumeVideo();
                }

                // Needs a video view, an attached window and a controller. Player state 0 gets
                // `readyAndStart`, and any other state just gets `start`.
                private void resumeVideo() {
                    if (carouselVideoView == null) {
                        return;
                    }
                    if (!isAttachedToWindow()) {
                        Logger.i(TAG, "detached");
                        return;
                    }
                    Optional<VideoPlayerControllerWrapper> videoPlayerViewController = getVideoPlayerViewController();
                    if (!videoPlayerViewController.isPresent()) {
                        return;
                    }

                    VideoPlayerControllerWrapper controller = videoPlayerViewController.get();
                    if (controller.getPlayerState() == 0) {
                        controller.readyAndStart();
                    } else {
                        controller.start();
                    }
                }
            };

    public CarouselVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean canStartPlayWhenInit() {
        // 只有卡上50%展现才能立即播放
        int percent = calculatePercent();
        return percent >= VIDEO_CARD_MIN_PLAYING_PERCENT;
    }

    private String getVideoTitle() {
        // Falls back to an empty string when there is no view, model or title, so logging never
        // sees null.
        return Optional.ofNullable(carouselVideoView)
                .map(CarouselVideoView::getVideoModel)
                .map(VideoModel::getTitle)
                .orElse("");
    }

    @Override
    protected void bindData() {
        // The parent binds first. A null record then returns without binding the video.
        super.bindData();

        InfoFlowRecord infoFlowRecord = getInfoFlowRecord();
        if (infoFlowRecord == null) {
            Logger.i(TAG, "infoFlowRecord == null");
            return;
        }

        // The start check is passed as a method reference, so the visible percent is computed
        // whenever the video view calls it, not at bind time.
        Optional.ofNullable(this.carouselVideoView)
                .ifPresent(videoView -> videoView
                        .bindData(VideoModel.newInstance(infoFlowRecord), mInnerPosition, this::canStartPlayWhenInit,
                                getReportParams(), CarouselVideoType.of(isAdvertisement())));
    }

    @Nullable
    public CarouselVideoView getCarouselVideoView() {
        return carouselVideoView;
    }

    @NonNull
    public Optional<VideoPlayerControllerWrapper> getVideoPlayerViewController() {
        return Optional.ofNullable(carouselVideoView).map(CarouselVideoView::getVideoPlayerViewController);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Logger.i(TAG, "onAttachedToWindow");
        if (carouselVideoView == null) {
            return;
        }

        // Only a released player is rebound. An ad is readied without autoplay, and any other card
        // starts at once.
        if (carouselVideoView.isPlayerReleased()) {
            carouselVideoView.rebindPlayer();
            getVideoPlayerViewController()
                    .ifPresent(wrapper -> {
                        if (isAdvertisement()) {
                            wrapper.ready();
                        } else {
                            wrapper.readyAndStart();
                        }
                    });
        }

        // Registered after any rebind, so listener events find a usable player.
        CarouselVideoPlayStateManager.getInstance().registerPlayStateListener(playStateListener);
    }

    public void release() {
        Logger.i(TAG, "release title=" + getVideoTitle());

        // Unregisters first, so no listener event can reach the player once it is released.
        CarouselVideoPlayStateManager.getInstance().unRegisterPlayStateListener(playStateListener);
        Optional.ofNullable(carouselVideoView).ifPresent(CarouselVideoView::release);
    }

    protected void setupView() {
        // Called from `onFinishInflate`, so the field is null before inflation finishes, or when
        // the layout lacks the id.
        carouselVideoView = findViewById(R.id.news_item_video);
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.i(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();

        // Releasing on detach is what makes `onAttachedToWindow` see `isPlayerReleased` and rebind
        // when the card comes back.
        Optional.ofNullable(carouselVideoView).ifPresent(CarouselVideoView::release);
        CarouselVideoPlayStateManager.getInstance().unRegisterPlayStateListener(playStateListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setupView();
    }

}
