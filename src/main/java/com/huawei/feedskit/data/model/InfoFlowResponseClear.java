/*
 * Pairs two download descriptors, one under JSON key doc and one under ad. The pair gets value
 * equality built on InfoFlowDownloadObj's own equals and hashCode.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents getting response clear info.
 *
 */
public class InfoFlowResponseClear {

    @SerializedName("ad")
    @Nullable
    private InfoFlowDownloadObj ad;

    @SerializedName("doc")
    @Nullable
    private InfoFlowDownloadObj doc;

    /**
     * Two instances are equal when doc and ad each match by InfoFlowDownloadObj.equals, with
     * both-null counting as a match. Because the check uses instanceof, a subclass instance can
     * also compare equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoFlowResponseClear)) {
            return false;
        }

        InfoFlowResponseClear that = (InfoFlowResponseClear) o;

        if (doc != null ? !doc.equals(that.getDoc()) : that.getDoc() != null) {
            return false;
        }
        return ad != null ? ad.equals(that.getAd()) : that.getAd() == null;
    }

    @Nullable
    public InfoFlowDownloadObj getAd() {
        return ad;
    }

    @Nullable
    public InfoFlowDownloadObj getDoc() {
        return doc;
    }

    @Override
    public int hashCode() {
        // Starts from doc's hash, or 0 when doc is null, then computes 31 * result plus ad's hash.
        // This covers the same two fields that equals compares.
        int result = doc != null ? doc.hashCode() : 0;
        result = 31 * result + (ad != null ? ad.hashCode() : 0);
        return result;
    }

    public void setAd(InfoFlowDownloadObj ad) {
        this.ad = ad;
    }

    public void setDoc(InfoFlowDownloadObj doc) {
        this.doc = doc;
    }
}
