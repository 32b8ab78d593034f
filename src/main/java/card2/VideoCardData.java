/*
 * Gson-mapped data of a video card: a title, an image and a nested VideoInfo2 holding the
 * duration, checked through the DataSourceVerifier contract. verify looks only at the title and
 * image, so a card with no videoInfo, or with a duration of 0, still passes.
 */
package card2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Data source of a video card
 *
 */
public class VideoCardData implements DataSourceVerifier {
    private static final String TAG = "VideoCardData";

    /**
     * Static nested class that maps the videoInfo object. videoDuration is a long and reads 0 when
     * its key is absent.
     */
    public static class VideoInfo2 {
        @SerializedName("videoDuration")
        private long videoDuration;

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }
    }

    @SerializedName("creativeTitle")
    @Nullable
    private String creativeTitle;

    @SerializedName("creativeImg")
    @Nullable
    private String creativeImg;

    /**
     * Not marked Nullable, yet the field stays null when the videoInfo key is missing. Callers of
     * getVideoInfo must check for null before reading the duration.
     */
    @SerializedName("videoInfo")
    private VideoInfo2 videoInfo;

    @Nullable
    public String getCreativeImg() {
        return creativeImg;
    }

    @Nullable
    public String getCreativeTitle() {
        return creativeTitle;
    }

    public VideoInfo2 getVideoInfo() {
        return videoInfo;
    }

    public void setCreativeImg(@Nullable String creativeImg) {
        this.creativeImg = creativeImg;
    }

    public void setCreativeTitle(@Nullable String creativeTitle) {
        this.creativeTitle = creativeTitle;
    }

    public void setVideoInfo(VideoInfo2 videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public boolean verify(@Nullable FeedsCardInfo feedsCardInfo) {
        if (StringUtils.isEmpty(creativeTitle) || StringUtils.isEmpty(creativeImg)) {
            Logger.i(TAG, "videoCard dataSource invalid");
            return false;
        }
        return true;
    }
}
