/*
 * Mutable holder for two optional strings, name and addWay, with value-based equality. Two
 * instances are equal only when both are of exactly this class and both fields match, with two
 * nulls counting as a match. hashCode hashes the same two fields, so equal objects hash alike and
 * can be used as map keys while unchanged.
 */
package com.huawei.browser.deeplink;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 端来源扩展信息字段
 */

public class FaSourceExtInfo {
    @Nullable
    private String name;

    @Nullable
    private String addWay;

    @Nullable
    public String getAddWay() {
        return addWay;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setAddWay(@Nullable String addWay) {
        this.addWay = addWay;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FaSourceExtInfo otherInfo = (FaSourceExtInfo) other;
        return Objects.equals(name, otherInfo.name) && Objects.equals(addWay, otherInfo.addWay);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, addWay);
    }

    @Override
    public String toString() {
        return "FaSourceExtInfo{" + "name='" + name + '\'' + ", addWay='" + addWay + '\'' + '}';
    }
}
