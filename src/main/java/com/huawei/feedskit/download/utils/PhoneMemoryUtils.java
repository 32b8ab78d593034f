/*
 * Checks free space on the external storage directory before a download. When too little is left,
 * it shows a dialog whose positive button opens the system storage settings. The space required is
 * the larger of the download size and a fixed 100 MiB floor.
 */
package com.huawei.feedskit.download.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.utils.ApiCompatibilityUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

public class PhoneMemoryUtils {
    /**
     * 100 MiB (104,857,600 bytes), the least free space accepted even for small downloads.
     */
    private static final long MIN_SPACE = 1024 * 1024 * 100;

    /**
     * checkSdAvailableMemory
     *
     * @param size size
     *
     * @return true or false
     */
    public static boolean checkSdAvailableMemory(@NonNull final Context context, final long size) {
        // A negative size passes without checking space. A 5 MiB download still needs 100 MiB
        // free, while a 300 MiB download needs 300 MiB.
        if (size < 0) {
            return true;
        }
        if (getSdcardAvailableMemory() < Math.max(size, MIN_SPACE)) {
            showSdcardSizeInSufficientDialog(context);
            return false;
        }
        return true;
    }

    private static long getSdcardAvailableMemory() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are available blocks times block size, both read through
        // ApiCompatibilityUtils.
        return ApiCompatibilityUtils.getAvailableBlocks(stat) * ApiCompatibilityUtils.getBlockSize(stat);
    }

    private static void showSdcardSizeInSufficientDialog(final Context sContext) {
        NewsFeedDialog dialog = new NewsFeedDialog();
        dialog.setMessage(ResUtils.getString(sContext, R.string.feedskit_space_is_insufficient))
                .setPositive(ResUtils.getString(sContext, R.string.base_settings))
                .setNegative(ResUtils.getString(sContext, R.string.feedskit_cancel));
        // The positive handler starts storage settings before returning super.call(); the negative
        // handler only returns super.call().
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                startStorageSettingsActivity(sContext);
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        dialog.show(sContext);
    }

    private static void startStorageSettingsActivity(@NonNull final Context context) {
        Intent storageSettingsIntent = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        IntentUtils.safeStartActivity(context, storageSettingsIntent);
    }
}
