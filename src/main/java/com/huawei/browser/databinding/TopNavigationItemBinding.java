/*
 * Binds one top-navigation site tile. Its title and icon come from a SiteItem, its square icon
 * size from the view model's moreSitesImageWidth LiveData, and its background, close icon and
 * title colour from a night-mode Boolean. Setters mark bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and refreshes only the dependent views. The
 * image-width LiveData is the single observed field, so a change to it alone marks bit 1 and
 * triggers a rebind.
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
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ui.EditCloseIconView;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class TopNavigationItemBinding extends MoreSitesAddTopNavigationAnimBinding {

    /**
     * Both are null because the layout has no included sub-layouts and no views located by id
     * alone; all four views are found through binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    // fields
    @NonNull
    private final LinearLayout topNavigationRoot;
    /**
     * Bits are 1 for the image width, 2 for the site item, 4 for night mode, 8 for the view model
     * and 16 for a full rebind. The field holds -1 until the constructor's invalidateAll sets it
     * to 16.
     */
    private long dirtyFlags = -1;

    /**
     * Collects the four bound views into an array for the private constructor.
     */
    public TopNavigationItemBinding(@Nullable DataBindingComponent dataBindingComponent,
                                    @NonNull View view) {

        this(dataBindingComponent, view,
            mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    /**
     * Array layout: 0 is the root LinearLayout, 1 the icon, 2 the close icon and 3 the title; the
     * 1 passed up is the count of observed local fields.
     */
    private TopNavigationItemBinding(DataBindingComponent dataBindingComponent, View view,
                                     Object[] bindings) {
        super(dataBindingComponent, view, 1, (EditCloseIconView) bindings[2],
            (ImageView) bindings[1], (HwTextView) bindings[3]);
        this.topNavigationRoot = (LinearLayout) bindings[0];
        this.topNavigationRoot.setTag(null);
        this.topNavigationItemClose.setTag(null);
        this.topNavigationItemIcon.setTag(null);
        this.topNavigationItemTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * fieldId 0 is a whole-value change; it marks bit 1 so the icon is resized on the next pass.
     */
    private boolean onMoreSitesImageWidthChanged(
        MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long currentFlag;
        // Reading and clearing the bits under the lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized (this) {
            currentFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SiteItem siteItem = this.mTopNavItem;
        Boolean inNightMode = this.mInNightMode;
        MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        String label = null;
        String iconUrl = null;
        int imageWidth = 0;

        // 0x12 is 16|2, so name and icon URL are read only when the site item changed; a null item
        // leaves both null.
        if ((currentFlag & 0x12) != 0) {
            if (siteItem != null) {
                label = siteItem.getName();
                iconUrl = siteItem.getIconUrl();
            }
        }
        // 0x19 is 16|8|1. Local field 0 is re-registered on each such pass, so replacing the view
        // model moves observation to the new model's LiveData; a null model or a null value gives
        // width 0.
        if ((currentFlag & 0x19) != 0) {
            LiveData imageWidthLiveData = null;
            if (moreSitesViewModel != null) {
                imageWidthLiveData = moreSitesViewModel.moreSitesImageWidth;
            }
            updateLiveDataRegistration(0, imageWidthLiveData);
            imageWidth = safeUnbox(imageWidthLiveData != null ? (Integer) imageWidthLiveData.getValue() : null);
        }

        // 0x14 is 16|4; a null Boolean is passed to the adapters unchanged.
        if ((currentFlag & 0x14) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.topNavigationRoot, R.drawable.sites_top_shadow_selector,
                0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.topNavigationItemClose, 0, 0, 0, 0, 0,
                R.drawable.ic_app_close, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.topNavigationItemTitle, R.color.emui_color_text_primary,
                0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Height and width receive the same value, so the icon stays square; for example, a
        // LiveData value of 48 gives a 48 by 48 icon.
        if ((currentFlag & 0x19) != 0) {
            CommonBindingAdapters.setInnerLayoutHeight(this.topNavigationItemIcon, (float) imageWidth);
            CommonBindingAdapters.setInnerLayoutWidth(this.topNavigationItemIcon, (float) imageWidth);
        }
        // Icon and title are reloaded together whenever the site item changes or on a full rebind.
        if ((currentFlag & 0x12) != 0) {
            BrowserBindingAdapters.loadImageWithSuperscript(this.topNavigationItemIcon, iconUrl, 0,
                R.drawable.black_alpha_bg, R.drawable.ic_app_default, 8, null, false, 0);
            TextViewBindingAdapter.setText(this.topNavigationItemTitle, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces the bits with 16, which every mask in executeBindings includes.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the image-width LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onMoreSitesImageWidthChanged(
            (MutableLiveData) object, fieldId);
    }

    /**
     * Returns false for ids that this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.topNavItem == variableId) {
            setTopNavItem((SiteItem) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.moreSitesViewModel != variableId) {
            return false;
        } else {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 2 refreshes only the icon image and the title.
     */
    @Override
    public void setTopNavItem(@Nullable SiteItem siteItem) {
        this.mTopNavItem = siteItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.topNavItem);
        super.requestRebind();
    }

    /**
     * Bit 4 refreshes only the night-mode theming.
     */
    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Bit 8 makes the next pass read and re-register this model's width LiveData.
     */
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }
}
