/*
 * Keeps a video search card view in step with four bindable variables: a card suggestion, a
 * night-mode flag, an omnibox view model and a UI-change view model. Setters and observer
 * callbacks only store values and set bits in mDirtyFlags under the object lock, then request a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected results
 * onto the card. The card's start and end margins follow the notch insets held in the UI-change
 * view model's LiveData. Its content follows the suggestion, and its background follows both the
 * suggestion's group item type and night mode.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.search.AdItem;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.PadSearchSugBgUtils;

public class OmniboxResultsDirectSearchVideoCardItemBindingImpl extends OmniboxResultsDirectSearchVideoCardItemBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings has nothing to resolve
     * beyond the root view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OmniboxResultsDirectSearchVideoCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly one view, the root card itself, into the bindings array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OmniboxResultsDirectSearchVideoCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots, matching local id 0 (the notch LiveData)
        // and local id 1 (the night-mode flag) handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.huawei.directsearch.cardfilmtv.view.DirectSearchVideoCardView) bindings[0]
            );
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills the card even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask tested in executeBindings includes it,
                // so a full invalidation recomputes all expressions.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.directSearchCardSuggestion == variableId) {
            setDirectSearchCardSuggestion((com.huawei.browser.model.DirectSearchCardSuggestion) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDirectSearchCardSuggestion(@Nullable com.huawei.browser.model.DirectSearchCardSuggestion DirectSearchCardSuggestion) {
        // Setters store the value and set its dirty bit under the lock, so the bit cannot be lost
        // to an executeBindings that is clearing the flags at the same moment; they then notify
        // listeners and schedule a rebind.
        this.mDirectSearchCardSuggestion = DirectSearchCardSuggestion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.directSearchCardSuggestion);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registers the flag in observed slot 1 so later changes to the same ObservableBoolean
        // arrive in onFieldChange; passing null drops the previous observer.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setOmniboxViewModel(@Nullable com.huawei.browser.viewmodel.OmniboxViewModel OmniboxViewModel) {
        // Only stores the value: no dirty bit is set, no rebind is requested and executeBindings
        // never reads it.
        this.mOmniboxViewModel = OmniboxViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by local slot, where slot 0 is registered in executeBindings
        // and slot 1 in setInNightMode; returning true asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 means the whole observable changed, and that is the only case that dirties the
        // binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives while the
        // card is being updated sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.model.DirectSearchCardSuggestion directSearchCardSuggestion = mDirectSearchCardSuggestion;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        AdItem directSearchCardSuggestionBaseData = null;
        com.huawei.directsearch.base.api.AppServiceApi directSearchCardSuggestionAppServiceApi = null;
        com.huawei.browser.widget.fakecardview.ItemType directSearchCardSuggestionSugGroupItemType = null;
        boolean inNightModeGet = false;
        boolean safeUnboxInNightModeGet = false;
        int tvCardItemBackground = 0;
        LiveData uiChangeViewModelNotchPaddingParams = null;
        float itemRootLayoutMarginStart = 0f;
        float itemRootLayoutMarginEnd = 0f;

        // 0x26 covers the suggestion (0x4), night mode (0x2) and full invalidation; the background
        // depends on both of the first two, so either one triggers it.
        if ((dirtyFlags & 0x26L) != 0) {
            // Base data and the service API depend only on the suggestion, so a change to night
            // mode alone skips them.
            if ((dirtyFlags & 0x24L) != 0) {
                if (directSearchCardSuggestion != null) {
                    directSearchCardSuggestionBaseData = directSearchCardSuggestion.getBaseData();
                    directSearchCardSuggestionAppServiceApi = directSearchCardSuggestion.getAppServiceApi();
                }
            }
            if (directSearchCardSuggestion != null) {
                // With no suggestion the item type stays null, and null is what the background
                // helper receives.
                directSearchCardSuggestionSugGroupItemType = directSearchCardSuggestion.getSugGroupItemType();
            }
            if (inNightMode != null) {
                inNightModeGet = inNightMode.get();
            }
            tvCardItemBackground = PadSearchSugBgUtils.getTvCardItemBackground(directSearchCardSuggestionSugGroupItemType);
            // Unboxing a freshly boxed primitive returns the same value, so this equals
            // inNightModeGet, which is false when no flag is set.
            safeUnboxInNightModeGet = ViewDataBinding.safeUnbox(Boolean.valueOf(inNightModeGet));
        }
        // 0x31 covers the notch LiveData value (0x1), a new UI-change view model (0x10) and full
        // invalidation.
        if ((dirtyFlags & 0x31L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Re-targets observed slot 0 at the current view model's LiveData, or clears it when
            // there is none, so later value changes keep reaching onFieldChange.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsValue = (com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) uiChangeViewModelNotchPaddingParams.getValue();
            }
            if (uiChangeViewModelNotchPaddingParamsValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
            }
            // Each margin is the base dimension in pixels plus the notch inset. For example, a
            // base of 16 px with insertLeft 40 gives 56 px. A missing view model, LiveData or
            // value leaves the inset at 0 and the margin at the base.
            itemRootLayoutMarginStart = itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start) + uiChangeViewModelNotchPaddingParamsInsertLeft;
            itemRootLayoutMarginEnd = itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end) + uiChangeViewModelNotchPaddingParamsInsertRight;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.itemRoot, itemRootLayoutMarginStart);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.itemRoot, itemRootLayoutMarginEnd);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.itemRoot.setDirectSearchBaseData(directSearchCardSuggestionBaseData);
            this.itemRoot.setAppServiceApi(directSearchCardSuggestionAppServiceApi);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs on a night-mode change or a full invalidation.
            com.huawei.directsearch.cardfilmtv.view.DirectSearchVideoCardView.setNightMode(this.itemRoot, inNightModeGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // Passes the background resolved from the item type together with the night-mode flag;
            // the other arguments are zero or null.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, tvCardItemBackground, 0, null, null, null, safeUnboxInNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): inNightMode
        flag 2 (0x4L): directSearchCardSuggestion
        flag 3 (0x8L): unused
        flag 4 (0x10L): uiChangeViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
