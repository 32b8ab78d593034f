/*
 * Holds the fields shared by comment event reports, each serialized by Gson under the short key in
 * its @SerializedName. A constructor passes the command and optional action to
 * BaseFeedsEventReport, then copies document id, CP id, entry, data type, CP mode, card position
 * and the two trace strings from CommentSettings. Subclasses then fill the comment and reply ids,
 * source and follow fields through the setters, so one instance is built up step by step before it
 * is reported. Any field that is never set stays null, or 0 for pos, and getVersion reports 2 for
 * this class and its subclasses.
 */
package com.huawei.feedskit.comments.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.hicloud.log.Logger;

/**
 * 基础的 评论事件上报
 *
 */
public class BaseCommentReport extends BaseFeedsEventReport {
    /**
     * Log tag, used only by the warning for missing settings.
     */
    private static final String TAG = "BaseCommentReport";

    /**
     * 文档ID
     */
    @SerializedName("doc")
    @Nullable
    private String docId;

    /**
     * CP方ID
     */
    @SerializedName("cp")
    @Nullable
    private String cpId;

    /**
     * 进入评论场景
     */
    @SerializedName("entry")
    @Nullable
    private String entry;

    /**
     * 数据类型
     */
    @SerializedName("dtype")
    @Nullable
    private String dateType;

    /**
     * 合作模式 CP合作模式
     */
    @SerializedName("cpmode")
    @Nullable
    private String cpMode;

    /**
     * allowFollow isConcernedOwnerOrNot
     */
    @SerializedName("allowFollow")
    @Nullable
    private String allowFollow;

    /**
     * followStatus follow_status
     */
    @SerializedName("followStatus")
    @Nullable
    private String followStatus;

    /**
     * logoShowStatus logo_show_status
     */
    @SerializedName("logoShowStatus")
    @Nullable
    private String logoShowStatus;

    /**
     * sourceId official_account_id
     */
    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    /**
     * cp_ch
     */
    @SerializedName("cpch")
    @Nullable
    private String cpCh;

    /**
     * 评论ID
     */
    @SerializedName("cmid")
    @Nullable
    private String cmId;

    /**
     * 新评论ID
     */
    @SerializedName("newcmid")
    @Nullable
    private String newCmId;

    /**
     * 回复ID
     */
    @SerializedName("rpid")
    @Nullable
    private String rpId;

    /**
     * 新回复ID
     */
    @SerializedName("newrpid")
    @Nullable
    private String newRpId;

    /**
     * 评论类型 当不是根评论时，为回复的评论类型
     */
    @SerializedName("cmtype")
    @Nullable
    private String cmType;

    /**
     * 来源
     */
    @SerializedName("so")
    @Nullable
    private String so;

    /**
     * 列表页评论卡片位置
     */
    @SerializedName("pos")
    private int pos;

    /**
     * 风控链路信息
     */
    @SerializedName("agreementTraceInfo")
    @Nullable
    private String agreementTraceInfo;

    /**
     * 分发链路
     */
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    /**
     * 匿名评论：True：是匿名评论，False：非匿名评论
     */
    @SerializedName("anonymous")
    @Nullable
    private String anonymous;

    /**
     * Same as the three-argument form with a null action, for commands that carry no action.
     */
    public BaseCommentReport(@NonNull String cmd, @Nullable Comments.CommentSettings settings) {
        this(cmd, null, settings);
    }

    /**
     * The base constructor runs first, and the settings are copied after it, so values from
     * settings are in place before any subclass constructor adds its own.
     */
    public BaseCommentReport(@NonNull String cmd, @Nullable String action, @Nullable Comments.CommentSettings settings) {
        super(cmd, action);
        updateBySettings(settings);
    }

