/*
 * Binds a frame holding a shortcut RecyclerView to an OperationCardItem, which supplies the column
 * count and site list, and an OperationCardViewModel, which supplies the item binder plus click
 * and diff handlers. No LiveData is observed, so views change only when a setter or invalidateAll
 * sets a dirty bit and requests a rebind: 0x1 for the item, 0x2 for the view model, 0x4 for full
 * invalidation. executeBindings reads both variables and, depending on the bits, resets the
 * adapter, rebuilds the grid layout manager and shortcuts, and always re-applies the item binder.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class ShortcutGridCardLayoutBindingImpl extends ShortcutGridCardLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id table: mapBindings fills its two slots with the root frame (0) and
        // the RecyclerView (1).
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.huawei.browser.widget.shortcut.ShortcutRecyclerView recyclerView;

    public ShortcutGridCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShortcutGridCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (com.huawei.browser.widget.shortcut.ShortcutRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4; because masks 0x7 and 0x5 both contain it, a full pass runs every
                // block.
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
        // Returns false for variable ids this layout does not declare; a value of the wrong type
        // fails at the cast.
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
    public void setItemExt(@Nullable com.huawei.browser.shortcut.model.OperationCardItem itemExt) {
        this.mItemExt = itemExt;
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
        int itemExtCol = 0;
        com.huawei.hicloud.databinding.layout.LayoutManagers.LayoutManagerFactory LayoutManagersGridItemExtColViewModel = null;
        java.util.List<com.huawei.browser.model.SiteItem> itemExtSites = null;
        com.huawei.hicloud.databinding.binder.ItemBinder<com.huawei.browser.model.SiteItem> viewModelGridCardViewBinder = null;
        com.huawei.hicloud.databinding.handler.ClickHandler<com.huawei.browser.model.SiteItem> viewModelClickHandler = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler<com.huawei.browser.model.SiteItem> viewModelSitesItemDiffContentsHandler = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler<com.huawei.browser.model.SiteItem> viewModelSitesItemDiffItemsHandler = null;

        // Inner mask 0x5 leaves out 0x2, so swapping only the view model does not rebuild the
        // layout manager; a null item leaves col at 0, so grid(0) is requested.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                        if (itemExt != null) {
                            // read itemExt.col
                            itemExtCol = itemExt.getCol();
                        }
                    // read LayoutManagers.grid(itemExt.col)
                    LayoutManagersGridItemExtColViewModel = com.huawei.hicloud.databinding.layout.LayoutManagers.grid(itemExtCol);
                }
            if (itemExt != null) {
                // read itemExt.sites
                itemExtSites = itemExt.getSites();
            }
            if (viewModel != null) {
                // read viewModel.gridCardViewBinder
                viewModelGridCardViewBinder = viewModel.gridCardViewBinder();
                // read viewModel.clickHandler
                viewModelClickHandler = viewModel.clickHandler();
                // read viewModel.sitesItemDiffContentsHandler
                viewModelSitesItemDiffContentsHandler = viewModel.sitesItemDiffContentsHandler();
                // read viewModel.sitesItemDiffItemsHandler
                viewModelSitesItemDiffItemsHandler = viewModel.sitesItemDiffItemsHandler();
            }
        }
        // Only full invalidation resets the adapter through notifyDataSetChanged.
        if ((dirtyFlags & 0x4L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.notifyDataSetChanged(this.recyclerView, false);
        }
        // For example, an item with col 4 installs grid(4), then bindShortcuts receives the sites,
        // col 4 and 64; a view model change alone skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, LayoutManagersGridItemExtColViewModel);
            com.huawei.browser.widget.shortcut.ShortcutRecyclerView.bindShortcuts(this.recyclerView, itemExtSites, null, itemExtCol, 64);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any dirty bit, so the site list is re-applied with the current binder and
            // click and diff handlers; any handler is null when the view model is null.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, itemExtSites, viewModelGridCardViewBinder, viewModelClickHandler, null, null, null, null, null, (java.lang.Boolean) null, (java.lang.Boolean) null, 0, viewModelSitesItemDiffItemsHandler, viewModelSitesItemDiffContentsHandler, null, null, null);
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
