package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

/**
 * 标题子节点
 *
 */
public abstract class SubheaderWithMoreIconSuperFontBinding extends ViewDataBinding {
    @NonNull
    public final LimitSizeHwTextView actionRight;

    /**
     * ll2 is a RelativeLayout here, while in SubheaderWithMoreIconBinding it is a LinearLayout.
     * Code that treats ll2 as LinearLayout, or gives it LinearLayout params, cannot be shared. The
     * bound variables match, so the same setter calls drive both classes.
     */
    @NonNull
    public final RelativeLayout ll2;

    @NonNull
    public final LimitSizeHwTextView titleLeft;

    @Bindable
    protected String mAction;

    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected View.OnClickListener mViewAction;

    /**
     * Constructor.
     *
     * @param _bindingComponent bindingComponent
     * @param _root root
     * @param _localFieldCount localFieldCount
     * @param actionRightParam actionRight
     * @param ll2Param ll2
     * @param titleLeftParam titleLeft
     */
    protected SubheaderWithMoreIconSuperFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LimitSizeHwTextView actionRightParam, RelativeLayout ll2Param, LimitSizeHwTextView titleLeftParam) {
        // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field
        // listener table from it. The views assigned here do not change later.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRight = actionRightParam;
        this.ll2 = ll2Param;
        this.titleLeft = titleLeftParam;
    }

    /**
     * bind view.
     *
     * @param _view view
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    public static SubheaderWithMoreIconSuperFontBinding bind(@NonNull View _view) {
        // This passes the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called first.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflater binding.
     *
     * @param _inflater _inflater
     * @param _root _root
     * @param _attachToRoot _attachToRoot
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    @NonNull
    public static SubheaderWithMoreIconSuperFontBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root,
            boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Getter method to get action.
     *
     * @return action
     */
    @Nullable
    public String getAction() {
        return mAction;
    }

    /**
     * Getter method to get switch flag.
     *
     * @return switch flag
     */
    @Nullable
    public Boolean getIsGone() {
        return mIsGone;
    }

    /**
     * Getter method to get title.
     *
     * @return title
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Getter method to get UI model.
     *
     * @return UI model
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Getter method to get view action.
     *
     * @return view action
     */
    @Nullable
    public View.OnClickListener getViewAction() {
        return mViewAction;
    }

    /**
     * bind view.
     *
     * @param _view _view
     * @param _bindingComponent _bindingComponent
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    @Deprecated
    public static SubheaderWithMoreIconSuperFontBinding bind(@NonNull View _view, @Nullable Object _bindingComponent) {
        // Putting the component first selects the inherited ViewDataBinding.bind(Object, View,
        // int), not this overload. The cast needs the root of an inflated
        // subheader_with_more_icon_super_font layout.
        return (SubheaderWithMoreIconSuperFontBinding) bind(_bindingComponent, _view, R.layout.subheader_with_more_icon_super_font);
    }

    /**
     * inflate.
     *
     * @param _inflater _inflater
     * @param _root _root
     * @param _attachToRoot _attachToRoot
     * @param _bindingComponent _bindingComponent
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithMoreIconSuperFontBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root,
            boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // With _attachToRoot true, the inflated view is added to _root. With false, _root only
        // supplies layout params.
        return (SubheaderWithMoreIconSuperFontBinding) inflateInternal(_inflater, R.layout.subheader_with_more_icon_super_font, _root,
                _attachToRoot, _bindingComponent);
    }

    /**
     * inflate.
     *
     * @param _inflater _inflater
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    @NonNull
    public static SubheaderWithMoreIconSuperFontBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param _inflater _inflater
     * @param _bindingComponent _bindingComponent
     * @return SubheaderWithMoreIconSuperFontBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithMoreIconSuperFontBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // The view is inflated with no parent, so layout params from the root element are dropped.
        // The caller supplies them when adding the view.
        return (SubheaderWithMoreIconSuperFontBinding) inflateInternal(_inflater, R.layout.subheader_with_more_icon_super_font, null,
                false, _bindingComponent);
    }

    /**
     * Setter method to set action.
     *
     * @param action action
     */
    public abstract void setAction(@Nullable String action);

    /**
     * Setter method to set switch flag.
     *
     * @param isGone switch flag
     */
    public abstract void setIsGone(@Nullable Boolean isGone);

    /**
     * Setter method to set title.
     *
     * @param title title
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Setter method to set UI model.
     *
     * @param uiChangeViewModel UI model
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Setter method to set view action.
     *
     * @param viewAction view action
     */
    public abstract void setViewAction(@Nullable View.OnClickListener viewAction);
}
