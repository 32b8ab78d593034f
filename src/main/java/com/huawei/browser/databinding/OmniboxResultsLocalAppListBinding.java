/*
 * Binds a card that lists up to five local-app search suggestions. Setters store the suggestion
 * list, the omnibox view model, a night-mode flag and a UI-change view model, and each setter sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under
 * the object lock. It then recomputes only the values whose inputs are dirty, applies them to the
 * card, title and root item view, and passes per-slot items and shared state to five included item
 * bindings before flushing them. LiveData and ObservableBoolean inputs are watched in observer
 * slots 0 to 3, and a change in any of them comes back through onFieldChange as another dirty bit.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.LocalAppSuggestionItem;
import com.huawei.browser.model.LocalAppSuggestionList;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.LocalAppListItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Views and variable fields such as mLocalAppSearchSuggestionList are inherited from the parent
 * binding class. This subclass adds the root item view, the title, the item container and the five
 * nested item bindings.
 */
public class OmniboxResultsLocalAppListBinding extends OmniboxResultsSuggestionLocalAppLayoutBinding {
    /**
     * Describes five includes, all hosted by view index 3 and placed at binding indices 4 through
     * 8, each inflating the same item layout. mapBindings uses it to create the nested bindings.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray includedIds = null;
    /**
     * Root view at binding index 0. It receives the padding, the top margin, night-mode styling
     * and the whole suggestion list.
     */
    @NonNull
    private final LocalAppListItemView localAppItemView;
    /**
     * mboundView1 to mboundView5 show suggestion items 0 to 4 in that order, and each also
     * receives the shared night-mode flag and omnibox view model.
     */
    @Nullable
    private final OmniboxResultsDirectSearchLocalAppItemBinding mboundView1;
    @Nullable
    private final OmniboxResultsDirectSearchLocalAppItemBinding mboundView2;
    @Nullable
    private final OmniboxResultsDirectSearchLocalAppItemBinding mboundView3;
    @Nullable
    private final OmniboxResultsDirectSearchLocalAppItemBinding mboundView4;
    @Nullable
    private final OmniboxResultsDirectSearchLocalAppItemBinding mboundView5;
    @NonNull
    private final HwTextView titleView;
    /**
     * Container at binding index 3 that hosts the five included item layouts.
     */
    @NonNull
    private final LinearLayout appItemsLayout;
    /**
     * Dirty bits: 1 notch-padding LiveData, 2 pad-facade LiveData, 4 visibility flag, 8 night
     * mode, 16 suggestion list, 64 omnibox view model, 128 UI-change view model, 256 full
     * invalidation. Every mask in executeBindings is a union of these, for example 336 = 256 + 64
     * + 16.
     */
    private long mDirtyFlags = -1;

    static {
        // Two parallel arrays map each include to its binding index (4 to 8) and to its layout
        // resource. The total of 9 matches the slot count passed to mapBindings in the
        // constructor.
        int[] iArr = new int[5];
        iArr[0] = 4;
        iArr[1] = 5;
        iArr[2] = 6;
        iArr[3] = 7;
        iArr[4] = 8;
        int[] iArr2 = new int[5];
        iArr2[0] = R.layout.omnibox_results_direct_search_local_app_item;
        iArr2[1] = R.layout.omnibox_results_direct_search_local_app_item;
        iArr2[2] = R.layout.omnibox_results_direct_search_local_app_item;
        iArr2[3] = R.layout.omnibox_results_direct_search_local_app_item;
        iArr2[4] = R.layout.omnibox_results_direct_search_local_app_item;
        includedLayouts = new IncludedLayouts(9);
        includedLayouts.setIncludes(3, new String[]{"omnibox_results_direct_search_local_app_item", "omnibox_results_direct_search_local_app_item", "omnibox_results_direct_search_local_app_item", "omnibox_results_direct_search_local_app_item", "omnibox_results_direct_search_local_app_item"}, iArr, iArr2);
    }

