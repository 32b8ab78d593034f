/*
 * Handles a backup query. Once the bookmark model is ready, it returns two string lists of backup
 * URIs, and both come from the same utility call.
 */
package com.huawei.browser.provider.backup.method;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;

public class BackupQueryHandler implements BackupMethodHandler {
    private static final String TAG = "BackupQueryHandler";

    @Override
    @Nullable
    public Bundle handle(@NonNull BackupContext context, @Nullable String arg, @NonNull SafeBundle extras) {
        // If waiting for the bookmark model fails, the method returns null and sends no URI lists.
        if (!BackupUtils.waitForBookmarkModel()) {
            Logger.infoLog(TAG, "handleBackupQuery, bookmark model not initialized");
            return null;
        }

        Bundle result = new Bundle();
        result.putStringArrayList("uri_list", getUriList());
        // The need-count list is filled by the same BackupUtils call as uri_list, so both keys
        // carry the same URIs.
        result.putStringArrayList("uri_list_need_count", getUriListNeedCount());
        return result;
    }

    @NonNull
    private ArrayList<String> getUriList() {
        return BackupUtils.getBackupUris();
    }

    @NonNull
    private ArrayList<String> getUriListNeedCount() {
        return BackupUtils.getBackupUris();
    }
}
