/*
 * Models a recommendation reply that Gson fills from JSON: a status code and message, a list of
 * feed documents, source info, a paging cursor and several optional blocks. Three static nested
 * classes give shape to the clear and local blocks, with Clear holding two ClientClearInfo
 * entries. Every field is nullable and the class only stores values, so each caller must check for
 * null before use.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.PageStitching;

import java.util.List;

public class RecommendResponse {
    /**
     * clear stays null when the JSON has no clear key, so callers of getClear must check it before
     * calling getAd or getDoc.
     */
    @SerializedName("clear") @Nullable private Clear clear;
    /**
     * code is a String here, unlike the int code in RealTimeDataResponse, so comparisons must be
     * made on text.
     */
    @SerializedName("code") @Nullable private String code;
    @SerializedName("cpCopyrightInfo") @Nullable private CpCopyrightInfo cpCopyrightInfo;
    /**
     * lastModifiedTime and nextCursor are raw strings with no parsing here, so their format is set
     * by the JSON and checked, if at all, by whoever reads them.
     */
    @SerializedName("lastModifiedTime") @Nullable private String lastModifiedTime;
    @SerializedName("local") @Nullable private Local local;
    @SerializedName("message") @Nullable private String message;
    @SerializedName("nextCursor") @Nullable private String nextCursor;
    @SerializedName("pageStitching") @Nullable private PageStitching pageStitching;
    @SerializedName("recommendCpId") @Nullable private String recommendCpId;
    /**
     * result and sourceInfoList are null, not empty, when their keys are missing; the setters
     * store the caller's list and the getters return it unchanged.
     */
    @SerializedName("result") @Nullable private List<InfoFlowDoc> result;
    @SerializedName("sourceInfoList") @Nullable private List<SourceInfo> sourceInfoList;
    @SerializedName("ujmId") @Nullable private String ujmId;

    /**
     * Static nested so Gson can create it without an enclosing RecommendResponse; it holds the
     * same ClientClearInfo shape under the "ad" and "doc" keys, and either may be null.
     */
    public static class Clear {
        @SerializedName("ad") @Nullable private ClientClearInfo ad;
        @SerializedName("doc") @Nullable private ClientClearInfo doc;

        @Nullable
        public ClientClearInfo getAd() {
            return this.ad;
        }

        @Nullable
        public ClientClearInfo getDoc() {
            return this.doc;
        }

        public void setAd(@Nullable ClientClearInfo clientClearInfo) {
            this.ad = clientClearInfo;
        }

        public void setDoc(@Nullable ClientClearInfo clientClearInfo) {
            this.doc = clientClearInfo;
        }
    }

    /**
     * Stores sha256, url and ver exactly as received; any hashing or comparison against them
     * happens in the code that uses this object.
     */
    public static class ClientClearInfo {
        @SerializedName("sha256") @Nullable private String sha256;
        @SerializedName("url") @Nullable private String url;
        @SerializedName("ver") @Nullable private String ver;

        @Nullable
        public String getSha256() {
            return this.sha256;
        }

        @Nullable
        public String getUrl() {
            return this.url;
        }

        @Nullable
        public String getVer() {
            return this.ver;
        }

        public void setSha256(@Nullable String sha256) {
            this.sha256 = sha256;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        public void setVer(@Nullable String ver) {
            this.ver = ver;
        }
    }

    /**
     * A code and name pair from the "local" key; both strings may be null independently.
     */
    public static class Local {
        @SerializedName("code") @Nullable private String code;
        @SerializedName("name") @Nullable private String name;

        @Nullable
        public String getCode() {
            return this.code;
        }

        @Nullable
        public String getName() {
            return this.name;
        }

        public void setCode(@Nullable String code) {
            this.code = code;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }
    }

    @Nullable
    public Clear getClear() {
        return this.clear;
    }

    @Nullable
    public String getCode() {
        return this.code;
    }

    @Nullable
    public CpCopyrightInfo getCpCopyrightInfo() {
        return this.cpCopyrightInfo;
    }

    @Nullable
    public String getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    @Nullable
    public Local getLocal() {
        return this.local;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public String getNextCursor() {
        return this.nextCursor;
    }

    @Nullable
    public PageStitching getPageStitching() {
        return this.pageStitching;
    }

    @Nullable
    public String getRecommendCpId() {
        return this.recommendCpId;
    }

    @Nullable
    public List<InfoFlowDoc> getResult() {
        return this.result;
    }

    @Nullable
    public List<SourceInfo> getSourceInfoList() {
        return this.sourceInfoList;
    }

    @Nullable
    public String getUjmId() {
        return this.ujmId;
    }

    public void setClear(@Nullable Clear clear) {
        this.clear = clear;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setCpCopyrightInfo(@Nullable CpCopyrightInfo cpCopyrightInfo) {
        this.cpCopyrightInfo = cpCopyrightInfo;
    }

    public void setLastModifiedTime(@Nullable String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLocal(@Nullable Local local) {
        this.local = local;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setNextCursor(@Nullable String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setPageStitching(@Nullable PageStitching pageStitching) {
        this.pageStitching = pageStitching;
    }

    public void setRecommendCpId(@Nullable String recommendCpId) {
        this.recommendCpId = recommendCpId;
    }

    public void setResult(@Nullable List<InfoFlowDoc> result) {
        this.result = result;
    }

    public void setSourceInfoList(@Nullable List<SourceInfo> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    /**
     * Assigns without checks, like every setter in this class, so passing null clears the stored
     * ujmId.
     */
    public void setUjmId(@Nullable String ujmId) {
        this.ujmId = ujmId;
    }
}
