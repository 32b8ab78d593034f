/*
 * Binds the shortcut_base_card_layout view tree to an OperationCard model, an
 * OperationCardViewModel and a UiChangeViewModel. Every bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with this layout's id and casts the result to this
 * type. The overloads without a component argument substitute DataBindingUtil's default component.
 * No child views are kept as fields, so callers reach the layout only through getRoot() and the
 * three bindable values. The concrete subclass's setters store those values and the getters return
 * them as stored.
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
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;

public abstract class ShortcutBaseCardLayoutBinding extends ViewDataBinding {
    @Bindable
    protected OperationCard mCardModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected OperationCardViewModel mViewModel;

    /**
     * Passes everything straight to ViewDataBinding; _localFieldCount is the number of observable
     * fields this binding watches.
     */
    protected ShortcutBaseCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * bind
     *
     * @param view view
     *
     * @return ShortcutBaseCardLayoutBinding
     */
    public static ShortcutBaseCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     *
     * @return ShortcutBaseCardLayoutBinding
     */
    @NonNull
    public static ShortcutBaseCardLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated card is added to root; with false, root is only used
        // to work out the layout parameters of the card's root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getCardModel
     *
     * @return OperationCard
     */
    @Nullable
    public OperationCard getCardModel() {
        return mCardModel;
    }

    /**
     * getUiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * getViewModel
     *
     * @return OperationCardViewModel
     */
    @Nullable
    public OperationCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * bind
     * @param view view
     * @param component component
     *
     * @return ShortcutBaseCardLayoutBinding
     */
    @Deprecated
    public static ShortcutBaseCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated shortcut_base_card_layout; the cast relies on
        // the binding looked up for that layout id being a subclass of this type.
        return (ShortcutBaseCardLayoutBinding) bind(component, view, R.layout.shortcut_base_card_layout);
    }

    /**
     * inflate
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     *
     * @return ShortcutBaseCardLayoutBinding
     */
    @Deprecated
    @NonNull
    public static ShortcutBaseCardLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ShortcutBaseCardLayoutBinding) inflateInternal(inflater, R.layout.shortcut_base_card_layout, root,
                attachToRoot, component);
    }

    @NonNull
    public static ShortcutBaseCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which stays null unless
        // DataBindingUtil.setDefaultComponent has been called.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutBaseCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the card is returned detached and the layout
        // parameters declared on its root element are not resolved against any parent here.
        return (ShortcutBaseCardLayoutBinding) inflateInternal(inflater, R.layout.shortcut_base_card_layout, null,
                false, component);
    }

    /**
     * Storing a new model is left to the concrete subclass; getCardModel reads the protected field
     * that subclass writes.
     */
    public abstract void setCardModel(@Nullable OperationCard cardModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable OperationCardViewModel viewModel);
}
