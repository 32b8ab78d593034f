/*
 * Holds the auto-play network mode for feed videos and a flag recording agreement to play over
 * mobile data. The mode is stored through NewsFeedPreferenceManager, while the flag is an
 * in-memory field of a lazily created singleton. Changing the mode sends message 3372 through
 * NewsDispatcher.
 */
package com.huawei.feedskit.video;

import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;

/**
 * 视频自动播放网络数据设置类
 */
public class VideoAutoPlayNetworkSetting {
    public static final int WIFI_MODE = 0;

    public static final int WIFI_AND_MOBILE_DATA_MODE = 1;

    public static final int CLOSE_MODE = 2;

    /**
     * Lives only in memory, so it is false again after a process restart; it is also cleared
     * whenever the mode is set to WIFI_AND_MOBILE_DATA_MODE.
     */
    private boolean mHasAgreePlayInMobileMode = false;

    /**
     * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class LayHolder {
        private static final VideoAutoPlayNetworkSetting INSTANCE = new VideoAutoPlayNetworkSetting();
    }

    public static VideoAutoPlayNetworkSetting getInstance() {
        return LayHolder.INSTANCE;
    }

    public int getAutoPlayNetworkMode() {
        return NewsFeedPreferenceManager.getInstance().getAutoPlayVideoStatus();
    }

    public boolean hasAgreePlayInMobileMode() {
        return mHasAgreePlayInMobileMode;
    }

    public void setAutoPlayNetworkMode(int mode) {
        NewsFeedPreferenceManager.getInstance().setAutoPlayVideoStatus(mode);
        NewsDispatcher.instance().send(3372, null);
        // 选择wifi和移动数据下均自动播放时，重置是否同意流量播放的状态
        if (mode == WIFI_AND_MOBILE_DATA_MODE) {
            setHasAgreePlayInMobileMode(false);
        }
    }

    public void setHasAgreePlayInMobileMode(boolean hasAgreePlayInMobileMode) {
        mHasAgreePlayInMobileMode = hasAgreePlayInMobileMode;
    }

}
