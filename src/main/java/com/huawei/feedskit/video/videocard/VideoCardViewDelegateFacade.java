/*
 * Derives per-card video playback settings from a VideoModel and the media player configuration.
 * setVideoModel fills the cached fields in order: it parses the dType, keeps a non-empty ad style
 * code, picks a clipping strategy, fetches either an ad or a content config item from
 * MediaPlayerConfigManager, and last decides looping. Most getters only read those cached values,
 * so they return defaults until setVideoModel has run with a non-null model. isNeedCoverNeedCrop
 * and both inner clipping strategies read the outer videoModel at call time, so detail-page status
 * is checked when they are called, not when setVideoModel ran.
 */
package com.huawei.feedskit.video.videocard;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.mediaplayerconfig.AdItem;
import com.huawei.feedskit.data.mediaplayerconfig.ContentItem;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayClipping;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * VideoCardView delegate
 */
public class VideoCardViewDelegateFacade implements VideoCardViewDelegate {
    private static final String TAG = "VideoCardViewDelegateFacade";

    @Nullable
    private String adStyleCode;

    /**
     * Stays Integer.MAX_VALUE until setVideoModel parses a dType; the current value is passed as
     * the second argument of StringUtils.parseInt.
     */
    private int dType = Integer.MAX_VALUE;

    @Nullable
    private VideoModel videoModel;

    @Nullable
    private ContentItem contentItem;

    @Nullable
    private AdItem adItem;

    /**
     * Recomputed on each setVideoModel with a non-null model; null means neither clipping strategy
     * applies.
     */
    @Nullable
    private VideoPlayClipping.ClippingStrategy clippingStrategy = null;

    /**
     * Stays false until setVideoModel runs with a non-null model and calculateNeedPlayLoop decides
     * it.
     */
    private boolean needPlayLoop = false;

    /**
     * Ad style codes whose ads get AdClipping and a cropped cover; contains uses equals, so a
     * match must be exact and case-sensitive.
     */
    private final List<String> verticalAdCardList = Collections.singletonList("NATIVE40");

    /**
     * dType values that get ContentClipping; ads are checked against this list too when their
     * non-null style code is not in verticalAdCardList.
     */
    private final List<Integer> verticalContentCardList = Collections.singletonList(32);

    @Nullable
    @Override
    public String getAdStyleCode() {
        return adStyleCode;
    }

    @Override
    public int getDType() {
        return dType;
    }

    @Override
    public int getNonVideoChannelCardPilotTime() {
        // Returns -2 while no content item has been loaded, which holds until a non-ad model has
        // been set.
        if (contentItem == null) {
            return -2;
        }
        return contentItem.getTime();
    }

    @Nullable
    @Override
    public VideoPlayClipping.ClippingStrategy getVideoPlayClipping() {
        return clippingStrategy;
    }

