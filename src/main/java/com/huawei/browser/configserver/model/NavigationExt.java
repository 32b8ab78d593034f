/*
 * Extends a navigation category with an apply time and an expire time, built by copying an
 * existing Navigation and then setting the two times. Equality and hashing first defer to the
 * parent for the shared fields and then add the two times.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：带生效时间和失效时间的导航配置
 */
public class NavigationExt extends Navigation {
    /**
     * The defaults are 0 here and Long.MAX_VALUE for expireTime, so a copy made by the constructor
     * starts with the widest range until the setters change it.
     */
    @SerializedName("applyTime")
    private Long applyTime = 0L;

    @SerializedName("expireTime")
    private Long expireTime = Long.MAX_VALUE;

    public NavigationExt(Navigation source) {
        super(source);
    }

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        if (in == null || getClass() != in.getClass()) {
            return false;
        }
        if (!super.equals(in)) {
            return false;
        }

        NavigationExt that = (NavigationExt) in;

        // The boxed times compare by value, with null matching only null; the getters are not used
        // here, so a null field and an explicit 0 or Long.MAX_VALUE are unequal.
        if (applyTime != null ? !applyTime.equals(that.applyTime) : that.applyTime != null) {
            return false;
        }
        return expireTime != null ? expireTime.equals(that.expireTime) : that.expireTime == null;
    }

    public long getApplyTime() {
        // Unboxes with a fallback of 0 when the field is null, for example after
        // setApplyTime(null).
        return applyTime != null ? applyTime : 0;
    }

    public long getExpireTime() {
        return expireTime != null ? expireTime : Long.MAX_VALUE;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds each long into an int by XOR-ing its two halves; the default expire time
        // 0x7FFFFFFFFFFFFFFF folds to 0x80000000, which is Integer.MIN_VALUE, and an apply time of
        // 0 folds to 0.
        result = 31 * result + (int) (getApplyTime() ^ (getApplyTime() >>> 32));
        result = 31 * result + (int) (getExpireTime() ^ (getExpireTime() >>> 32));
        return result;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("class NavigationExt {").append(lineSeparator);
        stringBuilder.append("  name: ").append(getName()).append(lineSeparator);
        stringBuilder.append("  isDisplay: ").append(isDisplay()).append(lineSeparator);
        stringBuilder.append("  data: ").append(getData()).append(lineSeparator);
        stringBuilder.append("  index: ").append(getIndex()).append(lineSeparator);
        stringBuilder.append("  dispLayout: ").append(getDispLayout()).append(lineSeparator);
        stringBuilder.append("  additional: ").append(getAddition()).append(lineSeparator);
        stringBuilder.append("  itemLabel: ").append(getItemLabel()).append(lineSeparator);
        stringBuilder.append("  itemDescription: ").append(getItemDescription()).append(lineSeparator);
        // The raw fields are appended here, so a null time prints as null rather than as the
        // getter's fallback.
        stringBuilder.append("  applytime: ").append(applyTime).append(lineSeparator);
        stringBuilder.append("  expiretime: ").append(expireTime).append(lineSeparator);
        stringBuilder.append("}").append(lineSeparator);
        return stringBuilder.toString();
    }
}
