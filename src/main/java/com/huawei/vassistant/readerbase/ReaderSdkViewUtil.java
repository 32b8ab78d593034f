/*
 * Static helpers for the reader UI: dp, px and minute conversion, screen, status bar and
 * navigation bar sizes, themed contexts for night mode and capped font scale, margin edits on a
 * view's MarginLayoutParams, full-screen window setup, guarded activity launches, device-class
 * checks and click debouncing. Most public methods treat a null Context, View or Activity as a
 * no-op or return 0, false, an empty Optional or a default. Screen-size helpers read the
 * application context from AppConfig and its WindowManager, and the parent-size helpers fall back
 * to them when a parent has no size yet. The only mutable state is the last click time and tag
 * shared by the isRepeatClick overloads.
 */
package com.huawei.vassistant.readerbase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hiai.tts.utils.SystemPropertyUtil;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

public class ReaderSdkViewUtil {
    private static final String TAG = "ReaderSdkViewUtil";
    private static final float LARGE_FONT_SCALE = 1.75f;
    private static final float SUPER_FONT_SCALE = 2.0f;
    private static final int ONE_MINUTE_MILLISECONDS = 60 * 1000;
    private static final int DEFAULT_QUICK_CLICK_TIME = 400;
    private static final float MAX_ASPECT_RATIO = 1.13f;
    private static final float MIN_ASPECT_RATIO = 0.875f;
    private static final String BASE_API_VERSION_OF_SUPPORT_EMUI_DARK_THEME = "persist.deep.theme_0";
    private static final String DEFAULT_TAG = "default";
    /**
     * Shared by every caller of isRepeatClick; a click that is not treated as a repeat overwrites
     * both this tag and lastClickTime.
     */
    private static String lastClickTag = null;
    private static long lastClickTime = 0L;

    /**
     * Integer division truncates toward zero, so 119999 ms gives 1 minute and 59999 ms gives 0.
     */
    public static int msToMinutes(long ms) {
        return (int) (ms / ONE_MINUTE_MILLISECONDS);
    }

    private static void showNetworkError() {
        ToastUtil.showThemedToast(R.string.networt_not_connect, Toast.LENGTH_SHORT);
    }

    /**
     * getIdentifier returns 0 when the platform defines no such dimension, and that case yields a
     * height of 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Multiplies by the display density and rounds, so 16 dp at density 2.75 gives 44 px; a null
     * context or missing metrics gives a scale of 0 and a result of 0.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context == null ? null : context.getResources();
        float scale = (resources == null || resources.getDisplayMetrics() == null) ?
                0.0f : resources.getDisplayMetrics().density;
        return scale == 0 ? 0 : Math.round(dp * scale);
    }

    /**
     * defaultValue stands in for a null context, a missing resource or a size of 0.
     */
    public static int getStatusBarHeight(Context context, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight == 0 ? defaultValue : statusBarHeight;
    }

    /**
     * On P and later the long version code is narrowed with toIntExact, which throws
     * ArithmeticException past the int range; that, a missing package or any other runtime failure
     * all give 0.
     */
    public static int getVersionCode(Context context, String appPackage) {
        if (context == null) {
            return 0;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackage, 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                return Math.toIntExact(packageInfo.getLongVersionCode());
            } else {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException packageManagerNameNotFoundException) {
            ReaderLog.error(TAG, "getVersionCode");
            return 0;
        } catch (ArithmeticException arithmeticException) {
            ReaderLog.error(TAG, "ArithmeticException");
            return 0;
        } catch (RuntimeException runtimeException) {
            ReaderLog.error(TAG, "RuntimeException");
            return 0;
        }
    }

