/*
 * Binds the advanced settings screen's views and its nine included setting rows to two view
 * models, turning LiveData values into visibility, switch state, dividers, widths, alpha and notch
 * padding. Setters and LiveData change callbacks only OR bits into one shared dirty mask under the
 * object lock. executeBindings later takes a snapshot of that mask and clears it, then re-reads
 * only the LiveData whose bit, owning view model bit or full-invalidation bit is set. It
 * re-registers those observers, applies the results to the views and finally runs each included
 * row's binding. The constructor ends with invalidateAll, so the first pass also sets every static
 * key, title and divider.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AdvancedSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Every setting row is a child binding held in a field, and every lifecycle call here
 * (invalidateAll, hasPendingBindings, setLifecycleOwner, executeBindings) is forwarded to all nine
 * children.
 */
public class SettingAdvancedActivityBindingImpl extends SettingAdvancedActivityBinding  {

    /**
     * Says which included layouts sit inside which parent slot, so mapBindings can inflate them
     * into the right binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized 23 to match the slot count passed to mapBindings. Each setIncludes call takes the
        // parent slot, the layout names, the target slots and the layout ids, in that order.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Slot 2 is topCard; its switch row lands in slot 14, which the constructor reads as
        // restrictPersonalizedContentItem.
        INCLUDES.setIncludes(2, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {14},
            new int[] {R.layout.setting_item_with_switch_layout});
        // Slot 5 is personalizedAdsCard; its switch row lands in slot 15,
        // restrictPersonalizedAdItem.
        INCLUDES.setIncludes(5, 
            new String[] {"setting_item_with_switch_layout"},
            new int[] {15},
            new int[] {R.layout.setting_item_with_switch_layout});
        // Slot 8 is adsPersonalizationCard; its arrow row lands in slot 16,
        // adsPersonalizationItem.
        INCLUDES.setIncludes(8, 
            new String[] {"setting_item_single_line_right_arrow_layout"},
            new int[] {16},
            new int[] {R.layout.setting_item_single_line_right_arrow_layout});
        // Slot 10 is innerContainer and holds three rows in order: slots 17 and 18 are two-line
        // arrow rows (personalizedContentItem, personalizedAdsItem), and slot 19 is a switch row
        // (personalizedSearchSuggestionItem).
        INCLUDES.setIncludes(10, 
            new String[] {"setting_item_two_lines_right_arrow_layout", "setting_item_two_lines_right_arrow_layout", "setting_item_with_switch_layout"},
            new int[] {17, 18, 19},
            new int[] {R.layout.setting_item_two_lines_right_arrow_layout, R.layout.setting_item_two_lines_right_arrow_layout, R.layout.setting_item_with_switch_layout});
        // Slots 11, 12 and 13 (locationCard, shortcutCard, crossPackageCard) each hold one arrow
        // row, in slots 20, 21 and 22.
        INCLUDES.setIncludes(11, 
            new String[] {"setting_item_single_line_right_arrow_layout"},
            new int[] {20},
            new int[] {R.layout.setting_item_single_line_right_arrow_layout});
        INCLUDES.setIncludes(12, 
            new String[] {"setting_item_single_line_right_arrow_layout"},
            new int[] {21},
            new int[] {R.layout.setting_item_single_line_right_arrow_layout});
        INCLUDES.setIncludes(13, 
            new String[] {"setting_item_single_line_right_arrow_layout"},
            new int[] {22},
            new int[] {R.layout.setting_item_single_line_right_arrow_layout});
        // No view is looked up by id alone; every slot comes from layout tags or from INCLUDES.
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout restrictContentContainer;
    @NonNull
    private final android.widget.LinearLayout innerContainer;
    /**
     * Included rows are typed by layout: two-line arrow rows, switch rows and single-line arrow
     * rows, matching the layout ids registered in INCLUDES.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBinding personalizedContentItem;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBinding personalizedAdsItem;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding personalizedSearchSuggestionItem;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView locationCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding locationItem;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView shortcutCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding shortcutItem;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView crossPackageCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding contentAccessRestrictItem;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView topCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding restrictPersonalizedContentItem;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView restrictPersonalizedContentDescription;
    @NonNull
    private final android.widget.LinearLayout restrictAdsContainer;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView personalizedAdsCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding restrictPersonalizedAdItem;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView restrictPersonalizedAdDescription;
    @NonNull
    private final android.widget.LinearLayout tcfContainer;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView adsPersonalizationCard;
    @Nullable
    private final com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding adsPersonalizationItem;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView securityCard;

    // Consolidated for updates of multiple variables.
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into 23 slots: indexes 0–13 hold plain views and 14–22 hold
     * included-row bindings.
     */
    public SettingAdvancedActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDES, VIEWS_WITH_IDS));
    }
    private SettingAdvancedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable local fields, ids 0–12, which match the ids passed to
        // updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 13
            );
        this.scrollView = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clears the layout tag that mapping used to find this view, so the tag does not stay on
        // the view.
        this.scrollView.setTag(null);
        this.restrictContentContainer = (android.widget.LinearLayout) bindings[1];
        this.restrictContentContainer.setTag(null);
        this.innerContainer = (android.widget.LinearLayout) bindings[10];
        this.innerContainer.setTag(null);
        this.personalizedContentItem = (com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBinding) bindings[17];
        // Attaches the included row's binding to this one; its pending values are later flushed
        // from executeBindings through executeBindingsOn.
        setContainedBinding(this.personalizedContentItem);
        this.personalizedAdsItem = (com.huawei.browser.databinding.SettingItemTwoLinesRightArrowLayoutBinding) bindings[18];
        setContainedBinding(this.personalizedAdsItem);
        this.personalizedSearchSuggestionItem = (com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding) bindings[19];
        setContainedBinding(this.personalizedSearchSuggestionItem);
        this.locationCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[11];
        this.locationCard.setTag(null);
        this.locationItem = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[20];
        setContainedBinding(this.locationItem);
        this.shortcutCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[12];
        this.shortcutCard.setTag(null);
        this.shortcutItem = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[21];
        setContainedBinding(this.shortcutItem);
        this.crossPackageCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[13];
        this.crossPackageCard.setTag(null);
        this.contentAccessRestrictItem = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[22];
        setContainedBinding(this.contentAccessRestrictItem);
        this.topCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[2];
        this.topCard.setTag(null);
        this.restrictPersonalizedContentItem = (com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding) bindings[14];
        setContainedBinding(this.restrictPersonalizedContentItem);
        this.restrictPersonalizedContentDescription = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.restrictPersonalizedContentDescription.setTag(null);
        this.restrictAdsContainer = (android.widget.LinearLayout) bindings[4];
        this.restrictAdsContainer.setTag(null);
        this.personalizedAdsCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[5];
        this.personalizedAdsCard.setTag(null);
        this.restrictPersonalizedAdItem = (com.huawei.browser.databinding.SettingItemWithSwitchLayoutBinding) bindings[15];
        setContainedBinding(this.restrictPersonalizedAdItem);
        this.restrictPersonalizedAdDescription = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.restrictPersonalizedAdDescription.setTag(null);
        this.tcfContainer = (android.widget.LinearLayout) bindings[7];
        this.tcfContainer.setTag(null);
        this.adsPersonalizationCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[8];
        this.adsPersonalizationCard.setTag(null);
        this.adsPersonalizationItem = (com.huawei.browser.databinding.SettingItemSingleLineRightArrowLayoutBinding) bindings[16];
        setContainedBinding(this.adsPersonalizationItem);
        this.securityCard = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[9];
        this.securityCard.setTag(null);
        // Links this binding to the root view so it can be recovered from that view.
        setRootTag(root);
        // Runs only after every field is assigned, because invalidateAll calls into each child
        // binding field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-invalidation bit 0x8000. Every mask in
                // executeBindings includes 0x8000, so this one bit forces every value to be
                // re-read. Bits 0x1–0x1000 stand for LiveData ids 0–12, 0x2000 for
                // uiChangeViewModel and 0x4000 for viewModel.
                mDirtyFlags = 0x8000L;
        }
        // Cascades to the children so they also redo their own static values on the next pass.
        restrictPersonalizedContentItem.invalidateAll();
        restrictPersonalizedAdItem.invalidateAll();
        adsPersonalizationItem.invalidateAll();
        personalizedContentItem.invalidateAll();
        personalizedAdsItem.invalidateAll();
        personalizedSearchSuggestionItem.invalidateAll();
        locationItem.invalidateAll();
        shortcutItem.invalidateAll();
        contentAccessRestrictItem.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The cheap local mask is checked first under the lock; after that, any child with
            // pending work makes the whole screen pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (restrictPersonalizedContentItem.hasPendingBindings()) {
            return true;
        }
        if (restrictPersonalizedAdItem.hasPendingBindings()) {
            return true;
        }
        if (adsPersonalizationItem.hasPendingBindings()) {
            return true;
        }
        if (personalizedContentItem.hasPendingBindings()) {
            return true;
        }
        if (personalizedAdsItem.hasPendingBindings()) {
            return true;
        }
        if (personalizedSearchSuggestionItem.hasPendingBindings()) {
            return true;
        }
        if (locationItem.hasPendingBindings()) {
            return true;
        }
        if (shortcutItem.hasPendingBindings()) {
            return true;
        }
        if (contentAccessRestrictItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave all state untouched and return false. A known id with an object of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.AdvancedSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is stored before the bit is set, so the next pass sees the new model. Bit
        // 0x2000 is read only by the notch mask 0xa004.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.AdvancedSettingViewModel ViewModel) {
        // Bit 0x4000 is part of every view-model mask (0xc...), so swapping view models re-reads
        // all twelve view-model LiveData and re-binds the click handlers; the notch padding is not
        // touched.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every child so their own LiveData are observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        restrictPersonalizedContentItem.setLifecycleOwner(lifecycleOwner);
        restrictPersonalizedAdItem.setLifecycleOwner(lifecycleOwner);
        adsPersonalizationItem.setLifecycleOwner(lifecycleOwner);
        personalizedContentItem.setLifecycleOwner(lifecycleOwner);
        personalizedAdsItem.setLifecycleOwner(lifecycleOwner);
        personalizedSearchSuggestionItem.setLifecycleOwner(lifecycleOwner);
        locationItem.setLifecycleOwner(lifecycleOwner);
        shortcutItem.setLifecycleOwner(lifecycleOwner);
        contentAccessRestrictItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and case n sets dirty bit 1
        // shifted left by n. For example, case 7 (summaryMaxWidth) sets 0x80. An unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRestrictPersonalizedAdEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRestrictPersonalizedAd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 3 :
                return onChangeRestrictPersonalizedContentShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePersonalizedContentShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePersonalizedAdShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRestrictPersonalizedAdShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangePersonalizedSearchSuggestionShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePersonalizedSearchSuggestion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeRestrictPersonalizedContent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeTcfContentShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeShortcutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRestrictPersonalizedAdEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRestrictPersonalizedAdEnabled, int fieldId) {
        // Only BR._all counts as a change; any other field id is ignored and returns false.
        // Returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestrictPersonalizedAd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRestrictPersonalizedAd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The notch params belong to uiChangeViewModel, so bit 0x4 is tested together with 0x2000 and
     * 0x8000 in mask 0xa004.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestrictPersonalizedContentShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRestrictPersonalizedContentShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalizedContentShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedContentShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalizedAdShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedAdShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestrictPersonalizedAdShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRestrictPersonalizedAdShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds the max width of every row and description through mask 0xc080.
     */
    private boolean onChangeSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalizedSearchSuggestionShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedSearchSuggestionShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalizedSearchSuggestion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPersonalizedSearchSuggestion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRestrictPersonalizedContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRestrictPersonalizedContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTcfContentShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTcfContentShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is tested only by mask 0xd000, which drives the shortcut card's visibility.
     */
    private boolean onChangeShortcutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShortcutVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the mask and clears it under the lock. A change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        AdvancedSettingViewModel viewModel = this.mViewModel;
        NotchManager.NotchPaddingParams notchPaddingParamsValue;
        int insertLeft;
        int insertRight;
        // 0xa004 is 0x8000 | 0x2000 | 0x4: a full invalidation, a new uiChangeViewModel, or a
        // change in its notch params.
        if ((dirtyFlags & 0xa004L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
            if (uiChangeViewModel != null) {
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParams = null;
            }
            // Re-registers slot 2 on every such pass so the observer follows the LiveData of the
            // current uiChangeViewModel; passing null drops the observation.
            updateLiveDataRegistration(2, notchPaddingParams);
            if (notchPaddingParams != null) {
                notchPaddingParamsValue = notchPaddingParams.getValue();
            } else {
                notchPaddingParamsValue = null;
            }
            // Null params give zero padding. For example, insertLeft 48 and insertRight 0 later
            // become paddingStart 48 and paddingEnd 0 on the scroll view.
            if (notchPaddingParamsValue != null) {
                insertLeft = notchPaddingParamsValue.insertLeft;
                insertRight = notchPaddingParamsValue.insertRight;
            } else {
                insertLeft = 0;
                insertRight = 0;
            }
        } else {
            // These defaults are never pushed to views, because the code that applies them checks
            // the same 0xa004 mask.
            insertLeft = 0;
            insertRight = 0;
            notchPaddingParamsValue = null;
        }
        Boolean personalizedSearchSuggestionShowValue;
        Boolean personalizedAdShowValue;
        boolean isRestrictPersonalizedAdShow;
        boolean isRestrictPersonalizedContent;
        boolean isShortcutVisible;
        boolean isPersonalizedContentShow;
        boolean isPersonalizedSearchSuggestion;
        boolean restrictPersonalizedAdDisabled;
        boolean personalizedSearchSuggestionHidden;
        boolean isRestrictPersonalizedContentShow;
        boolean personalizedAdHidden;
        Integer summaryMaxWidthValue;
        boolean personalizedContentHidden;
        boolean isPersonalizedAdShow;
        boolean isTcfContentShow;
        boolean isRestrictPersonalizedAd;
        LiveData<Boolean> personalizedAdShow;
        float restrictPersonalizedAdDescriptionAlpha;
        LiveData<Boolean> personalizedSearchSuggestionShow;
        int summaryMaxWidth;
        // 0xdffb covers every bit from 0x1 to 0x8000 except 0x4 and 0x2000, meaning anything that
        // depends on viewModel.
        if ((dirtyFlags & 0xdffbL) != 0) {
            // 0xc001 is 0x8000 | 0x4000 | 0x1: a full invalidation, a new viewModel, or a change
            // in restrictPersonalizedAdEnabled.
            long restrictAdEnabledFlags = dirtyFlags & 0xc001L;
            if (restrictAdEnabledFlags != 0) {
                LiveData<Boolean> restrictPersonalizedAdEnabled;
                if (viewModel != null) {
                    restrictPersonalizedAdEnabled = viewModel.restrictPersonalizedAdEnabled;
                } else {
                    restrictPersonalizedAdEnabled = null;
                }
                updateLiveDataRegistration(0, restrictPersonalizedAdEnabled);
                // safeUnbox turns null into false, so a missing viewModel or an unset LiveData
                // reads as not enabled, which disables the row.
                boolean isRestrictPersonalizedAdEnabled = ViewDataBinding.safeUnbox(restrictPersonalizedAdEnabled != null
                        ? restrictPersonalizedAdEnabled.getValue() : null);
                if (restrictAdEnabledFlags != 0) {
                    dirtyFlags |= isRestrictPersonalizedAdEnabled ? 0x200000L : 0x100000L;
                }
                restrictPersonalizedAdDisabled = !isRestrictPersonalizedAdEnabled;
                // getFraction with base 1 and pbase 1 returns the resource fraction unscaled.
                // Enabled gives the enabled alpha resource and disabled the disabled one; the
                // result is applied at the 0xc001 step below.
                restrictPersonalizedAdDescriptionAlpha = this.restrictPersonalizedAdDescription.getResources().getFraction(
                        isRestrictPersonalizedAdEnabled ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                restrictPersonalizedAdDescriptionAlpha = 0f;
                restrictPersonalizedAdDisabled = false;
            }
            // The same pattern repeats for each LiveData: test its own bit together with 0xc000,
            // read the LiveData from viewModel, re-register it under its id, then unbox it (null
            // becomes false).
            if ((dirtyFlags & 0xc002L) != 0) {
                LiveData<Boolean> restrictPersonalizedAd;
                if (viewModel != null) {
                    restrictPersonalizedAd = viewModel.restrictPersonalizedAd;
                } else {
                    restrictPersonalizedAd = null;
                }
                updateLiveDataRegistration(1, restrictPersonalizedAd);
                isRestrictPersonalizedAd = ViewDataBinding.safeUnbox(restrictPersonalizedAd != null
                        ? restrictPersonalizedAd.getValue() : null);
            } else {
                isRestrictPersonalizedAd = false;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                LiveData<Boolean> restrictPersonalizedContentShow;
                if (viewModel != null) {
                    restrictPersonalizedContentShow = viewModel.restrictPersonalizedContentShow;
                } else {
                    restrictPersonalizedContentShow = null;
                }
                updateLiveDataRegistration(3, restrictPersonalizedContentShow);
                isRestrictPersonalizedContentShow = ViewDataBinding.safeUnbox(restrictPersonalizedContentShow != null
                        ? restrictPersonalizedContentShow.getValue() : null);
            } else {
                isRestrictPersonalizedContentShow = false;
            }
            // 0xc030 also includes the ad-show bit 0x20, because the security card's visibility
            // combines content-show and ad-show, so a change in either one re-reads content-show.
            long personalizedContentFlags = dirtyFlags & 0xc030L;
            if (personalizedContentFlags != 0) {
                LiveData<Boolean> personalizedContentShow;
                if (viewModel != null) {
                    personalizedContentShow = viewModel.personalizedContentShow;
                } else {
                    personalizedContentShow = null;
                }
                updateLiveDataRegistration(4, personalizedContentShow);
                isPersonalizedContentShow = ViewDataBinding.safeUnbox(personalizedContentShow != null
                        ? personalizedContentShow.getValue() : null);
                if (personalizedContentFlags != 0) {
                    if (isPersonalizedContentShow) {
                        // Records the branch in a high bit. 0x10000 (content hidden) makes the
                        // step after this block re-read ad-show, whose value is needed for the
                        // card only in that case.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Only the content row's setIsGone step (mask 0xc010) uses this hidden flag, so it
                // is computed just when that mask matches.
                if ((dirtyFlags & 0xc010L) != 0) {
                    personalizedContentHidden = !isPersonalizedContentShow;
                } else {
                    personalizedContentHidden = false;
                }
            } else {
                isPersonalizedContentShow = false;
                personalizedContentHidden = false;
            }
            // 0xc120 also includes the suggestion bit 0x100, because the content row's divider
            // depends on both the ads row and the suggestion row being hidden.
            long personalizedAdFlags = dirtyFlags & 0xc120L;
            if (personalizedAdFlags != 0) {
                if (viewModel != null) {
                    personalizedAdShow = viewModel.personalizedAdShow;
                } else {
                    personalizedAdShow = null;
                }
                updateLiveDataRegistration(5, personalizedAdShow);
                if (personalizedAdShow != null) {
                    personalizedAdShowValue = personalizedAdShow.getValue();
                } else {
                    personalizedAdShowValue = null;
                }
                isPersonalizedAdShow = ViewDataBinding.safeUnbox(personalizedAdShowValue);
                personalizedAdHidden = !isPersonalizedAdShow;
                if (personalizedAdFlags != 0) {
                    if (personalizedAdHidden) {
                        // 0x80000 (ads hidden) makes the step after this block re-read
                        // suggestion-show, so the divider rule gets a current value even when
                        // 0x100 was not dirty.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                personalizedAdShow = null;
                personalizedAdShowValue = null;
                isPersonalizedAdShow = false;
                personalizedAdHidden = false;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<Boolean> restrictPersonalizedAdShow;
                if (viewModel != null) {
                    restrictPersonalizedAdShow = viewModel.restrictPersonalizedAdShow;
                } else {
                    restrictPersonalizedAdShow = null;
                }
                updateLiveDataRegistration(6, restrictPersonalizedAdShow);
                isRestrictPersonalizedAdShow = ViewDataBinding.safeUnbox(restrictPersonalizedAdShow != null
                        ? restrictPersonalizedAdShow.getValue() : null);
            } else {
                isRestrictPersonalizedAdShow = false;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                LiveData<Integer> summaryMaxWidthData;
                if (viewModel != null) {
                    summaryMaxWidthData = viewModel.summaryMaxWidth;
                } else {
                    summaryMaxWidthData = null;
                }
                updateLiveDataRegistration(7, summaryMaxWidthData);
                if (summaryMaxWidthData != null) {
                    summaryMaxWidthValue = summaryMaxWidthData.getValue();
                } else {
                    summaryMaxWidthValue = null;
                }
                // A null Integer becomes 0 for the int copy. The boxed value is kept too, because
                // some rows take Integer, and those rows receive null in that case.
                summaryMaxWidth = ViewDataBinding.safeUnbox(summaryMaxWidthValue);
            } else {
                summaryMaxWidthValue = null;
                summaryMaxWidth = 0;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                if (viewModel != null) {
                    personalizedSearchSuggestionShow = viewModel.personalizedSearchSuggestionShow;
                } else {
                    personalizedSearchSuggestionShow = null;
                }
                updateLiveDataRegistration(8, personalizedSearchSuggestionShow);
                if (personalizedSearchSuggestionShow != null) {
                    personalizedSearchSuggestionShowValue = personalizedSearchSuggestionShow.getValue();
                } else {
                    personalizedSearchSuggestionShowValue = null;
                }
                // Hidden is the negation after unboxing, so a null value gives hidden true:
                // safeUnbox(null) is false, and not false is true.
                personalizedSearchSuggestionHidden = !ViewDataBinding.safeUnbox(personalizedSearchSuggestionShowValue);
            } else {
                personalizedSearchSuggestionShow = null;
                personalizedSearchSuggestionShowValue = null;
                personalizedSearchSuggestionHidden = false;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData<Boolean> personalizedSearchSuggestion;
                if (viewModel != null) {
                    personalizedSearchSuggestion = viewModel.personalizedSearchSuggestion;
                } else {
                    personalizedSearchSuggestion = null;
                }
                updateLiveDataRegistration(9, personalizedSearchSuggestion);
                isPersonalizedSearchSuggestion = ViewDataBinding.safeUnbox(personalizedSearchSuggestion != null
                        ? personalizedSearchSuggestion.getValue() : null);
            } else {
                isPersonalizedSearchSuggestion = false;
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                LiveData<Boolean> restrictPersonalizedContent;
                if (viewModel != null) {
                    restrictPersonalizedContent = viewModel.restrictPersonalizedContent;
                } else {
                    restrictPersonalizedContent = null;
                }
                updateLiveDataRegistration(10, restrictPersonalizedContent);
                isRestrictPersonalizedContent = ViewDataBinding.safeUnbox(restrictPersonalizedContent != null
                        ? restrictPersonalizedContent.getValue() : null);
            } else {
                isRestrictPersonalizedContent = false;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                LiveData<Boolean> tcfContentShow;
                if (viewModel != null) {
                    tcfContentShow = viewModel.tcfContentShow;
                } else {
                    tcfContentShow = null;
                }
                updateLiveDataRegistration(11, tcfContentShow);
                isTcfContentShow = ViewDataBinding.safeUnbox(tcfContentShow != null ? tcfContentShow.getValue() : null);
            } else {
                isTcfContentShow = false;
            }
            // 0xd000 is 0x8000 | 0x4000 | 0x1000, the shortcut-visible bit.
            if ((dirtyFlags & 0xd000L) != 0) {
                LiveData<Boolean> shortcutVisible;
                if (viewModel != null) {
                    shortcutVisible = viewModel.shortcutVisible;
                } else {
                    shortcutVisible = null;
                }
                updateLiveDataRegistration(12, shortcutVisible);
                isShortcutVisible = ViewDataBinding.safeUnbox(shortcutVisible != null ? shortcutVisible.getValue() : null);
            } else {
                isShortcutVisible = false;
            }
        } else {
            // Only notch data changed, so nothing that depends on viewModel is dirty. These
            // defaults are never applied, because each later step checks a view-model mask first.
            isPersonalizedContentShow = false;
            isPersonalizedSearchSuggestion = false;
            isShortcutVisible = false;
            isRestrictPersonalizedContent = false;
            isRestrictPersonalizedAdShow = false;
            restrictPersonalizedAdDescriptionAlpha = 0f;
            summaryMaxWidthValue = null;
            isRestrictPersonalizedContentShow = false;
            isRestrictPersonalizedAd = false;
            isTcfContentShow = false;
            personalizedAdShowValue = null;
            personalizedContentHidden = false;
            restrictPersonalizedAdDisabled = false;
            summaryMaxWidth = 0;
            isPersonalizedAdShow = false;
            personalizedAdShow = null;
            personalizedAdHidden = false;
            personalizedSearchSuggestionShow = null;
            personalizedSearchSuggestionShowValue = null;
            personalizedSearchSuggestionHidden = false;
        }
        // personalized content hidden: the ads flag decides whether the card is shown
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                personalizedAdShow = viewModel.personalizedAdShow;
            }
            updateLiveDataRegistration(5, personalizedAdShow);
            isPersonalizedAdShow = ViewDataBinding.safeUnbox(personalizedAdShow != null ? personalizedAdShow.getValue()
                    : personalizedAdShowValue);
        }
        boolean personalizedCardVisible;
        // Reached only when the ads row is hidden. It refreshes suggestion-hidden from the
        // LiveData (or the boxed copy) so the divider rule below sees the current value.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                personalizedSearchSuggestionShow = viewModel.personalizedSearchSuggestionShow;
            }
            updateLiveDataRegistration(8, personalizedSearchSuggestionShow);
            boolean isPersonalizedSearchSuggestionShow = ViewDataBinding.safeUnbox(personalizedSearchSuggestionShow != null
                    ? personalizedSearchSuggestionShow.getValue() : personalizedSearchSuggestionShowValue);
            // The card starts out visible; only the 0xc030 step below can turn it off.
            personalizedCardVisible = true;
            personalizedSearchSuggestionHidden = !isPersonalizedSearchSuggestionShow;
        } else {
            personalizedCardVisible = true;
        }
        long personalizedCardFlags = dirtyFlags & 0xc030L;
        // The card shows when content is shown, or otherwise when ads are shown. Example: content
        // false and ads true gives visible; content false and ads false gives gone. When the mask
        // does not match, the false value is never applied.
        if (personalizedCardFlags != 0) {
            if (!isPersonalizedContentShow) {
                personalizedCardVisible = isPersonalizedAdShow;
            }
        } else {
            personalizedCardVisible = false;
        }
        long personalizedContentDividerFlags = dirtyFlags & 0xc120L;
        // The content row loses its divider only when both rows below it are hidden. Example: ads
        // hidden and suggestion hidden gives noDivider true; ads shown gives false.
        boolean personalizedContentNoDivider = personalizedContentDividerFlags != 0 && personalizedAdHidden
                && personalizedSearchSuggestionHidden;
        // Pads the scroll view's start and end for the notch insets and hands the same params to
        // the four single-line arrow rows.
        if ((dirtyFlags & 0xa004L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.scrollView, insertLeft);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.scrollView, insertRight);
                this.locationItem.setNotchPaddingParams(notchPaddingParamsValue);
                this.shortcutItem.setNotchPaddingParams(notchPaddingParamsValue);
                this.contentAccessRestrictItem.setNotchPaddingParams(notchPaddingParamsValue);
                this.adsPersonalizationItem.setNotchPaddingParams(notchPaddingParamsValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.restrictContentContainer, isRestrictPersonalizedContentShow);
        }
        // A new viewModel or a full invalidation re-binds it as the click handler of all nine
        // rows; a null viewModel is passed on as it is.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.personalizedContentItem.setClickHandler(viewModel);
            this.personalizedAdsItem.setClickHandler(viewModel);
            this.personalizedSearchSuggestionItem.setClickHandler(viewModel);
            this.locationItem.setClickHandler(viewModel);
            this.shortcutItem.setClickHandler(viewModel);
            this.contentAccessRestrictItem.setClickHandler(viewModel);
            this.restrictPersonalizedContentItem.setClickHandler(viewModel);
            this.restrictPersonalizedAdItem.setClickHandler(viewModel);
            this.adsPersonalizationItem.setClickHandler(viewModel);
        }
        // Static keys, titles, summary flags and description text are set only on full
        // invalidation, because nothing else sets 0x8000.
        if ((dirtyFlags & 0x8000L) != 0) {
                this.personalizedContentItem.setKeyVar("personalized_content");
                this.personalizedContentItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.personalized_content));
                this.personalizedContentItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.personalized_content_desc));
                this.personalizedContentItem.setNoBottomSummary(false);
                this.personalizedAdsItem.setKeyVar("personalized_ads");
                this.personalizedAdsItem.setNoBottomSummary(false);
                this.personalizedAdsItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.personalized_ads));
                this.personalizedAdsItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.personalized_ads_description));
                this.personalizedSearchSuggestionItem.setKeyVar("personalized_search_suggestion");
                this.personalizedSearchSuggestionItem.setNoDivider(true);
                this.personalizedSearchSuggestionItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_personalized_search_suggestion));
                this.personalizedSearchSuggestionItem.setTitle2Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_personalized_search_suggestion_description));
                this.locationItem.setKeyVar("location_authorization_management");
                this.locationItem.setNoDivider(true);
                this.locationItem.setTitleVar(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_location_authorization_management));
                this.shortcutItem.setKeyVar("shortcut");
                this.shortcutItem.setNoDivider(true);
                this.shortcutItem.setTitleVar(getRoot().getResources().getString(com.huawei.browser.R.string.shortcuts));
            // The cross-package check runs only on a full invalidation, so the card's visibility
            // is not re-evaluated after other changes.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.crossPackageCard, com.huawei.hicloud.framework.utils.ProductDataUtils.isCrossPackage(com.huawei.browser.utils.AppContextHolder.getAppContext()));
                this.contentAccessRestrictItem.setKeyVar("content_access_restrict");
                this.contentAccessRestrictItem.setNoDivider(true);
                this.contentAccessRestrictItem.setTitleVar(getRoot().getResources().getString(com.huawei.browser.R.string.car_content_restrictions));
                this.restrictPersonalizedContentItem.setKeyVar("restrict_personalized_content");
                this.restrictPersonalizedContentItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.prefs_restrict_personalized_content));
                this.restrictPersonalizedContentItem.setNoBottomSummary(true);
                this.restrictPersonalizedContentItem.setNoDivider(true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restrictPersonalizedContentDescription, restrictPersonalizedContentDescription.getResources().getString(com.huawei.browser.R.string.prefs_restrict_personalized_content_description));
                this.restrictPersonalizedAdItem.setKeyVar("restrict_ad_personalized_content");
                this.restrictPersonalizedAdItem.setNoDivider(true);
                this.restrictPersonalizedAdItem.setNoBottomSummary(true);
                this.restrictPersonalizedAdItem.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.restrict_personalized_ads));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restrictPersonalizedAdDescription, restrictPersonalizedAdDescription.getResources().getString(com.huawei.browser.R.string.restrict_personalized_ads_description));
                this.adsPersonalizationItem.setKeyVar("ads_personalization");
                this.adsPersonalizationItem.setNoDivider(true);
                this.adsPersonalizationItem.setTitleVar(getRoot().getResources().getString(com.huawei.browser.R.string.settings_security_and_privacy_ads_personalization));
            // View.setAlpha exists only from API 11, hence the SDK guard here and at the 0xc001
            // step.
            if(getBuildSdkInt() >= 11) {
                this.restrictPersonalizedContentDescription.setAlpha(1f);
            }
        }
        // Rows declared to take int get the unboxed width, where null becomes 0; the personalized
        // ads, shortcut, content restriction and ads personalization rows get the boxed Integer,
        // which may be null.
        if ((dirtyFlags & 0xc080L) != 0) {
            this.personalizedContentItem.setMaxWidth(summaryMaxWidth);
            this.personalizedAdsItem.setMaxWidth(summaryMaxWidthValue);
            this.personalizedSearchSuggestionItem.setMaxWidth(summaryMaxWidth);
            this.locationItem.setMaxWidth(summaryMaxWidth);
            this.shortcutItem.setMaxWidth(summaryMaxWidthValue);
            this.contentAccessRestrictItem.setMaxWidth(summaryMaxWidthValue);
            this.restrictPersonalizedContentItem.setMaxWidth(summaryMaxWidth);
            this.restrictPersonalizedContentDescription.setMaxWidth(summaryMaxWidth);
            this.restrictPersonalizedAdItem.setMaxWidth(summaryMaxWidth);
            this.restrictPersonalizedAdDescription.setMaxWidth(summaryMaxWidth);
            this.adsPersonalizationItem.setMaxWidth(summaryMaxWidthValue);
        }
        // Uses the divider rule computed above, but only when the ad or suggestion inputs (mask
        // 0xc120) were re-read.
        if (personalizedContentDividerFlags != 0) {
            this.personalizedContentItem.setNoDivider(personalizedContentNoDivider);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.personalizedContentItem.setIsGone(personalizedContentHidden);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // The ads row drops its divider exactly when the suggestion row below it is hidden.
            this.personalizedAdsItem.setNoDivider(personalizedSearchSuggestionHidden);
            this.personalizedSearchSuggestionItem.setIsGone(personalizedSearchSuggestionHidden);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.personalizedAdsItem.setIsGone(personalizedAdHidden);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.personalizedSearchSuggestionItem.setValueVar(isPersonalizedSearchSuggestion);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.shortcutCard, isShortcutVisible);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.restrictPersonalizedContentItem.setValueVar(isRestrictPersonalizedContent);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.restrictAdsContainer, isRestrictPersonalizedAdShow);
        }
        // Disables the restrict-ads switch and dims its description to the matching alpha from the
        // same enabled value.
        if ((dirtyFlags & 0xc001L) != 0) {
            this.restrictPersonalizedAdItem.setDisable(restrictPersonalizedAdDisabled);
            if (getBuildSdkInt() >= 11) {
                this.restrictPersonalizedAdDescription.setAlpha(restrictPersonalizedAdDescriptionAlpha);
            }
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.restrictPersonalizedAdItem.setValueVar(isRestrictPersonalizedAd);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.tcfContainer, isTcfContentShow);
        }
        // Applied only when content-show or ad-show was re-read, so a stale combined value is
        // never pushed.
        if (personalizedCardFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.securityCard, personalizedCardVisible);
        }
        // Children run after this binding has pushed this pass's values into them, so they render
        // the current state in the same frame.
        executeBindingsOn(restrictPersonalizedContentItem);
        executeBindingsOn(restrictPersonalizedAdItem);
        executeBindingsOn(adsPersonalizationItem);
        executeBindingsOn(personalizedContentItem);
        executeBindingsOn(personalizedAdsItem);
        executeBindingsOn(personalizedSearchSuggestionItem);
        executeBindingsOn(locationItem);
        executeBindingsOn(shortcutItem);
        executeBindingsOn(contentAccessRestrictItem);
    }
}
