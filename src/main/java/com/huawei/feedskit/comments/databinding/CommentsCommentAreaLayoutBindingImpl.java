/*
 * Binds a comment-area screen to a CommentAreaViewModel: a root column container, a sub header
 * include, a comment recycler view and a standby frame holding not-supported, no-comment and
 * load-more footer includes. Setters and LiveData change callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, re-reads only
 * the view-model values whose masks are hit, and pushes them into the views and includes. The list
 * layout style chooses which views are visible, while night mode, font scale and the
 * delayed-loading state are forwarded to the includes.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

/**
 * Bit map of mDirtyFlags: 0x1, 0x2, 0x20 and 0x40 mark the load-more footer, no-comment, sub
 * header and not-supported includes. 0x4, 0x8, 0x10, 0x80, 0x100 and 0x200 mark the view model's
 * disable-animation type, list layout style, delay state, night mode, font scale and resource
 * items. 0x800 means a new view model and 0x1000 a full invalidation. Bits 0x2000 and above exist
 * only in the local copy inside executeBindings.
 */
public class CommentsCommentAreaLayoutBindingImpl extends CommentsCommentAreaLayoutBinding  {

    /**
     * Records which included layouts sit inside which parent view and which slot of the bindings
     * array each one fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 root, 1 ChildMatchLayout, 2 standby FrameLayout, 3 recycler view, and 4
        // to 7 the included layouts; the size matches the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The sub header include lives inside the view at slot 1 and is stored at slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"comments_news_sub_header"},
            new int[] {4},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_news_sub_header});
        // The three state includes share the standby frame at slot 2; their order fixes slots 5, 6
        // and 7, which the private constructor casts by index.
        sIncludes.setIncludes(2, 
            new String[] {"comments_news_not_support", "comments_news_no_comment", "comments_news_loadmore_foot_view"},
            new int[] {5, 6, 7},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_news_not_support,
                com.huawei.feedskit.comments.R.layout.comments_news_no_comment,
                com.huawei.feedskit.comments.R.layout.comments_news_loadmore_foot_view});
        // No additional views are located by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView0;
    /**
     * Holder of the sub header include; only its tag is cleared, while the root mboundView0 above
     * receives the night-mode background.
     */
    @NonNull
    private final com.huawei.feedskit.comments.widgets.ChildMatchLayout mboundView1;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public CommentsCommentAreaLayoutBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // mapBindings walks the inflated root and fills an eight-element array in the slot order
        // declared by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
            sViewsWithIds));
    }

    private CommentsCommentAreaLayoutBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 10 is the number of observable local fields, matching the ids 0 to 9 handled by
        // onFieldChange.
        super(
            bindingComponent,
            root,
            10,
            (com.huawei.feedskit.comments.widgets.CommentsRecyclerView) bindings[3],
            (com.huawei.feedskit.comments.databinding.CommentsNewsLoadmoreFootViewBinding) bindings[7],
            (com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding) bindings[6],
            (com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding) bindings[5],
            (com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding) bindings[4],
            (FrameLayout) bindings[2]
        );
        // views
        this.commentList.setTag(null);
        // Links each include to this binding as its container, so a rebind requested by an include
        // is routed through this binding.
        setContainedBinding(this.commentsLoadMoreFoot);
        setContainedBinding(this.commentsNewsNoComment);
        setContainedBinding(this.commentsNewsNotSupport);
        setContainedBinding(this.commentsNewsSubHeader);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.commentsStandbyLayout.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.feedskit.comments.widgets.ChildMatchLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // runs a binding runnable if there are changes
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is contained in every mask tested in
                // executeBindings, so any narrower bits already set would add nothing.
                mDirtyFlags = 0x1000L;
        }
        // Includes are invalidated too, so each of them also performs a full pass when
        // executeBindingsOn reaches it.
        commentsNewsSubHeader.invalidateAll();
        commentsNewsNotSupport.invalidateAll();
        commentsNewsNoComment.invalidateAll();
        commentsLoadMoreFoot.invalidateAll();
        // Schedules a later pass instead of running executeBindings immediately.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; then each include is asked, so a change
            // confined to an include still counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentsNewsSubHeader.hasPendingBindings()) {
            return true;
        }
        if (commentsNewsNotSupport.hasPendingBindings()) {
            return true;
        }
        if (commentsNewsNoComment.hasPendingBindings()) {
            return true;
        }
        if (commentsLoadMoreFoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, letting the caller know
        // the value was not accepted.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel ViewModel) {
        // 0x800 falls inside every view-model mask in executeBindings, so all expressions are
        // re-read and each LiveData registration moves to the new model's objects; with null,
        // styles evaluate false and the list and state views are hidden.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is observed through a lifecycle owner, so the same owner is handed to each
        // include to keep their LiveData bindings active.
        super.setLifecycleOwner(lifecycleOwner);
        commentsNewsSubHeader.setLifecycleOwner(lifecycleOwner);
        commentsNewsNotSupport.setLifecycleOwner(lifecycleOwner);
        commentsNewsNoComment.setLifecycleOwner(lifecycleOwner);
        commentsLoadMoreFoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the indices passed to updateLiveDataRegistration below (2, 3, 4, 7, 8, 9)
        // plus the four includes (0, 1, 5, 6); returning true makes the base class schedule a
        // rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsLoadMoreFoot((com.huawei.feedskit.comments.databinding.CommentsNewsLoadmoreFootViewBinding) object, fieldId);
            case 1 :
                return onChangeCommentsNewsNoComment((com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding) object, fieldId);
            case 2 :
                return onChangeViewModelDisableAnimType((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelListLayoutStyle((MutableLiveData<com.huawei.feedskit.comments.constants.Constants.ListLayoutStyle>) object, fieldId);
            case 4 :
                return onChangeViewModelDelayedLiveDataDelayState((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeCommentsNewsSubHeader((com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding) object, fieldId);
            case 6 :
                return onChangeCommentsNewsNotSupport((com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding) object, fieldId);
            case 7 :
                return onChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 9 :
                return onChangeViewModelResourceItems((MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentsLoadMoreFoot(com.huawei.feedskit.comments.databinding.CommentsNewsLoadmoreFootViewBinding CommentsLoadMoreFoot, int fieldId) {
        // Only a whole-object change marks the bit; a specific property id returns false and
        // triggers nothing. Every handler below follows this pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Include bits appear in no mask of executeBindings; they only cause a pass to run, and the
     * include itself is executed at its end.
     */
    private boolean onChangeCommentsNewsNoComment(com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding CommentsNewsNoComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 leads to disableAnimations being re-applied to the recycler view.
     */
    private boolean onChangeViewModelDisableAnimType(MutableLiveData<Integer> ViewModelDisableAnimType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 drives visibility of the list, sub header, footer and state views, and also the footer
     * progress.
     */
    private boolean onChangeViewModelListLayoutStyle(MutableLiveData<com.huawei.feedskit.comments.constants.Constants.ListLayoutStyle> ViewModelListLayoutStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 only affects the footer progress indicator.
     */
    private boolean onChangeViewModelDelayedLiveDataDelayState(MutableLiveData<Boolean> ViewModelDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsNewsSubHeader(com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding CommentsNewsSubHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsNewsNotSupport(com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding CommentsNewsNotSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 re-applies night mode to the root background and all four includes.
     */
    private boolean onChangeViewModelIsNightMode(MutableLiveData<Boolean> ViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 re-sends the font scale to all four includes.
     */
    private boolean onChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> ViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x200 re-reads the comment list and handlers for the recycler view.
     */
    private boolean onChangeViewModelResourceItems(MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> ViewModelResourceItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change arriving while this pass runs
        // sets fresh bits and produces another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy keeps the whole pass on a single view model even if setViewModel is
        // called meanwhile.
        CommentAreaViewModel viewModel = mViewModel;
        // The comments background resource is supplied only when the night-mode block below runs;
        // otherwise the 0 never reaches that call.
        int backgroundColorRes = (dirtyFlags & 0x1880L) != 0 ? R.color.comments_emui_color_bg : 0;
        // These defaults stand when a block is skipped or the view model is null.
        int viewModelDisableAnimTypeValue = 0;
        Constants.ListLayoutStyle viewModelListLayoutStyleValue = null;
        boolean viewModelListLayoutStyleFirstLoadLoading = false;
        boolean viewModelListLayoutStyleNormal = false;
        boolean viewModelListLayoutStyleNotSupport = false;
        boolean viewModelListLayoutStyleNoComment = false;
        Boolean viewModelIsNightModeValue = null;
        Float viewModelFontSizeScaleFactorValue = null;
        ClickHandler viewModelClickItemHandler = null;
        List<CommentInfoVo> viewModelResourceItemsData = null;
        DiffItemsHandler viewModelDiffItemsHandler = null;
        ItemBinder viewModelCommentCardItemViewBinder = null;
        DiffContentsHandler viewModelDiffContentsHandler = null;
        DataSetChangedHandler viewModelOnDataSetChanged = null;

        // 0x1b9c is the union of all view-model bits with 0x800 and 0x1000; a pass caused only by
        // include bits skips every read.
        if ((dirtyFlags & 0x1b9cL) != 0) {
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<Resource<List<CommentInfoVo>>> viewModelResourceItems = null;
                if (viewModel != null) {
                    viewModelClickItemHandler = viewModel.clickItemHandler();
                    viewModelDiffItemsHandler = viewModel.diffItemsHandler();
                    viewModelCommentCardItemViewBinder = viewModel.commentCardItemViewBinder();
                    viewModelDiffContentsHandler = viewModel.diffContentsHandler();
                    viewModelOnDataSetChanged = viewModel.onDataSetChanged();
                    viewModelResourceItems = viewModel.resourceItems;
                }
                // Passing null removes the observer left on a previous model's LiveData; a
                // non-null value is observed under local id 9.
                updateLiveDataRegistration(9, viewModelResourceItems);

                Resource<List<CommentInfoVo>> viewModelResourceItemsValue = null;
                if (viewModelResourceItems != null) {
                    viewModelResourceItemsValue = viewModelResourceItems.getValue();
                }
                // A null resource leaves the list null for the recycler view binder.
                if (viewModelResourceItemsValue != null) {
                    viewModelResourceItemsData = (List<CommentInfoVo>) viewModelResourceItemsValue.getData();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<Integer> viewModelDisableAnimType = null;
                if (viewModel != null) {
                    viewModelDisableAnimType = viewModel.disableAnimType;
                }
                updateLiveDataRegistration(2, viewModelDisableAnimType);
                // safeUnbox turns a missing value into 0, so animations receive type 0 when
                // nothing has been set.
                viewModelDisableAnimTypeValue = ViewDataBinding.safeUnbox(
                        viewModelDisableAnimType != null ? viewModelDisableAnimType.getValue() : null);
            }
            if ((dirtyFlags & 0x1818L) != 0) {
                LiveData<Constants.ListLayoutStyle> viewModelListLayoutStyle = null;
                if (viewModel != null) {
                    viewModelListLayoutStyle = viewModel.listLayoutStyle;
                }
                updateLiveDataRegistration(3, viewModelListLayoutStyle);
                if (viewModelListLayoutStyle != null) {
                    viewModelListLayoutStyleValue = viewModelListLayoutStyle.getValue();
                }
                // The style is read when either the style or the delay state changed, because the
                // footer progress depends on both.
                viewModelListLayoutStyleFirstLoadLoading =
                        viewModelListLayoutStyleValue == Constants.ListLayoutStyle.FIRST_LOAD_LOADING;
                // 0x2000: the failed state has to be checked; 0x8000: the delay state has to be read
                if ((dirtyFlags & 0x1808L) != 0) {
                    // Set only when the style itself changed: a non-loading style marks 0x2000 so
                    // the failed check below is evaluated.
                    if (viewModelListLayoutStyleFirstLoadLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1818L) != 0) {
                    // Any non-loading style marks 0x8000 so the delay state is read, even when
                    // only the delay state changed; during first-load loading it is not read
                    // because the progress shows regardless.
                    if (viewModelListLayoutStyleFirstLoadLoading) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    // A null style makes all three false, hiding the list, sub header and both
                    // state views.
                    viewModelListLayoutStyleNormal = viewModelListLayoutStyleValue == Constants.ListLayoutStyle.NORMAL;
                    viewModelListLayoutStyleNotSupport =
                            viewModelListLayoutStyleValue == Constants.ListLayoutStyle.NOT_SUPPORT;
                    viewModelListLayoutStyleNoComment =
                            viewModelListLayoutStyleValue == Constants.ListLayoutStyle.NO_COMMENT;
                }
            }
            // Night mode is read when it, the view model or everything changed.
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Boolean> viewModelIsNightMode = null;
                if (viewModel != null) {
                    viewModelIsNightMode = viewModel.isNightMode();
                }
                // Registered under local id 7; a null view model unregisters the previous
                // observer.
                updateLiveDataRegistration(7, viewModelIsNightMode);
                if (viewModelIsNightMode != null) {
                    viewModelIsNightModeValue = viewModelIsNightMode.getValue();
                }
            }
            // Font scale is read and registered under local id 8 under the same rule.
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<Float> viewModelFontSizeScaleFactor = null;
                if (viewModel != null) {
                    viewModelFontSizeScaleFactor = viewModel.getFontSizeScaleFactor();
                }
                updateLiveDataRegistration(8, viewModelFontSizeScaleFactor);
                if (viewModelFontSizeScaleFactor != null) {
                    viewModelFontSizeScaleFactorValue = viewModelFontSizeScaleFactor.getValue();
                }
            }
        }

        // Example: after a style change to FIRST_LOAD_FAILED, 0x2000 is set and this is true; with
        // FIRST_LOAD_LOADING, 0x2000 is never set and this stays false.
        boolean viewModelListLayoutStyleFirstLoadFailed = (dirtyFlags & 0x2000L) != 0
                && viewModelListLayoutStyleValue == Constants.ListLayoutStyle.FIRST_LOAD_FAILED;
        boolean viewModelDelayedLiveDataDelayStateValue = false;
        // Reached only for a style other than first-load loading; the delay-state LiveData comes
        // from the view model's DelayedLoadingLiveData and is registered under local id 4.
        if ((dirtyFlags & 0x8000L) != 0) {
            DelayedLoadingLiveData viewModelDelayedLiveData = null;
            if (viewModel != null) {
                viewModelDelayedLiveData = viewModel.delayedLiveData;
            }
            LiveData<Boolean> viewModelDelayedLiveDataDelayState = null;
            if (viewModelDelayedLiveData != null) {
                viewModelDelayedLiveDataDelayState = viewModelDelayedLiveData.getDelayState();
            }
            updateLiveDataRegistration(4, viewModelDelayedLiveDataDelayState);
            viewModelDelayedLiveDataDelayStateValue = ViewDataBinding.safeUnbox(
                    viewModelDelayedLiveDataDelayState != null ? viewModelDelayedLiveDataDelayState.getValue() : null);
        }
        boolean footVisible = false;
        if ((dirtyFlags & 0x1808L) != 0) {
            // The footer is shown for first-load loading or first-load failed, and hidden for
            // NORMAL, NO_COMMENT, NOT_SUPPORT and null.
            footVisible = viewModelListLayoutStyleFirstLoadLoading || viewModelListLayoutStyleFirstLoadFailed;
        }
        boolean footProgressVisible = false;
        if ((dirtyFlags & 0x1818L) != 0) {
            // Trace: NORMAL with delay state true gives true; FIRST_LOAD_LOADING gives true
            // without reading the delay state; NO_COMMENT with the delay state false or null gives
            // false.
            footProgressVisible = viewModelListLayoutStyleFirstLoadLoading || viewModelDelayedLiveDataDelayStateValue;
        }

        if ((dirtyFlags & 0x1804L) != 0) {
            // Applies the current disable-animation type to the comment list.
            CommentsBindingAdapters.disableAnimations(this.commentList, viewModelDisableAnimTypeValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // For each style, at most one of the list, no-comment and not-supported views is
            // shown, the sub header follows the list, and the footer covers both first-load
            // styles.
            CommonBindingAdapters.setGoneUnless(this.commentList, viewModelListLayoutStyleNormal);
            this.commentsLoadMoreFoot.setFootGoneUnless(footVisible);
            this.commentsNewsNoComment.setGoneUnless(viewModelListLayoutStyleNoComment);
            this.commentsNewsNotSupport.setGoneUnless(viewModelListLayoutStyleNotSupport);
            this.commentsNewsSubHeader.setGoneUnless(viewModelListLayoutStyleNormal);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Hands the comment list to the recycler view together with the view model's item
            // binder, click handler, diff handlers and data-set-changed callback; the other slots
            // are passed as null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.commentList,
                    viewModelResourceItemsData,
                    viewModelCommentCardItemViewBinder,
                    viewModelClickItemHandler,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    viewModelDiffItemsHandler,
                    viewModelDiffContentsHandler,
                    null,
                    viewModelOnDataSetChanged,
                    null
            );
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The same scale value goes to every include and is null when no view model is bound.
            this.commentsLoadMoreFoot.setFontSizeScaleFactor(viewModelFontSizeScaleFactorValue);
            this.commentsNewsNoComment.setFontSizeScaleFactor(viewModelFontSizeScaleFactorValue);
            this.commentsNewsNotSupport.setFontSizeScaleFactor(viewModelFontSizeScaleFactorValue);
            this.commentsNewsSubHeader.setFontSizeScaleFactor(viewModelFontSizeScaleFactorValue);
        }
        if ((dirtyFlags & 0x1818L) != 0) {
            // Shows or hides the footer's progress indicator using the value traced above.
            this.commentsLoadMoreFoot.setFootProgressGoneUnless(footProgressVisible);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.commentsLoadMoreFoot.setIsNightMode(viewModelIsNightModeValue);
            this.commentsNewsNoComment.setIsNightMode(viewModelIsNightModeValue);
            this.commentsNewsNotSupport.setIsNightMode(viewModelIsNightModeValue);
            this.commentsNewsSubHeader.setIsNightMode(viewModelIsNightModeValue);
            // Only the background colour slot is filled, with the comments background resource;
            // the night flag may be null when no view model is bound.
            NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, backgroundColorRes, 0, 0, 0, 0, 0,
                    viewModelIsNightModeValue, null);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Only the footer and no-comment includes take the view model, and they receive it
            // only on a new model or a full invalidation.
            this.commentsLoadMoreFoot.setViewModel(viewModel);
            this.commentsNewsNoComment.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The string is resolved from resources only on a full invalidation, not when the view
            // model changes.
            this.commentsNewsNotSupport.setCommentsNotSupportString(
                    getRoot().getResources().getString(R.string.comments_not_support));
        }
        // Includes run last, after this pass has pushed values into them, so they bind the values
        // set in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.commentsNewsSubHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.commentsNewsNotSupport);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.commentsNewsNoComment);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.commentsLoadMoreFoot);
    }

}
