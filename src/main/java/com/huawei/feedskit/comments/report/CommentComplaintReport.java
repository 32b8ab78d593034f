/*
 * Builds the "CMC" complaint report only from a ComplaintInfo4Report and not from CommentSettings.
 * Because the base constructor receives null settings, it logs a warning and leaves the shared
 * fields empty. This constructor then fills them from the complaint and adds the chosen reason,
 * its code and the extra text under the keys r, rCode and rText.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.complaint.ComplaintInfo4Report;

/**
 * 评论投诉举报上报
 *
 */
public class CommentComplaintReport extends BaseCommentReport {

    /**
     * reason 举报原因
     */
    @SerializedName("r")
    private String reason;

    /**
     * reasonCode 举报原因code
     */
    @SerializedName("rCode")
    private String reasonCode;

    /**
     * reasonText 举报文字补充
     */
    @SerializedName("rText")
    private String reasonText;

    public CommentComplaintReport(@NonNull ComplaintInfo4Report complaint4Report) {
        // The null here resolves to the (String, CommentSettings) constructor, so the action is
        // null and the settings-missing warning is logged.
        super("CMC", null);

        setCmType(complaint4Report.getCmType());
        setCmId(complaint4Report.getCommentId());
        setRpId(complaint4Report.getReplyId());
        setEntry(complaint4Report.getEntryScene());
        setDocId(complaint4Report.getDocId());
        setCpId(complaint4Report.getCp());
        setDateType(complaint4Report.getDType());
        // Only the CP mode is converted with String.valueOf; the other complaint values are passed
        // through as returned.
        setCpMode(String.valueOf(complaint4Report.getCpMode()));
        setPos(complaint4Report.getPos());
        setAgreementTraceInfo(complaint4Report.getAgreementTraceInfo());
        setCpTrafficTraceInfo(complaint4Report.getCpTrafficTraceInfo());
        reason = complaint4Report.getSelectedReason();
        reasonCode = complaint4Report.getSelectedReasonCode();
        // The extra text comes from the complaint's JSON text form, not plain text.
        reasonText = complaint4Report.getExtTextJson();
    }

    public String getReason() {
        return reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonText() {
        return reasonText;
    }
}
