/*
 * Sends the "CFM" report, with no action, when a message opens the article detail page. It carries
 * data type, CP id, doc id, CP mode, source, uuid, and the doc and CP of the comment's original
 * link, each under a short Gson key. All of these are null until the caller sets them after
 * construction. Because it extends BaseMessageReport and not BaseCommentReport, nothing is read
 * from CommentSettings and the comment class's version 2 does not apply.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息打开文章详情页上报
 *
 */
public class MessageOpenDetailPageReport extends BaseMessageReport {

    /**
     * data_type 数据类型
     */
    @SerializedName("dtype")
    @Nullable
    private String dataType;

    /**
     * cp_id CPID
     */
    @SerializedName("cp")
    @Nullable
    private String cpId;

    /**
     * doc_id 文档ID
     */
    @SerializedName("doc")
    @Nullable
    private String docId;

    /**
     * cp_mode 合作模式
     */
    @SerializedName("cpmode")
    @Nullable
    private String cpMode;

    /**
     * source 入口来源
     */
    @SerializedName("so")
    @Nullable
    private String source;

    /**
     * uuid
     */
    @SerializedName("ud")
    @Nullable
    private String uuid;

    /**
     * ori_doc 评论原链的doc
     */
    @SerializedName("oridoc")
    @Nullable
    private String oriDoc;

    /**
     * ori_cp 评论原链的cp
     */
    @SerializedName("oricp")
    @Nullable
    private String oriCp;

    public MessageOpenDetailPageReport() {
        // The single-argument base constructor, so the action is null.
        super("CFM");
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public String getDataType() {
        return dataType;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    /**
     * Callers pass the mode already as text.
     */
    public void setCpMode(String cpMode) {
        this.cpMode = cpMode;
    }

    public void setDataType(@Nullable String dataType) {
        this.dataType = dataType;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    /**
     * CP of the comment's original link, kept apart from cpId, which is sent under "cp".
     */
    public void setOriCp(@Nullable String oriCp) {
        this.oriCp = oriCp;
    }

    /**
     * Doc of the comment's original link, kept apart from docId, which is sent under "doc".
     */
    public void setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
    }

    /**
     * Sent under the key "so".
     */
    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * Sent under the key "ud".
     */
    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
