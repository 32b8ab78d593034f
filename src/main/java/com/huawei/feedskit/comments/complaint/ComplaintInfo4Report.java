/*
 * Carries everything one comment report needs: the comment and feed context set through plain
 * setters, the list of selectable reasons, and the user's choice. selectedPos starts at -1 and the
 * derived fields start empty. The caller sets selectedPos and then calls updateSelectedData with a
 * Context. That call refills the selected reason, its code, the detail text and a JSON form of the
 * detail, all from the chosen ComplaintItem.
 */
package com.huawei.feedskit.comments.complaint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报评论信息, 封装举报接口所需要的信息.
 */
public class ComplaintInfo4Report
{
    // 举报所绑定的文章的docId
    @Nullable
    private String docId;

    // 主评论id
    @Nullable
    private String commentId;

    // 子评论id
    @Nullable
    private String replyId;

    // 评论类型 0:主评论
    @Nullable
    private String cmType;

    // 评论目标类型
    @Nullable
    private String targetType;

    // 评论入口
    @Nullable
    private String entryScene;

    // 数据类型
    @Nullable
    private String dType;

    /**
     * Content provider id, taken from the comment settings.
     */
    @Nullable
    private String cp;

    // 服务协议
    @Nullable
    private String agreementTraceInfo;

    /**
     * Content provider mode; 0 until set.
     */
    private int cpMode;

    // cp流量监控跟踪字段
    @Nullable
    private String cpTrafficTraceInfo;

    // 举报所绑定评论时的评论在flow列表上的position
    private int pos;

    // 举报的选中项
    private int selectedPos;

    // 举报的详情 selectedPos指向的ComplaintItem封装的信息
    @NonNull
    private String extText;

    /**
     * The detail text as a one-key JSON object keyed by the selected reason code. Empty unless the
     * chosen item has a detail box.
     */
    @NonNull
    private String extTextJson;

    // 举报的选中项 点击的抵用项对应的举报理由
    @NonNull
    private String selectedReason;

    // 举报的选中项 点击的抵用项对应的举报理由对应的原因码
    @NonNull
    private String selectedReasonCode;

    // 举报信息列表
    @NonNull
    private final List<ComplaintItem> complaintItems;

    /**
     * Marks that no reason is selected yet; getItem treats it like any other out-of-range index.
     */
    private static final int INVALID_POS = -1;

    private static final String TAG = "ComplaintInfo4Report";

    /**
     * The list is kept by reference, so later changes to it by the caller show through getItem.
     */
    public ComplaintInfo4Report(@NonNull List<ComplaintItem> complaintItems)
    {
        this.selectedPos = INVALID_POS;
        this.selectedReason = "";
        this.selectedReasonCode = "";

        this.extText = "";
        this.extTextJson = "";

        this.complaintItems = complaintItems;
    }

    @Nullable
    public String getAgreementTraceInfo()
    {
        return agreementTraceInfo;
    }

    public void setAgreementTraceInfo(String agreementTraceInfo)
    {
        this.agreementTraceInfo = agreementTraceInfo;
    }

    @Nullable
    public String getCmType()
    {
        return cmType;
    }

    public void setCmType(String cmType)
    {
        this.cmType = cmType;
    }

    @Nullable
    public String getCommentId()
    {
        return commentId;
    }

    public void setCommentId(String commentId)
    {
        this.commentId = commentId;
    }

    @NonNull
    public List<ComplaintItem> getComplaintItems()
    {
        return complaintItems;
    }

    @Nullable
    public String getCp()
    {
        return cp;
    }

    public void setCp(String cp)
    {
        this.cp = cp;
    }

    public int getCpMode()
    {
        return cpMode;
    }

    public void setCpMode(int cpMode)
    {
        this.cpMode = cpMode;
    }

    @Nullable
    public String getCpTrafficTraceInfo()
    {
        return cpTrafficTraceInfo;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo)
    {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    @Nullable
    public String getDType()
    {
        return dType;
    }

    public void setDType(String dType)
    {
        this.dType = dType;
    }

    @Nullable
    public String getDocId()
    {
        return docId;
    }

    public void setDocId(String docId)
    {
        this.docId = docId;
    }

    @Nullable
    public String getEntryScene()
    {
        return entryScene;
    }

    public void setEntryScene(String entryScene)
    {
        this.entryScene = entryScene;
    }

    @NonNull
    public String getExtText()
    {
        return extText;
    }

    @NonNull
    public String getExtTextJson()
    {
        return extTextJson;
    }

    /**
     * Returns null, not an exception, for an empty list or an index outside 0 to size-1. For
     * example, pos 6 on the six default items gives null.
     */
    @Nullable
    public ComplaintItem getItem(int pos)
    {
        if (ListUtil.isEmpty(complaintItems))
        {
            Logger.e(TAG, "getItem, complaintItems is empty");
            return null;
        }

        int size = complaintItems.size();
        if (pos < 0 || pos >= size)
        {
            Logger.i(TAG, "getItem, pos is invalid, pos " + pos + ", size " + size);
            return null;
        }

        return complaintItems.get(pos);
    }

    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    @Nullable
    public String getReplyId()
    {
        return replyId;
    }

    public void setReplyId(String replyId)
    {
        this.replyId = replyId;
    }

    public int getSelectedPos()
    {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos)
    {
        this.selectedPos = selectedPos;
    }

    @NonNull
    public String getSelectedReason()
    {
        return selectedReason;
    }

    @NonNull
    public String getSelectedReasonCode()
    {
        return selectedReasonCode;
    }

    @Nullable
    public String getTargetType()
    {
        return targetType;
    }

    public void setTargetType(String targetType)
    {
        this.targetType = targetType;
    }

    /**
     * Must be called after setSelectedPos, and again after the user edits the detail text, because
     * the outputs are snapshots. The context is needed only to resolve resource-backed reasons.
     */
    public void updateSelectedData(Context context)
    {
        // Clearing first keeps values from an earlier selection from surviving when the new
        // position is invalid or has no detail box.
        this.extText = "";
        this.extTextJson = "";
        this.selectedReason = "";
        this.selectedReasonCode = "";

        ComplaintItem checkedItem = getItem(this.selectedPos);
        if (checkedItem == null)
        {
            Logger.e(TAG, "updateSelectedData checkedItem == null, selectedPos is " + this.selectedPos);
            return;
        }

        String newSelectedReason = checkedItem.getComplaintReason(context);
        String newSelectedReasonCode = checkedItem.getComplaintReasonCode();

        this.selectedReason = newSelectedReason;
        this.selectedReasonCode = newSelectedReasonCode;

        // A plain choice stops here with a reason and code but empty extText and extTextJson.
        if (!checkedItem.isShowDetailTextBox())
        {
            return;
        }

        this.extText = checkedItem.getDetailText();
        try
        {
            JSONObject jsonObject = new JSONObject();
            // For example, code "complaint_other" with detail "fake link" gives
            // {"complaint_other":"fake link"}.
            jsonObject.put(newSelectedReasonCode, this.extText);
            this.extTextJson = jsonObject.toString();
        }
        catch (JSONException e)
        {
            // On failure extText keeps the detail but extTextJson stays empty.
            Logger.e(TAG, "updateSelectedData json put failed, " + newSelectedReasonCode);
        }
    }
}
