/*
 * Binds a notification settings screen to two view models: a NotificationPushViewModel that
 * supplies switch states, forbidden flags, tip strings and a summary width, and a
 * UiChangeViewModel that supplies notch padding. Setters and LiveData change callbacks only record
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits,
 * re-reads only the affected values, and pushes them into the scroll view, three containers, two
 * summary texts and three included switch-row bindings. Each LiveData is registered under a slot
 * number from 0 to 7, so onFieldChange can map a change back to its bit. Included row bindings
 * receive their inputs first and then run at the end of each pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.NotificationPushViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingNotificationPushActivityBindingImpl extends SettingNotificationPushActivityBinding {
    /**
     * Records which bound views host an included switch-row layout and which binding slots hold
     * those included bindings; filled in by the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Null because no view is looked up by id alone; mapBindings finds every slot through tags and
     * the include table.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final LinearLayout internalInfoContainer;
    @NonNull
    private final HwAdvancedCardView internalInfoCard;
    /**
     * Switch row inside the notification push card, taken from binding slot 9.
     */
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding mboundView01;
    /**
     * Switch row inside the promotion card, taken from binding slot 10.
     */
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding mboundView02;
    /**
     * Switch row inside the internal info card, taken from binding slot 11.
     */
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding mboundView03;
    /**
     * Bits 1, 2, 4, 8, 16, 32, 64 and 128 match LiveData slots 0 to 7 in onFieldChange, 256 marks
     * a new UiChangeViewModel, 512 a new NotificationPushViewModel, and 1024 a full refresh; every
     * change bit is guarded by this object's monitor.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout notificationPushContainer;
    @NonNull
    private final HwAdvancedCardView notificationPushCard;
    @NonNull
    private final HwTextView newsSummaryText;
    @NonNull
    private final LinearLayout promotionContainer;
    @NonNull
    private final HwAdvancedCardView promotionCard;
    @NonNull
    private final HwTextView promotionSummaryText;
    @NonNull
    private final BounceScrollView scrollView0;

    static {
        // There are 12 slots in all: 0 to 8 are views of this layout and 9 to 11 are the included
        // row bindings.
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        INCLUDES = includedLayouts;
        // The first argument is the slot of the parent view that holds the include
        // (notificationPushCard at 2); 9 is the slot that the include's binding takes in the
        // mapped array.
        includedLayouts.setIncludes(2, new String[]{"card_view_item_with_switch_layout"}, new int[]{9}, new int[]{R.layout.card_view_item_with_switch_layout});
        INCLUDES.setIncludes(5, new String[]{"card_view_item_with_switch_layout"}, new int[]{10}, new int[]{R.layout.card_view_item_with_switch_layout});
        INCLUDES.setIncludes(8, new String[]{"card_view_item_with_switch_layout"}, new int[]{11}, new int[]{R.layout.card_view_item_with_switch_layout});
        VIEWS_WITH_IDS = null;
    }

    public SettingNotificationPushActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 12-element array indexed as in the
        // static block; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because flags are written both by the setters and by the LiveData change
        // callbacks.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no own bits set, an included row may still have pending work of its own.
        return this.mboundView01.hasPendingBindings() || this.mboundView02.hasPendingBindings() || this.mboundView03.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 1024 is part of every mask tested in executeBindings, so
            // this one bit forces every value to be re-read and any older bits become redundant.
            this.mDirtyFlags = 1024;
        }
        this.mboundView01.invalidateAll();
        this.mboundView02.invalidateAll();
        this.mboundView03.invalidateAll();
        // The children are invalidated first, so the pass scheduled here also flushes them through
        // executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id this layout does not declare, so the caller knows the variable
        // was not accepted; a wrong object type for a known id fails at the cast instead.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((NotificationPushViewModel) variable);
            return true;
        }
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        // Bit 256 lies only inside mask 1282, so a new UiChangeViewModel re-runs just the notch
        // padding block.
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NotificationPushViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 512 lies in every view model mask (1536 and its supersets), so swapping the view
        // model re-reads all its values and moves the LiveData observers to the new instance;
        // notch padding is left alone.
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows observe their own LiveData with the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
        this.mboundView02.setLifecycleOwner(lifecycleOwner);
        this.mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; cases 0
        // to 7 match the 8 slots passed to super, and the returned flag tells the base class
        // whether to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNewsSwitchEnable((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelInternalInfoPushEnable((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelIsInternalInfoPushForbidden((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelSummaryMaxWidth((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelIsPromotionSwitchForbidden((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelIsNotificationForbidden((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelPromotionSwitchEnable((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNewsSwitchEnable(MutableLiveData<Boolean> ViewModelNewsSwitchEnable, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, counts; any other id returns
        // false, so no bit is set and no rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelInternalInfoPushEnable(MutableLiveData<Boolean> ViewModelInternalInfoPushEnable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsInternalInfoPushForbidden(MutableLiveData<Boolean> ViewModelIsInternalInfoPushForbidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelSummaryMaxWidth(MutableLiveData<Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelIsPromotionSwitchForbidden(MutableLiveData<Boolean> ViewModelIsPromotionSwitchForbidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelIsNotificationForbidden(MutableLiveData<Boolean> ViewModelIsNotificationForbidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelPromotionSwitchEnable(MutableLiveData<Boolean> ViewModelPromotionSwitchEnable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under one lock, so a change that arrives during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        NotificationPushViewModel viewModel = this.mViewModel;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        // 1282 is 1024 | 256 | 2: a full refresh, a new UiChangeViewModel, or a change of its
        // notch padding LiveData.
        if ((dirtyFlags & 1282) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams;
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                uiChangeViewModelNotchPaddingParams = null;
            }
            // Passing null removes the observer from a previous view model's LiveData; passing a
            // new LiveData subscribes it to slot 1.
            updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // When no params are present the insets stay 0, so padding resets to 0 and the rows
            // receive null.
            if (notchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = notchPaddingParams.insertRight;
            }
        }
        float newsSummaryTextalpha = 0.0f;
        float promotionSummaryTextalpha = 0.0f;
        boolean viewModelNewsSwitchEnableGetValue = false;
        boolean viewModelInternalInfoPushEnableGetValue = false;
        Boolean isInternalInfoPushForbiddenGetValue = null;
        boolean viewModelIsShowInternalInformationPush = false;
        boolean viewModelIsShowPromotionNotifications = false;
        String newsNotificationsTips = null;
        String promotionNotificationsTips = null;
        Integer viewModelSummaryMaxWidthGetValue = null;
        int summaryMaxWidth = 0;
        Boolean isPromotionSwitchForbiddenGetValue = null;
        Boolean isNotificationForbiddenGetValue = null;
        boolean viewModelPromotionSwitchEnableGetValue = false;
        // 1789 is the OR of 1024, 512 and every LiveData bit except 2, so it is true for any
        // change coming from the NotificationPushViewModel side.
        if ((dirtyFlags & 1789) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                LiveData<Boolean> viewModelNewsSwitchEnable = viewModel != null ? viewModel.newsSwitchEnable : null;
                updateLiveDataRegistration(0, viewModelNewsSwitchEnable);
                // Unboxing turns null into false, so a missing view model or an unset LiveData
                // shows the switch as off.
                viewModelNewsSwitchEnableGetValue = ViewDataBinding.safeUnbox(viewModelNewsSwitchEnable != null ? viewModelNewsSwitchEnable.getValue() : null);
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData<Boolean> viewModelInternalInfoPushEnable = viewModel != null ? viewModel.internalInfoPushEnable : null;
                updateLiveDataRegistration(2, viewModelInternalInfoPushEnable);
                viewModelInternalInfoPushEnableGetValue = ViewDataBinding.safeUnbox(viewModelInternalInfoPushEnable != null ? viewModelInternalInfoPushEnable.getValue() : null);
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData<Boolean> isInternalInfoPushForbidden = viewModel != null ? viewModel.isInternalInfoPushForbidden : null;
                updateLiveDataRegistration(3, isInternalInfoPushForbidden);
                isInternalInfoPushForbiddenGetValue = isInternalInfoPushForbidden != null ? isInternalInfoPushForbidden.getValue() : null;
            }
            // These four values are plain getters, not LiveData, so they are re-read only on a
            // full refresh or a view model swap; with a null view model they keep their defaults
            // of false and null.
            if ((dirtyFlags & 1536) != 0 && viewModel != null) {
                viewModelIsShowInternalInformationPush = viewModel.isShowInternalInformationPush();
                viewModelIsShowPromotionNotifications = viewModel.isShowPromotionNotifications();
                newsNotificationsTips = viewModel.getNewsNotificationsTips();
                promotionNotificationsTips = viewModel.getPromotionNotificationsTips();
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData<Integer> viewModelSummaryMaxWidth = viewModel != null ? viewModel.summaryMaxWidth : null;
                updateLiveDataRegistration(4, viewModelSummaryMaxWidth);
                viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth != null ? viewModelSummaryMaxWidth.getValue() : null;
                // The boxed value, which may be null, is kept for the included rows, and the
                // unboxed int, which is 0 for null, is kept for the summary text views.
                summaryMaxWidth = ViewDataBinding.safeUnbox(viewModelSummaryMaxWidthGetValue);
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData<Boolean> isPromotionSwitchForbidden = viewModel != null ? viewModel.isPromotionSwitchForbidden : null;
                updateLiveDataRegistration(5, isPromotionSwitchForbidden);
                isPromotionSwitchForbiddenGetValue = isPromotionSwitchForbidden != null ? isPromotionSwitchForbidden.getValue() : null;
                // Example: isPromotionSwitchForbidden posts true, onFieldChange(5) sets bit 32, 32
                // & 1568 is non-zero, the value unboxes to true and the disabled alpha is loaded;
                // false or null loads the enabled alpha.
                boolean isPromotionSwitchForbidden2 = ViewDataBinding.safeUnbox(isPromotionSwitchForbiddenGetValue);
                if ((dirtyFlags & 1568) != 0) {
                    dirtyFlags = isPromotionSwitchForbidden2 ? dirtyFlags | 4096 : dirtyFlags | 2048;
                }
                if (isPromotionSwitchForbidden2) {
                    // With base and pbase both 1, getFraction returns the stored fraction
                    // unscaled, whether the resource is written as % or %p.
                    promotionSummaryTextalpha = this.promotionSummaryText.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                } else {
                    promotionSummaryTextalpha = this.promotionSummaryText.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
            }
            if ((dirtyFlags & 1600) != 0) {
                // Example: this LiveData posts a value, bit 64 is set, 64 & 1789 and 64 & 1600 are
                // non-zero but 64 & 1282 is zero, so only the disable flag and news summary alpha
                // are refreshed.
                LiveData<Boolean> isNotificationForbidden = viewModel != null ? viewModel.isNotificationForbidden : null;
                updateLiveDataRegistration(6, isNotificationForbidden);
                isNotificationForbiddenGetValue = isNotificationForbidden != null ? isNotificationForbidden.getValue() : null;
                boolean isNotificationForbidden2 = ViewDataBinding.safeUnbox(isNotificationForbiddenGetValue);
                if ((dirtyFlags & 1600) != 0) {
                    dirtyFlags = isNotificationForbidden2 ? dirtyFlags | 16384 : dirtyFlags | 8192;
                }
                if (isNotificationForbidden2) {
                    newsSummaryTextalpha = this.newsSummaryText.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                } else {
                    newsSummaryTextalpha = this.newsSummaryText.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData<Boolean> viewModelPromotionSwitchEnable = viewModel != null ? viewModel.promotionSwitchEnable : null;
                updateLiveDataRegistration(7, viewModelPromotionSwitchEnable);
                viewModelPromotionSwitchEnableGetValue = ViewDataBinding.safeUnbox(viewModelPromotionSwitchEnable != null ? viewModelPromotionSwitchEnable.getValue() : null);
            }
        }
        if ((dirtyFlags & 1282) != 0) {
            // The notch insets become the start and end padding of the root scroll view, and the
            // same params object is handed to each row.
            ViewBindingAdapter.setPaddingStart(this.scrollView0, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView0, uiChangeViewModelNotchPaddingParamsInsertRight);
            this.mboundView01.setNotchPaddingParams(notchPaddingParams);
            this.mboundView02.setNotchPaddingParams(notchPaddingParams);
            this.mboundView03.setNotchPaddingParams(notchPaddingParams);
        }
        // Bit 1024 comes only from invalidateAll, which runs at construction and on explicit full
        // refreshes, so the row keys, titles and fixed flags are written only then.
        if ((dirtyFlags & 1024) != 0) {
            Boolean bool = Boolean.TRUE;
            // The notification push container is always passed true, unlike the two other
            // containers, which follow view model getters.
            CommonBindingAdapters.setGoneUnless(this.notificationPushContainer, ViewDataBinding.safeUnbox(bool));
            this.mboundView01.setKeyVar("notification_push");
            this.mboundView01.setTitle1Var(getRoot().getResources().getString(R.string.setting_notification_bar_push));
            this.mboundView01.setNoBottomSummary(bool);
            this.mboundView01.setNoDivider(bool);
            // Read from ServiceLocationManager only on a full refresh. A later change there is
            // not shown until invalidateAll runs again.
            CommonBindingAdapters.setGoneUnless(this.newsSummaryText, !ServiceLocationManager.getInstance().isNotificationPushAllowed());
            this.mboundView02.setKeyVar("promotion_switch");
            this.mboundView02.setTitle1Var(getRoot().getResources().getString(R.string.settings_promotional_notifications));
            this.mboundView02.setNoBottomSummary(bool);
            this.mboundView02.setNoDivider(bool);
            this.mboundView03.setKeyVar("internal_info_push");
            this.mboundView03.setTitle1Var(getRoot().getResources().getString(R.string.settings_internal_info_notifications));
            this.mboundView03.setNoBottomSummary(bool);
            this.mboundView03.setNoDivider(bool);
        }
        if ((dirtyFlags & 1536) != 0) {
            // The same view model object is the click handler for all three rows; it is null when
            // no view model is set.
            this.mboundView01.setClickHandler(viewModel);
            TextViewBindingAdapter.setText(this.newsSummaryText, newsNotificationsTips);
            CommonBindingAdapters.setGoneUnless(this.promotionContainer, viewModelIsShowPromotionNotifications);
            this.mboundView02.setClickHandler(viewModel);
            TextViewBindingAdapter.setText(this.promotionSummaryText, promotionNotificationsTips);
            CommonBindingAdapters.setGoneUnless(this.internalInfoContainer, viewModelIsShowInternalInformationPush);
            this.mboundView03.setClickHandler(viewModel);
        }
        if ((dirtyFlags & 1552) != 0) {
            // The rows receive the boxed width, which may be null, while the texts receive the
            // int, which is 0 when the LiveData is empty.
            this.mboundView01.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.newsSummaryText.setMaxWidth(summaryMaxWidth);
            this.mboundView02.setMaxWidth(viewModelSummaryMaxWidthGetValue);
            this.promotionSummaryText.setMaxWidth(summaryMaxWidth);
            this.mboundView03.setMaxWidth(viewModelSummaryMaxWidthGetValue);
        }
        if ((dirtyFlags & 1537) != 0) {
            this.mboundView01.setValueVar(viewModelNewsSwitchEnableGetValue);
        }
        if ((dirtyFlags & 1600) != 0) {
            // The boxed Boolean is passed through and may be null, while the alpha above treats
            // null as false.
            this.mboundView01.setDisable(isNotificationForbiddenGetValue);
            // View.setAlpha exists only from API level 11, so older builds keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.newsSummaryText.setAlpha(newsSummaryTextalpha);
            }
        }
        if ((dirtyFlags & 1664) != 0) {
            this.mboundView02.setValueVar(viewModelPromotionSwitchEnableGetValue);
        }
        if ((dirtyFlags & 1568) != 0) {
            this.mboundView02.setDisable(isPromotionSwitchForbiddenGetValue);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.promotionSummaryText.setAlpha(promotionSummaryTextalpha);
            }
        }
        if ((dirtyFlags & 1540) != 0) {
            this.mboundView03.setValueVar(viewModelInternalInfoPushEnableGetValue);
        }
        if ((dirtyFlags & 1544) != 0) {
            this.mboundView03.setDisable(isInternalInfoPushForbiddenGetValue);
        }
        // Run last, after every input for this pass has been set, so each row renders the new
        // values within the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView01);
        ViewDataBinding.executeBindingsOn(this.mboundView02);
        ViewDataBinding.executeBindingsOn(this.mboundView03);
    }

    private SettingNotificationPushActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        // All bits set, but invalidateAll at the end replaces this with 1024 before the first
        // pass.
        this.mDirtyFlags = -1;
        this.scrollView0 = (BounceScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // a binding marker.
        this.scrollView0.setTag(null);
        this.notificationPushContainer = (LinearLayout) bindings[1];
        this.notificationPushContainer.setTag(null);
        this.notificationPushCard = (HwAdvancedCardView) bindings[2];
        this.notificationPushCard.setTag(null);
        this.mboundView01 = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[9];
        // Links the included row to this binding as its parent, so it takes part in this binding's
        // rebinding.
        setContainedBinding(this.mboundView01);
        this.newsSummaryText = (HwTextView) bindings[3];
        this.newsSummaryText.setTag(null);
        this.promotionContainer = (LinearLayout) bindings[4];
        this.promotionContainer.setTag(null);
        this.promotionCard = (HwAdvancedCardView) bindings[5];
        this.promotionCard.setTag(null);
        this.mboundView02 = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView02);
        this.promotionSummaryText = (HwTextView) bindings[6];
        this.promotionSummaryText.setTag(null);
        this.internalInfoContainer = (LinearLayout) bindings[7];
        this.internalInfoContainer.setTag(null);
        this.internalInfoCard = (HwAdvancedCardView) bindings[8];
        this.internalInfoCard.setTag(null);
        this.mboundView03 = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView03);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, which writes every value once.
        invalidateAll();
    }
}
