/*
 * Binds one top-pick shortcut item: a caption, a site icon, a download badge and a superscript
 * icon, all read from a TopPickViewModel for a given SiteItem. The icon and superscript are sized
 * from the column count of the view model's observed topPickCard LiveData, with six columns
 * choosing different dimension resources. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and reruns only the groups whose masks match, so text and URLs can update without resizing,
 * and the reverse.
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
import com.huawei.browser.shortcut.model.TopPickCard;
import com.huawei.browser.viewmodel.shortcut.TopPickViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class ShortcutTopPickItemBindingImpl extends ShortcutTopPickItemBinding {

    /**
     * No included layouts and no extra id map, so mapBindings finds only the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flags
    private long mDirtyFlags = -1L;

    public ShortcutTopPickItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root LinearLayout at index 0 and the four child
        // views at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShortcutTopPickItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the topPickCard LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1, (EllipsizeTextView) bindings[4],
                (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
        // Clearing each binding tag after mapping keeps later lookups from matching these views
        // again.
        this.caption.setTag(null);
        this.itemDownloadIcon.setTag(null);
        this.itemIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.superscriptIcon.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass can touch all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned, not OR-ed, because 0x8 is in every mask executeBindings tests
            // (0xe, 0xd and 0x8), so it alone forces a full bind.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the -1L start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.topPickSitesItem == variableId) {
            setTopPickSitesItem((SiteItem) variable);
        }
        else if (BR.topPickViewModel == variableId) {
            setTopPickViewModel((TopPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopPickSitesItem(@Nullable SiteItem TopPickSitesItem) {
        // Bit 0x2 matches 0xe but not 0xd (0x2 & 0xd == 0), so a new site item refreshes the
        // caption and URLs without resizing the icons.
        this.mTopPickSitesItem = TopPickSitesItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.topPickSitesItem);
        super.requestRebind();
    }
    @Override
    public void setTopPickViewModel(@Nullable TopPickViewModel TopPickViewModel) {
        // Bit 0x4 matches both 0xe and 0xd, so a new view model recomputes the texts and URLs and
        // also re-registers its topPickCard LiveData.
        this.mTopPickViewModel = TopPickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.topPickViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the topPickCard LiveData; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeTopPickCard((MutableLiveData<TopPickCard>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopPickCard(MutableLiveData<TopPickCard> TopPickCard, int fieldId) {
        // fieldId 0 means the observed value itself changed; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 matches only 0xd, so a card change reruns the dimension group and leaves
                    // the texts alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the same lock used by the setters means a change that
            // arrives during this pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteItem topPickSitesItem = mTopPickSitesItem;
        TopPickViewModel topPickViewModel = mTopPickViewModel;
        LiveData<TopPickCard> topPickViewModelTopPickCard = null;
        TopPickCard topPickCard = null;
        boolean topPickViewModelIsShowDownloadIcon = false;
        boolean isSixColumns = false;
        String topPickViewModelIconUrl = null;
        String siteItemTitle = null;
        String topPickViewModelSuperscriptIconUrl = null;
        float iconDimension = 0;
        float superscriptIconMarginStartDimension = 0;
        float superscriptIconHeightDimension = 0;
        float superscriptIconWidthDimension = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                // With a null view model the title and URLs stay null and the download badge flag
                // stays false, so the views are cleared.
                if (topPickViewModel != null) {
                    topPickViewModelIconUrl = topPickViewModel.getIconUrl(topPickSitesItem);
                    topPickViewModelIsShowDownloadIcon = topPickViewModel.isShowDownloadIcon(topPickSitesItem);
                    siteItemTitle = topPickViewModel.getSiteName(topPickSitesItem);
                    topPickViewModelSuperscriptIconUrl = topPickViewModel.getSuperscriptIconUrl(topPickSitesItem);
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (topPickViewModel != null) {
                    topPickViewModelTopPickCard = topPickViewModel.topPickCard;
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when that
                // LiveData is null, so only the present view model's card triggers
                // onChangeTopPickCard.
                updateLiveDataRegistration(0, topPickViewModelTopPickCard);
                if (topPickViewModelTopPickCard != null) {
                    topPickCard = topPickViewModelTopPickCard.getValue();
                }
                // a card with six columns uses the smaller 6-column dimensions
                isSixColumns = (topPickCard != null ? topPickCard.getColumn() : 0) == 6;
                // For example, getColumn() of 6 picks the _6col dimensions; 5, 7, a null card or a
                // null LiveData (column taken as 0) all pick the default ones.
                if (isSixColumns) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                if (isSixColumns) {
                    // getDimension returns a pixel value as a float, scaled for the display
                    // density.
                    iconDimension = itemIcon.getResources().getDimension(R.dimen.shortcut_icon_6col);
                }
                else {
                    iconDimension = itemIcon.getResources().getDimension(R.dimen.shortcut_icon_5col);
                }
                if (isSixColumns) {
                    superscriptIconMarginStartDimension = superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_margin_left_6col);
                }
                else {
                    superscriptIconMarginStartDimension = superscriptIcon.getResources().getDimension(R.dimen.shortcut_superscript_icon_margin_left);
                }
                if (isSixColumns) {
                    superscriptIconHeightDimension = superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_height_6col);
                }
                else {
                    superscriptIconHeightDimension = superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_height);
                }
                if (isSixColumns) {
                    superscriptIconWidthDimension = superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_width_6col);
                }
                else {
                    superscriptIconWidthDimension = superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_width);
                }
            }
        }
        // batch finished

            if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.caption, siteItemTitle);

                // The download badge is hidden unless the view model reports it should show for
                // this site.
                CommonBindingAdapters.setGoneUnless(this.itemDownloadIcon, topPickViewModelIsShowDownloadIcon);
                // The main icon is loaded with superscriptIcon as a companion view; the
                // superscript call below passes null for that view and true for the flag.
                com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.itemIcon, 
                                                topPickViewModelIconUrl,
                                                0,
                                                R.drawable.black_alpha_bg,
                                                R.drawable.ic_app_default,
                                                6,
                                                this.superscriptIcon, false, 0);
                com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.superscriptIcon, 
                                                topPickViewModelSuperscriptIconUrl,
                                                0,
                                                0,
                                                0,
                                                0,
                                                null, true, 0);
        }
        // Only a full invalidate sets the download badge's drawable, because it depends on no
        // variable.
        if ((dirtyFlags & 0x8L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.itemDownloadIcon, 0, 0, 0, 0, 0,
                                                R.drawable.ic_public_download_colors,
                                                0, 0, 0, 0, null, null);
        }
        // The same iconDimension is used for width and height, so the site icon stays square in
        // both layouts.
        if ((dirtyFlags & 0xdL) != 0) {
                CommonBindingAdapters.setInnerLayoutHeight(this.itemIcon,
                        iconDimension);

                CommonBindingAdapters.setInnerLayoutWidth(this.itemIcon,
                        iconDimension);

                CommonBindingAdapters.setLayoutMarginStart(this.superscriptIcon,
                        superscriptIconMarginStartDimension);

                CommonBindingAdapters.setInnerLayoutWidth(this.superscriptIcon,
                        superscriptIconWidthDimension);

                CommonBindingAdapters.setInnerLayoutHeight(this.superscriptIcon,
                        superscriptIconHeightDimension);
        }
    }
    /* flag mapping
        flag 0 (0x1L): topPickViewModel.topPickCard
        flag 1 (0x2L): topPickSitesItem
        flag 2 (0x4L): topPickViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
