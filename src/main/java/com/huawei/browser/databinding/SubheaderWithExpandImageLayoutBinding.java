package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.hicloud.concurrent.Action1;

/**
 * subheader_with_expand_image_layout.xml
 *
 */
public abstract class SubheaderWithExpandImageLayoutBinding extends ViewDataBinding {
    /**
     * This binding holds four views, one more container plus the imgFold ImageView compared with
     * SubheaderTitleImagBinding.
     */
    @NonNull
    public final LinearLayout expandHistoryLl;

    @NonNull
    public final LinearLayout imageRight;

    @NonNull
    public final ImageView imgFold;

    @NonNull
    public final LinearLayout titleLeft;

    @Bindable
    protected String mContentDescription;

    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected String mTitle;

    @Bindable
    protected Action1<View> mViewAction;

    /**
     * Constructor.
     *
     * @param _bindingComponent bindingComponent
     * @param _root root
     * @param _localFieldCount localFieldCount
     * @param expandHistoryLl expandHistoryLl
     * @param imageRight imageRight
     * @param imgFold imgFold
     * @param titleLeft titleLeft
     */
    protected SubheaderWithExpandImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout expandHistoryLl, LinearLayout imageRight, ImageView imgFold, LinearLayout titleLeft) {
        // The parameters share the field names, so the this. qualifiers are required. Without them
        // the assignments target the parameters and the final fields stay unassigned, which does
        // not compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.expandHistoryLl = expandHistoryLl;
        this.imageRight = imageRight;
        this.imgFold = imgFold;
        this.titleLeft = titleLeft;
    }

    /**
     * Bind view.
     *
     * @param _view view
     * @return SubheaderWithExpandImageLayoutBinding
     */
    public static SubheaderWithExpandImageLayoutBinding bind(@NonNull View _view) {
        // This passes the default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called first.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate binding with root view.
     *
     * @param _inflater the layout inflater
     * @param _root the root view
     * @param _attachToRoot true will attach to root
     * @return SubheaderWithExpandImageLayoutBinding
     */
    @NonNull
    public static SubheaderWithExpandImageLayoutBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Getter method to get content description.
     *
     * @return content description
     */
    @Nullable
    public String getContentDescription() {
        return mContentDescription;
    }

    /**
     * Getter method to get night mode.
     *
     * @return night mode
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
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
     * @return SubheaderWithExpandImageLayoutBinding
     */
    @Deprecated
    public static SubheaderWithExpandImageLayoutBinding bind(@NonNull View _view, @Nullable Object _bindingComponent) {
        // Putting the component first selects the inherited ViewDataBinding.bind(Object, View,
        // int). The cast requires the root of an inflated subheader_with_expand_image_layout.
        return (SubheaderWithExpandImageLayoutBinding) bind(_bindingComponent, _view, R.layout.subheader_with_expand_image_layout);
    }

    /**
     * Inflate binding.
     *
     * @param _inflater the layout inflater
     * @param _root the root view
     * @param _attachToRoot true will attach to root
     * @param _bindingComponent binding component
     * @return SubheaderWithExpandImageLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithExpandImageLayoutBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // With _attachToRoot false, _root only supplies layout params. With it true, the view is
        // added to _root.
        return (SubheaderWithExpandImageLayoutBinding) inflateInternal(_inflater, R.layout.subheader_with_expand_image_layout, _root, _attachToRoot, _bindingComponent);
    }

    /**
     * Inflate binding.
     *
     * @param _inflater layout inflater
     * @return SubheaderWithExpandImageLayoutBinding
     */
    @NonNull
    public static SubheaderWithExpandImageLayoutBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate binding.
     *
     * @param _inflater LayoutInflater
     * @param _bindingComponent binding component
     * @return SubheaderWithExpandImageLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderWithExpandImageLayoutBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // Inflating with no parent drops the root element's layout params, so the caller must
        // supply them.
        return (SubheaderWithExpandImageLayoutBinding) inflateInternal(_inflater, R.layout.subheader_with_expand_image_layout, null, false, _bindingComponent);
    }

    /**
     * Setter method to set content description.
     *
     * @param contentDescription content description
     */
    public abstract void setContentDescription(@Nullable String contentDescription);

    /**
     * Setter method to set night mode.
     *
     * @param inNightMode night mode
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Setter method to set title.
     *
     * @param title title
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Setter method to set view action.
     *
     * @param viewAction view action
     */
    public abstract void setViewAction(@Nullable Action1<View> viewAction);

    /**
     * mViewModel is an OmniboxViewModel, and this binding has no UiChangeViewModel variable,
     * unlike the other subheader bindings. Like the other variables, it is null until its setter
     * runs.
     */
    @Bindable
    protected OmniboxViewModel mViewModel;

    /**
     * Getter method to get view model.
     *
     * @return view model
     */
    @Nullable
    public OmniboxViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Setter method to set view model.
     *
     * @param viewModel view model
     */
    public abstract void setViewModel(@Nullable OmniboxViewModel viewModel);
}
