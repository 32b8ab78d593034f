/*
 * Binds a permission settings card that holds an included switch row and a summary text, both fed
 * from five LiveData fields of a SinglePermissionSettingViewModel. Setting the view model sets bit
 * 5. A LiveData change reaches onFieldChange, which sets that field's own bit, from 0 to 4, and
 * invalidateAll sets bit 7. executeBindings re-reads and re-registers a LiveData field only when
 * its own bit, the view-model bit or the full-rebind bit is set. It then pushes the values into
 * the included binding's setters and into title2, and finally runs the included binding's own
 * pass. The lifecycle owner, invalidation and pending checks are all passed on to the included
 * binding.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class SinglePermissionSettingBindingImpl extends SettingSinglePermissonSwitchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final HwAdvancedCardView cardView;

    /**
     * The included switch row that lands at binding index 3. This binding drives it through its
     * setters.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding switchItemBinding;

    /**
     * Bits 0 to 4 mark the LiveData slots, bit 5 marks the view model and bit 7 marks a full
     * rebind. siteSetting has no bit.
     */
    private long mDirtyFlags;

    static {
        // Size 4 matches the bindings array. Index 1, the card view, includes the switch row
        // layout, and that layout's binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"card_view_item_with_switch_layout"},
                new int[]{3}, new int[]{R.layout.card_view_item_with_switch_layout});
        sViewsWithIds = null;
    }

    public SinglePermissionSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SinglePermissionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one for each LiveData field registered in
        // executeBindings.
        super(bindingComponent, root, 5
                ,(HwTextView) bindings[2]);

        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        cardView = (HwAdvancedCardView) bindings[1];
        cardView.setTag(null);
        switchItemBinding = (CardViewItemWithSwitchLayoutBinding) bindings[3];
        setContainedBinding(switchItemBinding);
        title2.setTag(null);


        setRootTag(root);
        // The first pass therefore reads all five LiveData fields and sets the fixed row options.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included row also counts as pending here, because executeBindings
        // ends by running it.
        if (switchItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 7 marks a full rebind
            mDirtyFlags = 128;
        }
        // Invalidating the included binding as well makes its views refresh together with this
        // one.
        switchItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BR.singlePermissionSettingViewModel == variableId) {
            setSinglePermissionSettingViewModel((SinglePermissionSettingViewModel) object);
        } else if (BR.siteSetting == variableId) {
            setSiteSetting((SinglePermissionSettingViewModel.SinglePermissionSettingData) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSinglePermissionSettingViewModel(@Nullable SinglePermissionSettingViewModel SinglePermissionSettingViewModel) {
        this.mSinglePermissionSettingViewModel = SinglePermissionSettingViewModel;
        synchronized (this) {
            // Bit 5 is in every LiveData mask, so a new view model re-reads and re-registers all
            // five fields.
            mDirtyFlags |= 1 << 5;
        }
        notifyPropertyChanged(BR.singlePermissionSettingViewModel);
        super.requestRebind();
    }
    @Override
    public void setSiteSetting(@Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData SiteSetting) {
        // Only stores the value. No bit, notification or rebind request follows, and
        // executeBindings does not read the value.
        this.mSiteSetting = SiteSetting;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included row observe its own LiveData under the same
        // lifecycle.
        switchItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onSinglePermissionSettingViewModelPermissionTypeChanged(MutableLiveData<String> SinglePermissionSettingViewModelPermissionType, int fieldId) {
        // Only field id 0 sets the bit and returns true, which lets the base class schedule a
        // rebind. Any other id is ignored and returns false.
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSinglePermissionSettingViewModelPermissionChanged(MutableLiveData<Boolean> SinglePermissionSettingViewModelPermission, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1 << 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSinglePermissionSettingViewModelSummaryMaxWidthChanged(MutableLiveData<Integer> SinglePermissionSettingViewModelSummaryMaxWidth, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1 << 2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSinglePermissionSettingViewModelFocusOnSwitchChanged(MutableLiveData<Boolean> SinglePermissionSettingViewModelFocusOnSwitch, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1 << 3;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSinglePermissionSettingViewModelPermissionTipsChanged(MutableLiveData<String> SinglePermissionSettingViewModelPermissionTips, int fieldId) {
        switch (fieldId) {

            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1 << 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is permissionType, 1 is
        // permission, 2 is summaryMaxWidth, 3 is focusOnSwitch and 4 is permissionTips.
        switch (localFieldId) {
            case 0 :
                return onSinglePermissionSettingViewModelPermissionTypeChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSinglePermissionSettingViewModelPermissionChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onSinglePermissionSettingViewModelSummaryMaxWidthChanged((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onSinglePermissionSettingViewModelFocusOnSwitchChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onSinglePermissionSettingViewModelPermissionTipsChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SinglePermissionSettingViewModel singlePermissionSettingViewModel = this.mSinglePermissionSettingViewModel;
        boolean CSinglePermissionSettingViewModelPermission = false;
        String CSinglePermissionSettingViewModelPermissionType = null;
        String CSinglePermissionSettingViewModelPermissionTips = null;
        boolean CSinglePermissionSettingViewModelFocusOnSwitch = false;
        int CSinglePermissionSettingViewModelSummaryMaxWidth = 0;

        // 0xbf covers bits 0 to 5 and bit 7, so this block runs whenever any data bit is set.
        if ((dirtyFlags & 0xbfL) != 0) {
            // Each field mask joins its own bit with bits 5 and 7. For example, when permission
            // posts a value, onFieldChange sets 0x2. Then 0x2 & 0xa2 reads and pushes permission,
            // while 0x2 & 0xa1 is zero and permissionType is left alone.
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<String> permissionType = null;
                // A null view model leaves the LiveData null. Registering null clears slot 0, and
                // the title stays null.
                if (singlePermissionSettingViewModel != null) {
                    permissionType = singlePermissionSettingViewModel.permissionType;
                }
                updateLiveDataRegistration(0, permissionType);
                if (permissionType != null) {
                    CSinglePermissionSettingViewModelPermissionType = permissionType.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData<Boolean> permission = null;
                if (singlePermissionSettingViewModel != null) {
                    permission = singlePermissionSettingViewModel.permission;
                }
                updateLiveDataRegistration(1, permission);
                // safeUnbox turns a missing LiveData or a null value into false.
                CSinglePermissionSettingViewModelPermission = safeUnbox(permission != null ? permission.getValue() : null);
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<Integer> summaryMaxWidth = null;
                if (singlePermissionSettingViewModel != null) {
                    summaryMaxWidth = singlePermissionSettingViewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(2, summaryMaxWidth);
                // A missing or null width becomes 0, and that 0 is applied below to both the row
                // and title2.
                CSinglePermissionSettingViewModelSummaryMaxWidth = safeUnbox(summaryMaxWidth != null ? summaryMaxWidth.getValue() : null);
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<Boolean> focusOnSwitch = null;
                if (singlePermissionSettingViewModel != null) {
                    focusOnSwitch = singlePermissionSettingViewModel.focusOnSwitch;
                }
                updateLiveDataRegistration(3, focusOnSwitch);
                CSinglePermissionSettingViewModelFocusOnSwitch = safeUnbox(focusOnSwitch != null ? focusOnSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<String> permissionTips = null;
                if (singlePermissionSettingViewModel != null) {
                    permissionTips = singlePermissionSettingViewModel.permissionTips;
                }
                updateLiveDataRegistration(4, permissionTips);
                if (permissionTips != null) {
                    CSinglePermissionSettingViewModelPermissionTips = permissionTips.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The view model itself is passed to the included row as its click handler.
            this.switchItemBinding.setClickHandler(singlePermissionSettingViewModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The permission type serves both as the row's key and as its title.
            this.switchItemBinding.setKeyVar(CSinglePermissionSettingViewModelPermissionType);
            this.switchItemBinding.setTitle1Var(CSinglePermissionSettingViewModelPermissionType);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.switchItemBinding.setMaxWidth(CSinglePermissionSettingViewModelSummaryMaxWidth);
            this.title2.setMaxWidth(CSinglePermissionSettingViewModelSummaryMaxWidth);
        }
        // These values depend on no variable, so they are set only on a full rebind. The row gets
        // no bottom summary and no divider, and title2 gets the default start and end margins.
        if ((dirtyFlags & 0x80L) != 0) {
            this.switchItemBinding.setNoBottomSummary(Boolean.TRUE);
            this.switchItemBinding.setNoDivider(Boolean.TRUE);
            CommonBindingAdapters.setLayoutMarginStart(this.title2,
                    this.title2.getResources().getDimension(R.dimen.emui_dimens_default_start));
            CommonBindingAdapters.setLayoutMarginEnd(this.title2,
                    this.title2.getResources().getDimension(R.dimen.emui_dimens_default_end));
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.switchItemBinding.setValueVar(CSinglePermissionSettingViewModelPermission);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.switchItemBinding.setFocusVar(CSinglePermissionSettingViewModelFocusOnSwitch);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            TextViewBindingAdapter.setText(this.title2, CSinglePermissionSettingViewModelPermissionTips);
            // The same tips string is also passed to the accessibility adapter as the content
            // description value.
            AccessibilityBindingAdapters.setViewContentDescription(this.title2, false, null, CSinglePermissionSettingViewModelPermissionTips, false, false);
        }
        // Runs last so that the included row applies, within this pass, the values set on it
        // above.
        ViewDataBinding.executeBindingsOn(switchItemBinding);
    }
}
