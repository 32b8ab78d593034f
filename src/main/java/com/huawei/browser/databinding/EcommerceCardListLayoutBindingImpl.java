/*
 * Binds an e-commerce suggestion card list. Four bound variables (the suggestion list, a
 * night-mode ObservableBoolean, an omnibox view model and a UI-change view model) each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then reads the flags once, under the lock,
 * to decide which views to update. The list supplies the title and its first three items, which go
 * one each to three included card bindings along with the shared list, night-mode flag and omnibox
 * model. Notch insets from the UI-change view model are added to dimension resources to set the
 * side margins of the list item view, and invalidation, lifecycle owner, pending checks and
 * execution are forwarded to the three cards.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.search.appsearch.widget.EcommerceListItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class EcommerceCardListLayoutBindingImpl extends EcommerceCardListLayoutBinding {
    /**
     * Describes the three ecommerce_card_item layouts included inside the view at binding slot 2
     * (the card container), mapped to slots 3, 4 and 5; it is filled in by the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps view ids that are found by id lookup to binding slots; only item_local_app is listed,
     * at slot 6.
     */
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    @NonNull
    private final LinearLayout cardContainer;
    @NonNull
    private final EcommerceListItemView itemLocalApp;
    /**
     * Bit set of what changed since the last executeBindings: 1 notch LiveData, 2 card 1, 4 card
     * 3, 8 night mode, 16 card 2, 32 suggestion list, 64 omnibox model, 128 UI-change model, 256
     * everything. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final HwTextView titleView;

    static {
        int[] layoutIds = new int[3];
        layoutIds[0] = R.layout.ecommerce_card_item;
        layoutIds[1] = R.layout.ecommerce_card_item;
        layoutIds[2] = R.layout.ecommerce_card_item;
        // Seven slots match the count passed to mapBindings: 0 root, 1 title, 2 container, 3 to 5
        // the included cards, 6 the id-mapped view.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(7);
        INCLUDED_LAYOUTS.setIncludes(2,
            new String[] {"ecommerce_card_item", "ecommerce_card_item", "ecommerce_card_item"},
            new int[] {3, 4, 5}, layoutIds);
        SPARSE_VIEW_IDS.put(R.id.item_local_app, 6);
    }

    public EcommerceCardListLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree once and returns the views and included
        // bindings in slot order for the private constructor.
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 7, INCLUDED_LAYOUTS, SPARSE_VIEW_IDS));
    }

    private EcommerceCardListLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view,
        Object[] bindings) {
        // The 5 is the number of local observable field ids, 0 to 4, that onFieldChange dispatches
        // on.
        super(dataBindingComponent, view, 5, (EcommerceCardItemBinding) bindings[3],
            (EcommerceCardItemBinding) bindings[4], (EcommerceCardItemBinding) bindings[5],
            (LinearLayout) bindings[6]);
        this.mDirtyFlags = -1;
        setContainedBinding(this.ecommerceCard1);
        setContainedBinding(this.ecommerceCard2);
        setContainedBinding(this.ecommerceCard3);
        this.itemLocalApp = (EcommerceListItemView) bindings[0];
        // Clears the binding tags the layout placed on these views once they have been mapped.
        this.itemLocalApp.setTag(null);
        this.titleView = (HwTextView) bindings[1];
        this.titleView.setTag(null);
        this.cardContainer = (LinearLayout) bindings[2];
        this.cardContainer.setTag(null);
        setRootTag(view);
        // Overwrites the -1 set above with the full-refresh bit 256 and queues the first bind for
        // this binding and the three cards.
        invalidateAll();
    }

    /**
     * Field id 0 means the whole observed object changed; any other field id is reported as
     * unhandled. Bit 2 is tested by no mask in executeBindings, so the rebind it causes only
     * reaches executeBindingsOn for the cards.
     */
    private boolean onChangeEcommerceCard1(EcommerceCardItemBinding ecommerceCardItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEcommerceCard2(EcommerceCardItemBinding ecommerceCardItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeEcommerceCard3(EcommerceCardItemBinding ecommerceCardItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 is in mask 264, so a flip of the observed boolean restyles the list view and title and
     * passes the same observable to the cards again.
     */
    private boolean onChangeInNightMode(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 1 is in mask 385, so a new NotchPaddingParams value recomputes both side margins.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EcommerceSuggestionList ecommerceSuggestionList = this.mEcommerceSugList;
        ObservableBoolean observableBoolean = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        String title;
        EcommerceSuggestion firstSuggestion;
        EcommerceSuggestion secondSuggestion;
        EcommerceSuggestion thirdSuggestion;
        String sessionId;
        String searchRequestId;
        String currentKeyWord;
        boolean inNightMode = false;
        float marginStart = 0.0f;
        float marginEnd = 0.0f;
        // Mask 352 is bits 256, 64 and 32: the list item view needs the list and the current
        // keyword, so a change to either recomputes the values it uses.
        if ((352 & dirtyFlags) != 0) {
            // Title and card items are read only when the list changed or everything is invalid
            // (mask 288). When only the omnibox model changed they stay null, but they are not
            // written below either, because that write needs the same mask.
            if ((288 & dirtyFlags) == 0 || ecommerceSuggestionList == null) {
                secondSuggestion = null;
                firstSuggestion = null;
                title = null;
                thirdSuggestion = null;
            } else {
                title = ecommerceSuggestionList.getTitle();
                // Items 0, 1 and 2 go to cards 1, 2 and 3; what getItem returns for a missing
                // index is up to EcommerceSuggestionList.
                thirdSuggestion = ecommerceSuggestionList.getItem(2);
                firstSuggestion = ecommerceSuggestionList.getItem(0);
                secondSuggestion = ecommerceSuggestionList.getItem(1);
            }
            if (ecommerceSuggestionList != null) {
                sessionId = ecommerceSuggestionList.getSessionId();
                searchRequestId = ecommerceSuggestionList.getSearchRequestId();
            } else {
                sessionId = null;
                searchRequestId = null;
            }
            if (omniboxViewModel != null) {
                currentKeyWord = omniboxViewModel.currentKeyWord;
            } else {
                currentKeyWord = null;
            }
        } else {
            title = null;
            sessionId = null;
            searchRequestId = null;
            currentKeyWord = null;
            firstSuggestion = null;
            secondSuggestion = null;
            thirdSuggestion = null;
        }
        if ((264 & dirtyFlags) != 0 && observableBoolean != null) {
            inNightMode = observableBoolean.get();
        }
        // Mask 385 is bits 256, 128 and 1. Re-registering slot 0 on each pass moves the observer
        // to the notch LiveData of the current UI-change model, or drops it when the model is
        // null.
        if ((385 & dirtyFlags) != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsData;
            if (uiChangeViewModel != null) {
                notchPaddingParamsData = uiChangeViewModel.notchPaddingParams;
            } else {
                notchPaddingParamsData = null;
            }
            updateLiveDataRegistration(0, notchPaddingParamsData);
            NotchManager.NotchPaddingParams notchPaddingParams =
                notchPaddingParamsData != null ? notchPaddingParamsData.getValue() : null;
            int insertLeft;
            int insertRight;
            if (notchPaddingParams != null) {
                insertLeft = notchPaddingParams.insertLeft;
                insertRight = notchPaddingParams.insertRight;
            } else {
                insertLeft = 0;
                insertRight = 0;
            }
            // Each margin adds the notch inset to the base card margin, e.g. insertLeft 24 px plus
            // a 16 px margin-start dimension gives 40; with no params the inset is 0 and only the
            // dimension applies.
            marginStart = (float) insertLeft
                + this.itemLocalApp.getResources().getDimension(R.dimen.search_page_card_margin_start);
            marginEnd = (float) insertRight
                + this.itemLocalApp.getResources().getDimension(R.dimen.search_page_card_margin_end);
        }
        if ((264 & dirtyFlags) != 0) {
            // Each card gets the ObservableBoolean itself, not its unwrapped value, so it can
            // observe the flag on its own.
            this.ecommerceCard1.setInNightMode(observableBoolean);
            this.ecommerceCard2.setInNightMode(observableBoolean);
            this.ecommerceCard3.setInNightMode(observableBoolean);
            // inNightMode stays false when the observable is null, so the day styling is applied.
            BrowserBindingAdapters.setViewNightModeLayout(this.itemLocalApp, R.drawable.search_sug_card_normal_bg, 0,
                null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_text_primary, 0, 0, 0, 0, 0, 0,
                0, 0, 0, Boolean.valueOf(inNightMode), null);
        }
        if ((320 & dirtyFlags) != 0) {
            this.ecommerceCard1.setOmniboxViewModel(omniboxViewModel);
            this.ecommerceCard2.setOmniboxViewModel(omniboxViewModel);
            this.ecommerceCard3.setOmniboxViewModel(omniboxViewModel);
        }
        if ((288 & dirtyFlags) != 0) {
            // Each card gets the whole list plus its own item, so a card can also use list-level
            // data such as ids.
            this.ecommerceCard1.setEcommerceSugList(ecommerceSuggestionList);
            this.ecommerceCard1.setEcommerceSuggestion(firstSuggestion);
            this.ecommerceCard2.setEcommerceSugList(ecommerceSuggestionList);
            this.ecommerceCard2.setEcommerceSuggestion(secondSuggestion);
            this.ecommerceCard3.setEcommerceSugList(ecommerceSuggestionList);
            this.ecommerceCard3.setEcommerceSuggestion(thirdSuggestion);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((385 & dirtyFlags) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.itemLocalApp, marginStart);
            CommonBindingAdapters.setLayoutMarginEnd(this.itemLocalApp, marginEnd);
        }
        if ((352 & dirtyFlags) != 0) {
            SearchAppItemBindingAdapters.bindEcommerceListItemView(this.itemLocalApp, searchRequestId,
                ecommerceSuggestionList, sessionId, currentKeyWord);
        }
        // Runs the cards' pending bindings after their variables were set above, so they show the
        // new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.ecommerceCard1);
        ViewDataBinding.executeBindingsOn(this.ecommerceCard2);
        ViewDataBinding.executeBindingsOn(this.ecommerceCard3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.ecommerceCard1.hasPendingBindings()) {
            return true;
        }
        if (this.ecommerceCard2.hasPendingBindings()) {
            return true;
        }
        return this.ecommerceCard3.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is in every mask of executeBindings, so the next pass updates all views.
            this.mDirtyFlags = 256;
        }
        this.ecommerceCard1.invalidateAll();
        this.ecommerceCard2.invalidateAll();
        this.ecommerceCard3.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeUiChangeViewModelNotchPaddingParams(
                (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeEcommerceCard1((EcommerceCardItemBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeEcommerceCard3((EcommerceCardItemBinding) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeEcommerceCard2((EcommerceCardItemBinding) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.EcommerceCardListLayoutBinding
    public void setEcommerceSugList(@Nullable EcommerceSuggestionList ecommerceSuggestionList) {
        // Each setter stores the value, marks its bit, notifies observers of this property and
        // schedules a rebind; the views change only when executeBindings runs.
        this.mEcommerceSugList = ecommerceSuggestionList;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.ecommerceSugList);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.EcommerceCardListLayoutBinding
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Unlike the other setters this one also registers the observable on slot 3, so later
        // changes to the boolean reach onChangeInNightMode.
        updateRegistration(3, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each card so the cards observe LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.ecommerceCard1.setLifecycleOwner(lifecycleOwner);
        this.ecommerceCard2.setLifecycleOwner(lifecycleOwner);
        this.ecommerceCard3.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.huawei.browser.databinding.EcommerceCardListLayoutBinding
    public void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel) {
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.EcommerceCardListLayoutBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // The notch LiveData is not registered here but in executeBindings, once this new model is
        // read.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.ecommerceSugList == variableId) {
            setEcommerceSugList((EcommerceSuggestionList) variable);
            return true;
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
            return true;
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
            return true;
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        }
    }
}
