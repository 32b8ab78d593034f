/*
 * Binds the popup comment area layout to a PopupCommentAreaViewModel and a UiChangeViewModel. The
 * comment RecyclerView is shown only when the list layout style is NORMAL, and the
 * NestedScrollView is shown otherwise. Each included status panel (not supported, no comment,
 * loading, no connection, load failed) is shown by its own condition. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, re-reads only the values whose bits are set, and pushes the results to views
 * and to the included bindings, which are flushed in the same pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BindingIds;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

 /**
  * Each observable input owns one bit of mDirtyFlags, listed in the flag mapping at the end of the
  * class, and every block in executeBindings is guarded by a mask of the bits that can change its
  * output.
  */
 public  class CommentsPopupCommentAreaLayoutBindingImpl extends CommentsPopupCommentAreaLayoutBinding {

    /**
     * Describes the included layouts for mapBindings: slot 0 (the root) includes the sub header at
     * slot 4, and slot 2 (the FrameLayout) includes five status layouts at slots 5 to 9, matching
     * the casts in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 must equal the slot count passed to mapBindings, since the bindings array is
        // indexed 0 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"comments_news_sub_header"},
            new int[] {4},
            new int[] {R.layout.comments_news_sub_header});
        sIncludes.setIncludes(2, 
            new String[] {"comments_news_not_support", "comments_news_no_comment", "comments_comment_detail_area_loading", "comments_comment_detail_area_no_connection", "comments_popup_comment_load_fail"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.comments_news_not_support,
                R.layout.comments_news_no_comment,
                R.layout.comments_comment_detail_area_loading,
                R.layout.comments_comment_detail_area_no_connection,
                R.layout.comments_popup_comment_load_fail});
        // Null means no view is located by id alone; every bound view comes from a layout tag or
        // an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Scroll container that setGoneUnless shows only when the style is not NORMAL, so it and
     * commentList are never visible together once a style value is set.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    /**
     * mapBindings walks the inflated root and fills a 10-slot array, indexed as in sIncludes, that
     * the private constructor casts into typed fields.
     */
    public CommentsPopupCommentAreaLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentsPopupCommentAreaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 tells the base class how many observable local fields exist; it must cover ids 0
        // to 13 dispatched in onFieldChange and used in updateLiveDataRegistration.
        super(bindingComponent, root, 14
            , (com.huawei.feedskit.comments.widgets.CommentsRecyclerView) bindings[3]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding) bindings[7]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding) bindings[8]
            , (com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding) bindings[6]
            , (com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding) bindings[5]
            , (com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding) bindings[4]
            , (com.huawei.feedskit.comments.databinding.CommentsPopupCommentLoadFailBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views, so they do not remain on the
        // views afterwards.
        this.commentList.setTag(null);
        this.commentsStandbyLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Forces the first executeBindings pass to evaluate every block, since no setter has run
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 16 alone is enough because every guard mask in
                // executeBindings includes 0x10000, so all blocks run on the next pass.
                mDirtyFlags = 0x10000L;
        }
        // Included bindings keep their own dirty flags, so they must be invalidated separately to
        // redraw fully.
        commentsNewsSubHeader.invalidateAll();
        commentsNewsNotSupport.invalidateAll();
        commentsNewsNoComment.invalidateAll();
        commentsCommentDetailAreaLoading.invalidateAll();
        commentsCommentDetailAreaNoConnection.invalidateAll();
        commentsPopupCommentLoadFail.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, because executeBindings is what flushes the includes
        // via executeBindingsOn.
        if (commentsNewsSubHeader.hasPendingBindings()) {
            return true;
        }
        if (commentsNewsNotSupport.hasPendingBindings()) {
            return true;
        }
        if (commentsNewsNoComment.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaLoading.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaNoConnection.hasPendingBindings()) {
            return true;
        }
        if (commentsPopupCommentLoadFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not accepted.
        boolean variableSet = true;
        if (BindingIds.UI_CHANGE_VIEW_MODEL == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BindingIds.VIEW_MODEL == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is written before the bit is set, so a pass that sees bit 14 also sees the new
        // model.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 14 makes the UiChangeViewModel blocks (masks 0x14240, 0x14040, 0x14200) re-read
            // and re-register its LiveData.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BindingIds.UI_CHANGE_VIEW_MODEL);
        // Requests a rebind even when the same object is passed again; the bit is set
        // unconditionally.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 15 hits every ViewModel mask (0x1ac16, 0x18xxx), so replacing the model re-reads
            // all its LiveData and re-registers observers.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner must reach every include, otherwise their LiveData bindings would not follow
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commentsNewsSubHeader.setLifecycleOwner(lifecycleOwner);
        commentsNewsNotSupport.setLifecycleOwner(lifecycleOwner);
        commentsNewsNoComment.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaLoading.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaNoConnection.setLifecycleOwner(lifecycleOwner);
        commentsPopupCommentLoadFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or assigned to an include;
        // each handler sets bit 1 << localFieldId, for example id 13 sets 0x2000.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsNewsNoComment((com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDisableAnimType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelListLayoutStyle((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.ListLayoutStyle>) object, fieldId);
            case 3 :
                return onChangeCommentsCommentDetailAreaNoConnection((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding) object, fieldId);
            case 4 :
                return onChangeViewModelDelayedLiveDataDelayState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCommentsNewsSubHeader((com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 7 :
                return onChangeCommentsNewsNotSupport((com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding) object, fieldId);
            case 8 :
                return onChangeCommentsPopupCommentLoadFail((com.huawei.feedskit.comments.databinding.CommentsPopupCommentLoadFailBinding) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 12 :
                return onChangeCommentsCommentDetailAreaLoading((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding) object, fieldId);
            case 13 :
                return onChangeViewModelResourceItems((androidx.lifecycle.MediatorLiveData<Resource<java.util.List<CommentInfoVo>>>) object, fieldId);
        }
        // Ids outside 0 to 13 are not observed here, so they report no change.
        return false;
    }
    /**
     * Include change bits (0x1, 0x8, 0x20, 0x80, 0x100, 0x1000) are tested by no mask in
     * executeBindings; they only make hasPendingBindings true so a pass runs and executeBindingsOn
     * flushes the include.
     */
    private boolean onChangeCommentsNewsNoComment(com.huawei.feedskit.comments.databinding.CommentsNewsNoCommentBinding CommentsNewsNoComment, int fieldId) {
        // Only a whole-object change (BindingIds.ALL) marks the bit; notifications for a single
        // property of the observed object are ignored and return false.
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which feeds only the 0x18002 block that applies disableAnimations to commentList.
     */
    private boolean onChangeViewModelDisableAnimType(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDisableAnimType, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4; it is part of masks 0x18014 and 0x18004, so a style change recomputes both list
     * visibility and status panel visibility.
     */
    private boolean onChangeViewModelListLayoutStyle(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.ListLayoutStyle> ViewModelListLayoutStyle, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaNoConnection(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNoConnectionBinding CommentsCommentDetailAreaNoConnection, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10; it is part of 0x18014 but not 0x18004, so a delay-state change recomputes only
     * the loading, no-connection and load-fail panels.
     */
    private boolean onChangeViewModelDelayedLiveDataDelayState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsNewsSubHeader(com.huawei.feedskit.comments.databinding.CommentsNewsSubHeaderBinding CommentsNewsSubHeader, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which drives the font size for the loading and no-connection includes.
     */
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsNewsNotSupport(com.huawei.feedskit.comments.databinding.CommentsNewsNotSupportBinding CommentsNewsNotSupport, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsPopupCommentLoadFail(com.huawei.feedskit.comments.databinding.CommentsPopupCommentLoadFailBinding CommentsPopupCommentLoadFail, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, the UiChangeViewModel night mode that goes to the loading, no-connection and
     * load-fail includes.
     */
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, the view model's own night mode that goes to the no-comment, not-support and
     * sub-header includes.
     */
    private boolean onChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800, the view model's own font size that goes to the no-comment, not-support and
     * sub-header includes.
     */
    private boolean onChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaLoading(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaLoadingBinding CommentsCommentDetailAreaLoading, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2000, which re-runs the list adapter binding with the current data list.
     */
    private boolean onChangeViewModelResourceItems(androidx.lifecycle.MediatorLiveData<Resource<java.util.List<CommentInfoVo>>> ViewModelResourceItems, int fieldId) {
        if (fieldId == BindingIds.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy so bits set by callbacks during this pass stay in mDirtyFlags for
        // the next pass; branch bits 17 to 22 are added only to this copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        PopupCommentAreaViewModel viewModel = this.mViewModel;
        LiveData<Float> UiChangeViewModelFontSizeScaleFactor = null;
        Float UiChangeViewModelFontSizeScaleFactorGetValue = null;
        LiveData<Boolean> UiChangeViewModelIsNightMode = null;
        Boolean UiChangeViewModelIsNightModeGetValue = null;
        ClickHandler clickItemHandler = null;
        DiffItemsHandler diffItemsHandler = null;
        ItemBinder commentCardItemViewBinder = null;
        DiffContentsHandler diffContentsHandler = null;
        DataSetChangedHandler onDataSetChanged = null;
        LiveData<Resource<List<CommentInfoVo>>> ViewModelResourceItems = null;
        Resource<List<CommentInfoVo>> ViewModelResourceItemsGetValue = null;
        List<CommentInfoVo> ViewModelResourceItemsGetData = null;
        LiveData<Integer> ViewModelDisableAnimType = null;
        int safeUnboxViewModelDisableAnimType = 0;
        LiveData<Constants.ListLayoutStyle> ViewModelListLayoutStyle = null;
        Constants.ListLayoutStyle ViewModelListLayoutStyleGetValue = null;
        boolean ViewModelListLayoutStyleFirstLoadLoading = false;
        boolean ViewModelListLayoutStyleNoConnection = false;
        boolean ViewModelListLayoutStyleFirstLoadFailed = false;
        boolean ViewModelListLayoutStyleNormal = false;
        boolean ViewModelListLayoutStyleNotSupport = false;
        boolean ViewModelListLayoutStyleNoComment = false;
        boolean ViewModelListLayoutStyleNotNormal = false;
        LiveData<Boolean> ViewModelIsNightMode = null;
        Boolean ViewModelIsNightModeGetValue = null;
        LiveData<Float> ViewModelFontSizeScaleFactor = null;
        Float ViewModelFontSizeScaleFactorGetValue = null;
        DelayedLoadingLiveData ViewModelDelayedLiveData = null;
        LiveData<Boolean> ViewModelDelayedLiveDataDelayState = null;
        boolean safeUnboxViewModelDelayedLiveDataDelayState = false;
        boolean notViewModelDelayedLiveDataDelayState = false;
        boolean loadingVisible = false;
        boolean noConnectionVisible = false;
        boolean loadFailVisible = false;

        // 0x14240 combines invalidateAll, a new UiChangeViewModel and its two LiveData bits; the
        // inner masks then pick font size (0x40) or night mode (0x200) separately.
        if ((dirtyFlags & 0x14240L) != 0) {
                if ((dirtyFlags & 0x14040L) != 0) {
                        // read UiChangeViewModel.fontSizeScaleFactor
                        UiChangeViewModelFontSizeScaleFactor = (uiChangeViewModel != null) ? uiChangeViewModel.fontSizeScaleFactor : null;
                        // Slot 6 routes later changes to onFieldChange case 6; passing null when
                        // uiChangeViewModel is null drops observation of the old object.
                        updateLiveDataRegistration(6, UiChangeViewModelFontSizeScaleFactor);


                        if (UiChangeViewModelFontSizeScaleFactor != null) {
                            // read UiChangeViewModel.fontSizeScaleFactor.getValue()
                            UiChangeViewModelFontSizeScaleFactorGetValue = UiChangeViewModelFontSizeScaleFactor.getValue();
                        }
                    }
                if ((dirtyFlags & 0x14200L) != 0) {
                        // read UiChangeViewModel.isNightMode
                        UiChangeViewModelIsNightMode = (uiChangeViewModel != null) ? uiChangeViewModel.isNightMode : null;
                        updateLiveDataRegistration(9, UiChangeViewModelIsNightMode);


                        if (UiChangeViewModelIsNightMode != null) {
                            // read UiChangeViewModel.isNightMode.getValue()
                            UiChangeViewModelIsNightModeGetValue = UiChangeViewModelIsNightMode.getValue();
                        }
                    }
            }
        // 0x1ac16 is the union of all ViewModel-derived masks, so any of bits 1, 2, 4, 10, 11, 13,
        // 15 or 16 enters this block.
        if ((dirtyFlags & 0x1ac16L) != 0) {
            if ((dirtyFlags & 0x1a000L) != 0) {
                // The handler and binder methods are called again on every pass that hits 0x1a000,
                // not only when the model is replaced, so a new resourceItems value also
                // re-fetches them.
                if (viewModel != null) {
                    // read ViewModel.clickItemHandler()
                    clickItemHandler = viewModel.clickItemHandler();
                    // read ViewModel.diffItemsHandler()
                    diffItemsHandler = viewModel.diffItemsHandler();
                    // read ViewModel.commentCardItemViewBinder()
                    commentCardItemViewBinder = viewModel.commentCardItemViewBinder();
                    // read ViewModel.diffContentsHandler()
                    diffContentsHandler = viewModel.diffContentsHandler();
                    // read ViewModel.onDataSetChanged()
                    onDataSetChanged = viewModel.onDataSetChanged();
                    // read ViewModel.resourceItems
                    ViewModelResourceItems = viewModel.resourceItems;
                }
                // This sits outside the viewModel null check, so clearing the model also stops
                // observation of its old resourceItems.
                updateLiveDataRegistration(13, ViewModelResourceItems);


                if (ViewModelResourceItems != null) {
                    // read ViewModel.resourceItems.getValue()
                    ViewModelResourceItemsGetValue = ViewModelResourceItems.getValue();
                }


                // A null Resource or null data leaves the list null, and that null is passed on to
                // setItemViewBinder.
                if (ViewModelResourceItemsGetValue != null) {
                    // read ViewModel.resourceItems.getValue().getData()
                    ViewModelResourceItemsGetData = ViewModelResourceItemsGetValue.getData();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.disableAnimType
                    ViewModelDisableAnimType = viewModel.disableAnimType;
                }
                // safeUnbox turns a null model, LiveData or value into 0, so disableAnimations
                // always receives an int.
                updateLiveDataRegistration(1, ViewModelDisableAnimType);


                // read safeUnbox(ViewModel.disableAnimType.getValue())
                safeUnboxViewModelDisableAnimType = ViewDataBinding.safeUnbox(
                        ViewModelDisableAnimType != null ? ViewModelDisableAnimType.getValue() : null);
            }
            if ((dirtyFlags & 0x18014L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.listLayoutStyle
                    ViewModelListLayoutStyle = viewModel.listLayoutStyle;
                }
                updateLiveDataRegistration(2, ViewModelListLayoutStyle);


                if (ViewModelListLayoutStyle != null) {
                    // read ViewModel.listLayoutStyle.getValue()
                    ViewModelListLayoutStyleGetValue = ViewModelListLayoutStyle.getValue();
                }


                // Enum identity checks; when the value is null (for example no view model) all
                // three are false.
                ViewModelListLayoutStyleFirstLoadLoading = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.FIRST_LOAD_LOADING;
                ViewModelListLayoutStyleNoConnection = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.NO_CONNECTION;
                ViewModelListLayoutStyleFirstLoadFailed = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.FIRST_LOAD_FAILED;
            // These bits are branch markers for this pass only. For example NO_CONNECTION sets
            // 0x200000, 0x100000 and 0x20000, which later decides that the delay state must be
            // read and negated.
            if((dirtyFlags & 0x18014L) != 0) {
                if(ViewModelListLayoutStyleFirstLoadLoading) {
                        dirtyFlags |= 0x400000L;
                    }
                else {
                        dirtyFlags |= 0x200000L;
                    }
            }
            if((dirtyFlags & 0x18014L) != 0) {
                if(ViewModelListLayoutStyleNoConnection) {
                        dirtyFlags |= 0x100000L;
                    }
                else {
                        dirtyFlags |= 0x80000L;
                    }
            }
            if((dirtyFlags & 0x18014L) != 0) {
                    if(ViewModelListLayoutStyleFirstLoadFailed) {
                            dirtyFlags |= 0x40000L;
                        }
                    else {
                            dirtyFlags |= 0x20000L;
                        }
                }
            // Excludes 0x10, so a delay-state-only pass leaves these four booleans false; this is
            // harmless because their only consumer, the 0x18004 block below, is skipped in that
            // case.
            if ((dirtyFlags & 0x18004L) != 0) {
                ViewModelListLayoutStyleNormal = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.NORMAL;
                ViewModelListLayoutStyleNotSupport = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.NOT_SUPPORT;
                ViewModelListLayoutStyleNoComment = ViewModelListLayoutStyleGetValue == Constants.ListLayoutStyle.NO_COMMENT;
                // With a null style, NotNormal is true while Normal, NotSupport and NoComment are
                // false: the list is hidden and the scroll view shown with neither of those two
                // panels.
                ViewModelListLayoutStyleNotNormal = ViewModelListLayoutStyleGetValue != Constants.ListLayoutStyle.NORMAL;
            }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isNightMode()
                    ViewModelIsNightMode = viewModel.isNightMode();
                }
                updateLiveDataRegistration(10, ViewModelIsNightMode);


                if (ViewModelIsNightMode != null) {
                    // read ViewModel.isNightMode().getValue()
                    ViewModelIsNightModeGetValue = ViewModelIsNightMode.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getFontSizeScaleFactor()
                    ViewModelFontSizeScaleFactor = viewModel.getFontSizeScaleFactor();
                }
                updateLiveDataRegistration(11, ViewModelFontSizeScaleFactor);


                if (ViewModelFontSizeScaleFactor != null) {
                    // read ViewModel.getFontSizeScaleFactor().getValue()
                    ViewModelFontSizeScaleFactorGetValue = ViewModelFontSizeScaleFactor.getValue();
                }
            }
        }
            // 0x340000 means the style is not FIRST_LOAD_LOADING, or is NO_CONNECTION or
            // FIRST_LOAD_FAILED. The delay state is read only then, because with
            // FIRST_LOAD_LOADING the loading panel is shown regardless of it.
            if ((dirtyFlags & 0x340000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.delayedLiveData
                    ViewModelDelayedLiveData = viewModel.delayedLiveData;
                }


                if (ViewModelDelayedLiveData != null) {
                    // read ViewModel.delayedLiveData.getDelayState()
                    ViewModelDelayedLiveDataDelayState = ViewModelDelayedLiveData.getDelayState();
                }
                // Slot 4 observes the delay-state LiveData itself rather than delayedLiveData.
                // When this block is skipped the existing registration is left as it was.
                updateLiveDataRegistration(4, ViewModelDelayedLiveDataDelayState);


                // read safeUnbox(ViewModel.delayedLiveData.getDelayState().getValue())
                safeUnboxViewModelDelayedLiveDataDelayState = ViewDataBinding.safeUnbox(
                        ViewModelDelayedLiveDataDelayState != null ? ViewModelDelayedLiveDataDelayState.getValue() : null);
            // 0x140000 (NO_CONNECTION or FIRST_LOAD_FAILED) are the only cases whose visibility
            // uses the negated delay state; otherwise the negation stays false.
            if((dirtyFlags & 0x140000L) != 0) {
                // read !safeUnbox(ViewModel.delayedLiveData.getDelayState().getValue())
                notViewModelDelayedLiveDataDelayState = !safeUnboxViewModelDelayedLiveDataDelayState;
            }
            }
        if ((dirtyFlags & 0x18014L) != 0) {
            // For example NO_CONNECTION with delay state false gives noConnection true, loadFail
            // false and loading false, while delay state true swaps this to loading shown and
            // no-connection hidden.
            loadFailVisible = ViewModelListLayoutStyleFirstLoadFailed ? notViewModelDelayedLiveDataDelayState : false;
            noConnectionVisible = ViewModelListLayoutStyleNoConnection ? notViewModelDelayedLiveDataDelayState : false;
            // FIRST_LOAD_LOADING always shows loading; any other style, including NORMAL, shows it
            // only while the delay state is true.
            loadingVisible = ViewModelListLayoutStyleFirstLoadLoading ? true : safeUnboxViewModelDelayedLiveDataDelayState;
        }

        if ((dirtyFlags & 0x18002L) != 0) {
            CommentsBindingAdapters.disableAnimations(
                    this.commentList, safeUnboxViewModelDisableAnimType);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            CommonBindingAdapters.setGoneUnless(
                    this.commentList, ViewModelListLayoutStyleNormal);
            this.commentsNewsNoComment.setGoneUnless(ViewModelListLayoutStyleNoComment);
            this.commentsNewsNotSupport.setGoneUnless(ViewModelListLayoutStyleNotSupport);
            CommonBindingAdapters.setGoneUnless(
                    this.mboundView1, ViewModelListLayoutStyleNotNormal);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // The positional nulls and 0 leave the adapter's other options unset; only the binder,
            // click handler, two diff handlers and data-set callback come from the model.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.commentList, ViewModelResourceItemsGetData, commentCardItemViewBinder, clickItemHandler, null, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, onDataSetChanged, null);
        }
        // Only a new model or invalidateAll passes it down; four includes receive it, while the
        // not-support and sub-header includes get only font size and night mode.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.commentsCommentDetailAreaLoading.setViewModel(viewModel);
            this.commentsCommentDetailAreaNoConnection.setViewModel(viewModel);
            this.commentsNewsNoComment.setViewModel(viewModel);
            this.commentsPopupCommentLoadFail.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            // These three includes take night mode from UiChangeViewModel, while the other three
            // take it from the view model in the 0x18400 block below.
            this.commentsCommentDetailAreaLoading.setIsNightMode(UiChangeViewModelIsNightModeGetValue);
            this.commentsCommentDetailAreaNoConnection.setIsNightMode(UiChangeViewModelIsNightModeGetValue);
            this.commentsPopupCommentLoadFail.setIsNightMode(UiChangeViewModelIsNightModeGetValue);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            this.commentsCommentDetailAreaLoading.setFontSizeScaleFactor(UiChangeViewModelFontSizeScaleFactorGetValue);
            this.commentsCommentDetailAreaNoConnection.setFontSizeScaleFactor(UiChangeViewModelFontSizeScaleFactorGetValue);
        }
        if ((dirtyFlags & 0x18014L) != 0) {
            // A false visibility hides the panel outright; with a null style all three resolve to
            // false.
            this.commentsCommentDetailAreaLoading.setGoneUnless(loadingVisible);
            this.commentsCommentDetailAreaNoConnection.setGoneUnless(noConnectionVisible);
            this.commentsPopupCommentLoadFail.setGoneUnless(loadFailVisible);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.commentsNewsNoComment.setFontSizeScaleFactor(ViewModelFontSizeScaleFactorGetValue);
            this.commentsNewsNotSupport.setFontSizeScaleFactor(ViewModelFontSizeScaleFactorGetValue);
            this.commentsNewsSubHeader.setFontSizeScaleFactor(ViewModelFontSizeScaleFactorGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.commentsNewsNoComment.setIsNightMode(ViewModelIsNightModeGetValue);
            this.commentsNewsNotSupport.setIsNightMode(ViewModelIsNightModeGetValue);
            this.commentsNewsSubHeader.setIsNightMode(ViewModelIsNightModeGetValue);
        }
        // Bit 16 is set only by invalidateAll, so these constant values are applied on the first
        // pass and after each full invalidation, not on ordinary changes.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.commentsNewsNotSupport.setCommentsNotSupportString(getRoot().getResources().getString(R.string.comments_video_not_support));
            // The sub header is kept hidden in this layout; no input other than invalidateAll
            // reaches this call.
            this.commentsNewsSubHeader.setGoneUnless(false);
        }
        // Runs after all setters above, so values handed to the includes take effect in this same
        // pass rather than waiting for their own rebind.
        executeBindingsOn(commentsNewsSubHeader);
        executeBindingsOn(commentsNewsNotSupport);
        executeBindingsOn(commentsNewsNoComment);
        executeBindingsOn(commentsCommentDetailAreaLoading);
        executeBindingsOn(commentsCommentDetailAreaNoConnection);
        executeBindingsOn(commentsPopupCommentLoadFail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentsNewsNoComment
        flag 1 (0x2L): ViewModel.disableAnimType
        flag 2 (0x4L): ViewModel.listLayoutStyle
        flag 3 (0x8L): commentsCommentDetailAreaNoConnection
        flag 4 (0x10L): ViewModel.delayedLiveData.getDelayState()
        flag 5 (0x20L): commentsNewsSubHeader
        flag 6 (0x40L): UiChangeViewModel.fontSizeScaleFactor
        flag 7 (0x80L): commentsNewsNotSupport
        flag 8 (0x100L): commentsPopupCommentLoadFail
        flag 9 (0x200L): UiChangeViewModel.isNightMode
        flag 10 (0x400L): ViewModel.isNightMode()
        flag 11 (0x800L): ViewModel.getFontSizeScaleFactor()
        flag 12 (0x1000L): commentsCommentDetailAreaLoading
        flag 13 (0x2000L): ViewModel.resourceItems
        flag 14 (0x4000L): UiChangeViewModel
        flag 15 (0x8000L): ViewModel
        flag 16 (0x10000L): invalidateAll
        flag 17 (0x20000L): listLayoutStyle != FIRST_LOAD_FAILED
        flag 18 (0x40000L): listLayoutStyle == FIRST_LOAD_FAILED
        flag 19 (0x80000L): listLayoutStyle != NO_CONNECTION
        flag 20 (0x100000L): listLayoutStyle == NO_CONNECTION
        flag 21 (0x200000L): listLayoutStyle != FIRST_LOAD_LOADING
        flag 22 (0x400000L): listLayoutStyle == FIRST_LOAD_LOADING
     */

 }
