/*
 * Shows a CustomSearchEngineViewModel's list of custom search engine suggestions in a recycler
 * view inside a menu container. The view model setter sets bit 2, changes to its
 * customSearchEngineSuggests LiveData come in through onFieldChange as bit 1, and invalidateAll
 * sets bit 4. executeBindings clears the flags under the lock. On any of the three bits it reads
 * the list again, along with the item binder, click handler and diff handlers, and passes them to
 * the recycler view helper together. The night-mode menu background is set only on a full refresh.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest;
import com.huawei.browser.viewmodel.CustomSearchEngineViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class CustomSearchEngineListBinding extends CustomSearchEnginePickerLayoutBinding  {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // menu_container has an id but no binding expression, so it goes into slot 2 by id. The
        // recycler view in slot 1 and the root in slot 0 come from binding tags.
        sViewsWithIds.put(R.id.menu_container, 2);
    }
    /**
     * Starts at -1, until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public CustomSearchEngineListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomSearchEngineListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single LiveData slot, local field id 0, for the suggestions list.
        super(bindingComponent, root, 1, (FeedsHwRecyclerView) bindings[1], (FrameLayout) bindings[2]);
        this.customMenuList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only customSearchEngineViewModel belongs to this layout; any other id returns false.
        if (BR.customSearchEngineViewModel == variableId) {
            this.setCustomSearchEngineViewModel((CustomSearchEngineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomSearchEngineViewModel(@Nullable CustomSearchEngineViewModel customSearchEngineViewModel) {
        this.mCustomSearchEngineViewModel = customSearchEngineViewModel;
        synchronized (this) {
            // Bit 2 is inside mask 7, so a new view model rebinds the list and registers the
            // LiveData observer again.
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.customSearchEngineViewModel);
        super.requestRebind();
    }

    private boolean onSuggestionsChanged(MutableLiveData<List<CustomSearchEngineSuggest>> customSearchEngineSuggests, int fieldId) {
        // Only a change of the whole value (fieldId 0) sets bit 1 and leads to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only LiveData here; every other slot returns false.
        switch (localFieldId) {
            case 0:
                return onSuggestionsChanged((MutableLiveData<List<CustomSearchEngineSuggest>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomSearchEngineViewModel customSearchEngineViewModel = this.mCustomSearchEngineViewModel;
        ClickHandler customSearchEngineViewModelEngineClickHandler = null;
        ItemBinder customSearchEngineViewModelEngineItemViewBinder = null;
        MutableLiveData<List<CustomSearchEngineSuggest>> customSearchEngineViewModelCustomSearchEngineSuggests = null;
        DiffItemsHandler customSearchEngineViewModelEngineDiffItemsHandler = null;
        DiffContentsHandler customSearchEngineViewModelEngineDiffContentsHandler = null;
        List<CustomSearchEngineSuggest> customSearchEngineViewModelCustomSearchEngineSuggestsGetValue = null;
        // Mask 7 covers all three bits, so any change rebuilds every adapter argument. With a null
        // view model, the list and all handlers are passed as null.
        if ((dirtyFlags & 7L) != 0) {
            if (customSearchEngineViewModel != null) {
                customSearchEngineViewModelEngineClickHandler = customSearchEngineViewModel.engineClickHandler();
                customSearchEngineViewModelEngineItemViewBinder = customSearchEngineViewModel.engineItemViewBinder();
                customSearchEngineViewModelEngineDiffContentsHandler = customSearchEngineViewModel.engineDiffContentsHandler();
                customSearchEngineViewModelCustomSearchEngineSuggests = customSearchEngineViewModel.customSearchEngineSuggests;
                customSearchEngineViewModelEngineDiffItemsHandler = customSearchEngineViewModel.engineDiffItemsHandler();
            }
            // Moves the slot-0 observer to the current view model's LiveData. A null value from it
            // is passed on as a null list.
            this.updateLiveDataRegistration(0, customSearchEngineViewModelCustomSearchEngineSuggests);
            customSearchEngineViewModelCustomSearchEngineSuggestsGetValue = customSearchEngineViewModelCustomSearchEngineSuggests != null ? customSearchEngineViewModelCustomSearchEngineSuggests.getValue() : null;
        }
        if ((dirtyFlags & 7L) != 0) {
            // The list and all handlers go in together each time, even when only the list changed.
            RecyclerViewBindingAdapters.setItemViewBinder(this.customMenuList, customSearchEngineViewModelCustomSearchEngineSuggestsGetValue, customSearchEngineViewModelEngineItemViewBinder, customSearchEngineViewModelEngineClickHandler, null, null,
                    null, null, null, null, null, 0,
                    customSearchEngineViewModelEngineDiffItemsHandler, customSearchEngineViewModelEngineDiffContentsHandler, null, null, null);
        }
        // Bit 4 is set only by invalidateAll, so the background resource is applied only on a full
        // refresh.
        if ((dirtyFlags & 4L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.menu_bg, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. 4 alone matches both the list mask 7 and the background
            // mask 4.
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any of the three bits waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
