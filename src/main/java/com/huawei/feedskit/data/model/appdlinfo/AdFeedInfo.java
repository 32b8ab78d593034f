/*
 * Holds the ad and feed placement details of one download record as a Gson-mapped bean: each
 * private field is bound to a JSON key by @SerializedName, and plain getters and setters read and
 * write it with no checks or conversion. Every field is a nullable reference, so a key missing
 * from the JSON leaves its field null, and callers must handle null from any getter.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdFeedInfo {
    @SerializedName("column")
    @Nullable
    private String column;

    /**
     * An Integer rather than an int, so a missing position stays null and can be told apart from
     * an explicit 0.
     */
    @SerializedName("pos")
    @Nullable
    private Integer pos;

    /**
     * The JSON key is the short form refreshN while the field and its accessors use refreshNum;
     * the annotation keeps the wire name, so renaming the field is fine as long as the annotation
     * stays.
     */
    @SerializedName("refreshN")
    @Nullable
    private Integer refreshNum;

    @SerializedName("columnId")
    @Nullable
    private String columnId;

    @SerializedName("cpId")
    @Nullable
    private String cpId;

    @SerializedName("adId")
    @Nullable
    private String adId;

    @SerializedName("dspId")
    @Nullable
    private String dspId;

    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("blockType")
    @Nullable
    private String blockType;

    /**
     * The key is channelTraceInfo but the field and its accessors are spelled chanelTraceInfo;
     * only the annotation links the two, so a rename must leave it in place.
     */
    @SerializedName("channelTraceInfo")
    @Nullable
    private String chanelTraceInfo;

    @SerializedName("intent")
    @Nullable
    private String intent;

    @SerializedName("uuid")
    @Nullable
    private String uuid;

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getChanelTraceInfo() {
        return chanelTraceInfo;
    }

    @Nullable
    public String getColumn() {
        return column;
    }

    @Nullable
    public String getColumnId() {
        return columnId;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getIntent() {
        return intent;
    }

    @Nullable
    public Integer getPos() {
        return pos;
    }

    @Nullable
    public Integer getRefreshNum() {
        return refreshNum;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    public void setChanelTraceInfo(@Nullable String chanelTraceInfo) {
        this.chanelTraceInfo = chanelTraceInfo;
    }

    public void setColumn(@Nullable String column) {
        this.column = column;
    }

    public void setColumnId(@Nullable String columnId) {
        this.columnId = columnId;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setDspId(@Nullable String dspId) {
        this.dspId = dspId;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setIntent(@Nullable String intent) {
        this.intent = intent;
    }

    /**
     * Accepts null to clear the position, and no range check is made, so a negative value is
     * stored as given.
     */
    public void setPos(@Nullable Integer pos) {
        this.pos = pos;
    }

    public void setRefreshNum(@Nullable Integer refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
