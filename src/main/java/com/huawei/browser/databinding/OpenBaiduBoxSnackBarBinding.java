/*
 * Binding for a snack-bar layout holding two parallel sets of views, a regular and a large set
 * each made of a container, a button and a text view, plus one shared close image. Only the
 * UI-change view model is bindable, set through the abstract setter and read back from its
 * protected field. Every bind and inflate overload reaches the base class with this layout's id,
 * the shorter ones filling in the default binding component.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * openBaiduBoxSnackBar Binding类
 *
 */
public abstract class OpenBaiduBoxSnackBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout content;

    /**
     * The Large fields mirror content, settings and title one for one.
     */
    @NonNull
    public final LinearLayout contentLarge;

    @NonNull
    public final HwButton settings;

    @NonNull
    public final HwButton settingsLarge;

    @NonNull
    public final HwTextView title;

    @NonNull
    public final HwTextView titleLarge;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Seven view arguments of three types arrive in a fixed order; swapping two of the same type,
     * such as the two buttons, compiles but binds the wrong view.
     */
    protected OpenBaiduBoxSnackBarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView close, LinearLayout content, LinearLayout contentLarge,
        HwButton settings, HwButton settingsLarge, HwTextView title, HwTextView titleLarge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.content = content;
        this.contentLarge = contentLarge;
        this.settings = settings;
        this.settingsLarge = settingsLarge;
        this.title = title;
        this.titleLarge = titleLarge;
    }

    /**
     * bind.
     * @param view 入参view
     * @return OpenBaiduBoxSnackBarBinding
     */
    public static OpenBaiduBoxSnackBarBinding bind(@NonNull View view) {
        // Uses the library default component, which is null unless one was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return OpenBaiduBoxSnackBarBinding
     */
    @NonNull
    public static OpenBaiduBoxSnackBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * The only bindable input; the getter returns null until the subclass stores a value.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static OpenBaiduBoxSnackBarBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library returning this binding type for this layout id; the view
        // should be the root of that layout.
        return (OpenBaiduBoxSnackBarBinding) bind(component, view, R.layout.open_baidu_box_snack_bar);
    }

    @Deprecated
    @NonNull
    public static OpenBaiduBoxSnackBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.open_baidu_box_snack_bar, root, attachToRoot,
            component);
    }

    @NonNull
    public static OpenBaiduBoxSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OpenBaiduBoxSnackBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned root view and gives it
        // layout parameters.
        return inflateInternal(inflater, R.layout.open_baidu_box_snack_bar, null, false,
            component);
    }
}
