/*
 * Binds one rotation option row: the row's text, a radio button's checked state and whether the
 * divider below it is shown all come from a RotationSettingViewModel.RotationType. The variable is
 * set through setRotation, directly or through setVariable. That call marks a dirty bit and asks
 * for a rebind, and executeBindings later reads and clears the bits and pushes values to the
 * views. The dirty bits in mDirtyFlags are the only state shared between these methods, and they
 * are read and written under the instance lock.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.RotationSettingViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingRotationItemBindingImpl extends SettingRotationItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the rotation variable changed and bit 0x2 means a full rebind. The -1 start
     * value sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SettingRotationItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array: index 0 is the root RelativeLayout, then the name
        // text, the radio button and the divider, in the order the super call casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingRotationItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[1], (HwRadioButton) bindings[2],
                (View) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other uses.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.radioButton.setTag(null);
        this.rotationDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any other pending bit. That is enough because 0x2
            // alone passes both the 0x3 check and the 0x2 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.rotation == variableId) {
            setRotation((com.huawei.browser.viewmodel.RotationSettingViewModel.RotationType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRotation(
            @Nullable com.huawei.browser.viewmodel.RotationSettingViewModel.RotationType Rotation) {
        this.mRotation = Rotation;
        synchronized (this) {
            // The bit is set under the lock because executeBindings copies and clears mDirtyFlags
            // under the same lock. A change made during a rebind therefore triggers one more pass
            // instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rotation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.RotationSettingViewModel.RotationType rotation =
                mRotation;
        java.lang.String rotationName = null;
        boolean rotationChecked = false;
        boolean rotationDividerVisible = false;
        int androidRDimenOrientationModeLandscape =
                R.string.orientation_mode_landscape;

        // Either bit recomputes the row. With a null rotation the name stays null and the radio is
        // unchecked. TextUtils.equals(null, landscapeText) is false, so the divider flag is true.
        // Only an item whose text equals the landscape string hides its divider.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rotation != null) {
                rotationChecked = rotation.isChecked();
                rotationName = rotation.getText();
            }

            rotationDividerVisible =
                    !TextUtils.equals(
                            rotationName,
                            rotationDivider.getResources().getString(androidRDimenOrientationModeLandscape));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, rotationName);

            CompoundButtonBindingAdapter.setChecked(this.radioButton, rotationChecked);

            CommonBindingAdapters.setGoneUnless(this.rotationDivider, rotationDividerVisible);
        }

        // The night-mode divider colour is applied only on a full rebind (bit 0x2), not on each
        // rotation change, because it does not depend on the variable.
        if ((dirtyFlags & 0x2L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(
                    this.rotationDivider,
                    (int) R.color.hwdivider_horizontal_color_emui,
                    (int) 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

}
