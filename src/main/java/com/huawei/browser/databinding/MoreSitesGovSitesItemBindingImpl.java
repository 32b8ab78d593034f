/*
 * Binds one item row of the more-sites page: a LinearLayout root that holds the caption text view.
 * The caption shows a SiteItem's name and is tinted by a night-mode ObservableBoolean. Each setter
 * stores its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose inputs changed. Bit 0x1 is night
 * mode, 0x4 is the site item, and 0x8 is the full refresh set at construction.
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

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MoreSitesGovSitesItemBindingImpl extends MoreSitesPageGovSitesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Pending-change bits. The field starts with every bit set, and the constructor's
     * invalidateAll replaces that with 0x8 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesGovSitesItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two tagged views into an array: index 0 is the root
        // LinearLayout and index 1 is the caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MoreSitesGovSitesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base class; the night-mode
        // ObservableBoolean uses it as slot 0.
        super(bindingComponent, root, 1
                , (HwTextView) bindings[1]
        );
        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // now.
        this.caption.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes every guarded block in executeBindings run, because both masks,
                // 0xc and 0x9, contain it.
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
        if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else if (BR.moreSitesGovSitesItem == variableId) {
            setMoreSitesGovSitesItem((com.huawei.browser.model.SiteItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInNightModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole ObservableBoolean changed, which is what set() reports. Other ids
     * return false and schedule no rebind.
     */
    private boolean onInNightModeChanged(ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Moves the change listener from the previous ObservableBoolean to this one, or drops it
        // for null, so later set() calls reach onInNightModeChanged.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesGovSitesItem(@Nullable SiteItem MoreSitesGovSitesItem) {
        this.mMoreSitesGovSitesItem = MoreSitesGovSitesItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreSitesGovSitesItem);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel MoreSitesViewModel) {
        // Only keeps the reference: no dirty bit, notification or rebind follows, and
        // executeBindings reads nothing from it.
        this.mMoreSitesViewModel = MoreSitesViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView1MoreSitesGovSitesItemName = null;
        boolean mInNightModeGet = false;
        com.huawei.browser.model.SiteItem moreSitesGovSitesItem = this.mMoreSitesGovSitesItem;
        androidx.databinding.ObservableBoolean inNightMode = this.mInNightMode;

        // 0xc is the item bit (0x4) or full refresh (0x8). Example: calling
        // setMoreSitesGovSitesItem alone leaves the flags at 0x4, so only the caption text is
        // updated and the night-mode block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves the name null, and null is what setText receives.
                if (moreSitesGovSitesItem != null) {
                    // read MoreSitesGovSitesItem.name
                    mboundView1MoreSitesGovSitesItemName = moreSitesGovSitesItem.getName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // When no ObservableBoolean is set, night mode stays false.
                if (inNightMode != null) {
                    // read InNightMode.get()
                    mInNightModeGet = inNightMode.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, mboundView1MoreSitesGovSitesItemName);
        }
        // Runs on a night-mode change (0x1) or a full refresh (0x8), passing the secondary-text
        // colour resource together with the current flag.
        if ((dirtyFlags & 0x9L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, mInNightModeGet, null);
        }
    }
}
