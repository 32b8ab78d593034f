package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.lang.reflect.Method;

/**
 * Tells whether the loaded engine core offers a given SDK method. Every method of the engine
 * interfaces carries the core API level that introduced it (ApiVersion, 1 when absent); a call
 * may go to the core only when that level is not above the core's level.
 */
public final class VersionUtils {
    /**
     * API level of the loaded engine core. 0 while no core is loaded, which is always the case in
     * this build (it ships no engine core): every check then fails and callers keep their
     * fallback.
     */
    public static int HW_CORE_INT = 0;

    private VersionUtils() {
    }

    /**
     * @param clazz the SDK type declaring the method
     * @param methodName the method's name
     * @param paramCount the method's parameter count, which tells overloads apart
     * @return true when a method of that name and count exists and the core's level reaches it
     */
    public static boolean checkCoreApiMatched(Class<?> clazz, String methodName, int paramCount) {
        if (clazz == null || methodName == null) {
            return false;
        }
        for (Method method : clazz.getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterTypes().length != paramCount) {
                continue;
            }
            ApiVersion version = method.getAnnotation(ApiVersion.class);
            int required = version == null ? 1 : version.value();
            return required <= HW_CORE_INT;
        }
        return false;
    }
}
