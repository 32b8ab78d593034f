/*
 * Gson model of one telegram message or link target. It holds a ContentDisplay with type and
 * title, content and provider identifiers (cType, cpId, cpMode, docId, oriCpId, oriDocId,
 * sourceId, ud), a PageRedirection saying where the item leads, and a long release time. Telegram
 * uses this type both for each cycled message and for its view-more target. All object fields are
 * nullable and stay null when their keys are missing.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * TelegramData class.
 *
 */
public class TelegramData {
    /**
     * Article information display container.
     */
    @Nullable
    @SerializedName("display")
    private ContentDisplay display;

    /**
     * Document type.
     */
    @Nullable
    @SerializedName("ctype")
    private String cType;

    /**
     * CP ID.
     */
    @Nullable
    @SerializedName("cpId")
    private String cpId;

    /**
     * CP mode.
     */
    @Nullable
    @SerializedName("cpMode")
    private String cpMode;

    /**
     * CP system document ID.
     */
    @Nullable
    @SerializedName("docId")
    private String docId;

    /**
     * Original CP ID.
     */
    @Nullable
    @SerializedName("oriCpId")
    private String oriCpId;

    /**
     * Original document ID of CP.
     */
    @Nullable
    @SerializedName("oriDocId")
    private String oriDocId;

    /**
     * Jump to related web page information.
     */
    @Nullable
    @SerializedName("pageRedirection")
    private PageRedirection pageRedirection;

    /**
     * Document release time.
     */
    @SerializedName("realDateUTC")
    private long realDateUTC;

    /**
     * Article source ID.
     */
    @Nullable
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * Document instance UUID.
     */
    @Nullable
    @SerializedName("ud")
    private String ud;

    /**
     * Read from "ctype"; ContentDisplay keeps a separate document type under "dtype".
     */
    @Nullable
    public String getCType() {
        return cType;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    /**
     * The title and display document type live on this object rather than on TelegramData itself.
     */
    @Nullable
    public ContentDisplay getDisplay() {
        return display;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getOriCpId() {
        return oriCpId;
    }

    @Nullable
    public String getOriDocId() {
        return oriDocId;
    }

    /**
     * Null when the item has no redirection; its PageLinks carry the URLs and type codes.
     */
    @Nullable
    public PageRedirection getPageRedirection() {
        return pageRedirection;
    }

    /**
     * 0 when "realDateUTC" is absent; the unit is not fixed by this class.
     */
    public long getRealDateUTC() {
        return realDateUTC;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Read from the short key "ud", the same key NavigationData uses for its unique id.
     */
    @Nullable
    public String getUd() {
        return ud;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    /**
     * None of the setters checks its argument; each, annotated or not, stores what it receives,
     * null included.
     */
    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpMode(String cpMode) {
        this.cpMode = cpMode;
    }

    public void setDisplay(ContentDisplay display) {
        this.display = display;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setOriCpId(@Nullable String oriCpId) {
        this.oriCpId = oriCpId;
    }

    public void setOriDocId(String oriDocId) {
        this.oriDocId = oriDocId;
    }

    public void setPageRedirection(PageRedirection pageRedirection) {
        this.pageRedirection = pageRedirection;
    }

    public void setRealDateUTC(long realDateUTC) {
        this.realDateUTC = realDateUTC;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setUd(@Nullable String ud) {
        this.ud = ud;
    }
}
