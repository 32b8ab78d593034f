/*
 * Gson fills a page's favorite request from keys of the same names as the three fields. Callers
 * read the document, its source and the option through the getters.
 */
package com.huawei.feedskit.data.model.js;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.SourceInfo;

/**
 * Favorite request from a page: the document, its source and the option (0 adds, other removes).
 */
public class FavoriteBean {
    /**
     * Null when the page sends no infoFlowDoc key; the same holds for sourceInfo.
     */
    @SerializedName("infoFlowDoc")
    private InfoFlowDoc infoFlowDoc;

    @SerializedName("sourceInfo")
    private SourceInfo sourceInfo;

    /**
     * An absent option key leaves this at 0, so such a request counts as an add.
     */
    @SerializedName("option")
    private int option;

    public InfoFlowDoc getInfoFlowDoc() {
        return infoFlowDoc;
    }

    public void setInfoFlowDoc(InfoFlowDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
