/*
 * Typed access to the push_switch_guide_snack_bar layout. bind wraps an existing view and the
 * inflate overloads create a new one; all of them pass the same layout id to the ViewDataBinding
 * helpers. The constructor fixes the six views as final fields. A single @Bindable
 * UiChangeViewModel is read through the getter and written through the abstract setter that a
 * concrete subclass implements, so it must be set on the returned binding before expressions can
 * use it.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PushSwitchGuideSnackBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closePushGuideWindow;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final HwButton openPushSwitch;

    @NonNull
    public final CardView pushSwitchGuideWindow;

    @NonNull
    public final HwTextView subTitle;

    @NonNull
    public final HwTextView title;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Views arrive already resolved from the inflated tree and are stored once. Because the fields
     * are final they cannot be swapped later, so a different view tree needs a new binding
     * instance.
     */
    protected PushSwitchGuideSnackBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closePushGuideWindow, RelativeLayout content,
            HwButton openPushSwitch, CardView pushSwitchGuideWindow, HwTextView subTitle,
            HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closePushGuideWindow = closePushGuideWindow;
        this.content = content;
        this.openPushSwitch = openPushSwitch;
        this.pushSwitchGuideWindow = pushSwitchGuideWindow;
        this.subTitle = subTitle;
        this.title = title;
    }

    public static PushSwitchGuideSnackBarBinding bind(@NonNull View view) {
        // The shorter overloads only fill in the default component, so they behave exactly like
        // the deprecated ones called with DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushSwitchGuideSnackBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (PushSwitchGuideSnackBarBinding)bind(component, view, R.layout.push_switch_guide_snack_bar);
    }

    @NonNull
    public static PushSwitchGuideSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PushSwitchGuideSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PushSwitchGuideSnackBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the result is detached, and the caller adds
        // getRoot() wherever the snack bar is shown.
        return (PushSwitchGuideSnackBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.push_switch_guide_snack_bar, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PushSwitchGuideSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (PushSwitchGuideSnackBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.push_switch_guide_snack_bar, root, attachToRoot, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Implemented by the concrete binding; passing null is allowed by the annotation.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
