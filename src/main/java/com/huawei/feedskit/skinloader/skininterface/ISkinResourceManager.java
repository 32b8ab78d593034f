package com.huawei.feedskit.skinloader.skininterface;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * support skin for single feed
 */
public interface ISkinResourceManager {

    /**
     * get drawable based on resource ID
     *
     * @param resId Resource ID
     * @return Drawable
     * @throws Resources.NotFoundException Not Found Resource
     */
    @Nullable
    Drawable getDrawable(@DrawableRes int resId) throws Resources.NotFoundException;

    /**
     * get color according to resource id
     *
     * @param resId The accurate color resource id
     * @return the color
     * @throws Resources.NotFoundException Not Found Resource
     */
    int getColor(@ColorRes int resId) throws Resources.NotFoundException;

    /**
     * get color state list according to resource id
     *
     * @param resId The ColorStateList resource to get
     * @return a {@link ColorStateList} object
     * @throws Resources.NotFoundException when a non-existent ColorStateList resource ID
     *                                     is specified
     */
    ColorStateList getColorStateList(@ColorRes int resId) throws Resources.NotFoundException;

    /**
     * get plugin resource package name
     *
     * @return pkg name
     */
    @Nullable
    String getPkgName();

    /**
     * get the plugin resources
     *
     * @return Resources
     */
    @Nullable
    Resources getPluginResource();

    /**
     * set the plugin resources and the package name
     *
     * @param pluginResource the plugin resources
     * @param pluginPkgName the package name
     */
    void setPluginResourcesAndPkgName(
            @Nullable Resources pluginResource, @Nullable String pluginPkgName);
}
