/*
 * Mutable holder for the article handed to the player: an id plus either text body lines or audio
 * info. Either constructor can set it up, and the setters can replace any field later.
 */
package com.huawei.vassistant.readersdk.player.bean;

import com.huawei.vassistant.readersdk.bean.content.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放文章信息
 *
 */
public class ReadContent {

    /**
     * 文章ID
     */
    private String articleId;

    /**
     * 播放内容
     */
    private List<String> bodyList = new ArrayList<>();

    /**
     * 播放链接音频信息,当存在audioInfo时，忽略文字内容
     */
    private AudioInfo audioInfo;
    
    /**
     * 构造方法
     */
    public ReadContent() {
        // Delegates to the list constructor, so a default instance has an empty id, an empty body
        // list and a null audioInfo.
        this("", new ArrayList<>(0));
    }

    /**
     * 构造方法
     */
    public ReadContent(String articleId, AudioInfo auditInfo) {
        // bodyList keeps its empty initializer here, so getBodyList returns an empty list rather
        // than null for audio-only content.
        this.articleId = articleId;
        this.audioInfo = auditInfo;
    }

    /**
     * 构造方法
     */
    public ReadContent(String articleId, List<String> bodyList) {
        this.articleId = articleId;
        // The caller's list is stored by reference, so later changes to it, or to the list
        // returned by getBodyList, are seen here. Passing null leaves bodyList null.
        this.bodyList = bodyList;
    }

    public String getArticleId() {
        return articleId;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public List<String> getBodyList() {
        return bodyList;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setBodyList(List<String> bodyList) {
        this.bodyList = bodyList;
    }
}
