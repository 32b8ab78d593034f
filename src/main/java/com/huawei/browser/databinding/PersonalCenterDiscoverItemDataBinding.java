/*
 * Binds one list-row layout to its variables and updates only the views whose inputs changed. Each
 * setter stores its value, sets a bit in dirtyFlags, notifies observers and requests a rebind. Two
 * observed LiveData values, night mode from the menu view model and incognito mode from the UI
 * view model, set their own bits through onFieldChange. executeBindings takes a snapshot of the
 * flags, works out visibility, alpha, margin and text, and applies them through binding adapters.
 * A click on the root view goes through callback to _internalCallbackOnClick, which passes keyVar
 * to the click handler.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class PersonalCenterDiscoverItemDataBinding extends PersonalCenterDiscoverItemSuperFontBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the only view found by its id to slot 11 of the bindings array, which the constructor
     * casts to a FrameLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_frame_layout, 11);
    }

    /**
     * Slot 0 of the bindings array; hidden when isGone is true and styled for night and incognito
     * mode.
     */
    @NonNull
    private final LinearLayout itemLayout;

    /**
     * Slot 10; hidden when noDivider is true.
     */
    @NonNull
    private final View divider;

    /**
     * Slot 2; its bottom margin is 2dp while suggestions are shown and 0 otherwise.
     */
    @NonNull
    private final LinearLayout suggestionContainer;

    /**
     * Slot 3; shows the drawable whose id is held in srcResId.
     */
    @NonNull
    private final ImageView iconImage;

    /**
     * A single listener with source id 1, attached to the root view in executeBindings; its clicks
     * arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener callback;

    /**
     * Change bits: 0x1 incognito LiveData, 0x2 night-mode LiveData, 0x4 menuViewModel, 0x8
     * titleVar, 0x10 isGone, 0x20 suggestions, 0x40 disabled, 0x80 keyVar, 0x100 noDivider, 0x800
     * clickHandler, 0x1000 showSuggestions, 0x2000 uiChangeViewModel, 0x4000 srcResId, 0x8000
     * showRedIcon, 0x20000 rebind everything. The starting value is replaced when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PersonalCenterDiscoverItemDataBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks the root view and fills a 12-slot array, one slot per bound view,
        // which the private constructor casts slot by slot.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PersonalCenterDiscoverItemDataBinding(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local field ids 0 and 1 in
        // onFieldChange. The slot casts must match the layout's view types, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 2, (android.widget.ImageView) bindings[6],
            (android.widget.FrameLayout) bindings[11], (android.widget.ImageView) bindings[5],
            (android.widget.ImageView) bindings[9],
            (com.huawei.browser.personalcenter.view.PersonalAssetsSuperFontLayout) bindings[1],
            (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[8],
            (android.widget.RelativeLayout) bindings[7],
            (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[4]);
        // Clears the binding tags that mapBindings used to find the views, so the tags do not
        // remain on the views.
        this.arrowImage.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.divider = (android.view.View) bindings[10];
        this.divider.setTag(null);
        this.suggestionContainer = (android.widget.LinearLayout) bindings[2];
        this.suggestionContainer.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.redIcon.setTag(null);
        this.rightImg.setTag(null);
        this.rootView.setTag(null);
        this.suggestion.setTag(null);
        this.suggestionRl.setTag(null);
        this.value.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        this.callback = new OnClickListener(this, 1);
        // Must come after every view field is set: it marks everything dirty so the first
        // executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20000 is part of every mask tested in executeBindings, so
            // it alone forces a full rebind.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits set by LiveData changes that have not yet
            // been bound.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. A value of the wrong type throws a
        // ClassCastException at the cast, and an unknown id returns false without changing state.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel(
                (com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else if (BR.titleVar == variableId) {
            setTitleVar((java.lang.String) variable);
        } else if (BR.isGone == variableId) {
            setIsGone((java.lang.Boolean) variable);
        } else if (BR.suggestions == variableId) {
            setSuggestions((java.lang.String) variable);
        } else if (BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        } else if (BR.keyVar == variableId) {
            setKeyVar((java.lang.String) variable);
        } else if (BR.noDivider == variableId) {
            setNoDivider((java.lang.Boolean) variable);
        } else if (BR.maxWidth == variableId) {
            setMaxWidth((java.lang.Integer) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams(
                (com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        } else if (BR.showSuggestions == variableId) {
            setShowSuggestions((java.lang.Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.srcResId == variableId) {
            setSrcResId((java.lang.Integer) variable);
        } else if (BR.showRedIcon == variableId) {
            setShowRedIcon((java.lang.Boolean) variable);
        } else if (BR.defaultResId == variableId) {
            setDefaultResId((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(
        @Nullable com.huawei.browser.viewmodel.MainMenuViewModel MenuViewModel) {
        // Each dirty-marking setter follows the same order: store the value, set its bit under the
        // lock, notify property observers, then schedule a rebind.
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setTitleVar(@Nullable java.lang.String TitleVar) {
        this.mTitleVar = TitleVar;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleVar);
        super.requestRebind();
    }

    @Override
    public void setIsGone(@Nullable java.lang.Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setSuggestions(@Nullable java.lang.String Suggestions) {
        this.mSuggestions = Suggestions;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.suggestions);
        super.requestRebind();
    }

    @Override
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable java.lang.String KeyVar) {
        // keyVar is read only at click time in _internalCallbackOnClick, so its bit 0x80 triggers
        // no view update in executeBindings.
        this.mKeyVar = KeyVar;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable java.lang.Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable java.lang.Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
    }

    @Override
    public void setNotchPaddingParams(
        @Nullable com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setClickHandler(
        @Nullable com.huawei.browser.viewmodel.listener.SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setShowSuggestions(@Nullable java.lang.Boolean ShowSuggestions) {
        this.mShowSuggestions = ShowSuggestions;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.showSuggestions);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
        @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setSrcResId(@Nullable java.lang.Integer SrcResId) {
        this.mSrcResId = SrcResId;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.srcResId);
        super.requestRebind();
    }

    @Override
    public void setShowRedIcon(@Nullable java.lang.Boolean ShowRedIcon) {
        this.mShowRedIcon = ShowRedIcon;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.showRedIcon);
        super.requestRebind();
    }

    @Override
    public void setDefaultResId(@Nullable java.lang.Integer DefaultResId) {
        this.mDefaultResId = DefaultResId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the incognito LiveData and 1 is the night-mode LiveData, matching the
        // registration slots used in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onIncognitoModeChanged(
                    (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onInNightModeChanged(
                    (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onIncognitoModeChanged(
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ui_menuViewModel_incognitoMode,
        int fieldId) {
        // A fieldId of 0 signals that the whole value changed. Returning true makes the base class
        // schedule a rebind, which then finds bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ui_menuViewModel_nightMode,
        int fieldId) {
        // Same handling as the incognito observer, but sets bit 0x2 for the night-mode value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainMenuViewModel menuViewModel = this.mMenuViewModel;
        java.lang.String titleVar = this.mTitleVar;
        java.lang.Boolean isGone = this.mIsGone;
        java.lang.String suggestions = this.mSuggestions;
        java.lang.Boolean disabled = this.mDisabled;
        java.lang.Boolean noDivider = this.mNoDivider;
        java.lang.Boolean showSuggestions = this.mShowSuggestions;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        java.lang.Integer srcResId = this.mSrcResId;
        java.lang.Boolean showRedIcon = this.mShowRedIcon;

        LiveData<Boolean> menuViewModelNightMode = null;
        LiveData<Boolean> uiChangeViewModelIncognitoMode = null;
        int srcResIdValue = 0;
        java.lang.Boolean menuViewModelNightModeGetValue = null;
        java.lang.Boolean uiChangeViewModelIncognitoModeGetValue = null;
        // 0x26007 covers both LiveData bits, both view models, srcResId and the full-rebind bit. A
        // new view model must re-register its LiveData, and any of these changes re-reads both
        // current values.
        if ((dirtyFlags & 0x26007) != 0) {
            if (menuViewModel != null) {
                // read menuViewModel.inNightMode
                menuViewModelNightMode = menuViewModel.inNightMode;
            }
            // Registers the night-mode LiveData in slot 1. When the view model or its LiveData is
            // null, null is registered and the value read below stays null.
            updateLiveDataRegistration(1, menuViewModelNightMode);

            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIncognitoMode);

            // read safeUnbox(srcResId)
            srcResIdValue = ViewDataBinding.safeUnbox(srcResId);
            if (menuViewModelNightMode != null) {
                // read menuViewModel.inNightMode.getValue()
                menuViewModelNightModeGetValue = menuViewModelNightMode.getValue();
            }
            if (uiChangeViewModelIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                uiChangeViewModelIncognitoModeGetValue = uiChangeViewModelIncognitoMode.getValue();
            }
        }

        boolean itemVisible = false;
        // Example: isGone null unboxes to false, so itemVisible is true and the row stays visible.
        if ((dirtyFlags & 0x20010) != 0) {
            // read (!safeUnbox(isGone))
            itemVisible = !ViewDataBinding.safeUnbox(isGone);
        }

        float itemAlpha = 0f;
        boolean itemEnabled = false;
        // Example: disabled true selects the disabled-alpha fraction and itemEnabled false. Null
        // unboxes to false, so the row counts as enabled.
        if ((dirtyFlags & 0x20040) != 0) {
            // read safeUnbox(disabled)
            boolean disabledBoolean = ViewDataBinding.safeUnbox(disabled);
            if ((dirtyFlags & 0x20040) != 0) {
                if (disabledBoolean) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }

            // read disabled ? emui_disabled_alpha : emui_enabled_alpha
            itemAlpha = rootView.getResources().getFraction(
                disabledBoolean ? R.fraction.emui_disabled_alpha : R.fraction.emui_enabled_alpha, 1, 1);
            // read (!safeUnbox(disabled))
            itemEnabled = !disabledBoolean;
        }

        boolean dividerVisible = false;
        if ((dirtyFlags & 0x20100) != 0) {
            // read (!safeUnbox(noDivider))
            dividerVisible = !ViewDataBinding.safeUnbox(noDivider);
        }

        float suggestionMarginBottom = 0f;
        boolean arrowVisible = false;
        // Example: showSuggestions true gives a 2dp bottom margin and hides the arrow; false or
        // null gives margin 0 and shows the arrow.
        if ((dirtyFlags & 0x21000) != 0) {
            // read safeUnbox(showSuggestions)
            boolean showSuggestionsBoolean = ViewDataBinding.safeUnbox(showSuggestions);
            if ((dirtyFlags & 0x21000) != 0) {
                if (showSuggestionsBoolean) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // read showSuggestions ? @dimen/cs_2_dp : 0
            suggestionMarginBottom = showSuggestionsBoolean
                ? suggestionContainer.getResources().getDimension(R.dimen.cs_2_dp) : 0f;
            // the arrow is shown only while there are no suggestions
            arrowVisible = !showSuggestionsBoolean;
        }

        if ((dirtyFlags & 0x21000) != 0) {
            CommonBindingAdapters.setGoneUnless(this.arrowImage, arrowVisible);
            CommonBindingAdapters.setLayoutMarginBottom(this.suggestionContainer, suggestionMarginBottom);
            // The boxed Boolean is passed as is, unlike arrowVisible, which is derived from the
            // unboxed value.
            CommonBindingAdapters.setGoneUnless(this.suggestionRl, showSuggestions);
        }
        // 0x22007 leaves out srcResId, because none of these views depends on the icon resource.
        // Both mode values may be null here.
        if ((dirtyFlags & 0x22007) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.arrowImage, 0, 0, 0, 0, 0,
                R.drawable.ic_public_arrow_right, 0, 0, R.color.emui_color_fourth, 0,
                menuViewModelNightModeGetValue, uiChangeViewModelIncognitoModeGetValue);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.itemLayout, 0, 0, null,
                null, uiChangeViewModelIncognitoModeGetValue, menuViewModelNightModeGetValue, null, null, null, null,
                null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.divider,
                R.color.hwdivider_horizontal_color_emui, 0, null, null, uiChangeViewModelIncognitoModeGetValue,
                menuViewModelNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.rightImg, 0, 0, 0, 0, 0,
                R.drawable.ic_public_arrow_right, 0, 0, R.color.emui_color_fourth, 0,
                menuViewModelNightModeGetValue, uiChangeViewModelIncognitoModeGetValue);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.rootView,
                R.drawable.card_view_item_personal_selector, 0, null, null, uiChangeViewModelIncognitoModeGetValue,
                menuViewModelNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.suggestion, R.color.emui_color_text_secondary, 0, 0, 0,
                0, 0, 0, 0, 0, 0, menuViewModelNightModeGetValue, uiChangeViewModelIncognitoModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.value, R.color.emui_color_text_primary, 0, 0, 0, 0, 0,
                0, 0, 0, 0, menuViewModelNightModeGetValue, uiChangeViewModelIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x20010) != 0) {
            CommonBindingAdapters.setGoneUnless(this.itemLayout, itemVisible);
        }
        if ((dirtyFlags & 0x20100) != 0) {
            CommonBindingAdapters.setGoneUnless(this.divider, dividerVisible);
        }
        if ((dirtyFlags & 0x26007) != 0) {
            // Kept apart from the block above because the icon also depends on srcResIdValue, so
            // it must rebind when bit 0x4000 is set.
            NightModeBindingAdapters.setViewNightMode(this.iconImage, 0, 0, 0, 0, 0, srcResIdValue, 0, 0,
                R.color.emui_color_secondary, 0, menuViewModelNightModeGetValue,
                uiChangeViewModelIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x28000) != 0) {
            // Runs only for showRedIcon or a full rebind; the boxed value goes straight to the
            // adapter.
            CommonBindingAdapters.setGoneUnless(this.redIcon, showRedIcon);
        }
        if ((dirtyFlags & 0x20040) != 0) {
            // View.setAlpha exists only from API level 11, so older builds keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootView.setAlpha(itemAlpha);
            }
            // Reattaches the shared callback together with itemEnabled, so the click wiring
            // follows the current disabled state.
            CommonBindingAdapters.setOnClickListener(this.rootView, this.callback, itemEnabled, 1);
        }
        if ((dirtyFlags & 0x20020) != 0) {
            // Runs only when suggestions changed or on a full rebind.
            TextViewBindingAdapter.setText(this.suggestion, suggestions);
        }
        if ((dirtyFlags & 0x20008) != 0) {
            // The title text goes into the value view; only the titleVar bit or a full rebind
            // triggers this.
            TextViewBindingAdapter.setText(this.value, titleVar);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        // keyVar
        java.lang.String keyVar = mKeyVar;


        // Reads the handler and key into locals once, so a concurrent setter cannot change them
        // between the null check and the call. sourceId and the clicked view are ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            // A null clickHandler makes the click do nothing; keyVar is passed even when null.
            clickHandler.onItemClicked(keyVar);
        }
    }

}
