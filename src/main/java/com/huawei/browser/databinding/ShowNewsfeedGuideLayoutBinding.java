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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Show newsfeed guide layout binding
 *
 */
public abstract class ShowNewsfeedGuideLayoutBinding extends ViewDataBinding {
    /**
     * These three views are handed in once by the constructor and are final, so they always refer
     * to the views of the layout this binding was created for.
     */
    @NonNull
    public final RelativeLayout icListGuide;

    @NonNull
    public final LinearLayout icListGuideClose;

    @NonNull
    public final HwTextView icListGuideDesc;

    /**
     * All three view models are null until set. Each setter replaces only its own variable and
     * leaves the other two as they were.
     */
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected HomePageViewModel mViewModel;

    /**
     * Each view is stored exactly as it is passed, with no null check. The RelativeLayout,
     * LinearLayout and HwTextView types differ, so a swapped argument would not compile.
     */
    protected ShowNewsfeedGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout icListGuide, LinearLayout icListGuideClose, HwTextView icListGuideDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icListGuide = icListGuide;
        this.icListGuideClose = icListGuideClose;
        this.icListGuideDesc = icListGuideDesc;
    }

    /**
     * Bind
     *
     * @param view view
     * @return view data binding
     */
    public static ShowNewsfeedGuideLayoutBinding bind(@NonNull View view) {
        // The view must be the root of show_newsfeed_guide_layout. The default component may be
        // null when none has been registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate ShowNewsfeedGuideLayoutBinding
     *
     * @param inflater inflater
     * @param container container
     * @param attachToRoot for attach
     * @return view data binding
     */
    @NonNull
    public static ShowNewsfeedGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to container. With false, container only shapes
        // the layout parameters.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get MainMenuViewModel
     *
     * @return MainMenuViewModel
     */
    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    /**
     * Get UiChangeViewModel
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Get HomePageViewModel
     *
     * @return HomePageViewModel
     */
    @Nullable
    public HomePageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind
     *
     * @param view view
     * @param component component
     * @return view data binding
     */
    @Deprecated
    public static ShowNewsfeedGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on show_newsfeed_guide_layout mapping to this class. Passing a view
        // from any other layout does not produce this type.
        return (ShowNewsfeedGuideLayoutBinding) bind(component, view, R.layout.show_newsfeed_guide_layout);
    }

    /**
     * Inflate ShowNewsfeedGuideLayoutBinding
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot for attach
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static ShowNewsfeedGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ShowNewsfeedGuideLayoutBinding) inflateInternal(inflater, R.layout.show_newsfeed_guide_layout, root,
            attachToRoot, component);
    }

    /**
     * Inflate ShowNewsfeedGuideLayoutBinding
     *
     * @param inflater inflater
     * @return view data binding
     */
    @NonNull
    public static ShowNewsfeedGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate ShowNewsfeedGuideLayoutBinding
     *
     * @param inflater inflater
     * @param component component
     * @return view data binding
     */
    @Deprecated
    @NonNull
    public static ShowNewsfeedGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false attach give a detached root view without parent layout parameters.
        // The caller must add the view to a parent itself.
        return (ShowNewsfeedGuideLayoutBinding) inflateInternal(inflater, R.layout.show_newsfeed_guide_layout, null,
            false, component);
    }

    /**
     * Set MainMenuViewModel
     *
     * @param mainMenuViewModel MainMenuViewModel
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    /**
     * Set UiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Set HomePageViewModel
     *
     * @param viewModel HomePageViewModel
     */
    public abstract void setViewModel(@Nullable HomePageViewModel viewModel);
}
