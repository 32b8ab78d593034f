/*
 * Binds one row of a settings-style list to its layout: a grayable root layout, a leading icon, a
 * title, a suggestion text, a red marker icon, a right arrow image and a divider view. Each setter
 * stores its value, sets one bit in a shared dirty-flag word while holding the object lock, and
 * requests a rebind. executeBindings then takes and clears that word and updates only the views
 * whose masks intersect it. Two LiveData values are watched through local field ids 1 and 0: night
 * mode from the menu view model and incognito mode from the UI view model. Clicks on the root
 * reach _internalCallbackOnClick, which passes the key string to the click handler.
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

/**
 * Implements the generated listener interface so that the OnClickListener built in the constructor
 * can call back into _internalCallbackOnClick with its source id.
 */
public class PersonalCenterDiscoverItemBindingImpl extends PersonalCenterDiscoverItemBinding
        implements OnClickListener.Listener {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only R.id.linear is registered by id, at slot 7 of the eight-slot array that the constructor
     * unpacks.
     */
    @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear, 7);
    }
    // views
    @NonNull final private EnableGrayedLinearLayout mboundView0;
    @NonNull final private ImageView mboundView1;
    @NonNull final private View mboundView6;
    /**
     * A single listener, built once with source id 1, is attached to the root again on every
     * rebind of the disabled state.
     */
    @Nullable final private View.OnClickListener mCallback;

    /**
     * mapBindings fills an array of eight views (indices 0 to 7) from the root, and the private
     * constructor then casts it slot by slot.
     */
    public PersonalCenterDiscoverItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PersonalCenterDiscoverItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching ids 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. Slots 7, 5, 3, 4 and 2 go to the base
        // class, while slots 0, 1 and 6 are kept in this class.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LimitSizeHwTextView) bindings[4]
            , (LimitSizeHwTextView) bindings[2]
            );
        this.mboundView0 = (EnableGrayedLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.redIcon.setTag(null);
        this.rightImg.setTag(null);
        this.suggestion.setTag(null);
        this.title.setTag(null);
        // The root is tagged with this binding only after every bound child's tag has been set to
        // null.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Everything is marked dirty before the first pass, so the views get their initial state
        // even while every variable is still null, which safeUnbox turns into false or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        }
        else if (BR.titleVar == variableId) {
            setTitleVar((String) variable);
        }
        else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        }
        else if (BR.suggestions == variableId) {
            setSuggestions((String) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        }
        else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        }
        else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.srcResId == variableId) {
            setSrcResId((Integer) variable);
        }
        else if (BR.showRedIcon == variableId) {
            setShowRedIcon((Boolean) variable);
        }
        else if (BR.defaultResId == variableId) {
            setDefaultResId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        // Bit layout: 0x4 menuViewModel, 0x8 titleVar, 0x10 isGone, 0x20 suggestions, 0x40
        // disabled, 0x80 keyVar, 0x100 noDivider, 0x800 clickHandler, 0x1000 uiChangeViewModel,
        // 0x2000 srcResId and 0x4000 showRedIcon. Bits 0x1 and 0x2 belong to the observed LiveData
        // values.
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    public void setTitleVar(@Nullable String TitleVar) {
        this.mTitleVar = TitleVar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleVar);
        super.requestRebind();
    }
    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }
    @Override
    public void setSuggestions(@Nullable String Suggestions) {
        this.mSuggestions = Suggestions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.suggestions);
        super.requestRebind();
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        // No view reads keyVar, so the rebind requested here changes nothing on screen. The new
        // key only takes effect at the next click, because the callback reads the field at that
        // moment.
        this.mKeyVar = KeyVar;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    /**
     * Stored only: no dirty bit, no notification and no rebind, and executeBindings never reads
     * this value.
     */
    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
    }
    /**
     * Stored only in the same way as maxWidth, and no view update reads it.
     */
    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }
    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        // Like keyVar, the handler is read when a click happens, not during executeBindings.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setSrcResId(@Nullable Integer SrcResId) {
        this.mSrcResId = SrcResId;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.srcResId);
        super.requestRebind();
    }
    @Override
    public void setShowRedIcon(@Nullable Boolean ShowRedIcon) {
        this.mShowRedIcon = ShowRedIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.showRedIcon);
        super.requestRebind();
    }
    @Override
    public void setDefaultResId(@Nullable Integer DefaultResId) {
        // Stored only; the leading icon is drawn from srcResId, never from this value.
        this.mDefaultResId = DefaultResId;
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration: 0 is the incognito LiveData
     * and 1 is night mode. Returning true reports that a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        // Only fieldId 0, the LiveData value change, sets the bit; any other id is ignored and
        // reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one snapshot even
        // if a setter runs at the same time.
        MainMenuViewModel menuViewModel = mMenuViewModel;
        String titleVar = mTitleVar;
        Boolean isGone = mIsGone;
        String suggestions = mSuggestions;
        Boolean disabled = mDisabled;
        Boolean noDivider = mNoDivider;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Integer srcResId = mSrcResId;
        Boolean showRedIcon = mShowRedIcon;
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        int srcResIdValue;
        Boolean menuViewModelInNightModeGetValue;

        // Mask 0x13007 covers invalidate-all, srcResId, uiChangeViewModel, menuViewModel and both
        // LiveData bits. The later blocks that use these values test 0x11007 or 0x13007, both
        // inside this mask, so the else-branch defaults never reach a view.
        if ((dirtyFlags & 0x13007L) != 0) {
            LiveData menuViewModelInNightMode;
            if (menuViewModel != null) {
                // read menuViewModel.inNightMode
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            else {
                menuViewModelInNightMode = null;
            }
            // Registering on every pass moves the observation to the current view model's
            // LiveData, and null is passed when the view model is absent.
            updateLiveDataRegistration(1, menuViewModelInNightMode);

            LiveData uiChangeViewModelIsIncognitoMode;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            else {
                uiChangeViewModelIsIncognitoMode = null;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);

            // safeUnbox turns a null srcResId into 0, which is then passed as the icon resource.
            srcResIdValue = ViewDataBinding.safeUnbox(srcResId);

            if (menuViewModelInNightMode != null) {
                // read menuViewModel.inNightMode.getValue()
                menuViewModelInNightModeGetValue = (Boolean) menuViewModelInNightMode.getValue();
            }
            else {
                menuViewModelInNightModeGetValue = null;
            }
            // If the view model or its LiveData is null, or the LiveData holds no value, the
            // Boolean stays null and the adapters receive null for that mode.
            if (uiChangeViewModelIsIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                uiChangeViewModelIsIncognitoModeGetValue = (Boolean) uiChangeViewModelIsIncognitoMode.getValue();
            }
        }
        else {
            srcResIdValue = 0;
            menuViewModelInNightModeGetValue = null;
        }

        // read !isGone
        boolean notGone = (dirtyFlags & 0x10010L) != 0 ? !ViewDataBinding.safeUnbox(isGone) : false;

        // Mask 0x10040 is invalidate-all or disabled. getFraction with a base of 1 returns the
        // resource fraction unscaled. For example, disabled = true gives the disabled alpha and
        // enabled = false, while null unboxes to false and gives the enabled alpha with the row
        // clickable.
        long disabledDirty = dirtyFlags & 0x10040L;
        float disabledAlpha;
        boolean enabled;
        if (disabledDirty != 0) {
            boolean disabledValue = ViewDataBinding.safeUnbox(disabled);
            if (disabledDirty != 0) {
                dirtyFlags |= disabledValue ? 0x40000L : 0x20000L;
            }
            // read disabled?@emui_disabled_alpha:@emui_enabled_alpha
            disabledAlpha = this.mboundView0.getResources().getFraction(disabledValue ? R.fraction.emui_disabled_alpha : R.fraction.emui_enabled_alpha, 1, 1);
            enabled = !disabledValue;
        }
        else {
            // These defaults are never applied, because the block that uses them tests the same
            // mask.
            enabled = false;
            disabledAlpha = 0f;
        }

        // Mask 0x10100 is invalidate-all or noDivider. For example, a null noDivider unboxes to
        // false, so showDivider is true.
        long noDividerDirty = 0x10100L & dirtyFlags;
        // read !noDivider
        boolean showDivider = noDividerDirty != 0 ? !ViewDataBinding.safeUnbox(noDivider) : false;
        // showRedIcon is passed later as the boxed Boolean, so a null value reaches setGoneUnless
        // unchanged.
        long showRedIconDirty = dirtyFlags & 0x14000L;

        if ((dirtyFlags & 0x10040L) != 0) {
            // Alpha is set only on SDK 11 or later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(disabledAlpha);
            }
            // The same listener is always passed, together with enabled, which is false when
            // disabled is true, and the source id 1.
            CommonBindingAdapters.setOnClickListener(this.mboundView0, mCallback, enabled, 1);
        }
        if ((0x10010L & dirtyFlags) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, notGone);
        }
        // Mask 0x11007 leaves out srcResId, so changing only the icon resource does not rerun
        // these updates. Each call pairs a fixed drawable or color with the current incognito and
        // night-mode values.
        if ((0x11007L & dirtyFlags) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.card_view_item_personal_selector, 0, null, null, uiChangeViewModelIsIncognitoModeGetValue, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView6, R.color.hwdivider_horizontal_color_emui, 0, null, null, uiChangeViewModelIsIncognitoModeGetValue, menuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.rightImg, 0, 0, 0, 0, 0, R.drawable.ic_public_arrow_right, 0, 0, R.color.emui_color_fourth, 0, menuViewModelInNightModeGetValue, uiChangeViewModelIsIncognitoModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.suggestion, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGetValue, uiChangeViewModelIsIncognitoModeGetValue);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, menuViewModelInNightModeGetValue, uiChangeViewModelIsIncognitoModeGetValue);
        }
        // The leading icon depends on both srcResId and the two mode values, so it is redrawn when
        // either kind of value changes.
        if ((0x13007L & dirtyFlags) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, 0, srcResIdValue, 0, 0, R.color.emui_color_secondary, 0, menuViewModelInNightModeGetValue, uiChangeViewModelIsIncognitoModeGetValue);
        }
        if (noDividerDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView6, showDivider);
        }
        if (showRedIconDirty != 0) {
            CommonBindingAdapters.setGoneUnless(this.redIcon, showRedIcon);
        }
        if ((0x10020L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.suggestion, suggestions);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleVar);
        }
    }

    /**
     * sourceId is not checked because mCallback, created with id 1, is the only callback that
     * reaches this method.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingItemListener clickHandler = mClickHandler;
        // Both fields are copied into locals before the null check, so the handler that was tested
        // is the same one that gets called.
        String keyVar = mKeyVar;
        // clickHandler != null
        boolean clickHandler4 = false;
        clickHandler4 = clickHandler != null;
        if (clickHandler4) {
            // keyVar is passed as it is, and it is null if it was never set.
            clickHandler.onItemClicked(keyVar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
