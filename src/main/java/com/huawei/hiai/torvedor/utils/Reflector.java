/*
 * Wraps a class or object for chained reflective calls. A factory method loads the class or wraps
 * an instance, selectConstructor and instantiate create the target, and selectMethod followed by
 * invoke calls a method on it. The chosen constructor, method and target are kept in fields, so
 * calls must come in that order on one Reflector, and each instance holds mutable state for a
 * single chain. Reflection errors reach the caller as ReflectiveOperationException or
 * SecurityException.
 */
package com.huawei.hiai.torvedor.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射辅助类
 */
public class Reflector {
    private static final String TAG = "Reflect";
    /**
     * Null until wrap supplies an instance or instantiate creates one. invoke and getFieldValue
     * pass it as the receiver, and a null receiver works only for static members.
     */
    private Object target;
    private Class targetClass;
    private Constructor constructor;
    private Method method;

    public static class ReflectorFactory {

        /**
         * 获取Java类对象
         */
        public static Reflector forName(String name) throws ReflectiveOperationException {
            return new Reflector(name);
        }

        /**
         * 获取Java类对象
         */
        public static Reflector forName(String name, ClassLoader loader) throws ReflectiveOperationException {
            return new Reflector(name, loader);
        }

        /**
         * 包装一个实例
         */
        public static Reflector wrap(Object instance) {
            return new Reflector(instance);
        }
    }

    /**
     * 根据Java对象获取Reflect对象
     */
    private Reflector(Object instance) {
        target = instance;
        // instance must be non-null, because getClass on null throws NullPointerException.
        targetClass = instance.getClass();
    }

    /**
     * 根据类名获取Reflect对象
     */
    private Reflector(String name) throws ReflectiveOperationException {
        // Uses the class loader of Reflector. When that loader is null, targetClass
        // stays null.
        ClassLoader classLoader = Reflector.class.getClassLoader();
        if (classLoader != null) {
            targetClass = classLoader.loadClass(name);
        }
    }

    /**
     * 根据类名和类加载器获取Reflect对象
     */
    private Reflector(String name, ClassLoader classLoader) throws ReflectiveOperationException {
        // classLoader must be non-null; a class it cannot find raises ClassNotFoundException.
        targetClass = classLoader.loadClass(name);
    }

    /**
     * 根据方法名查找方法
     */
    private Method findDeclaredMethod(String methodName, Class<?>... parameterTypes)
            throws ReflectiveOperationException, SecurityException {
        // getDeclaredMethod finds methods declared in targetClass itself, private ones included,
        // but not inherited ones. getMethod in findMethod finds only public methods, inherited
        // ones included.
        return targetClass.getDeclaredMethod(methodName, parameterTypes);
    }

    /**
     * 根据方法名查找方法
     */
    private Method findMethod(String methodName, Class<?>... parameterTypes)
            throws ReflectiveOperationException, SecurityException {
        return targetClass.getMethod(methodName, parameterTypes);
    }

    /**
     * 选择（获取）方法
     */
    public Reflector selectMethod(String methodName, Class<?>... parameterTypes)
            throws ReflectiveOperationException, SecurityException {
        method = findDeclaredMethod(methodName, parameterTypes);
        // setAccessible allows private or package-private methods to be invoked. The method stays
        // selected until the next selectMethod call.
        method.setAccessible(true);
        return this;
    }

    /**
     * 将参数传递给method并调用
     */
    public Object invoke(Object... args) throws ReflectiveOperationException {
        // Requires a prior selectMethod, and args must match the selected parameter types. An
        // exception thrown by the called method arrives wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

    /**
     * 选择构造方法
     */
    public Reflector selectConstructor(Class<?>... parameterTypes)
            throws ReflectiveOperationException, SecurityException {
        constructor = targetClass.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return this;
    }

    /**
     * 通过构造方法构造Object
     */
    public Reflector instantiate(Object... args) throws ReflectiveOperationException, SecurityException {
        // Does nothing once a target exists, so a wrapped instance is never replaced. With no
        // arguments, the no-arg declared constructor is selected here. With arguments, the
        // constructor chosen by an earlier selectConstructor is used, for example
        // selectConstructor(String.class).instantiate("x").
        if (target == null) {
            if (args.length == 0) {
                selectConstructor();
                target = constructor.newInstance();
            } else {
                target = constructor.newInstance(args);
            }
        }
        return this;
    }

    /**
     * 获取target的field value
     */
    public Object getFieldValue(String fieldName) throws ReflectiveOperationException {
        // getField finds only public fields, inherited ones included. A private field throws
        // NoSuchFieldException before setAccessible is reached.
        Field field = targetClass.getField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * 获取target中所有的变量定义
     */
    public Field[] getDeclaredFields() {
        // Returns declared fields of any visibility and excludes inherited ones;
        // getDeclaredMethods below does the same for methods.
        return targetClass.getDeclaredFields();
    }

    /**
     * 获取target类中声明的所有方法
     */
    public Method[] getDeclaredMethods() throws SecurityException {
        return targetClass.getDeclaredMethods();
    }
}
