/*
 * Broadcast receiver that turns package add and remove broadcasts into
 * DownloadManagerWrapper.onPackageChange calls with a bare package name and the broadcast action.
 */
package com.huawei.feedskit.download;

import android.content.Context;
import android.content.Intent;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PackageRemoveReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "PackageAddOrRemoveReceiver";

    @Override public void onReceiveMsg(Context context, Intent intent) {
        Logger.i(TAG, "onReceiveMsg");
        if (intent == null) {
            Logger.e(TAG, "intent is null");
        }

        // SafeIntent wraps the incoming intent so the action and data string can be read from it.
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        if (!StringUtils.equal(action, Intent.ACTION_PACKAGE_ADDED) && !StringUtils.equal(action, Intent.ACTION_PACKAGE_REMOVED)) {
            Logger.e(TAG, "action is not ACTION_PACKAGE_ADDED or ACTION_PACKAGE_REMOVED");
        }

        String packageName = safeIntent.getDataString();
        if (StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "package name is empty");
        } else {
            // The data string looks like "package:com.example.app"; removing the first "package:"
            // leaves "com.example.app", which is what listeners' getPackageName values are
            // compared against.
            packageName = StringUtils.replaceFirst("package:", "", packageName);
            DownloadManagerWrapper.getInstance().onPackageChange(packageName, action);
        }
    }



}
