/*
 * Binds the no-connection area: a root LinearLayout, an ImageView and an HwTextView, driven by
 * four bindable variables (night mode, view model, visibility flag and font scale factor). Each
 * setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. A click on the root layout goes through mCallback44 to _internalCallbackOnClick, which
 * calls loadMore on whatever view model is set at that moment. The constructor ends with
 * invalidateAll so the first pass also attaches the click listener, which depends on bit 0x10
 * alone.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;

/**
 * Implementing the callback Listener lets mCallback44 route clicks back into
 * _internalCallbackOnClick on this same object.
 */
public class CommentsCommentDetailAreaNoConnectionBindingImpl extends CommentsCommentDetailAreaNoConnectionBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-index map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public CommentsCommentDetailAreaNoConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into the array: index 0 is the root LinearLayout, 1 the
        // ImageView and 2 the HwTextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsCommentDetailAreaNoConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag slots free.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Every mask in executeBindings (0x11, 0x18,
                // 0x10, 0x14) contains 0x10, so this single bit forces every view update to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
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
            setViewModel((BaseCommentAreaViewModel) variable);
        }
        else if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        }
        else if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setViewModel(@Nullable BaseCommentAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }
    @Override
    public void setFontSizeScaleFactor(@Nullable Float FontSizeScaleFactor) {
        this.mFontSizeScaleFactor = FontSizeScaleFactor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        long dirtyFlags = 0;
        // Reading and zeroing the bits under the lock means a setter that runs during binding sets
        // a fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean goneUnless = mGoneUnless;
        java.lang.Float fontSizeScaleFactor = mFontSizeScaleFactor;
        int colorIdBodyText = 0;
        int svgContent = 0;
        float valueOfFontSizeEmuiTextSizeBody2Dim = 0;

        // Mask 0x11 is night mode or full invalidation. The resource ids are fixed, but they are
        // only needed when the night-mode adapters below run.
        if ((dirtyFlags & 0x11L) != 0) {



            colorIdBodyText = R.color.comments_emui_color_text_secondary;


            svgContent = R.drawable.comments_ic_empty_no_network;
        }
        // Mask 0x18 is font scale or full invalidation. Example: with body2 resolving to 14 px and
        // a factor of 1.5, the text size becomes 21 px. A null factor unboxes to 0, which gives a
        // size of 0.
        if ((dirtyFlags & 0x18L) != 0) {

                // read (float) androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor)
                valueOfFontSizeEmuiTextSizeBody2Dim = ((float) androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor)) * (hintContent.getResources().getDimension(R.dimen.emui_text_size_body2));
        }
        // The callback object never changes, so the listener is set only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

                this.mboundView0.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hintContent, valueOfFontSizeEmuiTextSizeBody2Dim);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, colorIdBodyText, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, svgContent, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 covers a goneUnless change or full invalidation; the flag is passed
            // through even when null.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, goneUnless);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel = mViewModel;


        // A click before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loadMore();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isNightMode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): goneUnless
        flag 3 (0x8L): fontSizeScaleFactor
        flag 4 (0x10L): null
    flag mapping end*/
}
