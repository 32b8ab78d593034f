package com.huawei.feedskit.config;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.mediaplayerconfig.AdItem;
import com.huawei.feedskit.data.mediaplayerconfig.ContentItem;
import com.huawei.feedskit.data.mediaplayerconfig.MediaPlayerConfig;
import com.huawei.feedskit.data.mediaplayerconfig.NonVideoChannelPilotProportion;
import com.huawei.feedskit.data.model.utils.VideoSizeUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Objects;

/**
 * Media Player Config Manager
 */
public class MediaPlayerConfigManager {

    /**
     * auto play item switch code open
     */
    public static final int AUTO_PLAY_SWITCH_OPEN = 1;

    /**
     * auto play item switch code close
     */
    public static final int AUTO_PLAY_SWITCH_CLOSE = 0;

    /**
     * invalid pilot play time
     */
    public static final int INVALID_PILOT_PLAY_TIME = -2;

    /**
     * default auto play switch code
     */
    public static final int DEFAULT_AUTO_PLAY_VALUE = 0;

    /**
     * pilot auto player
     */
    public static final int NON_VIDEO_CHANNEL_PILOT_AUTO_PLAY = -1;

    /**
     * pilot disable player
     */
    public static final int NON_VIDEO_CHANNEL_PILOT_DISABLE_PLAY = 0;

    /**
     * total auto player
     */
    public static final int NON_VIDEO_CHANNEL_TOTAL_AUTO_PLAY = -1;

    /**
     * total disable player
     */
    public static final int NON_VIDEO_CHANNEL_TOTAL_DISABLE_PLAY = 0;

    /**
     * pilot min play time
     */
    private static final int NON_VIDEO_CHANNEL_PILOT_MIN_TIME = -1;

    /**
     * total min play time
     */
    private static final int NON_VIDEO_CHANNEL_TOTAL_MIN_TIME = -1;

    /**
     * pilot max play time
     */
    private static final int NON_VIDEO_CHANNEL_PILOT_MAX_TIME = 60;

    /**
     * total max play time
     */
    private static final int NON_VIDEO_CHANNEL_TOTAL_MAX_TIME = 3600;

    /**
     * pilot video loading delay
     */
    public static final int PILOT_LOADING_DELAY = 300;

    /**
     * Config content String
     */
    private static final String MEDIA_PLAYER_CONFIG = "MediaPlayerConfig";

    /**
     * media player ability description: simple player style. options: {"1": custom","2": simple}
     */
    private static final String MEDIA_PLAYER_STYLE_SIMPLE = "2";

    /**
     * ENABLE_SIMPLE_PLAYER_FULLSCREEN_DISABLE = "0"
     */
    private static final String ENABLE_SIMPLE_PLAYER_FULLSCREEN_DISABLE = "0";

    /**
     * ENABLE_SIMPLE_PLAYER_FULLSCREEN_ENABLE = "1"
     */
    private static final String ENABLE_SIMPLE_PLAYER_FULLSCREEN_ENABLE = "1";

    /**
     * The default(custom) style
     */
    private static final String MEDIA_PLAYER_STYLE_CUSTOM = "1";

    /**
     * The native information source video channel is not rolled automatically play switch value
     */
    private static final String NON_VIDEO_CHANNEL_AUTO_PLAY_NOT_SUPPORT = "0";

    /**
     * The native information source video channel is scrolling and playing switch value
     */
    private static final String NON_VIDEO_CHANNEL_AUTO_PLAY_SUPPORT = "1";

    /**
     * Video channel source logo support code.
     */
    private static final Integer VIDEO_CHANNEL_SOURCE_LOGO_ENABLE = 1;

    /**
     * Video channel source logo not supported code.
     */
    private static final Integer VIDEO_CHANNEL_SOURCE_LOGO_DISABLE = 0;

    public static final String TAG = "MediaPlayerConfigManager";

    /**
     * Volatile so that a thread reading a non-null instance outside the lock sees a fully
     * constructed object.
     */
    private static volatile MediaPlayerConfigManager instance;

    @Nullable
    private MediaPlayerConfig config;

    @Nullable
    private Pair<Float, Float> nonVideoChannelPilotProportion;

