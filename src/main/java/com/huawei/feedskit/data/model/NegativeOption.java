/*
 * Represents one entry of a negative-feedback menu read from JSON: text and subText, an icon,
 * reason and reasonCode, a clickType, hiddenText with a maxLength, a removeAction and an optional
 * dspAppId. Options nest through subOptions, so an option can lead to a further list of the same
 * type. equals, hashCode and toString each cover all eleven fields. They must be kept in step,
 * since NegativeMenu compares and hashes its options through them.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.List;
import java.util.Objects;

public class NegativeOption {
    /**
     * Values for clickType (1, 2 and 0), named by purpose. Nothing here restricts clickType to
     * them. A missing key leaves clickType null, not CLICK_TYPE_UNKNOWN.
     */
    public static final int CLICK_TYPE_NORMAL = 1;
    public static final int CLICK_TYPE_SHOW_DETAIL_TEXT_BOX = 2;
    public static final int CLICK_TYPE_UNKNOWN = 0;
    /**
     * Values for removeAction. Because removeAction is a primitive int, an option whose JSON lacks
     * the key reads as 0, the same as REMOVE_THIS_CARD.
     */
    public static final int REMOVE_THIS_CARD = 0;
    public static final int REMOVE_WHOLE_AC_CARD = 1;
    @SerializedName("clickType")
    @Nullable
    private Integer clickType;

    @SerializedName("dspAppId")
    @Nullable
    private String dspAppId;

    @SerializedName("hiddenText")
    @Nullable
    private String hiddenText;

    @SerializedName("icon")
    @Nullable
    private String icon;

    /**
     * maxLength arrives as a String. A caller that limits input length by it must parse it and
     * cope with null or non-numeric text.
     */
    @SerializedName("maxLength")
    @Nullable
    private String maxLength;

    @SerializedName("reason")
    @Nullable
    private String reason;

    @SerializedName("reasonCode")
    @Nullable
    private String reasonCode;

    @SerializedName("removeAction")
    private int removeAction;

    /**
     * Child options of the same type. equals, hashCode and toString all recurse through this list,
     * so the options must form a tree; a list that contains an ancestor would recurse without end.
     */
    @SerializedName("subOptions")
    @Nullable
    private List<NegativeOption> subOptions;

    @SerializedName("subText")
    @Nullable
    private String subText;

    @SerializedName("text")
    @Nullable
    private String text;

    /**
     * The boolean array is built in full before FuncUtil.and receives it. Every comparison,
     * including the recursive subOptions one, therefore runs even when an earlier field already
     * differs. removeAction is boxed with Integer.valueOf so it fits Objects.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NegativeOption)) {
            return false;
        }
        NegativeOption that = (NegativeOption) o;
        return FuncUtil.and(new boolean[]{Objects.equals(getText(), that.getText()), Objects.equals(getSubText(), that.getSubText()), Objects.equals(getIcon(), that.getIcon()), Objects.equals(getReason(), that.getReason()), Objects.equals(getReasonCode(), that.getReasonCode()), Objects.equals(getClickType(), that.getClickType()), Objects.equals(getHiddenText(), that.getHiddenText()), Objects.equals(getMaxLength(), that.getMaxLength()), Objects.equals(Integer.valueOf(getRemoveAction()), Integer.valueOf(that.getRemoveAction())), Objects.equals(getSubOptions(), that.getSubOptions()), Objects.equals(getDspAppId(), that.getDspAppId())});
    }

    @Nullable
    public Integer getClickType() {
        return this.clickType;
    }

    @Nullable
    public String getDspAppId() {
        return this.dspAppId;
    }

    @Nullable
    public String getHiddenText() {
        return this.hiddenText;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    @Nullable
    public String getMaxLength() {
        return this.maxLength;
    }

    @Nullable
    public String getReason() {
        return this.reason;
    }

    @Nullable
    public String getReasonCode() {
        return this.reasonCode;
    }

    public int getRemoveAction() {
        return this.removeAction;
    }

    @Nullable
    public List<NegativeOption> getSubOptions() {
        return this.subOptions;
    }

    @Nullable
    public String getSubText() {
        return this.subText;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Hashes the same eleven fields in the same order as equals, so equal options get equal
     * hashes. The subOptions hash recurses into each child's hashCode.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{getText(), getSubText(), getIcon(), getReason(), getReasonCode(), getClickType(), getHiddenText(), getMaxLength(), Integer.valueOf(getRemoveAction()), getSubOptions(), getDspAppId()});
    }

    public void setClickType(Integer clickType) {
        this.clickType = clickType;
    }

    public void setDspAppId(@Nullable String dspAppId) {
        this.dspAppId = dspAppId;
    }

    public void setHiddenText(String hiddenText) {
        this.hiddenText = hiddenText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRemoveAction(int removeAction) {
        this.removeAction = removeAction;
    }

    public void setSubOptions(List<NegativeOption> subOptions) {
        this.subOptions = subOptions;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null'. removeAction is
     * quoted too even though it is an int, giving for example removeAction='0'. clickType,
     * subOptions and dspAppId print unquoted.
     */
    public String toString() {
        return "NegativeOption{text='" + this.text + '\'' + ", subText='" + this.subText + '\'' + ", icon='" + this.icon + '\'' + ", reason='" + this.reason + '\'' + ", reasonCode='" + this.reasonCode + '\'' + ", clickType=" + this.clickType + ", hiddenText='" + this.hiddenText + '\'' + ", maxLength='" + this.maxLength + '\'' + ", removeAction='" + this.removeAction + '\'' + ", subOptions=" + this.subOptions + ", dspAppId=" + this.dspAppId + '}';
    }
}
