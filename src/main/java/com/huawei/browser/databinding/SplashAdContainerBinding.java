package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

/**
 * A {@link SplashAdContainerBinding} holds binding objects.
 */
public abstract class SplashAdContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout browserMainShell;

    @NonNull
    public final FrameLayout browserSplashShell;

    @NonNull
    public final FrameLayout splashAdContainer;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged, and the frames are stored as given.
     */
    protected SplashAdContainerBinding(Object component, View view, int localFieldCount, FrameLayout browserMainShell,
            FrameLayout browserSplashShell, FrameLayout splashAdContainer) {
        super(component, view, localFieldCount);
        this.browserMainShell = browserMainShell;
        this.browserSplashShell = browserSplashShell;
        this.splashAdContainer = splashAdContainer;
    }

    /**
     * bind.
     *
     * @param view view view
     * @return ViewBinding
     */
    public static SplashAdContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @return ViewBinding
     */
    @NonNull
    public static SplashAdContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is the attach flag. True adds the root to viewGroup; false uses viewGroup only
        // for layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind.
     *
     * @param view view
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static SplashAdContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes an explicit component. The cast relies on the view being the root of
        // splash_ad_container.
        return (SplashAdContainerBinding) bind(component, view, R.layout.splash_ad_container);
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SplashAdContainerBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SplashAdContainerBinding) inflateInternal(layoutInflater, R.layout.splash_ad_container, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SplashAdContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default component, which is null when none was registered.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layoutInflater
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SplashAdContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false attach, so the caller must add the returned root itself.
        return (SplashAdContainerBinding) inflateInternal(layoutInflater, R.layout.splash_ad_container, null, false, component);
    }
}
