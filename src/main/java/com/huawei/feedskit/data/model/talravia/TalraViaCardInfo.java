/*
 * Gson-mapped card entry combining an InfoFlowDoc, a SourceInfo and two material strings, an id
 * and a source; every field is nullable and the accessors pass references through unchanged.
 */
package com.huawei.feedskit.data.model.talravia;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;

/**
 * TalraViaCardInfo
 *
 */
public class TalraViaCardInfo {
    /**
     * The JSON key is infoflowDoc with a lowercase f, unlike the field name; Gson matches it
     * exactly, so a payload using infoFlowDoc leaves this field null.
     */
    @SerializedName("infoflowDoc")
    @Nullable
    private InfoFlowDoc infoFlowDoc;

    /**
     * Key and field both end in a capital ID, and the getter and setter keep that spelling.
     */
    @SerializedName("talraViaMaterialID")
    @Nullable
    private String talraViaMaterialID;

    @SerializedName("talraViaMaterialSource")
    @Nullable
    private String talraViaMaterialSource;

    @SerializedName("sourceInfo")
    @Nullable
    private SourceInfo sourceInfo;

    @Nullable
    public InfoFlowDoc getInfoFlowDoc() {
        return infoFlowDoc;
    }

    @Nullable
    public String getTalraViaMaterialID() {
        return talraViaMaterialID;
    }

    @Nullable
    public String getTalraViaMaterialSource() {
        return talraViaMaterialSource;
    }

    @Nullable
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setInfoFlowDoc(@Nullable InfoFlowDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }

    public void setTalraViaMaterialID(@Nullable String talraViaMaterialID) {
        this.talraViaMaterialID = talraViaMaterialID;
    }

    public void setTalraViaMaterialSource(@Nullable String talraViaMaterialSource) {
        this.talraViaMaterialSource = talraViaMaterialSource;
    }

    public void setSourceInfo(@Nullable SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
