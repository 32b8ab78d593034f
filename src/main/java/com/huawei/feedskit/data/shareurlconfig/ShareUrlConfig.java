/*
 * Holds share-URL configuration arrays, one per share target, which Gson fills from the JSON keys
 * default, qq, qqzone, wechat and weixinmoments. Every setter stores null for a null argument and
 * otherwise a clone of the array, so later writes to the caller's array don't reach this object.
 * The clone is shallow, so the ShareUrlIInfo elements themselves stay shared. Getters return the
 * stored array itself.
 */
package com.huawei.feedskit.data.shareurlconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 分享配置实体类
 *
 */
public class ShareUrlConfig {
    /**
     * The annotation binds the JSON key "default" to this field; the key is a Java keyword and
     * can't be used as a field name.
     */
    @SerializedName("default")
    @Nullable
    private ShareUrlIInfo[] mDefault;

    @SerializedName("qq")
    @Nullable
    private ShareUrlIInfo[] mQq;

    @SerializedName("qqzone")
    @Nullable
    private ShareUrlIInfo[] mQqZone;

    @SerializedName("wechat")
    @Nullable
    private ShareUrlIInfo[] mWeChat;

    @SerializedName("weixinmoments")
    @Nullable
    private ShareUrlIInfo[] mWeiXinMoments;

    /**
     * 获取默认配置的ShareTo列表.
     *
     * @return 默认配置的ShareTo列表
     */
    @Nullable
    public ShareUrlIInfo[] getDefault() {
        // Returns the stored array, not a copy, so element writes by the caller change this
        // object's configuration.
        return mDefault;
    }

    /**
     * 获取Qq配置的ShareTo列表.
     *
     * @return Qq配置的ShareTo列表
     */
    @Nullable
    public ShareUrlIInfo[] getQq() {
        return mQq;
    }

    /**
     * 获取QqZone配置的ShareTo列表.
     *
     * @return QqZone配置的ShareTo列表
     */
    @Nullable
    public ShareUrlIInfo[] getQqZone() {
        return mQqZone;
    }

    /**
     * 获取WeChat配置的ShareTo列表.
     *
     * @return WeChat配置的ShareTo列表
     */
    @Nullable
    public ShareUrlIInfo[] getWeChat() {
        return mWeChat;
    }

    /**
     * 获取WeiXinMoments配置的ShareTo列表.
     *
     * @return WeiXinMoments配置的ShareTo列表
     */
    @Nullable
    public ShareUrlIInfo[] getWeiXinMoments() {
        return mWeiXinMoments;
    }

    /**
     * 设置默认配置的ShareTo列表.
     *
     * @param defaultShareTo 默认配置的ShareTo列表
     */
    public void setDefault(ShareUrlIInfo[] defaultShareTo) {
        // For example, setting an array of two entries and then replacing one of them in the
        // caller's array leaves mDefault unchanged.
        mDefault = defaultShareTo == null ? null : defaultShareTo.clone();
    }

    /**
     * 设置Qq的ShareTo列表.
     *
     * @param qq Qq的ShareTo列表
     */
    public void setQq(ShareUrlIInfo[] qq) {
        mQq = qq == null ? null : qq.clone();
    }

    /**
     * 设置QqZone的ShareTo列表.
     *
     * @param qqzone QqZone的ShareTo列表
     */
    public void setQqZone(ShareUrlIInfo[] qqzone) {
        mQqZone = qqzone == null ? null : qqzone.clone();
    }

    /**
     * 设置WeChat的ShareTo列表.
     *
     * @param weChat WeChat的ShareTo列表
     */
    public void setWeChat(ShareUrlIInfo[] weChat) {
        mWeChat = weChat == null ? null : weChat.clone();
    }

    /**
     * 设置WeiXinMoments的ShareTo列表.
     *
     * @param weixinmoments WeiXinMoments的ShareTo列表
     */
    public void setWeiXinMoments(ShareUrlIInfo[] weixinmoments) {
        // Same null handling and shallow copy as the other setters.
        mWeiXinMoments = weixinmoments == null ? null : weixinmoments.clone();
    }
}
