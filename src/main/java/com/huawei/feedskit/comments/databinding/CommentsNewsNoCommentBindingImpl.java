/*
 * Binds an empty-comments panel: a scrollable root frame holding a linear layout with a hint text
 * and an included no-message layout bound as loadingResult. Four plain variables (font scale, a
 * visibility Boolean, night mode, view model) set bits in mDirtyFlags, and executeBindings
 * consumes them to size and color the hint, push night mode into the included binding and show or
 * hide the root. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * forwarded to the included binding, so both update in one pass. Clicking the root asks the view
 * model to publish a first comment.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;

public class CommentsNewsNoCommentBindingImpl extends CommentsNewsNoCommentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots in total; the included layout sits inside view 1 and fills slot 3,
        // the loadingResult handed to the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"comments_no_message"}, new int[]{3}, new int[]{R.layout.comments_no_message});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CommentsNewsNoCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 root frame, 1 linear layout, 2 hint text, 3 included
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentsNewsNoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1: only the included binding is observed, in slot 0.
        super(bindingComponent, root, 1, (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2], (com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding) bindings[3]);
        this.hintContent.setTag(null);
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.loadingResult);
        this.mboundView0 = (com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask below, so this forces a full pass; the included binding is
            // invalidated too because its views update only through executeBindingsOn at the end
            // of that pass.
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
        // Pending work in the included binding also counts, since it is executed from this
        // binding's pass.
        if (loadingResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare.
        boolean variableSet = true;
        if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        } else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            // Bit 0x10 enters mask 0x30, recomputing the hint text size.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            // Bit 0x8 enters mask 0x28, updating the root's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            // Bit 0x2 enters mask 0x22, recoloring the hint and passing night mode to the included
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask includes 0x4, so setting the view model only schedules a pass; the model is
            // read when the root is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingResult((com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingResult(com.huawei.feedskit.comments.databinding.CommentsNoMessageBinding LoadingResult, int fieldId) {
        // Any change reported by the included binding sets 0x1; no mask includes it, so that pass
        // only runs the included binding's own bindings at the end.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its own LiveData.
        loadingResult.setLifecycleOwner(lifecycleOwner);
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

        int isNightModeViewHintContentAndroidColorCommentsEmuiColorTextSecondary = 0;
        float safeUnboxFontSizeScaleFactorViewHintContentResourcesGetDimensionViewHintContentResourcesGetDimensionEmuiTextSizeBody2 = 0f;
        if ((dirtyFlags & 0x22L) != 0) {

            isNightModeViewHintContentAndroidColorCommentsEmuiColorTextSecondary = com.huawei.feedskit.comments.R.color.comments_emui_color_text_secondary;
        }
        // A null font scale unboxes to 0f and gives text size 0; a factor of 2 with a 14 px
        // dimension gives 28 px.
        if ((dirtyFlags & 0x30L) != 0) {

            // read fontSizeScaleFactor * hintContent.getResources().getDimension(R.dimen.emui_text_size_body2)
            safeUnboxFontSizeScaleFactorViewHintContentResourcesGetDimensionViewHintContentResourcesGetDimensionEmuiTextSizeBody2 = ((float) (androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor))) * ((float) (hintContent.getResources().getDimension(com.huawei.feedskit.comments.R.dimen.emui_text_size_body2)));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hintContent, safeUnboxFontSizeScaleFactorViewHintContentResourcesGetDimensionViewHintContentResourcesGetDimensionEmuiTextSizeBody2);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, isNightModeViewHintContentAndroidColorCommentsEmuiColorTextSecondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            // Set before executeBindingsOn below, so the included binding applies the new night
            // mode in this same pass.
            this.loadingResult.setNightMode(isNightMode);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Root visibility follows the goneUnless Boolean, which may be null.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, goneUnless);
        }
        // Runs on every pass so pending changes in the included binding are applied even when no
        // bit of this binding was set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(loadingResult);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        boolean viewModelNull = false;

        // Read at click time; if no view model is set, the click does nothing.
        com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel = mViewModel;

        viewModelNull = (viewModel) != (null);
        if (viewModelNull) {

            viewModel.publishFirstComment("0");
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): loadingResult
        flag 1 (0x2L): isNightMode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): goneUnless
        flag 4 (0x10L): fontSizeScaleFactor
        flag 5 (0x20L): null
    flag mapping end*/

}
