/*
 * Implements the no-comment layout binding: a root LinearLayout holding the hint text and an
 * included no-message layout. Each setter stores its variable, sets a dirty bit and requests a
 * rebind, and executeBindings swaps the bits out under the lock and updates only the views whose
 * mask matches. The bits are 0x1 for the included binding, 0x2 for night mode, 0x4 for the view
 * model, 0x8 for the visibility flag, 0x10 for font scale and 0x20 for full invalidation. A click
 * on the root goes through a generated listener back to this class, which asks the current view
 * model to publish a first reply.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CommentsCommentDetailAreaNoCommentBindingImpl extends CommentsCommentDetailAreaNoCommentBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Created once in the constructor with source id 1, and attached to the root on a full pass.
     */
    @Nullable
    private final View.OnClickListener mClickCallback;

    private long mDirtyFlags = -1L;

    static {
        // Three mapped views: index 0 is the root layout, index 1 the hint text and index 2 the
        // included layout declared here.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"comments_no_message"},
                new int[]{2}, new int[]{R.layout.comments_no_message});
        sViewsWithIds = null;
    }

    public CommentsCommentDetailAreaNoCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaNoCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the included binding and is handled in onFieldChange.
        super(bindingComponent, root, 1
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
                , (com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding) bindings[2]
        );
        this.hintContent.setTag(null);
        setContainedBinding(this.loadingResult);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, which carries bit 0x20, can attach it.
        mClickCallback = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which every mask used in executeBindings
            // contains.
            mDirtyFlags = 0x20L;
        }
        loadingResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also covers the included binding, because executeBindingsOn runs it in each pass.
        return loadingResult.hasPendingBindings();
    }

    private boolean onChangeLoadingResult(com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding LoadingResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // No mask reads 0x1; it only schedules a pass, and every pass ends by rebinding
                // the included layout.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingResult((com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentReplyAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in no executeBindings mask: the view model is read only at click time, so
            // replacing it updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentReplyAreaViewModel) variable);
        } else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean goneUnless = mGoneUnless;
        java.lang.Float fontSizeScaleFactor = mFontSizeScaleFactor;
        float fontSizeScaleFactorResourcesGetDimensionFontSizeScaleFactor = 0f;
        int textColorEmuiColorTextSecondary = 0;

        // 0x22 means night mode changed or everything was invalidated.
        if ((dirtyFlags & 0x22L) != 0) {
            textColorEmuiColorTextSecondary = R.color.comments_emui_color_text_secondary;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Text size is the scale times the body2 dimension; for example, scale 1.5 with a 14px
            // dimension gives 21px, while a null scale unboxes to 0 and gives size 0.
            fontSizeScaleFactorResourcesGetDimensionFontSizeScaleFactor =
                    safeUnbox(fontSizeScaleFactor) * (hintContent.getResources().getDimension(R.dimen.emui_text_size_body2));
        }

        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setTextSize(hintContent, fontSizeScaleFactorResourcesGetDimensionFontSizeScaleFactor);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    hintContent, textColorEmuiColorTextSecondary, 0, 0,
                    0, 0, 0,
                    0, 0, 0,
                    0, isNightMode, null);
            // The same night-mode value is pushed into the included layout, so both parts switch
            // together.
            loadingResult.setNightMode(isNightMode);
        }
        // Only a full invalidation sets the listener; other passes leave the one already attached
        // in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Unlike the nav-bar binding, the Boolean goes to the adapter unchanged, null
            // included.
            CommonBindingAdapters.setGoneUnless(rootLayout, goneUnless);
        }
        executeBindingsOn(loadingResult);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View viewCallback) {
        // Read into a local once, so the null check and both calls use the same view model even if
        // setViewModel runs meanwhile.
        CommentReplyAreaViewModel viewModel = mViewModel;
        boolean viewModelNotNUll = viewModel != null;
        if (viewModelNotNUll) {
            // sourceId is not checked because the only callback created uses id 1; with no view
            // model the click does nothing.
            viewModel.publishFirstReply(viewModel.getLordName());
        }
    }

}
