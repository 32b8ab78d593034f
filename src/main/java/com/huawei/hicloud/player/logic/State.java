package com.huawei.hicloud.player.logic;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放相关的状态
 *
 */
public interface State {

    /**
     * 运行中状态
     */
    @PreloadState
    int DOWNLOADING = 2;

    /**
     * 等待状态
     */
    @PreloadState
    int PENDING = 0;

    /**
     * 暂停状态
     */
    @PreloadState
    int PAUSED = 1;

    /**
     * 完成状态
     */
    @PreloadState
    int COMPLETED = 3;

    /**
     * 失败状态
     */
    @PreloadState
    int FAILED = 4;

    /**
     * 不存在;该状态使用在请求缓存信息的时候，返回不存在该资源
     */
    @PreloadState
    int NOT_EXIST = -1;

    /**
     * Preload 任务状态
     */
    @IntDef(value = { DOWNLOADING, NOT_EXIST, PENDING, PAUSED, COMPLETED, FAILED })
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    @interface PreloadState {
    }
}
