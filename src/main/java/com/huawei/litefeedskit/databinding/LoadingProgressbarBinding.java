/*
 * Shows one of two progress bars inside a frame, chosen by a dark-mode flag, using the data
 * binding framework's deferred rebind cycle. Setting the flag or invalidating records a bit in a
 * dirty mask and requests a rebind. executeBindings later reads and clears that mask under the
 * object's lock and applies visibility to both bars. Invalidating in the constructor makes the
 * first pass bind both bars even if the flag is never set.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.StatusCodes;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class LoadingProgressbarBinding extends LiteUiSdkLoadingProgressbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final HwProgressBar litefeedsLoadingProgressBarLight;
    @NonNull
    private final HwProgressBar litefeedsLoadingProgressBarDark;
    // dirty bits: 0x1 darkMode, 0x2 invalidateAll
    private long mDirtyFlags = -1L;


    public LoadingProgressbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three bound views under the root and returns them in an array indexed
        // 0 to 2, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingProgressbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; there are none, which is why
        // onFieldChange only returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.litefeedsLoadingProgressBarLight = (HwProgressBar) bindings[1];
        this.litefeedsLoadingProgressBarLight.setTag(null);
        this.litefeedsLoadingProgressBarDark = (HwProgressBar) bindings[2];
        this.litefeedsLoadingProgressBarDark.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies visibility even if
        // setDarkMode is never called.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and bit 0x2 alone is enough because executeBindings treats
            // either bit as a reason to rebind both bars.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts as pending work, including bits set while a previous pass was
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false so the caller can tell this layout does not bind them.
        if (StatusCodes.CODE_63 == variableId) {
            setDarkMode((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        // The field is written before the dirty bit is set, so the pass triggered by that bit
        // reads the new value.
        this.mDarkMode = darkMode;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so setters called during this pass set fresh bits
            // and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        long flag3 = dirtyFlags & 0x3L;
        boolean litefeedsLoadingProgressBarLightSetGoneUnlessAndLitefeedsLoadingProgressBarDarkSetGoneUnlessBooleanTrueBooleanFalse = false;
        if (flag3 != 0) {
            // Example: darkMode true gives the light bar false and the dark bar true, and darkMode
            // false gives the reverse; the two bars always receive opposite flags.
            litefeedsLoadingProgressBarLightSetGoneUnlessAndLitefeedsLoadingProgressBarDarkSetGoneUnlessBooleanTrueBooleanFalse = !darkMode;
        }
        if (flag3 != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.litefeedsLoadingProgressBarLight, litefeedsLoadingProgressBarLightSetGoneUnlessAndLitefeedsLoadingProgressBarDarkSetGoneUnlessBooleanTrueBooleanFalse);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.litefeedsLoadingProgressBarDark, darkMode);
        }
    }
}
