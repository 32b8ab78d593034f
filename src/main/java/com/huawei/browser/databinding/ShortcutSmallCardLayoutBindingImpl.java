/*
 * Binds an OperationCardItem and an OperationCardViewModel to a card frame that holds one shortcut
 * recycler view. The binding has no observable fields, so only the two setters and invalidateAll
 * set dirty bits, and onFieldChange never reports a change. In executeBindings, the item (bit 0x1)
 * supplies the grid column count and the site list. The view model (bit 0x2) supplies the item
 * binder, click handler and diff handlers. The initial bit 0x4 also triggers notifyDataSetChanged.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class ShortcutSmallCardLayoutBindingImpl extends ShortcutSmallCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no id-only views, so both tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.huawei.browser.widget.shortcut.ShortcutSmallCardFrameLayout mboundView0;
    @NonNull
    private final com.huawei.browser.widget.shortcut.ShortcutRecyclerView mboundView1;

    public ShortcutSmallCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the card frame at slot 0 and the recycler view at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShortcutSmallCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because neither variable is read through LiveData.
        super(bindingComponent, root, 0
        );
        // initialize fields
        mboundView0 = (com.huawei.browser.widget.shortcut.ShortcutSmallCardFrameLayout) bindings[0]; this.mboundView0.setTag(null);
        mboundView1 = (com.huawei.browser.widget.shortcut.ShortcutRecyclerView) bindings[1]; this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in 0x7, 0x5 and 0x4, so the first pass reads both variables, sets
                // the layout manager, binds the shortcuts and notifies the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Checks itemExt and then viewModel. Any other id returns false and leaves the state
        // unchanged.
        if (BR.itemExt == variableId) {
            setItemExt((com.huawei.browser.shortcut.model.OperationCardItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.shortcut.OperationCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemExt(@Nullable com.huawei.browser.shortcut.model.OperationCardItem ItemExt) {
        this.mItemExt = ItemExt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemExt);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.OperationCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.shortcut.model.OperationCardItem itemExt = mItemExt;
        com.huawei.browser.viewmodel.shortcut.OperationCardViewModel viewModel = mViewModel;
        // If itemExt is null, the column count stays 0 and LayoutManagers.grid is called with 0.
        int itemExtCol = 0;
        java.util.List itemExtSites = null;
        com.huawei.hicloud.databinding.layout.LayoutManagers.LayoutManagerFactory layoutManagerFactory = null;
        com.huawei.hicloud.databinding.binder.ItemBinder viewModelSmallCardViewBinder = null;
        com.huawei.hicloud.databinding.handler.ClickHandler viewModelClickHandler = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler viewModelSitesItemDiffContentsHandler = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler viewModelSitesItemDiffItemsHandler = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is an item change or the initial bind. A view-model-only change (0x2) leaves the
            // layout manager as it was.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemExt != null) {
                        // read itemExt.getCol()
                        itemExtCol = itemExt.getCol();
                }

                // read com.huawei.hicloud.databinding.layout.LayoutManagers.grid(itemExt.getCol())
                layoutManagerFactory = com.huawei.hicloud.databinding.layout.LayoutManagers.grid(itemExtCol);
            }
            // The site list is read for any bit in 0x7, because both the 0x5 block and the 0x7
            // block below pass it on.
            if (itemExt != null) {
                // read itemExt.getSites()
                itemExtSites = itemExt.getSites();
            }

            // A null view model leaves the binder and every handler null. They are still passed to
            // setItemViewBinder.
            if (viewModel != null) {
                    // read viewModel.smallCardViewBinder
                    viewModelSmallCardViewBinder = viewModel.smallCardViewBinder();
                    // read viewModel.clickHandler
                    viewModelClickHandler = viewModel.clickHandler();
                    // read viewModel.sitesItemDiffContentsHandler
                    viewModelSitesItemDiffContentsHandler = viewModel.sitesItemDiffContentsHandler();
                    // read viewModel.sitesItemDiffItemsHandler
                    viewModelSitesItemDiffItemsHandler = viewModel.sitesItemDiffItemsHandler();
            }
        }
        // Runs only on the initial bind set by invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.notifyDataSetChanged(this.mboundView1, false);
        }
        // Example: setViewModel alone sets 0x2, and 0x2 & 0x5 is 0, so the grid and bindShortcuts
        // are skipped while setItemViewBinder below still runs.
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.mboundView1, layoutManagerFactory);
            com.huawei.browser.widget.shortcut.ShortcutRecyclerView.bindShortcuts(this.mboundView1, itemExtSites, null, itemExtCol, 0x40);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any change. The site list, the view model's binder and click handler, and
            // both diff handlers all go to the adapter in one call.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView1, itemExtSites, viewModelSmallCardViewBinder, viewModelClickHandler, null, null, null, null, null, null, null, 0, viewModelSitesItemDiffItemsHandler, viewModelSitesItemDiffContentsHandler, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemExt
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
