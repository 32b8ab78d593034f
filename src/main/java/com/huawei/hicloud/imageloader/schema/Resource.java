/*
 * Mutable holder for where an image comes from (URL or resource id), what shows while loading
 * (placeholder drawable or id) and what shows on error (error drawable or id). Setters return this
 * so calls chain; int ids read 0 and the URL and drawables read null until set.
 */
package com.huawei.hicloud.imageloader.schema;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 可变数据结构
 *
 */
public class Resource {
    @Nullable
    private String url;

    /**
     * 资源id
     */
    private int resId;

    @Nullable
    private Drawable defImage;

    /**
     * 默认资源id-占位图
     */
    private int defResId;

    /**
     * 错误展示图
     */
    @Nullable
    private Drawable errImage;

    /**
     * Sits beside errImage; both may be set at once, and this class does not choose between them.
     */
    private int errResId;

    @Nullable
    public Drawable getDefImage() {
        return defImage;
    }

    public int getDefResId() {
        return defResId;
    }

    @Nullable
    public Drawable getErrImage() {
        return errImage;
    }

    public int getErrResId() {
        return errResId;
    }

    public int getResId() {
        return resId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public Resource setDefImage(@Nullable Drawable defImage) {
        this.defImage = defImage;
        return this;
    }

    public Resource setDefResId(int defResId) {
        this.defResId = defResId;
        return this;
    }

    public Resource setErrImage(@Nullable Drawable errImage) {
        this.errImage = errImage;
        return this;
    }

    public Resource setErrResId(int errResId) {
        this.errResId = errResId;
        return this;
    }

    public Resource setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public Resource setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }
}
