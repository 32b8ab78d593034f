/*
 * Shows one of two progress bars inside a FrameLayout according to a dark-mode flag: the first
 * when the flag is false and the second when it is true. setDarkMode stores the flag, sets bit 0x1
 * and requests a rebind. executeBindings then takes and clears the mask and applies setGoneUnless
 * to both bars with opposite values. The binding observes no fields, so onFieldChange always
 * returns false.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class FeedskitLoadingProgressbarBindingImpl extends FeedskitLoadingProgressbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final HwProgressBar mboundView1;
    @NonNull
    private final HwProgressBar mboundView2;

    /**
     * Bit 0x1 marks a dark-mode change and 0x2 a full rebind. The value is -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedskitLoadingProgressbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: index 0 is the frame and indexes 1 and 2 are the two progress bars.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedskitLoadingProgressbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask in executeBindings, so both bars are updated on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            // The Object is unboxed to boolean, so a null value throws NullPointerException.
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock; the dirty bits only decide whether views are touched.
        boolean darkMode = mDarkMode;
        boolean darkModeNot = false;
        // 0x3 matches a dark-mode change or a full rebind. For example, with darkMode true the
        // first bar gets false and the second gets true, so only the second stays visible.
        if ((dirtyFlags & 0x3L) != 0) {
            darkModeNot = !darkMode;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, darkModeNot);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView2, darkMode);
        }
    }
}
