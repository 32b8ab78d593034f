/*
 * Binds the comment message center area to two view models: a UiChangeViewModel that supplies
 * notch padding and night mode, and a CommentMessageCenterAreaViewModel that supplies a layout
 * style, a delay state, the message list data and its item handlers. The constructor sorts the
 * inflated view tree into numbered slots and keeps the action bar binding and the five included
 * state layouts as contained bindings. It then calls invalidateAll to schedule the first bind.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under a lock, updates only the views whose bit
 * masks match, and flushes each included binding in the same pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;

/**
 * Concrete binding for the message center area. The superclass holds the view and included-binding
 * fields, and this class adds the dirty-bit bookkeeping that decides which of them to refresh on
 * each pass.
 */
public class CommentsCommentMessageCenterAreaBindingImpl extends CommentsCommentMessageCenterAreaBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot, so their bindings can
     * be created. It is shared by every instance and filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression but must still be reachable to their slot in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        // Twelve slots, matching the 12 passed to mapBindings. Slots 0 to 4 are tagged views, 5 to
        // 10 are included layouts, and 11 is the progress bar found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The action bar layout is included inside the view at slot 1, and its binding lands in
        // slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"comments_message_center_actionbar_layout"},
            new int[] {5},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_message_center_actionbar_layout});
        // The five state layouts are included inside slot 2 and land in slots 6 to 10 in this
        // order. The constructor casts each slot to a fixed binding type, so the order here and
        // the casts there must agree.
        sIncludes.setIncludes(2, 
            new String[] {"comments_message_center_loading", "comments_message_center_not_login", "comments_message_center_no_connection", "comments_message_center_no_message", "comments_message_center_load_fail"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_message_center_loading, com.huawei.feedskit.comments.R.layout.comments_message_center_not_login, com.huawei.feedskit.comments.R.layout.comments_message_center_no_connection, com.huawei.feedskit.comments.R.layout.comments_message_center_no_message, com.huawei.feedskit.comments.R.layout.comments_message_center_load_fail});
        // Only the loading progress view is looked up by resource id; it is stored at slot 11 and
        // later handed to the superclass as the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.feedskit.comments.R.id.loading_progress, 11);
    }
    /**
     * Root LinearLayout of the area, taken from slot 0; only its tag is touched here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Column container from slot 1, the parent view into which the action bar layout is included.
     */
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView1;
    /**
     * Binding of the included action bar layout, taken from slot 5. It is fed both view models and
     * flushed at the end of every executeBindings.
     */
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsMessageCenterActionbarLayoutBinding mboundView11;
    /**
     * Frame layout from slot 4. Its visibility follows the DELETE_LOADING layout style only.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    /**
     * Public entry point. mapBindings walks root and fills a 12-element array by slot, and the
     * private constructor then unpacks that array.
     */
    public CommentsCommentMessageCenterAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommentsCommentMessageCenterAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to super is the number of observable local fields, matching ids 0 to 9 in
        // onFieldChange. The remaining arguments fill the superclass fields from their slots, such
        // as the recycler view from slot 3 and the scrollbar layout from slot 2.
        super(bindingComponent, root, 10
            , (com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadFailBinding) bindings[10]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadingBinding) bindings[6]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoConnectionBinding) bindings[8]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoMessageBinding) bindings[9]
            , (com.huawei.feedskit.comments.databinding.CommentsMessageCenterNotLoginBinding) bindings[7]
            , (com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollVerticalRecyclerView) bindings[3]
            , (com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar) bindings[11]
            , (com.huawei.feedskit.comments.widgets.CommentMessageScrollbarLayout) bindings[2]
            );
        // Marking each included binding as contained routes its rebind requests up to this
        // binding. One pass here then covers them, together with the executeBindingsOn calls at
        // the end of executeBindings.
        setContainedBinding(this.commentsMessageCenterLoadFail);
        setContainedBinding(this.commentsMessageCenterLoading);
        setContainedBinding(this.commentsMessageCenterNoConnection);
        setContainedBinding(this.commentsMessageCenterNoMessage);
        setContainedBinding(this.commentsMessageCenterNotLogin);
        // Clearing the tags on the mapped views removes the markers that mapBindings used to
        // locate them, so the views no longer carry binding markers.
        this.commentsMessageList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 5 holds the action bar binding declared by setIncludes(1, ...). It is contained
        // like the state layouts so that its rebinds run through this binding.
        this.mboundView11 = (com.huawei.feedskit.comments.databinding.CommentsMessageCenterActionbarLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.messageCenterScrollbarLayout.setTag(null);
        // Attaches this binding to the root view so that the binding can be found again from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // executeBindings. Until that pass runs, no view reflects either view model.
        invalidateAll();
    }

    /**
     * Resets the pending bits to 0x1000 alone. Every top-level mask tested in executeBindings
     * contains 0x1000, and the derived branch bits are set from inside the 0x1830 block, so the
     * next pass recomputes every view. The call then cascades to the six included bindings before
     * requesting a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mboundView11.invalidateAll();
        commentsMessageCenterLoading.invalidateAll();
        commentsMessageCenterNotLogin.invalidateAll();
        commentsMessageCenterNoConnection.invalidateAll();
        commentsMessageCenterNoMessage.invalidateAll();
        commentsMessageCenterLoadFail.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding still has bits set or any of the six included bindings has
     * pending work. The own check reads mDirtyFlags under the same lock that the writers use.
     */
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
        if (commentsMessageCenterLoading.hasPendingBindings()) {
            return true;
        }
        if (commentsMessageCenterNotLogin.hasPendingBindings()) {
            return true;
        }
        if (commentsMessageCenterNoConnection.hasPendingBindings()) {
            return true;
        }
        if (commentsMessageCenterNoMessage.hasPendingBindings()) {
            return true;
        }
        if (commentsMessageCenterLoadFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches generic variable ids to the typed setters and returns false for any other id, so
     * a caller can tell the id is not a variable of this layout. For a known id, a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x400 and requests a rebind. The LiveData inside the model are
     * not observed until executeBindings reads them and registers them. notifyPropertyChanged
     * tells listeners on this binding that the variable was replaced.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Same pattern for the area view model with bit 0x800. Together with 0x1000, this bit forms
     * the 0x1800 mask that re-sends the view model to the included layouts.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to every included binding, so that their LiveData observations
     * follow the same lifecycle as this binding's observations.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        commentsMessageCenterLoading.setLifecycleOwner(lifecycleOwner);
        commentsMessageCenterNotLogin.setLifecycleOwner(lifecycleOwner);
        commentsMessageCenterNoConnection.setLifecycleOwner(lifecycleOwner);
        commentsMessageCenterNoMessage.setLifecycleOwner(lifecycleOwner);
        commentsMessageCenterLoadFail.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id a LiveData was registered under in executeBindings (0, 4, 5, 6, 9),
     * or one of the ids used for the included state bindings (1, 2, 3, 7, 8). Each handler sets
     * bit 1 << localFieldId. Unknown ids return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeCommentsMessageCenterNoConnection((com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoConnectionBinding) object, fieldId);
            case 2 :
                return onChangeCommentsMessageCenterNotLogin((com.huawei.feedskit.comments.databinding.CommentsMessageCenterNotLoginBinding) object, fieldId);
            case 3 :
                return onChangeCommentsMessageCenterNoMessage((com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoMessageBinding) object, fieldId);
            case 4 :
                return onChangeViewModelDelayedLiveDataDelayState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLayoutStyle((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle>) object, fieldId);
            case 6 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCommentsMessageCenterLoadFail((com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadFailBinding) object, fieldId);
            case 8 :
                return onChangeCommentsMessageCenterLoading((com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadingBinding) object, fieldId);
            case 9 :
                return onChangeViewModelResourceItems((androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.MessageInfoVo>>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of the notch LiveData counts. It sets bit 0x1, which is
     * inside the 0x1401 mask, and returning true lets the base class schedule a rebind. Any other
     * field id is ignored.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same whole-object rule for the no-connection binding, marking bit 0x2.
     */
    private boolean onChangeCommentsMessageCenterNoConnection(com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoConnectionBinding CommentsMessageCenterNoConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the not-logged-in binding, marking bit 0x4.
     */
    private boolean onChangeCommentsMessageCenterNotLogin(com.huawei.feedskit.comments.databinding.CommentsMessageCenterNotLoginBinding CommentsMessageCenterNotLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the no-message binding, marking bit 0x8.
     */
    private boolean onChangeCommentsMessageCenterNoMessage(com.huawei.feedskit.comments.databinding.CommentsMessageCenterNoMessageBinding CommentsMessageCenterNoMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A delay state change sets 0x10. That bit lies in the 0x1830 mask, so the visibility of the
     * loading, no-connection and load-fail layouts is recomputed. It is not in 0x1820, so the list
     * and no-message visibility are left alone.
     */
    private boolean onChangeViewModelDelayedLiveDataDelayState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A layout style change sets 0x20, which is in both 0x1820 and 0x1830, so every state layout
     * and the message list get their visibility recomputed.
     */
    private boolean onChangeViewModelLayoutStyle(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle> ViewModelLayoutStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A night mode change sets 0x40, which is in 0x1440, so the flag is pushed again to all five
     * state layouts.
     */
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same whole-object rule for the load-fail binding, marking bit 0x80.
     */
    private boolean onChangeCommentsMessageCenterLoadFail(com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadFailBinding CommentsMessageCenterLoadFail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the loading binding, marking bit 0x100.
     */
    private boolean onChangeCommentsMessageCenterLoading(com.huawei.feedskit.comments.databinding.CommentsMessageCenterLoadingBinding CommentsMessageCenterLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * An item list change sets 0x200, which is in 0x1a00, so the list data and every item handler
     * are handed to the recycler view again.
     */
    private boolean onChangeViewModelResourceItems(androidx.lifecycle.MediatorLiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.MessageInfoVo>>> ViewModelResourceItems, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshots the flags and zeroes them under the lock. A change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both view model fields once, so the whole pass works on one consistent pair even
        // if a setter runs meanwhile.
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle viewModelLayoutStyle = null;
        com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelDelayedLiveDataDelayState = null;
        // Defaults used whenever a model, LiveData or value is null: zero padding, false for every
        // style test, and null data.
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        java.lang.Boolean uiChangeViewModelIsNightMode = null;
        boolean layoutStyleFirstLoad = false;
        androidx.lifecycle.LiveData<com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.MessageInfoVo>>> viewModelResourceItems1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDelayedLiveDataDelayState1 = null;
        boolean layoutStyleNoMessage = false;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean layoutStyleLoadFail = false;
        boolean layoutStyleDeleteLoading = false;
        boolean layoutStyleNotLoggedIn = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode1 = null;
        boolean layoutStyleNoConnection = false;
        boolean viewModelDelayedLiveDataDelayStateSafeUnboxViewModelDelayedLiveDataDelayState = false;
        boolean viewModelDelayedLiveDataDelayStateBooleanFalse = false;
        java.util.List<com.huawei.feedskit.comments.repository.vo.MessageInfoVo> data_layoutStyleNormal = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        boolean layoutStyleNormal = false;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams1 = null;
        androidx.lifecycle.LiveData<com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle> viewModelLayoutStyle1 = null;
        com.huawei.feedskit.comments.repository.vo.Resource<java.util.List<com.huawei.feedskit.comments.repository.vo.MessageInfoVo>> viewModelResourceItems3 = null;
        com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData viewModelDelayedLiveData = null;
        com.huawei.hicloud.databinding.handler.ClickHandler viewModelClickItemHandler = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler viewModelDiffItemsHandler = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler viewModelDiffContentsHandler = null;
        com.huawei.hicloud.databinding.binder.ItemBinder viewModelMessageCardItemViewBinder = null;
        com.huawei.hicloud.databinding.handler.LongClickHandler viewModelLongClickItemHandler = null;
        com.huawei.hicloud.databinding.handler.DataSetChangedHandler viewModelOnDataSetChanged = null;
        boolean messageListVisible = false;
        boolean loadingVisible = false;
        boolean noConnectionVisible = false;
        boolean loadFailVisible = false;

        // 0x1441 means the notch LiveData (0x1), night mode (0x40), the UiChangeViewModel itself
        // (0x400) or a full refresh (0x1000). Only in these cases are the UiChangeViewModel
        // LiveData read again.
        if ((dirtyFlags & 0x1441L) != 0) {



                if ((dirtyFlags & 0x1401L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.notchPaddingParams
                            uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                        }
                        // Registers the observer for id 0 on whatever LiveData is current. Passing
                        // null when the model is null drops the old registration, so a replaced
                        // model stops driving this binding.
                        updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                        if (uiChangeViewModelNotchPaddingParams != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue()
                            uiChangeViewModelNotchPaddingParams1 = uiChangeViewModelNotchPaddingParams.getValue();
                        }


                        // When the LiveData holds no value, both insets stay 0 and the padding
                        // below is reset to zero. For example, insertLeft 40 and insertRight 0
                        // give a start padding of 40 and no end padding.
                        if (uiChangeViewModelNotchPaddingParams1 != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                            uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParams1.insertLeft;
                            // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                            uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParams1.insertRight;
                        }
                }
                if ((dirtyFlags & 0x1440L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isNightMode
                            uiChangeViewModelIsNightMode1 = uiChangeViewModel.isNightMode;
                        }
                        // Registers the night mode LiveData under id 6, whose changes come back
                        // through onChangeUiChangeViewModelIsNightMode.
                        updateLiveDataRegistration(6, uiChangeViewModelIsNightMode1);


                        if (uiChangeViewModelIsNightMode1 != null) {
                            // read uiChangeViewModel.isNightMode.getValue()
                            uiChangeViewModelIsNightMode = uiChangeViewModelIsNightMode1.getValue();
                        }
                }
        }
        // 0x1a30 covers the delay state, the layout style, the items, the area view model and a
        // full refresh, which are all the inputs read from viewModel.
        if ((dirtyFlags & 0x1a30L) != 0) {



                // 0x1a00 means the items, the view model or a full refresh. The six handlers are
                // fetched from the view model only in this case, not when only the style or the
                // delay changed.
                if ((dirtyFlags & 0x1a00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.clickItemHandler()
                            viewModelClickItemHandler = viewModel.clickItemHandler();
                            // read viewModel.diffItemsHandler()
                            viewModelDiffItemsHandler = viewModel.diffItemsHandler();
                            // read viewModel.diffContentsHandler()
                            viewModelDiffContentsHandler = viewModel.diffContentsHandler();
                            // read viewModel.messageCardItemViewBinder()
                            viewModelMessageCardItemViewBinder = viewModel.messageCardItemViewBinder();
                            // read viewModel.longClickItemHandler()
                            viewModelLongClickItemHandler = viewModel.longClickItemHandler();
                            // read viewModel.onDataSetChanged()
                            viewModelOnDataSetChanged = viewModel.onDataSetChanged();
                            // read viewModel.resourceItems
                            viewModelResourceItems1 = viewModel.resourceItems;
                        }
                        // Observes the item LiveData under id 9, or unregisters id 9 when the view
                        // model is null.
                        updateLiveDataRegistration(9, viewModelResourceItems1);


                        if (viewModelResourceItems1 != null) {
                            // read viewModel.resourceItems.getValue()
                            viewModelResourceItems3 = viewModelResourceItems1.getValue();
                        }

                        // With no resource value, the data stays null and a null list is passed to
                        // the recycler adapter helper.
                        if (viewModelResourceItems3 != null) {
                            // read viewModel.resourceItems.getValue().getData()
                            data_layoutStyleNormal = viewModelResourceItems3.getData();
                        }
                }
                if ((dirtyFlags & 0x1830L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.layoutStyle
                            viewModelLayoutStyle1 = viewModel.layoutStyle;
                        }
                        // Observes the layout style LiveData under id 5.
                        updateLiveDataRegistration(5, viewModelLayoutStyle1);


                        if (viewModelLayoutStyle1 != null) {
                            // read viewModel.layoutStyle.getValue()
                            viewModelLayoutStyle = viewModelLayoutStyle1.getValue();
                        }


                        // This mask leaves out the delay bit 0x10, so these four comparisons are
                        // recomputed only when the style, the view model or the full-refresh bit
                        // changed. Their results are only used under the same mask. A null style
                        // makes every comparison false.
                        if ((dirtyFlags & 0x1820L) != 0) {

                                    // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.NO_MESSAGE
                                    layoutStyleNoMessage = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.NO_MESSAGE)
                            ;
                                    // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.NORMAL
                                    layoutStyleNormal = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.NORMAL)
                            ;
                                    // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.NOT_LOGGED_IN
                                    layoutStyleNotLoggedIn = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.NOT_LOGGED_IN)
                            ;
                                    // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.DELETE_LOADING
                                    layoutStyleDeleteLoading = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.DELETE_LOADING)
                            ;

                                // Records which branch the NORMAL test took, 0x4000 when true and
                                // 0x2000 otherwise, following the flag mapping below.
                                if((dirtyFlags & 0x1820L) != 0) {
                                    if(layoutStyleNormal) {
                                            dirtyFlags |= 0x4000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x2000L;
                                    }
                                }
                        }


                            // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.LOAD_FAIL
                            layoutStyleLoadFail = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.LOAD_FAIL)
                    ;
                            // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.FIRST_LOAD
                            layoutStyleFirstLoad = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.FIRST_LOAD)
                    ;
                            // read viewModel.layoutStyle.getValue() == Constants.MessageCenterLayoutStyle.NO_CONNECTION
                            layoutStyleNoConnection = (viewModelLayoutStyle) == (com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.NO_CONNECTION)
                    ;

                        // These branch bits gate the 0x148000 test further down. For example, a
                        // FIRST_LOAD style sets 0x10000, 0x80000 and 0x20000, none of which is in
                        // 0x148000, so the delay state is not read in that pass and its LiveData
                        // stays registered as before.
                        if((dirtyFlags & 0x1830L) != 0) {
                            if(layoutStyleLoadFail) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }
                        if((dirtyFlags & 0x1830L) != 0) {
                            // Marks 0x8000 when the style is not FIRST_LOAD. Only then does the
                            // loading visibility depend on the delay state, which must then be
                            // read.
                            if(layoutStyleFirstLoad) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                        // Marks 0x40000 when the style is NO_CONNECTION. That layout's visibility
                        // is then the negated delay state, so both values are needed.
                        if((dirtyFlags & 0x1830L) != 0) {
                            if(layoutStyleNoConnection) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                }
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                // the message list stays visible while messages are being deleted
                messageListVisible = ((layoutStyleNormal) ? (true) : (layoutStyleDeleteLoading));
        }
        // the delay state is only needed by the loading, no connection and load fail layouts
        if ((dirtyFlags & 0x148000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.delayedLiveData
                    viewModelDelayedLiveData = viewModel.delayedLiveData;
                }


                if (viewModelDelayedLiveData != null) {
                    // read viewModel.delayedLiveData.getDelayState()
                    viewModelDelayedLiveDataDelayState1 = viewModelDelayedLiveData.getDelayState();
                }
                // Observes the delay state LiveData under id 4. The registration happens only in
                // passes where one of the three branch bits asks for the value.
                updateLiveDataRegistration(4, viewModelDelayedLiveDataDelayState1);


                if (viewModelDelayedLiveDataDelayState1 != null) {
                    // read viewModel.delayedLiveData.getDelayState().getValue()
                    viewModelDelayedLiveDataDelayState = viewModelDelayedLiveDataDelayState1.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing delay state or a missing
                // delayed LiveData counts as not delayed.
                viewModelDelayedLiveDataDelayStateSafeUnboxViewModelDelayedLiveDataDelayState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDelayedLiveDataDelayState);
                // 0x140000 means the style is NO_CONNECTION or LOAD_FAIL, which are the only cases
                // that use the negated value.
                if ((dirtyFlags & 0x140000L) != 0) {
                    viewModelDelayedLiveDataDelayStateBooleanFalse = !viewModelDelayedLiveDataDelayStateSafeUnboxViewModelDelayedLiveDataDelayState;
                }
        }
        if ((dirtyFlags & 0x1830L) != 0) {
                // Take a NO_CONNECTION style with a delay state of true: the loading layout is
                // shown and the no-connection layout is hidden. Once the delay state turns false,
                // loading hides and no connection shows. With FIRST_LOAD, loading shows whatever
                // the delay state. With a null style, loading follows the delay state and the
                // other two stay gone.
                loadingVisible = ((layoutStyleFirstLoad) ? (true) : (viewModelDelayedLiveDataDelayStateSafeUnboxViewModelDelayedLiveDataDelayState));
                noConnectionVisible = ((layoutStyleNoConnection) ? (viewModelDelayedLiveDataDelayStateBooleanFalse) : (false));
                loadFailVisible = ((layoutStyleLoadFail) ? (viewModelDelayedLiveDataDelayStateBooleanFalse) : (false));
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The no-message and not-logged-in layouts depend on the style alone, so they are
            // shown for exactly one style each.
            commentsMessageCenterNoMessage.setGoneUnless(layoutStyleNoMessage);
            commentsMessageCenterNotLogin.setGoneUnless(layoutStyleNotLoggedIn);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.commentsMessageList, messageListVisible);
            // The frame at slot 4 shows only for DELETE_LOADING. The message list also stays
            // visible in that style, so both are on screen while deleting.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView4, layoutStyleDeleteLoading);
        }
        if ((dirtyFlags & 0x1830L) != 0) {

            // All three use the delay-aware values worked out above, so they are updated whenever
            // the delay state or the style changes.
            commentsMessageCenterLoadFail.setGoneUnless(loadFailVisible);
            commentsMessageCenterLoading.setGoneUnless(loadingVisible);
            commentsMessageCenterNoConnection.setGoneUnless(noConnectionVisible);
        }
        // 0x1800 means the view model was replaced or a full refresh was requested. The load-fail,
        // no-connection, not-logged-in and action bar layouts receive it, while the loading and
        // no-message layouts receive no view model here.
        if ((dirtyFlags & 0x1800L) != 0) {

            commentsMessageCenterLoadFail.setViewModel(viewModel);
            commentsMessageCenterNoConnection.setViewModel(viewModel);
            commentsMessageCenterNotLogin.setViewModel(viewModel);
            mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Hands the list data, the item binder and the click, long-click, diff and
            // data-set-changed handlers to the recycler view helper in one call. Every other
            // option is passed as null or 0.
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.commentsMessageList, data_layoutStyleNormal, viewModelMessageCardItemViewBinder, viewModelClickItemHandler, viewModelLongClickItemHandler, null, null, null, null, null, null, 0, viewModelDiffItemsHandler, viewModelDiffContentsHandler, null, viewModelOnDataSetChanged, null);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            // 0x1400 means the UiChangeViewModel was replaced or a full refresh was requested.
            // Three included layouts receive the model so they can observe it themselves.
            commentsMessageCenterNoConnection.setUiChangeViewModel(uiChangeViewModel);
            commentsMessageCenterNotLogin.setUiChangeViewModel(uiChangeViewModel);
            mboundView11.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // The left notch inset becomes start padding and the right inset becomes end padding
            // on the scrollbar layout, which wraps the list.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.messageCenterScrollbarLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.messageCenterScrollbarLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            // The night mode Boolean, which may be null, goes to all five state layouts whenever
            // the flag, the model or a full refresh is dirty.
            commentsMessageCenterLoadFail.setIsNightMode(uiChangeViewModelIsNightMode);
            commentsMessageCenterLoading.setIsNightMode(uiChangeViewModelIsNightMode);
            commentsMessageCenterNoConnection.setIsNightMode(uiChangeViewModelIsNightMode);
            commentsMessageCenterNoMessage.setIsNightMode(uiChangeViewModelIsNightMode);
            commentsMessageCenterNotLogin.setIsNightMode(uiChangeViewModelIsNightMode);
        }
        // Runs each included binding's pending work in this same pass, after the values above are
        // set on it, so its views show the new values without waiting for a separate pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(commentsMessageCenterLoading);
        executeBindingsOn(commentsMessageCenterNotLogin);
        executeBindingsOn(commentsMessageCenterNoConnection);
        executeBindingsOn(commentsMessageCenterNoMessage);
        executeBindingsOn(commentsMessageCenterLoadFail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): CommentsMessageCenterNoConnection
        flag 2 (0x4L): CommentsMessageCenterNotLogin
        flag 3 (0x8L): CommentsMessageCenterNoMessage
        flag 4 (0x10L): viewModel.delayedLiveData.delayState
        flag 5 (0x20L): viewModel.layoutStyle
        flag 6 (0x40L): uiChangeViewModel.isNightMode
        flag 7 (0x80L): CommentsMessageCenterLoadFail
        flag 8 (0x100L): CommentsMessageCenterLoading
        flag 9 (0x200L): viewModel.resourceItems
        flag 10 (0x400L): uiChangeViewModel
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidateAll
        flag 13 (0x2000L): layoutStyle == NORMAL ? true : layoutStyle == DELETE_LOADING, false branch
        flag 14 (0x4000L): layoutStyle == NORMAL ? true : layoutStyle == DELETE_LOADING, true branch
        flag 15 (0x8000L): layoutStyle == FIRST_LOAD ? true : delayState, false branch
        flag 16 (0x10000L): layoutStyle == FIRST_LOAD ? true : delayState, true branch
        flag 17 (0x20000L): layoutStyle == NO_CONNECTION ? !delayState : false, false branch
        flag 18 (0x40000L): layoutStyle == NO_CONNECTION ? !delayState : false, true branch
        flag 19 (0x80000L): layoutStyle == LOAD_FAIL ? !delayState : false, false branch
        flag 20 (0x100000L): layoutStyle == LOAD_FAIL ? !delayState : false, true branch
    flag mapping end*/
}
