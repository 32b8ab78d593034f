/*
 * Binds one row of a radio-button settings list, sending the item's text and checked state to a
 * text view and a radio button. A divider is shown or hidden depending on whether the view model
 * reports the item as the last row. The item and the view model each set their own dirty bit, and
 * executeBindings refreshes only what those bits touch.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class SettingRadioListItemLayoutBindingImpl extends SettingRadioListItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * 0x1 is dataItem, 0x2 is viewModel and 0x4 is a full rebind. The initial -1 is replaced by
     * 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final View divider;

    public SettingRadioListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four views: the root at index 0, the text at 1, the radio button at 2 and the
        // divider at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingRadioListItemLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1],
            (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and every mask in executeBindings includes it, so a full rebind
                // refreshes everything, including the divider colour.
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
        if (BR.dataItem == variableId) {
            setDataItem((com.huawei.browser.viewmodel.RadioListSettingViewModel.RadioListItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.RadioListSettingViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataItem(@Nullable com.huawei.browser.viewmodel.RadioListSettingViewModel.RadioListItem DataItem) {
        this.mDataItem = DataItem;
        synchronized(this) {
            // Bit 0x1 reaches the 0x5 and 0x7 blocks, refreshing the text, the checked state and
            // the divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataItem);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.RadioListSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x7 block, so replacing the view model re-evaluates the
            // divider but not the text or checked state.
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
            // Taking and zeroing the flags under the lock means a setter that runs mid-pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.RadioListSettingViewModel.RadioListItem dataItem = mDataItem;
        java.lang.String dataItemGetText = null;
        com.huawei.browser.viewmodel.RadioListSettingViewModel viewModel = mViewModel;
        boolean viewModelIsLastRowDataItemNot = false;
        boolean dataItemIsChecked = false;

        // Any change recomputes the divider, because it depends on both the item and the view
        // model.
        if ((dirtyFlags & 0x7L) != 0) {


                // Text and checked state are read only when the item changed or on a full rebind.
                // A null item leaves them as null and false.
                if((dirtyFlags & 0x5L) != 0) {
                        if(dataItem != null) {
                            dataItemIsChecked = dataItem.isChecked();
                            dataItemGetText = dataItem.getText();
                        }
                }


                // For example, with no view model isLastRow is never called, so the false default
                // is negated to true and the divider gets the same value as any row that is not
                // last.
                if(viewModel != null) {
                    viewModelIsLastRowDataItemNot = viewModel.isLastRow(dataItem);
                }
                viewModelIsLastRowDataItemNot = !viewModelIsLastRowDataItemNot;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The negated last-row result is the condition handed to setGoneUnless.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.divider, viewModelIsLastRowDataItemNot);
        }
        // The divider colour depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // This is tested against 0x5, so replacing only the view model leaves the text and the
        // radio button as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataItemGetText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, dataItemIsChecked);
        }
    }
// flag mapping
    //    setter and getter caching for variables
    //       => flag 0 (0x1L) for dataItem
    //       => flag 1 (0x2L) for viewModel
}
