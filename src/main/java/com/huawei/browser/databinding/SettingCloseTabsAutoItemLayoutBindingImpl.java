/*
 * Binds one row of a "close tabs automatically" settings list: the item supplies the label and the
 * radio button's checked state, and the view model decides whether the row's divider is shown. The
 * view model and the item are set separately, each marking its own bit in mDirtyFlags (0x1 and
 * 0x2), while invalidateAll sets 0x4. executeBindings uses these bits so that the text and check
 * state refresh only when the item changes or on a full invalidate. The divider refreshes on any
 * change, and its night-mode color is applied only on a full invalidate. No observable fields are
 * registered, so updates come only from the setters.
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
import com.huawei.browser.viewmodel.CloseTabsAutoViewModel;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingCloseTabsAutoItemLayoutBindingImpl extends SettingCloseTabsAutoItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id map, every view is found through its binding tag; the four slots are root,
        // name, radio button and divider.
        sViewsWithIds = null;
    }

    @NonNull
    private final View mDivider;
    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1;

    public SettingCloseTabsAutoItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingCloseTabsAutoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HwTextView) bindings[1]
            , (HwRadioButton) bindings[2]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mDivider = (View) bindings[3];
        // Tags used to locate the views are cleared once they are mapped.
        this.mDivider.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to 0x4 only, which still satisfies every mask used in executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((CloseTabsAutoViewModel) variable);
        }
        else if (BR.closeTabsAutoItem == variableId) {
            setCloseTabsAutoItem((CloseTabsAutoViewModel.CloseTabsModeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CloseTabsAutoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCloseTabsAutoItem(@Nullable CloseTabsAutoViewModel.CloseTabsModeItem CloseTabsAutoItem) {
        this.mCloseTabsAutoItem = CloseTabsAutoItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.closeTabsAutoItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the constructor registers zero observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String closeTabsAutoItemText = null;
        boolean closeTabsAutoItemChecked = false;
        boolean isLastRowCloseTabsAutoItem = false;
        com.huawei.browser.viewmodel.CloseTabsAutoViewModel viewModel = mViewModel;
        boolean viewModelIsLastRowCloseTabsAutoItemXTrue = false;
        com.huawei.browser.viewmodel.CloseTabsAutoViewModel.CloseTabsModeItem closeTabsAutoItem = mCloseTabsAutoItem;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLastRow(closeTabsAutoItem)
                    isLastRowCloseTabsAutoItem = viewModel.isLastRow(closeTabsAutoItem);
                }

            // True means the row is not last; with a null view model isLastRow is never asked and
            // the divider flag stays true.
            viewModelIsLastRowCloseTabsAutoItemXTrue = isLastRowCloseTabsAutoItem == false;
        }
        // Text and check state depend only on the item, so a view-model-only change (0x1) skips
        // them.
        if ((dirtyFlags & 0x6L) != 0) {



                if (closeTabsAutoItem != null) {
                    // read closeTabsAutoItem.text
                    closeTabsAutoItemText = closeTabsAutoItem.getText();
                    // read closeTabsAutoItem.checked
                    closeTabsAutoItemChecked = closeTabsAutoItem.isChecked();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Rechecked whenever either variable changes, because last-row status depends on both
            // the view model and the item.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mDivider, viewModelIsLastRowCloseTabsAutoItemXTrue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidate, such as the one in the constructor, since the color
            // depends on no bound variable.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item binds null text and an unchecked radio button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, closeTabsAutoItemText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, closeTabsAutoItemChecked);
        }
    }

}
