/*
 * Typed handle over a layout that holds three e-commerce cards, each kept as a nested
 * EcommerceCardItemBinding, plus a LinearLayout field named itemLocalApp. It holds four bindable
 * variables: an EcommerceSuggestionList, a night-mode ObservableBoolean, an OmniboxViewModel and a
 * UiChangeViewModel. Three of these share their type and name with variables of
 * EcommerceCardItemBinding, so the same list, flag and view model can be handed to the outer
 * binding and to each card. Instances come from bind or the inflate overloads, keyed to
 * ecommerce_card_list_layout. The setters are abstract, and the getters return null until set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class EcommerceCardListLayoutBinding extends ViewDataBinding {
    @Bindable
    protected EcommerceSuggestionList mEcommerceSugList;

    /**
     * Observable, so ViewDataBinding can react when its value changes without setInNightMode being
     * called again.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Each card is a whole child binding rather than a View, so a card's text views are reached
     * through it, for example ecommerceCard1.productName.
     */
    @NonNull
    public final EcommerceCardItemBinding ecommerceCard1;

    @NonNull
    public final EcommerceCardItemBinding ecommerceCard2;

    @NonNull
    public final EcommerceCardItemBinding ecommerceCard3;

    @NonNull
    public final LinearLayout itemLocalApp;

    /**
     * The three card bindings arrive as separate parameters in the order 1, 2, 3. Because they
     * share a type, swapping two of them would compile yet store each binding under the wrong
     * field.
     */
    protected EcommerceCardListLayoutBinding(Object bindingComponent, View view, int localFieldCount,
            EcommerceCardItemBinding ecommerceCard1, EcommerceCardItemBinding ecommerceCard2,
            EcommerceCardItemBinding ecommerceCard3, LinearLayout itemLocalApp) {
        super(bindingComponent, view, localFieldCount);
        this.ecommerceCard1 = ecommerceCard1;
        this.ecommerceCard2 = ecommerceCard2;
        this.ecommerceCard3 = ecommerceCard3;
        this.itemLocalApp = itemLocalApp;
    }

    public static EcommerceCardListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EcommerceCardListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, null unless one has been registered, and
        // delegates to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public EcommerceSuggestionList getEcommerceSugList() {
        return this.mEcommerceSugList;
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public OmniboxViewModel getOmniboxViewModel() {
        return this.mOmniboxViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setEcommerceSugList(@Nullable EcommerceSuggestionList ecommerceSuggestionList);

    public abstract void setInNightMode(@Nullable ObservableBoolean observableBoolean);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static EcommerceCardListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that is the root of an ecommerce_card_list_layout.
        return (EcommerceCardListLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.ecommerce_card_list_layout);
    }

    @Deprecated
    @NonNull
    public static EcommerceCardListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (EcommerceCardListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.ecommerce_card_list_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static EcommerceCardListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EcommerceCardListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so attaching getRoot() to a
        // container is left to the caller.
        return (EcommerceCardListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.ecommerce_card_list_layout, null, false, component);
    }
}
