/*
 * Binds a popular-sites panel (a column layout holding a card, a link text and a scrolling grid
 * list) to a view model and a night-mode flag. Setters and LiveData callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and reads
 * the view model's three LiveData fields: edit state, span count and site list. It re-registers
 * observers on them under local ids 0 to 2 and pushes only the affected values to the views. Night
 * mode recolours the card, list and link without touching the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class MorePopularSitesBinding extends MorePagePopularNavigationLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final HwColumnLinearLayout columnLayout;
    @NonNull
    private final HwAdvancedCardView cardView;
    /**
     * Pending-change bits: 1 edit state, 2 span count, 4 site list, 8 night mode, 16 view model,
     * 32 full rebind. The pairs 64/128, 256/512 and 1024/2048 are set only inside executeBindings
     * to record which way a boolean went. The initial -1 marks every bit, but the constructor's
     * invalidateAll replaces it with 32 before any bind runs.
     */
    private long dirtyFlags = -1;

    public MorePopularSitesBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Collects the four tagged views of the inflated layout into an array and hands it to the
        // private constructor, which casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    /**
     * Reached through onFieldChange when the observed isEdit LiveData changes. Only field id 0
     * counts, and it marks bit 1 so the next bind recomputes the list's bottom padding; returning
     * true asks the base class for a rebind. The lock pairs with the snapshot-and-clear in
     * executeBindings.
     */
    private boolean onIsEditChanged(MutableLiveData<Boolean> isEdit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 4 makes the next bind re-read the list, its item handlers and the panel's visibility.
     */
    private boolean onMoreSitesChanged(MutableLiveData<List<MoreSitesViewModel.IconSiteItem>> moreSites, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 2 makes the next bind rebuild the grid layout manager from the new span count.
     */
    private boolean onMoreSitesSpanCountChanged(MutableLiveData<Integer> moreSitesSpanCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Takes and clears the pending bits under the lock, so anything flagged while views are being
     * updated lands in a fresh set for the next pass. Each mask joins a source bit with 16 (new
     * view model) and 32 (full rebind). For example, after only setInNightMode, dirty is 8: dirty
     * & 40 is nonzero, so colours update, while dirty & 55 is zero, so no LiveData is touched.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float paddingBottom = 0.0f;
        Boolean inNightMode = this.mInNightMode;
        MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        int cardBackgroundColor = 0;
        List<MoreSitesViewModel.IconSiteItem> moreSites = null;
        boolean hasMoreSites = false;
        LayoutManagers.LayoutManagerFactory layoutManagerFactory = null;
        ClickHandler clickHandler = null;
        LongClickHandler longClickHandler = null;
        ItemBinder itemBinder = null;
        // 40 is night mode (8) or full rebind (32).
        long nightModeDirty = dirty & 40;
        if (nightModeDirty != 0) {
            // A null flag unboxes to false, so the light card colour is used until night mode is
            // set.
            boolean isNight = ViewDataBinding.safeUnbox(inNightMode);
            if (nightModeDirty != 0) {
                dirty |= isNight ? 2048 : 1024;
            }
            cardBackgroundColor = ViewDataBinding.getColorFromResource(this.cardView, isNight ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg);
        }
        // 55 is 1 | 2 | 4 | 16 | 32, every bit that can change a value taken from the view model.
        if ((dirty & 55) != 0) {
            long isEditDirty = dirty & 49;
            if (isEditDirty != 0) {
                MutableLiveData<Boolean> isEdit = moreSitesViewModel != null ? moreSitesViewModel.isEdit : null;
                // Registering again on every pass means a new view model's LiveData takes over
                // local slot 0 from the old one.
                updateLiveDataRegistration(0, isEdit);
                // A missing view model, LiveData or value all unbox to false, meaning not editing.
                boolean editing = ViewDataBinding.safeUnbox(isEdit != null ? isEdit.getValue() : null);
                if (isEditDirty != 0) {
                    dirty |= editing ? 512 : 256;
                }
                // Editing picks the cs_4_dp bottom padding, otherwise cs_8_dp; the value is
                // applied later under mask 49.
                if (editing) {
                    paddingBottom = this.popularRecommendationSites.getResources().getDimension(R.dimen.cs_4_dp);
                } else {
                    paddingBottom = this.popularRecommendationSites.getResources().getDimension(R.dimen.cs_8_dp);
                }
            }
            if ((dirty & 50) != 0) {
                MutableLiveData<Integer> spanCount = moreSitesViewModel != null ? moreSitesViewModel.moreSitesSpanCount : null;
                updateLiveDataRegistration(1, spanCount);
                // A missing view model, LiveData or value unboxes to 0 before reaching the grid
                // factory.
                layoutManagerFactory = LayoutManagers.grid(ViewDataBinding.safeUnbox(spanCount != null ? spanCount.getValue() : null));
            }
            long moreSitesDirty = dirty & 52;
            if (moreSitesDirty != 0) {
                MutableLiveData<List<MoreSitesViewModel.IconSiteItem>> moreSitesLiveData;
                if (moreSitesViewModel != null) {
                    // The handlers and item binder are fetched again whenever the list changes;
                    // without a view model they stay null.
                    longClickHandler = moreSitesViewModel.iconSitesLongClickHandler();
                    itemBinder = moreSitesViewModel.moreSitesViewBinder();
                    clickHandler = moreSitesViewModel.iconSitesClickHandler();
                    moreSitesLiveData = moreSitesViewModel.moreSites;
                } else {
                    moreSitesLiveData = null;
                }
                updateLiveDataRegistration(2, moreSitesLiveData);
                if (moreSitesLiveData != null) {
                    moreSites = moreSitesLiveData.getValue();
                }
                // True for any non-null list, including an empty one; emptiness is checked
                // separately below.
                hasMoreSites = moreSites != null;
                if (moreSitesDirty != 0) {
                    dirty |= hasMoreSites ? 128 : 64;
                }
            }
        }
        // the section is shown only when the site list exists and is not empty
        boolean notEmpty = (dirty & 128) != 0 && (moreSites != null ? moreSites.size() : 0) > 0;
        long bindDirty = dirty & 52;
        // Bit 128 is set only on passes that re-read the list. A list of 3 items gives true and
        // the panel shows. An empty list gives size 0 and the panel is gone. A null list sets 64
        // instead and it is also gone.
        boolean showSites = bindDirty != 0 && hasMoreSites && notEmpty;
        if (bindDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.columnLayout, showSites);
            // Passes the list and its handlers to the recycler adapter; every other adapter option
            // is given as null or 0.
            RecyclerViewBindingAdapters.setItemViewBinder(this.popularRecommendationSites, moreSites, itemBinder, clickHandler, longClickHandler,
                    null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        if ((dirty & 40) != 0) {
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.popularRecommendationSites, inNightMode);
            NightModeBindingAdapters.setViewNightMode(this.tvLink, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // 49 is 1 | 16 | 32: a new edit state, new view model or full rebind reapplies the padding
        // chosen above.
        if ((dirty & 49) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.popularRecommendationSites, paddingBottom);
        }
        // Runs only on bit 32, so this animation setting is applied at first bind or after
        // invalidateAll, not on data changes.
        if ((dirty & 32) != 0) {
            RecyclerViewBindingAdapters.disableAnimations(this.popularRecommendationSites, 15);
        }
        // The layout manager is replaced when the span count or view model changes.
        if ((dirty & 50) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.popularRecommendationSites, layoutManagerFactory);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onIsEditChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onMoreSitesSpanCountChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onMoreSitesChanged((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.MorePagePopularNavigationLayoutBinding
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.MorePagePopularNavigationLayoutBinding
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
            return true;
        } else if (BR.moreSitesViewModel != variableId) {
            return false;
        } else {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
            return true;
        }
    }

    /**
     * Slot order comes from the layout: 0 column layout (root), 1 link text, 2 card, 3 recycler
     * list. The 3 passed to the base is the number of observer slots the LiveData registrations
     * use.
     */
    private MorePopularSitesBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3, (ScrollRecyclerView) bindings[3], (HwTextView) bindings[1]);
        this.columnLayout = (HwColumnLinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.columnLayout.setTag(null);
        this.cardView = (HwAdvancedCardView) bindings[2];
        this.cardView.setTag(null);
        this.popularRecommendationSites.setTag(null);
        this.tvLink.setTag(null);
        setRootTag(view);
        // Marks a full rebind so the first executeBindings sets every view.
        invalidateAll();
    }
}
