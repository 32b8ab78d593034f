/*
 * Binds a load-more footer row in a comment list: a hint text and a progress bar inside a
 * clickable frame. Three bound variables (comment item, UI-change model, comment area model) and
 * three LiveData values (night mode, delayed-load state, font scale) each own one bit in
 * mDirtyFlags. Setters and LiveData callbacks set bits and schedule a rebind, and executeBindings
 * later consumes the bits to update only the affected views. The footer type of the comment item,
 * combined with the delayed-load state, chooses between a loading and a load-failed text and
 * decides whether the progress bar shows. A click on the row asks the comment area model to retry
 * loading. LiveData changes reach this binding only after a LifecycleOwner has been set on it.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;

/**
 * Implements the click listener interface so that the single click listener built in the
 * constructor routes row clicks back to _internalCallbackOnClick with source id 1.
 */
public class CommentsNewsLoadmoreRecyclerviewItemBindingImpl extends CommentsNewsLoadmoreRecyclerviewItemBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views found only by id, so mapBindings locates the three views
     * purely through their binding tags.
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
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    /**
     * mapBindings fills three slots: 0 is the root frame, 1 the progress bar and 2 the hint text,
     * matching the casts in the private constructor.
     */
    public CommentsNewsLoadmoreRecyclerviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsNewsLoadmoreRecyclerviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.loadmoreHint.setTag(null);
        this.loadmoreProgress.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback42 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        // The field initializer had set every bit, but invalidateAll replaces that value with 0x40
        // alone, which still enters every block of executeBindings because each mask there
        // contains 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: 0x40 alone forces every block,
                // including the one-time click listener setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one set by a LiveData change that executeBindings has
            // not processed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller that sets variables by
        // id can tell the value was ignored.
        boolean variableSet = true;
        if (BR.commentInfo == variableId) {
            setCommentInfo((com.huawei.feedskit.comments.repository.vo.CommentInfoVo) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentInfo(@Nullable com.huawei.feedskit.comments.repository.vo.CommentInfoVo CommentInfo) {
        // Each setter stores the value, sets its own bit under the lock, notifies observers of
        // this binding, then schedules executeBindings; several setters called in a row are
        // applied in one pass because a rebind already scheduled is not scheduled again.
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // Bit 0x8 is part of mask 0x6a, so a new comment item recomputes the hint text and
            // progress visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.commentInfo);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 is part of mask 0x51 only, so just the night-mode block reruns and re-reads
            // isNightMode from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of masks 0x6a and 0x64, so a new view model refreshes both the
            // footer text and progress and the text size.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // night mode, 1 delay state, 2 font scale. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFooterDelayedLiveDataDelayState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id marks the value dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooterDelayedLiveDataDelayState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFooterDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 reruns the footer block (mask 0x6a), which re-reads the delay state
                    // when the footer is an error footer.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelFontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 reruns the text-size block (mask 0x64).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made while this pass runs
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.comments.repository.vo.CommentInfoVo commentInfo = mCommentInfo;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel = mViewModel;
        boolean commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR = false;
        boolean commentInfoFooterTypeNeFOOTER_TYPE_LOAD_ERROR = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFooterDelayedLiveDataDelayState = null;
        java.lang.Boolean uiChangeViewModelIsNightModeValue = null;
        boolean safeUnboxViewModelFooterDelayedLiveDataDelayState = false;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelFontSizeScaleFactor = null;
        float safeUnboxViewModelFontSizeScaleFactor = 0f;
        java.lang.String loadmoreHintAndroidStringVarCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoadingCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoading = null;
        int uiChangeViewModelIsNightModeViewLoadmoreHintAndroidColorCommentsEmuiColorTextSecondary = 0;
        com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData viewModelFooterDelayedLiveData = null;
        boolean commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERRORViewLoadmoreProgressVisibleFalseViewLoadmoreProgressVisibleTrue = false;
        com.huawei.feedskit.comments.repository.vo.FooterType commentInfoFooterType = null;
        boolean viewModelFooterDelayedLiveDataDelayStateViewLoadmoreProgressVisibleTrue = false;
        boolean showLoadFailed = false;
        float safeUnboxViewModelFontSizeScaleFactorViewLoadmoreHintResourcesGetDimensionViewLoadmoreHintResourcesGetDimensionEmuiTextSizeBody2 = 0f;

        // If uiChangeViewModel or its LiveData is null, the night-mode value stays null and is
        // passed on as null.
        if ((dirtyFlags & 0x51L) != 0) {
                uiChangeViewModelIsNightModeViewLoadmoreHintAndroidColorCommentsEmuiColorTextSecondary = com.huawei.feedskit.comments.R.color.comments_emui_color_text_secondary;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
            // Registering a null LiveData drops any earlier observation in slot 0, so a cleared or
            // replaced model stops triggering updates.
            updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeValue = uiChangeViewModelIsNightMode.getValue();
                }
            }
        // Bits 0x200 to 0x1000 exist only inside this pass: an error footer sets 0x200 and 0x1000,
        // and any other type, including a null item whose type is read as null, sets 0x400 and
        // 0x800.
        if ((dirtyFlags & 0x6aL) != 0) {
                if (commentInfo != null) {
                    // read commentInfo.getFooterType()
                    commentInfoFooterType = commentInfo.getFooterType();
                }
                commentInfoFooterTypeNeFOOTER_TYPE_LOAD_ERROR = (commentInfoFooterType) != (com.huawei.feedskit.comments.repository.vo.FooterType.FOOTER_TYPE_LOAD_ERROR);
                commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR = (commentInfoFooterType) == (com.huawei.feedskit.comments.repository.vo.FooterType.FOOTER_TYPE_LOAD_ERROR);

                if((dirtyFlags & 0x6aL) != 0) {
                    if(commentInfoFooterTypeNeFOOTER_TYPE_LOAD_ERROR) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6aL) != 0) {
                    if(commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        // Text size in pixels is the scale factor times the body2 dimension, for example 1.5 times
        // 14 px gives 21 px; a null model, LiveData or value unboxes to 0f and gives size 0.
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fontSizeScaleFactor
                    viewModelFontSizeScaleFactor = viewModel.getFontSizeScaleFactor();
                }
            updateLiveDataRegistration(2, viewModelFontSizeScaleFactor);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fontSizeScaleFactor.getValue())
                safeUnboxViewModelFontSizeScaleFactor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFontSizeScaleFactor != null ? viewModelFontSizeScaleFactor.getValue() : null);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fontSizeScaleFactor.getValue()) * loadmoreHint.getResources().getDimension(R.dimen.emui_text_size_body2)
                safeUnboxViewModelFontSizeScaleFactorViewLoadmoreHintResourcesGetDimensionViewLoadmoreHintResourcesGetDimensionEmuiTextSizeBody2 = ((float) (safeUnboxViewModelFontSizeScaleFactor)) * ((float) (loadmoreHint.getResources().getDimension(com.huawei.feedskit.comments.R.dimen.emui_text_size_body2)));
            }
        // Mask 0x1200 is hit only for an error footer, so the delay state is read and observed
        // only then; otherwise it keeps its default false.
        if ((dirtyFlags & 0x1200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerDelayedLiveData
                    viewModelFooterDelayedLiveData = viewModel.footerDelayedLiveData;
                }


                if (viewModelFooterDelayedLiveData != null) {
                    // read viewModel.footerDelayedLiveData.getDelayState()
                    viewModelFooterDelayedLiveDataDelayState = viewModelFooterDelayedLiveData.getDelayState();
                }
            updateLiveDataRegistration(1, viewModelFooterDelayedLiveDataDelayState);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.footerDelayedLiveData.delayState.getValue())
                safeUnboxViewModelFooterDelayedLiveDataDelayState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterDelayedLiveDataDelayState != null ? viewModelFooterDelayedLiveDataDelayState.getValue() : null);

                // Bit 0x1000 was set above exactly for an error footer, so the negated delay state
                // is computed in that same case.
                if ((dirtyFlags & 0x1000L) != 0) {

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.footerDelayedLiveData.delayState.getValue())
                    viewModelFooterDelayedLiveDataDelayStateViewLoadmoreProgressVisibleTrue = !safeUnboxViewModelFooterDelayedLiveDataDelayState;
                }
            }
        // Traces: a non-error footer shows the progress and the loading text; an error footer with
        // delay state false hides the progress and shows the load-failed text; an error footer
        // with delay state true shows the progress and the loading text.
        if ((dirtyFlags & 0x6aL) != 0) {

                // the progress stays visible unless a load error is shown without a pending delayed load
                commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERRORViewLoadmoreProgressVisibleFalseViewLoadmoreProgressVisibleTrue = commentInfoFooterTypeNeFOOTER_TYPE_LOAD_ERROR ? true : safeUnboxViewModelFooterDelayedLiveDataDelayState;
                // True only for an error footer whose delay state is false.
                showLoadFailed = commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR ? viewModelFooterDelayedLiveDataDelayStateViewLoadmoreProgressVisibleTrue : false;

                if((dirtyFlags & 0x6aL) != 0) {
                    if(showLoadFailed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                loadmoreHintAndroidStringVarCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoadingCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoading = loadmoreHint.getResources().getString(showLoadFailed ? com.huawei.feedskit.comments.R.string.comments_load_failed : com.huawei.feedskit.comments.R.string.comments_loading);
            }
        // batch finished
        if ((dirtyFlags & 0x6aL) != 0) {

            // Text and progress visibility come from values of the same pass, so the two always
            // reflect the same footer state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadmoreHint, loadmoreHintAndroidStringVarCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoadingCommentsLoadFailedLoadmoreHintAndroidStringVarCommentsLoading);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.loadmoreProgress, commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERRORViewLoadmoreProgressVisibleFalseViewLoadmoreProgressVisibleTrue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // This adapter applies the size in pixels, the same unit getDimension returns.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.loadmoreHint, safeUnboxViewModelFontSizeScaleFactorViewLoadmoreHintResourcesGetDimensionViewLoadmoreHintResourcesGetDimensionEmuiTextSizeBody2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Passes the secondary text color resource together with the night-mode Boolean, which
            // may be null.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadmoreHint, uiChangeViewModelIsNightModeViewLoadmoreHintAndroidColorCommentsEmuiColorTextSecondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeValue, null);
        }
        // Only a full invalidation attaches the click listener; the listener object is created
        // once and reused.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Both models are read at click time, not from the last binding pass; if either is null
        // the click does nothing, otherwise retryLoad receives true only when the item's footer is
        // an error footer.
        boolean viewModelNull = false;
        boolean commentInfoNull = false;

        com.huawei.feedskit.comments.repository.vo.CommentInfoVo commentInfo = mCommentInfo;
        com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel viewModel = mViewModel;

        viewModelNull = (viewModel) != (null);
        if (viewModelNull) {

            commentInfoNull = (commentInfo) != (null);
            if (commentInfoNull) {

                boolean commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR = false;

                commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR = ((commentInfo.getFooterType()) == (com.huawei.feedskit.comments.repository.vo.FooterType.FOOTER_TYPE_LOAD_ERROR));
                viewModel.retryLoad(commentInfoFooterTypeEqFOOTER_TYPE_LOAD_ERROR);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isNightMode
        flag 1 (0x2L): viewModel.footerDelayedLiveData.delayState
        flag 2 (0x4L): viewModel.fontSizeScaleFactor
        flag 3 (0x8L): commentInfo
        flag 4 (0x10L): uiChangeViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
