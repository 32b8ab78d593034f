/*
 * Wraps Java reflection lookups and calls so that failures are logged under TAG and become null or
 * a caller-supplied default instead of being thrown. getField and getMethod see only public
 * members, inherited ones included. The getDeclared variants see any member declared on the class
 * itself and make it accessible. The public invoke and invokeStaticMethod overloads all funnel
 * into the private invokeMethod: invokeInstanceMethod first rejects a null receiver, and the typed
 * overloads cast the result afterwards. invokeWithException is the one path that reports failure
 * by throwing ReflectException.
 */
package com.huawei.hicloud.base.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Reflect
 *
 */
public abstract class Reflect {
    public static final String TAG = "PLMN-Reflect";

    @Nullable
    public static Class<?> getClass(String className) {
        // Class.forName also runs the class's static initializer, so a failure there arrives as
        // ExceptionInInitializerError; that catch must come before LinkageError, its superclass,
        // for the catch list to compile.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "className not found:" + className);
        } catch (ExceptionInInitializerError e) {
            Logger.e(TAG, "ExceptionInInitializerError in forName: " + className);
        } catch (LinkageError e) {
            Logger.e(TAG, "LinkageError in forName: " + className);
        } catch (Exception e) {
            Logger.e(TAG, "Exception in forName: " + className);
        }
        // Reached only on failure, so null means the class could not be loaded or initialized.
        return null;
    }

    @Nullable
    public static <T> T newInstance(final Class<T> clazz) {
        if (clazz == null) {
            Logger.e(TAG, "newInstance failed, clazz is null. ");
            return null;
        }
        // Class.newInstance needs a no-argument constructor the caller can reach. Every Exception,
        // including one the constructor throws, and ExceptionInInitializerError are logged and
        // give null; other Errors still propagate.
        return AccessController.doPrivileged(new PrivilegedAction<T>() {
            @Nullable
            @Override
            public T run() {
                try {
                    return clazz.newInstance();
                } catch (InstantiationException e) {
                    Logger.e(TAG, "newInstance failed, InstantiationException: " + e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.e(TAG, "newInstance failed, IllegalAccessException: " + e.getMessage());
                } catch (ExceptionInInitializerError e) {
                    Logger.e(TAG, "newInstance failed, ExceptionInInitializerError: " + e.getMessage());
                } catch (SecurityException e) {
                    Logger.e(TAG, "newInstance failed, SecurityException: " + e.getMessage());
                } catch (Exception e) {
                    Logger.e(TAG, "newInstance failed: " + e.toString());
                }
                return null;
            }
        });
    }

    /**
     * Class.getField also searches superclasses and interfaces, so this returns an inherited
     * public field too; a null class, null name or empty name returns null without a lookup.
     */
    @Nullable
    public static Field getField(Class<?> clazz, String fieldName) {
        if (clazz == null || fieldName == null || fieldName.isEmpty()) {
            return null;
        }
        try {
            return clazz.getField(fieldName);
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, fieldName + ", no such field.");
        } catch (Exception e) {
            Logger.e(TAG, "getField Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Receiver may be null for a static field; a failed read is logged and yields null, so null
     * cannot tell a failed read from a field that holds null.
     */
    @Nullable
    public static Object getFieldValue(@Nullable Object receiver, @Nullable Field field) {
        Object result = null;
        if (field == null) {
            return null;
        }

        try {
            result = field.get(receiver);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException in getFieldValue: " + e.getClass().getSimpleName());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException in getFieldValue: " + e.getClass().getSimpleName());
        } catch (ExceptionInInitializerError e) {
            Logger.e(TAG, "ExceptionInInitializerError in getFieldValue: " + e.getClass().getSimpleName());
        } catch (Exception e) {
            Logger.e(TAG, "Exception in getFieldValue: " + e.getClass().getSimpleName());
        }

        return result;
    }

    /**
     * Looks the field up with getDeclaredField, so a private static field works too, and reads it
     * with a null receiver. Each failing step falls back to defaultValue: no such field, an
     * IllegalAccessException, or a value that ClassCastUtils.cast turns into null. For example, a
     * missing name returns defaultValue at once without reading anything.
     */
    @NonNull
    public static <T> T getStaticConstValue(@Nullable final Class<?> clazz, final String name,
        @NonNull final Class<T> returnType, T defaultValue) {
        final Field f = getDeclaredField(clazz, name);
        if (f == null) {
            return defaultValue;
        }
        Object object;
        try {
            object = f.get(null);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException in getFieldValue: " + e.getClass().getSimpleName());
            return defaultValue;
        }
        object = ClassCastUtils.cast(object, returnType);
        if (object == null) {
            return defaultValue;
        }
        return (T) object;
    }

    /**
     * Finds a field of any visibility declared on clazz itself, but not an inherited one, and
     * makes it accessible before returning it; null or empty arguments return null.
     */
    @Nullable
    public static Field getDeclaredField(@Nullable Class<?> clazz, String fieldName) {
        if (clazz == null || fieldName == null || fieldName.isEmpty()) {
            return null;
        }
        try {
            final Field field = clazz.getDeclaredField(fieldName);
            if (!field.isAccessible()) {
                // setAccessible runs inside doPrivileged so that, where a security manager is
                // installed, the permission check uses this class's own permissions.
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Nullable
                    @Override
                    public Object run() {
                        Logger.d(TAG, "getDeclaredField name:");
                        field.setAccessible(true);
                        return null;
                    }
                });
            }
            return field;
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, fieldName + ", no such field.");
        } catch (Exception e) {
            Logger.e(TAG, "getDeclaredField Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Same pattern as getDeclaredField, for methods: parameterTypes must match the declared
     * signature exactly, and TextUtils.isEmpty rejects both a null and an empty name.
     */
    @Nullable
    public static Method getDeclaredMethod(@Nullable Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            final Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            if (!method.isAccessible()) {
                AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                    Logger.d(TAG, "getDeclaredMethod name: " + methodName);
                    method.setAccessible(true);
                    return null;
                });
            }
            return method;
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, methodName + ", no such method");
        } catch (Exception e) {
            Logger.e(TAG, "getDeclaredMethod Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Public methods only, inherited ones included, with no accessibility change; failures are
     * logged and give null.
     */
    @Nullable
    public static Method getMethod(@Nullable Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            return clazz.getMethod(methodName, parameterTypes);
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, methodName + ", no such method");
        } catch (Exception e) {
            Logger.e(TAG, "getMethod Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Instance call with null as the default: a null receiver, a null method, a failed call or a
     * null result all return null.
     */
    @Nullable
    public static Object invoke(@NonNull Object receiver, @Nullable Method method, @Nullable Object... params) {
        return invokeInstanceMethod(receiver, null, method, params);
    }

    /**
     * Like the overload above but returns defValue in those cases; for example, invoke(obj, 0, m)
     * returns 0 when m is null.
     */
    @Nullable
    public static Object invoke(@NonNull Object receiver, Object defValue, Method method, Object... params) {
        return invokeInstanceMethod(receiver, defValue, method, params);
    }

    /**
     * Passes a null receiver, which Method.invoke ignores for a static method; for an instance
     * method the call fails, is logged, and null is returned.
     */
    @Nullable
    public static Object invokeStaticMethod(@Nullable Method method, Object... params) {
        return invokeMethod(null, null, method, params);
    }

    /**
     * Static call that returns defValue on failure or on a null result.
     */
    @Nullable
    public static Object invokeStaticMethod(Object defValue, Method method, Object... params) {
        return invokeMethod(null, defValue, method, params);
    }

    /**
     * Typed call in which a null receiver means a static call rather than an error; the result is
     * cast to returnType and falls back to defValue.
     */
    @Nullable
    public static <T> T invoke(@Nullable final Object receiver, @Nullable final T defValue, @NonNull final Class<T> returnType,
                               @Nullable Method method, Object... params) {
        return invokeMethod(receiver, defValue, returnType, method, params);
    }

    /**
     * Static form of the typed call; a result that ClassCastUtils.cast maps to null returns
     * defValue.
     */
    @Nullable
    public static <T> T invokeStaticMethod(final T defValue, @NonNull final Class<T> returnType,
                                           @Nullable Method method, Object... params) {
        return invokeMethod(null, defValue, returnType, method, params);
    }

    /**
     * Invoke with exception if method is null or error happen on invoke.
     * @param receiver  receiver if method is instance method else null.
     * @param method    method
     * @param params    parameters of method
     * @throws ReflectException if method is null or error happen on invoke.
     */
    @Nullable
    public static Object invokeWithException(@Nullable Object receiver, @Nullable Method method, @Nullable Object... params) throws ReflectException {
        // Unlike the other invoke paths, this throws instead of returning a default, and a null
        // return from the method is passed through as null.
        if (method == null) {
            throw new ReflectException("method is null");
        }
        try {
            // Each failure is rethrown as ReflectException. Its text holds getCause() of the
            // caught throwable, which for InvocationTargetException is the exception the target
            // method threw, plus the method name.
            return method.invoke(receiver, params);
        } catch (IllegalAccessException e) {
            throw new ReflectException("IllegalAccessException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        } catch (IllegalArgumentException e) {
            throw new ReflectException("IllegalArgumentException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        } catch (InvocationTargetException e) {
            throw new ReflectException("InvocationTargetException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        }  catch (ExceptionInInitializerError e) {
            throw new ReflectException("ExceptionInInitializerError in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        }  catch (Exception e) {
            throw new ReflectException("Exception in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        } catch (Throwable t) {
            // This last catch turns any remaining Error into a ReflectException as well.
            throw new ReflectException("Throwable in invoke: " + t.getCause()
                    + "; method=" + method.getName());
        }
    }

    /**
     * Invoke for instance method via reflect, if any exception happen the defValue will return.
     *
     * @param receiver  instance of declare class of method
     * @param defValue  default value to return if any error happen
     * @param method    method
     * @param params    parameters of method
     */
    @Nullable
    private static Object invokeInstanceMethod(@Nullable Object receiver, @Nullable Object defValue, @Nullable Method method, @Nullable Object... params) {
        // Rejecting a null receiver here means an instance call with no target logs the method
        // name and returns defValue instead of reaching Method.invoke.
        if (receiver == null) {
            Logger.e(TAG, "receiver is null when call instance method. method: " + ((method != null)? method.getName() : ""));
            return defValue;
        }
        return invokeMethod(receiver, defValue, method, params);
    }

    /**
     * Invoke for method via reflect, if any exception happen the defValue will return.
     *
     * @param receiver      if method is not static, this param indicates the instance,
     *                      can be null if the method is static
     * @param defValue      default value to return if any error happen
     * @param method        method
     * @param params        parameters of method
     */
    @Nullable
    private static <T> T invokeMethod(@Nullable Object receiver, @Nullable T defValue, @NonNull final Class<T> returnType,
                                      @Nullable final Method method, Object... params) {
        Object value = null;
        // A null receiver goes straight to the untyped invokeMethod as a static call; a non-null
        // one goes through invokeInstanceMethod, whose null check then always passes.
        if (receiver == null) {
            value = invokeMethod(null, defValue, method, params); // static method
        } else {
            value = invokeInstanceMethod(receiver, defValue, method, params);
        }
        // After a failed call, value already holds defValue, so that is cast too. For example,
        // with returnType Integer, a method returning 5 gives 5, while a value that is null after
        // the cast gives defValue.
        value = ClassCastUtils.cast(value, returnType);
        if (value == null) {
            return defValue;
        }
        return (T) value;
    }

    /**
     * Invoke for method via reflect, if any exception happen the defValue will return.
     *
     * @param receiver      if method is not static, this param indicates the instance,
     *                      can be null if the method is static
     * @param defValue      default value to return if any error happen
     * @param method        method
     * @param params        parameters of method
     */
    @Nullable
    private static Object invokeMethod(@Nullable Object receiver, @Nullable Object defValue, @Nullable Method method, @Nullable Object... params) {
        // A null method returns defValue without logging.
        if (method == null) {
            return defValue;
        }

        // result starts as defValue, so each caught exception below leaves the default in place;
        // Errors other than ExceptionInInitializerError are not caught and reach the caller.
        Object result = defValue;
        try {
            result = method.invoke(receiver, params);
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException in invoke: " + e.getCause()
                + "; method=" + method.getName());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException in invoke: " + e.getCause()
                + "; method=" + method.getName());
        } catch (InvocationTargetException e) {
            Logger.e(TAG, "InvocationTargetException in invoke: " + e.getCause()
                + "; method=" + method.getName());
        }  catch (ExceptionInInitializerError e) {
            Logger.e(TAG, "ExceptionInInitializerError in invoke: " + e.getCause()
                + "; method=" + method.getName());
        }  catch (Exception e) {
            Logger.e(TAG, "Exception in invoke: " + e.getCause()
                + "; method=" + method.getName());
        }

        // A null return is replaced too, so a void method, whose invoke yields null, returns
        // defValue: invoking one with defValue "none" gives "none".
        if (result == null) {
            return defValue;
        }
        return result;
    }
}
