/*
 * Binds a single night-mode flag to the no-message animation view. setNightMode stores the flag,
 * sets bit 1 and requests a rebind. executeBindings then snapshots and clears the bits under lock.
 * When bit 1 or the full-refresh bit 2 is set, it hands the animation view the shared raw id list
 * together with the unboxed flag.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.widgets.CustomLottieAnimationView;

public class CommentsNoMessageBindingImpl extends CommentsNoMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootFrameLayout;

    /**
     * Bit meanings are 1 night mode and 2 full refresh. The constructor's invalidateAll replaces
     * the initial -1 with 2.
     */
    private long mDirtyFlags = -1;

    public CommentsNoMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two views are mapped: index 0 is the root frame layout and index 1 is the animation
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private CommentsNoMessageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (CustomLottieAnimationView) bindings[1]);
        this.loadingResult.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value that is not a Boolean throws ClassCastException at the cast.
        if (BR.nightMode == variableId) {
            setNightMode((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNightMode(@Nullable Boolean nightMode) {
        this.mNightMode = nightMode;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.nightMode);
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
        Boolean nightMode = mNightMode;
        boolean safeUnboxNightMode = false;
        // Mask 3 is 1 | 2, so both an explicit set and a full refresh rebind the animation. For
        // example, the first pass has dirtyFlags 2, and 2 & 3 = 2.
        long nightModeValue = dirtyFlags & 3;
        if (nightModeValue != 0) {
            // A null flag unboxes to false, so the animation is bound with false until a value is
            // set.
            safeUnboxNightMode = safeUnbox(nightMode);
        }

        if (nightModeValue != 0) {
            CustomLottieAnimationView.lottieBindRaw(this.loadingResult,
                    Constants.NO_COMMENT_RAW_ID_LIST, safeUnboxNightMode);
        }
    }
}
