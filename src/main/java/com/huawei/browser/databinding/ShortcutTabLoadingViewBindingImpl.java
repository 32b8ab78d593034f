/*
 * Holds the views of a shortcut tab loading layout, made up of a root frame, a loading container
 * and a progress bar, with no data bound to them. The superclass receives the container and the
 * progress bar from the bindings array. executeBindings only clears the dirty flag that
 * invalidateAll set, so a binding pass changes no view.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class ShortcutTabLoadingViewBindingImpl extends ShortcutTabLayoutLoadingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to bindings indices 1 and 2, which the private constructor casts to
        // LinearLayout and HwProgressBar.
        sViewsWithIds.put(R.id.hybrid_loading, 1);
        sViewsWithIds.put(R.id.loading_progressBar, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;

    // notifing the fields changes by set flag
    private long mDirtyFlags = -1L;

    public ShortcutTabLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is all a pass does, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable sets another one.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No variables are declared: any id returns true and the value is not stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ShortcutTabLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no watched fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (HwProgressBar) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
