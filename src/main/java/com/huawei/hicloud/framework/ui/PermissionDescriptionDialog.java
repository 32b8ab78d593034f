/*
 * Shows a top-anchored, full-width dialog that explains why permissions are about to be requested.
 * A static table maps each supported permission to a pair of string resources, a title and a text.
 * show validates the requested list, looks up the first permission, fills an inflated layout,
 * builds the dialog through the superclass with disk reads allowed, and then adjusts the window.
 * If the list is empty, an unsupported combination, unmapped, or the layout lacks its text views,
 * show logs and returns without showing anything.
 */
package com.huawei.hicloud.framework.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请权限前的说明
 */
public class PermissionDescriptionDialog extends SimpleDialog {

    private static final String TAG = "PermissionDescriptionDialog";

    /**
     * Both location permissions share one array and both storage permissions share another, so
     * either member of a pair gives the same text.
     */
    private static final Map<String, int[]> PERMISSION_MAP = new HashMap<>();

    /**
     * Two-permission requests must contain one of these groups to be accepted by isValid.
     */
    private static final List<String> LOCATION_PERMISSION =
            Arrays.asList("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

    private static final List<String> STORAGE_PERMISSION =
            Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    private static final List<String> CALENDAR_PERMISSION =
            Arrays.asList("android.permission.WRITE_CALENDAR");

    /**
     * A list of exactly this many permissions is checked against the groups; fewer always passes
     * and more always fails.
     */
    private static final int PERMISSION_VALID_NUMBER = 2;

    /**
     * A table entry must hold at least a title and a text resource to be used.
     */
    private static final int DESCRIPTION_VALID_LENGTH = 2;

    static {
        //0:title, 1:content
        int[] wlanLocation = new int[2];
        wlanLocation[0] = R.string.location_permission_description_title;
        wlanLocation[1] = R.string.permission_reason_location_description_publics;
        PERMISSION_MAP.put("android.permission.ACCESS_COARSE_LOCATION", wlanLocation);

        int[] readData = new int[2];
        readData[0] = R.string.storage_permission_description_title;
        readData[1] = R.string.storage_permission_description_content;
        PERMISSION_MAP.put("android.permission.READ_EXTERNAL_STORAGE", readData);
        PERMISSION_MAP.put("android.permission.CAMERA",
                new int[]{R.string.camera_permission_description_title,
                        R.string.permission_reason_camera});
        // Reuses the coarse-location array, so fine location shows the same title and text.
        PERMISSION_MAP.put("android.permission.ACCESS_FINE_LOCATION", wlanLocation);
        PERMISSION_MAP.put("android.permission.WRITE_EXTERNAL_STORAGE", readData);
        PERMISSION_MAP.put("android.permission.WRITE_CALENDAR",
                new int[]{R.string.calendar_permission_description_title,
                        R.string.calendar_permission_description_content_desc});
        PERMISSION_MAP.put("android.permission.RECORD_AUDIO",
                new int[]{R.string.microphone_permission_description_title,
                        R.string.voice_search_permission_reason});
    }

    @NonNull
    private final String[] targetPermissions;

    public PermissionDescriptionDialog(String[] targetPermissions) {
        // The input is cloned so later changes to the caller's array do not affect the dialog;
        // null becomes an empty array, which makes show a no-op.
        this.targetPermissions = targetPermissions == null ? new String[0] : targetPermissions.clone();
        setCanceledOnTouchOutside(false);
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // Routes the plain show call through the themed overload with the permission dialog style.
        return show(context, R.style.PermissionDialogStyle);
    }

    @Override
    @NonNull
    public PermissionDescriptionDialog show(@NonNull Context context, @StyleRes int themeResId) {
        if (ArrayUtils.isEmpty(targetPermissions)) {
            Logger.i(TAG, "targetPermissions is empty");
            return this;
        }
        // Arrays.asList wraps the cloned array as a fixed-size view; nothing here changes it.
        List<String> deniedPermissions = Arrays.asList(targetPermissions);
        // Examples: [CAMERA] passes; [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION] passes; three
        // permissions fail.
        if (!isValid(deniedPermissions)) {
            Logger.i(TAG, "targetPermissions is not Valid");
            return this;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.permission_description_layout, null);
        TextView title = view.findViewById(R.id.permission_title);
        TextView content = view.findViewById(R.id.permission_description);
        // Only the first permission picks the text; for [WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE] the storage title and content are shown.
        int[] recoredInfos = getTitleAndContent(deniedPermissions);
        // An unmapped permission yields an empty array and ends here without creating a dialog.
        if (recoredInfos.length < DESCRIPTION_VALID_LENGTH) {
            Logger.i(TAG, "The length is less than 2.");
            return this;
        }
        if (title == null || content == null) {
            Logger.i(TAG, " view is null.");
            return this;
        }
        title.setText(ResUtils.getString(context, recoredInfos[0]));
        content.setText(ResUtils.getString(context, recoredInfos[1]));
        setView(view);
        // The view must be set before this call so the superclass builds the dialog with it.
        createDialog(context, themeResId);
        AlertDialog dialog = getDialog();
        // The dialog may not exist yet if the superclass has not built it synchronously; the
        // window is then left unadjusted.
        if (dialog == null) {
            Logger.e(TAG, "show, getDialog() is null");
            return this;
        }
        // Full width, top gravity and a dedicated animation style make the dialog appear as a
        // banner at the top.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        window.setWindowAnimations(R.style.PermissionDialog_enter_exit);
        window.setAttributes(params);
        return this;
    }

    private void createDialog(Context context, @StyleRes int themeResId) {
        // Disk reads are permitted only for the superclass show, inside try-with-resources so the
        // permission ends when the block exits.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            super.show(context, themeResId);
        }
    }

    @NonNull
    private int[] getTitleAndContent(List<String> deniedPermissions) {
        if (ListUtil.isEmpty(deniedPermissions)) {
            return new int[0];
        }
        // Callers already rejected empty lists, but the guard keeps this method safe on its own.
        String targetPermission = deniedPermissions.get(0);
        int[] recordInfos = PERMISSION_MAP.get(targetPermission);
        return recordInfos == null ? new int[0] : recordInfos;
    }

    private boolean isValid(List<String> deniedPermissions) {
        // Zero or one permission needs no pairing check.
        if (deniedPermissions.size() < PERMISSION_VALID_NUMBER) {
            return true;
        } else if (deniedPermissions.size() > PERMISSION_VALID_NUMBER) {
            return false;
        } else {
            // Calendar has one entry, so any two-entry list containing WRITE_CALENDAR satisfies
            // this branch.
            return deniedPermissions.containsAll(LOCATION_PERMISSION)
                    || deniedPermissions.containsAll(STORAGE_PERMISSION)
                    || deniedPermissions.containsAll(CALENDAR_PERMISSION);
        }
    }
}
