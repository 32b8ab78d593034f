/*
 * Connects the translate_popup_menu_layout resource to code. It exposes six RelativeLayout rows,
 * three HwTextView labels, an ImageView and a BounceScrollView container as final fields. It also
 * keeps MainMenuViewModel and TranslateViewModel slots that are filled through abstract setters
 * and read back through getters. A caller inflates or binds it first and then supplies the models,
 * so until then the getters return null.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TranslatePopupMenuLayoutBinding extends ViewDataBinding {
    /**
     * An ImageView in the row that itemAlwaysTrans names; its state comes from whatever drives the
     * layout, not from this class.
     */
    @NonNull
    public final ImageView alwaysTransOk;

    /**
     * Each item field is a RelativeLayout row, so callers can attach click listeners or toggle
     * visibility per row.
     */
    @NonNull
    public final RelativeLayout itemAlwaysTrans;

    @NonNull
    public final RelativeLayout itemDisableAutoTrans;

    @NonNull
    public final RelativeLayout itemMoreLang;

    @NonNull
    public final RelativeLayout itemNeverTransLang;

    @NonNull
    public final RelativeLayout itemNeverTransSite;

    @NonNull
    public final RelativeLayout itemSiteNotLang;

    /**
     * A BounceScrollView, unlike the FrameLayout menuContainer in the more-languages binding.
     */
    @NonNull
    public final BounceScrollView menuContainer;

    /**
     * The three HwTextView fields let code change row labels directly, alongside whatever the
     * layout binds.
     */
    @NonNull
    public final HwTextView textAlwaysTrans;

    @NonNull
    public final HwTextView textNeverTransLang;

    @NonNull
    public final HwTextView textSiteNotLang;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected TranslateViewModel mTranslateViewModel;

    /**
     * Takes eleven views in alphabetical order of field name, and six of them share the type
     * RelativeLayout. Reordering arguments would still compile but would wire the wrong rows.
     */
    protected TranslatePopupMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView alwaysTransOk, RelativeLayout itemAlwaysTrans, RelativeLayout itemDisableAutoTrans, RelativeLayout itemMoreLang, RelativeLayout itemNeverTransLang, RelativeLayout itemNeverTransSite, RelativeLayout itemSiteNotLang, BounceScrollView menuContainer, HwTextView textAlwaysTrans, HwTextView textNeverTransLang, HwTextView textSiteNotLang) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alwaysTransOk = alwaysTransOk;
        this.itemAlwaysTrans = itemAlwaysTrans;
        this.itemDisableAutoTrans = itemDisableAutoTrans;
        this.itemMoreLang = itemMoreLang;
        this.itemNeverTransLang = itemNeverTransLang;
        this.itemNeverTransSite = itemNeverTransSite;
        this.itemSiteNotLang = itemSiteNotLang;
        this.menuContainer = menuContainer;
        this.textAlwaysTrans = textAlwaysTrans;
        this.textNeverTransLang = textNeverTransLang;
        this.textSiteNotLang = textSiteNotLang;
    }

    @NonNull
    public static TranslatePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's global default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslatePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates translate_popup_menu_layout, joining root only when attachToRoot is true.
        return ViewDataBinding.<TranslatePopupMenuLayoutBinding>inflateInternal(inflater, R.layout.translate_popup_menu_layout, root, attachToRoot, component);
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
     * Abstract; the concrete subclass defines how each model updates the menu, and null is
     * allowed.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setTranslateViewModel(@Nullable TranslateViewModel translateViewModel);

    @NonNull
    public static TranslatePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TranslatePopupMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with a null parent and no attachment, so the caller places the root view
        // itself, for example in a popup window.
        return ViewDataBinding.<TranslatePopupMenuLayoutBinding>inflateInternal(inflater, R.layout.translate_popup_menu_layout, null, false, component);
    }

    public static TranslatePopupMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TranslatePopupMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated menu view; it must be the root of translate_popup_menu_layout
        // for the cast to hold.
        return (TranslatePopupMenuLayoutBinding) bind(component, view, R.layout.translate_popup_menu_layout);
    }
}
