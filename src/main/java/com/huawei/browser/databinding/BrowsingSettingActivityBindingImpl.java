/*
 * Binds the browsing-settings screen: a scroll view around a root container, cards and ten
 * included item layouts, fed by two view models. A view-model setter or an observed LiveData
 * change ORs one bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads only the LiveData whose bits are set, and pushes the values
 * into the item bindings. Bit 0x8000, set by invalidateAll, forces every block, including the
 * one-off titles, keys and visibility checks against cast-screen, push and video-assistant state.
 * Each pass ends by executing the child bindings, so they update in the same pass.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.huawei.browser.BR;

/**
 * Binds one root view to two variables, uiChangeViewModel and viewModel. It keeps a dirty-bit mask
 * and runs its subclass hooks onFieldChange and executeBindings against that mask.
 */
public class BrowsingSettingActivityBindingImpl extends BrowsingSettingActivityBinding  {

    /**
     * Describes which tagged containers hold included layouts and which slots of the bindings
     * array their bindings fill. mapBindings uses it to build child bindings instead of plain
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Is null because every bound view here is reached through a binding tag or an include, so no
     * view is looked up by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to match the slot count passed to mapBindings. Slots 0 to 9 are plain views and
        // 10 to 19 are included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Slot 1 (rootContainer) holds six includes, which fill slots 10 to 15 in order. The three
        // arrays line up index by index: layout tag, slot and layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"setting_item_layout", "card_view_item_with_switch_layout", "card_view_item_with_switch_layout", "card_view_item_with_switch_layout", "setting_single_item_layout", "card_view_item_with_switch_layout"},
            new int[] {10, 11, 12, 13, 14, 15},
            new int[] {com.huawei.browser.R.layout.setting_item_layout, com.huawei.browser.R.layout.card_view_item_with_switch_layout, com.huawei.browser.R.layout.card_view_item_with_switch_layout, com.huawei.browser.R.layout.card_view_item_with_switch_layout, com.huawei.browser.R.layout.setting_single_item_layout, com.huawei.browser.R.layout.card_view_item_with_switch_layout});
        // Slot 4 (accessibilityContainer) holds one include, bound into slot 16.
        sIncludes.setIncludes(4, 
            new String[] {"setting_item_layout"},
            new int[] {16},
            new int[] {com.huawei.browser.R.layout.setting_item_layout});
        // Slot 5 (autoCloseContainer) holds two includes, bound into slots 17 and 18.
        sIncludes.setIncludes(5, 
            new String[] {"setting_single_item_layout", "card_view_item_with_switch_layout"},
            new int[] {17, 18},
            new int[] {com.huawei.browser.R.layout.setting_single_item_layout, com.huawei.browser.R.layout.card_view_item_with_switch_layout});
        // Slot 8 (videoAssistantContainer) holds one include, bound into slot 19.
        sIncludes.setIncludes(8, 
            new String[] {"card_view_item_with_switch_layout"},
            new int[] {19},
            new int[] {com.huawei.browser.R.layout.card_view_item_with_switch_layout});
        sViewsWithIds = null;
    }
    /**
     * Root view of the layout, in slot 0. Its start and end padding follow the notch insets in
     * executeBindings.
     */
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    /**
     * First of the six child bindings inside rootContainer, slots 10 to 15. Each receives the
     * click handler, notch params, max width and its own value from executeBindings.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemLayoutBinding fontStyleItem;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding webPageZoomItem;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding windowOpenItem;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding swipeBackForwardItem;
    @Nullable
    private final com.huawei.browser.databinding.SettingSingleItemLayoutBinding userAgentItem;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding adBlockItem;
    /**
     * Slots 2 and 3 hold this divider and the card below it. Both are shown or hidden together by
     * the cast-screen check in the full-refresh block.
     */
    @NonNull
    private final android.view.View accessibilityDivider;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView accessibilityCard;
    @NonNull
    private final android.widget.LinearLayout accessibilityContainer;
    /**
     * The only include inside accessibilityContainer, slot 16.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemLayoutBinding rotationItem;
    @NonNull
    private final android.widget.LinearLayout autoCloseContainer;
    /**
     * autoCloseTabsItem and closeAllTabsItem are the two includes inside autoCloseContainer, slots
     * 17 and 18.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingSingleItemLayoutBinding autoCloseTabsItem;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding closeAllTabsItem;
    /**
     * Slots 6 and 7 hold this divider and the card below it. Both are visible only when not
     * casting and the video assistant is enabled.
     */
    @NonNull
    private final android.view.View videoAssistantDivider;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView videoAssistantCard;
    @NonNull
    private final android.widget.LinearLayout videoAssistantContainer;
    @Nullable
    private final com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding videoAssistantItem;
    /**
     * Plain text view in slot 9, outside any include. It takes the unboxed int max width rather
     * than the nullable Integer the items get.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView videoAssistantTips;

    /**
     * Public entry point. mapBindings walks the view tree once and returns the 20-slot array that
     * the private constructor casts into fields.
     */
    public BrowsingSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 passed up is the number of observable local field ids, 0 to 12, used with
     * updateLiveDataRegistration and dispatched in onFieldChange.
     */
    private BrowsingSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            );
        this.scrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clearing each tag after capture stops the view from being picked up again as a binding
        // tag once mapping is done.
        this.scrollView.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.fontStyleItem = (com.huawei.browser.databinding.SettingItemLayoutBinding) bindings[10];
        // Registering each include as contained ties the child binding to this one, so the child
        // follows this binding's rebinds.
        setContainedBinding(this.fontStyleItem);
        this.webPageZoomItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[11];
        setContainedBinding(this.webPageZoomItem);
        this.windowOpenItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[12];
        setContainedBinding(this.windowOpenItem);
        this.swipeBackForwardItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[13];
        setContainedBinding(this.swipeBackForwardItem);
        this.userAgentItem = (com.huawei.browser.databinding.SettingSingleItemLayoutBinding) bindings[14];
        setContainedBinding(this.userAgentItem);
        this.adBlockItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[15];
        setContainedBinding(this.adBlockItem);
        this.accessibilityDivider = (android.view.View) bindings[2];
        this.accessibilityDivider.setTag(null);
        this.accessibilityCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[3];
        this.accessibilityCard.setTag(null);
        this.accessibilityContainer = (android.widget.LinearLayout) bindings[4];
        this.accessibilityContainer.setTag(null);
        this.rotationItem = (com.huawei.browser.databinding.SettingItemLayoutBinding) bindings[16];
        setContainedBinding(this.rotationItem);
        this.autoCloseContainer = (android.widget.LinearLayout) bindings[5];
        this.autoCloseContainer.setTag(null);
        this.autoCloseTabsItem = (com.huawei.browser.databinding.SettingSingleItemLayoutBinding) bindings[17];
        setContainedBinding(this.autoCloseTabsItem);
        this.closeAllTabsItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[18];
        setContainedBinding(this.closeAllTabsItem);
        this.videoAssistantDivider = (android.view.View) bindings[6];
        this.videoAssistantDivider.setTag(null);
        this.videoAssistantCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[7];
        this.videoAssistantCard.setTag(null);
        this.videoAssistantContainer = (android.widget.LinearLayout) bindings[8];
        this.videoAssistantContainer.setTag(null);
        this.videoAssistantItem = (com.huawei.browser.databinding.CardViewItemWithSwitchLayoutBinding) bindings[19];
        setContainedBinding(this.videoAssistantItem);
        this.videoAssistantTips = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[9];
        this.videoAssistantTips.setTag(null);
        // Marks the root view as belonging to this binding before the first invalidateAll. The
        // invalidateAll call then schedules the initial full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        fontStyleItem.invalidateAll();
        webPageZoomItem.invalidateAll();
        windowOpenItem.invalidateAll();
        swipeBackForwardItem.invalidateAll();
        userAgentItem.invalidateAll();
        adBlockItem.invalidateAll();
        rotationItem.invalidateAll();
        autoCloseTabsItem.invalidateAll();
        closeAllTabsItem.invalidateAll();
        videoAssistantItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fontStyleItem.hasPendingBindings()) {
            return true;
        }
        if (webPageZoomItem.hasPendingBindings()) {
            return true;
        }
        if (windowOpenItem.hasPendingBindings()) {
            return true;
        }
        if (swipeBackForwardItem.hasPendingBindings()) {
            return true;
        }
        if (userAgentItem.hasPendingBindings()) {
            return true;
        }
        if (adBlockItem.hasPendingBindings()) {
            return true;
        }
        if (rotationItem.hasPendingBindings()) {
            return true;
        }
        if (autoCloseTabsItem.hasPendingBindings()) {
            return true;
        }
        if (closeAllTabsItem.hasPendingBindings()) {
            return true;
        }
        if (videoAssistantItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((com.huawei.browser.viewmodel.BrowsingSettingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.BrowsingSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.fontStyleItem.setLifecycleOwner(lifecycleOwner);
        this.webPageZoomItem.setLifecycleOwner(lifecycleOwner);
        this.windowOpenItem.setLifecycleOwner(lifecycleOwner);
        this.swipeBackForwardItem.setLifecycleOwner(lifecycleOwner);
        this.userAgentItem.setLifecycleOwner(lifecycleOwner);
        this.adBlockItem.setLifecycleOwner(lifecycleOwner);
        this.rotationItem.setLifecycleOwner(lifecycleOwner);
        this.autoCloseTabsItem.setLifecycleOwner(lifecycleOwner);
        this.closeAllTabsItem.setLifecycleOwner(lifecycleOwner);
        this.videoAssistantItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloseAllTabs((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelPopWindowOpenEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelUserAgentType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFontStyleType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWebPageForceZoomEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelRotationType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelVideoAssistant((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelSwipeBackForwardEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelAutoCloseTabsMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelAdBlockEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change of the LiveData value. Returning true tells the base
     * class to schedule a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelCloseAllTabs(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCloseAllTabs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers. Slot 1 sets bit 0x2, which feeds mask 0xa002 for padding
     * and the items' notch params.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPopWindowOpenEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPopWindowOpenEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which is part of 0xa008, the mask that decides whether the swipe
     * back/forward item is gone.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAgentType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserAgentType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFontStyleType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFontStyleType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWebPageForceZoomEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWebPageForceZoomEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80. Mask 0xc080 then re-pushes the max width to all ten items and to the
     * tips text.
     */
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRotationType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRotationType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoAssistant(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoAssistant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwipeBackForwardEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwipeBackForwardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoCloseTabsMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoCloseTabsMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdBlockEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdBlockEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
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
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals, so a setter called during the pass does not
        // mix old and new objects within this pass.
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.BrowsingSettingViewModel ViewModel = mViewModel;
        // The locals default to null, false or 0. A block whose mask is not hit leaves its local
        // at the default, and the matching setter further down is guarded by the same mask, so the
        // default is not pushed.
        java.lang.String ViewModelFontStyleTypeGetValue = null;
        int ViewModelSummaryMaxWidthJavaLangObjectNull = 0;
        java.lang.Integer ViewModelSummaryMaxWidthGetValue = null;
        java.lang.String ViewModelUserAgentTypeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwipeBackForwardEnabled = null;
        boolean ViewModelSwipeBackForwardEnabledGetValue = false;
        java.lang.String ViewModelRotationTypeGetValue = null;
        boolean ViewModelCloseAllTabsGetValue = false;
        boolean swipeBackForwardGone = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPopWindowOpenEnable = null;
        boolean ViewModelPopWindowOpenEnableGetValue = false;
        boolean ViewModelVideoAssistantGetValue = false;
        boolean ViewModelAdBlockEnabledGetValue = false;
        boolean ViewModelWebPageForceZoomEnabledGetValue = false;
        java.lang.String ViewModelAutoCloseTabsModeGetValue = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams UiChangeViewModelNotchPaddingParamsGetValue = null;
        int UiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int UiChangeViewModelNotchPaddingParamsInsertRight = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFontStyleType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserAgentType = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRotationType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdBlockEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCloseAllTabs = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoCloseTabsMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWebPageForceZoomEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoAssistant = null;

        // These bits are ORed only into the local copy; mDirtyFlags was already cleared. They
        // record which outcome the cast-screen, push and video-assistant checks gave during this
        // full refresh.
        if ((dirtyFlags & 0x8000L) != 0) {
                if ((dirtyFlags & 0x8000L) != 0) {
                        if (!com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen()) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                        if (com.huawei.browser.grs.ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                        if (com.huawei.browser.cache.ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled()) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                }
        }
        // Mask 0xa008 covers a full refresh, a new uiChangeViewModel or an isPadFacade change. Bit
        // 0x10000 is set only when not casting, and the block further down that reads isPadFacade
        // is gated on it.
        if ((dirtyFlags & 0xa008L) != 0) {
                if ((dirtyFlags & 0xa008L) != 0) {
                        // isPadFacade is only read when not casting the screen
                        if (com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen()) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
        }
        // Mask 0xa002 covers a full refresh, a new uiChangeViewModel or a notchPaddingParams
        // change. Both insets stay 0 when the view model, the LiveData or its value is null.
        if ((dirtyFlags & 0xa002L) != 0) {

                if (UiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    UiChangeViewModelNotchPaddingParams = UiChangeViewModel.notchPaddingParams;
                }
                // Registering on each pass moves observation of slot 1 to whatever LiveData the
                // current view model holds. A null argument leaves nothing observed in that slot,
                // so a replaced view model no longer drives updates.
                updateLiveDataRegistration(1, UiChangeViewModelNotchPaddingParams);


                if (UiChangeViewModelNotchPaddingParams != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue()
                    UiChangeViewModelNotchPaddingParamsGetValue = UiChangeViewModelNotchPaddingParams.getValue();
                }


                if (UiChangeViewModelNotchPaddingParamsGetValue != null) {
                    UiChangeViewModelNotchPaddingParamsInsertLeft = UiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    UiChangeViewModelNotchPaddingParamsInsertRight = UiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
        }
        // Mask 0xdff5 is the union of every viewModel field bit with 0x4000 and 0x8000, so the
        // inner blocks are skipped entirely when only uiChangeViewModel bits are dirty.
        if ((dirtyFlags & 0xdff5L) != 0) {


                if ((dirtyFlags & 0xc001L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.closeAllTabs
                            ViewModelCloseAllTabs = ViewModel.closeAllTabs;
                        }
                        // Slot 0 must match case 0 in onFieldChange. A later value change sets 0x1
                        // and re-enters only this block and the closeAllTabs setter.
                        updateLiveDataRegistration(0, ViewModelCloseAllTabs);


                        // read ViewModel.closeAllTabs.getValue()
                        ViewModelCloseAllTabsGetValue = safeUnbox(ViewModelCloseAllTabs != null ? ViewModelCloseAllTabs.getValue() : null);
                }
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.popWindowOpenEnable
                            ViewModelPopWindowOpenEnable = ViewModel.popWindowOpenEnable;
                        }
                        updateLiveDataRegistration(2, ViewModelPopWindowOpenEnable);


                        // read ViewModel.popWindowOpenEnable.getValue()
                        ViewModelPopWindowOpenEnableGetValue = safeUnbox(ViewModelPopWindowOpenEnable != null ? ViewModelPopWindowOpenEnable.getValue() : null);
                }
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.userAgentType
                            ViewModelUserAgentType = ViewModel.userAgentType;
                        }
                        updateLiveDataRegistration(4, ViewModelUserAgentType);


                        // String values are passed through as they are, and may be null, without
                        // unboxing. The item binding receives null when the view model or value is
                        // absent.
                        if (ViewModelUserAgentType != null) {
                            // read ViewModel.userAgentType.getValue()
                            ViewModelUserAgentTypeGetValue = ViewModelUserAgentType.getValue();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.fontStyleType
                            ViewModelFontStyleType = ViewModel.fontStyleType;
                        }
                        updateLiveDataRegistration(5, ViewModelFontStyleType);


                        if (ViewModelFontStyleType != null) {
                            // read ViewModel.fontStyleType.getValue()
                            ViewModelFontStyleTypeGetValue = ViewModelFontStyleType.getValue();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.webPageForceZoomEnabled
                            ViewModelWebPageForceZoomEnabled = ViewModel.webPageForceZoomEnabled;
                        }
                        updateLiveDataRegistration(6, ViewModelWebPageForceZoomEnabled);


                        // read ViewModel.webPageForceZoomEnabled.getValue()
                        ViewModelWebPageForceZoomEnabledGetValue = safeUnbox(ViewModelWebPageForceZoomEnabled != null ? ViewModelWebPageForceZoomEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.summaryMaxWidth
                            ViewModelSummaryMaxWidth = ViewModel.summaryMaxWidth;
                        }
                        // Slot 7 matches case 7, so a width change sets 0x80 and re-runs this
                        // block on its own.
                        updateLiveDataRegistration(7, ViewModelSummaryMaxWidth);


                        if (ViewModelSummaryMaxWidth != null) {
                            // read ViewModel.summaryMaxWidth.getValue()
                            ViewModelSummaryMaxWidthGetValue = ViewModelSummaryMaxWidth.getValue();
                        }
                        // Items take the nullable Integer, while the tips text view needs a
                        // primitive. A null width becomes 0 here; for example, an empty LiveData
                        // gives items null and the tips a max width of 0.
                        ViewModelSummaryMaxWidthJavaLangObjectNull = safeUnbox(ViewModelSummaryMaxWidthGetValue);
                }
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.rotationType
                            ViewModelRotationType = ViewModel.rotationType;
                        }
                        updateLiveDataRegistration(8, ViewModelRotationType);


                        if (ViewModelRotationType != null) {
                            // read ViewModel.rotationType.getValue()
                            ViewModelRotationTypeGetValue = ViewModelRotationType.getValue();
                        }
                }
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.videoAssistant
                            ViewModelVideoAssistant = ViewModel.videoAssistant;
                        }
                        updateLiveDataRegistration(9, ViewModelVideoAssistant);


                        // read ViewModel.videoAssistant.getValue()
                        ViewModelVideoAssistantGetValue = safeUnbox(ViewModelVideoAssistant != null ? ViewModelVideoAssistant.getValue() : null);
                }
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.swipeBackForwardEnabled
                            ViewModelSwipeBackForwardEnabled = ViewModel.swipeBackForwardEnabled;
                        }
                        updateLiveDataRegistration(10, ViewModelSwipeBackForwardEnabled);


                        // read ViewModel.swipeBackForwardEnabled.getValue()
                        ViewModelSwipeBackForwardEnabledGetValue = safeUnbox(ViewModelSwipeBackForwardEnabled != null ? ViewModelSwipeBackForwardEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.autoCloseTabsMode
                            ViewModelAutoCloseTabsMode = ViewModel.autoCloseTabsMode;
                        }
                        updateLiveDataRegistration(11, ViewModelAutoCloseTabsMode);


                        if (ViewModelAutoCloseTabsMode != null) {
                            // read ViewModel.autoCloseTabsMode.getValue()
                            ViewModelAutoCloseTabsModeGetValue = ViewModelAutoCloseTabsMode.getValue();
                        }
                }
                // Mask 0xd000 is 0x1000 for adBlockEnabled plus 0x4000 and 0x8000. That is the
                // same rule as its siblings, written with bit 12 folded into the high nibble.
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModel.adBlockEnabled
                            ViewModelAdBlockEnabled = ViewModel.adBlockEnabled;
                        }
                        updateLiveDataRegistration(12, ViewModelAdBlockEnabled);


                        // read ViewModel.adBlockEnabled.getValue()
                        ViewModelAdBlockEnabledGetValue = safeUnbox(ViewModelAdBlockEnabled != null ? ViewModelAdBlockEnabled.getValue() : null);
                }
        }

        // Runs only when not casting (bit 0x10000 above). The pad-facade Boolean becomes the gone
        // flag directly, and null unboxes to false, which keeps the item visible.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (UiChangeViewModel != null) {
                    // read UiChangeViewModel.isPadFacade
                    UiChangeViewModelIsPadFacade = UiChangeViewModel.isPadFacade;
                }
                // Slot 3 is registered only on this path. While casting, the pad-facade LiveData
                // is neither read nor re-registered in this pass.
                updateLiveDataRegistration(3, UiChangeViewModelIsPadFacade);


                // read UiChangeViewModel.isPadFacade.getValue()
                swipeBackForwardGone = safeUnbox(UiChangeViewModelIsPadFacade != null ? UiChangeViewModelIsPadFacade.getValue() : null);
        }

        // Casting overrides the pad-facade value. For example, casting gives true, so the item is
        // gone; not casting with isPadFacade true is also gone; not casting with null is shown.
        if ((dirtyFlags & 0xa008L) != 0) {

                if (com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen()) {

                    swipeBackForwardGone = true;
                }
        }
        else {

                // This false is used only when 0xa008 is clear, and in that case the setIsGone
                // call below is skipped as well. The item keeps whatever visibility it had before.
                swipeBackForwardGone = false;
        }

        // Insets go to the scroll view as start/end padding, so they follow layout direction.
        // Every item also gets the whole params object, or null, for its own padding.
        if ((dirtyFlags & 0xa002L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.scrollView, UiChangeViewModelNotchPaddingParamsInsertLeft);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.scrollView, UiChangeViewModelNotchPaddingParamsInsertRight);
                this.fontStyleItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.webPageZoomItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.windowOpenItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.swipeBackForwardItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.userAgentItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.adBlockItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.rotationItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.autoCloseTabsItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.closeAllTabsItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
                this.videoAssistantItem.setNotchPaddingParams(UiChangeViewModelNotchPaddingParamsGetValue);
        }
        // Every item shares the current view model as its click handler. Mask 0xc000 re-runs this
        // only on a new view model or a full refresh, not on field changes.
        if ((dirtyFlags & 0xc000L) != 0) {

                this.fontStyleItem.setClickHandler(ViewModel);
                this.webPageZoomItem.setClickHandler(ViewModel);
                this.windowOpenItem.setClickHandler(ViewModel);
                this.swipeBackForwardItem.setClickHandler(ViewModel);
                this.userAgentItem.setClickHandler(ViewModel);
                this.adBlockItem.setClickHandler(ViewModel);
                this.rotationItem.setClickHandler(ViewModel);
                this.autoCloseTabsItem.setClickHandler(ViewModel);
                this.closeAllTabsItem.setClickHandler(ViewModel);
                this.videoAssistantItem.setClickHandler(ViewModel);
        }
        // Runs only on a full refresh. The static checks here (cast screen, push allowed, video
        // assistant enabled, cross package) are read once and are not re-evaluated until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x8000L) != 0) {

                this.fontStyleItem.setKeyVar("accessibility");
                this.fontStyleItem.setNoDivider(false);
                this.fontStyleItem.setNoBottomSummary(true);
                this.fontStyleItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.settings_webview_font_style));
                this.fontStyleItem.setTitle2Var("");
                // The font style item is hidden according to the cross-package check on the
                // application context, not by cast state.
                this.fontStyleItem.setIsGone(com.huawei.hicloud.framework.utils.ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()));
                this.webPageZoomItem.setKeyVar("web_page_force_zoom");
                this.webPageZoomItem.setNoDivider(false);
                this.webPageZoomItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_web_page_zoom_title));
                this.webPageZoomItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_web_page_zoom_description));
                this.webPageZoomItem.setIsGone(com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                this.windowOpenItem.setKeyVar("window_open");
                this.windowOpenItem.setNoDivider(false);
                this.windowOpenItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_window_open));
                this.windowOpenItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_window_open_description));
                this.swipeBackForwardItem.setKeyVar("swipe_back_forward");
                this.swipeBackForwardItem.setNoDivider(false);
                this.swipeBackForwardItem.setNoBottomSummary(true);
                this.swipeBackForwardItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_swipe_back_forward));
                this.swipeBackForwardItem.setTitle2Var("");
                this.userAgentItem.setKeyVar("browser_ua");
                this.userAgentItem.setNoBottomSummary(false);
                // The divider under the user-agent item is dropped when push is allowed. Otherwise
                // it is dropped only while casting. For example, push not allowed and not casting
                // gives false, so the divider shows.
                this.userAgentItem.setNoDivider(com.huawei.browser.grs.ServiceLocationManager.getInstance().isNotificationPushAllowed() ? true : com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                this.userAgentItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_browser_ua));
                this.userAgentItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_browser_ua_description));
                this.adBlockItem.setKeyVar("advertisement_block");
                this.adBlockItem.setNoBottomSummary(true);
                this.adBlockItem.setNoDivider(true);
                this.adBlockItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_advertisement_block));
                // Same condition as the divider above: the ad-block item is gone when push is
                // allowed or while casting.
                this.adBlockItem.setIsGone(com.huawei.browser.grs.ServiceLocationManager.getInstance().isNotificationPushAllowed() ? true : com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                // Both accessibility views receive !isCastScreen() as the condition, so they
                // change together with the cast state read at this full refresh.
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.accessibilityDivider, !com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.accessibilityCard, !com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                this.rotationItem.setKeyVar("rotation_settings");
                this.rotationItem.setNoDivider(true);
                this.rotationItem.setNoBottomSummary(true);
                this.rotationItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_rotation));
                this.rotationItem.setTitle2Var("");
                this.autoCloseTabsItem.setKeyVar("auto_close_tabs_mode");
                this.autoCloseTabsItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.settings_close_tabs_title));
                this.autoCloseTabsItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.settings_close_tabs_description));
                this.closeAllTabsItem.setKeyVar("close_all_tabs_when_eixt");
                this.closeAllTabsItem.setNoDivider(true);
                this.closeAllTabsItem.setNoBottomSummary(true);
                this.closeAllTabsItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.close_all_tabs_when_exit));
                this.closeAllTabsItem.setTitle2Var("");
                this.closeAllTabsItem.setIsGone(com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen());
                // The condition is true only when not casting and the video assistant is enabled.
                // For example, casting gives false whatever the assistant flag says.
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.videoAssistantDivider, !com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen() ? com.huawei.browser.cache.ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled() : false);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.videoAssistantCard, !com.huawei.hicloud.framework.utils.CastScreenUtil.isCastScreen() ? com.huawei.browser.cache.ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled() : false);
                this.videoAssistantItem.setKeyVar("web_video_assistant");
                this.videoAssistantItem.setNoBottomSummary(true);
                this.videoAssistantItem.setNoDivider(true);
                this.videoAssistantItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_web_video_assistant));
                // A disabled assistant makes the tips INVISIBLE, not GONE, so the text view still
                // takes up its space in the layout.
                this.videoAssistantTips.setVisibility(com.huawei.browser.cache.ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled() ? View.VISIBLE : View.INVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoAssistantTips, this.videoAssistantTips.getResources().getString(com.huawei.browser.R.string.prefs_web_video_assistant_tips));
            // setAlpha exists only from SDK 11 on, so the call is guarded by the build SDK level.
            if(getBuildSdkInt() >= 11) {
                this.videoAssistantTips.setAlpha(1.0f);
            }
        }
        // Mask 0xc080 covers a width change, a new view model or a full refresh. All ten items and
        // the tips get the value read in this pass.
        if ((dirtyFlags & 0xc080L) != 0) {

                this.fontStyleItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.webPageZoomItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.windowOpenItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.swipeBackForwardItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.userAgentItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.adBlockItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.rotationItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.autoCloseTabsItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.closeAllTabsItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.videoAssistantItem.setMaxWidth(ViewModelSummaryMaxWidthGetValue);
                this.videoAssistantTips.setMaxWidth(ViewModelSummaryMaxWidthJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

                this.fontStyleItem.setValueVar(ViewModelFontStyleTypeGetValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

                this.webPageZoomItem.setValueVar(ViewModelWebPageForceZoomEnabledGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

                this.windowOpenItem.setValueVar(ViewModelPopWindowOpenEnableGetValue);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

                this.swipeBackForwardItem.setValueVar(ViewModelSwipeBackForwardEnabledGetValue);
        }
        // Uses the gone flag worked out above. Mask 0xa008 is the same one that set the 0x10000
        // and cast-screen branches, so the flag is always computed when this runs.
        if ((dirtyFlags & 0xa008L) != 0) {

                this.swipeBackForwardItem.setIsGone(swipeBackForwardGone);
            }
        if ((dirtyFlags & 0xc010L) != 0) {

                this.userAgentItem.setValueVar(ViewModelUserAgentTypeGetValue);
        }
        // Mask 0xd000 pairs with the 0x1000 read block above. The ad-block switch updates on its
        // own change, a new view model or a full refresh.
        if ((dirtyFlags & 0xd000L) != 0) {

                this.adBlockItem.setValueVar(ViewModelAdBlockEnabledGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

                this.rotationItem.setValueVar(ViewModelRotationTypeGetValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

                this.autoCloseTabsItem.setValueVar(ViewModelAutoCloseTabsModeGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

                this.closeAllTabsItem.setValueVar(ViewModelCloseAllTabsGetValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

                this.videoAssistantItem.setValueVar(ViewModelVideoAssistantGetValue);
        }
        // Children run only after all their variables are set, so each included item binds the new
        // values in this same pass instead of waiting for its own frame callback.
        executeBindingsOn(fontStyleItem);
        executeBindingsOn(webPageZoomItem);
        executeBindingsOn(windowOpenItem);
        executeBindingsOn(swipeBackForwardItem);
        executeBindingsOn(userAgentItem);
        executeBindingsOn(adBlockItem);
        executeBindingsOn(rotationItem);
        executeBindingsOn(autoCloseTabsItem);
        executeBindingsOn(closeAllTabsItem);
        executeBindingsOn(videoAssistantItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.closeAllTabs
        flag 1 (0x2L): uiChangeViewModel.notchPaddingParams
        flag 2 (0x4L): viewModel.popWindowOpenEnable
        flag 3 (0x8L): uiChangeViewModel.isPadFacade
        flag 4 (0x10L): viewModel.userAgentType
        flag 5 (0x20L): viewModel.fontStyleType
        flag 6 (0x40L): viewModel.webPageForceZoomEnabled
        flag 7 (0x80L): viewModel.summaryMaxWidth
        flag 8 (0x100L): viewModel.rotationType
        flag 9 (0x200L): viewModel.videoAssistant
        flag 10 (0x400L): viewModel.swipeBackForwardEnabled
        flag 11 (0x800L): viewModel.autoCloseTabsMode
        flag 12 (0x1000L): viewModel.adBlockEnabled
        flag 13 (0x2000L): uiChangeViewModel
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
