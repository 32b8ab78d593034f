/*
 * Binds a card that holds a recycler list of ad reasons to two view models. The card background
 * follows a night-mode LiveData taken from the UI-change model, and the list items and their
 * click, diff and item-binder handlers come from the more-sites model. Setters and LiveData
 * observers only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and refreshes just the views whose masks they hit. The bits are: 0x1 list
 * value changed, 0x2 night-mode value changed, 0x4 UI model set, 0x8 more-sites model set, 0x10
 * full refresh.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class MoreSitesAdReasonsBinding extends MoreSitesPagePpsGuideLayoutBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views that carry no expressions, mapped to their slot in the bindings array; content
     * lands in slot 2, which the constructor hands to the superclass as the ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }

    /**
     * Starts with every bit set, but the constructor ends in invalidateAll, which replaces this
     * with the single full-refresh bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesAdReasonsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 3 views: slot 0 the root card,
        // slot 1 the list, slot 2 the content layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MoreSitesAdReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the ad list LiveData and slot 1 for
        // night mode, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[0]
        );
        // Clears the tags that mapBindings used to find the bound views, so those tags do not stay
        // on the views.
        this.adList.setTag(null);
        this.guideCardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * The bit 0x10 is part of every mask that executeBindings tests (0x16, 0x19 and 0x10), so the
     * next pass recomputes all views. It assigns rather than ORs, so it drops any other pending
     * bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit has not yet been consumed by executeBindings.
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
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeAdReasons((androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.AdCardInfo>>) object, fieldId);
            case 1 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdReasons(androidx.lifecycle.MutableLiveData<java.util.List<com.huawei.browser.model.AdCardInfo>> AdReasons, int fieldId) {
        // Only fieldId 0 is treated as a change. Any other id returns false and leaves the flags
        // as they were.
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
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x4 is inside mask 0x16 only, so a new UI model re-reads night mode and the
        // background, but not the list.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        // Bit 0x8 is inside mask 0x19 only, so a new more-sites model rebinds the list and its
        // handlers, but not the background.
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use. A change that
            // arrives during this pass then sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int guideCardViewGetColorAndroidColorColor = 0;
        boolean inNightModeGetValue = false;
        List<AdCardInfo> adReasonsGetValue = null;
        LiveData<List<AdCardInfo>> MoreSitesViewModelAdReasons = null;
        ClickHandler adReasonClickHandler = null;
        DiffContentsHandler adReasonDiffContentsHandler = null;
        ItemBinder adReasonItemViewBinder = null;
        DiffItemsHandler adReasonDiffItemsHandler = null;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;

        // 0x16 is full refresh, UI model set, or night value changed. Example: night mode alone
        // flips to true, so dirtyFlags is 0x2; 0x2 & 0x16 = 0x2 picks the dark colour, while 0x2 &
        // 0x19 = 0 leaves the list alone.
        if ((dirtyFlags & 0x16L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
            // The LiveData is registered before its value is read, so later changes come back
            // through slot 1 to onChangeInNightMode. Passing null drops any earlier observer on
            // that slot.
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);

                // read uiChangeViewModel.inNightMode.getValue()
                inNightModeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelInNightMode != null ? uiChangeViewModelInNightMode.getValue() : null);
            if((dirtyFlags & 0x16L) != 0) {
                if(inNightModeGetValue) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read inNightMode.getValue() ? @color/emui_card_panel_bg_dark : @color/emui_card_panel_bg
            if(inNightModeGetValue) {
                guideCardViewGetColorAndroidColorColor = getColorFromResource(guideCardView, R.color.emui_card_panel_bg_dark);
            } else {
                guideCardViewGetColorAndroidColorColor = getColorFromResource(guideCardView, R.color.emui_card_panel_bg);
            }
        }
        // 0x19 is full refresh, more-sites model set, or list value changed.
        if ((dirtyFlags & 0x19L) != 0) {
            if (moreSitesViewModel != null) {
                // read moreSitesViewModel.adReasons
                MoreSitesViewModelAdReasons = moreSitesViewModel.adReasons;
                // read moreSitesViewModel.adReasonClickHandler
                adReasonClickHandler = moreSitesViewModel.adReasonClickHandler();
                // read moreSitesViewModel.adReasonDiffContentsHandler
                adReasonDiffContentsHandler = moreSitesViewModel.adReasonDiffContentsHandler();
                // read moreSitesViewModel.adReasonItemViewBinder
                adReasonItemViewBinder = moreSitesViewModel.adReasonItemViewBinder();
                // read moreSitesViewModel.adReasonDiffItemsHandler
                adReasonDiffItemsHandler = moreSitesViewModel.adReasonDiffItemsHandler();
            }
            updateLiveDataRegistration(0, MoreSitesViewModelAdReasons);

            // With a null model the list and all four handlers stay null and are passed on as
            // null.
            if (MoreSitesViewModelAdReasons != null) {
                // read moreSitesViewModel.adReasons.getValue()
                adReasonsGetValue = MoreSitesViewModelAdReasons.getValue();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full refresh, so list animations are switched off once rather than on
            // every data change.
            RecyclerViewBindingAdapters.disableAnimations(this.adList, 15);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The list value and the four handlers read from the same model go to the adapter in
            // one call. The nulls and the 0 fill slots that this layout leaves empty.
            RecyclerViewBindingAdapters.setItemViewBinder(this.adList, adReasonsGetValue, adReasonItemViewBinder, adReasonClickHandler, null, null, null, null, null, null, null, 0, adReasonDiffItemsHandler, adReasonDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The colour was computed above under the same mask 0x16, so it is always current
            // whenever this line runs.
            this.guideCardView.setCardBackgroundColor(guideCardViewGetColorAndroidColorColor);
        }
    }
}
