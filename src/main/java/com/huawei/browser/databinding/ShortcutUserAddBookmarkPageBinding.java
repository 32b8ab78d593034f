/*
 * Gives access to the shortcut_user_add_bookmark_page layout: an errorView LinearLayout, the
 * fewBookmarkList RecyclerView, a LoadingView, and a RelativeLayout named loadingViewPanel. It
 * also carries three bindable values: a ShortcutUserAdd item model, a ShortcutBookmarkViewModel
 * and a UiChangeViewModel. Callers obtain it through bind or inflate, supply the values through
 * the abstract setters, and read them back through getters that return the stored fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;

public abstract class ShortcutUserAddBookmarkPageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout errorView;

    /**
     * A RecyclerView displays nothing until an adapter and layout manager are attached, and this
     * class attaches neither.
     */
    @NonNull
    public final RecyclerView fewBookmarkList;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RelativeLayout loadingViewPanel;

    /**
     * The item model type comes from the config server home page tab model package, not from the
     * view model package like the other two values.
     */
    @Bindable
    protected ShortcutUserAdd mItemModel;

    @Bindable
    protected ShortcutBookmarkViewModel mShortcutBookmarkViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The four views all differ in type, so the compiler catches a mixed-up argument order. The
     * base constructor must run before they are stored.
     */
    protected ShortcutUserAddBookmarkPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout errorView, RecyclerView fewBookmarkList, LoadingView loadingView,
            RelativeLayout loadingViewPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.fewBookmarkList = fewBookmarkList;
        this.loadingView = loadingView;
        this.loadingViewPanel = loadingViewPanel;
    }

    /**
     * Abstract and nullable; a null item model is accepted here, and how it is applied is up to
     * the subclass.
     */
    public abstract void setItemModel(@Nullable ShortcutUserAdd itemModel);

    public abstract void setShortcutBookmarkViewModel(@Nullable ShortcutBookmarkViewModel shortcutBookmarkViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public ShortcutUserAdd getItemModel() {
        return mItemModel;
    }

    @Nullable
    public ShortcutBookmarkViewModel getShortcutBookmarkViewModel() {
        return mShortcutBookmarkViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public static ShortcutUserAddBookmarkPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutUserAddBookmarkPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a binding of this class for the shortcut_user_add_bookmark_page layout
        // id.
        return (ShortcutUserAddBookmarkPageBinding)bind(component, view, R.layout.shortcut_user_add_bookmark_page);
    }

    @NonNull
    public static ShortcutUserAddBookmarkPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutUserAddBookmarkPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutUserAddBookmarkPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShortcutUserAddBookmarkPageBinding)inflateInternal(inflater, R.layout.shortcut_user_add_bookmark_page, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutUserAddBookmarkPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null root, so the page root is returned unattached and without parent
        // layout params.
        return (ShortcutUserAddBookmarkPageBinding)inflateInternal(inflater, R.layout.shortcut_user_add_bookmark_page, null, false, component);
    }
}
