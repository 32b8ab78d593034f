/*
 * Binds a scrolling download popup whose inner LinearLayout hosts three included layouts: secure
 * content, web content and related-app recommendations. The parent observes one LiveData,
 * securePopShow on the web-download view model, and holds that model and a UI-change view model.
 * Each pass forwards both models to all three child bindings and sets the secure content's
 * visibility from securePopShow and the web content's from its negation. It then runs the
 * children's pending bindings at once. Invalidation, pending-binding checks and the lifecycle
 * owner are also passed down, so parent and children behave as one binding.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class WebDownloadPopupContentBindingImpl extends WebDownloadPopupContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five binding slots. The includes all sit inside slot 1, the LinearLayout, and take slots
        // 2, 3 and 4 with their matching layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"download_popup_content_secure", "download_popup_content_web",
                        "download_related_app_recommend_layout"}, new int[]{2, 3, 4},
                new int[]{R.layout.download_popup_content_secure, R.layout.download_popup_content_web,
                        R.layout.download_related_app_recommend_layout});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final DownloadPopupContentSecureBinding mboundView2;
    @Nullable
    private final DownloadPopupContentWebBinding mboundView3;
    @Nullable
    private final DownloadRelatedAppRecommendLayoutBinding mboundView4;
    /**
     * Holds the pending work as bits: 0x1 securePopShow, 0x2 web-download view model, 0x4
     * UI-change view model, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public WebDownloadPopupContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebDownloadPopupContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observed LiveData field, local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (DownloadPopupContentSecureBinding) bindings[2];
        // Registers the include as a child of this binding, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (DownloadPopupContentWebBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (DownloadRelatedAppRecommendLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full rebind reaches their own views, not only
        // the values pushed from here.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the whole popup.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((com.huawei.browser.viewmodel.WebDownloadViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebDownloadViewModel(
            @Nullable com.huawei.browser.viewmodel.WebDownloadViewModel WebDownloadViewModel) {
        this.mWebDownloadViewModel = WebDownloadViewModel;
        synchronized (this) {
            // 0x2 is in masks 0xb and 0xa: both the securePopShow registration and the forwarding
            // of this model depend on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
            @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x4 feeds only the 0xc block, which forwards this model to the children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as the parent, so any LiveData the children bind follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurePopShow(
                        (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecurePopShow(
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecurePopShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.securePopShow()
        boolean viewModelSecurePopShowBoolean = false;
        // !viewModel.securePopShow()
        boolean androidDatabindingExpressionRootViewVisibilityGoneUnlessSecurePopShowGone = false;
        com.huawei.browser.viewmodel.WebDownloadViewModel viewModel = mWebDownloadViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecurePopShow =
                null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        // 0xb means securePopShow changed, the web-download view model was replaced, or a full
        // rebind is pending. With no view model, slot 0 is unregistered and the flag unboxes to
        // false.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.securePopShow
                viewModelSecurePopShow = viewModel.securePopShow;
            }
            updateLiveDataRegistration(0, viewModelSecurePopShow);

            // viewModel.securePopShow()
            viewModelSecurePopShowBoolean = androidx.databinding.ViewDataBinding
                    .safeUnbox((viewModelSecurePopShow != null)
                            ? viewModelSecurePopShow.getValue() : null);
            // !viewModel.securePopShow()
            androidDatabindingExpressionRootViewVisibilityGoneUnlessSecurePopShowGone = !viewModelSecurePopShowBoolean;
        }
        // Forwarding sets the children's variables, which leaves them with pending work for the
        // executeBindingsOn calls at the end.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView3.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView4.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setWebDownloadViewModel(viewModel);
            this.mboundView3.setWebDownloadViewModel(viewModel);
            this.mboundView4.setWebDownloadViewModel(viewModel);
        }
        // Example: securePopShow true passes true for the secure include and false for the web
        // include, while false or null passes the reverse. The recommendation include's visibility
        // is not set here.
        if ((dirtyFlags & 0xbL) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView2.getRoot(), viewModelSecurePopShowBoolean);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView3.getRoot(), androidDatabindingExpressionRootViewVisibilityGoneUnlessSecurePopShowGone);
        }
        // Runs after the models are forwarded, so each child binds the values set in this same
        // pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
}
