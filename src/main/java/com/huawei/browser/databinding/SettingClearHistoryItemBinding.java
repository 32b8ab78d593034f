/*
 * Binds one row of the clear-history settings list: a checkbox, a title, an optional description
 * and a divider. The row's texts, checked state and description visibility come from the ClearItem
 * variable. The divider is hidden only when the row's type equals the view model's
 * lastHistoryItemType LiveData value. The bits in mDirtyFlags are 0x1 for a lastHistoryItemType
 * change, 0x2 for a new view model, 0x4 for a new clear item and 0x8 for a full invalidation.
 * executeBindings updates only the views tied to the bits that are set.
 */
package com.huawei.browser.databinding;

import clearitem.ClearItem;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class SettingClearHistoryItemBinding extends SettingClearhistoryItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SettingClearHistoryItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects 5 views: index 0 is the root, 1 and 2 the two titles, 3 the
        // checkbox and 4 the divider, which is the order in which the constructor below passes
        // them to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private SettingClearHistoryItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 1 is the number of LiveData slots observed; slot 0 is lastHistoryItemType.
        super(bindingComponent, root, 1, (com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox) bindings[3]
                , (android.view.View) bindings[4]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
                );
        this.cbStatus.setTag(null);
        this.clearDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvTitle2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough for every update, since it is in masks 0xf and 0xc and also
            // gates the divider's fixed color.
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
        // Any other id returns false, so callers know this layout has no such variable.
        if (BR.clearHistorySettingViewModel == variableId) {
            setClearHistorySettingViewModel((com.huawei.browser.viewmodel.ClearHistorySettingViewModel) variable);
        } else if (BR.clearItem == variableId) {
            setClearItem((ClearItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeClearHistorySettingViewModelLastHistoryItemType((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeClearHistorySettingViewModelLastHistoryItemType(
            MutableLiveData<Integer> clearHistorySettingViewModelLastHistoryItemType, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClearHistorySettingViewModel(
            @Nullable com.huawei.browser.viewmodel.ClearHistorySettingViewModel clearHistorySettingViewModel) {
        this.mClearHistorySettingViewModel = clearHistorySettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clearHistorySettingViewModel);
        super.requestRebind();
    }

    @Override
    public void setClearItem(
            @Nullable ClearItem clearItem) {
        this.mClearItem = clearItem;
        synchronized (this) {
            // 0x4 is in masks 0xf and 0xc, so a new item refreshes its texts, its checked state
            // and the divider.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clearItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean clearHistorySettingViewModelLastHistoryItemTypeAndroidxDatabindingViewDataBindingSafeUnboxClearHistorySettingViewModelLastHistoryItemTypeGetValue = false;
        boolean clearItemHasDescription = false;
        java.lang.String clearItemTitle = null;
        java.lang.String clearItemDescription = null;
        boolean clearItemSelected = false;
        com.huawei.browser.viewmodel.ClearHistorySettingViewModel clearHistorySettingViewModel = null;
        androidx.lifecycle.MutableLiveData<Integer> clearHistorySettingViewModelLastHistoryItemType = null;
        int clearItemType = 0;
        ClearItem clearItem = null;
        java.lang.Integer clearHistorySettingViewModelLastHistoryItemTypeAndroidArchLifecycleLiveDataGetValue = null;

        synchronized (this) {
            // Taken and cleared under the lock, so changes made during this pass set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        clearHistorySettingViewModel = mClearHistorySettingViewModel;
        clearItem = mClearItem;

        // Any of the four bits re-evaluates the divider, because it depends on both the item and
        // the view model.
        if ((dirtyFlags & 0xfL) != 0L) {
            if (clearHistorySettingViewModel != null) {
                clearHistorySettingViewModelLastHistoryItemType = clearHistorySettingViewModel.lastHistoryItemType;
            }
            // A null view model registers null, which drops the observer on the earlier view
            // model's LiveData.
            updateLiveDataRegistration(0, clearHistorySettingViewModelLastHistoryItemType);
            if (clearItem != null) {
                clearItemType = clearItem.getType();
            }
            if (clearHistorySettingViewModelLastHistoryItemType != null) {
                clearHistorySettingViewModelLastHistoryItemTypeAndroidArchLifecycleLiveDataGetValue = clearHistorySettingViewModelLastHistoryItemType.getValue();
            }
            // The divider stays visible while the types differ. Example: lastHistoryItemType 3 and
            // item type 3 gives false and hides it, while item type 2 shows it. With no value,
            // safeUnbox gives 0, and a null item also gives type 0, so when both are missing the
            // divider is hidden.
            clearHistorySettingViewModelLastHistoryItemTypeAndroidxDatabindingViewDataBindingSafeUnboxClearHistorySettingViewModelLastHistoryItemTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(clearHistorySettingViewModelLastHistoryItemTypeAndroidArchLifecycleLiveDataGetValue) != clearItemType;
            // Item fields are read only for a new item or a full invalidation; a view model or
            // LiveData change alone leaves them alone.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (clearItem != null) {
                    clearItemHasDescription = clearItem.hasDescription();
                    clearItemTitle = clearItem.getTitle();
                    clearItemDescription = clearItem.getDescription();
                    clearItemSelected = clearItem.isSelected();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbStatus, clearItemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle1, clearItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle2, clearItemDescription);
            // The description view is gone when the item reports no description; a null item
            // clears both texts, unchecks the box and hides the description.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.tvTitle2, clearItemHasDescription);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.clearDivider, clearHistorySettingViewModelLastHistoryItemTypeAndroidxDatabindingViewDataBindingSafeUnboxClearHistorySettingViewModelLastHistoryItemTypeGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The divider's night-mode layout uses a fixed color resource, so it is applied only
            // on a full invalidation.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.clearDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
