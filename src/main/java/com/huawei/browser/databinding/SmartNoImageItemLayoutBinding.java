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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Smart no image item layout binding
 *
 */
public abstract class SmartNoImageItemLayoutBinding extends ViewDataBinding {
    /**
     * Both views are final and are set once in the constructor from the inflated
     * smart_no_image_item_layout.
     */
    @NonNull
    public final HwTextView name;

    @NonNull
    public final HwRadioButton radioButton;

    /**
     * The click handler is null until set, and the layout must tolerate that.
     */
    @Bindable
    protected SettingItemListener mClickHandler;

    /**
     * mKeyVar and mTitleVar are plain Strings, not observables. Changing the text on screen
     * therefore needs another call to the matching setter.
     */
    @Bindable
    protected String mKeyVar;

    /**
     * mNoDivider is a boxed Boolean, so null is a distinct state from false. Data binding
     * expressions that unbox it read null as false.
     */
    @Bindable
    protected Boolean mNoDivider;

    @Bindable
    protected String mTitleVar;

    @Bindable
    protected MainMenuViewModel mViewModel;

    /**
     * The HwTextView and the HwRadioButton are stored exactly as passed, with no null check.
     */
    protected SmartNoImageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView name, HwRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.radioButton = radioButton;
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static SmartNoImageItemLayoutBinding bind(@NonNull View view) {
        // The view must be the root of smart_no_image_item_layout. The default component may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartNoImageItemLayoutBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static SmartNoImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to container. With false, container only
        // supplies layout parameters.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get ClickHandler
     *
     * @return SettingItemListener
     */
    @Nullable
    public SettingItemListener getClickHandler() {
        return mClickHandler;
    }

    /**
     * Get KeyVar
     *
     * @return String
     */
    @Nullable
    public String getKeyVar() {
        return mKeyVar;
    }

    /**
     * Get NoDivider
     *
     * @return Boolean
     */
    @Nullable
    public Boolean getNoDivider() {
        return mNoDivider;
    }

    /**
     * Get TitleVar
     *
     * @return String
     */
    @Nullable
    public String getTitleVar() {
        return mTitleVar;
    }

    /**
     * Get MainMenuViewModel
     *
     * @return MainMenuViewModel
     */
    @Nullable
    public MainMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind
     *
     * @param view view
     * @param component component
     * @return view data binding
     */
    @Deprecated
    public static SmartNoImageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on smart_no_image_item_layout mapping to this class. A view of another
        // layout does not yield this type.
        return (SmartNoImageItemLayoutBinding) bind(component, view, R.layout.smart_no_image_item_layout);
    }

    /**
     * Inflate SmartNoImageItemLayoutBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartNoImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SmartNoImageItemLayoutBinding) inflateInternal(inflater, R.layout.smart_no_image_item_layout, root,
            attachToRoot, component);
    }

    /**
     * Inflate SmartNoImageItemLayoutBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static SmartNoImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate SmartNoImageItemLayoutBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static SmartNoImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false attach return a detached root view without parent layout
        // parameters. This suits list rows that the caller adds itself.
        return (SmartNoImageItemLayoutBinding) inflateInternal(inflater, R.layout.smart_no_image_item_layout, null,
            false, component);
    }

    /**
     * Set ClickHandler
     *
     * @param clickHandler SettingItemListener
     */
    public abstract void setClickHandler(@Nullable SettingItemListener clickHandler);

    /**
     * Set KeyVar
     *
     * @param keyVar key var
     */
    public abstract void setKeyVar(@Nullable String keyVar);

    /**
     * Set NoDivider
     *
     * @param noDivider no divider
     */
    public abstract void setNoDivider(@Nullable Boolean noDivider);

    /**
     * Set TitleVar
     *
     * @param titleVar title var
     */
    public abstract void setTitleVar(@Nullable String titleVar);

    /**
     * Set MainMenuViewModel
     *
     * @param viewModel MainMenuViewModel
     */
    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);
}
