/*
 * Pushes the no-message variables onto the views. Setters record which variable changed as a bit
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and applies only the updates they select, so several setter calls before a frame collapse
 * into one pass. Night mode drives the hint text colour and the empty-comment image, while
 * goneUnless controls the visibility of the inner LinearLayout.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class CommentsMessageCenterNoMessageBindingImpl extends CommentsMessageCenterNoMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 isNightMode, 0x4 goneUnless, 0x8 full refresh set by invalidateAll. It starts with
     * every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ColumnContainer mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public CommentsMessageCenterNoMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: index 0 the ColumnContainer root, 1 the LinearLayout, 2 the
        // image, 3 the text view; no include or id lookup is used because both static tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentsMessageCenterNoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags are cleared once the views are mapped, so the markers used to find them do not stay
        // on the views.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply every binding, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x8 alone is enough because every mask tested
                // in executeBindings includes it.
                mDirtyFlags = 0x8L;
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
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageCenterViewModel) variable);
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
        synchronized(this) {
            // Only the goneUnless bit is set, so a pass with just 0x4 touches visibility and
            // leaves the night-mode styling alone.
            mDirtyFlags |= 0x4L;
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
    public void setViewModel(@Nullable CommentMessageCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the binding pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean goneUnless = mGoneUnless;
        int viewNightModeTextTextColorViewNightModesViewNightModeColor = 0;
        int viewNightModeImageSrcViewNightModeResId = 0;

        // Mask 0x9 matches a night-mode change or a full refresh; for example, flags of 0x4 skip
        // both night-mode calls.
        if ((dirtyFlags & 0x9L) != 0) {
            viewNightModeTextTextColorViewNightModesViewNightModeColor = R.color.comments_emui_color_text_secondary;
            viewNightModeImageSrcViewNightModeResId = R.drawable.comments_ic_empty_comment;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The long argument list addresses attribute slots by position: only the text colour
            // slot is non-zero for the hint and only the image source slot for loadingResult, with
            // isNightMode choosing the variant.
            NightModeBindingAdapters.setViewNightMode(this.hintContent, viewNightModeTextTextColorViewNightModesViewNightModeColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, viewNightModeImageSrcViewNightModeResId, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc fires on a goneUnless change or a full refresh; a null goneUnless is passed
            // to the adapter as is.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, goneUnless);
        }
    }
}
