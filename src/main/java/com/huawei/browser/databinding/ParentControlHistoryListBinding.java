/*
 * Binds the parent-control history screen. It fills a recycler list from history record/card
 * pairs, switches between the list, a loading view and an empty-state layout, and pads the list
 * content by the notch insets. Setters and LiveData change callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. Four LiveData sources are observed under local field ids 0 to 3, and
 * onFieldChange sends each to its handler. The two view models are read afresh on each pass, so
 * replacing one takes effect at the next executeBindings.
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
import card.CardItem;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.ParentControlHistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LoadingView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class ParentControlHistoryListBinding extends ParentControlHistoryActivityBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id;
     * mapBindings receives them as they are.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    /**
     * Bit meanings: 1 notch padding LiveData, 2 isEmpty, 4 isInitialized, 8 historyPairs, 16
     * uiChangeViewModel set, 32 viewModel set, 64 full rebind. Starting at -1 marks every bit
     * dirty until the constructor's invalidateAll replaces it with 64.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final ImageView emptyIcon;
    @NonNull
    private final HwTextView emptyText;
    @NonNull
    private final LoadingView loadingView;

    /**
     * mapBindings gathers the 7 tagged views into an array. The private constructor reads it by
     * index: 0 root frame, 1 list content, 2 recycler, then 3 to 6 for the empty layout, icon,
     * text and loading view.
     */
    public ParentControlHistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    /**
     * Reached through onFieldChange for local field 3. Any fieldId other than 0 returns false, so
     * no rebind is scheduled. Returning true sets bit 8, which the list branch (mask 104) checks.
     */
    private boolean onChangeViewModelHistoryPairs(MutableLiveData<List<Pair<HistoryRecord, CardItem>>> viewModelHistoryPairs, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 1; bit 2 is part of masks 110 and 98, which drive the empty layout's visibility.
     */
    private boolean onChangeViewModelIsEmpty(MutableLiveData<Boolean> viewModelIsEmpty, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 2; bit 4 is part of mask 100, which toggles the loading view and the recycler.
     */
    private boolean onChangeViewModelIsInitialized(MutableLiveData<Boolean> viewModelIsInitialized, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 0; bit 1 is part of mask 81, the padding branch.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int cutoutRight;
        int cutoutLeft;
        // Flags are copied and cleared under the lock. A change that arrives during this pass then
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        ParentControlHistoryViewModel viewModel = this.mViewModel;
        // 81 is 64|16|1, so this runs on a full rebind, a new UiChangeViewModel, or a change to
        // its padding LiveData. Example: insertLeft 40 and insertRight 0 give start padding 40 and
        // end padding 0.
        if ((dirtyFlags & 81) != 0) {
            LiveData notchPaddingParamsLiveData;
            NotchManager.NotchPaddingParams notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParamsLiveData = null;
            }
            // Registers id 0 against the current LiveData. Passing null drops the earlier
            // observation, for example after the view model is cleared.
            updateLiveDataRegistration(0, notchPaddingParamsLiveData);
            if (notchPaddingParamsLiveData != null) {
                notchPaddingParams = (NotchManager.NotchPaddingParams) notchPaddingParamsLiveData.getValue();
            } else {
                notchPaddingParams = null;
            }
            if (notchPaddingParams != null) {
                cutoutLeft = notchPaddingParams.insertLeft;
            } else {
                cutoutLeft = 0;
            }
            if (notchPaddingParams != null) {
                cutoutRight = notchPaddingParams.insertRight;
            } else {
                cutoutRight = 0;
            }
        } else {
            // These zeros are never applied, because the padding step below checks the same mask
            // 81.
            cutoutLeft = 0;
            cutoutRight = 0;
        }
        boolean showLoading = false;
        boolean viewModelIsEmpty = false;
        boolean viewModelIsInitialized = false;
        List historyRecords = null;
        DiffContentsHandler historyDiffContentsHandler = null;
        DiffItemsHandler historyDiffItemsHandler = null;
        ClickHandler historyClickHandler = null;
        ItemBinder historyItemViewBinder = null;
        // 110 is 64|32|8|4|2, so this runs when any viewModel input changed. Each inner mask is
        // one LiveData's bit plus the viewModel bit (32) and the full-rebind bit (64).
        if ((dirtyFlags & 110) != 0) {
            if ((dirtyFlags & 98) != 0) {
                LiveData isEmpty = null;
                if (viewModel != null) {
                    isEmpty = viewModel.isEmpty;
                }
                updateLiveDataRegistration(1, isEmpty);
                // safeUnbox turns a null value into false. A missing view model or an unset
                // LiveData therefore leaves the empty layout gone.
                viewModelIsEmpty = ViewDataBinding.safeUnbox(isEmpty != null ? (Boolean) isEmpty.getValue() : null);
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData historyPairs = null;
                if (viewModel != null) {
                    // The handlers are fetched only under the list mask. With a null viewModel,
                    // null handlers and a null list reach the adapter.
                    historyDiffContentsHandler = viewModel.historyDiffContentsHandler();
                    historyDiffItemsHandler = viewModel.historyDiffItemsHandler();
                    historyClickHandler = viewModel.historyClickHandler();
                    historyItemViewBinder = viewModel.historyItemViewBinder();
                    historyPairs = viewModel.historyPairs;
                }
                updateLiveDataRegistration(3, historyPairs);
                if (historyPairs != null) {
                    historyRecords = (List) historyPairs.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData isInitialized = null;
                if (viewModel != null) {
                    isInitialized = viewModel.isInitialized;
                }
                updateLiveDataRegistration(2, isInitialized);
                viewModelIsInitialized = ViewDataBinding.safeUnbox(isInitialized != null ? (Boolean) isInitialized.getValue() : null);
                // The list and the loading view are opposites. Initialized true shows the list and
                // hides loading; false or null hides the list and shows loading.
                showLoading = !viewModelIsInitialized;
            }
        }
        // Checks bit 64 alone, so the fixed look is applied only after invalidateAll, including
        // the first bind from the constructor.
        if ((dirtyFlags & 64) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.historyRecyclerView, 15);
            NightModeBindingAdapters.setViewNightMode(this.emptyIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_history, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlags & 100) != 0) {
            CommonBindingAdapters.setGoneUnless(this.historyRecyclerView, viewModelIsInitialized);
            CommonBindingAdapters.setGoneUnless(this.loadingView, showLoading);
        }
        if ((dirtyFlags & 104) != 0) {
            // Runs only under mask 104, so the list and its handlers are rebound only after a
            // history change, a new viewModel or a full rebind.
            RecyclerViewBindingAdapters.setItemViewBinder(this.historyRecyclerView, historyRecords, historyItemViewBinder, historyClickHandler,
                null, null, null, null, null, null, null, 0, historyDiffItemsHandler, historyDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 81) != 0) {
            ViewBindingAdapter.setPaddingStart(this.listContent, cutoutLeft);
            ViewBindingAdapter.setPaddingEnd(this.listContent, cutoutRight);
        }
        if ((dirtyFlags & 98) != 0) {
            // Uses the value computed under the same mask 98 above, so it never applies a stale
            // default.
            CommonBindingAdapters.setGoneUnless(this.emptyLayout, viewModelIsEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 64 is in every mask, all branches run on the next
            // pass anyway.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument that executeBindings passed to
        // updateLiveDataRegistration for that LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsEmpty((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsInitialized((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelHistoryPairs((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ParentControlHistoryViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ParentControlHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ParentControlHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching ids 0 to 3. The recycler (index 2)
        // and list content (index 1) go to the parent class's fields.
        super(bindingComponent, root, 4, (FeedsHwRecyclerView) bindings[2], (FrameLayout) bindings[1]);
        // Clearing each view's tag removes the marker data binding used to locate it.
        this.historyRecyclerView.setTag(null);
        this.listContent.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[3];
        this.emptyLayout.setTag(null);
        this.emptyIcon = (ImageView) bindings[4];
        this.emptyIcon.setTag(null);
        this.emptyText = (HwTextView) bindings[5];
        this.emptyText.setTag(null);
        this.loadingView = (LoadingView) bindings[6];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, with bit 64 set.
        invalidateAll();
    }
}
