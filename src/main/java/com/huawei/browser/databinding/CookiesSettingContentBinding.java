/*
 * Binds a cookie settings card: a root LinearLayout holding an included subtitle and an inner
 * LinearLayout with three included rows, a cookies switch, an incognito third-party checkbox and a
 * third-party checkbox. The two setters and the four observed LiveData fields each set a bit in
 * mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits and pushes
 * only the affected values into the child bindings. Bit 1 is incognito checked, 2 is summary
 * width, 4 is cookies enabled, 8 is third-party checked, 16 is cookie data, 32 is the view model
 * and 64 is a full invalidate. Every mask it tests includes 64, so a full invalidate rewrites
 * everything.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CookiesSettingViewModel;

public class CookiesSettingContentBinding extends CookiesSettingOtherBinding {
    /**
     * Six binding slots: 0 is the root container, 1 the inner container, 2 to 4 the three row
     * includes and 5 the subtitle include.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout cookiesContainer;
    @Nullable
    private final CardViewItemWithCheckboxIncognitoLayoutBinding incognitoCheckboxItemBinding;
    @NonNull
    private final LinearLayout itemsContainer;
    @Nullable
    private final CardViewItemWithCheckboxLayoutBinding checkboxItemBinding;
    @Nullable
    private final CookiesSettingSubtitleBinding subtitleBinding;
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding switchItemBinding;
    private long mDirtyFlags = -1;

    static {
        // Layout names of the three rows; their order must match the slot and layout-id arrays
        // passed alongside them below.
        String[] bindingLayoutN = {
                "card_view_item_with_switch_layout",
                "card_view_item_with_checkbox_incognito_layout",
                "card_view_item_with_checkbox_layout"
        };

        // The subtitle is included directly under the root view (slot 0) and is stored in slot 5.
        includes.setIncludes(0, new String[]{"cookies_setting_subtitle"}, new int[]{5}, new int[]{R.layout.cookies_setting_subtitle});

        // The three rows sit inside the inner container (slot 1) and go into slots 2, 3 and 4 in
        // the same order as the names.
        includes.setIncludes(1, bindingLayoutN, new int[]{2, 3, 4}, new int[]{R.layout.card_view_item_with_switch_layout, R.layout.card_view_item_with_checkbox_incognito_layout, R.layout.card_view_item_with_checkbox_layout});

        // No extra ids are looked up, so only the two containers and the four includes end up in
        // the bindings array.
        sViewsWithIds = null;
    }

    public CookiesSettingContentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[6] filled according to the
        // slot layout declared in the static block.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, sViewsWithIds));
    }

    private CookiesSettingContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observable fields; it matches local field ids 0 to 3 handled in
        // onFieldChange.
        super(component, root, 4);
        this.cookiesContainer = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker left by the layout, so the view is not
        // matched again.
        this.cookiesContainer.setTag(null);
        this.subtitleBinding = (CookiesSettingSubtitleBinding) bindings[5];
        // Registering the subtitle as a contained binding makes its rebinds run through this
        // parent's pass.
        setContainedBinding(this.subtitleBinding);
        this.itemsContainer = (LinearLayout) bindings[1];
        this.itemsContainer.setTag(null);
        this.switchItemBinding = (CardViewItemWithSwitchLayoutBinding) bindings[2];
        setContainedBinding(this.switchItemBinding);
        this.incognitoCheckboxItemBinding = (CardViewItemWithCheckboxIncognitoLayoutBinding) bindings[3];
        setContainedBinding(this.incognitoCheckboxItemBinding);
        this.checkboxItemBinding = (CardViewItemWithCheckboxLayoutBinding) bindings[4];
        setContainedBinding(this.checkboxItemBinding);
        setRootTag(root);
        // Sets bit 64 so the first executeBindings writes every value, including the static titles
        // and keys.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.switchItemBinding.hasPendingBindings()) {
            return true;
        } else if (this.incognitoCheckboxItemBinding.hasPendingBindings()) {
            return true;
        } else if (this.checkboxItemBinding.hasPendingBindings()) {
            return true;
        } else if (this.subtitleBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 64 is part of every mask in executeBindings, so
            // it covers all the individual bits.
            this.mDirtyFlags = 64;
        }
        // Children are invalidated as well, so each of them also rewrites all of its own views on
        // the next pass.
        this.switchItemBinding.invalidateAll();
        this.incognitoCheckboxItemBinding.invalidateAll();
        this.checkboxItemBinding.invalidateAll();
        this.subtitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThirdCookiesIncognitoCheckedChanged((MutableLiveData) object, fieldId);
            case 1:
                return onSummaryMaxWidthChanged((MutableLiveData) object, fieldId);
            case 2:
                return onCookiesEnabledChanged((MutableLiveData) object, fieldId);
            case 3:
                return onThirdCookiesCheckedChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onThirdCookiesIncognitoCheckedChanged(MutableLiveData<Boolean> sink, int fieldId) {
        // Only field id 0, a change of the LiveData value itself, dirties the binding; returning
        // false for anything else schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes executeBindings re-read the incognito checkbox value, because 1 is part
            // of mask 97.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSummaryMaxWidthChanged(MutableLiveData<Integer> sink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onCookiesEnabledChanged(MutableLiveData<Boolean> sink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onThirdCookiesCheckedChanged(MutableLiveData<Boolean> sink, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setCookieData(@Nullable CookiesSettingViewModel.SingleCookieSettingData CookieData) {
        // Stores the data, sets bit 16 and notifies property observers before scheduling the
        // rebind that will pass it to the subtitle.
        this.mCookieData = CookieData;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.cookieData);
        super.requestRebind();
    }

    @Override
    public void setCookiesViewModel(@Nullable CookiesSettingViewModel CookiesViewModel) {
        // Bit 32 is part of every LiveData mask, so a new view model makes all four LiveData be
        // re-read and re-registered against it.
        this.mCookiesViewModel = CookiesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.cookiesViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.switchItemBinding.setLifecycleOwner(lifecycleOwner);
        this.incognitoCheckboxItemBinding.setLifecycleOwner(lifecycleOwner);
        this.checkboxItemBinding.setLifecycleOwner(lifecycleOwner);
        this.subtitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        boolean cookiesData;
        Integer summaryMaxWidthValue = null;
        boolean cookiesThirdIncognitoCheckedValue = false;
        boolean cookiesEnabledValue = false;
        boolean cookiesThirdCheckedValue = false;
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock; any change arriving during this pass sets
        // new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CookiesSettingViewModel.SingleCookieSettingData cookieData = this.mCookieData;
        CookiesSettingViewModel cookiesViewModel = this.mCookiesViewModel;
        // cookie data (16) or the initial full rebind (64) changed
        if ((dirtyFlags & 80) != 0) {
            cookiesData = true;
        } else {
            cookiesData = false;
        }
        // 111 is 64|32|8|4|2|1, so this block is skipped when only cookie data (16) changed.
        if ((111 & dirtyFlags) != 0) {
            Boolean value;
            // Example: a new view model sets 32; 32 & 97 is non-zero, so slot 0 is re-registered
            // to the new model's LiveData and its value is read.
            if ((dirtyFlags & 97) != 0) {
                LiveData<Boolean> cookiesThirdIncognitoChecked = cookiesViewModel != null ? cookiesViewModel.thirdCookiesIncognitoChecked : null;
                updateLiveDataRegistration(0, cookiesThirdIncognitoChecked);
                value = cookiesThirdIncognitoChecked != null ? cookiesThirdIncognitoChecked.getValue() : null;
                // safeUnbox turns a null value, or a missing view model, into false, so the
                // checkbox shows unchecked.
                cookiesThirdIncognitoCheckedValue = safeUnbox(value);
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Integer> summaryMaxWidth = cookiesViewModel != null ? cookiesViewModel.summaryMaxWidth : null;
                updateLiveDataRegistration(1, summaryMaxWidth);
                // The width stays a boxed Integer and may be null; it is passed to the rows
                // without unboxing.
                summaryMaxWidthValue = summaryMaxWidth != null ? summaryMaxWidth.getValue() : null;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> cookiesEnabled = cookiesViewModel != null ? cookiesViewModel.cookiesEnabled : null;
                updateLiveDataRegistration(2, cookiesEnabled);
                value = cookiesEnabled != null ? cookiesEnabled.getValue() : null;
                cookiesEnabledValue = safeUnbox(value);
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<Boolean> cookiesThirdChecked = cookiesViewModel != null ? cookiesViewModel.thirdCookiesChecked : null;
                updateLiveDataRegistration(3, cookiesThirdChecked);
                value = cookiesThirdChecked != null ? cookiesThirdChecked.getValue() : null;
                cookiesThirdCheckedValue = safeUnbox(value);
            }
        }
        // True only for bit 16 or 64, so the subtitle gets the cookie data only when it was set or
        // on a full rebind.
        if (cookiesData) {
            this.subtitleBinding.setCookieData(cookieData);
        }
        // 96 is 64|32: on a new view model or a full rebind, the same view model becomes the click
        // handler and data source of the rows and subtitle.
        if ((dirtyFlags & 96) != 0) {
            this.subtitleBinding.setCookiesViewModel(cookiesViewModel);
            this.switchItemBinding.setClickHandler(cookiesViewModel);
            this.incognitoCheckboxItemBinding.setClickHandler(cookiesViewModel);
            this.incognitoCheckboxItemBinding.setCookiesViewModel(cookiesViewModel);
            this.checkboxItemBinding.setClickHandler(cookiesViewModel);
            this.checkboxItemBinding.setCookiesViewModel(cookiesViewModel);
        }
        // Keys and title strings are constant, so they are written only on a full rebind;
        // invalidateAll is the only place that sets bit 64.
        if ((dirtyFlags & 64) != 0) {
            this.switchItemBinding.setKeyVar("cookies_enable");
            this.switchItemBinding.setNoDivider(false);
            this.switchItemBinding.setTitle1Var(getRoot().getResources().getString(R.string.prefs_site_setting_cookies));
            this.switchItemBinding.setTitle2Var(getRoot().getResources().getString(R.string.prefs_site_setting_cookies_tips));
            this.incognitoCheckboxItemBinding.setKeyVar("third_cookies_incognito_enable");
            this.incognitoCheckboxItemBinding.setNoDivider(false);
            this.incognitoCheckboxItemBinding.setTitle1Var(getRoot().getResources().getString(R.string.block_third_party_cookies_incognito));
            this.incognitoCheckboxItemBinding.setTitle2Var(getRoot().getResources().getString(R.string.block_third_party_cookies_incognito_tips));
            this.checkboxItemBinding.setKeyVar("third_cookies_enable");
            // The third row is the only one drawn without a divider.
            this.checkboxItemBinding.setNoDivider(true);
            this.checkboxItemBinding.setTitle1Var(getRoot().getResources().getString(R.string.block_third_party_cookies));
            this.checkboxItemBinding.setTitle2Var(getRoot().getResources().getString(R.string.block_third_party_cookies_tips));
        }
        if ((dirtyFlags & 98) != 0) {
            // All three rows share the one width value read from summaryMaxWidth.
            this.switchItemBinding.setMaxWidth(summaryMaxWidthValue);
            this.incognitoCheckboxItemBinding.setMaxWidth(summaryMaxWidthValue);
            this.checkboxItemBinding.setMaxWidth(summaryMaxWidthValue);
        }
        if ((100 & dirtyFlags) != 0) {
            // 100 is 64|32|4: the switch follows cookiesEnabled and is updated when that value,
            // the view model or everything changed.
            this.switchItemBinding.setValueVar(cookiesEnabledValue);
        }
        if ((dirtyFlags & 97) != 0) {
            this.incognitoCheckboxItemBinding.setValueVar(cookiesThirdIncognitoCheckedValue);
        }
        if ((dirtyFlags & 104) != 0) {
            this.checkboxItemBinding.setValueVar(cookiesThirdCheckedValue);
        }
        // Children run after their inputs have been set, so they show the new values within this
        // same pass.
        executeBindingsOn(this.switchItemBinding);
        executeBindingsOn(this.incognitoCheckboxItemBinding);
        executeBindingsOn(this.checkboxItemBinding);
        executeBindingsOn(this.subtitleBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.cookieData == variableId) {
            setCookieData((CookiesSettingViewModel.SingleCookieSettingData) variable);
        } else if (BR.cookiesViewModel != variableId) {
            return false;
        } else {
            setCookiesViewModel((CookiesSettingViewModel) variable);
        }
        return true;
    }
}
