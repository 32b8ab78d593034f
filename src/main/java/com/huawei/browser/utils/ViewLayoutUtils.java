/*
 * Gathers view and window geometry helpers: dp/px conversion, menu and visibility toggles, view
 * tree searches, measurement and layout sizes derived from the current window. The column-based
 * sizes (side column, gutter, paddings) start from getAppWindowWidthPx, which yields the current
 * activity's window width in dp. They pick a band at the 600 or 840 dp breakpoint and convert the
 * dp result to px with the application context. The screen sides live in two static fields that
 * getScreenMetrics fills, and the short and long side getters fill them lazily on first use. Popup
 * sizes build on those cached sides.
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

// View 相关工具
public class ViewLayoutUtils {
    public static final String KEY_SCREEN_WIDTH_DP = "screen_width_dp";

    public static final String KEY_SCREEN_HEIGHT_DP = "screen_height_dp";

    public static final String KEY_SCREEN_WIDTH_PX = "screen_width_px";

    public static final String KEY_SCREEN_HEIGHT_PX = "screen_height_px";

    public static final String KEY_SCREEN_DENSITY = "screen_density";

    public static final String KEY_VIEW_WIDTH = "view_width";

    public static final String KEY_VIEW_HEIGHT = "view_height";

    public static final String KEY_APP_WINDOW_WIDTH = "app_window_width";

    public static final String KEY_APP_WINDOW_HEIGHT = "app_window_height";

    private static final String tag = "ViewUtils";

    /**
     * Computed once at class load; used as the margin on each end of the long screen side when
     * sizing the landscape popup.
     */
    private static final int sideMarginPx = DensityUtil.dpToPx(48.0F);

    /**
     * Shares its cache with maxScreenSide: 0 means not yet measured, and only getScreenMetrics
     * writes either field; storing min and max keeps both values the same in either orientation.
     */
    private static int minScreenSide;

    private static int maxScreenSide;

    private static MenuItem setItemEnabled(boolean enabled, MenuItem menuItem) {
        return menuItem.setEnabled(enabled);
    }

    private static MenuItem setItemVisible(boolean visible, MenuItem menuItem) {
        return menuItem.setVisible(visible);
    }

    /**
     * Divides by the density and adds 0.5 before truncating, so non-negative values round to
     * nearest: 300 px at density 2.75 gives 109.09 + 0.5, i.e. 109.
     */
    public static int px2dp(Context context, int px) {
        return (int) ((((float) px) / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void setMenuItemEnabled(@NonNull Menu menu, int menuId, boolean enabled) {
        // Optional.map is used only for its side effect; an id with no matching item is ignored.
        Optional.ofNullable(menu.findItem(menuId)).map((menuItem) -> setItemEnabled(enabled, menuItem));
    }

    public static void setMenuItemVisible(@NonNull Menu menu, int menuId, boolean isVisible) {
        Optional.ofNullable(menu.findItem(menuId)).map((menuItem) -> setItemVisible(isVisible, menuItem));
    }

    public static void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void updateRecyclerAccessibility(@Nullable View view, @IdRes int idRes) {
        // Skips the item update when the id is 0 or accessibility is off for the view's context.
        if (view != null && idRes != 0 && AccessibilityUtil.isAccessibilityEnabled(view.getContext())) {
            RecyclerViewBindingAdapters.updateAccessibilityStatusOfRecyclerViewItems(view, idRes);
        }
    }

    public static void addViewToParent(ViewGroup viewGroup, @Nullable View view) {
        ViewUtils.addViewToParent(viewGroup, view);
    }

    /**
     * Uses the first child's right and bottom edges as the width and height; an empty group gives
     * null.
     */
    @Nullable
    private static FrameLayout.LayoutParams getFreeFormLayoutParams(@NonNull ViewGroup viewGroup) {
        if (viewGroup.getChildCount() == 0) {
            return null;
        }
        View childAt = viewGroup.getChildAt(0);
        if (childAt == null) {
            Logger.infoLog("ViewUtils", "freeFormView is null");
            return null;
        }
        int right = childAt.getRight();
        int bottom = childAt.getBottom();
        Logger.infoLog("ViewUtils", "first child right: " + right + "bottom: " + bottom);
        return new FrameLayout.LayoutParams(right, bottom);
    }

    @Nullable
    private static FrameLayout.LayoutParams getParentLayoutParams(ViewGroup viewGroup) {
        if (viewGroup == null) {
            Logger.infoLog("ViewUtils", "view is null");
            return null;
        }
        // getParent returns a ViewParent; the cast throws if the parent is not a ViewGroup.
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent == null) {
            Logger.infoLog("ViewUtils", "finalView is null");
            return null;
        }
        int right = parent.getRight();
        int bottom = parent.getBottom();
        Logger.infoLog("ViewUtils", "first child right: " + right + "bottom: " + bottom);
        return new FrameLayout.LayoutParams(right, bottom);
    }

    @Nullable
    public static FrameLayout.LayoutParams computeViewLayoutParams(@NonNull ViewGroup viewGroup,
            boolean isInMultiWindowFreeform) {
        Logger.infoLog("ViewUtils", "computeViewLayoutParams");
        // Freeform windows take their size from the first child. Otherwise the size comes from the
        // parent of the child found under the fixed id, and a missing child gives null.
        if (isInMultiWindowFreeform) {
            return getFreeFormLayoutParams(viewGroup);
        }
        return getParentLayoutParams((ViewGroup) viewGroup.findViewById(16908290));
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as px2dp: 16 dp at density 2.75 is 44 + 0.5, i.e. 44.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    @Nullable
    public static <T> T findParentOfType(@Nullable ViewParent viewParent, @NonNull Class<T> cls) {
        if (viewParent == null) {
            return null;
        }
        if (cls.isAssignableFrom(viewParent.getClass())) {
            return ClassCastUtils.cast(viewParent, cls);
        }
        return findParentOfType(viewParent.getParent(), cls);
    }

    @Nullable
    public static View findChildOfType(@NonNull View view, @NonNull Class<?> cls) {
        // Breadth-first search from view. The root itself is never returned, so the result is the
        // shallowest matching descendant, with earlier children winning at equal depth; null
        // children are skipped.
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue(Collections.singletonList(view));
        View found = null;
        while (!linkedBlockingQueue.isEmpty() && found == null) {
            View current = (View) linkedBlockingQueue.poll();
            if (current != null) {
                if (current == view || !cls.isAssignableFrom(current.getClass())) {
                    if (current instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) current;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            linkedBlockingQueue.add(viewGroup.getChildAt(i));
                        }
                    }
                } else {
                    found = current;
                }
            }
        }
        return found;
    }

    /**
     * Both keys start at 0 so the map is complete on every early return; otherwise the
     * configuration's window size in dp is converted to px with this context's density.
     */
    public static Map<String, Integer> getAppWindowSize(@Nullable Context context) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("app_window_width", 0);
        hashMap.put("app_window_height", 0);
        if (context == null) {
            Logger.errorLog("ViewUtils", "context is null");
            return hashMap;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.errorLog("ViewUtils", "resources is null");
            return hashMap;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Logger.errorLog("ViewUtils", "configuration is null");
            return hashMap;
        }
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int widthPx = dp2px(context, screenWidthDp);
        int heightPx = dp2px(context, screenHeightDp);
        hashMap.put("app_window_width", widthPx);
        hashMap.put("app_window_height", heightPx);
        return hashMap;
    }

    public static int getAppWindowWidthPx() {
        // The result is in dp: the activity's px width is converted back with the application
        // context's density, e.g. 360 dp at density 3 gives 1080 px, then 360. With no current
        // activity the map holds 0 and the result is 0.
        Integer num = (Integer) getAppWindowSize(BrowserActivityManager.getInstance().getCurrentActivity()).get("app_window_width");
        if (num != null) {
            return px2dp(AppContextHolder.getAppContext(), num);
        }
        Logger.errorLog("ViewUtils", "width is null");
        return 0;
    }

    @NonNull
    public static View createTranslucentView(@NonNull Context context, int color) {
        View view = new View(context);
        view.setId(R.id.translucent_view);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Empty when the activity has no window or its decor view is not a ViewGroup.
     */
    public static Optional<ViewGroup> getDecorViewGroup(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return Optional.empty();
        }
        View decorView = window.getDecorView();
        if (!(decorView instanceof ViewGroup)) {
            return Optional.empty();
        }
        return Optional.of((ViewGroup) decorView);
    }

    private static ViewGroup resolveContentGroup(ViewGroup viewGroup) {
        // Below Android P the child with the fixed id is returned, which may be null and then
        // leaves the caller's Optional empty; from P on the decor view itself is used.
        if (!EmuiBuildVersion.isBuildAtLeastP()) {
            return (ViewGroup) viewGroup.findViewById(16908290);
        }
        return viewGroup;
    }

    public static Optional<ViewGroup> getContentViewGroup(@NonNull Activity activity) {
        return getDecorViewGroup(activity).map((viewGroup) -> {
            return resolveContentGroup(viewGroup);
        });
    }

    /**
     * Breakpoints are 600 and 840 dp of window width, and below 600 the width is the window minus
     * 48. For example 700 dp gives (700 - 64 - 168) / 8 = 58 after integer division, times 6 plus
     * 120 = 468 dp, then converted to px.
     */
    public static int getSideColumnWidth() {
        int width;
        int appWindowWidthPx = getAppWindowWidthPx();
        if (appWindowWidthPx < 600) {
            width = (appWindowWidthPx - 48) + 0;
        } else if (appWindowWidthPx < 840) {
            width = (((appWindowWidthPx - 64) - 168) / 8 * 6) + 120;
        } else {
            width = (((appWindowWidthPx - 96) - 264) / 12 * 8) + 168;
        }
        return dp2px(AppContextHolder.getAppContext(), width);
    }

    /**
     * The gutter is two columns plus 24 dp: for 360 dp, (360 - 48 - 72) / 4 = 60, so 60 * 2 + 24 =
     * 144 dp before px conversion.
     */
    public static int getGutterWidth() {
        int column;
        int appWindowWidthPx = getAppWindowWidthPx();
        if (appWindowWidthPx < 600) {
            column = ((appWindowWidthPx - 48) - 72) / 4;
        } else if (appWindowWidthPx < 840) {
            column = ((appWindowWidthPx - 64) - 168) / 8;
        } else {
            column = ((appWindowWidthPx - 96) - 264) / 12;
        }
        return dp2px(AppContextHolder.getAppContext(), (column * 2) + 24);
    }

    public static Map<String, Integer> getScreenMetrics() {
        // getRealMetrics reports the full display size; this call also refreshes the cached short
        // and long sides as a side effect.
        WindowManager windowManager = (WindowManager) AppContextHolder.getAppContext().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        minScreenSide = Math.min(widthPixels, heightPixels);
        maxScreenSide = Math.max(widthPixels, heightPixels);
        float density = displayMetrics.density;
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("screen_width_px", widthPixels);
        hashMap.put("screen_height_px", heightPixels);
        // Dp values are truncated, not rounded.
        hashMap.put("screen_width_dp", (int) (((float) widthPixels) / density));
        hashMap.put("screen_height_dp", (int) (((float) heightPixels) / density));
        return hashMap;
    }

    public static int getScreenShortSide() {
        // Measures the screen only while the cache is 0; later calls return the cached value even
        // if the display changes.
        int side = minScreenSide;
        if (side != 0) {
            return side;
        }
        getScreenMetrics();
        return minScreenSide;
    }

    public static int getScreenLongSide() {
        int side = maxScreenSide;
        if (side != 0) {
            return side;
        }
        getScreenMetrics();
        return maxScreenSide;
    }

    /**
     * Integer division floors the per-column size before multiplying: 360 dp gives (360 - 32 - 36)
     * / 4 = 73, times 4 = 292 dp.
     */
    public static int getHorizontalPadding() {
        int width;
        int appWindowWidthPx = getAppWindowWidthPx();
        if (appWindowWidthPx < 600) {
            width = (((appWindowWidthPx - 32) - 36) / 4) * 4;
        } else if (appWindowWidthPx < 840) {
            width = (((appWindowWidthPx - 64) - 84) / 8) * 6;
        } else {
            width = (((appWindowWidthPx - 96) - 132) / 12) * 8;
        }
        return dp2px(AppContextHolder.getAppContext(), width);
    }

    /**
     * Each band uses half the horizontal padding's column multiplier, so 360 dp gives 73 * 2 = 146
     * dp.
     */
    public static int getVerticalPadding() {
        int width;
        int appWindowWidthPx = getAppWindowWidthPx();
        if (appWindowWidthPx < 600) {
            width = (((appWindowWidthPx - 32) - 36) / 4) * 2;
        } else if (appWindowWidthPx < 840) {
            width = (((appWindowWidthPx - 64) - 84) / 8) * 3;
        } else {
            width = (((appWindowWidthPx - 96) - 132) / 12) * 4;
        }
        return dp2px(AppContextHolder.getAppContext(), width);
    }

    public static Map<String, Integer> measureView(View view) {
        // Passing 0 for both limits measures the view without constraints.
        return measureViewWithin(view, 0, 0);
    }

    public static Map<String, Integer> measureViewWithin(View view, int maxWidth, int maxHeight) {
        // A positive limit becomes an AT_MOST spec (mode Integer.MIN_VALUE), and 0 or less becomes
        // UNSPECIFIED (mode 0), letting the view take its desired size.
        view.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE)
                        : View.MeasureSpec.makeMeasureSpec(0, 0),
                maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE)
                        : View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("view_width", measuredWidth);
        hashMap.put("view_height", measuredHeight);
        return hashMap;
    }

    /**
     * Uses the cached screen sides in px. Portrait takes the smaller of the short side and half
     * the long side, while landscape takes 40% of the long side minus both margins. Both are then
     * scaled to 80%, e.g. 1080x2340 with sideMarginPx 144 in landscape: (2340 - 288) * 4 / 10 =
     * 820, min with 1080 is 820, times 4 / 5 = 656.
     */
    public static int getPopupWidth(boolean isLand) {
        int width;
        if (isLand) {
            width = Math.min(getScreenShortSide(), (getScreenLongSide() - (sideMarginPx * 2)) * 4 / 10);
        } else {
            width = Math.min(getScreenShortSide(), getScreenLongSide() / 2);
        }
        return (width * 4) / 5;
    }

    /**
     * Side of the square default page image: as wide as the popup, so that the top margin of the
     * default page view model centers it.
     */
    public static float getLandImageSize(boolean isLand) {
        // The int popup width is widened to float unchanged.
        return getPopupWidth(isLand);
    }
}
