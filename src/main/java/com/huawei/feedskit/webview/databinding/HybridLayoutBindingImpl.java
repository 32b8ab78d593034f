/*
 * Concrete binding for hybrid_layout that shows or hides the loading container and the frame
 * wrapping both included pages from three LiveData booleans on the view model. Setting the model,
 * a LiveData change or invalidateAll only ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the LiveData it
 * reads, computes both visibility flags, hands the model to the included loading and error
 * bindings and then runs their pending bindings. Lifecycle owner and pending-binding checks are
 * forwarded to both included bindings.
 */
package com.huawei.feedskit.webview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.webview.BR;

public class HybridLayoutBindingImpl extends HybridLayoutBinding {

    /**
     * The view in slot 1 holds the loading and error includes, which go to slots 3 and 4; 6 is the
     * total number of mapped slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"hybrid_layout_loading_view", "hybrid_layout_error_page_view"}, new int[]{3, 4}, new int[]{com.huawei.feedskit.webview.R.layout.hybrid_layout_loading_view,
            com.huawei.feedskit.webview.R.layout.hybrid_layout_error_page_view});
        // webView_container is found by its id rather than by a binding tag, and goes into slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.feedskit.webview.R.id.webView_container, 5);
    }

    /**
     * Frame in slot 1 that wraps both included pages; it stays private and only its visibility is
     * bound.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public HybridLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-element array: 0 root, 1 include
        // wrapper, 2 loading container, 3 and 4 the included bindings, 5 the web view container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HybridLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[0]
            , (com.huawei.feedskit.webview.databinding.HybridLayoutErrorPageViewBinding) bindings[4]
            , (com.huawei.feedskit.webview.databinding.HybridLayoutLoadingViewBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.huawei.feedskit.widget.GestureDetectContainer) bindings[5]
            );
        // Clears the tags that the library used to find these views during mapping.
        this.hybridLayout.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests are
        // routed through it.
        setContainedBinding(this.hybridLayoutError);
        setContainedBinding(this.hybridLayoutLoading);
        this.hybridLayoutLoadingContainer.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value with the single invalidate bit, so the first pass
        // computes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings (0x76, 0x72, 0x74 and
                // 0x60), so the next pass recomputes everything.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty flags, so each is invalidated separately.
        hybridLayoutLoading.invalidateAll();
        hybridLayoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the included bindings are asked
            // afterwards, outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hybridLayoutLoading.hasPendingBindings()) {
            return true;
        }
        if (hybridLayoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the loadingAndErrorPageViewModel id is accepted; any other id leaves state
        // unchanged and returns false.
        if (BR.loadingAndErrorPageViewModel == variableId) {
            setLoadingAndErrorPageViewModel((com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingAndErrorPageViewModel(@Nullable com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel LoadingAndErrorPageViewModel) {
        // A null model is allowed; every LiveData read in executeBindings then yields the unboxed
        // default.
        this.mLoadingAndErrorPageViewModel = LoadingAndErrorPageViewModel;
        synchronized(this) {
            // 0x20 marks the model itself as changed; together with 0x40 it forms 0x60, the mask
            // that pushes the model into the included bindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.loadingAndErrorPageViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings observe their own LiveData, so they get the same owner.
        hybridLayoutLoading.setLifecycleOwner(lifecycleOwner);
        hybridLayoutError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from setContainedBinding and updateLiveDataRegistration: 0 and 3 are the
        // included bindings, while 1, 2 and 4 are disableLoadingPage, isShowErrorPage and
        // isShowLoadingPage; an unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHybridLayoutLoading((com.huawei.feedskit.webview.databinding.HybridLayoutLoadingViewBinding) object, fieldId);
            case 1 :
                return onChangeLoadingAndErrorPageViewModelDisableLoadingPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadingAndErrorPageViewModelIsShowErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHybridLayoutError((com.huawei.feedskit.webview.databinding.HybridLayoutErrorPageViewBinding) object, fieldId);
            case 4 :
                return onChangeLoadingAndErrorPageViewModelIsShowLoadingPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHybridLayoutLoading(com.huawei.feedskit.webview.databinding.HybridLayoutLoadingViewBinding HybridLayoutLoading, int fieldId) {
        // Only a whole-object change counts; a specific property id is ignored, and returning true
        // asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits 0x1, 0x2, 0x4, 0x8 and 0x10 follow local field ids 0 to 4, one bit
                    // each.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingAndErrorPageViewModelDisableLoadingPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingAndErrorPageViewModelDisableLoadingPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingAndErrorPageViewModelIsShowErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingAndErrorPageViewModelIsShowErrorPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHybridLayoutError(com.huawei.feedskit.webview.databinding.HybridLayoutErrorPageViewBinding HybridLayoutError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingAndErrorPageViewModelIsShowLoadingPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingAndErrorPageViewModelIsShowLoadingPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one snapshot.
        com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel loadingAndErrorPageViewModel = mLoadingAndErrorPageViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingAndErrorPageViewModelDisableLoadingPage = null;
        boolean loadingAndErrorPageViewModelDisableLoadingPageGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingAndErrorPageViewModelIsShowErrorPage = null;
        boolean loadingAndErrorPageViewModelIsShowErrorPageGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingAndErrorPageViewModelIsShowLoadingPage = null;
        boolean loadingAndErrorPageViewModelIsShowLoadingPageGetValue = false;
        boolean hybridLayoutLoadingContainerVisibleLoadingAndErrorViewModelDisableLoadingPageGetValueLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE = false;
        boolean mboundView1VisibleLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE = false;

        // 0x2, 0x4 and 0x10 are the three LiveData, 0x20 the model and 0x40 invalidate-all;
        // 0x80/0x100 (loading disabled/enabled) and 0x200/0x400 (error page hidden/shown) are
        // derived only inside this pass.
        if ((dirtyFlags & 0x76L) != 0) {
            if ((dirtyFlags & 0x72L) != 0) {

                if (loadingAndErrorPageViewModel != null) {
                    // read loadingAndErrorPageViewModel.disableLoadingPage
                    loadingAndErrorPageViewModelDisableLoadingPage = loadingAndErrorPageViewModel.disableLoadingPage;
                }
                // Registering the current LiveData in slot 1, or null when there is no model,
                // moves observation to whatever object the model holds now.
                updateLiveDataRegistration(1, loadingAndErrorPageViewModelDisableLoadingPage);

                // read !loadingAndErrorPageViewModel.disableLoadingPage.getValue()
                loadingAndErrorPageViewModelDisableLoadingPageGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(
                        loadingAndErrorPageViewModelDisableLoadingPage != null ? loadingAndErrorPageViewModelDisableLoadingPage.getValue() : null);
                // Records which branch the value took, so the loading page is read only when a
                // result needs it.
                if((dirtyFlags & 0x72L) != 0) {
                    // safeUnbox turns null into false, so a missing model or an unset value counts
                    // as loading enabled and sets 0x100.
                    if(loadingAndErrorPageViewModelDisableLoadingPageGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x74L) != 0) {

                if (loadingAndErrorPageViewModel != null) {
                    // read loadingAndErrorPageViewModel.isShowErrorPage
                    loadingAndErrorPageViewModelIsShowErrorPage = loadingAndErrorPageViewModel.isShowErrorPage;
                }
                updateLiveDataRegistration(2, loadingAndErrorPageViewModelIsShowErrorPage);

                // read loadingAndErrorPageViewModel.isShowErrorPage.getValue()
                loadingAndErrorPageViewModelIsShowErrorPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                        loadingAndErrorPageViewModelIsShowErrorPage != null ? loadingAndErrorPageViewModelIsShowErrorPage.getValue() : null);
                if((dirtyFlags & 0x74L) != 0) {
                    // A null or unset error flag counts as not shown and sets 0x200.
                    if(loadingAndErrorPageViewModelIsShowErrorPageGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // the loading page value is only needed when loading is enabled or no error page is shown
        if ((dirtyFlags & 0x300L) != 0) {

                if (loadingAndErrorPageViewModel != null) {
                    // read loadingAndErrorPageViewModel.isShowLoadingPage
                    loadingAndErrorPageViewModelIsShowLoadingPage = loadingAndErrorPageViewModel.isShowLoadingPage;
                }
            // Slot 4 tracks isShowLoadingPage; this step is skipped when loading is disabled and
            // the error page is shown, because neither visibility flag then depends on it.
            updateLiveDataRegistration(4, loadingAndErrorPageViewModelIsShowLoadingPage);

            // read loadingAndErrorPageViewModel.isShowLoadingPage.getValue()
            loadingAndErrorPageViewModelIsShowLoadingPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    loadingAndErrorPageViewModelIsShowLoadingPage != null ? loadingAndErrorPageViewModelIsShowLoadingPage.getValue() : null);
        }

        if ((dirtyFlags & 0x72L) != 0) {
            // True only when loading is enabled and isShowLoadingPage is true; for example,
            // disableLoadingPage false with isShowLoadingPage true gives true.
            hybridLayoutLoadingContainerVisibleLoadingAndErrorViewModelDisableLoadingPageGetValueLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE = ((loadingAndErrorPageViewModelDisableLoadingPageGetValue) ? (loadingAndErrorPageViewModelIsShowLoadingPageGetValue) : (false));
        }
        // True when the error page is shown, otherwise it follows isShowLoadingPage; for example,
        // error true with loading false gives true while the container flag stays false.
        if ((dirtyFlags & 0x74L) != 0) {
                // read loadingAndErrorPageViewModel.isShowErrorPage.getValue() ? true : loadingAndErrorPageViewModel.isShowLoadingPage.getValue()
                mboundView1VisibleLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE = ((loadingAndErrorPageViewModelIsShowErrorPageGetValue) ? (true) : (loadingAndErrorPageViewModelIsShowLoadingPageGetValue));
        }
        // Only a new model or a full invalidation passes the model down; a LiveData change alone
        // leaves the model in the included bindings untouched.
        if ((dirtyFlags & 0x60L) != 0) {
            this.hybridLayoutError.setViewModel(loadingAndErrorPageViewModel);
            this.hybridLayoutLoading.setViewModel(loadingAndErrorPageViewModel);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Applied only when the inputs changed, so a bit such as 0x1 or 0x8 alone touches no
            // view here.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.hybridLayoutLoadingContainer, hybridLayoutLoadingContainerVisibleLoadingAndErrorViewModelDisableLoadingPageGetValueLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, mboundView1VisibleLoadingAndErrorViewModelIsShowErrorPageGetValueBooleanFalseViewVISIBLEViewGONE);
        }
        // The included bindings run after receiving the model, so their own pass sees it.
        executeBindingsOn(hybridLayoutLoading);
        executeBindingsOn(hybridLayoutError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
