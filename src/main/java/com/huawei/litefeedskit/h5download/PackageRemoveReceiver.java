/*
 * Receives package broadcasts, strips the package: prefix from the intent data, and passes the
 * package name and action to DownloadManagerWrapper.onPackageChange2. Intents with empty data stop
 * here. The action is passed on whatever its value, and onPackageChange2 deletes records only for
 * removals.
 */
package com.huawei.litefeedskit.h5download;

import android.content.Context;
import android.content.Intent;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PackageRemoveReceiver extends SafeBroadcastReceiver {

    private static final String TAG = "PackageAddOrRemoveReceiver";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        Logger.i(TAG, "onReceiveMsg");
        if (intent == null) {
            Logger.e(TAG, "intent is null");
        }
        // Reads the action and data through the SafeIntent wrapper instead of the raw intent.
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();

        if (!StringUtils.equal(action, Intent.ACTION_PACKAGE_ADDED) &&
            !StringUtils.equal(action, Intent.ACTION_PACKAGE_REMOVED)) {
            Logger.e(TAG, "action is not ACTION_PACKAGE_ADDED or ACTION_PACKAGE_REMOVED");
        }
        // The data string has the form "package:<packageName>"
        String data = safeIntent.getDataString();
        if (StringUtils.isEmpty(data)) {
            Logger.e(TAG, "package name is empty");
            return;
        }

        // Example: data "package:com.example.app" yields the name "com.example.app", which
        // listeners compare against their own package name.
        String packageName = StringUtils.replaceFirst("package:", "", data);
        DownloadManagerWrapper.getInstance().onPackageChange2(packageName, action);
    }
}
