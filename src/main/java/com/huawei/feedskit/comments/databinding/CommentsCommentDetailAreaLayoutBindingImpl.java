/*
 * Binds the comment detail area layout to two view models: one for shared UI settings and one for
 * the comment detail data. The constructor resolves the layout's views and included child
 * bindings, then calls invalidateAll to schedule the first bind. Setters, LiveData callbacks and
 * child-binding callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, reads only the LiveData values their masks cover, and pushes the
 * results into views and child bindings. It then runs each child's pending bindings, so parent and
 * children are updated in the same pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;

/**
 * Holds the root LinearLayout, the container at index 1 and the inner LinearLayout at index 3,
 * plus the two included bindings that the base class does not expose. The base class keeps the
 * view-model fields and the public included bindings.
 */
public class CommentsCommentDetailAreaLayoutBindingImpl extends CommentsCommentDetailAreaLayoutBinding  {

    /**
     * Describes which included layouts sit under which parent view, so mapBindings can place each
     * include's binding at a fixed slot in the 13-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to bindings-array slots 10, 11 and 12, so views that have an ID but no binding
     * expression can still be handed to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 to 3 are tagged views, 4 to 9 are included bindings and 10 to 12 are
        // the views with IDs. This count must equal the 13 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Includes under the root view (index 0) go to slots 7, 8 and 9. The three arrays are
        // parallel: name, slot and layout resource at the same position.
        sIncludes.setIncludes(0, 
            new String[] {"comments_comment_detail_error_comment_forbidden", "comments_comment_detail_error_comment_deleted", "comments_comment_detail_area_nav_bar_layout_with_column"},
            new int[] {7, 8, 9},
            new int[] {R.layout.comments_comment_detail_error_comment_forbidden, R.layout.comments_comment_detail_error_comment_deleted, R.layout.comments_comment_detail_area_nav_bar_layout_with_column});
        // The single include under view 1 goes to slot 4, which the constructor stores as
        // mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"comments_detail_action_bar_layout"},
            new int[] {4},
            new int[] {R.layout.comments_detail_action_bar_layout});
        // The includes under view 3 go to slots 5 and 6. Slot 5 becomes mboundView31 and slot 6 is
        // passed to the base class as the header binding.
        sIncludes.setIncludes(3, 
            new String[] {"comments_comment_detail_card_layout", "comments_comment_detail_area_header"},
            new int[] {5, 6},
            new int[] {R.layout.comments_comment_detail_card_layout, R.layout.comments_comment_detail_area_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_detail_content, 10);
        sViewsWithIds.put(R.id.comment_detail_app_bar_layout, 11);
        sViewsWithIds.put(R.id.comment_detail_content_part, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Index 1 in the bindings array, a column container whose only bound child is the action bar
     * include.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView1;
    /**
     * Child binding for the included action bar layout, taken from slot 4. It receives the UI view
     * model and the detail view model in executeBindings.
     */
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Child binding for the included card layout, taken from slot 5. It gets the lord comment
     * info, the list status and a fixed false for setIsSupportExpand.
     */
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsCommentDetailCardLayoutBinding mboundView31;

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view and fills a 13-entry array using
     * sIncludes and sViewsWithIds, then the private constructor consumes that array.
     */
    public CommentsCommentDetailAreaLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match what mapBindings stored at that slot. A wrong layout or slot number
     * fails here with a ClassCastException.
     */
    private CommentsCommentDetailAreaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 tells the base class how many local field IDs this binding uses. It matches cases
        // 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollCoordinatorLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (com.huawei.feedskit.comments.widgets.CommentScrollbarsLayout) bindings[2]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding) bindings[6]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentDeletedBinding) bindings[8]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding) bindings[7]
            , (com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding) bindings[9]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is free again.
        this.commentDetailContentScrollbars.setTag(null);
        // Registering the included bindings as contained lets their changes reach onFieldChange
        // and lets them share this binding's lifecycle and rebind scheduling.
        setContainedBinding(this.commentsCommentDetailAreaHeader);
        setContainedBinding(this.commentsCommentDetailErrorCommentDeleted);
        setContainedBinding(this.commentsCommentDetailErrorCommentForbidden);
        setContainedBinding(this.commentsCommentDetailInputLayout);
        // The root LinearLayout is kept here because executeBindings applies the night-mode
        // background to it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.huawei.feedskit.comments.databinding.CommentsCommentDetailCardLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Runs last, after every field and child binding is assigned, because invalidateAll calls
        // methods on all six children.
        invalidateAll();
    }

    /**
     * Marks this binding fully dirty and cascades to every child binding before scheduling one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: the 0x2000 bit is part of every mask in executeBindings,
            // so every branch runs on the next pass anyway.
            mDirtyFlags = 0x2000L;
        }
        mboundView11.invalidateAll();
        mboundView31.invalidateAll();
        commentsCommentDetailAreaHeader.invalidateAll();
        commentsCommentDetailErrorCommentForbidden.invalidateAll();
        commentsCommentDetailErrorCommentDeleted.invalidateAll();
        commentsCommentDetailInputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailAreaHeader.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailErrorCommentForbidden.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailErrorCommentDeleted.hasPendingBindings()) {
            return true;
        }
        if (commentsCommentDetailInputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every mask that reads the detail view model, so a new model
            // re-reads all of its LiveData fields and re-points their observers.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaHeader.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailErrorCommentForbidden.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailErrorCommentDeleted.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsCommentDetailInputLayout((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLordCommentInfo((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>) object, fieldId);
            case 5 :
                return onChangeCommentsCommentDetailErrorCommentDeleted((com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentDeletedBinding) object, fieldId);
            case 6 :
                return onChangeViewModelIsCommentsDeleted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelResourceCommentInfoList((androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>>) object, fieldId);
            case 8 :
                return onChangeCommentsCommentDetailErrorCommentForbidden((com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding) object, fieldId);
            case 9 :
                return onChangeViewModelIsCommentsForbidden((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeCommentsCommentDetailAreaHeader((com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. The 0x1 bit it sets is in no mask in
     * executeBindings, so it only makes the binding pending. The child then refreshes through
     * executeBindingsOn.
     */
    private boolean onChangeCommentsCommentDetailInputLayout(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaNavBarLayoutWithColumnBinding CommentsCommentDetailInputLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notch change sets 0x2, which the 0x2802 mask picks up to recompute the start and end
     * padding of the scrollbars view.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, so the next pass re-reads lordCommentInfo and hands it to the card binding via
     * the 0x3010 branch.
     */
    private boolean onChangeViewModelLordCommentInfo(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.repository.vo.CommentInfoVo> ViewModelLordCommentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailErrorCommentDeleted(com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentDeletedBinding CommentsCommentDetailErrorCommentDeleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40. That bit is in both the 0x3040 mask (deleted error view) and the 0x3240 mask
     * (content visibility), because visibility depends on both flags.
     */
    private boolean onChangeViewModelIsCommentsDeleted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCommentsDeleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResourceCommentInfoList(androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> ViewModelResourceCommentInfoList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailErrorCommentForbidden(com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding CommentsCommentDetailErrorCommentForbidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which re-evaluates the forbidden error view and, through 0x3240, the content
     * visibility.
     */
    private boolean onChangeViewModelIsCommentsForbidden(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCommentsForbidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaHeader(com.huawei.feedskit.comments.databinding.CommentsCommentDetailAreaHeaderBinding CommentsCommentDetailAreaHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means any change that arrives while binding
        // sets bits again and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        java.lang.Float uiChangeViewModelFontSizeScaleFactorValue = null;
        int colorUI = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        java.lang.Boolean uiChangeViewModelIsNightModeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        androidx.lifecycle.LiveData<com.huawei.feedskit.comments.repository.vo.CommentInfoVo> viewModelLordCommentInfo = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> uiChangeViewModelFontSizeScaleFactor = null;
        java.lang.Boolean viewModelIsCommentsDeletedValue = null;
        com.huawei.feedskit.comments.repository.vo.CommentInfoVo viewModelLordCommentInfoValue = null;
        com.huawei.feedskit.comments.repository.vo.Status viewModeResourceCommentInfoListStatus = null;
        com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>> viewModelResourceCommentInfoListValue = null;
        boolean viewModelIsCommentsDeletedValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCommentsDeleted = null;
        boolean viewModelIsCommentsDeletedValueBoolean1 = false;
        androidx.lifecycle.LiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.CommentInfoVo>>> viewModelResourceCommentInfoList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCommentsForbidden = null;
        java.lang.Boolean viewModelIsCommentsForbiddenValue = null;
        boolean viewModelIsCommentsForbiddenValueBoolean = false;
        boolean viewModelIsCommentsDeletedBoolean = false;
        boolean viewModelIsCommentsForbiddenValueBoolean1 = false;

        // 0x2802 = full invalidation (0x2000) | new UI model (0x800) | notch params changed (0x2).
        if (((dirtyFlags & 0x2802L) != 0)) {

                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Re-points the observer for field ID 1 to the current LiveData, or to none when
                // it is null, so a replaced model's LiveData is no longer tracked.
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // If the params value is null, both insets stay 0, which clears any previous start
                // and end padding.
                if (uiChangeViewModelNotchPaddingParamsValue != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
                }
        }
        if (((dirtyFlags & 0x2804L) != 0)) {

                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                updateLiveDataRegistration(2, uiChangeViewModelFontSizeScaleFactor);


                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read UiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorValue = uiChangeViewModelFontSizeScaleFactor.getValue();
                }
        }
        // colorUI holds a color resource ID, not a resolved color. It is passed to the night-mode
        // adapter for the root view at the 0x2808 step.
        if (((dirtyFlags & 0x2808L) != 0)) {
                // read R.color.comments_detail_action_bar_bg
                colorUI = R.color.comments_detail_action_bar_bg;

                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(3, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read UiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeValue = uiChangeViewModelIsNightMode.getValue();
                }
        }
        // 0x3010 = full invalidation | new detail model | lordCommentInfo changed.
        if (((dirtyFlags & 0x3010L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.lordCommentInfo
                    viewModelLordCommentInfo = viewModel.lordCommentInfo;
                }
                updateLiveDataRegistration(4, viewModelLordCommentInfo);


                if (viewModelLordCommentInfo != null) {
                    // read ViewModel.lordCommentInfo.getValue()
                    viewModelLordCommentInfoValue = viewModelLordCommentInfo.getValue();
                }
        }
        // Reads the deleted flag for the deleted error view. safeUnbox turns a null Boolean into
        // false, so an unset flag hides that view.
        if (((dirtyFlags & 0x3040L) != 0)) {
                if (viewModel != null) {
                    // read ViewModel.isCommentsDeleted
                    viewModelIsCommentsDeleted = viewModel.isCommentsDeleted;
                }
                updateLiveDataRegistration(6, viewModelIsCommentsDeleted);


                if (viewModelIsCommentsDeleted != null) {
                    // read ViewModel.isCommentsDeleted.getValue()
                    viewModelIsCommentsDeletedValue = viewModelIsCommentsDeleted.getValue();
                }


                // read safeUnbox(ViewModel.isCommentsDeleted.getValue())
                viewModelIsCommentsDeletedValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCommentsDeletedValue);
        }
        // The status is taken from the Resource wrapper. If either the LiveData value or the
        // Resource is null, the card binding receives a null status.
        if (((dirtyFlags & 0x3080L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.resourceCommentInfoList
                    viewModelResourceCommentInfoList = viewModel.resourceCommentInfoList;
                }
                updateLiveDataRegistration(7, viewModelResourceCommentInfoList);


                if (viewModelResourceCommentInfoList != null) {
                    // read ViewModel.resourceCommentInfoList.getValue()
                    viewModelResourceCommentInfoListValue = viewModelResourceCommentInfoList.getValue();
                }


                if (viewModelResourceCommentInfoListValue != null) {
                    // read ViewModel.resourceCommentInfoList.getValue().getStatus()
                    viewModeResourceCommentInfoListStatus = viewModelResourceCommentInfoListValue.getStatus();
                }
        }
        // The mask includes 0x40, so a change to only the deleted flag also re-reads the forbidden
        // flag, since the content visibility combines both.
        if (((dirtyFlags & 0x3240L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.isCommentsForbidden
                    viewModelIsCommentsForbidden = viewModel.isCommentsForbidden;
                }
                updateLiveDataRegistration(9, viewModelIsCommentsForbidden);


                if (viewModelIsCommentsForbidden != null) {
                    // read ViewModel.isCommentsForbidden.getValue()
                    viewModelIsCommentsForbiddenValue = viewModelIsCommentsForbidden.getValue();
                }


                // read safeUnbox(ViewModel.isCommentsForbidden.getValue())
                viewModelIsCommentsForbiddenValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCommentsForbiddenValue);

            // Marks which branch the visibility depends on. Example: forbidden null unboxes to
            // false, so not-forbidden is true and 0x8000 is set, which makes the deleted flag get
            // read below.
            viewModelIsCommentsForbiddenValueBoolean = !(viewModelIsCommentsForbiddenValueBoolean1);
            // 0x8000: not forbidden, the deleted state must be read; 0x4000: forbidden
            if((dirtyFlags & 0x3240L) != 0) {
                if(viewModelIsCommentsForbiddenValueBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Runs only when comments are not forbidden. It re-reads the deleted flag here, so the
        // 0x40 observer stays registered even when the 0x3040 block did not run in this pass.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isCommentsDeleted
                    viewModelIsCommentsDeleted = viewModel.isCommentsDeleted;
                }
                updateLiveDataRegistration(6, viewModelIsCommentsDeleted);


                if (viewModelIsCommentsDeleted != null) {
                    // read ViewModel.isCommentsDeleted.getValue()
                    viewModelIsCommentsDeletedValue = viewModelIsCommentsDeleted.getValue();
                }


                // read safeUnbox(ViewModel.isCommentsDeleted.getValue())
                viewModelIsCommentsDeletedValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCommentsDeletedValue);

            // Example: forbidden false and deleted true gives false here, so the content view is
            // gone while the deleted error view is shown.
            viewModelIsCommentsDeletedBoolean = !(viewModelIsCommentsDeletedValueBoolean1);
        }

        // the content is shown only when the comments are neither forbidden nor deleted
        if ((dirtyFlags & 0x3240L) != 0) {
            if (viewModelIsCommentsForbiddenValueBoolean) {
                viewModelIsCommentsDeletedValueBoolean = viewModelIsCommentsDeletedBoolean;
            }
            else {
                viewModelIsCommentsDeletedValueBoolean =  false;
            }
        }
        else {
            // With no relevant dirty bit this local stays false, but it is only used under the
            // same 0x3240 mask, so no stale false is applied.
            viewModelIsCommentsDeletedValueBoolean =  false;
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            // Insets from the notch params become start and end padding of the scrollbars layout.
            // Start and end follow layout direction rather than fixed left and right.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x3240L) != 0) {
            // Shows the content only when the combined value is true. Example: forbidden true
            // gives false, so the content is gone whatever the deleted flag says.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.commentDetailContentScrollbars, viewModelIsCommentsDeletedValueBoolean);
        }
        // 0x2800 covers a new UI model or full invalidation. Individual UI LiveData changes do not
        // re-send the model, because each child observes those fields itself.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.commentsCommentDetailAreaHeader.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailErrorCommentDeleted.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailErrorCommentForbidden.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailInputLayout.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView11.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView31.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            this.commentsCommentDetailErrorCommentDeleted.setIsNightMode(uiChangeViewModelIsNightModeValue);
            this.commentsCommentDetailErrorCommentForbidden.setIsNightMode(uiChangeViewModelIsNightModeValue);
            // The root view gets the action bar background color resource together with the
            // current night-mode Boolean, which may be null when the LiveData holds no value.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, colorUI, 0, 0, 0, 0, 0,  uiChangeViewModelIsNightModeValue, null);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            this.commentsCommentDetailErrorCommentDeleted.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorValue);
            this.commentsCommentDetailErrorCommentForbidden.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // Uses the unboxed deleted flag directly, so null means gone. Under 0x3040 this local
            // is set in the block at 400, not the 0x8000 block.
            this.commentsCommentDetailErrorCommentDeleted.setGoneUnless(viewModelIsCommentsDeletedValueBoolean1);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // The mask leaves out 0x40, since the forbidden error view depends only on the
            // forbidden flag.
            this.commentsCommentDetailErrorCommentForbidden.setGoneUnless(viewModelIsCommentsForbiddenValueBoolean1);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // A new detail model, or full invalidation, is handed to the input, action bar and
            // card bindings, which read their own fields from it.
            this.commentsCommentDetailInputLayout.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView31.setViewModel(viewModel);
        }
        // Bit 0x2000 is set only by invalidateAll, so this constant is pushed once per full
        // invalidation rather than on every pass.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView31.setIsSupportExpand(java.lang.Boolean.FALSE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Can pass null when there is no detail model or the LiveData holds no value. The card
            // binding then gets null comment info.
            this.mboundView31.setCommentInfo(viewModelLordCommentInfoValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.mboundView31.setStatus(viewModeResourceCommentInfoListStatus);
        }
        // Runs after all variables have been handed down, so each child binds in this same pass
        // with the values set above. Children with nothing pending do no work.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView31);
        executeBindingsOn(commentsCommentDetailAreaHeader);
        executeBindingsOn(commentsCommentDetailErrorCommentForbidden);
        executeBindingsOn(commentsCommentDetailErrorCommentDeleted);
        executeBindingsOn(commentsCommentDetailInputLayout);
    }
}
