package com.huawei.feedskit.common.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.ApInterfaceFacade;

/**
 * MemoryUtil, the tool of getting device memory.
 */
public class MemoryUtil {
    public static final String HIGH_DEVICE_TYPE = "high_device_type";
    public static final String MIDDLE_DEVICE_TYPE = "middle_device_type";
    public static final String LOW_DEVICE_TYPE = "low_device_type";

    private static final String TAG = "MemoryUtil";

    /**
     * if device ram is bigger then this value, it's high end device.
     */
    private static final long HIGH_DEVICE_RAM = 7 * 1024;
    /**
     * if device ram is bigger then this value, it's normal end device or low end device.
     */
    private static final long MIDDLE_DEVICE_RAM = 5 * 1024;

    /**
     * init awcontent with high cpu device cores.
     */
    private static final int HIGH_CPU_CORES = 8;

    /**
      * init awcontent with middle cpu device cores.
      */
    private static final int MIDDLE_CPU_CORES = 8;

    /**
     * if device is lower HIGHT_OR_LOW_END_DEVICE_RAM is low end device.
     */
    private static final long HIGHT_OR_LOW_END_DEVICE_RAM = 3 * 1024;

    /**
     * awcontent count of low end device.
     */
    private static final int LOW_DEVICES_INIT_AWCONTENT_COUNT = 12;

    /**
     * awcontent count of hight end device.
     */
    private static final int HIGHT_DEVICES_INIT_AWCONTENT_COUNT = 20;

    /**
     * insufficient memory state.
     */
    public static final int LOW_RAM_STATE = 1;

    /**
     * between memory state.
     */
    public static final int NORMAL_RAM_STATE = 2;

    /**
     * sufficient memory state.
     */
    public static final int HIGHT_RAM_STATE = 4;

    /**
     * low end device normal state memory limit.
     */
    private static final int LOW_END_DEVICE_NORMAL_RAM = 240;

    /**
     * low end device hight state memory limit.
     */
    private static final int LOW_END_DEVICE_HIGHT_RAM = 480;

    /**
     * normal end device normal state memory limit.
     */
    private static final int HIGHT_END_DEVICE_NORMAL_RAM = 400;

    /**
     * normal end device hight state memory limit.
     */
    private static final int HIGHT_END_DEVICE_HIGHT_RAM = 800;

    /**
     * indicate the device total memory size.
     */
    private static long sTotalMem = -1;

    /**
     * Cached after the first getDeviceType call for the rest of the process.
     */
    @Nullable
    private static String deviceType;

