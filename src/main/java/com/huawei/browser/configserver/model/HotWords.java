/*
 * Holds one hot-words configuration entry that Gson fills from JSON. It adds three nested
 * HotWordsType sections (inside, outside, hint inside) plus checker, remark, version and status to
 * the id and name inherited from BaseServiceConfig. equals and hashCode walk the same nine values
 * in the same order, so two entries that compare equal also hash equal, which keeps them usable in
 * sets and as map keys. The nested sections are compared with HotWordsType.equals, which that
 * class does not override, so two separately parsed entries match on those sections only when both
 * are null or share the same object.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotWords extends BaseServiceConfig {
    /**
     * Nested sections stay null when the JSON omits their key, so callers must null-check each one
     * before reading it.
     */
    @SerializedName("inside")
    @Nullable
    private HotWordsType inside = null;

    @SerializedName("outside")
    @Nullable
    private HotWordsType outside = null;

    /**
     * Maps the lowercase JSON key "hintinside" onto the camel-case field.
     */
    @SerializedName("hintinside")
    @Nullable
    private HotWordsType hintInside = null;

    @SerializedName("checker")
    @Nullable
    private String checker = null;

    @SerializedName("remark")
    @Nullable
    private String remark = null;

    /**
     * version and status are 0 when the JSON omits them.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("status")
    private int status;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HotWords other = (HotWords) obj;
        // Each nullable value is matched null-to-null first, so a null on one side and a value on
        // the other gives false instead of a NullPointerException.
        return ((getId() == null) ? (other.getId() == null) : getId().equals(other.getId()))
                && ((getName() == null) ? (other.getName() == null) : getName().equals(other.getName()))
                && ((this.inside == null) ? (other.inside == null) : this.inside.equals(other.inside))
                && ((this.outside == null) ? (other.outside == null) : this.outside.equals(other.outside))
                && ((this.hintInside == null) ? (other.hintInside == null)
                : this.hintInside.equals(other.hintInside))
                && ((this.checker == null) ? (other.checker == null) : this.checker.equals(other.checker))
                && ((this.remark == null) ? (other.remark == null) : this.remark.equals(other.remark))
                && (this.version == other.version) && (this.status == other.status);
    }

    @Nullable
    public String getChecker() {
        return this.checker;
    }


    @Nullable
    public HotWordsType getHintInside() {
        return this.hintInside;
    }


    @Nullable
    public HotWordsType getInside() {
        return this.inside;
    }


    @Override
    @Nullable
    public String getName() {
        return super.getName();
    }

    @Nullable
    public HotWordsType getOutside() {
        return this.outside;
    }


    @Nullable
    public String getRemark() {
        return this.remark;
    }

    public int getStatus() {
        return this.status;
    }

    public int getVersion() {
        return this.version;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; int
        // overflow wraps silently, which does not matter for hashing.
        int hash = 17;
        hash = hash * 31 + (getId() == null ? 0 : getId().hashCode());
        hash = hash * 31 + (getName() == null ? 0 : getName().hashCode());
        hash = hash * 31 + (this.inside == null ? 0 : this.inside.hashCode());
        hash = hash * 31 + (this.outside == null ? 0 : this.outside.hashCode());
        hash = hash * 31 + (this.hintInside == null ? 0 : this.hintInside.hashCode());
        hash = hash * 31 + (this.checker == null ? 0 : this.checker.hashCode());
        hash = hash * 31 + (this.remark == null ? 0 : this.remark.hashCode());
        hash = hash * 31 + this.version;
        hash = hash * 31 + this.status;
        return hash;
    }

    public void setChecker(@Nullable String checker) {
        this.checker = checker;
    }

    public void setHintInside(@Nullable HotWordsType hintinside) {
        this.hintInside = hintinside;
    }

    public void setInside(@Nullable HotWordsType inside) {
        this.inside = inside;
    }

    public void setOutside(@Nullable HotWordsType outside) {
        this.outside = outside;
    }

    public void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints one field per line with the platform line separator, and the nested sections
        // expand through HotWordsType.toString, so their blocks appear inside this one.
        String bigCharacter = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class HotWords {").append(bigCharacter);
        sb.append("  id: ").append(getId()).append(bigCharacter);
        sb.append("  name: ").append(getName()).append(bigCharacter);
        sb.append("  inside: ").append(this.inside).append(bigCharacter);
        sb.append("  outside: ").append(this.outside).append(bigCharacter);
        sb.append("  hintinside: ").append(this.hintInside).append(bigCharacter);
        sb.append("  checker: ").append(this.checker).append(bigCharacter);
        sb.append("  remark: ").append(this.remark).append(bigCharacter);
        sb.append("  version: ").append(this.version).append(bigCharacter);
        sb.append("  status: ").append(this.status).append(bigCharacter);
        sb.append("}").append(bigCharacter);
        return sb.toString();
    }
}
