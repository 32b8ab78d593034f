/*
 * Holds the additional settings attached to a navigation category: icon sites with their own
 * layout, a list of addition items and a remark, on top of the name and id that BaseServiceConfig
 * provides. Equality, hashing and toString combine the inherited name and id with these four
 * fields.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 类描述：导航附加配置参数信息。
 */
public class NavigationAddition extends BaseServiceConfig {
    /**
     * 站点信息
     */
    @SerializedName("iconSites")
    @Nullable
    private List<NavigationData> data = null;

    /**
     * 图标站点展示布局参数
     */
    @SerializedName("iconSitesdispLayout")
    @Nullable
    private NavigationDispLayout dispLayout = null;

    /**
     * addition信息
     */
    @SerializedName("data")
    @Nullable
    private List<AdditionItem> addLvOneItems = null;

    /**
     * 备注
     */
    @SerializedName("remark")
    @Nullable
    private String remark = null;

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        // The getClass check means an instance of a subclass never equals a plain
        // NavigationAddition.
        if (in == null || getClass() != in.getClass()) {
            return false;
        }
        NavigationAddition navigationAddition = (NavigationAddition) in;

        // Each negated ternary is a null-safe equality check on the inherited name and id, true
        // when both are null or both are equal; the remaining fields go through Objects.equals.
        return !(getName() == null ? navigationAddition.getName() != null
                : !getName().equals(navigationAddition.getName()))
                && !(getId() == null ? navigationAddition.getId() != null
                : !getId().equals(navigationAddition.getId()))
                && Objects.equals(data, navigationAddition.data)
                && Objects.equals(remark, navigationAddition.remark)
                && Objects.equals(dispLayout, navigationAddition.dispLayout)
                && Objects.equals(addLvOneItems, navigationAddition.addLvOneItems);
    }

    /**
     * These items come from the data JSON key, so a JSON data array fills this list and not the
     * one getData returns.
     */
    @Nullable
    public List<AdditionItem> getAddLvOneItems() {
        return addLvOneItems;
    }

    /**
     * Returns the list read from the iconSites key, so the getter names do not match the JSON
     * keys.
     */
    @Nullable
    public List<NavigationData> getData() {
        return data;
    }

    @Nullable
    public NavigationDispLayout getDispLayout() {
        return dispLayout;
    }

    @Nullable
    public String getRemark() {
        return remark;
    }

    @Override
    public int hashCode() {
        // Combines the same six values that equals checks, in a slightly different order, so equal
        // objects hash alike; a null value contributes 0.
        int result = 17;
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        result = 31 * result + (getId() == null ? 0 : getId().hashCode());
        result = 31 * result + (data == null ? 0 : data.hashCode());
        result = 31 * result + (remark == null ? 0 : remark.hashCode());
        result = 31 * result + (addLvOneItems == null ? 0 : addLvOneItems.hashCode());
        result = 31 * result + (dispLayout == null ? 0 : dispLayout.hashCode());
        return result;
    }

    public void setAddLvOneItems(@Nullable List<AdditionItem> addLvOneItems) {
        this.addLvOneItems = addLvOneItems;
    }

    public void setData(@Nullable List<NavigationData> data) {
        this.data = data;
    }

    public void setDispLayout(@Nullable NavigationDispLayout dispLayout) {
        this.dispLayout = dispLayout;
    }

    public void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints one field per line with the platform separator; null values print as null and
        // nested lists print through their own toString.
        String lineSeparator = System.lineSeparator();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("class NavigationAddition {").append(lineSeparator);
        stringBuilder.append("  name: ").append(getName()).append(lineSeparator);
        stringBuilder.append("  id: ").append(getId()).append(lineSeparator);
        stringBuilder.append("  data: ").append(data).append(lineSeparator);
        stringBuilder.append("  remark: ").append(remark).append(lineSeparator);
        stringBuilder.append("  dispLayout: ").append(dispLayout).append(lineSeparator);
        stringBuilder.append("  addLvOneItems: ").append(addLvOneItems).append(lineSeparator);
        stringBuilder.append("}").append(lineSeparator);
        return stringBuilder.toString();
    }
}