    /**
     * get device total memory size.
     * @return total memory size in MB, 0 if it cannot be read
     */
    private static long getDeviceTotalMem(@NonNull Context context) {
        // Returns MB. 0 means unknown, so callers retry the read next time.
        long totalMemory = 0L;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                Logger.e(TAG, "activity manager is null");
                return totalMemory;
            }
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            totalMemory = memoryInfo.totalMem;
            // byte transformation MB
            if (totalMemory < (1024 * 1024L)) {
                Logger.e(TAG, "device total memory is invalid");
                totalMemory = 0;
            }
            else {
                // Bytes to MB, e.g. 8589934592 / 1048576 = 8192 MB. That is above 7168, so with 8+
                // cores the device is high.
                totalMemory = totalMemory / (1024 * 1024);
            }
        } catch (RuntimeException e) {
            totalMemory = 0;
            Logger.e(TAG, "get device total memory failed.");
        }
        return totalMemory;
    }

    /**
     * get device type.
     * @param context The context to get the total memory size of the device.
     * @return Device type. such as "high_device_type" or "middle_device_type" or "low_device_type"
     */
    public static String getDeviceType(@NonNull Context context) {
        // The first result is kept even if memory read as 0 then and the device was classed low.
        if (deviceType != null) {
            return deviceType;
        }
        // Only a positive size is cached, so a failed read is retried.
        if (sTotalMem <= 0) {
            sTotalMem = getDeviceTotalMem(context);
        }
        int cpuCoreCount = ApInterfaceFacade.getCpuCores();
        // Both RAM and core count must pass. Fewer cores always gives the low type.
        if (sTotalMem > HIGH_DEVICE_RAM && cpuCoreCount >= HIGH_CPU_CORES) {
            deviceType = HIGH_DEVICE_TYPE;
        } else if (sTotalMem > MIDDLE_DEVICE_RAM && cpuCoreCount >= MIDDLE_CPU_CORES) {
            deviceType = MIDDLE_DEVICE_TYPE;
        } else {
            deviceType = LOW_DEVICE_TYPE;
        }
        return deviceType;
    }

    /**
     * get browser content used memory size.
     * @param context The context to get the  memory size used.
     * @return Browser content used memory size.
     */
    public static int getProcessPss(@NonNull Context context) {
        // getTotalPss reports KB. Values under 1024 are logged but still returned.
        int totalPss;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                Logger.e(TAG, "activityManager is null");
                return 0;
            }
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()});
            if (memoryInfo == null || memoryInfo.length == 0 || memoryInfo[0] == null) {
                Logger.e(TAG, "get browser meminfo falid.");
                return 0;
            }
            totalPss = memoryInfo[0].getTotalPss();
            if (totalPss < 1024) {
                Logger.e(TAG, "browser pss is invalid");
            }
        } catch (RuntimeException e) {
            totalPss = 0;
            Logger.e(TAG, "get browser pss failed");
        }
        return totalPss;
    }

    /**
     * get current ram state.
     *
     * @return current ram state.
     */
    public static int getRamState(@NonNull Context context) {
        return getRamState(isLowRAMDevice(context), getProcessPss(context));
    }

    /**
     * Judge low end device.
     * @param context The context to get the total memory size of the device
     * @return is lowEndDevice is TRUE, not lowEndDevice is FALSE.
     */
    public static boolean isLowRAMDevice(@NonNull Context context) {
        // Unknown memory (0) counts as a low-RAM device. Above 3072 MB it does not.
        if (sTotalMem <= 0) {
            sTotalMem = getDeviceTotalMem(context);
        }
        boolean lowEndDevice = true;
        if (sTotalMem > HIGHT_OR_LOW_END_DEVICE_RAM) {
            lowEndDevice = false;
        }
        return lowEndDevice;
    }

    /**
     * Get current ram state.
     * @param isLowEndDevice The result of determine whether it is the low end of devices.
     * @param pss The browser content used memory size.
     * @return current ram state.
     */
    public static int getRamState(boolean isLowEndDevice, int pss) {
        int currentRamState = NORMAL_RAM_STATE;
        // KB to MB, e.g. 300000 KB gives 292 MB. On a low-end device that is NORMAL (240 to 480).
        // On other devices it is LOW (under 400).
        int pssMB = pss / 1024;
        // Boundary values (exactly 240/480 or 400/800) stay NORMAL_RAM_STATE.
        if (isLowEndDevice) {
            if (pssMB < LOW_END_DEVICE_NORMAL_RAM) {
                // insufficient memory state
                currentRamState = LOW_RAM_STATE;
            } else if (pssMB > LOW_END_DEVICE_HIGHT_RAM) {
                // sufficient memory state
                currentRamState = HIGHT_RAM_STATE;
            }
        } else {
            if (pssMB < HIGHT_END_DEVICE_NORMAL_RAM) {
                // insufficient memory state
                currentRamState = LOW_RAM_STATE;
            } else if (pssMB > HIGHT_END_DEVICE_HIGHT_RAM) {
                // sufficient memory state
                currentRamState = HIGHT_RAM_STATE;
            }
        }
        return currentRamState;
    }

    /**
     * Get AwConent count.
     * @param ramState the memory state of the devices.
     * @param isLowEndDevice The result of determine whether it is the low end of devices.
     * @return AwConent count.
     */
    public static int getAwContentCount(int ramState, boolean isLowEndDevice) {
        // HIGHT_RAM_STATE halves the count: 6 on low-end devices, 10 otherwise. Any other state
        // gives 12 or 20.
        int awContentCount;
        if (ramState == HIGHT_RAM_STATE) {
            awContentCount = isLowEndDevice ? LOW_DEVICES_INIT_AWCONTENT_COUNT / 2 : HIGHT_DEVICES_INIT_AWCONTENT_COUNT / 2;
        } else {
            awContentCount = isLowEndDevice ? LOW_DEVICES_INIT_AWCONTENT_COUNT : HIGHT_DEVICES_INIT_AWCONTENT_COUNT;
        }
        return awContentCount;
    }
}
