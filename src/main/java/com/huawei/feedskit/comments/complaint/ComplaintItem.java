/*
 * Describes one selectable complaint reason, backed either by server-supplied strings or by local
 * string resource ids. Its text type, fixed at construction, decides which source the title,
 * reason and hint getters return; the other source is ignored. Null strings become empty and a
 * negative length becomes 0, so the getters never return null. The detail text is the only mutable
 * state; the UI writes it and ComplaintInfo4Report reads it when it derives the report's extra
 * text.
 */
package com.huawei.feedskit.comments.complaint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.ResUtils;

public class ComplaintItem
{
    private static final String DEFAULT_TITLE = "";

    private static final String DEFAULT_REASON = "";

    private static final String DEFAULT_REASON_CODE = "";

    private static final String DEFAULT_HINT = "";

    /**
     * The text type set from the server-string constructor; strings are returned as given.
     */
    private static final int TEXT_TYPE_SERVER_STRING = 1;

    /**
     * The text type set from the resource constructor; text is resolved through a Context on every
     * call.
     */
    private static final int TEXT_TYPE_RES_ID = 2;

    // 从服务端返回的数据
    @NonNull
    private final String complaintTitle;

    /**
     * Used only when the text type is server strings; otherwise it is empty and the resource id
     * applies.
     */
    @NonNull
    private final String complaintReason;

    /**
     * Not localised and the same in both text types; it is the key of the report's detail JSON.
     */
    @NonNull
    private final String complaintReasonCode;

    // 举报项所关联的详情页面的提示说明
    @NonNull
    private final String hintText;

    /**
     * Never negative, because the constructor clamps it at 0.
     */
    private final int editTextMaxLength;

    public static final int DEFAULT_LENGTH = 200;

    // 文本类型
    private final int textType;

    // 举报项所关联的详情页面是否显示出来
    private final boolean showDetailTextBox;

    // 用户填写详情文本时记录下来的信息
    @NonNull
    private String detailText;

    // 以下是本地化字符串的资源id
    // 举报项(父项目)名称的资源id
    private final int complaintTitleResId;

    // 举报理由的资源id
    private final int complaintReasonResId;

    /**
     * Hint resource, read only for resource-backed items; 0 for server items.
     */
    private final int hintTextResId;

    /**
     * Server-backed item: all resource ids are 0, and the given max length is kept after clamping.
     */
    public ComplaintItem(@Nullable String complaintTitle, @Nullable String complaintReason,
        @Nullable String complaintReasonCode, boolean showDetailTextBox, @Nullable String hintText, int maxTextLength)
    {
        this(TEXT_TYPE_SERVER_STRING, complaintTitle, 0, complaintReason, 0, complaintReasonCode, showDetailTextBox,
            hintText, 0, maxTextLength);
    }

    /**
     * Resource-backed item: the string fields become empty, and the max length is always
     * DEFAULT_LENGTH.
     */
    public ComplaintItem(int complaintTitleResId, int complaintReasonResId, @Nullable String complaintReasonCode,
        boolean showDetailTextBox, int hintTextResId)
    {
        this(TEXT_TYPE_RES_ID, null, complaintTitleResId, null, complaintReasonResId, complaintReasonCode,
            showDetailTextBox, null, hintTextResId, DEFAULT_LENGTH);
    }

    private ComplaintItem(int textType, @Nullable String complaintTitle, int complaintTitleResId,
        @Nullable String complaintReason, int complaintReasonResId, @Nullable String complaintReasonCode,
        boolean showDetailTextBox, @Nullable String hintText, int hintTextResId, int maxTextLength)
    {
        // Any text type other than the resource type is treated as server strings.
        this.textType = (textType == TEXT_TYPE_RES_ID) ? TEXT_TYPE_RES_ID : TEXT_TYPE_SERVER_STRING;
        this.complaintTitleResId = complaintTitleResId;
        this.hintTextResId = hintTextResId;
        this.complaintReasonResId = complaintReasonResId;

        this.complaintTitle = (complaintTitle == null) ? DEFAULT_TITLE : complaintTitle;
        this.complaintReason = (complaintReason == null) ? DEFAULT_REASON : complaintReason;
        this.hintText = (hintText == null) ? DEFAULT_HINT : hintText;

        this.complaintReasonCode = (complaintReasonCode == null) ? DEFAULT_REASON_CODE : complaintReasonCode;
        this.showDetailTextBox = showDetailTextBox;

        this.detailText = "";
        // For example, -5 becomes 0, while 200 is kept.
        this.editTextMaxLength = Math.max(maxTextLength, 0);
    }

    @NonNull
    public String getComplaintReason(Context context)
    {
        // The resource branch reads the current locale on each call, so the result can differ
        // between calls; the server branch returns the stored string.
        if (this.textType == TEXT_TYPE_RES_ID)
        {
            return ResUtils.getString(context, this.complaintReasonResId);
        }
        else
        {
            return this.complaintReason;
        }
    }

    @NonNull
    public String getComplaintReasonCode()
    {
        return complaintReasonCode;
    }

    @NonNull
    public String getComplaintTitle(Context context)
    {
        if (this.textType == TEXT_TYPE_RES_ID)
        {
            return ResUtils.getString(context, this.complaintTitleResId);
        }
        else
        {
            return this.complaintTitle;
        }
    }

    @NonNull
    public String getDetailText()
    {
        return detailText;
    }

    public int getEditTextMaxLength()
    {
        return editTextMaxLength;
    }

    @NonNull
    public String getHintText(Context context)
    {
        if (this.textType == TEXT_TYPE_RES_ID)
        {
            return ResUtils.getString(context, this.hintTextResId);
        }
        else
        {
            return this.hintText;
        }
    }

    public boolean isShowDetailTextBox()
    {
        return showDetailTextBox;
    }

    /**
     * Holds what the user typed; it counts in the report only after
     * ComplaintInfo4Report.updateSelectedData runs again.
     */
    public void setDetailText(@NonNull String aDetailText)
    {
        this.detailText = aDetailText;
    }

    @Override
    public String toString()
    {
        // Prints the raw fields rather than resolved resource text, so resource-backed items show
        // empty strings beside their ids. The user's detail text is included.
        StringBuilder builder = new StringBuilder();
        builder.append("ComplaintItem{");
        builder.append("textType=");
        builder.append(this.textType);
        builder.append(", complaintTitle='");
        builder.append(this.complaintTitle);
        builder.append("', complaintTitleResId=");
        builder.append(this.complaintTitleResId);
        builder.append(", complaintReason='");
        builder.append(this.complaintReason);
        builder.append("', complaintReasonCode='");
        builder.append(this.complaintReasonCode);
        builder.append("', showDetailTextBox=");
        builder.append(this.showDetailTextBox);
        builder.append(", hintText='");
        builder.append(this.hintText);
        builder.append("', hintTextResId=");
        builder.append(this.hintTextResId);
        builder.append(", editTextMaxLength=");
        builder.append(this.editTextMaxLength);
        builder.append(", detailText='");
        builder.append(this.detailText);
        builder.append("'}");

        return builder.toString();
    }
}
