/*
 * Binds the comment reply area layout to two view models: one supplies the comment list, its list
 * handlers, layout style, spacing, scrolling and animation settings, and the other supplies font
 * scale and night mode. Setters and observed LiveData changes only set bits in a dirty mask and
 * request a rebind. executeBindings then reads just the values whose bits are set, moves each
 * LiveData observation to the current source, and pushes the results into the views and the four
 * included state panels. The detail layout style chooses between the comment recycler view and the
 * state panels. A delay flag from the delayed-loading LiveData decides whether the loading panel
 * or a failure panel is visible.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

/**
 * Dirty bits: 0x1, 0x4, 0x10 and 0x400 belong to the load-fail, no-comment, no-connection and
 * loading included bindings. 0x2 is nested scrolling, 0x8 animation type, 0x20 delay state, 0x40
 * font scale, 0x80 margin, 0x100 night mode, 0x200 layout style and 0x800 resource items. 0x1000
 * and 0x2000 mark the two view model variables, and 0x4000 marks a full invalidation. Bits from
 * 0x8000 to 0x100000 are set only on executeBindings' local copy, as true/false pairs for the
 * no-connection, loading and load-fail styles.
 */
public class CommentsCommentReplyAreaLayoutBindingImpl extends CommentsCommentReplyAreaLayoutBinding  {

