/*
 * Handles the asynchronous result of a real-video-URL request for one video card. accept first
 * drops the result if the card has no player or now shows a different video. It then maps the
 * response code to a player error or, on success, starts playback or shows the traffic view. Each
 * outcome is posted to the UI thread.
 */
package com.huawei.feedskit.video;

import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Consumes the real video url result and updates the {@link VideoCardView}
 */
class ViewCardUpdateUrlConsumer implements Consumer<Promise.Result<RealVideoUrlManager.ResponseVideoModel>> {

    private static final String TAG = "ViewCardView-UpdateUrlConsumer";
    private final VideoCardView videoCardView;
    /**
     * This is the model the request was made for. It is compared by id with the card's current
     * model to spot a result that no longer applies.
     */
    private final VideoModel videoModel;
    private final boolean autoPlay;

    ViewCardUpdateUrlConsumer(VideoCardView videoCardView, VideoModel videoModel, boolean autoPlay) {
        this.videoCardView = videoCardView;
        this.videoModel = videoModel;
        this.autoPlay = autoPlay;
    }

    /**
     * Returns false when the card has released its player or has moved on to another video. A card
     * with no current model still counts as valid.
     */
    private boolean checkValid() {
        if (videoCardView.mVideoPlayer == null) {
            Logger.d(TAG, "mVideoPlayer is null in promise");
            return false;
        }
        VideoModel mVideoModel = videoCardView.mVideoModel;
        if (mVideoModel != null && !StringUtils.equal(mVideoModel.getId(), videoModel.getId())) {
            Logger.i(TAG, "videoModel is not equal in promise");
            return false;
        }
        return true;
    }

    private void onTimeoutError() {
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "response code is time out error");
            // The player is read inside the posted task, not before it, because the card's player
            // can be cleared between posting and running. The null check then skips the error.
            IVideoPlayer videoPlayer = videoCardView.mVideoPlayer;
            if (videoPlayer != null) {
                videoPlayer.onError(0);
            }
        });
    }

    private void onHttpConnectError() {
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "response code is http connect error");
            IVideoPlayer videoPlayer = videoCardView.mVideoPlayer;
            if (videoPlayer != null) {
                videoPlayer.onError(1);
            }
        });
    }

    private void onSourceAbnormalError() {
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "response code is 4xx");
            IVideoPlayer videoPlayer = videoCardView.mVideoPlayer;
            if (videoPlayer != null) {
                videoPlayer.onError(3);
            }
        });
    }

    private void onServerAbnormalError() {
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "response code is 5xx");
            IVideoPlayer videoPlayer = videoCardView.mVideoPlayer;
            if (videoPlayer != null) {
                videoPlayer.onError(4);
            }
        });
    }

    private void onAcceptSuccess() {
        // autoPlay comes from the constructor, and the card uses it to choose between immediate
        // playback and the traffic view.
        ThreadUtils.runOnUiThread(() -> videoCardView.startVideoOrShowTrafficView(autoPlay));
    }

    @Override
    public void accept(Promise.Result<RealVideoUrlManager.ResponseVideoModel> promise) {
        if (!checkValid()) {
            return;
        }
        // A null result, a null response model and a missing video model are all reported the same
        // way as the TIME_OUT_ERROR code.
        if (promise == null) {
            Logger.w(TAG, "promise result is null");
            onTimeoutError();
            return;
        }
        RealVideoUrlManager.ResponseVideoModel responseVideoModel = promise.getResult();
        if (responseVideoModel == null) {
            Logger.w(TAG, "responseVideoModel is null");
            onTimeoutError();
            return;
        }
        // Codes are checked in order and the first match returns. Any unlisted code falls through
        // to the video-model check.
        if (StringUtils.equal(responseVideoModel.getCode(), "TIME_OUT_ERROR")) {
            onTimeoutError();
            return;
        }
        if (StringUtils.equal(responseVideoModel.getCode(), "HTTP_NOT_CONNECT")) {
            onHttpConnectError();
            return;
        }
        if (StringUtils.equal(responseVideoModel.getCode(), "HTTP_SOURCE_ABNORMAL")) {
            onSourceAbnormalError();
            return;
        }
        if (StringUtils.equal(responseVideoModel.getCode(), "HTTP_SERVER_ABNORMAL")) {
            onServerAbnormalError();
            return;
        }
        if (responseVideoModel.getVideoModel() == null) {
            Logger.w(TAG, "videoModel is null");
            onTimeoutError();
            return;
        }
        onAcceptSuccess();
    }
}
