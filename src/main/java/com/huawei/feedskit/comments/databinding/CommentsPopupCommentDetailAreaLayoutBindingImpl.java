/*
 * Binds the popup comment-detail area layout to two view models and passes their values down to
 * six child bindings. One of these view models, the UI-change one, supplies notch insets, font
 * scale and night mode. The other, the comment-detail one, supplies the lord comment, the list
 * load status, the deleted and forbidden states and the comment type. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later clears the
 * flags, reads each value group whose bits are set, applies them, and then runs every child
 * binding.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.BindingIds;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentScrollbarsLayout;
import com.huawei.feedskit.comments.widgets.NestedScrollingCoordinatorLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;

import java.util.List;

public class CommentsPopupCommentDetailAreaLayoutBindingImpl extends CommentsPopupCommentDetailAreaLayoutBinding {

    /**
     * Include table for the layout: for root slot 0 and inner container slot 2, it lists which
     * child layouts are inflated and at which index of the 12-slot bindings array each one lands.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the three id-only views to their slots 9, 10 and 11 in the bindings array, so
     * mapBindings can locate them without a binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final CommentsDetailActionBarLayoutBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final CommentsCommentDetailCardLayoutBinding mboundView21;
    /**
     * Bit set of what must be rebound. Bits 0x1 to 0x400 match observed fields, 0x800 and 0x1000
     * match the two variables, and 0x2000 means everything. It starts at -1, so it stays non-zero
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Twelve is the slot count shared with mapBindings, covering indices 0 to 11 used by the
        // private constructor.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"comments_detail_action_bar_layout",
                        "comments_comment_detail_error_comment_forbidden",
                        "comments_comment_detail_error_comment_deleted",
                        "comments_comment_detail_area_nav_bar_layout_no_column"},
                new int[]{3, 6, 7, 8},
                new int[]{R.layout.comments_detail_action_bar_layout,
                        R.layout.comments_comment_detail_error_comment_forbidden,
                        R.layout.comments_comment_detail_error_comment_deleted,
                        R.layout.comments_comment_detail_area_nav_bar_layout_no_column});
        sIncludes.setIncludes(2, new String[]{"comments_comment_detail_card_layout",
                        "comments_comment_detail_area_header_not_nested"},
                new int[]{4, 5},
                new int[]{R.layout.comments_comment_detail_card_layout,
                        R.layout.comments_comment_detail_area_header_not_nested});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_detail_content, 9);
        sViewsWithIds.put(R.id.comment_detail_app_bar_layout, 10);
        sViewsWithIds.put(R.id.comment_detail_content_part, 11);
    }

    public CommentsPopupCommentDetailAreaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                           @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 12-element array by index,
        // which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CommentsPopupCommentDetailAreaLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                            View root, Object[] bindings) {
        // The value 11 is the number of local field ids, 0 through 10, that onFieldChange can
        // receive. The remaining arguments hand the id-only views and four included bindings to
        // the superclass fields.
        super(bindingComponent, root, 11,
                (AppBarLayout) bindings[10], (NestedScrollingCoordinatorLayout) bindings[9],
                (FrameLayout) bindings[11], (CommentScrollbarsLayout) bindings[1],
                (CommentsCommentDetailAreaHeaderNotNestedBinding) bindings[5],
                (CommentsCommentDetailErrorCommentDeletedBinding) bindings[7],
                (CommentsCommentDetailErrorCommentForbiddenBinding) bindings[6],
                (CommentsCommentDetailAreaNavBarLayoutNoColumnBinding) bindings[8]);
        // Clears the tags that mapBindings used to find these views, so they are not matched
        // again.
        this.commentDetailContentScrollbars.setTag(null);
        this.mboundView0 = (CommentsDetailActionBarLayoutBinding) bindings[3];
        // Registering each included binding as contained lets this binding include it when it
        // checks for pending work and rebinds.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (CommentsCommentDetailCardLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Forces a full first bind. After this call, 0x2000 is the only pending bit, and it
        // matches every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces earlier bits rather than ORing into them, because 0x2000
            // alone already selects every section of executeBindings.
            mDirtyFlags = 0x2000L;
        }
        // Children are invalidated separately because each one tracks its own dirty flags. Without
        // this, their own values would not be recomputed.
        mboundView0.invalidateAll();
        mboundView21.invalidateAll();
        commentsCommentDetailAreaHeader.invalidateAll();
        commentsCommentDetailErrorCommentForbidden.invalidateAll();
        commentsCommentDetailErrorCommentDeleted.invalidateAll();
        commentsCommentDetailInputLayout.invalidateAll();
        // Schedules executeBindings rather than running it right away, so several invalidations
        // arrive as one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns at the first pending source it finds. The children are checked only when
            // this binding has no dirty bits of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches a generic variable id to the typed setter. An id that matches neither
        // variable returns false and leaves the state unchanged.
        if (BindingIds.UI_CHANGE_VIEW_MODEL == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BindingIds.VIEW_MODEL == variableId) {
            setViewModel((CommentDetailAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Storing the reference is not enough on its own: bit 0x800 makes the next pass re-read
        // notch, font and night-mode LiveData from the new object and re-register observers on
        // them.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.UI_CHANGE_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentDetailAreaViewModel viewModel) {
        // Bit 0x1000 makes the next pass re-read all comment-detail LiveData, the settings comment
        // type, and the view model handed to three children.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailAreaHeader.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailErrorCommentForbidden.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailErrorCommentDeleted.setLifecycleOwner(lifecycleOwner);
        commentsCommentDetailInputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1, 2, 3, 4, 6, 7 and 9 match the slots passed to updateLiveDataRegistration in
        // executeBindings. Ids 0, 5, 8 and 10 are included bindings handed to the superclass. Any
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCommentsCommentDetailInputLayout((CommentsCommentDetailAreaNavBarLayoutNoColumnBinding) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLordCommentInfo((MutableLiveData<CommentInfoVo>) object, fieldId);
            case 5:
                return onChangeCommentsCommentDetailErrorCommentDeleted((CommentsCommentDetailErrorCommentDeletedBinding) object, fieldId);
            case 6:
                return onChangeViewModelIsCommentsDeleted((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelResourceCommentInfoList((MediatorLiveData<Resource<List<CommentInfoVo>>>) object, fieldId);
            case 8:
                return onChangeCommentsCommentDetailErrorCommentForbidden((CommentsCommentDetailErrorCommentForbiddenBinding) object, fieldId);
            case 9:
                return onChangeViewModelIsCommentsForbidden((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeCommentsCommentDetailAreaHeader((CommentsCommentDetailAreaHeaderNotNestedBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentsCommentDetailInputLayout(CommentsCommentDetailAreaNavBarLayoutNoColumnBinding commentsCommentDetailInputLayout, int fieldId) {
        // Only a whole-object change, BindingIds.ALL, marks the binding dirty. No mask in
        // executeBindings tests bit 0x1, so this bit only makes hasPendingBindings report true and
        // brings on a rebind.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams, int fieldId) {
        // Bit 0x2 selects the notch-padding read and the padding update on the scrollbars.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Bit 0x4 selects the font-scale read and its push to the two error panels.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
        // Bit 0x8 selects the night-mode read and its push to the two error panels.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLordCommentInfo(MutableLiveData<CommentInfoVo> viewModelLordCommentInfo, int fieldId) {
        // Bit 0x10 selects re-reading the lord comment and handing it to the detail card.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentsCommentDetailErrorCommentDeleted(CommentsCommentDetailErrorCommentDeletedBinding commentsCommentDetailErrorCommentDeleted, int fieldId) {
        // Bit 0x20 is not tested by any mask in executeBindings. It only leaves the binding marked
        // pending.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCommentsDeleted(MutableLiveData<Boolean> viewModelIsCommentsDeleted, int fieldId) {
        // Bit 0x40 is part of mask 0x3240, so a change in the deleted state also recomputes the
        // scrollbar visibility, and not just the deleted panel.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResourceCommentInfoList(MediatorLiveData<Resource<List<CommentInfoVo>>> viewModelResourceCommentInfoList, int fieldId) {
        // Bit 0x80 selects re-reading the resource and passing its status to the detail card.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCommentsForbidden(MutableLiveData<Boolean> viewModelIsCommentsForbidden, int fieldId) {
        // Bit 0x200 recomputes the forbidden panel and the scrollbar visibility.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentsCommentDetailAreaHeader(CommentsCommentDetailAreaHeaderNotNestedBinding commentsCommentDetailAreaHeader, int fieldId) {
        // Bit 0x400 is not tested by any mask in executeBindings. It only leaves the binding
        // marked pending.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommentsCommentDetailErrorCommentForbidden(CommentsCommentDetailErrorCommentForbiddenBinding commentsCommentDetailErrorCommentForbidden, int fieldId) {
        // Bit 0x100 is not tested by any mask in executeBindings. It only leaves the binding
        // marked pending.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so changes that arrive while the pass
        // runs set fresh bits and bring on another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        MutableLiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        Float uiChangeViewModelFontSizeScaleFactorGetValue = null;
        // The variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter runs at the same time.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MutableLiveData<Boolean> uiChangeViewModelIsNightMode = null;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        Boolean viewModelIsCommentsDeletedValue = null;
        boolean viewModelIsCommentsDeletedGetValue = false;
        int viewModelCommentType = 0;
        Resource<List<CommentInfoVo>> viewModelResourceCommentInfoListValue = null;
        MutableLiveData<CommentInfoVo> viewModelLordCommentInfo = null;
        CommentDetailAreaViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelIsCommentsDeleted = null;
        MediatorLiveData<Resource<List<CommentInfoVo>>> viewModelResourceCommentInfoList = null;
        Status viewModelResourceCommentInfoListValueGetStatus = null;
        MutableLiveData<Boolean> viewModelIsCommentsForbidden = null;
        Boolean viewModelIsCommentsForbiddenGetValue = null;
        boolean viewModelIsCommentsForbbidenFalse = false;
        CommentInfoVo viewModelLordCommentInfoGetValue = null;
        boolean getViewModelIsCommentsForbidden = false;
        boolean viewModelIsCommentsForbbidden = false;
        // The mask 0x280e combines the full-rebind, UI-variable, notch, font and night-mode bits.
        // For example, if only the font scale changed, 0x4 enters here and at the font block, but
        // skips the notch and night-mode reads.
        if ((dirtyFlags & 0x280eL) != 0) {
            if ((dirtyFlags & 0x2802L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // This runs even when the LiveData is null, so observation moves to the current
                // object and the old observer is dropped when the view model changes.
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
                if (uiChangeViewModelNotchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // When there are no notch params, both insets stay 0, so the scrollbars get zero
                // start and end padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                updateLiveDataRegistration(2, uiChangeViewModelFontSizeScaleFactor);
                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    uiChangeViewModelFontSizeScaleFactorGetValue = uiChangeViewModelFontSizeScaleFactor.getValue();
                }
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(3, uiChangeViewModelIsNightMode);
                if (uiChangeViewModelIsNightMode != null) {
                    uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                }
            }
        }
        // The mask 0x32d0 combines the full, view-model, forbidden, resource, deleted and
        // lord-comment bits, which are every input on the comment-detail side.
        if ((dirtyFlags & 0x32d0L) != 0) {

            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    viewModelLordCommentInfo = viewModel.lordCommentInfo;
                }
                updateLiveDataRegistration(4, viewModelLordCommentInfo);
                if (viewModelLordCommentInfo != null) {
                    viewModelLordCommentInfoGetValue = viewModelLordCommentInfo.getValue();
                }
            }

            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    viewModelIsCommentsDeleted = viewModel.isCommentsDeleted;
                }
                updateLiveDataRegistration(6, viewModelIsCommentsDeleted);
                if (viewModelIsCommentsDeleted != null) {
                    viewModelIsCommentsDeletedValue = viewModelIsCommentsDeleted.getValue();
                }
                // safeUnbox turns a null value into false, so a missing or unset deleted flag
                // hides the deleted panel.
                viewModelIsCommentsDeletedGetValue = ViewDataBinding.safeUnbox(viewModelIsCommentsDeletedValue);
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    viewModelResourceCommentInfoList = viewModel.resourceCommentInfoList;
                }
                updateLiveDataRegistration(7, viewModelResourceCommentInfoList);
                if (viewModelResourceCommentInfoList != null) {
                    viewModelResourceCommentInfoListValue = viewModelResourceCommentInfoList.getValue();
                }
                if (viewModelResourceCommentInfoListValue != null) {
                    viewModelResourceCommentInfoListValueGetStatus = viewModelResourceCommentInfoListValue.getStatus();
                }
            }
            // The comment type is read only when the view model is replaced or everything is
            // invalidated. The settings object is not observed, so later changes to it stay unseen
            // until then.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    Comments.CommentSettings settings = viewModel.settings;
                    if (settings != null) {
                        viewModelCommentType = settings.getCommentType();
                    }
                }
            }
            if ((dirtyFlags & 0x3240L) != 0) {
                if (viewModel != null) {
                    viewModelIsCommentsForbidden = viewModel.isCommentsForbidden;
                }
                updateLiveDataRegistration(9, viewModelIsCommentsForbidden);
                if (viewModelIsCommentsForbidden != null) {
                    viewModelIsCommentsForbiddenGetValue = (viewModelIsCommentsForbidden.getValue());
                }
                // A null forbidden value unboxes to false, which counts as not forbidden.
                viewModelIsCommentsForbbidenFalse = ViewDataBinding.safeUnbox(viewModelIsCommentsForbiddenGetValue);
                viewModelIsCommentsForbbidden = !viewModelIsCommentsForbbidenFalse;
                if ((dirtyFlags & 0x3240L) != 0) {
                    // The local copy gets 0x8000 when comments are allowed and 0x4000 when they
                    // are forbidden. These bits never reach mDirtyFlags and only steer the rest of
                    // this pass.
                    if (viewModelIsCommentsForbbidden) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
        }

        // The deleted state only matters for the scrollbars when comments are not forbidden
        if ((dirtyFlags & 0x8000L) != 0) {
            // The deleted state is read again here because the earlier read runs only under
            // 0x3040. If only the forbidden bit 0x200 changed, the earlier read was skipped.
            if (viewModel != null) {
                viewModelIsCommentsDeleted = viewModel.isCommentsDeleted;
            }
            updateLiveDataRegistration(6, viewModelIsCommentsDeleted);
            if (viewModelIsCommentsDeleted != null) {
                viewModelIsCommentsDeletedValue = viewModelIsCommentsDeleted.getValue();
            }
            viewModelIsCommentsDeletedGetValue = ViewDataBinding.safeUnbox(viewModelIsCommentsDeletedValue);
            boolean viewModelIsCommentsDeletedGetValueRef = viewModelIsCommentsDeletedGetValue;
            boolean viewModelIsCommentsDeletedGetValueFalse = !viewModelIsCommentsDeletedGetValueRef;
            // The scrollbars become visible only when the comments are neither forbidden nor
            // deleted. For example, forbidden false and deleted false gives true, while deleted
            // true gives false.
            getViewModelIsCommentsForbidden = viewModelIsCommentsDeletedGetValueFalse;
        }
        // If comments are forbidden, the content is hidden whatever the deleted state is. If the
        // forbidden section did not run, the value is reset to false, but the visibility update
        // below is skipped anyway.
        if ((dirtyFlags & 0x3240L) == 0 || !viewModelIsCommentsForbbidden) {
            getViewModelIsCommentsForbidden = false;
        }

        if ((dirtyFlags & 0x2802 ) != 0) {
            // The notch insets are applied as start and end padding, so the content keeps clear of
            // the cutout on either side.
            ViewBindingAdapter.setPaddingStart(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.commentDetailContentScrollbars, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
        }
        if ((dirtyFlags & 0x3240L) != 0) {
            // setGoneUnless shows the scrollbars container only when the computed flag is true,
            // and otherwise removes it from the layout.
            CommonBindingAdapters.setGoneUnless(this.commentDetailContentScrollbars, getViewModelIsCommentsForbidden);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // Every child gets the same UI-change view model, even when it is null, so they all
            // follow the notch, font and night-mode values.
            this.commentsCommentDetailAreaHeader.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailErrorCommentDeleted.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailErrorCommentForbidden.setUiChangeViewModel(uiChangeViewModel);
            this.commentsCommentDetailInputLayout.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView0.setUiChangeViewModel(uiChangeViewModel);
            this.mboundView21.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            // Only the two error panels get these values directly, and both can receive null when
            // the LiveData or its value is missing.
            commentsCommentDetailErrorCommentDeleted.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
            commentsCommentDetailErrorCommentForbidden.setIsNightMode(uiChangeViewModelIsNightModeGetValue);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            commentsCommentDetailErrorCommentDeleted.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
            commentsCommentDetailErrorCommentForbidden.setFontSizeScaleFactor(uiChangeViewModelFontSizeScaleFactorGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The deleted panel is shown exactly when the unboxed deleted flag is true.
            this.commentsCommentDetailErrorCommentDeleted.setGoneUnless(viewModelIsCommentsDeletedGetValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // The comment type and the view model are pushed together under 0x3000, so children
            // change only when the view model is replaced or a full rebind happens.
            this.commentsCommentDetailErrorCommentForbidden.setCommentType(viewModelCommentType);
            this.commentsCommentDetailInputLayout.setViewModel(viewModel);
            this.mboundView0.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // This uses the unboxed forbidden value, not its negation, so the forbidden panel
            // appears exactly when the scrollbars are hidden for that reason.
            commentsCommentDetailErrorCommentForbidden.setGoneUnless(viewModelIsCommentsForbbidenFalse);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Expansion on the detail card is turned off only during a full rebind, because no
            // field or variable change can alter this constant.
            this.mboundView21.setIsSupportExpand(false);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // The card receives the lord comment value, which is null if there is no view model or
            // no value yet.
            this.mboundView21.setCommentInfo(viewModelLordCommentInfoGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Only the load status of the resource reaches the card, and it is null when the
            // resource itself is null.
            this.mboundView21.setStatus(viewModelResourceCommentInfoListValueGetStatus);
        }
        // Children are executed after the parent has pushed its values into them, so each child
        // binds the values from this pass in the same frame.
        ViewDataBinding.executeBindingsOn(mboundView0);
        ViewDataBinding.executeBindingsOn(mboundView21);
        ViewDataBinding.executeBindingsOn(commentsCommentDetailAreaHeader);
        ViewDataBinding.executeBindingsOn(commentsCommentDetailErrorCommentForbidden);
        ViewDataBinding.executeBindingsOn(commentsCommentDetailErrorCommentDeleted);
        ViewDataBinding.executeBindingsOn(commentsCommentDetailInputLayout);
    }
}
