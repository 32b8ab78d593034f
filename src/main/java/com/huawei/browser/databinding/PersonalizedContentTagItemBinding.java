/*
 * Connects the personalized_content_tag_item layout to Java code. Its two named child views, a
 * delete icon and a text item, become final fields. Three bindable variables sit beside them: a
 * TagInfo, a UiChangeViewModel and a SettingPersonalizedContentViewModel. Callers get an instance
 * from inflate or bind and then pass in the variables through the abstract setters, which a
 * concrete subclass must implement; each getter reads back the protected field behind it. Every
 * static factory ends in a ViewDataBinding call with this one layout id.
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
import com.huawei.browser.personalizedcontent.TagInfo;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PersonalizedContentTagItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconDelete;

    @NonNull
    public final HwTextView textItem;

    /**
     * All three bindable fields start null and stay null until their setter runs, so each getter
     * can return null before the binding is filled.
     */
    @Bindable
    protected TagInfo mTagInfo;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SettingPersonalizedContentViewModel mViewModel;

    /**
     * The child views are looked up before construction and passed in already resolved;
     * _localFieldCount goes straight to ViewDataBinding, which uses it to track the observable
     * fields.
     */
    protected PersonalizedContentTagItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView iconDelete, HwTextView textItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconDelete = iconDelete;
        this.textItem = textItem;
    }

    /**
     * Storing the value in mTagInfo is left to the subclass; the annotation allows null.
     */
    public abstract void setTagInfo(@Nullable TagInfo tagInfo);

    @Nullable
    public TagInfo getTagInfo() {
        return mTagInfo;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable SettingPersonalizedContentViewModel viewModel);

    @Nullable
    public SettingPersonalizedContentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PersonalizedContentTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, which is null unless one was set through
        // DataBindingUtil, and lets the four-argument overload do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalizedContentTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, LayoutInflater returns a detached view and
        // ignores layout parameters declared on the XML root, so the caller must attach getRoot()
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalized_content_tag_item,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalized_content_tag_item,
                root, attachToRoot, component);
    }

    /**
     * The view should be the root of a personalized_content_tag_item hierarchy, because the cast
     * expects the binding for that layout.
     */
    public static PersonalizedContentTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalizedContentTagItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PersonalizedContentTagItemBinding) bind(component, view,
                R.layout.personalized_content_tag_item);
    }
}
