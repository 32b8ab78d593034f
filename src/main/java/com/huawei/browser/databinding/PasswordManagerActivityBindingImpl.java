/*
 * Binds the password manager screen: a list container holding a FeedsHwRecyclerView of
 * PasswordManagerItem rows, a BounceScrollView, and two included layouts. A PasswordViewModel
 * supplies two observed LiveData fields (the item list and an is-empty flag) plus the binder,
 * click and diff handlers for the list. A UiChangeViewModel is only forwarded to the first
 * included binding. The dirty bits are 0x1 items, 0x2 is-empty, 0x4 UI view model, 0x8 view model
 * and 0x10 full refresh. executeBindings updates its own views first, then sets the included
 * bindings' variables, then runs those bindings so they see the new values in the same pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.PasswordManagerItem;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

import java.util.List;

public class PasswordManagerActivityBindingImpl extends PasswordManagerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots in total. Views 4 (emptyContainer) and 5 (emptyView) each
        // host one included layout, and the bindings of those layouts land in slots 6 and 7 of the
        // mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4, 
            new String[] {"password_manager_other_layout"},
            new int[] {6},
            new int[] {R.layout.password_manager_other_layout});
        sIncludes.setIncludes(5, 
            new String[] {"setting_empty_website_item_layout"},
            new int[] {7},
            new int[] {R.layout.setting_empty_website_item_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout topContainer;
    @NonNull
    private final LinearLayout listContainer;
    @NonNull
    private final FeedsHwRecyclerView itemList;
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final LinearLayout emptyContainer;
    @Nullable
    private final PasswordManagerOtherLayoutBinding mboundView01;
    @Nullable
    private final SettingEmptyWebsiteItemLayoutBinding mboundView02;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public PasswordManagerActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PasswordManagerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots are reserved: 0 for the items LiveData and 1 for the is-empty
        // LiveData. emptyView, at index 5, is handed to the base class; the other views are kept
        // as fields here.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[5]
        );
        this.emptyView.setTag(null);
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.itemList = (FeedsHwRecyclerView) bindings[2];
        this.itemList.setTag(null);
        this.scrollView = (BounceScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[4];
        this.emptyContainer.setTag(null);
        this.mboundView01 = (PasswordManagerOtherLayoutBinding) bindings[6];
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (SettingEmptyWebsiteItemLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so the next pass rewrites everything, including the
                // one-time setup. The included bindings are invalidated as well.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the screen is not reported
        // settled while they still need a pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.PasswordManagerItem>>) object, fieldId);
            case 1 :
                return onIsEmptyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(MutableLiveData<List<PasswordManagerItem>> items, int fieldId) {
        // fieldId 0 is what a LiveData value update reports. Anything else leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsEmptyChanged(MutableLiveData<Boolean> isEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmpty = null;
        java.lang.Boolean viewModelIsEmptyGet = null;
        boolean viewModelIsNotEmpty = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.PasswordManagerItem>> viewModelItems = null;
        java.util.List<com.huawei.browser.model.PasswordManagerItem> viewModelItemsGet = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = false;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler handler = null;
        com.huawei.hicloud.databinding.handler.ClickHandler handlerItemClickHandler = null;
        com.huawei.browser.viewmodel.PasswordViewModel viewModel = mViewModel;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler handlerDiffContentsHandler = null;
        com.huawei.hicloud.databinding.binder.ItemBinder handlerItemBinderItemBinder = null;

        // 0x1b groups every input read below: items, is-empty, view model and full refresh. The UI
        // view model bit (0x4) needs no reads.
        if ((dirtyFlags & 0x1bL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {



                    // With no view model, the items list and all four handlers stay null and are
                    // passed to the list adapter as null.
                    if (viewModel != null) {
                        // read viewModel.passWordManagerItemItemBinder()
                        handlerItemBinderItemBinder = viewModel.passWordManagerItemItemBinder();
                        // read viewModel.items
                        viewModelItems = viewModel.passWordManagerItems;
                        // read viewModel.passwordManagerDiffItemsHandler()
                        handler = viewModel.passwordManagerDiffItemsHandler();
                        // read viewModel.passwordManagerItemClickHandler()
                        handlerItemClickHandler = viewModel.passwordManagerItemClickHandler();
                        // read viewModel.passwordManagerDiffContentsHandler()
                        handlerDiffContentsHandler = viewModel.passwordManagerDiffContentsHandler();
                    }
                    // Re-points slot 0 at the current items LiveData, or clears it, so later list
                    // updates set bit 0x1.
                    updateLiveDataRegistration(0, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.get()
                        viewModelItemsGet = viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.isPwdManagerItemsEmpty;
                    }
                    // Does the same for slot 1, so later is-empty updates set bit 0x2.
                    updateLiveDataRegistration(1, viewModelIsEmpty);


                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        viewModelIsEmptyGet = viewModelIsEmpty.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyGet);
                    // safeUnbox turns a null value into false. Example: when isEmpty holds true,
                    // viewModelIsNotEmpty is false, so listContainer receives false and scrollView
                    // receives true. An unset LiveData gives the opposite result.
                    viewModelIsNotEmpty = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.listContainer, viewModelIsNotEmpty);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.scrollView, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGet);
        }
        // Runs only on a full refresh, because the list's animation setting and the empty-state
        // text depend on no variable.
        if ((dirtyFlags & 0x10L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.itemList, 15);
            mboundView02.setEmptyText(getRoot().getResources().getString(R.string.prefs_no_saved_password_or_never_save_pwd_sites));
        }
        // Items, binder, click handler and both diff handlers go to the list together. Mask 0x19
        // fires when the items LiveData changes or a new view model arrives.
        if ((dirtyFlags & 0x19L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.itemList, viewModelItemsGet, handlerItemBinderItemBinder, handlerItemClickHandler, null, null, null, null, null, null, null, 0, handler, handlerDiffContentsHandler, null, null, null);
        }
        // The included layout receives the same PasswordViewModel. Mask 0x18 covers a new view
        // model or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

                // read viewModel
                mboundView01.setPasswordViewModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // read uiChangeViewModel
                mboundView01.setUiChangeViewModel(uiChangeViewModel);
        }
        // The included bindings run last so they apply the variables that were just set on them
        // during this pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
}
