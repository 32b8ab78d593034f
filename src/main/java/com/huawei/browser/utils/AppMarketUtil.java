/*
 * Builds an intent that opens an app's page in the app market and hands it to the view model to
 * start. The branch depends on which inputs are present: with a download URL the intent targets
 * the market package directly with an explicit action and a bundle; otherwise AgdDeepLinkTool
 * builds the intent, from the deep link if one is given or else from the app id.
 */
package com.huawei.browser.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.agd.utils.AgdDeepLinkTool;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.secure.SafeIntentUtils;

/**
 * 应用市场工具类
 */
public class AppMarketUtil {
    private static final String LOG_TAG = "AppMarketUtil";
    /**
     * app market channel id
     */
    public static final String APP_MARKET_ID = "3001004";
    /**
     * download channel name
     */
    public static final String DOWNLOAD_CHANNEL_NAME = "hwBrowersDownloadMgr";

    /**
     * 启动应用商店
     * 1.downUrl非空：按应用id或包名打开应用详情页
     * 2.downUrl为空 && clickDeepLink非空：通过deeplink打开
     * 3.downUrl为空 && clickDeepLink为空：通过应用id打开
     *
     * @param viewModel UI页面数据生命周期管理类
     * @param channelId 渠道id
     * @param appId 应用id
     * @param pkgName 包名
     * @param downUrl 下载地址
     * @param clickDeepLink 应用商店链接
     */
    public static void openAppMarketDetail(UiChangeViewModel viewModel, String channelId,
            @Nullable String appId, @Nullable String pkgName,
            @Nullable String downUrl, @Nullable String clickDeepLink) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(downUrl)) {
            Logger.infoLog(LOG_TAG, "downUrl is empty");
            if (TextUtils.isEmpty(clickDeepLink)) {
                Logger.warnLog(LOG_TAG, "clickDeepLink is empty");
                // Reached only when both downUrl and clickDeepLink are empty; a null appId becomes
                // an empty string before it is passed on.
                intent = AgdDeepLinkTool.getHiappIntent(BrowserTextUtils.nullToEmpty(appId), channelId);
            } else {
                intent = AgdDeepLinkTool.getDeepLinkIntent(clickDeepLink);
            }
        } else {
            // The download URL is not put into the intent; being non-empty only selects this
            // branch.
            SafeIntentUtils.safeSetPackage(intent, "com.huawei.appmarket");
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channelId);
            // An app id takes precedence. Only when it is empty does the package name go into the
            // bundle under the other action, and pkgName may then be null.
            if (!TextUtils.isEmpty(appId)) {
                intent.setAction("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
                bundle.putString("appId", appId);
            } else {
                Logger.warnLog(LOG_TAG, "goAppMarketOrOpenApp: appInfo is null, use the old way");
                intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
                bundle.putString("APP_PACKAGENAME", pkgName);
            }
            intent.putExtras(bundle);
        }
        viewModel.startActivityIfNeeded(intent);
    }
}
