/*
 * Gson-mapped holder for extra details that go with a channel state change: content identifiers
 * (uuid, docId, transId), a video playback position, several URLs, an expiry value, card type and
 * source fields. Every field is nullable and bound to a JSON key by @SerializedName, and Gson
 * reads and writes the fields under those keys. Two constructors fill different subsets of fields.
 * Any field a constructor skips stays null until its setter is called.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChannelStateChangedExtInfo {
    @SerializedName("uuid")
    @Nullable
    private String uuid;

    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * Boxed Integer rather than int, so the value can be absent. The three-argument constructor
     * leaves it null, while the seven-argument one always sets it from a primitive.
     */
    @SerializedName("videoCurrentPosition")
    @Nullable
    private Integer videoCurrentPosition;

    @SerializedName("realUrl")
    @Nullable
    private String realUrl;

    /**
     * Boxed Long for the same reason as videoCurrentPosition: it is null unless the seven-argument
     * constructor or setExpire supplies a value.
     */
    @SerializedName("expire")
    @Nullable
    private Long expire;

    @SerializedName("cType")
    @Nullable
    private String cType;

    @SerializedName("transId")
    @Nullable
    private String transId;

    @SerializedName("oricp")
    @Nullable
    private String oricp;

    @SerializedName("cp")
    @Nullable
    private String cp;

    @SerializedName("oridoc")
    @Nullable
    private String oridoc;

    @SerializedName("dtype")
    @Nullable
    private String dtype;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("feedExtInfo")
    @Nullable
    private String feedExtInfo;

    /**
     * Full constructor. The int and long arguments are autoboxed, so after this call
     * videoCurrentPosition and expire are non-null. cp, oricp, oridoc, dtype, url and feedExtInfo
     * are left null.
     */
    public ChannelStateChangedExtInfo(@Nullable String uuid,
                                      @Nullable String docId,
                                      int videoCurrentPosition,
                                      @Nullable String realUrl,
                                      long expire,
                                      @Nullable String cType,
                                      @Nullable String transId) {
        this.uuid = uuid;
        this.docId = docId;
        this.videoCurrentPosition = videoCurrentPosition;
        this.realUrl = realUrl;
        this.expire = expire;
        this.cType = cType;
        this.transId = transId;
    }

    /**
     * Short constructor that sets only uuid, docId and cType. videoCurrentPosition and expire stay
     * null, so getVideoCurrentPosition and getExpire return null. Unboxing either result into a
     * primitive would throw a NullPointerException.
     */
    public ChannelStateChangedExtInfo(@Nullable String uuid,
                                      @Nullable String docId,
                                      @Nullable String cType) {
        this.uuid = uuid;
        this.docId = docId;
        this.cType = cType;
    }

    /**
     * Returns the field stored under the JSON key "cType"; the accessor name differs from the
     * field name.
     */
    @Nullable
    public String getCardType() {
        return cType;
    }

    @Nullable
    public String getCp() {
        return cp;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDtype() {
        return dtype;
    }

    @Nullable
    public Long getExpire() {
        return expire;
    }

    @Nullable
    public String getFeedExtInfo() {
        return feedExtInfo;
    }

    @Nullable
    public String getOricp() {
        return oricp;
    }

    @Nullable
    public String getOridoc() {
        return oridoc;
    }

    @Nullable
    public String getRealUrl() {
        return realUrl;
    }

    @Nullable
    public String getTransId() {
        return transId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Nullable
    public Integer getVideoCurrentPosition() {
        return videoCurrentPosition;
    }

    /**
     * Writes the "cType" field read by getCardType.
     */
    public void setCardType(String cType) {
        this.cType = cType;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public void setExpire(@Nullable Long expire) {
        this.expire = expire;
    }

    public void setFeedExtInfo(@Nullable String feedExtInfo) {
        this.feedExtInfo = feedExtInfo;
    }

    public void setOricp(String oricp) {
        this.oricp = oricp;
    }

    public void setOridoc(String oridoc) {
        this.oridoc = oridoc;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setTransId(@Nullable String transId) {
        this.transId = transId;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoCurrentPosition(@Nullable Integer videoCurrentPosition) {
        this.videoCurrentPosition = videoCurrentPosition;
    }
}
