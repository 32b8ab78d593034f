/*
 * Describes one read item: title, author and date as TextInfo, a body, a list of audio entries, an
 * image, a voice, a scene number that starts at -1, and the id of its owning group. equals and
 * hashCode key on the id alone and fall back to object identity when the id is null or empty.
 * Items built separately with the same id therefore count as one.
 */
package com.huawei.vassistant.readersdk.bean.content;

import android.text.TextUtils;

import java.util.List;

/**
 * 播放信息
 *
 */
public class ReadInfo {
    /**
     * 场景类型，默认 -1
     */
    private Integer scene = -1;
    /**
     * 唯一标识
     */
    private String id;
    /**
     * 标题
     */
    private TextInfo title;
    /**
     * 发音主播
     */
    private Person person;
    /**
     * 作者或来源
     */
    private TextInfo author;
    /**
     * 新闻时间
     */
    private TextInfo date;
    /**
     * 内容body
     */
    private BodyInfo bodyInfo;
    /**
     * 音频信息
     */
    private List<AudioInfo> audioInfo;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 所属组id
     */
    private String groupId;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ReadInfo) {
            // Only this side's id is checked for emptiness. If it is non-empty and the other
            // item's id is null, id.equals returns false rather than throwing. Example: two items
            // with id "a" but different titles are equal.
            if (TextUtils.isEmpty(id)) {
                return super.equals(object);
            }
            return id.equals(((ReadInfo) object).getId());
        }
        return false;
    }

    public List<AudioInfo> getAudioInfo() {
        return audioInfo;
    }

    public TextInfo getAuthor() {
        return author;
    }

    public BodyInfo getBodyInfo() {
        return bodyInfo;
    }

    public TextInfo getDate() {
        return date;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Person getPerson() {
        return person;
    }

    public Integer getScene() {
        return scene;
    }

    public TextInfo getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, so equal items share a hash. Keep the id unchanged while
        // the item sits in a hash-based collection.
        if (TextUtils.isEmpty(id)) {
            return super.hashCode();
        }
        return id.hashCode();
    }

    public void setAudioInfo(List<AudioInfo> audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setAuthor(TextInfo author) {
        this.author = author;
    }

    public void setBodyInfo(BodyInfo bodyInfo) {
        this.bodyInfo = bodyInfo;
    }

    public void setDate(TextInfo date) {
        this.date = date;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setTitle(TextInfo title) {
        this.title = title;
    }
}
