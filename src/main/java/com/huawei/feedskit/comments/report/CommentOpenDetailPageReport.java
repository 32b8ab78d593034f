/*
 * Holds one report of the kind coded "CFM". The base class gets that code and the comment
 * settings, and the four nullable strings below are filled through setters and serialized by Gson
 * under the short keys in their annotations.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;

class CommentOpenDetailPageReport extends BaseCommentReport {
    /**
     * Each of these fields stays null until its setter runs, and the setters accept null too.
     */
    @Nullable
    @SerializedName("ud")
    private String docUuid;

    @Nullable
    @SerializedName("oridoc")
    private String originalDocId;

    @Nullable
    @SerializedName("so")
    private String source;

    @Nullable
    @SerializedName("oricp")
    private String originalCp;

    public CommentOpenDetailPageReport(Comments.CommentSettings commentSettings) {
        // The report code is fixed here, so callers supply only the settings.
        super("CFM", commentSettings);
    }

    @Nullable
    public String getDocUuid() {
        return docUuid;
    }

    @Nullable
    public String getOriginalCp() {
        return originalCp;
    }

    @Nullable
    public String getOriginalDocId() {
        return originalDocId;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public void setDocUuid(String docUuid) {
        this.docUuid = docUuid;
    }

    public void setOriginalCp(String originalCp) {
        this.originalCp = originalCp;
    }

    public void setOriginalDocId(String originalDocId) {
        this.originalDocId = originalDocId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
