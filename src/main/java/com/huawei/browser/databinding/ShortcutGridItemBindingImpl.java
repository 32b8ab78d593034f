/*
 * Binds one shortcut grid cell, with an icon, a superscript badge and a title, to a SiteItem and
 * an OperationCardViewModel. Neither variable is observable, so only the two setters and
 * invalidateAll mark work, as bits 0x1 (item), 0x2 (view model) and 0x4 (all). executeBindings
 * derives icon sizes and margins from the item's big-icon flag, loads both images, and sets the
 * title text and its colour. Branch bits from 0x8 upward are set only on the local copy of the
 * mask inside executeBindings.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class ShortcutGridItemBindingImpl extends ShortcutGridItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.huawei.hicloud.widget.EllipsizeTextView mboundView3;

    public ShortcutGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: root at 0, main icon at 1, superscript icon at 2 and title text
        // at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShortcutGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, matching an onFieldChange that handles nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.itemIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.huawei.hicloud.widget.EllipsizeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.superscriptIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks tested later, 0x5 and 0x7, so a full invalidation
                // redoes every binding.
                mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((com.huawei.browser.model.SiteItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.shortcut.OperationCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.huawei.browser.model.SiteItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls in 0x5 and 0x7, so a new item redoes icons, sizes, title text and
            // colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.shortcut.OperationCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls only in 0x7, so a new view model recomputes just the title colour.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was registered, so no field change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float shortcutSuperscriptIconMarginLeftItemBigIcon6colDimenNavSuperscriptIconMarginLeft6colDimenShortcutSuperscriptIconMarginLeft = 0;
        java.lang.String itemSuperscriptIconUrl = null;
        float shortcutIconItemBigIcon6colDimenShortcutIcon6colDimenShortcutIcon5col = 0;
        com.huawei.browser.model.SiteItem item = mItem;
        com.huawei.browser.viewmodel.shortcut.OperationCardViewModel viewModel = mViewModel;
        float superscriptIconItemBigIcon6colDimenNavSuperscriptIconHeight6colDimenNavSuperscriptIconHeight = 0;
        boolean itemBigIcon = false;
        int viewModelGetTextColorTitleInfo = 0;
        boolean titleInfoIsPlaceholder6Boolean = false;
        com.huawei.browser.configserver.model.SiteTitleInfo titleInfo = null;
        float superscriptIconItemBigIcon6colDimenNavSuperscriptIconWidth6colDimenNavSuperscriptIconWidth = 0;
        java.lang.String itemRealIconUrl = null;
        java.lang.String titleInfoTitleText = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Mask 0x5 is item changed or full invalidation; a view-model-only change skips
                // the icon and size work.
                if ((dirtyFlags & 0x5L) != 0) {

                        // With a null item, bigIcon stays false and both URLs stay null, so the
                        // non-6col dimensions are used.
                        if (item != null) {
                            // read item.bigIcon
                            itemBigIcon = item.isBigIcon();
                            // read item.realIconUrl
                            itemRealIconUrl = item.getRealIconUrl();
                            // read item.superscriptIconUrl
                            itemSuperscriptIconUrl = item.getSuperscriptIconUrl();
                        }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(itemBigIcon) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read itemBigIcon ? @dimen/nav_superscript_icon_margin_left_6col : @dimen/shortcut_superscript_icon_margin_left
                        shortcutSuperscriptIconMarginLeftItemBigIcon6colDimenNavSuperscriptIconMarginLeft6colDimenShortcutSuperscriptIconMarginLeft = ((itemBigIcon) ? (superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_margin_left_6col)) : (superscriptIcon.getResources().getDimension(R.dimen.shortcut_superscript_icon_margin_left)));
                        // read itemBigIcon ? @dimen/nav_superscript_icon_height_6col : @dimen/nav_superscript_icon_height
                        superscriptIconItemBigIcon6colDimenNavSuperscriptIconHeight6colDimenNavSuperscriptIconHeight = ((itemBigIcon) ? (superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_height_6col)) : (superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_height)));
                        // read itemBigIcon ? @dimen/shortcut_icon_6col : @dimen/shortcut_icon_5col
                        shortcutIconItemBigIcon6colDimenShortcutIcon6colDimenShortcutIcon5col = ((itemBigIcon) ? (itemIcon.getResources().getDimension(R.dimen.shortcut_icon_6col)) : (itemIcon.getResources().getDimension(R.dimen.shortcut_icon_5col)));
                        // read itemBigIcon ? @dimen/nav_superscript_icon_width_6col : @dimen/nav_superscript_icon_width
                        superscriptIconItemBigIcon6colDimenNavSuperscriptIconWidth6colDimenNavSuperscriptIconWidth = ((itemBigIcon) ? (superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_width_6col)) : (superscriptIcon.getResources().getDimension(R.dimen.nav_superscript_icon_width)));
                }

                // titleInfo is read on every pass through the 0x7 block, so a view-model-only
                // change still hands getTextColor the current titleInfo.
                if (item != null) {
                    // read item.titleInfo
                    titleInfo = item.getTitleInfo();
                }
                // Bit 0x8 records a non-null titleInfo and 0x10 a null one. Example: a null
                // titleInfo sets 0x10, the title read is skipped and setText receives null.
                if ((dirtyFlags & 0x5L) != 0) {

                            // read titleInfo == null
                            titleInfoIsPlaceholder6Boolean = (titleInfo == null) ? true : false;
                        if((dirtyFlags & 0x5L) != 0) {
                            if(titleInfoIsPlaceholder6Boolean) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                }


                // A null view model leaves the colour at 0 before it is passed to the night-mode
                // adapter.
                if (viewModel != null) {
                    // read viewModel.getTextColor(titleInfo)
                    viewModelGetTextColorTitleInfo = viewModel.getTextColor(titleInfo);
                }
        }
        // Bit 0x8 can be set only inside the item branch above, so the title text is read only
        // when the item changed and has titleInfo.
        if ((dirtyFlags & 0x8L) != 0) {

                if (titleInfo != null) {
                    // read titleInfo.titleText
                    titleInfoTitleText = titleInfo.getTitleText();
                }
        }
        // The same dimension sets both height and width of the main icon, so it stays square at
        // the 6col or 5col size.
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutHeight(this.itemIcon, shortcutIconItemBigIcon6colDimenShortcutIcon6colDimenShortcutIcon5col);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutWidth(this.itemIcon, shortcutIconItemBigIcon6colDimenShortcutIcon6colDimenShortcutIcon5col);
            // The main icon load receives the superscript view as an argument, while the
            // superscript's own URL is loaded separately below with no companion view.
            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.itemIcon, itemRealIconUrl, 0, R.drawable.shortcut_icon_bg, R.drawable.ic_list_app_default, 6, this.superscriptIcon, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleInfoTitleText);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.superscriptIcon, shortcutSuperscriptIconMarginLeftItemBigIcon6colDimenNavSuperscriptIconMarginLeft6colDimenShortcutSuperscriptIconMarginLeft);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutHeight(this.superscriptIcon, superscriptIconItemBigIcon6colDimenNavSuperscriptIconHeight6colDimenNavSuperscriptIconHeight);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInnerLayoutWidth(this.superscriptIcon, superscriptIconItemBigIcon6colDimenNavSuperscriptIconWidth6colDimenNavSuperscriptIconWidth);
            com.huawei.browser.databinding.BrowserBindingAdapters.loadImageWithSuperscript(this.superscriptIcon, itemSuperscriptIconUrl, 0, 0, 0, 0, null, true, 0);
        }
        // The colour is re-applied for any of the three bits, including a view-model-only change.
        if ((dirtyFlags & 0x7L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3, viewModelGetTextColorTitleInfo, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
    }
    // dirty flags; all bits are set until the first full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
