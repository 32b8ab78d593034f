/*
 * Holds the views of find_in_page_layout (arrow images, an exit image, a text field and two count
 * labels) along with six bindable values: four Boolean flags and two view models. Instances come
 * from inflate, which builds the view tree from the layout, or from bind, which wraps a tree
 * already inflated. Both routes end in ViewDataBinding, using a component that defaults to
 * DataBindingUtil.getDefaultComponent(). Values are written only through the abstract setters a
 * concrete subclass implements, and each getter returns the matching protected field.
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
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.widget.PlainTextEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FindInPageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView searchNext;
    @NonNull
    public final ImageView searchPrevious;
    @NonNull
    public final ImageView searchbarExit;
    @NonNull
    public final PlainTextEditText searchbarText;
    @NonNull
    public final HwTextView selectNum;
    @NonNull
    public final HwTextView totalNum;
    /**
     * All four flags are nullable Boolean objects, so a getter returns null until a value has been
     * set, and unboxing that null into a boolean throws a NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;
    @Bindable
    protected Boolean mIncognitoMode;
    @Bindable
    protected Boolean mIsChromeStyle;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected AbstractWebPageViewModel mViewModel;
    @Bindable
    protected Boolean mVisible;

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

    public abstract void setIsChromeStyle(@Nullable Boolean isChromeStyle);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);

    /**
     * Like every setter here it is abstract, so the subclass, not this class, decides how a new
     * value reaches the views.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    @NonNull
    public static FindInPageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindInPageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (FindInPageLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.find_in_page_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static FindInPageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FindInPageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // viewGroup is null and attachToRoot is false, so the returned root is detached and has no
        // parent layout parameters until the caller adds it somewhere.
        return (FindInPageLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.find_in_page_layout, null, false, component);
    }

    public static FindInPageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FindInPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view that is the root of a find_in_page_layout tree, since the layout id
        // selects the binding class and the cast expects that class.
        return (FindInPageLayoutBinding) bind(component, view, (int) R.layout.find_in_page_layout);
    }

    protected FindInPageLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView searchNext, ImageView searchPrevious, ImageView searchbarExit, PlainTextEditText searchbarText, HwTextView selectNum, HwTextView totalNum) {
        // super must run first, receiving the component, root and localFieldCount, before the six
        // view references are fixed in final fields.
        super(bindingComponent, root, localFieldCount);
        this.searchNext = searchNext;
        this.searchPrevious = searchPrevious;
        this.searchbarExit = searchbarExit;
        this.searchbarText = searchbarText;
        this.selectNum = selectNum;
        this.totalNum = totalNum;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public AbstractWebPageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public Boolean getIncognitoMode() {
        return this.mIncognitoMode;
    }

    @Nullable
    public Boolean getVisible() {
        return this.mVisible;
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public Boolean getIsChromeStyle() {
        return this.mIsChromeStyle;
    }
}
