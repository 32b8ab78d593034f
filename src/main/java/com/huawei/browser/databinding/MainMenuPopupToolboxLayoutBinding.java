/*
 * Binds the popup toolbox layout: five action icons and an incognito mode switch, together with
 * three view model inputs. Instances come from inflate, which creates new views from
 * main_menu_popup_toolbox_layout, or from bind on an existing root, and both paths go through
 * ViewDataBinding. A subclass stores inputs through the abstract setters, and the getters read
 * them back, returning null before the first set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;

public abstract class MainMenuPopupToolboxLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView copyLinkIcon;

    @NonNull
    public final ImageView printIcon;

    @NonNull
    public final ImageView savePageIcon;

    @NonNull
    public final ImageView scanQrIcon;

    @NonNull
    public final ImageView smartPicIcon;

    /**
     * The only interactive control among these fields is an HwSwitch; every other view field is an
     * ImageView.
     */
    @NonNull
    public final HwSwitch switchIncognitoMode;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores the six child views after the superclass has recorded the component, root and
     * observed-field count; all six are final.
     */
    protected MainMenuPopupToolboxLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView copyLinkIcon, ImageView printIcon,
            ImageView savePageIcon, ImageView scanQrIcon, ImageView smartPicIcon,
            HwSwitch switchIncognitoMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyLinkIcon = copyLinkIcon;
        this.printIcon = printIcon;
        this.savePageIcon = savePageIcon;
        this.scanQrIcon = scanQrIcon;
        this.smartPicIcon = smartPicIcon;
        this.switchIncognitoMode = switchIncognitoMode;
    }

    /**
     * A plain read of the stored model, null until its setter is called.
     */
    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return this.mMainMenuViewModel;
    }

    /**
     * A subclass supplies this; null is accepted per the annotation.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Fills in the default component; attachToRoot controls whether the toolbox is added to root
     * immediately.
     */
    @NonNull
    public static MainMenuPopupToolboxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns an unattached toolbox, inflated without a parent.
     */
    @NonNull
    public static MainMenuPopupToolboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates main_menu_popup_toolbox_layout with the given component and casts the binding that
     * inflateInternal returns.
     */
    @Deprecated
    @NonNull
    public static MainMenuPopupToolboxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainMenuPopupToolboxLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_toolbox_layout, root, attachToRoot, component);
    }

    /**
     * Shorthand for a null parent with attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static MainMenuPopupToolboxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuPopupToolboxLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_toolbox_layout, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static MainMenuPopupToolboxLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainMenuPopupToolboxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from the toolbox layout named here.
        return (MainMenuPopupToolboxLayoutBinding) ViewDataBinding.bind(component, view, R.layout.main_menu_popup_toolbox_layout);
    }
}
