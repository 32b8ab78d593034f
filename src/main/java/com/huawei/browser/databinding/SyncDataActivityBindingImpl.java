/*
 * Binds a sync-settings screen: a bounce scroll container whose card holds one switch row and a
 * tip text, followed by a linear layout with two more switch rows, each row an included
 * CardViewItemWithSwitchLayoutBinding. Two variables feed it: a SyncDataViewModel, whose seven
 * LiveData fields drive the switch values, disabled states and summary width, and a
 * UiChangeViewModel, whose notch padding LiveData drives horizontal insets. Setters and LiveData
 * callbacks only set bits in the shared mDirtyFlags mask and request a rebind. executeBindings
 * later takes and clears that mask, re-reads only the sources whose bits are set, pushes the
 * values into the views and rows, and then runs the rows' own pending bindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;

/**
 * The mUiChangeViewModel and mViewModel fields written below belong to the SyncDataActivityBinding
 * parent.
 */
public class SyncDataActivityBindingImpl extends SyncDataActivityBinding {

    /**
     * Tells mapBindings which layouts are included under which parent view and at which slot of
     * the bindings array, so it can create the child row bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by a plain id, so only tagged views and included layouts
     * fill the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView0;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView1;
    /**
     * Master switch row, taken from slot 4 of the bindings array as declared in sIncludes.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding mboundView10;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Bookmark row at slot 5; the history row below is at slot 6.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding mboundView5;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding mboundView6;
    /**
     * Bits 0x1 to 0x80 each mark one observed LiveData (local field ids 0 to 7), 0x100 a new
     * uiChangeViewModel, 0x200 a new viewModel, and 0x400 a full invalidation. It starts with
     * every bit set, but the constructor's invalidateAll narrows it to 0x400. Every read and write
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 to 3 are the views of this layout, 4 to 6 the included row bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The card at slot 1 holds one included row, which is bound into slot 4.
        sIncludes.setIncludes(1, new String[] {"card_view_item_with_switch_layout"}, new int[] {4}, new int[] {R.layout.card_view_item_with_switch_layout});
        // The linear layout at slot 3 holds two rows, bound into slots 5 and 6 in the order
        // listed.
        sIncludes.setIncludes(3, new String[] {"card_view_item_with_switch_layout", "card_view_item_with_switch_layout"},
                new int[] {5, 6},
                new int[] {R.layout.card_view_item_with_switch_layout, R.layout.card_view_item_with_switch_layout});
        sViewsWithIds = null;
    }

    public SyncDataActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a seven-element array whose indexes match
        // sIncludes; the private constructor then casts each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SyncDataActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 8 gives the base class one observer slot for each local field id 0 to 7, the
        // ids used by updateLiveDataRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 8
        );
        this.mboundView0 = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (CardViewItemWithSwitchLayoutBinding) bindings[4];
        // Registers the row as contained in this binding, so its execution is driven from here
        // through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (CardViewItemWithSwitchLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (CardViewItemWithSwitchLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        // Marks the root so that a lookup of the binding for this view returns this instance.
        setRootTag(root);
        // Schedules the first full bind; without it no row gets its key, title or value until a
        // setter or LiveData change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes
            // 0x400, so that single bit already implies every other update.
            mDirtyFlags = 1024L;
        }
        // The rows are invalidated too, so their own derived values are recomputed on the next
        // pass.
        mboundView10.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock; each row is then asked in turn, and the first
            // one with pending work answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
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
            setViewModel((com.huawei.browser.viewmodel.SyncDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel) {
        // The field is written before the bit is set, and executeBindings reads the field only
        // after taking the bits, so the pass triggered by 0x100 sees the new model and moves
        // observation to its notch LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners that observe this binding as an Observable, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SyncDataViewModel viewModel) {
        // Bit 0x200 is part of the 0x6fd mask and each of its sub-masks, and of 0x600, so
        // replacing the model re-reads and re-registers all seven LiveData fields and hands the
        // new model to the rows as their click handler.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The rows receive the same owner so their own LiveData observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookmarkSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelMasterSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHistorySwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHistorySwitchDisable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMasterSwitchDisable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelBookmarkSwitchDisable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData value change reports; any other id leaves the mask alone and
     * returns false. Returning true makes the base class request a rebind. Bit 0x1 triggers the
     * 0x601 blocks.
     */
    private boolean onChangeViewModelBookmarkSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBookmarkSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by mask 0x502, which re-reads the notch insets.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the master row value through mask 0x604.
     */
    private boolean onChangeViewModelMasterSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMasterSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the history row value through mask 0x608.
     */
    private boolean onChangeViewModelHistorySwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHistorySwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the history row disabled state through mask 0x610.
     */
    private boolean onChangeViewModelHistorySwitchDisable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHistorySwitchDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the master row disabled state through mask 0x620.
     */
    private boolean onChangeViewModelMasterSwitchDisable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMasterSwitchDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives every summary max width through mask 0x640.
     */
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the bookmark row disabled state through mask 0x680.
     */
    private boolean onChangeViewModelBookmarkSwitchDisable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBookmarkSwitchDisable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, false or 0, so with a null view model or a null LiveData the
        // views receive those defaults.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBookmarkSwitch = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMasterSwitch = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistorySwitch = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistorySwitchDisable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMasterSwitchDisable = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSummaryMaxWidth = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBookmarkSwitchDisable = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        boolean viewModelBookmarkSwitchGetValue = false;
        boolean viewModelMasterSwitchGetValue = false;
        boolean viewModelHistorySwitchGetValue = false;
        boolean viewModelHistorySwitchDisableGetValue = false;
        boolean viewModelMasterSwitchDisableGetValue = false;
        java.lang.Integer viewModelSummaryMaxWidthGetValue = null;
        int summaryMaxWidth = 0;
        boolean viewModelBookmarkSwitchDisableGetValue = false;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.SyncDataViewModel viewModel = mViewModel;

