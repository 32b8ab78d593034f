package com.huawei.vassistant.readersdk.player;

import com.huawei.vassistant.readerbase.PlayerState;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

/**
 * 播放器模块暴露的接口
 *
 */
public interface ReaderService {
    /**
     * 当前播放器的实时状态查询
     * @return 播放器当前状态
     */
    PlayerState currentState();

    /**
     * 返回播放器的播放时长，获取不到时返回-1
     * @return 当前播放的时长
     */
    long duration();

    /**
     * 初始化操作
     * @param playerListener 需要根据播放器的不同行为进行回调
     */
    void init(PlayerListener playerListener);

    /**
     * 播放中/继续播放中的状态，表示仍然会继续播放
     * @return true代表处于播放或继续播放状态，false代表其他
     */
    boolean isPlaying();

    /**
     * 跳到上一行
     */
    void lastLine();

    /**
     * 跳到下一行
     */
    void nextLine();

    /**
     * 暂停当前的音频播放
     */
    void pause();

    /**
     * 继续播放或者开始播放
     * @return 当前状态可继续播放或开始播放
     */
    boolean play();

    /**
     * 释放播放器资源
     */
    void release();

    /**
     * 重置播放器
     */
    void reset();

    /**
     * 播放的偏离
     * @param percent 偏离的百分比
     */
    void seekTo(int percent);

    /**
     * 根据当前行信息寻找偏离
     * @param lineNumber 寻找的行数
     */
    void seekToLine(int lineNumber);

    /**
     * 设置播放数据
     * @param offset 初始offset
     * @param readContent 设置的数据
     */
    void setData(int offset, ReadContent readContent);

    /**
     * 设置播放速度
     * @param speed 目标速度
     */
    void setSpeed(float speed);

    /**
     * 停止播放
     */
    void stop();
}
