/*
 * Gives typed access to the offline page toolbar: a title text view, an icon frame and two linear
 * layouts. It also holds seven variables the layout reads, among them night and incognito flags
 * and the offline, toolbar and web page view models. Instances come from inflating
 * R.layout.offline_tool_bar_layout, or from bind over a view already inflated from it, and every
 * route passes that id to a ViewDataBinding helper. The view fields are fixed once the constructor
 * runs, while the variables change only through abstract setters in a subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.OfflineToolBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OfflineToolBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView titleBar;

    @NonNull
    public final FrameLayout toolBarIcon;

    @NonNull
    public final LinearLayout toolBarLayout;

    @NonNull
    public final LinearLayout urlBarLayout;

    /**
     * Both mode flags are boxed, so null stays distinct from false until a setter stores a value.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIncognitoMode;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected OfflineViewModel mOfflineViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected OfflineToolBarViewModel mViewModel;

    @Bindable
    protected OfflineWebPageViewModel mWebPageViewModel;

    /**
     * Passes the binding component, the root view and the observed-field count to the base class
     * first, then keeps the four views in final fields.
     */
    protected OfflineToolBarLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            HwTextView titleBar,
            FrameLayout toolBarIcon,
            LinearLayout toolBarLayout,
            LinearLayout urlBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.toolBarIcon = toolBarIcon;
        this.toolBarLayout = toolBarLayout;
        this.urlBarLayout = urlBarLayout;
    }

    /**
     * Getters return the stored field as is, which is null whenever nothing has been assigned yet.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public Boolean getIncognitoMode() {
        return mIncognitoMode;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return mNotchPaddingParams;
    }

    @Nullable
    public OfflineViewModel getOfflineViewModel() {
        return mOfflineViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public OfflineToolBarViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OfflineWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    /**
     * Abstract, so storing and applying each variable is the concrete subclass's job, and the
     * getters only reflect what it stores.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIncognitoMode(@Nullable Boolean incognitoMode);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setOfflineViewModel(@Nullable OfflineViewModel offlineViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable OfflineToolBarViewModel viewModel);

    public abstract void setWebPageViewModel(@Nullable OfflineWebPageViewModel webPageViewModel);

    /**
     * Inflates with the default component. Root may be null, and attachToRoot decides whether the
     * inflated toolbar is added to it.
     */
    @NonNull
    public static OfflineToolBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineToolBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.offline_tool_bar_layout, root, attachToRoot, component);
    }

    @NonNull
    public static OfflineToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineToolBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container itself.
        return ViewDataBinding.<OfflineToolBarLayoutBinding>inflateInternal(
                inflater, R.layout.offline_tool_bar_layout, null, false, component);
    }

    /**
     * Wraps views already inflated from the toolbar layout rather than creating new ones.
     */
    public static OfflineToolBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineToolBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding that the base bind returns.
        return (OfflineToolBarLayoutBinding) bind(component, view, R.layout.offline_tool_bar_layout);
    }
}
