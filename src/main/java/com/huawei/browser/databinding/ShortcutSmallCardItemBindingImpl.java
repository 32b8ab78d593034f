/*
 * Fills one small shortcut card from a SiteItem and an OperationCardViewModel. The root
 * LinearLayout gets a background drawable or picture, two EllipsizeTextViews get the title and
 * subtitle texts and colors, and the ImageView gets the site icon. Setters record which input
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views that depend on them. Bit 0x1 is the item, 0x2 the view
 * model and 0x4 a full invalidation, while bits from 0x8 up are set only inside executeBindings to
 * choose null or non-null branches.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.configserver.model.SiteBackground;
import com.huawei.browser.configserver.model.SiteTitleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.shortcut.OperationCardViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class ShortcutSmallCardItemBindingImpl extends ShortcutSmallCardItemBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to resolve
     * for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final EllipsizeTextView mboundView3;

    @NonNull
    private final EllipsizeTextView mboundView4;

    /**
     * Starts with every bit set, but the private constructor calls invalidateAll, which replaces
     * it with 0x4, so the first executeBindings does a full bind.
     */
    private long mDirtyFlags = -1L;

    public ShortcutSmallCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Five views are mapped, and the private constructor takes them out of the returned array
        // by index.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a setter called during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteItem item = mItem;
        OperationCardViewModel viewModel = mViewModel;
        Drawable smallCardItemColorBg = null;
        String titleTextMItemTitleInfoTitleText = null;
        String subTitleTextMItemSubTitleInfoTitleText = null;
        SiteBackground siteBackgroundModelItemBackground = null;
        SiteTitleInfo siteTitleInfoModelItemTitleInfo = null;
        SiteTitleInfo siteTitleInfoModelItemSubTitleInfo = null;
        int textColorMViewModelTitleInfoVar = 0;
        int textColorMViewModelSubTitleInfoVar = 0;
        String mItemRealIconUrl = null;
        String mItemBackgroundSiteBackgroundPicUrl = null;
        boolean mItemSubTitleInfoNull = false;
        boolean mItemBackgroundNotNull = false;
        boolean mItemBackgroundNull = false;
        boolean mItemTitleInfoNull = false;
        boolean siteBackgroundColorIsEmpty = false;
        boolean siteBackgroundPicUrlNotEmpty = false;
        boolean showBackgroundPic = false;

        // Any of the item, the view model or a full rebind; the item's three parts are read in
        // each such case because the view model calls below take them as arguments.
        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read item.subTitleInfo
                siteTitleInfoModelItemSubTitleInfo = item.getSubTitleInfo();
                // read item.background
                siteBackgroundModelItemBackground = item.getBackground();
                // read item.titleInfo
                siteTitleInfoModelItemTitleInfo = item.getTitleInfo();
            }
            // Only an item change or a full rebind (0x5) decides the branches, and each bit pair
            // records one null check: a null background sets 0x8 and 0x40, a non-null one 0x10 and
            // 0x20.
            if ((dirtyFlags & 0x5L) != 0) {

                // read item.subTitleInfo == null
                mItemSubTitleInfoNull = siteTitleInfoModelItemSubTitleInfo == null;
                // read item.background != null
                mItemBackgroundNotNull = siteBackgroundModelItemBackground != null;
                // read item.background == null
                mItemBackgroundNull = siteBackgroundModelItemBackground == null;
                // read item.titleInfo == null
                mItemTitleInfoNull = siteTitleInfoModelItemTitleInfo == null;
                if (mItemSubTitleInfoNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                if (mItemBackgroundNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
                if (mItemBackgroundNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
                if (mItemTitleInfoNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // With a null view model both text colors stay 0 and the background drawable stays
            // null, and those values are still applied further down.
            if (viewModel != null) {
                // read viewModel.getTextColor(item.subTitleInfo)
                textColorMViewModelSubTitleInfoVar = viewModel.getTextColor(siteTitleInfoModelItemSubTitleInfo);
                // read viewModel.getSmallCardItemColorBg(item.background)
                smallCardItemColorBg = viewModel.getSmallCardItemColorBg(siteBackgroundModelItemBackground);
                // read viewModel.getTextColor(item.titleInfo)
                textColorMViewModelTitleInfoVar = viewModel.getTextColor(siteTitleInfoModelItemTitleInfo);
            }

            if ((dirtyFlags & 0x5L) != 0 && item != null) {
                // read item.realIconUrl
                mItemRealIconUrl = item.getRealIconUrl();
            }
        }

        // Bits 0x80, 0x200, 0x10 and 0x20 come only from the 0x5 branch above, so these reads
        // never happen on a view-model-only change.
        if ((dirtyFlags & 0x80L) != 0 && siteTitleInfoModelItemTitleInfo != null) {
            // read item.titleInfo.titleText
            titleTextMItemTitleInfoTitleText = siteTitleInfoModelItemTitleInfo.getTitleText();
        }
        if ((dirtyFlags & 0x200L) != 0 && siteTitleInfoModelItemSubTitleInfo != null) {
            // read item.subTitleInfo.titleText
            subTitleTextMItemSubTitleInfoTitleText = siteTitleInfoModelItemSubTitleInfo.getTitleText();
        }
        // 0x10 means the background is non-null, so this tests its color string, and the null
        // guard inside only repeats that check.
        if ((dirtyFlags & 0x10L) != 0) {
            // read StringUtils.isEmpty(item.background.siteBackgroundColor)
            siteBackgroundColorIsEmpty = StringUtils.isEmpty(siteBackgroundModelItemBackground != null
                ? siteBackgroundModelItemBackground.getSiteBackgroundColor() : null);
        }
        if ((dirtyFlags & 0x20L) != 0 && siteBackgroundModelItemBackground != null) {
            // read item.background.siteBackgroundPicUrl
            mItemBackgroundSiteBackgroundPicUrl = siteBackgroundModelItemBackground.getSiteBackgroundPicUrl();
        }

        // Clears values whose source was null, then picks 0x1000 or 0x800 by whether the
        // background color is empty. For example a background with an empty color and a non-empty
        // picture URL gives 0x1000, siteBackgroundPicUrlNotEmpty true and showBackgroundPic true,
        // while a null background keeps the color flag false, takes 0x800 and shows no picture.
        if ((dirtyFlags & 0x5L) != 0) {
            if (!mItemBackgroundNotNull) {
                siteBackgroundColorIsEmpty = false;
            }
            if (mItemBackgroundNull) {
                mItemBackgroundSiteBackgroundPicUrl = null;
            }
            if (mItemTitleInfoNull) {
                titleTextMItemTitleInfoTitleText = null;
            }
            if (mItemSubTitleInfoNull) {
                subTitleTextMItemSubTitleInfoTitleText = null;
            }
            if (siteBackgroundColorIsEmpty) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        // Checked only when the color is empty, since only then can the picture be shown.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read !StringUtils.isEmpty(item.background.siteBackgroundPicUrl)
            siteBackgroundPicUrlNotEmpty = !StringUtils.isEmpty(siteBackgroundModelItemBackground != null
                ? siteBackgroundModelItemBackground.getSiteBackgroundPicUrl() : mItemBackgroundSiteBackgroundPicUrl);
        }

        // the background picture is only used when no background color is set
        showBackgroundPic = ((dirtyFlags & 0x5L) != 0 && siteBackgroundColorIsEmpty) ? siteBackgroundPicUrlNotEmpty : false;

        // The background drawable and text colors depend on the view model too, so they refresh on
        // any of the three input bits.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, smallCardItemColorBg);
            NightModeBindingAdapters.setViewNightMode(this.mboundView3, textColorMViewModelTitleInfoVar, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, textColorMViewModelSubTitleInfoVar, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        // Texts, picture background and icon come from the item alone, so they refresh only on
        // 0x5, and after a view-model-only change they keep their earlier values.
        if ((dirtyFlags & 0x5L) != 0) {
            BrowserBindingAdapters.loadBackgroundImage(this.mboundView0, mItemBackgroundSiteBackgroundPicUrl, R.drawable.shortcut_small_card_item_bg, 0, 8, showBackgroundPic);
            TextViewBindingAdapter.setText(this.mboundView3, titleTextMItemTitleInfoTitleText);
            TextViewBindingAdapter.setText(this.mboundView4, subTitleTextMItemSubTitleInfoTitleText);
            BrowserBindingAdapters.loadImageWithSuperscript(this.smallCardItemIcon, mItemRealIconUrl, 0, R.drawable.shortcut_icon_bg, R.drawable.ic_list_app_default, 6, null, false, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including one from a setter called since the last pass, means a
            // bind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 alone is enough: every 0x7 and 0x5 test
            // includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller learns this binding has no such variable, and a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SiteItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((OperationCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SiteItem Item) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OperationCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, since the constructor passes 0 observable fields to the
        // superclass.
        return false;
    }

    private ShortcutSmallCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // bindings[1] and bindings[2] become the superclass's smallCardItem and smallCardItemIcon;
        // index 0 is the root, 3 and 4 are the title and subtitle views.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (EllipsizeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EllipsizeTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.smallCardItem.setTag(null);
        this.smallCardItemIcon.setTag(null);
        setRootTag(root);
        // Only marks a full bind as pending, so the views are filled by the first executeBindings
        // and not here.
        invalidateAll();
    }

}
