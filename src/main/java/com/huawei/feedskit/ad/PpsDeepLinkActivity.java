/*
 * Handles a deep-link launch by sending the user back into the host app and then closing itself.
 * onCreate asks isAppActive whether a task of this package is already running. If one is, it
 * starts the bridge activity in a new task; otherwise it starts the package's launcher intent. In
 * every case the finally block reports the link's data string and finishes, so this activity never
 * stays on screen. Exceptions from the task lookup or the start are logged, not rethrown.
 */
package com.huawei.feedskit.ad;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.Iterator;
import java.util.List;

public class PpsDeepLinkActivity extends BaseActivity {

    private static final String TAG = "PpsDeepLinkActivity";

    /**
     * Scans at most 10 running tasks in the order ActivityManager returns them, skipping tasks
     * with no top activity. The first task that matches decides the result. For example, if the
     * first task is topped by this class with numActivities 1, the result is false even when a
     * later task belongs to this package.
     */
    private static boolean isAppActive(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(10);
        Iterator<ActivityManager.RunningTaskInfo> iterator = runningTaskInfoList.iterator();
        // The inner loop always ends in a return, so the body of this outer loop runs at most
        // once.
        while (true) {
            ActivityManager.RunningTaskInfo taskInfo;
            while (iterator.hasNext()) {
                taskInfo = iterator.next();
                ComponentName topActivity;
                topActivity = taskInfo.topActivity;
                if (topActivity == null) {
                    continue;
                }
                Logger.d(TAG, "topActivity = " + topActivity.getClassName());
                Logger.d(TAG, "taskInfo.numActivities = " + taskInfo.numActivities);
                // A task holding only this deep link activity does not count as a running app
                if (topActivity.getClassName().equalsIgnoreCase(PpsDeepLinkActivity.class.getName())
                        && taskInfo.numActivities < 2) {
                    return false;
                }
                // This check comes after the deep-link check because a lone deep-link task also
                // belongs to this package and would otherwise count as active.
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Sends event 10022 with the raw data URI of the incoming intent; it sends nothing when that
     * URI is null or empty.
     */
    private void reportAppLink() {
        Intent intent = getIntent();
        String dataString = intent.getDataString();
        if (StringUtils.isEmpty(dataString)) {
            return;
        }
        NewsCylaVel.instance().doReport(10022,
                new AdEventDataModel.AdReturnFromAppData(dataString));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            boolean isActive = isAppActive(this);
            if (isActive) {
                Logger.i(TAG, "app is active.");
                // The bridge is addressed by explicit component within this package.
                // FLAG_ACTIVITY_NEW_TASK lets Android place it in a task that matches its affinity
                // instead of on this activity's stack.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(), PpsDeepLinkBridgeActivity.class.getName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.safeStartActivity(this, intent);
            } else {
                Logger.i(TAG, "app is not active. start launch app");
                // This returns null when the package declares no launcher activity, and that case
                // is only logged.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    IntentUtils.safeStartActivity(this, intent);
                } else {
                    Logger.e(TAG, "intent is null");
                }
            }
        } catch (Exception e) {
            Logger.i(TAG, "intent is not supported:" + e.getMessage());
        } finally {
            reportAppLink();
            finish();
        }

    }
}
