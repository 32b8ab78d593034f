/*
 * Concrete binding for the loading-wait layout: it maps a RelativeLayout root, a TextView and an
 * HwProgressBar, and applies the night-mode flag to the text and the progress bar. It observes no
 * LiveData, so only setIsNightMode (bit 1) and invalidateAll (bit 2) mark mDirtyFlags.
 * executeBindings copies and clears those bits and updates both views when either bit is set.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class CommentsLoadingWaitLayoutBindingImpl extends CommentsLoadingWaitLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final HwProgressBar mboundView2;

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray sparseIntArray = null;
        sIncludes = includedLayouts;
        sViewsWithIds = sparseIntArray;
    }

    public CommentsLoadingWaitLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views, indices 0 to 2, which the private constructor casts in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsLoadingWaitLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field slots means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // -1 marks everything dirty until invalidateAll below narrows the flags to bit 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HwProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full invalidation; the mask 3 in executeBindings covers both it and bit
            // 1.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than isNightMode is rejected with false.
        if (BR.isNightMode != variableId) {
            variableSet = false;
        } else {
            setIsNightMode((Boolean) variable);
        }
        return variableSet;
    }

    @Override
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
        synchronized (this) {
            // Bit 1 alone is enough to rerun both night mode updates, because executeBindings
            // tests only the mask 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean isNightModeJavaLangBooleanFalse;
        // The flags are copied and cleared under the lock, so a setter call during the pass marks
        // a fresh bit and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isNightMode = this.mIsNightMode;
        int dimens = 0;
        if ((dirtyFlags & 3) != 0) {
            // Text color resource passed to the night mode adapter for the TextView.
            dimens = R.color.comments_emui_color_text_primary;
        }
        if ((dirtyFlags & 3) != 0) {
            isNightModeJavaLangBooleanFalse = isNightMode;
        } else {
            isNightModeJavaLangBooleanFalse = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The progress bar gets only the night mode value; a null mIsNightMode is passed
            // through as null.
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, dimens, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeJavaLangBooleanFalse, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeJavaLangBooleanFalse, null);
        }
    }
}
