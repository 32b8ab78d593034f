/*
 * Binds a page that shows a list of card details to two view models. An
 * AbstractParentControlListViewModel supplies the list, its item binder and handlers, the scroll
 * position, the animation type and the empty, initialized and blacklist-page states. A
 * UiChangeViewModel supplies the notch padding. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-reads only the values whose bits are set, re-registers their LiveData observers and pushes
 * the results into the views. Bit 0x100, set by invalidateAll, is part of every mask, so a full
 * invalidation refreshes every view.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import card.CardDetail;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractParentControlListViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class ParentControlListDetailsPageActivityBindingImpl extends ParentControlListDetailsPageActivityBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this page.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings looks up no extra views by id, and only the eight binding slots are
     * filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final HwTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final HwTextView mboundView6;
    @NonNull
    private final LoadingView mboundView7;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x100.
     * Every read and write is done under the lock on this object, so marking bits and the snapshot
     * in executeBindings do not interleave.
     */
    private long mDirtyFlags = -1L;

    public ParentControlListDetailsPageActivityBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the bindings array, slots 0 to 7, which matches the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ParentControlListDetailsPageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observed-field slots, matching local field ids 0 to 5 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6
                , (RecyclerView) bindings[3]
                , (HwColumnLinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Each captured view has its tag cleared once it is held in a field.
        this.blackItemsList.setTag(null);
        this.content.setTag(null);
        this.listContent.setTag(null);
        this.mboundView2 = (HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (HwTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LoadingView) bindings[7];
        this.mboundView7.setTag(null);
        // Links this binding to the root view. The invalidateAll that follows schedules the first
        // full bind, so the views get their default values even if no view model is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped. That is harmless
            // because 0x100 is in every mask tested in executeBindings; for example, 0x100 & 0x182
            // is nonzero, so the scroll block still runs.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether it came from a setter, a LiveData change or invalidateAll,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id. A known id given an object of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            if (BR.viewModel == variableId) {
                setViewModel((com.huawei.browser.viewmodel.AbstractParentControlListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The field is assigned before the bit is set so the next executeBindings reads the new
        // model. Its LiveData is not observed here; executeBindings registers it in slot 0 when it
        // handles bit 0x40.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.AbstractParentControlListViewModel ViewModel) { this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each case casts
        // to the type registered in that slot. An unknown slot returns false, so no rebind
        // follows; a true return lets the base class request one.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelScrollToPosition((com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAnimationsType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsInitialized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelParentControlWebUrlItemList((androidx.lifecycle.MutableLiveData<java.util.List<card.CardDetail>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAnimationsType(MutableLiveData<Integer> ViewModelAnimationsType, int fieldId) {
        // Only fieldId 0, the id a LiveData change arrives with, marks the value dirty. Any other
        // id returns false and leaves the flags unchanged. Bit 0x8 drives disableAnimations.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(MutableLiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        // Marks bit 0x4, which drives the visibility of the empty-state container.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsInitialized(MutableLiveData<Boolean> ViewModelIsInitialized, int fieldId) {
        // Marks bit 0x10, which drives the loading view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelParentControlWebUrlItemList(
            MutableLiveData<List<CardDetail>> ViewModelParentControlWebUrlItemList, int fieldId) {
        // Marks bit 0x20, which rebinds the RecyclerView items together with the view model's
        // binder and handlers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScrollToPosition(SingleLiveEvent<Integer> ViewModelScrollToPosition, int fieldId) {
        // Marks bit 0x2, which re-reads the scroll position and applies it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Marks bit 0x1, which reapplies the start and end padding of listContent.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step. A change that lands during this bind
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when a model or a value is null: zero padding,
        // no list, position 0 and false flags.
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        boolean viewModelIsBlackListPage = false;
        Boolean viewModelIsEmptyGetValue = null;
        java.util.List<card.CardDetail> viewModelParentControlWebUrlItemListGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = false;
        Integer viewModelAnimationsTypeGetValue = null;
        SingleLiveEvent<Integer> viewModelScrollToPosition = null;
        ItemBinder viewModelListItemViewBinder = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        Integer viewModelScrollToPositionGetValue = null;
        LongClickHandler viewModelItemLongClick = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelScrollToPositionGetValue = 0;
        ClickHandler viewModelItemClick = null;
        MutableLiveData<List<CardDetail>> viewModelParentControlWebUrlItemList = null;
        int viewModelAnimationsTypeGetValueInt0 = 0;
        MutableLiveData<Integer> viewModelAnimationsType = null;
        MutableLiveData<Boolean> viewModelIsEmpty = null;
        MutableLiveData<Boolean> viewModelIsInitialized = null;
        Boolean viewModelIsInitializedGetValue = null;
        boolean notViewModelIsInitialized = false;
        DataSetChangedHandler viewModelOnDataSetChanged = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams = null;
        AbstractParentControlListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams1 = null;

        // 0x141 combines the notch LiveData bit, the uiChangeViewModel bit and the invalidate bit.
        // For example, a new notch value gives dirtyFlags 0x1, and 0x1 & 0x141 is nonzero.
        if ((dirtyFlags & 0x141L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams1 = uiChangeViewModel.notchPaddingParams;
                }
                // Registration runs even with a null LiveData, so an observer left from an earlier
                // model is dropped from slot 0.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams1);


                if (uiChangeViewModelNotchPaddingParams1 != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModelNotchPaddingParams1.getValue();
                }


                // If the model, its LiveData or its value is null, both insets stay 0, so the
                // padding is reset rather than kept.
                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParams.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParams.insertRight;
                }
        }
        // 0x1be is the union of every viewModel-related bit plus 0x100
        // (0x2+0x4+0x8+0x10+0x20+0x80+0x100). This block is skipped when only the notch padding
        // changed.
        if ((dirtyFlags & 0x1be) != 0) {
                // The item binder and the click, long-click and data-set handlers are method
                // results, not LiveData. They are re-read only together with the list: on a list
                // change, a new view model or a full invalidation.
                if ((dirtyFlags & 0x1a0) != 0) {
                        if (viewModel != null) {
                            // read viewModel.listItemViewBinder()
                            viewModelListItemViewBinder = viewModel.listItemViewBinder();
                            // read viewModel.itemLongClick()
                            viewModelItemLongClick = viewModel.itemLongClick();
                            // read viewModel.onDataSetChanged()
                            viewModelOnDataSetChanged = viewModel.onDataSetChanged();
                            // read viewModel.itemClick()
                            viewModelItemClick = viewModel.itemClick();

                            // read viewModel.parentControlWebUrlItemList
                            viewModelParentControlWebUrlItemList = viewModel.parentControlWebUrlItemList;
                        }
                        updateLiveDataRegistration(5, viewModelParentControlWebUrlItemList);


                        if (viewModelParentControlWebUrlItemList != null) {
                            // read viewModel.parentControlWebUrlItemList.getValue()
                            viewModelParentControlWebUrlItemListGetValue = viewModelParentControlWebUrlItemList.getValue();
                        }
                }
                // safeUnbox turns a null scroll position into 0, so an unset SingleLiveEvent still
                // passes position 0 to the adapter.
                if ((dirtyFlags & 0x182) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scrollToPosition
                            viewModelScrollToPosition = viewModel.scrollToPosition;
                        }
                        updateLiveDataRegistration(1, viewModelScrollToPosition);


                        if (viewModelScrollToPosition != null) {
                            // read viewModel.scrollToPosition.getValue()
                            viewModelScrollToPositionGetValue = viewModelScrollToPosition.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollToPosition.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelScrollToPositionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollToPositionGetValue);
                }
                // A null isEmpty value unboxes to false.
                if ((dirtyFlags & 0x184) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmpty
                            viewModelIsEmpty = viewModel.isEmpty;
                        }
                        updateLiveDataRegistration(2, viewModelIsEmpty);


                        if (viewModelIsEmpty != null) {
                            // read viewModel.isEmpty.getValue()
                            viewModelIsEmptyGetValue = viewModelIsEmpty.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyGetValue);
                }
                // isBlackListPage is a plain method result with no observer. A change in it is
                // seen only when the view model is replaced or all bindings are invalidated.
                if ((dirtyFlags & 0x180) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isBlackListPage()
                            viewModelIsBlackListPage = viewModel.isBlackListPage();
                        }
                }
                // A null animation type unboxes to 0 before it reaches disableAnimations.
                if ((dirtyFlags & 0x188) != 0) {
                        if (viewModel != null) {
                            // read viewModel.animationsType
                            viewModelAnimationsType = viewModel.animationsType;
                        }
                        updateLiveDataRegistration(3, viewModelAnimationsType);


                        if (viewModelAnimationsType != null) {
                            // read viewModel.animationsType.getValue()
                            viewModelAnimationsTypeGetValue = viewModelAnimationsType.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.animationsType.getValue())
                        viewModelAnimationsTypeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAnimationsTypeGetValue);
                }
                // The loading view receives the negation: an isInitialized of null or false gives
                // true, and true gives false.
                if ((dirtyFlags & 0x190) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isInitialized
                            viewModelIsInitialized = viewModel.isInitialized;
                        }
                        updateLiveDataRegistration(4, viewModelIsInitialized);


                        if (viewModelIsInitialized != null) {
                            // read viewModel.isInitialized.getValue()
                            viewModelIsInitializedGetValue = viewModelIsInitialized.getValue();
                        }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isInitialized.getValue())
                        notViewModelIsInitialized = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInitializedGetValue);
                }
            }
        // Each view update below tests the same mask as the read that produced its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x188) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.blackItemsList, viewModelAnimationsTypeGetValueInt0);
        }
        // Most adapter arguments are passed as null or 0. Only the list and the binder, click,
        // long-click and data-set-changed handlers come from the view model.
        if ((dirtyFlags & 0x1a0) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.blackItemsList, viewModelParentControlWebUrlItemListGetValue, viewModelListItemViewBinder, viewModelItemClick, viewModelItemLongClick, null, null, null, null, null, null, 0, null, null, null, viewModelOnDataSetChanged, null);
        }
        if ((dirtyFlags & 0x182) != 0) {
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.blackItemsList, androidxDatabindingViewDataBindingSafeUnboxViewModelScrollToPositionGetValue, false);
        }
        if ((dirtyFlags & 0x180) != 0) {
            CommonBindingAdapters.setGoneUnless(this.content, viewModelIsBlackListPage);
        }
        // The left and right notch insets become the start and end padding of listContent.
        if ((dirtyFlags & 0x141) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.listContent, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.listContent, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // The night-mode resources are constants, so they are applied only under bit 0x100, on the
        // first bind and after invalidateAll, and not on ordinary value changes.
        if ((dirtyFlags & 0x100) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_text_primary_secondaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView5, 0, 0, 0, 0, 0, R.drawable.ic_empty_wesite,0,0, 0, 0, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView6, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        // With no view model, isEmpty is false here, so the empty-state container receives false.
        if ((dirtyFlags & 0x184) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyGetValue);
        }
        if ((dirtyFlags & 0x190) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView7, notViewModelIsInitialized);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): viewModel.scrollToPosition
        flag 2 (0x4L): viewModel.isEmpty
        flag 3 (0x8L): viewModel.animationsType
        flag 4 (0x10L): viewModel.isInitialized
        flag 5 (0x20L): viewModel.parentControlWebUrlItemList
        flag 6 (0x40L): uiChangeViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
