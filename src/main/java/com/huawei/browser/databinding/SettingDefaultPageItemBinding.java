/*
 * Binds one default-page option row to a LaboratoryViewModel.DefaultPageItem: the title text, the
 * radio button's checked state, an icon chosen for the light or dark theme, and a divider view
 * that is hidden when the item's type is 1. No LiveData is observed, so the views change only when
 * setSettingDefaultPageInfo or invalidateAll sets a dirty bit and the rebind runs executeBindings.
 * The theme is read from DarkModeManager on each pass rather than watched; icon alpha and divider
 * colour are applied only on a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.DarkModeManager;
import com.huawei.browser.viewmodel.LaboratoryViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingDefaultPageItemBinding extends SettingDefaultPageItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; 0x4 and 0x8 are set only in
     * executeBindings' local copy to pick the dark or light icon. The value -1 keeps
     * hasPendingBindings true until the constructor narrows it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView4;

    public SettingDefaultPageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views at indices 0 to 4: the root frame, the icon, the title, the radio button and
        // the divider view at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingDefaultPageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (HwRadioButton) bindings[3]
            , (HwTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.laboratoryStatus.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both 0x3 masks and the 0x2-only block, so the whole row is
                // rebound, including icon alpha and divider colour.
                mDirtyFlags = 0x2L;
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
        if (BR.settingDefaultPageInfo == variableId) {
            setSettingDefaultPageInfo((LaboratoryViewModel.DefaultPageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingDefaultPageInfo(@Nullable LaboratoryViewModel.DefaultPageItem settingDefaultPageInfo) {
        this.mSettingDefaultPageInfo = settingDefaultPageInfo;
        synchronized(this) {
            // Bit 0x1 passes mask 0x3 but not 0x2, so a new item updates the text, check state,
            // icon and divider visibility, but not the icon alpha or divider colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingDefaultPageInfo);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String settingDefaultPageInfoText = null;
        boolean settingDefaultPageInfoChecked = false;
        int settingDefaultPageInfoIconId = 0;
        LaboratoryViewModel.DefaultPageItem settingDefaultPageInfo = mSettingDefaultPageInfo;
        boolean settingDefaultPageInfoTypeInt1 = false;
        int settingDefaultPageInfoType = 0;
        int settingDefaultPageInfoIconIdDark = 0;
        int iconViewNightModeIcon = 0;

        // Fixes the theme branch for this pass: 0x8 (light) causes getIconId to be read and 0x4
        // (dark) causes getIconIdDark, so only the needed id is fetched.
        if ((dirtyFlags & 0x3L) != 0) {
                // pick the icon matching the current theme
                if (!DarkModeManager.isDarkThemeEnabled()) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
                if ((dirtyFlags & 0x2L) != 0) {
                    dirtyFlags |= !DarkModeManager.isDarkThemeEnabled() ? 0x20L : 0x10L;
                }

                // With a null item, the text is null, checked is false and the type is 0, so the
                // divider stays visible.
                if (settingDefaultPageInfo != null) {
                    // read settingDefaultPageInfo.getText()
                    settingDefaultPageInfoText = settingDefaultPageInfo.getText();
                    // read settingDefaultPageInfo.isChecked()
                    settingDefaultPageInfoChecked = settingDefaultPageInfo.isChecked();
                    // read settingDefaultPageInfo.getType()
                    settingDefaultPageInfoType = settingDefaultPageInfo.getType();
                }


                // read settingDefaultPageInfo.getType() == 1
                settingDefaultPageInfoTypeInt1 = (settingDefaultPageInfoType) == (1);
                // read !(settingDefaultPageInfo.getType() == 1)
                settingDefaultPageInfoTypeInt1 = !settingDefaultPageInfoTypeInt1;
        }
        if ((dirtyFlags & 0x8L) != 0) {


                if (settingDefaultPageInfo != null) {
                    // read settingDefaultPageInfo.getIconId()
                    settingDefaultPageInfoIconId = settingDefaultPageInfo.getIconId();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {


                if (settingDefaultPageInfo != null) {
                    // read settingDefaultPageInfo.getIconIdDark()
                    settingDefaultPageInfoIconIdDark = settingDefaultPageInfo.getIconIdDark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The dark id is used whenever the dark theme is on, and the light id otherwise; a
            // null item gives 0 in either theme.
            iconViewNightModeIcon = !DarkModeManager.isDarkThemeEnabled() ? settingDefaultPageInfoIconId
                    : settingDefaultPageInfoIconIdDark;
        }
            if((dirtyFlags & 0x2L) != 0) {
                // setAlpha is guarded by a build check against 11; the dark theme dims the icon to
                // 0.8 and the light theme keeps it at 1.0.
                if(getBuildSdkInt() >= 11) {
                    this.iconView.setAlpha(!DarkModeManager.isDarkThemeEnabled() ? 1.0f : 0.8f);
                }
                // The divider colour resource is handed to the night-mode layout adapter, with
                // every other option left null.
                BrowserBindingAdapters.setViewNightModeLayout(this.mboundView4, R.color.hwdivider_horizontal_color_emui, 0, null,null,null,null,null,null,null,null,null,null,null,null, null, null);
            }
        if ((dirtyFlags & 0x3L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.iconView, 0, 0, 0, 0, 0, iconViewNightModeIcon, 0, 0, 0, 0, null, null);
            CompoundButtonBindingAdapter.setChecked(this.laboratoryStatus, settingDefaultPageInfoChecked);
            CommonBindingAdapters.setGoneUnless(this.mboundView4, settingDefaultPageInfoTypeInt1);
            TextViewBindingAdapter.setText(this.tvTitle, settingDefaultPageInfoText);
        }
    }
}
