/*
 * Connects the translate_language_item layout to code for one entry: a plain View named divider
 * and an HwTextView for the text. Besides two view models, it holds a LanguageItem, so each
 * inflated item can carry its own data while sharing a MainMenuViewModel and a TranslateViewModel
 * with other items. Callers create it through inflate or bind and then set the item and models.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.translate.LanguageItem;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TranslateLanguageItemBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers can change its visibility or layout but get no
     * widget-specific methods.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final HwTextView langText;

    @Bindable
    protected LanguageItem mLangData;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected TranslateViewModel mTranslateViewModel;

    /**
     * Stores the divider and the text view in the order of the parameters; the base call records
     * the root and the observable-field count.
     */
    protected TranslateLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, HwTextView langText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.langText = langText;
    }

    @NonNull
    public static TranslateLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the global default component, null if none was set, and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslateLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates translate_language_item; with attachToRoot false the caller, such as a list
        // adapter, adds the view later.
        return ViewDataBinding.<TranslateLanguageItemBinding>inflateInternal(inflater, R.layout.translate_language_item, root, attachToRoot, component);
    }

    @Nullable
    public LanguageItem getLangData() {
        return mLangData;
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
     * Abstract setters; a concrete subclass defines how each value reaches the views, and all
     * three accept null.
     */
    public abstract void setLangData(@Nullable LanguageItem langData);

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel);

    @NonNull
    public static TranslateLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslateLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the item view has no parent layout parameters until it is
        // attached.
        return ViewDataBinding.<TranslateLanguageItemBinding>inflateInternal(inflater, R.layout.translate_language_item, null, false, component);
    }

    public static TranslateLanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslateLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view inflated elsewhere; the view must be the root of translate_language_item
        // for the cast to hold.
        return (TranslateLanguageItemBinding) bind(component, view, R.layout.translate_language_item);
    }
}
