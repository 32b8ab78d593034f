/*
 * Immutable holder for the three arguments used to launch a Weixin mini program: its user name, an
 * optional page path and its type. Every field is final and set only by the constructor.
 */
package com.huawei.browser.openapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WeixinMiniProgramParams {
    /**
     * 小程序的原始id.
     */
    @NonNull
    private final String userName;

    /**
     * 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果.
     */
    @Nullable
    private final String path;

    /**
     * miniprogramType, selects the development, trial or release version.
     */
    private final int type;

    @Nullable
    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public WeixinMiniProgramParams(@NonNull String userName, @Nullable String path, int type) {
        this.userName = userName;
        this.path = path;
        this.type = type;
    }
}
