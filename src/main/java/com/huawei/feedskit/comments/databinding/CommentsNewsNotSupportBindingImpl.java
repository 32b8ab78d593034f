/*
 * Applies the not-supported layout's bindable values to its views, keeping a bit mask of which
 * values changed so that each pass pushes only those. Every setter stores its value, sets its own
 * bit, notifies listeners and asks for a rebind. executeBindings then snapshots and clears the
 * mask under the same lock. It applies the hint text, the hint's scaled size, the night-mode
 * colour and image, and the goneUnless flag of the root layout. Bit 16 is set by invalidateAll and
 * is included in every mask test, so a full invalidate reapplies all four values.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsNewsNotSupportBindingImpl extends CommentsNewsNotSupportBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final NestedScrollingFrameLayout rootScrollLayout;

    /**
     * Bit meanings are 1 night mode, 2 hint text, 4 goneUnless, 8 font scale and 16 full refresh.
     * The constructor's invalidateAll replaces the initial -1 with 16.
     */
    private long mDirtyFlags = -1;

    public CommentsNewsNotSupportBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three views are mapped: index 0 is the root scrolling layout, 1 is the image and 2 is
        // the hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private CommentsNewsNotSupportBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[2], (ImageView) bindings[1]);
        // Clears each view's tag once mapBindings has used it to find the view.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.rootScrollLayout = (NestedScrollingFrameLayout) bindings[0];
        this.rootScrollLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies all values, including ones that are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 16 alone already satisfies every mask in
            // executeBindings, so any earlier bits add nothing.
            mDirtyFlags = 16L;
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
        // An unknown id returns false, which tells the caller this layout has no such variable. A
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.commentsNotSupportString == variableId) {
            setCommentsNotSupportString((String) variable);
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
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new value.
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setCommentsNotSupportString(@Nullable String commentsNotSupportString) {
        this.mCommentsNotSupportString = commentsNotSupportString;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.commentsNotSupportString);
        super.requestRebind();
    }

    @Override
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            mDirtyFlags |= 8;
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
        // The flags are read and zeroed together under the lock. A setter running meanwhile either
        // lands in this snapshot or leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isNightMode = mIsNightMode;
        String commentsNotSupportString = mCommentsNotSupportString;
        Boolean goneUnless = mGoneUnless;
        Float fontSizeScaleFactor = mFontSizeScaleFactor;
        int viewNightModeTextColorId = 0;
        int viewNightModeSrcId = 0;
        float safeUnboxFontSizeScaleFactor = 0f;
        // Example: after only setIsNightMode, dirtyFlags is 1 and 1 & 17 = 1, so the colour and
        // image ids are loaded. After only setFontSizeScaleFactor, 8 & 17 = 0, so the night-mode
        // step is skipped.
        long isNightModeValue = dirtyFlags & 17;
        if (isNightModeValue != 0) {
            viewNightModeTextColorId = R.color.comments_emui_color_text_secondary;
            viewNightModeSrcId = R.drawable.comments_ic_empty_no_comment;
        }
        long fontSizeScaleFactorValue = dirtyFlags & 24;
        if (fontSizeScaleFactorValue != 0) {
            // A null scale unboxes to 0, which makes the computed text size 0.
            safeUnboxFontSizeScaleFactor = safeUnbox(fontSizeScaleFactor);
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter
                    .setText(this.hintContent, commentsNotSupportString);
        }

        if (fontSizeScaleFactorValue != 0) {
            // The pixel size is the scale times the body2 dimension; for example, 1.2 times a
            // 15-pixel dimension gives 18.
            TextViewBindingAdapter.setTextSize(this.hintContent,
                    safeUnboxFontSizeScaleFactor
                            * this.hintContent.getResources()
                            .getDimension(R.dimen.emui_text_size_body2));
        }

        if (isNightModeValue != 0) {
            // The text view gets its id in the text-colour slot, while the image call below puts
            // its id in the sixth slot, the source drawable. Every other slot is 0.
            NightModeBindingAdapters.setViewNightMode(this.hintContent,
                    viewNightModeTextColorId, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, isNightMode, null);

            NightModeBindingAdapters.setViewNightMode(this.loadingResult,
                    0, 0, 0,
                    0, 0, viewNightModeSrcId,
                    0, 0, 0, 0, isNightMode, null);
        }

        // Mask 20 is 4 | 16, so goneUnless is reapplied after its own setter or after a full
        // refresh.
        if ((dirtyFlags & 20) != 0) {
            CommonBindingAdapters.setGoneUnless(this.rootScrollLayout, goneUnless);
        }
    }
}
