/*
 * Launches an installed app by package name when a card asks for it. The JSON params give the
 * package, and PackageManager supplies its launcher Intent. The activity is started from the
 * unwrapped inherited refContext, or from the Context stored by setContext when refContext is
 * null.
 */
package com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.appgallery.agdprosdk.LogUtils;
import com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action.api.IOpenNativeAppAction;
import com.huawei.fastsdk.AbsQuickCardAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开应用action处理
 */
public class OpenNativeAppAction extends AbsQuickCardAction implements IOpenNativeAppAction {
    private static final String TAG = "OpenNativeAppAction";

    public Context fallbackContext;

    @Override
    public String getName() {
        return "Action.openNativeApp";
    }

    @Override
    public void openByPkgName(String params) {
        LogUtils.info(TAG, "openByPkgName() called with: params = [" + params + "]");
        JSONObject jsonObject;
        String packageName = "";
        try {
            jsonObject = new JSONObject(params);
            // getString throws when the key is missing, and invalid JSON also throws. Both cases
            // leave packageName empty, so the method returns below.
            packageName = jsonObject.getString("packageName");
        } catch (JSONException e) {
            LogUtils.warn(TAG, "openByPkgName| JSONException");
        }

        if (TextUtils.isEmpty(packageName)) {
            LogUtils.warn(TAG, "openByPkgName| pkgName is empty, return");
            return;
        }

        Context context = refContext == null ? fallbackContext : LogUtils.unwrapContext(refContext);
        if (context == null) {
            LogUtils.warn(TAG, "openByPkgName| context is null, return");
            return;
        }

        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogUtils.warn(TAG, "openByPkgName| intent is null, return pkgName " + packageName);
            return;
        }

        // Added because the chosen Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setContext(Context context) {
        fallbackContext = context;
    }
}