    /**
     * With null settings it logs a warning and returns, so every field keeps its default (null, or
     * 0 for pos). Entry, data type and CP mode are turned into text with String.valueOf; for
     * example, an entry of 3 is stored as "3". The comment, reply and follow fields are not read
     * here and are left to subclasses.
     */
    private void updateBySettings(@Nullable Comments.CommentSettings settings) {
        if (settings == null) {
            Logger.w(TAG, "updateBySettings is null!");
            return;
        }
        setDocId(settings.getDocId());
        setCpId(settings.getCpId());
        setEntry(String.valueOf(settings.getEntry()));
        setDateType(String.valueOf(settings.getDataType()));
        setCpMode(String.valueOf(settings.getCpMode()));
        setPos(settings.getPos());
        setAgreementTraceInfo(settings.getAgreementTraceInfo());
        setCpTrafficTraceInfo(settings.getCpTrafficTraceInfo());
    }

    @Override
    public int getVersion() {
        // Format version sent with every report built on this class; none of the subclasses shown
        // override it.
        return 2;
    }

    @Nullable
    public String getAgreementTraceInfo() {
        return agreementTraceInfo;
    }

    @Nullable
    public String getAllowFollow() {
        return allowFollow;
    }

    @Nullable
    public String getAnonymous() {
        return anonymous;
    }

    @Nullable
    public String getCmId() {
        return cmId;
    }

    @Nullable
    public String getCmType() {
        return cmType;
    }

    @Nullable
    public String getCpCh() {
        return cpCh;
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
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getDateType() {
        return dateType;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getEntry() {
        return entry;
    }

    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    @Nullable
    public String getLogoShowStatus() {
        return logoShowStatus;
    }

    @Nullable
    public String getNewCmId() {
        return newCmId;
    }

    @Nullable
    public String getNewRpId() {
        return newRpId;
    }

    /**
     * Card position in the list page; 0 when settings were null and nothing set it.
     */
    public int getPos() {
        return pos;
    }

    @Nullable
    public String getRpId() {
        return rpId;
    }

    @Nullable
    public String getSo() {
        return so;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    public void setAllowFollow(@Nullable String allowFollow) {
        this.allowFollow = allowFollow;
    }

    /**
     * CommentPublishReport passes the text "True" or "False" here, not a boolean.
     */
    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * For a root comment this holds the comment's own id. For a reply, the delete and like reports
     * put the parent comment id from settings here instead.
     */
    public void setCmId(@Nullable String cmId) {
        this.cmId = cmId;
    }

    /**
     * "0" marks a root comment; for a reply, the delete and like reports store the reply type
     * here.
     */
    public void setCmType(@Nullable String cmType) {
        this.cmType = cmType;
    }

    /**
     * Only CommentPublishReport sets this, from settings.
     */
    public void setCpCh(@Nullable String cpCh) {
        this.cpCh = cpCh;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    /**
     * Callers pass text; the settings and complaint paths convert the mode with String.valueOf
     * first.
     */
    public void setCpMode(String cpMode) {
        this.cpMode = cpMode;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    /**
     * Fed from the settings' data type by updateBySettings and from the complaint's DType by
     * CommentComplaintReport.
     */
    public void setDateType(@Nullable String dateType) {
        this.dateType = dateType;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setEntry(@Nullable String entry) {
        this.entry = entry;
    }

    public void setFollowStatus(@Nullable String followStatus) {
        this.followStatus = followStatus;
    }

    public void setLogoShowStatus(@Nullable String logoShowStatus) {
        this.logoShowStatus = logoShowStatus;
    }

    /**
     * CommentPublishReport sets this only when the target type is "0".
     */
    public void setNewCmId(@Nullable String newCmId) {
        this.newCmId = newCmId;
    }

    /**
     * CommentPublishReport sets this for every target type other than "0".
     */
    public void setNewRpId(@Nullable String newRpId) {
        this.newRpId = newRpId;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Holds the id of the reply being acted on by the delete, like and complaint reports; for a
     * publish with target type "2" it holds the mentioned reply id.
     */
    public void setRpId(@Nullable String rpId) {
        this.rpId = rpId;
    }

    /**
     * The like, publish and read reports copy this from settings; the delete and complaint reports
     * leave it null.
     */
    public void setSo(@Nullable String so) {
        this.so = so;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }
}
