/*
 * Binds a FeedsHwRecyclerView, which is the whole layout, to a list of font setting items and a
 * FontSettingViewModel. Either setter sets its own bit and requests a rebind. executeBindings then
 * fetches the item binder, the click handler and two diff handlers from the view model, and hands
 * them together with the list to setItemViewBinder. No LiveData slots exist and onFieldChange
 * always returns false, so rebinding is driven only by the two setters and invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;

public class SettingFontDialogLayoutBindingImpl extends SettingFontDialogLaoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView mRecyclerView;

    private long mDirtyFlags = -1L;

    public SettingFontDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot: the recycler view, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SettingFontDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0
        );
        this.mRecyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[0];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full pass and falls within the 0x7 mask that guards the only binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.settingList == variableId) {
            setSettingList((java.util.List<com.huawei.browser.viewmodel.FontSettingViewModel.FontItem>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FontSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingList(@Nullable java.util.List<com.huawei.browser.viewmodel.FontSettingViewModel.FontItem> SettingList) {
        this.mSettingList = SettingList;
        synchronized (this) {
            // 0x1 and 0x2 both fall within 0x7, so changing either the list or the view model
            // re-runs the whole adapter binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingList);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.FontSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no LiveData or observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a setter running during the pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        java.util.List<com.huawei.browser.viewmodel.FontSettingViewModel.FontItem> settingList = mSettingList;
        ItemBinder viewModelFontSettingItemItemBinder = null;
        DiffContentsHandler viewModelFontDiffContentsHandler = null;
        DiffItemsHandler viewModelFontDiffItemsHandler = null;
        com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;
        ClickHandler viewModelFontSettingItemHandler = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model, all four handlers stay null and are passed on as null,
                // while the list is still bound.
                if (viewModel != null) {
                    // read viewModel.fontDiffItemsHandler
                    viewModelFontDiffItemsHandler = viewModel.fontDiffItemsHandler();
                    // read viewModel.fontDiffContentsHandler
                    viewModelFontDiffContentsHandler = viewModel.fontDiffContentsHandler();
                    // read viewModel.fontSettingItemHandler
                    viewModelFontSettingItemHandler = viewModel.fontSettingItemHandler();
                    // read viewModel.fontSettingItemItemBinder
                    viewModelFontSettingItemItemBinder = viewModel.fontSettingItemItemBinder();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any dirty bit re-runs this single call, because the list and its handlers are always
            // bound together.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.mRecyclerView, settingList, viewModelFontSettingItemItemBinder, viewModelFontSettingItemHandler,
                null, null,
                null, null, null,
                null, null, 0, viewModelFontDiffItemsHandler, viewModelFontDiffContentsHandler, null, null,
                null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): settingList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
