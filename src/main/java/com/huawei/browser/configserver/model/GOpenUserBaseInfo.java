/*
 * Gson data holder for a user's nickname and head picture URL, read from the JSON keys nickName
 * and headPictureURL. Both fields stay null when their key is absent.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class GOpenUserBaseInfo {
    /**
     * The Java field name differs in case from the JSON key nickName, so SerializedName keeps the
     * mapping.
     */
    @SerializedName("nickName")
    private String nickname = null;

    @SerializedName("headPictureURL")
    private String headPictureURL = null;

    /**
     * 获取headPictureURL
     *
     * @return 获取headPictureURL
     */
    public String getHeadPictureURL() {
        return headPictureURL;
    }

    /**
     * 获取nickName
     *
     * @return 获取nickName
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 设置headPictureURL
     *
     * @param headPictureURL 头像地址
     */
    public void setHeadPictureURL(String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }

    /**
     * 设置用户昵称信息
     *
     * @param nickname 用户昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
