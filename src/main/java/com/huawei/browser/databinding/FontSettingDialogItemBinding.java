/*
 * Binds one row of the font-setting dialog from a FontSettingViewModel.FontItem. The item's text,
 * checked state and last-item flag drive the label, the radio button and the divider.
 * setSettingItem stores the item, sets dirty bit 1 and requests a rebind; executeBindings then
 * reads the item once and pushes all three values. invalidateAll sets bit 2, which refreshes the
 * item values and also applies the divider's night-mode color.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class FontSettingDialogItemBinding extends SettingFontDialogItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final View mDivider;
    /**
     * Bit 1 means a new setting item and bit 2 means a full invalidation; both are guarded by the
     * lock on this.
     */
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        sViewsWithIds = null;
    }

    public FontSettingDialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FontSettingDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are: root 0, text 1, radio button 2 and divider 3. The 0 registers no
        // observable local fields.
        super(bindingComponent, root, 0, (HwRadioButton) bindings[2], (HwTextView) bindings[1]);
        this.mDirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        View view = (View) bindings[3];
        this.mDivider = view;
        view.setTag(null);
        this.radioButton.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isLast;
        String textString;
        boolean isChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FontSettingViewModel.FontItem settingItem = this.mSettingItem;

        // Mask 3 covers both bits, so a full invalidation also re-reads the item.
        long settingItemMask = 3;
        long settingItemDirty = dirtyFlags & settingItemMask;
        if (settingItemDirty != 0) {
            if (settingItem != null) {
                textString = settingItem.getText();
                boolean lastItem = settingItem.isLast();
                isChecked = settingItem.isChecked();
                isLast = lastItem;
            } else {
                textString = null;
                isLast = false;
                isChecked = false;
            }
            // The inversion makes the divider condition true for every row except the last. For
            // example, a last item gives true, which becomes false here; a null item gives false,
            // which becomes true.
            isLast = !isLast;
        } else {
            textString = null;
            isChecked = false;
            isLast = false;
        }
        if (settingItemDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.mDivider, isLast);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isChecked);
            TextViewBindingAdapter.setText(this.text, textString);
        }
        // The divider color is applied only on a full invalidation, not when the item changes.
        if ((dirtyFlags & 2) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.mDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }

    @Override
    public void setSettingItem(@Nullable FontSettingViewModel.FontItem SettingItem) {
        this.mSettingItem = SettingItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.settingItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // settingItem is the only accepted variable; any other id returns false.
        if (BR.settingItem != variableId) {
            return false;
        }
        setSettingItem((FontSettingViewModel.FontItem) variable);
        return true;
    }
}