    /**
     * Get instance.
     *
     * @return instance
     */
    public static MediaPlayerConfigManager instance() {
        // Double-checked locking: the unlocked check skips synchronization once created, and the
        // second check stops two threads from both constructing.
        if (instance == null) {
            synchronized (MediaPlayerConfigManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The config is read only here, so this instance never picks up later changes in the cache. It
     * stays null when nothing is parsed, and every getter below has a fallback for that case.
     */
    private MediaPlayerConfigManager() {
        String mediaPlayerConfig = InfoFlowSelfCfgCache.instance().getValue(MEDIA_PLAYER_CONFIG);
        config = GsonUtils.instance().fromJson(mediaPlayerConfig, MediaPlayerConfig.class);
    }

    private int getVerifyTime(int pilotTime, int time, int total_MAX_time) {
        if (pilotTime < time || pilotTime > total_MAX_time) {
            Logger.i(TAG, "invalid params");
            return NON_VIDEO_CHANNEL_PILOT_MIN_TIME;
        }
        return pilotTime;
    }

    /**
     * whether is advanced player style.
     *
     * @return true is advanced player style.
     */
    public boolean isCustomPlayerStyle() {
        // A null config counts as custom style. Any style value other than "1" or "2" makes both
        // this and isSimplePlayerStyle return false.
        return config == null || MEDIA_PLAYER_STYLE_CUSTOM.equals(config.getMediaPlayerStyle());
    }

    /**
     * whether is simple player style.
     *
     * @return true is simple player style.
     */
    public boolean isSimplePlayerStyle() {
        return config != null && MEDIA_PLAYER_STYLE_SIMPLE.equals(config.getMediaPlayerStyle());
    }

    /**
     * whether the video can enter the full screen.
     *
     * @return true if has a full screen button.
     */
    public boolean isEnableSimplePlayerFullScreen() {
        // Full screen is allowed when there is no config. With a config, only the exact value "1"
        // enables it.
        return config == null
                || ENABLE_SIMPLE_PLAYER_FULLSCREEN_ENABLE.equals(config.getEnableSimplePlayerFullScreen());
    }

    /**
     * whether is start by auto play on local channel.
     *
     * @param adStyleCode check ad pos are auto play
     * @return if auto open operate on ad code will return true
     */
    private boolean isNonVideoChannelAdStartByAutoPlay(@Nullable String adStyleCode) {
        if (config == null || adStyleCode == null) {
            Logger.w(TAG, "config or adStyleCode is null");
            return false;
        }
        if (config.getAdPlayList() == null) {
            Logger.w(TAG, "adPlayList is null");
            return false;
        }
        // The first non-null item whose style code contains adStyleCode decides, and later matches
        // are ignored. With no match the result is -1, which is neither open nor closed.
        int autoPlaySwitch = config.getAdPlayList().stream()
                .filter(Objects::nonNull)
                .filter(item -> item.getAdStyleCode() != null && item.getAdStyleCode().contains(adStyleCode))
                .findFirst()
                .map(AdItem::getAutoPlaySwitch)
                .orElse(AUTO_PLAY_SWITCH_CLOSE - 1);

        // Only exactly 1 turns auto play on. Closed, missing and unknown values all mean off.
        return autoPlaySwitch == AUTO_PLAY_SWITCH_OPEN;
    }

    /**
     * check native card item is auto start.
     *
     * @param dType native video card type code
     * @return if auto open operate on dtype code will return true
     */
    private boolean isNonVideoChannelCardStartByAutoPlay(int dType) {
        if (config == null) {
            Logger.w(TAG, "config is null");
            return false;
        }
        if (config.getContentPlayList() == null) {
            Logger.w(TAG, "contentPlayList is null");
            return false;
        }
        // The first non-null item whose dType list holds dType decides. If nothing matches, -1 is
        // used, which reads as off.
        int autoPlaySwitch = config.getContentPlayList().stream()
                .filter(Objects::nonNull)
                .filter(item -> item.getDTypeList() != null && item.getDTypeList().contains(dType))
                .findFirst()
                .map(ContentItem::getAutoPlaySwitch)
                .orElse(AUTO_PLAY_SWITCH_CLOSE - 1);

        return autoPlaySwitch == AUTO_PLAY_SWITCH_OPEN;
    }

    /**
     * check item is auto start.
     *
     * @param isAd true check ad auto play, false only check content
     * @param dType native video card type code
     * @param adStyleCode check ad pos are auto play
     * @return true is start auto play
     */
    public boolean isNonVideoChannelCardStartByAutoPlay(boolean isAd, int dType, @Nullable String adStyleCode) {
        // Only one lookup runs: dType is ignored for ads and adStyleCode is ignored for content.
        return isAd
                ? isNonVideoChannelAdStartByAutoPlay(adStyleCode)
                : isNonVideoChannelCardStartByAutoPlay(dType);
    }

    /**
     * get non video channel pilot play proportion
     *
     * @return play proportion result
     */
    public Pair<Float, Float> getNonVideoChannelPilotProportion() {
        // The result is cached after the first call, including the (-1, -1) fallback. This holds
        // because config never changes after construction.
        if (nonVideoChannelPilotProportion != null) {
            return nonVideoChannelPilotProportion;
        }
        if (config == null) {
            Logger.w(TAG, "config is null");
            // (-1, -1) marks the proportion as unusable.
            nonVideoChannelPilotProportion = new Pair<>(-1.0F, -1.0F);
            return nonVideoChannelPilotProportion;
        }
        NonVideoChannelPilotProportion proportionOfPilotVideos = config.getProportionOfPilotVideos();
        if (proportionOfPilotVideos == null) {
            Logger.w(TAG, "proportionOfPilotVideos is null");
            nonVideoChannelPilotProportion = new Pair<>(-1.0F, -1.0F);
            return nonVideoChannelPilotProportion;
        }
        float minProportion = proportionOfPilotVideos.getMinProportion();
        float maxProportion = proportionOfPilotVideos.getMaxProportion();
        Logger.i(TAG, "minProportion= " + minProportion + ", maxProportion= " + maxProportion);
        // Equal min and max are accepted. Only a reversed range is rejected.
        if (minProportion > maxProportion) {
            Logger.w(TAG, "minProportion can't be greater than maxProportion");
            nonVideoChannelPilotProportion = new Pair<>(-1.0F, -1.0F);
            return nonVideoChannelPilotProportion;
        }
        // Both bounds are rounded to three decimal places before caching.
        nonVideoChannelPilotProportion =
                new Pair<>(VideoSizeUtils.roundKeep3DecimalPlace(minProportion),
                        VideoSizeUtils.roundKeep3DecimalPlace(maxProportion));
        return nonVideoChannelPilotProportion;
    }

    /**
     * get pilot loading delay.
     *
     * @return delay time.
     */
    public int getPilotLoadingDelay() {
        // The delay applies only when the current video was auto-started. A manual start gets no
        // delay.
        if (!VideoPlayManager.instance().isCurrentVideoAutoStarted()) {
            return 0;
        }
        // A negative configured delay falls back to 300. A configured 0 is kept.
        if (config == null || config.getPilotLoadingDelay() < 0) {
            return PILOT_LOADING_DELAY;
        }
        return config.getPilotLoadingDelay();
    }

    /**
     * whether has source logo in video page
     *
     * @return has source logo in video page
     */
    public boolean isVideoPageEnableSourceLogo() {
        // There is no source logo outside China.
        if (!ServiceLocationManager.getInstance().isInChina()) {
            // Outside China this is always false, whatever the config says.
            return false;
        }
        // Compared with equals on boxed Integers, so a null value gives false.
        return config != null && VIDEO_CHANNEL_SOURCE_LOGO_ENABLE.equals(config.getVideoPageEnableSourceLogo());
    }

    /**
     * get ad item of non-video channel card
     *
     * @param adStyleCode ad style code
     * @return valid ad item, <b>null</b> if not exist
     */
    @Nullable
    public AdItem getNonVideoChannelCardAdItem(@Nullable String adStyleCode) {
        // Uses the same matching rule as isNonVideoChannelAdStartByAutoPlay, so this returns the
        // item whose switch decides ad auto play.
        if (config == null || config.getAdPlayList() == null || adStyleCode == null) {
            Logger.w(TAG, "config or adStyleCode is null");
            return null;
        }
        return config.getAdPlayList().stream()
                .filter(Objects::nonNull)
                .filter(item -> item.getAdStyleCode() != null && item.getAdStyleCode().contains(adStyleCode))
                .findFirst()
                .orElse(null);
    }

    /**
     * Get valid ContentItem for non-video channel card.
     *
     * @param dType The dType of the card.
     * @return ContentItem If the parameter matching, <b>null</b> Otherwise.
     */
    @Nullable
    public ContentItem getNonVideoChannelCardContentItem(int dType) {
        if (config == null || config.getContentPlayList() == null) {
            Logger.w(TAG, "config is null");
            return null;
        }
        // Uses the same first-match rule as the content auto-play check.
        return config.getContentPlayList().stream()
                .filter(Objects::nonNull)
                .filter(item -> item.getDTypeList() != null && item.getDTypeList().contains(dType))
                .findFirst()
                .orElse(null);
    }
}
