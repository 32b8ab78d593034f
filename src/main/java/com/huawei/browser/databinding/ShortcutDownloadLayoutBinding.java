/*
 * Binds the shortcut_download_layout to a UiChangeViewModel and a DownloadCardViewModel and keeps
 * final references to five of its views: two FrameLayouts, two LinearLayouts and a
 * ShortcutCardsView. The view references are fixed at construction. The two view models are
 * supplied later through the abstract setters and read back through the getters. Inflation and
 * binding all route through the component-taking overloads, which use
 * R.layout.shortcut_download_layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.ui.ShortcutCardsView;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel;

public abstract class ShortcutDownloadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout deleteRecentDownload;

    @NonNull
    public final LinearLayout downloadTitle;

    @NonNull
    public final FrameLayout recentDownloadList;

    @NonNull
    public final LinearLayout recentDownloadListContent;

    @NonNull
    public final ShortcutCardsView recentDownloadPanel;

    /**
     * Both view-model fields stay null until their setters are called, so either getter may return
     * null before that.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected DownloadCardViewModel mViewModel;

    /**
     * Arguments arrive in the same order as the fields they fill; the first three go to
     * ViewDataBinding before any view field is assigned.
     */
    protected ShortcutDownloadLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout deleteRecentDownload, LinearLayout downloadTitle,
            FrameLayout recentDownloadList, LinearLayout recentDownloadListContent,
            ShortcutCardsView recentDownloadPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteRecentDownload = deleteRecentDownload;
        this.downloadTitle = downloadTitle;
        this.recentDownloadList = recentDownloadList;
        this.recentDownloadListContent = recentDownloadListContent;
        this.recentDownloadPanel = recentDownloadPanel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Abstract; getViewModel reads mViewModel directly, so an implementation must store the value
     * there for the getter to return it.
     */
    public abstract void setViewModel(@Nullable DownloadCardViewModel viewModel);

    @Nullable
    public DownloadCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShortcutDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutDownloadLayoutBinding bind(@NonNull View view) {
        // Expects a view already inflated from this layout and, like the other short overloads,
        // fills in the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutDownloadLayoutBinding>inflateInternal(inflater, R.layout.shortcut_download_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShortcutDownloadLayoutBinding>inflateInternal(inflater, R.layout.shortcut_download_layout, null, false, component);
    }

    @Deprecated
    public static ShortcutDownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to produce for the view; the cast then
        // narrows the result to this class.
        return (ShortcutDownloadLayoutBinding)bind(component, view, R.layout.shortcut_download_layout);
    }
}
