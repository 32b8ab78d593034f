/*
 * Shows or hides the shortcut loading layout based on one nullable Boolean variable. setVisible,
 * reached directly or through setVariable, stores the value, sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and passes the unboxed
 * value to the visibility adapter. The three inner LinearLayouts only have their binding tags
 * cleared and receive no bound values.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class ShortcutLoadingLayoutBindingImpl extends ShortcutLoadingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a changed visible value and 0x2 a full rebind. The -1 start value is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mLayoutOne;
    @NonNull
    private final LinearLayout mLayoutTwo;
    @NonNull
    private final LinearLayout mLayoutThree;

    public ShortcutLoadingLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShortcutLoadingLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The root view, bindings[0], is passed to the superclass, where it becomes
        // shortcutLoadingLayout. Indices 1 to 3 hold the inner layouts.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]);
        this.mLayoutOne = (LinearLayout) bindings[1];
        this.mLayoutOne.setTag(null);
        this.mLayoutTwo = (LinearLayout) bindings[2];
        this.mLayoutTwo.setTag(null);
        this.mLayoutThree = (LinearLayout) bindings[3];
        this.mLayoutThree.setTag(null);
        this.shortcutLoadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.visible == variableId) {
            // Any id other than BR.visible returns false without touching state. A non-Boolean
            // value for BR.visible fails the cast with ClassCastException.
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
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
        Boolean visible = mVisible;
        boolean visibleBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps null to false, so a null visible value gives the same result as
            // Boolean.FALSE: the adapter receives false.
            visibleBoolean = ViewDataBinding.safeUnbox(visible);
        }

        // Both bit 0x1 (a new value) and bit 0x2 (a full rebind) reapply visibility, so the first
        // pass after construction always sets it.
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.shortcutLoadingLayout, visibleBoolean);
        }
    }
}
