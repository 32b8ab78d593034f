/*
 * Binds the top margin of a DownloadEmptyView to the emptyViewMarginTop LiveData of a
 * DownloadViewModel. Setters and the LiveData observer only set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the object lock and pushes the
 * margin to the view. Bit 1 marks a LiveData change, bit 4 a new view model and bit 8 a full
 * invalidation, so the mask 13 covers every trigger the margin depends on.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.download.model.EmptyDownloadListItem;
import com.huawei.browser.download.ui.DownloadEmptyView;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class DownloadEmptyViewBinding extends DownloadEmptyViewItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;
    private long dirtyFlags = -1;
    @NonNull
    private final DownloadEmptyView emptyView;

    public DownloadEmptyViewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array holding only the root view, so no included layouts or
        // id map are needed.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 1, includedLayouts, viewIdsMap));
    }

    private DownloadEmptyViewBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1);
        // Slot 0 is the root view itself, cast to DownloadEmptyView, and its tag is cleared after
        // mapping.
        this.emptyView = (DownloadEmptyView) bindings[0];
        this.emptyView.setTag(null);
        setRootTag(root);
        // Queues the first bind so the margin is applied once the binding is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them: bit 8 alone is enough because the
            // only binding mask here includes it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.emptyViewItem == variableId) {
            setEmptyViewItem((EmptyDownloadListItem) variable);
        } else if (BR.downloadViewModel != variableId) {
            return false;
        } else {
            setDownloadViewModel((DownloadViewModel) variable);
        }
        return true;
    }

    @Override
    public void setEmptyViewItem(@Nullable EmptyDownloadListItem emptyViewItem) {
        this.mEmptyViewItem = emptyViewItem;
    }

    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel) {
        // Bit 4 makes the next executeBindings read emptyViewMarginTop from the new model and move
        // the LiveData observer to it.
        this.mDownloadViewModel = downloadViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.downloadViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the emptyViewMarginTop LiveData registered in
        // executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmptyViewMarginTop((MutableLiveData) object, fieldId);
    }

    private boolean onChangeEmptyViewMarginTop(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true after setting bit 1 lets the base class schedule a rebind that reads
            // the new margin.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change arriving during the bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int emptyViewMarginTop = 0;
        LiveData<Integer> emptyViewMarginTopData;
        DownloadViewModel downloadViewModel = this.mDownloadViewModel;
        if ((dirtyFlags & 13) != 0) {
            if (downloadViewModel != null) {
                emptyViewMarginTopData = downloadViewModel.emptyViewMarginTop;
            } else {
                emptyViewMarginTopData = null;
            }
            // Re-points observer slot 0 at the current view model's LiveData, and clears the slot
            // when there is no model.
            updateLiveDataRegistration(0, emptyViewMarginTopData);
            Integer marginTopValue;
            if (emptyViewMarginTopData != null) {
                marginTopValue = emptyViewMarginTopData.getValue();
            } else {
                marginTopValue = null;
            }
            // safeUnbox turns a missing model or an unset LiveData value into 0, e.g. a null model
            // gives a top margin of 0.
            emptyViewMarginTop = ViewDataBinding.safeUnbox(marginTopValue);
        }
        if ((dirtyFlags & 13) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.emptyView, emptyViewMarginTop);
        }
    }
}
