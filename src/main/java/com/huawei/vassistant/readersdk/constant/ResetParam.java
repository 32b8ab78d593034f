package com.huawei.vassistant.readersdk.constant;

/**
 * 重置参数设置
 */
public enum ResetParam {
    /**
     * 重置悬浮球参数
     */
    FLOAT_BALL_PARAM,
    /**
     * 重置所有
     */
    ALL,
    /**
     * 仅清除播放列表
     */
    READ_LIST
}
