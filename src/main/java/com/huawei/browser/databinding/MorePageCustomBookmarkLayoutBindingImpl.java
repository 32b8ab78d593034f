/*
 * Binds a card holding a grid of custom bookmarks to a MoreSitesViewModel and a night-mode flag.
 * Setters and LiveData callbacks only set bits in dirtyFlags under the instance lock and request a
 * rebind. executeBindings takes and clears a snapshot, then updates only the parts whose masks
 * match. The view model supplies the list, its item binder, the click, long-click and diff
 * handlers, a span count and an animation flag, with the three LiveData observed through slots 0
 * to 2. The whole layout is hidden unless the list holds at least one item.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class MorePageCustomBookmarkLayoutBindingImpl extends MorePageCustomBookmarkLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final HwColumnLinearLayout rootLayout;
    @NonNull
    private final HwAdvancedCardView cardView;
    /**
     * Bits: 1 bookmark list, 2 span count, 4 animation flag, 8 night mode, 16 view model, 32 full
     * rebind. Inside executeBindings the local copy also gains 64 or 128 for a null or non-null
     * list.
     */
    private long dirtyFlags;

    public MorePageCustomBookmarkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the layout and then unpacked by index in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 0 callback: only fieldId 0 is treated as a change, and true asks for a rebind.
     */
    private boolean onChangeMoreSitesViewModelCustomBookmarks(MutableLiveData<List<BookmarkNewItemRecord>> customBookmarks, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMoreSitesViewModelMoreSitesSpanCount(MutableLiveData<Integer> moreSitesSpanCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMoreSitesViewModelCustomBookmarkAnimFlag(MutableLiveData<Integer> customBookmarkAnimFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean inNightMode = this.mInNightMode;
        MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        int cardColor;
        // 40 is 32|8. A null flag unboxes to false, which selects the day card colour.
        if ((dirtyFlags & 40) != 0) {
            boolean isNightMode = ViewDataBinding.safeUnbox(inNightMode);
            if ((dirtyFlags & 40) != 0) {
                dirtyFlags |= isNightMode ? 512 : 256;
            }
            cardColor = ViewDataBinding.getColorFromResource(this.cardView, isNightMode ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg);
        } else {
            cardColor = 0;
        }
        boolean hasBookmarks;
        int animFlag;
        List bookmarks;
        LayoutManagers.LayoutManagerFactory layoutManagerFactory;
        ClickHandler clickHandler;
        DiffItemsHandler diffItemsHandler;
        LongClickHandler longClickHandler;
        ItemBinder itemBinder;
        DiffContentsHandler diffContentsHandler;
        // 55 covers bits 1, 2, 4, 16 and 32, meaning every view-model-related bit. The inner masks
        // then decide which LiveData are read.
        if ((dirtyFlags & 55) != 0) {
            // 49 is 32|16|1. The binder and all handlers are fetched together with the list, so
            // the adapter receives them as one set; with no view model they are all null.
            if ((dirtyFlags & 49) != 0) {
                LiveData customBookmarks;
                if (moreSitesViewModel != null) {
                    clickHandler = moreSitesViewModel.customBookmarkClickHandler();
                    diffItemsHandler = moreSitesViewModel.customBookmarkDiffItemsHandler();
                    longClickHandler = moreSitesViewModel.customBookmarkLongClickHandler();
                    customBookmarks = moreSitesViewModel.customBookmarks;
                    itemBinder = moreSitesViewModel.customBookmarkBinder();
                    diffContentsHandler = moreSitesViewModel.customBookmarkDiffContentsHandler();
                } else {
                    customBookmarks = null;
                    clickHandler = null;
                    diffItemsHandler = null;
                    longClickHandler = null;
                    itemBinder = null;
                    diffContentsHandler = null;
                }
                // Re-points slot 0 at the current list LiveData, which moves the observer when the
                // view model is swapped.
                updateLiveDataRegistration(0, customBookmarks);
                bookmarks = customBookmarks != null ? (List) customBookmarks.getValue() : null;
                hasBookmarks = bookmarks != null;
                if ((dirtyFlags & 49) != 0) {
                    if (hasBookmarks) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                hasBookmarks = false;
                bookmarks = null;
                clickHandler = null;
                diffItemsHandler = null;
                longClickHandler = null;
                itemBinder = null;
                diffContentsHandler = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData moreSitesSpanCount = moreSitesViewModel != null ? moreSitesViewModel.moreSitesSpanCount : null;
                updateLiveDataRegistration(1, moreSitesSpanCount);
                // A null span count unboxes to 0 and is passed to grid as is.
                layoutManagerFactory = LayoutManagers.grid(ViewDataBinding.safeUnbox(moreSitesSpanCount != null
                        ? (Integer) moreSitesSpanCount.getValue() : null));
            } else {
                layoutManagerFactory = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData customBookmarkAnimFlag = moreSitesViewModel != null ? moreSitesViewModel.customBookmarkAnimFlag : null;
                updateLiveDataRegistration(2, customBookmarkAnimFlag);
                animFlag = ViewDataBinding.safeUnbox(customBookmarkAnimFlag != null
                        ? (Integer) customBookmarkAnimFlag.getValue() : null);
            } else {
                animFlag = 0;
            }
        } else {
            animFlag = 0;
            hasBookmarks = false;
            layoutManagerFactory = null;
            bookmarks = null;
            itemBinder = null;
            clickHandler = null;
            longClickHandler = null;
            diffItemsHandler = null;
            diffContentsHandler = null;
        }
        // 128 is set only for a non-null list, so the size is checked only in that case.
        boolean isNotEmpty = (dirtyFlags & 128) != 0 && (bookmarks != null ? bookmarks.size() : 0) > 0;
        // Reads as (mask hit and list non-null) ? isNotEmpty : false. Example: a null list gives
        // false, an empty list gives false through size 0, and three items give true, so the
        // layout shows.
        boolean showLayout = (dirtyFlags & 49) != 0 && hasBookmarks ? isNotEmpty : false;
        if ((dirtyFlags & 52) != 0) {
            // 52 is 32|16|4; a null animation flag unboxes to 0.
            RecyclerViewBindingAdapters.disableAnimations(this.customBookmark, animFlag);
        }
        // 50 is 32|16|2: the span count, the view model or a full rebind.
        if ((dirtyFlags & 50) != 0) {
            RecyclerViewBindingAdapters.setLayoutManager(this.customBookmark, layoutManagerFactory);
        }
        if ((dirtyFlags & 40) != 0) {
            RecyclerViewBindingAdapters.setRecycleViewNightMode(this.customBookmark, inNightMode);
            this.cardView.setCardBackgroundColor(cardColor);
            NightModeBindingAdapters.setViewNightMode(this.tvLink, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // The list, binder, handlers and root visibility share mask 49, so they change together
        // whenever the list or the view model changes.
        if ((dirtyFlags & 49) != 0) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.customBookmark, bookmarks, itemBinder, clickHandler, longClickHandler, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
            CommonBindingAdapters.setGoneUnless(this.rootLayout, showLayout);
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
            // Bit 32 alone is enough, since every mask in executeBindings includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match updateLiveDataRegistration: 0 list, 1 span count, 2 animation flag. Any
        // other id is unhandled.
        if (localFieldId == 0) {
            return onChangeMoreSitesViewModelCustomBookmarks((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeMoreSitesViewModelMoreSitesSpanCount((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeMoreSitesViewModelCustomBookmarkAnimFlag((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.MorePageCustomBookmarkLayoutBinding
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            // 8 feeds only mask 40: the card colour, the list's night mode and the link text
            // colour.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare.
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.moreSitesViewModel != variableId) {
            return false;
        } else {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        return true;
    }

    @Override // com.huawei.browser.databinding.MorePageCustomBookmarkLayoutBinding
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            // 16 is in masks 49, 50 and 52 but not 40, so a view model change leaves night-mode
            // styling untouched.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    private MorePageCustomBookmarkLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots. The grid at index 3 and the link text at
        // index 1 are kept by the superclass.
        super(bindingComponent, root, 3, (ScrollRecyclerView) bindings[3], (HwTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.customBookmark.setTag(null);
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) bindings[0];
        this.rootLayout = hwColumnLinearLayout;
        hwColumnLinearLayout.setTag(null);
        HwAdvancedCardView hwAdvancedCardView = (HwAdvancedCardView) bindings[2];
        this.cardView = hwAdvancedCardView;
        hwAdvancedCardView.setTag(null);
        this.tvLink.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 32, which every mask covers, so the first
        // pass binds everything.
        invalidateAll();
    }
}
