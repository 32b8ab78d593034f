/*
 * Declares the bound views and bindable variables of the feedskit_error_page layout, together with
 * the static entry points that inflate or bind it. Twelve view references are fixed at
 * construction. Four variables (errorPageMode, pageType, uiChangeViewModel and viewModel) are read
 * through getters here and written through setters left abstract for a subclass. The inflate
 * overloads that take no component use DataBindingUtil's default component, and all of them end in
 * inflateInternal with this layout id. bind works on a view that has already been inflated, in the
 * same way.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.errorpage.ErrorPageViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Abstract: any dirty-flag or rebind behavior belongs to the subclass's setters, and the getters
 * here only return what was last stored.
 */
public abstract class FeedskitErrorPageBinding extends ViewDataBinding {

    /**
     * Boxed and nullable, so callers of getErrorPageMode must handle null.
     */
    @Nullable
    @Bindable
    protected Integer mErrorPageMode;

    /**
     * Holds the LiveData object itself, not its current String, and getPageType returns that same
     * object.
     */
    @Nullable
    @Bindable
    protected MutableLiveData<String> mPageType;

    @Nullable
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Nullable
    @Bindable
    protected ErrorPageViewModel mViewModel;

    /**
     * Views from the layout, passed in by the subclass constructor. They are final and non-null
     * for the binding's lifetime.
     */
    @NonNull
    public final FrameLayout collectionActionBar;

    @NonNull
    public final ImageView collectionActionBarBack;

    @NonNull
    public final FrameLayout feedskitErrorPageActionBar;

    @NonNull
    public final ImageView feedskitErrorPageActionBarBack;

    @NonNull
    public final ImageView feedskitErrorPageActionBarMore;

    @NonNull
    public final LinearLayout feedskitErrorPageMain;

    @NonNull
    public final LinearLayout feedskitLoading;

    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final LinearLayout loadingBottom;

    @NonNull
    public final HwButton loadingButton;

    @NonNull
    public final ConstraintLayout loadingNormal;

    @NonNull
    public final ImageView loadingResult;

    /**
     * _localFieldCount is the number of observable slots the subclass needs, and it goes straight
     * to ViewDataBinding.
     */
    protected FeedskitErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout collectionActionBar, ImageView collectionActionBarBack,
        FrameLayout feedskitErrorPageActionBar, ImageView feedskitErrorPageActionBarBack,
        ImageView feedskitErrorPageActionBarMore, LinearLayout feedskitErrorPageMain,
        LinearLayout feedskitLoading, HwTextView hintContent, LinearLayout loadingBottom,
        HwButton loadingButton, ConstraintLayout loadingNormal, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionActionBar = collectionActionBar;
        this.collectionActionBarBack = collectionActionBarBack;
        this.feedskitErrorPageActionBar = feedskitErrorPageActionBar;
        this.feedskitErrorPageActionBarBack = feedskitErrorPageActionBarBack;
        this.feedskitErrorPageActionBarMore = feedskitErrorPageActionBarMore;
        this.feedskitErrorPageMain = feedskitErrorPageMain;
        this.feedskitLoading = feedskitLoading;
        this.hintContent = hintContent;
        this.loadingBottom = loadingBottom;
        this.loadingButton = loadingButton;
        this.loadingNormal = loadingNormal;
        this.loadingResult = loadingResult;
    }

    public abstract void setErrorPageMode(@Nullable Integer errorPageMode);

    @Nullable
    public Integer getErrorPageMode() {
        return mErrorPageMode;
    }

    public abstract void setPageType(@Nullable MutableLiveData<String> pageType);

    @Nullable
    public MutableLiveData<String> getPageType() {
        return mPageType;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable ErrorPageViewModel viewModel);

    @Nullable
    public ErrorPageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root, attaching only when attachToRoot is true, with the default component.
     */
    @NonNull
    public static FeedskitErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the view is not attached, and no parent layout params are applied to it.
     */
    @NonNull
    public static FeedskitErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take the component explicitly, and the non-deprecated ones delegate
     * to them.
     */
    @Deprecated
    @NonNull
    public static FeedskitErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The layout id passed is always feedskit_error_page, so the returned binding belongs to
        // that layout.
        return (FeedskitErrorPageBinding)ViewDataBinding.<FeedskitErrorPageBinding>inflateInternal(inflater, R.layout.feedskit_error_page, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FeedskitErrorPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FeedskitErrorPageBinding)ViewDataBinding.<FeedskitErrorPageBinding>inflateInternal(inflater, R.layout.feedskit_error_page, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static FeedskitErrorPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
        // component may be null.
        return (FeedskitErrorPageBinding)bind(component, view, R.layout.feedskit_error_page);
    }
}
