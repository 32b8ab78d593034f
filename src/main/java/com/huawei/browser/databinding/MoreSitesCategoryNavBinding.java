/*
 * Binds a category navigation card made of a title text, a card and a RecyclerView listing the
 * category's sites. Three variables drive it: a night-mode ObservableBoolean, a category group,
 * and a more-sites view model whose isEdit and moreSitesSpanCount LiveData are observed. Each
 * setter and each observer callback ORs a bit into mDirtyFlags: 0x1 for the isEdit value, 0x2 for
 * the span count, 0x4 for night mode, 0x8 for the category, 0x10 for the model and 0x20 for a full
 * rebind. executeBindings takes and clears these bits under the lock, recomputes only the values
 * whose input bits are set, and then pushes them into the views in a second set of masked blocks.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class MoreSitesCategoryNavBinding extends com.huawei.browser.databinding.MorePageCategoryNavigationItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView cardView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public MoreSitesCategoryNavBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 array slots are filled by tag: 0 is the root frame, 1 the title text, 2 the card
        // and 3 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private MoreSitesCategoryNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 for isEdit, 1 for the span count and 2 for night mode.
        // onFieldChange switches on these numbers.
        super(bindingComponent, root, 3
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.cardView = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[2];
        this.cardView.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        // tvLink is assigned by the superclass constructor from bindings[1]; its tag is cleared
        // like those of the other views.
        this.tvLink.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the single full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask in executeBindings, and it is the only bit that
                // reaches the disableAnimations block.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.categoryNavigationItem == variableId) {
            setCategoryNavigationItem((com.huawei.browser.viewmodel.MoreSitesViewModel.CategoryNavGroup) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            // Unknown ids leave the fields untouched and return false, so the caller can tell that
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Registering slot 2 makes later set() calls on this boolean reach onChangeInNightMode.
        // Passing null unregisters the previous object.
        updateRegistration(2, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setCategoryNavigationItem(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel.CategoryNavGroup CategoryNavigationItem) {
        this.mCategoryNavigationItem = CategoryNavigationItem;
        synchronized(this) {
            // 0x8 makes the next pass read the category name again and rebuild the list from
            // generateCategoryNavData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.categoryNavigationItem);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x38 and 0x32 masks. So replacing the model refreshes the
            // padding, the list with its handlers, and the layout manager, and registers both
            // LiveData slots again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration and updateRegistration calls:
        // isEdit 0, span count 1, night mode 2.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreSitesViewModelIsEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMoreSitesSpanCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreSitesViewModelIsEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MoreSitesViewModelIsEdit, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flags dirty and returns true so
        // that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreSitesSpanCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> MoreSitesViewModelMoreSitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Uses the same bit as setInNightMode, so a toggled value and a replaced
                    // object take the same path in executeBindings.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        java.util.List moreSitesViewModelGenerateCategoryNavDataCategoryNavigationItem = null;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        int cardViewAndroidColorEmuiCardPanelBgCardViewInNightModeGetColorCardViewEmuiCardPanelBgDarkCardViewEmuiCardPanelBg = 0;
        boolean inNightModeGet = false;
        com.huawei.browser.viewmodel.MoreSitesViewModel.CategoryNavGroup categoryNavigationItem = mCategoryNavigationItem;
        float recyclerViewPaddingRecyclerViewResourcesGetDimensionCsDpRecyclerViewResourcesGetDimensionCsDp = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> moreSitesViewModelIsEdit = null;
        java.lang.Integer moreSitesViewModelMoreSitesSpanCountGetValue = null;
        java.lang.String categoryNavigationItemGetCategoryName = null;
        com.huawei.hicloud.databinding.binder.ItemBinder moreSitesViewModelCategoryNavLv2ItemViewBinder = null;
        java.lang.Boolean moreSitesViewModelIsEditGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> moreSitesViewModelMoreSitesSpanCount = null;
        com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        com.huawei.hicloud.databinding.handler.ClickHandler moreSitesViewModelTextSitesClickHandler = null;
        com.huawei.hicloud.databinding.handler.LongClickHandler moreSitesViewModelTextSitesLongClickHandler = null;
        com.huawei.hicloud.databinding.layout.LayoutManagers.LayoutManagerFactory recyclerViewLayoutManagerGridMoreSitesViewModelSpacing8MoreSitesViewModelSpacing4SpanCount = null;

        // 0x24 covers a night-mode change and a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {


                if (inNightMode != null) {
                    // read inNightMode.get()
                    inNightModeGet = inNightMode.get();
                }


            // read androidx.databinding.ViewDataBinding.safeUnbox(inNightMode.get())
            inNightModeGet = androidx.databinding.ViewDataBinding.safeUnbox(inNightModeGet);
            // The 0x200 and 0x100 bits go only into the local snapshot; nothing later in this
            // method reads them.
            if((dirtyFlags & 0x24L) != 0) {
                if(inNightModeGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Picks the dark panel colour resource when night mode is on. A null ObservableBoolean
            // leaves the flag false, which selects the light one.
            cardViewAndroidColorEmuiCardPanelBgCardViewInNightModeGetColorCardViewEmuiCardPanelBgDarkCardViewEmuiCardPanelBg = androidx.databinding.ViewDataBinding.getColorFromResource(cardView, inNightModeGet ? R.color.emui_card_panel_bg_dark : R.color.emui_card_panel_bg);
        }
        if ((dirtyFlags & 0x28L) != 0) {



                if (categoryNavigationItem != null) {
                    // read categoryNavigationItem.getCategoryName()
                    categoryNavigationItemGetCategoryName = categoryNavigationItem.getCategoryName();
                }
        }
        // 0x3b groups the three view-model blocks below. Each inner mask joins its LiveData or
        // category bit with the model bit 0x10 and the full bit 0x20.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (moreSitesViewModel != null) {
                    // read moreSitesViewModel.isEdit
                    moreSitesViewModelIsEdit = moreSitesViewModel.isEdit;
                }
                // Points slot 0 at the current isEdit LiveData, or unregisters it when the model
                // is null.
                updateLiveDataRegistration(0, moreSitesViewModelIsEdit);


                if (moreSitesViewModelIsEdit != null) {
                    // read moreSitesViewModel.isEdit.getValue()
                    moreSitesViewModelIsEditGetValue = moreSitesViewModelIsEdit.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(moreSitesViewModel.isEdit.getValue())
                moreSitesViewModelIsEditGetValue = androidx.databinding.ViewDataBinding.safeUnbox(moreSitesViewModelIsEditGetValue);

                if((dirtyFlags & 0x31L) != 0) {
                    if(moreSitesViewModelIsEditGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(moreSitesViewModel.isEdit.getValue()) ? @dimen/cs_4_dp : @dimen/cs_8_dp
                recyclerViewPaddingRecyclerViewResourcesGetDimensionCsDpRecyclerViewResourcesGetDimensionCsDp = moreSitesViewModelIsEditGetValue ? recyclerView.getResources().getDimension(R.dimen.cs_4_dp) : recyclerView.getResources().getDimension(R.dimen.cs_8_dp);
            }
            // 0x38 fires when the category or the model changed. The list depends on both, while
            // the handlers and the item binder depend only on the model.
            if ((dirtyFlags & 0x38L) != 0) {

                    // With a null model, all four values stay null and are passed to
                    // setItemViewBinder as null.
                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.textSitesClickHandler()
                        moreSitesViewModelTextSitesClickHandler = moreSitesViewModel.textSitesClickHandler();
                        // read moreSitesViewModel.generateCategoryNavData(categoryNavigationItem)
                        moreSitesViewModelGenerateCategoryNavDataCategoryNavigationItem = moreSitesViewModel.generateCategoryNavData(categoryNavigationItem);
                        // read moreSitesViewModel.categoryNavLv2ItemViewBinder()
                        moreSitesViewModelCategoryNavLv2ItemViewBinder = moreSitesViewModel.categoryNavLv2ItemViewBinder();
                        // read moreSitesViewModel.textSitesLongClickHandler()
                        moreSitesViewModelTextSitesLongClickHandler = moreSitesViewModel.textSitesLongClickHandler();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (moreSitesViewModel != null) {
                        // read moreSitesViewModel.moreSitesSpanCount
                        moreSitesViewModelMoreSitesSpanCount = moreSitesViewModel.moreSitesSpanCount;
                    }
                    // Points slot 1 at the span-count LiveData so that later values set bit 0x2.
                    updateLiveDataRegistration(1, moreSitesViewModelMoreSitesSpanCount);


                if (moreSitesViewModelMoreSitesSpanCount != null) {
                    // read moreSitesViewModel.moreSitesSpanCount.getValue()
                    moreSitesViewModelMoreSitesSpanCountGetValue = moreSitesViewModelMoreSitesSpanCount.getValue();
                }


                // read LayoutManagers.grid(androidx.databinding.ViewDataBinding.safeUnbox(moreSitesViewModel.moreSitesSpanCount.getValue()))
                recyclerViewLayoutManagerGridMoreSitesViewModelSpacing8MoreSitesViewModelSpacing4SpanCount = com.huawei.hicloud.databinding.layout.LayoutManagers.grid(androidx.databinding.ViewDataBinding.safeUnbox(moreSitesViewModelMoreSitesSpanCountGetValue));
            }
        }
        // The card colour, the list night mode and the title text colour are all applied from the
        // same inNightModeGet.
        if ((dirtyFlags & 0x24L) != 0) {

                this.cardView.setCardBackgroundColor(cardViewAndroidColorEmuiCardPanelBgCardViewInNightModeGetColorCardViewEmuiCardPanelBgDarkCardViewEmuiCardPanelBg);
                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setRecycleViewNightMode(this.recyclerView, inNightModeGet);
                // The title gets the primary text colour resource together with the current night
                // flag; every other argument is 0 or null.
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tvLink, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, recyclerViewPaddingRecyclerViewResourcesGetDimensionCsDpRecyclerViewResourcesGetDimensionCsDp);
        }
        // Runs only on a full rebind, such as the first pass after construction, and not on later
        // variable changes.
        if ((dirtyFlags & 0x20L) != 0) {

                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.recyclerView, 15);
        }
        // The layout manager is replaced whenever the span count, the model or a full rebind is
        // signalled.
        if ((dirtyFlags & 0x32L) != 0) {

                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setLayoutManager(this.recyclerView, recyclerViewLayoutManagerGridMoreSitesViewModelSpacing8MoreSitesViewModelSpacing4SpanCount);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The list, item binder and both handlers are applied together, so they never come
                // from different model instances.
                com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, moreSitesViewModelGenerateCategoryNavDataCategoryNavigationItem, moreSitesViewModelCategoryNavLv2ItemViewBinder, moreSitesViewModelTextSitesClickHandler, moreSitesViewModelTextSitesLongClickHandler, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // A null category leaves the name null, and that null is what the title text is
                // set to.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLink, categoryNavigationItemGetCategoryName);
        }
    }
}
