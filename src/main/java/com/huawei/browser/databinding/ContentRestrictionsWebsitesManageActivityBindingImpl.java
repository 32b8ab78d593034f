/*
 * Binds the screen that manages content-restriction websites: a title that reflects the
 * restriction mode, a subtitle, an empty-state block and a recycler list, with start and end
 * padding taken from notch insets. Setting either view model, or a change in one of five observed
 * LiveData, ORs a bit into dirtyFlags and requests a rebind. executeBindings then snapshots the
 * flags and refreshes only the views whose mask overlaps them. The included subtitle layout has
 * its own binding, which this class invalidates, gives the lifecycle owner to, and executes after
 * pushing its values.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdaptersEx;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class ContentRestrictionsWebsitesManageActivityBindingImpl extends ContentRestrictionsWebsitesManageActivityBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @androidx.annotation.Nullable
    private static final SparseIntArray sparseIntArray;

    @NonNull
    private final LinearLayout contentContainer;

    @NonNull
    private final LinearLayout listContainer;

    @Nullable
    private final SettingSubtitleLayoutBinding subtitleBinding;

    @NonNull
    private final LinearLayout emptyStateLayout;

    @NonNull
    private final ImageView emptyImage;

    @NonNull
    private final HwTextView emptyHintText;

    @NonNull
    private final FeedsHwRecyclerView websiteRecyclerView;

    /**
     * Bit layout: 1 mode, 2 notch padding params, 4 website list, 8 scroll position, 16 item view
     * binder (the LiveData observed under local ids 0 to 4), 64 uiChangeViewModel set, 128
     * viewModel set, 256 full invalidation. Bits 512 and 1024 are set only inside executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The subtitle layout is included inside the view at index 1, and its binding lands at
        // index 7 of the mapped array, which is why eight slots are mapped.
        includedLayouts.setIncludes(1, new String[]{"setting_subtitle_layout"}, new int[]{7},
            new int[]{R.layout.setting_subtitle_layout});
        sparseIntArray = null;
    }

    public ContentRestrictionsWebsitesManageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts,
            sparseIntArray));
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsWebSitesManageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 128 is part of every view-model mask (0x181, 0x194, 0x184, 0x188). A new view
            // model therefore re-reads all its LiveData and re-registers their observers.
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ContentRestrictionsWebsitesManageActivityBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 5 is the number of observed LiveData slots, matching local ids 0 to 4 in
        // onFieldChange. bindings[2] is the title text view that the superclass holds as title2.
        super(bindingComponent, root, 5, (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[2]);
        this.contentContainer = (LinearLayout) bindings[0];
        this.contentContainer.setTag(null);
        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.subtitleBinding = (SettingSubtitleLayoutBinding) bindings[7];
        // Makes the subtitle binding a child of this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.subtitleBinding);
        this.emptyStateLayout = (LinearLayout) bindings[3];
        this.emptyStateLayout.setTag(null);
        this.emptyImage = (ImageView) bindings[4];
        this.emptyImage.setTag(null);
        this.emptyHintText = (HwTextView) bindings[5];
        this.emptyHintText.setTag(null);
        this.websiteRecyclerView = (FeedsHwRecyclerView) bindings[6];
        this.websiteRecyclerView.setTag(null);
        this.title2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        ContentRestrictionsWebSitesManageViewModel viewModel = this.mViewModel;
        // Locals start as null, false or 0. Each one is passed to a view only under the same mask
        // that computed it.
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams = null;
        boolean boxViewModelModel = false;
        boolean websiteListEmpty = false;
        boolean websiteListNotEmpty = false;
        int viewModelScrollToPositionGetValueInt = 0;
        String titleText = null;
        List viewModelWebsiteListValue = null;
        RecyclerItemViewBinder viewModelItemViewBinderValue = null;
        // 0x142 covers a new uiChangeViewModel (64), a notch params change (2) or a full
        // invalidation (256).
        if ((dirtyFlagsLocal & 0x142L) != 0L) {
            LiveData uiChangeViewModelNotchPaddingParams =
                uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
            // Registering under id 1 moves the observer to the current LiveData and drops any
            // earlier one, so onFieldChange case 1 fires for the view model now set.
            this.updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams =
                    (NotchManager.NotchPaddingParams) uiChangeViewModelNotchPaddingParams.getValue();
            }
        }
        if ((dirtyFlagsLocal & 0x19DL) != 0L) {
            if ((dirtyFlagsLocal & 0x181L) != 0L) {
                LiveData viewModelMode = viewModel != null ? viewModel.mode : null;
                this.updateLiveDataRegistration(0, viewModelMode);
                // A null LiveData or null value unboxes to 0, so only mode 1 picks the
                // automatically-prohibits title. For example, mode 2 or no view model yields the
                // only-added-websites title.
                boxViewModelModel = ViewDataBinding.safeUnbox(
                    viewModelMode != null ? (Integer) viewModelMode.getValue() : null) == 1;
                dirtyFlagsLocal |= boxViewModelModel ? 1024L : 512L;
                titleText = boxViewModelModel
                    ? this.title2.getResources().getString(R.string.car_browser_automatically_prohibits)
                    : this.title2.getResources().getString(R.string.car_only_added_websites_accessed);
            }
            if ((dirtyFlagsLocal & 0x194L) != 0L) {
                LiveData viewModelWebsiteList = viewModel != null ? viewModel.websiteList : null;
                LiveData viewModelItemViewBinder = viewModel != null ? viewModel.itemViewBinder : null;
                this.updateLiveDataRegistration(2, viewModelWebsiteList);
                this.updateLiveDataRegistration(4, viewModelItemViewBinder);
                viewModelWebsiteListValue = viewModelWebsiteList != null ? (List) viewModelWebsiteList.getValue() : null;
                viewModelItemViewBinderValue = viewModelItemViewBinder != null
                    ? (RecyclerItemViewBinder) viewModelItemViewBinder.getValue() : null;
                // Emptiness is recomputed when the list or the view model changed or on full
                // invalidation, not when only the item binder (bit 16) changed.
                if ((dirtyFlagsLocal & 0x184L) != 0L) {
                    websiteListEmpty = ListUtil.isEmpty(viewModelWebsiteListValue);
                    websiteListNotEmpty = !websiteListEmpty;
                }
            }
            if ((dirtyFlagsLocal & 0x188L) != 0L) {
                LiveData viewModelScrollToPosition = viewModel != null ? viewModel.scrollToPosition : null;
                this.updateLiveDataRegistration(3, viewModelScrollToPosition);
                viewModelScrollToPositionGetValueInt = ViewDataBinding.safeUnbox(
                    viewModelScrollToPosition != null ? (Integer) viewModelScrollToPosition.getValue() : null);
            }
        }
        if ((dirtyFlagsLocal & 0x142L) != 0L) {
            // When the padding params are null, start and end padding are both set to 0.
            ViewBindingAdapter.setPaddingStart(this.contentContainer,
                uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams != null ?
                    uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams.insertLeft : 0);
            ViewBindingAdapter.setPaddingEnd(this.contentContainer,
                uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams != null ?
                    uiChangeViewModelNotchPaddingParamsGetValueNotchPaddingParams.insertRight : 0);
        }
        // These resource-only values depend on no observed data, so they are applied only on full
        // invalidation.
        if ((dirtyFlagsLocal & 256L) != 0L) {
            this.subtitleBinding.setSubTitle(this.getRoot().getResources().getString(R.string.car_manually_added_websites));
            NightModeBindingAdapters.setViewNightMode(this.emptyImage, 0, 0, 0, 0, 0, R.drawable.ic_empty_wesite, 0,
                0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.emptyHintText, R.color.emui_color_text_secondary, 0, 0, 0,
                0, 0, 0, 0, 0, 0, null, null);
            CommonBindingAdapters.setLayoutMarginStart(this.title2,
                this.title2.getResources().getDimension(R.dimen.emui_dimens_default_start));
            CommonBindingAdapters.setLayoutMarginEnd(this.title2,
                this.title2.getResources().getDimension(R.dimen.emui_dimens_default_end));
        }
        if ((dirtyFlagsLocal & 0x184L) != 0L) {
            // An empty list hides the subtitle and the recycler and shows the empty-state block. A
            // non-empty list flips all three.
            this.subtitleBinding.setIsGone(websiteListEmpty);
            CommonBindingAdapters.setGoneUnless(this.emptyStateLayout, websiteListEmpty);
            CommonBindingAdapters.setGoneUnless(this.websiteRecyclerView, websiteListNotEmpty);
        }
        // The list and its item binder are passed together, so the recycler is updated when either
        // one changes.
        if ((dirtyFlagsLocal & 0x194L) != 0L)
            RecyclerViewBindingAdaptersEx.setItemViewBinder(this.websiteRecyclerView, viewModelWebsiteListValue,
                viewModelItemViewBinderValue);
        if ((dirtyFlagsLocal & 0x188L) != 0L)
            RecyclerViewBindingAdapters.recycleViewScrollToPosition(this.websiteRecyclerView, viewModelScrollToPositionGetValueInt, false);
        if ((dirtyFlagsLocal & 0x181L) != 0L)
            TextViewBindingAdapter.setText(this.title2, titleText);
        // Runs the subtitle binding after setSubTitle and setIsGone above, so it shows the values
        // from this pass.
        ViewDataBinding.executeBindingsOn(this.subtitleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending only in the included subtitle binding also counts as pending here.
        if (this.subtitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 alone triggers every mask, because each tested mask includes it.
            this.dirtyFlags = 256L;
        }
        // The subtitle binding is invalidated along with this one, so both redraw in full.
        this.subtitleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object vmObj, int fieldId) {
        // Each local id maps to the bit listed at dirtyFlags. Returning true tells the base class
        // to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMode((MutableLiveData) vmObj, fieldId);

            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) vmObj, fieldId);

            case 2:
                return onChangeViewModelWebsiteList((MutableLiveData) vmObj, fieldId);

            case 3:
                return onChangeViewModelScrollToPosition((SingleLiveEvent) vmObj, fieldId);

            case 4:
                return onChangeViewModelItemViewBinder((MutableLiveData) vmObj, fieldId);

            default:
                return false;
        }
    }

    private boolean onChangeViewModelItemViewBinder(MutableLiveData<RecyclerItemViewBinder<ContentAccessControlWebSite>> viewModelItemViewBinderMutableLiveDataRecyclerItemViewBinderContentAccessControlWebSite,
        int fieldId) {
        // Only field id 0, the LiveData value itself, marks the binding dirty. Any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMode(MutableLiveData<Integer> viewModelModeMutableLiveDataInteger,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScrollToPosition(SingleLiveEvent<Integer> viewModelScrollToPositionSingleLiveEventInteger,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWebsiteList(MutableLiveData<List<ContentAccessControlWebSite>> viewModelWebsiteListMutableLiveDataListContentAccessControlWebSite,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParamsMutableLiveDataNotchPaddingParams,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            this.setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            this.setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((ContentRestrictionsWebSitesManageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        // Only stores the value. executeBindings never reads it, so no dirty bit or rebind is
        // scheduled.
        this.mInNightMode = inNightMode;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // Bit 64 falls only within the notch padding mask 0x142.
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData follow the same lifecycle.
        this.subtitleBinding.setLifecycleOwner(lifecycleOwner);
    }
}
