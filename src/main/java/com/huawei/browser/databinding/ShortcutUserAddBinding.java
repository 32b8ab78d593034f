/*
 * Binding for a layout with a single root FrameLayout and one variable, itemModel. The model is
 * stored when set, but executeBindings only clears the pending flags. No view is updated from the
 * model, and the binding only tracks whether a pass is pending.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;

public class ShortcutUserAddBinding extends ShortcutUserAddEmptyPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 2 is the full-refresh flag. The value is -1 until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;

    public ShortcutUserAddBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Only one view is mapped: the root, at index 0.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ShortcutUserAddBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setItemModel(@Nullable ShortcutUserAdd itemModel) {
        // Stores the model only; no flag is raised and no rebind is requested.
        this.mItemModel = itemModel;
    }

    /**
     * Returns true only for itemModel; any other id is reported as not handled.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.itemModel == variableId) {
            setItemModel((ShortcutUserAdd) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings turns false after the
            // first rebind.
            this.mDirtyFlags = 0;
        }
    }
}
