/*
 * Handles the start of a backup or restore session after bookmarks are upgraded and the bookmark
 * model is ready, choosing the action by arg. For "backup" it only logs the version sent by the
 * other phone and returns null. For "restore" it returns this device's stored preference version
 * inside an ability_info bundle.
 */
package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.upgrade.UpgradeManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

public class BackupStartHandler implements BackupMethodHandler {
    private static final String TAG = "BackupStartHandler";

    @Override
    @Nullable
    public Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras) {
        UpgradeManager.getInstance().upgradeAndInitBookmarks();
        if (!BackupUtils.waitForBookmarkModel()) {
            Logger.infoLog(TAG, "handleBackupStart, bookmark model not initialized");
            return null;
        }

        // A null or empty arg yields null, just like any value other than backup or restore.
        if (arg == null || StringUtils.isEmpty(arg)) {
            Logger.infoLog(TAG, "arg is empty");
            return null;
        }

        switch (arg) {
            case "backup":
                return logNewPhoneVersion(extras);
            case "restore":
                return buildAbilityInfo();
            default:
                return null;
        }
    }

    @Nullable
    private Bundle logNewPhoneVersion(@NonNull SafeBundle extras) {
        // The nested bundle is wrapped in a SafeBundle before its version is read, and that
        // version is only logged.
        Bundle bundle = extras.getBundle("new_phone_ability_info");
        SafeBundle abilityWrapper = new SafeBundle(bundle);
        Logger.infoLog(TAG, "handleBackup: new phone side version " + abilityWrapper
                .getString("version"));
        return null;
    }

    private Bundle buildAbilityInfo() {
        Bundle result = new Bundle();
        Bundle abilityInfo = new Bundle();
        // The version is read with -1 as the argument and sent as its decimal string under the key
        // version.
        int oldVersion = BrowserPreferenceManager.getInstance().getVersion(-1);
        Logger.infoLog(TAG, "handleRestore: oldVersion " + oldVersion);
        abilityInfo.putString("version", String.valueOf(oldVersion));
        result.putBundle("ability_info", abilityInfo);

        return result;
    }
}
