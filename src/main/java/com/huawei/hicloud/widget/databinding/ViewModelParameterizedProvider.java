/*
 * Builds ViewModelProvider instances whose factory creates ViewModels through a public constructor
 * that takes arguments. Call of(...) first to get a fresh provider bound to the owner's
 * ViewModelStore, then optionally types(...) to fix the constructor signature, then with(...) to
 * supply the arguments. with(...) copies the current types into a new factory, so calling
 * types(...) later does not change providers already returned.
 */
package com.huawei.hicloud.widget.databinding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.base.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewModelParameterizedProvider {
    private static final String TAG = "ViewModelParameterizedProvider";

    /**
     * Per-instance flag; a second bind on the same instance only logs an error and still replaces
     * the store.
     */
    private AtomicBoolean mViewModeStoreSet = new AtomicBoolean(false);

    private ViewModelStore mViewModelStore = null;

    private Class<?>[] mConstructorParamTypes;

    private void checkForPreviousTargetsAndSet() {
        if (mViewModeStoreSet.get()) {
            Logger.e(TAG, "ViewModelStore already has been set. Create new instance.");
        }
        mViewModeStoreSet.set(true);
    }

    static ViewModelParameterizedProvider getProvider() {
        return new ViewModelParameterizedProvider();
    }

    private ViewModelParameterizedProvider ofActivity(FragmentActivity activity) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = activity.getViewModelStore();
        return this;
    }

    @MainThread
    public static ViewModelParameterizedProvider of(FragmentActivity activity) {
        return getProvider().ofActivity(activity);
    }

    @MainThread
    public static <T extends ViewModelStoreOwner> ViewModelParameterizedProvider of(T host) {
        return getProvider().ofActivity(host);
    }

    private <T extends ViewModelStoreOwner> ViewModelParameterizedProvider ofActivity(T host) {
        checkForPreviousTargetsAndSet();
        mViewModelStore = host.getViewModelStore();
        return this;
    }

    public ViewModelParameterizedProvider types(Class<?>... constructorParamTypes) {
        mConstructorParamTypes = constructorParamTypes;
        return this;
    }

    /**
     * ViewModelProvider returns any ViewModel already in the store for that class without calling
     * the factory, so the arguments given here take effect only on first creation.
     */
    public ViewModelProvider with(Object... constructorParams) {
        ParametrizedFactory factory = new ParametrizedFactory(constructorParams);
        if (mConstructorParamTypes != null) {
            factory.setConstructorParamTypes(mConstructorParamTypes);
        }
        return new ViewModelProvider(mViewModelStore, factory);
    }

    private static final class ParametrizedFactory implements ViewModelProvider.Factory {

        private final Object[] mConstructorParams;

        private Class<?>[] mConstructorParamTypes;

        ParametrizedFactory(@Nullable Object... constructorParams) {
            mConstructorParams = constructorParams;
        }

        void setConstructorParamTypes(Class<?>... constructorParamTypes) {
            mConstructorParamTypes = constructorParamTypes;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
            try {
                // With no arguments, the class needs an accessible no-arg constructor.
                if (mConstructorParams == null || mConstructorParams.length == 0) {
                    Logger.i(TAG, "Has created a new viewModel: " + aClass.getSimpleName());
                    return aClass.newInstance();
                }

                Class<?>[] constructorParamTypes;
                if (mConstructorParamTypes != null) {
                    constructorParamTypes = mConstructorParamTypes;
                } else {
                    // Without types(...), the signature is inferred from the arguments' runtime
                    // classes, and getConstructor needs exact matches. Passing 5 infers
                    // Integer.class, which does not match an int parameter; passing an ArrayList
                    // does not match a List parameter. Both need types(...). A null argument makes
                    // getClass throw, so every argument must be non-null here.
                    constructorParamTypes = new Class[mConstructorParams.length];
                    for (int i = 0; i < mConstructorParams.length; i++) {
                        constructorParamTypes[i] = mConstructorParams[i].getClass();
                    }
                }
                Logger.i(TAG, "Has created a new viewModelParameterized: " + aClass.getSimpleName());
                // Only public constructors are found by getConstructor.
                final Constructor<T> constructor = aClass.getConstructor(constructorParamTypes);
                return constructor.newInstance(mConstructorParams);

            } catch (InstantiationException e) {
                String error = "InstantiationException: " + e.toString();
                Logger.e(TAG, error + aClass.getSimpleName());
                throw new UnsupportedOperationException(error);
            } catch (IllegalAccessException e) {
                String error = "IllegalAccessException: " + e.toString();
                Logger.e(TAG, error + aClass.getSimpleName());
                throw new UnsupportedOperationException(error);
            } catch (NoSuchMethodException e) {
                String error = "NoSuchMethodException: " + e.toString();
                Logger.e(TAG, error + aClass.getSimpleName());
                throw new UnsupportedOperationException(error);
            } catch (InvocationTargetException e) {
                String error = "InvocationTargetException: " + e.toString();
                Throwable target = e.getTargetException();
                if (target != null) {
                    error += " target: " + target.toString();
                }
                Logger.e(TAG, error + aClass.getSimpleName());
                throw new UnsupportedOperationException(error);
            }
        }
    }
}
