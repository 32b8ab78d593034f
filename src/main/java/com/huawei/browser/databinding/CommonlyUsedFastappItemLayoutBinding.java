/*
 * Gives typed access to the commonly_used_fastapp_item_layout layout. A divider view, an icon
 * ImageView and a name text view are held as final fields. The bindable values are a UserFastApp
 * entry, an ObservableBoolean night mode flag and the shared fast app view model. Instances come
 * from bind or inflate. The overloads without a component fill in DataBindingUtil's default one
 * before calling ViewDataBinding with this layout's resource id and casting the result. Getters
 * return the protected fields; the setters are abstract.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.database.entities.UserFastApp;
import com.huawei.browser.viewmodel.CommonlyUsedFastAppViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommonlyUsedFastappItemLayoutBinding extends ViewDataBinding {
    /**
     * The three view fields are final and set once in the constructor, so they keep pointing at
     * the same views.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView fastappIcon;

    @NonNull
    public final HwTextView fastappName;

    /**
     * Data for the single fast app this item shows; null until setFastApp is called.
     */
    @Bindable
    protected UserFastApp mFastApp;

    /**
     * Unlike a plain Boolean, an ObservableBoolean notifies its registered callbacks when set
     * changes its value on the same instance, whereas setInNightMode replaces which instance is
     * held.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected CommonlyUsedFastAppViewModel mViewModel;

    /**
     * Forwards the component, root and observable field count to ViewDataBinding, then stores
     * divider, icon and name in that order.
     */
    protected CommonlyUsedFastappItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView fastappIcon, HwTextView fastappName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.fastappIcon = fastappIcon;
        this.fastappName = fastappName;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null.
     */
    public static CommonlyUsedFastappItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonlyUsedFastappItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UserFastApp getFastApp() {
        return this.mFastApp;
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public CommonlyUsedFastAppViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * All three setters are abstract and accept null; the concrete binding class supplies their
     * behavior.
     */
    public abstract void setFastApp(@Nullable UserFastApp fastApp);

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setViewModel(@Nullable CommonlyUsedFastAppViewModel viewModel);

    @Deprecated
    public static CommonlyUsedFastappItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonlyUsedFastappItemLayoutBinding)bind(component, view, R.layout.commonly_used_fastapp_item_layout);
    }

    /**
     * Inflates commonly_used_fastapp_item_layout with the caller's parent; the view joins that
     * parent only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static CommonlyUsedFastappItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonlyUsedFastappItemLayoutBinding)inflateInternal(inflater, R.layout.commonly_used_fastapp_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonlyUsedFastappItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself.
     */
    @Deprecated
    @NonNull
    public static CommonlyUsedFastappItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonlyUsedFastappItemLayoutBinding)inflateInternal(inflater, R.layout.commonly_used_fastapp_item_layout, (ViewGroup)null, false, component);
    }
}
