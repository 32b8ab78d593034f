/*
 * Answers a JavaScript request for the device location, allowed only for the daily-morning-post
 * scene "1". getGeoLocation checks the arguments, the scene id, the hosting BaseActivity and the
 * location permission state in that order; each failed check sends a coded error and reports event
 * 20001 through NewsCylaVel. When both permissions are granted, or after the user grants at least
 * one in a permission prompt posted to the UI thread, callBackGpsLocation runs one fused-location
 * request on the network IO executor and returns the fix as Gson JSON. The handler returns true at
 * once, while the result arrives later through the CallbackContext.
 */
package com.huawei.feedskit.plugins;

import androidx.annotation.NonNull;

import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.location.GpsLocation;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 获取位置信息插件
 */
public class GeoLocationPlugin extends HwbrPlugin {
    /**
     * 插件名称
     */
    public static final String PLUGIN_NAME = "geoLocation";

    private static final String TAG = "GeoLocationPlugin";

    /**
     * Timeout handed to requestFusedLocationOnce: 30000 ms, that is 30 seconds.
     */
    private static final int TIME_OUT_MILLIS = 30000;

    /**
     * 获取location的有效间隔时长
     */
    private static final int CACHE_VALID_TIME_IN_MILLIS = 3600000;

    /**
     * Fine and coarse location; the permission branches compare their counts against this array's
     * length of two.
     */
    private static final String GEO_PERMISSION_LIST[] =
            new String[] {
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
            };

    /**
     * 晨间新闻场景
     */
    private static final String DAILY_MORNING_POST = "1";

    private static final String INVALID_SCENE_ID = "invalid sceneId";

    private static final String ACTIVITY_IS_NULL = "activity is null";

    private static final String FORBADE_PERMISSIONS = "forbade permissions";

    private static final String GPS_LOCATION_IS_NULL = "gps location is null";

    private static final String OTHER_ERROR = "other error";

    /**
     * Used only in the report for a missing argument; the page itself gets failure() with no
     * message.
     */
    private static final String INVALID_PARAMS = "invalid params";

    /**
     * Codes 1000 to 1999 sent with callbackContext.error; GPS_LOCATION_IS_NULL comes from the
     * background task, OTHER_ERROR from the permission callback, the rest from getGeoLocation.
     */
    public enum ErrorCode {
        /**
         * 场景错误
         */
        INVALID_SCENE_ID(1000),

        /**
         * activity为空
         */
        ACTIVITY_IS_NULL(1001),

        /**
         * 获取权限被拒绝
         */
        FORBADE_PERMISSIONS(1002),

        /**
         * 定位失败
         */
        GPS_LOCATION_IS_NULL(1003),

        /**
         * 其他错误。一般为弹窗错误
         */
        OTHER_ERROR(1999);

        private final int value;

        /**
         * The constructor with error code as a parameter
         *
         * @param value error code value
         */
        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * getGeoLocation
     */
    public interface Actions {
        /**
         * 获取gps信息
         */
        String GEO_LOCATION = "getGeoLocation";
    }

    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
            @NonNull List<String> eventActions) {
        // Only getGeoLocation is registered, as an asynchronous action.
        actionExecutors.put(
                Actions.GEO_LOCATION,
                (args, callbackContext) -> getGeoLocation(args, callbackContext));
    }

