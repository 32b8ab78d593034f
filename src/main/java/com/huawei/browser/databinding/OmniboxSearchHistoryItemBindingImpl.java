/*
 * Binds one omnibox search-history row from four variables: its title, icon, row background,
 * divider visibility and colours, and the divider's notch paddings. Each setter and each LiveData
 * change callback sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, then refreshes only the views whose inputs changed. Three LiveData sources
 * are observed under local ids 0, 1 and 2: notch paddings, the last-history key and night mode.
 * Bit 0x40 marks a full invalidation and is part of every input mask, so the first pass updates
 * all views.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Input bits are 0x1 notch paddings value, 0x2 last-history key, 0x4 night-mode value, 0x8 search
 * history, 0x10 isLightTxt, 0x20 view model and 0x40 reset; higher bits are only set on the local
 * copy inside executeBindings.
 */
public class OmniboxSearchHistoryItemBindingImpl extends OmniboxResultsHistoryItemBinding  {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the root view into a five-slot array, which the private constructor
     * unpacks.
     */
    public OmniboxSearchHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OmniboxSearchHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData fields this binding can observe (local ids 0 to 2);
        // array slots 4, 1, 3 and 2 become the divider, container, title and icon by position.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.huawei.hicloud.widget.EllipsizeTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags removes the binding markers from the inflated views once they have
        // been mapped.
        this.divider.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.omniboxHistoryItemContainer.setTag(null);
        this.omniboxHistoryTitle.setTag(null);
        this.searchHistoryIcon.setTag(null);
        // invalidateAll must run last, after every view field is assigned, so that the first
        // executeBindings can touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it in, because the reset bit alone already selects every
     * input mask below.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit, from a setter, a LiveData change or a reset, means executeBindings still has
     * work to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false so the caller knows this layout has no such variable; a value of
     * the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchHistory == variableId) {
            setSearchHistory((com.huawei.browser.database.entities.SearchHistory) variable);
        }
        else if (BR.isLightTxt == variableId) {
            setIsLightTxt((java.lang.Boolean) variable);
        }
        else if (BR.lastHistoryItemKey == variableId) {
            setLastHistoryItemKey((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 feeds the title, background, divider-visibility and icon masks, but not the padding
     * or colour masks.
     */
    @Override
    public void setSearchHistory(@Nullable com.huawei.browser.database.entities.SearchHistory SearchHistory) {
        this.mSearchHistory = SearchHistory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchHistory);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds only the colour mask 0x74 and the icon mask 0x7c.
     */
    @Override
    public void setIsLightTxt(@Nullable java.lang.Boolean IsLightTxt) {
        this.mIsLightTxt = IsLightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isLightTxt);
        super.requestRebind();
    }
    /**
     * Registering before storing moves the observer from the old LiveData to the new one; later
     * value changes arrive through onFieldChange case 1, which sets the same bit 0x2.
     */
    @Override
    public void setLastHistoryItemKey(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> LastHistoryItemKey) {
        updateLiveDataRegistration(1, LastHistoryItemKey);
        this.mLastHistoryItemKey = LastHistoryItemKey;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lastHistoryItemKey);
        super.requestRebind();
    }
    /**
     * The view model's own LiveData fields are registered in executeBindings rather than here, so
     * bit 0x20 must trigger those blocks.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId matches the id given to updateLiveDataRegistration; returning true tells the
     * base class a rebind is needed, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeLastHistoryItemKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed; bit 0x1 is only part of the padding masks
     * 0x61 and 0x7f.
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
    /**
     * Uses the same bit 0x2 as the setter, so a new key value re-runs the last-row comparison
     * exactly as replacing the LiveData would.
     */
    private boolean onChangeLastHistoryItemKey(androidx.lifecycle.MutableLiveData<java.lang.String> LastHistoryItemKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is part of every mask whose adapters take the night-mode value: colours, background
     * and icon.
     */
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change arriving during binding sets fresh
     * bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyTitle = null;
        boolean isLightTxtBoolean = false;
        boolean dividerVisibleBoolean = false;
        int lineInsertLeftImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingStartInt = 0;
        int lineInsertRightImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingEndInt = 0;
        int isLightTxtBooleanDividerColorInt = 0;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        java.lang.String searchHistoryKey = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        com.huawei.browser.database.entities.SearchHistory searchHistory = mSearchHistory;
        java.lang.Boolean isLightTxt = mIsLightTxt;
        androidx.lifecycle.MutableLiveData<java.lang.String> lastHistoryItemKey = mLastHistoryItemKey;
        int lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullableAndringsearchHistoryKeyIsLightTxtBooleanBgLineInvisible321 = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean isUrlFlag = false;
        java.lang.String lastHistoryItemKeyGetValue = null;
        int isLightTxtBooleanShortcutDividerShortcutSearchNightInt14 = 0;
        boolean lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullablekeyJavaLangString = false;
        int itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11 = 0;

        // Mask 0x6e covers reset, view model, search history, night mode and last key. For
        // example, with key "abc" in both the LiveData and the entry, TextUtils.equals gives true
        // and the row is treated as last; if both are null it is also true.
        if ((dirtyFlags & 0x6eL) != 0) {

                if (searchHistory != null) {
                    // read searchHistory.key
                    searchHistoryKey = searchHistory.getKey();
                }
                if (lastHistoryItemKey != null) {
                    // read lastHistoryItemKey.getValue()
                    lastHistoryItemKeyGetValue = lastHistoryItemKey.getValue();
                }

                // read TextUtils.equals(lastHistoryItemKey.getValue(), searchHistory.getKey())
                lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullablekeyJavaLangString = TextUtils.equals(lastHistoryItemKeyGetValue, searchHistoryKey);
            // Bits 0x10000 and 0x8000 record which branch of the last-row test was taken.
            if ((dirtyFlags & 0x6eL) != 0) {
                if (lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullablekeyJavaLangString) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Mask 0x4a (reset, search history, last key): the divider shows only when this row is
            // not the last one.
            if ((dirtyFlags & 0x4aL) != 0) {
                // read !TextUtils.equals(lastHistoryItemKey.getValue(), searchHistory.getKey())
                dividerVisibleBoolean = !lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullablekeyJavaLangString;
            }
            // The last row gets the bottom card background and any other row the middle one, so
            // the list's final row looks closed.
            if (lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullablekeyJavaLangString) {
                lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullableAndringsearchHistoryKeyIsLightTxtBooleanBgLineInvisible321 = com.huawei.browser.R.drawable.bottom_search_sug_card_bg;
            }
            else {
                lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullableAndringsearchHistoryKeyIsLightTxtBooleanBgLineInvisible321 = com.huawei.browser.R.drawable.middle_search_sug_card_bg;
            }

            // Mask 0x48: the title is recomputed only on a reset or a new entry, and a null
            // searchHistory is passed straight to sanitizeSearchHistoryText.
            if ((dirtyFlags & 0x48L) != 0) {

                    // read OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory)
                    historyTitle = OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory);
            }
        }


        // Mask 0x7c; a null isLightTxt leaves isLightTxtBoolean false, so the normal colours and
        // icon are used.
        if ((dirtyFlags & 0x7cL) != 0) {

                if (isLightTxt != null) {
                    // read isLightTxt.booleanValue()
                    isLightTxtBoolean = isLightTxt.booleanValue();
                }
            if ((dirtyFlags & 0x74L) != 0) {
                // Bits 0x80 to 0x400 record the colour branch; bit 0x800 at the else below marks a
                // non-light row and alone gates the URL icon block further down.
                if (isLightTxtBoolean) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7cL) != 0) {
                if (isLightTxtBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // With isLightTxt true the title uses shortcut_text_color and the divider uses
            // shortcut_search_divider_color; otherwise search_history_text_color and
            // hwdivider_horizontal_color_emui.
            if ((dirtyFlags & 0x74L) != 0) {

                // read isLightTxtBoolean ? @color/shortcut_text_color : @color/search_history_text_color
                isLightTxtBooleanShortcutDividerShortcutSearchNightInt14 = ((isLightTxtBoolean) ? (com.huawei.browser.R.color.shortcut_text_color) : (com.huawei.browser.R.color.search_history_text_color));
                // read isLightTxtBoolean ? @color/shortcut_search_divider_color : @color/hwdivider_horizontal_color_emui
                isLightTxtBooleanDividerColorInt = ((isLightTxtBoolean) ? (com.huawei.browser.R.color.shortcut_search_divider_color) : (com.huawei.browser.R.color.hwdivider_horizontal_color_emui));
            }}


        // The inner blocks re-register each view-model LiveData so the observers follow the
        // current view model; a null view model registers null, which drops the previous observer.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.notchPaddingParams
                            uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                        }
                    updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                        if (uiChangeViewModelNotchPaddingParams != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue()
                            uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                        }


                        // With no view model or no padding value the insets stay 0, so the divider
                        // gets zero start and end padding.
                        if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                            lineInsertLeftImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingStartInt = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                            // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                            lineInsertRightImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingEndInt = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                        }
                }


                // Mask 0x7e; the night-mode value is handed to every night-mode adapter below and
                // stays null when it is unavailable.
                if ((dirtyFlags & 0x7eL) != 0) {
                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.inNightMode
                            uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                        }
                    updateLiveDataRegistration(2, uiChangeViewModelInNightMode);


                        if (uiChangeViewModelInNightMode != null) {
                            // read uiChangeViewModel.inNightMode.getValue()
                            uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                        }
                }
        }

        // the icon without light text depends on whether the entry is a URL
        if ((dirtyFlags & 0x800L) != 0) {

                // For a non-light row a URL entry gets the website icon and any other entry the
                // search-history icon; a null searchHistory counts as not a URL.
                if (searchHistory != null) {
                    // read searchHistory.urlFlag
                    isUrlFlag = searchHistory.isUrlFlag();
                }
            if ((dirtyFlags & 0x800L) != 0) {
                if (isUrlFlag) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if (isUrlFlag) {
                itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11 = com.huawei.browser.R.drawable.ic_public_website;
            }
            else {
                itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11 = com.huawei.browser.R.drawable.ic_public_search_history;
            }
        }
        // Light text overrides the icon with the night search drawable whatever urlFlag says;
        // outside mask 0x7c the icon is reset to 0, and the icon adapter is not called then.
        if ((dirtyFlags & 0x7cL) != 0) {
            if (isLightTxtBoolean) {
                itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11 = com.huawei.browser.R.drawable.ic_chrome_list_search_night;
            }
        }
        else {
            itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11 = 0;
        }

        // Mask 0x61 (reset, view model, paddings value): the divider is inset by the notch's left
        // and right amounts.
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.divider, lineInsertLeftImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingStartInt);
            ViewBindingAdapter.setPaddingEnd(this.divider, lineInsertRightImplAndroidxDatabindingAdaptersViewBindingAdapterPaddingEndInt);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // setGoneUnless with false hides the divider, which happens for the last row.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.divider, dividerVisibleBoolean);
        }
        // The colour resource ids chosen above go to the night-mode adapters together with the
        // night-mode value, so both the divider and the title follow the current mode.
        if ((dirtyFlags & 0x74L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, isLightTxtBooleanDividerColorInt, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.omniboxHistoryTitle, isLightTxtBooleanShortcutDividerShortcutSearchNightInt14, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
        // Applies the bottom or middle card background; night mode is in mask 0x6e because this
        // adapter also takes the night-mode value.
        if ((dirtyFlags & 0x6eL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxHistoryItemContainer, lastHistoryItemKeyGetValueAndSearchHistoryNotNullGetKeyJavaLangObjectObjectNullableAndringsearchHistoryKeyIsLightTxtBooleanBgLineInvisible321, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Text is set only under mask 0x48, so a colour-only change leaves the title untouched.
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.omniboxHistoryTitle, historyTitle);
        }
        if ((dirtyFlags & 0x7cL) != 0) {
            // The chosen icon drawable is passed with emui_color_tertiary and the night-mode value
            // in the adapter's fixed argument positions.
            NightModeBindingAdapters.setViewNightMode(this.searchHistoryIcon, 0, 0, 0, 0, 0, itemShowValIsLightTxtBooleanItemIcPublicWebsiteItemIcPublicSearchHistoryInt11, 0, 0, com.huawei.browser.R.color.emui_color_tertiary, 0, uiChangeViewModelInNightModeGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
