/*
 * Mutable holder of one playback-progress report, handed to ReaderEventListener.onEventProgress.
 * It has only the implicit no-argument constructor, so each field starts at 0 or null and is
 * filled through its setter; no setter checks or converts its value.
 */
package com.huawei.vassistant.readersdk.bean.callback;

import com.huawei.vassistant.readersdk.bean.content.Person;

/**
 * 阅读进度事件
 */
public class ReadProgress {
    /**
     * 内容的总时长:文章总时长
     */
    private long contentDuration;

    /**
     * 阅读对象Id
     */
    private String groupId;

    /**
     * 文章Id
     */
    private String id;

    /**
     * 最大播放进度:最大播放位置
     */
    private int maxPercent;

    /**
     * 当前阅读人信息
     */
    private Person person;

    /**
     * 实际累计播放的时长
     */
    private long playDuration;

    /**
     * 阅读场景
     */
    private int scene;

    /**
     * 文章transId
     */
    private String transId;

    public long getContentDuration() {
        return contentDuration;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    /**
     * Stays 0 until setMaxPercent is called; nothing here limits the value to a range.
     */
    public int getMaxPercent() {
        return maxPercent;
    }

    public Person getPerson() {
        return person;
    }

    /**
     * Held apart from contentDuration; the shown code neither compares the two nor states their
     * unit.
     */
    public long getPlayDuration() {
        return playDuration;
    }

    /**
     * Defaults to 0 here, unlike PlaybackCfg, whose scene field starts at -1.
     */
    public int getScene() {
        return scene;
    }

    public String getTransId() {
        return transId;
    }

    public void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
