/*
 * Records when playback first started and the scene it started in.
 */
package com.huawei.feedskit.voice.data.model;

/**
 * 上次阅读状态消息
 */
public class LastReadStatusInfo {
    /**
     * Both fields are set by the constructor, so there is no default state to handle.
     */
    private long firstPlayTime;

    private int scene;

    public LastReadStatusInfo(long firstPlayTime, int scene) {
        this.firstPlayTime = firstPlayTime;
        this.scene = scene;
    }

    public long getFirstPlayTime() {
        return firstPlayTime;
    }

    public int getScene() {
        return scene;
    }

    public void setFirstPlayTime(long firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