    /**
     * Reached through onFieldChange for observer slot 0. Only fieldId 0, a change of the whole
     * LiveData value, sets bit 1 and returns true so the binding framework schedules a rebind; any
     * other id returns false and schedules nothing.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return changed;
    }

    /**
     * Same pattern for slot 1; it sets bit 2, which later drives the top-margin calculation.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return changed;
    }

    /**
     * Same pattern for slot 2, setting bit 4.
     */
    private boolean onChangeIsVisible(ObservableBoolean observableBoolean, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return changed;
    }

    /**
     * Same pattern for slot 3; it sets bit 8, which drives night-mode styling of the card and of
     * all five children.
     */
    private boolean onChangeInNightMode(ObservableBoolean observableBoolean, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return changed;
    }

    /**
     * mapBindings walks the inflated tree into a 9-slot array using includedLayouts, and the
     * private constructor then casts each slot to its view or nested binding.
     */
    public OmniboxResultsLocalAppListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includedLayouts, includedIds));
    }

    private OmniboxResultsLocalAppListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // The 4 is the number of observer slots dispatched by onFieldChange. Index 1 becomes the
        // inherited itemLocalApp container.
        super(dataBindingComponent, view, 4, (LinearLayout) objs[1]);
        // The tags were only needed by mapBindings to locate views, so they are cleared once the
        // views are held in fields.
        this.itemLocalApp.setTag(null);
        this.localAppItemView = (LocalAppListItemView) objs[0];
        this.localAppItemView.setTag(null);
        this.mboundView1 = (OmniboxResultsDirectSearchLocalAppItemBinding) objs[4];
        // Links each nested binding to this one so it is handled as part of this binding's
        // hierarchy.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (OmniboxResultsDirectSearchLocalAppItemBinding) objs[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (OmniboxResultsDirectSearchLocalAppItemBinding) objs[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (OmniboxResultsDirectSearchLocalAppItemBinding) objs[7];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (OmniboxResultsDirectSearchLocalAppItemBinding) objs[8];
        setContainedBinding(this.mboundView5);
        this.titleView = (HwTextView) objs[2];
        this.titleView.setTag(null);
        this.appItemsLayout = (LinearLayout) objs[3];
        this.appItemsLayout.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit so the first pass applies every value, including nulls
        // for variables not yet set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else if (this.mboundView2.hasPendingBindings()) {
            return true;
        } else if (this.mboundView3.hasPendingBindings()) {
            return true;
        } else if (this.mboundView4.hasPendingBindings()) {
            return true;
        } else if (this.mboundView5.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 2:
                return onChangeIsVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeInNightMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.localAppSearchSuggestionList == variableId) {
            setLocalAppSearchSuggestionList((LocalAppSuggestionList) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((ObservableBoolean) variable);
        } else if (BR.itemType == variableId) {
            setItemType((DirectSearchBaseView) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.omniboxViewModel == variableId) {
            setOmniboxViewModel((OmniboxViewModel) variable);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setLocalAppSearchSuggestionList(@Nullable LocalAppSuggestionList localAppSuggestionList) {
        this.mLocalAppSearchSuggestionList = localAppSuggestionList;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.localAppSearchSuggestionList);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable ObservableBoolean observableBoolean) {
        this.mIsVisible = observableBoolean;
    }

    @Override
    public void setItemType(@Nullable DirectSearchBaseView directSearchBaseView) {
        this.mItemType = directSearchBaseView;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Moves the slot-3 listener to the new ObservableBoolean, so later set() calls on it reach
        // onChangeInNightMode; passing null just drops the old listener.
        updateRegistration(3, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel) {
        // Bit 64 makes the next pass rebuild the root item's keyword binding and pass the model to
        // all five children.
        this.mOmniboxViewModel = omniboxViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.omniboxViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 128 forces both LiveData registrations to be refreshed, because the LiveData are
        // read from this model.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LocalAppSuggestionList localAppSuggestionList = this.mLocalAppSearchSuggestionList;
        ObservableBoolean observableBoolean = this.mInNightMode;
        OmniboxViewModel omniboxViewModel = this.mOmniboxViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        int paddingStart = 0;
        String searchRequestId;
        String sessionId;
        String currentKeyWord;
        LocalAppSuggestionItem firstItem;
        LocalAppSuggestionItem secondItem;
        LocalAppSuggestionItem thirdItem;
        LocalAppSuggestionItem fourthItem;
        LocalAppSuggestionItem fifthItem;
        // Example: if only setOmniboxViewModel ran, dirtyFlags is 64. Since 64 & 336 is non-zero,
        // the request id, session id and keyword are rebuilt. Since 64 & 272 is 0, the items stay
        // null here, and the children's items are not reset below.
        if ((dirtyFlags & 336) != 0) {
            if (localAppSuggestionList != null) {
                searchRequestId = localAppSuggestionList.getSearchRequestId();
                sessionId = localAppSuggestionList.getSessionId();
            } else {
                searchRequestId = null;
                sessionId = null;
            }
            currentKeyWord = omniboxViewModel != null ? omniboxViewModel.currentKeyWord : null;
            // The five children always take indices 0 to 4. How an index with no suggestion is
            // reported is left to getItem.
            if ((dirtyFlags & 272) != 0 && localAppSuggestionList != null) {
                fourthItem = localAppSuggestionList.getItem(3);
                thirdItem = localAppSuggestionList.getItem(2);
                firstItem = localAppSuggestionList.getItem(0);
                secondItem = localAppSuggestionList.getItem(1);
                fifthItem = localAppSuggestionList.getItem(4);
            } else {
                fourthItem = null;
                fifthItem = null;
                thirdItem = null;
                firstItem = null;
                secondItem = null;
            }
        } else {
            currentKeyWord = null;
            fourthItem = null;
            searchRequestId = null;
            fifthItem = null;
            thirdItem = null;
            firstItem = null;
            sessionId = null;
            secondItem = null;
        }
        boolean isNightMode = false;
        // Night mode falls back to false when no flag object is set.
        if ((dirtyFlags & 264) != 0 && observableBoolean != null) {
            isNightMode = observableBoolean.get();
        }
        int paddingEnd;
        float marginTop;
        // 387 covers the notch bit, the pad-facade bit, the UI-change model and full invalidation.
        // The inner tests split this so that only the LiveData whose inputs changed is re-read.
        if ((dirtyFlags & 387) != 0) {
            if ((dirtyFlags & 385) != 0) {
                LiveData notchLiveData;
                NotchManager.NotchPaddingParams notchPaddingParams;
                if (uiChangeViewModel != null) {
                    notchLiveData = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchLiveData = null;
                }
                // Registration runs on each qualifying pass, so replacing the UI-change model
                // moves the observer from the old LiveData to the new one. A null source leaves
                // slot 0 unobserved.
                updateLiveDataRegistration(0, notchLiveData);
                if (notchLiveData != null) {
                    notchPaddingParams = (NotchManager.NotchPaddingParams) notchLiveData.getValue();
                } else {
                    notchPaddingParams = null;
                }
                // A missing model, LiveData or value all give zero padding on both sides.
                if (notchPaddingParams != null) {
                    paddingStart = notchPaddingParams.insertLeft;
                    paddingEnd = notchPaddingParams.insertRight;
                } else {
                    paddingEnd = 0;
                }
            } else {
                paddingEnd = 0;
            }
            if ((dirtyFlags & 386) != 0) {
                LiveData padFacadeLiveData;
                if (uiChangeViewModel != null) {
                    padFacadeLiveData = uiChangeViewModel.isPadFacade;
                } else {
                    padFacadeLiveData = null;
                }
                updateLiveDataRegistration(1, padFacadeLiveData);
                // safeUnbox turns a null value into false, so an unset flag takes the margin_m
                // branch.
                boolean isPadFacade = ViewDataBinding.safeUnbox(padFacadeLiveData != null ? (Boolean) padFacadeLiveData.getValue() : null);
                if ((dirtyFlags & 386) != 0) {
                    if (isPadFacade) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Example: when isPadFacade is true, the top margin is the emui_dimens_card_start
                // dimension, otherwise margin_m. Both are resolved in pixels from the item view's
                // resources.
                if (isPadFacade) {
                    marginTop = this.localAppItemView.getResources().getDimension(R.dimen.emui_dimens_card_start);
                } else {
                    marginTop = this.localAppItemView.getResources().getDimension(R.dimen.margin_m);
                }
            } else {
                marginTop = 0.0f;
            }
        } else {
            paddingStart = 0;
            paddingEnd = 0;
            marginTop = 0.0f;
        }
        if ((dirtyFlags & 264) != 0) {
            // Styles the card background, the item view and the title for night mode. The same
            // flag object is then handed to every child so each child styles itself from it.
            BrowserBindingAdapters.setViewNightModeLayout(this.itemLocalApp, R.drawable.search_sug_card_normal_bg, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.localAppItemView, 0, 0, null, null, null, isNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, R.color.emui_text_primary_primaryContentAlpha, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(isNightMode), null);
            this.mboundView1.setInNightMode(observableBoolean);
            this.mboundView2.setInNightMode(observableBoolean);
            this.mboundView3.setInNightMode(observableBoolean);
            this.mboundView4.setInNightMode(observableBoolean);
            this.mboundView5.setInNightMode(observableBoolean);
        }
        if ((dirtyFlags & 386) != 0) {
            // Margin and padding are applied under their own masks, so a notch change does not
            // rewrite the margin and a pad-facade change does not rewrite the padding.
            CommonBindingAdapters.setLayoutMarginTop(this.localAppItemView, marginTop);
        }
        if ((dirtyFlags & 385) != 0) {
            ViewBindingAdapter.setPaddingStart(this.localAppItemView, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.localAppItemView, paddingEnd);
        }
        if ((dirtyFlags & 336) != 0) {
            // The whole list, both ids and the current keyword go to the root item view together.
            // A change in any one of them re-runs this call with all five values.
            SearchAppItemBindingAdapters.bindLocalAppListItemView(this.localAppItemView, searchRequestId, localAppSuggestionList, sessionId, currentKeyWord);
        }
        if ((dirtyFlags & 320) != 0) {
            // Children receive only the values whose inputs changed in this pass, and keep their
            // earlier values otherwise.
            this.mboundView1.setOmniboxViewModel(omniboxViewModel);
            this.mboundView2.setOmniboxViewModel(omniboxViewModel);
            this.mboundView3.setOmniboxViewModel(omniboxViewModel);
            this.mboundView4.setOmniboxViewModel(omniboxViewModel);
            this.mboundView5.setOmniboxViewModel(omniboxViewModel);
        }
        if ((dirtyFlags & 272) != 0) {
            // Slot order is fixed, from child 1 showing item 0 to child 5 showing item 4.
            this.mboundView1.setLocalAppSearchSuggestion(firstItem);
            this.mboundView2.setLocalAppSearchSuggestion(secondItem);
            this.mboundView3.setLocalAppSearchSuggestion(thirdItem);
            this.mboundView4.setLocalAppSearchSuggestion(fourthItem);
            this.mboundView5.setLocalAppSearchSuggestion(fifthItem);
        }
        // Flushing the children last applies the values set above within this same pass instead of
        // waiting for each child's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
        ViewDataBinding.executeBindingsOn(this.mboundView2);
        ViewDataBinding.executeBindingsOn(this.mboundView3);
        ViewDataBinding.executeBindingsOn(this.mboundView4);
        ViewDataBinding.executeBindingsOn(this.mboundView5);
    }
}
