/*
 * Binds an operation card layout (button row with icon, title and arrow, plus a recycler list) to
 * a card model, a UI change view model and an operation card view model. Setters and two observed
 * LiveData values, landscape and fold-screen expansion, set bits in dirtyFlags. executeBindings
 * takes those bits and ORs in derived bits for card background, orientation and background image
 * choice. It then updates only the views whose input bits are set. The background picture URL
 * depends on both the card's picture URLs and the screen state, while the list is driven by the
 * binder and diff handlers supplied by the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ItemBackGroundPicUrls;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.browser.widget.shortcut.ShortcutBaseLayout;
import com.huawei.browser.widget.shortcut.ShortcutCardLayout;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;

import java.util.List;

public class ShortcutBaseCardLayoutBindingImpl extends ShortcutBaseCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Input bits: 1 isLandscape, 2 isFoldScreenExpand, 4 card model, 8 UI change view model, 16
     * view model, 32 full invalidation. executeBindings also ORs derived bits into its local copy
     * only: 0x40 or 0x80 for normal or foldable background, 0x100 or 0x200 for opaque or
     * transparent card, and 0x400 or 0x800 for portrait or landscape.
     */
    private long dirtyFlags;
    @NonNull private final ShortcutCardLayout cardLayout;
    @NonNull private final LinearLayout buttonLayout;
    @NonNull private final ImageView iconView;
    @NonNull private final TextView titleView;
    @NonNull private final ImageView arrowView;
    @NonNull private final ScrollRecyclerView recyclerView;

    public ShortcutBaseCardLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // mapBindings resolves six views into slots 0 to 5, which the private constructor casts in
        // order to the card layout, button row, icon, title, arrow and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private ShortcutBaseCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the number of observed LiveData slots: 0 for isLandscape and 1 for
        // isFoldScreenExpand.
        super(bindingComponent, root, 2);
        dirtyFlags = -1L;
        cardLayout = ((ShortcutCardLayout) (bindings[0]));
        cardLayout.setTag(null);
        buttonLayout = ((LinearLayout) (bindings[1]));
        buttonLayout.setTag(null);
        iconView = ((ImageView) (bindings[2]));
        iconView.setTag(null);
        titleView = ((TextView) (bindings[3]));
        titleView.setTag(null);
        arrowView = ((ImageView) (bindings[4]));
        arrowView.setTag(null);
        recyclerView = ((ScrollRecyclerView) (bindings[5]));
        recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with bit 32. Every mask in executeBindings includes 0x20,
        // so the first pass runs the one-time setup and every data-dependent update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any id other than the three variables leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (BR.cardModel == variableId) {
            setCardModel(((OperationCard) (variable)));
        } else
            if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel(((UiChangeViewModel) (variable)));
            } else
                if (BR.viewModel == variableId) {
                    setViewModel(((OperationCardViewModel) (variable)));
                } else {
                    variableSet = false;
                }
        
        return variableSet;
    }

    @Override
    public void setCardModel(@Nullable final OperationCard CardModel) {
        this.mCardModel = CardModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.cardModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable final UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final OperationCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The case numbers match the updateLiveDataRegistration slots in executeBindings: 0 is
        // landscape and 1 is fold-screen expansion.
        boolean onChange = false;
        switch (localFieldId) {
            case 0 :
                onChange = onChangeUiChangeViewModelIsLandscape(((MutableLiveData<Boolean>) (object)), fieldId);
                break;
            case 1 :
                onChange = onChangeUiChangeViewModelIsFoldScreenExpand(((MutableLiveData<Boolean>) (object)), fieldId);
                break;
            default :
                break;
        }
        return onChange;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        boolean onChange = false;
        // Only fieldId 0 counts as a change. It sets the landscape bit, and returning true asks
        // the base class for a rebind.
        if (0 == fieldId) {
            onChange = true;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        }
        return onChange;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        boolean onChange = false;
        if (0 == fieldId) {
            onChange = true;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        }
        return onChange;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Works on a local copy so derived bits can be ORed in without touching the shared
            // field. Clearing the field under the lock keeps later changes for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseShortcutCard cardModel = this.mCardModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        OperationCardViewModel viewModel = this.mViewModel;
        // Starts as true so that in landscape the foldable background URL is chosen whatever the
        // fold state.
        boolean useFoldableBackground = true;
        String iconUrl;
        boolean isImageBackground;
        int isTransparent;
        String title;
        boolean hasIcon;
        // Mask 0x3f covers every input bit. When none is set, all derived values keep their
        // defaults.
        if ((0x3fL & dirtyFlags) != 0L) {
            // Mask 0x24 means the card model changed or a full invalidation. Only then are title
            // and icon URL read; a null or empty icon URL gives hasIcon false, which later hides
            // the icon view.
            long cardModelFlags = dirtyFlags & 0x24L;
            if (cardModelFlags != 0L) {
                if (cardModel != null) {
                    title = cardModel.getTitle();
                    iconUrl = cardModel.getIconUrl();
                } else {
                    title = null;
                    iconUrl = null;
                }
                hasIcon = !StringUtils.isEmpty(iconUrl);
            } else {
                hasIcon = false;
                title = null;
                iconUrl = null;
            }
            // Background style 2 marks an image background. Style 0 selects R.color.transparent,
            // and any other style selects R.drawable.shortcut_operation_card_bg. For example,
            // style 1 gives the drawable with isImageBackground false, and a null card counts as
            // style 0.
            if ((dirtyFlags & 0x2fL) != 0L) {
                int itemBackgroundStyle;
                if (cardModel != null) {
                    itemBackgroundStyle = cardModel.getItemBackgroundStyle();
                } else {
                    itemBackgroundStyle = 0;
                }
                isImageBackground = itemBackgroundStyle == 2;
                if (cardModelFlags != 0L) {
                    int isTransparent2;
                    if (itemBackgroundStyle == 0) {
                        isTransparent2 = 1;
                    } else {
                        isTransparent2 = 0;
                    }
                    if (cardModelFlags != 0L) {
                        dirtyFlags |= isTransparent2 != 0 ? 512L : 256L;
                    }
                    // isTransparent holds a resource id, not a flag. It stays 0 when the card
                    // model did not change, but it is only applied under mask 0x24, where it is
                    // always computed.
                    isTransparent = isTransparent2 != 0 ? R.color.transparent : R.drawable.shortcut_operation_card_bg;
                } else {
                    isTransparent = 0;
                }
            } else {
                isImageBackground = false;
                isTransparent = 0;
            }
        } else {
            isImageBackground = false;
            hasIcon = false;
            isTransparent = 0;
            title = null;
            iconUrl = null;
        }
        // Orientation is read when the card, the UI view model, either LiveData or invalidation is
        // pending. safeUnbox turns a missing LiveData or a null value into false.
        long landscapeFlags = dirtyFlags & 0x2fL;
        boolean landscape;
        if (landscapeFlags != 0L) {
            LiveData isLandscape;
            if (uiChangeViewModel != null) {
                isLandscape = uiChangeViewModel.isLandscape;
            } else {
                isLandscape = null;
            }
            updateLiveDataRegistration(0, isLandscape);
            landscape = ViewDataBinding.safeUnbox(isLandscape != null ? (Boolean) isLandscape.getValue() : null);
            if (landscapeFlags != 0L) {
                if (landscape) {
                    // Bit 0x800 records landscape and 0x400 records portrait. Only the portrait
                    // bit leads to reading the fold state below.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            landscape = false;
        }
        ItemBinder cardViewBinder;
        List itemExt;
        DiffItemsHandler diffItemsHandler;
        DiffContentsHandler diffContentHandler;
        // List inputs come from the view model only when the card, view model or invalidation bit
        // is set and the view model is non-null. getItemExt receives the card model, so a card
        // change re-derives the list items.
        if ((dirtyFlags & 0x34L) != 0L && viewModel != null) {
            cardViewBinder = viewModel.cardViewBinder();
            diffItemsHandler = viewModel.itemCardDiffItemsHandler();
            diffContentHandler = viewModel.itemCardDiffContentsHandler();
            itemExt = viewModel.getItemExt(cardModel);
        } else {
            itemExt = null;
            cardViewBinder = null;
            diffItemsHandler = null;
            diffContentHandler = null;
        }
        boolean foldScreenExpand;
        // The fold state is read, and slot 1 registered, only in portrait. In landscape, slot 1
        // keeps its previous registration and foldScreenExpand is false.
        if ((dirtyFlags & 0x400L) != 0L) {
            LiveData isFoldScreenExpand;
            if (uiChangeViewModel != null) {
                isFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            } else {
                isFoldScreenExpand = null;
            }
            updateLiveDataRegistration(1, isFoldScreenExpand);
            foldScreenExpand = ViewDataBinding.safeUnbox(isFoldScreenExpand != null
                    ? (Boolean) isFoldScreenExpand.getValue() : null);
        } else {
            foldScreenExpand = false;
        }
        long screenFlags = dirtyFlags & 0x2fL;
        if (screenFlags != 0L) {
            // Worked cases: portrait with the fold expanded gives true and bit 0x80; portrait not
            // expanded gives false and bit 0x40; landscape leaves true and bit 0x80.
            if (!landscape) {
                useFoldableBackground = foldScreenExpand;
            }
            if (screenFlags != 0L) {
                if (useFoldableBackground) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            useFoldableBackground = false;
        }
        String foldableScreenUrl;
        String normalScreenUrl;
        // Only the URL matching the bit set above is fetched, and the other stays null. A missing
        // card or missing picture URLs also give null.
        if ((dirtyFlags & 0xc0L) != 0L) {
            ItemBackGroundPicUrls itemBackGroundPicUrls;
            if (cardModel != null) {
                itemBackGroundPicUrls = cardModel.getItemBackGroundPicUrls();
            } else {
                itemBackGroundPicUrls = null;
            }
            foldableScreenUrl = (dirtyFlags & 0x80L) != 0L && itemBackGroundPicUrls != null
                    ? itemBackGroundPicUrls.getFoldableScreen() : null;
            normalScreenUrl = (dirtyFlags & 0x40L) != 0L && itemBackGroundPicUrls != null
                    ? itemBackGroundPicUrls.getNormalScreen() : null;
        } else {
            normalScreenUrl = null;
            foldableScreenUrl = null;
        }
        long backgroundFlags = dirtyFlags & 0x2fL;
        // The URL is null when no screen-related bit is set, but loadBackgroundImage is skipped in
        // that case anyway.
        String backgroundUrl = backgroundFlags != 0L ? useFoldableBackground ? foldableScreenUrl : normalScreenUrl : null;
        if ((dirtyFlags & 0x24L) != 0L) {
            ShortcutCardLayout.setCardModel(this.cardLayout, cardModel);
            BrowserBindingAdapters.setViewNightModeLayout(this.cardLayout, isTransparent, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            AccessibilityBindingAdapters.setViewContentDescription(this.buttonLayout, false, null, title, false, false);
            CommonBindingAdapters.setGoneUnless(this.iconView, hasIcon);
            // The icon is still loaded from iconUrl when hasIcon is false and the view has just
            // been hidden.
            BrowserBindingAdapters.loadCircleImage(this.iconView, null, null, iconUrl, null, null, false, 4, 0, false);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Runs only after invalidateAll. It applies fixed layout data 64, gives the button row a
        // button accessibility class, hides the arrow while setting its night-mode drawable and
        // colour, and refreshes the recycler with false.
        if ((0x20L & dirtyFlags) != 0L) {
            ShortcutBaseLayout.bindData(this.cardLayout, 64);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.buttonLayout, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setGoneUnless(this.arrowView, false);
            NightModeBindingAdapters.setViewNightMode(this.arrowView, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0,
                    R.color.shortcut_commonly_used_more_button_text, 0, null, null);
            RecyclerViewBindingAdapters.notifyDataSetChanged(this.recyclerView, false);
        }
        if (backgroundFlags != 0L) {
            // shortcut_operation_card_bg serves as both fallback drawables, with 16 fixed and
            // isImageBackground from the card's background style.
            BrowserBindingAdapters.loadBackgroundImage(this.cardLayout, backgroundUrl, R.drawable.shortcut_operation_card_bg, R.drawable.shortcut_operation_card_bg, 16, isImageBackground);
        }
        // Also runs when the view model is null, in which case the recycler receives a null item
        // list, binder and diff handlers.
        if ((dirtyFlags & 0x34L) != 0L) {
            RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, itemExt, cardViewBinder, null, null, null, null, null, null, null,
                    null, 0, diffItemsHandler, diffContentHandler, null, null, null);
        }
    }
}
