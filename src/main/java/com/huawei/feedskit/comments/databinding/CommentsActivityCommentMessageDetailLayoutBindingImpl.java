/*
 * Binds the comment message detail screen's views to three view models: the comment detail model,
 * the reply area model and the shared UI change model. The constructor maps the inflated hierarchy
 * into a 14-slot array and casts each slot into a view or included child binding. Setters and
 * LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, recomputes only the values whose inputs changed, and pushes them
 * into views and child bindings. Child bindings run their own pending work at the end of each
 * pass, so the whole screen updates together.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;

public class CommentsActivityCommentMessageDetailLayoutBindingImpl extends CommentsActivityCommentMessageDetailLayoutBinding {

    /**
     * Describes which layouts are included at which root positions, and where each included
     * binding is stored in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 must match the slot count passed to mapBindings in the public constructor;
        // slots 0 to 13 are used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // View slot 0 (the root LinearLayout) includes three layouts, whose bindings land in slots
        // 8, 9 and 10. The three arrays are parallel: tag name, target slot, layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"comments_comment_detail_area_nav_bar_layout_with_column", "comments_message_detail_error_note_page", "comments_message_net_not_connect_error_page"},
            new int[] {8, 9, 10},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_nav_bar_layout_with_column, com.huawei.feedskit.comments.R.layout.comments_message_detail_error_note_page, com.huawei.feedskit.comments.R.layout.comments_message_net_not_connect_error_page});
        // View slot 2 (the column container) includes the action bar layout, whose binding is
        // stored in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"comments_detail_action_bar_layout"},
            new int[] {5},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_detail_action_bar_layout});
        // View slot 4 includes the detail card and the area header, stored in slots 6 and 7.
        sIncludes.setIncludes(4, 
            new String[] {"comments_message_detail_card_layout", "comments_comment_detail_area_header"},
            new int[] {6, 7},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_message_detail_card_layout, com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_header});
        // Views found by resource id instead of by binding tag; they go into slots 11 to 13, after
        // the included-layout slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.feedskit.comments.R.id.comment_detail_content, 11);
        sViewsWithIds.put(com.huawei.feedskit.comments.R.id.comment_detail_app_bar_layout, 12);
        sViewsWithIds.put(com.huawei.feedskit.comments.R.id.comment_detail_content_part, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the net-not-connect error page included at slot 10. It is shown only when the
     * error type is NET_NO_CONNECT.
     */
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsMessageNetNotConnectErrorPageBinding mboundView01;
    /**
     * Bar view in slot 1. Its height follows the status bar height, it is hidden unless the status
     * bar is shown, and it takes the night-mode background.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView2;
    /**
     * Action bar binding included inside the column container; it receives the detail and UI
     * change view models.
     */
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding mboundView21;

    /**
     * Starts as all ones so every bit reads dirty until the constructor's invalidateAll replaces
     * it with the invalidate-all bit alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into 14 slots using the include and id tables, then delegates to the
     * private constructor with that array.
     */
    public CommentsActivityCommentMessageDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CommentsActivityCommentMessageDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed to super is the number of local field ids. It covers ids 0 to 12, which
        // are exactly the cases handled in onFieldChange.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollCoordinatorLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (com.huawei.feedskit.comments.widgets.CommentScrollbarsLayout) bindings[3]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageDetailCardLayoutBinding) bindings[6]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding) bindings[7]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageDetailErrorNotePageBinding) bindings[9]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding) bindings[8]
            );
        // Tags set for mapping are cleared, so that the views' tags are free for other use once
        // binding is set up.
        this.commentDetailAppBarContent.setTag(null);
        this.commentDetailContentScrollbars.setTag(null);
        // Registering each included binding as contained lets its changes reach onFieldChange
        // under the matching local id, such as 12 for the detail card.
        setContainedBinding(this.commentMessageDetailCard);
        setContainedBinding(this.commentsCommentDetailAreaHeader);
        setContainedBinding(this.commentsCommentDetailError);
        setContainedBinding(this.commentsCommentDetailInputLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.huawei.feedskit.comments.databinding.CommentsMessageNetNotConnectErrorPageBinding) bindings[10];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        // Stores this binding on the root so that a later lookup of the root's binding returns
        // this instance.
        setRootTag(root);
        // Schedules a first full bind. Without it, views keep their layout defaults until a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: only bit 16 is left set. Every mask in executeBindings
                // contains bit 16, so every section runs on the next pass.
                mDirtyFlags = 0x10000L;
        }
        mboundView21.invalidateAll();
        commentMessageDetailCard.invalidateAll();
        commentsCommentDetailAreaHeader.invalidateAll();
        commentsCommentDetailInputLayout.invalidateAll();
        commentsCommentDetailError.invalidateAll();
        mboundView01.invalidateAll();
        // Posts the rebind rather than running it now. Several invalidations before the next frame
        // therefore merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (commentMessageDetailCard.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaHeader.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailInputLayout.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailError.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.replyAreaViewModel == variableId) {
            setReplyAreaViewModel((com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyAreaViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel ReplyAreaViewModel) {
        this.mReplyAreaViewModel = ReplyAreaViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.replyAreaViewModel);
        // Each setter stores the value before marking and requesting a rebind, so the pass that
        // follows reads the new value.
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        commentMessageDetailCard.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaHeader.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailInputLayout.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailError.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReplyAreaViewModelResourceItems((androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>>) object, fieldId);
            case 1 :
                return onChangeCommentsCommentDetailError((com.huawei.feedskit.comments.databinding.CommentsMessageDetailErrorNotePageBinding) object, fieldId);
            case 2 :
                return onChangeCommentsCommentDetailInputLayout((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 4 :
                return onChangeViewModelLordCommentInfo((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>) object, fieldId);
            case 5 :
                return onChangeViewModelResourceCommentInfoList((androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>>) object, fieldId);
            case 6 :
                return onChangeViewModelMessageDetailInfoVo((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo>) object, fieldId);
            case 7 :
                return onChangeCommentsCommentDetailAreaHeader((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelErrorType((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel.PageError>) object, fieldId);
            case 11 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeCommentMessageDetailCard((com.huawei.feedskit.comments.databinding.CommentsMessageDetailCardLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to whole-object changes (BR._all). It sets one dirty bit,
     * and returning true makes the base class request a rebind. Notifications for any other field
     * id are ignored.
     */
    private boolean onChangeReplyAreaViewModelResourceItems(androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> ReplyAreaViewModelResourceItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the contained error-note binding; a whole change there marks bit 1, like the other
     * handlers.
     */
    private boolean onChangeCommentsCommentDetailError(com.huawei.feedskit.comments.databinding.CommentsMessageDetailErrorNotePageBinding CommentsCommentDetailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailInputLayout(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding CommentsCommentDetailInputLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 feeds only the scrollbars' start and end padding.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLordCommentInfo(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.CommentInfoVo> ViewModelLordCommentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResourceCommentInfoList(androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> ViewModelResourceCommentInfoList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageDetailInfoVo(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo> ViewModelMessageDetailInfoVo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaHeader(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding CommentsCommentDetailAreaHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 drives the whole visibility chain for the four content and error areas.
     */
    private boolean onChangeViewModelErrorType(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel.PageError> ViewModelErrorType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentMessageDetailCard(com.huawei.feedskit.comments.databinding.CommentsMessageDetailCardLayoutBinding CommentMessageDetailCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /*
     * Dirty flag bits:
     * 0 replyAreaViewModel.resourceItems, 1 commentsCommentDetailError, 2 commentsCommentDetailInputLayout,
     * 3 uiChangeViewModel.notchPaddingParams, 4 viewModel.lordCommentInfo, 5 viewModel.resourceCommentInfoList,
     * 6 viewModel.messageDetailInfoVo, 7 commentsCommentDetailAreaHeader, 8 uiChangeViewModel.fontSizeScaleFactor,
     * 9 uiChangeViewModel.isNightMode, 10 viewModel.errorType, 11 uiChangeViewModel.isShowStatusBar,
     * 12 commentMessageDetailCard, 13 replyAreaViewModel, 14 uiChangeViewModel, 15 viewModel, 16 invalidate all.
     * Bits 17 to 24 record which branches of the reply list and error type checks are evaluated.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentReplyAreaViewModel replyAreaViewModel = mReplyAreaViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentMessageDetailViewModel viewModel = mViewModel;
        // Locals start at defaults (0, null, false). A section whose mask is not dirty leaves its
        // locals at these defaults; the matching view updates are skipped under the same mask.
        int commentsDetailBgColor = 0;
        List<CommentInfoVo> replyAreaViewModelResourceItemsData = null;
        boolean replyAreaViewModelResourceItemsNotEmpty = false;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        Float uiChangeViewModelFontSizeScaleFactorGet = null;
        Boolean uiChangeViewModelIsNightModeGet = null;
        boolean uiChangeViewModelIsShowStatusBarGet = false;
        CommentInfoVo viewModelLordCommentInfoGet = null;
        Status viewModelResourceCommentInfoListGetStatus = null;
        MessageDetailInfoVo viewModelMessageDetailInfoVoGet = null;
        int viewModelGetStatusBarHeightPx = 0;
        CommentMessageDetailViewModel.PageError viewModelErrorTypeGet = null;
        boolean viewModelErrorTypeNotNormal = false;
        boolean viewModelErrorTypeNetNoConnect = false;
        boolean viewModelErrorTypeNormal = false;
        boolean viewModelErrorTypeNewsForbiddenComment = false;
        boolean firstReplyIsReplyCard = false;

        // 0x14200 covers bits 16, 14 and 9: invalidate all, UI change model, night mode.
        // Night-mode styling therefore re-applies whenever any of them changes.
        if ((dirtyFlags & 0x14200L) != 0) {
            commentsDetailBgColor = R.color.comments_detail_bg_color;
        }

        // Runs on invalidate all, a new reply area model, or a new resourceItems value.
        // updateLiveDataRegistration then observes the current LiveData and drops any earlier one.
        if ((dirtyFlags & 0x12001L) != 0) {
            LiveData<Resource<List<CommentInfoVo>>> replyAreaViewModelResourceItems = null;
            Resource<List<CommentInfoVo>> replyAreaViewModelResourceItemsGet = null;
            if (replyAreaViewModel != null) {
                replyAreaViewModelResourceItems = replyAreaViewModel.resourceItems;
            }
            // With a null model the LiveData is null, so registration 0 is removed and no stale
            // list is observed.
            updateLiveDataRegistration(0, replyAreaViewModelResourceItems);
            if (replyAreaViewModelResourceItems != null) {
                replyAreaViewModelResourceItemsGet = replyAreaViewModelResourceItems.getValue();
            }
            if (replyAreaViewModelResourceItemsGet != null) {
                replyAreaViewModelResourceItemsData = replyAreaViewModelResourceItemsGet.getData();
            }
            // Non-empty sets helper bit 18 and empty sets bit 17. Bit 18 later permits reading the
            // first list element.
            replyAreaViewModelResourceItemsNotEmpty = !ListUtil.isEmpty(replyAreaViewModelResourceItemsData);
            if (replyAreaViewModelResourceItemsNotEmpty) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }

        // 0x14b08 combines the four UI change LiveData bits (3, 8, 9, 11) with bits 14 and 16, so
        // this block can be skipped when none of them changed.
        if ((dirtyFlags & 0x14b08L) != 0) {
            if ((dirtyFlags & 0x14008L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGet = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(3, uiChangeViewModelNotchPaddingParams);
                if (uiChangeViewModelNotchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsGet = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // Null padding params leave both insets at 0, which clears any earlier notch
                // padding.
                if (uiChangeViewModelNotchPaddingParamsGet != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGet.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGet.insertRight;
                }
            }
            if ((dirtyFlags & 0x14100L) != 0) {
                LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                updateLiveDataRegistration(8, uiChangeViewModelFontSizeScaleFactor);
                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    uiChangeViewModelFontSizeScaleFactorGet = uiChangeViewModelFontSizeScaleFactor.getValue();
                }
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsNightMode = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(9, uiChangeViewModelIsNightMode);
                if (uiChangeViewModelIsNightMode != null) {
                    uiChangeViewModelIsNightModeGet = uiChangeViewModelIsNightMode.getValue();
                }
            }
            if ((dirtyFlags & 0x14800L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(11, uiChangeViewModelIsShowStatusBar);
                // safeUnbox maps a null Boolean to false, so a missing or unset value hides the
                // status bar view.
                uiChangeViewModelIsShowStatusBarGet = ViewDataBinding.safeUnbox(
                        uiChangeViewModelIsShowStatusBar != null ? uiChangeViewModelIsShowStatusBar.getValue() : null);
            }
        }

        // 0x18470 covers the detail model LiveData bits 4, 5, 6 and 10, plus bits 15 and 16.
        if ((dirtyFlags & 0x18470L) != 0) {
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<CommentInfoVo> viewModelLordCommentInfo = null;
                if (viewModel != null) {
                    viewModelLordCommentInfo = viewModel.lordCommentInfo;
                }
                updateLiveDataRegistration(4, viewModelLordCommentInfo);
                if (viewModelLordCommentInfo != null) {
                    viewModelLordCommentInfoGet = viewModelLordCommentInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<Resource<List<CommentInfoVo>>> viewModelResourceCommentInfoList = null;
                Resource<List<CommentInfoVo>> viewModelResourceCommentInfoListGet = null;
                if (viewModel != null) {
                    viewModelResourceCommentInfoList = viewModel.resourceCommentInfoList;
                }
                updateLiveDataRegistration(5, viewModelResourceCommentInfoList);
                if (viewModelResourceCommentInfoList != null) {
                    viewModelResourceCommentInfoListGet = viewModelResourceCommentInfoList.getValue();
                }
                // Only the resource's status is passed on; the list it carries is not read here.
                if (viewModelResourceCommentInfoListGet != null) {
                    viewModelResourceCommentInfoListGetStatus = viewModelResourceCommentInfoListGet.getStatus();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<MessageDetailInfoVo> viewModelMessageDetailInfoVo = null;
                if (viewModel != null) {
                    viewModelMessageDetailInfoVo = viewModel.messageDetailInfoVo;
                }
                updateLiveDataRegistration(6, viewModelMessageDetailInfoVo);
                if (viewModelMessageDetailInfoVo != null) {
                    viewModelMessageDetailInfoVoGet = viewModelMessageDetailInfoVo.getValue();
                }
            }
            // The status bar height is a plain method call, not observed LiveData. It is refreshed
            // only when the detail model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                viewModelGetStatusBarHeightPx = viewModel.getStatusBarHeightPx();
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<CommentMessageDetailViewModel.PageError> viewModelErrorType = null;
                if (viewModel != null) {
                    viewModelErrorType = viewModel.errorType;
                }
                updateLiveDataRegistration(10, viewModelErrorType);
                if (viewModelErrorType != null) {
                    viewModelErrorTypeGet = viewModelErrorType.getValue();
                }
                // A null error type counts as not NORMAL. All the equality checks below are then
                // false, so the input layout and the content scrollbars are hidden and no error
                // page is shown.
                viewModelErrorTypeNotNormal = viewModelErrorTypeGet != CommentMessageDetailViewModel.PageError.NORMAL;
                viewModelErrorTypeNetNoConnect = viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.NET_NO_CONNECT;
                viewModelErrorTypeNormal = viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.NORMAL;
                viewModelErrorTypeNewsForbiddenComment = viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.NEWS_FORBIDDEN_COMMENT;
                // Bit 24 records NEWS_FORBIDDEN_COMMENT and bit 23 the other cases. Bit 23 gates
                // whether TRY_RELOAD is tested at all.
                if (viewModelErrorTypeNewsForbiddenComment) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        // Bit 18 is set only for a non-empty list, so get(0) is in range.
        if ((dirtyFlags & 0x40000L) != 0) {
            CommentInfoVo replyAreaViewModelResourceItemsFirst = null;
            if (replyAreaViewModelResourceItemsData != null) {
                replyAreaViewModelResourceItemsFirst = replyAreaViewModelResourceItemsData.get(0);
            }
            firstReplyIsReplyCard = (replyAreaViewModelResourceItemsFirst != null
                    ? replyAreaViewModelResourceItemsFirst.getCardType() : null) == Constants.CardType.REPLY_CARD;
        }
        // TRY_RELOAD is compared only when the type was not NEWS_FORBIDDEN_COMMENT (bit 23). Each
        // later test in the chain is likewise skipped once an earlier one has matched.
        boolean viewModelErrorTypeTryReload = (dirtyFlags & 0x800000L) != 0
                && viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.TRY_RELOAD;
        // Outside a reply-list pass, or with an empty list, the flag falls back to false. The card
        // then gets no bottom margin.
        if ((dirtyFlags & 0x12001L) == 0 || !replyAreaViewModelResourceItemsNotEmpty) {
            firstReplyIsReplyCard = false;
        }

        // The error note page is shown for NEWS_FORBIDDEN_COMMENT, TRY_RELOAD, PAGE_ERROR and COMMENT_DELETE.
        boolean viewModelErrorTypeForbiddenOrTryReload = false;
        if ((dirtyFlags & 0x18400L) != 0) {
            viewModelErrorTypeForbiddenOrTryReload = viewModelErrorTypeNewsForbiddenComment || viewModelErrorTypeTryReload;
            // Bit 22 marks a match so far; bit 21 lets PAGE_ERROR be tested next.
            if (viewModelErrorTypeForbiddenOrTryReload) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
        }
        boolean viewModelErrorTypePageError = (dirtyFlags & 0x200000L) != 0
                && viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.PAGE_ERROR;
        boolean viewModelErrorTypeForbiddenOrTryReloadOrPageError = false;
        if ((dirtyFlags & 0x18400L) != 0) {
            // Bit 20 marks a match; bit 19 lets COMMENT_DELETE be tested last. Example for
            // COMMENT_DELETE: bits 23, 21 and 19 are set in turn, the three earlier checks are
            // false, and the final check makes showErrorNotePage true.
            viewModelErrorTypeForbiddenOrTryReloadOrPageError = viewModelErrorTypeForbiddenOrTryReload || viewModelErrorTypePageError;
            if (viewModelErrorTypeForbiddenOrTryReloadOrPageError) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        }
        boolean viewModelErrorTypeCommentDelete = (dirtyFlags & 0x80000L) != 0
                && viewModelErrorTypeGet == CommentMessageDetailViewModel.PageError.COMMENT_DELETE;
        boolean showErrorNotePage = false;
        if ((dirtyFlags & 0x18400L) != 0) {
            showErrorNotePage = viewModelErrorTypeForbiddenOrTryReloadOrPageError || viewModelErrorTypeCommentDelete;
        }

        // Notch insets become start and end padding on the scrollbars layout, which keeps content
        // clear of a display cutout.
        if ((dirtyFlags & 0x14008L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // The four areas switch together on error type changes. Content shows only for NORMAL, the
        // input layout is hidden for any other value, and the two error pages follow their own
        // checks.
        if ((dirtyFlags & 0x18400L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.commentDetailContentScrollbars, viewModelErrorTypeNormal);
            this.commentsCommentDetailError.setGoneUnless(showErrorNotePage);
            this.commentsCommentDetailInputLayout.setGone(viewModelErrorTypeNotNormal);
            this.mboundView01.setGoneUnless(viewModelErrorTypeNetNoConnect);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            // A bottom margin is requested on the detail card only when the first reply's card
            // type is REPLY_CARD.
            this.commentMessageDetailCard.setNeedMarginBottom(firstReplyIsReplyCard);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.commentMessageDetailCard.setCommentInfo(viewModelLordCommentInfoGet);
        }
        // The status bar view's height comes from this same pass, so it matches the detail model
        // that was just set.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.commentMessageDetailCard.setViewModel(viewModel);
            this.commentsCommentDetailError.setViewModel(viewModel);
            this.commentsCommentDetailInputLayout.setViewModel(viewModel);
            this.mboundView01.setViewModel(viewModel);
            // Uses the height read from the detail model earlier in this pass; with a null model
            // it stays 0.
            CommonBindingAdapters.setLayoutHeight(this.mboundView1, viewModelGetStatusBarHeightPx);
            this.mboundView21.setViewModel(viewModel);
        }
        // Gated on bits 14 and 16 only, so children get the UI change model again only when it is
        // replaced, not on each LiveData tick.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.commentMessageDetailCard.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailAreaHeader.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailError.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailInputLayout.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView01.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView21.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.commentMessageDetailCard.setStatus(viewModelResourceCommentInfoListGetStatus);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.commentMessageDetailCard.setMessageDetailInfoVo(viewModelMessageDetailInfoVoGet);
        }
        // The area header is bound to the reply area model, not the detail model.
        if ((dirtyFlags & 0x12000L) != 0) {
            this.commentsCommentDetailAreaHeader.setViewModel(replyAreaViewModel);
        }
        if ((dirtyFlags & 0x14100L) != 0) {
            // The font scale goes only to the two error pages; a null value is passed through
            // unchanged.
            this.commentsCommentDetailError.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGet);
            this.mboundView01.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGet);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            // The root and the status bar view get the same background color resource and
            // night-mode flag, so their backgrounds switch together.
            NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, commentsDetailBgColor, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, commentsDetailBgColor, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGet, null);
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            // This runs after the background update; the view's visibility then depends only on
            // isShowStatusBar.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, uiChangeViewModelIsShowStatusBarGet);
        }
        // The children execute after the parent has pushed its values into them. Their views
        // therefore reflect this pass before the frame is drawn, instead of waiting for their own
        // posted rebinds.
        ViewDataBinding.executeBindingsOn(this.mboundView21);
        ViewDataBinding.executeBindingsOn(this.commentMessageDetailCard);
        ViewDataBinding.executeBindingsOn(this.commentsCommentDetailAreaHeader);
        ViewDataBinding.executeBindingsOn(this.commentsCommentDetailInputLayout);
        ViewDataBinding.executeBindingsOn(this.commentsCommentDetailError);
        ViewDataBinding.executeBindingsOn(this.mboundView01);
    }
}
