/*
 * Binds one direct-search question-answer suggestion item, a single
 * DirectSearchQuestionAnswerView, to three inputs: the suggestion's data, an observable night-mode
 * flag, and a view model that provides notch insets. Setters and observable callbacks set bits in
 * mDirtyFlags. executeBindings takes and clears them, then recomputes only the values tied to the
 * dirty bits. The suggestion's item type decides the background and the single-item flag. Night
 * mode selects the view's styling, and notch insets are added to the resource card margins.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.utils.PadSearchSugBgUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.directsearch.questionanswer.view.DirectSearchQuestionAnswerView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import app.search.AdItem;

public class OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl extends OmniboxResultsDirectSearchQuestionAnswerItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 notch LiveData, 0x2 night mode, 0x4 suggestion, 0x8 view model, 0x10 full
     * invalidation. Starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1;

    public OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private OmniboxResultsDirectSearchQuestionAnswerItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for notch params and 1 for the
        // night-mode flag.
        super(bindingComponent, root, 2,
                (DirectSearchQuestionAnswerView) bindings[0]);
        itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so this forces all values to be
            // recomputed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false without changing any state.
        if (BR.directSearchCardSuggestion == variableId) {
            setDirectSearchCardSuggestion((DirectSearchCardSuggestion) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDirectSearchCardSuggestion(@Nullable DirectSearchCardSuggestion DirectSearchCardSuggestion) {
        this.mDirectSearchCardSuggestion = DirectSearchCardSuggestion;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.directSearchCardSuggestion);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        // Registering the ObservableBoolean as local field 1 means later flips reach
        // onChangeInNightMode. Passing null stops observing the previous instance.
        updateRegistration(1, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean res = true;
        switch (localFieldId) {
            case 0 :
                res = onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
                break;
            case 1 :
                res = onChangeInNightMode((ObservableBoolean) object, fieldId);
                break;
            default:
                return false;
        }
        return res;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the notch bit. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInNightMode(ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so changes made during the pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DirectSearchCardSuggestion directSearchCardSuggestion = mDirectSearchCardSuggestion;
        ObservableBoolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxInNightMode = false;
        boolean inNightModeGet = false;
        boolean sugGroupSingleItem = false;
        int itemBackground = 0;
        AppServiceApi directSearchCardSuggestionGetAppServiceApi = null;
        AdItem directSearchCardSuggestionGetBaseData = null;
        ItemType directSearchCardSuggestionGetSugGroupItemType = null;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        float androidDimenSearchPageCardMarginStartUiChangeViewModelNotchPaddingParamsInsert = 0f;
        float androidDimenSearchPageCardMarginEndUiChangeViewModelNotchPaddingParamsInsert = 0f;

        // 0x16 covers invalidation, a new suggestion or a night-mode change. The item type is read
        // here because the background depends on it even when only night mode changed.
        if ((dirtyFlags & 0x16L) != 0) {
            if (directSearchCardSuggestion != null) {
                directSearchCardSuggestionGetSugGroupItemType = directSearchCardSuggestion.getSugGroupItemType();
            }
            if (inNightMode != null) {
                inNightModeGet = inNightMode.get();
            }
            // True only when suggestion bits are dirty and the type is SINGLE_ITEM. A null
            // suggestion leaves the type null, so the result is false.
            sugGroupSingleItem = (dirtyFlags & 0x14L) != 0
                    && directSearchCardSuggestionGetSugGroupItemType == ItemType.SINGLE_ITEM;
            // A null item type is passed through as-is when there is no suggestion.
            itemBackground = PadSearchSugBgUtils.getItemBackground(directSearchCardSuggestionGetSugGroupItemType);
            // inNightModeGet is already a primitive, so this only re-boxes and unboxes the same
            // value. A null ObservableBoolean gives false.
            androidDatabindingViewDataBindingSafeUnboxInNightMode = ViewDataBinding.safeUnbox(Boolean.valueOf(inNightModeGet));
            // The data objects are refreshed only when the suggestion itself changed, not on a
            // night-mode change alone.
            if ((dirtyFlags & 0x14L) != 0 && directSearchCardSuggestion != null) {
                directSearchCardSuggestionGetBaseData = directSearchCardSuggestion.getBaseData();
                directSearchCardSuggestionGetAppServiceApi = directSearchCardSuggestion.getAppServiceApi();
            }
        }

        // 0x19 covers invalidation, a new view model or new notch params.
        if ((dirtyFlags & 0x19L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
            // card margins are widened by the notch insets
            androidDimenSearchPageCardMarginStartUiChangeViewModelNotchPaddingParamsInsert = itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_start) + uiChangeViewModelNotchPaddingParamsInsertLeft;
            // Each margin is the dimension resource in pixels plus the matching inset. For
            // example, a 16-pixel start margin with a 40-pixel left inset gives 56.
            androidDimenSearchPageCardMarginEndUiChangeViewModelNotchPaddingParamsInsert = itemRoot.getResources().getDimension(R.dimen.search_page_card_margin_end) + uiChangeViewModelNotchPaddingParamsInsertRight;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // With no notch params the insets are 0, so only the resource margins apply.
            CommonBindingAdapters.setLayoutMarginStart(this.itemRoot, androidDimenSearchPageCardMarginStartUiChangeViewModelNotchPaddingParamsInsert);
            CommonBindingAdapters.setLayoutMarginEnd(this.itemRoot, androidDimenSearchPageCardMarginEndUiChangeViewModelNotchPaddingParamsInsert);
        }
        // The view gets the data, the service API and the single-item flag together. Each may be
        // null or false when no suggestion is set.
        if ((dirtyFlags & 0x14L) != 0) {
            this.itemRoot.setDirectSearchBaseData(directSearchCardSuggestionGetBaseData);
            this.itemRoot.setAppServiceApi(directSearchCardSuggestionGetAppServiceApi);
            this.itemRoot.setSugGroupSingleItem(sugGroupSingleItem);
        }
        // A change in night mode alone triggers only this call and the background call below.
        if ((dirtyFlags & 0x12L) != 0) {
            DirectSearchQuestionAnswerView.setNightMode(this.itemRoot, inNightModeGet);
        }
        // The background resource and the night-mode flag are applied together, so either a type
        // change or a mode change refreshes the layout.
        if ((dirtyFlags & 0x16L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.itemRoot, itemBackground, 0, null, null, null, androidDatabindingViewDataBindingSafeUnboxInNightMode, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
