/*
 * Describes the placement of one ad: a relative position, an ad position id, a style code and two
 * optional integer settings for a resident hot area, whose known values appear as constants. Each
 * field maps to a JSON key through @SerializedName. equals and hashCode cover all five fields.
 * Before comparing or hashing, both methods pass the two Integer fields through SafeUnbox.unbox
 * with -1 as the second argument.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class AdImp {
    /**
     * display style 0, small button
     */
    @SuppressWarnings("unused")
    public static final int HOT_AREA_STYLE_SMALL_BUTTON_0 = 0;

    /**
     * display style 1, small button
     */
    @SuppressWarnings("unused")
    public static final int HOT_AREA_STYLE_SMALL_BUTTON_1 = 1;

    /**
     * display style 2, big button
     */
    @SuppressWarnings("unused")
    public static final int HOT_AREA_STYLE_BIG_BUTTON = 2;

    /**
     * click scope. response to clicks on the whole area
     */
    @SuppressWarnings("unused")
    public static final int HOT_AREA_CLICK_SCOPE_ALL = 0;

    /**
     * click scope. response only after clicking the button
     */
    @SuppressWarnings("unused")
    public static final int HOT_AREA_CLICK_SCOPE_BUTTON = 1;

    /**
     * This field is a primitive int, so it reads 0 when never set. The two hot area fields below
     * are Integer and can be null when absent.
     */
    @SerializedName("relativePos")
    private int relativePos;

    /**
     * ad position
     */
    @Nullable
    @SerializedName("adPositionId")
    private String adPositionId;

    /**
     * style code
     */
    @SerializedName("styleCode")
    @Nullable
    private String styleCode;

    /**
     * display style
     */
    @Nullable
    @SerializedName("lpResidentHotAreaStyle")
    private Integer lpResidentHotAreaStyle;

    /**
     * click scope
     */
    @Nullable
    @SerializedName("lpResidentHotAreaClickScope")
    private Integer lpResidentHotAreaClickScope;

    @Nullable
    public String getAdPositionId() {
        return adPositionId;
    }

    @SuppressWarnings("unused")
    public int getRelativePos() {
        return relativePos;
    }

    @SuppressWarnings("unused")
    @Nullable
    public String getStyleCode() {
        return styleCode;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing it directly, for example by assigning
     * it to an int, then throws NullPointerException.
     */
    @Nullable
    public Integer getLpResidentHotAreaStyle() {
        return lpResidentHotAreaStyle;
    }

    @Nullable
    public Integer getLpResidentHotAreaClickScope() {
        return lpResidentHotAreaClickScope;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setRelativePos(int relativePos) {
        this.relativePos = relativePos;
    }

    @SuppressWarnings("unused")
    public void setStyleCode(@Nullable String styleCode) {
        this.styleCode = styleCode;
    }

    public void setLpResidentHotAreaStyle(@Nullable Integer lpResidentHotAreaStyle) {
        this.lpResidentHotAreaStyle = lpResidentHotAreaStyle;
    }

    public void setLpResidentHotAreaClickScope(@Nullable Integer lpResidentHotAreaClickScope) {
        this.lpResidentHotAreaClickScope = lpResidentHotAreaClickScope;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdImp)) {
            return false;
        }
        AdImp adImp = (AdImp) obj;
        // The int position is checked first with ==, then the two Integer settings, then the two
        // strings.
        if (getRelativePos() != adImp.getRelativePos()) {
            return false;
        }
        // Both sides go through SafeUnbox.unbox with -1 as the second argument, the same calls
        // hashCode uses for these fields, so equals and hashCode treat them alike.
        if (SafeUnbox.unbox(getLpResidentHotAreaStyle(), -1) != SafeUnbox.unbox(
            adImp.getLpResidentHotAreaStyle(), -1)) {
            return false;
        }
        if (SafeUnbox.unbox(getLpResidentHotAreaClickScope(), -1) != SafeUnbox.unbox(
            adImp.getLpResidentHotAreaClickScope(), -1)) {
            return false;
        }
        // Compares without failing on null: two null ids are equal, a null and a non-null id are
        // not, and two non-null ids are compared with String.equals.
        if (getAdPositionId() != null ? !getAdPositionId().equals(adImp.getAdPositionId())
            : adImp.getAdPositionId() != null) {
            return false;
        }
        return getStyleCode() != null ? getStyleCode().equals(adImp.getStyleCode())
            : adImp.getStyleCode() == null;
    }

    /**
     * Folds each field in with the usual multiply-by-31 step. With a null adPositionId,
     * relativePos 2 and a null styleCode, the result goes from 0 to 31 * 0 + 2 = 2, then to 31 * 2
     * + 0 = 62, before the two hot area terms are added.
     */
    @Override
    public int hashCode() {
        int result = getAdPositionId() != null ? getAdPositionId().hashCode() : 0;
        result = 31 * result + getRelativePos();
        result = 31 * result + (getStyleCode() != null ? getStyleCode().hashCode() : 0);
        result = 31 * result + SafeUnbox.unbox(getLpResidentHotAreaStyle(), -1);
        result = 31 * result + SafeUnbox.unbox(getLpResidentHotAreaClickScope(), -1);
        return result;
    }
}