    /**
     * AT_MOST caps the width while UNSPECIFIED leaves the height free, so the result is the height
     * the view needs when wrapped to that width.
     */
    public static int measureViewHeight(View view, int width) {
        if (view == null) {
            return 0;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Returns the same context when there is no large font, night request or dark theme property;
     * otherwise it builds a context from a copy of the configuration, so the original resources
     * are untouched.
     */
    public static Context createThemedContext(Context context, boolean isNight) {
        boolean isSuperFontNow = isLargeFont(context);
        boolean isEmuiThemDark = isEmuiDarkThemeEnabled();
        ReaderLog.info(TAG, "isSuperFontNow:{} isNight:{} isEmuiThemDark:{}",
                isSuperFontNow, isNight, isEmuiThemDark);
        if (!isSuperFontNow && !isNight && !isEmuiThemDark) {
            return context;
        }

        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (isNight || isEmuiThemDark) {
            // Assigns UI_MODE_NIGHT_YES to the whole uiMode field, replacing whatever other bits
            // it held.
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES;
        }
        if (isSuperFontNow) {
            // The large-font test starts at 1.75 but the cap is 2.0, so a scale of 1.8 passes
            // through unchanged while 3.2 becomes 2.0.
            limitFontScale(configuration);
        }
        return context.createConfigurationContext(configuration);
    }

    /**
     * getSize reports the usable display area, which can be smaller than the real size that
     * getScreenSize reads with getRealSize.
     */
    private static Integer readScreenWidth(WindowManager windowManager) {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    private static Integer readScreenHeight(WindowManager windowManager) {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.y;
    }

    /**
     * Null or empty input is returned unchanged instead of being passed to the formatter.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        return DataFormatUtils.formatDateTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Looks up the android.R.id.content view and returns it only if it is a ViewGroup.
     */
    public static Optional<ViewGroup> getContentViewGroup(Activity activity) {
        View view = Optional.ofNullable(activity)
                .map(ReaderSdkViewUtil::findContentView)
                .orElse(null);
        if (view instanceof ViewGroup) {
            return Optional.of((ViewGroup) view);
        } else {
            return Optional.empty();
        }
    }

    public static Optional<ViewGroup> getDecorViewGroup(Activity activity) {
        View view = Optional.ofNullable(activity).map(Activity::getWindow)
            .map(Window::getDecorView).orElse(null);
        if (view instanceof ViewGroup) {
            return Optional.of((ViewGroup) view);
        } else {
            return Optional.empty();
        }
    }

    private static View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static Optional<MarginLayoutParams> getMarginLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            return Optional.ofNullable((MarginLayoutParams) layoutParams);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Uses start and end margins, so in a right-to-left layout leftMargin ends up on the right
     * side.
     */
    private static void setHorizontalMargins(int leftMargin, int rightMargin, View view, MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMarginStart(leftMargin);
        marginLayoutParams.setMarginEnd(rightMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Adds to the existing margins instead of replacing them: a start margin of 16 with an offset
     * of 8 becomes 24.
     */
    private static void addHorizontalMargins(int leftMargin, int rightMargin, View view, MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.setMarginStart(marginLayoutParams.getMarginStart() + leftMargin);
        marginLayoutParams.setMarginEnd(marginLayoutParams.getMarginEnd() + rightMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    private static void applyTopMargin(int top, View view, MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.topMargin = top;
        view.setLayoutParams(marginLayoutParams);
    }

    private static void applyBottomMargin(int bottomMargin, View view, MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(marginLayoutParams);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        startActivitySafely(context, intent, null);
    }

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK; a
     * missing target or a denied permission is logged and swallowed.
     */
    public static void startActivitySafely(Context context, Intent intent, Bundle options) {
        if (context == null || intent == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException activityNotFoundException) {
            ReaderLog.error(TAG, "startActivity ActivityNotFoundException");
        } catch (SecurityException securityException) {
            ReaderLog.error(TAG, "startActivity SecurityException");
        }
    }

    public static void limitFontScale(Configuration configuration) {
        if (configuration == null) {
            return;
        }
        BigDecimal superFontScale = new BigDecimal(SUPER_FONT_SCALE);
        BigDecimal currentFontScale = new BigDecimal(configuration.fontScale);
        // BigDecimal built from the float holds its exact binary value, and any scale at or above
        // 2.0 is set to exactly 2.0.
        if (currentFontScale.compareTo(superFontScale) >= 0) {
            configuration.fontScale = SUPER_FONT_SCALE;
        }
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static FrameLayout.LayoutParams createMatchParentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Lets content draw behind the status and navigation bars, makes the status bar transparent
     * and, on P and later, extends the layout into short-edge display cutouts.
     */
    public static void setWindowFullScreen(Activity activity) {
        ReaderLog.debug(TAG, "setWindowFullScreen activity");
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View decorView = window.getDecorView();
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        // Dark status bar icons (LIGHT_STATUS_BAR) are requested only when the configuration is
        // not in night mode.
        if ((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        // Only a ViewGroup parent can remove a child, so any other kind of parent leaves the view
        // attached.
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        getMarginLayoutParams(view).ifPresent(marginLayoutParams ->
                applyBottomMargin(bottomMargin, view, marginLayoutParams));
    }

    public static void setHorizontalMargins(View view, int marginLeft, int marginRight) {
        if (view == null) {
            return;
        }
        getMarginLayoutParams(view).ifPresent(marginLayoutParams ->
                setHorizontalMargins(marginLeft, marginRight, view, marginLayoutParams));
    }

    public static boolean isNavigationBarMini(Context context) {
        if (context == null) {
            return false;
        }
        // The setting defaults to -1 when absent, so the result is true only when it is stored as
        // exactly 0.
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", -1) == 0;
    }

    public static void offsetHorizontalMargins(View view, int offsetLeft, int offsetRight) {
        if (view == null) {
            return;
        }
        getMarginLayoutParams(view).ifPresent(marginLayoutParams ->
                addHorizontalMargins(offsetLeft, offsetRight, view, marginLayoutParams));
    }

    public static int getScreenWidth() {
        Context context = AppConfig.getAppContext();
        if (context == null) {
            return 0;
        }
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        // Reads through the application context, so the size is that of the default display and
        // not of any particular window.
        return DataFormatUtils.castOptional(systemService, WindowManager.class)
                .map(ReaderSdkViewUtil::readScreenWidth)
                .orElse(0);
    }

    public static int getScreenHeight() {
        Context context = AppConfig.getAppContext();
        if (context == null) {
            return 0;
        }
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        return DataFormatUtils.castOptional(systemService, WindowManager.class)
                .map(ReaderSdkViewUtil::readScreenHeight)
                .orElse(0);
    }

    /**
     * scaledTextSize is a dimension resource id; when the font scale reaches textMaxScale, the
     * pixel size is divided by the current scale and multiplied by the maximum, so 40 px at scale
     * 2.0 with a maximum of 1.5 becomes 30 px.
     */
    public static void setScaledTextSize(TextView textView, int scaledTextSize, float textMaxScale) {
        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }
        BigDecimal currentFontScale = new BigDecimal(resources.getConfiguration().fontScale);
        if ((textMaxScale == 0) || (currentFontScale.floatValue() == 0)) {
            ReaderLog.debug(TAG, "textMaxScale or currentFontScale is invalid");
            return;
        }
        BigDecimal maxScale = new BigDecimal(textMaxScale);
        float scaledSize = resources.getDimensionPixelSize(scaledTextSize);
        float textSizePix = currentFontScale.compareTo(maxScale) >= 0 && (currentFontScale.floatValue() != 0) ?
                (scaledSize / currentFontScale.floatValue()) * textMaxScale : scaledSize;
        // Pixel units stop the TextView from applying the font scale a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePix);
    }

    public static boolean checkNetworkConnected() {
        if (!NetworkUtil.isNetworkConnected()) {
            // The toast is posted to the main thread, so this check can be called from any thread.
            ThreadUtil.mainHandler.post(ReaderSdkViewUtil::showNetworkError);
            return false;
        }
        return true;
    }

    public static boolean isRepeatClick(int spaceTime) {
        return isRepeatClick(spaceTime, DEFAULT_TAG);
    }

    /**
     * Returns true for a click with the same tag less than spaceTime ms after the last accepted
     * one; with 400 ms, clicks at 1000 and 1300 give true for the second, and a click at 1500
     * gives false and becomes the new reference.
     */
    public static boolean isRepeatClick(int spaceTime, String tag) {
        long curClickTime = System.currentTimeMillis();
        ReaderLog.debug(TAG, "curClickTime : {} lastClickTime:{}", curClickTime, lastClickTime);
        // The absolute value keeps a wall clock moved backwards from producing a negative gap that
        // would always count as a repeat.
        long offsetInterval = Math.abs(curClickTime - lastClickTime);
        if ((offsetInterval < spaceTime) && (TextUtils.equals(lastClickTag, tag))) {
            return true;
        }

        lastClickTime = curClickTime;
        lastClickTag = tag;
        return false;
    }

    /**
     * Divides by density and rounds, so 44 px at density 2.75 gives 16 dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        if (context == null || context.getResources() == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    public static int getParentHeight(View view) {
        if (view == null) {
            return getScreenHeight();
        }
        ViewParent viewParent = view.getParent();
        int height = 0;
        if (viewParent instanceof View) {
            height = ((View) viewParent).getHeight();
        }
        // A parent that has not been laid out reports 0, and the screen height is used instead.
        if (height <= 0) {
            return getScreenHeight();
        }
        return height;
    }

    public static int getParentWidth(View view) {
        if (view == null) {
            return getScreenWidth();
        }
        ViewParent viewParent = view.getParent();
        int width = 0;
        if (viewParent instanceof View) {
            width = ((View) viewParent).getWidth();
        }

        if (width <= 0) {
            return getScreenWidth();
        }
        return width;
    }

    /**
     * Keeps a floating ball's y between a top limit and a bottom limit, both set from the
     * configured drag distances in dp and both capped to the parent height.
     */
    public static float clampFloatBallY(float y, View floatBallView, FloatBallParam floatBallConfig) {
        if (floatBallView == null) {
            return 0f;
        }
        int parentHeight = getParentHeight(floatBallView);
        // upper limit
        int floatViewAnchor = dpToPx(floatBallView.getContext(), floatBallConfig.getDragTopDistance());
        // A negative configured distance becomes 0, and one larger than the parent is capped to
        // the parent height.
        floatViewAnchor = (int) Math.max(0, floatViewAnchor);
        floatViewAnchor = Math.min(parentHeight, floatViewAnchor);
        int topDistance = floatViewAnchor;

        // lower limit
        int floatViewBottomLimitByDesign = dpToPx(floatBallView.getContext(), 50);
        int bottomDistance = dpToPx(floatBallView.getContext(), floatBallConfig.getDragBottomDistance());
        bottomDistance = (int) Math.max(0, bottomDistance);
        bottomDistance = Math.min(parentHeight, bottomDistance);
        // At density 3 with a parent of 2400 px, a bottom distance of 100 dp gives 300 px, plus 50
        // dp (150 px), so the maximum is 2250; with a top distance of 80 dp (240 px), y of 100
        // becomes 240 and y of 2300 becomes 2250.
        int bottomDistanceMax = parentHeight - bottomDistance + floatViewBottomLimitByDesign;
        // keep the position between the upper and lower limits
        if (y < topDistance) {
            y = topDistance;
        } else if (y > bottomDistanceMax) {
            y = bottomDistanceMax;
        }
        return y;
    }

    public static boolean isRtlLayout() {
        // Follows the default locale, not the layout direction set on any view.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Empty when AppConfig has no context or that context has no application context.
     */
    public static Optional<Context> getAppContext() {
        Context context = AppConfig.getAppContext();
        if (context == null) {
            return Optional.empty();
        }
        if (context.getApplicationContext() == null) {
            return Optional.empty();
        }
        return Optional.of(context.getApplicationContext());
    }

    /**
     * A phone here is any device that is neither a tablet nor has a near-square screen.
     */
    public static boolean isPhoneScreen() {
        return !isTablet() && !isFoldableScreen();
    }

    public static boolean isFoldableScreen() {
        Point point = getScreenSize();
        // A near-square screen such as 2200 x 2480 (0.887) counts, while 1080 x 2400 (0.45) does
        // not; if the size cannot be read, the point stays 0 x 0, 0/0 is NaN and the result is
        // false.
        float aspect = (float) point.x / point.y;
        return aspect >= MIN_ASPECT_RATIO && aspect <= MAX_ASPECT_RATIO;
    }

    private static Point getScreenSize() {
        Object systemService = AppConfig.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        CastUtil.castNonNullOrEmpty(systemService, WindowManager.class)
            .ifPresent((manager) -> getRealScreenSize(point, manager));
        return point;
    }

    private static void getRealScreenSize(Point point, WindowManager manager) {
        manager.getDefaultDisplay().getRealSize(point);
    }

    public static boolean isLargeFont(Context context) {
        if (context == null) {
            return false;
        }
        // A font scale of 1.75 or more counts as large.
        BigDecimal currentFontScale = new BigDecimal(context.getResources().getConfiguration().fontScale);
        BigDecimal scaleCompare = new BigDecimal(LARGE_FONT_SCALE);
        return currentFontScale.compareTo(scaleCompare) >= 0;
    }

    private static boolean isEmuiDarkThemeEnabled() {
        // before Android Q the EMUI dark theme is read from a system property
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            // Any non-empty value of the property counts as the dark theme being on.
            return !TextUtils.isEmpty(SystemPropertyUtil.getSystemStringProp(
                    BASE_API_VERSION_OF_SUPPORT_EMUI_DARK_THEME, ""));
        }
        // From Q onward this check always reports false.
        return false;
    }

    public static boolean isTablet() {
        // Only the exact value tablet of ro.build.characteristics counts.
        String perValue = SystemUtil.getSystemProp("ro.build.characteristics", "default");
        return "tablet".equals(perValue);
    }

    /**
     * Uses a 400 ms window and the shared default tag, so it interacts with other isRepeatClick
     * calls made with that tag.
     */
    public static boolean isQuickClick() {
        return isRepeatClick(DEFAULT_QUICK_CLICK_TIME);
    }

    public static void setTopMargin(View view, int top) {
        if (view == null) {
            return;
        }
        getMarginLayoutParams(view).ifPresent(MarginLayoutParams ->
                applyTopMargin(top, view, MarginLayoutParams));
    }

    public static FrameLayout.LayoutParams createFillLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
