/*
 * Binds a layout whose root is itself the hybrid news feed view, with no other mapped views and no
 * variables. mapBindings gets a null id map and a count of 1, so the returned array holds only the
 * root, which goes to the superclass. Rebind state lives in dirtyFlags: invalidateAll sets it to 1
 * and requests a rebind, and executeBindings sets it back to 0.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.NewsfeedHybridLayoutView;

public class CustomTabPagerItemBindingImpl extends LiteUiSdkCusomTabPagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;

    public CustomTabPagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    private CustomTabPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NewsfeedHybridLayoutView) bindings[0]
        );
        // The root view is the bound view itself, so its tag is cleared here before setRootTag
        // records this binding on it.
        this.newsfeedHybridLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
