/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. Two of them launch
 * activities: a data privacy center in a system-manager package, and the personalized-ads settings
 * screen. The other two report whether page entries should be shown. The context given at
 * construction is used for every launch, and fromAgree is forwarded to the ads screen as the
 * is_agree extra.
 */
package com.huawei.browser.agreement.browser.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.huawei.browser.SettingPersonalizedAdsActivity;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

public class BrowserPrivacyJs {
    /**
     * Tag
     */
    private static final String TAG = "BrowserPrivacyJs";

    /**
     * Extra of is agree.
     */
    public static final String EXTRA_IS_AGREE = "is_agree";

    /**
     * Context used to start activities.
     */
    private Context context;

    /**
     * set need agree flag.
     */
    private final boolean fromAgree;


    public BrowserPrivacyJs(@NonNull Context context, boolean fromAgree) {
        this.context = context;
        this.fromAgree = fromAgree;
    }

    @JavascriptInterface
    public void agreementCheckMore() {
        if (context == null) {
            Logger.errorLog(TAG, "findMorePrivacy context is null");
            return;
        }
        try {
            Intent intent = new Intent();
            String pkgName = ProductDataUtils.isHonorPresetPackage(this.context)
                ? "com.hihonor.systemmanager" : "com.huawei.systemmanager";
            intent.setClassName(pkgName, "com.huawei.dataprivacycenter.MainActivity");
            IntentUtils.safeStartActivity(context, intent);
        } catch (RuntimeException e) {
            Logger.errorLog(TAG, "faild to start data privacy center");
        }
    }

    @JavascriptInterface
    public void agreementPersonalizedAds() {
        if (context == null) {
            Logger.errorLog(TAG, "agreementPersonalizedAds context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SettingPersonalizedAdsActivity.class);
        intent.putExtra(BrowserPrivacyJs.EXTRA_IS_AGREE, this.fromAgree);
        IntentUtils.safeStartActivity(context, intent);
    }

    /**
     * need to display one box name.
     *
     * @return display box
     */
    @JavascriptInterface
    public boolean needDisplay() {
        // All four conditions must hold: push allowed, API level above 28 (29 or newer), Huawei
        // preset package, and not an ODMS preset package.
        return ServiceLocationManager.getInstance().isNotificationPushAllowed()
            && Build.VERSION.SDK_INT > 28 && ProductDataUtils.isHuaweiPresetPackage(context)
            && !ProductDataUtils.isOdmsPresetPackage(context);
    }

    /**
     * need to display Personalized Ads name.
     *
     * @return display box
     */
    @JavascriptInterface
    public boolean needDisplayPersonalizedAdEntry() {
        // Returns false whenever AgreementUtil reports the device as provisioned. Otherwise the
        // entry is shown only outside child mode and outside account mode.
        if (AgreementUtil.isDeviceProvisioned()) {
            Logger.errorLog(TAG, "the oobe phase does not need to be displayed.");
            return false;
        }
        return !ChildModeManager.getInstance().isChildMode() && !AccountModeUtil.isAccountModeActive();
    }
}
