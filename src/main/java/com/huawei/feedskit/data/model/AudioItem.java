/*
 * Holds one audio entry as Gson maps it from JSON. Each field is bound to the key in its
 * @SerializedName, and a key missing from the payload leaves that field null, which is why every
 * getter is @Nullable. The item carries its own identifiers and text, plus a list of AudioObject
 * entries that each describe one audio rendition.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioItem {
    /**
     * Nested array from the "audioInfos" key. The setter stores the caller's list reference
     * itself, so later changes to that list show through this object.
     */
    @Nullable
    @SerializedName("audioInfos")
    private List<AudioObject> audioInfos;

    @Nullable @SerializedName("docExtInfo")
    private String docExtInfo;

    @Nullable
    @SerializedName("itemId")
    private String itemId;

    @Nullable
    @SerializedName("itemName")
    private String itemName;

    /**
     * Plain string under "readText" with no checks; empty and null values are both kept exactly as
     * given.
     */
    @Nullable
    @SerializedName("readText")
    private String readText;

    /**
     * The field name keeps the JSON key's capitalization "realCpID". Renaming the field is fine
     * only while the annotation keeps that key, since Gson matches on the annotation value.
     */
    @Nullable
    @SerializedName("realCpID")
    private String realCpID;

    @Nullable @SerializedName("source")
    private String source;

    @Nullable @SerializedName("sourceID")
    private String sourceID;

    @Nullable
    @SerializedName("trafficTraceInfo")
    private String trafficTraceInfo;

    @Nullable
    @SerializedName("uuid")
    private String uuid;

    @Nullable
    public List<AudioObject> getAudioInfos() {
        return this.audioInfos;
    }

    @Nullable
    public String getDocExtInfo() {
        return this.docExtInfo;
    }

    @Nullable
    public String getItemId() {
        return this.itemId;
    }

    @Nullable
    public String getItemName() {
        return this.itemName;
    }

    @Nullable
    public String getReadText() {
        return this.readText;
    }

    @Nullable
    public String getRealCpID() {
        return this.realCpID;
    }

    @Nullable
    public String getSource() {
        return this.source;
    }

    @Nullable
    public String getSourceID() {
        return this.sourceID;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return this.trafficTraceInfo;
    }

    @Nullable
    public String getUuid() {
        return this.uuid;
    }

    public void setAudioInfos(@Nullable List<AudioObject> audioInfos) {
        this.audioInfos = audioInfos;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(@Nullable String itemName) {
        this.itemName = itemName;
    }

    public void setReadText(@Nullable String readText) {
        this.readText = readText;
    }

    public void setRealCpID(@Nullable String realCpID) {
        this.realCpID = realCpID;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceID(@Nullable String sourceID) {
        this.sourceID = sourceID;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
