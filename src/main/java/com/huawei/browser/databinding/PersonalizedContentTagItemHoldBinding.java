/*
 * Wraps the personalized_content_tag_item_hold layout. The layout has no named views and no
 * bindable variables, so the class carries only a constructor and static factories. inflate builds
 * a new hierarchy together with its binding, while bind wraps a view that already exists. Both
 * paths go through ViewDataBinding with the same layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

public abstract class PersonalizedContentTagItemHoldBinding extends ViewDataBinding {

    /**
     * Only forwards to ViewDataBinding, since there are no child view fields to store.
     */
    protected PersonalizedContentTagItemHoldBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PersonalizedContentTagItemHoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and hands the actual inflation to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalizedContentTagItemHoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagItemHoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root passed here is null and attachToRoot is false, so the returned view has no
        // parent until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalized_content_tag_item_hold,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalizedContentTagItemHoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personalized_content_tag_item_hold,
                root, attachToRoot, component);
    }

    public static PersonalizedContentTagItemHoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalizedContentTagItemHoldBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when view is the root of this hold layout.
        return (PersonalizedContentTagItemHoldBinding) bind(component, view,
                R.layout.personalized_content_tag_item_hold);
    }
}
