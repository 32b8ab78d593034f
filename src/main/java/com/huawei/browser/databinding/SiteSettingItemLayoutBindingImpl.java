/*
 * Binds one site-setting row: a title showing the URL built from a SiteSetting, a container whose
 * background depends on the setting's item type, and a divider shown only when the row is last in
 * none of the lists. The divider decision combines answers from AllSiteViewModel and
 * SinglePermissionSettingViewModel. Setters mark bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits, derives extra local bits for the divider branches and
 * updates only the views whose inputs changed. No observable slots are registered, so only setters
 * and invalidateAll lead to updates.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.setting.SettingConstants;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SiteSettingItemLayoutBindingImpl extends SettingSiteSettingItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow image has an id but no binding expression. Index 3 places it after the three
        // tagged views, so it reaches the superclass as bindings[3].
        sViewsWithIds.put(R.id.iv_array, 3);
    }
    @NonNull
    private final FrameLayout root_container;
    @NonNull
    private final View dividerView;

    /**
     * Bits: 1 = single-permission model, 2 = all-site model, 8 = site setting, 16 = full
     * invalidation. In the masks below, 24 = setting or invalidation and 27 = any of the four.
     * Bits 32 to 256 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public SiteSettingItemLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteSettingItemLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. bindings[3] is the arrow image and bindings[1] is the
        // title.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (HwTextView) bindings[1]);
        root_container = (FrameLayout) bindings[0];
        root_container.setTag(null);
        dividerView = (View) bindings[2];
        dividerView.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.singlePermissionSettingViewModel == variableId) {
            setSinglePermissionSettingViewModel((SinglePermissionSettingViewModel) variable);
        } else if (BR.allSiteViewModel == variableId) {
            setAllSiteViewModel((AllSiteViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.sitesetting == variableId) {
            setSitesetting((SiteSetting) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSinglePermissionSettingViewModel(
            @Nullable SinglePermissionSettingViewModel SinglePermissionSettingViewModel) {
        mSinglePermissionSettingViewModel = SinglePermissionSettingViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.singlePermissionSettingViewModel);
        super.requestRebind();
    }

    @Override
    public void setAllSiteViewModel(@Nullable AllSiteViewModel AllSiteViewModel) {
        mAllSiteViewModel = AllSiteViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.allSiteViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // This only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    @Override
    public void setSitesetting(@Nullable SiteSetting Sitesetting) {
        mSitesetting = Sitesetting;
        synchronized (this) {
            mDirtyFlags |= 8;
        }

        notifyPropertyChanged(BR.sitesetting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered, this always returns false, so a field change never
        // leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dividerViewVisible = false;
        SiteSetting Sitesetting = mSitesetting;
        AllSiteViewModel viewModel = mAllSiteViewModel;
        SinglePermissionSettingViewModel singlePermissionViewModel = mSinglePermissionSettingViewModel;
        boolean allSiteViewModelIsLastItem = false;
        boolean notLastSite = false;
        boolean singlePermissionViewModelIsGrantLastItem = false;
        boolean notGrantLast = false;
        boolean singlePermissionViewModelIsForbadeLastItem = false;
        boolean notForbadeLast = false;
        ItemType itemType = null;
        String SettingConstantsBuildSiteUrlSitesetting = null;
        int FakeCardViewUtilGetItemBackgroundItemType = 0;

        if ((dirtyFlags & 27) != 0) {

            if (viewModel != null) {
                // A null all-site model leaves the flag false, which treats the row as not last.
                allSiteViewModelIsLastItem = viewModel.isLastItem(Sitesetting);
            }
            notLastSite = !allSiteViewModelIsLastItem;
            // bits 256/128 record which branch of the divider condition is evaluated next
            if ((dirtyFlags & 27) != 0) {
                if (notLastSite) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // The title and background depend only on the setting, so a change to a view model
            // alone skips this block.
            if ((dirtyFlags & 24) != 0) {
                if (Sitesetting != null) {
                    itemType = Sitesetting.getItemType();
                }
                SettingConstantsBuildSiteUrlSitesetting = SettingConstants.buildSiteUrl(Sitesetting);
                // When the setting is null, itemType stays null, and that null is what reaches
                // getItemBackground.
                FakeCardViewUtilGetItemBackgroundItemType = FakeCardViewUtil.getItemBackground(itemType);
            }
        }
        // This is queried only when the all-site check said the row is not last, so
        // isGrantLastItem is skipped for the last site.
        if ((dirtyFlags & 256) != 0) {

            if (singlePermissionViewModel != null) {
                singlePermissionViewModelIsGrantLastItem = singlePermissionViewModel.isGrantLastItem(Sitesetting);
            }
            notGrantLast = !singlePermissionViewModelIsGrantLastItem;
        }
        if ((dirtyFlags & 27) != 0) {

                // Both checks are folded together here. For example, if isLastItem returns true,
                // notLastSite is false and this becomes false whatever was computed before, so bit
                // 32 is set.
                notGrantLast = notLastSite ? notGrantLast
                         : false;
            if ((dirtyFlags & 27) != 0) {
                if (notGrantLast) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        // This is reached only when both earlier checks passed, so isForbadeLastItem is called
        // only for a row that is last in neither earlier list.
        if ((dirtyFlags & 64) != 0) {

            if (singlePermissionViewModel != null) {
                singlePermissionViewModelIsForbadeLastItem = singlePermissionViewModel.isForbadeLastItem(Sitesetting);
            }
            notForbadeLast = !singlePermissionViewModelIsForbadeLastItem;
        }
        if ((dirtyFlags & 27) != 0) {

            // the divider shows only when the item is last in none of the lists
            dividerViewVisible = notGrantLast ? notForbadeLast
                    : false;
        }
        if ((dirtyFlags & 24) != 0) {

            // The background and title are updated only on a new setting or a full invalidation.
            BrowserBindingAdapters.setViewNightModeLayout(this.root_container, FakeCardViewUtilGetItemBackgroundItemType, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.tvTitle, SettingConstantsBuildSiteUrlSitesetting);
        }
        if ((dirtyFlags & 27) != 0) {

            // Worked case: with neither view model set, all three last-item flags stay false, so
            // the divider is treated as visible.
            CommonBindingAdapters.setGoneUnless(this.dividerView, dividerViewVisible);
        }
        if ((dirtyFlags & 16) != 0) {

            // The divider's color is a fixed resource, so it is applied only on full invalidation.
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }

}
