/*
 * Turns a web page's device-resource request into a permission prompt and answers the request from
 * the user's choice. customShow first maps the requested resources to OS permissions, a message
 * and a description. It then either denies silently, when those OS permissions are all forbidden,
 * or shows the prompt. Allowing grants the request directly, or after an OS runtime permission
 * request whose result flows through checkPermissionResult; refusing or cancelling denies it.
 * Every answer is preceded by rememberPermissions(false).
 */
package com.huawei.browser.widget;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestDialog extends PermissionPromptDialog {
    private static final String TAG = "RequestDialog";

    /**
     * The request this dialog answers; its resources are also passed to applyPermissions and to
     * the permission-change notification.
     */
    private final PermissionRequest permissionRequest;

    /**
     * Full page URL; only its host goes into the prompt messages, while applyPermissions and the
     * origin notification take the whole URL.
     */
    private final String pageUrl;

    public RequestDialog(@NonNull String url, @NonNull PermissionRequest permissionRequest) {
        Logger.debugLog(TAG, "RequestDialog " + url);
        this.pageUrl = url;
        this.permissionRequest = permissionRequest;
    }

    /**
     * Returns null when there are no resources, when the URL has no host, or when the first
     * resource is none of the four handled kinds. Audio plus video together yield one combined
     * entry; otherwise only the first resource decides, so [MIDI_SYSEX, AUDIO_CAPTURE] gives the
     * MIDI message with no OS permissions. needPermission false marks entries that need an OS
     * runtime permission; MIDI and protected media keep it true with an empty list.
     */
    @Nullable
    private PermissionInfo getPermissionInfo(@NonNull PermissionRequest request, BaseActivity activity) {
        ArrayList<String> permissionList = new ArrayList<>();
        String permissionMessage;
        List<String> resources = Arrays.asList(request.getResources());
        String describe = "";
        if (resources.size() <= 0) {
            Logger.infoLog(TAG, "getPermissionInfo resources is invalid");
            return null;
        }

        boolean isNeedPermission = true;
        // The host is formatted into every message, so a URL without a host gets no prompt.
        String url = UriUtil.getHostByURI(pageUrl);
        if (StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url host is null");
            return null;
        }
        if (resources.contains("android.webkit.resource.AUDIO_CAPTURE")
                && resources.contains("android.webkit.resource.VIDEO_CAPTURE")) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
            permissionList.add(Manifest.permission.CAMERA);
            permissionMessage = activity.getString(R.string.cameraandmicrophone_permission_message, url);
            return new PermissionInfo(permissionList, permissionMessage, false, describe);
        }

        switch (resources.get(0)) {
            case "android.webkit.resource.AUDIO_CAPTURE":
                permissionList.add(Manifest.permission.RECORD_AUDIO);
                permissionMessage = activity.getString(R.string.microphone_permission_message, url);

                // Only the single-microphone case carries a description; every other entry leaves
                // it empty.
                describe = activity.getString(R.string.voice_search_web_introduce);
                isNeedPermission = false;
                break;
            case "android.webkit.resource.VIDEO_CAPTURE": {
                permissionList.add(Manifest.permission.CAMERA);
                permissionMessage = activity.getString(R.string.camera_permission_message, url);
                isNeedPermission = false;
                break;
            }
            case "android.webkit.resource.MIDI_SYSEX":
                permissionMessage = activity.getString(R.string.midi_permission_message, url);
                break;
            case "android.webkit.resource.PROTECTED_MEDIA_ID":
                permissionMessage = activity.getString(R.string.mediaid_permission_message, url);
                break;
            default:
                return null;
        }
        return new PermissionInfo(permissionList, permissionMessage, isNeedPermission, describe);
    }

    /**
     * Allow or deny webpage permission to obtain a device resource.
     */
    private void grantOrDenyRequest(@NonNull PermissionRequest permissionRequest, boolean isGranted) {
        // An IllegalStateException from answering is logged and swallowed, so the steps after the
        // answer, such as applyPermissions, still run.
        try {
            if (isGranted) {
                // Granting passes back every resource the page asked for, not only the one that
                // chose the message.
                permissionRequest.grant(permissionRequest.getResources());
            } else {
                permissionRequest.deny();
            }
        } catch (IllegalStateException e) {
            Logger.infoLog(TAG, "grantOrDenyRequest exception " + e.getMessage());
        }
    }

    /**
     * Cancel path: denies the request without persisting a choice through applyPermissions.
     */
    private void cancelPermission() {
        Logger.infoLog(TAG, "WebPermissionsDialog cancel");
        permissionRequest.rememberPermissions(false);
        grantOrDenyRequest(permissionRequest, false);
    }

    private void handlePermissionResult(BaseActivity activity, String[] permissions,
        BaseActivity.PermissionCheckResult result) {
        checkPermissionResult(result, activity, permissions);
    }

    /**
     * The request is granted only if every requested OS permission is in the granted list, and it
     * is answered before any rationale prompt.
     */
    private void checkPermissionResult(@NonNull BaseActivity.PermissionCheckResult result, BaseActivity activity,
        @NonNull String[] permissions) {
        boolean isGranted = containAll(result.getGrantedPermissions(), permissions);
        permissionRequest.rememberPermissions(false);
        grantOrDenyRequest(permissionRequest, isGranted);
        if (!isGranted) {
            for (String permission : permissions) {
                // If any permission still allows a rationale, a confirm dialog is shown whose
                // result re-enters this method through handlePermissionResult; the return skips
                // the toast and the change notification for this round.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    showConfirmDialog(activity, x -> handlePermissionResult(activity, permissions, x), permissions);
                    return;
                }
            }
            // On permission denied.
            ToastUtils.toastLongMsg(activity, activity.getString(R.string.permission_deny_toast));
        }

        // Reached after a grant, or after a denial with no rationale left.
        SiteSettingUtils.notifyPermissionChanged(SiteSettingUtils.buildOriginFromUrl(pageUrl),
            permissionRequest.getResources());
    }

    @Override
    @NonNull
    public BaseDialog customShow(@NonNull BaseActivity activity) {
        PermissionInfo info = getPermissionInfo(permissionRequest, activity);
        // Without usable info the dialog is returned unshown and the request is left unanswered.
        if (info == null) {
            Logger.infoLog(TAG, "show permission is invalid");
            return this;
        } else if (!info.needPermission &&
            activity.checkPermissions(info.permissions.toArray(new String[0])).getForbadePermissions()
                .containsAll(info.permissions)) {
            // OS permissions are required and all of them are forbidden, so the request is denied
            // without showing the prompt.
            Logger.infoLog(TAG, "show permission is forbidden");
            permissionRequest.rememberPermissions(false);
            grantOrDenyRequest(permissionRequest, false);
            return this;
        } else {
            setPositive(activity.getString(R.string.website_permission_allow_in_use));
            setNegative(activity.getString(R.string.website_permission_refuse));
            // createView receives the negation, so it gets true when OS permissions must be
            // requested.
            setView(createView(!info.needPermission, info.message, info.describe));
            setCancelable(false);
            setCanceledOnTouchOutside(true);
            String[] permissions = info.permissions.toArray(new String[0]);

            onPositiveClick(new OnAction() {
                private void checkResult(BaseActivity currentActivity, String[] permissions,
                    BaseActivity.PermissionCheckResult result) {
                    RequestDialog.this.checkPermissionResult(result, currentActivity, permissions);
                }

                @Override
                public boolean call() {
                    // needPermission true means no OS permission is involved, so the request is
                    // granted at once; otherwise the grant waits for the runtime permission result
                    // in checkResult.
                    if (info.needPermission) {
                        permissionRequest.rememberPermissions(false);
                        grantOrDenyRequest(permissionRequest, true);
                    } else {
                        BaseActivity currentActivity = activity;
                        BrowserPermissionUtils.requestPermissionIfNecessary(activity,
                            x -> checkResult(currentActivity, permissions, x),
                            permissions);
                    }
                    // Applied as allowed in both branches, without waiting for the runtime
                    // permission result.
                    applyPermissions(pageUrl, permissionRequest.getResources(), true,
                        true, true);
                    return super.call();
                }
            });

            onNegativeClick(new OnAction() {
                @Override
                public boolean call() {
                    permissionRequest.rememberPermissions(false);
                    grantOrDenyRequest(permissionRequest, false);
                    // A refusal is persisted only when isPersistChecked reports the option
                    // checked.
                    applyPermissions(pageUrl, permissionRequest.getResources(), false,
                        isPersistChecked(), true);
                    return super.call();
                }
            });
            // Cancelling the dialog denies the request through cancelPermission.
            onCancel(this::cancelPermission);
            return super.customShow(activity);
        }
    }

    /**
     * Result of getPermissionInfo. The Boolean argument is unboxed on assignment, so it must not
     * be null.
     */
    private static class PermissionInfo {
        final ArrayList<String> permissions;
        final String message;
        final boolean needPermission;
        final String describe;

        PermissionInfo(ArrayList<String> permissions, String message, Boolean isNeedPermission, String describe) {
            this.permissions = permissions;
            this.message = message;
            this.needPermission = isNeedPermission;
            this.describe = describe;
        }
    }
}