        // Mask 0x502 matches a notch LiveData change, a new uiChangeViewModel, or a full
        // invalidation.
        if ((dirtyFlags & 0x502L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Also called with null, which drops the observer on whatever LiveData previously held
            // slot 1, so only the current object is observed.
            updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

            if (uiChangeViewModelNotchPaddingParams != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue()
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }

            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
        }
        // 0x6fd is the seven viewModel LiveData bits plus 0x200 and 0x400; each inner block
        // narrows it to one field. Example: a new masterSwitch value sets 0x4, only the 0x604
        // block runs here, and below only mboundView10.setValueVar is updated, since 0x4 matches
        // no other mask.
        if ((dirtyFlags & 0x6fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bookmarkSwitch
                    viewModelBookmarkSwitch = viewModel.bookmarkSwitch;
                }
                updateLiveDataRegistration(0, viewModelBookmarkSwitch);
                // safeUnbox turns a missing value into false; the same holds for the other switch
                // and disable flags.
                viewModelBookmarkSwitchGetValue = ViewDataBinding.safeUnbox(viewModelBookmarkSwitch != null ? viewModelBookmarkSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.masterSwitch
                    viewModelMasterSwitch = viewModel.masterSwitch;
                }
                updateLiveDataRegistration(2, viewModelMasterSwitch);
                viewModelMasterSwitchGetValue = ViewDataBinding.safeUnbox(viewModelMasterSwitch != null ? viewModelMasterSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.historySwitch
                    viewModelHistorySwitch = viewModel.historySwitch;
                }
                updateLiveDataRegistration(3, viewModelHistorySwitch);
                viewModelHistorySwitchGetValue = ViewDataBinding.safeUnbox(viewModelHistorySwitch != null ? viewModelHistorySwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.historySwitchDisable
                    viewModelHistorySwitchDisable = viewModel.historySwitchDisable;
                }
                updateLiveDataRegistration(4, viewModelHistorySwitchDisable);
                viewModelHistorySwitchDisableGetValue = ViewDataBinding.safeUnbox(viewModelHistorySwitchDisable != null ? viewModelHistorySwitchDisable.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.masterSwitchDisable
                    viewModelMasterSwitchDisable = viewModel.masterSwitchDisable;
                }
                updateLiveDataRegistration(5, viewModelMasterSwitchDisable);
                viewModelMasterSwitchDisableGetValue = ViewDataBinding.safeUnbox(viewModelMasterSwitchDisable != null ? viewModelMasterSwitchDisable.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(6, viewModelSummaryMaxWidth);
                if (viewModelSummaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }
                // Null becomes 0 for the tip text, while the rows later receive the boxed Integer,
                // which can stay null.
                summaryMaxWidth = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bookmarkSwitchDisable
                    viewModelBookmarkSwitchDisable = viewModel.bookmarkSwitchDisable;
                }
                updateLiveDataRegistration(7, viewModelBookmarkSwitchDisable);
                viewModelBookmarkSwitchDisableGetValue = ViewDataBinding.safeUnbox(viewModelBookmarkSwitchDisable != null ? viewModelBookmarkSwitchDisable.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // The container's start and end padding follow the notch insets; with no params both
            // become 0.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertRight);
            // Each row gets the same params object, which may be null.
            this.mboundView10.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
            this.mboundView5.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
            this.mboundView6.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }
        // The view model itself serves as the rows' click handler and is passed again only when
        // the model is replaced or on full invalidation.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView10.setClickHandler(viewModel);
            this.mboundView5.setClickHandler(viewModel);
            this.mboundView6.setClickHandler(viewModel);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView10.setDisable(viewModelMasterSwitchDisableGetValue);
        }
        // Runs only on full invalidation: each row's fixed key, title and flags. The bookmark row
        // keeps its divider, while the master and history rows hide theirs.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView10.setKeyVar("master_switch");
            this.mboundView10.setNoBottomSummary(true);
            this.mboundView10.setNoDivider(true);
            this.mboundView10.setTitle1Var(getRoot().getResources().getString(R.string.data_sync));
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2.getResources().getString(R.string.data_sync_tip));
            this.mboundView5.setKeyVar("bookmark_switch");
            this.mboundView5.setNoBottomSummary(true);
            this.mboundView5.setNoDivider(false);
            this.mboundView5.setTitle1Var(getRoot().getResources().getString(R.string.menu_bookmarks));
            this.mboundView6.setKeyVar("history_switch");
            this.mboundView6.setNoBottomSummary(true);
            this.mboundView6.setNoDivider(true);
            this.mboundView6.setTitle1Var(getRoot().getResources().getString(R.string.menu_history));
            // The API level check guards setAlpha, which View offers from level 11 on.
            if (getBuildSdkInt() >= 11) {

                this.mboundView2.setAlpha(1.0f);
            }
        }
        // The rows receive the boxed width, while the tip text receives the unboxed value computed
        // above.
        if ((dirtyFlags & 0x640L) != 0) {
            this.mboundView10.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.mboundView2.setMaxWidth(summaryMaxWidth);
            this.mboundView5.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.mboundView6.setMaxWidth(viewModelSummaryMaxWidthGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView10.setValueVar(viewModelMasterSwitchGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.mboundView5.setDisable(viewModelBookmarkSwitchDisableGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView5.setValueVar(viewModelBookmarkSwitchGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView6.setDisable(viewModelHistorySwitchDisableGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.mboundView6.setValueVar(viewModelHistorySwitchGetValue);
        }
        // The rows run last, so every value pushed into them above is applied within this same
        // pass, in the order master, bookmark, history.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
}
