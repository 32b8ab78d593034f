/*
 * Binds the load-more footer's views to its five variables and routes taps on the footer back to
 * the view model. Each setter records its value, sets one bit in mDirtyFlags and requests a
 * rebind; executeBindings later takes and clears those bits and updates only the views tied to the
 * changed variables. Bit 0x20 stands for a full rebind and is part of every mask, so the first
 * pass after construction sets every view. Taps on the root layout arrive in
 * _internalCallbackOnClick, which asks the view model to retry loading.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;

public class CommentsNewsLoadmoreFootViewBindingImpl extends CommentsNewsLoadmoreFootViewBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout includes no other layouts and every bound view is
     * located by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public CommentsNewsLoadmoreFootViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: index 0 is the root LinearLayout, 1 the progress bar and
        // 2 the hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsNewsLoadmoreFootViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[1]
            );
        // Tags used to find the views are cleared once the views are held in fields.
        this.loadmoreHint.setTag(null);
        this.loadmoreProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than ORing it still forces a full pass, because every mask
                // tested in executeBindings contains 0x20.
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches a BR id to its typed setter; returns false for ids this layout does not use, and
     * a value of the wrong type fails on its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.footGoneUnless == variableId) {
            setFootGoneUnless((Boolean) variable);
        }
        else if (BR.footProgressGoneUnless == variableId) {
            setFootProgressGoneUnless((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentAreaViewModel) variable);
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
        // Bit 0x1 reruns only the night-mode adapters; the other setters follow the same store,
        // mark, notify, rebind order with bits 0x2, 0x4, 0x8 and 0x10.
        this.mIsNightMode = IsNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }
    @Override
    public void setFootGoneUnless(@Nullable Boolean FootGoneUnless) {
        this.mFootGoneUnless = FootGoneUnless;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.footGoneUnless);
        super.requestRebind();
    }
    @Override
    public void setFootProgressGoneUnless(@Nullable Boolean FootProgressGoneUnless) {
        this.mFootProgressGoneUnless = FootProgressGoneUnless;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.footProgressGoneUnless);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, but no mask in executeBindings tests it, so a new view model changes no view
     * and is read only when the footer is tapped.
     */
    @Override
    public void setViewModel(@Nullable CommentAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFontSizeScaleFactor(@Nullable Float FontSizeScaleFactor) {
        this.mFontSizeScaleFactor = FontSizeScaleFactor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Bits are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so a single pass uses consistent values.
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean footGoneUnless = mFootGoneUnless;
        java.lang.Boolean footProgressGoneUnless = mFootProgressGoneUnless;
        int loadmoreHintTextColor = 0;
        float loadmoreHintTextSize = 0;
        java.lang.String loadmoreHintText = null;
        java.lang.Float fontSizeScaleFactor = mFontSizeScaleFactor;
        if ((dirtyFlags & 0x21L) != 0) {
            loadmoreHintTextColor = R.color.comments_emui_color_text_secondary;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns null into false, so with footProgressGoneUnless null or false the
            // hint shows the load-failed string, and with true the loading string.
            loadmoreHintText = (androidx.databinding.ViewDataBinding.safeUnbox(footProgressGoneUnless)) ? (this.loadmoreHint.getResources().getString(R.string.comments_loading)) : (this.loadmoreHint.getResources().getString(R.string.comments_load_failed));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Size is the body2 dimension scaled by the factor, e.g. 1.25 × 14px gives 17.5px; a
            // null factor unboxes to 0 and yields size 0.
            loadmoreHintTextSize = androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor) * (this.loadmoreHint.getResources().getDimension(R.dimen.emui_text_size_body2));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadmoreHint, loadmoreHintText);
            // Text and progress visibility share bit 0x4, so the spinner and the hint wording
            // always change in the same pass.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.loadmoreProgress, footProgressGoneUnless);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.loadmoreHint, loadmoreHintTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Only the hint gets a resource id, the secondary text colour; every other numeric
            // argument to both calls is 0.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.loadmoreHint, loadmoreHintTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.loadmoreProgress, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs for bit 0x2 or a full rebind, applying footGoneUnless to the root layout.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, footGoneUnless);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // footProgressGoneUnless
        java.lang.Boolean footProgressGoneUnless = mFootProgressGoneUnless;
        // viewModel.retryLoad(!safeUnbox(footProgressGoneUnless))
        boolean retryLoadArgument = false;
        // viewModel.retryLoad(!safeUnbox(footProgressGoneUnless))
        retryLoadArgument = !androidx.databinding.ViewDataBinding.safeUnbox(footProgressGoneUnless);
        // viewModel
        com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;



        // Values are read at tap time; retryLoad gets the negation of footProgressGoneUnless, so a
        // tap while loading passes false and a tap in the failed state, or with the value null,
        // passes true.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            // Taps before a view model is set are ignored.
            viewModel.retryLoad(retryLoadArgument);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isNightMode
        flag 1 (0x2L): footGoneUnless
        flag 2 (0x4L): footProgressGoneUnless
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): fontSizeScaleFactor
        flag 5 (0x20L): null
    flag mapping end*/
}
