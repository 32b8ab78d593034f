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
     * intTest is handed to ViewDataBinding unchanged, and the frames are stored as given.
     */
    protected SplashAdContainerBinding(Object object, View view, int intTest, FrameLayout browserMainShell,
            FrameLayout browserSplashShell, FrameLayout splashAdContainer) {
        super(object, view, intTest);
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
     * @param boobol boolean
     * @return ViewBinding
     */
    @NonNull
    public static SplashAdContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean boobol) {
        // boobol is the attach flag. True adds the root to viewGroup; false uses viewGroup only
        // for layout params.
        return inflate(layoutInflater, viewGroup, boobol, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind.
     *
     * @param view view
     * @param object Object lik to component
     * @return ViewBinding
     */
    @Deprecated
    public static SplashAdContainerBinding bind(@NonNull View view, @Nullable Object object) {
        // Takes an explicit component. The cast relies on the view being the root of
        // splash_ad_container.
        return (SplashAdContainerBinding) bind(object, view, R.layout.splash_ad_container);
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param boobol boolean
     * @param object Object lik to component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SplashAdContainerBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean boobol, @Nullable Object object) {
        return (SplashAdContainerBinding) inflateInternal(layoutInflater, R.layout.splash_ad_container, viewGroup, boobol, object);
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
     * @param object Object lik to component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SplashAdContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Null parent and false attach, so the caller must add the returned root itself.
        return (SplashAdContainerBinding) inflateInternal(layoutInflater, R.layout.splash_ad_container, null, false, object);
    }
}
