/*
 * Binds a recommended-site tile (a root LinearLayout, a caption, an item icon and a superscript
 * icon) to a SiteItem, a RecommendedSitesViewModel and an ObservableBoolean night-mode flag.
 * Setters and observer callbacks OR a bit into mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock and recomputes only the view properties whose masks
 * overlap them. Caption text and image URLs come from view-model methods given the site item. Icon
 * size, corner radius, superscript size and superscript margin come from four LiveData fields of
 * the view model, which are re-registered on each pass. The night-mode flag affects only the
 * caption colour and the root background selector.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class RecommendedSitesItemBindingImpl extends PadCenterHomePageRecommendedSitesItemBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings locates all four views
     * through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * The 4-slot array holds the root layout at 0, the item icon at 1, the superscript icon at 2
     * and the caption at 3, in the order the private constructor casts them.
     */
    public RecommendedSitesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecommendedSitesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields. Ids 0 to 3 are the view model's
        // superscriptIconSize, iconSize, roundCorner and superscriptIconMargin LiveData; id 4 is
        // the inNightMode ObservableBoolean. These match the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing each tag drops the marker mapBindings used to locate the view.
        this.caption.setTag(null);
        this.itemIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.superscriptIcon.setTag(null);
        setRootTag(root);
        // This follows the view assignments because the scheduled pass writes to all four views.
        // It replaces the all-ones initial flags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests (0xef, 0xe4, 0xc1, 0xc2, 0xe0, 0xc8
                // and 0x90), so every property is recomputed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only executeBindings zeroes the flags, so any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. A matching id is cast without a check, so a
        // value of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.homePageRecommendedSitesItem == variableId) {
            setHomePageRecommendedSitesItem((com.huawei.browser.model.SiteItem) variable);
        }
        else if (BR.recommendedSitesViewModel == variableId) {
            setRecommendedSitesViewModel((com.huawei.browser.viewmodel.RecommendedSitesViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomePageRecommendedSitesItem(@Nullable com.huawei.browser.model.SiteItem HomePageRecommendedSitesItem) {
        this.mHomePageRecommendedSitesItem = HomePageRecommendedSitesItem;
        synchronized(this) {
            // Bit 0x20 reaches only 0xe4 and 0xe0. A new site item refreshes the caption, the icon
            // URL and the superscript URL, while sizes, margin and night styling are kept.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.homePageRecommendedSitesItem);
        super.requestRebind();
    }
    @Override
    public void setRecommendedSitesViewModel(@Nullable com.huawei.browser.viewmodel.RecommendedSitesViewModel RecommendedSitesViewModel) {
        this.mRecommendedSitesViewModel = RecommendedSitesViewModel;
        synchronized(this) {
            // Bit 0x40 reaches every mask except 0x90, because each LiveData has to be read and
            // registered again on the new view model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.recommendedSitesViewModel);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // This moves the id-4 listener from the previous ObservableBoolean to this one, or drops
        // it when given null. Later set() changes on the flag then arrive through
        // onInNightModeChanged.
        updateRegistration(4, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // Bit 0x10 is tested only by the 0x90 mask, so toggling night mode touches just the
            // caption colour and the root background.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used at registration. Returning true marks the binding for a
        // rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onSuperscriptIconSizeChanged((androidx.lifecycle.MutableLiveData<android.util.Pair<java.lang.Integer, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onIconSizeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onRoundCornerChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onSuperscriptIconMarginChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onInNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSuperscriptIconSizeChanged(androidx.lifecycle.MutableLiveData<android.util.Pair<java.lang.Integer, java.lang.Integer>> RecommendedSitesViewModelSuperscriptIconSize, int fieldId) {
        // Changes from both LiveData and ObservableBoolean arrive with fieldId 0; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reaches only 0xef and 0xc1, so only the superscript icon's width and
                    // height are reapplied.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconSizeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelIconSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches 0xef and 0xc2, so the item icon is resized but not reloaded.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRoundCornerChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelRoundCorner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches 0xef and 0xe4. A new corner radius reloads the item icon
                    // image and also calls getIconUrl again for the same item.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSuperscriptIconMarginChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> RecommendedSitesViewModelSuperscriptIconMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches 0xef and 0xc8, so only the superscript start margin is
                    // reapplied.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onInNightModeChanged(androidx.databinding.ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change on the flag sets the same 0x10 bit as setInNightMode, so both paths
                    // rebind the same two views.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. Changes that arrive during this pass set
        // new bits and request another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.huawei.browser.model.SiteItem homePageRecommendedSitesItem = mHomePageRecommendedSitesItem;
        com.huawei.browser.viewmodel.RecommendedSitesViewModel recommendedSitesViewModel = mRecommendedSitesViewModel;
        androidx.databinding.ObservableBoolean inNightMode = mInNightMode;
        int superscriptIconSize = 0;
        java.lang.String iconUrlRecommendedSitesViewModelGetIconUrlHomePageRecommendedSitesItem = null;
        int recommendedSitesViewModelIconSizeSafeUnbox = 0;
        int superscriptIconMarginSafeUnbox = 0;
        java.lang.String superscriptIconUrlRecommendedSitesViewModelGetSuperscriptIconUrlHomePageRecommendedSitesItem = null;
        java.lang.String captionTextRecommendedSitesViewModelGetSiteNameHomePageRecommendedSitesItem = null;
        java.lang.Integer superscriptIconSizeFirst = null;
        android.util.Pair<java.lang.Integer, java.lang.Integer> recommendedSitesViewModelSuperscriptIconSizeGet = null;
        int recommendedSitesViewModelRoundCornerSafeUnbox = 0;
        java.lang.Integer superscriptIconMarginSafeUnboxInt0 = null;
        boolean inNightModeGet = false;
        java.lang.Integer superscriptIconSizeGetSecond = null;
        java.lang.Integer recommendedSitesViewModelRoundCornerSafeUnboxInt0 = null;
        java.lang.Integer recommendedSitesViewModelIconSizeSafeUnboxInt0 = null;
        int superscriptIconSizeFirstSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> recommendedSitesViewModelRoundCorner = null;
        androidx.lifecycle.MutableLiveData<android.util.Pair<java.lang.Integer, java.lang.Integer>> recommendedSitesViewModelSuperscriptIconSize = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> recommendedSitesViewModelIconSize = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> superscriptIconMargin = null;

        // 0xef is every bit except night mode (0x10). All view-model reads sit inside, so a
        // night-mode toggle skips them and leaves the LiveData registrations untouched.
        if ((dirtyFlags & 0xefL) != 0) {


            // 0xe4 means invalidateAll, the view model, the site item or roundCorner. The item may
            // be null; it is handed to getIconUrl as it is.
            if ((dirtyFlags & 0xe4L) != 0) {
                    if (recommendedSitesViewModel != null) {
                        // read recommendedSitesViewModel.getIconUrl(homePageRecommendedSitesItem)
                        iconUrlRecommendedSitesViewModelGetIconUrlHomePageRecommendedSitesItem = recommendedSitesViewModel.getIconUrl(homePageRecommendedSitesItem);

                            // read recommendedSitesViewModel.roundCorner
                            recommendedSitesViewModelRoundCorner = recommendedSitesViewModel.roundCorner;
                    }
                    // Registering on every pass moves the id-2 observer to the current view
                    // model's LiveData, or removes it when the view model is null.
                    updateLiveDataRegistration(2, recommendedSitesViewModelRoundCorner);


                    // A null view model, field or value leaves the radius at safeUnbox(null),
                    // which is 0.
                    if (recommendedSitesViewModelRoundCorner != null) {
                        // read recommendedSitesViewModel.roundCorner.getValue()
                        recommendedSitesViewModelRoundCornerSafeUnboxInt0 = recommendedSitesViewModelRoundCorner.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModel.roundCorner.getValue())
                    recommendedSitesViewModelRoundCornerSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModelRoundCornerSafeUnboxInt0);
            }
            // 0xc1 means invalidateAll, the view model or superscriptIconSize. Pair.first becomes
            // the width and Pair.second the height: Pair(24, 16) gives 24 wide and 16 high, and a
            // null Pair gives 0 for both.
            if ((dirtyFlags & 0xc1L) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (recommendedSitesViewModel != null) {
                            // read recommendedSitesViewModel.superscriptIconSize
                            recommendedSitesViewModelSuperscriptIconSize = recommendedSitesViewModel.superscriptIconSize;
                        }
                        updateLiveDataRegistration(0, recommendedSitesViewModelSuperscriptIconSize);


                        if (recommendedSitesViewModelSuperscriptIconSize != null) {
                            // read recommendedSitesViewModel.superscriptIconSize.getValue()
                            recommendedSitesViewModelSuperscriptIconSizeGet = recommendedSitesViewModelSuperscriptIconSize.getValue();
                        }


                        // Either element of the Pair may itself be null; safeUnbox turns each null
                        // into 0 separately.
                        if (recommendedSitesViewModelSuperscriptIconSizeGet != null) {
                            // read recommendedSitesViewModel.superscriptIconSize.getValue().second
                            superscriptIconSizeGetSecond = recommendedSitesViewModelSuperscriptIconSizeGet.second;
                            // read recommendedSitesViewModel.superscriptIconSize.getValue().first
                            superscriptIconSizeFirst = recommendedSitesViewModelSuperscriptIconSizeGet.first;
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModel.superscriptIconSize.getValue().second)
                        superscriptIconSize = androidx.databinding.ViewDataBinding.safeUnbox(superscriptIconSizeGetSecond);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModel.superscriptIconSize.getValue().first)
                        superscriptIconSizeFirstSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(superscriptIconSizeFirst);
                }
            }
            // 0xc2 means invalidateAll, the view model or iconSize. One value serves as both the
            // width and the height of the item icon, so 48 gives a 48 by 48 box and null gives 0.
            if ((dirtyFlags & 0xc2L) != 0) {


                if ((dirtyFlags & 0xc2L) != 0) {
                        if (recommendedSitesViewModel != null) {
                            // read recommendedSitesViewModel.iconSize
                            recommendedSitesViewModelIconSize = recommendedSitesViewModel.iconSize;
                        }
                        updateLiveDataRegistration(1, recommendedSitesViewModelIconSize);


                        if (recommendedSitesViewModelIconSize != null) {
                            // read recommendedSitesViewModel.iconSize.getValue()
                            recommendedSitesViewModelIconSizeSafeUnboxInt0 = recommendedSitesViewModelIconSize.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModel.iconSize.getValue())
                        recommendedSitesViewModelIconSizeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModelIconSizeSafeUnboxInt0);
                }
            }
            // 0xe0 means invalidateAll, the view model or the site item. With a null view model,
            // the caption text and the superscript URL stay null.
            if ((dirtyFlags & 0xe0L) != 0) {



                    if (recommendedSitesViewModel != null) {
                        // read recommendedSitesViewModel.getSiteName(homePageRecommendedSitesItem)
                        captionTextRecommendedSitesViewModelGetSiteNameHomePageRecommendedSitesItem = recommendedSitesViewModel.getSiteName(homePageRecommendedSitesItem);
                        // read recommendedSitesViewModel.getSuperscriptIconUrl(homePageRecommendedSitesItem)
                        superscriptIconUrlRecommendedSitesViewModelGetSuperscriptIconUrlHomePageRecommendedSitesItem = recommendedSitesViewModel.getSuperscriptIconUrl(homePageRecommendedSitesItem);
                    }
            }
            // 0xc8 means invalidateAll, the view model or superscriptIconMargin; a null value
            // becomes a start margin of 0.
            if ((dirtyFlags & 0xc8L) != 0) {


                if ((dirtyFlags & 0xc8L) != 0) {
                        if (recommendedSitesViewModel != null) {
                            // read recommendedSitesViewModel.superscriptIconMargin
                            superscriptIconMargin = recommendedSitesViewModel.superscriptIconMargin;
                        }
                        updateLiveDataRegistration(3, superscriptIconMargin);


                        if (superscriptIconMargin != null) {
                            // read recommendedSitesViewModel.superscriptIconMargin.getValue()
                            superscriptIconMarginSafeUnboxInt0 = superscriptIconMargin.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(recommendedSitesViewModel.superscriptIconMargin.getValue())
                        superscriptIconMarginSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(superscriptIconMarginSafeUnboxInt0);
                }
            }
        }
        // 0x90 means invalidateAll or inNightMode; a null ObservableBoolean counts as false.
        if ((dirtyFlags & 0x90L) != 0) {
                if (inNightMode != null) {
                    // read inNightMode.get()
                    inNightModeGet = inNightMode.get();
                }
        }
        // The caption and the superscript image share the 0xe0 inputs, so they always update
        // together.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, captionTextRecommendedSitesViewModelGetSiteNameHomePageRecommendedSitesItem);
            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.superscriptIcon, superscriptIconUrlRecommendedSitesViewModelGetSuperscriptIconUrlHomePageRecommendedSitesItem, 0, 0, 0, 0, null, true, 0);
        }
        // Both night-mode adapters take the unboxed boolean, so a missing flag reaches them the
        // same as day mode.
        if ((dirtyFlags & 0x90L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightModeGet, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, R.drawable.sites_top_shadow_selector, 0, null, null, null, inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        // Width and height get the same value, which keeps the item icon square.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutWidth(this.itemIcon, recommendedSitesViewModelIconSizeSafeUnbox);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutHeight(this.itemIcon, recommendedSitesViewModelIconSizeSafeUnbox);
        }
        // The site icon is loaded with the current corner radius and with superscriptIcon passed
        // along. The two drawable ids are supplied in the fallback positions, so a change to
        // roundCorner alone also reloads this image.
        if ((dirtyFlags & 0xe4L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.itemIcon, iconUrlRecommendedSitesViewModelGetIconUrlHomePageRecommendedSitesItem, 0, R.drawable.black_alpha_bg, R.drawable.ic_app_default, recommendedSitesViewModelRoundCornerSafeUnbox, this.superscriptIcon, false, 0);
        }
        // The width comes from Pair.first and the height from Pair.second.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutWidth(this.superscriptIcon, superscriptIconSizeFirstSafeUnbox);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutHeight(this.superscriptIcon, superscriptIconSize);
        }
        // Only the start margin is set; this binding touches no other margin.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.superscriptIcon, superscriptIconMarginSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendedSitesViewModel.superscriptIconSize
        flag 1 (0x2L): recommendedSitesViewModel.iconSize
        flag 2 (0x4L): recommendedSitesViewModel.roundCorner
        flag 3 (0x8L): recommendedSitesViewModel.superscriptIconMargin
        flag 4 (0x10L): inNightMode
        flag 5 (0x20L): homePageRecommendedSitesItem
        flag 6 (0x40L): recommendedSitesViewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
