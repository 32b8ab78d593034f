/*
 * Queries a device management class, found and instantiated reflectively at construction, for
 * browser settings: the bookmarks URL, the home page, and the white, black and access black URL
 * lists. Each query looks up its target method by the name and parameter types held in
 * MethodPolicy, invokes it on the shared instance, and converts the untyped result to a String or
 * a List of String. When the instance or the method is unavailable, the queries return null, an
 * empty list or a failed Pair. Only the bookmarks query catches ReflectException, so it can report
 * whether the call succeeded separately from its value.
 */
package com.huawei.browser.base.reflect;

import android.content.ComponentName;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectException;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class DeviceNetworkMgrProxy implements DeviceNetworkMgrInterface {
    private static final String LOG_TAG = "DeviceNetworkMgrProxy";

    /**
     * Resolved once in the constructor and shared by all queries; it may be null.
     */
    @Nullable
    private final Class<?> deviceNetworkMgrClass;

    /**
     * Object that every reflective call runs on; each query checks it for null first and returns
     * its failure value without invoking anything.
     */
    @Nullable
    private final Object reflectInstance;

    public DeviceNetworkMgrProxy() {
        this.deviceNetworkMgrClass = ReflectSdkClass.getInterface().getDeviceNetworkManager();
        this.reflectInstance = Reflect.newInstance(deviceNetworkMgrClass);
    }

    /**
     * Copies a reflected list into a typed list and skips each element for which
     * ClassCastUtils.cast yields null; a null or non-list input gives an empty list, so this never
     * returns null. For example, if cast yields null for the Integer, ["a", 3, "b"] with
     * String.class becomes ["a", "b"].
     */
    @NonNull
    static <T> List<T> castList(@Nullable Object obj, @NonNull Class<T> clazz) {
        List<T> result = new ArrayList<>();

        if (!(obj instanceof List)) {
            Logger.infoLog(LOG_TAG, "not list type");
            return result;
        }

        for (Object o : (List<?>) obj) {
            T castValue = ClassCastUtils.cast(o, clazz);
            if (castValue == null) {
                continue;
            }
            result.add(castValue);
        }
        return result;
    }

    @Override
    @NonNull
    @WorkerThread
    public Pair<String, Boolean> getBrowserBookmarks(@Nullable ComponentName admin) {
        Logger.infoLog(LOG_TAG, "getBrowserBookmarks begin");

        // Every failure path returns Pair(null, false), so callers can tell an unavailable policy
        // from a successful call whose value was null, which gives Pair(null, true).
        if (reflectInstance == null) {
            Logger.infoLog(LOG_TAG, "reflectInstance is null");
            return new Pair<>(null, false);
        }

        final MethodPolicy methodPolicy = MethodPolicy.GET_BROWSER_BOOKMARKS;
        Method method =
                Reflect.getMethod(
                        deviceNetworkMgrClass,
                        methodPolicy.getMethodName(),
                        methodPolicy.getParamTypes());

        if (method == null) {
            Logger.infoLog(LOG_TAG, "method is null");
            return new Pair<>(null, false);
        }

        Object[] param = new Object[] {admin};

        // Uses the throwing invoke variant instead of invokeMethod so that a ReflectException can
        // be caught and turned into a false success flag.
        try {
            Object obj = Reflect.invokeWithException(reflectInstance, method, param);
            // A non-String result still counts as a successful call; only the value becomes
            // whatever ClassCastUtils.cast returns for it.
            return new Pair<>(ClassCastUtils.cast(obj, String.class), true);
        } catch (ReflectException reflectException) {
            Logger.infoLog(
                    LOG_TAG, "reflectException is found: " + reflectException.getMessage());
            return new Pair<>(null, false);
        }
    }

    @Override
    @Nullable
    @WorkerThread
    public String getBrowserHomePage(@Nullable ComponentName admin) {
        Logger.infoLog(LOG_TAG, "getBrowserHomePage begin");
        Object[] param = new Object[] {admin};

        Object obj = invokeMethod(MethodPolicy.GET_BROWSER_HOME_PAGE, param);
        return ClassCastUtils.cast(obj, String.class);
    }

    @Override
    @Nullable
    @WorkerThread
    public List<String> getBrowserNetworkList(@Nullable ComponentName admin, boolean isWhiteList) {
        Logger.infoLog(LOG_TAG, "getBrowserNetworkList begin");
        // isWhiteList is autoboxed into the argument array; the method is looked up with the
        // primitive boolean.class, and Java reflection unboxes the Boolean to match it.
        Object[] param = new Object[] {admin, isWhiteList};

        Object obj = invokeMethod(MethodPolicy.GET_BROWSER_NETWORK_LIST, param);
        // castList turns a missing or non-list result into an empty list, so a failed lookup or
        // call reaches the caller as an empty list.
        return castList(obj, String.class);
    }

    @Override
    @Nullable
    @WorkerThread
    public List<String> getNetworkAccessBlackList(@Nullable ComponentName admin) {
        Logger.infoLog(LOG_TAG, "getNetworkAccessBlackList begin");

        Object[] param = new Object[] {admin};

        Object obj = invokeMethod(MethodPolicy.GET_NETWORK_ACCESS_BLACK_LIST, param);
        return castList(obj, String.class);
    }

    /**
     * Shared lookup-and-invoke path for the queries that need no success flag; it returns null
     * when the instance or method is unavailable, otherwise whatever Reflect.invoke yields.
     */
    @Nullable
    private Object invokeMethod(@NonNull MethodPolicy methodPolicy, @NonNull Object[] param) {
        if (reflectInstance == null) {
            Logger.warnLog(LOG_TAG, "reflectInstance is null");
            return null;
        }

        Method method =
                Reflect.getMethod(
                        deviceNetworkMgrClass,
                        methodPolicy.getMethodName(),
                        methodPolicy.getParamTypes());

        if (method == null) {
            Logger.warnLog(LOG_TAG, "method is null");
            return null;
        }

        return Reflect.invoke(reflectInstance, method, param);
    }

    /**
     * Holds each query's exact reflective signature: getMethod matches on both the name and the
     * parameter type array, so a change here must agree with the argument arrays built in the
     * query methods.
     */
    private enum MethodPolicy {
        GET_NETWORK_ACCESS_BLACK_LIST { // getNetworkAccessBlackList
            @NonNull
            @Override
            Class<?>[] getParamTypes() {
                return new Class<?>[] {ComponentName.class};
            }

            @NonNull
            @Override
            String getMethodName() {
                return "getNetworkAccessBlackList";
            }
        },
        GET_BROWSER_NETWORK_LIST { // getBrowserNetworkList
            @NonNull
            @Override
            Class<?>[] getParamTypes() {
                // The primitive boolean.class is required here; a target declared with Boolean
                // would not be found with this array.
                return new Class<?>[] {ComponentName.class, boolean.class};
            }

            @NonNull
            @Override
            String getMethodName() {
                return "getBrowserNetworkList";
            }
        },
        GET_BROWSER_BOOKMARKS { // getBrowserBookMarks
            @NonNull
            @Override
            Class<?>[] getParamTypes() {
                return new Class<?>[] {ComponentName.class};
            }

            @NonNull
            @Override
            String getMethodName() {
                return "getBrowserBookMarks";
            }
        },
        GET_BROWSER_HOME_PAGE { // getBrowserHomePage
            @NonNull
            @Override
            Class<?>[] getParamTypes() {
                return new Class<?>[] {ComponentName.class};
            }

            @NonNull
            @Override
            String getMethodName() {
                return "getBrowserHomePage";
            }
        };

        @NonNull
        abstract Class<?>[] getParamTypes();

        @NonNull
        abstract String getMethodName();
    }
}
