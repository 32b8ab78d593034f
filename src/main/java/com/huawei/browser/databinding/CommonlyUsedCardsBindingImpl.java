/*
 * Binds an eight-view card of commonly used shortcuts to a UiChangeViewModel and a
 * CommonlyUsedViewModel. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads only the view-model
 * values that the set bits call for, and pushes them into the views through binding adapters. The
 * card's background picture is chosen from the landscape and fold-screen flags, while the app
 * grid, title, icon and visibility come from the card LiveData. A click on the "more" row returns
 * through mCallback1 to the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ItemBackGroundPicUrls;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel;
import com.huawei.browser.widget.shortcut.ShortcutRecyclerView;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that the shared mCallback1 can call
 * _internalCallbackOnClick on this binding.
 */
public class CommonlyUsedCardsBindingImpl extends CommonlyUsedCardsLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits of pending work: 0x1 landscape, 0x2 addition display, 0x4 fold-screen expand and 0x8
     * card LiveData changed; 0x10 and 0x20 mean a view-model variable was replaced; 0x40 means a
     * full rebind. executeBindings adds bits 0x80 to 0x1000 only to its local copy, to record
     * which branch it took. The -1 start value is overwritten by the invalidateAll call in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final ImageView mboundView2;

    @NonNull
    private final HwTextView mboundView3;

    @NonNull
    private final LinearLayout mboundView4;

    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView5;

    @NonNull
    private final ImageView mboundView6;

    @NonNull
    private final ShortcutRecyclerView mboundView7;

    @Nullable
    private final View.OnClickListener mCallback1;

    public CommonlyUsedCardsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings gathers the layout's eight views into an array indexed 0 to 7, and the
        // private constructor casts that array into the mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private CommonlyUsedCardsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observed LiveData slots, which are ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (HwTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ShortcutRecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 belongs to every mask tested against the
            // stored bits, so this bit alone forces all reads and view updates.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including a change that has arrived but is not
            // yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so a generic caller can tell that
        // the variable was not applied.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommonlyUsedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x10 reruns the landscape and fold reads and moves observer slots 0 and 2 to the new
            // model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonlyUsedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 belongs to every view-model mask, so a new view model rereads the card, the
            // handlers and the addition-display flag.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the slots passed to updateLiveDataRegistration: 0 landscape, 1
        // addition display, 2 fold expand, 3 card. An unknown id returns false, which schedules no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsAdditionDisplay((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelCommonlyUsedCard((MediatorLiveData<CommonlyUsedCard>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(
            MutableLiveData<Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        // A LiveData observer reports fieldId 0 for a value change. Returning true makes the base
        // class schedule a rebind, which then touches only the views whose masks include 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsAdditionDisplay(MutableLiveData<Boolean> viewModelIsAdditionDisplay,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only the "more" row visibility (mask 0x62) depends on this bit.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(
            MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Affects only the background picture choice, through the 0x7d masks.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommonlyUsedCard(MediatorLiveData<CommonlyUsedCard> viewModelCommonlyUsedCard,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The card feeds every card view, so this bit is part of both 0x68 and 0x7d.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every read in this pass uses the same objects.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommonlyUsedViewModel viewModel = mViewModel;
        boolean uiChangeViewModelIsLandscapeGet = false;
        boolean uiChangeViewModelIsFoldScreenExpandGet = false;
        boolean useFoldableBackground = false;
        boolean viewModelIsAdditionDisplayGet = false;
        int itemBackgroundStyleGet = 0;
        boolean isDefaultBackgroundStyle = false;
        boolean isHalfScreen = false;
        int cardBackgroundRes = 0;
        // Item binder and click handlers of the card list.
        ItemBinder backgroundBinder = null;
        ClickHandler backgroundClickHandler = null;
        LongClickHandler backgroundLongClickHandlerGet = null;
        CommonlyUsedCard commonlyUsedCard = null;
        // Item list.
        List itemListGet = null;
        boolean commonlyUsedExistGet = false;
        String commonlyUsedTitleGet = null;
        String commonlyUsedIconGet = null;
        // Item column.
        int commonlyUsedColumnGet = 0;
        boolean commonlyUsedIconVisible = false;
        LayoutManagers.LayoutManagerFactory backgroundGridLayoutManager = null;
        ItemBackGroundPicUrls itemBackGroundPicUrls = null;
        String normalScreenPicUrl = null;
        String foldableScreenPicUrl = null;
        String layoutBackgroundPicUrls = null;
        MutableLiveData<Boolean> uiChangeViewModelIsLandscape = null;
        MutableLiveData<Boolean> viewModelIsAdditionDisplay = null;
        MutableLiveData<Boolean> uiChangeViewModelIsFoldScreenExpand = null;
        MediatorLiveData<CommonlyUsedCard> viewModelCommonlyUsedCard = null;
        Boolean isLandscapeValue = null;
        Boolean isAdditionDisplayValue = null;
        Boolean isFoldScreenExpandValue = null;

        // 0x7d covers every stored bit except 0x2, so the landscape flag is reread unless the only
        // change is to the addition-display LiveData.
        if ((dirtyFlags & 0x7dL) != 0) {

            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isLandscape
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            // Points observer slot 0 at the current LiveData; passing null when there is no view
            // model drops the old observer.
            updateLiveDataRegistration(0, uiChangeViewModelIsLandscape);

            if (uiChangeViewModelIsLandscape != null) {
                // read uiChangeViewModel.isLandscape.getValue()
                isLandscapeValue = uiChangeViewModelIsLandscape.getValue();
            }

            // safeUnbox turns a null value into false.
            uiChangeViewModelIsLandscapeGet = ViewDataBinding.safeUnbox(isLandscapeValue);
            if ((dirtyFlags & 0x7dL) != 0) {
                // Records the branch in the local copy as 0x100 (landscape) or 0x80 (not
                // landscape); 0x80 later gates the fold-screen read.
                if (uiChangeViewModelIsLandscapeGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x68 stands for a card change, a view-model swap or a full rebind; the item binder
            // and both click handlers are fetched again only in those cases.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commonlyUsedAppBinder()
                    backgroundBinder = viewModel.commonlyUsedAppBinder();
                    // read viewModel.commonlyUserLongClickHandler()
                    backgroundLongClickHandlerGet = viewModel.commonlyUserLongClickHandler();
                    // read viewModel.commonlyUsedClickHandler()
                    backgroundClickHandler = viewModel.commonlyUsedClickHandler();
                }
            }
            // 0x62 adds only the addition-display change to the view-model swap and the full
            // rebind.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAdditionDisplay
                    viewModelIsAdditionDisplay = viewModel.isAdditionDisplay;
                }
                updateLiveDataRegistration(1, viewModelIsAdditionDisplay);

                if (viewModelIsAdditionDisplay != null) {
                    // read viewModel.isAdditionDisplay.getValue()
                    isAdditionDisplayValue = viewModelIsAdditionDisplay.getValue();
                }

                viewModelIsAdditionDisplayGet = ViewDataBinding.safeUnbox(isAdditionDisplayValue);
            }
            // The card is also reread when the orientation or fold flags change, because the
            // background URL comes from the card.
            if ((dirtyFlags & 0x7dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.commonlyUsedCard
                    viewModelCommonlyUsedCard = viewModel.commonlyUsedCard;
                }
                updateLiveDataRegistration(3, viewModelCommonlyUsedCard);

                if (viewModelCommonlyUsedCard != null) {
                    // read viewModel.commonlyUsedCard.getValue()
                    commonlyUsedCard = viewModelCommonlyUsedCard.getValue();
                }
                if (commonlyUsedCard != null) {
                    // A null card leaves the style at 0, so it gets the transparent background.
                    itemBackgroundStyleGet = commonlyUsedCard.getItemBackgroundStyle();
                }

                if ((dirtyFlags & 0x68L) != 0) {
                    // style 0 shows the card on a transparent background
                    isDefaultBackgroundStyle = itemBackgroundStyleGet == 0;
                    if ((dirtyFlags & 0x68L) != 0) {
                        if (isDefaultBackgroundStyle) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    // Example: style 1 is not the default, so it gets the card drawable; style 2
                    // gets the same drawable and also sets isHalfScreen to true.
                    cardBackgroundRes = isDefaultBackgroundStyle
                            ? R.color.transparent : R.drawable.shortcut_operation_card_bg;
                }

                // isHalfScreen is used only as the last argument to loadBackgroundImage.
                isHalfScreen = itemBackgroundStyleGet == 2;

                if ((dirtyFlags & 0x68L) != 0) {
                    // With a null card every value keeps its default: the list is null, row 1 is
                    // gone, title and icon are null, the icon view is gone, and the grid gets 0
                    // columns.
                    if (commonlyUsedCard != null) {
                        itemListGet = commonlyUsedCard.getApps();
                        commonlyUsedExistGet = commonlyUsedCard.isDisplay();
                        commonlyUsedTitleGet = commonlyUsedCard.getTitle();
                        commonlyUsedIconGet = commonlyUsedCard.getIconUrl();
                        commonlyUsedColumnGet = commonlyUsedCard.getColumn();
                    }
                    // read StringUtils.isEmpty(viewModel.commonlyUsedCard.getValue()?.getIconUrl())
                    boolean commonlyUsedIconEmpty = StringUtils.isEmpty(commonlyUsedIconGet);
                    // A new grid factory is built from the column count on each such pass.
                    backgroundGridLayoutManager = LayoutManagers.grid(
                            ViewDataBinding.safeUnbox(Integer.valueOf(commonlyUsedColumnGet)));
                    commonlyUsedIconVisible = !commonlyUsedIconEmpty;
                }
            }
        }
        // 0x80 is set only when the device is not in landscape. In landscape the fold flag is
        // neither reread nor re-registered and stays false, which cannot change the OR below.
        if ((dirtyFlags & 0x80L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isFoldScreenExpand
                uiChangeViewModelIsFoldScreenExpand = uiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(2, uiChangeViewModelIsFoldScreenExpand);

            if (uiChangeViewModelIsFoldScreenExpand != null) {
                // read uiChangeViewModel.isFoldScreenExpand.getValue()
                isFoldScreenExpandValue = uiChangeViewModelIsFoldScreenExpand.getValue();
            }

            uiChangeViewModelIsFoldScreenExpandGet = ViewDataBinding.safeUnbox(isFoldScreenExpandValue);
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            // Landscape and expanded foldable screens use the foldable screen picture.
            useFoldableBackground = uiChangeViewModelIsLandscapeGet || uiChangeViewModelIsFoldScreenExpandGet;
            if ((dirtyFlags & 0x7dL) != 0) {
                // Example: portrait with the fold expanded gives true and bit 0x400; portrait and
                // folded gives false and bit 0x200; landscape always gives 0x400.
                if (useFoldableBackground) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x600 is set whenever a picture branch was chosen. Only the URL for that branch is read;
        // the other URL stays null.
        if ((dirtyFlags & 0x600L) != 0) {

            if (commonlyUsedCard != null) {
                // read viewModel.commonlyUsedCard.getValue().getItemBackGroundPicUrls()
                itemBackGroundPicUrls = commonlyUsedCard.getItemBackGroundPicUrls();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (itemBackGroundPicUrls != null) {
                    // read viewModel.commonlyUsedCard.getValue().getItemBackGroundPicUrls().getNormalScreen()
                    normalScreenPicUrl = itemBackGroundPicUrls.getNormalScreen();
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (itemBackGroundPicUrls != null) {
                    // read viewModel.commonlyUsedCard.getValue().getItemBackGroundPicUrls().getFoldableScreen()
                    foldableScreenPicUrl = itemBackGroundPicUrls.getFoldableScreen();
                }
            }
        }
        // If the card or its URL holder is null, the chosen URL is null.
        if ((dirtyFlags & 0x7dL) != 0) {
            if (useFoldableBackground) {
                layoutBackgroundPicUrls = foldableScreenPicUrl;
            } else {
                layoutBackgroundPicUrls = normalScreenPicUrl;
            }
        }

        // Updates the views fed by the card and the handlers: row 1 visibility and background,
        // icon 2, title 3 and grid 7.
        if ((dirtyFlags & 0x68L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView1, commonlyUsedExistGet);

            // Only the background resource slot is filled: the transparent color for style 0,
            // otherwise the card drawable.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, cardBackgroundRes,
                    0, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);

            CommonBindingAdapters.setGoneUnless(this.mboundView2, commonlyUsedIconVisible);

            BrowserBindingAdapters.loadCircleImage(this.mboundView2, null, null, commonlyUsedIconGet,
                    null, null, false, 0, 0, false);

            TextViewBindingAdapter.setText(this.mboundView3, commonlyUsedTitleGet);

            RecyclerViewBindingAdapters.setLayoutManager(this.mboundView7, backgroundGridLayoutManager);

            // The list, binder and both handlers all come from the same pass, so a swapped view
            // model replaces them together.
            RecyclerViewBindingAdapters.setItemViewBinder(this.mboundView7, itemListGet, backgroundBinder,
                    backgroundClickHandler, backgroundLongClickHandlerGet, null, null, null,
                    null, null, null, 0, null, null, null, null, null);

            // Receives the same list and column count that the layout manager and adapter got just
            // above.
            ShortcutRecyclerView.bindShortcuts(this.mboundView7, null, itemListGet, commonlyUsedColumnGet, 64);
        }
        // Uses the wider 0x7d mask because the URL depends on the orientation and fold flags as
        // well as on the card.
        if ((dirtyFlags & 0x7dL) != 0) {
            BrowserBindingAdapters.loadBackgroundImage(this.mboundView1, layoutBackgroundPicUrls,
                    R.drawable.shortcut_operation_card_bg, R.drawable.shortcut_operation_card_bg, 16,
                    isHalfScreen);
        }
        // Only invalidateAll sets 0x40, so the click listener, the night-mode colors of the more
        // text and arrow, and the adapter refresh run on the first bind and on later full
        // invalidations only.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, R.color.shortcut_commonly_used_more_button_text,
                    0, 0, 0, 0, 0,
                    0, 0, 0, 0, null, null);

            NightModeBindingAdapters
                    .setViewNightMode(this.mboundView6, 0, 0, 0, 0, 0,
                            R.drawable.ic_public_arrow_right, 0, 0, R.color.shortcut_commonly_used_more_button_text,
                            0, null, null);

            RecyclerViewBindingAdapters.notifyDataSetChanged(this.mboundView7, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The "more" row (view 4) shows only while isAdditionDisplay is true; null or false
            // hides it.
            CommonBindingAdapters.setGoneUnless(this.mboundView4, viewModelIsAdditionDisplayGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is not checked because mCallback1 is the only callback. With no view model set,
        // the click does nothing.
        CommonlyUsedViewModel viewModel = mViewModel;
        boolean hasViewModel = (viewModel) != null;
        if (hasViewModel) {

            viewModel.onCommonlyUsedMoreClick();
        }
    }
}
