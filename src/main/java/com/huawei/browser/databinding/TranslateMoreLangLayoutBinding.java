/*
 * Connects the translate_more_lang_layout resource to code through one FrameLayout field,
 * menuContainer, and two view-model slots, MainMenuViewModel and TranslateViewModel. Instances are
 * built by the inflate or bind factories, and the models are passed in through abstract setters
 * whose bodies live in a concrete subclass. The getters read back the protected fields.
 */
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;

public abstract class TranslateMoreLangLayoutBinding extends ViewDataBinding {
    /**
     * A FrameLayout here, while the popup-menu binding uses a BounceScrollView under the same
     * field name, so code shared between the two cannot assume one type.
     */
    @NonNull
    public final FrameLayout menuContainer;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected TranslateViewModel mTranslateViewModel;

    /**
     * Sets the single container after the base constructor registers the root view and the number
     * of observable local fields.
     */
    protected TranslateMoreLangLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout menuContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuContainer = menuContainer;
    }

    @NonNull
    public static TranslateMoreLangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and calls the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslateMoreLangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates translate_more_lang_layout into root; the new view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<TranslateMoreLangLayoutBinding>inflateInternal(inflater, R.layout.translate_more_lang_layout, root, attachToRoot, component);
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public TranslateViewModel getTranslateViewModel() {
        return mTranslateViewModel;
    }

    /**
     * Abstract, so the subclass decides how these models reach the views; null is accepted.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel);

    @NonNull
    public static TranslateMoreLangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslateMoreLangLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns an unattached root, with no parent and no parent layout parameters.
        return ViewDataBinding.<TranslateMoreLangLayoutBinding>inflateInternal(inflater, R.layout.translate_more_lang_layout, null, false, component);
    }

    public static TranslateMoreLangLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslateMoreLangLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating one; the view must come from
        // translate_more_lang_layout.
        return (TranslateMoreLangLayoutBinding) bind(component, view, R.layout.translate_more_lang_layout);
    }
}
