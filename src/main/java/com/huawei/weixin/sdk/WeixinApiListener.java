/*
 * Callbacks, one for each WeixinApi share or launch action, with no result data passed.
 */
package com.huawei.weixin.sdk;

public interface WeixinApiListener {
    void onShareText();

    void onShareUrl();

    void onShareImage();

    void onLaunchMiniProgram();
}
