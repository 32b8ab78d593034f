/*
 * Binds a FontSettingViewModel to a layout that holds a bounce scroll view and a recycler list of
 * font items. Setting the view model, or a change in its fontStyleData LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, re-reads
 * from the view model the list, its item binder, its click handler and its diff handlers, and
 * hands them all to the recycler adapter. The single LiveData is watched through registration slot
 * 0, which is why onFieldChange only recognises local field 0.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class FontSettingBinding extends SettingFontStyleActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final com.huawei.browser.widget.BounceScrollView bounceScrollView;

    @NonNull
    private final com.huawei.feedskit.widget.FeedsHwRecyclerView feedsRecyclerView;

    // 0x1: fontStyleData changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * 构造方法
     *
     * @param bindingComponent DataBindingComponent
     * @param root             View
     */
    public FontSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 tagged views of the layout into the array that the private
        // constructor reads by index. This layout has no includes and no id-only views, so both
        // lookup tables are null.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FontSettingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable slots. It matches the single
        // updateLiveDataRegistration slot 0 used in executeBindings.
        super(bindingComponent, root,
                1);

        this.bounceScrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view.
        this.bounceScrollView.setTag(null);
        this.feedsRecyclerView = (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1];
        this.feedsRecyclerView.setTag(null);

        setRootTag(root);
        // Replaces the -1 start value with the full-rebind bit, so the first pass also runs the
        // one-time recycler setup.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the fontStyleData LiveData registered in executeBindings. Any other
                // slot reports no change.
                return onChangeViewModelFontStyleData(
                        (androidx.lifecycle.MutableLiveData<List<FontSettingViewModel.FontItem>>) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFontStyleData(
            androidx.lifecycle.MutableLiveData<List<FontSettingViewModel.FontItem>> ViewModelFontStyleData,
            int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-value change a LiveData reports, marks the list dirty.
            // Returning true lets the base binding schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell the value was not taken.
        if (BR.viewModel == variableId) {

            setViewModel((FontSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FontSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 数据刷新
     */
    @Override
    protected void executeBindings() {
        List<FontSettingViewModel.FontItem> viewModelFontStyleDataValue = null;
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiffItemsHandler viewModelFontDiffItemsHandler = null;
        DiffContentsHandler viewModelFontDiffContentsHandler = null;
        FontSettingViewModel viewModel = mViewModel;
        ClickHandler viewModelFontSettingItemHandler = null;
        ItemBinder viewModelFontSettingItemItemBinder = null;
        androidx.lifecycle.LiveData<List<FontSettingViewModel.FontItem>> viewModelFontStyleData = null;

        // Mask 7 covers every bit, so any change re-reads the view model. With a null view model
        // every value stays null, and slot 0 is registered with null.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                // read viewModel.fontDiffItemsHandler()
                viewModelFontDiffItemsHandler = viewModel.fontDiffItemsHandler();
                // read viewModel.fontDiffContentsHandler()
                viewModelFontDiffContentsHandler = viewModel.fontDiffContentsHandler();
                // read viewModel.fontSettingItemHandler()
                viewModelFontSettingItemHandler = viewModel.fontSettingItemHandler();
                // read viewModel.fontStyleData
                viewModelFontStyleData = viewModel.fontStyleData;
                // read viewModel.fontSettingItemItemBinder()
                viewModelFontSettingItemItemBinder = viewModel.fontSettingItemItemBinder();
            }
            updateLiveDataRegistration(0, viewModelFontStyleData);


            if (viewModelFontStyleData != null) {
                // read viewModel.fontStyleData.getValue()
                viewModelFontStyleDataValue = viewModelFontStyleData.getValue();
            }
        }
        // Only the full-rebind bit passes here. For example, after setViewModel alone the flags
        // are 0x2: 7&2 is nonzero so the list is rebound, but 4&2 is 0 so the animation setting is
        // not applied again.
        if ((dirtyFlags & 4) != 0) {

            RecyclerViewBindingAdapters.disableAnimations(this.feedsRecyclerView, 15);
        }
        if ((dirtyFlags & 7) != 0) {

            RecyclerViewBindingAdapters.setItemViewBinder(this.feedsRecyclerView, viewModelFontStyleDataValue,
                    viewModelFontSettingItemItemBinder, viewModelFontSettingItemHandler, null, null, null, null, null,
                    null, null, 0, viewModelFontDiffItemsHandler, viewModelFontDiffContentsHandler, null, null, null);
        }
    }
}
