/*
 * Binds a fast-app suggestion row in shortcut search to its views. The app record supplies the
 * icon, name, description, category, the "used" info view and the divider visibility. The search
 * view model supplies request and session IDs for the root item view, and the UI-change view
 * model's notch padding LiveData sets side margins or paddings. Each setter or LiveData change ORs
 * a bit into mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits
 * under the lock and recomputes only the values whose inputs are marked. The low bits are 0x1
 * notch LiveData, 0x2 search view model, 0x4 fast app, 0x8 UI-change view model and 0x10 full
 * refresh.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.search.appsearch.widget.ShortcutSearchItemView;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ShortcutSearchFastappItemBindingImpl extends ShortcutSearchFastappItemBinding {

    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; they still need slots in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_view and title take slots 8 and 9, after the eight bound views in slots 0 to 7.
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.title, 9);
    }

    // views
    @NonNull
    private final HwTextView appNameView;
    @NonNull
    private final HwTextView infoView;
    /**
     * Pending-change bitmask; it is only written inside synchronized(this), and executeBindings
     * swaps it to zero.
     */
    private long mDirtyFlags = -1L;

    public ShortcutSearchFastappItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks root and fills a 10-slot array that the private constructor unpacks.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    @NonNull
    private final ConstraintLayout cardLayout;

    private ShortcutSearchFastappItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds the notch padding LiveData. Slots:
        // 0 root item view, 2 icon, 5 category, 6 description, 7 divider, 8 and 9 the title
        // containers.
        super(bindingComponent, root, 1, (com.huawei.browser.search.appsearch.widget.ShortcutSearchItemView) bindings[0], (HwTextView) bindings[6]
            , (View) bindings[7], (ImageView) bindings[2], (LinearLayout) bindings[9],
            (LinearLayout) bindings[8], (HwTextView) bindings[5]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.content.setTag(null);
        this.description.setTag(null);
        this.historyItemDivider.setTag(null);
        this.iconView.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.appNameView = (HwTextView) bindings[3];
        this.appNameView.setTag(null);
        this.infoView = (HwTextView) bindings[4];
        this.infoView.setTag(null);
        this.type.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 falls inside the input masks 0x14, 0x16 and 0x1d,
            // so the next pass recomputes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is still set, including before the first executeBindings
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id and returns false for an id this layout does not use, leaving every
        // field untouched.
        boolean variableSet = true;
        if (BR.shortcutSearchViewModel == variableId) {
            setShortcutSearchViewModel((com.huawei.browser.viewmodel.ShortcutSearchViewModel) variable);
        } else if (BR.fastApp == variableId) {
            setFastApp((com.huawei.browser.model.ShortcutAppSuggestion) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShortcutSearchViewModel(
        @Nullable com.huawei.browser.viewmodel.ShortcutSearchViewModel ShortcutSearchViewModel) {
        // Bit 0x2 feeds only the search request and session IDs handed to the root view's
        // bindData.
        this.mShortcutSearchViewModel = ShortcutSearchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shortcutSearchViewModel);
        super.requestRebind();
    }

    @Override
    public void setFastApp(@Nullable com.huawei.browser.model.ShortcutAppSuggestion FastApp) {
        // Bit 0x4 sits in the 0x14, 0x16 and 0x1d masks, so a new fast app refreshes nearly every
        // view.
        this.mFastApp = FastApp;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fastApp);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
        @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // No LiveData is registered here; executeBindings registers notchPaddingParams in slot 0
        // when it recomputes the padding.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object,
                    fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
        int fieldId) {
        // fieldId 0 is a whole-value change of the LiveData. It maps to bit 0x1, and returning
        // true tells the binding to rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are snapshotted into locals so that one pass works with a single set of
        // values.
        ShortcutSearchViewModel shortcutSearchViewModel = mShortcutSearchViewModel;
        ShortcutAppSuggestion fastApp = mFastApp;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.String shortcutSearchViewModelSearchReqID = null;
        java.lang.String shortcutSearchViewModelSessionId = null;
        boolean fastAppIsUsed = false;
        boolean fastAppIsSuggestion = false;
        boolean fastAppIsLastOrSingleItemNot = false;
        Drawable fastAppIsSuggestionCardViewItemSelectorNightBlack10SelectorNight = null;
        java.lang.String fastAppAppInfoSecCategory = null;
        java.lang.String fastAppAppInfoIcon = null;
        java.lang.String fastAppAppInfoDescription = null;
        java.lang.String fastAppAppInfoAppName = null;
        int fastAppItemBackgroundColor = 0;
        int notchPaddingParamsInsertLeft = 0;
        int notchPaddingParamsInsertRight = 0;
        float searchPageMaxStartPadding = 0.0f;
        float searchPageMaxEndPadding = 0.0f;
        float cardLayoutPaddingStart = 0.0f;
        float cardLayoutPaddingEnd = 0.0f;

        // 0x16 covers the search view model, the fast app or a full refresh; a null view model
        // leaves both IDs null.
        if ((dirtyFlags & 0x16L) != 0 && shortcutSearchViewModel != null) {
            shortcutSearchViewModelSearchReqID = shortcutSearchViewModel.searchReqID;
            shortcutSearchViewModelSessionId = shortcutSearchViewModel.sessionId;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // A null fast app or app info leaves the texts and icon null. It also leaves the
                // item counted as not last, so the divider shows.
                ShortcutSearchAppInfo fastAppAppInfo = null;
                boolean fastAppIsLastOrSingleItem = false;
                if (fastApp != null) {
                    fastAppIsUsed = fastApp.isUsed();
                    fastAppAppInfo = fastApp.getAppInfo();
                    fastAppIsLastOrSingleItem = fastApp.isLastOrSingleItem();
                }
                if (fastAppAppInfo != null) {
                    fastAppAppInfoIcon = fastAppAppInfo.getIcon();
                    fastAppAppInfoDescription = fastAppAppInfo.getDescription();
                    fastAppAppInfoAppName = fastAppAppInfo.getAppName();
                    fastAppAppInfoSecCategory = fastAppAppInfo.getSecCategory();
                }
                fastAppIsLastOrSingleItemNot = !fastAppIsLastOrSingleItem;
            }
            // 0x1d covers the notch LiveData, fast app, UI-change view model or a full refresh.
            // isSuggestion picks the padding scheme, and a null fast app counts as not a
            // suggestion.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (fastApp != null) {
                    fastAppIsSuggestion = fastApp.isSuggestion();
                }
                // mark which branch-dependent values have to be resolved below
                if (fastAppIsSuggestion) {
                    // These bits record the branch taken. The later masks 0xc240, 0x8040 and
                    // 0x4200 match either branch, so the notch insets are always read, while
                    // 0x8000 and 0x200 are set only for non-suggestions and add the insets to the
                    // page paddings.
                    dirtyFlags |= 0x40L | 0x400L | 0x4000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x20L | 0x200L | 0x2000L | 0x8000L;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (fastAppIsSuggestion) {
                        // 0x100 is set only for a suggestion whose fast app changed, and it gates
                        // the item-type background lookup below.
                        dirtyFlags |= 0x100L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x800L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    // The drawable is resolved through cardLayout's context; suggestions get the
                    // card selector and other rows the black10 selector.
                    fastAppIsSuggestionCardViewItemSelectorNightBlack10SelectorNight = AppCompatResources.getDrawable(
                        cardLayout.getContext(),
                        fastAppIsSuggestion ? R.drawable.card_view_item_selector_night : R.drawable.black10_selector_night);
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // A null fast app passes a null item type to getItemBackground.
            fastAppItemBackgroundColor = FakeCardViewUtil.getItemBackground(
                fastApp != null ? fastApp.getItemType() : null);
        }

        // This block runs whenever the 0x1d block ran, because each branch there sets one of these
        // bits. It re-registers slot 0 against the current view model's LiveData so that later
        // inset changes arrive as bit 0x1.
        if ((dirtyFlags & 0xc240L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

            // A null LiveData or a null value leaves both insets at 0.
            NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
            }

            if ((dirtyFlags & 0x8040L) != 0) {
                if (uiChangeViewModelNotchPaddingParamsValue != null) {
                    notchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    // Example: a non-suggestion row with search_page_max_start resolving to 16 px
                    // and insertLeft 80 gets a start padding of 96.
                    searchPageMaxStartPadding = cardLayout.getResources().getDimension(R.dimen.search_page_max_start)
                        + notchPaddingParamsInsertLeft;
                }
            }
            if ((dirtyFlags & 0x4200L) != 0) {
                if (uiChangeViewModelNotchPaddingParamsValue != null) {
                    notchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    searchPageMaxEndPadding = cardLayout.getResources().getDimension(R.dimen.search_page_max_end)
                        + notchPaddingParamsInsertRight;
                }
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            // Suggestion rows use the notch insets as content margins and a fixed cs_12_dp card
            // padding. Other rows zero the margins and fold the insets into the card padding. With
            // insertLeft 80, a suggestion gets margin start 80; otherwise margin 0 and padding
            // search_page_max_start + 80.
            if (!fastAppIsSuggestion) {
                notchPaddingParamsInsertLeft = 0;
            }
            cardLayoutPaddingEnd = fastAppIsSuggestion
                ? cardLayout.getResources().getDimension(R.dimen.cs_12_dp) : searchPageMaxEndPadding;
            if (!fastAppIsSuggestion) {
                notchPaddingParamsInsertRight = 0;
            }
            cardLayoutPaddingStart = fastAppIsSuggestion
                ? cardLayout.getResources().getDimension(R.dimen.cs_12_dp) : searchPageMaxStartPadding;
        } else {
            notchPaddingParamsInsertRight = 0;
            notchPaddingParamsInsertLeft = 0;
        }

        // Only suggestions take the item-type background colour; other rows pass 0.
        int contentBackgroundColor = (dirtyFlags & 0x14L) != 0
            ? (!fastAppIsSuggestion ? 0 : fastAppItemBackgroundColor) : 0;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Margins and paddings are written together, so switching between suggestion and plain
            // rows never leaves the old scheme's values on the views.
            CommonBindingAdapters.setLayoutMarginStart(this.content, notchPaddingParamsInsertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(this.content, notchPaddingParamsInsertRight);
            ViewBindingAdapter.setPaddingStart(this.cardLayout, cardLayoutPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.cardLayout, cardLayoutPaddingEnd);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The root view receives both IDs and the app record together whenever either the view
            // model or the app changes.
            ShortcutSearchItemView.bindData(this.content, shortcutSearchViewModelSearchReqID, fastApp,
                shortcutSearchViewModelSessionId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.content, contentBackgroundColor, 0, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.description, fastAppAppInfoDescription);
            // The divider is hidden on the last or only item.
            CommonBindingAdapters.setGoneUnless(this.historyItemDivider, fastAppIsLastOrSingleItemNot);
            BrowserBindingAdapters.loadImageWithSuperscript(this.iconView, fastAppAppInfoIcon, 0, R.drawable.translucent_app_icon_bg,
                0, 8, null, false, 0);
            ViewBindingAdapter.setBackground(this.cardLayout,
                fastAppIsSuggestionCardViewItemSelectorNightBlack10SelectorNight);
            TextViewBindingAdapter.setText(this.appNameView, fastAppAppInfoAppName);
            // The info view is visible only when the app is marked as used.
            CommonBindingAdapters.setGoneUnless(this.infoView, fastAppIsUsed);
            TextViewBindingAdapter.setText(this.type, fastAppAppInfoSecCategory);
        }
    }
}
