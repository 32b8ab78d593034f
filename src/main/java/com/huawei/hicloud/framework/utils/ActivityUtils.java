/*
 * Static helpers for activities: building and opening a network settings intent, checking what is
 * in the foreground, and starting activities. The foreground checks read the most recent running
 * task through ActivityManager.getRunningTasks(1). They compare its task id, top activity class
 * name or package name, and treat an empty task list as not in the foreground. Both startActivity
 * variants add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which the platform
 * requires for such launches. They report a failed launch by returning false instead of throwing.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

public class ActivityUtils {

    private static final String TAG = "ActivityUtils";

    @NonNull
    public static Intent getNetworkSettingIntent(boolean isEmui) {
        // MIUI, or any system before Android O, gets the general settings screen; the others get
        // the wireless settings screen, with the use_emui_ui extra added only when isEmui is true.
        boolean drawcastMiui = RomUtils.isMiui();
        SafeIntent intent = new SafeIntent(null);
        if (drawcastMiui || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_SETTINGS);
        } else {
            intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
            if (isEmui) {
                intent.putExtra("use_emui_ui", true);
            }
        }
        return intent;
    }

    /**
     * 判断当前Activity是否在浏览器task中
     *
     * @param activity 当前Activity
     * @return Activity是否在浏览器task中
     */
    public static boolean isActivityInBrowserTask(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) ContextUtils.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            Logger.e(TAG, "ActivityManager is null");
            return false;
        }
        // With maxNum 1 the list holds at most the newest task, so true means the activity belongs
        // to that top task; an empty list gives false.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            Logger.i(TAG, "activity taskId:" + activity.getTaskId() + ", browser taskId:" + runningTaskInfo.id);
            if (activity.getTaskId() == runningTaskInfo.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前Activity是否在前台
     */
    public static boolean isActivityRunningForeground(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            Logger.e(TAG, "ActivityManager is null");
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // The empty string stands for no top activity and fails the check below.
        String cmpNameTemp = "";
        if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
            ComponentName cpnName = runningTaskInfos.get(0).topActivity;
            if (null != cpnName) {
                cmpNameTemp = cpnName.getClassName();
            }
        }
        // Compares the top activity's class name with this activity's runtime class name, so it is
        // true only when this exact class is on top of the newest task.
        if (!TextUtils.isEmpty(cmpNameTemp) && cmpNameTemp.equals(activity.getClass().getName())) {
            Logger.d(TAG, "activity is foreground: " + activity.getComponentName());
            return true;
        }
        Logger.d(TAG, "activity is background: " + activity.getComponentName());
        return false;
    }

    /**
     * Any non-Activity context counts as an application context, including null, since instanceof
     * is false for null.
     */
    public static boolean isApplicationContext(Context context) {
        return !(context instanceof Activity);
    }

    /**
     * 判断当前应用是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            Logger.e(TAG, "ActivityManager is null");
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        String cmpNameTemp = "";
        if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
            ComponentName cpnName = runningTaskInfos.get(0).topActivity;
            if (null != cpnName) {
                cmpNameTemp = cpnName.getPackageName();
            }
        }
        // Compares package names, so any activity of this app on top of the newest task counts as
        // foreground.
        if (!TextUtils.isEmpty(cmpNameTemp) && cmpNameTemp.equals(context.getPackageName())) {
            Logger.d(TAG, "app is foreground");
            return true;
        }
        Logger.d(TAG, "app is background");
        return false;
    }

    /**
     * 打开WLAN配置页面
     *
     * @param context 上下文
     * @param isEmui  是否为EMUI系统
     */
    public static void openNetworkSettingActivity(@Nullable Context context, boolean isEmui) {
        if (context == null) {
            Logger.e(TAG, "open network setting activity, context is null");
            return;
        }
        // A new settings intent is built on each call.
        IntentUtils.safeStartActivity(context, getNetworkSettingIntent(isEmui));
    }

    /**
     * 启动Activity
     *
     * @param context     上下文
     * @param activityCls 目标Activity class
     * @param args        参数
     * @return boolean
     */
    public static boolean startActivity(Context context, Class<? extends Activity> activityCls,
                                        @Nullable Bundle args) {
        if (null == context) {
            Logger.d(TAG, "Context must be not null");
            return false;
        }
        if (null == activityCls) {
            Logger.d(TAG, "Target class must be not null");
            return false;
        }
        Intent launchIntent = new Intent(context, activityCls);
        // Launching from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes the platform
        // throw, so the flag is added unless it is already present.
        if (!(context instanceof Activity)
                && ((launchIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (null != args) {
            launchIntent.putExtras(args);
        }
        // ActivityNotFoundException and any other exception are logged and turned into false; true
        // means only that startActivity returned without throwing.
        try {
            context.startActivity(launchIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "ActivityNotFondException: Target Activity not exist!");
        } catch (Exception e) {
            Logger.e(TAG, "startActivity Exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * 判断指定类名的Activity是否在前台
     */
    public static boolean isRunningForeground(Context context, String clsName) {
        if (context == null || TextUtils.isEmpty(clsName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // Only the newest task is read; a missing top activity leaves this null, which
        // clsName.equals rejects.
        String cmpNameTemp = null;
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName cpnName = runningTaskInfos.get(0).topActivity;
            if (cpnName != null) {
                cmpNameTemp = cpnName.getClassName();
            }
        }
        if (clsName.equals(cmpNameTemp)) {
            return true;
        }
        Logger.d(TAG, clsName + " is not Foreground");
        return false;
    }

    /**
     * 启动Activity
     *
     * @param context 上下文
     * @param intent  启动intent
     * @return boolean
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (null == context) {
            Logger.d(TAG, "Context must be not null");
            return false;
        }
        if (null == intent) {
            Logger.d(TAG, "Intent must be not null");
            return false;
        }
        if (!(context instanceof Activity)
                && ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0)) {
            // The flag is added to the caller's own Intent object, so it stays set after this
            // call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "ActivityNotFondException:Target Activity not exist!");
        } catch (Exception e) {
            Logger.e(TAG, "startActivity Exception: " + e.getMessage());
        }
        return false;
    }
}
