/*
 * Binds one search-history row: the entry's text, an icon picked from the entry's URL flag and
 * isLightTxt, a divider hidden when the entry's key equals lastHistoryItemKey, colors tied to
 * night mode, and start/end padding widened by notch insets. Setters and LiveData change callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock, recomputes just the values whose masks match, and pushes them to the views.
 * The LiveData inside uiChangeViewModel are re-registered (slots 0 and 2) during executeBindings,
 * so observation always follows the view model currently set.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.EllipsizeTextView;

/**
 * Fills the view fields and m-prefixed variables inherited from
 * ShortcutOmniboxResultsHistoryItemBinding; only the root LinearLayout is held as its own field
 * here.
 */
public class SearchHistoryItemBindingImpl extends ShortcutOmniboxResultsHistoryItemBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViews = null;

    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): lastHistoryItemKey
        flag 2 (0x4L): uiChangeViewModel.inNightMode
        flag 3 (0x8L): searchHistory
        flag 4 (0x10L): isLightTxt
        flag 5 (0x20L): uiChangeViewModel
        flag 6 (0x40L): null
    flag mapping end*/
    private long dirtyFlags = -1;

    /**
     * Root LinearLayout from bindings index 0; executeBindings never writes to it, and the
     * constructor only clears its tag.
     */
    @NonNull
    private final LinearLayout container;

    public SearchHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array: index 0 root, 1 item container, 2 icon, 3 title, 4
        // divider, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, includedViews));
    }

    private SearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding can observe; onFieldChange handles slots
        // 0 to 2.
        super(bindingComponent, root, 3, (View) bindings[4], (LinearLayout) bindings[1],
                (EllipsizeTextView) bindings[3], (ImageView) bindings[2]);
        // Clears the binding tags that mapBindings read to locate each view.
        this.divider.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.omniboxHistoryItemContainer.setTag(null);
        this.omniboxHistoryTitle.setTag(null);
        this.searchHistoryIcon.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // The field initializer set every bit; invalidateAll narrows that to 0x40, which is part
        // of every mask tested in executeBindings, so the first pass computes every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setters, change callbacks and executeBindings use on
        // dirtyFlags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment of 0x40 is enough: every mask in executeBindings includes it, and
            // the 0x2000 branch is reached through the 0x7c block whenever isLightTxt is false.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 notchPaddingParams, 1
        // lastHistoryItemKey, 2 inNightMode; any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeLastHistoryItemKey((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed; returning true lets the framework
     * schedule a rebind, and flag 0x2 reruns only the divider-visibility section (mask 0x4a).
     */
    private boolean onChangeLastHistoryItemKey(MutableLiveData<String> LastHistoryItemKey, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x4 reaches the color, icon and background sections (masks 0x7c, 0x74, 0x64), which
     * re-read the night-mode value.
     */
    private boolean onChangeInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 0x1 reruns the padding section (mask 0x61), which re-reads insertLeft and insertRight.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setIsLightTxt(@Nullable Boolean IsLightTxt) {
        this.mIsLightTxt = IsLightTxt;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isLightTxt);
        super.requestRebind();
    }
    @Override
    public void setLastHistoryItemKey(@Nullable MutableLiveData<String> LastHistoryItemKey) {
        // Registering before storing moves the slot-1 observer from the old LiveData to the new
        // one, so later value changes reach onChangeLastHistoryItemKey; passing null drops the
        // observer.
        updateLiveDataRegistration(1, LastHistoryItemKey);
        this.mLastHistoryItemKey = LastHistoryItemKey;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lastHistoryItemKey);
        super.requestRebind();
    }
    @Override
    public void setSearchHistory(@Nullable SearchHistory SearchHistory) {
        // Flag 0x8 reruns the title text (0x48), the divider check (0x4a) and the icon choice
        // (0x7c); the entry is not observed, so edits to it need this setter called again.
        this.mSearchHistory = SearchHistory;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchHistory);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Flag 0x20 reruns padding (0x61) and the night-mode sections; the view model's LiveData
        // fields are registered later in executeBindings, not here.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.searchHistory == variableId) {
            setSearchHistory((SearchHistory) variable);
        } else if (BR.isLightTxt == variableId) {
            setIsLightTxt((Boolean) variable);
        } else if (BR.lastHistoryItemKey == variableId) {
            setLastHistoryItemKey((MutableLiveData<String>) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock: a change arriving while the views are being updated sets
        // fresh bits and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchHistory searchHistory = mSearchHistory;
        boolean isLightTxtBoolean0 = false;
        int isLightTxtBoolean0Search_shortcut_search_divider_colorIsLightTxtBoolean0Hwdivider_horizontal_color_emui = 0;
        int isLightTxtBoolean0Shortcut_text_colorIsLightTxtBoolean0Search_history_text_color = 0;
        java.lang.String searchHistoryGetKey = null;
        java.lang.String omniboxResultsSanitizeSearchHistoryTextSearchHistory = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        java.lang.Boolean isLightTxt = mIsLightTxt;
        boolean notEqualsLastHistoryItemKeyGetValueKey = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> lastHistoryItemKey = mLastHistoryItemKey;
        java.lang.String lastHistoryItemKeyGetValue = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float omniboxHistoryItemContainerGetResourcesGetDimensionIntegerUiChangeViewModelNotchPaddingParamsInsertLeft0 = 0;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        java.lang.Boolean inNightMode = null;
        float omniboxHistoryItemContainerGetResourcesGetDimensionSearch_page_max_endUiChangeViewModelNotchPaddingParamsInsertRight0 = 0;
        boolean searchHistoryIsUrlFlag = false;
        int searchHistoryIsUrlFlagBoolean0DrawableIcChromeListWebsiteIsLightTxtBoolean0DrawableIcChromeListSearchNightDrawableIcChromeListSearch = 0;

        // Mask 0x4a is lastHistoryItemKey (0x2), searchHistory (0x8) or a full pass (0x40).
        // TextUtils.equals treats two nulls as equal, so with no entry and no last key the flag is
        // false; with last key "abc" and entry key "abd" it is true and the divider stays visible.
        if ((dirtyFlags & 0x4aL) != 0) {

                if (searchHistory != null) {
                    // read mSearchHistory.getKey()
                    searchHistoryGetKey = searchHistory.getKey();
                }
                if (lastHistoryItemKey != null) {
                    // read mLastHistoryItemKey.getValue()
                    lastHistoryItemKeyGetValue = lastHistoryItemKey.getValue();
                }


                // read !TextUtils.equals(mLastHistoryItemKey.getValue(), mSearchHistory.getKey())
                notEqualsLastHistoryItemKeyGetValueKey = !TextUtils.equals(lastHistoryItemKeyGetValue, searchHistoryGetKey);

            // Narrower mask 0x48: the title text depends only on the entry, so a change to
            // lastHistoryItemKey alone skips this call.
            if ((dirtyFlags & 0x48L) != 0) {
                // read OmniboxViewUtil.sanitizeSearchHistoryText(mSearchHistory)
                omniboxResultsSanitizeSearchHistoryTextSearchHistory = OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory);
            }
        }
        // Mask 0x7c covers every input of the colors and the icon; safeUnbox turns a null
        // isLightTxt into false.
        if ((dirtyFlags & 0x7cL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isLightTxt)
            isLightTxtBoolean0 = ViewDataBinding.safeUnbox(isLightTxt);
            // These bits exist only in the local copy and mark which color branch applied; the
            // field itself was already cleared.
            if((dirtyFlags & 0x74L) != 0) {
                if(isLightTxtBoolean0) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
            // 0x2000 (isLightTxt false) is what gates the URL-flag read further down, so an
            // entry's URL flag is read only when text is not light.
            if((dirtyFlags & 0x7cL) != 0) {
                if(isLightTxtBoolean0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x74L) != 0) {

                    // Light text picks shortcut_search_divider_color and shortcut_text_color,
                    // otherwise hwdivider_horizontal_color_emui and search_history_text_color;
                    // these are resource ids that the adapters resolve.
                    isLightTxtBoolean0Search_shortcut_search_divider_colorIsLightTxtBoolean0Hwdivider_horizontal_color_emui = ((isLightTxtBoolean0) ? (R.color.shortcut_search_divider_color) : (R.color.hwdivider_horizontal_color_emui));
                    isLightTxtBoolean0Shortcut_text_colorIsLightTxtBoolean0Search_history_text_color = ((isLightTxtBoolean0) ? (R.color.shortcut_text_color) : (R.color.search_history_text_color));
            }
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // Mask 0x61 is a notchPaddingParams change (0x1), a new uiChangeViewModel (0x20) or a
            // full pass. Registration at slot 0 follows the current view model's LiveData; a null
            // model or null value leaves both insets at 0.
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


                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }


                // read omniboxHistoryItemContainer.getResources()
                // read omniboxHistoryItemContainer.getResources().getDimension(R.dimen.search_page_item_start)
                omniboxHistoryItemContainerGetResourcesGetDimensionIntegerUiChangeViewModelNotchPaddingParamsInsertLeft0 = (omniboxHistoryItemContainer.getResources().getDimension(R.dimen.search_page_item_start))  + (uiChangeViewModelNotchPaddingParamsInsertLeft);
                // read omniboxHistoryItemContainer.getResources()
                // read omniboxHistoryItemContainer.getResources().getDimension(R.dimen.search_page_max_end)
                omniboxHistoryItemContainerGetResourcesGetDimensionSearch_page_max_endUiChangeViewModelNotchPaddingParamsInsertRight0 = (omniboxHistoryItemContainer.getResources().getDimension(R.dimen.search_page_max_end))  + (uiChangeViewModelNotchPaddingParamsInsertRight);
            }
            // Slot 2 follows the current view model's inNightMode; inNightMode stays null when the
            // model or its value is missing and is passed to the adapters as null.
            if ((dirtyFlags & 0x7cL) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(2, uiChangeViewModelInNightMode);

                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    inNightMode = uiChangeViewModelInNightMode.getValue();
                }
            }
        }
        // Runs only when isLightTxt was false in this pass; a null entry counts as not a URL and
        // so gets ic_chrome_list_search.
        if((dirtyFlags & 0x2000L) != 0) {

                if (searchHistory != null) {
                    // read mSearchHistory.isUrlFlag()
                    searchHistoryIsUrlFlag = searchHistory.isUrlFlag();
                }
            if((dirtyFlags & 0x2000L) != 0) {
                if(searchHistoryIsUrlFlag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read mSearchHistory.isUrlFlag() ? R.drawable.ic_chrome_list_website : R.drawable.ic_chrome_list_search
                searchHistoryIsUrlFlagBoolean0DrawableIcChromeListWebsiteIsLightTxtBoolean0DrawableIcChromeListSearchNightDrawableIcChromeListSearch = searchHistoryIsUrlFlag ? R.drawable.ic_chrome_list_website : R.drawable.ic_chrome_list_search;
        }
        // Light text overrides the URL choice with ic_chrome_list_search_night: isLightTxt true
        // gives that icon for any entry, and false with a URL entry gives ic_chrome_list_website.
        // The 0 in the else branch never reaches the view, because the icon adapter runs only
        // under this same 0x7c mask.
        if ((dirtyFlags & 0x7cL) != 0) {
            if (isLightTxtBoolean0) {
                searchHistoryIsUrlFlagBoolean0DrawableIcChromeListWebsiteIsLightTxtBoolean0DrawableIcChromeListSearchNightDrawableIcChromeListSearch = R.drawable.ic_chrome_list_search_night;
            }
        } else {
            searchHistoryIsUrlFlagBoolean0DrawableIcChromeListWebsiteIsLightTxtBoolean0DrawableIcChromeListSearchNightDrawableIcChromeListSearch = 0;
        }
        // The divider is padded by the raw insets alone, while the item container adds them to its
        // base start and end dimensions.
        if ((dirtyFlags & 0x61L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.divider, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.divider, uiChangeViewModelNotchPaddingParamsInsertRight);
            ViewBindingAdapter.setPaddingStart(this.omniboxHistoryItemContainer, omniboxHistoryItemContainerGetResourcesGetDimensionIntegerUiChangeViewModelNotchPaddingParamsInsertLeft0);
            ViewBindingAdapter.setPaddingEnd(this.omniboxHistoryItemContainer, omniboxHistoryItemContainerGetResourcesGetDimensionSearch_page_max_endUiChangeViewModelNotchPaddingParamsInsertRight0);
        }
        // setGoneUnless hides the divider when the flag is false, that is, when this entry's key
        // equals the last history key.
        if ((dirtyFlags & 0x4aL) != 0) {

            CommonBindingAdapters.setGoneUnless(this.divider, notEqualsLastHistoryItemKeyGetValueKey);
        }
        // Mask 0x74 leaves out searchHistory because the divider and title colors depend only on
        // isLightTxt and night mode; both adapters get the same inNightMode value.
        if ((dirtyFlags & 0x74L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.divider, isLightTxtBoolean0Search_shortcut_search_divider_colorIsLightTxtBoolean0Hwdivider_horizontal_color_emui, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.omniboxHistoryTitle, isLightTxtBoolean0Shortcut_text_colorIsLightTxtBoolean0Search_history_text_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // The background selector resource is fixed, so only a night-mode change (0x4), a new view
        // model (0x20) or a full pass reapplies it.
        if ((dirtyFlags & 0x64L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxHistoryItemContainer, R.drawable.black10_selector, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // The title shows the result of OmniboxViewUtil.sanitizeSearchHistoryText, not the raw
        // key.
        if ((dirtyFlags & 0x48L) != 0) {

            TextViewBindingAdapter.setText(this.omniboxHistoryTitle, omniboxResultsSanitizeSearchHistoryTextSearchHistory);
        }
        // Reapplies the icon chosen above, together with inNightMode, whenever any of its inputs
        // changed.
        if ((dirtyFlags & 0x7cL) != 0) {

            NightModeBindingAdapters.setViewNightMode(this.searchHistoryIcon, 0, 0, 0, 0, 0, searchHistoryIsUrlFlagBoolean0DrawableIcChromeListWebsiteIsLightTxtBoolean0DrawableIcChromeListSearchNightDrawableIcChromeListSearch, 0, 0, 0, 0, inNightMode, null);
        }
    }
}
