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
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 标题子节点
 *
 */
public abstract class SubheaderTitleActionBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView actionRight;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final HwTextView titleLeft;

    /**
     * These variables are plain String and Boolean, not observables. A new value reaches the views
     * only through the matching setter, and each getter returns null until then.
     */
    @Bindable
    protected String mAction;

    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsLightTxt;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The click handler is an Action1<View>, not the View.OnClickListener used by
     * SubheaderWithMoreIconBinding, so one handler cannot serve both bindings without wrapping.
     */
    @Bindable
    protected Action1<View> mViewAction;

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
    protected SubheaderTitleActionBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView actionRightParam,
                                          LinearLayout ll2Param, HwTextView titleLeftParam) {
        // _localFieldCount goes unchanged to ViewDataBinding, which sizes its observed-field
        // listener table from it. The three view references are fixed from here on.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRight = actionRightParam;
        this.ll2 = ll2Param;
        this.titleLeft = titleLeftParam;
    }

    /**
     * Bind view.
     *
     * @param _view view
     * @return SubheaderTitleActionBinding
     */
    public static SubheaderTitleActionBinding bind(@NonNull View _view) {
        // This passes DataBindingUtil's default component, which is null unless
        // setDefaultComponent was called earlier.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate with a root view.
     *
     * @param _inflater layout inflater
     * @param _root the root view
     * @param _attachToRoot true if need attach to root
     * @return SubheaderTitleActionBinding
     */
    @NonNull
    public static SubheaderTitleActionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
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
     * Getter method to get value of night mode.
     *
     * @return night mode
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Getter method to get value of text color.
     *
     * @return is light text color
     */
    @Nullable
    public Boolean getIsLightTxt() {
        return mIsLightTxt;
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
     * Getter method to get UI change view model.
     *
     * @return UI change view model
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
    public Action1<View> getViewAction() {
        return mViewAction;
    }

    /**
     * Bind view.
     *
     * @param _view view
     * @param _bindingComponent binding component
     * @return SubheaderTitleActionBinding
     */
    @Deprecated
    public static SubheaderTitleActionBinding bind(@NonNull View _view, @Nullable Object _bindingComponent) {
        // Putting the component first selects the inherited ViewDataBinding.bind(Object, View,
        // int). Swapping the first two arguments would select this method again. The cast requires
        // _view to be the root of an inflated subheader_title_action layout.
        return (SubheaderTitleActionBinding) bind(_bindingComponent, _view, R.layout.subheader_title_action);
    }

    /**
     * Inflate with a root other.
     *
     * @param _inflater LayoutInflater
     * @param _root the root view
     * @param _attachToRoot true to inflate layout
     * @param _bindingComponent the component
     * @return SubheaderTitleActionBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderTitleActionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // When _attachToRoot is false, _root is used only to build layout params for the new view.
        // When _root is null, the flag has no effect.
        return (SubheaderTitleActionBinding) inflateInternal(_inflater, R.layout.subheader_title_action, _root, _attachToRoot, _bindingComponent);
    }

    /**
     * Inflate with layout inflater.
     *
     * @param _inflater LayoutInflater
     * @return SubheaderTitleActionBinding
     */
    @NonNull
    public static SubheaderTitleActionBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate with a component layout inflater.
     *
     * @param _inflater LayoutInflater
     * @param _bindingComponent the component
     * @return SubheaderTitleActionBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderTitleActionBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // The view is inflated with no parent, so layout params on the root element are dropped.
        // The caller supplies them when adding the view.
        return (SubheaderTitleActionBinding) inflateInternal(_inflater, R.layout.subheader_title_action, null, false, _bindingComponent);
    }

    /**
     * Set the action.
     *
     * @param action action
     */
    public abstract void setAction(@Nullable String action);

    /**
     * Set the night mode.
     *
     * @param inNightMode night mode
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Set the text color.
     *
     * @param isLightTxt light text color
     */
    public abstract void setIsLightTxt(@Nullable Boolean isLightTxt);

    /**
     * Set the title.
     *
     * @param title title
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Set the UI change view model.
     *
     * @param uiChangeViewModel UI change view model
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set the view action.
     *
     * @param viewAction view action
     */
    public abstract void setViewAction(@Nullable Action1<View> viewAction);
}
