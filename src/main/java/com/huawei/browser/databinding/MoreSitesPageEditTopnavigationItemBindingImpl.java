package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class MoreSitesPageEditTopnavigationItemBindingImpl extends MoreSitesPageEditTopnavigationItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits are 0x1 for the width LiveData firing, 0x2 for night mode, 0x8 for the tile, 0x10 for
     * the more-sites view model and 0x20 for a full refresh. 0x40 and 0x80 exist only in the local
     * copy inside executeBindings. The initial -1 marks everything dirty until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesPageEditTopnavigationItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the layout and returns its four bound views in an array, which the
        // private constructor unpacks by index.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreSitesPageEditTopnavigationItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable slots to track. Slot 0 holds the image
        // width LiveData and slot 1 holds the night-mode ObservableBoolean, matching the cases in
        // onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (com.huawei.browser.ui.EditCloseIconView) bindings[2],
                (android.widget.ImageView) bindings[1],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.topNavigationItemClose.setTag(null);
        this.topNavigationItemIcon.setTag(null);
        this.topNavigationItemTitle.setTag(null);

        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so assigning it forces all
            // bindings on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including a full-refresh 0x20, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true when the id is one of the four handled here and false for any other id. The
        // variable is cast without a check, so a value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case 79 ->
                    setEditTopNavigationViewModel((com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel) variable);
            case 118 ->
                    setInNightMode((androidx.databinding.ObservableBoolean) variable);
            case 307 ->
                    setTopNavigation((com.huawei.browser.database.entities.TopNavigation) variable);
            case 200 -> setMoreSitesViewModel((MoreSitesViewModel) variable);
            default -> {
                return false;
            }
        }
        return true;
    }

    // Field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onMoreSitesImageWidthChanged(
                        (MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onInNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onMoreSitesImageWidthChanged(
            MutableLiveData<Integer> moreSitesImageWidth, int fieldId) {
        // Only a whole-value notification (BR._all) marks the width dirty. Other field ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(
            androidx.databinding.ObservableBoolean inNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEditTopNavigationViewModel(
            @Nullable com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel editTopNavigationViewModel) {
        mEditTopNavigationViewModel = editTopNavigationViewModel;
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean inNightMode) {
        // Registering slot 1 moves the observer to this ObservableBoolean, so its later toggles
        // reach onInNightModeChanged.
        updateRegistration(1, inNightMode);
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setTopNavigation(
            @Nullable com.huawei.browser.database.entities.TopNavigation topNavigation) {
        this.mTopNavigation = topNavigation;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.topNavigation);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        // 0x10 makes executeBindings re-read and re-register the width LiveData, since it comes
        // from this view model.
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a setter running meanwhile sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        com.huawei.browser.database.entities.TopNavigation topNavigation = mTopNavigation;
        // Defaults for when a source is null or its bits are clean: night mode false, width 0 and
        // strings null.
        Boolean inNightModeGet = false;
        boolean topNavigationHasCopyrightRisk = false;
        MutableLiveData<Integer> moreSitesImageWidth = null;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        Integer imageSizeGet = null;
        String topNavigationGetName = null;
        String viewModelGetIconUrl = null;
        String topNavigationGetIconUrl = null;
        String iconUrl = null;
        int imageSize = 0;
        String topNavigationGetUrl = null;

        if ((dirtyFlags & 0x22L) != 0) {
            if (inNightMode != null) {
                inNightModeGet = inNightMode.get();
            }
        }
        // 0x28 means the tile changed or a full refresh happened. The tile's risk flag then picks
        // which extra local bit is set below.
        if ((dirtyFlags & 0x28L) != 0) {
            if (topNavigation != null) {
                // read topNavigation.isCopyrightRisk()
                topNavigationHasCopyrightRisk = topNavigation.isCopyrightRisk();
                // read topNavigation.name
                topNavigationGetName = topNavigation.getName();
            }
            if ((dirtyFlags & 0x28L) != 0) {
                // Adds 0x80 for a risky tile and 0x40 otherwise. For example, setTopNavigation on
                // a risky tile turns 0x8 into 0x88, which enables both the URL read and the cache
                // lookup.
                if (topNavigationHasCopyrightRisk) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Get moreSitesViewModel.moreSitesImageWidth()
        if ((dirtyFlags & 0x31L) != 0) {
            if (moreSitesViewModel != null) {
                // read moreSitesViewModel.moreSitesImageWidth()
                moreSitesImageWidth = moreSitesViewModel.moreSitesImageWidth;
            }
            // Runs on a view-model change, a width change or a full refresh. Registering slot 0
            // with the current view model's LiveData ties width updates to that view model.
            updateLiveDataRegistration(0, moreSitesImageWidth);

            if (moreSitesImageWidth != null) {
                imageSizeGet = ((MutableLiveData<Integer>) moreSitesImageWidth).getValue();
            }
            // safeUnbox turns a null width into 0, so without a view model or a value the icon is
            // sized 0.
            imageSize = ViewDataBinding.safeUnbox(imageSizeGet);
        }
        // Only risky tiles read the URL, since the cache lookup is its only user.
        if ((dirtyFlags & 0x80L) != 0) {
            if (topNavigation != null) {
                // read topNavigation.url
                topNavigationGetUrl = topNavigation.getUrl();
            }
        }
        // 0xc0 is set whenever 0x28 was, so the tile's own icon URL is read in both cases. The
        // cache is queried only under 0x80, with the URL and the own icon URL.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (topNavigation != null) {
                // read topNavigation.iconUrl
                topNavigationGetIconUrl = topNavigation.getIconUrl();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                viewModelGetIconUrl =
                        CopyrightRiskIconCache.getInstance()
                                .getIconUrl(topNavigationGetUrl, topNavigationGetIconUrl);
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // a site with a copyright risk shows the cached icon url instead of its own
            iconUrl = topNavigationHasCopyrightRisk ? viewModelGetIconUrl : topNavigationGetIconUrl;
        }
        // Night-mode bits (0x22) restyle the row background, the close icon drawable and the title
        // text color with the current flag, which is false when no ObservableBoolean is set.
        if ((dirtyFlags & 0x22L) != 0) {
            // binding setViewNightModeLayout
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, 0x0, 0x0, null, null,
                    null, inNightModeGet, null, null, null,
                    null, null, null,
                    null, null, null, null);
            // binding setViewNightMode
            NightModeBindingAdapters.setViewNightMode(this.topNavigationItemClose, 0x0, 0x0, 0x0,
                    0x0,
                    0x0, R.drawable.ic_app_close, 0x0, 0x0, 0x0, 0x0, inNightModeGet, null);
            // binding setViewNightMode
            NightModeBindingAdapters.setViewNightMode(this.topNavigationItemTitle,
                    R.color.emui_color_text_primary, 0x0,
                    0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, inNightModeGet, null);
        }
        // Height and width both come from imageSize, so the icon stays square.
        if ((dirtyFlags & 0x31L) != 0) {
            // binding setInnerLayoutHeight
            CommonBindingAdapters.setInnerLayoutHeight(this.topNavigationItemIcon, imageSize);
            // binding setInnerLayoutWidth
            CommonBindingAdapters.setInnerLayoutWidth(this.topNavigationItemIcon, imageSize);
        }
        // Tile bits reload the icon from iconUrl, with R.drawable.black_alpha_bg and
        // R.drawable.ic_app_default passed to loadImageWithSuperscript, and reset the title text.
        if ((dirtyFlags & 0x28L) != 0) {
            // binding loadImageWithSuperscript
            BrowserBindingAdapters.loadImageWithSuperscript(this.topNavigationItemIcon, iconUrl, 0,
                    R.drawable.black_alpha_bg,
                    R.drawable.ic_app_default, 8, null, false, 0);
            // binding setText
            TextViewBindingAdapter.setText(this.topNavigationItemTitle, topNavigationGetName);
        }
    }
}
