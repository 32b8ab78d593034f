/*
 * Wraps the views of the fake_dialog_layout resource and the values bound into it. The two inflate
 * paths build the view tree from the layout, and the two bind paths attach to a tree that already
 * exists. Every path goes through ViewDataBinding with a component that defaults to
 * DataBindingUtil.getDefaultComponent(). The constructor stores the nine view references once, so
 * they stay fixed for the binding's life. The five bindable values (two Boolean flags and three
 * view models) are written only through abstract setters that a concrete subclass supplies, and
 * are read back through plain getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FakeDialogLayoutBinding extends ViewDataBinding {
    /**
     * Each view reference is final and comes from the constructor, so it cannot be swapped later
     * and code holding the binding can call into the view directly.
     */
    @NonNull
    public final AdaptiveHeightLinearLayout fakeDialogContent;
    @NonNull
    public final FrameLayout fakedialogCustomViewContainer;
    @NonNull
    public final FrameLayout fakedialogMask;
    @NonNull
    public final HwTextView fakedialogMsg;
    @NonNull
    public final HwButton fakedialogNegativeBtn;
    @NonNull
    public final HwButton fakedialogNegativeVerticalBtn;
    @NonNull
    public final HwButton fakedialogPositiveBtn;
    @NonNull
    public final HwButton fakedialogPositiveVerticalBtn;
    @NonNull
    public final HwTextView fakedialogTitle;
    /**
     * A boxed Boolean rather than a boolean, so the flag can be null before it is set; callers of
     * getInPwaPage and getIncognitoMode must check for null before unboxing, or they get a
     * NullPointerException.
     */
    @Bindable
    protected Boolean mInPwaPage;
    @Bindable
    protected Boolean mIncognitoMode;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected AbstractWebPageViewModel mViewModel;

    /**
     * Abstract, so the subclass decides how the value is stored and shown; the getters below only
     * read the protected field that it writes.
     */
    public abstract void setInPwaPage(@Nullable Boolean inPwaPage);

    public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);

    @NonNull
    public static FakeDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FakeDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because R.layout.fake_dialog_layout resolves to a subclass of this
        // type.
        return (FakeDialogLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fake_dialog_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static FakeDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FakeDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // There is no parent here, so the root gets no layout parameters from a container and is
        // not attached; the caller must place it.
        return (FakeDialogLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fake_dialog_layout, null, false, component);
    }

    public static FakeDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FakeDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fake_dialog_layout, because the layout id
        // passed here selects the binding class that the cast expects.
        return (FakeDialogLayoutBinding) bind(component, view, (int) R.layout.fake_dialog_layout);
    }

    protected FakeDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount, AdaptiveHeightLinearLayout fakeDialogContent, FrameLayout fakedialogCustomViewContainer, FrameLayout fakedialogMask, HwTextView fakedialogMsg, HwButton fakedialogNegativeBtn, HwButton fakedialogNegativeVerticalBtn, HwButton fakedialogPositiveBtn, HwButton fakedialogPositiveVerticalBtn, HwTextView fakedialogTitle) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it; the view fields are assigned only after super returns.
        super(bindingComponent, root, localFieldCount);
        this.fakeDialogContent = fakeDialogContent;
        this.fakedialogCustomViewContainer = fakedialogCustomViewContainer;
        this.fakedialogMask = fakedialogMask;
        this.fakedialogMsg = fakedialogMsg;
        this.fakedialogNegativeBtn = fakedialogNegativeBtn;
        this.fakedialogNegativeVerticalBtn = fakedialogNegativeVerticalBtn;
        this.fakedialogPositiveBtn = fakedialogPositiveBtn;
        this.fakedialogPositiveVerticalBtn = fakedialogPositiveVerticalBtn;
        this.fakedialogTitle = fakedialogTitle;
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
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public Boolean getIncognitoMode() {
        return this.mIncognitoMode;
    }

    @Nullable
    public Boolean getInPwaPage() {
        return this.mInPwaPage;
    }
}
