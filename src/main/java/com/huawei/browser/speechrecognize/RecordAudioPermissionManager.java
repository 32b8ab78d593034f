/*
 * Requests the microphone recording permission for one activity and turns the outcome into a
 * boolean callback plus report events. requestPermission hands the check to
 * BrowserPermissionUtils, whose result reaches onPermissionResult. That method either passes true
 * or false to the caller's callback, or, when the permission is in the forbade set, shows a
 * two-button dialog. The dialog's settings button opens this app's system settings page and sets
 * the caller-owned permissionSettingPending flag; its refuse button passes false. Each manager
 * shows at most one such dialog at a time.
 */
package com.huawei.browser.speechrecognize;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录音授权逻辑管理类
 */
public class RecordAudioPermissionManager {
    /**
     * Single-entry array because requestPermissionsAdaptive takes a permission array.
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private static final String LOG_TAG = "RecordAudioPermissionManage";

    @NonNull
    private final BaseActivity activity;

    @Nullable
    private BrowserDialog permissionDialog;

    public RecordAudioPermissionManager(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflated with a null parent, so the layout root's own layout params are not resolved against
     * any container; the dialog hosts the view instead.
     */
    private View createPermissionView(@NonNull Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.dialog_record_audio_permission, null);
    }

    /**
     * Checks forbade first, then not-granted, then granted, so a forbade result always goes to the
     * settings dialog and never calls startKeyboard directly. If all three lists are empty,
     * nothing is called or reported.
     */
    private void onPermissionResult(Action1<Boolean> startKeyboard, RequestAudioPermissionReportListener reportListener,
                                    AtomicBoolean permissionSettingPending, BaseActivity.PermissionCheckResult permissionCheckResult) {
        if (!permissionCheckResult.getForbadePermissions().isEmpty()) {
            showPermissionDialog(this.activity, startKeyboard, reportListener,permissionSettingPending);
            Logger.infoLog(LOG_TAG, "record audio permission forbade");
        } else if (!permissionCheckResult.getNotGrantedPermissions().isEmpty()) {
            Logger.infoLog(LOG_TAG, "record audio permission not granted");
            if (startKeyboard != null) {
                startKeyboard.call(false);
            }

            // 语音权限请求失败上报
            if (reportListener != null) {
                // Reports failure code "1" with false as the second argument; the dialog's refuse
                // path uses "2" and true.
                reportListener.requestPermissionFail("1", false);
            }
        } else if (!permissionCheckResult.getGrantedPermissions().isEmpty()) {
            Logger.infoLog(LOG_TAG, "record audio permission success");
            if (startKeyboard != null) {
                startKeyboard.call(true);
            }

            // 语音权限请求成功上报
            if (reportListener != null) {
                reportListener.requestPermissionSuccess("1");
            }
        }
    }

    /**
     * The caller's callback is not run when the dialog opens; it only runs from the refuse button.
     * The settings button leaves the outcome to be picked up later through
     * permissionSettingPending.
     */
    private void showPermissionDialog(BaseActivity activity, Action1<Boolean> action,
        RequestAudioPermissionReportListener reportListener,AtomicBoolean permissionSettingPending) {
        if (activity == null) {
            Logger.infoLog(LOG_TAG, "activity is null");
            return;
        }

        // Returns early while a dialog from this manager is still showing, so repeated forbade
        // results do not open duplicates.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            Logger.infoLog(LOG_TAG, "permission dialog already shown");
            return;
        }

        Context context = AppContextHolder.getAppContext();

        // The dialog cannot be cancelled by back or by an outside touch, so the user must choose
        // settings or refuse.
        permissionDialog = new BrowserDialog(false);
        permissionDialog.setView(createPermissionView(activity))
            .setPositive(ResUtils.getString(context, R.string.go_to_settings))
            .setNegative(ResUtils.getString(context, R.string.dialog_btn_refuse))
            .setCancelable(false);

        permissionDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                openAppSettings(activity);
                // Set after the settings page is started;
                // SpeechRecognizeManager.reportRecognizeStart clears this flag with compareAndSet
                // and reports the permission state only once per settings visit.
                permissionSettingPending.set(true);
                // 打开设置的上报
                if (reportListener != null) {
                    reportListener.requestPermissionSetting();
                }

                return true;
            }
        });

        // The refuse path ends the request with false, the same value a plain not-granted result
        // gives.
        permissionDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                if (action != null) {
                    action.call(false);
                }

                // 点击弹窗上的拒绝按钮，上报
                if (reportListener != null) {
                    reportListener.requestPermissionFail("2", true);
                }

                return true;
            }
        });

        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.customShow(activity);

    }

    private void openAppSettings(@NonNull Activity activity) {
        Logger.infoLog(LOG_TAG, "start open manage app permissions");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app's own package, which the application-details settings
        // action uses to pick which app's page to open.
        Uri settingUri = Uri.fromParts("package", AppContextHolder.getAppContext().getPackageName(), null);
        intent.setData(settingUri);

        IntentUtils.safeStartActivity(activity, intent);
    }

    @UiThread
    public void dismissPermissionDialog() {
        // No-op when no dialog was shown or when it has already been dismissed.
        if (permissionDialog == null) {
            return;
        }

        permissionDialog.dismiss();
        // Cleared so isPermissionDialogShowing returns false and the next forbade result builds a
        // fresh dialog.
        permissionDialog = null;
    }

    /**
     * 权限请求弹窗是否正在显示
     *
     * @return true:弹窗正在显示
     */
    public boolean isPermissionDialogShowing() {
        return permissionDialog != null && permissionDialog.isShowing();
    }

    /**
     * 发起录音权限请求
     *
     * @param action                 录音授权结果回调
     * @param reportListener         录音授权请求过程上报监听
     * @param permissionSettingPending 录音权限去设置页面等待处理标记
     */
    public void requestPermission(Action1<Boolean> action, RequestAudioPermissionReportListener reportListener,
                                  AtomicBoolean permissionSettingPending) {
        // Disk reads are allowed under StrictMode only while the request is being issued;
        // try-with-resources restores the previous policy when the block ends.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            // The result may arrive later, after the user answers the system prompt. The last
            // argument tells the utility whether the Android 11+ behaviour applies.
            BrowserPermissionUtils.requestPermissionsAdaptive(this.activity, permissionCheckResult -> {
                onPermissionResult(action, reportListener, permissionSettingPending,permissionCheckResult);
            }, RECORD_AUDIO_PERMISSIONS, BrowserPermissionUtils.isAndroid11OrLater());
        }
    }

}
