/*
 * Describes one URL entry with its intercept policy, notification text, optional vendor details
 * and the pages it may jump to, mapped to JSON by Gson through the @SerializedName keys. The
 * constructor sets only url, policy and notification; vendorInfo and jumpUrls stay null until a
 * setter or deserialization fills them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** Url对象 */
public class SecurityURL {
    /**
    * 开放式Url网址
    */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
    * 拦截策略
    */
    @SerializedName("policy")
    private int policy;

    /**
    * 通知内容
    */
    @SerializedName("notification")
    private String notification;

    /**
    * 厂商信息
    */
    @SerializedName("vendorInfo")
    @Nullable
    private SecurityVendorInfo vendorInfo;

    /**
    * 可跳转到的安全页面
    */
    @SerializedName("jumpUrls")
    @Nullable
    private String[] jumpUrls;

    /**
     * There is no no-argument constructor, so Gson allocates the object without running any
     * constructor, and the field values then come only from the JSON.
     */
    public SecurityURL(@Nullable String url, int policy, String notification) {
        this.url = url;
        this.policy = policy;
        this.notification = notification;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    @Nullable
    public String[] getJumpUrls() {
        return jumpUrls;
    }

    public String getNotification() {
        return notification;
    }

    public int getPolicy() {
        return policy;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public SecurityVendorInfo getVendorInfo() {
        return vendorInfo;
    }

    public void setJumpUrls(@Nullable String[] jumpUrls) {
        this.jumpUrls = jumpUrls;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setVendorInfo(@Nullable SecurityVendorInfo vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

    /**
     * Leaves jumpUrls out of the text and uses SecurityVendorInfo.toString for the vendor part. A
     * null url, notification or vendorInfo prints as null.
     */
    @Override
    public String toString() {
        return "SecurityURL{"
                + "url='"
                + url
                + '\''
                + ", policy="
                + policy
                + ", notification='"
                + notification
                + '\''
                + ", vendorInfo="
                + vendorInfo
                + '}';
    }
}
