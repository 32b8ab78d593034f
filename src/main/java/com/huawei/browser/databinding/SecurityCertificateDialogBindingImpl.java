/*
 * Backs a certificate details dialog that exposes twelve text views through the superclass
 * constructor and has no bound variables. The binding only finds the views and clears its single
 * dirty flag. Any text must be set on those views directly.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SecurityCertificateDialogBindingImpl extends SecurityCertificateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is mapped to the slot index it takes in the array that mapBindings fills; slot 0
        // is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host_info, 1);
        sViewsWithIds.put(R.id.to_common_content, 2);
        sViewsWithIds.put(R.id.to_org_content, 3);
        sViewsWithIds.put(R.id.to_org_unit_content, 4);
        sViewsWithIds.put(R.id.serial_number_content, 5);
        sViewsWithIds.put(R.id.by_common_content, 6);
        sViewsWithIds.put(R.id.by_org_content, 7);
        sViewsWithIds.put(R.id.by_org_unit_content, 8);
        sViewsWithIds.put(R.id.issued_on_content, 9);
        sViewsWithIds.put(R.id.expires_on_content, 10);
        sViewsWithIds.put(R.id.sha256_fingerprint_content, 11);
        sViewsWithIds.put(R.id.sha1_fingerprint_content, 12);

    }
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SecurityCertificateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SecurityCertificateDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 6 (by_common_content) comes first and slot 1 (host_info) comes fifth.
        super(bindingComponent, root, 0, (HwTextView) bindings[6], (HwTextView) bindings[7],
            (HwTextView) bindings[8], (HwTextView) bindings[10], (HwTextView) bindings[1], (HwTextView) bindings[9],
            (HwTextView) bindings[5], (HwTextView) bindings[12], (HwTextView) bindings[11], (HwTextView) bindings[2],
            (HwTextView) bindings[3], (HwTextView) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the superclass constructor means no fields are observed, so no change
        // can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply. Clearing the flag makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 only marks the binding as pending so that requestRebind schedules a
            // pass.
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

}
