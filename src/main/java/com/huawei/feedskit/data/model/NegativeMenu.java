/*
 * Models a negative-feedback menu: a mulType value plus a list of NegativeOption entries, both
 * read from JSON. equals and hashCode cover both fields through Objects.equals and Objects.hash,
 * so menus behave as values in sets and maps. The list comparison recurses into
 * NegativeOption.equals and hashCode.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class NegativeMenu {
    /**
     * This is a boxed Integer, so an absent key leaves it null. In equals, null matches only null.
     */
    @SerializedName("mulType")
    @Nullable
    private Integer mulType;

    @SerializedName("options")
    @Nullable
    private List<NegativeOption> options;

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NegativeMenu)) {
            return false;
        }
        NegativeMenu that = (NegativeMenu) object;
        return Objects.equals(getMulType(), that.getMulType()) && Objects.equals(getOptions(), that.getOptions());
    }

    @Nullable
    public Integer getMulType() {
        return this.mulType;
    }

    @Nullable
    public List<NegativeOption> getOptions() {
        return this.options;
    }

    public int hashCode() {
        return Objects.hash(getMulType(), getOptions());
    }

    public void setMulType(Integer mulType) {
        this.mulType = mulType;
    }

    public void setOptions(List<NegativeOption> options) {
        this.options = options;
    }

    /**
     * Prints the raw fields. The options list prints through each NegativeOption.toString, so
     * nested subOptions expand in full.
     */
    @NonNull
    public String toString() {
        return "NegativeMenu{mulType=" + this.mulType + ", options=" + this.options + '}';
    }
}
