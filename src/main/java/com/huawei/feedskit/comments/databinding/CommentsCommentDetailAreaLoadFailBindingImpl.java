/*
 * Applies the load-failure binding's inputs to its views through a dirty-bit scheme. Each setter
 * stores its value, sets one bit under a lock and requests a rebind; executeBindings later takes
 * and clears all bits and updates only the views those bits affect. The bits are 1 for night mode,
 * 2 for the view model, 4 for the visibility flag, 8 for font scale and 16 for the full refresh
 * set by invalidateAll. A tap on the root goes through an OnClickListener with source id 1 to the
 * view model's loadMore.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsCommentDetailAreaLoadFailBindingImpl extends CommentsCommentDetailAreaLoadFailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout boundRootView;

    /**
     * Built once in the constructor and attached to the root only on a full refresh, since the
     * same instance serves every tap.
     */
    @Nullable
    private final android.view.View.OnClickListener callbackListener;

    /**
     * Bits of inputs changed since the last executeBindings; every read and write of it is under
     * synchronized(this).
     */
    private long mDirtyFlags;

    public CommentsCommentDetailAreaLoadFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views, which the casts below read as index 0 root
        // LinearLayout, 1 image and 2 hint text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaLoadFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable value is watched; onFieldChange matches this.
        super(bindingComponent, root, 0, (HwTextView) bindings[2], (ImageView) bindings[1]);
        // -1 marks every bit, but invalidateAll at the end of the constructor replaces it with 16
        // before any rebind can read it.
        this.mDirtyFlags = -1L;
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.boundRootView = (LinearLayout) bindings[0];
        this.boundRootView.setTag(null);
        // Tags the root with this binding so it can be looked up later from the view.
        setRootTag(root);
        this.callbackListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 alone is enough, as every mask tested in executeBindings
            // (17, 24, 16, 20) contains it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so callers learn this layout has no such variable; a value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentReplyAreaViewModel) variable);
        } else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.fontSizeScaleFactor != variableId) {
            return false;
        } else {
            setFontSizeScaleFactor((Float) variable);
        }
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is no observable whose change could need
        // handling.
        return false;
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            // The bit is set before requestRebind, so the pass that request starts will see this
            // change.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding
    public void setViewModel(@Nullable CommentReplyAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings tests bit 2; the click handler reads mViewModel only when
            // the root is tapped, so the new model takes effect on the next tap.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        Boolean isNightMode;
        int colorId = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a setter running during the pass sets a
            // fresh bit and asks for another rebind instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isNightMode2 = this.mIsNightMode;
        Boolean goneUnless = this.mGoneUnless;
        Float fontSizeScaleFactor = this.mFontSizeScaleFactor;
        int drawableId = 0;
        float fontScale = 0.0f;
        // Mask 17 is a night-mode change or a full refresh; the resource ids chosen here are used
        // only under the same mask below.
        if ((17 & dirtyFlags) != 0) {
            isNightMode = isNightMode2;
            drawableId = R.drawable.comments_ic_empty_notice;
            colorId = R.color.comments_emui_color_text_secondary;
        } else {
            isNightMode = isNightMode2;
        }
        if ((24 & dirtyFlags) != 0) {
            // Size is the factor times the body2 dimension in pixels, e.g. 1.5 × 42px = 63px; a
            // null factor unboxes to 0 and gives size 0.
            fontScale = ViewDataBinding.safeUnbox(fontSizeScaleFactor) * this.hintContent.getResources().getDimension(R.dimen.emui_text_size_body2);
        }
        if ((24 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextSize(this.hintContent, fontScale);
        }
        if ((17 & dirtyFlags) != 0) {
            // The hint gets only the secondary text color id and the image only the empty-notice
            // drawable id, both with the current night flag.
            NightModeBindingAdapters.setViewNightMode(this.hintContent, colorId, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, drawableId, 0, 0, 0, 0, isNightMode, null);
        }
        // The listener never changes, so it is set only on a full refresh.
        if ((dirtyFlags & 16) != 0) {
            this.boundRootView.setOnClickListener(this.callbackListener);
        }
        if ((20 & dirtyFlags) != 0) {
            // Mask 20 is a visibility-flag change or a full refresh; a null flag is passed to the
            // adapter unchanged.
            CommonBindingAdapters.setGoneUnless(this.boundRootView, goneUnless);
        }
    }

    @Override // com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because only listener id 1 exists; with no view model set, a tap
        // does nothing.
        BaseCommentAreaViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.loadMore();
        }
    }
}
