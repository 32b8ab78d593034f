/*
 * Sets up a fast-app edit bar whose only binding marks the edit button's accessibility class as a
 * button. It has no variables and observes nothing, so the single dirty bit 0x1 is set by
 * invalidateAll and cleared by the next executeBindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class MyFastAppEditbarBindingImpl extends MyFastAppEditbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // my_fast_app_view has an id but no expression; it lands in slot 2 and is handed to the
        // superclass as a RelativeLayout.
        sViewsWithIds.put(R.id.my_fast_app_view, 2);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mRootLayout;

    public MyFastAppEditbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the edit button and 2 the fast app view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after each invalidateAll, since no setter can set this bit.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.editButton, AccessibilityClassName.buttonClass());
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    //--- end of override methods ----------------------

    private MyFastAppEditbarBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 means there are no observed local slots; slot 0 is the root, kept privately below.
        super(
            bindingComponent, root, 0,
            (ImageButton) bindings[1], (RelativeLayout) bindings[2]);
        this.editButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
