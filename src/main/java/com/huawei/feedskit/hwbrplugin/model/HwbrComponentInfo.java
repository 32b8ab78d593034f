package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 组件INFO BEAN
 */
public class HwbrComponentInfo {
    /**
     * name
     */
    @SerializedName("componentName")
    @Nullable
    private String componentName;

    /**
     * height
     */
    @SerializedName("height")
    private int height;

    /**
     * width
     */
    @SerializedName("width")
    private int width;

    /**
     * status
     */
    @SerializedName("status")
    private int status;

    /**
     * construction method with params
     *
     * @param componentName name
     * @param height height
     * @param width width
     * @param status status
     */
    public HwbrComponentInfo(@Nullable String componentName, int height, int width, int status) {
        // All four values are stored without any check on range or name.
        this.componentName = componentName;
        this.height = height;
        this.width = width;
        this.status = status;
    }

    /**
     * Get componentName
     *
     * @return this.componentName
     */
    @Nullable
    public String getComponentName() {
        // Null when the key is absent or JSON null.
        return componentName;
    }

    /**
     * Get height
     *
     * @return this.height
     */
    public int getHeight() {
        // Width and height are plain ints with no unit applied here; a missing JSON key reads as
        // 0.
        return height;
    }

    /**
     * Get status
     *
     * @return this.status
     */
    public int getStatus() {
        // A missing "status" key reads as 0, the same value as ComponentStatus.HIDE, so an absent
        // status looks like a hidden component.
        return status;
    }

    /**
     * Get width
     *
     * @return this.width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set componentName
     *
     * @param componentName the value will be set to this.componentName
     */
    public void setComponentName(@Nullable String componentName) {
        this.componentName = componentName;
    }

    /**
     * Set height
     *
     * @param height the value will be set to this.height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Set status
     *
     * @param status the value will be set to this.status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Set width
     *
     * @param width the value will be set to this.width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 组件token
     */
    public static class HwbrComponentInfoToken extends TypeToken<List<HwbrComponentInfo>> {
    }
}
