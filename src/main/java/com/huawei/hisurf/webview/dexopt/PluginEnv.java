/*
 * Groups the class loader, resources, asset manager and package info of one prepared plugin, as
 * PluginManager.preparePluginEnv builds and caches it by apk path. The asset manager is taken from
 * the given resources, so res must not be null.
 */
package com.huawei.hisurf.webview.dexopt;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.BaseDexClassLoader;

/**
  * PluginEnv for resources
  */
public final class PluginEnv {
    /**
      * BaseDexclassLoader
      */
    public BaseDexClassLoader classLoader;
    /**
      * Resource
      */
    public Resources resources;
    /**
      * AssetManager
      */
    public AssetManager assets;
    /**
      * PackageInfo
      */
    public PackageInfo packageInfo;

    /**
      * PluginEnv
      *
      * @param loader BaseDexClassLoader
      * @param res Resources
      * @param pkgInfo PackageInfo
      */
    public PluginEnv(BaseDexClassLoader loader, Resources res,
        PackageInfo pkgInfo) {
        this.classLoader = loader;
        this.assets = res.getAssets();
        this.resources = res;
        this.packageInfo = pkgInfo;
    }
}
