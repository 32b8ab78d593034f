/*
 * Keeps one process-wide cache of VideoModel objects keyed by id, so cards showing the same record
 * share one model and its play URL data. newVideoModel and updateVideoUrlModel fill the cache and
 * getVideoModel reads it. isViewRelatedToFullScreenChanged only logs how a card relates to the
 * full-screen card held by VideoPlayManager.
 */
package com.huawei.feedskit.video;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * video model manager.
 */
public class VideoModelManager {
    private static final String TAG = "VideoModelManager";
    @Nullable
    private static volatile VideoModelManager instance;

    /**
     * Bounded at 200 entries; adding more evicts the least recently used model, so a later lookup
     * for it misses and newVideoModel builds a fresh one.
     */
    private LruCache<String, VideoModel> videoModelCache;

    private VideoModelManager() {
        videoModelCache = new LruCache<>(200);
    }

    /**
     * get video model manager instance.
     */
    public static VideoModelManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check under the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (VideoModelManager.class) {
                if (instance == null) {
                    instance = new VideoModelManager();
                }
            }
        }
        return instance;
    }

    /**
     * update video model.
     *
     * @param videoModel the video model
     */
    private void updateVideoModel(VideoModel videoModel) {
        // Models with no id are not cached, because LruCache rejects null keys.
        if (videoModel == null) {
            return;
        }
        String id = videoModel.getId();
        if (id == null) {
            return;
        }
        videoModelCache.put(id, videoModel);
    }

    /**
     * get video model.
     *
     * @param id the video id
     */
    @Nullable
    public VideoModel getVideoModel(@Nullable String id) {
        // A null id returns null here rather than reaching LruCache.get, which rejects null keys.
        if (id == null) {
            return null;
        }
        return videoModelCache.get(id);
    }

    /**
     * check view related to full screen changed or not.
     *
     * @param videoModel the videoModel
     * @param position the position
     * @param videoModelId the videoModelId
     * @param videoCardView the IVideoCardView
     */
    public void isViewRelatedToFullScreenChanged(@Nullable VideoModel videoModel, int position, String videoModelId,
        IVideoCardView videoCardView) {
        IVideoCardView fullScreenVideoCardView = VideoPlayManager.instance().getFullScreenVideoCardView();
        boolean isInFullScreen = VideoPlayManager.instance().isInFullScreenMode();
        // True when the card that opened full screen is this very card instance, compared by
        // reference.
        boolean isViewRelatedToFullScreenChanged =
            fullScreenVideoCardView != null && fullScreenVideoCardView.getVideoCardViewBeforeEnter() == videoCardView;
        // True when the incoming id differs from the model's id; a null model makes it false.
        boolean isSameVideoModelId = videoModel != null && !StringUtils.equal(videoModelId, videoModel.getId());
        if (isInFullScreen && isViewRelatedToFullScreenChanged && isSameVideoModelId) {
            Logger.i(TAG,
                "before exitVideoInFullScreen, "
                    + "the mVideoCardViewBeforeEnter is assigned to another video data. position:"
                    + position);
        }

        // The full-screen state is read again here, so this branch logs only when full screen is
        // off at both reads.
        if (!isInFullScreen && !VideoPlayManager.instance().isInFullScreenMode() && isViewRelatedToFullScreenChanged
                && isSameVideoModelId) {
            Logger.i(TAG,
                "after click exitVideoInFullScreen, "
                    + "the current playing video is transferred to another videoCardView. Parameter:"
                    + VideoPlayManager.instance().isCurrentVideo(videoModel == null ? null : videoModel.getId())
                    + " position:" + position);
        }
    }

    /**
     * new video model.
     *
     * @param videoRecord the videoRecord
     */
    @Nullable
    public VideoModel newVideoModel(@Nullable InfoFlowRecord videoRecord) {
        if (videoRecord == null) {
            return null;
        }
        String uuid = videoRecord.getUuid();
        // A cached model for the record's uuid wins, so repeated calls for one record return the
        // same object.
        VideoModel videoModel = VideoModelManager.getInstance().getVideoModel(uuid);
        if (videoModel != null) {
            return videoModel;
        }
        videoModel = VideoModel.newInstance(videoRecord);
        updateVideoModel(videoModel);
        return videoModel;
    }

    /**
     * update video url model.
     *
     * @param videoRecord the videoRecord
     * @param realUrl the realUrl
     * @param expire the expire
     * @param size the size
     */
    public void updateVideoUrlModel(@NonNull VideoModel videoRecord, @Nullable String realUrl, long expire, long size) {
        // Prefers the cached instance so the new URL, expiry and size land on the shared object;
        // if none is cached, the passed model is updated and cached instead.
        VideoModel videoModel = getVideoModel(videoRecord.getId());
        if (videoModel == null) {
            videoModel = videoRecord;
        }

        videoModel.setRealVideoUrl(realUrl);
        videoModel.setExpireTime(expire);
        videoModel.setSize(size);
        updateVideoModel(videoModel);
    }
}
