/*
 * Binds a LanguageRegionViewModel to a frame layout that holds a language list and three included
 * layouts for network error, loading and load error. Setters and LiveData change callbacks set
 * bits in mDirtyFlags under the object lock and call requestRebind. executeBindings then takes and
 * clears those bits, reads only the parts of the view model whose bits are set, and pushes them
 * into the recycler view and the three child bindings. The model's two LiveData fields are
 * observed through slots 0 and 1, so a new list or visibility value re-runs only the matching
 * blocks. Invalidation, pending checks and the lifecycle owner are passed on to the three included
 * bindings.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class SettingLanguageRegionActivityBindingImpl extends SettingLanguageRegionActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array of six slots matches the six entries mapBindings returns. setIncludes at index
        // 1 says the three included layouts live inside the view at slot 1, and that their
        // bindings are placed at slots 3, 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"setting_language_region_network_error", "setting_language_region_loading", "setting_language_region_load_error"},
                new int[] {3, 4, 5}, new int[] {com.huawei.browser.R.layout.setting_language_region_network_error, com.huawei.browser.R.layout.setting_language_region_loading,
                com.huawei.browser.R.layout.setting_language_region_load_error});
        // No view is looked up by id alone, so no id-to-slot table is needed.
        sViewsWithIds = null;
    }
    // views for binding
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.huawei.uikit.hwcolumnlayout.widget.HwColumnFrameLayout mboundView1;
    /**
     * The three include bindings come from slots 3 to 5. Every later method calls them without a
     * null check, so the inflated layout must contain all three.
     */
    @Nullable
    private final SettingLanguageRegionNetworkErrorBinding networkErrorBinding;
    @Nullable
    private final SettingLanguageRegionLoadingBinding loadingBinding;
    @Nullable
    private final SettingLanguageRegionLoadErrorBinding loadErrorBinding;
    /**
     * The recycler view comes from slot 2. It receives visibility, disabled animations and the
     * list with its item binder and handlers.
     */
    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView languageRegionRecycler;

    public SettingLanguageRegionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged views under root and returns a six-entry array, indexed as
        // described in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SettingLanguageRegionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable field slots. updateLiveDataRegistration and onFieldChange
        // use the same ids, 0 and 1.
        super(bindingComponent, root, 2
        );
        // initialize fields
        mboundView0 = (android.widget.FrameLayout) bindings[0]; this.mboundView0.setTag(null);
        // Clearing each tag after mapping removes the marker the mapper used to find that view.
        mboundView1 = (com.huawei.uikit.hwcolumnlayout.widget.HwColumnFrameLayout) bindings[1]; this.mboundView1.setTag(null);
        networkErrorBinding = (SettingLanguageRegionNetworkErrorBinding) bindings[3];
        // Registers each include as a child of this binding, so that child is tied to this parent
        // binding.
        setContainedBinding(this.networkErrorBinding);
        loadingBinding = (SettingLanguageRegionLoadingBinding) bindings[4];
        setContainedBinding(this.loadingBinding);
        loadErrorBinding = (SettingLanguageRegionLoadErrorBinding) bindings[5];
        setContainedBinding(this.loadErrorBinding);
        this.languageRegionRecycler = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[2]; this.languageRegionRecycler.setTag(null);

        // setRootTag stores this binding on the root view, so the binding can be found again from
        // the view.
        setRootTag(root);
        // Called last so that the first executeBindings performs a full bind once every field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: only the initial-bind bit 0x8 is set. Because 0x8
                // falls inside 0xd, 0xe and 0x8, one full pass reads the list, the visibility and
                // the recycler setup.
                mDirtyFlags = 0x8L;
        }
        networkErrorBinding.invalidateAll();
        loadingBinding.invalidateAll();
        loadErrorBinding.invalidateAll();
        // Schedules executeBindings. The children have already been invalidated just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object has any dirty bit or if any of the three
            // includes reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (loadErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, so a caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.LanguageRegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.LanguageRegionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside 0xd, 0xe and 0xc. Replacing the model therefore re-reads both
            // LiveData fields, re-registers them and hands the new model to the includes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the slots passed to updateLiveDataRegistration: 0 is the
        // list and 1 is the visibility flag.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageRegionList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.LanguageRegionViewModel.LanguageItem>>) object, fieldId);
            case 1 :
                return onChangeLanguageListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageRegionList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.LanguageRegionViewModel.LanguageItem>> LanguageRegionList, int fieldId) {
        // Only a BR._all notification marks bit 0x1. Returning true tells the base class that a
        // rebind is needed, and any other field id is ignored.
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LanguageListVisible, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each include, because every child binding observes LiveData on
        // its own.
        super.setLifecycleOwner(lifecycleOwner);
        networkErrorBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        loadErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while binding sets
        // new bits, which lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.LanguageRegionViewModel viewModel = mViewModel;
        java.lang.Boolean ViewModelLanguageListVisible = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler viewModelLanguageRegionDiffContentsHandler = null;
        androidx.lifecycle.LiveData<java.util.List<com.huawei.browser.viewmodel.LanguageRegionViewModel.LanguageItem>> viewModelLanguageRegionList = null;
        java.util.List<com.huawei.browser.viewmodel.LanguageRegionViewModel.LanguageItem> viewModelLanguageRegionListGetValue = null;
        com.huawei.hicloud.databinding.binder.ItemBinder viewModelLanguageRegionItemViewBinder = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLanguageListVisible = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler viewModelLanguageRegionDiffItemsHandler = null;
        com.huawei.hicloud.databinding.handler.ClickHandler viewModelLanguageRegionItemHandler = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers a list change (0x1), a new model (0x4) and the initial bind (0x8). A
            // visibility-only change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.languageRegionDiffContentsHandler
                    viewModelLanguageRegionDiffContentsHandler = viewModel.languageRegionDiffContentsHandler();
                    // read viewModel.languageRegionItemViewBinder
                    viewModelLanguageRegionItemViewBinder = viewModel.languageRegionItemViewBinder();
                    // read viewModel.languageRegionDiffItemsHandler
                    viewModelLanguageRegionDiffItemsHandler = viewModel.languageRegionDiffItemsHandler();
                    // read viewModel.languageRegionList
                    viewModelLanguageRegionList = viewModel.languageRegionList;
                    // read viewModel.languageRegionItemHandler
                    viewModelLanguageRegionItemHandler = viewModel.languageRegionItemHandler();
                }
                // Moves slot 0 to the current list LiveData. With a null model it registers null,
                // which stops observing the old model's list.
                updateLiveDataRegistration(0, viewModelLanguageRegionList);


                // With no model or no list, the value stays null and null is handed to
                // setItemViewBinder.
                if (viewModelLanguageRegionList != null) {
                    // read viewModel.languageRegionList.getValue()
                    viewModelLanguageRegionListGetValue = viewModelLanguageRegionList.getValue();
                }
            }
            // 0xe covers a visibility change (0x2), a new model (0x4) and the initial bind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.languageListVisible
                    viewModelLanguageListVisible = viewModel.languageListVisible;
                }
                updateLiveDataRegistration(1, viewModelLanguageListVisible);


                if (viewModelLanguageListVisible != null) {
                    // read viewModel.languageListVisible.getValue()
                    ViewModelLanguageListVisible = viewModelLanguageListVisible.getValue();
                }
            }
        }
        // 0xc: the includes get the model only when it is replaced or on the initial bind, not on
        // LiveData value changes.
        if ((dirtyFlags & 0xcL) != 0) {

            this.networkErrorBinding.setViewModel(viewModel);
            this.loadingBinding.setViewModel(viewModel);
            this.loadErrorBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null Boolean is passed straight to setGoneUnless when the model or its value is
            // missing.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.languageRegionRecycler, ViewModelLanguageListVisible);
        }
        // Runs only while bit 0x8 is set, that is, after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.languageRegionRecycler, 15);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The arguments are positional. The list value, item binder, click handler and both
            // diff handlers are filled in, and every other slot gets null or 0.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.languageRegionRecycler, viewModelLanguageRegionListGetValue, viewModelLanguageRegionItemViewBinder, viewModelLanguageRegionItemHandler, null, null, null, null, null, null, null, 0, viewModelLanguageRegionDiffItemsHandler, viewModelLanguageRegionDiffContentsHandler, null, null, null);
        }
        // Runs each child's pending bindings after this binding's own updates.
        executeBindingsOn(networkErrorBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(loadErrorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.languageRegionList
        flag 1 (0x2L): viewModel.languageListVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
