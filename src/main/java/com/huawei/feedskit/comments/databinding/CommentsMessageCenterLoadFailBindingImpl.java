/*
 * Concrete binding for the load-failure layout. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings later uses those bits to push only the
 * affected state into the views. Night mode drives the hint text color and the result image, and
 * the visibility flag shows or hides the inner linear layout. The first pass also wires that
 * layout's click listener. A click reaches _internalCallbackOnClick, which asks the current view
 * model to load more, so the load-fail view works as a retry control.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;

public class CommentsMessageCenterLoadFailBindingImpl extends CommentsMessageCenterLoadFailBinding implements
        com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds views by their
     * binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mBoundView0;

    @NonNull
    private final android.widget.LinearLayout mBoundView1;

    /**
     * A single listener with source id 1, created once so every rebind reuses it; it forwards
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    // 0x1: isNightMode, 0x2: viewModel, 0x4: goneUnless, 0x8: initial binding
    private long mDirtyFlags = -1;

    public CommentsMessageCenterLoadFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array: index 0 is the root container,
        // 1 the clickable row, 2 the image and 3 the hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentsMessageCenterLoadFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                );
        // Clears the binding tags that were used to find each view, now that the views are held in
        // fields.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mBoundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (android.widget.LinearLayout) bindings[1];
        this.mBoundView1.setTag(null);
        // Stores this binding on the root view, so later lookups on that view return this same
        // instance.
        setRootTag(root);
        // listeners
        mClickCallback = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        // Sets the initial bit, so the first executeBindings applies every expression, including
        // the one-time click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR: the initial bit alone is enough,
                // because every branch in executeBindings also tests 0x8.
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
        // Returns false for any id this layout does not declare, so callers can probe for a
        // variable. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel) variable);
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
            // The dirty bits are shared with executeBindings, which copies and clears them under
            // the same lock. A setter that races with a bind is therefore picked up by the next
            // pass.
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
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This only marks the view model dirty. No mask in executeBindings contains 0x2, so a
            // new view model changes no view and is read only when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the bits under the lock; any update that arrives after this point
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isNightMode = mIsNightMode;
        java.lang.Boolean goneUnless = mGoneUnless;

        int hintContentTextColor = 0;
        int loadingResultDrawable = 0;
        // 0x9 covers night mode (0x1) and the initial pass (0x8). For example, after only
        // setIsNightMode, dirtyFlags is 0x1, 0x1 & 0x9 is nonzero, and both views are restyled.
        if ((dirtyFlags & 0x9L) != 0) {
            loadingResultDrawable = R.drawable.comments_ic_empty_notice;
            hintContentTextColor = R.color.comments_emui_color_text_secondary;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Each view gets its resource id in its own slot, with zeros in the unused slots: the
            // hint gets its text color and the image its drawable, both paired with the current
            // night-mode value.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, hintContentTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, loadingResultDrawable, 0, 0, 0, 0, isNightMode, null);
        }
        // Runs only when the initial bit is set, so the listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mBoundView1.setOnClickListener(mClickCallback);
        }
        // 0xc covers visibility (0x4) and the initial pass (0x8). For example, after only
        // setGoneUnless, dirtyFlags is 0x4 and only this branch runs.
        if ((dirtyFlags & 0xcL) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mBoundView1, goneUnless);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time, so the one set most recently receives loadMore; if
        // none is set, the click does nothing. sourceId is not checked, because 1 is the only
        // source.
        com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.loadMore();
        }
    }
}
