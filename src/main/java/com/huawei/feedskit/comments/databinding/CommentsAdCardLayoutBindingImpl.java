/*
 * Binds a comment ad card layout, a root FrameLayout wrapping the commentsAdCard FrameLayout, to
 * four variables: comment info, a UI-change view model, an ad click callback and a comment-area
 * view model. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and reruns only the
 * CommentsBindingAdapters calls whose inputs changed. Bit 0x10, set by invalidateAll, is part of
 * every mask, so the first pass after construction runs all three adapter calls; mDirtyFlags is
 * touched only inside synchronized(this).
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;

public class CommentsAdCardLayoutBindingImpl extends CommentsAdCardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CommentsAdCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 2 views: slot 0 is the root FrameLayout and slot 1 is the ad card
        // handed to the superclass. Both static tables are null, so no included layouts or extra
        // ID lookups are involved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsAdCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // handle and always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.commentsAdCard.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll replaces
        // that with 0x10 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x10 set at construction, means work is pending; only
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable IDs are matched against BR constants. An unknown ID changes nothing and returns
        // false, and a known ID paired with an object of the wrong type throws ClassCastException
        // at the cast.
        if (BR.commentInfo == variableId) {
            setCommentInfo((com.huawei.feedskit.comments.repository.vo.CommentInfoVo) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.commentAdClickCallback == variableId) {
            setCommentAdClickCallback((com.huawei.feedskit.comments.api.CommentAds.CommentAdClickCallback) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommentInfo(@Nullable com.huawei.feedskit.comments.repository.vo.CommentInfoVo CommentInfo) {
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // Bit 0x1 falls in both mask 0x1d and mask 0x19, so a new comment info reruns two
            // adapter calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentInfo);
        super.requestRebind();
    }
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x12, so this setter triggers just the UI-change
            // setAdCard overload.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    public void setCommentAdClickCallback(@Nullable com.huawei.feedskit.comments.api.CommentAds.CommentAdClickCallback CommentAdClickCallback) {
        this.mCommentAdClickCallback = CommentAdClickCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.commentAdClickCallback);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter running during this pass
            // sets fresh bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.comments.repository.vo.CommentInfoVo commentInfo = mCommentInfo;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int adPosCommentInfoVo = 0;
        com.huawei.feedskit.comments.api.CommentAds.CommentAdClickCallback commentAdClickCallback = mCommentAdClickCallback;
        com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel = mViewModel;
        java.lang.String mCommentInfoCommentId = null;
        com.huawei.feedskit.comments.repository.vo.PublishAnimData viewModelPublishAnimData = null;
        com.huawei.feedskit.database.entities.InfoFlowRecord mCommentInfoInfoFlowRecord = null;

        // Mask 0x1d covers comment info, the callback, the view model and a full rebind. For
        // example, if only the callback changed, dirtyFlags is 0x4: 0x4 & 0x1d is nonzero, so the
        // five-argument setAdCard runs, while 0x4 & 0x19 and 0x4 & 0x12 are zero, so the other two
        // calls are skipped.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (commentInfo != null) {
                // read commentInfo.infoFlowRecord
                mCommentInfoInfoFlowRecord = commentInfo.getInfoFlowRecord();
                // read commentInfo.commentId
                mCommentInfoCommentId = commentInfo.getCommentId();
            }
            if (viewModel != null) {
                // read viewModel.getAdPos(commentInfo)
                adPosCommentInfoVo = viewModel.getAdPos(commentInfo);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPublishAnimData()
                viewModelPublishAnimData = viewModel.getPublishAnimData();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters.setAdCard(this.commentsAdCard, uiChangeViewModel);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters.setAdCard(this.commentsAdCard, mCommentInfoCommentId, mCommentInfoInfoFlowRecord, adPosCommentInfoVo, commentAdClickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The animation targets the root FrameLayout, not the ad card, and receives the whole
            // commentInfo rather than the values read from it.
            com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters.publishCommentAnim(this.mboundView0, viewModelPublishAnimData, commentInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentInfo
        flag 1 (0x2L): uiChangeViewModel
        flag 2 (0x4L): commentAdClickCallback
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
