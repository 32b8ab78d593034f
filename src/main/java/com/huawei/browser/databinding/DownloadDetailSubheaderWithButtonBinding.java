/*
 * Gives typed access to three views of the download_detail_subheader_with_button layout and holds
 * six bindable values that feed it: a visibility flag, an item key, a listener, a maximum width,
 * button text and a subtitle. The static inflate methods create the layout and its binding
 * together, while bind wraps a view tree that already exists. Each shorter overload passes the
 * library's default binding component to a longer one. Values go in through abstract setters that
 * a concrete subclass implements, and the getters read them back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class DownloadDetailSubheaderWithButtonBinding extends ViewDataBinding {
    /**
     * The three view fields are final and assigned once by the constructor, so they refer to the
     * same views for the whole life of the binding.
     */
    @NonNull
    public final LinearLayout actionRight;

    @NonNull
    public final HwTextView actionText;

    @NonNull
    public final HwTextView titleLeft;

    /**
     * Each bindable field holds a boxed or reference value and is null until something assigns it,
     * so code that reads these values must handle null.
     */
    @Bindable
    protected Boolean mBtnDownloadDetailActionVisibility;

    @Bindable
    protected String mItemKey;

    @Bindable
    protected SettingItemListener mListener;

    /**
     * Because this is an Integer rather than an int, an unset width reads as null, not 0.
     */
    @Bindable
    protected Integer mMaxWidth;

    @Bindable
    protected String mStrBtn;

    @Bindable
    protected String mSubTitle;

    /**
     * Passes the binding component, root view and count of locally observed fields to
     * ViewDataBinding, then stores the views it was given; it does not search the tree for them
     * itself.
     */
    protected DownloadDetailSubheaderWithButtonBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout actionRight, HwTextView actionText,
            HwTextView titleLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRight = actionRight;
        this.actionText = actionText;
        this.titleLeft = titleLeft;
    }

    /**
     * The setters are abstract, so the concrete subclass decides how a new value is stored in its
     * field and pushed to the views.
     */
    public abstract void setBtnDownloadDetailActionVisibility(
            @Nullable Boolean btnDownloadDetailActionVisibility);

    public abstract void setItemKey(@Nullable String itemKey);

    public abstract void setListener(@Nullable SettingItemListener listener);

    public abstract void setMaxWidth(@Nullable Integer maxWidth);

    public abstract void setStrBtn(@Nullable String strBtn);

    public abstract void setSubTitle(@Nullable String subTitle);

    /**
     * Each getter only reads its field and returns whatever that field currently holds, which may
     * be null.
     */
    @Nullable
    public Boolean getBtnDownloadDetailActionVisibility() {
        return mBtnDownloadDetailActionVisibility;
    }

    @Nullable
    public String getItemKey() {
        return mItemKey;
    }

    @Nullable
    public SettingItemListener getListener() {
        return mListener;
    }

    @Nullable
    public Integer getMaxWidth() {
        return mMaxWidth;
    }

    @Nullable
    public String getStrBtn() {
        return mStrBtn;
    }

    @Nullable
    public String getSubTitle() {
        return mSubTitle;
    }

    /**
     * This is the shortest form: it supplies the default component and calls the two-argument
     * overload, which inflates without a parent.
     */
    @NonNull
    public static DownloadDetailSubheaderWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadDetailSubheaderWithButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot set to false, the new view tree comes back detached
        // and gets no layout parameters from a parent, so the caller must add getRoot() to a
        // container.
        return (DownloadDetailSubheaderWithButtonBinding) ViewDataBinding.<DownloadDetailSubheaderWithButtonBinding>inflateInternal(
                inflater, R.layout.download_detail_subheader_with_button, null, false, component);
    }

    @NonNull
    public static DownloadDetailSubheaderWithButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot on unchanged; when attachToRoot is true, the inflated
        // layout is added to root during this call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadDetailSubheaderWithButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadDetailSubheaderWithButtonBinding) ViewDataBinding.<DownloadDetailSubheaderWithButtonBinding>inflateInternal(
                inflater, R.layout.download_detail_subheader_with_button, root, attachToRoot, component);
    }

    public static DownloadDetailSubheaderWithButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDetailSubheaderWithButtonBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binding is looked up by this layout id, so the view passed in must be the root of
        // this layout.
        return (DownloadDetailSubheaderWithButtonBinding) ViewDataBinding.bind(component, view, R.layout.download_detail_subheader_with_button);
    }
}
