/*
 * Binds the edit screen for top navigation shortcuts: a root column layout, a card, two
 * ScrollRecyclerView lists and an included subheader binding, all driven by four variables (two
 * view models and two Booleans). Each setter and each watched LiveData ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the views. The edit view model feeds the foreground list, the
 * background list and the animation setting. The more-sites view model feeds the subheader title,
 * its width limit and the grid span used by both lists.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

import java.util.List;

public class MoreSitesPageEditTopNavigationBindingImpl extends MoreSitesPageEditTopnavigationLayoutBinding {

    /**
     * Declares one included layout at root index 0, whose binding is stored at slot 4 of the
     * mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view this binding uses is found through binding tags rather than separate
     * view ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final HwColumnLinearLayout mboundView0;
    @NonNull
    private final HwAdvancedCardView mboundView1;
    /**
     * Owned child binding for the included subheader; lifecycle, invalidation and execution are
     * all forwarded to it from here.
     */
    @Nullable
    private final MoreSitePageSubheaderLayoutBinding mboundView01;
    // Stale state flags
    private long mDirtyFlags = -1L;
    static {
        // The count 5 matches the bindings array size passed to mapBindings, slots 0 to 4.
        ViewDataBinding.IncludedLayouts tempIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = tempIncludes;
        sIncludes.setIncludes(0,
            new String[] {"more_site_page_subheader_layout"},
            new int[] {4},
            new int[] {R.layout.more_site_page_subheader_layout});
        sViewsWithIds = null;
    }

    public MoreSitesPageEditTopNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array indexed by binding tag,
        // which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoreSitesPageEditTopNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, one for each of the ids 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (ScrollRecyclerView) bindings[3]
            , (ScrollRecyclerView) bindings[2]
            );
        this.mboundView01 = (MoreSitePageSubheaderLayoutBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (HwColumnLinearLayout) bindings[0];
        // Tags are cleared after mapping so the binding markers don't stay on the live views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwAdvancedCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.topNavigationList.setTag(null);
        this.topNavigationListBg.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400 alone is matched by every mask in
                // executeBindings, so the earlier bits are not needed.
                mDirtyFlags = 0x400L;
        }
        // The subheader is invalidated too, since its values are set by this binding and it has
        // its own dirty state.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including a field bit from a LiveData change, means a pass is
            // due; otherwise the answer depends on the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.editTopNavigationViewModel == variableId) {
            setEditTopNavigationViewModel((MoreSitesEditTopNavigationViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        else if (BR.isEdit == variableId) {
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel EditTopNavigationViewModel) {
        // Each setter follows the same order: store the value, mark its bit under the lock, notify
        // observers of this binding, then schedule a rebind.
        this.mEditTopNavigationViewModel = EditTopNavigationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.editTopNavigationViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(@Nullable Boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isEdit);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to the subheader lets its LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShortcutItemLabel((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeAnimationType((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeMoreSitesSpanCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeTextViewMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeBackgrounds((MutableLiveData<List<MoreSitesEditTopNavigationViewModel.BackgroundItem>>) object, fieldId);
            case 5 :
                return onChangeEditTopNavigations((MutableLiveData<List<TopNavigation>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShortcutItemLabel(MutableLiveData<String> MoreSitesViewModelShortcutItemLabel, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
        // alone, so no rebind follows. The five handlers below work the same way with their own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimationType(MutableLiveData<Integer> EditTopNavigationViewModelAnimationType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreSitesSpanCount(MutableLiveData<Integer> MoreSitesViewModelMoreSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextViewMaxWidth(MutableLiveData<Integer> MoreSitesViewModelTextViewMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackgrounds(MutableLiveData<List<MoreSitesEditTopNavigationViewModel.BackgroundItem>> EditTopNavigationViewModelBackgrounds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditTopNavigations(MutableLiveData<List<TopNavigation>> EditTopNavigationViewModelEditTopNavigations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock so a change arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read once into locals so the whole pass sees one consistent set even if a
        // setter runs meanwhile.
        MoreSitesEditTopNavigationViewModel editTopNavigationViewModel = mEditTopNavigationViewModel;
        Boolean inNightMode = mInNightMode;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        Boolean isEdit = mIsEdit;
        ItemBinder backgroundBinder;
        List backgroundsValue;
        int animationTypeValue;
        BindingDragRecyclerViewAdapter.SwapHandler swapHandler;
        List editTopNavigationsValue;
        DiffContentsHandler backgroundDiffContentsHandler;
        DiffItemsHandler backgroundDiffItemsHandler;
        DiffContentsHandler topNavigationDiffContentsHandler;
        ItemBinder editTopNavigationBinder;
        ClickHandler onClickHandler;
        DiffItemsHandler topNavigationDiffItemsHandler;
        BindingDragRecyclerViewAdapter.ItemMovedHandler itemMovedHandler;
        // values read from the edit view model
        if ((0x672L & dirtyFlags) != 0L) {
            // 0x660 includes isEdit (0x200), so toggling edit mode also rereads the list and
            // handlers, because setItemViewBinder below takes isEditValue together with them.
            if ((dirtyFlags & 0x660L) != 0L) {
                LiveData editTopNavigations;
                if (editTopNavigationViewModel != null) {
                    swapHandler = editTopNavigationViewModel.swapHandler();
                    topNavigationDiffContentsHandler = editTopNavigationViewModel.topNavigationDiffContentsHandler();
                    editTopNavigationBinder = editTopNavigationViewModel.editTopNavigationBinder();
                    onClickHandler = editTopNavigationViewModel.onClickHandler();
                    topNavigationDiffItemsHandler = editTopNavigationViewModel.topNavigationDiffItemsHandler();
                    itemMovedHandler = editTopNavigationViewModel.itemMovedHandler();
                    editTopNavigations = editTopNavigationViewModel.editTopNavigations;
                } else {
                    swapHandler = null;
                    editTopNavigations = null;
                    topNavigationDiffContentsHandler = null;
                    editTopNavigationBinder = null;
                    onClickHandler = null;
                    topNavigationDiffItemsHandler = null;
                    itemMovedHandler = null;
                }
                // Re-registering on every read moves the observer to the current LiveData and
                // drops the old one when the view model has been replaced or set to null.
                updateLiveDataRegistration(5, editTopNavigations);
                if (editTopNavigations != null) {
                    editTopNavigationsValue = (List) editTopNavigations.getValue();
                } else {
                    editTopNavigationsValue = null;
                }
            } else {
                swapHandler = null;
                editTopNavigationsValue = null;
                topNavigationDiffContentsHandler = null;
                editTopNavigationBinder = null;
                onClickHandler = null;
                topNavigationDiffItemsHandler = null;
                itemMovedHandler = null;
            }
            // Mask 0x450 = full rebind, edit view model, or backgrounds LiveData.
            if ((dirtyFlags & 0x450L) != 0L) {
                LiveData backgrounds;
                if (editTopNavigationViewModel != null) {
                    backgroundDiffContentsHandler = editTopNavigationViewModel.backgroundDiffContentsHandler();
                    backgroundDiffItemsHandler = editTopNavigationViewModel.backgroundDiffItemsHandler();
                    backgrounds = editTopNavigationViewModel.backgrounds;
                    backgroundBinder = editTopNavigationViewModel.editTopNavigationBackgroundBinder();
                } else {
                    backgrounds = null;
                    backgroundBinder = null;
                    backgroundDiffContentsHandler = null;
                    backgroundDiffItemsHandler = null;
                }
                updateLiveDataRegistration(4, backgrounds);
                backgroundsValue = backgrounds != null ? (List) backgrounds.getValue() : null;
            } else {
                backgroundsValue = null;
                backgroundBinder = null;
                backgroundDiffContentsHandler = null;
                backgroundDiffItemsHandler = null;
            }
            if ((dirtyFlags & 0x442L) != 0L) {
                LiveData animationType;
                if (editTopNavigationViewModel != null) {
                    animationType = editTopNavigationViewModel.animationType;
                } else {
                    animationType = null;
                }
                updateLiveDataRegistration(1, animationType);
                // safeUnbox turns a null Integer into 0, so a missing view model or an unset value
                // passes 0 to disableAnimations.
                animationTypeValue = ViewDataBinding.safeUnbox(animationType != null ? (Integer) animationType.getValue() : null);
            } else {
                animationTypeValue = 0;
            }
        } else {
            animationTypeValue = 0;
            backgroundsValue = null;
            backgroundBinder = null;
            editTopNavigationsValue = null;
            editTopNavigationBinder = null;
            onClickHandler = null;
            swapHandler = null;
            itemMovedHandler = null;
            topNavigationDiffItemsHandler = null;
            topNavigationDiffContentsHandler = null;
            backgroundDiffItemsHandler = null;
            backgroundDiffContentsHandler = null;
        }
        // Mask 0x480 = full rebind or the night-mode variable.
        long nightModeDirty = dirtyFlags & 0x480L;
        int cardBackgroundColor;
        if (nightModeDirty != 0L) {
            // A null inNightMode unboxes to false, so the card falls back to emui_card_panel_bg;
            // with true it gets emui_card_panel_bg_dark.
            boolean nightMode = ViewDataBinding.safeUnbox(inNightMode);
            if (nightModeDirty != 0L) {
                dirtyFlags |= nightMode ? 4096L : 2048L;
            }
            cardBackgroundColor = ViewDataBinding.getColorFromResource(mboundView1,
                    nightMode ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg);
        } else {
            cardBackgroundColor = 0;
        }
        // values read from the more sites view model
        LayoutManagers.LayoutManagerFactory layoutManagerFactory;
        int textViewMaxWidthValue;
        String shortcutItemLabelValue;
        // 0x50d is the union of the three more-sites masks: full rebind, the more-sites view model
        // (0x100), and the label (0x1), span count (0x4) and width (0x8) LiveData.
        if ((0x50dL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x501L) != 0L) {
                LiveData shortcutItemLabel;
                if (moreSitesViewModel != null) {
                    shortcutItemLabel = moreSitesViewModel.shortcutItemLabel;
                } else {
                    shortcutItemLabel = null;
                }
                updateLiveDataRegistration(0, shortcutItemLabel);
                if (shortcutItemLabel != null) {
                    shortcutItemLabelValue = (String) shortcutItemLabel.getValue();
                } else {
                    shortcutItemLabelValue = null;
                }
            } else {
                shortcutItemLabelValue = null;
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                LiveData moreSitesSpanCount;
                if (moreSitesViewModel != null) {
                    moreSitesSpanCount = moreSitesViewModel.moreSitesSpanCount;
                } else {
                    moreSitesSpanCount = null;
                }
                updateLiveDataRegistration(2, moreSitesSpanCount);
                // The span count is unboxed before the call, so null becomes 0. With a span count
                // of 4 this yields grid(4), which is later applied to both lists.
                layoutManagerFactory = LayoutManagers.grid(ViewDataBinding.safeUnbox(moreSitesSpanCount != null
                        ? (Integer) moreSitesSpanCount.getValue() : null));
            } else {
                layoutManagerFactory = null;
            }
            if ((dirtyFlags & 0x508L) != 0L) {
                LiveData textViewMaxWidth;
                if (moreSitesViewModel != null) {
                    textViewMaxWidth = moreSitesViewModel.textViewMaxWidth;
                } else {
                    textViewMaxWidth = null;
                }
                updateLiveDataRegistration(3, textViewMaxWidth);
                // A null width unboxes to 0, and that 0 is still passed to setLeftTitleMaxWidth
                // below.
                textViewMaxWidthValue = ViewDataBinding.safeUnbox(textViewMaxWidth != null ? (Integer) textViewMaxWidth.getValue()
                        : null);
            } else {
                textViewMaxWidthValue = 0;
            }
        } else {
            textViewMaxWidthValue = 0;
            shortcutItemLabelValue = null;
            layoutManagerFactory = null;
        }
        long editListDirty = dirtyFlags & 0x660L;
        // Read only when the list block runs, since that block is the only one that uses
        // isEditValue; a null isEdit counts as not editing.
        boolean isEditValue = editListDirty != 0L ? ViewDataBinding.safeUnbox(isEdit) : false;
        // 0x400 is set by invalidateAll for the initial full bind
        if ((dirtyFlags & 0x400L) != 0L) {
            // The action text and the fixed animation setting of the background list are set only
            // on a full rebind, because no variable or LiveData feeds them.
            mboundView01.setAction(getRoot().getResources().getString(R.string.long_touch_to_drag));
            RecyclerViewBindingAdapters.disableAnimations(topNavigationListBg, 15);
        }
        if ((0x480L & dirtyFlags) != 0L) {
            mboundView01.setInNightMode(inNightMode);
            mboundView1.setCardBackgroundColor(cardBackgroundColor);
            // Both lists receive the raw Boolean inNightMode, which may be null, not the unboxed
            // value used for the card color.
            RecyclerViewBindingAdapters.setRecycleViewNightMode(topNavigationList, inNightMode);
            RecyclerViewBindingAdapters.setRecycleViewNightMode(topNavigationListBg, inNightMode);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            mboundView01.setLeftTitleMaxWidth(textViewMaxWidthValue);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            mboundView01.setTitle(shortcutItemLabelValue);
        }
        if ((0x600L & dirtyFlags) != 0L) {
            // Runs on a full rebind or an isEdit change and passes the raw Boolean isEdit, so null
            // is handed to the adapter as is.
            CommonBindingAdapters.setGoneUnless(mboundView0, isEdit);
        }
        if ((0x442L & dirtyFlags) != 0L) {
            RecyclerViewBindingAdapters.disableAnimations(topNavigationList, animationTypeValue);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // Both lists get the same layout manager factory, so they always have the same grid
            // span.
            RecyclerViewBindingAdapters.setLayoutManager(topNavigationList, layoutManagerFactory);
            RecyclerViewBindingAdapters.setLayoutManager(topNavigationListBg, layoutManagerFactory);
        }
        if (editListDirty != 0L) {
            // The foreground list gets the items, binder, click, swap, move and diff handlers,
            // plus the edit flag and the constant 2; when the edit view model is null, all of
            // these arrive as null.
            RecyclerViewBindingAdapters.setItemViewBinder(topNavigationList, editTopNavigationsValue, editTopNavigationBinder,
                    onClickHandler, null, null, null, swapHandler, itemMovedHandler, null, isEditValue,
                    ViewDataBinding.safeUnbox(Integer.valueOf(2)), topNavigationDiffItemsHandler,
                    topNavigationDiffContentsHandler, null, null, null);
        }
        if ((dirtyFlags & 0x450L) != 0L) {
            // The background list gets only items, binder and diff handlers, with no click or drag
            // handlers and a constant 0 in place of the 2 given to the foreground list.
            RecyclerViewBindingAdapters.setItemViewBinder(topNavigationListBg, backgroundsValue, backgroundBinder, null, null,
                    null, null, null, null, null, null, 0, backgroundDiffItemsHandler, backgroundDiffContentsHandler, null,
                    null, null);
        }
        // Runs last so the subheader applies the title, width, action and night-mode values set
        // earlier in this same pass.
        ViewDataBinding.executeBindingsOn(mboundView01);
    }
}
