/*
 * Binds a hot-list view model to a layout that holds a RecyclerView inside a RelativeLayout root.
 * Setting the view model, or a change in either of the two LiveData fields it observes, sets bits
 * in a shared dirty mask and requests a rebind. executeBindings later takes and clears that mask
 * under the lock and updates only the views the set bits affect. The root is shown or hidden
 * through setGoneUnless according to whether the message holds a non-empty record list. The
 * RecyclerView's item view cache is sized to the record count, and the records and the item view
 * binder are handed to a binding adapter.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.viewmodel.HotListViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;

import java.util.List;

public class FeedskitHotlistLayoutBindingImpl extends FeedskitHotlistLayoutBinding  {

    /**
     * Both are null: this layout has no included layouts and no views found only by id, so
     * mapBindings collects tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root RelativeLayout, whose visibility follows whether any records exist.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // 0x1: hotListViewBinder, 0x2: hotListMessage, 0x8: hotListViewModel, 0x10: rebind all
    private long mDirtyFlags = -1L;

    public FeedskitHotlistLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root for 2 bound views: index 0 is the root layout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FeedskitHotlistLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 local field slots: slot 0 for the view binder LiveData and slot 1 for the
        // message LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.hotList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is inside both masks that
                // executeBindings tests (0x1b and 0x1a), so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask counts, since it contains no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.hotListViewModel == variableId) {
            setHotListViewModel((com.huawei.feedskit.hotlist.viewmodel.HotListViewModel) variable);
        }
        else {
            // Any variable id this layout does not declare leaves the binding unchanged and
            // returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setHotListViewModel(@Nullable com.huawei.feedskit.hotlist.viewmodel.HotListViewModel HotListViewModel) {
        this.mHotListViewModel = HotListViewModel;
        synchronized(this) {
            // 0x8 is in both 0x1b and 0x1a, so a new view model re-reads both LiveData fields and
            // refreshes every view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hotListViewModel);
        // Schedules executeBindings for later instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings: 0
        // for the view binder and 1 for the message.
        switch (localFieldId) {
            case 0 :
                return onChangeHotListViewModelHotListViewBinder((androidx.lifecycle.MutableLiveData<RecyclerItemViewBinder<HotListRecord>>) object, fieldId);
            case 1 :
                return onChangeHotListViewModelHotListMessage((androidx.lifecycle.MutableLiveData<HotListViewModel.HotListMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHotListViewModelHotListViewBinder(androidx.lifecycle.MutableLiveData<RecyclerItemViewBinder<HotListRecord>> HotListViewModelHotListViewBinder, int fieldId) {
        // A LiveData change arrives as BR._all; returning true tells the base class to request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in 0x1b but not in 0x1a, so a new view binder only re-runs
                    // setItemViewBinder and leaves visibility and cache size alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotListViewModelHotListMessage(androidx.lifecycle.MutableLiveData<HotListViewModel.HotListMessage> HotListViewModelHotListMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in both masks, so a new message refreshes visibility, cache size
                    // and the adapter.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and clearing it under the lock means changes that arrive during this
        // pass set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hotListRecordsSize = 0;
        LiveData<RecyclerItemViewBinder<HotListRecord>> hotListViewModelHotListViewBinder = null;
        RecyclerItemViewBinder<HotListRecord> hotListViewBinderValue = null;
        List<HotListRecord> hotListRecords = null;
        com.huawei.feedskit.hotlist.viewmodel.HotListViewModel hotListViewModel = mHotListViewModel;
        boolean hotListRecordsNotEmpty = false;
        HotListViewModel.HotListMessage hotListMessageValue = null;
        LiveData<HotListViewModel.HotListMessage> hotListMessage = null;

        // 0x1b is 0x10|0x8|0x2|0x1. For example, dirtyFlags 0x1 (binder only) passes this test but
        // fails the 0x1a test below, so the size and emptiness are not recomputed.
        if ((dirtyFlags & 0x1bL) != 0) {
                if (hotListViewModel != null) {
                    hotListViewModelHotListViewBinder = hotListViewModel.hotListViewBinder;
                    hotListMessage = hotListViewModel.hotListMessage;
                }
                // Registration is redone on every pass, so replacing the view model moves
                // observation to the new LiveData objects. Passing null drops the observer in that
                // slot.
                updateLiveDataRegistration(0, hotListViewModelHotListViewBinder);
                updateLiveDataRegistration(1, hotListMessage);

                if (hotListViewModelHotListViewBinder != null) {
                    hotListViewBinderValue = hotListViewModelHotListViewBinder.getValue();
                }
                if (hotListMessage != null) {
                    hotListMessageValue = hotListMessage.getValue();
                }
                // hotListRecords stays null when the view model, its message LiveData or the
                // current message is null.
                if (hotListMessageValue != null) {
                    hotListRecords = hotListMessageValue.getHotListRecords();
                }
            if ((dirtyFlags & 0x1aL) != 0) {
                // Computed only when the mask meets 0x1a (0x10|0x8|0x2), the bits that can change
                // the record list.
                hotListRecordsSize = ListUtil.getSize(hotListRecords);
                hotListRecordsNotEmpty = !ListUtil.isEmpty(hotListRecords);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // The cache size equals the record count, so 20 records keep up to 20 off-screen
                // item views cached.
                this.hotList.setItemViewCacheSize(hotListRecordsSize);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, hotListRecordsNotEmpty);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Runs for any bit in 0x1b, including a change to the binder alone.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx.setItemViewBinder(this.hotList, hotListRecords, hotListViewBinderValue, 15);
        }
    }
}
