/*
 * Exposes a JavaScript bridge that lets web pages whose URL passes a per-feature whitelist ask for
 * the device location and phone number. Each answer is returned by calling a JavaScript function
 * whose name the page supplies. registerSystemInfoJSInterface must run first, since it stores the
 * context and WebView that every later step reads. A request checks the whitelist, then
 * permissions through the hosting BaseActivity, then sends a Gson-serialized result object to the
 * page with evaluateJavascript on the UI thread. destroy clears both references, after which
 * pending results are dropped.
 */
package com.huawei.feedskit.detailpage;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.feedskit.config.PpsSystemInfoConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.js.GeolocationInfo;
import com.huawei.feedskit.data.model.js.PhoneNumInfo;
import com.huawei.feedskit.detailpage.location.LocationInfoManager;
import com.huawei.feedskit.detailpage.report.GeoApplyResultReport;
import com.huawei.feedskit.framework.dialog.GpsDialogUtils;
import com.huawei.feedskit.framework.permission.PermissionUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.TelephonyUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.WebView;

import java.util.Optional;

public class PPSAdSystemInfoJSImpl extends BaseJsBridge {
    private static final String TAG = "PpsWebViewAdSystemInfo";
    /**
     * Name the page uses to reach this object, and the key used to remove it again in
     * unRegisterSystemInfoJSInterface.
     */
    public static final String PPS_JS_NAME = "HwPPSSystemInfo";
    /**
     * allPermissionsGranted is checked against both entries, so fine and coarse location must both
     * be granted to count as granted.
     */
    private static final String[] GEO_PERMISSION_LIST = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] PHONE_PERMISSION_LIST = new String[] {
        Manifest.permission.MODIFY_PHONE_STATE
    };
    /**
     * Set by registerSystemInfoJSInterface and cleared by destroy; read both on the bridge thread
     * for the whitelist check and on the UI thread when delivering results.
     */
    @Nullable
    private WebView mWebView;
    /**
     * Must be a BaseActivity for location and phone requests to proceed; any other context, or
     * null, makes them answer with code 1.
     */
    @Nullable
    private Context mContext;
    /**
     * A null webView returns before anything is stored, but a failing addJavascriptInterface is
     * only logged and the fields are still set.
     */
    public void registerSystemInfoJSInterface(Context context, WebView webView) {
        if (webView == null) {
            Logger.i(TAG, "webView is null");
            return;
        }
        Logger.i(TAG, "registerSystemInfoJSInterface");
        try {
            webView.addJavascriptInterface(this, PPS_JS_NAME);
        } catch (Exception ex) {
            Logger.e(TAG, "registerSystemInfoJSInterface Exception! " + ex.getMessage());
        }
        mContext = context;
        mWebView = webView;
    }

    /**
     * Removes the bridge from the page but keeps both references; only destroy clears them.
     */
    public void unRegisterSystemInfoJSInterface() {
        if (mWebView == null) {
            Logger.e(TAG, "webView is null");
            return;
        }
        Logger.i(TAG, "unRegisterJavascriptInterface");
        try {
            mWebView.removeJavascriptInterface(PPS_JS_NAME);
        } catch (Exception ex) {
            Logger.e(TAG, "unRegisterJavascriptInterface Exception! " + ex.getMessage());
        }
    }

    public void destroy() {
        Logger.i(TAG, "destroy");
        mWebView = null;
        mContext = null;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so only the whitelist check
     * happens here and the permission and location work is posted to the UI thread.
     */
    @JavascriptInterface
    public void getGeolocation(final String geolocationCallBackFunc) {
        if (!isAdUrlInPpsWhiteList("getGeolocation")) {
            Logger.i(TAG, "this webView do not support geolocation");
            notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(4));
            return;
        }

        ThreadUtils.runOnUiThread(() -> {
            triggerGeolocation(geolocationCallBackFunc);
        });
    }

    private void triggerGeolocation(String geolocationCallBackFunc) {
        final BaseActivity baseActivity = ClassCastUtils.cast(mContext, BaseActivity.class);
        if (baseActivity == null) {
            Logger.e(TAG, "this baseActivity is null");
            notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(1));
            return;
        }
        BaseActivity.PermissionCheckResult result = baseActivity.checkPermissions(GEO_PERMISSION_LIST);
        if (PermissionUtils.allPermissionsGranted(result.getGrantedPermissions(), GEO_PERMISSION_LIST)) {
            requestGeoLocation(geolocationCallBackFunc, baseActivity);
        } else {
            // Asynchronous: the answer reaches the page only after the user responds to the
            // permission prompt.
            PermissionUtils.requestPermission(baseActivity, result1 -> geolocationInnerProcessor(geolocationCallBackFunc, result1, baseActivity), GEO_PERMISSION_LIST);
        }
    }

    /**
     * Three outcomes after the prompt: granted requests the location and reports 3, denied with a
     * rationale still available answers 2 and reports 1, and any other denial answers 3 and
     * reports 2.
     */
    private void geolocationInnerProcessor(String geolocationCallBackFunc, @NonNull BaseActivity.PermissionCheckResult result, @NonNull BaseActivity baseActivity) {
        if (PermissionUtils.allPermissionsGranted(result.getGrantedPermissions(), GEO_PERMISSION_LIST)) {
            requestGeoLocation(geolocationCallBackFunc, baseActivity);
            report(3);
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(baseActivity, GEO_PERMISSION_LIST)) {
            notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(2));
            report(1);
        } else {
            notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(3));
            report(2);
        }
    }

    /**
     * With location off, the page gets code 1 at once while the dialog is shown, so the page has
     * to ask again after the user turns location on.
     */
    private void requestGeoLocation(String geolocationCallBackFunc, @NonNull BaseActivity baseActivity) {
        if (!isGpsOpened()) {
            Logger.i(TAG, "is Gps off");
            GpsDialogUtils.showOpenGpsDialog(baseActivity);
            notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(1));
            return;
        }
        // A null location from the manager answers code 1; otherwise code 0 carries latitude and
        // longitude.
        LocationInfoManager.instance().requestLocationInfo(mContext, location -> {
            if (location == null) {
                notifyGeolocationResult(geolocationCallBackFunc, new GeolocationInfo(1));
            } else {
                notifyGeolocationResult(geolocationCallBackFunc,
                    new GeolocationInfo(0, location.getLatitude(), location.getLongitude()));
            }
        });
    }

    /**
     * A missing application context yields an empty Optional and so false; an absent LOCATION_MODE
     * setting defaults to high accuracy and counts as on, and only LOCATION_MODE_OFF counts as
     * off.
     */
    private boolean isGpsOpened() {
        return Optional.ofNullable(ContextUtils.getApplicationContext())
            .map(context -> Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY))
            .filter(integer -> integer != Settings.Secure.LOCATION_MODE_OFF).isPresent();
    }

    private void report(int geoAuthUserChoose) {
        GeoApplyResultReport geoApplyResultReport = new GeoApplyResultReport(geoAuthUserChoose);
        geoApplyResultReport.doReport();
    }

    /**
     * An empty or null callback name sends nothing. For a callback named onGeo, the script built
     * is javascript:onGeo( followed by the Gson JSON of the result and a closing parenthesis.
     */
    private void notifyGeolocationResult(String geolocationCallBackFunc, @NonNull GeolocationInfo geolocationInfo) {
        Logger.i(TAG, "notifyGeolocationResult");
        if (StringUtils.isEmpty(geolocationCallBackFunc)) {
            Logger.w(TAG, "notifyGeolocationResult geolocationCallBackFunc is empty");
            return;
        }

        String funcName = "javascript:"
            + geolocationCallBackFunc
            + "("
            + GsonUtils.instance().toJson(geolocationInfo)
            + ")";
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "getJsFuncName funcName is " + geolocationCallBackFunc);
        }
        // mWebView is read when the posted task runs, not when it is scheduled, so a destroy in
        // between silently drops the result.
        ThreadUtils.runOnUiThread(() -> {
            WebView webView = mWebView;
            if (webView == null) {
                Logger.w(TAG, "notifyPhoneNumberResult webView is empty");
                return;
            }
            webView.evaluateJavascript(funcName, null);
        });
    }

    /**
     * The method exposed to pages always answers code 4 with an empty number and performs no
     * whitelist or permission check.
     */
    @JavascriptInterface
    public void getPhoneNumber(String phoneNumCallBackFunc) {
        notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(4, ""));
    }

    /**
     * Not annotated with JavascriptInterface, so pages cannot call it through the bridge; it runs
     * its checks on the caller's thread without posting to the UI thread.
     */
    public void getPhoneNumberInner(String phoneNumCallBackFunc) {
        if (!isAdUrlInPpsWhiteList("getPhoneNumber")) {
            Logger.i(TAG, "this webView do not support phoneNumber");
            notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(4, ""));
            return;
        }

        BaseActivity baseActivity = ClassCastUtils.cast(mContext, BaseActivity.class);
        if (baseActivity == null) {
            Logger.e(TAG, "this baseActivity is null");
            notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(1, ""));
            return;
        }

        triggerPhoneNumber(phoneNumCallBackFunc, baseActivity);
    }

    /**
     * Unlike the location path, a missing permission is not requested; the page gets code 2
     * straight away.
     */
    private void triggerPhoneNumber(String phoneNumCallBackFunc, @NonNull BaseActivity baseActivity) {
        BaseActivity.PermissionCheckResult result = baseActivity.checkPermissions(PHONE_PERMISSION_LIST);
        if (!PermissionUtils.allPermissionsGranted(result.getGrantedPermissions(), PHONE_PERMISSION_LIST)) {
            Logger.w(TAG, "has no phone state permission");
            notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(2, ""));
            return;
        }

        String phoneNum = TelephonyUtil.getPhoneNumByHw();
        // An empty number from TelephonyUtil answers code 1; only a non-empty number is sent with
        // code 0.
        if (StringUtils.isEmpty(phoneNum)) {
            notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(1, ""));
            return;
        }
        notifyPhoneNumberResult(phoneNumCallBackFunc, new PhoneNumInfo(0, phoneNum));
    }

    /**
     * Same delivery scheme as notifyGeolocationResult: the JSON of the PhoneNumInfo, including the
     * number, is passed to the page's callback on the UI thread.
     */
    private void notifyPhoneNumberResult(String phoneNumCallBackFunc, @NonNull PhoneNumInfo phoneNumInfo) {
        Logger.i(TAG, "notifyPhoneNumberResult");
        if (StringUtils.isEmpty(phoneNumCallBackFunc)) {
            Logger.w(TAG, "notifyPhoneNumberResult phoneNumCallBackFunc is empty");
            return;
        }

        String funcName = "javascript:"
            + phoneNumCallBackFunc
            + "("
            + GsonUtils.instance().toJson(phoneNumInfo)
            + ")";
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "getJsFuncName funcName is " + phoneNumCallBackFunc);
        }
        ThreadUtils.runOnUiThread(() -> {
            WebView webView = mWebView;
            if (webView == null) {
                Logger.w(TAG, "notifyPhoneNumberResult webView is empty");
                return;
            }
            webView.evaluateJavascript(funcName, null);
        });
    }

    /**
     * typeName is passed to the whitelist lookup, so each feature can be allowed for a different
     * set of URLs; a null or empty URL, which includes the case where mWebView is already null, is
     * always rejected.
     */
    private boolean isAdUrlInPpsWhiteList(String typeName) {
        String url = getUrl(()->mWebView);
        if (url == null || StringUtils.isEmpty(url)){
            Logger.i(TAG, "url is empty");
            return false;
        }
        return PpsSystemInfoConfigManager.getInstance().whetherInWhiteList(url, typeName);
    }
}