    /**
     * Describes which binding slots are filled by included layouts, so mapBindings creates a child
     * binding for each one instead of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Stays null, so every bound view is found through its tag or an include, and none is
     * collected by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The count of 8 must match the size passed to mapBindings in the public constructor,
        // because the include indices 4 to 7 must fit inside that array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The included layouts sit inside slot 2, the LinearLayout. The three arrays are parallel,
        // so the first tag, index and layout form one entry; for example the loading layout lands
        // at index 4, which the constructor casts to the loading binding.
        sIncludes.setIncludes(2, 
            new String[] {"comments_comment_detail_area_loading", "comments_comment_detail_area_no_connection", "comments_comment_detail_area_no_comment", "comments_comment_detail_area_load_fail"},
            new int[] {4, 5, 6, 7},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_loading, com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_no_connection, com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_no_comment, com.huawei.feedskit.comments.R.layout.comments_comment_detail_area_load_fail});
        // Null tells mapBindings that there is no extra id-to-index table to consult.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Holds the included state panels, and its top margin follows infoViewMargin in
     * executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills an array of 8. Index 0 is the root
     * FrameLayout, 1 the nested scroll view, 2 the LinearLayout, 3 the comments recycler view, and
     * 4 to 7 the included bindings.
     */
    public CommentsCommentReplyAreaLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentsCommentReplyAreaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local field slots, 0 to 11, which are the same ids
        // that onFieldChange switches on.
        super(bindingComponent, root, 12
            , (com.huawei.feedskit.comments.widgets.CommentsRecyclerView) bindings[3]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding) bindings[7]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding) bindings[4]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoCommentBinding) bindings[6]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        // Tags were used only to locate these views during mapping, so they are cleared once each
        // view is stored in a field.
        this.commentsCommentDetailAreaContent.setTag(null);
        // Each included binding is linked to this binding as its container before any value is
        // pushed into it.
        setContainedBinding(this.commentsCommentDetailAreaLoadFail);
        setContainedBinding(this.commentsCommentDetailAreaLoading);
        setContainedBinding(this.commentsCommentDetailAreaNoComment);
        setContainedBinding(this.commentsCommentDetailAreaNoConnection);
        this.commentsCommentReplyAreaInfoView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, so that the first executeBindings pass has all
        // views available and sets every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because 0x4000 is part of every
                // mask tested in executeBindings, so each branch runs regardless of the other
                // bits.
                mDirtyFlags = 0x4000L;
        }
        // The included bindings are invalidated as well, so they rebuild fully when
        // executeBindingsOn reaches them at the end of the next pass.
        commentsCommentDetailAreaLoading.invalidateAll();
        commentsCommentDetailAreaNoConnection.invalidateAll();
        commentsCommentDetailAreaNoComment.invalidateAll();
        commentsCommentDetailAreaLoadFail.invalidateAll();
        // Schedules the pass instead of running it right away, so several changes made in a row
        // are merged into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's own mask. The included bindings are asked afterwards
        // in a fixed order, and the first one that reports pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commentsCommentDetailAreaLoading.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaNoConnection.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaNoComment.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaLoadFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids that do not belong to this layout leave both view models untouched and return false,
        // so the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is assigned before the bit is set so the coming pass reads the new model. Bit
        // 0x1000 is in both the 0x5040 and 0x5100 masks, so font scale and night mode are both
        // reread and re-observed from the new object.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel ViewModel) {
        // Bit 0x2000 appears in every view-model mask (0x6002 through 0x6800, and 0x6000), so a
        // new or null model refreshes every derived value. A null model leaves the defaults:
        // false, 0 and a null list.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // This binding's own owner is set first, then the same owner is forwarded to each included
        // binding, so their LiveData observations share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.commentsCommentDetailAreaLoading.setLifecycleOwner(lifecycleOwner);
        this.commentsCommentDetailAreaNoConnection.setLifecycleOwner(lifecycleOwner);
        this.commentsCommentDetailAreaNoComment.setLifecycleOwner(lifecycleOwner);
        this.commentsCommentDetailAreaLoadFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 1, 3, 5, 6, 7, 8, 9 and 11 are the slots passed to
        // updateLiveDataRegistration, and 0, 2, 4 and 10 are the included bindings. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsCommentDetailAreaLoadFail((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding) object, fieldId);
            case 1 :
                return onChangeViewModelInfoViewNestedScrollingEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCommentsCommentDetailAreaNoComment((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoCommentBinding) object, fieldId);
            case 3 :
                return onChangeViewModelDisableAnimType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeCommentsCommentDetailAreaNoConnection((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding) object, fieldId);
            case 5 :
                return onChangeViewModelDelayedLiveDataDelayState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeViewModelInfoViewMargin((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDetailLayoutStyle((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.DetailLayoutStyle>) object, fieldId);
            case 10 :
                return onChangeCommentsCommentDetailAreaLoading((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding) object, fieldId);
            case 11 :
                return onChangeViewModelResourceItems((androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, meaning the whole observed object changed. It sets its
     * single dirty bit and returns true so a rebind follows; any other property id returns false
     * and changes nothing.
     */
    private boolean onChangeCommentsCommentDetailAreaLoadFail(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadFailBinding CommentsCommentDetailAreaLoadFail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested through the 0x6002 mask, which rereads the flag and reapplies nested
     * scrolling on the info view.
     */
    private boolean onChangeViewModelInfoViewNestedScrollingEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInfoViewNestedScrollingEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaNoComment(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoCommentBinding CommentsCommentDetailAreaNoComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the 0x6008 mask, which rereads the animation type and reapplies it to the
     * recycler view.
     */
    private boolean onChangeViewModelDisableAnimType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisableAnimType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaNoConnection(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding CommentsCommentDetailAreaNoConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is inside 0x6220 but not 0x6200. A delay change therefore recomputes the loading,
     * load-fail and no-connection panels, while the content and no-comment visibility stay as they
     * were.
     */
    private boolean onChangeViewModelDelayedLiveDataDelayState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 falls under the 0x5040 mask, which pushes the new scale into all four included
     * bindings.
     */
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the 0x6080 branch, which sets the top margin of the LinearLayout.
     */
    private boolean onChangeViewModelInfoViewMargin(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelInfoViewMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 falls under the 0x5100 mask, which forwards night mode to all four included
     * bindings.
     */
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is in both 0x6200 and 0x6220, so a style change updates every visibility decision
     * in executeBindings.
     */
    private boolean onChangeViewModelDetailLayoutStyle(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.DetailLayoutStyle> ViewModelDetailLayoutStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaLoading(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding CommentsCommentDetailAreaLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 selects the 0x6800 branch, which rereads the list together with every recycler
     * handler from the view model.
     */
    private boolean onChangeViewModelResourceItems(androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> ViewModelResourceItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. Any change that arrives while the pass is
        // running sets fresh bits that the next pass will handle, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals so the whole pass works with the same pair even if
        // a setter runs meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentReplyAreaViewModel viewModel = mViewModel;
        // These defaults are used whenever a model or a LiveData is null. Boxed values stay null,
        // and primitives fall back to false or 0 through safeUnbox.
        Float uiChangeViewModelFontSizeScaleFactorGetValue = null;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        boolean viewModelInfoViewNestedScrollingEnabledGetValue = false;
        int viewModelDisableAnimTypeGetValue = 0;
        int viewModelInfoViewMarginGetValue = 0;
        List viewModelResourceItemsGetData = null;
        ClickHandler clickItemHandler = null;
        DiffItemsHandler viewModelDiffItemsHandler = null;
        ItemBinder viewModelCommentCardItemViewBinder = null;
        DiffContentsHandler viewModelDiffContentsHandler = null;
        DataSetChangedHandler viewModelOnDataSetChanged = null;
        boolean viewModelDetailLayoutStyleNoComment = false;
        boolean viewModelDetailLayoutStyleNormal = false;
        boolean viewModelDetailLayoutStyleNotNormal = false;
        boolean viewModelDetailLayoutStyleLoadFail = false;
        boolean viewModelDetailLayoutStyleNoConnection = false;
        boolean viewModelDetailLayoutStyleLoading = false;
        boolean viewModelDelayedLiveDataDelayStateGetValue = false;
        boolean notDelayState = false;
        boolean loadFailVisible = false;
        boolean loadingVisible = false;
        boolean noConnectionVisible = false;

        // The outer mask is the union of the two inner masks, so the UI view model block is
        // skipped entirely when neither font scale nor night mode needs reading.
        if ((dirtyFlags & 0x5140L) != 0) {
            if ((dirtyFlags & 0x5040L) != 0) {
                LiveData uiChangeViewModelFontSizeScaleFactor = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // The call is made even with null, so a replaced or cleared UI model drops the old
                // observation in slot 6, the same id that onFieldChange maps to font scale.
                updateLiveDataRegistration(6, uiChangeViewModelFontSizeScaleFactor);
                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    uiChangeViewModelFontSizeScaleFactorGetValue = (Float) uiChangeViewModelFontSizeScaleFactor.getValue();
                }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                LiveData uiChangeViewModelIsNightMode = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(8, uiChangeViewModelIsNightMode);
                if (uiChangeViewModelIsNightMode != null) {
                    uiChangeViewModelIsNightModeGetValue = (Boolean) uiChangeViewModelIsNightMode.getValue();
                }
            }
        }
        // 0x6aaa is the union of every view-model mask that follows, which lets the whole block be
        // skipped when none of them is dirty.
        if ((dirtyFlags & 0x6aaaL) != 0) {
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData viewModelResourceItems = null;
                if (viewModel != null) {
                    // The handlers and item binder are fetched only in this branch. They are
                    // refreshed only on a model change, an items change or a full invalidation,
                    // and stay null when there is no model.
                    clickItemHandler = viewModel.clickItemHandler();
                    viewModelDiffItemsHandler = viewModel.diffItemsHandler();
                    viewModelCommentCardItemViewBinder = viewModel.commentCardItemViewBinder();
                    viewModelDiffContentsHandler = viewModel.diffContentsHandler();
                    viewModelOnDataSetChanged = viewModel.onDataSetChanged();
                    // read ViewModel.resourceItems
                    viewModelResourceItems = viewModel.resourceItems;
                }
                // Slot 11 is re-registered on every pass through this branch, so an emission from
                // a new resourceItems object reaches onChangeViewModelResourceItems.
                updateLiveDataRegistration(11, viewModelResourceItems);
                Resource viewModelResourceItemsGetValue = null;
                if (viewModelResourceItems != null) {
                    viewModelResourceItemsGetValue = (Resource) viewModelResourceItems.getValue();
                }
                // The list comes from the Resource wrapper's data. A null Resource or null data
                // leaves the list null when it is passed to the recycler adapter.
                if (viewModelResourceItemsGetValue != null) {
                    viewModelResourceItemsGetData = (List) viewModelResourceItemsGetValue.getData();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData viewModelInfoViewNestedScrollingEnabled = null;
                if (viewModel != null) {
                    // read ViewModel.infoViewNestedScrollingEnabled
                    viewModelInfoViewNestedScrollingEnabled = viewModel.infoViewNestedScrollingEnabled;
                }
                updateLiveDataRegistration(1, viewModelInfoViewNestedScrollingEnabled);
                // safeUnbox turns a missing LiveData or a null value into false.
                viewModelInfoViewNestedScrollingEnabledGetValue = safeUnbox(viewModelInfoViewNestedScrollingEnabled != null
                        ? (Boolean) viewModelInfoViewNestedScrollingEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData viewModelDisableAnimType = null;
                if (viewModel != null) {
                    // read ViewModel.disableAnimType
                    viewModelDisableAnimType = viewModel.disableAnimType;
                }
                updateLiveDataRegistration(3, viewModelDisableAnimType);
                // A missing LiveData or a null value becomes 0 before it is passed to
                // disableAnimations.
                viewModelDisableAnimTypeGetValue = safeUnbox(viewModelDisableAnimType != null
                        ? (Integer) viewModelDisableAnimType.getValue() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData viewModelInfoViewMargin = null;
                if (viewModel != null) {
                    // read ViewModel.infoViewMargin
                    viewModelInfoViewMargin = viewModel.infoViewMargin;
                }
                updateLiveDataRegistration(7, viewModelInfoViewMargin);
                // A missing LiveData or a null value becomes a margin of 0.
                viewModelInfoViewMarginGetValue = safeUnbox(viewModelInfoViewMargin != null
                        ? (Integer) viewModelInfoViewMargin.getValue() : null);
            }
            if ((dirtyFlags & 0x6220L) != 0) {
                LiveData viewModelDetailLayoutStyle = null;
                if (viewModel != null) {
                    // read ViewModel.detailLayoutStyle
                    viewModelDetailLayoutStyle = viewModel.detailLayoutStyle;
                }
                updateLiveDataRegistration(9, viewModelDetailLayoutStyle);
                Constants.DetailLayoutStyle viewModelDetailLayoutStyleGetValue = null;
                if (viewModelDetailLayoutStyle != null) {
                    viewModelDetailLayoutStyleGetValue = (Constants.DetailLayoutStyle) viewModelDetailLayoutStyle.getValue();
                }
                // These three flags are recomputed only for style, model or full changes, because
                // their only consumer, the 0x6200 block further down, uses the same mask. For
                // example, a null style gives Normal false and NotNormal true, so the info view is
                // shown and the list is not.
                if ((dirtyFlags & 0x6200L) != 0) {
                    viewModelDetailLayoutStyleNoComment = viewModelDetailLayoutStyleGetValue == Constants.DetailLayoutStyle.NO_COMMENT;
                    viewModelDetailLayoutStyleNormal = viewModelDetailLayoutStyleGetValue == Constants.DetailLayoutStyle.NORMAL;
                    viewModelDetailLayoutStyleNotNormal = viewModelDetailLayoutStyleGetValue != Constants.DetailLayoutStyle.NORMAL;
                }
                // These three are computed for every 0x6220 change, including a delay-only change,
                // because the panel visibility later in the pass always needs them.
                viewModelDetailLayoutStyleLoadFail = viewModelDetailLayoutStyleGetValue == Constants.DetailLayoutStyle.LOAD_FAIL;
                viewModelDetailLayoutStyleNoConnection = viewModelDetailLayoutStyleGetValue == Constants.DetailLayoutStyle.NO_CONNECTION;
                viewModelDetailLayoutStyleLoading = viewModelDetailLayoutStyleGetValue == Constants.DetailLayoutStyle.FIRST_LOAD;
                // these flags decide below whether the delay state has to be read
                if((dirtyFlags & 0x6220L) != 0) {
                    // Every style produces one bit from each pair. For example, LOAD_FAIL sets
                    // 0x100000, 0x8000 and 0x20000, while FIRST_LOAD sets 0x80000, 0x8000 and
                    // 0x40000.
                    if(viewModelDetailLayoutStyleLoadFail) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x6220L) != 0) {
                    if(viewModelDetailLayoutStyleNoConnection) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6220L) != 0) {
                    if(viewModelDetailLayoutStyleLoading) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // 0x130000 means load-fail, no-connection or not-first-load. Because any style other than
        // FIRST_LOAD sets 0x20000, the delay state is read for every style except FIRST_LOAD,
        // where the loading panel is shown anyway.
        if ((dirtyFlags & 0x130000L) != 0) {
            DelayedLoadingLiveData viewModelDelayedLiveData = null;
            if (viewModel != null) {
                // read ViewModel.delayedLiveData
                viewModelDelayedLiveData = viewModel.delayedLiveData;
            }
            LiveData viewModelDelayedLiveDataDelayState = null;
            if (viewModelDelayedLiveData != null) {
                // read ViewModel.delayedLiveData.delayState
                viewModelDelayedLiveDataDelayState = viewModelDelayedLiveData.getDelayState();
            }
            // Slot 5 is re-registered only when this block runs. On a FIRST_LOAD pass the earlier
            // registration for slot 5 is left as it was.
            updateLiveDataRegistration(5, viewModelDelayedLiveDataDelayState);
            viewModelDelayedLiveDataDelayStateGetValue = safeUnbox(viewModelDelayedLiveDataDelayState != null
                    ? (Boolean) viewModelDelayedLiveDataDelayState.getValue() : null);
            // notDelayState is computed only for LOAD_FAIL or NO_CONNECTION, the only styles whose
            // ternaries below read it. For any other style it stays false without being read.
            if ((dirtyFlags & 0x110000L) != 0) {
                notDelayState = !viewModelDelayedLiveDataDelayStateGetValue;
            }
        }
        if ((dirtyFlags & 0x6220L) != 0) {
            // Worked cases: NO_CONNECTION with delay false shows only no-connection, while with
            // delay true it shows only loading. FIRST_LOAD shows loading alone, and NORMAL with
            // delay true also turns loading on.
            noConnectionVisible = viewModelDetailLayoutStyleNoConnection ? notDelayState : false;
            loadingVisible = viewModelDetailLayoutStyleLoading ? true : viewModelDelayedLiveDataDelayStateGetValue;
            loadFailVisible = viewModelDetailLayoutStyleLoadFail ? notDelayState : false;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Runs only on a full invalidation, because no other input affects the fixed -1.0F
            // passed here.
            CommonBindingAdapters.setInnerLayoutHeight(this.commentsCommentDetailAreaContent, -1.0F);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.commentsCommentDetailAreaContent, viewModelDisableAnimTypeGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The content and info view flags are exact opposites, so exactly one of the two
            // receives true for any style value, including null.
            CommonBindingAdapters.setGoneUnless(this.commentsCommentDetailAreaContent, viewModelDetailLayoutStyleNormal);
            // The no-comment panel takes its flag through a setter on its own binding, which
            // applies it during that binding's own pass.
            this.commentsCommentDetailAreaNoComment.setGoneUnless(viewModelDetailLayoutStyleNoComment);
            CommonBindingAdapters.setGoneUnless(this.commentsCommentReplyAreaInfoView, viewModelDetailLayoutStyleNotNormal);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // Only the list, item binder, click handler, diff handlers and data-set-changed
            // handler come from the model. Every other adapter argument is fixed at null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.commentsCommentDetailAreaContent, viewModelResourceItemsGetData, viewModelCommentCardItemViewBinder, clickItemHandler, null, null, null, null, null, null, null, 0, viewModelDiffItemsHandler, viewModelDiffContentsHandler, null, viewModelOnDataSetChanged, null);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // The same model, or null, is handed to all four included bindings so their own
            // bindings read from it.
            this.commentsCommentDetailAreaLoadFail.setViewModel(viewModel);
            this.commentsCommentDetailAreaLoading.setViewModel(viewModel);
            this.commentsCommentDetailAreaNoComment.setViewModel(viewModel);
            this.commentsCommentDetailAreaNoConnection.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            // The value may be null when no UI model or value is present, and it is passed on
            // unchanged.
            this.commentsCommentDetailAreaLoadFail.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
            this.commentsCommentDetailAreaLoading.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
            this.commentsCommentDetailAreaNoComment.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
            this.commentsCommentDetailAreaNoConnection.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            this.commentsCommentDetailAreaLoadFail.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
            this.commentsCommentDetailAreaLoading.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
            this.commentsCommentDetailAreaNoComment.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
            this.commentsCommentDetailAreaNoConnection.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
        }
        if ((dirtyFlags & 0x6220L) != 0) {
            // These three panels share the 0x6220 mask, so a delay-state change alone re-evaluates
            // them without touching the recycler view.
            this.commentsCommentDetailAreaLoadFail.setGoneUnless(loadFailVisible);
            this.commentsCommentDetailAreaLoading.setGoneUnless(loadingVisible);
            this.commentsCommentDetailAreaNoConnection.setGoneUnless(noConnectionVisible);
        }
        // setNestedScrollingEnabled exists on views only from API 21, so below that level the flag
        // is read but never applied.
        if ((dirtyFlags & 0x6002L) != 0 && getBuildSdkInt() >= 21) {
            this.commentsCommentReplyAreaInfoView.setNestedScrollingEnabled(viewModelInfoViewNestedScrollingEnabledGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The margin is applied to the LinearLayout holding the state panels, and 0 is used
            // when the value is missing.
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView2, viewModelInfoViewMarginGetValue);
        }
        // The included bindings run last, after this pass has pushed the model, night mode, font
        // scale and visibility into them, so those values take effect in the same frame.
        executeBindingsOn(commentsCommentDetailAreaLoading);
        executeBindingsOn(commentsCommentDetailAreaNoConnection);
        executeBindingsOn(commentsCommentDetailAreaNoComment);
        executeBindingsOn(commentsCommentDetailAreaLoadFail);
    }
}
