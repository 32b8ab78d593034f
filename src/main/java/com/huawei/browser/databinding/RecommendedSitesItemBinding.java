/*
 * Binds one recommended-site tile to a SiteItem, a RecommendedSitesViewModel and an
 * ObservableBoolean night flag. It sets caption text, loads the main and superscript icons, shows
 * or hides a download badge, applies night styling and sizes the icons. Setters and observer
 * callbacks OR bits into dirtyFlags and request a rebind; executeBindings takes and clears them
 * under the lock and reruns only the blocks whose masks match. Bit 0x8 marks a new item, 0x10 a
 * new model, 0x4 a new or changed night flag, 0x20 a full refresh, and 0x1 and 0x2 changes to the
 * model's span-count and image-width LiveData.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class RecommendedSitesItemBinding extends HomePageRecommendedSitesItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view from slot 0; it receives the night-mode background selector.
     */
    @NonNull
    private final LinearLayout sitesContainer;

    /**
     * Starts at -1 until invalidateAll sets 0x20; every access happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public RecommendedSitesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five views are tagged in the layout, so mapBindings returns five slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecommendedSitesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: span count (0), image width (1) and night flag (2).
        super(bindingComponent, root, 3,
            (EllipsizeTextView) bindings[4],
            (ImageView) bindings[3],
            (ImageView) bindings[1],
            (ImageView) bindings[2]);
        this.caption.setTag(null);
        this.downloadIcon.setTag(null);
        this.itemIcon.setTag(null);
        this.sitesContainer = (LinearLayout) bindings[0];
        this.sitesContainer.setTag(null);
        this.superscriptIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x20, so this reruns each block.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (BR.homePageRecommendedSitesItem == variableId) {
            setHomePageRecommendedSitesItem((SiteItem) variable);
        }
        else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((RecommendedSitesViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        }
        else {
            // Unknown ids return false; a wrong type for a known id fails at the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomePageRecommendedSitesItem(@Nullable final SiteItem HomePageRecommendedSitesItem) {
        this.mHomePageRecommendedSitesItem = HomePageRecommendedSitesItem;
        synchronized(this) {
            // 0x8 reaches only the blocks that read the item: 0x38 for caption and icons, 0x28 for
            // the download badge.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.homePageRecommendedSitesItem);
        super.requestRebind();
    }
    @Override
    public void setRecommendedSitesViewModel(@Nullable final RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            // 0x10 reruns caption and icons (0x38) and both LiveData blocks (0x31, 0x32), since
            // those LiveData belong to the model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable final ObservableBoolean InNightMode) {
        // Registering slot 2 makes later set() calls on this object reach onFieldChange; passing
        // null drops the old registration.
        updateRegistration(2, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // Same bit as an in-place change, so replacing the object and flipping its value both
            // rerun the 0x24 block.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return sitesSpanCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return sitesImageWidthChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return inNightModeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean sitesSpanCountChanged(MutableLiveData<Integer> sitesSpanCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean sitesImageWidthChanged(MutableLiveData<Integer> sitesImageWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean inNightModeChanged(ObservableBoolean inNightMode, int fieldId) {
        // fieldId 0 is BR._all, which ObservableBoolean reports when its value is set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change during binding schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SiteItem homePageRecommendedSitesItem = mHomePageRecommendedSitesItem;
        RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        ObservableBoolean inNightMode = mInNightMode;
        float superscriptIconHeight = 0f;
        float superscriptIconMarginLeft = 0f;
        float superscriptIconWidth = 0f;
        String homePageRecommendedSitesItemSiteName = null;
        String recommendedSitesViewModelGetIconUrl = null;
        String recommendedSitesViewModelGetSuperscriptIconUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomePageRecommendedSitesItemIsPpsApkUninstalledB = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxInNightModeWasSetB = false;
        LiveData<Integer> recommendedSitesViewModelSitesSpanCount = null;
        LiveData<Integer> recommendedSitesViewModelSitesImageWidth = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B = false;
        int androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesImageWidthInt = 0;

        // 0x28 lies inside 0x38, so this runs for a new item or a full refresh but not for a
        // model-only change; a null item gives false, which hides the badge.
        if ((dirtyFlags & 0x38L) != 0 && (dirtyFlags & 0x28L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxHomePageRecommendedSitesItemIsPpsApkUninstalledB = ViewDataBinding.safeUnbox(Boolean.valueOf(
                homePageRecommendedSitesItem != null ? homePageRecommendedSitesItem.isPpsApkUninstalled() : false));
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // With no model the name and both URLs stay null and are bound as null; a null item is
            // still passed to the model's getters.
            if ((dirtyFlags & 0x38L) != 0 && recommendedSitesViewModel != null) {
                recommendedSitesViewModelGetIconUrl = recommendedSitesViewModel.getIconUrl(homePageRecommendedSitesItem);
                homePageRecommendedSitesItemSiteName = recommendedSitesViewModel.getSiteName(homePageRecommendedSitesItem);
                recommendedSitesViewModelGetSuperscriptIconUrl = recommendedSitesViewModel.getSuperscriptIconUrl(homePageRecommendedSitesItem);
            }

            if ((dirtyFlags & 0x31L) != 0) {
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.sitesSpanCount
                    recommendedSitesViewModelSitesSpanCount = recommendedSitesViewModel.sitesSpanCount;
                }
                // Re-points slot 0 at the current LiveData, or drops the observer when the model
                // is null.
                updateLiveDataRegistration(0, recommendedSitesViewModelSitesSpanCount);

                // six-column layout uses its own superscript icon dimensions
                androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B = ViewDataBinding.safeUnbox(
                    recommendedSitesViewModelSitesSpanCount != null ? recommendedSitesViewModelSitesSpanCount.getValue() : null) == 6;

                if (androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B) {
                        // These branch bits go to the local copy only and are not written back to
                        // the field.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                // All three superscript dimensions follow the one span-count test, so they always
                // change together.
                superscriptIconHeight = superscriptIcon.getResources().getDimension(
                    androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B
                        ? R.dimen.nav_superscript_icon_height_6col : R.dimen.nav_superscript_icon_height);
                superscriptIconMarginLeft = superscriptIcon.getResources().getDimension(
                    androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B
                        ? R.dimen.nav_superscript_icon_margin_left_6col : R.dimen.nav_superscript_icon_margin_left);
                superscriptIconWidth = superscriptIcon.getResources().getDimension(
                    androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesSpanCountInt6B
                        ? R.dimen.nav_superscript_icon_width_6col : R.dimen.nav_superscript_icon_width);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (recommendedSitesViewModel != null) {
                    // read recommendedSitesViewModel.sitesImageWidth
                    recommendedSitesViewModelSitesImageWidth = recommendedSitesViewModel.sitesImageWidth;
                }
                updateLiveDataRegistration(1, recommendedSitesViewModelSitesImageWidth);

                // A null LiveData or value unboxes to 0, and that 0 is passed on as the icon size.
                androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesImageWidthInt = ViewDataBinding.safeUnbox(
                    recommendedSitesViewModelSitesImageWidth != null ? recommendedSitesViewModelSitesImageWidth.getValue() : null);
            }
        }
        // A null flag leaves false, the day style.
        if ((dirtyFlags & 0x24L) != 0 && inNightMode != null) {
            androidxDatabindingViewDataBindingSafeUnboxInNightModeWasSetB = inNightMode.get();
        }

        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.caption, homePageRecommendedSitesItemSiteName);
            // The main icon loader also gets the superscript view; the numbers and drawables are
            // passed straight through to BrowserBindingAdapters.
            BrowserBindingAdapters.loadImageWithSuperscript(this.itemIcon, recommendedSitesViewModelGetIconUrl, 0, R.drawable.black_alpha_bg, R.drawable.ic_app_default, 8, this.superscriptIcon, false, 0);
            BrowserBindingAdapters.loadImageWithSuperscript(this.superscriptIcon, recommendedSitesViewModelGetSuperscriptIconUrl, 0, 0, 0, 0, null, true, 0);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxInNightModeWasSetB), null);
            NightModeBindingAdapters.setViewNightMode(this.downloadIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_download_top_nav, 0, 0, 0, 0, Boolean.valueOf(androidxDatabindingViewDataBindingSafeUnboxInNightModeWasSetB), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.sitesContainer, R.drawable.sites_top_shadow_selector, 0, null, null, null, androidxDatabindingViewDataBindingSafeUnboxInNightModeWasSetB, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The badge stays visible only when the item reports its package as uninstalled.
            CommonBindingAdapters.setGoneUnless(this.downloadIcon, androidxDatabindingViewDataBindingSafeUnboxHomePageRecommendedSitesItemIsPpsApkUninstalledB);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The int width becomes a float and sets both width and height, so the icon is square.
            // Example: width 48 gives a 48 by 48 icon.
            float itemIconSize = androidxDatabindingViewDataBindingSafeUnboxRecommendedSitesViewModelSitesImageWidthInt;
            CommonBindingAdapters.setInnerLayoutHeight(this.itemIcon, itemIconSize);
            CommonBindingAdapters.setInnerLayoutWidth(this.itemIcon, itemIconSize);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Applies the dimensions computed in the 0x31 block; the masks match, so they are
            // fresh whenever this runs.
            CommonBindingAdapters.setLayoutMarginStart(this.superscriptIcon, superscriptIconMarginLeft);
            CommonBindingAdapters.setInnerLayoutWidth(this.superscriptIcon, superscriptIconWidth);
            CommonBindingAdapters.setInnerLayoutHeight(this.superscriptIcon, superscriptIconHeight);
        }
    }
}
