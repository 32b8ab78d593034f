/*
 * Lets web pages read device, window, battery and network state and change the status bar and
 * system navigation bar through the JS bridge. pluginInitialize maps each action name to a
 * handler: asynchronous handlers answer through a CallbackContext, and the one synchronous action
 * returns a PluginStatusResult directly. Queries read the current Activity, its window, system
 * services and an optional DevicePluginDelegate, while the two setters post their changes to the
 * UI thread. Device status reaches pages as an onDeviceStatusChanged event, pushed either by
 * BrowserPluginsManager through the BrowserEvent callback registered at initialization or by an
 * orientation listener that pages register and unregister. destroy removes both listeners.
 */
package com.huawei.browser.plugins;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.PluginResult.Status;
import com.huawei.browser.jsbridge.plugin.PluginStatusResult;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.feedskit.framework.screenorientation.OrientationStatus;
import com.huawei.feedskit.framework.screenorientation.ScreenOrientationManager;
import com.huawei.feedskit.hwbrplugin.model.HwbrDeviceInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrNetworkInfo;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BrowserEvent only so that BrowserPluginsManager can push device status changes. The
 * other BrowserEvent callbacks are left empty.
 */
public class DevicePlugin extends HwbrPlugin implements BrowserEvent {
    public static final String PLUGIN_NAME = "device";

    private static final String TAG = "DevicePlugin";

    /**
     * The event name is added to eventList during initialization so pages can subscribe to it.
     * onScreenOrientationChanged fires it with the full device status object.
     */
    private static final String EVENT_DEVICE_STATUS_CHANGED = "onDeviceStatusChanged";

    /**
     * Degree values returned to pages by toOrientationDegrees, one for each of the four Surface
     * rotation constants.
     */
    private static final int ROTATION_DEGREES_0 = 0;

    private static final int ROTATION_DEGREES_90 = 90;

    private static final int ROTATION_DEGREES_180 = 180;

    private static final int ROTATION_DEGREES_270 = 270;

    /**
     * May be null. Handlers that need it (isLandscape, isInMultiWindowFreeform, getDeviceStatus)
     * answer with an error, onScreenOrientationChanged sends nothing, and the status and
     * navigation bar colour logic treats a missing delegate as "not dark mode".
     */
    @Nullable
    private final DevicePluginDelegate devicePluginDelegate;

    /**
     * Non-null only while a page has registered for screen status changes. addOrientationListener
     * checks it to avoid adding a second listener, and removeOrientationListener clears it so a
     * later registration can add one again.
     */
    @Nullable
    private ScreenOrientationManager.OrientationChangeListener orientationChangeListener;

    /**
     * The delegate supplies window state that the Activity alone does not give here: freeform
     * multi-window, landscape, fold expansion and whether dark mode is shown.
     */
    public DevicePlugin(@Nullable DevicePluginDelegate pluginDelegate) {
        this.devicePluginDelegate = pluginDelegate;
    }

