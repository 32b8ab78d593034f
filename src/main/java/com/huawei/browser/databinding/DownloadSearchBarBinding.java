/*
 * Wraps the download search bar layout. It exposes six views: a menu container, a
 * DownloadSearchView, and search and setting buttons, each with its own RelativeLayout. Unlike the
 * other download bindings, it declares no bindable properties, setters or getters, so callers work
 * with the views directly. Every inflate and bind factory ends in ViewDataBinding with
 * R.layout.download_search_bar, passing DataBindingUtil's default component unless one is
 * supplied.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.widget.DownloadSearchView;

public abstract class DownloadSearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout downloadMenuView;

    @NonNull
    public final DownloadSearchView downloadSearchView;

    /**
     * The search and setting buttons are each kept alongside their RelativeLayout container as
     * separate references. Code can therefore reach either the button or the layout around it.
     */
    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final RelativeLayout searchButtonLayout;

    @NonNull
    public final ImageButton settingButton;

    @NonNull
    public final RelativeLayout settingButtonLayout;

    /**
     * Passes component, root and local field count to ViewDataBinding unchanged, then assigns the
     * six views in parameter order. All six are final, so this is their only assignment.
     */
    protected DownloadSearchBarBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout downloadMenuView, DownloadSearchView downloadSearchView,
            ImageButton searchButton, RelativeLayout searchButtonLayout, ImageButton settingButton,
            RelativeLayout settingButtonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadMenuView = downloadMenuView;
        this.downloadSearchView = downloadSearchView;
        this.searchButton = searchButton;
        this.searchButtonLayout = searchButtonLayout;
        this.settingButton = settingButton;
        this.settingButtonLayout = settingButtonLayout;
    }

    /**
     * With attachToRoot true the bar is added to root. The default component comes from
     * DataBindingUtil and may be null.
     */
    @NonNull
    public static DownloadSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view from download_search_bar instead of inflating one.
     */
    public static DownloadSearchBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DownloadSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DownloadSearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.download_search_bar,
                root, attachToRoot, component);
    }

    /**
     * Always inflates with a null parent and false, so the caller places the returned root view.
     */
    @Deprecated
    @NonNull
    public static DownloadSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
    ) {
        return (DownloadSearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.download_search_bar,
                null, false, component);
    }

    /**
     * The one-argument bind delegates here. This method only supplies the layout resource id.
     */
    @Deprecated
    public static DownloadSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadSearchBarBinding) ViewDataBinding
            .bind(component, view, R.layout.download_search_bar);
    }
}
