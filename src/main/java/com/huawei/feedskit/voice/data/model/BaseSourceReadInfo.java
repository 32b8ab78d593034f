/*
 * Serves as the base metadata for an item queued for reading, and Gson fills it from JSON keys.
 * The base class has no text of its own: the content getters return null and the setters do
 * nothing. SourceReadInfo overrides the single-text pair and GroupSourceReadInfo overrides the map
 * pair, so callers can ask any instance without checking its type.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AudioGroup;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;

import java.util.Map;

/**
 * 内容元数据基类
 */
public class BaseSourceReadInfo {
    @SerializedName("pageNumber")
    protected int pageNumber;

    @Nullable
    @SerializedName("sourceInfo")
    protected SourceInfo sourceInfo;

    @Nullable
    @SerializedName("InfoFlowDoc")
    protected InfoFlowDoc infoFlowDoc;

    @Nullable
    public AudioGroup getAudioGroup() {
        // Helpers that read through infoFlowDoc return null when no document is set, so isGroup is
        // then false.
        if (infoFlowDoc == null) {
            return null;
        }
        return infoFlowDoc.getAudioGroup();
    }

    @Nullable
    public String getDocId() {
        if (infoFlowDoc == null) {
            return null;
        }
        return infoFlowDoc.getDocId();
    }

    @Nullable
    public InfoFlowDoc getInfoFlowDoc() {
        return infoFlowDoc;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Being a group is decided by whether the document has an audio group, independent of which
     * subclass this object is.
     */
    public boolean isGroup() {
        return null != getAudioGroup();
    }

    public void setInfoFlowDoc(@Nullable InfoFlowDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSourceInfo(@Nullable SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    @Nullable
    public ContentTextInfo getContentTextInfo() {
        return null;
    }

    @Nullable
    public Map<String, ContentTextInfo> getContentTextInfoMap() {
        return null;
    }

    /**
     * Does nothing here, so text given to a base or group instance is discarded.
     */
    public void setContentTextInfo(@Nullable ContentTextInfo contentTextInfo) {
    }

    public void setStringContentTextInfoMap(@Nullable Map<String, ContentTextInfo> stringContentTextInfoMap) {
    }
}
