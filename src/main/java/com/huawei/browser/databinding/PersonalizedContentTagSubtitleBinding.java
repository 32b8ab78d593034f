/*
 * Wraps the personalized_content_tag_subtitle layout and exposes its one subTitle text view as a
 * final field. The layout has no bindable variables. Instances come from the inflate overloads,
 * which build a new hierarchy, or from bind, which wraps an existing root view. Both routes reach
 * ViewDataBinding keyed by this layout's id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public abstract class PersonalizedContentTagSubtitleBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never reassigned; the annotation promises it is never
     * null.
     */
    @NonNull
    public final TextView subTitle;

    protected PersonalizedContentTagSubtitleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView subTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitle = subTitle;
    }

    @NonNull
    public static PersonalizedContentTagSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalizedContentTagSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so binding.getRoot() has to be attached by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.personalized_content_tag_subtitle, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagSubtitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root during this call.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalized_content_tag_subtitle,
                root, attachToRoot, component);
    }

    public static PersonalizedContentTagSubtitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalizedContentTagSubtitleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of personalized_content_tag_subtitle for the cast to match.
        return (PersonalizedContentTagSubtitleBinding) bind(component, view,
                R.layout.personalized_content_tag_subtitle);
    }
}
