/*
 * Typed handle over one e-commerce card. It exposes three HwTextViews, productName, priceName and
 * priceNameNext, and holds four bindable variables: an EcommerceSuggestion, an
 * EcommerceSuggestionList, an ObservableBoolean for night mode and an OmniboxViewModel. The views
 * are fixed at construction. The variables are supplied through abstract setters, which a concrete
 * subclass implements, and their getters return null until set. Instances are made by bind or by
 * the inflate overloads, all keyed to the ecommerce_card_item layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class EcommerceCardItemBinding extends ViewDataBinding {
    @Bindable
    protected EcommerceSuggestionList mEcommerceSugList;

    @Bindable
    protected EcommerceSuggestion mEcommerceSuggestion;

    /**
     * An ObservableBoolean rather than a plain Boolean, so ViewDataBinding can observe it and
     * refresh the expressions that use it when its value flips, without the setter being called
     * again.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @NonNull
    public final HwTextView priceName;

    @NonNull
    public final HwTextView priceNameNext;

    @NonNull
    public final HwTextView productName;

    /**
     * The text views are stored in the order priceName, priceNameNext, productName. All three
     * share the HwTextView type, so argument order alone decides which field holds which view.
     */
    protected EcommerceCardItemBinding(Object bindingComponent, View view, int localFieldCount,
            HwTextView priceName, HwTextView priceNameNext, HwTextView productName) {
        super(bindingComponent, view, localFieldCount);
        this.priceName = priceName;
        this.priceNameNext = priceNameNext;
        this.productName = productName;
    }

    public static EcommerceCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EcommerceCardItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has registered
        // one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public EcommerceSuggestionList getEcommerceSugList() {
        return this.mEcommerceSugList;
    }

    @Nullable
    public EcommerceSuggestion getEcommerceSuggestion() {
        return this.mEcommerceSuggestion;
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public OmniboxViewModel getOmniboxViewModel() {
        return this.mOmniboxViewModel;
    }

    public abstract void setEcommerceSugList(@Nullable EcommerceSuggestionList ecommerceSuggestionList);

    public abstract void setEcommerceSuggestion(@Nullable EcommerceSuggestion ecommerceSuggestion);

    public abstract void setInNightMode(@Nullable ObservableBoolean observableBoolean);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

    @Deprecated
    public static EcommerceCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an ecommerce_card_item layout.
        return (EcommerceCardItemBinding) ViewDataBinding.bind(component, view, R.layout.ecommerce_card_item);
    }

    @Deprecated
    @NonNull
    public static EcommerceCardItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the card is appended to viewGroup as part of inflation; when
        // it is false, viewGroup only shapes the card's layout parameters.
        return (EcommerceCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ecommerce_card_item,
                viewGroup, attachToRoot, component);
    }

    @NonNull
    public static EcommerceCardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EcommerceCardItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Inflates detached from any parent; the caller must attach getRoot() itself.
        return (EcommerceCardItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ecommerce_card_item,
                null, false, component);
    }
}
