package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams;

/**
 * Binding for share_browser. It exposes one container view and seven display flags.
 */
public abstract class ShareBrowserBinding extends ViewDataBinding {
    /**
     * Holds the share content. The field is final and set once in the constructor.
     */
    @NonNull
    public final FrameLayout browserShareContainer;
    /**
     * All six Boolean flags are boxed, so each reads null, not false, until its setter runs.
     */
    @Bindable
    protected Boolean mInNightMode;
    @Bindable
    protected Boolean mIsChromeStyleMenu;
    @Bindable
    protected Boolean mIsLandscape;
    @Bindable
    protected Boolean mIsOfflineMode;
    @Bindable
    protected Boolean mIsPadFacade;
    @Bindable
    protected NotchPaddingParams mNotchPaddingParams;
    @Bindable
    protected Boolean mShareShow;

    /**
     * localFieldCount must match the observable fields the concrete binding registers.
     */
    protected ShareBrowserBinding(
            Object _bindingComponent, View _root, int _localFieldCount, FrameLayout browserShareContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browserShareContainer = browserShareContainer;
    }

    /**
     * bind shareBrowser
     *
     * @param view view
     * @return ShareBrowserBinding
     */
    public static ShareBrowserBinding bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate shareBrowser
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return ShareBrowserBinding
     */
    @NonNull
    public static ShareBrowserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Getter
     *
     * @return mInNightMode
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Getter
     *
     * @return mIsChromeStyleMenu
     */
    @Nullable
    public Boolean getIsChromeStyleMenu() {
        return mIsChromeStyleMenu;
    }

    /**
     * Getter
     *
     * @return mIsLandscape
     */
    @Nullable
    public Boolean getIsLandscape() {
        return mIsLandscape;
    }

    /**
     * getIsOfflineMode
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getIsOfflineMode() {
        return mIsOfflineMode;
    }

    /**
     * Returns null until setIsPadFacade is called.
     */
    @Nullable
    public Boolean getIsPadFacade() {
        return mIsPadFacade;
    }

    /**
     * Getter
     *
     * @return mNotchPaddingParams
     */
    @Nullable
    public NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    /**
     * Getter
     *
     * @return mShareShow
     */
    @Nullable
    public Boolean getShareShow() {
        return mShareShow;
    }

    /**
     * bind shareBrowser
     *
     * @param view view
     * @param component component
     * @return ShareBrowserBinding
     */
    @Deprecated
    public static ShareBrowserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of share_browser, or binding fails before the cast.
        return (ShareBrowserBinding) bind(component, view, R.layout.share_browser);
    }

    /**
     * inflate shareBrowser
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     * @return ShareBrowserBinding
     */
    @Deprecated
    @NonNull
    public static ShareBrowserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The inflate overloads with a root or a component share this layout id.
        return (ShareBrowserBinding) inflateInternal(inflater, R.layout.share_browser, root, attachToRoot, component);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @return ShareBrowserBinding
     */
    @NonNull
    public static ShareBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate shareBrowser
     *
     * @param inflater inflater
     * @param component component
     * @return ShareBrowserBinding
     */
    @Deprecated
    @NonNull
    public static ShareBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned view has no parent, and its root layout_* attributes are not yet applied.
        return (ShareBrowserBinding) inflateInternal(inflater, R.layout.share_browser, null, false, component);
    }

    /**
     * Setter
     *
     * @param inNightMode inNightMode
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Setter
     *
     * @param isChromeStyleMenu isChromeStyleMenu
     */
    public abstract void setIsChromeStyleMenu(@Nullable Boolean isChromeStyleMenu);

    /**
     * Setter
     *
     * @param isLandscape isLandscape
     */
    public abstract void setIsLandscape(@Nullable Boolean isLandscape);

    /**
     * Setter
     *
     * @param isOfflineMode isOfflineMode
     */
    public abstract void setIsOfflineMode(@Nullable Boolean isOfflineMode);

    /**
     * Accepts null, which the getter returns as is.
     */
    public abstract void setIsPadFacade(@Nullable Boolean isPadFacade);

    /**
     * Setter
     *
     * @param notchPaddingParams notchPaddingParams
     */
    public abstract void setNotchPaddingParams(@Nullable NotchPaddingParams notchPaddingParams);

    /**
     * Setter
     *
     * @param shareShow shareShow
     */
    public abstract void setShareShow(@Nullable Boolean shareShow);
}
