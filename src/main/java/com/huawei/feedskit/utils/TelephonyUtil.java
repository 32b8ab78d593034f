/*
 * Reads the device's phone number through the HwTelephonyManager system class by reflection,
 * trying SIM slot 0 and then slot 1. The first non-empty number is returned. An empty string comes
 * back when both slots give nothing or when any step fails, such as the class or method being
 * absent on the device.
 */
package com.huawei.feedskit.utils;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Method;

public class TelephonyUtil {
    private static final String TAG = "TelephonyUtil";
    /**
     * Slot indexes passed as the int argument of getLine1NumberFromImpu.
     */
    private static final int SLOT_1 = 0;
    private static final int SLOT_2 = 1;
    private static final String HW_TELEPHONY_MANAGER_CLASS_NAME =
            "android.telephony.HwTelephonyManager";
    private static final String GET_DEFAULT_METHOD_NAME = "getDefault";
    private static final String GET_LINE1_NUMBER_FROM_IMPU_METHOD_NAME =
            "getLine1NumberFromImpu";

    public static String getPhoneNumByHw() {
        String phoneNum = "";
        try {
            Class<?> clazz = Reflect.getClass(HW_TELEPHONY_MANAGER_CLASS_NAME);
            Method getDefaultMethod = Reflect.getMethod(clazz, GET_DEFAULT_METHOD_NAME);
            // getDefault is static, so no receiver is needed; its result is the instance both
            // number lookups are invoked on.
            Object hwTelephonyManager = Reflect.invokeStaticMethod(getDefaultMethod);
            Method getLine1NumberMethod =
                    Reflect.getMethod(
                            clazz,
                            GET_LINE1_NUMBER_FROM_IMPU_METHOD_NAME,
                            int.class); // Get the method
            String slot1Num =
                    Reflect.invoke(
                            hwTelephonyManager,
                            "",
                            String.class,
                            getLine1NumberMethod,
                            SLOT_1); // Call the interface of the hwTelephonyManager object to
            // obtain the sim card 1 number
            if (!StringUtils.isEmpty(slot1Num)) { // If the sim card 1 number is not empty, use it
                // Slot 1 is not queried at all when slot 0 has a number.
                return slot1Num;
            }
            String slot2Num =
                    Reflect.invoke(
                            hwTelephonyManager,
                            "",
                            String.class,
                            getLine1NumberMethod,
                            SLOT_2); // Call the interface of the hwTelephonyManager object to
            // obtain the sim card2 number
            return !StringUtils.isEmpty(slot2Num) ? slot2Num : phoneNum;
        } catch (Throwable e) {
            // Catching Throwable also covers linkage errors and the unchecked exceptions
            // reflection can raise, so the method returns "" instead of propagating them.
            Logger.e(TAG, "get hw num err: " + e.getMessage());
            return "";
        }
    }
}
