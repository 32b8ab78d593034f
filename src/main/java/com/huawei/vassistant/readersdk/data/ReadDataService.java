package com.huawei.vassistant.readersdk.data;

import android.content.Context;

import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.config.PlaybackCfg;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.bean.content.Person;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.List;
import java.util.Optional;

/**
 * This is the data layer behind the player: the list, grouped or flat, per-id status, the current
 * Person and the ReaderParam. loadData replaces the list when replace is true. getReadInfoById,
 * getTtsBody and getMediaBody return Optional, so callers test presence, not null. switchTo takes
 * a name, while Person carries tone and style. clearData follows ResetParam: READ_LIST clears only
 * the list, ALL clears everything, FLOAT_BALL_PARAM resets float ball parameters.
 */
public interface ReadDataService {
    /**
     * 初始化
     * @param context Context
     * @param readerParam ReaderParam
     */
    void init(Context context, ReaderParam readerParam);

    /**
     * 更新静态数据
     * @param playbackCfg 静态配置数据
     */
    void initPlaybackCfg(PlaybackCfg playbackCfg);

    /**
     * 获取当前播放的readId
     *
     * @return String
     */
    String getReadingId();

    /**
     * 更新播放列表
     *
     * @param readGroupInfoList 新列表
     * @param replace           true--替换
     */
    void loadData(List<ReadGroupInfo> readGroupInfoList, boolean replace);

    /**
     * get read info by id
     */
    Optional<ReadInfo> getReadInfoById(String id);

    /**
     * 获取分组模式下每组的信息
     *
     * @return 对象列表
     */
    List<ReadGroupInfo> getReadGroupInfoList();

    /**
     * 返回当前音频列表
     *
     * @return list
     */
    List<ReadInfo> getReadInfoList();

    /**
     * 根据组id获取播放状态
     *
     * @param groupId 组id
     * @return ReadStatus
     */
    ReadStatus getStatusByGroupId(String groupId);

    /**
     * 根据id获取播放状态
     *
     * @param id id
     * @return ReadStatus
     */
    ReadStatus getStatusById(String id);

    /**
     * 加载下一组数据
     */
    void loadMore();

    /**
     * 刷新数据
     */
    void resumeData();

    /**
     * 切换主播
     *
     * @param personName 主播名字
     */
    void switchTo(String personName);

    /**
     * 更新播放状态
     *
     * @param id     String
     * @param status int
     */
    void updateStatus(String id, int status);

    /**
     * 获取上次播放停止状态
     *
     * @return ReadStatus
     */
    ReadStatus getLastStatus();

    /**
     * 获取主播信息
     *
     * @return Person
     */
    Person currentPerson();

    /**
     * 获取支持的主播列表
     *
     * @return List<Person>
     */
    List<Person> getSupportPersons();

    /**
     * 根据 id 获取 body 播报语句列表
     *
     * @param id id
     * @return list
     */
    Optional<List<String>> getTtsBody(String id);

    /**
     * 根据 id 获取音频内容
     *
     * @param id id
     * @return Optional<AudioInfo>
     */
    Optional<AudioInfo> getMediaBody(String id);

    /**
     * 释放
     */
    void release();

    /**
     * 两级模式为true
     *
     * @return boolean
     */
    boolean isGroupData();

    /**
     * 获取业务参数
     *
     * @return ReaderParam
     */
    ReaderParam getReaderParam();

    /**
     * 获取音频类型
     *
     * @param id id
     * @return type
     */
    int getReadType(String id);

    /**
     * 清除数据
     * @param param 清除参数
     */
    void clearData(ResetParam param);
}
