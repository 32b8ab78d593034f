/*
 * Binds the views of find_in_page_layout_pad: a LinearLayout container, navigation and exit
 * images, a text field and two count labels. Its bindable state is four view models rather than
 * Boolean flags. Instances come from inflate, which builds the tree from the layout resource, or
 * from bind, which attaches to an existing root. Both pass through ViewDataBinding with a
 * component that defaults to DataBindingUtil.getDefaultComponent(). Each view model is written by
 * an abstract setter the concrete subclass provides, and read back by the getter placed just
 * before it.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.PlainTextEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FindInPageLayoutPadBinding extends ViewDataBinding {
    /**
     * The container view itself is exposed as a field, so callers can reach the whole bar directly
     * as well as its children.
     */
    @NonNull
    public final LinearLayout findInPageLayoutPad;
    @NonNull
    public final ImageView searchNext;
    @NonNull
    public final ImageView searchPrevious;
    @NonNull
    public final ImageView searchbarExit;
    @NonNull
    public final PlainTextEditText searchbarTextPad;
    @NonNull
    public final HwTextView selectNum;
    @NonNull
    public final HwTextView totalNum;
    /**
     * Four nullable view model slots; Java starts each one as null, and it stays null until the
     * subclass implementation of its setter stores a value.
     */
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected AbstractWebPageViewModel mViewModel;

    protected FindInPageLayoutPadBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout findInPageLayoutPad, ImageView searchNext, ImageView searchPrevious, ImageView searchbarExit, PlainTextEditText searchbarTextPad, HwTextView selectNum, HwTextView totalNum) {
        // The base constructor receives localFieldCount unchanged and must run before the seven
        // final view fields can be assigned.
        super(bindingComponent, root, localFieldCount);
        this.findInPageLayoutPad = findInPageLayoutPad;
        this.searchNext = searchNext;
        this.searchPrevious = searchPrevious;
        this.searchbarExit = searchbarExit;
        this.searchbarTextPad = searchbarTextPad;
        this.selectNum = selectNum;
        this.totalNum = totalNum;
    }

    @NonNull
    public static FindInPageLayoutPadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindInPageLayoutPadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FindInPageLayoutPadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.find_in_page_layout_pad, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static FindInPageLayoutPadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindInPageLayoutPadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false leaves the returned root unattached,
        // with no parent layout parameters until it is added to a container.
        return (FindInPageLayoutPadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.find_in_page_layout_pad, null, false, component);
    }

    public static FindInPageLayoutPadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FindInPageLayoutPadBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding.bind explicitly, the same protected static that the other bindings
        // in this package call unqualified; the view passed in must be the root of a
        // find_in_page_layout_pad tree.
        return (FindInPageLayoutPadBinding) ViewDataBinding.bind(component, view, R.layout.find_in_page_layout_pad);
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return this.mMainMenuViewModel;
    }

    /**
     * The getter above reads mMainMenuViewModel, which only the subclass implementation of this
     * method writes.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public AbstractWebPageViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);
}
