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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The type Web info layout binding.
 */
public abstract class WebInfoLayoutBinding extends ViewDataBinding {
    /**
     * The Enter web setting or enter online page.
     */
    @NonNull
    public final HwTextView enterWebSettingOrEnterOnlinePage;

    /**
     * The Fold or expand icon.
     */
    @NonNull
    public final ImageView foldOrExpandIcon;

    /**
     * Final and assigned once in the constructor, so this reference stays the same for the life of
     * the binding.
     */
    @NonNull
    public final HwTextView urlContent;

    /**
     * The Web security info content.
     */
    @NonNull
    public final HwTextView webSecurityInfoContent;

    /**
     * The Web security info title.
     */
    @NonNull
    public final HwTextView webSecurityInfoTitle;

    /**
     * The M in night mode.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * The M view model.
     */
    @Bindable
    protected WisdomTipsViewModel mViewModel;

    /**
     * Bindable info type string. It stays null until setWebsiteInfoType is called.
     */
    @Bindable
    protected String mWebsiteInfoType;

    /**
     * Starts null and is set on its own through setUiChangeViewModel, separately from mViewModel.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Instantiates a new Web info layout binding.
     *
     * @param component the component.
     * @param root the root.
     * @param localFieldCount the localFieldCount.
     * @param enterWebSettingOrEnterOnlinePage the enterWebSettingOrEnterOnlinePage.
     * @param foldOrExpandIcon the foldOrExpandIcon.
     * @param urlContent the urlContent.
     * @param webSecurityInfoContent the webSecurityInfoContent.
     * @param webSecurityInfoTitle the webSecurityInfoTitle.
     */
    protected WebInfoLayoutBinding(Object component, View root, int localFieldCount,
            HwTextView enterWebSettingOrEnterOnlinePage, ImageView foldOrExpandIcon,
            HwTextView urlContent, HwTextView webSecurityInfoContent,
            HwTextView webSecurityInfoTitle) {
        // The superclass must be initialised before any field is assigned. localFieldCount tells
        // it how many observable fields this binding tracks.
        super(component, root, localFieldCount);
        this.enterWebSettingOrEnterOnlinePage = enterWebSettingOrEnterOnlinePage;
        this.foldOrExpandIcon = foldOrExpandIcon;
        this.urlContent = urlContent;
        this.webSecurityInfoContent = webSecurityInfoContent;
        this.webSecurityInfoTitle = webSecurityInfoTitle;
    }

    /**
     * Bind web info layout binding.
     *
     * @param view the view.
     * @return the web info layout binding.
     */
    public static WebInfoLayoutBinding bind(
            @NonNull View view) {
        // Passes the module's default component to the two-argument overload, so both bind paths
        // end in the same layout-id lookup and cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate web info layout binding.
     *
     * @param inflater the inflater.
     * @return the web info layout binding.
     */
    @NonNull
    public static WebInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root view comes back detached, and LayoutInflater drops the
        // layout parameters declared on the root element because it needs a parent to build them.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate web info layout binding.
     *
     * @param inflater the inflater.
     * @param root the root.
     * @param attachToRoot whether to attach to the root.
     * @return the web info layout binding.
     */
    @NonNull
    public static WebInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a null root, attachToRoot has no effect. With a non-null root and attachToRoot
        // false, root only supplies layout parameters, and the caller must add the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets is in night mode.
     *
     * @return the is in night mode.
     */
    @Nullable
    public Boolean getInNightMode() {
        // Boxed Boolean that is null until setInNightMode runs. Unboxing the result directly, as
        // in an if condition, throws NullPointerException.
        return mInNightMode;
    }

    /**
     * Gets view model.
     *
     * @return the view model.
     */
    @Nullable
    public WisdomTipsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Gets web site info type.
     *
     * @return the web site info type.
     */
    @Nullable
    public String getWebsiteInfoType() {
        return mWebsiteInfoType;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Bind web info layout binding.
     *
     * @param view the view.
     * @param component the component.
     * @return the web info layout binding.
     * @deprecated Use {@link WebInfoLayoutBinding#bind(View)} for auto-discovered component bindings
     *     (like <code>bind(view)</code>) and pass in a component only to use a specific component
     *     (<code>bind(view, component)</code> for a component src that is different that the default
     *     <code>&lt;import&gt;</code> component for your module (found via
     *     {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    public static WebInfoLayoutBinding bind(
            @NonNull View view,
            @Nullable Object component) {
        // The layout id, not the view, picks which binding is built and then cast. The view must
        // therefore be the root of an inflated web_info_layout.
        return (WebInfoLayoutBinding) bind(component, view, R.layout.web_info_layout);
    }

    /**
     * Inflate web info layout binding.
     *
     * @param inflater the inflater.
     * @param component the component.
     * @return the web info layout binding.
     * @deprecated Use {@link WebInfoLayoutBinding#inflate(LayoutInflater)} for auto-discovered
     *     component bindings (like <code>inflate(LayoutInflater)</code>) and pass in a component
     *     only to use a specific component (<code>inflate(LayoutInflater, component)</code> for a
     *     component src that is different that the default <code>&lt;import&gt;</code> component for
     *     your module (found via {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    @NonNull
    public static WebInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves the same as the four-argument overload with a null parent and attachToRoot
        // false.
        return (WebInfoLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.web_info_layout, null, false, component);
    }

    /**
     * Inflate web info layout binding.
     *
     * @param inflater the inflater.
     * @param root the root.
     * @param attachToRoot whether to attach to the root.
     * @param component the component.
     * @return the web info layout binding.
     * @deprecated Use {@link WebInfoLayoutBinding#inflate(LayoutInflater)} for auto-discovered
     *     component bindings (like <code>inflate(LayoutInflater)</code>) and pass in a component
     *     only to use a specific component (<code>inflate(LayoutInflater, component)</code> for a
     *     component src that is different that the default <code>&lt;import&gt;</code> component for
     *     your module (found via {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    @NonNull
    public static WebInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated views are already children
        // of root when this returns.
        return (WebInfoLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.web_info_layout, root, attachToRoot, component);
    }

    /**
     * Sets is in night mode.
     *
     * @param inNightMode the is in night mode.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Sets view model.
     *
     * @param viewModel the view model.
     */
    public abstract void setViewModel(@Nullable WisdomTipsViewModel viewModel);

    /**
     * Sets web site info type.
     *
     * @param type the web site info type.
     */
    public abstract void setWebsiteInfoType(@Nullable String type);

    /**
     * Nullable, so callers may pass null to clear the UI change view model as well as set it.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
