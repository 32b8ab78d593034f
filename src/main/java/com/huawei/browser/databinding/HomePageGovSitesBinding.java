/*
 * Binds a caption HwTextView inside a LinearLayout to a SiteItem's name and to an
 * ObservableBoolean night-mode flag. setHomePageGovSitesItem and setInNightMode set dirty bits 4
 * and 1 and request a rebind. Changes to the observed flag also set bit 1, and invalidateAll sets
 * bit 8. executeBindings snapshots and clears the bits under the object lock. It updates the text
 * when bits 4 or 8 (mask 12) are set and the night-mode styling when bits 1 or 8 (mask 9) are set.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HomePageGovSitesBinding extends HomePageGovSitesItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public HomePageGovSitesBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 the caption, which goes to the
        // superclass along with one observed-field slot.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    private HomePageGovSitesBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (HwTextView) bindings[1]);
        this.caption.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so one full invalidation refreshes both the text and the
            // styling.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id this layout does not declare, telling the caller the
        // value was not taken.
        if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        } else if (BR.homePageGovSitesItem != variableId) {
            return false;
        } else {
            setHomePageGovSitesItem((SiteItem) variable);
        }
        return true;
    }

    @Override
    public void setHomePageGovSitesItem(@Nullable SiteItem homePageGovSitesItem) {
        this.mHomePageGovSitesItem = homePageGovSitesItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.homePageGovSitesItem);
        super.requestRebind();
    }

    @Override
    public void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = recommendedSitesViewModel;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean inNightMode) {
        // Registers the flag as local field 0 before storing it, so a later toggle reaches
        // onFieldChange; a null flag drops the previous registration.
        updateRegistration(0, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed object, the night-mode flag, so every other slot is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInNightMode((ObservableBoolean) object, fieldId);
    }

    private boolean onChangeInNightMode(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Marks only the styling for rebind; the caption text is left as it is.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String name = null;
        boolean inNightMode = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean observableBoolean = this.mInNightMode;
        SiteItem siteItem = this.mHomePageGovSitesItem;
        // dirtyFlags2 keeps bits 1 and 8, e.g. flags 4 give 0, so a new site item alone skips the
        // night-mode read and the styling call.
        long dirtyFlags2 = 9 & dirtyFlags;
        if (dirtyFlags2 != 0 && observableBoolean != null) {
            inNightMode = observableBoolean.get();
        }
        // A null item leaves name null, so the caption is given null text.
        if ((dirtyFlags & 12) != 0 && siteItem != null) {
            name = siteItem.getName();
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.caption, name);
        }
        if (dirtyFlags2 != 0) {
            // The flag is boxed because the adapter takes a Boolean; with no flag set it stays
            // false.
            NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_tertiary, 0, 0, 0, R.drawable.ntp_news_grid_item_selector, 0, 0, 0, 0, 0, Boolean.valueOf(inNightMode), null);
        }
    }
}
