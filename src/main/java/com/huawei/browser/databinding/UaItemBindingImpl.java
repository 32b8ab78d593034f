/*
 * Binds one row of a user-agent choice list to a BrowserUaViewModel.UserAgentInfo. The row shows
 * the radio button state from isSelected, the title from getName, and a divider and an
 * accessibility description that depend on which entry the name matches. Bit 0x1 marks a new info
 * object and bit 0x2 a full invalidation. Both bits lead to the same item-driven updates, and the
 * divider colour is set only on full invalidation.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.BrowserUaViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class UaItemBindingImpl extends SettingUaItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View dividerView;
    private long dirtyFlags = -1L;

    public UaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are bound: index 0 is the root layout, 1 the title, 2 the radio button and 3
        // the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[2]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        this.ivStatus.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both the 0x3 and the 0x2 checks, so every view is rebound.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // userAgentType is the only variable accepted; any other id returns false.
        if (BR.userAgentType == variableId) {
            setUserAgentType((BrowserUaViewModel.UserAgentInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserAgentType(@Nullable BrowserUaViewModel.UserAgentInfo UserAgentType) {
        this.mUserAgentType = UserAgentType;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userAgentType);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean userAgentTypeIsChecked = false;
        String userAgentTypeName = null;
        String userAgentTypeGetName = null;
        boolean isHarmonyOsSetting = false;
        boolean dividerVisible = false;
        BrowserUaViewModel.UserAgentInfo userAgentType = mUserAgentType;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null info object, the name stays null and the button unchecked.
                // TextUtils.equals then compares null with the resource strings and gives false,
                // so the divider shows and the description is null.
                if (userAgentType != null) {
                    // read userAgentType.getName()
                    userAgentTypeName = userAgentType.getName();
                    // read userAgentType.isSelected()
                    userAgentTypeIsChecked = userAgentType.isSelected();
                    // read userAgentType.getName()
                    userAgentTypeGetName = userAgentType.getName();
                }

                    // read TextUtils.equals(userAgentType.getName(), View.getResources().getString(R.string.browser_ua_computer_setting))
                    boolean computerSettingEquals = TextUtils.equals(userAgentTypeName, this.dividerView.getResources().getString(R.string.browser_ua_computer_setting));
                    // read TextUtils.equals(userAgentType.getName(), TextView.getResources().getString(R.string.browser_ua_harmonyos_setting))
                    boolean harmonyOsSettingEquals = TextUtils.equals(userAgentTypeName, this.tvTitle.getResources().getString(R.string.browser_ua_harmonyos_setting));
                    // Both flags compare the display name with localized strings from view
                    // resources, so a row matches only when its name equals the text for the
                    // current locale.
                    boolean isComputerSetting = ViewDataBinding.safeUnbox(computerSettingEquals);
                    isHarmonyOsSetting = ViewDataBinding.safeUnbox(harmonyOsSettingEquals);
                // Records in the local copy which description branch applies: 0x8 for the
                // HarmonyOS entry and 0x4 otherwise.
                if((dirtyFlags & 0x3L) != 0) {
                    if(isHarmonyOsSetting) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // the divider is hidden on the computer setting row
                    dividerVisible = !isComputerSetting;
        }
        // The HarmonyOS entry is read aloud with the harmony_os_talkback string instead of its
        // name; other rows use the name. The value is null only when the update block below is
        // skipped.
        String contentDescription = (dirtyFlags & 0x3L) != 0
                ? (isHarmonyOsSetting ? this.tvTitle.getResources().getString(R.string.harmony_os_talkback) : userAgentTypeName)
                : null;
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ivStatus, userAgentTypeIsChecked);
            CommonBindingAdapters.setGoneUnless(this.dividerView, dividerVisible);
            TextViewBindingAdapter.setText(this.tvTitle, userAgentTypeGetName);
            // Sets only the content description on the title; the other arguments are fixed flags
            // and an unset value.
            AccessibilityBindingAdapters.setViewContentDescription(this.tvTitle, false, null, contentDescription, false, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The divider colour is constant, so it is applied once per full invalidation.
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

}
