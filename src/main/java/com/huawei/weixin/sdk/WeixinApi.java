package com.huawei.weixin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface WeixinApi {

    static WeixinApi instance() {
        return NoOpWeixinApi.instance();
    }

    /**
     * 初始化 appId
     *
     * @param appId
     */
    void init(String appId);

    /**
     * 分享文本
     *
     * @param text        文本
     * @param description 描述
     */
    void shareText(@Nullable String text, @Nullable String description, int success);

    /**
     * 分享URL
     *
     * @param title       标题
     * @param description 描述
     * @param url         URL
     * @param thumbBmp    缩略图
     */
    void shareUrl(
        @Nullable String title,
        @Nullable String description,
        @Nullable String url,
        final Bitmap thumbBmp,
        int success);

    /**
     * 分享图片
     *
     * @param context
     * @param imgUri  图片 Uri
     * @param imgExt  图片扩展名
     */
    void shareImage(@Nullable Context context, @Nullable Uri imgUri, @NonNull String imgExt);

    /**
     * 打开小程序
     *
     * @param userName
     * @param path
     * @param type
     */
    void launchMiniProgram(@Nullable final String userName,
                           @Nullable final String path, final int type);

    void addListener(@Nullable WeixinApiListener listener);

    void removeListener(@Nullable WeixinApiListener listener);
}