    @Override
    public void destroy() {
        Logger.i(getPluginTag(TAG), "destroy");
        BrowserPluginsManager.getInstance().removeListener(this);
        removeOrientationListener();
    }

    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
            @NonNull List<String> eventList) {
        Logger.i(getPluginTag(TAG), "pluginInitialize");
        actionExecutors.put(Actions.IS_PAD_DEVICE,
                (payload, callbackContext) -> isPadDevice(payload, callbackContext));
        actionExecutors.put(Actions.IS_FOLD_SCREEN_DEVICE,
                (payload, callbackContext) -> isFoldScreenDevice(payload, callbackContext));
        actionExecutors.put(Actions.IS_LANDSCAPE,
                (payload, callbackContext) -> isLandscape(payload, callbackContext));
        actionExecutors.put(Actions.IS_IN_MULTI_WINDOW,
                (payload, callbackContext) -> isInMultiWindow(payload, callbackContext));
        actionExecutors.put(Actions.IS_IN_MULTI_WINDOW_FREE_FORM,
                (payload, callbackContext) -> isInMultiWindowFreeform(payload, callbackContext));
        actionExecutors.put(Actions.GET_DEVICE_DISPLAY_LAYOUT,
                (payload, callbackContext) -> getDeviceDisplayLayout(payload, callbackContext));
        actionExecutors.put(Actions.GET_NOTCH_LAYOUT,
                (payload, callbackContext) -> getNotchLayout(payload, callbackContext));
        actionExecutors.put(Actions.GET_STATUS_BAR_INFO,
                (payload, callbackContext) -> getStatusBarInfo(payload, callbackContext));
        actionExecutors.put(Actions.SET_STATUS_BAR_INFO,
                (payload, callbackContext) -> setStatusBarInfo(payload, callbackContext));
        actionExecutors.put(Actions.GET_SYSTEM_NAV_BAR_INFO,
                (payload, callbackContext) -> getSystemNavBarInfo(payload, callbackContext));
        actionExecutors.put(Actions.SET_SYSTEM_NAV_BAR_INFO,
                (payload, callbackContext) -> setSystemNavBarInfo(payload, callbackContext));
        actionExecutors.put(Actions.GET_DEVICE_STATUS,
                (payload, callbackContext) -> getDeviceStatus(payload, callbackContext));
        actionExecutors.put(Actions.GET_DEVICE_INFO,
                (payload, callbackContext) -> getDeviceInfo(payload, callbackContext));
        actionExecutors.put(Actions.GET_NETWORK_INFO,
                (payload, callbackContext) -> getNetworkInfo(payload, callbackContext));
        actionExecutors.put(Actions.IS_DARK_MODE,
                (payload, callbackContext) -> isDarkMode(payload, callbackContext));
        actionExecutors.put(Actions.GET_POWER_PERCENT_AGE,
                (payload, callbackContext) -> getPowerPercentAge(payload, callbackContext));
        actionExecutors.put(Actions.REGISTER_SCREEN_STATUS_CHANGE_LISTENER,
                (payload, callbackContext) -> startScreenStatusListening(payload, callbackContext));
        actionExecutors.put(Actions.UNREGISTER_SCREEN_STATUS_CHANGE_LISTENER,
                (payload, callbackContext) -> stopScreenStatusListening(payload, callbackContext));
        // The only synchronous action. It shares the layout computation with
        // getDeviceDisplayLayout but returns its result instead of using a callback.
        syncActionExecutors.put(Actions.GET_DEVICE_DISPLAY_LAYOUT_SYNC,
                payload -> getDeviceDisplayLayoutSync(payload));

        // The event must be listed here before the bridge will deliver it. Registering with
        // BrowserPluginsManager makes onDeviceStatusChanged reach this plugin even if no page has
        // registered for orientation changes.
        eventList.add(EVENT_DEVICE_STATUS_CHANGED);
        BrowserPluginsManager.getInstance().addListener(this);
    }

    /**
     * Not used by this plugin. The BrowserEvent callbacks that are not needed have empty bodies.
     */
    @Override
    public void onAppStartChange() {
    }

    @Override
    public void onNotificationPageStatusChanged(int status) {

    }

    @Override
    public void onSwitchChanged(String type, boolean status) {

    }

    @Override
    public void onTabInfoChanged(boolean incognito, int num) {

    }

    @Override
    public void onDeviceStatusChanged() {
        Logger.i(getPluginTag(TAG), "onDeviceStatusChanged");
        onScreenOrientationChanged(OrientationStatus.STATUS_NONE);
    }

    public interface isShowDarkModeCallback {
        /**
         * 是否显示暗黑模式
         *
         * @return 是否显示暗黑模式
         */
        boolean isShowDarkMode();
    }

    /**
     * 设备插件的指令名称
     */
    public interface Actions {
        String IS_PAD_DEVICE = "isPadDevice";

        String IS_FOLD_SCREEN_DEVICE = "isFoldScreenDevice";

        String IS_LANDSCAPE = "isLandscape";

        String IS_IN_MULTI_WINDOW = "isInMultiWindow";

        String IS_IN_MULTI_WINDOW_FREE_FORM = "isInMultiWindowFreeform";

        String GET_DEVICE_DISPLAY_LAYOUT = "getDeviceDisplayLayout";

        String GET_DEVICE_DISPLAY_LAYOUT_SYNC = "getDeviceDisplayLayoutSync";

        String GET_NOTCH_LAYOUT = "getNotchLayout";

        String GET_STATUS_BAR_INFO = "getStatusBarInfo";

        String SET_STATUS_BAR_INFO = "setStatusBarInfo";

        String GET_SYSTEM_NAV_BAR_INFO = "getSystemNavBarInfo";

        String SET_SYSTEM_NAV_BAR_INFO = "setSystemNavBarInfo";

        String GET_DEVICE_STATUS = "getDeviceStatus";

        String REGISTER_SCREEN_STATUS_CHANGE_LISTENER = "registerScreenStatusChangeListener";

        String UNREGISTER_SCREEN_STATUS_CHANGE_LISTENER = "unregisterScreenStatusChangeListener";

        String GET_DEVICE_INFO = "getDeviceInfo";

        String GET_NETWORK_INFO = "getNetworkInfo";

        String IS_DARK_MODE = "isDarkMode";

        String GET_POWER_PERCENT_AGE = "getPowerPercentAge";
    }

    /**
     * Numeric code that getPowerPercentAge sends with errorWithCode when the battery level cannot
     * be read.
     */
    public enum ErrorCode {
        UNKNOWN_ERROR(1001);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * Status bar states exchanged with pages as lowercase strings. getStatusBarInfo reports only
     * immersive or hidden. applyStatusBarStatus accepts all three, but "fixed" only logs.
     */
    enum StatusBarStatus {
        STATUS_BAR_IMMERSIVE("immersive"),
        STATUS_BAR_FIXED("fixed"),
        STATUS_BAR_HIDDEN("hidden");

        private String status;

        StatusBarStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Colour names for the status bar text. applySysNavBarColor and getSystemNavBarInfo also reuse
     * the same "dark" and "light" words for the navigation bar background.
     */
    enum StatusBarFontColor {
        STATUS_BAR_FONT_LIGHT("light"),
        STATUS_BAR_FONT_DARK("dark");

        private String color;

        StatusBarFontColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Serialized with Gson under the keys in its SerializedName annotations, so renaming a field
     * does not change the JSON. getDisplayLayoutParams fills width, height and the four paddings
     * only, so top, start, end and bottom stay 0 through convertToDp.
     */
    static class DisplayLayout {
        @SerializedName("width")
        private int width;

        @SerializedName("height")
        private int height;

        @SerializedName("top")
        private int top;

        @SerializedName("start")
        private int start;

        @SerializedName("end")
        private int end;

        @SerializedName("bottom")
        private int bottom;

        @SerializedName("paddingTop")
        private int paddingTop;

        @SerializedName("paddingStart")
        private int paddingStart;

        @SerializedName("paddingEnd")
        private int paddingEnd;

        @SerializedName("paddingBottom")
        private int paddingBottom;

        @NonNull
        private DisplayLayout convertToDp(@NonNull Context context) {
            DisplayLayout displayLayout = new DisplayLayout();
            displayLayout.setWidth(width);
            displayLayout.setHeight(height);
            displayLayout.setTop(ViewLayoutUtils.px2dp(context, top));
            displayLayout.setStart(ViewLayoutUtils.px2dp(context, start));
            displayLayout.setEnd(ViewLayoutUtils.px2dp(context, end));
            displayLayout.setBottom(ViewLayoutUtils.px2dp(context, bottom));
            displayLayout.setPaddingTop(ViewLayoutUtils.px2dp(context, paddingTop));
            displayLayout.setPaddingStart(ViewLayoutUtils.px2dp(context, paddingStart));
            displayLayout.setPaddingEnd(ViewLayoutUtils.px2dp(context, paddingEnd));
            displayLayout.setPaddingBottom(ViewLayoutUtils.px2dp(context, paddingBottom));
            return displayLayout;
        }

        public int getBottom() {
            return bottom;
        }

        public int getEnd() {
            return end;
        }

        public int getHeight() {
            return height;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DisplayLayout)) {
                return false;
            }
            DisplayLayout that = (DisplayLayout) o;
            return (getWidth() != that.getWidth() || getHeight() != that.getHeight()
                    || getTop() != that.getTop() || getStart() != that.getStart()
                    || getEnd() != that.getEnd() || getBottom() != that.getBottom()
                    || getPaddingTop() != that.getPaddingTop()
                    || getPaddingStart() != that.getPaddingStart()
                    || getPaddingEnd() != that.getPaddingEnd()
                    || getPaddingBottom() != that.getPaddingBottom()) ? false : true;
        }

        public int getPaddingEnd() {
            return paddingEnd;
        }

        public int getPaddingStart() {
            return paddingStart;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getWidth(), getHeight(), getTop(), getStart(), getEnd(), getBottom(),
                    getPaddingTop(), getPaddingStart(), getPaddingEnd(), getPaddingBottom());
        }

        public int getStart() {
            return start;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public void setPaddingEnd(int paddingEnd) {
            this.paddingEnd = paddingEnd;
        }

        public void setPaddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    private void addOrientationListener() {
        // Idempotent: a second registration request while one listener is active does nothing.
        if (orientationChangeListener != null) {
            return;
        }
        // The lambda forwards each orientation status to onScreenOrientationChanged, which builds
        // and fires the page event.
        orientationChangeListener = status -> onScreenOrientationChanged(status);
        ScreenOrientationManager.getInstance().addListener(orientationChangeListener);
    }

    private int toOrientationDegrees(int rotation) {
        // Maps Surface rotation constants to degrees, for example Surface.ROTATION_90 to 90. Any
        // other value logs a warning and yields 0, the same as ROTATION_0.
        int orientation = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = ROTATION_DEGREES_0;
                break;
            case Surface.ROTATION_90:
                orientation = ROTATION_DEGREES_90;
                break;
            case Surface.ROTATION_180:
                orientation = ROTATION_DEGREES_180;
                break;
            case Surface.ROTATION_270:
                orientation = ROTATION_DEGREES_270;
                break;
            default:
                Logger.w(getPluginTag(TAG), "invalid rotation!");
                break;
        }
        Logger.i(getPluginTag(TAG), "orientation is " + orientation);
        return orientation;
    }

    private boolean getDeviceDisplayLayout(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Activity context = getActivity();
        if (context == null) {
            Logger.w(getPluginTag(TAG), "context is null");
            return true;
        }

        Window window = context.getWindow();
        if (window == null) {
            Logger.w(getPluginTag(TAG), "window is null");
            return true;
        }

        // android.R.id.content is the activity's content container. Its position is the reference
        // point for the plugin view's insets.
        View rootView = window.getDecorView().findViewById(android.R.id.content);
        DisplayLayout displayLayoutParams = getDisplayLayoutParams(rootView, context);
        if (displayLayoutParams == null) {
            Logger.w(TAG, "displayLayoutParams is null");
            return true;
        }

        DisplayLayout displayLayoutDps = displayLayoutParams.convertToDp(context);
        String displayLayoutJson = GsonUtils.instance().toJson(displayLayoutDps);
        Logger.i(getPluginTag(TAG), "get device display layout: " + displayLayoutJson);
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, displayLayoutJson, true));
        return true;
    }

    private PluginStatusResult getDeviceDisplayLayoutSync(JSONArray payload) {
        // Same computation as getDeviceDisplayLayout. Each failure returns STATUS_ERROR instead of
        // staying silent, because a synchronous call must return something.
        Activity context = getActivity();
        if (context == null) {
            Logger.w(getPluginTag(TAG), "context is null");
            return new PluginStatusResult(Status.STATUS_ERROR);
        }

        Window window = context.getWindow();
        if (window == null) {
            Logger.w(getPluginTag(TAG), "window is null");
            return new PluginStatusResult(Status.STATUS_ERROR);
        }

        View rootView = window.getDecorView().findViewById(android.R.id.content);
        DisplayLayout displayLayoutParams = getDisplayLayoutParams(rootView, context);
        if (displayLayoutParams == null) {
            Logger.w(TAG, "displayLayoutParams is null");
            return new PluginStatusResult(Status.STATUS_ERROR);
        }

        DisplayLayout displayLayoutDps = displayLayoutParams.convertToDp(context);
        String displayLayoutJson = GsonUtils.instance().toJson(displayLayoutDps);
        Logger.i(getPluginTag(TAG), "get device display layout: " + displayLayoutJson);
        return new PluginStatusResult(Status.STATUS_OK, displayLayoutJson);
    }

    private boolean getDeviceInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Context context = getContext();
        Logger.i(getPluginTag(TAG), "getDeviceInfo start");
        if (context == null) {
            Logger.w(getPluginTag(TAG), "context is null, just exit");
            callbackContext.error();
            return true;
        }

        HwbrDeviceInfo deviceInfo = new HwbrDeviceInfo();
        deviceInfo.setModel(DeviceInfoFacade.getSystemModel());
        deviceInfo.setBrand(RomUtils.getDeviceBrand());
        deviceInfo.setManufacturer(RomUtils.getDeviceManufacturer());
        deviceInfo.setTimeZone(TimeUtils.getGmtOffsetString());
        deviceInfo.setEmuiVer(EmuiBuildVersion.getEmuiVersionV2());
        deviceInfo.setHmsVer(AccountUtil.getHwAccountVersionName(context));
        deviceInfo.setDeviceType(getDeviceType(context));
        // Splits the default locale into language and country, for example zh_CN gives language
        // "zh" and region "CN".
        Optional.of(Locale.getDefault()).ifPresent(locale -> setLocaleInfo(deviceInfo, locale));
        String deviceInfoJson = GsonUtils.instance().toJson(deviceInfo);
        // Logged at debug level only, unlike most results in this plugin, which are logged at
        // info.
        Logger.d(getPluginTag(TAG), "getDeviceInfo result: " + deviceInfoJson);
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, deviceInfoJson));
        return true;
    }

    private boolean getDeviceStatus(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        if (devicePluginDelegate == null) {
            Logger.w(getPluginTag(TAG), "devicePluginDelegate is null!");
            callbackContext.error();
            return true;
        }
        JSONObject deviceStatus = new JSONObject();
        deviceStatus.put("orientation", getOrientation());
        deviceStatus.put("isInMultiWindow",
                MultiWindowUtils.isInMultiWindowMode(getActivity()));
        deviceStatus.put("isInMultiWindowFreeform",
                devicePluginDelegate.isInMultiWindowFreeform());
        deviceStatus.put("isFoldScreenExpand",
                devicePluginDelegate.isFoldScreenExpand());
        // isPadDevice is left out of the object, rather than sent as false, when no context is
        // available.
        if (getContext() != null) {
            deviceStatus.put("isPadDevice", DeviceUtils.isPadDevice(getContext()));
        }
        Logger.i(getPluginTag(TAG), "get device status:" + deviceStatus.toString());
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, deviceStatus));
        return true;
    }

    @NonNull
    private String getDeviceType(@NonNull Context context) {
        return DeviceUtils.isPadDevice(context) ? "tablet" : "phone";
    }

    @Nullable
    private DisplayLayout getDisplayLayoutParams(@Nullable View activityView,
            @NonNull final Activity context) {
        View pluginsView = getView();
        if (activityView == null || pluginsView == null || getContext() == null) {
            Logger.w(getPluginTag(TAG), "activityView or view or context is null when get display"
                    + " layoutParams!");
            return null;
        }

        int[] viewLocationInWindow = new int[2];
        pluginsView.getLocationInWindow(viewLocationInWindow);
        int[] activityViewLocationInWindow = new int[2];
        activityView.getLocationInWindow(activityViewLocationInWindow);

        DisplayLayout displayLayoutParams = new DisplayLayout();
        // The window width and height come from UIUtils and are cast to int, so any fraction is
        // truncated. They are not measured from either view.
        displayLayoutParams.setWidth((int) (UIUtils.getAppWindowWidth(context)));
        displayLayoutParams.setHeight((int) (UIUtils.getAppWindowHeight(context)));
        // Top padding is only reported when immersive display is supported and the window is not
        // in freeform multi-window, because only then does page content sit under the status bar.
        boolean enableImmersive = !ImmersiveManager.getInstance().isImmersiveButNotSupport();
        boolean shouldSetPadding = !(devicePluginDelegate != null && devicePluginDelegate.isInMultiWindowFreeform());
        // The status bar size minus how far the plugin view already sits below the content top. If
        // the view already starts 80 px down with an 80 px status bar, the padding is 0.
        int top = enableImmersive && shouldSetPadding
                ? (int) (StatusBarUtil.getStatusBarSize()
                - (viewLocationInWindow[1] - activityViewLocationInWindow[1])) : 0;
        displayLayoutParams.setPaddingTop(top);
        displayLayoutParams.setPaddingStart(
                viewLocationInWindow[0] - activityViewLocationInWindow[0]);
        displayLayoutParams.setPaddingEnd(activityViewLocationInWindow[0] + activityView
                .getWidth() - (viewLocationInWindow[0] + pluginsView.getWidth()));
        displayLayoutParams.setPaddingBottom(activityViewLocationInWindow[1] + activityView
                .getHeight() - (viewLocationInWindow[1] + pluginsView.getHeight()));
        return displayLayoutParams;
    }

    private boolean getNetworkInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {

        Logger.i(getPluginTag(TAG), "getNetworkInfo start");
        Context context = getContext();
        if (context == null) {
            Logger.w(getPluginTag(TAG), "application context is null, just exit");
            callbackContext.error();
            return true;
        }

        HwbrNetworkInfo networkInfo = new HwbrNetworkInfo();
        networkInfo.setType(getNetworkType(context));
        networkInfo.setConnected(NetworkUtils.isNetWorkConnected(context));

        String networkInfoJson = GsonUtils.instance().toJson(networkInfo);
        Logger.d(getPluginTag(TAG), "getNetworkInfo result: " + networkInfoJson);
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, networkInfoJson));
        return true;
    }

    private int getNetworkType(@NonNull Context context) {
        // 连接类型 0、1 原样返回，其余类型返回 -1
        switch (NetworkUtils.getNetWorkConnectionType(context)) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    private boolean getNotchLayout(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        if (getActivity() == null) {
            Logger.i(getPluginTag(TAG), "activity is null when get notch layout");
            return true;
        }
        final String notchRotation = "orientation";
        final String notchHeight = "height";
        final String notchWidth = "width";

        JSONObject notchLayout = new JSONObject();
        notchLayout.put(notchRotation, NotchManager.getRotation(getActivity()));
        notchLayout.put(notchWidth,
                ViewLayoutUtils.px2dp(getActivity(), NotchManager.getNotchWidth(getActivity())));
        notchLayout.put(notchHeight, 0);
        Logger.i(getPluginTag(TAG), "get notch layout: " + notchLayout.toString());
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, notchLayout));
        return true;
    }

    private int getOrientation() {
        // From API level 30 (R) the rotation comes from Activity.getDisplay. Before that it comes
        // from the WindowManager default display. Every failure returns 0, which pages cannot tell
        // apart from an unrotated screen.
        int rotation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Activity activity = getActivity();
            if (activity == null) {
                Logger.w(getPluginTag(TAG), "activity is invalid when get orientation");
                return 0;
            }
            android.view.Display display = activity.getDisplay();
            if (display == null) {
                Logger.w(getPluginTag(TAG), "display is null when get orientation");
                return 0;
            }
            rotation = display.getRotation();
        } else {
            Activity activity = getActivity();
            if (activity == null) {
                Logger.w(getPluginTag(TAG), "activity is null when get orientation");
                return 0;
            }
            Object windowManager = activity.getSystemService(Context.WINDOW_SERVICE);
            if (!(windowManager instanceof WindowManager)) {
                Logger.w(getPluginTag(TAG), "systemService is null when get orientation");
                return 0;
            }
            android.view.Display defaultDisplay = ((WindowManager) windowManager).getDefaultDisplay();
            if (defaultDisplay == null) {
                Logger.w(getPluginTag(TAG), "defaultDisplay is null when get orientation");
                return 0;
            }
            rotation = defaultDisplay.getRotation();
        }
        return toOrientationDegrees(rotation);
    }

    private boolean getPowerPercentAge(@NonNull final JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getPowerPercentAge");
        try {
            Object batteryService = Optional.ofNullable(getContext())
                    .map(context -> getBatteryService(context))
                    .orElse(null);
            if (!(batteryService instanceof BatteryManager)) {
                Logger.i(getPluginTag(TAG), "getSystemService failed");
                callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, "unknown error");
                return true;
            }
            BatteryManager batteryManager = (BatteryManager) batteryService;
            int currentPowerPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, currentPowerPercentage));
        } catch (Exception e) {
            Logger.i(getPluginTag(TAG), "getPowerPercentAge: " + e.getMessage());
            callbackContext.errorWithCode(ErrorCode.UNKNOWN_ERROR.value, "unknown error");
        }
        return true;
    }

    private boolean getStatusBarInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        if (getActivity() == null) {
            Logger.i(getPluginTag(TAG), "activity is null when get status bar info");
            return true;
        }

        JSONObject statusBarInfo = new JSONObject();

        int statusBarHeightPx = StatusBarUtil.getStatusBarHeightPx(getActivity());
        statusBarInfo.put("height", statusBarHeightPx);
        statusBarInfo.put("heightDp", (int) DensityUtil.pxToDp(statusBarHeightPx));

        // Text is reported as "dark" when the system shows black status bar text or when the
        // delegate says dark mode is shown. Otherwise it is "light".
        if (StatusBarUtil.isStatusBarTextBlack(getActivity()) || Optional.ofNullable(devicePluginDelegate)
                .map(DevicePluginDelegate::isShowDarkMode).orElse(false)) {
            statusBarInfo.put("textColor", StatusBarFontColor.STATUS_BAR_FONT_DARK.getColor());
        } else {
            statusBarInfo.put("textColor", StatusBarFontColor.STATUS_BAR_FONT_LIGHT.getColor());
        }

        // A visible status bar is reported as "immersive", never "fixed".
        if (StatusBarUtil.isStatusBarShown(getActivity())) {
            statusBarInfo.put("status", StatusBarStatus.STATUS_BAR_IMMERSIVE.getStatus());
        } else {
            statusBarInfo.put("status", StatusBarStatus.STATUS_BAR_HIDDEN.getStatus());
        }
        Logger.i(getPluginTag(TAG), "get status bar info: " + statusBarInfo.toString());
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, statusBarInfo));
        return true;
    }

    private boolean getSystemNavBarInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        Activity context = getActivity();
        if (context == null) {
            Logger.i(getPluginTag(TAG), "activity is null when get system nav bar info");
            return true;
        }

        JSONObject sysNavBarInfo = new JSONObject();

        int sysNavBarHeightPx = StatusBarUtil.getNavigationBarHeightPx(context);
        int sysNavBarHeight = ViewLayoutUtils.px2dp(context, sysNavBarHeightPx);
        sysNavBarInfo.put("height", sysNavBarHeight);
        sysNavBarInfo.put("heightDp", sysNavBarHeight);

        // Exact black maps to "dark". Exact white maps to "light", or to "dark" while dark mode is
        // shown. Any other colour is sent as eight lowercase hex digits of ARGB without a '#', for
        // example opaque red becomes "ffff0000".
        int navigationBarColor = StatusBarUtil.getNavigationBarColor(context);
        if (context.getColor(R.color.const_black) == navigationBarColor) {
            sysNavBarInfo.put("backgroundColor", StatusBarFontColor.STATUS_BAR_FONT_DARK.getColor());
        } else if (context.getColor(R.color.const_white) == navigationBarColor) {
            boolean showDarkMode = Optional.ofNullable(devicePluginDelegate)
                    .map(DevicePluginDelegate::isShowDarkMode).orElse(false);
            sysNavBarInfo.put("backgroundColor", showDarkMode
                    ? StatusBarFontColor.STATUS_BAR_FONT_DARK.getColor()
                    : StatusBarFontColor.STATUS_BAR_FONT_LIGHT.getColor());
        } else {
            sysNavBarInfo.put("backgroundColor", String.format("%08x", navigationBarColor));
        }
        sysNavBarInfo.put("status", StatusBarUtil.isNavigationBarShown(context)
                ? Display.DisplayStatus.DISPLAY_STATUS_FIXED.getStatus()
                : Display.DisplayStatus.DISPLAY_STATUS_HIDDEN.getStatus());
        Logger.i(getPluginTag(TAG), "get system nav bar info: " + sysNavBarInfo.toString());
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, sysNavBarInfo));
        return true;
    }

    private void handleStatusBarFontColor(String textColor, boolean isColorChange,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "handleStatusBarFontColor " + textColor + ", " + isColorChange);
        ThreadUtils.runOnUiThread(
                () -> applyStatusBarFontColor(textColor, isColorChange, callbackContext));

    }

    private void handleStatusBarStatus(String statusBarStatus,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "handleStatusBarStatus " + statusBarStatus);
        ThreadUtils.runOnUiThread(() -> applyStatusBarStatus(statusBarStatus, callbackContext));
    }

    private void handleSysNavBarColor(String navBarStatus,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "handleSysNavBarColor " + navBarStatus);
        ThreadUtils.runOnUiThread(() -> applySysNavBarColor(navBarStatus, callbackContext));
    }

    private void handleSysNavBarStatus(String statusBarStatus,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "handleSysNavBarStatus " + statusBarStatus);
        ThreadUtils.runOnUiThread(() -> applySysNavBarStatus(statusBarStatus, callbackContext));
    }

    private boolean isDarkMode(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        boolean darkThemeEnabled = DarkModeManager.isDarkThemeEnabled();
        Logger.i(getPluginTag(TAG), "check isDarkMode: " + darkThemeEnabled);
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, darkThemeEnabled));
        return true;
    }

    private boolean isFoldScreenDevice(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        if (!(getContext() instanceof Activity)) {
            callbackContext.error();
            return true;
        }
        boolean isFoldScreen = DeviceUtils.isAppFoldScreenExpand((Activity) getContext());
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, isFoldScreen));
        return true;
    }

    private boolean isInMultiWindow(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        boolean isInMultiWindow = MultiWindowUtils.isInMultiWindowMode(getActivity());

        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, isInMultiWindow));
        return true;
    }

    private boolean isInMultiWindowFreeform(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        if (devicePluginDelegate == null) {
            Logger.w(getPluginTag(TAG), "devicePluginDelegate is null!");
            callbackContext.error();
            return true;
        }
        boolean isInMultiWindowFreeform = devicePluginDelegate.isInMultiWindowFreeform();
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, isInMultiWindowFreeform));
        return true;
    }

    private boolean isLandscape(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        if (devicePluginDelegate == null) {
            Logger.w(getPluginTag(TAG), "devicePluginDelegate is null!");
            callbackContext.error();
            return true;
        }
        boolean isLandscape = devicePluginDelegate.isInLandScape();
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, isLandscape));
        return true;
    }

    private boolean isPadDevice(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Context context = getContext();
        if (context == null) {
            Logger.w(getPluginTag(TAG), "context is null");
            return true;
        }
        boolean isPadDevice = DeviceUtils.isPadDevice(context);
        callbackContext.sendPluginResult(new PluginResult(Status.STATUS_OK, isPadDevice));
        return true;
    }

    private static void setLocaleInfo(HwbrDeviceInfo deviceInfo, Locale locale) {
        deviceInfo.setLanguage(locale.getLanguage());
        deviceInfo.setRegion(locale.getCountry());
    }

    /**
     * Returns Object so the caller can check the type with instanceof instead of casting blindly.
     */
    private static Object getBatteryService(Context context) {
        return context.getSystemService(Context.BATTERY_SERVICE);
    }

    private void applyStatusBarFontColor(String textColor, boolean isColorChange,
            CallbackContext callbackContext) {
        if (StringUtils.isEmpty(textColor)) {
            Logger.i(getPluginTag(TAG), "textColor is null when handle status bar font color");
            return;
        }
        if (getActivity() == null) {
            Logger.i(getPluginTag(TAG), "activity is null when handle status bar font color");
            return;
        }
        if (StringUtils.equals(textColor, StatusBarFontColor.STATUS_BAR_FONT_LIGHT.getColor())) {
            if (isColorChange && Optional.ofNullable(devicePluginDelegate)
                    .map(DevicePluginDelegate::isShowDarkMode).orElse(false)) {
                Logger.i(TAG, "it is night mode when handleStatusBarFontColor light");
                ImmersiveManager.getInstance().setStatusBarTextBlackByH5(true);
                StatusBarUtil.setStatusBarTextBlack(getActivity(), true);
            } else {
                ImmersiveManager.getInstance().setStatusBarTextBlackByH5(false);
                StatusBarUtil.setStatusBarTextBlack(getActivity(), false);
            }
        } else if (StringUtils.equals(textColor, StatusBarFontColor.STATUS_BAR_FONT_DARK.getColor())) {
            if (isColorChange && Optional.ofNullable(devicePluginDelegate)
                    .map(DevicePluginDelegate::isShowDarkMode).orElse(false)) {
                Logger.i(TAG, "it is night mode when handleStatusBarFontColor dark");
                ImmersiveManager.getInstance().setStatusBarTextBlackByH5(false);
                StatusBarUtil.setStatusBarTextBlack(getActivity(), false);
            } else {
                ImmersiveManager.getInstance().setStatusBarTextBlackByH5(true);
                StatusBarUtil.setStatusBarTextBlack(getActivity(), true);
            }
        } else {
            Logger.w(getPluginTag(TAG), "textColor is invalid!");
            callbackContext.sendPluginResult(new PluginResult(Status.STATUS_ERROR, "textColor is invalid!"));
        }
    }

    private void applyStatusBarStatus(String statusBarStatus, CallbackContext callbackContext) {
        // "immersive" enables cutout layout and shows the bar, while "hidden" disables cutout
        // layout and hides it. Both record the page's choice in ImmersiveManager. "fixed" is
        // accepted but changes nothing. Any other string sends an error result on the callback.
        if (getActivity() == null) {
            Logger.i(getPluginTag(TAG), "activity is null when handle status bar status");
            return;
        }
        if (StringUtils.equals(statusBarStatus, StatusBarStatus.STATUS_BAR_FIXED.getStatus())) {
            // 不支持固定展示状态栏
            Logger.i(getPluginTag(TAG), "status is fixed when handleStatusBarStatus!");
        } else if (StringUtils.equals(statusBarStatus, StatusBarStatus.STATUS_BAR_IMMERSIVE.getStatus())) {
            StatusBarUtil.setCutoutLayoutEnabled(getActivity(), true);
            StatusBarUtil.showStatusBar(getActivity());
            ImmersiveManager.getInstance().setStatusBarHideByH5(false);
        } else if (StringUtils.equals(statusBarStatus, StatusBarStatus.STATUS_BAR_HIDDEN.getStatus())) {
            StatusBarUtil.setCutoutLayoutEnabled(getActivity(), false);
            StatusBarUtil.hideStatusBar(getActivity());
            ImmersiveManager.getInstance().setStatusBarHideByH5(true);
        } else {
            Logger.w(getPluginTag(TAG), "status is invalid when handleStatusBarStatus!");
            callbackContext.sendPluginResult(new PluginResult(Status.STATUS_ERROR, "status is invalid!"));
        }
    }

    private void applySysNavBarColor(String backgroundColor, CallbackContext callbackContext) {
        // "dark" gives a black bar and "light" a white bar, swapped while dark mode is shown. Any
        // other non-empty string goes through Color.parseColor, so forms such as "#FF0000" or
        // "#80FF0000" work. An empty string sends an error result.
        Activity context = getActivity();
        if (context == null) {
            Logger.i(getPluginTag(TAG), "activity is null when handle system nav bar color");
            return;
        }
        int color;
        boolean isNavigationBarLight;
        boolean showDarkMode = Optional.ofNullable(devicePluginDelegate)
                .map(DevicePluginDelegate::isShowDarkMode).orElse(false);
        if (StringUtils.equals(backgroundColor, StatusBarFontColor.STATUS_BAR_FONT_DARK.getColor())) {
            if (showDarkMode) {
                color = context.getColor(R.color.const_white);
                isNavigationBarLight = true;
            } else {
                color = context.getColor(R.color.const_black);
                isNavigationBarLight = false;
            }

        } else if (StringUtils.equals(backgroundColor, StatusBarFontColor.STATUS_BAR_FONT_LIGHT.getColor())) {
            if (showDarkMode) {
                color = context.getColor(R.color.const_black);
                isNavigationBarLight = false;
            } else {
                color = context.getColor(R.color.const_white);
                isNavigationBarLight = true;
            }
        } else if (StringUtils.isEmpty(backgroundColor)) {
            Logger.i(getPluginTag(TAG), "backgroundColor is null when handle system nav bar color");
            callbackContext.sendPluginResult(new PluginResult(Status.STATUS_ERROR, "backgroundColor is empty!"));
            return;
        } else {
            try {
                color = Color.parseColor(backgroundColor);
                // Only exact opaque white counts as a light bar, so "#FFFFFF" sets light
                // navigation icons and "#FEFEFE" does not.
                isNavigationBarLight = color == Color.WHITE;
            } catch (IllegalArgumentException ex) {
                Logger.w(TAG, "backgroundColor is invalid when handle system nav bar color");
                callbackContext.sendPluginResult(
                        new PluginResult(Status.STATUS_ERROR, "backgroundColor is invalid!"));
                return;
            }
        }
        // Colour and lightness are bundled for the log line and then applied in order: colour
        // first, then the light flag.
        Pair<Integer, Boolean> backgroundColorPair = new Pair<>(color, isNavigationBarLight);
        Logger.i(TAG, "color is " + String.format("%08x", backgroundColorPair.first)
                + ", isNavigationBarLight: " + backgroundColorPair.second);
        StatusBarUtil.setNavigationBarColor(context, backgroundColorPair.first);
        StatusBarUtil.setNavigationBarLight(context, backgroundColorPair.second);
    }

    private void applySysNavBarStatus(String statusBarStatus, CallbackContext callbackContext) {
        // "fixed" shows the navigation bar and "hidden" hides it. "float" is only logged. Any
        // other string sends an error result.
        if (getActivity() == null) {
            Logger.i(getPluginTag(TAG), "activity is null when handle system nav bar status");
            return;
        }
        if (StringUtils.equals(statusBarStatus, Display.DisplayStatus.DISPLAY_STATUS_FIXED.getStatus())) {
            StatusBarUtil.showNavigationBar(getActivity());
        } else if (StringUtils.equals(statusBarStatus, Display.DisplayStatus.DISPLAY_STATUS_FLOAT.getStatus())) {
            Logger.i(getPluginTag(TAG), "status is float when handle system nav bar status!");
        } else if (StringUtils.equals(statusBarStatus, Display.DisplayStatus.DISPLAY_STATUS_HIDDEN.getStatus())) {
            StatusBarUtil.hideNavigationBar(getActivity());
        } else {
            Logger.w(getPluginTag(TAG), "status is invalid when handle system nav bar status!");
            callbackContext.sendPluginResult(new PluginResult(Status.STATUS_ERROR, "status is invalid!"));
        }
    }

    private boolean startScreenStatusListening(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "register screen status change listener");
        addOrientationListener();
        return true;
    }

    private void removeOrientationListener() {
        // Clearing the field after removal is what lets addOrientationListener register again
        // later.
        ScreenOrientationManager.getInstance().removeListener(orientationChangeListener);
        orientationChangeListener = null;
    }

    private void onScreenOrientationChanged(OrientationStatus orientation) {
        // Builds the same status object as getDeviceStatus, adds screenStatusChange, and fires it
        // as onDeviceStatusChanged. Nothing is sent when there is no delegate or no WebView.
        if (devicePluginDelegate == null) {
            Logger.i(getPluginTag(TAG), "browserInfo is null when ON_DEVICE_STATUS_CHANGED");
            return;
        }
        try {
            JSONObject deviceStatus = new JSONObject();
            deviceStatus.put("orientation", getOrientation());
            deviceStatus.put("isInMultiWindow", MultiWindowUtils.isInMultiWindowMode(getActivity()));
            deviceStatus.put("isInMultiWindowFreeform", devicePluginDelegate.isInMultiWindowFreeform());
            deviceStatus.put("isFoldScreenExpand", devicePluginDelegate.isFoldScreenExpand());
            if (getContext() != null) {
                deviceStatus.put("isPadDevice", DeviceUtils.isPadDevice(getContext()));
            }
            // Uses the absolute value of the status code, so a status of -1 would be sent as 1.
            int orientationStatus = Math.abs(orientation.getStatus());
            deviceStatus.put("screenStatusChange", orientationStatus);
            Logger.i(getPluginTag(TAG), "send device status:" + deviceStatus.toString());
            if (webView != null) {
                webView.fireJavascriptEvent(getServiceName(), EVENT_DEVICE_STATUS_CHANGED,
                        new PluginResult(Status.STATUS_OK, deviceStatus));
            }
        } catch (JSONException ex) {
            Logger.e(getPluginTag(TAG), "ON_DEVICE_STATUS_CHANGED json exception!");
        }
    }

    private boolean setStatusBarInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        Logger.i(getPluginTag(TAG), "set status bar info:" + payload.toString());
        if (payload.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.invalidParam();
            return true;
        }
        if (webView != null && webView.isWebViewPaused()) {
            Logger.w(getPluginTag(TAG), "webView is paused!");
            return true;
        }

        // Element 0 is read with getString, so a missing value makes the method throw
        // JSONException. The optional elements after it use optString and optBoolean.
        String statusBarStatus = payload.getString(0);
        handleStatusBarStatus(statusBarStatus, callbackContext);

        String statusBarTextColor = payload.optString(1);
        // When the flag is absent, isColorChange defaults to true, which lets dark mode invert the
        // requested text colour.
        boolean isColorChange = payload.optBoolean(2, true);
        handleStatusBarFontColor(statusBarTextColor, isColorChange, callbackContext);

        // Success is sent once both changes are posted, which can be before the UI thread applies
        // them. An invalid status or colour can still produce an error result on the same callback
        // afterwards.
        callbackContext.success();
        return true;
    }

    private boolean setSystemNavBarInfo(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) throws JSONException {
        Logger.i(getPluginTag(TAG), "set system nav bar info:" + payload.toString());
        if (payload.length() < 1) {
            Logger.w(getPluginTag(TAG), "input params array length invalid.");
            callbackContext.invalidParam();
            return true;
        }
        if (webView != null && webView.isWebViewPaused()) {
            Logger.w(getPluginTag(TAG), "webView is paused!");
            return true;
        }

        String statusBarStatus = payload.getString(0);
        handleSysNavBarStatus(statusBarStatus, callbackContext);

        // optString gives an empty string when no colour is passed, and applySysNavBarColor
        // answers that case with an error result.
        String navBarColor = payload.optString(1);
        handleSysNavBarColor(navBarColor, callbackContext);

        callbackContext.success();
        return true;
    }

    private boolean stopScreenStatusListening(@NonNull JSONArray payload,
            @NonNull final CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "unregister screen status change listener");
        removeOrientationListener();
        return true;
    }
}
