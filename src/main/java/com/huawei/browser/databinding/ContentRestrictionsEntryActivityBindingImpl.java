/*
 * Binds a scrolling screen so that its column layout's padding follows notch insets and its
 * recycler view shows a list of card models. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then reruns only
 * the groups of view updates whose bits are set. Bits 0x1 and 0x4 drive the padding, 0x2 and 0x8
 * drive the list, and 0x10 from invalidateAll drives everything, including a one-time recycler
 * setup. Both LiveData observers are re-registered during each matching executeBindings pass, so
 * later value changes return through onFieldChange.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import app.card.model.FakeCardModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;

import java.util.List;

public class ContentRestrictionsEntryActivityBindingImpl
        extends ContentRestrictionsEntryActivityBinding {

    /**
     * With no included layouts and no extra ID-mapped views, mapBindings collects only the three
     * tagged views read by the private constructor.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable private static final SparseIntArray sViewsWithIds = null;

    @NonNull private final BounceScrollView scrollView;

    @NonNull private final HwColumnLinearLayout columnLayout;

    @NonNull private final FeedsHwRecyclerView recyclerView;

    /**
     * Starting at all bits set makes hasPendingBindings true before the constructor's
     * invalidateAll replaces the value with 0x10; every later read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ContentRestrictionsEntryActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views to collect, matching indexes 0 to 2 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentRestrictionsEntryActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the notch LiveData and slot 1 the
        // items LiveData, as used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        this.scrollView = (BounceScrollView) bindings[0];
        // The tag that mapBindings used to find each view is cleared once the view is held in a
        // field.
        this.scrollView.setTag(null);
        this.columnLayout = (HwColumnLinearLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every binding, including the
        // one-time recycler setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x10 is in every mask executeBindings tests
            // (0x15, 0x1a and 0x10), so it alone forces a full pass and any pending bits are
            // covered.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for a variable ID this layout does not declare, so the caller can tell the
        // value was ignored.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ContentRestrictionsEntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                        (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeViewModelContentRestrictionsItems(
                        (MutableLiveData<List<FakeCardModel>>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the padding dirty;
        // returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentRestrictionsItems(
            MutableLiveData<List<FakeCardModel>> ViewModelContentRestrictionsItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x4 is only in mask 0x15, so replacing this view model recomputes the padding and
        // leaves the list alone.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
            @Nullable ContentRestrictionsEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ContentRestrictionsEntryViewModel viewModel = mViewModel;

        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int roundedViewModelDecorationWidthInt = 0;
        DiffItemsHandler viewModelTypeDiffItemsHandler = null;
        ItemBinder viewModelTypeItemViewBinder = null;
        ClickHandler viewModelTypeItemHandler = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        List<FakeCardModel> viewModelContentRestrictionsItemsGetValue = null;
        DiffContentsHandler viewModelTypeDiffContentsHandler = null;

        // 0x15 = 0x1 (notch value changed) | 0x4 (view model replaced) | 0x10 (full invalidate);
        // for example, a lone setViewModel gives 0x8 & 0x15 = 0, so the padding is untouched.
        long flag = dirtyFlags & 0x15L;
        if (flag != 0) {
            uiChangeViewModelNotchPaddingParams =
                    uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
            // Re-registering on each pass moves the observer to the LiveData of a newly set view
            // model.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            uiChangeViewModelNotchPaddingParamsGetValue =
                    uiChangeViewModelNotchPaddingParams != null
                            ? uiChangeViewModelNotchPaddingParams.getValue()
                            : null;

            // When the view model, its LiveData or its value is null, both insets stay 0, so the
            // start and end padding become 0.
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft =
                        uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight =
                        uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
        }
        // 0x1a = 0x2 (items value changed) | 0x8 (view model replaced) | 0x10 (full invalidate).
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<List<FakeCardModel>> viewModelContentRestrictionsItems1 = null;
            if (viewModel != null) {
                viewModelContentRestrictionsItems1 = viewModel.contentRestrictionsItems;
            }
            updateLiveDataRegistration(1, viewModelContentRestrictionsItems1);

            // All four handlers stay null when no view model is set.
            if (viewModel != null) {
                viewModelTypeDiffItemsHandler = viewModel.typeDiffItemsHandler();
                viewModelTypeItemViewBinder = viewModel.typeItemViewBinder();
                viewModelTypeItemHandler = viewModel.typeItemHandler();
                viewModelTypeDiffContentsHandler = viewModel.typeDiffContentsHandler();
            }
            viewModelContentRestrictionsItemsGetValue =
                    viewModelContentRestrictionsItems1 != null
                            ? viewModelContentRestrictionsItems1.getValue()
                            : null;
        }
        if (flag != 0) {
            ViewBindingAdapter.setPaddingStart(
                    this.columnLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(
                    this.columnLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Only the full-invalidate bit reaches this, so the call runs after construction and again
        // only on a later invalidateAll; the 15 is passed through as given.
        if ((dirtyFlags & 0x10L) != 0) {
            roundedViewModelDecorationWidthInt = 15;
            RecyclerViewBindingAdapters.disableAnimations(
                    this.recyclerView, roundedViewModelDecorationWidthInt);
        }
        // A missing view model or an unset LiveData value passes a null list to the adapter.
        if ((dirtyFlags & 0x1aL) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.recyclerView,
                    viewModelContentRestrictionsItemsGetValue,
                    viewModelTypeItemViewBinder,
                    viewModelTypeItemHandler,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    viewModelTypeDiffItemsHandler,
                    viewModelTypeDiffContentsHandler,
                    null,
                    null,
                    null);
        }
    }
}
