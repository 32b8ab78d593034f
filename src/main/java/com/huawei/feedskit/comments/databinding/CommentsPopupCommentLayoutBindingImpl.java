/*
 * Binds the popup comment layout to two view models. A PopupCommentViewModel drives popup
 * visibility, the comment list and detail pages, the dimmed background and the background click. A
 * UiChangeViewModel supplies notch padding, the pad column type and night mode. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates just the views whose mask overlaps them. The input and
 * app bar bindings included in the layout get the same view models and lifecycle owner, and they
 * are rebound at the end of each pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BindingIds;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.comments.widgets.PopupCommentLayoutContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;

/**
 * Implements OnClickListener.Listener so that clicks on mCallback8 come back through
 * _internalCallbackOnClick with the listener's source id.
 */
public class CommentsPopupCommentLayoutBindingImpl extends CommentsPopupCommentLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven bound slots; the view at slot 6 holds two included layouts whose bindings fill
        // slots 9 and 10, which the constructor casts to the input and app bar bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(6,
                new String[] {"comments_popup_comment_input_layout", "comments_popup_comment_layout_appbar"},
                new int[] {9, 10},
                new int[] {com.huawei.feedskit.comments.R.layout.comments_popup_comment_input_layout, com.huawei.feedskit.comments.R.layout.comments_popup_comment_layout_appbar});
        // No views are looked up by id alone, so mapBindings fills the array only from bound views
        // and includes.
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 notch padding, 0x2 pad facade, 0x4 popup shown, 0x8 list visible, 0x10 detail
     * visible, 0x20 background shown, 0x40 night mode, 0x80 animation listener, 0x100 popup view
     * model set, 0x200 UI view model set and 0x400 full refresh. Starts as all ones until the
     * constructor's invalidateAll sets it to 0x400; always read and written under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown or gone with isBackGroundShow.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Gets column type 4 when isPadFacade is true, otherwise 0.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView2;
    /**
     * Its click listener is set only on a full refresh and routes to backGroundOnClick.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    /**
     * Receives the handle-down drawable through the night-mode adapter.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Marked nullable, yet every method here calls both included bindings without a null check, so
     * slots 9 and 10 must be filled by mapBindings.
     */
    @Nullable
    private final CommentsPopupCommentInputLayoutBinding mInputLayoutBinding;
    @Nullable
    private final CommentsPopupCommentLayoutAppbarBinding mAppbarLayoutBinding;
    /**
     * The only click listener here, source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks the already inflated root and collects the 11 bound views and included
     * bindings into the array the private constructor unpacks.
     */
    public CommentsPopupCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentsPopupCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 matches LiveData ids 0 to 7 handled in onFieldChange.
        super(bindingComponent, root, 8
            , (com.huawei.feedskit.comments.widgets.PopupCommentLayoutContainer) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Each bound view's tag is reset to null once the view has been collected into the
        // bindings array.
        this.commentContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mInputLayoutBinding = (CommentsPopupCommentInputLayoutBinding) bindings[9];
        // Registers the included binding as a child of this one, and the same is done for the app
        // bar below.
        setContainedBinding(this.mInputLayoutBinding);
        this.mAppbarLayoutBinding = (CommentsPopupCommentLayoutAppbarBinding) bindings[10];
        setContainedBinding(this.mAppbarLayoutBinding);
        this.popupCommentCommentArea.setTag(null);
        this.popupCommentDetailPage.setTag(null);
        this.popupCommentListPage.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // The first executeBindings then fills every view, because bit 0x400 is in every mask it
        // tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x400 instead of OR-ing is enough, since that single bit already
                // selects every block in executeBindings.
                mDirtyFlags = 0x400L;
        }
        // Both includes are invalidated too, so one pass fully redraws them as well.
        mInputLayoutBinding.invalidateAll();
        mAppbarLayoutBinding.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set, or if either include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mInputLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (mAppbarLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BindingIds.popupCommentViewModel == variableId) {
            setPopupCommentViewModel((PopupCommentViewModel) variable);
        }
        else if (BindingIds.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupCommentViewModel(@Nullable PopupCommentViewModel PopupCommentViewModel) {
        this.mPopupCommentViewModel = PopupCommentViewModel;
        synchronized(this) {
            // Bit 0x100 belongs to every mask that reads the popup view model, so the next pass
            // re-reads all its LiveData and re-registers observers on the new instance.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.popupCommentViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x200 makes the next pass re-read notch padding, pad facade and night mode, and
            // hand the new view model to both includes.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to both includes so their LiveData registrations observe through the same owner
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mInputLayoutBinding.setLifecycleOwner(lifecycleOwner);
        mAppbarLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and id n
        // always sets bit 1 << n. Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 2 :
                return onChangePopupCommentViewModelIsPopupCommentShow((MutableLiveData) object, fieldId);
            case 3 :
                return onChangePopupCommentViewModelCommentListVisible((MutableLiveData) object, fieldId);
            case 4 :
                return onChangePopupCommentViewModelCommentDetailVisible((MutableLiveData) object, fieldId);
            case 5 :
                return onChangePopupCommentViewModelIsBackGroundShow((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData) object, fieldId);
            case 7 :
                return onChangePopupCommentViewModelPopupCommentAnimationListener((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> liveData, int fieldId) {
        // LiveData changes arrive with the _all field id; returning true makes the base class
        // request a rebind, and any other id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here sets 0x4, which reloads both popup animations and replays the show or hide
     * animation on commentContainer.
     */
    private boolean onChangePopupCommentViewModelIsPopupCommentShow(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Drives the slide-left animations on the list page.
     */
    private boolean onChangePopupCommentViewModelCommentListVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Drives the slide-right animations on the detail page.
     */
    private boolean onChangePopupCommentViewModelCommentDetailVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupCommentViewModelIsBackGroundShow(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares the 0x584 mask with the shown flag, so a new listener also reruns doVisibleAnimation
     * with the current visibility.
     */
    private boolean onChangePopupCommentViewModelPopupCommentAnimationListener(MutableLiveData<Animation.AnimationListener> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PopupCommentViewModel popupCommentViewModel = mPopupCommentViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        // These defaults stay whenever a view model or its LiveData is null, giving hidden views,
        // zero padding, column type 0 and a null night mode.
        int closeBgDrawable = 0;
        int handleDownDrawable = 0;
        boolean isPopupCommentShowValue = false;
        Animation.AnimationListener popupCommentAnimationListenerValue = null;
        boolean commentListVisibleValue = false;
        boolean commentDetailVisibleValue = false;
        boolean isBackGroundShowValue = false;
        int notchPaddingInsertLeft = 0;
        int notchPaddingInsertRight = 0;
        int columnType = 0;
        Boolean isNightModeValue = null;

        // The drawable ids are constants, set only when a night-mode bit (0x40, 0x200 or 0x400) is
        // dirty, which is the same 0x640 test that later uses them.
        if ((dirtyFlags & 0x640L) != 0) {
            closeBgDrawable = R.drawable.comments_popup_comment_close_bg;
            handleDownDrawable = R.drawable.comments_ic_bottomsheet_handle_down;
        }

        // 0x5bc is the union of the four popup-view-model masks below, so one test skips all four
        // reads when none of them changed.
        if ((dirtyFlags & 0x5bcL) != 0) {
            if ((dirtyFlags & 0x584L) != 0) {
                LiveData<Boolean> isPopupCommentShow = null;
                LiveData<Animation.AnimationListener> popupCommentAnimationListener = null;
                if (popupCommentViewModel != null) {
                    // read popupCommentViewModel.isPopupCommentShow
                    isPopupCommentShow = popupCommentViewModel.isPopupCommentShow;
                    // read popupCommentViewModel.popupCommentAnimationListener
                    popupCommentAnimationListener = popupCommentViewModel.popupCommentAnimationListener;
                }
                // Moves the observer for id 2 or 7 to the current LiveData; a null argument drops
                // the old registration, so a replaced view model is no longer observed.
                updateLiveDataRegistration(2, isPopupCommentShow);
                updateLiveDataRegistration(7, popupCommentAnimationListener);
                Boolean isPopupCommentShowBoxed = isPopupCommentShow != null ? isPopupCommentShow.getValue() : null;
                if (popupCommentAnimationListener != null) {
                    // read popupCommentViewModel.popupCommentAnimationListener.getValue()
                    popupCommentAnimationListenerValue = popupCommentAnimationListener.getValue();
                }
                // safeUnbox maps a null value to false, so an unset LiveData hides the container.
                isPopupCommentShowValue = ViewDataBinding.safeUnbox(isPopupCommentShowBoxed);
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData<Boolean> commentListVisible = null;
                if (popupCommentViewModel != null) {
                    // read popupCommentViewModel.commentListVisible
                    commentListVisible = popupCommentViewModel.commentListVisible;
                }
                updateLiveDataRegistration(3, commentListVisible);
                commentListVisibleValue = ViewDataBinding.safeUnbox(commentListVisible != null
                        ? commentListVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                LiveData<Boolean> commentDetailVisible = null;
                if (popupCommentViewModel != null) {
                    // read popupCommentViewModel.commentDetailVisible
                    commentDetailVisible = popupCommentViewModel.commentDetailVisible;
                }
                updateLiveDataRegistration(4, commentDetailVisible);
                commentDetailVisibleValue = ViewDataBinding.safeUnbox(commentDetailVisible != null
                        ? commentDetailVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData<Boolean> isBackGroundShow = null;
                if (popupCommentViewModel != null) {
                    // read popupCommentViewModel.isBackGroundShow
                    isBackGroundShow = popupCommentViewModel.isBackGroundShow;
                }
                updateLiveDataRegistration(5, isBackGroundShow);
                isBackGroundShowValue = ViewDataBinding.safeUnbox(isBackGroundShow != null
                        ? isBackGroundShow.getValue() : null);
            }
        }

        // Union of the notch, pad facade and night-mode masks below.
        if ((dirtyFlags & 0x643L) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams = null;
                if (notchPaddingParamsLiveData != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    notchPaddingParams = notchPaddingParamsLiveData.getValue();
                }
                // Null params leave both insets at 0. For example, insertLeft 96 and insertRight 0
                // give start padding 96 and end padding 0 in the 0x601 block.
                if (notchPaddingParams != null) {
                    notchPaddingInsertLeft = notchPaddingParams.insertLeft;
                    notchPaddingInsertRight = notchPaddingParams.insertRight;
                }
            }
            long padFacadeFlags = dirtyFlags & 0x602L;
            if (padFacadeFlags != 0) {
                LiveData<Boolean> isPadFacadeLiveData = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(1, isPadFacadeLiveData);
                // For example, a true value gives column type 4, while false or a null LiveData
                // value gives 0.
                boolean isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeLiveData != null
                        ? isPadFacadeLiveData.getValue() : null);
                if (padFacadeFlags != 0) {
                    dirtyFlags |= isPadFacade ? 0x1000L : 0x800L;
                }
                // read uiChangeViewModel.isPadFacade.getValue() ? 4 : 0
                columnType = isPadFacade ? 4 : 0;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<Boolean> isNightModeLiveData = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    isNightModeLiveData = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(6, isNightModeLiveData);
                // Stays null when either the view model or its night-mode LiveData is null, and
                // that null is passed on to the adapter unchanged.
                if (isNightModeLiveData != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    isNightModeValue = isNightModeLiveData.getValue();
                }
            }
        }

        // Only a new popup view model or a full refresh rebinds the container listener and the
        // view model in both includes.
        if ((dirtyFlags & 0x500L) != 0) {
            PopupCommentLayoutContainer.setPopupCommentListener(commentContainer, popupCommentViewModel);
            mInputLayoutBinding.setViewModel(popupCommentViewModel);
            mAppbarLayoutBinding.setViewModel(popupCommentViewModel);
        }
        if ((dirtyFlags & 0x584L) != 0) {
            // Both animations are loaded anew on every pass that reaches this block.
            AnimatorBindingAdapters.doVisibleAnimation(commentContainer, isPopupCommentShowValue, true,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_popup_comment_show_anim),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_popup_comment_hide_anim),
                    popupCommentAnimationListenerValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The close background drawable goes to commentContainer and the handle drawable to
            // mboundView5, each in its own argument position of the same adapter.
            NightModeBindingAdapters.setViewNightMode(commentContainer, 0, 0, 0, 0, closeBgDrawable, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView5, 0, 0, 0, 0, 0, handleDownDrawable, 0, 0,
                    isNightModeValue, null);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // Example: when isBackGroundShow changes, case 5 sets 0x20, and this pass then enters
            // only the 0x5bc and 0x520 blocks, leaving every other view untouched.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, isBackGroundShowValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.mboundView2.setColumnType(columnType);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The click listener and app bar title never change, so they are set only after
            // construction or invalidateAll.
            this.mboundView3.setOnClickListener(mCallback8);
            mAppbarLayoutBinding.setAppBarTitle(getRoot().getResources().getString(R.string.comments_all_comments));
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The includes get the UI view model before they are executed below.
            mInputLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
            mAppbarLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Insets map to start and end padding, so they follow layout direction.
            ViewBindingAdapter.setPaddingStart(popupCommentCommentArea, notchPaddingInsertLeft);
            ViewBindingAdapter.setPaddingEnd(popupCommentCommentArea, notchPaddingInsertRight);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(popupCommentDetailPage, commentDetailVisibleValue, true,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_slide_in_right),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_slide_out_right), null);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(popupCommentListPage, commentListVisibleValue, true,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_slide_in_left),
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_slide_out_left), null);
        }
        // The includes are executed last so they see view models set earlier in this same pass.
        executeBindingsOn(mInputLayoutBinding);
        executeBindingsOn(mAppbarLayoutBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked because mCallback8, with id 1, is the only listener; with no
        // popup view model set the click does nothing.
        com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel popupCommentViewModel = mPopupCommentViewModel;
        // localize variables for thread safety

        if (popupCommentViewModel != null) {
            popupCommentViewModel.backGroundOnClick();
        }
    }
}
