/*
 * Gives default reactions to install results. A failure without an exception, or a success,
 * updates the stored install state for the id, while a failure with an exception is shown or
 * logged according to its type.
 */
package com.huawei.feedskit.install;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AndroidRuntimeException;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

public class DefaultAppInstallCallback implements AppInstallCallback {

    private static final String TAG = "DefaultAppInstallCallback";

    @Override
    public void onAppInstalledFailed(@Nullable Exception exception, @Nullable String id) {
        // With no exception, only the install state for the id is set, to 2, and the user sees
        // nothing.
        if (exception == null) {
            DownloadAdAppHelper.getInstance().updateApAppInstallState(id, 2);
            return;
        }

        // No activity could open the file, so a short toast tells the user; it is skipped when no
        // application context is available.
        if (exception instanceof ActivityNotFoundException) {
            Context context = ContextUtils.getApplicationContext();
            if (context != null) {
                ToastUtils.toastShortMsg(context, context.getString(R.string.feedskit_download_cant_open_file));
            }
        } else if (exception instanceof AndroidRuntimeException) {
            Logger.e(TAG, "cannot open download file " + exception.getMessage());
        } else {
            Logger.e(TAG, "installApp error");
        }
    }

    @Override
    public void onAppInstalledSuccessfully(@Nullable String id) {
        // A success records state 4 for the id, which may be null and is passed on as is.
        DownloadAdAppHelper.getInstance().updateApAppInstallState(id, 4);
    }
}
