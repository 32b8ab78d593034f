/*
 * Binds a page of smart tips and website details to four view models. It drives a dimming scrim, a
 * transparent backdrop, the tips container, a notices list and four included child bindings:
 * toolbar, site info, privacy report and ad filter card. Setters and observed LiveData only set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, reads the needed values, works out pad or phone layout values and pushes them
 * to views and children. Touches on either backdrop come back through _internalCallbackOnHide,
 * which asks the tips view model to hide the page.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.SmartTipsPageHideHandler;
import com.huawei.browser.smarttips.SmartTipItem;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;
import com.huawei.browser.widget.MouseButtonListener;
import com.huawei.browser.widget.SmartTipsPageBackgroundView;
import com.huawei.browser.widget.SmartTipsRecyclerView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Also serves as the hide listener for two SmartTipsPageHideHandler callbacks, which it tells
 * apart by the source id each was built with.
 */
public class WisdomTipsDetailPageBindingImpl extends WisdomTipsDetailPageLayoutBinding implements SmartTipsPageHideHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the size of the slot array that mapBindings fills, the same count the public
        // constructor passes; it covers the tagged views and the four included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Slot 5 hosts the toolbar layout, and the toolbar's binding object is stored in slot 11.
        sIncludes.setIncludes(5, 
            new String[] {"wisdom_tips_detail_toolbar_layout"},
            new int[] {11},
            new int[] {com.huawei.browser.R.layout.wisdom_tips_detail_toolbar_layout});
        // Slot 6, a LinearLayout, hosts three layouts whose bindings land in slots 12, 13 and 14
        // in the order listed: site info, privacy report, ad filter card.
        sIncludes.setIncludes(6, 
            new String[] {"web_info_layout", "privacy_report_layout", "website_info_ad_filter_card"},
            new int[] {12, 13, 14},
            new int[] {com.huawei.browser.R.layout.web_info_layout, com.huawei.browser.R.layout.privacy_report_layout, com.huawei.browser.R.layout.website_info_ad_filter_card});
        // With no id map, mapBindings finds every bound view through its binding tag; the
        // constructor clears those tags afterwards.
        sViewsWithIds = null;
    }
    /**
     * Views without ids are kept in fields named after their slot in the bindings array, and
     * executeBindings updates them directly.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView8;
    @NonNull
    private final com.huawei.browser.widget.SmartTipsRecyclerView mboundView9;
    /**
     * Built in the constructor with source id 1 and attached to blackBg as its touch handler;
     * mCallback6 uses id 2 for transparentBg.
     */
    @Nullable
    private final com.huawei.browser.smarttips.SmartTipsPageHideHandler mCallback5;
    @Nullable
    private final com.huawei.browser.smarttips.SmartTipsPageHideHandler mCallback6;

    /**
     * mapBindings walks the inflated root once and returns the 15-slot array that the private
     * constructor unpacks and casts.
     */
    public WisdomTipsDetailPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WisdomTipsDetailPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, ids 0 to 12 in onFieldChange; each id owns
        // the dirty bit 1 shifted left by that id, e.g. slot 11 (webInfoContent) owns 0x800.
        super(bindingComponent, root, 13
            , (com.huawei.browser.databinding.WebsiteInfoAdFilterCardBinding) bindings[14]
            , (com.huawei.browser.widget.SmartTipsPageBackgroundView) bindings[1]
            , (android.view.View) bindings[10]
            , (com.huawei.browser.databinding.PrivacyReportLayoutBinding) bindings[13]
            , (com.huawei.browser.widget.SmartTipsPageBackgroundView) bindings[2]
            , (com.huawei.browser.databinding.WebInfoLayoutBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.huawei.browser.databinding.WisdomTipsDetailToolbarLayoutBinding) bindings[11]
            );
        // setContainedBinding links an included binding to this one so its changes reach
        // onFieldChange; clearing each tag removes the marker mapBindings used to find the view.
        setContainedBinding(this.adFilterCard);
        this.blackBg.setTag(null);
        this.customTabStatusBarView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.huawei.browser.widget.SmartTipsRecyclerView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.privacyReportContent);
        this.transparentBg.setTag(null);
        setContainedBinding(this.webInfoContent);
        this.wisdomTipsContainer.setTag(null);
        setContainedBinding(this.wisdomTipsDetailToolbar);
        setRootTag(root);
        // Both callbacks are created before invalidateAll, so they already exist when the first
        // executeBindings attaches them to the two backdrops.
        mCallback5 = new com.huawei.browser.generated.callback.SmartTipsPageHideHandler(this, 1);
        mCallback6 = new com.huawei.browser.generated.callback.SmartTipsPageHideHandler(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    /**
     * 0x20000 is the full-rebind bit, and every mask tested in executeBindings includes it, so one
     * pass rewrites every view. It is also the only bit that triggers one-time setup such as touch
     * handlers. Plain assignment drops other pending bits, which this bit covers anyway. The four
     * included bindings are invalidated too, so they redraw fully in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        wisdomTipsDetailToolbar.invalidateAll();
        webInfoContent.invalidateAll();
        privacyReportContent.invalidateAll();
        adFilterCard.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's own bits or any of the four included bindings still has unapplied
     * work; the lock is released before the children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wisdomTipsDetailToolbar.hasPendingBindings()) {
            return true;
        }
        if (webInfoContent.hasPendingBindings()) {
            return true;
        }
        if (privacyReportContent.hasPendingBindings()) {
            return true;
        }
        if (adFilterCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Sends a generic variable id to its typed setter. An id this layout does not declare returns
     * false and changes nothing; an object of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((com.huawei.browser.viewmodel.AbstractWebPageViewModel) variable);
        }
        else if (BR.wisdomTipsViewModel == variableId) {
            setWisdomTipsViewModel((com.huawei.browser.viewmodel.WisdomTipsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of the four variable setters works the same way. It stores the reference outside the
     * lock and sets its own dirty bit under it: 0x2000 for UI change, 0x4000 for main menu, 0x8000
     * for web page, 0x10000 for wisdom tips. It then notifies observers of this binding and
     * requests a rebind. Nothing reaches the views until executeBindings runs, and null is
     * accepted and read there as missing values.
     */
    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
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
    public void setWebPageViewModel(@Nullable com.huawei.browser.viewmodel.AbstractWebPageViewModel WebPageViewModel) {
        this.mWebPageViewModel = WebPageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }
    @Override
    public void setWisdomTipsViewModel(@Nullable com.huawei.browser.viewmodel.WisdomTipsViewModel WisdomTipsViewModel) {
        this.mWisdomTipsViewModel = WisdomTipsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.wisdomTipsViewModel);
        super.requestRebind();
    }

    /**
     * Children get the same owner; without one, the LiveData they bind would not be observed.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wisdomTipsDetailToolbar.setLifecycleOwner(lifecycleOwner);
        webInfoContent.setLifecycleOwner(lifecycleOwner);
        privacyReportContent.setLifecycleOwner(lifecycleOwner);
        adFilterCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when an observed LiveData or included binding changes. localFieldId is the slot given
     * to updateLiveDataRegistration or owned by an include, and each handler sets bit 1 <<
     * localFieldId; for example slot 9, isPadFacade, sets 0x200. An unknown slot returns false, so
     * no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeWisdomTipsViewModelSmartTipList((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.smarttips.SmartTipItem>>) object, fieldId);
            case 2 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeWisdomTipsDetailToolbar((com.huawei.browser.databinding.WisdomTipsDetailToolbarLayoutBinding) object, fieldId);
            case 4 :
                return onChangeWebPageViewModelLocationBarHeightPx((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeAdFilterCard((com.huawei.browser.databinding.WebsiteInfoAdFilterCardBinding) object, fieldId);
            case 6 :
                return onChangeWisdomTipsViewModelShowWisdomTipsView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeWisdomTipsViewModelIsWebsiteSettingCardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeWebInfoContent((com.huawei.browser.databinding.WebInfoLayoutBinding) object, fieldId);
            case 12 :
                return onChangePrivacyReportContent((com.huawei.browser.databinding.PrivacyReportLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, marks the slot dirty and returns true; any
     * other field id is ignored. The twelve handlers below follow the same rule with their own
     * bit.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWisdomTipsViewModelSmartTipList(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.smarttips.SmartTipItem>> WisdomTipsViewModelSmartTipList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWisdomTipsDetailToolbar(com.huawei.browser.databinding.WisdomTipsDetailToolbarLayoutBinding WisdomTipsDetailToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebPageViewModelLocationBarHeightPx(androidx.lifecycle.MutableLiveData<java.lang.Integer> WebPageViewModelLocationBarHeightPx, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdFilterCard(com.huawei.browser.databinding.WebsiteInfoAdFilterCardBinding AdFilterCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWisdomTipsViewModelShowWisdomTipsView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WisdomTipsViewModelShowWisdomTipsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWisdomTipsViewModelIsWebsiteSettingCardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WisdomTipsViewModelIsWebsiteSettingCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebInfoContent(com.huawei.browser.databinding.WebInfoLayoutBinding WebInfoContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyReportContent(com.huawei.browser.databinding.PrivacyReportLayoutBinding PrivacyReportContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a change that arrives during the pass
     * schedules a new pass instead of being lost. The local copy then gains bits above 0x20000
     * that record which branch each condition took, such as 0x80000 for pad layout. Those bits
     * never reach mDirtyFlags and only steer later steps of this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each view model is read once into a local, so the whole pass works from one set of
        // references even if a setter runs meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        AbstractWebPageViewModel webPageViewModel = mWebPageViewModel;
        WisdomTipsViewModel wisdomTipsViewModel = mWisdomTipsViewModel;
        // Defaults used when a source is missing: zero insets, false flags, null objects and no
        // animations.
        int notchInsertLeft = 0;
        int notchInsertRight = 0;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        boolean isPadFacade = false;
        Animation blackBgOutAnimation = null;
        Animation wisdomTipsContainerInAnimation = null;
        Animation wisdomTipsContainerOutAnimation = null;
        int wisdomTipsContainerBackground = 0;

        // 0x3e3d5 joins every bit that can change a value read from the UI-change view model
        // below; when none is set, the whole block is skipped.
        if ((dirtyFlags & 0x3e3d5L) != 0) {
            // Notch insets are recomputed on full rebind, a new UI-change view model (0x2000) or a
            // new notch value (0x1). With a null view model or null params, both insets stay 0, so
            // padding falls back to zero.
            if ((dirtyFlags & 0x22001L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registering slot 0 routes later changes of this LiveData to onFieldChange;
                // passing a different LiveData, or null, replaces the previous registration for
                // that slot.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParams = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
                }
                if (notchPaddingParams != null) {
                    notchInsertLeft = notchPaddingParams.insertLeft;
                    notchInsertRight = notchPaddingParams.insertRight;
                }
            }
            // The incognito flag is read here but only forwarded in the 0x22100 and 0x26104 steps;
            // it stays null when the view model or its LiveData is missing.
            if ((dirtyFlags & 0x26104L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(8, uiChangeViewModelIsIncognitoMode);
                if (uiChangeViewModelIsIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }
            }
            // isPadFacade chooses between pad and phone variants of margins, animations,
            // background and status bar strip. safeUnbox turns a missing value into false, so
            // absent data gives the phone layout.
            if ((dirtyFlags & 0x3e2d4L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsPadFacade = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(9, uiChangeViewModelIsPadFacade);
                isPadFacade = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacade != null ? uiChangeViewModelIsPadFacade.getValue() : null);
                // On pad, bits 0x80000 and 0x2000000000 later let the side margins be fetched; on
                // phone, 0x40000 and 0x1000000000 are set instead, and no fetch happens.
                if ((dirtyFlags & 0x2a200L) != 0) {
                    if (isPadFacade) {
                        dirtyFlags |= 0x80000L | 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x1000000000L;
                    }
                }
                // The pad bits 0x200000 and 0x8000000000 later enable reading isShowStatusBar and
                // the location bar height for the top margins; on phone those reads are skipped.
                if ((dirtyFlags & 0x2a290L) != 0) {
                    if (isPadFacade) {
                        dirtyFlags |= 0x200000L | 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x32240L) != 0) {
                    if (isPadFacade) {
                        dirtyFlags |= 0x8000000L | 0x80000000L | 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x40000000L | 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x26204L) != 0) {
                    dirtyFlags |= isPadFacade ? 0x20000000L : 0x10000000L;
                }
                // Animations are loaded only when visibility inputs change (0x32240). On pad, the
                // scrim uses the pad fade-out and the container uses the strip pop menu show and
                // dismiss; on phone, both use the smart tips page animations.
                if ((dirtyFlags & 0x32240L) != 0) {
                    if (isPadFacade) {
                        blackBgOutAnimation = AnimationUtils.loadAnimation(getRoot().getContext(),
                                R.anim.smart_tips_page_backgroud_out_pad);
                    } else {
                        blackBgOutAnimation = AnimationUtils.loadAnimation(getRoot().getContext(),
                                R.anim.smart_tips_page_backgroud_out);
                    }
                    wisdomTipsContainerInAnimation = AnimationUtils.loadAnimation(getRoot().getContext(),
                            isPadFacade ? R.anim.strip_pop_menu_show : R.anim.smart_tips_page_in);
                    wisdomTipsContainerOutAnimation = isPadFacade
                            ? AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.strip_pop_menu_dismiss)
                            : AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.smart_tips_page_out);
                }
                // Pad uses the menu background drawable for the container, phone the detail
                // content background; the step that applies it tests the same 0x26204 mask.
                if ((dirtyFlags & 0x26204L) != 0) {
                    wisdomTipsContainerBackground = isPadFacade ? R.drawable.menu_wisdom_bg_normal
                            : R.drawable.wisdom_tips_detail_content_background;
                }
            }
        }

        Boolean mainMenuViewModelInNightModeGetValue = null;
        // Night mode comes from the main menu view model; a null Boolean is passed unchanged to
        // the adapters and children.
        if ((dirtyFlags & 0x26304L) != 0) {
            LiveData<Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            updateLiveDataRegistration(2, mainMenuViewModelInNightMode);
            if (mainMenuViewModelInNightMode != null) {
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode.getValue();
            }
        }

        ItemBinder smartTipItemBinder = null;
        DiffContentsHandler smartTipItemDiffContentsHandler = null;
        DiffItemsHandler smartTipItemDiffItemsHandler = null;
        List<SmartTipItem> smartTipListValue = null;
        boolean showWisdomTipsView = false;
        boolean hasSmartTips = false;
        // The tips block also reacts to the status bar, pad and UI-change bits, because the show
        // flag read here feeds values derived from them.
        if ((dirtyFlags & 0x326c2L) != 0) {
            // The list, item binder and both diff handlers come from the same view model, so they
            // refresh together, and a null view model leaves all four null. hasSmartTips is false
            // when ListUtil.isEmpty reports the list empty, and that later hides mboundView7.
            if ((dirtyFlags & 0x30002L) != 0) {
                LiveData<List<SmartTipItem>> wisdomTipsViewModelSmartTipList = null;
                if (wisdomTipsViewModel != null) {
                    wisdomTipsViewModelSmartTipList = wisdomTipsViewModel.smartTipList;
                    smartTipItemDiffItemsHandler = wisdomTipsViewModel.smartTipItemDiffItemsHandler();
                    smartTipItemBinder = wisdomTipsViewModel.smartTipItemBinder();
                    smartTipItemDiffContentsHandler = wisdomTipsViewModel.smartTipItemDiffContentsHandler();
                }
                updateLiveDataRegistration(1, wisdomTipsViewModelSmartTipList);
                if (wisdomTipsViewModelSmartTipList != null) {
                    smartTipListValue = wisdomTipsViewModelSmartTipList.getValue();
                }
                hasSmartTips = !ListUtil.isEmpty(smartTipListValue);
            }
            if ((dirtyFlags & 0x322c0L) != 0) {
                LiveData<Boolean> wisdomTipsViewModelShowWisdomTipsView = null;
                if (wisdomTipsViewModel != null) {
                    wisdomTipsViewModelShowWisdomTipsView = wisdomTipsViewModel.showWisdomTipsView;
                }
                updateLiveDataRegistration(6, wisdomTipsViewModelShowWisdomTipsView);
                // A missing show flag counts as false. The branch bits record its value: 0x2000000
                // or 0x1000000, and 0x200000000 or 0x100000000. 0x200000000 is one of the bits
                // that lets the status bar flag be read below.
                showWisdomTipsView = ViewDataBinding.safeUnbox(wisdomTipsViewModelShowWisdomTipsView != null
                        ? wisdomTipsViewModelShowWisdomTipsView.getValue() : null);
                if ((dirtyFlags & 0x32240L) != 0) {
                    dirtyFlags |= showWisdomTipsView ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0x322c0L) != 0) {
                    dirtyFlags |= showWisdomTipsView ? 0x200000000L : 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                LiveData<Boolean> wisdomTipsViewModelIsWebsiteSettingCardVisible = null;
                if (wisdomTipsViewModel != null) {
                    wisdomTipsViewModelIsWebsiteSettingCardVisible = wisdomTipsViewModel.isWebsiteSettingCardVisible;
                }
                updateLiveDataRegistration(10, wisdomTipsViewModelIsWebsiteSettingCardVisible);
                // The card visibility only picks branch bit 0x80000000000 or 0x40000000000. Both
                // fall inside 0xc0000000000, so either one lets the website type be read below.
                boolean isWebsiteSettingCardVisible = ViewDataBinding.safeUnbox(wisdomTipsViewModelIsWebsiteSettingCardVisible != null
                        ? wisdomTipsViewModelIsWebsiteSettingCardVisible.getValue() : null);
                if ((dirtyFlags & 0x30400L) != 0) {
                    dirtyFlags |= isWebsiteSettingCardVisible ? 0x80000000000L : 0x40000000000L;
                }
            }
        }

        boolean transparentBgVisible = false;
        // The transparent backdrop is visible only when the page is shown on pad; shown on phone
        // or hidden both give false.
        if ((dirtyFlags & 0x32240L) != 0) {
            transparentBgVisible = showWisdomTipsView ? isPadFacade : false;
        }

        boolean isShowStatusBar = false;
        // The status bar flag is read when pad bit 0x200000 or 0x8000000000 is set, or when the
        // page is shown (0x200000000).
        if ((dirtyFlags & 0x8200200000L) != 0) {
            LiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
            }
            updateLiveDataRegistration(7, uiChangeViewModelIsShowStatusBar);
            isShowStatusBar = ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBar != null
                    ? uiChangeViewModelIsShowStatusBar.getValue() : null);
            // On pad, 0x800000000 (status bar shown) or 0x400000000 (hidden) chooses how the
            // scrim's top margin is worked out; 0x20000000000 or 0x10000000000 does the same for
            // the container's top margin.
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= isShowStatusBar ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x8000000000L) != 0) {
                if (isShowStatusBar) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        }

        int wisdomTipsMarginStart = 0;
        int wisdomTipsMarginEnd = 0;
        // Side margins are asked of the web page view model only when the pad bits were set, so
        // phone layout never calls these getters.
        if ((dirtyFlags & 0x2000080000L) != 0) {
            if ((dirtyFlags & 0x2000000000L) != 0 && webPageViewModel != null) {
                wisdomTipsMarginStart = webPageViewModel.getWisdomTipsMarginStart();
            }
            if ((dirtyFlags & 0x80000L) != 0 && webPageViewModel != null) {
                wisdomTipsMarginEnd = webPageViewModel.getWisdomTipsMarginEnd();
            }
        }
        // Read when either card visibility branch bit was set and the view model exists; otherwise
        // null.
        String wisdomTipsViewModelWebsiteType = (dirtyFlags & 0xc0000000000L) != 0 && wisdomTipsViewModel != null
                ? wisdomTipsViewModel.getWebsiteType() : null;
        // side margins only apply on the pad layout
        if ((dirtyFlags & 0x2a200L) != 0) {
            if (!isPadFacade) {
                wisdomTipsMarginEnd = 0;
            }
            if (!isPadFacade) {
                wisdomTipsMarginStart = 0;
            }
        } else {
            // When the side-margin inputs are not dirty, both margins become 0, but the step that
            // applies them tests the same 0x2a200 mask, so those zeros are not written.
            wisdomTipsMarginStart = 0;
            wisdomTipsMarginEnd = 0;
        }

        // True only when the page is shown and the status bar flag is true; 0x800000 records true
        // and 0x400000 false.
        long showStatusBarDirty = dirtyFlags & 0x322c0L;
        boolean wisdomTipsShownWithStatusBar = false;
        if (showStatusBarDirty != 0) {
            wisdomTipsShownWithStatusBar = showWisdomTipsView ? isShowStatusBar : false;
            if (showStatusBarDirty != 0) {
                if (wisdomTipsShownWithStatusBar) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        long websiteInfoTypeDirty = dirtyFlags & 0x30400L;
        // Forwarded only when the card visibility inputs changed; otherwise null and not applied.
        String websiteInfoType = websiteInfoTypeDirty != 0 ? wisdomTipsViewModelWebsiteType : null;
        float noMarginTop = 0.0f;
        int locationBarHeightPx = 0;
        float blackBgMarginTop = 0.0f;
        float statusBarMarginTop = 0.0f;
        int locationBarMarginTop = 0;
        // The location bar height is read only on pad, because all four bits in this mask come
        // from the status bar step, which needs a pad bit.
        if ((dirtyFlags & 0x30c00000000L) != 0) {
            LiveData<Integer> webPageViewModelLocationBarHeightPx = null;
            if (webPageViewModel != null) {
                webPageViewModelLocationBarHeightPx = webPageViewModel.locationBarHeightPx;
            }
            updateLiveDataRegistration(4, webPageViewModelLocationBarHeightPx);
            locationBarHeightPx = ViewDataBinding.safeUnbox(webPageViewModelLocationBarHeightPx != null
                    ? webPageViewModelLocationBarHeightPx.getValue() : null);
            if ((dirtyFlags & 0x20800000000L) != 0) {
                // With the status bar shown, the scrim starts below both bars: a status bar size
                // of 80 and a location bar height of 150 give 230.
                blackBgMarginTop = StatusBarUtil.getStatusBarSize() + locationBarHeightPx;
            }
            // The container's top margin adds the view model's tips margin to the bar offset. With
            // a tips margin of 16 and the numbers above, it is 16 + 230 = 246 with the status bar
            // shown, and 16 + 150 = 166 with it hidden.
            if ((dirtyFlags & 0x30000000000L) != 0) {
                int wisdomTipsMarginTop = 0;
                if (webPageViewModel != null) {
                    wisdomTipsMarginTop = webPageViewModel.getWisdomTipsMarginTop();
                }
                statusBarMarginTop = (dirtyFlags & 0x20000000000L) != 0 ? wisdomTipsMarginTop + blackBgMarginTop : 0.0f;
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    locationBarMarginTop = wisdomTipsMarginTop + locationBarHeightPx;
                }
            }
        }

        // The status bar strips show only when the page is shown with the status bar, and only on
        // phone. When the visibility inputs are clean, the value is forced to false but is also
        // not applied.
        boolean statusBarViewVisible = (dirtyFlags & 0x800000L) != 0 ? !isPadFacade : false;
        long statusBarViewDirty = dirtyFlags & 0x322c0L;
        if (statusBarViewDirty == 0 || !wisdomTipsShownWithStatusBar) {
            statusBarViewVisible = false;
        }
        // On pad without a status bar, the scrim margin is just the location bar height, e.g. 150;
        // outside the pad branch it resets to 0.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (!isShowStatusBar) {
                blackBgMarginTop = locationBarHeightPx;
            }
        } else {
            blackBgMarginTop = 0.0f;
        }
        // On pad without a status bar, the container uses the tips margin plus location bar
        // computed above; outside that branch it is 0.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (!isShowStatusBar) {
                statusBarMarginTop = locationBarMarginTop;
            }
        } else {
            statusBarMarginTop = 0.0f;
        }
        // Top margins are applied only when 0x2a290 is dirty. On phone, the scrim and container
        // both get 0 (noMarginTop).
        long marginTopDirty = dirtyFlags & 0x2a290L;
        float wisdomTipsContainerMarginTop;
        if (marginTopDirty != 0) {
            if (!isPadFacade) {
                blackBgMarginTop = 0.0f;
            }
            wisdomTipsContainerMarginTop = isPadFacade ? statusBarMarginTop : noMarginTop;
        } else {
            wisdomTipsContainerMarginTop = 0.0f;
            blackBgMarginTop = 0.0f;
        }

        // Night mode goes to three children, the notices text colour and the recycler view; the
        // children apply it when they run at the end of this pass.
        if ((dirtyFlags & 0x24004L) != 0) {
            this.adFilterCard.setInNightMode(mainMenuViewModelInNightModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.mboundView8, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, mainMenuViewModelInNightModeGetValue, null);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.mboundView9, mainMenuViewModelInNightModeGetValue);
            this.webInfoContent.setInNightMode(mainMenuViewModelInNightModeGetValue);
            this.wisdomTipsDetailToolbar.setInNightMode(mainMenuViewModelInNightModeGetValue);
        }
        if ((dirtyFlags & 0x22100L) != 0) {
            this.adFilterCard.setIncognitoMode(uiChangeViewModelIsIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            this.adFilterCard.setWebPageViewModel(webPageViewModel);
            this.wisdomTipsDetailToolbar.setWebPageViewModel(webPageViewModel);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            this.adFilterCard.setWisdomTipsViewModel(wisdomTipsViewModel);
            this.privacyReportContent.setViewModel(wisdomTipsViewModel);
            this.webInfoContent.setViewModel(wisdomTipsViewModel);
            this.wisdomTipsDetailToolbar.setWisdomTipsViewModel(wisdomTipsViewModel);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.adFilterCard.setUiChangeViewModel(uiChangeViewModel);
            this.privacyReportContent.setUiChangeViewModel(uiChangeViewModel);
            this.webInfoContent.setUiChangeViewModel(uiChangeViewModel);
            this.wisdomTipsDetailToolbar.setUiChangeViewModel(uiChangeViewModel);
        }
        // Notch insets become start and end padding on the scrim, the transparent backdrop and the
        // container; e.g. insertLeft 88 gives paddingStart 88 on all three.
        if ((dirtyFlags & 0x22001L) != 0) {
            float paddingStart = notchInsertLeft;
            float paddingEnd = notchInsertRight;
            ViewBindingAdapter.setPaddingStart(this.blackBg, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.blackBg, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.transparentBg, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.transparentBg, paddingEnd);
            ViewBindingAdapter.setPaddingStart(this.wisdomTipsContainer, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.wisdomTipsContainer, paddingEnd);
        }
        if (marginTopDirty != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.blackBg, blackBgMarginTop);
            CommonBindingAdapters.setLayoutMarginTop(this.wisdomTipsContainer, wisdomTipsContainerMarginTop);
        }
        // One-time setup that runs on full rebind only. It adds mouse listeners, hide handlers on
        // both backdrops, status bar strip heights, the notices content description and recycler
        // animation settings. Only invalidateAll sets 0x20000, so ordinary changes do not redo
        // this work.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.blackBg.setOnGenericMotionListener(MouseButtonListener.create());
            SmartTipsPageBackgroundView.setTouchEventHandler(this.blackBg, mCallback5);
            CommonBindingAdapters.setLayoutHeight(this.customTabStatusBarView, StatusBarUtil.getStatusBarSize());
            this.mboundView3.setOnGenericMotionListener(MouseButtonListener.create());
            CommonBindingAdapters.setLayoutHeight(this.mboundView4, StatusBarUtil.getStatusBarSize());
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView8, false, null,
                    this.mboundView8.getResources().getString(R.string.site_notices), false, false);
            RecyclerViewBindingAdapters.disableAnimations(this.mboundView9, 15);
            this.transparentBg.setOnGenericMotionListener(MouseButtonListener.create());
            SmartTipsPageBackgroundView.setTouchEventHandler(this.transparentBg, mCallback6);
        }
        // The scrim and container animate with showWisdomTipsView using the animations chosen
        // above, and the scrim always uses the same in-animation. The transparent backdrop is only
        // switched between visible and gone.
        if ((dirtyFlags & 0x32240L) != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(this.blackBg, showWisdomTipsView, Boolean.TRUE,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.smart_tips_page_backgroud_in),
                    blackBgOutAnimation, null);
            CommonBindingAdapters.setGoneUnless(this.transparentBg, transparentBgVisible);
            AnimatorBindingAdapters.doVisibleAnimation(this.wisdomTipsContainer, showWisdomTipsView, Boolean.TRUE,
                    wisdomTipsContainerInAnimation, wisdomTipsContainerOutAnimation, null);
        }
        // Both status bar strips take their background from the incognito and night mode values.
        // customTabStatusBarView uses the detail status bar drawable, while mboundView4 passes 0.
        if ((dirtyFlags & 0x26104L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.customTabStatusBarView, R.drawable.wisdom_tips_detail_statusbar_background, 0, null, null,
                    uiChangeViewModelIsIncognitoModeGetValue, mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, 0, 0, null, null,
                    uiChangeViewModelIsIncognitoModeGetValue, mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Only an out-animation is given for the two status bar strips; both follow
        // statusBarViewVisible.
        if (statusBarViewDirty != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(this.customTabStatusBarView, statusBarViewVisible, Boolean.TRUE, null,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.smart_tips_page_statusbar_out), null);
            AnimatorBindingAdapters.doVisibleAnimation(this.mboundView4, statusBarViewVisible, Boolean.TRUE, null,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.smart_tips_page_statusbar_out), null);
        }
        // The recycler view gets the list with its binder and diff handlers, and mboundView7 is
        // gone unless there are tips.
        if ((dirtyFlags & 0x30002L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView7, hasSmartTips);
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView9, smartTipListValue, smartTipItemBinder, null, null, null, null, null, null, null,
                    null, 0, smartTipItemDiffItemsHandler, smartTipItemDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.privacyReportContent.setMainMenuViewModel(mainMenuViewModel);
        }
        if (websiteInfoTypeDirty != 0) {
            this.webInfoContent.setWebsiteInfoType(websiteInfoType);
        }
        // The container gets the pad side margins, or 0 on phone.
        if ((dirtyFlags & 0x2a200L) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.wisdomTipsContainer, wisdomTipsMarginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.wisdomTipsContainer, wisdomTipsMarginEnd);
        }
        if ((dirtyFlags & 0x26204L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.wisdomTipsContainer, wisdomTipsContainerBackground, 0, null, null, null,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Included bindings run last, after this pass has handed them new view models and flags,
        // so their views show those values now rather than on their own later rebind.
        ViewDataBinding.executeBindingsOn(this.wisdomTipsDetailToolbar);
        ViewDataBinding.executeBindingsOn(this.webInfoContent);
        ViewDataBinding.executeBindingsOn(this.privacyReportContent);
        ViewDataBinding.executeBindingsOn(this.adFilterCard);
    }

    /**
     * Both backdrops hide the page through the same view model call; the source id only says which
     * handler fired (1 for blackBg, 2 for transparentBg). The view model is read at call time, so
     * a tap before one is set does nothing.
     */
    @Override
    public final void _internalCallbackOnHide(int sourceId) {
        com.huawei.browser.viewmodel.WisdomTipsViewModel wisdomTipsViewModel = mWisdomTipsViewModel;
        boolean wisdomTipsViewModelJavaLangObjectNull = false;

        switch(sourceId) {

            case 1: {
                wisdomTipsViewModelJavaLangObjectNull = (wisdomTipsViewModel) != (null);
                if (wisdomTipsViewModelJavaLangObjectNull) {
                    wisdomTipsViewModel.hideWisdomTipsView();
                }
                break;
            }
            case 2: {
                wisdomTipsViewModelJavaLangObjectNull = (wisdomTipsViewModel) != (null);
                if (wisdomTipsViewModelJavaLangObjectNull) {
                    wisdomTipsViewModel.hideWisdomTipsView();
                }
                break;
            }
        }
    }
    /**
     * Bits 0 to 12 match the observed slots, 0x2000 to 0x10000 the four variables, and 0x20000 the
     * full rebind; the field is guarded by this object's monitor. The all-ones start value is
     * overwritten by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
