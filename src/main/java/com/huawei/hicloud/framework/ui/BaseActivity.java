package com.huawei.hicloud.framework.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's activities: tells registered listeners about its life cycle, starts activities
 * for a result as a {@link Promise}, and checks and requests permissions.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    private static final int REQUEST_CODE_BASE = 0x4000;

    private static final int REQUEST_CODE_RANGE = 0x1000;

    /**
     * Permissions the user has been asked for in this process.
     */
    private static final Set<String> ASKED_PERMISSIONS = ConcurrentHashMap.newKeySet();

    private final List<OnActivityStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    private final SparseArray<Promise<SafeIntent>> resultPromises = new SparseArray<>();

    private final SparseArray<PermissionRequest> permissionRequests = new SparseArray<>();

    private int nextRequestCode;

    private boolean isResumed;

    /**
     * Receives life-cycle events of a {@link BaseActivity}; every method does nothing unless
     * overridden.
     */
    public abstract static class OnActivityStatusListener {
        public void onCreate(@Nullable Bundle savedInstanceState) {
        }

        public void onStart() {
        }

        public void onRestart() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onDestroy() {
        }

        public void onNewIntent(Intent intent) {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onConfigurationChanged(Configuration newConfig) {
        }

        public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        }
    }

    /**
     * Receives the outcome of a permission request.
     */
    public interface PermissionCallback {
        void onResult(PermissionCheckResult result);
    }

    /**
     * Which of the asked permissions are granted, which are denied (may be asked again) and which
     * are forbidden (denied with "don't ask again").
     */
    public static class PermissionCheckResult {
        private final ArrayList<String> grantedPermissions = new ArrayList<>();

        private final ArrayList<String> notGrantedPermissions = new ArrayList<>();

        private final ArrayList<String> forbadePermissions = new ArrayList<>();

        public ArrayList<String> getGrantedPermissions() {
            return grantedPermissions;
        }

        public ArrayList<String> getNotGrantedPermissions() {
            return notGrantedPermissions;
        }

        public ArrayList<String> getForbadePermissions() {
            return forbadePermissions;
        }
    }

    private static class PermissionRequest {
        private final PermissionCallback callback;

        private final String[] permissions;

        PermissionRequest(PermissionCallback callback, String[] permissions) {
            this.callback = callback;
            this.permissions = permissions;
        }
    }

    /**
     * @return true when the activity is neither finishing nor destroyed
     */
    public static boolean isActivityValid(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * @return true when the top activity of the app's task is the named class
     */
    public static boolean isForeground(@Nullable Context context, @Nullable String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info != null && info.topActivity != null
                        && className.equals(info.topActivity.getClassName())) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "isForeground failed");
        }
        return false;
    }

    /**
     * @return true when this activity is neither finishing nor destroyed
     */
    public boolean isValid() {
        return isActivityValid(this);
    }

    /**
     * @return true between onResume and onPause
     */
    public boolean isForeground() {
        return isResumed;
    }

    public void addStatusListener(@Nullable OnActivityStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(@Nullable OnActivityStatusListener listener) {
        if (listener != null) {
            statusListeners.remove(listener);
        }
    }

    private int newRequestCode() {
        int code = REQUEST_CODE_BASE + nextRequestCode;
        nextRequestCode = (nextRequestCode + 1) % REQUEST_CODE_RANGE;
        return code;
    }

    /**
     * Starts the activity and gives its result: code is the result code, the value the returned
     * data (null when none came back or it could not be started).
     */
    public Promise<SafeIntent> startActivityForResult(@NonNull Intent intent) {
        Promise<SafeIntent> promise = new Promise<>();
        int requestCode = newRequestCode();
        resultPromises.put(requestCode, promise);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "startActivityForResult failed: " + e.getClass().getSimpleName());
            resultPromises.remove(requestCode);
            promise.complete(RESULT_CANCELED, null);
        }
        return promise;
    }

    /**
     * A permission is forbidden when it was asked for, refused, and the system will not show the
     * rationale any more ("don't ask again").
     */
    private boolean isForbidden(String permission) {
        return ASKED_PERMISSIONS.contains(permission) && !shouldShowRequestPermissionRationale(permission);
    }

    /**
     * @return which of the permissions are granted, not granted, or forbidden
     */
    public PermissionCheckResult checkPermissions(@Nullable String... permissions) {
        PermissionCheckResult result = new PermissionCheckResult();
        if (permissions == null) {
            return result;
        }
        for (String permission : permissions) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result.grantedPermissions.add(permission);
            } else if (isForbidden(permission)) {
                result.forbadePermissions.add(permission);
            } else {
                result.notGrantedPermissions.add(permission);
            }
        }
        return result;
    }

    public PermissionCheckResult checkPermissions(@Nullable List<String> permissions) {
        return checkPermissions(permissions == null ? null : permissions.toArray(new String[0]));
    }

    /**
     * Asks for the permissions not granted yet; the callback gets the outcome (at once when all
     * are granted).
     */
    public void requestPermissionIfNecessary(@Nullable PermissionCallback callback, @Nullable String... permissions) {
        requestPermissionIfNecessary(callback, permissions, false);
    }

    /**
     * Asks for the permissions not granted yet; the callback gets the outcome (at once when there
     * is nothing to ask).
     *
     * @param isIgnoreForbadePermissions true to leave out the permissions the user forbade
     */
    public void requestPermissionIfNecessary(@Nullable PermissionCallback callback, @Nullable String[] permissions,
            boolean isIgnoreForbadePermissions) {
        List<String> toAsk = permissionsToAsk(checkPermissions(permissions), isIgnoreForbadePermissions);
        if (toAsk.isEmpty()) {
            if (callback != null) {
                callback.onResult(checkPermissions(permissions));
            }
            return;
        }
        int requestCode = newRequestCode();
        permissionRequests.put(requestCode, new PermissionRequest(callback, permissions));
        requestPermissions(toAsk.toArray(new String[0]), requestCode);
    }

    /**
     * Like {@link #requestPermissionIfNecessary}, showing first a dialog that tells why the
     * permissions are needed.
     */
    public void requestPermissionIfNecessaryWithTips(@Nullable PermissionCallback callback,
            @Nullable String... permissions) {
        requestPermissionIfNecessaryWithTips(callback, permissions, false);
    }

    /**
     * Like {@link #requestPermissionIfNecessary(PermissionCallback, String[], boolean)}, showing
     * first a dialog that tells why the permissions are needed.
     */
    public void requestPermissionIfNecessaryWithTips(@Nullable PermissionCallback callback,
            @Nullable String[] permissions, boolean isIgnoreForbadePermissions) {
        List<String> toAsk = permissionsToAsk(checkPermissions(permissions), isIgnoreForbadePermissions);
        if (!toAsk.isEmpty()) {
            new PermissionDescriptionDialog(toAsk.toArray(new String[0])).show(this);
        }
        requestPermissionIfNecessary(callback, permissions, isIgnoreForbadePermissions);
    }

    private static List<String> permissionsToAsk(PermissionCheckResult result, boolean isIgnoreForbadePermissions) {
        List<String> toAsk = new ArrayList<>(result.notGrantedPermissions);
        if (!isIgnoreForbadePermissions) {
            toAsk.addAll(result.forbadePermissions);
        }
        return toAsk;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onRestart();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onDestroy();
        }
        statusListeners.clear();
        for (int i = 0; i < resultPromises.size(); i++) {
            resultPromises.valueAt(i).complete(RESULT_CANCELED, null);
        }
        resultPromises.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Promise<SafeIntent> promise = resultPromises.get(requestCode);
        if (promise != null) {
            resultPromises.remove(requestCode);
            promise.complete(resultCode, data == null ? null : new SafeIntent(data));
        }
        for (OnActivityStatusListener listener : statusListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest request = permissionRequests.get(requestCode);
        if (request == null) {
            return;
        }
        permissionRequests.remove(requestCode);
        for (String permission : permissions) {
            ASKED_PERMISSIONS.add(permission);
        }
        if (request.callback != null) {
            request.callback.onResult(checkPermissions(request.permissions));
        }
    }
}
