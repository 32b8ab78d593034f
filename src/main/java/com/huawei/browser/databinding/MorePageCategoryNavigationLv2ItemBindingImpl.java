/*
 * Binds one second-level category navigation item on the more-sites page to its views: an outer
 * container, an inner container, an icon sized by the view model, a caption holding the site name,
 * and a pin-to-top button. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and
 * recomputes only the view properties whose input bits are set. Observables use local field ids 0
 * night mode, 1 isEdit, 2 image width and 3 the item's pinToTop, and button clicks reach the view
 * model through mCallback8.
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
import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MorePageCategoryNavigationLv2ItemBindingImpl extends MorePageCategoryNavigationLv2ItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback8;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final ImageView mboundView2;

    /**
     * Input bits are 1 night mode, 2 isEdit, 4 image width, 8 item pinToTop, 16 item, 32 view
     * model and 64 full rebind. Higher bits are set only inside executeBindings to record which
     * branch a null or boolean check took, for example 256 item present and 16384 navigation data
     * present.
     */
    private long mDirtyFlags;

    public MorePageCategoryNavigationLv2ItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        // mapBindings collects the layout's five bound views into an array; indexes 3 and 4 go to
        // the superclass as caption and pinToTopBtn, and 0 to 2 are kept here.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes,
                sViewsWithIds));
    }

    private MorePageCategoryNavigationLv2ItemBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] bindings) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 in
        // onFieldChange.
        super(dataBindingComponent, view, 4, (HwTextView) bindings[3], (HwButton) bindings[4]);
        // Every bit is set only until invalidateAll below replaces the value with the full-rebind
        // bit 64.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find each view.
        this.caption.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.pinToTopBtn.setTag(null);
        setRootTag(view);
        // Source id 1 comes back as sourceId, but with a single callback the click handler ignores
        // it.
        this.mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeInNightMode(ObservableBoolean observableBoolean, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; returning true tells the
        // base class a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIsEdit(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemIsPinToTop(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeMoreSitesImageWidth(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are updated sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean observableBoolean = this.mInNightMode;
        MoreSitesViewModel.TextSiteItem textSiteItem = this.mCategoryNavigationLv2Item;
        MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        boolean nightMode;
        // Mask 89 is night mode, pinToTop, item or full rebind; item and pinToTop are included
        // because the button colour at the end also needs the night-mode value.
        if ((dirtyFlags & 89) != 0 && observableBoolean != null) {
            nightMode = observableBoolean.get();
        } else {
            nightMode = false;
        }
        boolean hasItem;
        String pinText;
        boolean pinEnabled;
        int pinColor;
        // Mask 121 covers every input that feeds the caption or the pin button.
        if ((dirtyFlags & 121) != 0) {
            if ((dirtyFlags & 80) != 0) {
                hasItem = textSiteItem != null;
                if (hasItem) {
                    // These branch bits record whether the item is present, so the navigation data
                    // lookup below runs only for a non-null item.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            } else {
                hasItem = false;
            }
            if ((dirtyFlags & 89) != 0) {
                LiveData<Boolean> pinToTop = textSiteItem != null ? textSiteItem.pinToTop : null;
                // Moves the slot 3 observer to the current item's pinToTop, or drops it when there
                // is none, so a later change lands in onChangeItemIsPinToTop.
                updateLiveDataRegistration(3, pinToTop);
                // safeUnbox turns a null or unset value into false, so a missing flag counts as
                // not pinned.
                boolean isPinned = ViewDataBinding.safeUnbox(pinToTop != null ? pinToTop.getValue() : null);
                dirtyFlags |= isPinned ? 1024 : 512;
                if ((dirtyFlags & 88) != 0) {
                    dirtyFlags |= isPinned ? 4096 : 2048;
                }
                // A pinned item gets the disabled blue colour; an unpinned one gets normal blue.
                pinColor = isPinned ? R.color.emui_functional_blue_disable : R.color.emui_functional_blue;
                if ((dirtyFlags & 88) != 0) {
                    // The label and enabled state change only with the item or its pin flag (mask
                    // 88), not on a night-mode change alone.
                    pinText = this.pinToTopBtn.getResources()
                            .getString(isPinned ? R.string.pinned_to_top : R.string.pin_to_top);
                    // A pinned item's button is disabled, so it cannot be pinned twice.
                    pinEnabled = !isPinned;
                } else {
                    pinText = null;
                    pinEnabled = false;
                }
            } else {
                pinText = null;
                pinEnabled = false;
                pinColor = 0;
            }
        } else {
            pinText = null;
            pinEnabled = false;
            hasItem = false;
            pinColor = 0;
        }
        boolean isEdit;
        float marginBottom;
        int imageWidth;
        String iconUrl;
        // Mask 118 covers every input that depends on the view model.
        if ((dirtyFlags & 118) != 0) {
            if ((dirtyFlags & 112) != 0 && moreSitesViewModel != null) {
                // The icon URL depends on both the item and the view model (mask 112); a null view
                // model leaves it null.
                iconUrl = moreSitesViewModel.getIconUrl(textSiteItem);
            } else {
                iconUrl = null;
            }
            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> isEditData = moreSitesViewModel != null ? moreSitesViewModel.isEdit : null;
                updateLiveDataRegistration(1, isEditData);
                isEdit = ViewDataBinding.safeUnbox(isEditData != null ? isEditData.getValue() : null);
                dirtyFlags |= isEdit ? 65536 : 32768;
                // Edit mode gives the outer container an 8 dp bottom margin, otherwise 4 dp.
                marginBottom = this.mboundView0.getResources().getDimension(isEdit ? R.dimen.cs_8_dp : R.dimen.cs_4_dp);
            } else {
                marginBottom = 0.0f;
                isEdit = false;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<Integer> imageWidthData = moreSitesViewModel != null
                        ? moreSitesViewModel.moreSitesImageWidth : null;
                updateLiveDataRegistration(2, imageWidthData);
                // A null or unset width unboxes to 0.
                imageWidth = ViewDataBinding.safeUnbox(imageWidthData != null ? imageWidthData.getValue() : null);
            } else {
                imageWidth = 0;
            }
        } else {
            iconUrl = null;
            marginBottom = 0.0f;
            imageWidth = 0;
            isEdit = false;
        }
        NavigationData navigationData;
        boolean hasNavigationData;
        // The caption comes from item, then navigation data, then site. Each step runs only when
        // the branch bit for the previous step says that link is non-null.
        if ((dirtyFlags & 256) != 0) {
            navigationData = textSiteItem != null ? textSiteItem.getNavigationData() : null;
            hasNavigationData = navigationData != null;
        } else {
            navigationData = null;
            hasNavigationData = false;
        }
        if ((dirtyFlags & 80) != 0) {
            // With no item, the navigation-data branch is forced to false before its bits are
            // chosen.
            if (!hasItem) {
                hasNavigationData = false;
            }
            if (hasNavigationData) {
                dirtyFlags |= 16384;
            } else {
                dirtyFlags |= 8192;
            }
        } else {
            hasNavigationData = false;
        }
        Site site;
        boolean hasSite;
        if ((dirtyFlags & 16384) != 0) {
            if (textSiteItem != null) {
                // Navigation data is fetched again from the item, because this branch can run when
                // the earlier fetch was skipped.
                navigationData = textSiteItem.getNavigationData();
            }
            site = navigationData != null ? navigationData.getSite() : null;
            hasSite = site != null;
        } else {
            site = null;
            hasSite = false;
        }
        if ((dirtyFlags & 80) != 0) {
            // Example: item and navigation data present but site null sets 16384 and then 131072,
            // so no name is read and the caption is cleared to null.
            if (!hasNavigationData) {
                hasSite = false;
            }
            if (hasSite) {
                dirtyFlags |= 262144;
            } else {
                dirtyFlags |= 131072;
            }
        } else {
            hasSite = false;
        }
        String siteName;
        if ((dirtyFlags & 262144) != 0) {
            if (textSiteItem != null) {
                navigationData = textSiteItem.getNavigationData();
            }
            if (navigationData != null) {
                site = navigationData.getSite();
            }
            siteName = site != null ? site.getName() : null;
        } else {
            siteName = null;
        }
        // The caption shows the site name only when item, navigation data and site are all
        // non-null.
        String captionText = (dirtyFlags & 80) != 0 && hasSite ? siteName : null;
        if ((dirtyFlags & 80) != 0) {
            TextViewBindingAdapter.setText(this.caption, captionText);
        }
        // Mask 65: colours follow night mode and are also applied on a full rebind.
        if ((dirtyFlags & 65) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.caption, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(nightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.ntp_news_grid_item_selector, 0, null, null, null, nightMode, null,
                    null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 98) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.mboundView0, marginBottom);
            // The pin button is gone outside edit mode.
            CommonBindingAdapters.setGoneUnless(this.pinToTopBtn, isEdit);
        }
        // Bit 64 is set only by invalidateAll, so the click listener and accessibility setup run
        // on a full rebind and not on later partial updates.
        if ((dirtyFlags & 64) != 0) {
            AccessibilityBindingAdapters.setAccessibilityLongClickable(this.mboundView0, Boolean.FALSE, 0);
            this.pinToTopBtn.setOnClickListener(this.mCallback8);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.pinToTopBtn, Boolean.FALSE, 0);
        }
        if ((dirtyFlags & 100) != 0) {
            // The same width sets both height and width, so the icon stays square.
            float imageSize = imageWidth;
            CommonBindingAdapters.setInnerLayoutHeight(this.mboundView2, imageSize);
            CommonBindingAdapters.setInnerLayoutWidth(this.mboundView2, imageSize);
        }
        if ((dirtyFlags & 112) != 0) {
            BrowserBindingAdapters.loadImageWithSuperscript(this.mboundView2, iconUrl, R.drawable.ic_app_default, R.drawable.ic_app_default, 0, 8, null,
                    false, 0);
        }
        if ((dirtyFlags & 88) != 0) {
            this.pinToTopBtn.setEnabled(pinEnabled);
            TextViewBindingAdapter.setText(this.pinToTopBtn, pinText);
        }
        // The button colour is reapplied when night mode or the pinned state changes, since
        // pinColor depends on both.
        if ((dirtyFlags & 89) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.pinToTopBtn, pinColor, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0,
                    0, 0, 0, Boolean.valueOf(nightMode), null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over means executeBindings has not yet consumed a change.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 64 is inside every mask used in executeBindings, so the
            // next pass recomputes every view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeIsEdit((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeMoreSitesImageWidth((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeItemIsPinToTop((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current bindings at click time. With no view model the click is dropped, while
        // a null item is still passed on.
        MoreSitesViewModel.TextSiteItem textSiteItem = this.mCategoryNavigationLv2Item;
        MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
        if (moreSitesViewModel != null) {
            moreSitesViewModel.onTextStiesButtonClick(textSiteItem, view);
        }
    }

    @Override // com.huawei.browser.databinding.MorePageCategoryNavigationLv2ItemBinding
    public void setCategoryNavigationLv2Item(@Nullable MoreSitesViewModel.TextSiteItem textSiteItem) {
        // The item itself is not observed; only its pinToTop LiveData is registered during
        // executeBindings.
        this.mCategoryNavigationLv2Item = textSiteItem;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.categoryNavigationLv2Item);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.MorePageCategoryNavigationLv2ItemBinding
    public void setInNightMode(@Nullable ObservableBoolean observableBoolean) {
        // Registers the new night-mode observable in slot 0 and releases any earlier one, so a
        // toggle calls onChangeInNightMode.
        updateRegistration(0, observableBoolean);
        this.mInNightMode = observableBoolean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.MorePageCategoryNavigationLv2ItemBinding
    public void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel) {
        // The view model is not observed itself; its isEdit and image-width LiveData are
        // registered in slots 1 and 2 during executeBindings.
        this.mMoreSitesViewModel = moreSitesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than the three handled here, leaving the state
        // unchanged.
        if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.categoryNavigationLv2Item == variableId) {
            setCategoryNavigationLv2Item((MoreSitesViewModel.TextSiteItem) variable);
        } else if (BR.moreSitesViewModel != variableId) {
            return false;
        } else {
            setMoreSitesViewModel((MoreSitesViewModel) variable);
        }
        return true;
    }
}
