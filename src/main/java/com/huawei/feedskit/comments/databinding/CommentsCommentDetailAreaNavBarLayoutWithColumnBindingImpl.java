/*
 * Binds a column-container layout that wraps an included nav-bar layout for the comment detail
 * area. Each setter stores its variable, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only what the set bits touch. The
 * bits are 0x1 for an included-binding change, 0x2 for a night-mode LiveData change, 0x4 for gone,
 * 0x8 for the UI-change view model, 0x10 for the view model and 0x20 for full invalidation, which
 * every mask includes. Both view models are passed on to the included binding, which is rebound at
 * the end of every pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class CommentsCommentDetailAreaNavBarLayoutWithColumnBindingImpl
        extends CommentsCommentDetailAreaNavBarLayoutWithColumnBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ColumnContainer columnContainer;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Two mapped views: index 0 is the root ColumnContainer and index 1 the included nav-bar
        // layout, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"comments_comment_detail_area_nav_bar_layout"},
                new int[]{1}, new int[]{R.layout.comments_comment_detail_area_nav_bar_layout});
        sViewsWithIds = null;
    }

    public CommentsCommentDetailAreaNavBarLayoutWithColumnBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root to fill the two-entry array before the private constructor
        // casts its entries.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaNavBarLayoutWithColumnBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the included binding and slot 1
        // for the night-mode LiveData; onFieldChange switches on these same ids.
        super(bindingComponent, root, 2,
                (CommentsCommentDetailAreaNavBarLayoutBinding) bindings[1]);
        // Registers the included binding in slot 0 so that its changes arrive through
        // onFieldChange.
        setContainedBinding(commentsCommentDetailAreaNavBarLayout);
        columnContainer = (ColumnContainer) bindings[0];
        columnContainer.setTag(null);
        setRootTag(root);
        // Because of this call, the first pass applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 replaces any pending bits, which is enough because every mask in
            // executeBindings contains 0x20.
            mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated as well, so it also reapplies all of its values.
        commentsCommentDetailAreaNavBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since this binding runs it through
        // executeBindingsOn.
        return commentsCommentDetailAreaNavBarLayout.hasPendingBindings();
    }

    private boolean onChangeCommentsCommentDetailAreaNavBarLayout(
            CommentsCommentDetailAreaNavBarLayoutBinding commentsCommentDetailAreaNavBarLayout,
            int eventId) {
        // Only a whole-object change (BR._all) is counted; other event ids set no bit and return
        // false, so no rebind is scheduled for them.
        if (eventId == BR._all) {
            synchronized (this) {
                // No mask in executeBindings reads bit 0x1; it only schedules a pass, and the
                // included binding is rebound at the end of every pass anyway.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> localLiveData,
            int eventId) {
        if (eventId == BR._all) {
            synchronized (this) {
                // Set when the observed isNightMode LiveData emits; bit 0x2 only falls in mask
                // 0x2a, so only the night-mode styling reruns.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int eventId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentsCommentDetailAreaNavBarLayout(
                        (CommentsCommentDetailAreaNavBarLayoutBinding) object, eventId);
            // Slot 1 is filled by updateLiveDataRegistration(1, ...) in executeBindings.
            case 1:
                return onChangeUiChangeViewModelIsNightMode(
                        (MutableLiveData<Boolean>) object, eventId);
        }
        return false;
    }

    @Override
    public void setGone(@Nullable Boolean gone) {
        this.mGone = gone;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gone);
        // The lock guards only the flag word, so setters may be called while a pass is running
        // without losing a bit.
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
            @Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentDetailAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included layout gets the same owner, so its own LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaNavBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, which tells the caller that this layout has no such
        // variable.
        if (BR.gone == variableId) {
            setGone((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);

        } else if (BR.viewModel == variableId) {
            setViewModel((CommentDetailAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by a setter during this
            // pass stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean gone = mGone;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentDetailAreaViewModel viewModel = mViewModel;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        boolean goneUnless1 = false;
        int colorInt = 0;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null gone into false, so a null value passes true to
            // setGoneUnless, the same as an explicit false.
            goneUnless1 = !safeUnbox(gone);
        }
        // 0x2a is 0x20 | 0x8 | 0x2, so this reruns on invalidation, when the UI-change view model
        // is replaced, or when its isNightMode LiveData emits.
        if ((dirtyFlags & 0x2aL) != 0) {
            colorInt = R.color.comments_detail_bg_color;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            // Moves slot 1 to whatever LiveData the current view model holds; with a null view
            // model null is passed, so no night-mode LiveData stays observed.
            updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);
            if (uiChangeViewModelIsNightMode != null) {
                // getValue can return null before the LiveData holds a value, and that null is
                // passed on to setViewNightMode.
                uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
            }
        }

        // 0x30 is the view-model bit or full invalidation; the view model is only handed to the
        // included layout.
        if ((dirtyFlags & 0x30L) != 0) {
            commentsCommentDetailAreaNavBarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            commentsCommentDetailAreaNavBarLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: gone = true gives goneUnless1 = false.
            CommonBindingAdapters.setGoneUnless(columnContainer, goneUnless1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    columnContainer, 0, 0,
                    0, 0,
                    colorInt, 0,
                    0, 0,
                    0, 0,
                    uiChangeViewModelIsNightModeGetValue, null);
        }
        // Runs the included layout's pending bindings after its variables were set above, so it
        // sees them in the same pass.
        executeBindingsOn(commentsCommentDetailAreaNavBarLayout);
    }
}
