/*
 * Binds a recent-downloads card: a title row with icon, text and a more arrow, a
 * ScrollRecyclerView of download items, and a list background chosen from the screen state. Values
 * come from two view models, and four LiveData fields (refresh event, landscape flag, download
 * card, fold-screen-expanded flag) are observed in slots 0 to 3, marking bits 0x1, 0x2, 0x4 and
 * 0x8 on change. executeBindings takes and clears the shared bits, then adds derived bits to its
 * local copy from the values it reads so that later blocks can branch on them. Last, it pushes the
 * results to the views through binding adapters. A click on the title row ends in the view model's
 * onMoreClick.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;

public class RecentDownloadCardBinding extends ShortcutDownloadLayoutBinding implements OnClickListener.Listener {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    private static final android.util.SparseIntArray viewIdResourceMap = new android.util.SparseIntArray();
    static {
        // Slots 8 and 9 are found by view id rather than by binding tag and are handed straight to
        // the base class.
        viewIdResourceMap.put(R.id.delete_recent_download, 8);
        viewIdResourceMap.put(R.id.recent_download_list, 9);
    }
    
    @NonNull
    private final android.widget.FrameLayout mainFrame;

    @NonNull
    private final android.widget.ImageView iconView;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleView;

    @NonNull
    private final android.widget.ImageView moreArrowView;

    @NonNull
    private final com.huawei.browser.widget.ScrollRecyclerView downloadRecyclerView;
    
    @Nullable
    private final android.view.View.OnClickListener moreClickListener;
    
    /**
     * Bits 0x1 to 0x8 follow the observed slots, 0x10 and 0x20 the two view models, 0x40 a full
     * rebind. Setters never set 0x80 to 0x1000; executeBindings adds them to its local copy:
     * 0x80/0x100 fold screen off/on, 0x200/0x400 landscape off/on, 0x800/0x1000 background style
     * not 0 or 0.
     */
    private long dirtyFlags = -1l;

    public RecentDownloadCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten slots, indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdResourceMap));
    }
    
    private RecentDownloadCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields and matches the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.browser.ui.ShortcutCardsView) bindings[1]
            );
        this.downloadTitle.setTag(null);
        this.mainFrame = (android.widget.FrameLayout) bindings[0];
        this.mainFrame.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.titleView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5];
        this.titleView.setTag(null);
        this.moreArrowView = (android.widget.ImageView) bindings[6];
        this.moreArrowView.setTag(null);
        this.downloadRecyclerView = (com.huawei.browser.widget.ScrollRecyclerView) bindings[7];
        this.downloadRecyclerView.setTag(null);
        this.recentDownloadListContent.setTag(null);
        this.recentDownloadPanel.setTag(null);
        setRootTag(root);
        // listeners
        moreClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x40; every tested mask includes 0x40 except 0x180
                // and 0x200, which the same pass derives from it, so a full rebind reaches every
                // block it needs.
                dirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two view models are variables; the card, the flags and the refresh event are
        // read out of them.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Both setters keep the same order: store the field, set the bit under the lock, notify
        // the property, then request a rebind.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots match the registrations in executeBindings: 0 refreshDownloadCard, 1
                // isLandscape, 2 downloadCard, 3 isFoldScreenExpand.
                return onChangeViewModelRefreshDownloadCard((com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDownloadCard((androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.DownloadCard>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsFoldScreenExpand((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshDownloadCard(com.huawei.hicloud.databinding.SingleLiveEvent<java.lang.Boolean> ViewModelRefreshDownloadCard, int fieldId) {
        // Field id 0 means the LiveData's whole value changed; only then is the bit set and true
        // returned so the base class requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadCard(androidx.lifecycle.MutableLiveData<com.huawei.browser.shortcut.model.DownloadCard> ViewModelDownloadCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working on a local copy lets the derived bits below be ORed in without touching the
        // shared field, and a setter running meanwhile marks bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel viewModel = mViewModel;
        boolean uiChangeViewModelIsLandscapeGetValue = false;
        boolean viewModelRefreshDownloadCardGetValue = false;
        com.huawei.browser.shortcut.model.DownloadCard downloadCard = null;
        boolean itemBackgroundStyle2 = false;
        int operaCardDefaultBg = 0;
        java.lang.String title = null;
        boolean isDisplay = false;
        boolean isAdditionalDisplay = false;
        java.util.List item = null;
        java.lang.String iconUrl = null;
        boolean isUrlNotEmpty = false;
        com.huawei.hicloud.databinding.binder.ItemBinder downloadItemViewBinder = null;
        com.huawei.hicloud.databinding.handler.ClickHandler downloadItemClickHandler = null;
        com.huawei.hicloud.databinding.handler.DiffItemsHandler downloadDiffItemsHandler = null;
        com.huawei.hicloud.databinding.handler.DiffContentsHandler downloadDiffContentsHandler = null;
        boolean uiChangeViewModelIsFoldScreenExpandGetValue = false;
        boolean foldScreenOn = false;
        java.lang.String foldableUrl = null;
        java.lang.String normalScreen = null;
        java.lang.String backgroundUrl = null;

        // 0x7e is every source bit except the refresh event; the landscape flag is needed both for
        // the fold-screen test and for the background image.
        if ((dirtyFlags & 0x7eL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.isLandscape
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);

            // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.isLandscape.getValue())
            uiChangeViewModelIsLandscapeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsLandscape != null ? uiChangeViewModelIsLandscape.getValue() : null);
            // Recording the branch lets the isFoldScreenExpand block below run only when not in
            // landscape.
            if (uiChangeViewModelIsLandscapeGetValue) {
                    dirtyFlags |= 0x400l;
            }
            else {
                    dirtyFlags |= 0x200l;
            }
        }
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 covers refresh event, view model and full rebind; outside these passes the
            // refresh value is neither read nor pushed.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshDownloadCard = null;
                if (viewModel != null) {
                    // read ViewModel.refreshDownloadCard
                    viewModelRefreshDownloadCard = viewModel.refreshDownloadCard;
                }
                updateLiveDataRegistration(0, viewModelRefreshDownloadCard);

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.refreshDownloadCard.getValue())
                viewModelRefreshDownloadCardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelRefreshDownloadCard != null ? viewModelRefreshDownloadCard.getValue() : null);
            }
            // The card is read for every 0x7e change, not only its own, because the background URL
            // choice below needs it when only the screen state changed.
            if ((dirtyFlags & 0x7eL) != 0) {
                androidx.lifecycle.LiveData<com.huawei.browser.shortcut.model.DownloadCard> viewModelDownloadCard = null;
                if (viewModel != null) {
                    // read ViewModel.downloadCard
                    viewModelDownloadCard = viewModel.downloadCard;
                }
                updateLiveDataRegistration(2, viewModelDownloadCard);

                if (viewModelDownloadCard != null) {
                    // read ViewModel.downloadCard.getValue()
                    downloadCard = viewModelDownloadCard.getValue();
                }

                int itemBackgroundStyle = 0;
                if (downloadCard != null) {
                    // read ViewModel.downloadCard.getValue().getItemBackgroundStyle()
                    itemBackgroundStyle = downloadCard.getItemBackgroundStyle();
                }

                // read (ViewModel.downloadCard.getValue().getItemBackgroundStyle()) == (2)
                itemBackgroundStyle2 = (itemBackgroundStyle) == (2);
                if ((dirtyFlags & 0x64L) != 0) {
                    // read (ViewModel.downloadCard.getValue().getItemBackgroundStyle()) == (0)
                    boolean itemBackGroundOperaCard = (itemBackgroundStyle) == (0);
                    if (itemBackGroundOperaCard) {
                            dirtyFlags |= 0x1000l;
                    }
                    else {
                            dirtyFlags |= 0x800l;
                    }

                    // read itemBackGroundOperaCard ? R.color.transparent : R.drawable.shortcut_operation_card_bg
                    operaCardDefaultBg = itemBackGroundOperaCard ? R.color.transparent
                        : R.drawable.shortcut_operation_card_bg;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // With a null card the title, items and icon URL stay null and both display
                    // flags stay false.
                    if (downloadCard != null) {
                        title = downloadCard.getTitle();
                        isDisplay = downloadCard.isDisplay();
                        isAdditionalDisplay = downloadCard.isAdditionalDisplay();
                        item = downloadCard.getItems();
                        iconUrl = downloadCard.getIconUrl();
                    }

                    // read !StringUtils.isEmpty(iconUrl)
                    isUrlNotEmpty = !com.huawei.hicloud.base.utils.StringUtils.isEmpty(iconUrl);
                }
            }
            // The four list handlers are fetched on the same 0x64 changes; without a view model
            // they stay null and are passed as null to setItemViewBinder.
            if ((dirtyFlags & 0x64L) != 0 && viewModel != null) {
                downloadDiffContentsHandler = viewModel.downloadDiffContentsHandler();
                downloadItemViewBinder = viewModel.downloadItemViewBinder();
                downloadDiffItemsHandler = viewModel.downloadDiffItemsHandler();
                downloadItemClickHandler = viewModel.downloadItemClickHandler();
            }
        }
        // Runs only when landscape was false, so in landscape slot 3 keeps its earlier
        // registration and the fold flag is not read.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsFoldScreenExpand = null;
            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.isFoldScreenExpand
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(3, uiChangeViewModelIsFoldScreenExpand);

            // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.isFoldScreenExpand.getValue())
            uiChangeViewModelIsFoldScreenExpandGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsFoldScreenExpand != null ? uiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // read UiChangeViewModel.isLandscape.getValue() ? true : UiChangeViewModel.isFoldScreenExpand.getValue()
            foldScreenOn = uiChangeViewModelIsLandscapeGetValue ? true
                : uiChangeViewModelIsFoldScreenExpandGetValue;
            if (foldScreenOn) {
                    dirtyFlags |= 0x100l;
            }
            else {
                    dirtyFlags |= 0x80l;
            }
        }
        // 0x7e always sets 0x80 or 0x100, so this runs with it and reads only the URL for the
        // chosen screen type.
        if ((dirtyFlags & 0x180L) != 0) {
            com.huawei.browser.configserver.model.ItemBackGroundPicUrls backgroundPicUrls = null;
            if (downloadCard != null) {
                // read ViewModel.downloadCard.getValue().getItemBackGroundPicUrls()
                backgroundPicUrls = downloadCard.getItemBackGroundPicUrls();
            }
            if ((dirtyFlags & 0x100l) != 0 && backgroundPicUrls != null) {
                foldableUrl = backgroundPicUrls.getFoldableScreen();
            }
            if ((dirtyFlags & 0x80l) != 0 && backgroundPicUrls != null) {
                normalScreen = backgroundPicUrls.getNormalScreen();
            }
        }
        // A null card or null picture URLs leave backgroundUrl null for loadBackgroundImage.
        if ((dirtyFlags & 0x7eL) != 0) {
            // landscape or expanded fold screens use the foldable-screen background
            backgroundUrl = (foldScreenOn) ? (foldableUrl) : (normalScreen);
        }
        // Setup that reads no variable, done only on a full rebind: the title's accessibility
        // class, the arrow's drawable and colour, and the recycler view's notify and animation
        // options.
        if ((dirtyFlags & 0x40L) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.downloadTitle, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.moreArrowView, 0, 0, 0, 0, 0,
                    R.drawable.ic_public_arrow_right, 0, 0, R.color.shortcut_commonly_used_more_button_text, 0, null, null);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.notifyDataSetChanged(this.downloadRecyclerView, false);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.disableAnimations(this.downloadRecyclerView, 1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // isAdditionalDisplay sets whether the title row is clickable with the more listener
            // and, below, whether the arrow is shown, so both follow the same flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.downloadTitle, moreClickListener, isAdditionalDisplay);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.downloadTitle, false, null, title, false, false);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.iconView, isUrlNotEmpty);
            com.huawei.browser.databinding.BrowserBindingAdapters.loadCircleImage(this.iconView, null, null, iconUrl, null, null, false, 4, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.moreArrowView, isAdditionalDisplay);
            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.downloadRecyclerView, item, downloadItemViewBinder, downloadItemClickHandler, null, null, null, null, null, null, null, 0, downloadDiffItemsHandler, downloadDiffContentsHandler, null, null, null);
            // This call and loadBackgroundImage below both target recentDownloadListContent; when
            // both masks match, this one runs first.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.recentDownloadListContent, operaCardDefaultBg, 0, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.recentDownloadPanel, isDisplay);
        }
        // Any change of screen state, card or view model reloads the background with the URL
        // picked above.
        if ((dirtyFlags & 0x7eL) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.loadBackgroundImage(this.recentDownloadListContent, backgroundUrl, R.drawable.shortcut_operation_card_bg,
                    R.drawable.shortcut_operation_card_bg, 16, itemBackgroundStyle2);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Uses the value read under the same 0x61 mask; safeUnbox made it false if the event
            // or its value was null.
            this.recentDownloadPanel.setRefreshDownloadCard(viewModelRefreshDownloadCardGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        com.huawei.browser.viewmodel.shortcut.DownloadCardViewModel ViewModel = mViewModel;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // With no view model the click is ignored.
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onMoreClick();
        }
    }
}
