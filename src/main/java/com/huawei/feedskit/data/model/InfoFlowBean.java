/*
 * Holds one feed item as Gson maps it from JSON: a document, its source info, optional video
 * playback info and a list of item keys under disShowItemList. Every field may be null, including
 * after the no-argument constructor. The two-argument constructor leaves disShowItemList null, and
 * the three-argument one also sets it. Neither constructor sets videoPlaybackInfo; only its setter
 * or deserialization fills it.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * inforflow bean
 *
 */
public class InfoFlowBean {
    /**
     * toolbar item has clicked,more toolBar item favorite
     */
    public static final String MORE_TOOLBAR_FAVORITE = "favorite";

    @SerializedName("disShowItemList")
    @Nullable
    private List<String> disShowItemList;

    @SerializedName("infoFlowDoc")
    @Nullable
    private InfoFlowDoc infoFlowDoc;

    @SerializedName("sourceInfo")
    @Nullable
    private SourceInfo sourceInfo;

    @SerializedName("videoPlaybackInfo")
    @Nullable
    private VideoPlaybackInfo videoPlaybackInfo;

    /**
     * Leaves all four fields null. Gson can use this constructor and then fill the fields from
     * JSON, or callers can fill them through the setters.
     */
    public InfoFlowBean() {
    }

    /**
     * constructor for no disLike
     *
     * @param infoFlowDoc doc
     * @param sourceInfo sourceInfo
     */
    public InfoFlowBean(@Nullable InfoFlowDoc infoFlowDoc, @Nullable SourceInfo sourceInfo) {
        this.infoFlowDoc = infoFlowDoc;
        this.sourceInfo = sourceInfo;
    }

    /**
     * constructor for all
     *
     * @param infoFlowDoc info flow Doc
     * @param sourceInfo source info
     * @param disShowItemList dis show list
     */
    public InfoFlowBean(@Nullable InfoFlowDoc infoFlowDoc, @Nullable SourceInfo sourceInfo,
        @Nullable List<String> disShowItemList) {
        this.infoFlowDoc = infoFlowDoc;
        this.sourceInfo = sourceInfo;
        this.disShowItemList = disShowItemList;
    }

    @Nullable
    public List<String> getDisShowItemList() {
        return disShowItemList;
    }

    @Nullable
    public InfoFlowDoc getInfoFlowDoc() {
        return infoFlowDoc;
    }

    @Nullable
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Nullable
    public VideoPlaybackInfo getVideoPlaybackInfo() {
        return videoPlaybackInfo;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through
     * getDisShowItemList.
     */
    public void setDisShowItemList(@Nullable List<String> disShowItemList) {
        this.disShowItemList = disShowItemList;
    }

    public void setInfoFlowDoc(InfoFlowDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setVideoPlaybackInfo(@Nullable VideoPlaybackInfo videoPlaybackInfo) {
        this.videoPlaybackInfo = videoPlaybackInfo;
    }
}
