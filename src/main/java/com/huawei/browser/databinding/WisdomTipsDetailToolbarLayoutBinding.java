/*
 * Declares the abstract binding for the wisdom tips detail toolbar layout. It holds the six views
 * of that layout and five bindable variables, and leaves the setters for those variables to a
 * concrete subclass. The static bind and inflate helpers all resolve to ViewDataBinding.bind or
 * inflateInternal with R.layout.wisdom_tips_detail_toolbar_layout. They use the default
 * DataBindingComponent when none is passed and cast the result to this type.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * intelligent hint toolbar layout
 */
public abstract class WisdomTipsDetailToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    /**
     * Typed as the HwTextView imported from the uikit hwtextview package, while urlText uses the
     * HwTextView from the phone package.
     */
    @NonNull
    public final HwTextView reportButton;

    @NonNull
    public final ImageView securityButton;

    @NonNull
    public final ImageView spreadIcon;

    @NonNull
    public final LinearLayout toolBarLayout;

    @NonNull
    public final com.huawei.uikit.phone.hwtextview.widget.HwTextView urlText;

    /**
     * Bindable variables written by the subclass setters. The getters return them as last set, or
     * null before any setter runs.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIncognitoMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    @Bindable
    protected WisdomTipsViewModel mWisdomTipsViewModel;

    /**
     * localFieldCount is passed through to ViewDataBinding to size the observer slots that the
     * subclass registers.
     */
    protected WisdomTipsDetailToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeButton, HwTextView reportButton, ImageView securityButton, ImageView spreadIcon,
            LinearLayout toolBarLayout, com.huawei.uikit.phone.hwtextview.widget.HwTextView urlText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.reportButton = reportButton;
        this.securityButton = securityButton;
        this.spreadIcon = spreadIcon;
        this.toolBarLayout = toolBarLayout;
        this.urlText = urlText;
    }

    /**
     * Binds an already inflated view of this layout, using the default component.
     */
    public static WisdomTipsDetailToolbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public Boolean getIncognitoMode() {
        return this.mIncognitoMode;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public AbstractWebPageViewModel getWebPageViewModel() {
        return this.mWebPageViewModel;
    }

    @Nullable
    public WisdomTipsViewModel getWisdomTipsViewModel() {
        return this.mWisdomTipsViewModel;
    }

    @NonNull
    public static WisdomTipsDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);

    public abstract void setWisdomTipsViewModel(@Nullable WisdomTipsViewModel wisdomTipsViewModel);

    @NonNull
    public static WisdomTipsDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WisdomTipsDetailToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WisdomTipsDetailToolbarLayoutBinding) ViewDataBinding.bind(component, view,
                R.layout.wisdom_tips_detail_toolbar_layout);
    }

    @Deprecated
    @NonNull
    public static WisdomTipsDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to viewGroup.
        return (WisdomTipsDetailToolbarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.wisdom_tips_detail_toolbar_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WisdomTipsDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        return (WisdomTipsDetailToolbarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.wisdom_tips_detail_toolbar_layout, null, false, component);
    }
}
