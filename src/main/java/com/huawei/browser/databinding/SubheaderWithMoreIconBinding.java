package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
public abstract class SubheaderWithMoreIconBinding extends ViewDataBinding {
    /**
     * Both text fields are LimitSizeHwTextView rather than the HwTextView used in
     * SubheaderTitleActionBinding.
     */
    @NonNull
    public final LimitSizeHwTextView actionRight;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LimitSizeHwTextView titleLeft;

    @Bindable
    protected String mAction;

    /**
     * mIsGone is a nullable Boolean. getIsGone returns null until setIsGone is called.
     */
    @Bindable
    protected Boolean mIsGone;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The click handler here is a View.OnClickListener, while the other subheader bindings take
     * Action1<View>. Setters for the two kinds are not interchangeable.
     */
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
     * @param titleLeftParam title
     */
    protected SubheaderWithMoreIconBinding(Object _bindingComponent, View _root, int _localFieldCount, LimitSizeHwTextView actionRightParam,
                                           LinearLayout ll2Param, LimitSizeHwTextView titleLeftParam) {
        // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
        // listener table from it. The view references are fixed here.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRight = actionRightParam;
        this.ll2 = ll2Param;
        this.titleLeft = titleLeftParam;
    }

    /**
     * Bind view.
     *
     * @param _view the view
     * @return SubheaderWithMoreIconBinding
     */
    public static SubheaderWithMoreIconBinding bind(@NonNull View _view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called
        // earlier.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate layout with root view.
     *
     * @param _inflater the layout inflater
     * @param _root the root view
     * @param _attachToRoot true need attach to root
     * @return SubheaderWithMoreIconBinding
     */
    @NonNull
    public static SubheaderWithMoreIconBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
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
     * Bind view.
     *
     * @param _view the view
     * @param _bindingComponent binding component
     * @return SubheaderWithMoreIconBinding
     */
    @Deprecated
    public static SubheaderWithMoreIconBinding bind(@NonNull View _view, @Nullable Object _bindingComponent) {
        // The component comes first, so this resolves to the inherited
        // ViewDataBinding.bind(Object, View, int). The cast holds only for the root of an inflated
        // subheader_with_more_icon layout.
        return (SubheaderWithMoreIconBinding) bind(_bindingComponent, _view, R.layout.subheader_with_more_icon);
    }

    /**
     * Inflate layout with root view.
     *
     * @param _inflater the layout inflater
     * @param _root the root view
     * @param _attachToRoot true need attach to root
     * @param _bindingComponent binding component
     * @return SubheaderWithMoreIconBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithMoreIconBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // With _attachToRoot false, _root is used only for layout params. If _root is null, the
        // flag has no effect.
        return (SubheaderWithMoreIconBinding) inflateInternal(_inflater, R.layout.subheader_with_more_icon, _root, _attachToRoot, _bindingComponent);
    }

    /**
     * Inflate with layout inflater.
     *
     * @param _inflater the layout inflater
     * @return SubheaderWithMoreIconBinding
     */
    @NonNull
    public static SubheaderWithMoreIconBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate with layout inflater.
     *
     * @param _inflater the layout inflater
     * @param _bindingComponent binding component
     * @return SubheaderWithMoreIconBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithMoreIconBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // There is no parent, so the root element's layout params are not applied until the caller
        // adds the view with its own.
        return (SubheaderWithMoreIconBinding) inflateInternal(_inflater, R.layout.subheader_with_more_icon, null, false, _bindingComponent);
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
