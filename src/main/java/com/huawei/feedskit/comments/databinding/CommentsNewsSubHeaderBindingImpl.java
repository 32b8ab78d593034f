/*
 * Applies the sub-header layout's bindable values, tracking changed values in a bit mask so that
 * each binding pass touches only those. Setters store the value, set a bit, notify listeners and
 * request a rebind. executeBindings snapshots and clears the mask under lock. It then applies the
 * goneUnless flag to the header layout, and a scaled text size and the night-mode colour to the
 * text view. Bit 8 from invalidateAll is part of every mask test, so a full refresh reapplies all
 * three values.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public class CommentsNewsSubHeaderBindingImpl extends CommentsNewsSubHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit meanings are 1 night mode, 2 goneUnless, 4 font scale and 8 full refresh. The
     * constructor's invalidateAll replaces the initial -1 with 8.
     */
    private long mDirtyFlags = -1;

    public CommentsNewsSubHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two views are mapped: index 0 is the root header layout and index 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private CommentsNewsSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (NestedScrollingFrameLayout) bindings[0],
                (TextView) bindings[1]);
        this.commentSubHeader.setTag(null);
        this.commentSubText.setTag(null);
        setRootTag(root);
        // Forces a first pass that applies every value, including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone satisfies all three masks in executeBindings, so any pending bits can be
            // dropped.
            mDirtyFlags = 8L;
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
        // Returns false for ids this layout does not declare, and this layout has no hint string
        // variable.
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen together under the lock, so bits set by a concurrent
        // setter are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float safeUnboxFontSizeScaleFactor = 0f;
        Boolean isNightMode = mIsNightMode;
        Boolean goneUnless = mGoneUnless;
        Float fontSizeScaleFactor = mFontSizeScaleFactor;
        int viewNightModeTextColorId = 0;
        // Example: a pass after only setGoneUnless has dirtyFlags 2. Because 2 & 9 = 0 and 2 & 12
        // = 0, only the goneUnless call runs.
        long isNightModeValue = dirtyFlags & 9;
        if (isNightModeValue != 0) {
            viewNightModeTextColorId = R.color.comments_emui_color_text_primary;
        }
        long goneUnlessValue = dirtyFlags & 10;
        long fontSizeScaleFactorValue = dirtyFlags & 12;
        if (fontSizeScaleFactorValue != 0) {
            // The final pixel size is computed here as the scale times the subtitle1 dimension;
            // for example, 1.5 times 16 pixels gives 24. A null scale unboxes to 0 and yields size
            // 0.
            safeUnboxFontSizeScaleFactor = safeUnbox(fontSizeScaleFactor)
                    * this.commentSubText.getResources()
                    .getDimension(R.dimen.emui_text_size_subtitle1);
        }

        if (goneUnlessValue != 0) {
            CommonBindingAdapters.setGoneUnless(this.commentSubHeader, goneUnless);
        }
        if (fontSizeScaleFactorValue != 0) {
            TextViewBindingAdapter.setTextSize(this.commentSubText,
                    safeUnboxFontSizeScaleFactor);
        }
        if (isNightModeValue != 0) {
            NightModeBindingAdapters.setViewNightMode(this.commentSubText,
                    viewNightModeTextColorId, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, isNightMode, null);
        }
    }
}
