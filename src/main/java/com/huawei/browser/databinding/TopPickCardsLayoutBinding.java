/*
 * Connects the top_pick_cards_layout resource to code through a single ShortcutCardLayout field
 * and two view-model slots, UiChangeViewModel and TopPickViewModel. A caller obtains it from an
 * inflate or bind factory, then supplies the models through the abstract setters, while the
 * getters just return the protected fields.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.TopPickViewModel;
import com.huawei.browser.widget.shortcut.ShortcutCardLayout;

public abstract class TopPickCardsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ShortcutCardLayout topPickCardsPanel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected TopPickViewModel mViewModel;

    /**
     * The super call hands the root view and the observable-field count to ViewDataBinding before
     * the panel is stored.
     */
    protected TopPickCardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ShortcutCardLayout topPickCardsPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topPickCardsPanel = topPickCardsPanel;
    }

    @NonNull
    public static TopPickCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopPickCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates top_pick_cards_layout under root, adding it there only when attachToRoot is
        // true.
        return ViewDataBinding.<TopPickCardsLayoutBinding>inflateInternal(inflater, R.layout.top_pick_cards_layout, root, attachToRoot, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public TopPickViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both setters are abstract, so their effect on the views is defined by a concrete subclass.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable TopPickViewModel viewModel);

    @NonNull
    public static TopPickCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopPickCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is returned unattached and without parent
        // layout parameters.
        return ViewDataBinding.<TopPickCardsLayoutBinding>inflateInternal(inflater, R.layout.top_pick_cards_layout, null, false, component);
    }

    public static TopPickCardsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopPickCardsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an already inflated view; the cast assumes the view came from
        // top_pick_cards_layout.
        return (TopPickCardsLayoutBinding) bind(component, view, R.layout.top_pick_cards_layout);
    }
}
