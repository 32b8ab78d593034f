/*
 * Static Android UI helpers. They convert between px, dp and sp, detect orientation and
 * split-window state through reflection, report window, screen, status bar and action bar sizes,
 * and adjust margins on a view's layout params. Most screen-size and metrics queries read an
 * optional IPC cache first and fall back to a live WindowManager query when the cache has no
 * value. Two static fields hold shared state: the cache delegate, which setIPCCacheDelegate
 * installs or clears, and the status bar height, which getStatusBarHeight memoizes.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.utils.ipcpreload.UIUtilsCacheTask;
import com.huawei.hicloud.framework.utils.ipcpreload.UIUtilsCacheTask.CacheData;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;
import java.util.Optional;

public class UIUtils {
    private static final String TAG = "UIUtils";

    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    private static final int NAVIGATIONBAR_IS_MIN_DEFAULT = 0;

    /**
     * -1 means the value has not been resolved yet. getStatusBarHeight sets it once and then
     * reuses it for every later call, whatever context those calls pass.
     */
    private static int sStatusBarHeight = -1;

    /**
     * px转换为dp
     * @param context 上下文
     * @param pxValue px
     * @return dp
     */
    public static float px2dp(Context context, int pxValue) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Math.max keeps a zero density from causing a divide by zero. For example, 90px at
        // density 3.0 gives 30dp, while a density of 0 would divide by 0.001 and give 90000.
        return pxValue / Math.max(dm.density, (float) 0.001);
    }

    /**
     * dp转换为px
     *
     * @param context
     *            上下文
     * @param dpVal
     *            dp
     * @return px
     */
    public static int dp2px(Context context, float dpVal) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28. A negative result is truncated toward zero
        // instead: -10dp at density 1.5 gives -14.5, which becomes -14.
        return (int) (dpVal * dm.density + 0.5f);
    }

    /**
     * 根据屏幕密度来将SP的值转换成PX的值
     *@param context 上下文
     *@param sp sp
     *@return float
     */
    public static float sp2px(Context context, int sp) {
        if (context == null) {
            return 0;
        }
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // applyDimension with COMPLEX_UNIT_SP scales by the scaled density, so the user's font
        // size setting affects the result. The result is returned unrounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }

    /**
     * 全路径名
     */
    private static final String ACTIVITY_FULLPATH_NAME = "android.app.Activity";

    /**
     * 方法名
     */
    private static final String METHOD_NAME = "isInMultiWindowMode";

    /**
     * Stays null until setIPCCacheDelegate is called. While it is null, every cache-aware query
     * computes its value live.
     */
    @Nullable
    private static IPCCacheDelegate ipcCacheDelegate;

    /**
     * 是否分屏
     * @param activity 当前activity
     * @return 若是分屏则为true
     */
    public static boolean isInMultiWindow(Activity activity) {
        // The call is looked up by name on android.app.Activity at runtime. If the class or the
        // method cannot be found, the error is logged and the method reports false instead of
        // throwing.
        Class activityClass = Reflect.getClass(ACTIVITY_FULLPATH_NAME);
        if (activityClass == null) {
            Logger.e(TAG, "isInMultiWindow class err");
            return false;
        }

        Method method = Reflect.getMethod(activityClass, METHOD_NAME);
        if (method == null) {
            Logger.e(TAG, "isInMultiWindow method err");
            return false;
        }

        // The invocation result is typed as Boolean and converted to a primitive through SafeUnbox
        // rather than by direct unboxing.
        return SafeUnbox.unbox(Reflect.invoke(activity, false, Boolean.class, method));
    }

    /**
     * 判断手机的状态是否是横屏
     *
     * @param context
     * @return boolean
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources res = context.getResources();
        if (res == null) {
            return false;
        }
        Configuration cf = res.getConfiguration();
        int ort = cf.orientation;

        // Only ORIENTATION_LANDSCAPE counts as landscape. Portrait and undefined orientations both
        // give false.
        if (ort == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取actionBar的高度 getApplication
     *
     * @param context
     * @return
     */
    public static int getActionbarHeight(Context context) {
        int[] att = { android.R.attr.actionBarSize };
        // Unlike getActionBarHeight, this method uses the context without a null check, so callers
        // must pass a non-null context.
        TypedArray ta = context.obtainStyledAttributes(att);
        if (ta == null) {
            return 0;
        }
        int actionBarHeight = ta.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled only after its pixel size has been read. A theme without
        // actionBarSize yields the default of 0.
        ta.recycle();
        return actionBarHeight;
    }

    /**
     * 全路径名
     */
    private static final String ACTIVITY_SPLITTER_IMPL_PATH = "android.app.HwActivitySplitterImpl";

    /**
     * 方法名
     */
    private static final String SPLITMODE = "isSplitMode";

    /**
     * 方法名
     */
    private static final String GET_DEFAULT = "getDefault";

    /**
     * 是否分屏
     * @param activity 当前activity
     * @return 若是分屏则为true
     */
    public static boolean isSplitMode(Activity activity) {
        // The splitter class may not exist on the device. In that case the method returns false,
        // so non-split is the default answer.
        Class activitySplitterClass = Reflect.getClass(ACTIVITY_SPLITTER_IMPL_PATH);
        if (activitySplitterClass == null) {
            return false;
        }

        Method getDefault = Reflect.getMethod(activitySplitterClass, GET_DEFAULT, Activity.class, boolean.class);
        // getDefault is invoked statically with the activity and true. A null result means no
        // splitter instance exists, and that is treated as not split.
        Object defaultMethod = Reflect.invokeStaticMethod(getDefault, activity, true);
        if (defaultMethod == null) {
            return false;
        }

        Method splitMode = Reflect.getMethod(activitySplitterClass, SPLITMODE);
        return SafeUnbox.unbox(Reflect.invoke(defaultMethod, false, Boolean.class, splitMode));
    }

    /**
     * 获取应用程序窗口高度
     *
     * @param context context
     * @return int
     */
    public static int getAppWindowHeight(@Nullable Activity context) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null");
            return 0;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Logger.e(TAG, "configuration is null");
            return 0;
        }
        // The value is screenHeightDp, so it is in dp, not pixels. A missing context, resources or
        // configuration each give 0.
        return configuration.screenHeightDp;
    }

    /**
     * 获取应用程序窗口宽度
     *
     * @param context 上下文
     * @return int
     */
    public static int getAppWindowWidth(@Nullable Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null");
            return 0;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Logger.e(TAG, "configuration is null");
            return 0;
        }
        return configuration.screenWidthDp;
    }

    public static int getRealScreenWidth(Context context) {
        // The cached value is used only when the delegate is set and the task, its CacheData and
        // the field are all non-null. Otherwise the width is read from the real display metrics,
        // which include system decorations.
        if (ipcCacheDelegate != null) {
            Integer realScreenWidth = getValidCacheData()
                    .map(CacheData::getRealScreenWidth)
                    .orElse(null);
            if (realScreenWidth != null) {
                Logger.d(TAG, "get realScreenWidth from ipcCache");
                return realScreenWidth;
            }
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getRealScreenHeight(Context context) {
        if (ipcCacheDelegate != null) {
            Integer realScreenHeight = getValidCacheData()
                    .map(CacheData::getRealScreenHeight)
                    .orElse(null);
            if (realScreenHeight != null) {
                Logger.d(TAG, "get realScreenHeight from ipcCache");
                return realScreenHeight;
            }
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        // The method returns the larger dimension, so it gives the long side in either
        // orientation. A 2340x1080 display held in landscape therefore still gives 2340.
        // getRealScreenWidth does not apply the same swap.
        return screenWidth > screenHeight ? screenWidth : screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (ipcCacheDelegate != null) {
            Integer screenWidth = getValidCacheData()
                    .map(CacheData::getScreenWidth)
                    .orElse(null);
            if (screenWidth != null) {
                Logger.d(TAG, "get screenWidth from ipcCache");
                return screenWidth;
            }
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics reports the application display area, which can be smaller than the
        // getRealMetrics size used by the getRealScreen methods.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (ipcCacheDelegate != null) {
            Integer screenHeight = getValidCacheData()
                    .map(CacheData::getScreenHeight)
                    .orElse(null);
            if (screenHeight != null) {
                Logger.d(TAG, "get screenHeight from ipcCache");
                return screenHeight;
            }
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        if (context == null) {
            return actionBarHeight;
        }
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        // A positive cached value is returned even when the context is null.
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        // Only the unresolved value -1 triggers a lookup. If the lookup resolves to 0, the field
        // stays 0: every later call then skips both the positive check and this block, returns 0
        // and never retries.
        if (sStatusBarHeight < 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                // When the platform dimen is missing, 24dp is used instead, which is 72px at
                // density 3.
                sStatusBarHeight = dp2px(context, 24);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }
        return sStatusBarHeight;
    }

    public static int getMetricsContentHeight(DisplayMetrics displayMetrics, Context context) {
        int contentHeight;
        if (displayMetrics == null) {
            return 0;
        }
        int heightPixels = displayMetrics.heightPixels;
        int actionBar = UIUtils.getActionBarHeight(context);
        int statusBar = UIUtils.getStatusBarHeight(context);
        int dp48 = UIUtils.dp2px(context, 48);
        // The result is the metrics height minus the status bar, a fixed 48dp and the action bar.
        // For example, at density 3 with a 56dp action bar: 2340 - 72 - 144 - 168 = 1956. The
        // action bar term is 0 when the theme lacks actionBarSize.
        contentHeight = heightPixels - statusBar - dp48 - actionBar;
        return contentHeight;
    }

    public static void setTopLayoutHeight(View contentView, float screenHeight) {
        if (contentView != null) {
            // The view must already have layout params, because the height is written directly
            // onto them. The float height is truncated toward zero.
            android.view.ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.height = (int) screenHeight;
            contentView.setLayoutParams(lp);
        }
    }

    /**
     * setRelativeLayoutMarginStartAndEnd 设置相对布局的RelativeLayout左右的间隔
     */
    public static void setRelativeLayoutMarginStartAndEnd(View presentationView, float leftAndRightMargin) {
        if (presentationView != null) {
            ViewGroup.LayoutParams presentationLp = presentationView.getLayoutParams();
            // Only RelativeLayout and LinearLayout params are changed, and any other params type
            // is left untouched. setMargins sets the left and right margins to the same truncated
            // value and keeps the top and bottom margins.
            if (presentationLp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) presentationLp;
                relativeLayoutParams.setMargins((int) leftAndRightMargin, relativeLayoutParams.topMargin,
                    (int) leftAndRightMargin, relativeLayoutParams.bottomMargin);
                // The params are set back on the view so the change is applied to the layout.
                presentationView.setLayoutParams(presentationLp);
            } else if (presentationLp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) presentationLp;
                relativeLayoutParams.setMargins((int) leftAndRightMargin, relativeLayoutParams.topMargin,
                    (int) leftAndRightMargin, relativeLayoutParams.bottomMargin);
                presentationView.setLayoutParams(relativeLayoutParams);
            }
        }
    }

    public static void setRelativeLayoutHorizontalMargin(View view, int margin) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeLayoutParams.setMargins(margin, relativeLayoutParams.topMargin, margin,
                    relativeLayoutParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
            // This is a separate if, not an else-if, but the two LayoutParams classes are
            // unrelated subclasses, so at most one branch runs for any view.
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.setMargins(margin, linearLayoutParams.topMargin, margin, linearLayoutParams.bottomMargin);
                view.setLayoutParams(linearLayoutParams);
            }
        }
    }

    /**
     * setRelativeLayoutMarginBottom 设置相对布局的RelativeLayout底部的间隔
     *
     * @param presentationView 底部view
     * @param marginBottom 下部分margin
     */
    public static void setRelativeLayoutMarginBottom(View presentationView, float marginBottom) {
        if (presentationView != null) {
            ViewGroup.LayoutParams presentationLp = presentationView.getLayoutParams();
            if (presentationLp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) presentationLp;
                // Only the bottom margin changes; the left, top and right margins are written back
                // with their current values.
                relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, relativeLayoutParams.topMargin,
                    relativeLayoutParams.rightMargin, (int) marginBottom);
                presentationView.setLayoutParams(presentationLp);
            } else if (presentationLp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) presentationLp;
                relativeLayoutParams.setMargins(relativeLayoutParams.leftMargin, relativeLayoutParams.topMargin,
                    relativeLayoutParams.rightMargin, (int) marginBottom);
                presentationView.setLayoutParams(presentationLp);
            }
        }
    }

    /**
     * Passing null turns off every cache lookup, so later queries go straight to the live display.
     */
    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate ipcCacheDelegate) {
        UIUtils.ipcCacheDelegate = ipcCacheDelegate;
    }

    @NonNull
    private static Optional<CacheData> getValidCacheData() {
        // Each map step turns a null into an empty Optional, so a missing delegate, a task that is
        // not registered or absent CacheData all give empty.
        return Optional.ofNullable(ipcCacheDelegate)
                .map(delegate -> delegate.getTask(UIUtilsCacheTask.class))
                .map(UIUtilsCacheTask::getCacheData);
    }

    /**
     * This method does not consult the IPC cache. It also returns the height in the current
     * orientation, not the longer side that getRealScreenHeight returns.
     */
    public static int getScreenRealHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int realHeight;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }

        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // The height from getMetrics is the fallback kept whenever the raw-size lookup below does
        // not run or fails.
        display.getMetrics(displayMetrics);
        realHeight = displayMetrics.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        int under14 = 14;
        int under17 = 17;
        // On API 14 to 16 the method reads the height through getRawHeight. On API 17 and later it
        // uses getRealSize. Below 14, the getMetrics height is kept.
        if (Build.VERSION.SDK_INT >= under14 && Build.VERSION.SDK_INT < under17) {
            try {
                // Any exception, including a missing method or a failed cast, is logged and leaves
                // the getMetrics height in place.
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                Logger.e(TAG, "getRawHeight err: " + e.toString());
            }
        } else if (Build.VERSION.SDK_INT >= under17) {
            try {
                Point realSize = new Point();
                // getRealSize writes into realSize, so realSize.y is the full display height
                // including decorations.
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                realHeight = realSize.y;
            } catch (RuntimeException e) {
                Logger.e(TAG, "getRealHeight RuntimeException: " + e.toString());
            } catch (Exception e) {
                Logger.e(TAG, "getRealHeight Exception: " + e.toString());
            }
        }
        return realHeight;
    }

    /**
     * 判断NavigationBar是否隐藏
     *
     * @param context 上下文
     * @return NavigationBar是否显示
     */
    public static boolean isNavigationBarShow(Context context) {
        // When the global setting is absent, the default of 0 is used and the navigation bar
        // counts as shown. Any nonzero value counts as hidden. The context must be non-null.
        int isNavigationBarMin = Settings.Global.getInt(context.getContentResolver(), NAVIGATIONBAR_IS_MIN, NAVIGATIONBAR_IS_MIN_DEFAULT);
        return isNavigationBarMin == 0;
    }

    public static void addHwFlags(Intent intent, int hwFlag) {
        if (intent == null) {
            Logger.e(TAG, "intent is null!");
            return;
        }
        // addHwFlags is resolved on Intent at runtime. A missing class or method is logged and the
        // intent is left unchanged, and the invoke result is ignored.
        Class classz = Reflect.getClass("android.content.Intent");
        if (classz == null) {
            Logger.e(TAG, "addHwFlags class err");
            return;
        }
        Method method = Reflect.getMethod(classz, "addHwFlags", int.class);
        if (method == null) {
            Logger.e(TAG, "addHwFlags method err");
            return;
        }
        Reflect.invoke(intent, method, hwFlag);
    }

    @Nullable
    public static DisplayMetrics getPhysicalMetrics(Context context) {
        // Optional handles a null delegate here, so no separate delegate check is needed before
        // reading the cached physical metrics.
        DisplayMetrics physicalMetrics = getValidCacheData()
                .map(CacheData::getPhysicalMetrics)
                .orElse(null);
        if (physicalMetrics != null) {
            Logger.d(TAG, "physicalMetrics is not null!");
            return physicalMetrics;
        }
        // The fallback uses the real display metrics, which include decorations. It returns null
        // when the context or WindowManager is null.
        return getDisplayOrPhysicalMetrics(context, true);
    }

    @Nullable
    private static DisplayMetrics getDisplayOrPhysicalMetrics(Context context, boolean isPhysicalMetrics) {
        if (context == null) {
            return null;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        // true selects getRealMetrics for the full physical display, and false selects getMetrics
        // for the application area.
        if (isPhysicalMetrics) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    @Nullable
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = getValidCacheData()
                .map(CacheData::getDisplayMetrics)
                .orElse(null);
        // A cached DisplayMetrics object is returned as is, and otherwise the app-area metrics are
        // queried live.
        if (displayMetrics != null) {
            Logger.d(TAG, "get displayMetrics from ipcCache");
            return displayMetrics;
        }
        return getDisplayOrPhysicalMetrics(context, false);
    }
}
