/*
 * Resolves drawables, colors and color state lists by id, reading from the skin resources when
 * they are set and otherwise from the context's resources. SkinManager builds one with
 * night-configured resources for the night skin and one with none for the default skin.
 * setPluginResourcesAndPkgName can change the source afterwards, and every later lookup follows
 * it.
 */
package com.huawei.feedskit.skinloader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.huawei.feedskit.skinloader.skininterface.ISkinResourceManager;

/**
 * Reads resources from the skin's resources (the plugin resources) when they are set, else from
 * the context. The night skin uses the app's own resources under a night configuration, so the
 * resource ids are the app's.
 */
class SkinResourceManager implements ISkinResourceManager {
    @NonNull
    private final Context context;

    @Nullable
    private Resources pluginResources;

    @Nullable
    private String pluginPkgName;

    SkinResourceManager(@NonNull Context context, @Nullable Resources pluginResources, @Nullable String pluginPkgName) {
        this.context = context;
        this.pluginResources = pluginResources;
        this.pluginPkgName = pluginPkgName;
    }

    @NonNull
    private Resources resources() {
        // Set skin resources always take precedence over the context, so ids must be valid in
        // whichever source is active at the time of the call.
        return pluginResources != null ? pluginResources : context.getResources();
    }

    @Nullable
    @Override
    public Drawable getDrawable(int resId) throws Resources.NotFoundException {
        // The null theme means theme attributes inside the resource are not resolved; an unknown
        // id throws Resources.NotFoundException to the caller.
        return ResourcesCompat.getDrawable(resources(), resId, null);
    }

    @Override
    public int getColor(int resId) throws Resources.NotFoundException {
        return ResourcesCompat.getColor(resources(), resId, null);
    }

    @Override
    public ColorStateList getColorStateList(int resId) throws Resources.NotFoundException {
        return ResourcesCompat.getColorStateList(resources(), resId, null);
    }

    @Nullable
    @Override
    public String getPkgName() {
        return pluginPkgName;
    }

    @Nullable
    @Override
    public Resources getPluginResource() {
        return pluginResources;
    }

    @Override
    public void setPluginResourcesAndPkgName(@Nullable Resources pluginResource, @Nullable String pluginPkgName) {
        this.pluginResources = pluginResource;
        this.pluginPkgName = pluginPkgName;
    }
}
