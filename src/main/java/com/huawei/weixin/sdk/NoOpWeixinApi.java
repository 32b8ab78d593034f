/*
 * Provides a WeixinApi whose every method returns at once and does nothing, so callers can use the
 * interface with no working client behind it. WeixinApi.instance() returns the one shared object
 * created here.
 */
package com.huawei.weixin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class NoOpWeixinApi implements WeixinApi {
    /**
     * Created eagerly when the class loads, so instance() needs no locking and always returns the
     * same object.
     */
    private static final WeixinApi defaultInstance = new NoOpWeixinApi();

    public static WeixinApi instance() {
        return defaultInstance;
    }

    @Override
    public void init(String appId) {

    }

    @Override
    public void shareText(@Nullable String text, @Nullable String description, int success) {

    }

    @Override
    public void shareUrl(@Nullable String title, @Nullable String description,
            @Nullable String url, Bitmap thumbBmp, int success) {

    }

    @Override
    public void shareImage(@Nullable Context context, @Nullable Uri imgUri,
            @NonNull String imgExt) {

    }

    @Override
    public void launchMiniProgram(@Nullable String userName, @Nullable String path, int type) {
    }

    /**
     * Listeners are not stored, so none is ever called back.
     */
    @Override
    public void addListener(@Nullable WeixinApiListener listener) {

    }

    @Override
    public void removeListener(@Nullable WeixinApiListener listener) {

    }
}
