/*
 * Binds a bookmark folder picker screen to a BookmarkFolderSelectViewModel. The view model's
 * folderList LiveData feeds a RecyclerView through the model's item binder, click handler and diff
 * handlers. Its isMoving LiveData switches touch interception on the root and the visibility of a
 * FrameLayout. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind,
 * and executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The bits are 0x1 for a folder list change, 0x2 for an isMoving change, 0x4 for a new
 * view model and 0x8 for a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.widget.TouchEventControllerLayout;

public class BookmarkFolderSelectBinding extends BookmarkFolderSelectActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass runs. Every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    private final com.huawei.hicloud.widget.TouchEventControllerLayout mboundView0;

    private final android.widget.FrameLayout mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BookmarkFolderSelectBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects 3 views into an array: index 0 is the root layout, 1 the folder
        // RecyclerView and 2 the FrameLayout, which is the order the constructor below relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private BookmarkFolderSelectBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes, matching local field ids 0
        // and 1 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2, (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]
                );
        this.bookmarkFolderList.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.TouchEventControllerLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the list and sets the moving state even
        // if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 is in both masks 0xd and 0xe and so already
            // forces every view update.
            mDirtyFlags = 0x8L;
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
        // Any other id returns false, so the caller can tell this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for folderList and 1 for
        // isMoving; any other slot changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFolderList((MutableLiveData<java.util.List<com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry>>) object, fieldId);
            case 1:
                return onChangeViewModelIsMoving((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFolderList(
            MutableLiveData<java.util.List<com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry>> viewModelFolderList,
            int fieldId) {
        // Only fieldId 0 sets the folder list bit, and returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsMoving(MutableLiveData<Boolean> viewModelIsMoving,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks in executeBindings, so a new view model refreshes the list and
            // the moving state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        java.util.List<com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry> androidxDatabindingObservableFieldsObservableFieldValueViewModelFolderListGetValue = null;
        com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel viewModel = null;
        com.huawei.hicloud.databinding.binder.ItemBinder itemBinderItemBinder = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler diffContentsHandler = null;
        boolean booleanGoneViewModelIsMovingAndroidBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.viewmodel.BookmarkFolderSelectViewModel.FolderEntry>> viewModelFolderList = null;
        com.huawei.hicloud.databinding.handler.ClickHandler clickHandlerItemClickHandler = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelIsMoving = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler diffItemsHandler = null;

        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is 0x1 | 0x4 | 0x8, meaning a folder list emission, a new view model or a full
            // invalidation; an isMoving change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelFolderList = viewModel.folderList;
                    diffContentsHandler = viewModel.diffContentsHandler();
                    itemBinderItemBinder = viewModel.folderEntryItemViewBinder();
                    clickHandlerItemClickHandler = viewModel.itemClickHandler();
                    diffItemsHandler = viewModel.diffItemsHandler();
                }
                // Runs even when the view model is null: registering null drops the observer on
                // the previous list, and the adapter then receives a null list and null handlers.
                updateLiveDataRegistration(0, viewModelFolderList);
                if (viewModelFolderList != null) {
                    androidxDatabindingObservableFieldsObservableFieldValueViewModelFolderListGetValue = viewModelFolderList.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a folder list change alone does not touch the moving
            // state.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelIsMoving = viewModel.isMoving;
                }
                updateLiveDataRegistration(1, viewModelIsMoving);
                if (viewModelIsMoving != null) {
                    // safeUnbox turns a null value into false, so with no view model the root does
                    // not intercept touches and the FrameLayout is gone.
                    booleanGoneViewModelIsMovingAndroidBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsMoving.getValue());
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.bookmarkFolderList, androidxDatabindingObservableFieldsObservableFieldValueViewModelFolderListGetValue, itemBinderItemBinder, clickHandlerItemClickHandler, null, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // When moving is true, the root is told to intercept touch events and the FrameLayout
            // is shown; when it is false, setGoneUnless hides the FrameLayout.
            TouchEventControllerLayout.shouldInterceptTouchEvent(this.mboundView0, booleanGoneViewModelIsMovingAndroidBooleanFalse);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView2, booleanGoneViewModelIsMovingAndroidBooleanFalse);
        }
    }
}
