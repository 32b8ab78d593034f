/*
 * Contract for launching the app picked for an open-app request: an implementer starts it from an
 * activity and gives a scene constant for reports. By default, launching a Weixin mini program
 * forwards its three arguments to WeixinApi.
 */
package com.huawei.browser.openapp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.weixin.sdk.WeixinApi;

public interface OpenAppDelegate {
    String TAG = "OpenAppDelegate";

    /**
     * Operation types sent with open-app reports: PASS when the app is opened and INTERCEPT when
     * the request is blocked.
     */
    int OPER_TYPE_PASS = 0;
    int OPER_TYPE_INTERCEPT = 1;

    int SCENE_DEEPLINK = 1;
    int SCENE_HWBR = 2;
    int SCENE_CCT = 3;

    void startApp(@NonNull Activity activity, @Nullable Intent intent,
            @Nullable String pkgMatchResultSummary);

    default void startWeixinMiniProgram(@NonNull String userName, @Nullable String path, int type) {
        Logger.infoLog(TAG, "startWeixinMiniProgram");
        WeixinApi.instance().launchMiniProgram(userName, path, type);
    }

    int getScene();
}
