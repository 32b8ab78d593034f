/*
 * Binds a search suggestion card whose root view is a DirectSearchBigPicView. The card's base data
 * and service API come from a DirectSearchCardSuggestion. Its night mode and background come from
 * an ObservableBoolean plus the suggestion's group item type. Its start and end margins come from
 * the notch insets LiveData of a UiChangeViewModel. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind; executeBindings copies the bits and applies only the groups
 * whose inputs changed. The bits are 0x1 for an insets value change, 0x2 for the night flag being
 * set or changed, 0x4 for a new suggestion, 0x10 for a new UiChangeViewModel and 0x20 for a full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.directsearch.cardfilmtv.view.DirectSearchBigPicView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class DirectSearchBigPicItemBindingImpl extends OmniboxResultsDirectSearchBigPicItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public DirectSearchBigPicItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Only one view is mapped: the root card at index 0, which the base class keeps as
        // itemRoot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DirectSearchBigPicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the notch insets LiveData and 1 for the
        // night-mode ObservableBoolean.
        super(bindingComponent, root, 2
            , (DirectSearchBigPicView) bindings[0]
        );
        this.itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x20, which every mask in executeBindings contains. The
                // next pass therefore rebinds margins, data, night mode and background.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id not listed, so callers can tell this layout has no such
        // variable.
        if (BR.directSearchCardSuggestion == variableId) {
            setDirectSearchCardSuggestion((com.huawei.browser.model.DirectSearchCardSuggestion) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((com.huawei.browser.viewmodel.OmniboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDirectSearchCardSuggestion(@Nullable com.huawei.browser.model.DirectSearchCardSuggestion DirectSearchCardSuggestion) {
        this.mDirectSearchCardSuggestion = DirectSearchCardSuggestion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.directSearchCardSuggestion);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registering in slot 1 moves the change listener from any previous ObservableBoolean to
        // this one, so later value changes reach onChangeInNightMode.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel OmniboxViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from this view model.
        this.mOmniboxViewModel = OmniboxViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The notch LiveData of the new view model is registered in executeBindings, which bit
        // 0x10 triggers.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the insets LiveData registered in executeBindings; slot 1 is the flag
                // registered in setInNightMode.
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the insets value as changed (0x1) and reports true; other ids
            // are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change of the flag's value uses the same bit 0x2 as replacing the
                        // flag, since both need the same views redone.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so bits set during the pass trigger another pass
            // rather than being lost.
            mDirtyFlags = 0;
        }
        boolean inNightModeGet = false;
        app.search.AdItem directSearchCardSuggestionGetBaseData = null;
        int uiChangeViewModelNotchPaddingParamsInsertRightMenuRootViewInsertRight = 0;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        float uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeftMenuRootViewInsertLeft = 0;
        com.huawei.browser.model.DirectSearchCardSuggestion directSearchCardSuggestion = mDirectSearchCardSuggestion;
        com.huawei.directsearch.base.api.AppServiceApi directSearchCardSuggestionGetAppServiceApi = null;
        com.huawei.browser.widget.fakecardview.ItemType directSearchCardSuggestionItemTypeGetSugGroupItemType = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams1 = null;
        int inNightModeViewDataBindingSafeUnboxInNightModeGetTruColorBgId = 0;
        boolean viewDataBindingSafeUnboxInNightModeGetTruColor = false;

        // 0x26 is 0x2|0x4|0x20: the night flag changed, the suggestion changed, or this is a full
        // pass. Both inputs feed the background chosen below, so both are recomputed together.
        if ((dirtyFlags & 0x26L) != 0) {
            // Base data and service API depend on the suggestion alone (0x4|0x20), so a
            // night-mode-only change skips reading them.
            if ((dirtyFlags & 0x24L) != 0) {


                    if (directSearchCardSuggestion != null) {
                        // read directSearchCardSuggestion.getBaseData()
                        directSearchCardSuggestionGetBaseData = directSearchCardSuggestion.getBaseData();
                        // read directSearchCardSuggestion.getAppServiceApi()
                        directSearchCardSuggestionGetAppServiceApi = directSearchCardSuggestion.getAppServiceApi();
                    }
            }


                // The item type is read on any 0x26 change and passed to PadSearchSugBgUtils even
                // when null, to pick the card background resource.
                if (directSearchCardSuggestion != null) {
                    // read directSearchCardSuggestion.getSugGroupItemType()
                    directSearchCardSuggestionItemTypeGetSugGroupItemType = directSearchCardSuggestion.getSugGroupItemType();
                }
                // A null flag leaves inNightModeGet false, so the card is styled for day mode.
                if (inNightMode != null) {
                    // read inNightMode.get()
                    inNightModeGet = inNightMode.get();
                }
            // read PadSearchSugBgUtils.getTvCardItemBackground(directSearchCardSuggestion.getSugGroupItemType())
            inNightModeViewDataBindingSafeUnboxInNightModeGetTruColorBgId = com.huawei.browser.utils.PadSearchSugBgUtils.getTvCardItemBackground(directSearchCardSuggestionItemTypeGetSugGroupItemType);
                // read androidx.databinding.ViewDataBinding.safeUnbox(inNightMode.get())
                viewDataBindingSafeUnboxInNightModeGetTruColor = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(inNightModeGet));
        }
        // 0x31 is 0x1|0x10|0x20: the insets value changed, the view model was replaced, or this is
        // a full pass.
        if ((dirtyFlags & 0x31L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams1 = uiChangeViewModel.notchPaddingParams;
                }
                // Registered even when null, so an observer on a previous view model's LiveData is
                // removed.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams1);


                if (uiChangeViewModelNotchPaddingParams1 != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams1.getValue();
                }


                // Without an insets value both insets stay 0, and the margins equal the dimension
                // resources alone. For example, an insertLeft of 80 and a start margin dimension
                // of 16 px give a start margin of 96 px.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeftMenuRootViewInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRightMenuRootViewInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }


                // read (uiChangeViewModel.notchPaddingParams.getValue().insertLeft) + (itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start))
                uiChangeViewModelNotchPaddingParamsInsertLeft = (float)(uiChangeViewModelNotchPaddingParamsInsertLeftMenuRootViewInsertLeft) + (itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start));
                // read (uiChangeViewModel.notchPaddingParams.getValue().insertRight) + (itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end))
                uiChangeViewModelNotchPaddingParamsInsertRight = (float)(uiChangeViewModelNotchPaddingParamsInsertRightMenuRootViewInsertRight) + (itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Margins are applied together on 0x31, so the start and end sides always come from
            // the same insets value.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.itemRoot, uiChangeViewModelNotchPaddingParamsInsertLeft);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.itemRoot, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Suggestion fields are pushed only on 0x24. With a null suggestion both are set to
            // null.
            this.itemRoot.setDirectSearchBaseData(directSearchCardSuggestionGetBaseData);
            this.itemRoot.setAppServiceApi(directSearchCardSuggestionGetAppServiceApi);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Uses the raw flag value. Unlike the background, this call does not depend on the
            // suggestion, so mask 0x22 leaves out 0x4.
            com.huawei.directsearch.cardfilmtv.view.DirectSearchBigPicView.setNightMode(this.itemRoot, inNightModeGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // The background is redone on 0x26 because its resource id comes from the item type
            // while its night variant follows the flag.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, inNightModeViewDataBindingSafeUnboxInNightModeGetTruColorBgId, 0, null, null, null, viewDataBindingSafeUnboxInNightModeGetTruColor, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
