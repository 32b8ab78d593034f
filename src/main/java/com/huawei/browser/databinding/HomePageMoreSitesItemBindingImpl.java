/*
 * Binds one more-sites grid item (caption, icon, pin-to-top button and two layouts) to a
 * MoreSitesViewModel.IconSiteItem, a MoreSitesViewModel and a night-mode flag. Setters and the
 * callbacks for observed values only OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then updates only the views whose inputs are
 * marked. Bits 0x1, 0x2, 0x4 and 0x8 track pinToTop, night mode, isEdit and the image width; 0x10
 * and 0x20 track the item and the view model; 0x40 means rebind everything. A tap on the pin
 * button goes through clickListener to the view model, together with the current item.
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class HomePageMoreSitesItemBindingImpl extends HomePageMoreSitesItemBinding implements
        OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @SuppressWarnings("PMD")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No views are looked up by id alone; all five bound views are found through their binding
     * tags.
     */
    @SuppressWarnings("PMD")
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Created once with source id 1 and attached to the pin button only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout itemContainer;

    @NonNull
    private final LinearLayout shadowLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x40, and
     * every branch mask in executeBindings includes 0x40, so the first pass binds all views.
     */
    private long dirtyFlags = -1L;

    public HomePageMoreSitesItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view1) {
        // The array has five slots, filled as the private constructor casts them: 0 container, 1
        // shadow layout, 2 icon, 3 caption, 4 pin button.
        this(dataBindingComponent, view1, mapBindings(dataBindingComponent, view1, 5, includes,
                viewsWithIds));
    }

    private HomePageMoreSitesItemBindingImpl(DataBindingComponent dataBindingComponent,
            View view1, Object[] objs) {
        // The 4 is the number of observed local fields, which must match the cases 0 to 3 in
        // onFieldChange.
        super(dataBindingComponent, view1, 4, (HwTextView) objs[3],
                (ImageView) objs[2], (HwButton) objs[4]);
        // Binding tags are cleared once the views have been found.
        this.caption.setTag(null);
        this.itemIcon.setTag(null);
        this.itemContainer = (LinearLayout) objs[0];
        this.itemContainer.setTag(null);
        this.shadowLayout = (LinearLayout) objs[1];
        this.shadowLayout.setTag(null);
        this.pinToTopBtn.setTag(null);
        setRootTag(view1);
        // Routes clicks back into _internalCallbackOnClick with sourceId 1.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Local field 0 is the item's pinToTop LiveData, registered in executeBindings. fieldId 0
     * means the whole value changed; returning true makes ViewDataBinding schedule a rebind.
     */
    private boolean onPinnedToTopChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, registered by setInNightMode; it shares bit 0x2 with that setter.
     */
    private boolean onNightModeChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the view model's isEdit LiveData.
     */
    private boolean onIsEditChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the view model's moreSitesImageWidth LiveData.
     */
    private boolean onMoreSitesImageWidthChanged(MutableLiveData<Integer> mutableLiveData,
            int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or change until the next executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already selects every branch.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int idx, @Nullable Object variable) {
        // Unknown ids return false and leave all state unchanged. A variable of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.homePageMoreSitesItem == idx) {
            setHomePageMoreSitesItem(
                    (MoreSitesViewModel.IconSiteItem) variable);
        } else if (BR.inNightMode == idx) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.moreSitesViewModel == idx) {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomePageMoreSitesItem(@Nullable MoreSitesViewModel.IconSiteItem mipmap_1) {
        // The item itself is not observed; bit 0x10 makes executeBindings re-read the caption and
        // icon and re-register its pinToTop LiveData.
        this.mHomePageMoreSitesItem = mipmap_1;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.homePageMoreSitesItem);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Registering as local field 1 before storing means later flips of the flag arrive through
        // onNightModeChanged.
        updateRegistration(1, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        // The view model is not observed itself. Its isEdit and moreSitesImageWidth are registered
        // as fields 2 and 3 during executeBindings.
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the indices passed to updateRegistration and
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onPinnedToTopChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onIsEditChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onMoreSitesImageWidthChanged((MutableLiveData<Integer>) object, fieldId);
            default:
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Fields are read at click time, so the latest item is used. Nothing happens without a
        // view model, and a null item is passed on unchanged.
        MoreSitesViewModel.IconSiteItem IconSiteItemFiled0 = this.mHomePageMoreSitesItem;
        MoreSitesViewModel MoreSitesViewModelFiled1 = this.mMoreSitesViewModel;
        boolean MoreSitesViewModelFiled1Boolean = (MoreSitesViewModelFiled1 != null);
        if (MoreSitesViewModelFiled1Boolean) {
            MoreSitesViewModelFiled1.onIconSitesButtonClick(IconSiteItemFiled0, callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        MoreSitesViewModel.IconSiteItem homePageMoreSitesItem = mHomePageMoreSitesItem;
        ObservableBoolean inNightMode = mInNightMode;
        String pinToTopBtnValue = null;
        MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        boolean pinToTopBtnEnabled = false;
        int pinToTopBtnColor = 0;
        SiteItem site = null;
        boolean inNightModeBoolean = false;
        int iconResId = 0;
        String iconTitle = null;
        int mipmap2_defaultValue = 0;
        boolean pinToTopVisible = false;
        String imageUrl = null;
        float itemLayoutVerticalSpacing = 0;
        int imageSize = 0;
        // 0x73 covers pinToTop, night mode, the item, the view model and a full rebind.
        if ((dirtyFlagsLocal & 0x73L) != 0) {
            MutableLiveData<Boolean> pinnedToTop = null;
            if ((dirtyFlagsLocal & 0x53L) != 0) {
                if (homePageMoreSitesItem != null) {
                    pinnedToTop = homePageMoreSitesItem.pinToTop;
                }
                // Registering again on each item change moves the observer to the new item's
                // LiveData.
                updateLiveDataRegistration(0, pinnedToTop);
                Boolean pinnedToTopData = pinnedToTop != null ? pinnedToTop.getValue() : null;
                // With no item or no value, safeUnbox gives false, so the button shows as not
                // pinned.
                boolean pinnedToTopBoolean = ViewDataBinding.safeUnbox(pinnedToTopData);
                if ((dirtyFlagsLocal & 0x53L) != 0) {
                    if (pinnedToTopBoolean) {
                        dirtyFlagsLocal |= 0x100L;
                    } else {
                        dirtyFlagsLocal |= 0x80L;
                    }
                }
                if ((dirtyFlagsLocal & 0x51L) != 0) {
                    if (pinnedToTopBoolean) {
                        dirtyFlagsLocal |= 0x400L;
                    } else {
                        dirtyFlagsLocal |= 0x200L;
                    }
                }
                // The colour is used at the end together with night mode. For example, a pinned
                // item gets the disabled blue.
                if (pinnedToTopBoolean) {
                    pinToTopBtnColor = R.color.emui_functional_blue_disable;
                } else {
                    pinToTopBtnColor = R.color.emui_functional_blue;
                }
                if ((dirtyFlagsLocal & 0x51L) != 0) {
                    if (pinnedToTopBoolean) {
                        // A pinned item shows pinned_to_top and its button is disabled. An
                        // unpinned item shows pin_to_top and stays enabled.
                        pinToTopBtnValue = this.pinToTopBtn.getResources().getString(R.string.pinned_to_top);
                    } else {
                        pinToTopBtnValue =
                                this.pinToTopBtn.getResources().getString(R.string.pin_to_top);
                    }
                    pinToTopBtnEnabled = !pinnedToTopBoolean;
                }
            }
            if ((dirtyFlagsLocal & 0x72L) != 0) {
                if (homePageMoreSitesItem != null) {
                    // With no item or no site, iconResId stays 0 and iconTitle stays null.
                    site = homePageMoreSitesItem.getSite();
                }

                if (site != null) {
                    iconResId = site.getIconResId();
                }
                // The name is needed only when the item changes or on a full rebind, which is the
                // same mask the caption update uses.
                if ((dirtyFlagsLocal & 0x50L) != 0) {
                    if (site != null) {
                        iconTitle = site.getName();
                    }
                }
            }
            // A missing ObservableBoolean counts as day mode.
            if (inNightMode != null) {
                inNightModeBoolean = inNightMode.get();
            }
            if ((dirtyFlagsLocal & 0x72L) != 0) {
                if (inNightModeBoolean) {
                    dirtyFlagsLocal |= 0x1000L;
                } else {
                    dirtyFlagsLocal |= 0x800L;
                }
            }
            if ((dirtyFlagsLocal & 0x72L) != 0) {
                if (inNightModeBoolean) {
                    // The default drawable for the icon follows night mode.
                    mipmap2_defaultValue = R.drawable.black_alpha_bg_night;
                } else {
                    mipmap2_defaultValue = R.drawable.black_alpha_bg;
                }
            }
        }
        MutableLiveData<Boolean> isEdit = null;
        // 0x7e covers every input except the pinToTop bit.
        if ((dirtyFlagsLocal & 0x7eL) != 0) {
            if ((dirtyFlagsLocal & 0x72L) != 0) {
                if (moreSitesViewModel != null) {
                    // Called even when site is null; the view model receives it as is.
                    imageUrl = moreSitesViewModel.getIconUrl(site);
                }
            }
            if ((dirtyFlagsLocal & 0x64L) != 0) {
                if (moreSitesViewModel != null) {
                    isEdit = moreSitesViewModel.isEdit;
                }
                updateLiveDataRegistration(2, isEdit);
                Boolean isEditData = isEdit != null ? isEdit.getValue() : null;
                // An isEdit of true shows the pin button and sets an 8dp bottom margin. False or
                // unset hides the button and sets 4dp.
                pinToTopVisible = ViewDataBinding.safeUnbox(isEditData);
                if ((dirtyFlagsLocal & 0x64L) != 0) {
                    if (pinToTopVisible) {
                        dirtyFlagsLocal |= 0x4000L;
                    } else {
                        dirtyFlagsLocal |= 0x2000L;
                    }
                }
                if (pinToTopVisible) {
                    itemLayoutVerticalSpacing = this.itemContainer.getResources().getDimension(R.dimen.cs_8_dp);
                } else {
                    itemLayoutVerticalSpacing = this.itemContainer.getResources().getDimension(R.dimen.cs_4_dp);
                }
            }
            MutableLiveData<Integer> moreSitesImageWidth = null;
            if ((dirtyFlagsLocal & 0x68L) != 0) {
                if (moreSitesViewModel != null) {
                    moreSitesImageWidth = moreSitesViewModel.moreSitesImageWidth;
                }
                updateLiveDataRegistration(3, moreSitesImageWidth);
                Integer moreSitesImageWidthData = moreSitesImageWidth != null ? moreSitesImageWidth.getValue() : null;
                // An unset width unboxes to 0, and that value becomes both the icon's height and
                // width.
                imageSize = ViewDataBinding.safeUnbox(moreSitesImageWidthData);
            }
        }
        if ((dirtyFlagsLocal & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.caption,iconTitle);
        }
        // Night-mode styling of the caption and shadow layout reruns only when night mode changes
        // or on a full rebind.
        if ((dirtyFlagsLocal & 0x42L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_primary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0,
                    inNightModeBoolean, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.shadowLayout, R.drawable.sites_top_shadow_selector,
                    0, null, null, null, inNightModeBoolean, null, null, null, null, null, null, null, null, null,
                    null);
        }
        if ((dirtyFlagsLocal & 0x68L) != 0) {
            ImageView imageView = this.itemIcon;
            CommonBindingAdapters.setInnerLayoutHeight(imageView, imageSize);
            CommonBindingAdapters.setInnerLayoutWidth(this.itemIcon, imageSize);
        }
        // Any change to the site, night mode or view model reloads the icon with the URL, fallback
        // resource and night-aware default drawable.
        if ((dirtyFlagsLocal & 0x72L) != 0) {
            BrowserBindingAdapters.loadImageWithSuperscript(this.itemIcon, imageUrl, iconResId,
                    mipmap2_defaultValue, 0, 8, null, false, 0);
        }
        if ((dirtyFlagsLocal & 0x64L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.itemContainer, itemLayoutVerticalSpacing);
            CommonBindingAdapters.setGoneUnless(this.pinToTopBtn, pinToTopVisible);
        }
        // These settings depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlagsLocal & 0x40L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.itemContainer, Boolean.FALSE, 0);
            CommonBindingAdapters.setOnClickListener(this.pinToTopBtn, clickListener, 1);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.pinToTopBtn, Boolean.FALSE, 0);
        }
        // The label and the enabled state both follow pinToTop, so they update together.
        if ((dirtyFlagsLocal & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.pinToTopBtn, pinToTopBtnValue);
            this.pinToTopBtn.setEnabled(pinToTopBtnEnabled);
        }
        // The button colour depends on both pin state and night mode, so bits 0x1, 0x2, 0x10 and
        // 0x40 all rerun it.
        if ((dirtyFlagsLocal & 0x53L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.pinToTopBtn, pinToTopBtnColor, 0,
                    0, 0, R.drawable.hwbutton_default_small_emui, 0,
                    0, 0, 0, 0,
                    inNightModeBoolean, null);
        }
    }
}
