package com.huawei.feedskit.complaint;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * complaint info item.
 */
public class ComplaintInfoItem {
    private static final String DEFAULT_HINT = "";

    /**
     * Used by the default and resource-id constructors and as the parse fallback in
     * optionToInfoItem.
     */
    public static final int DEFAULT_LENGTH = 200;

    private static final String DEFAULT_REASON = "";

    private static final String DEFAULT_REASON_CODE = "";

    private static final String DEFAULT_TITLE = "";

    /**
     * detail text.
     */
    @NonNull
    private String detailText = "";

    /**
     * hint text.
     */
    @NonNull
    private final String hintText;

    /**
     * hint text res id.
     */
    private final int hintTextResId;

    /**
     * show detail text box.
     */
    private final boolean showDetailTextBox;

    /**
     * complaint reason code.
     */
    @NonNull
    private final String complaintReasonCode;

    /**
     * complaint reason.
     */
    @NonNull
    private final String complaintReason;

    /**
     * complaint title.
     */
    @NonNull
    private final String complaintTitle;

    /**
     * complaint title res id.
     */
    private final int complaintTitleResId;

    /**
     * text type.
     */
    private final int textType;

    /**
     * text box max length.
     */
    private final int textBoxMaxLength;

    /**
     * default text type.
     */
    private static final int TEXT_TYPE_SERVER_STRING = 1;

    /**
     * res id type(int).
     */
    private static final int TEXT_TYPE_RES_ID = 2;


    /**
     * constructor.
     */
    public ComplaintInfoItem() {
        // Produces a server-string item whose texts are all "", with no text box and a
        // 200-character limit.
        this(TEXT_TYPE_SERVER_STRING, null, 0, null, null,
            false, null, 0, DEFAULT_LENGTH);
    }

    /**
     * get complaint reason.
     *
     * @return complaint reason.
     */
    @NonNull
    public String getComplaintReason() {
        return complaintReason;
    }

    /**
     * get complaint reason code.
     *
     * @return compliant reason code.
     */
    @NonNull
    public String getComplaintReasonCode() {
        return complaintReasonCode;
    }

    /**
     * get complaint title.
     *
     * @param context 上下文
     * @return 投诉title.
     */
    @NonNull
    public String getComplaintTitle(Context context) {
        // For resource-id items the context is needed to resolve the string. Server-string items
        // ignore it, so null is accepted there.
        if (textType == TEXT_TYPE_RES_ID) {
            return ResUtils.getString(context, complaintTitleResId);
        } else {
            return complaintTitle;
        }
    }

    /**
     * get detail text.
     *
     * @return DetailText
     */
    @NonNull
    public String getDetailText() {
        return detailText;
    }

    /**
     * get hint text.
     *
     * @param context 上下文
     * @return HintText
     */
    @NonNull
    public String getHintText(Context context) {
        if (textType == TEXT_TYPE_RES_ID) {
            return ResUtils.getString(context, hintTextResId);
        } else {
            return hintText;
        }
    }

    /**
     * get TextBoxMaxLength.
     *
     * @return TextBoxMaxLength
     */
    public int getTextBoxMaxLength() {
        return textBoxMaxLength;
    }

    /**
     * is show detail text box.
     *
     * @return ShowDetailTextBox
     */
    public boolean isShowDetailTextBox() {
        return showDetailTextBox;
    }

    /**
     * set detail text.
     *
     * @param detailText detailText
     */
    public void setDetailText(@NonNull String detailText) {
        // detailText is the only mutable field. updateSelectedData reads it when building the
        // extra JSON, so it must be set before that call.
        this.detailText = detailText;
    }

    @Override
    public String toString() {
        return "ComplaintInfoItem{" + "textType=" + textType + ", complaintTitle='" + complaintTitle
            + '\'' + ", complaintTitleResId=" + complaintTitleResId + ", complaintReason='"
            + complaintReason + '\'' + ", complaintReasonCode='" + complaintReasonCode + '\''
            + ", showDetailTextBox=" + showDetailTextBox + ", hintText='" + hintText + '\''
            + ", hintTextResId=" + hintTextResId
            + ", textBoxMaxLength=" + textBoxMaxLength
            + ", detailText='" + detailText + '\''
            + '}';
    }

    /**
     * constructor.
     *
     * @param complaintTitleResId complaintTitle resource id
     * @param complaintReason     complaintReason
     * @param complaintReasonCode complaintReasonCode
     * @param showDetailTextBox   是否显示输入框
     * @param hintResId           hintText resource id
     */
    public ComplaintInfoItem(int complaintTitleResId, @Nullable String complaintReason,
        @Nullable String complaintReasonCode, boolean showDetailTextBox, int hintResId) {
        // Resource-id items leave hintText as "", so their texts must come through the getters
        // that take a Context.
        this(TEXT_TYPE_RES_ID, null, complaintTitleResId, complaintReason,
            complaintReasonCode, showDetailTextBox, null, hintResId, DEFAULT_LENGTH);
    }

    /**
     * constructor.
     *
     * @param complaintTitle      complaintTitle
     * @param complaintReason     complaintReason
     * @param complaintReasonCode complaintReasonCode
     * @param showDetailTextBox   是否显示输入框
     * @param hintText            hint text
     * @param textBoxMaxLength    text box max length
     */
    public ComplaintInfoItem(@Nullable String complaintTitle, @Nullable String complaintReason,
        @Nullable String complaintReasonCode, boolean showDetailTextBox,
        @Nullable String hintText, int textBoxMaxLength) {
        // Server-string items keep both resource ids at 0. The getters never resolve these ids,
        // because textType is the server-string type.
        this(TEXT_TYPE_SERVER_STRING, complaintTitle, 0, complaintReason,
            complaintReasonCode, showDetailTextBox, hintText, 0, textBoxMaxLength);
    }

    /**
     * constructor.
     *
     * @param type                type.
     * @param complaintTitle      complaintTitle
     * @param complaintTitleResId complaintTitleResId
     * @param complaintReason     complaintReason
     * @param complaintReasonCode complaintReasonCode
     * @param showDetailTextBox   是否显示输入框
     * @param hintText            hint text
     * @param hintTextResId       hint text resource id
     * @param textBoxMaxLength    text box max length
     */
    private ComplaintInfoItem(int type, @Nullable String complaintTitle,
        int complaintTitleResId, @Nullable String complaintReason,
        @Nullable String complaintReasonCode, boolean showDetailTextBox,
        @Nullable String hintText, int hintTextResId, int textBoxMaxLength) {
        // Any type other than TEXT_TYPE_RES_ID is treated as a server string, so textType is
        // always one of the two known values.
        if (type != TEXT_TYPE_RES_ID) {
            type = TEXT_TYPE_SERVER_STRING;
        }
        textType = type;
        this.complaintTitleResId = complaintTitleResId;
        this.hintTextResId = hintTextResId;
        // Null strings become "". This lets the @NonNull getters hold, and gives
        // updateSelectedData a non-null JSON key.
        this.complaintTitle = complaintTitle == null ? DEFAULT_TITLE : complaintTitle;
        this.complaintReason = complaintReason == null ? DEFAULT_REASON : complaintReason;
        this.complaintReasonCode = complaintReasonCode == null ? DEFAULT_REASON_CODE
            : complaintReasonCode;
        this.showDetailTextBox = showDetailTextBox;
        this.hintText = hintText == null ? DEFAULT_HINT : hintText;
        // Negative limits become 0; for example -5 gives a maximum length of 0.
        this.textBoxMaxLength = Math.max(textBoxMaxLength, 0);
    }
}
