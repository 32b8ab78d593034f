/*
 * Binds one site row in a single-permission settings list: its background depends on the item
 * type, its title is a URL built from the site setting, and a divider shows only if the row is not
 * last in any of three lists. Three plain variables feed it through setters that set dirty bits
 * and request a rebind, and nothing is observed. executeBindings looks up the SiteSetting through
 * the single-permission view model. It then decides the divider with a chain of checks that stops
 * at the first check that fails.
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

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Adds fields for the root layout and the divider, the two views the base binding does not expose.
 */
public class SettingSinglePermissionItemLayoutBindingImpl
    extends SettingSinglePermissonItemLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow image is found by id into slot 3. The root, title and divider are found by tag
        // into slots 0 to 2.
        sViewsWithIds.put(R.id.iv_array, 3);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View mDivider;

    // Dirty bits: 0x1 single permission view model, 0x2 all site view model, 0x4 site setting,
    // 0x8 full rebind, 0x10-0x80 resolved divider visibility branches.
    private long mDirtyFlags;

    public SettingSinglePermissionItemLayoutBindingImpl(@Nullable
        DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the size of the bindings array, indexed 0 to 3 in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingSinglePermissionItemLayoutBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (HwTextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The divider is a plain View whose only bound properties are visibility and color.
        this.mDivider = (View) bindings[2];
        this.mDivider.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask in executeBindings, so the first pass binds every
            // view.
            mDirtyFlags = 0x8L;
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
        if (BR.singlePermissionSettingViewModel == variableId) {
            setSinglePermissionSettingViewModel((SinglePermissionSettingViewModel) variable);
        }
        else if (BR.allSiteViewModel == variableId) {
            setAllSiteViewModel((AllSiteViewModel) variable);
        }
        else if (BR.siteSetting == variableId) {
            setSiteSetting((SinglePermissionSettingViewModel.SinglePermissionSettingData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSinglePermissionSettingViewModel(@Nullable SinglePermissionSettingViewModel SinglePermissionSettingViewModel) {
        // Bit 0x1 rebinds the title and the divider, because the SiteSetting lookup and two of the
        // three last-item checks go through this model.
        this.mSinglePermissionSettingViewModel = SinglePermissionSettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.singlePermissionSettingViewModel);
        super.requestRebind();
    }
    @Override
    public void setAllSiteViewModel(@Nullable AllSiteViewModel AllSiteViewModel) {
        this.mAllSiteViewModel = AllSiteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.allSiteViewModel);
        super.requestRebind();
    }
    @Override
    public void setSiteSetting(@Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData SiteSetting) {
        this.mSiteSetting = SiteSetting;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.siteSetting);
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
        SinglePermissionSettingViewModel singlePermissionSettingViewModel = mSinglePermissionSettingViewModel;
        AllSiteViewModel allSiteViewModel = mAllSiteViewModel;
        SinglePermissionSettingViewModel.SinglePermissionSettingData siteSettingData = mSiteSetting;
        String siteUrl = null;
        SiteSetting siteSetting;
        boolean notLastItem;
        int itemBackground;

        // Any change to the three inputs or a full rebind (0xf) recomputes the SiteSetting and the
        // last-item state.
        if ((dirtyFlags & 0xfL) != 0) {
                // read FakeCardViewUtil.getItemBackground(siteSetting.getItemType())
                itemBackground = (dirtyFlags & 0xcL) != 0
                        ? FakeCardViewUtil.getItemBackground(siteSettingData != null ? siteSettingData.getItemType() : null) : 0;
                // The SiteSetting is looked up through the view model rather than taken from the
                // data. Without that model it is null.
                if (singlePermissionSettingViewModel != null) {
                    siteSetting = singlePermissionSettingViewModel.getSiteSetting(siteSettingData);
                } else {
                    siteSetting = null;
                }
                // The URL is built only when its inputs changed (0xd). A change to the all-site
                // model alone leaves siteUrl null, but the title is not touched then either.
                if ((dirtyFlags & 0xdL) != 0) {
                    siteUrl = SettingConstants.buildSiteUrl(siteSetting);
                }
                // read !allSiteViewModel.isLastItem(siteSetting)
                notLastItem = !(allSiteViewModel != null ? allSiteViewModel.isLastItem(siteSetting) : false);
                // The 0x20 or 0x10 bit records this result, so the next check is made only when
                // the row is not last overall.
                if(notLastItem) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
        } else {
                siteSetting = null;
                siteUrl = null;
                notLastItem = false;
                itemBackground = 0;
        }
        boolean notGrantLastItem;
        // isGrantLastItem is called only when 0x20 was set above. Otherwise the row is already
        // last and the divider will be hidden.
        if ((dirtyFlags & 0x20L) != 0) {
                // read !singlePermissionSettingViewModel.isGrantLastItem(siteSetting)
                notGrantLastItem = !(singlePermissionSettingViewModel != null
                        ? singlePermissionSettingViewModel.isGrantLastItem(siteSetting) : false);
        } else {
                notGrantLastItem = false;
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // Forces the chain to fail once an earlier check failed, then records the result
                // in 0x80 or 0x40 for the forbade check.
                if (!notLastItem) {
                    notGrantLastItem = false;
                }
                if(notGrantLastItem) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
        } else {
                notGrantLastItem = false;
        }
        // read !singlePermissionSettingViewModel.isForbadeLastItem(siteSetting)
        boolean notForbadeLastItem = (dirtyFlags & 0x80L) != 0
                ? !(singlePermissionSettingViewModel != null
                ? singlePermissionSettingViewModel.isForbadeLastItem(siteSetting) : false) : false;
        // For example, a row that is not last overall but is last of the granted list gets
        // notGrantLastItem false. isForbadeLastItem is never called, and the divider is gone.
        long dividerDirtyFlags = dirtyFlags & 0xfL;
        // the divider shows only when the item is last in none of the lists
        boolean dividerVisible = dividerDirtyFlags != 0 && notGrantLastItem ? notForbadeLastItem : false;

        // The background follows the site data's item type, so it changes only with site data
        // (0x4) or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mRootLayout, itemBackground, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if (dividerDirtyFlags != 0) {
            // With both view models null, none of the three checks reports a last item, so the
            // divider is shown.
            CommonBindingAdapters.setGoneUnless(this.mDivider, dividerVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The divider color does not depend on any variable and is set only on the full-rebind
            // pass.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for 0xd, the same mask that gated building siteUrl, so the title never receives
            // the null placeholder from an unrelated change.
            TextViewBindingAdapter.setText(this.tvTitle, siteUrl);
        }
    }
}
