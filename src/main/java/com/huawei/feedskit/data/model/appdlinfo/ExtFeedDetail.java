/*
 * Carries extra feed details for a download as a Gson-mapped bean, binding fields to JSON keys
 * with @SerializedName and exposing them through plain getters and setters. The string fields are
 * nullable and read as null when their key is absent, while showId and cpMode are primitives and
 * read as 0 instead, so for those two an absent value cannot be told apart from a real 0.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ExtFeedDetail {
    /**
     * Several keys are lowercase, such as oricp, oridoc, docid, cpid and cpmode, while the fields
     * are camel case; the annotations carry the mapping.
     */
    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    @SerializedName("docid")
    @Nullable
    private String docId;

    @SerializedName("form")
    @Nullable
    private String form;

    @SerializedName("blockType")
    @Nullable
    private String blockType;

    @SerializedName("cpid")
    @Nullable
    private String cpId;

    @SerializedName("clientTrackInfo")
    @Nullable
    private String clientTrackInfo;

    /**
     * A long, so an identifier beyond the int range, for example 3000000000, fits without
     * overflow.
     */
    @SerializedName("showId")
    private long showId;

    @SerializedName("installType")
    @Nullable
    private String installType;

    @SerializedName("cpmode")
    private int cpMode;

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getClientTrackInfo() {
        return clientTrackInfo;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    public int getCpMode() {
        return cpMode;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getForm() {
        return form;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public long getShowId() {
        return showId;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setClientTrackInfo(String clientTrackInfo) {
        this.clientTrackInfo = clientTrackInfo;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setCpMode(int cpMode) {
        this.cpMode = cpMode;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setOriCp(String oriCp) {
        this.oriCp = oriCp;
    }

    public void setOriDoc(String oriDoc) {
        this.oriDoc = oriDoc;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setShowId(long showId) {
        this.showId = showId;
    }
}
