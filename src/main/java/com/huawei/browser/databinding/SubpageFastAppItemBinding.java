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
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.viewmodel.SubPageFastAppViewModel;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;

/**
 * class template for subpage_fast_app_item.xml.
 *
 */
public abstract class SubpageFastAppItemBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, so this stays the same checkbox for the life of the
     * binding and callers may rely on it never being null.
     */
    @NonNull
    public final HwCheckBox fastappItemCheckbox;

    /**
     * Stays null until setSubpageFastAppViewModel runs, which is why its getter is marked
     * nullable.
     */
    @Bindable
    protected SubPageFastAppViewModel mSubpageFastAppViewModel;

    /**
     * Null until setUserFastAppModel runs; it is set separately from the view model, so either one
     * may be present without the other.
     */
    @Bindable
    protected UserCenterFastAppItem mUserFastAppModel;

    /**
     * constructor.
     *
     * @param _bindingComponent     binding component
     * @param _root                 root view
     * @param _localFieldCount      field count
     * @param fastappItemCheckbox   fast app item checkbox
     */
    protected SubpageFastAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwCheckBox fastappItemCheckbox) {
        // The base class sizes its observer slots from _localFieldCount, so the value must equal
        // the number of observable fields the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.fastappItemCheckbox = fastappItemCheckbox;
    }

    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static SubpageFastAppItemBinding bind(@NonNull View view) {
        // getDefaultComponent may be null when no default component has been set; that null is
        // passed on as the component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @return the inflated instance
     */
    @NonNull
    public static SubpageFastAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SubpageFastAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both shorter inflate overloads end here, so this deprecated overload must stay while
        // they exist; the layout id is what ties this class to subpage_fast_app_item.
        return ViewDataBinding.<SubpageFastAppItemBinding>inflateInternal(inflater, R.layout.subpage_fast_app_item,
                root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static SubpageFastAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SubpageFastAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the view comes back unattached, and the layout_
        // attributes on its root are ignored because there is no parent to build layout params
        // from.
        return ViewDataBinding.<SubpageFastAppItemBinding>inflateInternal(inflater, R.layout.subpage_fast_app_item,
                null, false, component);
    }

    /**
     * getter of fast app viewmodel.
     *
     * @return fast app viewmodel instance.
     */
    @Nullable
    public SubPageFastAppViewModel getSubpageFastAppViewModel() {
        return mSubpageFastAppViewModel;
    }

    /**
     * getter of user fast app model.
     *
     * @return user fast app model.
     */
    @Nullable
    public UserCenterFastAppItem getUserFastAppModel() {
        return mUserFastAppModel;
    }

    /**
     * setter of fast app viewmodel.
     *
     * @param subpageFastAppViewModel   the fast app viewmodel instance
     */
    public abstract void setSubpageFastAppViewModel(@Nullable SubPageFastAppViewModel subpageFastAppViewModel);

    /**
     * setter of user center fast app.
     * @param userFastAppModel  user center fast app instance
     */
    public abstract void setUserFastAppModel(@Nullable UserCenterFastAppItem userFastAppModel);

    /**
     * bind view.
     *
     * @param view  view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static SubpageFastAppItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on subpage_fast_app_item being bound by this class, so pass only the
        // root view of that layout.
        return (SubpageFastAppItemBinding) bind(component, view, R.layout.subpage_fast_app_item);
    }
}
