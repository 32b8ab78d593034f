/*
 * Binds a list of clear-history items to a RecyclerView inside a bounce scroll view, with the list
 * and its row handlers taken from a ClearHistorySettingViewModel. The setters and the LiveData
 * observer only set bits in dirtyFlags and ask for a rebind. executeBindings then takes a copy of
 * the bits, reads the view model's LiveData value, item binder, click handler and diff handlers,
 * and passes them to RecyclerViewBindingAdapters.setItemViewBinder. The bits are 0x1 for a
 * LiveData change, 0x4 for a new view model and 0x8 for a full invalidation; all reads and writes
 * of dirtyFlags take the instance lock.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import clearitem.ClearItem;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.ClearHistorySettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class ClearHistoryBindingImpl extends SettingClearhistoryActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final RecyclerView recyclerView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before the
     * first bind.
     */
    private long dirtyFlags = -1L;

    public ClearHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of bound views: index 0 is the scroll view and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClearHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view model's LiveData, registered
        // in executeBindings.
        super(bindingComponent, root, 1);
        scrollView = (BounceScrollView) bindings[0];
        scrollView.setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every binding.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 on its own passes both checks in
                // executeBindings (0x8 & 0xd is non-zero), so every binding reruns.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so other ids never cause a rebind.
        switch (localFieldId) {
            case 0 :
                return onClearHistoryLiveDataChanged((MutableLiveData<List<ClearItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onClearHistoryLiveDataChanged(MutableLiveData<List<ClearItem>> ClearHistoryLiveData, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind, which then re-reads the list.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not use, so the caller can tell it
        // was ignored.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ClearHistorySettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setViewModel(@Nullable ClearHistorySettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears the field under the lock, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<ClearItem> clearHistoryLiveDataGetValue = null;
        ItemBinder clearHistoryItemViewBinderRecyclerViewAdapterSetItemViewBinderItemBinderAny = null;
        MutableLiveData<List<ClearItem>> clearHistoryLiveData = null;
        DiffItemsHandler clearHistoryItemDiffItemsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackItemsAnyDiffItemsHandler = null;
        DiffContentsHandler clearHistoryItemDiffContentsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackContentsAnyDiffContentsHandler = null;
        ClickHandler clearHistoryItemHandlerRecyclerViewAdapterSetItemViewBinderHandlerAnyClickHandler = null;
        ClearHistorySettingViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8. For example, a LiveData update alone gives 0x1 & 0xd = 0x1, so
        // the list is read again while the handlers are re-read too.
        if ((dirtyFlags & 0xdL) != 0) {

                // With no view model, every value stays null, and the adapter call below receives
                // a null list and null handlers.
                if (viewModel != null) {
                    // read viewModel.clearHistoryLiveData
                    clearHistoryLiveData = viewModel.clearHistoryLiveData;
                    // read viewModel.clearHistoryItemDiffItemsHandler()
                    clearHistoryItemDiffItemsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackItemsAnyDiffItemsHandler = viewModel.clearHistoryItemDiffItemsHandler();
                    // read viewModel.clearHistoryItemDiffContentsHandler()
                    clearHistoryItemDiffContentsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackContentsAnyDiffContentsHandler = viewModel.clearHistoryItemDiffContentsHandler();
                    // read viewModel.clearHistoryItemHandler()
                    clearHistoryItemHandlerRecyclerViewAdapterSetItemViewBinderHandlerAnyClickHandler = viewModel.clearHistoryItemHandler();
                    // read viewModel.clearHistoryItemViewBinder()
                    clearHistoryItemViewBinderRecyclerViewAdapterSetItemViewBinderItemBinderAny = viewModel.clearHistoryItemViewBinder();
                }
                // Re-registers slot 0 to the current LiveData, even when it is null, so a replaced
                // view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, clearHistoryLiveData);


                if (clearHistoryLiveData != null) {
                    // read viewModel.clearHistoryLiveData.getValue()
                    clearHistoryLiveDataGetValue = clearHistoryLiveData.getValue();
                }
        }
        // Runs only on full invalidation, so in practice only at the first bind.
        if ((dirtyFlags & 0x8L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Each position passed as null or 0 is an adapter option this layout leaves unset.
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, clearHistoryLiveDataGetValue, clearHistoryItemViewBinderRecyclerViewAdapterSetItemViewBinderItemBinderAny, clearHistoryItemHandlerRecyclerViewAdapterSetItemViewBinderHandlerAnyClickHandler, null, null, null, null, null, null, null, 0, clearHistoryItemDiffItemsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackItemsAnyDiffItemsHandler, clearHistoryItemDiffContentsHandlerRecyclerViewAdapterSetItemViewBinderDiffCallbackContentsAnyDiffContentsHandler, null, null, null);
        }
    }

}
