/*
 * Typed access to the privacy_report_layout resource. Every static bind and inflate overload ends
 * in a ViewDataBinding helper called with that layout id. The constructor captures three views and
 * two nested bindings as final fields. Three view-model properties are held in @Bindable fields
 * that the getters read, while writing them goes through abstract setters that a concrete subclass
 * implements. A caller therefore obtains the binding first and then sets its view models before
 * layout expressions can use them.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PrivacyReportLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView enterPrivacyReportDetailPage;

    @NonNull
    public final HwTextView enterWebSettingOrEnterOnlinePage;

    @NonNull
    public final PrivacyReportDataLayoutBinding privacyReportData;

    @NonNull
    public final PrivacyReportDataLandLayoutBinding privacyReportDataLand;

    @NonNull
    public final HwTextView urlContent;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WisdomTipsViewModel mViewModel;

    protected PrivacyReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView enterPrivacyReportDetailPage, HwTextView enterWebSettingOrEnterOnlinePage,
            PrivacyReportDataLayoutBinding privacyReportData, PrivacyReportDataLandLayoutBinding privacyReportDataLand,
            HwTextView urlContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterPrivacyReportDetailPage = enterPrivacyReportDetailPage;
        this.enterWebSettingOrEnterOnlinePage = enterWebSettingOrEnterOnlinePage;
        this.privacyReportData = privacyReportData;
        this.privacyReportDataLand = privacyReportDataLand;
        this.urlContent = urlContent;
    }

    public static PrivacyReportLayoutBinding bind(@NonNull View view) {
        // Uses whatever component DataBindingUtil currently holds as the default, which is null
        // until one has been registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyReportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view through the base helper with this layout id; the cast assumes the
        // binding produced for that id is of this type.
        return (PrivacyReportLayoutBinding)bind(component, view, R.layout.privacy_report_layout);
    }

    @NonNull
    public static PrivacyReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root's XML layout params are not
        // resolved against a container, and the caller must add getRoot() to a view tree itself.
        return (PrivacyReportLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.privacy_report_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PrivacyReportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated views are added to root during
        // this call; with attachToRoot false, root only supplies layout params.
        return (PrivacyReportLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.privacy_report_layout, root, attachToRoot, component);
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model reaches the layout's
     * expressions; null is accepted, as the annotation allows.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);
}
