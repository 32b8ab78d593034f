/*
 * Binding for the open_and_download_view layout, a snack-bar-style panel: it holds eight view
 * references (the content container, an icon, three more LinearLayout regions and three text
 * views) and two bindable inputs, an observable match-parent flag and the UI-change view model.
 * Code using it reaches the views through the final fields and sets state through the abstract
 * setters, which the concrete subclass implements. Every bind and inflate overload ends in the
 * base class with this layout's id.
 */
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OpenAndDownloadViewBinding extends ViewDataBinding {
    /**
     * All eight view fields are final and filled once by the constructor in declaration order, so
     * they never change for this binding.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivSnackBarIcon;

    @NonNull
    public final LinearLayout llSnackBarHotRegion;

    @NonNull
    public final LinearLayout llSnackBarPicClose;

    @NonNull
    public final LinearLayout llSnackBarTextOpen;

    @NonNull
    public final HwTextView tvSnackBarBtnText;

    @NonNull
    public final HwTextView tvSnackBarMainTitle;

    @NonNull
    public final HwTextView tvSnackBarSubTitle;

    /**
     * An observable holder, so flipping its value can be picked up by the binding without calling
     * the setter again, while swapping in another holder needs the setter.
     */
    @Bindable
    protected ObservableBoolean mMatchParent;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Parameters follow the field order; swapping two arguments of the same type, such as the
     * LinearLayouts or the text views, compiles but wires the wrong views.
     */
    protected OpenAndDownloadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout content, ImageView ivSnackBarIcon, LinearLayout llSnackBarHotRegion,
        LinearLayout llSnackBarPicClose, LinearLayout llSnackBarTextOpen,
        HwTextView tvSnackBarBtnText, HwTextView tvSnackBarMainTitle,
        HwTextView tvSnackBarSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.ivSnackBarIcon = ivSnackBarIcon;
        this.llSnackBarHotRegion = llSnackBarHotRegion;
        this.llSnackBarPicClose = llSnackBarPicClose;
        this.llSnackBarTextOpen = llSnackBarTextOpen;
        this.tvSnackBarBtnText = tvSnackBarBtnText;
        this.tvSnackBarMainTitle = tvSnackBarMainTitle;
        this.tvSnackBarSubTitle = tvSnackBarSubTitle;
    }

    public static OpenAndDownloadViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate 布局视图控件
     *
     * @param inflater a {@link LayoutInflater}
     * @param root a {@link ViewGroup}
     * @param attachToRoot a {@code boolean}
     * @return 布局视图控件
     */
    @NonNull
    public static OpenAndDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, null unless the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ObservableBoolean getMatchParent() {
        return mMatchParent;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setMatchParent(@Nullable ObservableBoolean matchParent);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * bind 布局视图控件
     *
     * @param view a {@link View}
     * @param component a {@link Object}
     * @return a {@link OpenAndDownloadViewBinding}
     */
    @Deprecated
    public static OpenAndDownloadViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning this binding type for this layout id.
        return (OpenAndDownloadViewBinding) bind(component, view, R.layout.open_and_download_view);
    }

    @Deprecated
    @NonNull
    public static OpenAndDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.open_and_download_view, root, attachToRoot,
            component);
    }

    @NonNull
    public static OpenAndDownloadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 布局加载
     *
     * @param inflater the {@link LayoutInflater}
     * @param component 布局对象
     * @return 布局
     */
    @Deprecated
    @NonNull
    public static OpenAndDownloadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller decides where the panel is added and with what
        // layout parameters.
        return inflateInternal(inflater, R.layout.open_and_download_view, null, false,
            component);
    }
}
