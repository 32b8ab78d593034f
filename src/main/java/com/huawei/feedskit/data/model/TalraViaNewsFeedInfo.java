/*
 * Groups five optional parts into one holder: an EbookInfo, a NewsFeedInfo, a record string, a
 * material id string and a material source string. Every field starts null and each setter accepts
 * null, so a holder may carry any subset of the five. Callers must check each getter before use.
 * The holder neither checks nor links its parts, and each setter replaces only its own field.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.novel.EbookInfo;

/**
 * push content
 *
 */
public class TalraViaNewsFeedInfo {
    @Nullable
    private EbookInfo ebookInfo;

    @Nullable
    private String infoFlowRecordStr;

    @Nullable
    private String talraViaMaterialID;

    @Nullable
    private String talraViaMaterialSource;

    @Nullable
    private NewsFeedInfo newsFeedInfo;

    @Nullable
    public EbookInfo getEbookInfo() {
        return ebookInfo;
    }

    @Nullable
    public String getInfoFlowRecordStr() {
        return infoFlowRecordStr;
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
    public NewsFeedInfo getNewsFeedInfo() {
        return newsFeedInfo;
    }

    public void setEbookInfo(@Nullable EbookInfo ebookInfo) {
        this.ebookInfo = ebookInfo;
    }

    public void setInfoFlowRecordStr(@Nullable String infoFlowRecordStr) {
        this.infoFlowRecordStr = infoFlowRecordStr;
    }

    public void setTalraViaMaterialID(@Nullable String talraViaMaterialID) {
        this.talraViaMaterialID = talraViaMaterialID;
    }

    public void setTalraViaMaterialSource(@Nullable String talraViaMaterialSource) {
        this.talraViaMaterialSource = talraViaMaterialSource;
    }

    public void setNewsFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        this.newsFeedInfo = newsFeedInfo;
    }
}
