/*
 * Builds a ViewModelProvider whose factory creates ViewModels by reflection and can pass
 * constructor arguments. A static of call makes a fresh helper and records the owner's
 * ViewModelStore. types can optionally fix the constructor signature, and with wraps the arguments
 * and types in a ParametrizedFactory, returning a provider bound to that store. The factory uses
 * the no-argument constructor when no arguments are given; otherwise it looks up a public
 * constructor for the given or inferred types. Each reflection failure becomes an
 * UnsupportedOperationException.
 */
package com.huawei.hicloud.databinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一个用于初始化带有构造参数的 {@link ViewModelProvider} 的辅助实用程序。
 */
public class ViewModelParameterizedProvider {
    private static final String TAG = "ViewModelParameterizedProvider";

    @Nullable
    private ViewModelStore mViewModelStore = null;
    /**
     * Set once a store is assigned; a second assignment on the same instance only logs an error
     * and still replaces the store.
     */
    private AtomicBoolean mViewModeStoreSet = new AtomicBoolean(false);

    /**
     * 创建一个新的 {@link ViewModelParameterizedProvider}。
     * @return {@link ViewModelParameterizedProvider} 的一个实例。
     */
    static ViewModelParameterizedProvider getProvider() {
        return new ViewModelParameterizedProvider();
    }

    @Nullable
    private Class<?>[] mConstructorParamTypes;

    private void checkForPreviousTargetsAndSet() {
        if (mViewModeStoreSet.get()) {
            Logger.e(TAG, "ViewModelStore already has been set. Create new instance.");
        }
        mViewModeStoreSet.set(true);
    }

    /**
     * 在期望的活动中初始化ViewModelProvider。
     * 调用此方法后，将返回对当前实例ViewModelProvider的引用。
     * @param activity 期望的活动({@link FragmentActivity} 或其子类)
     * @return 当前 {@link ViewModelParameterizedProvider} 对象的一个实例
     */
    @MainThread
    public static ViewModelParameterizedProvider of(FragmentActivity activity) {
        return getProvider().ofActivity(activity);
    }

    private ViewModelParameterizedProvider ofActivity(FragmentActivity activity) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = activity.getViewModelStore();
        return this;
    }

    /**
     * 在其他类型的片段/活动中初始化ViewModelProvider。
     * 调用此方法后，将返回对当前实例ViewModelProvider的引用。
     * @param owner 期望的 {@link ViewModelStoreOwner} (片段，活动…)
     * @param <T> 期望的 {@link ViewModelStoreOwner} 类型
     * @return 当前 {@link ViewModelParameterizedProvider} 对象的一个实例
     */
    @MainThread
    public static <T extends ViewModelStoreOwner> ViewModelParameterizedProvider of(T owner) {
        return getProvider().ofActivity(owner);
    }

    private <T extends ViewModelStoreOwner> ViewModelParameterizedProvider ofActivity(T owner) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = owner.getViewModelStore();
        return this;
    }

    /**
     * 可选步骤允许显示参数化提供程序与哪些类型的构造函数参数一起使用。例如，如果您的构造函数带有可变参数，请指定类型。详细信息请参见 {@link Class#getConstructor} 。
     * @param types 构造函数参数类型
     * @return 当前 {@link ViewModelParameterizedProvider} 对象的一个实例
     */
    public ViewModelParameterizedProvider types(Class<?>... types) {
        mConstructorParamTypes = types;
        return this;
    }

    /**
     * 提供最终对象以准备ViewModelProvider的参数。
     * @param params 构造参数
     * @return 最终的{@link ViewModelProvider} 对象。
     */
    public ViewModelProvider with(Object... params) {
        ParametrizedFactory factory = new ParametrizedFactory(params);
        // Without a types call, the factory infers the types from the argument classes.
        if (mConstructorParamTypes != null) {
            factory.setConstructorParamTypes(mConstructorParamTypes);
        }
        // The returned provider keeps ViewModels in the owner's store, so the factory runs only
        // when that store has no instance for the requested class yet.
        return new ViewModelProvider(mViewModelStore, factory);
    }

    /**
     * Custom factory for passing parameters inside 传递内部参数的自定义工厂。
     */
    private static final class ParametrizedFactory implements ViewModelProvider.Factory {

        private final Object[] mConstructorParams;

        @Nullable
        private Class<?>[] mConstructorParamTypes;

        ParametrizedFactory(Object... params) {
            mConstructorParams = params;
        }

        void setConstructorParamTypes(Class<?>... types) {
            mConstructorParamTypes = types;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> clazz) {
            String message;

            try {
                // With no arguments, or a null array from passing an explicit null, the public
                // no-argument constructor is used through Class.newInstance.
                if (mConstructorParams == null || mConstructorParams.length == 0) {
                    Logger.i(TAG, "Has created a new viewModel: " + clazz.getSimpleName());
                    return clazz.newInstance();
                }
                Class<?>[] paramTypes = mConstructorParamTypes;
                if (paramTypes == null) {
                    // Inferred types are the runtime classes, and getConstructor needs an exact
                    // match. An Integer argument finds a constructor declared with Integer, but
                    // not one taking int or Number. A null argument makes getClass throw
                    // NullPointerException, which leaves create unchanged.
                    paramTypes = new Class<?>[mConstructorParams.length];
                    for (int i = 0; i < mConstructorParams.length; ++i) {
                        paramTypes[i] = mConstructorParams[i].getClass();
                    }
                }
                Logger.i(TAG, "Has created a new viewModelParameterized: " + clazz.getSimpleName());
                // getConstructor finds only public constructors, so the ViewModel's parameterized
                // constructor must be public.
                return clazz.getConstructor(paramTypes).newInstance(mConstructorParams);
            } catch (InstantiationException e) {
                message = "InstantiationException: " + e.toString();
            } catch (IllegalAccessException e) {
                message = "IllegalAccessException: " + e.toString();
            } catch (NoSuchMethodException e) {
                message = "NoSuchMethodException: " + e.toString();
            } catch (InvocationTargetException e) {
                message = "InvocationTargetException: " + e.toString();
                // The exception thrown by the constructor itself is appended so its cause shows in
                // the message.
                Throwable targetException = e.getTargetException();
                if (targetException != null) {
                    message += " target: " + targetException.toString();
                }
            }

            Logger.e(TAG, message + clazz.getSimpleName());
            // Every caught reflection failure ends here, and the original exception survives only
            // as text in the message, not as a cause.
            throw new UnsupportedOperationException(message);
        }
    }
}
