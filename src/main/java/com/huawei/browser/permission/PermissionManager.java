/*
 * Per-process manager that asks for runtime permissions for a browser activity and routes the
 * outcome to callbacks. The constructor registers PermissionActionModels keyed by integers.
 * requestPermissions picks the keys whose conditions hold and asks for the combined permission
 * list in one request. It then hands the single result to every picked model in order. The
 * activity is held weakly, and getInstance rebinds it once it is collected or destroyed.
 */
package com.huawei.browser.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission Manager.
 */
public class PermissionManager {
    private static final String TAG = "PermissionManager";

    // permission groups
    public static final String[] LOCATION_PERMISSIONS =
            new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            };

    private static final int KEY_LOCATION = 0;

    /**
     * One instance per process. The activity passed to getInstance is kept until it is destroyed
     * or collected, after which the activity passed to a later call replaces it.
     */
    @Nullable private static volatile PermissionManager instance = null;

    private WeakReference<BaseBrowserUiActivity> activityRef;

    /**
     * Keyed by constants such as KEY_LOCATION. It stays empty in trial mode, so requests then
     * collect no models.
     */
    private Map<Integer, PermissionActionModel> actionModels;

    public PermissionManager(@NonNull BaseBrowserUiActivity activity) {
        actionModels = new HashMap<>();
        activityRef = new WeakReference<>(activity);

        // In trial mode the constructor returns before registering the location model. This is
        // decided once, when the instance is created.
        if (ServiceModeManager.getInstance().isTrialMode()) {
            Logger.infoLog(TAG, "is trial mode, don't request locate permission");
            return;
        }
        // The granted action runs only when both location permissions are in the granted set.
        // onLocationDenied, registered as the always action, runs after every result whatever it
        // contains.
        actionModels.put(
                KEY_LOCATION,
                new PermissionActionModel()
                        .setPermissionList(Arrays.asList(LOCATION_PERMISSIONS))
                        .setGrantedActionWithPermissions(PermissionManager::onLocationGranted,
                                Arrays.asList(LOCATION_PERMISSIONS))
                        .setAlwaysAction(this::onLocationDenied));
    }

    @NonNull
    private static List<Integer> buildRequestKeys(@NonNull BaseActivity activity, boolean isRequestLocation) {
        List<Integer> requestList = new ArrayList<>();
        // Returns an empty list while setup is incomplete or a switch dialog is showing. Otherwise
        // it first flips the dialog-blocked flag from false to true, even when location is not
        // requested.
        if (!OobeUtil.isSetupWizardCompleted(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "requestPermission, setup wizard not completed");
        } else if (GrsInitHelper.getInstance().getDialogShowing().get()) {
            Logger.infoLog(TAG, "switch dialog is showing");
        } else {
            GrsInitHelper.getInstance().getDialogBlocked().compareAndSet(false, true);

            // All four must hold: the caller wants location, push notification is allowed, it was
            // never requested before, and fewer than both permissions are granted. For example,
            // coarse granted alone gives a size of 1, not 2, so it is asked.
            boolean needRequestLocationPermission = isRequestLocation
                    && ServiceLocationManager.getInstance().isNotificationPushAllowed()
                    && !BrowserPreferenceManager.getInstance().isLocationPermissionRequested()
                    && activity.checkPermissions(LOCATION_PERMISSIONS).getGrantedPermissions().size()
                    != LOCATION_PERMISSIONS.length;
            if (needRequestLocationPermission) {
                requestList.add(KEY_LOCATION);
            }
        }
        return requestList;
    }

    /**
     * Get a instance of PermissionManager.
     *
     * @param activity the BaseBrowserUiActivity instance.
     * @return PermissionManager instance.
     */
    public static PermissionManager getInstance(@NonNull BaseBrowserUiActivity activity) {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager(activity);
                }
            }
        }
        // Reads the volatile field once, then checks and replaces activityRef under the class lock
        // so concurrent callers cannot interleave.
        PermissionManager current = instance;
        synchronized (PermissionManager.class) {
            BaseBrowserUiActivity held = current.activityRef.get();
            if (held == null || held.isDestroyed()) {
                current.activityRef = new WeakReference<>(activity);
            }
        }
        return current;
    }

    private static void onLocationGranted() {
        Logger.infoLog(TAG, "location permissions are granted.");
        NewsFeedUiSDK.getNewsFeedUiSDK().setLocatePermissionGranted();
    }

    /**
     * request permission with location permission or not.
     *
     * @param isRequestLocation location permission request params
     */
    public void requestPermissions(boolean isRequestLocation) {
        BaseBrowserUiActivity activity = activityRef.get();
        if (activity == null) {
            Logger.errorLog(TAG, "BaseBrowserUiActivity is null");
            return;
        }

        List<Integer> requestList = buildRequestKeys(activity, isRequestLocation);

        // The activity is told permissions are granted before the request is made, whatever the
        // request list holds.
        notifyPermissionGranted();
        List<PermissionActionModel> modelList = new ArrayList<>();
        requestList.forEach(key -> addModelIfPresent(modelList, key));
        // The array flattens each model's permission list in model order, so with only the
        // location model it holds the two location permissions. The callback dispatches to this
        // same model list. Disk reads are allowed during the call by the StrictModeContext, which
        // try-with-resources closes afterwards.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            BrowserPermissionUtils.requestPermissionIfNecessary(
                    activity,
                    (result) -> dispatchResults(modelList, result),
                    modelList.stream()
                            .flatMap(model -> model.getPermissionList().stream())
                            .toArray(String[]::new));
        }
    }

    private void addModelIfPresent(List<PermissionActionModel> modelList, Integer key) {
        PermissionActionModel model = actionModels.get(key);
        if (model != null) {
            modelList.add(model);
        }
    }

    private static void dispatchResults(
            List<PermissionActionModel> modelList, BaseActivity.PermissionCheckResult result) {
        // Each model checks the same result against its own lists, so several models' actions can
        // fire for one request.
        modelList.forEach(model -> dispatchResult(result, model));
    }

    private static void dispatchResult(
            BaseActivity.PermissionCheckResult result, PermissionActionModel model) {
        model.handlePermissionResult(result);
    }

    private void notifyPermissionGranted() {
        BaseBrowserUiActivity activity = activityRef.get();
        if (activity == null) {
            Logger.errorLog(TAG, "BaseBrowserUiActivity is null");
            return;
        }
        activity.permissionGranted();
    }

    private void onLocationDenied() {
        // Runs after every location result, granted or not. It sets the locate-permission-selected
        // preference and, while the activity is still alive, reports the location permission
        // status.
        BrowserPreferenceManager.getInstance().setLocatePermissionSelected();
        BaseActivity activity = activityRef.get();
        if (activity != null) {
            BrowserPermissionUtils.reportLocationPermissionStatus(activity);
        }
    }
}
