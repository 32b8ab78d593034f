/*
 * Binds a history list screen: a recycler of history records, a loading view, an empty-state
 * container with icon and text, and a frame whose side padding follows notch insets. The UI-change
 * model supplies notch padding; the history model supplies LiveData for initialization, emptiness,
 * empty-view visibility, sync card, animation type and records, plus the list's handlers and item
 * binder. Setters and LiveData changes set bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots them, re-reads only LiveData whose bits are set and applies each view
 * property behind the same mask.
 */
package com.huawei.browser.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class HistoryListBinding extends HistoryLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @NonNull
    private final LinearLayout emptyContainer;

    @NonNull
    private final ImageView emptyIcon;

    @NonNull
    private final HwTextView emptyTextView;

    @NonNull
    private final LoadingView loadingView;

    /**
     * Bits 0x1 to 0x40 follow local field ids 0 to 6, 0x100 and 0x200 mark the two view models
     * being replaced, and 0x400 is full invalidation; all bits start set until invalidateAll
     * overwrites them.
     */
    private long mDirtyFlags = -1L;

    public HistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views: 0 the frame, 1 the recycler, 2 the empty container, 3 its
        // icon, 4 its text, 5 the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable fields match LiveData ids 0 to 6 in onFieldChange; the recycler
        // and frame go to the superclass, which holds them as historyRecyclerView and listContent.
        super(bindingComponent, root, 7
                , (FeedsHwRecyclerView) bindings[1]
                , (FrameLayout) bindings[0]
                );
        this.historyRecyclerView.setTag(null);
        this.listContent.setTag(null);
        this.emptyContainer =  bindings[2] == null ? null : ((LinearLayout) bindings[2]);
        this.emptyContainer.setTag(null);
        this.emptyIcon =  bindings[3] == null ? null : ((ImageView) bindings[3]);
        this.emptyIcon.setTag(null);
        this.emptyTextView =  bindings[4] == null ? null : ((HwTextView) bindings[4]);
        this.emptyTextView.setTag(null);
        this.loadingView =  bindings[5] == null ? null : ((LoadingView) bindings[5]);
        this.loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask in executeBindings, so a full invalidation recomputes every
            // property, and it alone applies the empty icon and text color.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemModel == variableId) {
            setItemModel((BookmarkHistoryMainViewModel.ViewPagerItem) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable BookmarkHistoryMainViewModel.ViewPagerItem itemModel) {
        this.mItemModel = itemModel;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // 0x100 is part of mask 0x502, so replacing this model re-reads its notch padding and
            // reapplies start and end padding.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x200 is in each history-model mask (0x604, 0x609, 0x640, 0x610, 0x620), so a new
            // model has all its LiveData re-read and observers moved to them.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps a local field id, as given to updateLiveDataRegistration, to the handler
        // that sets bit 1 shifted left by that id; for example id 4, animationsType, sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyViewShow((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowSyncCard((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAnimationsType((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelIsInitialized((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHistoryPairs((MutableLiveData<List<Pair<com.huawei.browser.database.entities.HistoryRecord, HistoryViewModel.HistoryItemModel>>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEmptyViewShow(MutableLiveData<Boolean> ViewModelIsEmptyViewShow, int fieldId) {
        // The LiveData listener reports field id 0 for a value change; only then is the bit set
        // and true returned so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSyncCard(MutableLiveData<Boolean> ViewModelIsShowSyncCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(MutableLiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationsType(MutableLiveData<Integer> ViewModelAnimationsType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInitialized(MutableLiveData<Boolean> ViewModelIsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryPairs(MutableLiveData<List<Pair<com.huawei.browser.database.entities.HistoryRecord, HistoryViewModel.HistoryItemModel>>> ViewModelHistoryPairs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a LiveData change arriving while views are updated
            // sets a new bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        float paddingTopViewModelIsShowSyncCard120Dp = 0f;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        HistoryViewModel viewModel = mViewModel;
        int paddingStartUiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int paddingEndUiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean viewModelIsEmptyGetValue = false;
        int viewModelAnimationsTypeGetValue = 0;
        boolean viewModelIsInitializedGetValue = false;
        boolean viewModelIsNotInitialized = false;
        List<Pair<com.huawei.browser.database.entities.HistoryRecord, HistoryViewModel.HistoryItemModel>> viewModelHistoryPairsGetValue = null;
        DiffContentsHandler viewModelHistoryDiffContentsHandler = null;
        DiffItemsHandler viewModelHistoryDiffItemsHandler = null;
        ClickHandler viewModelHistoryClickHandler = null;
        LongClickHandler viewModelHistoryLongClickHandler = null;
        ItemBinder viewModelHistoryItemViewBinder = null;
        boolean viewModelIsEmptyViewShowGetValue = false;

        // 0x502 is full invalidation, a replaced UI-change model or a changed notch params value.
        if ((dirtyFlags & 0x502L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }

                // Without a model, LiveData or value, both paddings stay 0, so the frame loses any
                // side padding it had.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft / insertRight
                    paddingStartUiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    paddingEndUiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
        }

        // 0x67d groups every bit that depends on the history model; only 0x2 and 0x100, which come
        // from the UI-change model, are left out.
        if ((dirtyFlags & 0x67dL) != 0) {
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<Boolean> viewModelIsShowSyncCard = null;
                if (viewModel != null) {
                    // read viewModel.isShowSyncCard
                    viewModelIsShowSyncCard = viewModel.isShowSyncCard;
                }
                // Passing null when there is no model drops the observer left under id 2 from an
                // earlier model; ids 3, 6, 4 and 5 below work the same way.
                updateLiveDataRegistration(2, viewModelIsShowSyncCard);

                // safeUnbox turns a missing model, LiveData or value into false, so the default is
                // no sync card.
                boolean viewModelIsShowSyncCardGetValue = ViewDataBinding.safeUnbox(viewModelIsShowSyncCard != null
                        ? viewModelIsShowSyncCard.getValue() : null);
                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModelIsShowSyncCardGetValue) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // getDimension returns pixels as a float: with the sync card shown the empty
                // container's top padding is the cs_120_dp dimension, otherwise cs_0_dp.
                if (viewModelIsShowSyncCardGetValue) {
                    paddingTopViewModelIsShowSyncCard120Dp = emptyContainer.getResources().getDimension(R.dimen.cs_120_dp);
                }
                else {
                    paddingTopViewModelIsShowSyncCard120Dp = emptyContainer.getResources().getDimension(R.dimen.cs_0_dp);
                }
            }
            // 0x609 includes 0x1, so a change in isEmptyViewShow first re-reads isEmpty; the show
            // flag itself is fetched afterwards only through the 0x4000 bit.
            if ((dirtyFlags & 0x609L) != 0) {
                LiveData<Boolean> viewModelIsEmpty = null;
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                updateLiveDataRegistration(3, viewModelIsEmpty);

                viewModelIsEmptyGetValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null
                        ? viewModelIsEmpty.getValue() : null);
                if ((dirtyFlags & 0x609L) != 0) {
                    // the empty-view flag is only read when the list is empty
                    if (viewModelIsEmptyGetValue) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<List<Pair<com.huawei.browser.database.entities.HistoryRecord, HistoryViewModel.HistoryItemModel>>> viewModelHistoryPairs = null;
                if (viewModel != null) {
                    // The handlers and item binder are fetched only with the records, so they
                    // refresh on the same triggers: full invalidation, a new model or a new list
                    // value.
                    viewModelHistoryDiffContentsHandler = viewModel.historyDiffContentsHandler();
                    viewModelHistoryDiffItemsHandler = viewModel.historyDiffItemsHandler();
                    viewModelHistoryClickHandler = viewModel.historyClickHandler();
                    viewModelHistoryLongClickHandler = viewModel.historyLongClickHandler();
                    viewModelHistoryItemViewBinder = viewModel.historyItemViewBinder();
                    // read viewModel.historyPairs
                    viewModelHistoryPairs = viewModel.historyPairs;
                }
                updateLiveDataRegistration(6, viewModelHistoryPairs);

                // A missing model or LiveData leaves the list null, and null is what the adapter
                // receives.
                if (viewModelHistoryPairs != null) {
                    // read viewModel.historyPairs.getValue()
                    viewModelHistoryPairsGetValue = viewModelHistoryPairs.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<Integer> viewModelAnimationsType = null;
                if (viewModel != null) {
                    // read viewModel.animationsType
                    viewModelAnimationsType = viewModel.animationsType;
                }
                updateLiveDataRegistration(4, viewModelAnimationsType);

                // A missing animation type unboxes to 0 before it reaches disableAnimations.
                viewModelAnimationsTypeGetValue = ViewDataBinding.safeUnbox(viewModelAnimationsType != null
                        ? viewModelAnimationsType.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<Boolean> viewModelIsInitialized = null;
                if (viewModel != null) {
                    // read viewModel.isInitialized
                    viewModelIsInitialized = viewModel.isInitialized;
                }
                updateLiveDataRegistration(5, viewModelIsInitialized);

                viewModelIsInitializedGetValue = ViewDataBinding.safeUnbox(viewModelIsInitialized != null
                        ? viewModelIsInitialized.getValue() : null);
                // The negation feeds the loading view, so just one of recycler and loading view is
                // visible; with no model, isInitialized unboxes to false and only the loading view
                // shows.
                viewModelIsNotInitialized = !viewModelIsInitializedGetValue;
            }
        }

        // 0x4000 is set above only when isEmpty is true, so for a non-empty list isEmptyViewShow
        // is neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<Boolean> viewModelIsEmptyViewShow = null;
            if (viewModel != null) {
                // read viewModel.isEmptyViewShow
                viewModelIsEmptyViewShow = viewModel.isEmptyViewShow;
            }
            updateLiveDataRegistration(0, viewModelIsEmptyViewShow);

            viewModelIsEmptyViewShowGetValue = ViewDataBinding.safeUnbox(viewModelIsEmptyViewShow != null
                    ? viewModelIsEmptyViewShow.getValue() : null);
        }
        // The empty container is touched only after invalidation, a model change, or a change in
        // isEmpty or isEmptyViewShow.
        long emptyContainerDirtyFlags = dirtyFlags & 0x609L;
        // Forcing false hides the container whenever the list is not empty: isEmpty true with
        // isEmptyViewShow true shows it, while isEmpty false with isEmptyViewShow true still hides
        // it.
        if (emptyContainerDirtyFlags == 0 || !viewModelIsEmptyGetValue) {
            viewModelIsEmptyViewShowGetValue = false;
        }

        if ((dirtyFlags & 0x610L) != 0) {

            // Runs after a new model, full invalidation or a changed animationsType value, passing
            // the unboxed type straight to the shared adapter.
            RecyclerViewBindingAdapters.disableAnimations(this.historyRecyclerView, viewModelAnimationsTypeGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Recycler visible only once initialized, loading view only before, using the pair
            // computed under mask 0x620.
            CommonBindingAdapters.setGoneUnless(this.historyRecyclerView, viewModelIsInitializedGetValue);
            CommonBindingAdapters.setGoneUnless(this.loadingView, viewModelIsNotInitialized);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Records, item binder, click, long-click and diff handlers reach the recycler adapter
            // in one call, so a new list is always applied together with the handlers of the same
            // model.
            RecyclerViewBindingAdapters.setItemViewBinder(this.historyRecyclerView, viewModelHistoryPairsGetValue, viewModelHistoryItemViewBinder, viewModelHistoryClickHandler, viewModelHistoryLongClickHandler, null, null, null, null, null, null, 0, viewModelHistoryDiffItemsHandler, viewModelHistoryDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // The notch left inset becomes the frame's start padding and the right inset its end
            // padding.
            ViewBindingAdapter.setPaddingStart(this.listContent, paddingStartUiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.listContent, paddingEndUiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.emptyContainer, paddingTopViewModelIsShowSyncCard120Dp);
        }
        if (emptyContainerDirtyFlags != 0) {

            CommonBindingAdapters.setGoneUnless(this.emptyContainer, viewModelIsEmptyViewShowGetValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Applied only on full invalidation with a null night-mode value, so the icon drawable
            // and text color are not tied to any LiveData here.
            NightModeBindingAdapters.setViewNightMode(this.emptyIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_history, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyTextView, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
    }
}
