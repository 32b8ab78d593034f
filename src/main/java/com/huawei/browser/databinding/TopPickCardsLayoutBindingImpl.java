/*
 * Binds a card panel that shows a header row (icon, title, arrow) above a grid of site shortcuts,
 * fed by a TopPickViewModel and a UiChangeViewModel. Four LiveData values are observed in numbered
 * slots: orientation and foldable expansion from UiChangeViewModel, and the more-icon flag and
 * current card from TopPickViewModel. Each change or setter call ORs a dirty bit and requests a
 * rebind. executeBindings reads the bits to recompute only the affected values, setting extra bits
 * along the way to record branch choices, before pushing the results to the views. The card
 * decides visibility, title, icon, grid columns, background style and image URLs. Orientation
 * picks between the card's normal and foldable-screen background images. A click on the header row
 * goes through mCallback1 to the view model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ItemBackGroundPicUrls;
import com.huawei.browser.shortcut.model.TopPickCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.TopPickViewModel;
import com.huawei.browser.widget.shortcut.ShortcutBaseLayout;
import com.huawei.browser.widget.shortcut.ShortcutCardLayout;
import com.huawei.browser.widget.shortcut.ShortcutRecyclerView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class TopPickCardsLayoutBindingImpl extends TopPickCardsLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final com.huawei.browser.widget.shortcut.ShortcutRecyclerView mboundView6;
    /**
     * Built once in the constructor with source id 1; executeBindings attaches it to the header
     * row and sets the row's clickable state.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TopPickCardsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 root frame, 1 the card panel held by the base class, 2
        // header row, 3 icon, 4 title, 5 arrow, 6 the site grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TopPickCardsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four LiveData observation slots, matching local field ids 0 to 3 in
        // onFieldChange, and hands slot 1's panel to the base class as topPickCardsPanel.
        super(bindingComponent, root, 4
            , (com.huawei.browser.widget.shortcut.ShortcutCardLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.huawei.browser.widget.shortcut.ShortcutRecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        // The panel is mapped by the base class, so its tag is cleared here along with the rest.
        this.topPickCardsPanel.setTag(null);
        setRootTag(root);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask used in executeBindings (0x7d, 0x62, 0x64), so it
                // forces a complete rebind, including the block that runs only on full
                // invalidation.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.shortcut.TopPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 is inside mask 0x7d only, so a new UiChangeViewModel recomputes orientation
            // and the background image but leaves title, grid and arrow alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.TopPickViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside 0x7d, 0x62 and 0x64, so a new TopPickViewModel re-reads every
            // view-model-derived value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowTopPickMoreIcon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTopPickCard((androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.TopPickCard>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        // Field id 0 is reported when the observed LiveData's value itself changes, and only then
        // is the bit set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowTopPickMoreIcon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowTopPickMoreIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopPickCard(androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.TopPickCard> ViewModelTopPickCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each local below keeps its null, false or 0 default whenever its branch is skipped; the
        // views that read a local are only updated under the same mask that computed it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        TopPickViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> uiChangeViewModelIsLandscape = null;
        boolean uiChangeViewModelIsLandscapeGetValue = false;
        MutableLiveData<Boolean> viewModelIsShowTopPickMoreIcon = null;
        boolean viewModelIsShowTopPickMoreIcon_I_Value = false;
        MutableLiveData<TopPickCard> viewModelTopPickCard = null;
        TopPickCard viewModelTopPickCard_I_Value = null;
        List viewModelTopPickCardSites = null;
        String viewModelTopPickCardIconUrl = null;
        int viewModelTopPickCardColumn = 0;
        String viewModelTopPickCardTitle = null;
        boolean viewModelTopPickCardIsDisplay = false;
        boolean viewModelTopPickCardHasIcon = false;
        LayoutManagers.LayoutManagerFactory viewModelTopPickCardGridLayout = null;
        int viewModelTopPickCardItemBackgroundStyle = 0;
        int topPickCardsPanelBackgroundRes = 0;
        boolean viewModelTopPickCardIsOperationStyle = false;
        ItemBinder viewModelSitesViewBinder = null;
        ClickHandler viewModelTopPickClickHandler = null;
        DiffItemsHandler viewModelSitesDiffItemsHandler = null;
        DiffContentsHandler viewModelSitesDiffContentsHandler = null;
        boolean viewModelTopPickCardSitesNotEmpty = false;
        MutableLiveData<Boolean> uiChangeViewModelIsFoldScreenExpand = null;
        boolean uiChangeViewModelIsFoldScreenExpandGetValue = false;
        boolean showTopPickCardsPanel = false;
        boolean useFoldableScreenBackground = false;
        ItemBackGroundPicUrls viewModelTopPickCardItemBackGroundPicUrls = null;
        String normalScreenBackgroundUrl = null;
        String foldableScreenBackgroundUrl = null;
        String topPickCardsPanelBackgroundUrl = null;

        // Mask 0x7d covers every input except the more-icon flag, because orientation feeds the
        // background choice. Example: a rotation sets only 0x1, which enters here but skips the
        // 0x64 card-detail branches.
        if ((dirtyFlags & 0x7dL) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsLandscape);
            // safeUnbox turns a missing LiveData or a null value into false.
            uiChangeViewModelIsLandscapeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscape != null ? uiChangeViewModelIsLandscape.getValue() : null);
            if (uiChangeViewModelIsLandscapeGetValue) {
                    // Bit 0x4000 (landscape) or 0x2000 (not landscape) records the branch; only
                    // 0x2000 causes the foldable-expansion value to be read below.
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        // Runs for the view model, the more-icon flag or a full rebind; the flag drives both the
        // arrow's visibility and the header's click state.
        if ((dirtyFlags & 0x62L) != 0) {
            if (viewModel != null) {
                viewModelIsShowTopPickMoreIcon = viewModel.isShowTopPickMoreIcon;
            }
            updateLiveDataRegistration(1, viewModelIsShowTopPickMoreIcon);
            viewModelIsShowTopPickMoreIcon_I_Value = ViewDataBinding.safeUnbox(viewModelIsShowTopPickMoreIcon != null ? viewModelIsShowTopPickMoreIcon.getValue() : null);
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            if (viewModel != null) {
                viewModelTopPickCard = viewModel.topPickCard;
            }
            // Points slot 2 at the current card LiveData; passing null when there is no view model
            // means no card is observed.
            updateLiveDataRegistration(2, viewModelTopPickCard);
            if (viewModelTopPickCard != null) {
                viewModelTopPickCard_I_Value = viewModelTopPickCard.getValue();
            }
            // Card details are re-read only when the view model, the card or everything changed.
            // With a null card they stay null, 0 or false, which hides the panel.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelTopPickCard_I_Value != null) {
                    viewModelTopPickCardSites = viewModelTopPickCard_I_Value.getSites();
                    viewModelTopPickCardIconUrl = viewModelTopPickCard_I_Value.getIconUrl();
                    viewModelTopPickCardColumn = viewModelTopPickCard_I_Value.getColumn();
                    viewModelTopPickCardTitle = viewModelTopPickCard_I_Value.getTitle();
                    viewModelTopPickCardIsDisplay = viewModelTopPickCard_I_Value.isDisplay();
                }
                if (viewModelTopPickCardIsDisplay) {
                        // Bit 0x400 marks a displayed card; the site list is checked for emptiness
                        // only under this bit.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // The icon view is shown only when the icon URL is not empty according to
                // StringUtils.isEmpty.
                viewModelTopPickCardHasIcon = !StringUtils.isEmpty(viewModelTopPickCardIconUrl);
                // Builds a grid layout manager factory using the card's column count, which is 0
                // when there is no card.
                viewModelTopPickCardGridLayout = LayoutManagers.grid(ViewDataBinding.safeUnbox(viewModelTopPickCardColumn));
            }
            if (viewModelTopPickCard_I_Value != null) {
                // Read under the wider 0x7d mask because the operation-style flag below is also
                // needed when only orientation changes.
                viewModelTopPickCardItemBackgroundStyle = viewModelTopPickCard_I_Value.getItemBackgroundStyle();
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // style 0 draws no card background
                boolean transparentBackground = viewModelTopPickCardItemBackgroundStyle == 0;
                if (transparentBackground) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // Example: style 0 gives a transparent panel colour; style 1 or 2 gives the
                // operation card drawable.
                topPickCardsPanelBackgroundRes = transparentBackground ? R.color.transparent : R.drawable.shortcut_operation_card_bg;
            }
            // Only style 2 counts as operation style; the flag is passed to the background image
            // loader.
            viewModelTopPickCardIsOperationStyle = viewModelTopPickCardItemBackgroundStyle == 2;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (viewModel != null) {
                // These handlers stay null when there is no view model, so the site grid is then
                // bound without them.
                viewModelSitesDiffItemsHandler = viewModel.sitesDiffItemsHandler();
                viewModelSitesDiffContentsHandler = viewModel.sitesDiffContentsHandler();
                viewModelTopPickClickHandler = viewModel.topPickClickHandler();
                viewModelSitesViewBinder = viewModel.sitesViewBinder();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            viewModelTopPickCardSitesNotEmpty = !ListUtil.isEmpty(viewModelTopPickCardSites);
        }
        // Foldable expansion is read and its LiveData slot re-registered only when not in
        // landscape; in landscape the result is already decided.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(3, uiChangeViewModelIsFoldScreenExpand);
            uiChangeViewModelIsFoldScreenExpandGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsFoldScreenExpand != null ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Example: a displayed card with three sites shows the panel; a displayed card with an
            // empty site list, or a hidden card, makes the panel gone.
            showTopPickCardsPanel = viewModelTopPickCardIsDisplay && viewModelTopPickCardSitesNotEmpty;
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // landscape and expanded foldable screens use the foldable-screen background
            useFoldableScreenBackground = uiChangeViewModelIsLandscapeGetValue || uiChangeViewModelIsFoldScreenExpandGetValue;
            if (useFoldableScreenBackground) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // One of 0x800 or 0x1000 is always set whenever the 0x7d branch ran, so the URLs are
        // refreshed on exactly those passes.
        if ((dirtyFlags & 0x1800L) != 0) {
            if (viewModelTopPickCard_I_Value != null) {
                viewModelTopPickCardItemBackGroundPicUrls = viewModelTopPickCard_I_Value.getItemBackGroundPicUrls();
            }
            // Only the URL for the chosen screen kind is fetched; the other stays null and is not
            // used.
            if ((dirtyFlags & 0x800L) != 0 && viewModelTopPickCardItemBackGroundPicUrls != null) {
                normalScreenBackgroundUrl = viewModelTopPickCardItemBackGroundPicUrls.getNormalScreen();
            }
            if ((dirtyFlags & 0x1000L) != 0 && viewModelTopPickCardItemBackGroundPicUrls != null) {
                foldableScreenBackgroundUrl = viewModelTopPickCardItemBackGroundPicUrls.getFoldableScreen();
            }
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            topPickCardsPanelBackgroundUrl = useFoldableScreenBackground ? foldableScreenBackgroundUrl : normalScreenBackgroundUrl;
        }
        // Bit 0x40 is set only by invalidateAll, so these one-time setups (accessibility class,
        // arrow drawable and colour, grid animation and panel settings) are not repeated on data
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {
                AccessibilityBindingAdapters.setAccessibilityClassName(this.mboundView2, AccessibilityClassName.buttonClass());
                NightModeBindingAdapters.setViewNightMode(this.mboundView5, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0, R.color.shortcut_commonly_used_more_button_text, 0, null, null);
                RecyclerViewBindingAdapters.disableAnimations(this.mboundView6, 15);
                RecyclerViewBindingAdapters.notifyDataSetChanged(this.mboundView6, false);
                ShortcutBaseLayout.bindData(this.topPickCardsPanel, 64);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Sets the listener and makes the header row clickable only when the more icon is
            // shown; the arrow below uses the same flag, so the row is clickable exactly when the
            // arrow is visible.
            ViewBindingAdapter.setOnClick(this.mboundView2, this.mCallback1, viewModelIsShowTopPickMoreIcon_I_Value);
            CommonBindingAdapters.setGoneUnless(this.mboundView5, viewModelIsShowTopPickMoreIcon_I_Value);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The header's content description is the card title.
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView2, false, null, viewModelTopPickCardTitle, false, false);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, viewModelTopPickCardHasIcon);
            BrowserBindingAdapters.loadCircleImage(this.mboundView3, null, null, viewModelTopPickCardIconUrl, null, null, false, 4, 0, false);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelTopPickCardTitle);
            RecyclerViewBindingAdapters.setLayoutManager(this.mboundView6, viewModelTopPickCardGridLayout);
            // Gives the grid the card's sites together with the view model's item binder, click
            // handler and diff handlers, so list updates are compared with those handlers.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView6, viewModelTopPickCardSites, viewModelSitesViewBinder, viewModelTopPickClickHandler, null, null, null, null, null, null, null, 0, viewModelSitesDiffItemsHandler, viewModelSitesDiffContentsHandler, null, null, null);
            // The grid also receives the sites and column count directly, matching the layout
            // manager set above.
            ShortcutRecyclerView.bindShortcuts(this.mboundView6, viewModelTopPickCardSites, null, viewModelTopPickCardColumn, 64);
            ShortcutCardLayout.setCardModel(this.topPickCardsPanel, viewModelTopPickCard_I_Value);
            CommonBindingAdapters.setGoneUnless(this.topPickCardsPanel, showTopPickCardsPanel);
            // Applies the panel background resource chosen from the item background style.
            BrowserBindingAdapters.setViewNightModeLayout(this.topPickCardsPanel, topPickCardsPanelBackgroundRes, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // Runs on every orientation or card change; the chosen URL may be null, and the
            // operation card drawable is passed for both drawable arguments.
            BrowserBindingAdapters.loadBackgroundImage(this.topPickCardsPanel, topPickCardsPanelBackgroundUrl, R.drawable.shortcut_operation_card_bg, com.huawei.browser.R.drawable.shortcut_operation_card_bg, 16, viewModelTopPickCardIsOperationStyle);
        }
    }

    /**
     * sourceId is not checked, as mCallback1 is the only callback this binding creates.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.browser.viewmodel.shortcut.TopPickViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at click time; if it has been cleared the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onTopPickMoreIconClick();
        }
    }
    /* dirty flags:
        0x1 uiChangeViewModel.isLandscape, 0x2 viewModel.isShowTopPickMoreIcon,
        0x4 viewModel.topPickCard, 0x8 uiChangeViewModel.isFoldScreenExpand,
        0x10 uiChangeViewModel, 0x20 viewModel, 0x40 rebind everything;
        higher bits record branch results inside executeBindings */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
