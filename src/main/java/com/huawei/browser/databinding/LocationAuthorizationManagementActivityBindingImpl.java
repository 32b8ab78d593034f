/*
 * Binds a location and daily-news settings screen to two view models. It pushes notch padding,
 * summary width and switch states into a scroll view, text views, cards and three included item
 * layouts. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, refreshes only the parts they cover, and then
 * runs the included bindings. The views and included bindings are fixed at construction, while the
 * two view models can be replaced at any time.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.LocationAuthorizationManagementViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class LocationAuthorizationManagementActivityBindingImpl extends LocationAuthorizationManagementActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The included-layout table has 9 slots, matching the 9 bindings mapped in the
        // constructor. Each setIncludes call places one layout in the view at the first index and
        // stores its binding at the index in the second array, so the views at indexes 1, 3 and 5
        // host the bindings at 6, 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"card_view_item_with_switch_layout"},
                new int[]{6},
                new int[]{R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(3,
                new String[]{"card_view_item_with_switch_layout"},
                new int[]{7},
                new int[]{R.layout.card_view_item_with_switch_layout});
        sIncludes.setIncludes(5,
                new String[]{"setting_item_single_line_right_arrow_layout"},
                new int[]{8},
                new int[]{R.layout.setting_item_single_line_right_arrow_layout});
        // Null means no views are located by id, so every mapped view comes from tagged positions
        // or includes.
        sViewsWithIds = null;
    }

    /* dirty flag bits
        0x1L: uiChangeViewModel.notchPaddingParams
        0x2L: viewModel.localChannelGeoPermStatus
        0x4L: viewModel.summaryMaxWidth
        0x8L: viewModel.dailyNewsStatus
        0x10L: uiChangeViewModel
        0x20L: viewModel
        0x40L: constant bindings
    */
    private long mDirtyFlags = -1L;

    /**
     * Root of the mapped bindings (index 0); its start and end padding follow the notch insets.
     */
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView bounceScrollView;

    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView cardLayout;

    /**
     * Included row binding at index 6; it receives the localChannelGeoPermStatus switch value.
     */
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding localInformationItem;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView localInformationTip;

    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView localInformationCard;

    /**
     * Included row binding at index 7; it receives the dailyNewsStatus switch value.
     */
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding dailyNewsItem;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView dailyNewsDescription;

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Included arrow-row binding at index 8; unlike the other two rows it gets no switch value and
     * is given an unboxed int max width.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding websiteLocationItem;

    public LocationAuthorizationManagementActivityBindingImpl(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into an array of 9 entries: indexes 0 to 5 are plain views and 6 to 8 are
        // included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LocationAuthorizationManagementActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares how many LiveData fields can be observed; they are local field ids 0 to 3
        // in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
        );
        this.bounceScrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clearing each tag after mapping leaves the view without the marker tag used to find it.
        this.bounceScrollView.setTag(null);
        this.cardLayout = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[1];
        this.cardLayout.setTag(null);
        this.localInformationItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[6];
        // Registering each included binding makes this binding their parent, so they run through
        // executeBindingsOn and hasPendingBindings.
        setContainedBinding(this.localInformationItem);
        this.localInformationTip = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.localInformationTip.setTag(null);
        this.localInformationCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[3];
        this.localInformationCard.setTag(null);
        this.dailyNewsItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[7];
        setContainedBinding(this.dailyNewsItem);
        this.dailyNewsDescription = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.dailyNewsDescription.setTag(null);
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.websiteLocationItem = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[8];
        setContainedBinding(this.websiteLocationItem);
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x40 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings, so this alone makes every branch run. Earlier bits are
                // redundant.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own flags and must be invalidated separately.
        localInformationItem.invalidateAll();
        dailyNewsItem.invalidateAll();
        websiteLocationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the included bindings. Any nonzero bit,
            // or any child with work, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (localInformationItem.hasPendingBindings()) {
            return true;
        }
        if (dailyNewsItem.hasPendingBindings()) {
            return true;
        }
        if (websiteLocationItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two view model ids, so callers can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.LocationAuthorizationManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new model. A null model is accepted, and every value derived from it then falls to its
        // default.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 selects the notch branch through mask 0x51.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.LocationAuthorizationManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x62, 0x64, 0x68 and 0x60, so a new view model refreshes all
            // three LiveData values and the click handlers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData inside the included rows is observed with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        localInformationItem.setLifecycleOwner(lifecycleOwner);
        dailyNewsItem.setLifecycleOwner(lifecycleOwner);
        websiteLocationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the ids passed to updateLiveDataRegistration in executeBindings.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelLocalChannelGeoPermStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDailyNewsStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Field id 0 is the whole-value notification a LiveData change produces. Only that marks
        // the bit and returns true, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocalChannelGeoPermStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocalChannelGeoPermStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDailyNewsStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDailyNewsStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotchManager.NotchPaddingParams notchPaddingParamsGetValue = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LocationAuthorizationManagementViewModel viewModel = mViewModel;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        LiveData<Boolean> viewModelLocalChannelGeoPermStatus = null;
        LiveData<Integer> viewModelSummaryMaxWidth = null;
        LiveData<Boolean> viewModelDailyNewsStatus = null;
        Integer viewModelSummaryMaxWidthGetValue = null;
        int getViewModelSummaryMaxWidthInt = 0;
        int getViewModelSummaryMaxWidthUnboxInt1 = 0;
        int insertLeftInt = 0;
        int insertRightInt = 0;
        boolean viewModelLocalChannelGeoPermStatusGetValueUnboxBoolean = false;
        boolean viewModelDailyNewsStatusGetValueUnboxBoolean = false;

        // 0x51 is constant 0x40, uiChangeViewModel 0x10 and notchPaddingParams 0x1, so any of
        // these recomputes the insets.
        if ((dirtyFlags & 0x51L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Registration is redone even when the LiveData is null. A null clears the observer on
            // slot 0, so a replaced model stops driving this view.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                notchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no model or no value yet, both insets stay 0, which gives zero start and end
            // padding below.
            if (notchPaddingParamsGetValue != null) {
                insertLeftInt = notchPaddingParamsGetValue.insertLeft;
                insertRightInt = notchPaddingParamsGetValue.insertRight;
            }
        }
        // 0x6e is the union of the three view model branches below. Each inner mask adds 0x40 and
        // 0x20 to one LiveData bit; for example, 0x64 = 0x40 | 0x20 | 0x4.
        if ((dirtyFlags & 0x6eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelLocalChannelGeoPermStatus = viewModel.localChannelGeoPermStatus;
                }
                updateLiveDataRegistration(1, viewModelLocalChannelGeoPermStatus);
                // safeUnbox turns a missing model, missing LiveData or null value into false, so
                // the switch shows off.
                viewModelLocalChannelGeoPermStatusGetValueUnboxBoolean = ViewDataBinding.safeUnbox(
                        viewModelLocalChannelGeoPermStatus != null ? viewModelLocalChannelGeoPermStatus.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(2, viewModelSummaryMaxWidth);
                if (viewModelSummaryMaxWidth != null) {
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }
                // Both ints come from the same boxed value and become 0 when it is null. The boxed
                // value itself is also kept for the rows that accept an Integer.
                getViewModelSummaryMaxWidthInt = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
                getViewModelSummaryMaxWidthUnboxInt1 = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelDailyNewsStatus = viewModel.dailyNewsStatus;
                }
                updateLiveDataRegistration(3, viewModelDailyNewsStatus);
                viewModelDailyNewsStatusGetValueUnboxBoolean = ViewDataBinding.safeUnbox(
                        viewModelDailyNewsStatus != null ? viewModelDailyNewsStatus.getValue() : null);
            }
        }
        // This uses the same 0x51 mask, so the padding and the params pushed to the three rows
        // always come from one snapshot.
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.bounceScrollView, insertLeftInt);
            ViewBindingAdapter.setPaddingEnd(this.bounceScrollView, insertRightInt);
            this.localInformationItem.setNotchPaddingParams(notchPaddingParamsGetValue);
            this.dailyNewsItem.setNotchPaddingParams(notchPaddingParamsGetValue);
            this.websiteLocationItem.setNotchPaddingParams(notchPaddingParamsGetValue);
        }
        // 0x60 fires on a new view model or a full invalidation. The view model instance is the
        // click handler for all three rows.
        if ((dirtyFlags & 0x60L) != 0) {
            this.localInformationItem.setClickHandler(viewModel);
            this.dailyNewsItem.setClickHandler(viewModel);
            this.websiteLocationItem.setClickHandler(viewModel);
        }
        // Resources and keys are bound only on full invalidation. The visibility of
        // localInformationCard and dailyNewsDescription is read from isNotificationPushAllowed
        // here and is not rechecked until invalidateAll runs again.
        if ((dirtyFlags & 0x40L) != 0) {
            this.localInformationItem.setKeyVar("local_information");
            this.localInformationItem.setNoBottomSummary(true);
            this.localInformationItem.setNoDivider(true);
            this.localInformationItem.setTitle1Var(getRoot().getResources().getString(R.string.prefs_local_information));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.localInformationTip, localInformationTip.getResources().getString(R.string.prefs_local_information_tip));
            CommonBindingAdapters.setGoneUnless(this.localInformationCard, com.huawei.browser.grs.ServiceLocationManager.getInstance().isNotificationPushAllowed());
            this.dailyNewsItem.setKeyVar("daily_morning_post");
            this.dailyNewsItem.setNoBottomSummary(true);
            this.dailyNewsItem.setNoDivider(true);
            this.dailyNewsItem.setTitle1Var(getRoot().getResources().getString(R.string.daily_morning_newspaper_setting_switch));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dailyNewsDescription, dailyNewsDescription.getResources().getString(R.string.daily_morning_newspaper_setting_switch_description));
            CommonBindingAdapters.setGoneUnless(this.dailyNewsDescription, com.huawei.browser.grs.ServiceLocationManager.getInstance().isNotificationPushAllowed());
            this.websiteLocationItem.setKeyVar("website_location_information");
            this.websiteLocationItem.setNoDivider(true);
            this.websiteLocationItem.setTitleVar(getRoot().getResources().getString(R.string.prefs_website_location_information));
            // The alpha reset applies only when the build SDK level is 11 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.localInformationTip.setAlpha(1.0f);
                this.dailyNewsDescription.setAlpha(1.0f);
            }
        }
        // Example: with summaryMaxWidth holding null, the switch rows get a null Integer, while
        // the two text views and websiteLocationItem get 0.
        if ((dirtyFlags & 0x64L) != 0) {
            this.localInformationItem.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.localInformationTip.setMaxWidth(getViewModelSummaryMaxWidthUnboxInt1);
            this.dailyNewsItem.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.dailyNewsDescription.setMaxWidth(getViewModelSummaryMaxWidthUnboxInt1);
            this.websiteLocationItem.setMaxWidth(getViewModelSummaryMaxWidthInt);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.localInformationItem.setValueVar(viewModelLocalChannelGeoPermStatusGetValueUnboxBoolean);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.dailyNewsItem.setValueVar(viewModelDailyNewsStatusGetValueUnboxBoolean);
        }
        // Included bindings run last, so they apply the values set on them in this same pass.
        executeBindingsOn(localInformationItem);
        executeBindingsOn(dailyNewsItem);
        executeBindingsOn(websiteLocationItem);
    }
}
