/*
 * Integer playback states for one read item, from 1 (playing) to 5 (not in the read list). State 4
 * means waiting to play, which is distinct from paused.
 */
package com.huawei.vassistant.readersdk.constant;

public class ReadStatusCode {
    private ReadStatusCode() {

    }

    /**
     * 播放中
     */
    public static final int PLAYING = 1;
    /**
     * 已暂停
     */
    public static final int PAUSED = 2;
    /**
     * 播放完成
     */
    public static final int PLAY_COMPLETE = 3;
    /**
     * 等待播放(非暂停)
     */
    public static final int WAITING_PLAY = 4;
    /**
     * 未加入列表
     */
    public static final int NOT_IN_READ_LIST = 5;
}
