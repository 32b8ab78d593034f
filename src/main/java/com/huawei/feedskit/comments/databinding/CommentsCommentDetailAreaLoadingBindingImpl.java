/*
 * Applies the loading binding's inputs to its views through dirty bits. A setter stores the value,
 * ORs its bit under a lock and requests a rebind. executeBindings then takes and clears the bits
 * and refreshes only the views they touch. The bits are 1 night mode, 2 view model, 4 visibility
 * flag, 8 font scale and 16 full refresh. A tap on the root reaches the view model's
 * onProgressClick through an OnClickListener with source id 1.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsCommentDetailAreaLoadingBindingImpl extends CommentsCommentDetailAreaLoadingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because the three views are found by binding tags alone; there are no includes and no
     * id-only views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout boundRootView;

    /**
     * Created once and attached to the root on a full refresh; it calls _internalCallbackOnClick
     * on each tap.
     */
    @Nullable
    private final android.view.View.OnClickListener callbackListener;

    /**
     * Changed-input bits; guarded by synchronized(this) on every access.
     */
    private long mDirtyFlags;

    public CommentsCommentDetailAreaLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three mapped views are, by the casts below, index 0 root LinearLayout, 1 progress
        // bar and 2 hint text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[2], (HwProgressBar) bindings[1]);
        // All bits set, then replaced by 16 in invalidateAll before any pass reads them.
        this.mDirtyFlags = -1L;
        // Removes the tags mapBindings used to find these views.
        this.hintContent.setTag(null);
        this.loadingProgress.setTag(null);
        this.boundRootView = (LinearLayout) bindings[0];
        this.boundRootView.setTag(null);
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
            // 16 alone selects every branch, since each mask in executeBindings (17, 24, 16, 20)
            // includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout lacks; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BaseCommentAreaViewModel) variable);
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
        // Always false, as no observable fields are registered.
        return false;
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding
    public void setViewModel(@Nullable BaseCommentAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 drives no view update; the model is read only when the root is tapped.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding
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
        synchronized (this) {
            // Reading and clearing in one lock keeps a change made during the pass from being
            // wiped before it is applied.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isNightMode2 = this.mIsNightMode;
        Boolean goneUnless = this.mGoneUnless;
        Float fontSizeScaleFactor = this.mFontSizeScaleFactor;
        int colorId = 0;
        float fontScale = 0.0f;
        // Mask 17 is a night-mode change or a full refresh; only then is the color id chosen, and
        // it is used under the same mask.
        if ((17 & dirtyFlags) != 0) {
            isNightMode = isNightMode2;
            colorId = R.color.comments_emui_color_text_secondary;
        } else {
            isNightMode = isNightMode2;
        }
        if ((24 & dirtyFlags) != 0) {
            // Factor times the body2 dimension in pixels, e.g. 1.2 × 40px = 48px; a null factor
            // becomes 0 and gives size 0.
            fontScale = ViewDataBinding.safeUnbox(fontSizeScaleFactor) * this.hintContent.getResources().getDimension(R.dimen.emui_text_size_body2);
        }
        if ((24 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextSize(this.hintContent, fontScale);
        }
        if ((17 & dirtyFlags) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.hintContent, colorId, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            // The progress bar receives no resource ids, only the current night flag.
            NightModeBindingAdapters.setViewNightMode(this.loadingProgress, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 16) != 0) {
            // Set once per full refresh, since the listener instance never changes.
            this.boundRootView.setOnClickListener(this.callbackListener);
        }
        if ((20 & dirtyFlags) != 0) {
            // Mask 20 is a visibility-flag change or a full refresh; null is passed through as is.
            CommonBindingAdapters.setGoneUnless(this.boundRootView, goneUnless);
        }
    }

    @Override // com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model at tap time; if none is set the tap does nothing, and sourceId is unused
        // because only one listener exists.
        BaseCommentAreaViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onProgressClick();
        }
    }
}
