/*
 * Describes a group of read items: display data (name, image, author, voice) and the list of
 * ReadInfo entries it holds. The group id is its identity. equals and hashCode both use it and
 * fall back to object identity when it is null or empty, so the two stay consistent.
 */
package com.huawei.vassistant.readersdk.bean.content;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放信息组
 *
 */
public class ReadGroupInfo {
    /**
     * 组Id, 默认名 default_no_group
     */
    private String groupId = "default_no_group";
    /**
     * 组名称
     */
    private String groupName;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 发音主播
     */
    private Person person;
    /**
     * 作者或来源
     */
    private String author;
    /**
     * 组内播放消息详情数据列表
     */
    private List<ReadInfo> readInfoList = new ArrayList<>();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ReadGroupInfo) {
            // A null or empty id leaves no key to compare, so only the same instance counts as
            // equal. The default id is a non-empty string, so two groups that never had setGroupId
            // called compare equal.
            if (TextUtils.isEmpty(groupId)) {
                return super.equals(object);
            }
            return groupId.equals(((ReadGroupInfo) object).getGroupId());
        }
        return false;
    }

    public String getAuthor() {
        return author;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Person getPerson() {
        return person;
    }

    public List<ReadInfo> getReadInfoList() {
        return readInfoList;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. A group held in a hash set or map must keep its id unchanged, or it will
        // sit under the wrong hash.
        if (TextUtils.isEmpty(groupId)) {
            return super.hashCode();
        }
        return groupId.hashCode();
    }

    /**
     * 判断readInfoList是否为空
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // Checks for null first because setReadInfoList accepts any list, including null.
        return readInfoList == null || readInfoList.isEmpty();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setReadInfoList(List<ReadInfo> readInfoList) {
        this.readInfoList = readInfoList;
    }
}
