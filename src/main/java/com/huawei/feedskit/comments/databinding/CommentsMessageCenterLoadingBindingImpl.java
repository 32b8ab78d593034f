/*
 * Concrete binding for the loading layout, using the same dirty-bit scheme as the load-fail
 * binding but with no click handling. Each setter records its value, sets a bit and requests a
 * rebind. executeBindings takes and clears the bits, restyles the hint text and progress bar when
 * night mode changes, and shows or hides the inner row when the visibility flag changes. The
 * initial bit forces both updates on the first pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;

public class CommentsMessageCenterLoadingBindingImpl extends CommentsMessageCenterLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mBoundView0;

    @NonNull
    private final android.widget.LinearLayout mBoundView1;

    // 0x1: isNightMode, 0x2: goneUnless, 0x4: initial binding
    private long mDirtyFlags = -1;

    public CommentsMessageCenterLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the four tagged views: index 0 is the root container, 1 the row, 2 the progress
        // bar and 3 the hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentsMessageCenterLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
                , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[2]
                );
        // Clears the tags used to find each view, now that the views are held in fields.
        this.hintContent.setTag(null);
        this.loadingProgress.setTag(null);
        this.mBoundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (android.widget.LinearLayout) bindings[1];
        this.mBoundView1.setTag(null);
        setRootTag(root);
        // Sets the initial bit, so the first bind applies both expressions even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial bit 0x4 is part of both masks in executeBindings, so it alone
                // triggers a full pass.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false. This layout declares no view model, so passing one here is
        // rejected.
        boolean variableSet = true;
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        // Guarded by the same lock that executeBindings uses to copy and clear the bits.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }
    @Override
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean goneUnless = mGoneUnless;

        // 0x5 covers night mode (0x1) and the initial pass (0x4). For example, dirtyFlags 0x2 from
        // setGoneUnless alone gives 0x2 & 0x5 = 0, so the color work is skipped.
        int hintContentTextColor = (dirtyFlags & 0x5L) != 0 ? R.color.comments_emui_color_text_secondary : 0;
        if ((dirtyFlags & 0x5L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, hintContentTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            // The progress bar gets only the night-mode value, with no resource ids.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingProgress, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
        // 0x6 covers visibility (0x2) and the initial pass (0x4), so a night-mode change alone
        // leaves the row's visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mBoundView1, goneUnless);
        }
    }
}