    @Override
    public boolean isNeedCoverNeedCrop() {
        // Crops only for ads outside the detail page whose style code is in verticalAdCardList;
        // non-ads, a missing model or a null style code all give false. Example: an ad with style
        // NATIVE40 in the feed gives true, the same ad in the detail page gives false.
        if (videoModel == null) {
            return false;
        }
        if (videoModel.isInDetailPage()) {
            return false;
        }
        if (videoModel.isAdvertisement()) {
            if (adStyleCode == null) {
                return false;
            } else {
                return verticalAdCardList.contains(adStyleCode);
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isNeedPlayLoop() {
        return needPlayLoop;
    }

    @Override
    public boolean isNonVideoChannelAdStartByAutoPlay() {
        // An ad auto-plays only when its config item's switch is exactly 1; a missing item means
        // no auto-play.
        if (adItem == null) {
            return false;
        }
        return adItem.getAutoPlaySwitch() == 1;
    }

    @Override
    public boolean isNonVideoChannelCardStartByAutoPlay() {
        if (contentItem == null) {
            return false;
        }
        // contentItem is non-null here, so the pilot time is contentItem.getTime() and the -2
        // value cannot reach this check. Example: switch 1 with time 0 gives false.
        return contentItem.getAutoPlaySwitch() == 1 && getNonVideoChannelCardPilotTime() != 0;
    }

    @Override
    public void setVideoModel(@Nullable VideoModel videoModel) {
        // The model is stored even when null, but a null model returns before anything else is
        // touched, so dType, adStyleCode, clipping, config items and looping keep the previous
        // model's values.
        this.videoModel = videoModel;
        if (videoModel == null) {
            return;
        }

        dType = StringUtils.parseInt(videoModel.getDType(), dType);
        String ads = videoModel.getAdStyleCode();
        // Only a non-empty code replaces the stored one, so a model without a code keeps the
        // previous code.
        if (ads != null && !StringUtils.isEmpty(ads)) {
            adStyleCode = ads;
        }
        // Order matters: clipping needs the dType and adStyleCode set just above, and looping
        // below needs the config item fetched in between.
        clippingStrategy = calculateVideoPlayClipping();
        if (videoModel.isAdvertisement()) {
            // Looked up by style code, which is still null here if no model has supplied one.
            adItem = MediaPlayerConfigManager.instance().getNonVideoChannelCardAdItem(adStyleCode);
        } else {
            contentItem = MediaPlayerConfigManager.instance()
                    .getNonVideoChannelCardContentItem(dType);
        }
        needPlayLoop = calculateNeedPlayLoop();
    }

    /**
     * Loops by default: true for a missing model, an ad with a null style code, or a missing
     * config item; otherwise only when the item's mode is 0. Example: a content item with mode 1
     * gives false, so playback does not loop.
     */
    private boolean calculateNeedPlayLoop() {
        if (videoModel == null) {
            return true;
        }
        if (videoModel.isAdvertisement()) {
            if (adStyleCode == null) {
                return true;
            }
            return adItem == null || adItem.getMode() == 0;
        } else {
            return contentItem == null || contentItem.getMode() == 0;
        }
    }

    @Nullable
    private VideoPlayClipping.ClippingStrategy calculateVideoPlayClipping() {
        if (videoModel == null) {
            return null;
        }
        if (videoModel.isAdvertisement()) {
            if (adStyleCode == null) {
                return null;
            }
            if (verticalAdCardList.contains(adStyleCode)) {
                return new AdClipping();
            }
        }
        if (verticalContentCardList.contains(dType)) {
            return new ContentClipping();
        }
        return null;
    }

    /**
     * content clipping
     */
    public class ContentClipping implements VideoPlayClipping.ClippingStrategy {

        @Override
        public boolean isNeedClip() {
            // Reads the outer model at call time, so a later setVideoModel changes the answer for
            // a strategy instance already handed out.
            return videoModel == null || !videoModel.isInDetailPage();
        }

        @Override
        public void setMatrix(@NonNull Matrix matrix, int videoWidth, int videoHeight, float viewWidth, float viewHeight,
                              float maxScale) {
            // Leaves the matrix unchanged until the video size is known.
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            // With pre-operations, points are scaled first, then translated, then zoomed by
            // maxScale about the view center. Example: a 1920x1080 video in a 960x540 view scales
            // view coordinates up to 1920x1080 and shifts by (-480, -270), centering the content
            // on the view.
            matrix.preTranslate((viewWidth - videoWidth) / 2, (viewHeight - videoHeight) / 2);
            matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
            matrix.postScale(maxScale, maxScale, viewWidth / 2, viewHeight / 2);
        }
    }

    /**
     * ad clipping
     */
    public class AdClipping implements VideoPlayClipping.ClippingStrategy {

        @Override
        public boolean isNeedClip() {
            return videoModel == null || !videoModel.isInDetailPage();
        }

        @Override
        public void setMatrix(@NonNull Matrix matrix, int videoWidth, int videoHeight, float viewWidth, float viewHeight,
                              float maxScale) {
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            // A video wider in aspect than the view is centered both ways; a taller or equally
            // shaped one takes the other branch.
            if (Float.compare(((float) videoWidth) / videoHeight, viewWidth / viewHeight) > 0) {
                float left = (viewWidth - videoWidth) / 2;
                float top = (viewHeight - videoHeight) / 2;
                matrix.preTranslate(left, top);
                matrix.preScale(((float) videoWidth) / viewWidth, ((float) videoHeight) / viewHeight);
                matrix.postScale(maxScale, maxScale, viewWidth / 2, viewHeight / 2);
            } else {
                // Height of the video scaled to the view's width. Example: a 1080x1920 video in a
                // 1080x2400 view gives 1920, so top = (2400 - 1920) / 3 = 160.
                float fitVideoHeight = viewWidth * videoHeight / videoWidth;
                // place the video at one third of the remaining height from the top
                float top = (viewHeight - fitVideoHeight) / 3f;
                float left = (viewWidth - videoWidth) / 2;
                matrix.preTranslate(left, top);
                matrix.preScale(((float) videoWidth) / viewWidth, ((float) videoHeight) / viewHeight);
                // Pivoting at top keeps the mapped content's top edge at y = top while maxScale
                // enlarges it.
                matrix.postScale(maxScale, maxScale, viewWidth / 2, top);
            }
        }
    }
}
