/*
 * Binds one row of the password saving choices, from a SavePasswordViewModel.PasswordTypeItem: a
 * title, a radio button and a divider. setPasswordType marks bit 0x1 and invalidateAll sets 0x2.
 * executeBindings copies and clears the bits, refreshes the item views when either is set, and
 * sets the divider color only on a full rebind. Nothing is observed, so changes inside the item
 * show only after the item is set again or the binding is invalidated.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SavePasswordViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SavePasswordsItemBinding extends SettingPasswordsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ColumnContainer mboundView0;

    private long dirtyFlags = -1L;

    public SavePasswordsItemBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Four tagged views: 0 root, 1 title, 2 radio button, 3 divider.
        this(bindings, root, mapBindings(bindings, root, 4, includedLayouts, viewsWithIds));
    }

    private SavePasswordsItemBinding(DataBindingComponent bindings, View root, Object[] objects) {
        // Zero LiveData slots, matching onFieldChange always returning false.
        super(bindings, root, 0, (HwRadioButton) objects[2], (View) objects[3], (HwTextView) objects[1]);
        ivStatus.setTag(null);
        mboundView0 = (ColumnContainer) objects[0];
        mboundView0.setTag(null);
        passwordDivider.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 also passes the 0x3 test, so a full rebind refreshes the item views and the
            // divider color.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPasswordType(@Nullable SavePasswordViewModel.PasswordTypeItem passwordType) {
        this.mPasswordType = passwordType;
        synchronized (this) {
            // Bit 0x1 is only in mask 0x3, so a new item leaves the divider color as it was.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.passwordType);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.passwordType == variableId) {
            setPasswordType((SavePasswordViewModel.PasswordTypeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setter called during this pass schedules another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SavePasswordViewModel.PasswordTypeItem PasswordItem = mPasswordType;
        long passwordItemFlags = dirtyFlags & 0x3L;
        boolean PasswordItemIsChecked = false;
        boolean showPasswordDivider;
        String PasswordItemText;
        if (passwordItemFlags != 0) {
            String PasswordItemType;
            // A null item unchecks the radio button, gives a null title and keeps the divider
            // visible.
            if (PasswordItem != null) {
                PasswordItemText = PasswordItem.getText();
                PasswordItemType = PasswordItem.getType();
                PasswordItemIsChecked = PasswordItem.isChecked();
            } else {
                PasswordItemIsChecked = false;
                PasswordItemText = null;
                PasswordItemType = null;
            }
            // Only the type "not_save" hides the divider. TextUtils.equals treats a null type as
            // different, so the divider stays.
            showPasswordDivider = !TextUtils.equals(PasswordItemType, "not_save");
        } else {
            PasswordItemText = null;
            showPasswordDivider = false;
        }
        if (passwordItemFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(ivStatus, PasswordItemIsChecked);
            CommonBindingAdapters.setGoneUnless(passwordDivider, showPasswordDivider);
            TextViewBindingAdapter.setText(tvTitle, PasswordItemText);
        }
        // The divider color does not depend on the item, so it is applied once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(passwordDivider, R.color.hwdivider_horizontal_color_emui, 0,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
