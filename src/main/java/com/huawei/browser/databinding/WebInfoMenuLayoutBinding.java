package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The type Web info menu layout binding.
 */
public abstract class WebInfoMenuLayoutBinding extends ViewDataBinding {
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
     * The Web camera.
     */
    @NonNull
    public final HwTextView webCamera;

    /**
     * The Web desktop.
     */
    @NonNull
    public final HwTextView webDesktop;

    /**
     * The Web info card view.
     */
    @NonNull
    public final CardView webInfoCardView;

    /**
     * The Web info container.
     */
    @NonNull
    public final LinearLayout webInfoContainer;

    /**
     * The Web link content.
     */
    @NonNull
    public final HwTextView webLinkContent;

    /**
     * The Web location.
     */
    @NonNull
    public final HwTextView webLocation;

    /**
     * The Web microphone.
     */
    @NonNull
    public final HwTextView webMicrophone;

    /**
     * The Web passwords.
     */
    @NonNull
    public final HwTextView webPasswords;

    /**
     * The Web permission setting.
     */
    @NonNull
    public final LinearLayout webPermissionSetting;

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
     * The M Web info type.
     */
    @Bindable
    protected String mWebsiteInfoType;

    /**
     * Boxed visibility flag for the permission section. It is null until set, and null is distinct
     * from false, so callers must handle the unset state before unboxing.
     */
    @Bindable
    protected Boolean mWebPermissionVisible;

    /**
     * Instantiates a new Web info menu layout binding.
     *
     * @param component the component.
     * @param root the root.
     * @param localFieldCount the localFieldCount.
     * @param enterWebSettingOrEnterOnlinePage the enterWebSettingOrEnterOnlinePage.
     * @param foldOrExpandIcon the foldOrExpandIcon.
     * @param webCamera the webCamera.
     * @param webDesktop the webDesktop.
     * @param webInfoCardView the webInfoCardView.
     * @param webInfoContainer the webInfoContainer.
     * @param webLinkContent the webLinkContent.
     * @param webLocation the webLocation.
     * @param webMicrophone the webMicrophone.
     * @param webPasswords the webPasswords.
     * @param webPermissionSetting the webPermissionSetting.
     * @param webSecurityInfoContent the webSecurityInfoContent.
     * @param webSecurityInfoTitle the webSecurityInfoTitle.
     */
    protected WebInfoMenuLayoutBinding(Object component, View root, int localFieldCount,
            HwTextView enterWebSettingOrEnterOnlinePage, ImageView foldOrExpandIcon,
            HwTextView webCamera, HwTextView webDesktop, CardView webInfoCardView,
            LinearLayout webInfoContainer, HwTextView webLinkContent, HwTextView webLocation,
            HwTextView webMicrophone, HwTextView webPasswords, LinearLayout webPermissionSetting,
            HwTextView webSecurityInfoContent, HwTextView webSecurityInfoTitle) {
        // The superclass must be initialised before the final view fields are assigned.
        // localFieldCount tells it how many observable fields it must track.
        super(component, root, localFieldCount);
        // Each view field is final and assigned exactly once here. Unlike WebInfoLayoutBinding,
        // this binding holds no view model, so its state comes only through its three setters.
        this.enterWebSettingOrEnterOnlinePage = enterWebSettingOrEnterOnlinePage;
        this.foldOrExpandIcon = foldOrExpandIcon;
        this.webCamera = webCamera;
        this.webDesktop = webDesktop;
        this.webInfoCardView = webInfoCardView;
        this.webInfoContainer = webInfoContainer;
        this.webLinkContent = webLinkContent;
        this.webLocation = webLocation;
        this.webMicrophone = webMicrophone;
        this.webPasswords = webPasswords;
        this.webPermissionSetting = webPermissionSetting;
        this.webSecurityInfoContent = webSecurityInfoContent;
        this.webSecurityInfoTitle = webSecurityInfoTitle;
    }

