/*
 * Binds an operation card, a UI-change view model and an operation-card view model onto a card
 * layout and the scrolling recycler view inside it. Setters and LiveData change callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes the flags under the lock,
 * works out values only for the inputs that changed, and pushes them to the two views through
 * binding adapters. Three LiveData values (landscape, fold-screen expansion, background height)
 * are observed in slots 0 to 2, so their changes come back in through onFieldChange. A click on
 * the card root is passed to the view model's background click handler together with the current
 * card.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ItemBackGroundPicUrls;
import com.huawei.browser.configserver.model.ItemBackgroundClickUrls;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.browser.widget.shortcut.ShortcutBaseLayout;
import com.huawei.browser.widget.shortcut.ShortcutCardLayout;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class ShortcutOperationCardBinding extends ShortcutMarketingCardLayoutBinding implements
    OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final ShortcutCardLayout mboundView0;

    /**
     * Built once in the constructor with source id 1; the listener calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @NonNull
    private final ScrollRecyclerView mboundView1;

    /**
     * Bits of pending work: 1, 2 and 4 for the three LiveData values, 8, 16 and 32 for the card,
     * UI and view-model variables, and 64 for a full rebind. Bits 128 to 16384 are set only on the
     * local copy inside executeBindings, to record which way a derived boolean went. Access is
     * guarded by synchronized (this). The starting -1 is replaced with 64 by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ShortcutOperationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 bound views: the root at index 0 and the recycler view at
        // index 1. No included layouts or id map are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private ShortcutOperationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching registration slots 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3);
        this.mboundView0 = (ShortcutCardLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        List<?> cardItems;
        boolean isBackgroundOn;
        int backgroundResId;
        int backgroundStyle;
        List<?> recyclerItems;
        DiffContentsHandler diffContentsHandler;
        DiffItemsHandler diffItemsHandler;
        ItemBinder itemBinder;
        boolean showCard;
        String normalScreenUrl;
        String foldableScreenUrl;
        ItemBackGroundPicUrls itemBackGroundPicUrls;
        ItemBackgroundClickUrls itemBackgroundClickUrls;
        boolean hasClickUrls;
        boolean displayed;
        boolean inLandscape;
        boolean foldScreenExpanded;
        boolean useFoldableScreen;
        int bgHeight;
        long dirtyFlags;
        // Taking and clearing the flags together means a change that arrives during this pass sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OperationCard operationCard = this.mCardModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        OperationCardViewModel operationCardViewModel = this.mViewModel;
        // 125 covers every input bit except the background height (2). When none of them is dirty,
        // all card-derived values fall back to defaults.
        if ((dirtyFlags & 125) != 0) {
            if ((dirtyFlags & 93) != 0) {
                // Style 2 switches background image loading on, style 0 selects the transparent
                // colour, and any other style uses the card drawable. A null card counts as style
                // 0.
                backgroundStyle = operationCard != null ? operationCard.getItemBackgroundStyle() : 0;
                isBackgroundOn = backgroundStyle == 2;
                if ((dirtyFlags & 72) != 0) {
                    boolean transparentStyle = backgroundStyle == 0;
                    if ((dirtyFlags & 72) != 0) {
                        dirtyFlags = transparentStyle ? dirtyFlags | 1024 : dirtyFlags | 512;
                    }
                    backgroundResId = transparentStyle ? R.color.transparent : R.drawable.shortcut_operation_card_bg;
                } else {
                    backgroundResId = 0;
                }
            } else {
                isBackgroundOn = false;
                backgroundStyle = 0;
                backgroundResId = 0;
            }
            // 72 is the card-model bit plus the full-rebind bit. Visibility, click state and
            // layout colour are recomputed only when these are set.
            if ((dirtyFlags & 72) != 0) {
                boolean isDisplay = operationCard != null ? operationCard.isDisplay() : false;
                if (operationCard != null) {
                    itemBackgroundClickUrls = operationCard.getItemBackgroundClickUrls();
                } else {
                    itemBackgroundClickUrls = null;
                }
                // Only the presence of the click-URL object counts here; it later decides whether
                // the root view takes clicks.
                hasClickUrls = itemBackgroundClickUrls != null;
                if ((dirtyFlags & 72) != 0) {
                    // Bit 16384 marks a displayed card, and only then are the items read further
                    // down.
                    dirtyFlags = isDisplay ? dirtyFlags | 16384 : dirtyFlags | 8192;
                }
                displayed = isDisplay;
            } else {
                hasClickUrls = false;
                displayed = false;
            }
        } else {
            isBackgroundOn = false;
            hasClickUrls = false;
            backgroundStyle = 0;
            backgroundResId = 0;
            displayed = false;
        }
        if ((dirtyFlags & 93) != 0) {
            // Re-registering slot 0 moves the observer to the current LiveData, or drops it when
            // the UI model is null.
            LiveData<Boolean> isLandscape = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
            updateLiveDataRegistration(0, isLandscape);
            // safeUnbox turns a missing value into false, so no UI model means portrait.
            boolean landscape = ViewDataBinding.safeUnbox(isLandscape != null ? isLandscape.getValue() : null);
            if ((dirtyFlags & 93) != 0) {
                dirtyFlags = landscape ? dirtyFlags | 4096 : dirtyFlags | 2048;
            }
            inLandscape = landscape;
        } else {
            inLandscape = false;
        }
        if ((dirtyFlags & 106) != 0) {
            // The recycler inputs need the card, view-model or full-rebind bit (104). With no view
            // model, the item list, binder and both diff handlers are all null.
            if ((dirtyFlags & 104) == 0 || operationCardViewModel == null) {
                recyclerItems = null;
                diffItemsHandler = null;
                itemBinder = null;
                diffContentsHandler = null;
            } else {
                itemBinder = operationCardViewModel.cardViewBinder();
                diffItemsHandler = operationCardViewModel.itemCardDiffItemsHandler();
                diffContentsHandler = operationCardViewModel.itemCardDiffContentsHandler();
                recyclerItems = operationCardViewModel.getItemExt(operationCard);
            }
            if ((dirtyFlags & 98) != 0) {
                // 98 covers a height change, a new view model or a full rebind. A null LiveData or
                // null value unboxes to a height of 0.
                LiveData<Integer> marketingCardBgHeight = operationCardViewModel != null ? operationCardViewModel.marketingCardBgHeight : null;
                updateLiveDataRegistration(1, marketingCardBgHeight);
                bgHeight = ViewDataBinding.safeUnbox(marketingCardBgHeight != null ? marketingCardBgHeight.getValue() : null);
            } else {
                bgHeight = 0;
            }
        } else {
            recyclerItems = null;
            diffContentsHandler = null;
            diffItemsHandler = null;
            itemBinder = null;
            bgHeight = 0;
        }
        // Example: a displayed card with two items gives showCard true. An empty or null item list
        // gives false.
        if ((dirtyFlags & 16384) != 0) {
            cardItems = operationCard != null ? operationCard.getItems() : null;
            showCard = !ListUtil.isEmpty(cardItems);
        } else {
            showCard = false;
        }
        if ((dirtyFlags & 2048) != 0) {
            // Fold expansion is read and observed only in portrait (bit 2048). In landscape it
            // stays false, but the foldable background is chosen anyway because landscape alone is
            // enough.
            LiveData<Boolean> isFoldScreenExpand = uiChangeViewModel != null ? uiChangeViewModel.isFoldScreenExpand : null;
            updateLiveDataRegistration(2, isFoldScreenExpand);
            foldScreenExpanded = ViewDataBinding.safeUnbox(isFoldScreenExpand != null ? isFoldScreenExpand.getValue() : null);
        } else {
            foldScreenExpanded = false;
        }
        if ((dirtyFlags & 93) != 0) {
            // Landscape or an expanded foldable screen uses the foldable-screen background
            useFoldableScreen = inLandscape || foldScreenExpanded;
            if ((dirtyFlags & 93) != 0) {
                // 256 selects the foldable-screen URL and 128 the normal-screen URL in the block
                // below.
                dirtyFlags = useFoldableScreen ? dirtyFlags | 256 : dirtyFlags | 128;
            }
        } else {
            useFoldableScreen = false;
        }
        // The card is shown only when its inputs were rebound and the card is marked displayed.
        if ((dirtyFlags & 72) == 0) {
            showCard = false;
        } else if (!displayed) {
            showCard = false;
        }
        // Exactly one of bits 128 and 256 is set whenever 93 was dirty, so only the matching URL
        // is fetched.
        if ((dirtyFlags & 384) != 0) {
            if (operationCard != null) {
                itemBackGroundPicUrls = operationCard.getItemBackGroundPicUrls();
            } else {
                itemBackGroundPicUrls = null;
            }
            foldableScreenUrl = (dirtyFlags & 256) != 0 && itemBackGroundPicUrls != null ? itemBackGroundPicUrls.getFoldableScreen() : null;
            normalScreenUrl = (dirtyFlags & 128) != 0 && itemBackGroundPicUrls != null ? itemBackGroundPicUrls.getNormalScreen() : null;
        } else {
            normalScreenUrl = null;
            foldableScreenUrl = null;
        }
        // Example: landscape gives bits 4096 and 256, so the foldable URL is used; portrait with
        // an unexpanded screen gives bit 128, so the normal URL is used. A null card or null
        // picture URLs give a null URL.
        String backgroundUrl = (dirtyFlags & 93) != 0 ? useFoldableScreen ? foldableScreenUrl : normalScreenUrl : null;
        if ((dirtyFlags & 72) != 0) {
            ShortcutCardLayout.setCardModel(this.mboundView0, operationCard);
            CommonBindingAdapters.setGoneUnless(this.mboundView0, showCard);
            // The third argument leaves the root unclickable when the card has no click URLs.
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback1, hasClickUrls);
            // Only the background resource is passed; every other night-mode argument is left
            // empty.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, backgroundResId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // Runs only on a full rebind, such as the first binding after construction.
        if ((dirtyFlags & 64) != 0) {
            ShortcutBaseLayout.bindData(this.mboundView0, 64);
            RecyclerViewBindingAdapters.notifyDataSetChanged(this.mboundView1, false);
        }
        if ((dirtyFlags & 98) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.mboundView0, bgHeight);
        }
        if ((dirtyFlags & 93) != 0) {
            // The card drawable serves as both the placeholder and the error image. The loading
            // flag comes from background style 2.
            BrowserBindingAdapters.loadBackgroundImage(this.mboundView0, backgroundUrl, R.drawable.shortcut_operation_card_bg, R.drawable.shortcut_operation_card_bg, 16, isBackgroundOn);
        }
        if ((dirtyFlags & 104) != 0) {
            // The diff handlers from the view model let the adapter compare old and new item
            // lists.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView1, recyclerItems, itemBinder, null, null, null, null, null, null, null, null, 0, diffItemsHandler, diffContentsHandler, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: pending bits are replaced by the full-rebind bit, which
            // every mask in executeBindings includes.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 for landscape, 1
        // for background height and 2 for fold expansion.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelMarketingCardBgHeight((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setCardModel(@Nullable OperationCard operationCard) {
        // The field is stored before the bit is set, so the rebind this triggers reads the new
        // card.
        this.mCardModel = operationCard;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false only for a variable id this layout does not declare; the three known ids
        // go to their setters.
        if (BR.cardModel == variableId) {
            setCardModel((OperationCard) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((OperationCardViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable OperationCardViewModel operationCardViewModel) {
        this.mViewModel = operationCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the landscape inputs dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMarketingCardBgHeight(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because only one callback exists. The card is passed as it is, even
        // when null, and nothing happens without a view model.
        OperationCardViewModel operationCardViewModel = this.mViewModel;
        OperationCard operationCard = this.mCardModel;
        if (operationCardViewModel != null) {
            operationCardViewModel.backgroundClickHandler(operationCard);
        }
    }
}
