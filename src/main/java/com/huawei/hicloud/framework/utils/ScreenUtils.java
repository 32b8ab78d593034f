/*
 * Reads screen facts for the app: real and usable pixel sizes, the physical diagonal in inches, a
 * height-first size string, and the lock and screen-on states. The real size is looked up first in
 * an optional process-level cache reached through a static IPCCacheDelegate set by
 * setIPCCacheDelegate. Only when that cache has no answer does the code ask the WindowManager of
 * the application context. Every other query goes straight to its system service.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.ipcpreload.IPCCacheDelegate;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.ipcpreload.ScreenUtilsCacheTask;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * 屏幕信息工具类
 */
public abstract class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    /**
     * Shared by every call in the process. It stays null until setIPCCacheDelegate is called, and
     * while it is null every real-size query falls through to the WindowManager.
     */
    @Nullable
    private static IPCCacheDelegate ipcCacheDelegate;

    /**
     * 计算手机尺寸
     *
     * @param context 上下文
     * @return 屏幕尺寸
     */
    public static double calcScreenSize(Context context) {
        Point realSize = getDisplayRealSize(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converts pixels to inches on each axis using the physical densities, then takes the
        // hypotenuse. For example, 1080 px at xdpi 400 is 2.7 in and 2340 px at ydpi 400 is 5.85
        // in, giving sqrt(7.29 + 34.2225) ≈ 6.44 in.
        return Math.sqrt(Math.pow(realSize.x / dm.xdpi, 2) + Math.pow(realSize.y / dm.ydpi, 2));
    }

    /**
     * 获取activity的display
     *
     * @param baseActivity activity
     * @return display
     */
    @Nullable
    public static Display getActivityDisplay(Activity baseActivity) {
        // Returns null for a null, finishing or destroyed activity, or when its WindowManager or
        // default display is missing, and logs a warning in each case.
        if (baseActivity == null || baseActivity.isDestroyed() || baseActivity.isFinishing()) {
            Logger.w(TAG, "recalcVSimCircleLayout baseActivity is invaild");
            return null;
        }

        WindowManager wm = baseActivity.getWindowManager();
        if (wm == null) {
            Logger.w(TAG, "getDisplayWidth wm is null");
            return null;
        }
        Display d = wm.getDefaultDisplay();
        if (d == null) {
            Logger.w(TAG, "display is null");
            return null;
        }
        return d;
    }

    /**
     * 获取包括虚拟按键屏幕的真实长宽，竖屏时长度大于宽度
     *
     * @param context 上下文
     * @return Point
     */
    public static Point getDisplayRealSize(@NonNull Context context) {
        // A cached point is used only when the delegate, its ScreenUtilsCacheTask and that task's
        // cache data are all present.
        Point cachePoint = getValidCacheData().map(ScreenUtilsCacheTask.CacheData::getRealSize).orElse(null);
        if (cachePoint != null) {
            Logger.d(TAG, "get realSize from ipcCache");
            return cachePoint;
        }

        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the new point stays at (0, 0), so callers get zero width and
        // height rather than null.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * 获取屏幕宽高
     *
     * @param context 上下文
     * @return 屏幕宽高
     */
    public static Point getDisplaySize(@NonNull Context context) {
        // Same lookup as the real size, but it never consults the cache and uses Display.getSize,
        // which can leave out space taken by system decorations such as the navigation bar.
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /**
     * 获取屏幕高宽
     *
     * @param context 上下文
     * @return 屏幕高宽
     */
    public static String getDisplaySizeString(@NonNull Context context) {
        // Height comes first: a portrait screen with x = 1080 and y = 2340 yields "2340x1080".
        Point point = getDisplayRealSize(context);
        // 坑点，竖屏手机长度大于宽度
        return point.y + "x" + point.x;
    }

    @NonNull
    private static Optional<ScreenUtilsCacheTask.CacheData> getValidCacheData() {
        // Each map step turns a missing delegate, task or cache data into an empty Optional, so
        // callers only need orElse.
        return Optional.ofNullable(ipcCacheDelegate)
            .map(delegate -> delegate.getTask(ScreenUtilsCacheTask.class))
            .map(ScreenUtilsCacheTask::getCacheData);
    }

    /**
     * 屏幕是否锁屏
     *
     * @param context contex
     * @return true--锁屏，false--未锁屏
     */
    public static boolean isScreenLock(@NonNull Context context) {
        // When no KeyguardManager is obtained, the screen is reported as unlocked.
        KeyguardManager keyguardManager = ClassCastUtils.cast(context.getSystemService(Context.KEYGUARD_SERVICE),
            KeyguardManager.class);
        if (keyguardManager != null) {
            return keyguardManager.inKeyguardRestrictedInputMode();
        } else {
            return false;
        }
    }

    /**
     * 屏幕是否亮屏
     *
     * @param context context
     * @return true--亮屏，false--灭屏或休眠
     */
    public static boolean isScreenOn(@NonNull Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as the screen being off.
        return powerManager != null && powerManager.isScreenOn();
    }

    /**
     * 设置进程级别缓存
     *
     * @param ipcCacheDelegate 托管对象
     */
    public static void setIPCCacheDelegate(@Nullable IPCCacheDelegate ipcCacheDelegate) {
        // Replaces the shared delegate for all later calls; passing null turns cached lookups off.
        ScreenUtils.ipcCacheDelegate = ipcCacheDelegate;
    }
}
