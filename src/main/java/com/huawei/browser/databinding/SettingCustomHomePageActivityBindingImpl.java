/*
 * Binds the custom home page settings list, shown in a recycler view inside a scroll view, to one
 * view model. A new view model (0x2), a change in its list LiveData (0x1) or invalidateAll (0x4)
 * sets a bit in the flag word and schedules a rebind. executeBindings then rereads the list value
 * and the binder, click and diff handlers from the view model and passes them to the recycler
 * adapter helper. Item animations are turned off only on a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class SettingCustomHomePageActivityBindingImpl extends SettingCustomHomePageActivityBinding {

    /**
     * Null along with the id map: the root scroll view and the recycler view fill the two slots on
     * their own.
     */
    @Nullable private static final IncludedLayouts includedLayouts;

    @Nullable private static final SparseIntArray sparseIntArray;

    /**
     * Bit 0x1 is the list LiveData, 0x2 the setter and 0x4 invalidateAll; the constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;

    @NonNull private final BounceScrollView scrollView;
    @NonNull private final FeedsHwRecyclerView recyclerView;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public SettingCustomHomePageActivityBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private SettingCustomHomePageActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the home page list LiveData in slot 0.
        super(bindingComponent, root, 1);
        this.scrollView = (BounceScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView = (FeedsHwRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks of executeBindings, so the next pass reapplies the list and
            // the animation setting.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the view model id is accepted; other ids return false, and a wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CustomHomePageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, sets 0x2 and schedules a rebind instead of touching the list
     * directly.
     */
    @Override
    public void setViewModel(@Nullable CustomHomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only source ever registered; anything else returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCustomHomePageData(
                        (MutableLiveData<List<CustomHomePageViewModel.HomePageItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCustomHomePageData(
            MutableLiveData<List<CustomHomePageViewModel.HomePageItem>> ViewModelCustomHomePageData,
            int fieldId) {
        // Only fieldId 0, the change a LiveData reports, marks the list dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the lock, so an update arriving mid-pass is kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomHomePageViewModel viewModel = mViewModel;

        ItemBinder<CustomHomePageViewModel.HomePageItem> viewModelCustomHomePageItemViewBinder = null;
        ClickHandler viewModelCustomHomePageItemHandler = null;
        LiveData<List<CustomHomePageViewModel.HomePageItem>> viewModelCustomHomePageData = null;
        List<CustomHomePageViewModel.HomePageItem> viewModelCustomHomePageDataGetValue = null;
        DiffContentsHandler<CustomHomePageViewModel.HomePageItem> viewModelCustomHomePageDiffContentsHandler = null;
        DiffItemsHandler<CustomHomePageViewModel.HomePageItem> viewModelCustomHomePageDiffItemsHandler = null;

        // Any of the three bits rereads the data and all four handlers; with a null view model
        // they all stay null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.customHomePageData
                viewModelCustomHomePageData = viewModel.customHomePageData;
                // read viewModel.customHomePageDiffContentsHandler()
                viewModelCustomHomePageDiffContentsHandler =
                        viewModel.customHomePageDiffContentsHandler();
                // read viewModel.customHomePageDiffItemsHandler()
                viewModelCustomHomePageDiffItemsHandler =
                        viewModel.customHomePageDiffItemsHandler();
                // read viewModel.customHomePageItemViewBinder()
                viewModelCustomHomePageItemViewBinder =
                        viewModel.customHomePageItemViewBinder();
                // read viewModel.customHomePageItemHandler()
                viewModelCustomHomePageItemHandler = viewModel.customHomePageItemHandler();
            }
            // Keeps slot 0 pointed at the current view model's list; with null, the previous
            // observer is removed.
            updateLiveDataRegistration(0, viewModelCustomHomePageData);

            if (viewModelCustomHomePageData != null) {
                // read viewModel.customHomePageData.getValue()
                viewModelCustomHomePageDataGetValue = viewModelCustomHomePageData.getValue();
            }
        }

        // Only a full invalidation reaches this, so animations are turned off at first bind and on
        // later invalidateAll calls.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(
                    this.recyclerView, 15);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The list, item binder, click handler and diff handlers go to the adapter helper;
            // every other option is null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(
                    this.recyclerView,
                    viewModelCustomHomePageDataGetValue,
                    viewModelCustomHomePageItemViewBinder,
                    viewModelCustomHomePageItemHandler,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    viewModelCustomHomePageDiffItemsHandler,
                    viewModelCustomHomePageDiffContentsHandler,
                    null,
                    null,
                    null);
        }
    }
}
