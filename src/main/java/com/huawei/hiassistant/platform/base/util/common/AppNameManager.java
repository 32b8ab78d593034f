/*
 * Static getAllAppNames returns null on every call, so callers get no names.
 */
package com.huawei.hiassistant.platform.base.util.common;
public class AppNameManager {
    public static Object getAllAppNames() {
        return null;
    }
}
