/*
 * Gson-mapped root of one creative, grouping nested parts such as AgdParam, ApkInfo, Card, click
 * sequences, data collection parameters, display control, filters, links and a tag, plus a spec
 * string and an interaction type. Every reference field may be null; only interactionType is a
 * primitive with a default. Getters return the stored references directly and setters replace them
 * without checks.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Creative info
 */
public class Creative {
    /**
     * Default for interactionType, so a creative whose JSON lacks the interactiontype key reads
     * back as 3.
     */
    public static final int INTERACTION_TYPE_PROMOTION = 3;

    /**
     * The other named interaction type value; getInteractionType returns 2 only when the JSON or
     * the setter supplies it.
     */
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;

    @SerializedName("agdParam")
    @Nullable
    private AgdParam agdParam;

    @SerializedName("apkInfo")
    @Nullable
    private ApkInfo apkInfo;

    @SerializedName("card")
    @Nullable
    private Card card;

    @SerializedName("clickSequenceList")
    @Nullable
    private List<ClickSequence> clickSequenceList;

    @SerializedName("creativeSpec")
    @Nullable
    private String creativeSpec;

    @SerializedName("dataCollectParams")
    @Nullable
    private List<DataCollectParam> dataCollectParams;

    @SerializedName("displayControl")
    @Nullable
    private DisplayControl displayControl;

    @SerializedName("filterList")
    @Nullable
    private List<Filter> filterList;

    /**
     * The JSON key is all lowercase, interactiontype, while the field is camel case; Gson matches
     * names exactly, so a payload with interactionType leaves the default 3 in place.
     */
    @SerializedName("interactiontype")
    private int interactionType = INTERACTION_TYPE_PROMOTION;

    @SerializedName("linkList")
    @Nullable
    private List<Link> linkList;

    @SerializedName("tag")
    @Nullable
    private Tag tag;

    @Nullable
    public AgdParam getAgdParam() {
        return agdParam;
    }

    @Nullable
    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    @Nullable
    public Card getCard() {
        return card;
    }

    @Nullable
    public List<ClickSequence> getClickSequenceList() {
        return clickSequenceList;
    }

    @Nullable
    public String getCreativeSpec() {
        return creativeSpec;
    }

    @Nullable
    public List<DataCollectParam> getDataCollectParams() {
        return dataCollectParams;
    }

    @Nullable
    public DisplayControl getDisplayControl() {
        return displayControl;
    }

    @Nullable
    public List<Filter> getFilterList() {
        return filterList;
    }

    /**
     * Never null; returns 3 unless the JSON or setInteractionType gave another value.
     */
    public int getInteractionType() {
        return interactionType;
    }

    @Nullable
    public List<Link> getLinkList() {
        return linkList;
    }

    @Nullable
    public Tag getTag() {
        return tag;
    }

    public void setAgdParam(@Nullable AgdParam agdParam) {
        this.agdParam = agdParam;
    }

    /**
     * These setters carry no Nullable mark but store null as given, after which the matching
     * getters return null.
     */
    public void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setClickSequenceList(List<ClickSequence> clickSequenceList) {
        this.clickSequenceList = clickSequenceList;
    }

    public void setCreativeSpec(String creativeSpec) {
        this.creativeSpec = creativeSpec;
    }

    public void setDataCollectParams(List<DataCollectParam> dataCollectParams) {
        this.dataCollectParams = dataCollectParams;
    }

    public void setDisplayControl(DisplayControl displayControl) {
        this.displayControl = displayControl;
    }

    public void setFilterList(List<Filter> filterList) {
        this.filterList = filterList;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setLinkList(List<Link> linkList) {
        this.linkList = linkList;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
