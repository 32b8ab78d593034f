/*
 * Follows the same scheme for a frame that holds one custom tab view pager. mapBindings gathers
 * the root frame and the pager; the private constructor passes the pager to the superclass and
 * keeps the root. The constructor ends with invalidateAll, so a first rebind is requested. With no
 * variables or observed fields, executeBindings only clears dirtyFlags, which hasPendingBindings
 * reads under the same lock.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.widget.viewpager.CustomTabCustomViewPager;

public class CustomTabPagerContainerBindingImpl extends LiteUiSdkCustomTabPagerContainerBinding {

    // Views
    @NonNull
    private final FrameLayout frameRoot;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.custom_tab_pager, 1);
    }

    public CustomTabPagerContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: slot 0 is the root FrameLayout and slot 1 is the pager found through
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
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

    private CustomTabPagerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomTabCustomViewPager) bindings[1]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // view can later be mapped back to its binding.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local observable fields, so this returns false and no field
        // change triggers a rebind.
        return false;
    }
}
