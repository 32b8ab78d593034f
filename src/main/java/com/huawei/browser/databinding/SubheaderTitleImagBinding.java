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

/**
 * 标题子节点
 *
 */
public abstract class SubheaderTitleImagBinding extends ViewDataBinding {
    /**
     * Both view fields are LinearLayout containers, not a text or image view, so their content is
     * reached through their child views.
     */
    @NonNull
    public final LinearLayout imageRight;

    @NonNull
    public final LinearLayout titleLeft;

    /**
     * Every variable is a plain object, not an observable. A change reaches the views only through
     * the matching setter, and each getter returns null until that setter runs.
     */
    @Bindable
    protected String mContentDescription;

    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected String mTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected Action1<View> mViewAction;

    /**
     * Constructor.
     *
     * @param _bindingComponent component
     * @param _root root view
     * @param _localFieldCount local field count
     * @param imageRightParam imageRightParam
     * @param titleLeftParam titleLeftParam
     */
    protected SubheaderTitleImagBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout imageRightParam,
                                        LinearLayout titleLeftParam) {
        // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
        // listener table from it. The two containers are fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRight = imageRightParam;
        this.titleLeft = titleLeftParam;
    }

    /**
     * Bind view.
     *
     * @param _view view
     * @return ViewDataBinding
     */
    public static SubheaderTitleImagBinding bind(@NonNull View _view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called
        // before this point.
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate with a root view.
     *
     * @param _inflater the layout inflater
     * @param _root the root view
     * @param _attachToRoot true need attach to root
     * @return ViewDataBinding
     */
    @NonNull
    public static SubheaderTitleImagBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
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
     * Bind view to component.
     *
     * @param _view view
     * @param _bindingComponent component
     * @return ViewDataBinding
     */
    @Deprecated
    public static SubheaderTitleImagBinding bind(@NonNull View _view, @Nullable Object _bindingComponent) {
        // The component comes first, so this resolves to the inherited
        // ViewDataBinding.bind(Object, View, int). The cast holds only for the root of an inflated
        // subheader_title_imag layout.
        return (SubheaderTitleImagBinding) bind(_bindingComponent, _view, R.layout.subheader_title_imag);
    }

    /**
     * Inflate with a root other.
     *
     * @param _inflater the layout inflater
     * @param _root the root other
     * @param _attachToRoot true need attach to root
     * @param _bindingComponent component
     * @return ViewDataBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderTitleImagBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // With _attachToRoot true, the view is added to _root. With false, _root only shapes the
        // layout params.
        return (SubheaderTitleImagBinding) inflateInternal(_inflater, R.layout.subheader_title_imag, _root, _attachToRoot, _bindingComponent);
    }

    /**
     * Inflate with layout inflater.
     *
     * @param _inflater layout inflater
     * @return ViewDataBinding
     */
    @NonNull
    public static SubheaderTitleImagBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate.
     *
     * @param _inflater the Layout inflater
     * @param _bindingComponent component
     * @return ViewDataBinding
     */
    @Deprecated
    @NonNull
    public static SubheaderTitleImagBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        // There is no parent, so layout params declared on the root element are not applied. The
        // caller sets them when adding the view.
        return (SubheaderTitleImagBinding) inflateInternal(_inflater, R.layout.subheader_title_imag, null, false, _bindingComponent);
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
    public abstract void setViewAction(@Nullable Action1<View> viewAction);
}
