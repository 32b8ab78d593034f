/*
 * Models one navigation category: its name and label, the site entries it shows, layout and
 * additional settings, a display flag and an ordering index, all mapped from JSON keys by Gson.
 * The copy constructor is the only constructor declared, and it copies references, so a copy
 * shares its list and nested objects with the source. Equality, hashing and toString all cover the
 * same eight fields, which keeps equal instances hashing alike and lets a subclass build on them.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 类描述：导航站点及配置参数。
 */

public class Navigation {
    /**
     * 名称
     */
    @SerializedName("name")
    @Nullable
    private String name = null;

    /**
     * 站点信息
     */
    @SerializedName("data")
    @Nullable
    private List<NavigationData> data = null;

    /**
     * 展示布局参数
     */
    @SerializedName("dispLayout")
    @Nullable
    private NavigationDispLayout dispLayout = null;

    /**
     * addition信息
     */
    @SerializedName("additional")
    @Nullable
    private NavigationAddition addition = null;

    /**
     * 分类名称
     */
    @SerializedName("itemLabel")
    @Nullable
    private String itemLabel = null;

    /**
     * 分类的详细描述
     */
    @SerializedName("itemDescription")
    @Nullable
    private String itemDescription = null;

    /**
     * 是否显示配置 true:显示ui; false:不显示ui
     */
    @SerializedName("isDisplay")
    private boolean isDisplay;

    /**
     * 显示顺序索引
     */
    @SerializedName("index")
    private int index;

    /**
     * This is a shallow copy: data, dispLayout and addition are assigned by reference, so changing
     * the copied list or nested objects also changes the source. A null source leaves every field
     * at its default of null, false or 0.
     */
    public Navigation(Navigation source) {
        if (source == null) {
            return;
        }
        name = source.name;
        isDisplay = source.isDisplay;
        data = source.data;
        index = source.index;
        dispLayout = source.dispLayout;
        addition = source.addition;
        itemLabel = source.itemLabel;
        itemDescription = source.itemDescription;
    }

    @Override
    public boolean equals(Object in) {
        if (this == in) {
            return true;
        }
        // The getClass check, rather than instanceof, means a Navigation never equals a
        // NavigationExt even when all shared fields match; this keeps equals symmetric with the
        // subclass override.
        if (in == null || getClass() != in.getClass()) {
            return false;
        }
        Navigation navigation = (Navigation) in;
        // Nested values are compared through their own equals via Objects.equals, so the data list
        // matches only when it holds equal NavigationData entries in the same order.
        return Objects.equals(name, navigation.name) && isDisplay == navigation.isDisplay
                && Objects.equals(data, navigation.data) && index == navigation.index
                && Objects.equals(dispLayout, navigation.dispLayout)
                && Objects.equals(addition, navigation.addition)
                && Objects.equals(itemLabel, navigation.itemLabel)
                && Objects.equals(itemDescription, navigation.itemDescription);
    }

    @Nullable
    public NavigationAddition getAddition() {
        return addition;
    }

    @Nullable
    public List<NavigationData> getData() {
        return data;
    }

    @Nullable
    public NavigationDispLayout getDispLayout() {
        return dispLayout;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getItemDescription() {
        return itemDescription;
    }

    @Nullable
    public String getItemLabel() {
        return itemLabel;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, starting from 17 and multiplying by 31. The
        // flag adds 1 or 0, index is added as is, a null value adds 0, and int overflow simply
        // wraps.
        int result = 17;
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (isDisplay ? 1 : 0);
        result = 31 * result + (data == null ? 0 : data.hashCode());
        result = 31 * result + index;
        result = 31 * result + (dispLayout == null ? 0 : dispLayout.hashCode());
        result = 31 * result + (addition == null ? 0 : addition.hashCode());
        result = 31 * result + (itemLabel == null ? 0 : itemLabel.hashCode());
        result = 31 * result + (itemDescription == null ? 0 : itemDescription.hashCode());
        return result;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setAddition(@Nullable NavigationAddition addition) {
        this.addition = addition;
    }

    public void setData(@Nullable List<NavigationData> data) {
        this.data = data;
    }

    public void setDispLayout(@Nullable NavigationDispLayout dispLayout) {
        this.dispLayout = dispLayout;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemDescription(@Nullable String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemLabel(@Nullable String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line and the platform line separator; the
        // list and nested objects print through their own toString, and null values print as null.
        String lineSeparator = System.lineSeparator();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("class Navigation {").append(lineSeparator);
        stringBuilder.append("  name: ").append(name).append(lineSeparator);
        stringBuilder.append("  isDisplay: ").append(isDisplay).append(lineSeparator);
        stringBuilder.append("  data: ").append(data).append(lineSeparator);
        stringBuilder.append("  index: ").append(index).append(lineSeparator);
        stringBuilder.append("  dispLayout: ").append(dispLayout).append(lineSeparator);
        // The addition field is labelled additional here, matching its JSON key rather than the
        // field name.
        stringBuilder.append("  additional: ").append(addition).append(lineSeparator);
        stringBuilder.append("  itemLabel: ").append(itemLabel).append(lineSeparator);
        stringBuilder.append("  itemDescription: ").append(itemDescription).append(lineSeparator);
        stringBuilder.append("}").append(lineSeparator);
        return stringBuilder.toString();
    }
}
