/*
 * Binds a settings screen of home page and news options to two view models by capturing a scroll
 * view, a column layout, two cards, two item containers and nine included bindings, then pushing
 * LiveData values into those children. Setters and LiveData callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits and updates just the
 * views whose sources changed. Visibility of the home page card, the news card and the news
 * subheader is derived from several LiveData values, with extra branch bits recording which
 * short-circuit operand still has to be read.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.HomePageSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * Views occupy slots 0 to 5 of the mapped array and included bindings occupy slots 6 to 14. The
 * constructor casts by slot number, so the numbers here, in sIncludes and in the layout must agree
 * or the casts fail.
 */
public class SettingHomepageActivityBindingImpl extends SettingHomepageActivityBinding  {

    /**
     * Parent slot 1 holds the two subheaders at slots 6 and 9, parent slot 3 holds the two home
     * page items at 7 and 8, and parent slot 5 holds the five news items at 10 to 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no id map, every slot is filled through binding tags and the includes above rather than
     * by resource id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the slot count passed to mapBindings, covering indices 0 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1
            , new String[] {"setting_homepage_item_subheader", "setting_homepage_item_subheader"}
            , new int[] {6, 9}
            , new int[] {R.layout.setting_homepage_item_subheader, R.layout.setting_homepage_item_subheader});
        sIncludes.setIncludes(3
            , new String[] {"setting_item_with_switch_layout", "setting_item_layout"}
            , new int[] {7, 8}
            , new int[] {R.layout.setting_item_with_switch_layout, R.layout.setting_item_layout});
        sIncludes.setIncludes(5
            , new String[] {"setting_item_layout", "card_view_item_with_switch_layout", "setting_item_layout", "card_view_item_with_switch_layout", "setting_item_layout"}
            , new int[] {10, 11, 12, 13, 14}
            , new int[] {R.layout.setting_item_layout, R.layout.card_view_item_with_switch_layout, R.layout.setting_item_layout, R.layout.card_view_item_with_switch_layout, R.layout.setting_item_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final BounceScrollView scrollView;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    @Nullable
    private final SettingHomepageItemSubheaderBinding homePageSubheader;
    @Nullable
    private final SettingHomepageItemSubheaderBinding newsSubheader;
    @NonNull
    private final HwAdvancedCardView homePageCard;
    @NonNull
    private final LinearLayout homePageItems;
    @Nullable
    private final SettingItemWithSwitchLayoutBinding operatorHomepageItem;
    @Nullable
    private final SettingItemLayoutBinding customHomePageItem;
    @NonNull
    private final HwAdvancedCardView newsCard;
    @NonNull
    private final LinearLayout newsItems;
    @Nullable
    private final SettingItemLayoutBinding languageRegionItem;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding govSitesNavItem;
    @Nullable
    private final SettingItemLayoutBinding defaultChannelItem;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding videoMuteItem;
    @Nullable
    private final SettingItemLayoutBinding autoplayVideoItem;

    /**
     * Bits 0x1 to 0x2000 mark the LiveData slots 0 to 13, and 0x4000 and 0x8000 mark the two view
     * model variables. 0x10000 requests a full rebind, and bits from 0x20000 up are only set on a
     * local copy inside executeBindings. The start value -1L marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x10000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root view and fills a 15-element array following sIncludes; the
     * private constructor then takes each element from its fixed slot.
     */
    public SettingHomepageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingHomepageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed here is the number of observable local field slots, matching onFieldChange
        // cases 0 to 13 and the ids used with updateLiveDataRegistration.
        super(bindingComponent, root, 14
            );
        this.scrollView = (BounceScrollView) bindings[0];
        // The tag used to find this view while mapping is cleared once the view is captured, and
        // the same is done for every captured view below.
        this.scrollView.setTag(null);
        this.columnLayout = (HwColumnLinearLayout) bindings[1];
        this.columnLayout.setTag(null);
        this.homePageSubheader = (SettingHomepageItemSubheaderBinding) bindings[6];
        // Registering the include as a contained binding ties it to this parent for lifecycle and
        // rebind handling; each included binding below is registered the same way.
        setContainedBinding(this.homePageSubheader);
        this.newsSubheader = (SettingHomepageItemSubheaderBinding) bindings[9];
        setContainedBinding(this.newsSubheader);
        this.homePageCard = (HwAdvancedCardView) bindings[2];
        this.homePageCard.setTag(null);
        this.homePageItems = (LinearLayout) bindings[3];
        this.homePageItems.setTag(null);
        this.operatorHomepageItem = (SettingItemWithSwitchLayoutBinding) bindings[7];
        setContainedBinding(this.operatorHomepageItem);
        this.customHomePageItem = (SettingItemLayoutBinding) bindings[8];
        setContainedBinding(this.customHomePageItem);
        this.newsCard = (HwAdvancedCardView) bindings[4];
        this.newsCard.setTag(null);
        this.newsItems = (LinearLayout) bindings[5];
        this.newsItems.setTag(null);
        this.languageRegionItem = (SettingItemLayoutBinding) bindings[10];
        setContainedBinding(this.languageRegionItem);
        this.govSitesNavItem = (CardViewItemWithSwitchLayoutBinding) bindings[11];
        setContainedBinding(this.govSitesNavItem);
        this.defaultChannelItem = (SettingItemLayoutBinding) bindings[12];
        setContainedBinding(this.defaultChannelItem);
        this.videoMuteItem = (CardViewItemWithSwitchLayoutBinding) bindings[13];
        setContainedBinding(this.videoMuteItem);
        this.autoplayVideoItem = (SettingItemLayoutBinding) bindings[14];
        setContainedBinding(this.autoplayVideoItem);
        // Tags the root view with this binding so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Schedules the first full bind, so every section of executeBindings, including the static
        // titles, runs once.
        invalidateAll();
    }

    /**
     * Marks this binding and all nine children fully dirty and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every section keyed on source bits
                // in executeBindings also tests 0x10000.
                mDirtyFlags = 0x10000L;
        }
        homePageSubheader.invalidateAll();
        operatorHomepageItem.invalidateAll();
        customHomePageItem.invalidateAll();
        newsSubheader.invalidateAll();
        languageRegionItem.invalidateAll();
        govSitesNavItem.invalidateAll();
        defaultChannelItem.invalidateAll();
        videoMuteItem.invalidateAll();
        autoplayVideoItem.invalidateAll();
        // The actual view updates happen later in executeBindings, not in this call.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any child has pending bindings.
     * Checks stop at the first true result, in the same order the children are executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homePageSubheader.hasPendingBindings()) {
            return true;
        }
        if (operatorHomepageItem.hasPendingBindings()) {
            return true;
        }
        if (customHomePageItem.hasPendingBindings()) {
            return true;
        }
        if (newsSubheader.hasPendingBindings()) {
            return true;
        }
        if (languageRegionItem.hasPendingBindings()) {
            return true;
        }
        if (govSitesNavItem.hasPendingBindings()) {
            return true;
        }
        if (defaultChannelItem.hasPendingBindings()) {
            return true;
        }
        if (videoMuteItem.hasPendingBindings()) {
            return true;
        }
        if (autoplayVideoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to the matching typed setter. It returns false for any other id so the
     * caller knows this layout does not declare that variable. A value of the wrong type fails on
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x4000 and requests a rebind. Only the notch padding
     * section (mask 0x14002) depends on this bit.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that the variable changed; the view update itself still
        // waits for requestRebind.
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 appears in nearly every view model section mask, so replacing the view model
     * re-reads all of its LiveData, re-registers observers and rebinds click handlers.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * LiveData only drives views while a lifecycle owner is set. The owner is therefore passed to
     * all nine children, whose own LiveData would otherwise never update them.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homePageSubheader.setLifecycleOwner(lifecycleOwner);
        operatorHomepageItem.setLifecycleOwner(lifecycleOwner);
        customHomePageItem.setLifecycleOwner(lifecycleOwner);
        newsSubheader.setLifecycleOwner(lifecycleOwner);
        languageRegionItem.setLifecycleOwner(lifecycleOwner);
        govSitesNavItem.setLifecycleOwner(lifecycleOwner);
        defaultChannelItem.setLifecycleOwner(lifecycleOwner);
        videoMuteItem.setLifecycleOwner(lifecycleOwner);
        autoplayVideoItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so each case casts to
     * the type registered in that slot. A true result makes the base class schedule a rebind, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomHomePageStatusMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoPlayVideoStatusMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHideLanguageRegion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLanguageRegion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGovSitesNavRegion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelVideoMute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsShowAutoPlayOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDefaultPageMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelHideOperatorHomePageView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsOperatorHomePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelIsShowVideoMuteView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelHideCustomHomePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0: only fieldId 0 sets 0x1, which refreshes the custom home page item's value; other
     * field ids return false and leave the flags untouched. The remaining handlers follow the same
     * pattern.
     */
    private boolean onChangeViewModelCustomHomePageStatusMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCustomHomePageStatusMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which reapplies scroll view padding and the notch parameters of seven
     * items.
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
    /**
     * Slot 2 sets 0x4, which updates only the auto-play item's value.
     */
    private boolean onChangeViewModelAutoPlayVideoStatusMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAutoPlayVideoStatusMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which affects the language item's visibility, the news subheader and the
     * news card.
     */
    private boolean onChangeViewModelHideLanguageRegion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideLanguageRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which updates only the language item's value.
     */
    private boolean onChangeViewModelLanguageRegion(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLanguageRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which affects the gov sites item's visibility, the news subheader and the
     * news card.
     */
    private boolean onChangeViewModelGovSitesNavRegion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGovSitesNavRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which updates the summary max width of seven items.
     */
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which updates only the video mute switch value.
     */
    private boolean onChangeViewModelVideoMute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVideoMute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, which affects four dividers, the auto-play item's visibility, the news
     * subheader and the news card.
     */
    private boolean onChangeViewModelIsShowAutoPlayOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowAutoPlayOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which updates the default channel item's value and visibility and feeds
     * the news card.
     */
    private boolean onChangeViewModelDefaultPageMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDefaultPageMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, which affects the operator item's visibility and the whole home page
     * section.
     */
    private boolean onChangeViewModelHideOperatorHomePageView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideOperatorHomePageView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, which updates only the operator item's switch value.
     */
    private boolean onChangeViewModelIsOperatorHomePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOperatorHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, which affects the video mute item's visibility and the news card.
     */
    private boolean onChangeViewModelIsShowVideoMuteView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowVideoMuteView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000, which affects the custom home page item's visibility and the home page
     * section.
     */
    private boolean onChangeViewModelHideCustomHomePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideCustomHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each changed source once, derives visibility values, then writes only the views whose
     * mask matches, and finally runs the children. Sections are masked so a single LiveData change
     * touches only its dependents.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent even if a setter replaces a view model while it
        // runs.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        HomePageSettingViewModel viewModel = mViewModel;
        // Every local starts at null, false or 0, and a read skipped by its mask keeps that
        // default. The write sections use the same masks, so defaults are never pushed to views.
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        int insertLeft = 0;
        int insertRight = 0;
        String customHomePageStatusModeValue = null;
        String autoPlayVideoStatusModeValue = null;
        boolean showGovNav = false;
        Boolean hideLanguageRegionValue = null;
        boolean hideLanguageRegion = false;
        boolean showLanguageRegion = false;
        String languageRegionValue = null;
        LiveData<Boolean> viewModelGovSitesNavRegion = null;
        Boolean govSitesNavRegionValue = null;
        boolean govSitesNavRegion = false;
        boolean hideGovSitesNav = false;
        Integer summaryMaxWidthValue = null;
        int summaryMaxWidth = 0;
        boolean videoMute = false;
        LiveData<Boolean> viewModelIsShowAutoPlayOption = null;
        Boolean isShowAutoPlayOptionValue = null;
        boolean showAutoPlayOption = false;
        boolean hideAutoPlayOption = false;
        LiveData<String> viewModelDefaultPageMode = null;
        String defaultPageModeValue = null;
        boolean defaultPageModeEmpty = false;
        Boolean hideOperatorHomePageViewValue = null;
        boolean hideOperatorHomePageView = false;
        Boolean hideCustomHomePageValue = null;
        boolean hideCustomHomePage = false;
        boolean isOperatorHomePage = false;
        LiveData<Boolean> viewModelIsShowVideoMuteView = null;
        Boolean isShowVideoMuteViewValue = null;
        boolean showVideoMuteView = false;
        boolean hideVideoMuteView = false;

        // Runs on a full rebind, a new UI change view model, or a change in its notch padding
        // LiveData.
        if ((dirtyFlags & 0x14002L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Points observer slot 1 at the current LiveData, or drops it when null, so later
            // changes arrive as onFieldChange case 1; every updateLiveDataRegistration call below
            // works the same way for its slot.
            updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no view model or no value, both insets stay 0 and the children receive null
            // parameters.
            if (notchPaddingParams != null) {
                insertLeft = notchPaddingParams.insertLeft;
                insertRight = notchPaddingParams.insertRight;
            }
        }
        // 0x1bffd covers a full rebind, the view model and every view model LiveData slot, which
        // is all slots except slot 1. When none of these changed, all reads below are skipped.
        if ((dirtyFlags & 0x1bffdL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData<String> viewModelCustomHomePageStatusMode = null;
                if (viewModel != null) {
                    viewModelCustomHomePageStatusMode = viewModel.customHomePageStatusMode;
                }
                updateLiveDataRegistration(0, viewModelCustomHomePageStatusMode);
                if (viewModelCustomHomePageStatusMode != null) {
                    customHomePageStatusModeValue = viewModelCustomHomePageStatusMode.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<String> viewModelAutoPlayVideoStatusMode = null;
                if (viewModel != null) {
                    viewModelAutoPlayVideoStatusMode = viewModel.autoPlayVideoStatusMode;
                }
                updateLiveDataRegistration(2, viewModelAutoPlayVideoStatusMode);
                if (viewModelAutoPlayVideoStatusMode != null) {
                    autoPlayVideoStatusModeValue = viewModelAutoPlayVideoStatusMode.getValue();
                }
            }
            // isShowGovNav() is a plain call and is not observed, so its result is refreshed only
            // when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                showGovNav = viewModel.isShowGovNav();
            }
            // This mask is the union of the news subheader and news card dependencies, since both
            // need the language flag.
            if ((dirtyFlags & 0x19328L) != 0) {
                LiveData<Boolean> viewModelHideLanguageRegion = null;
                if (viewModel != null) {
                    viewModelHideLanguageRegion = viewModel.hideLanguageRegion;
                }
                updateLiveDataRegistration(3, viewModelHideLanguageRegion);
                if (viewModelHideLanguageRegion != null) {
                    hideLanguageRegionValue = viewModelHideLanguageRegion.getValue();
                }
                // safeUnbox turns a missing Boolean into false, so an unset hideLanguageRegion
                // counts as shown.
                hideLanguageRegion = ViewDataBinding.safeUnbox(hideLanguageRegionValue);
                // A hidden language row means the subheader test must also read the auto-play
                // flag, recorded as bit 0x100000000.
                if ((dirtyFlags & 0x18128L) != 0) {
                    if (hideLanguageRegion) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                showLanguageRegion = !hideLanguageRegion;
                // When the language row is not shown, the OR for the news card needs the auto-play
                // flag, recorded as bit 0x2000000; both of these bits lead to the re-read further
                // below.
                if ((dirtyFlags & 0x19328L) != 0) {
                    if (showLanguageRegion) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<String> viewModelLanguageRegion = null;
                if (viewModel != null) {
                    viewModelLanguageRegion = viewModel.languageRegion;
                }
                updateLiveDataRegistration(4, viewModelLanguageRegion);
                if (viewModelLanguageRegion != null) {
                    languageRegionValue = viewModelLanguageRegion.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                if (viewModel != null) {
                    viewModelGovSitesNavRegion = viewModel.govSitesNavRegion;
                }
                updateLiveDataRegistration(5, viewModelGovSitesNavRegion);
                if (viewModelGovSitesNavRegion != null) {
                    govSitesNavRegionValue = viewModelGovSitesNavRegion.getValue();
                }
                // A missing region value unboxes to false, so hideGovSitesNav becomes true and the
                // gov sites item is hidden.
                govSitesNavRegion = ViewDataBinding.safeUnbox(govSitesNavRegionValue);
                hideGovSitesNav = !govSitesNavRegion;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<Integer> viewModelSummaryMaxWidth = null;
                if (viewModel != null) {
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                updateLiveDataRegistration(6, viewModelSummaryMaxWidth);
                if (viewModelSummaryMaxWidth != null) {
                    summaryMaxWidthValue = viewModelSummaryMaxWidth.getValue();
                }
                // A missing width unboxes to 0 for the int receivers, while summaryMaxWidthValue
                // keeps the original boxed value.
                summaryMaxWidth = ViewDataBinding.safeUnbox(summaryMaxWidthValue);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<Boolean> viewModelVideoMute = null;
                if (viewModel != null) {
                    viewModelVideoMute = viewModel.videoMute;
                }
                updateLiveDataRegistration(7, viewModelVideoMute);
                // A missing mute value unboxes to false, leaving the switch off.
                videoMute = ViewDataBinding.safeUnbox(viewModelVideoMute != null ? viewModelVideoMute.getValue() : null);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowAutoPlayOption = viewModel.isShowAutoPlayOption;
                }
                updateLiveDataRegistration(8, viewModelIsShowAutoPlayOption);
                if (viewModelIsShowAutoPlayOption != null) {
                    isShowAutoPlayOptionValue = viewModelIsShowAutoPlayOption.getValue();
                }
                // A missing value unboxes to false, so the auto-play option counts as hidden.
                showAutoPlayOption = ViewDataBinding.safeUnbox(isShowAutoPlayOptionValue);
                hideAutoPlayOption = !showAutoPlayOption;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                if (viewModel != null) {
                    viewModelDefaultPageMode = viewModel.defaultPageMode;
                }
                updateLiveDataRegistration(9, viewModelDefaultPageMode);
                if (viewModelDefaultPageMode != null) {
                    defaultPageModeValue = viewModelDefaultPageMode.getValue();
                }
                // TextUtils.isEmpty is true for both null and "", so either hides the default
                // channel item.
                defaultPageModeEmpty = TextUtils.isEmpty(defaultPageModeValue);
            }
            // Both home page flags are read together, because the section visibility needs both
            // whenever either changes.
            if ((dirtyFlags & 0x1a400L) != 0) {
                LiveData<Boolean> viewModelHideOperatorHomePageView = null;
                LiveData<Boolean> viewModelHideCustomHomePage = null;
                if (viewModel != null) {
                    viewModelHideOperatorHomePageView = viewModel.hideOperatorHomePageView;
                    viewModelHideCustomHomePage = viewModel.hideCustomHomePage;
                }
                updateLiveDataRegistration(10, viewModelHideOperatorHomePageView);
                updateLiveDataRegistration(13, viewModelHideCustomHomePage);
                if (viewModelHideOperatorHomePageView != null) {
                    hideOperatorHomePageViewValue = viewModelHideOperatorHomePageView.getValue();
                }
                if (viewModelHideCustomHomePage != null) {
                    hideCustomHomePageValue = viewModelHideCustomHomePage.getValue();
                }
                hideOperatorHomePageView = ViewDataBinding.safeUnbox(hideOperatorHomePageViewValue);
                hideCustomHomePage = ViewDataBinding.safeUnbox(hideCustomHomePageValue);
                if ((dirtyFlags & 0x1a400L) != 0) {
                    if (hideOperatorHomePageView) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1a400L) != 0) {
                    if (hideCustomHomePage) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // A missing value unboxes to false, leaving the operator switch off.
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<Boolean> viewModelIsOperatorHomePage = null;
                if (viewModel != null) {
                    viewModelIsOperatorHomePage = viewModel.isOperatorHomePage;
                }
                updateLiveDataRegistration(11, viewModelIsOperatorHomePage);
                isOperatorHomePage = ViewDataBinding.safeUnbox(viewModelIsOperatorHomePage != null
                        ? viewModelIsOperatorHomePage.getValue() : null);
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                if (viewModel != null) {
                    viewModelIsShowVideoMuteView = viewModel.isShowVideoMuteView;
                }
                updateLiveDataRegistration(12, viewModelIsShowVideoMuteView);
                if (viewModelIsShowVideoMuteView != null) {
                    isShowVideoMuteViewValue = viewModelIsShowVideoMuteView.getValue();
                }
                // A missing value unboxes to false, so the video mute item is hidden.
                showVideoMuteView = ViewDataBinding.safeUnbox(isShowVideoMuteViewValue);
                hideVideoMuteView = !showVideoMuteView;
            }
        }
        // the home page section is hidden only when both of its items are hidden
        boolean hideHomePageSection = false;
        boolean showHomePageCard = false;
        if ((dirtyFlags & 0x1a400L) != 0) {
            // Example: hideOperatorHomePageView true and hideCustomHomePage false give
            // hideHomePageSection false, so the card and subheader stay visible. Only true and
            // true hide both.
            hideHomePageSection = hideOperatorHomePageView && hideCustomHomePage;
            showHomePageCard = !hideHomePageSection;
        }
        // Runs only when the language row is hidden, which is the one case where the auto-play
        // flag decides the OR and AND below. The flag is read again here even if it was not dirty
        // on its own.
        if ((dirtyFlags & 0x102000000L) != 0) {
            if (viewModel != null) {
                viewModelIsShowAutoPlayOption = viewModel.isShowAutoPlayOption;
            }
            updateLiveDataRegistration(8, viewModelIsShowAutoPlayOption);
            // If the LiveData is absent, the earlier value is used, and safeUnbox turns null into
            // false.
            showAutoPlayOption = ViewDataBinding.safeUnbox(viewModelIsShowAutoPlayOption != null
                    ? viewModelIsShowAutoPlayOption.getValue() : isShowAutoPlayOptionValue);
            if ((dirtyFlags & 0x100000000L) != 0) {
                hideAutoPlayOption = !showAutoPlayOption;
            }
        }
        // the news card stays visible while any of its items is shown
        boolean languageOrAutoPlayShown = false;
        // Example: showLanguageRegion true makes this true at once and sets 0x40000, so the gov
        // region is not read. false and false set 0x20000 instead.
        if ((dirtyFlags & 0x19328L) != 0) {
            languageOrAutoPlayShown = showLanguageRegion || showAutoPlayOption;
            if (languageOrAutoPlayShown) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
        }
        boolean hideLanguageAndAutoPlay = false;
        if ((dirtyFlags & 0x18128L) != 0) {
            // The subheader hides only when both the language row and the auto-play row are
            // hidden; a true result sets 0x40000000 so the gov flag is read next.
            hideLanguageAndAutoPlay = hideLanguageRegion && hideAutoPlayOption;
            if (hideLanguageAndAutoPlay) {
                dirtyFlags |= 0x40000000L;
            }
            else {
                dirtyFlags |= 0x20000000L;
            }
        }
        // The gov region is read when either the news card OR or the subheader AND still depends
        // on it, as recorded by bits 0x20000 and 0x40000000.
        if ((dirtyFlags & 0x40020000L) != 0) {
            if (viewModel != null) {
                viewModelGovSitesNavRegion = viewModel.govSitesNavRegion;
            }
            updateLiveDataRegistration(5, viewModelGovSitesNavRegion);
            govSitesNavRegion = ViewDataBinding.safeUnbox(viewModelGovSitesNavRegion != null
                    ? viewModelGovSitesNavRegion.getValue() : govSitesNavRegionValue);
            // hideGovSitesNav is recomputed only for the subheader case; otherwise it keeps the
            // value from the slot 5 read above.
            if ((dirtyFlags & 0x40000000L) != 0) {
                hideGovSitesNav = !govSitesNavRegion;
            }
        }
        boolean languageAutoPlayOrGovShown = false;
        if ((dirtyFlags & 0x19328L) != 0) {
            // When languageOrAutoPlayShown is true, govSitesNavRegion may still hold its default,
            // but the OR no longer depends on it.
            languageAutoPlayOrGovShown = languageOrAutoPlayShown || govSitesNavRegion;
            if (languageAutoPlayOrGovShown) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        // Example: language hidden, auto-play hidden and gov region false give true, so the news
        // subheader is gone. Any one shown row keeps it visible.
        boolean hideNewsSubheader = (dirtyFlags & 0x18128L) != 0 && hideLanguageAndAutoPlay && hideGovSitesNav;
        boolean newsItemShown = false;
        // Bit 0x80000 means no language, auto-play or gov row is shown, so a non-empty default
        // page mode is what can still keep the card.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                viewModelDefaultPageMode = viewModel.defaultPageMode;
            }
            updateLiveDataRegistration(9, viewModelDefaultPageMode);
            if (viewModelDefaultPageMode != null) {
                defaultPageModeValue = viewModelDefaultPageMode.getValue();
            }
            defaultPageModeEmpty = TextUtils.isEmpty(defaultPageModeValue);
            newsItemShown = !defaultPageModeEmpty;
        }
        if ((dirtyFlags & 0x19328L) != 0) {
            // Any shown row so far sets 0x10000000. Otherwise 0x8000000 is set so the video mute
            // flag is read.
            newsItemShown = languageAutoPlayOrGovShown || newsItemShown;
            if (newsItemShown) {
                dirtyFlags |= 0x10000000L;
            }
            else {
                dirtyFlags |= 0x8000000L;
            }
        }
        else {
            // With none of the news dependencies dirty, the value is unused, because the news card
            // write below is skipped under the same mask.
            newsItemShown = false;
        }
        // Reached only when no other news item is shown, because then the video mute item alone
        // decides the card.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelIsShowVideoMuteView = viewModel.isShowVideoMuteView;
            }
            updateLiveDataRegistration(12, viewModelIsShowVideoMuteView);
            showVideoMuteView = ViewDataBinding.safeUnbox(viewModelIsShowVideoMuteView != null
                    ? viewModelIsShowVideoMuteView.getValue() : isShowVideoMuteViewValue);
        }
        boolean showNewsCard = false;
        if ((dirtyFlags & 0x19328L) != 0) {
            // Example: language and auto-play hidden, gov false, mode "" and isShowVideoMuteView
            // true give showNewsCard true. With video mute false as well, the news card is gone.
            showNewsCard = newsItemShown || showVideoMuteView;
        }
        // The scroll view takes the left and right insets as start and end padding, and each item
        // receives the same parameters to adjust its own layout.
        if ((dirtyFlags & 0x14002L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, insertRight);
            this.operatorHomepageItem.setNotchPaddingParams(notchPaddingParams);
            this.customHomePageItem.setNotchPaddingParams(notchPaddingParams);
            this.languageRegionItem.setNotchPaddingParams(notchPaddingParams);
            this.govSitesNavItem.setNotchPaddingParams(notchPaddingParams);
            this.defaultChannelItem.setNotchPaddingParams(notchPaddingParams);
            this.videoMuteItem.setNotchPaddingParams(notchPaddingParams);
            this.autoplayVideoItem.setNotchPaddingParams(notchPaddingParams);
        }
        // The subheader and the card share one condition, so they always hide together.
        if ((dirtyFlags & 0x1a400L) != 0) {
            this.homePageSubheader.setIsGone(hideHomePageSection);
            CommonBindingAdapters.setGoneUnless(this.homePageCard, showHomePageCard);
        }
        // Titles, keys and fixed layout switches are written only on a full rebind. Setting a view
        // model alone does not rewrite them.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.homePageSubheader.setTitle1Var(getRoot().getResources().getString(R.string.home_page_subheader));
            this.newsSubheader.setTitle1Var(getRoot().getResources().getString(R.string.news_subheader));
            this.operatorHomepageItem.setKeyVar("operator_homepage");
            this.operatorHomepageItem.setNoBottomSummary(true);
            this.operatorHomepageItem.setNoDivider(true);
            this.operatorHomepageItem.setTitle1Var(getRoot().getResources().getString(R.string.prefs_operator_homepage_title));
            this.customHomePageItem.setKeyVar("custom_home_page");
            this.customHomePageItem.setNoBottomSummary(true);
            this.customHomePageItem.setNoDivider(true);
            this.customHomePageItem.setTitle1Var(getRoot().getResources().getString(R.string.custom_home_page));
            this.languageRegionItem.setKeyVar("language_and_region");
            this.languageRegionItem.setNoBottomSummary(true);
            this.languageRegionItem.setTitle1Var(getRoot().getResources().getString(R.string.language_and_region));
            this.govSitesNavItem.setKeyVar("gov_sites_nav");
            this.govSitesNavItem.setTitle1Var(getRoot().getResources().getString(R.string.more_sites_gov_navigation));
            this.govSitesNavItem.setTitle2Var(getRoot().getResources().getString(R.string.more_sites_gov_navigation_summary));
            this.defaultChannelItem.setNoBottomSummary(true);
            this.defaultChannelItem.setKeyVar("default_channel");
            this.defaultChannelItem.setTitle1Var(getRoot().getResources().getString(R.string.default_home_page));
            this.videoMuteItem.setKeyVar("video_mute");
            this.videoMuteItem.setNoBottomSummary(true);
            this.videoMuteItem.setTitle1Var(getRoot().getResources().getString(R.string.enter_tab_video_mute));
            this.videoMuteItem.setTitle2Var("");
            this.autoplayVideoItem.setKeyVar("autoplay_video");
            this.autoplayVideoItem.setNoDivider(true);
            this.autoplayVideoItem.setTitle1Var(getRoot().getResources().getString(R.string.settings_autoplay_video));
            this.autoplayVideoItem.setTitle2Var(getRoot().getResources().getString(R.string.settings_autoplay_video_description));
        }
        // Uses the same mask as hideNewsSubheader, so the value written is always the one just
        // computed.
        if ((dirtyFlags & 0x18128L) != 0) {
            this.newsSubheader.setIsGone(hideNewsSubheader);
        }
        // Every item routes its clicks to the current view model, and a null view model is passed
        // on as is.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.operatorHomepageItem.setClickHandler(viewModel);
            this.customHomePageItem.setClickHandler(viewModel);
            this.languageRegionItem.setClickHandler(viewModel);
            this.govSitesNavItem.setClickHandler(viewModel);
            // The gov switch shows the isShowGovNav() result read above, not the govSitesNavRegion
            // LiveData.
            this.govSitesNavItem.setValueVar(showGovNav);
            this.defaultChannelItem.setClickHandler(viewModel);
            this.videoMuteItem.setClickHandler(viewModel);
            this.autoplayVideoItem.setClickHandler(viewModel);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // The boxed value is passed as read, so it may be null when the LiveData holds
            // nothing.
            this.operatorHomepageItem.setIsGone(hideOperatorHomePageViewValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.operatorHomepageItem.setMaxWidth(summaryMaxWidth);
            this.customHomePageItem.setMaxWidth(summaryMaxWidth);
            this.languageRegionItem.setMaxWidth(summaryMaxWidth);
            // The two card items receive the boxed Integer as read, while the others get the
            // unboxed int, where a missing value becomes 0.
            this.govSitesNavItem.setMaxWidth(summaryMaxWidthValue);
            this.defaultChannelItem.setMaxWidth(summaryMaxWidth);
            this.videoMuteItem.setMaxWidth(summaryMaxWidthValue);
            this.autoplayVideoItem.setMaxWidth(summaryMaxWidth);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.operatorHomepageItem.setValueVar(isOperatorHomePage);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // 0x1a000 covers a full rebind, the view model and slot 13, so only a change in
            // hideCustomHomePage or its source rewrites this.
            this.customHomePageItem.setIsGone(hideCustomHomePageValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.customHomePageItem.setValueVar(customHomePageStatusModeValue);
        }
        if ((dirtyFlags & 0x19328L) != 0) {
            // Uses the broad 0x19328 mask because any of its five LiveData slots can change
            // showNewsCard.
            CommonBindingAdapters.setGoneUnless(this.newsCard, showNewsCard);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.languageRegionItem.setIsGone(hideLanguageRegionValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // With isShowAutoPlayOption false, hideAutoPlayOption is true, so the auto-play row is
            // gone and the language, gov, default channel and video mute rows draw no divider.
            this.languageRegionItem.setNoDivider(hideAutoPlayOption);
            this.govSitesNavItem.setNoDivider(hideAutoPlayOption);
            this.defaultChannelItem.setNoDivider(hideAutoPlayOption);
            this.videoMuteItem.setNoDivider(hideAutoPlayOption);
            this.autoplayVideoItem.setIsGone(hideAutoPlayOption);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.languageRegionItem.setValueVar(languageRegionValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.govSitesNavItem.setIsGone(hideGovSitesNav);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.defaultChannelItem.setValueVar(defaultPageModeValue);
            // A null or empty mode both clears the shown value and hides the row.
            this.defaultChannelItem.setIsGone(defaultPageModeEmpty);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.videoMuteItem.setValueVar(videoMute);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // Hidden unless isShowVideoMuteView holds true.
            this.videoMuteItem.setIsGone(hideVideoMuteView);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            this.autoplayVideoItem.setValueVar(autoPlayVideoStatusModeValue);
        }
        // Children run their pending bindings now, in a fixed order, so the values just pushed
        // into them appear in this same pass.
        executeBindingsOn(homePageSubheader);
        executeBindingsOn(operatorHomepageItem);
        executeBindingsOn(customHomePageItem);
        executeBindingsOn(newsSubheader);
        executeBindingsOn(languageRegionItem);
        executeBindingsOn(govSitesNavItem);
        executeBindingsOn(defaultChannelItem);
        executeBindingsOn(videoMuteItem);
        executeBindingsOn(autoplayVideoItem);
    }
}
