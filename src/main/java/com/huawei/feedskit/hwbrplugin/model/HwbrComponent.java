package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 组件 BEAN
 */
public class HwbrComponent {
    /**
     * 名称
     */
    @SerializedName("componentName")
    @Nullable
    private String componentName;

    /**
     * 动画时长
     */
    @SerializedName("animationDuration")
    private int animationDuration;

    /**
     * construction method with params
     *
     * @param componentName name
     * @param animationDuration animation duration
     */
    public HwbrComponent(@Nullable String componentName, int animationDuration) {
        // Neither value is checked; a null name and any duration, including zero or negative, are
        // stored as given.
        this.componentName = componentName;
        this.animationDuration = animationDuration;
    }

    /**
     * Get animationDuration
     *
     * @return this.animationDuration
     */
    public int getAnimationDuration() {
        // Filled from "animationDuration"; a missing key reads as 0, not as one of the defaults in
        // ComponentAnimationDuration.
        return animationDuration;
    }

    /**
     * Get componentName
     *
     * @return this.componentName
     */
    @Nullable
    public String getComponentName() {
        // Null when the key is absent or JSON null, so compare by calling equals on a
        // ComponentName constant.
        return componentName;
    }

    /**
     * Set animationDuration
     *
     * @param animationDuration the value will be set to this.animationDuration
     */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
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
     * 组件token
     */
    public static class HwbrComponentToken extends TypeToken<List<HwbrComponent>> {
    }
}