    private boolean getGeoLocation(JSONArray args, CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getGeoLocation");

        // check args
        if (args.length() < 1) {
            Logger.i(getPluginTag(TAG), "input params array length invalid.");
            // A missing scene id ends with failure() and no error code, unlike the later checks.
            callbackContext.failure();
            NewsCylaVel.instance()
                    .doReport(20001, new OperateData(null, "101_013001", INVALID_PARAMS));
            return true;
        }

        // check scene id
        String sceneId = args.optString(0);
        // Only scene "1" passes; any other value, for example "2" or an empty string, is rejected
        // with 1000.
        if (!StringUtils.equals(sceneId, DAILY_MORNING_POST)) {
            callbackContext.error(ErrorCode.INVALID_SCENE_ID.value, INVALID_SCENE_ID);
            NewsCylaVel.instance()
                    .doReport(20001, new OperateData(null, "101_013001", INVALID_SCENE_ID));
            return true;
        }

        // A BaseActivity is needed both to check permissions and to show the prompt; when none is
        // available the call ends with 1001.
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (baseActivity == null) {
            Logger.i(TAG, "this baseActivity is null");
            callbackContext.error(ErrorCode.ACTIVITY_IS_NULL.value, ACTIVITY_IS_NULL);
            NewsCylaVel.instance()
                    .doReport(20001, new OperateData(null, "101_013001", ACTIVITY_IS_NULL));
            return true;
        }

        // check  permissions
        int inputPermissionCount = GEO_PERMISSION_LIST.length;
        BaseActivity.PermissionCheckResult checkResult =
                baseActivity.checkPermissions(GEO_PERMISSION_LIST);

        // Error 1002 only when both permissions are forbidden; with, say, one forbidden and one
        // merely not granted, the flow falls through to the prompt below.
        if (checkResult.getForbadePermissions().size() == inputPermissionCount) {
            Logger.i(TAG, "GeoLocationManager locate is unavailable");
            callbackContext.error(ErrorCode.FORBADE_PERMISSIONS.value, FORBADE_PERMISSIONS);
            NewsCylaVel.instance()
                    .doReport(20001, new OperateData(null, "101_013001", FORBADE_PERMISSIONS));
            return true;
        }

        // Both granted: locate at once without prompting the user.
        if (checkResult.getGrantedPermissions().size() == inputPermissionCount) {
            callBackGpsLocation(callbackContext);
            return true;
        }

        // Mixed state, for example one permission granted and one not yet asked: prompt the user,
        // then locate if the callback reports true.
        requestLocationPermission(
                baseActivity,
                aBoolean -> {
                    if (aBoolean) {
                        callBackGpsLocation(callbackContext);
                    } else {
                        Logger.i(TAG, "requestLocationPermission fail");
                        // A refusal in the prompt maps to OTHER_ERROR 1999, not to
                        // FORBADE_PERMISSIONS.
                        callbackContext.error(ErrorCode.OTHER_ERROR.value, OTHER_ERROR);
                        NewsCylaVel.instance()
                                .doReport(20001, new OperateData(null, "101_013001", OTHER_ERROR));
                    }
                });

        // Returns before the prompt or the location finishes; the answer is delivered
        // asynchronously through callbackContext.
        return true;
    }

    /**
     * getFinalResult is read inside the submitted task, so any waiting for the fix happens on the
     * networkIo executor and not on the calling thread.
     */
    private void callBackGpsLocation(CallbackContext callbackContext) {
        FeedsKitExecutors.instance()
                .networkIo()
                .submit(
                        () -> {
                            GpsLocation gpsLocation =
                                    GeoLocationManager.instance()
                                            .requestFusedLocationOnce(TIME_OUT_MILLIS, CACHE_VALID_TIME_IN_MILLIS)
                                            .getFinalResult();
                            // A null fix ends with 1003; unlike the checks in getGeoLocation, this
                            // path sends no NewsCylaVel report.
                            if (gpsLocation == null) {
                                Logger.i(TAG, "gpsLocation is null");
                                callbackContext.error(ErrorCode.GPS_LOCATION_IS_NULL.value, GPS_LOCATION_IS_NULL);
                                return;
                            }

                            // The whole GpsLocation object is serialized with Gson as the success
                            // payload.
                            callbackContext.sendPluginResult(
                                    new PluginResult(
                                            PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(gpsLocation), true));
                            Logger.i(getPluginTag(TAG), "getGeoLocation success");
                        });
    }

    /**
     * Posts the prompt to the UI thread and turns its result into a Boolean that is true when at
     * least one permission is granted, so coarse location alone is enough to proceed.
     */
    private void requestLocationPermission(
            @NonNull final BaseActivity baseActivity, Action1<Boolean> action1) {
        ThreadUtils.postOnUiThread(
                () ->
                        PermissionUtils.requestPermission(
                                baseActivity,
                                checkResult -> {
                                    // Without an action the prompt result is only logged and the
                                    // page receives no reply.
                                    if (action1 == null) {
                                        Logger.i(TAG, "action1 is null");
                                        return;
                                    }
                                    action1.call(!checkResult.getGrantedPermissions().isEmpty());
                                },
                                GEO_PERMISSION_LIST));
    }
}