    /**
     * Bind web info menu layout binding.
     *
     * @param view the view.
     * @return the web info menu layout binding.
     */
    public static WebInfoMenuLayoutBinding bind(
            @NonNull View view) {
        // Uses the module's default component, so this path ends in the same layout-id lookup and
        // cast as the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate web info menu layout binding.
     *
     * @param inflater the inflater.
     * @return the web info menu layout binding.
     */
    @NonNull
    public static WebInfoMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root view is detached. LayoutInflater drops the layout
        // parameters on the root element because there is no parent to build them.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate web info menu layout binding.
     *
     * @param inflater the inflater.
     * @param root the root.
     * @param attachToRoot whether to attach to the root.
     * @return the web info menu layout binding.
     */
    @NonNull
    public static WebInfoMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // A null parent makes attachToRoot meaningless. A non-null parent with attachToRoot false
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets is in night mode.
     *
     * @return the is in night mode.
     */
    @Nullable
    public Boolean getInNightMode() {
        // Returns null until setInNightMode is called. Unboxing the result without a null check
        // throws NullPointerException.
        return mInNightMode;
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

    /**
     * Returns null until setWebPermissionVisible is called, so a plain if on the result can throw
     * NullPointerException.
     */
    @Nullable
    public Boolean getWebPermissionVisible() {
        return mWebPermissionVisible;
    }

    /**
     * Bind web info menu layout binding.
     *
     * @param view the view.
     * @param component the component.
     * @return the web info menu layout binding.
     * @deprecated Use {@link WebInfoMenuLayoutBinding#bind(View)} for auto-discovered component
     *     bindings (like <code>bind(view)</code>) and pass in a component only to use a specific
     *     component (<code>bind(view, component)</code> for a component src that is different that
     *     the default <code>&lt;import&gt;</code> component for your module (found via
     *     {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    public static WebInfoMenuLayoutBinding bind(
            @NonNull View view,
            @Nullable Object component) {
        // The cast is correct only because the layout id chooses the binding type. The view passed
        // in must be the root of an inflated web_info_menu_layout.
        return (WebInfoMenuLayoutBinding) bind(component, view, R.layout.web_info_menu_layout);
    }

    /**
     * Inflate web info menu layout binding.
     *
     * @param inflater the inflater.
     * @param component the component.
     * @return the web info menu layout binding.
     * @deprecated Use {@link WebInfoMenuLayoutBinding#inflate(LayoutInflater)} for auto-discovered
     *     component bindings (like <code>inflate(LayoutInflater)</code>) and pass in a component
     *     only to use a specific component (<code>inflate(LayoutInflater, component)</code> for a
     *     component src that is different that the default <code>&lt;import&gt;</code> component for
     *     your module (found via {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    @NonNull
    public static WebInfoMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves the same as the four-argument overload with a null parent and no attachment.
        return (WebInfoMenuLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.web_info_menu_layout, null, false, component);
    }

    /**
     * Inflate web info menu layout binding.
     *
     * @param inflater the inflater.
     * @param root the root.
     * @param attachToRoot whether to attach to the root.
     * @param component the component.
     * @return the web info menu layout binding.
     * @deprecated Use {@link WebInfoMenuLayoutBinding#inflate(LayoutInflater)} for auto-discovered
     *     component bindings (like <code>inflate(LayoutInflater)</code>) and pass in a component
     *     only to use a specific component (<code>inflate(LayoutInflater, component)</code> for a
     *     component src that is different that the default <code>&lt;import&gt;</code> component for
     *     your module (found via {@link DataBindingUtil#getDefaultComponent()}).
     */
    @Deprecated
    @NonNull
    public static WebInfoMenuLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the new view tree is already a child of
        // root when this returns.
        return (WebInfoMenuLayoutBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.web_info_menu_layout, root, attachToRoot, component);
    }

    /**
     * Sets is in night mode.
     *
     * @param inNightMode the is in night mode.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * Sets web site info type.
     *
     * @param type the web site info type.
     */
    public abstract void setWebsiteInfoType(@Nullable String type);

    /**
     * Accepts null, which clears the flag. After that, getWebPermissionVisible returns null rather
     * than false.
     */
    public abstract void setWebPermissionVisible(@Nullable Boolean visible);
}
