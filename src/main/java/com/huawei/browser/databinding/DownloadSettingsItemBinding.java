/*
 * Typed handle over one download settings row. It exposes the row's views as final fields: two
 * HwTextViews, a FrameLayout, a DownloadCustomButton and a ConstraintLayout. It also holds seven
 * bindable variables for the layout, among them description text, a directory title, an item key,
 * a SettingItemListener and notch padding values. The constructor receives views that have already
 * been found and stores them once; they never change afterwards. Variables go in through abstract
 * setters, which a concrete subclass implements, and come back out through getters that return
 * null until set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.ui.DownloadCustomButton;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadSettingsItemBinding extends ViewDataBinding {
    @Bindable
    protected String mDescription;

    @Bindable
    protected String mDirTitle;

    /**
     * A boxed Boolean rather than a boolean, so it is null before setIsDownloadCustomButtonVisible
     * runs, and code that reads it through the getter must check for null before unboxing.
     */
    @Bindable
    protected Boolean mIsDownloadCustomButtonVisible;

    /**
     * Also a boxed Boolean that starts as null; getIsLastItem returns null, not false, until a
     * value has been set.
     */
    @Bindable
    protected Boolean mIsLastItem;

    @Bindable
    protected String mItemKey;

    @Bindable
    protected SettingItemListener mListener;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @NonNull
    public final HwTextView downloadDirectory;

    @NonNull
    public final HwTextView downloadDirectoryTitle;

    @NonNull
    public final FrameLayout downloadItem;

    @NonNull
    public final DownloadCustomButton downloadWidget;

    /**
     * A field of this binding with the ConstraintLayout type, separate from getRoot(), which
     * returns the View passed to super; read it here when ConstraintLayout methods are needed.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Receives views already located in the inflated layout. Each one is stored in a final field,
     * so later code reaches them directly without a lookup and can never swap them.
     */
    protected DownloadSettingsItemBinding(Object bindingComponent, View view, int localFieldCount,
            HwTextView downloadDirectory, HwTextView downloadDirectoryTitle, FrameLayout downloadItem,
            DownloadCustomButton downloadWidget, ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.downloadDirectory = downloadDirectory;
        this.downloadDirectoryTitle = downloadDirectoryTitle;
        this.downloadItem = downloadItem;
        this.downloadWidget = downloadWidget;
        this.root = root;
    }

    public static DownloadSettingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadSettingsItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has registered
        // one.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getDescription() {
        return this.mDescription;
    }

    @Nullable
    public String getDirTitle() {
        return this.mDirTitle;
    }

    @Nullable
    public Boolean getIsDownloadCustomButtonVisible() {
        return this.mIsDownloadCustomButtonVisible;
    }

    @Nullable
    public Boolean getIsLastItem() {
        return this.mIsLastItem;
    }

    @Nullable
    public String getItemKey() {
        return this.mItemKey;
    }

    @Nullable
    public SettingItemListener getListener() {
        return this.mListener;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return this.mNotchPaddingParams;
    }

    public abstract void setDescription(@Nullable String description);

    public abstract void setDirTitle(@Nullable String dirTitle);

    public abstract void setIsDownloadCustomButtonVisible(@Nullable Boolean isDownloadCustomButtonVisible);

    public abstract void setIsLastItem(@Nullable Boolean isLastItem);

    public abstract void setItemKey(@Nullable String itemKey);

    public abstract void setListener(@Nullable SettingItemListener settingItemListener);

    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    @Deprecated
    public static DownloadSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast to this type requires that view to be the root of a
        // download_settings_item layout.
        return (DownloadSettingsItemBinding) ViewDataBinding.bind(component, view, R.layout.download_settings_item);
    }

    @Deprecated
    @NonNull
    public static DownloadSettingsItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated row is appended to viewGroup. When viewGroup is
        // given but attachToRoot is false, the parent is still used to resolve the row's layout
        // parameters.
        return (DownloadSettingsItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_settings_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static DownloadSettingsItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadSettingsItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container and the row is returned detached.
        return (DownloadSettingsItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.download_settings_item, null, false, component);
    }
}
