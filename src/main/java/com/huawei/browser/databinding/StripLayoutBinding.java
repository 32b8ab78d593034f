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
import com.huawei.browser.layout.StripTabRecyclerView;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * A {@link StripLayoutBinding} holds binding objects.
 */
public abstract class StripLayoutBinding extends ViewDataBinding {
    /**
     * The four view references are final and assigned once in the constructor.
     */
    @NonNull
    public final ImageView leftFadeOutView;

    @NonNull
    public final ImageView rightFadeOutView;

    @NonNull
    public final RelativeLayout stripLayout;

    @NonNull
    public final StripTabRecyclerView tabPadList;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    /**
     * The property is named StripTabViewModel but holds a TabSwitcherViewModel. Its setter and
     * getter follow the property name.
     */
    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, and each view is stored as given.
     */
    protected StripLayoutBinding(Object component, View view, int localFieldCount, ImageView leftFadeOutView,
            ImageView rightFadeOutView, RelativeLayout stripLayout, StripTabRecyclerView tabPadList) {
        super(component, view, localFieldCount);
        this.leftFadeOutView = leftFadeOutView;
        this.rightFadeOutView = rightFadeOutView;
        this.stripLayout = stripLayout;
        this.tabPadList = tabPadList;
    }

    /**
     * bind.
     *
     * @param view view view
     * @return ViewBinding
     */
    public static StripLayoutBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent, which is null unless a default component was
        // set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @return ViewBinding
     */
    @NonNull
    public static StripLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is the attach flag for inflateInternal. viewGroup may be null, and then nothing
        // is attached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the implementing subclass applies the new model. The getter only returns the
     * stored field.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel newMainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel newStripTabViewModel);

    @Nullable
    public TabSwitcherViewModel getStripTabViewModel() {
        return mStripTabViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel newUiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * bind.
     *
     * @param view view
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static StripLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of strip_layout. A view from another layout
        // will not yield this type.
        return (StripLayoutBinding) bind(component, view, R.layout.strip_layout);
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static StripLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (StripLayoutBinding) inflateInternal(layoutInflater, R.layout.strip_layout, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static StripLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layoutInflater
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static StripLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root is returned detached, without parent layout params.
        return (StripLayoutBinding) inflateInternal(layoutInflater, R.layout.strip_layout, null, false, component);
    }
}
