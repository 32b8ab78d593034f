/*
 * Binds one row of the omnibox search-history list: the sanitised history text, an end margin and
 * a pin icon that depend on whether the entry is a top frequent word, a website icon shown for URL
 * entries, and night-mode backgrounds and tints. The row's data comes from setters for the history
 * entry, a light-text flag and a UI-change model whose inNightMode LiveData is observed. Each
 * setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings then touches only the
 * view groups whose masks match: 0x24 for entry-driven content, 0x3a for the title colour and 0x32
 * for the background and icons. The bits are: 0x1 key changed, 0x2 night value changed, 0x4 entry
 * set, 0x8 light-text set, 0x10 UI model set, 0x20 full refresh.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class OmniboxSearchHistoryItemBinding extends OmniboxResultsNewHistoryItemBinding {

    /**
     * No included sub-layouts for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Expression-free views with ids and their slots in the bindings array, 4 to 8. The
     * constructor passes them to the superclass as the guidelines and the content layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.guideline_content_start, 6);
        sViewsWithIds.put(R.id.guideline_content_end, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;

    public OmniboxSearchHistoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the row and fills 9 slots: 0 the container, 1 the website icon, 2 the title, 3 the
        // pin, and 4 to 8 the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OmniboxSearchHistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 for the last-item key and slot 1 for
        // night mode, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
        );
        // Clears the tags mapBindings used to locate the four expression-bearing views.
        this.omniboxHistoryItemContainer.setTag(null);
        this.omniboxHistoryTitle.setTag(null);
        this.searchHistoryIcon.setTag(null);
        this.searchHistoryPin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is present in masks 0x24, 0x3a and 0x32, so one full refresh recomputes every bound
     * view. Assigning rather than OR-ing discards other pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has consumed every pending bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchHistory == variableId) {
            setSearchHistory((com.huawei.browser.database.entities.SearchHistory) variable);
        }
        else if (BR.isLightTxt == variableId) {
            setIsLightTxt((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.lastHistoryItemKey == variableId) {
            setLastHistoryItemKey((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateLiveDataRegistration. Unknown slots change nothing and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLastHistoryItemKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastHistoryItemKey(androidx.lifecycle.MutableLiveData<java.lang.String> LastHistoryItemKey, int fieldId) {
        // Only fieldId 0 counts as a change; other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSearchHistory(@Nullable com.huawei.browser.database.entities.SearchHistory SearchHistory) {
        // Bit 0x4 falls only in mask 0x24, so a new entry redraws the text, margin and icon
        // visibility but not the colours.
        this.mSearchHistory = SearchHistory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchHistory);
        super.requestRebind();
    }
    @Override
    public void setIsLightTxt(@Nullable java.lang.Boolean IsLightTxt) {
        // Bit 0x8 falls only in mask 0x3a. Example: setIsLightTxt(true) gives 0x8; 0x8 & 0x3a =
        // 0x8 recolours the title, while 0x8 & 0x32 = 0 and 0x8 & 0x24 = 0 leave the icons,
        // background and text alone.
        this.mIsLightTxt = IsLightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLightTxt);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 is in masks 0x3a and 0x32, so both the title colour and the night-mode
        // background and icons are redone.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setLastHistoryItemKey(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> LastHistoryItemKey) {
        this.mLastHistoryItemKey = LastHistoryItemKey;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the setters' lock, so a change that races with this
            // pass leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean searchHistoryFrequentWordsGetValue = false;
        float oMniboxHistoryTitleTXtRes = 0;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        SearchHistory searchHistory = mSearchHistory;
        Boolean isLightTxt = mIsLightTxt;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean isLightTxtSafeUnboxIsLightTxt = false;
        String sanitizeSearchHistoryTextSearchHistory = null;
        boolean searchHistoryIsUrlFlagGetValue = false;
        boolean safeUnboxSearchHistoryIsUrlFlag = false;
        boolean safeUnboxSearchHistoryFrequentWords = false;
        int omniboxHistoryTitleTextColor = 0;
        // Left as a Boolean rather than unboxed, so a null model or a null value reaches the
        // night-mode adapters as null.
        Boolean inNightModeGetValue = null;

        if ((dirtyFlags & 0x24L) != 0) {
                // With a null entry both flags stay false, so the website icon and the pin get
                // false and the margin uses cs_0_dp.
                if (searchHistory != null) {
                    // read searchHistory.urlFlag
                    searchHistoryIsUrlFlagGetValue = searchHistory.isUrlFlag();

                    // read searchHistory.isTopFrequentWords()
                    searchHistoryFrequentWordsGetValue = searchHistory.isTopFrequentWords();
                }

                // read OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory)
                sanitizeSearchHistoryTextSearchHistory = OmniboxViewUtil.sanitizeSearchHistoryText(searchHistory);

                safeUnboxSearchHistoryIsUrlFlag = ViewDataBinding.safeUnbox(searchHistoryIsUrlFlagGetValue);
                safeUnboxSearchHistoryFrequentWords = ViewDataBinding.safeUnbox(searchHistoryFrequentWordsGetValue);
            if((dirtyFlags & 0x24L) != 0) {
                if(safeUnboxSearchHistoryFrequentWords) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read isTopFrequentWords ? @dimen/cs_2_dp : @dimen/cs_0_dp
                oMniboxHistoryTitleTXtRes = omniboxHistoryTitle.getResources().getDimension(safeUnboxSearchHistoryFrequentWords ? R.dimen.cs_2_dp : R.dimen.cs_0_dp);
        }
        // 0x3a is full refresh, UI model set, light-text set, or night value changed. It contains
        // every bit of 0x32, so the night value read here is already filled in whenever the 0x32
        // block below runs.
        if ((dirtyFlags & 0x3aL) != 0) {
                // read safeUnbox(isLightTxt)
                isLightTxtSafeUnboxIsLightTxt = ViewDataBinding.safeUnbox(isLightTxt);
            if((dirtyFlags & 0x3aL) != 0) {
                if(isLightTxtSafeUnboxIsLightTxt) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            // Registers before reading so later night-mode changes arrive as slot 1 and set bit
            // 0x2. A null LiveData drops any earlier observer on the slot.
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);

            // read isLightTxt ? @color/shortcut_text_color : @color/search_history_text_color
            omniboxHistoryTitleTextColor = isLightTxtSafeUnboxIsLightTxt ? R.color.shortcut_text_color : R.color.search_history_text_color;
            if (uiChangeViewModelInNightMode != null) {
                // read uiChangeViewModel.inNightMode.getValue()
                inNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Container background, website icon tint and pin tint all take the same night value,
            // so they switch together on a mode change.
            BrowserBindingAdapters.setViewNightModeLayout(this.omniboxHistoryItemContainer, R.drawable.middle_history_card_bg, 0, null, null, null, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.searchHistoryIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_website, 0, 0, R.color.emui_color_tertiary, 0, inNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.searchHistoryPin, 0, 0, 0, 0, 0, R.drawable.ic_public_pin, 0, 0, R.color.emui_functional_blue, 0, inNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Text, margin and both visibilities come from the same entry, read together under
            // mask 0x24.
            TextViewBindingAdapter.setText(this.omniboxHistoryTitle, sanitizeSearchHistoryTextSearchHistory);
            CommonBindingAdapters.setLayoutMarginEnd(this.omniboxHistoryTitle, oMniboxHistoryTitleTXtRes);
            CommonBindingAdapters.setGoneUnless(this.searchHistoryIcon, safeUnboxSearchHistoryIsUrlFlag);
            CommonBindingAdapters.setGoneUnless(this.searchHistoryPin, safeUnboxSearchHistoryFrequentWords);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Re-run on any 0x3a bit, so the title picks up a light-text change and a night-mode
            // change alike.
            NightModeBindingAdapters.setViewNightMode(this.omniboxHistoryTitle, omniboxHistoryTitleTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGetValue, null);
        }
    }
}
