/*
 * Singleton wrapper over VoiceReaderSharedPreferences that stores an end-of-list flag per
 * recommendation scene, the first newspaper document id, and whether the float ball can be
 * restored. Each method fetches the preferences object on every call. When that object is null,
 * setters do nothing and getters return defaults: false for flags and an empty string for the id.
 */
package com.huawei.feedskit.voice.data;

import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * Single case class.
 * Handle voice reader sp information.
 *
 */
public class VoiceReaderSpProvider {
    private static final String TAG = "VoiceReaderSpProvider";

    private VoiceReaderSpProvider() {
    }

    /**
     * 通过静态内部类实现单例。
     */
    private static class SingletonHolder {
        /**
         * 静态初始化器，由JVM来保证线程安全
         */
        private static final VoiceReaderSpProvider INSTANCE
            = new VoiceReaderSpProvider();
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily without
     * locking.
     */
    public static VoiceReaderSpProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set whether all data of the scene has been requested.
     *
     * @param recommendSpType recommendSpType (1: common news, 2: newspaper)
     * @param isEnd isEnd
     */
    public void setSpRequestMoreIsEnd(int recommendSpType, boolean isEnd) {
        Logger.i(TAG, "set sp isEnd. scene:" + recommendSpType + ", isEnd:" + isEnd);
        Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp())
            .ifPresent(sp -> {
                // Only scenes 1 and 2 are recognized; any other value is logged but nothing is
                // written.
                if (recommendSpType == 1) {
                    sp.setCommonNewsIsEnd(isEnd);
                } else if (recommendSpType == 2) {
                    sp.setNewspaperIsEnd(isEnd);
                }
            });
    }

    /**
     * If already request all.
     *
     * @param recommendSpType recommendSpType (1: common news, 2: newspaper)
     * @return boolean
     */
    public boolean getSpRequestMoreIsEnd(int recommendSpType) {
        // An unknown scene returns false, the same as missing preferences or a list that is not
        // finished, so callers cannot tell these cases apart.
        return Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp()).map(sp -> {
            if (recommendSpType == 1) {
                return sp.isCommonNewsEnd();
            } else if (recommendSpType == 2) {
                return sp.isNewspaperEnd();
            } else {
                return false;
            }
        }).orElse(false);
    }

    /**
     * 记录新版必听的首个docId
     *
     * @param firstNewspaperDocId 新版必听的首个docId
     */
    public void setFirstNewspaperDocId(String firstNewspaperDocId) {
        Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp())
            .ifPresent(sp -> sp.setFirstNewspaperDocId(firstNewspaperDocId));
    }

    /**
     * 获取新版必听的首个docId
     *
     * @return 首个docId
     */
    public String getFirstNewspaperDocId() {
        // Returns an empty string, not null, when the preferences are unavailable.
        return Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp())
            .map(VoiceReaderSharedPreferences::getFirstNewspaperDocId)
            .orElse("");
    }

    /**
     * 记录悬浮球是否可恢复
     *
     * @param isFloatBallCanRestore isFloatBallCanRestore
     */
    public void setSpFloatBallCanRestore(boolean isFloatBallCanRestore) {
        Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp())
            .ifPresent(sp -> sp.setFloatBallCanRestore(isFloatBallCanRestore));
    }

    /**
     * 获取悬浮球是否可恢复
     *
     * @return 是否可恢复
     */
    public boolean isSpFloatBallCanRestore() {
        // Missing preferences read as false, so the float ball is not restored.
        return Optional.ofNullable(VoiceReaderSharedPreferences.getVoiceReaderSp())
            .map(VoiceReaderSharedPreferences::isFloatBallCanRestore)
            .orElse(false);
    }
}
