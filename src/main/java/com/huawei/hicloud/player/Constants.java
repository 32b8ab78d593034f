/*
 * Groups the player module's shared int and String codes into nested interfaces so callers compare
 * codes from one place. PlayerState values are chained, each one more than the one before: INIT is
 * 0, READY is 2, PLAYING is 5 and ERROR is 10. Inserting a state in that chain shifts every later
 * value. PlayerEvent codes run from 0 to 11 and TaskPriority uses 0, 5 and 15. ResumePlayState
 * adds -1, for restoring the previous pause state, ahead of the same 0 and 1 that PlayState uses.
 */
package com.huawei.hicloud.player;

/**
 * 常量
 *
 */
public class Constants {

    /**
     * These three String keys each hold text equal to their own constant name; keep the values
     * distinct so anything looked up by one key never matches another.
     */
    public static final String KEY_PLAYER_UUID = "PLAYER_UUID";
    public static final String KEY_RESUME_PLAY = "RESUME_PLAY";
    public static final String KEY_LAST_STATE_ID = "LAST_STATE_ID";

    /**
     * 重复播放模式
     */
    public interface RepeatMode {
        int NO_REPEAT = 0;
        int REPEAT = 1;
    }

    /**
     * 播放器状态
     */
    public interface PlayerState {
        /**
         * 初始状态
         */
        int INIT = 0;
        /**
         * 准备中
         */
        int PREPARING = INIT + 1;
        /**
         * 准备完成
         */
        int READY = PREPARING + 1;
        /**
         * 首帧未渲染时的缓冲状态
         */
        int BUFFERING_PLAYING = READY + 1;
        /**
         * 首帧帧渲染之后的缓冲状态
         */
        int BUFFERING_PAUSED = BUFFERING_PLAYING + 1;
        /**
         * 播放中
         */
        int PLAYING = BUFFERING_PAUSED + 1;
        /**
         * 暂停时的状态
         */
        int PAUSED = PLAYING + 1;
        /**
         * 挂起时的状态
         */
        int SUSPENDED = PAUSED + 1;
        /**
         * 播放完成
         */
        int COMPLETED = SUSPENDED + 1;
        /**
         * 已释放状态
         */
        int RELEASED = COMPLETED + 1;
        /**
         * 异常状态
         */
        int ERROR = RELEASED + 1;
    }

    /**
     * 播放器事件
     */
    public interface PlayerEvent {
        /**
         * 准备开始
         */
        int EVENT_START_PREPARE = 0;

        /**
         * 准备完成
         */
        int EVENT_PREPARE_COMPLETE = 1;

        /**
         * 播放开始
         */
        int EVENT_PLAY = 2;

        /**
         * 播放已经开始
         */
        int EVENT_START_PLAYING = 3;

        /**
         * 加载进度更新
         */
        int EVENT_LOADING_UPDATE = 4;

        /**
         * 暂停
         */
        int EVENT_PAUSE = 5;

        /**
         * 挂起
         */
        int EVENT_SUSPEND = 6;

        /**
         * 恢复
         */
        int EVENT_RESUME = 7;

        /**
         * 播放结束
         */
        int EVENT_PLAY_END = 8;

        /**
         * 资源释放
         */
        int EVENT_RELEASE = 9;

        /**
         * 错误
         */
        int EVENT_ERROR = 10;

        /**
         * 重置初始状态
         */
        int EVENT_RESET_INIT = 11;
    }

    /**
     * 任务优先级
     */
    public interface TaskPriority {
        /**
         * 高优先级
         */
        int HIGH_PRIORITY = 0;

        /**
         * 中等优先级
         */
        int MEDIUM_PRIORITY = 5;

        /**
         * 低优先级
         */
        int LOW_PRIORITY = 15;
    }

    /**
     * 播放状态
     */
    public interface PlayState {
        /**
         * 播放状态
         */
        int PLAY_STATE = 0;

        /**
         * 暂停
         */
        int PAUSE_STATE = 1;
    }

    /**
     * 进入前一个视频的暂停状态
     */
    public interface ResumePlayState {
        /**
         * 恢复上一次暂停状态，兼容视频列表场景
         */
        int PREVIOUS_STATE = -1;

        /**
         * 播放状态
         */
        int PLAY_STATE = 0;

        /**
         * 暂停状态
         */
        int PAUSE_STATE = 1;
    }
}
