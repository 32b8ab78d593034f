/*
 * Provides the cloud status and the cloud entrance for the host activity. The status comes from a
 * supplier built from the application context, runs on the disk I/O executor and is returned as a
 * Promise. Opening the page posts to the UI thread and starts an explicit intent aimed at the
 * com.huawei.hidisk package.
 */
package com.huawei.browser.mycloud;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.mycloud.cloud.CloudStateSupplierFactory;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

/** Implements {@link MyCloudService} */
public class MyCloudServiceImpl implements MyCloudService {
    private final Activity activity;

    public MyCloudServiceImpl(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Promise<String> getMyCloudStatus() {
        // Runs on the disk I/O executor, keeping the supplier's work off the calling thread; a new
        // supplier is created on each call.
        return AppExecutors.getInstance()
                .getDiskIo()
                .promise(() -> fetchMyCloudStatus());
    }

    private String fetchMyCloudStatus() throws Exception {
        return CloudStateSupplierFactory.createSupplier(activity.getApplicationContext()).get();
    }

    @Override
    public void openMyCloudPage() {
        // Posted to the UI thread so this method can be called from any thread.
        ThreadUtils.runOnUiThread(this::startHiCloudEntrance);
    }

    private void startHiCloudEntrance() {
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.intent.action.otherapp.HICLOUD_ENTTRANCE");
        intent.putExtra("startSource", "SOURCE_ID_BROWSER_USER");
        // Pins the target to the same package that MyCloudServiceUtil requires to be installed.
        intent.setPackage("com.huawei.hidisk");

        IntentUtils.safeStartActivity(activity, intent);
    }
}
