/*
 * Gives typed access to the views of the page_bottom_hotlist_layout layout: the hot list content,
 * a carousel recycler inside its frame container, the snackbar root container and a close area. It
 * also carries four bindable view models, one of them MainViewModel. Instances come only from the
 * static inflate or bind methods. These hand the layout id to ViewDataBinding and cast what comes
 * back, and the shorter forms supply DataBindingUtil's default component. View models go in
 * through the abstract setters and are read back by the getters, null until assigned.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.bottomhotlist.PageBottomHotListView;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.databinding.recyclerview.carousel.CarouselRecyclerView;

public abstract class PageBottomHotlistLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PageBottomHotListView bottomHotlistContent;

    @NonNull
    public final FrameLayout carouselContainer;

    @NonNull
    public final CarouselRecyclerView carouselRecyclerView;

    @NonNull
    public final ColumnSnackBarContainer pageBottomHotlistRootView;

    @NonNull
    public final RelativeLayout viewClose;

    /**
     * Null until a main view model is assigned. getMainViewModel returns the field as is, with no
     * fallback.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected PageBottomHotListViewModel mBottomHotListViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * All five view references become final here, so a binding never points at a different view
     * later. The arguments map to fields in the same order, so a caller must pass the two
     * FrameLayout-family containers in their declared places.
     */
    protected PageBottomHotlistLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, PageBottomHotListView bottomHotlistContent,
            FrameLayout carouselContainer, CarouselRecyclerView carouselRecyclerView, ColumnSnackBarContainer pageBottomHotlistRootView,
            RelativeLayout viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomHotlistContent = bottomHotlistContent;
        this.carouselContainer = carouselContainer;
        this.carouselRecyclerView = carouselRecyclerView;
        this.pageBottomHotlistRootView = pageBottomHotlistRootView;
        this.viewClose = viewClose;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setBottomHotListViewModel(@Nullable PageBottomHotListViewModel bottomHotListViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Getters do no work of their own, so a value set through a setter is visible here only if
     * that setter stores it in the matching field.
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public PageBottomHotListViewModel getBottomHotListViewModel() {
        return mBottomHotListViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static PageBottomHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the view is added to root. With false, root
        // only supplies layout parameters to the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageBottomHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null root and attachToRoot false, so the returned root view has no parent until
        // the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PageBottomHotlistLayoutBinding bind(@NonNull View view) {
        // Binds an already inflated hierarchy. The view must be the root of
        // page_bottom_hotlist_layout for the cast in the component overload to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageBottomHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding type. A mismatch surfaces as
        // ClassCastException at this line.
        return (PageBottomHotlistLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_bottom_hotlist_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageBottomHotlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (PageBottomHotlistLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_bottom_hotlist_layout, null, false, component);
    }

    @Deprecated
    public static PageBottomHotlistLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The component argument comes before the view here, the reverse of this method's own
        // parameter order.
        return (PageBottomHotlistLayoutBinding) ViewDataBinding.bind(component, view, R.layout.page_bottom_hotlist_layout);
    }
}
