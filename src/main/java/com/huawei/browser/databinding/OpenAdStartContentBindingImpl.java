/*
 * Sizes and places the start-page ad views from four Boolean flags. Font style picks the title and
 * slogan text sizes, and slogan style picks the slogan container's side margins. Landscape
 * together with slogan style picks the container's bottom margin, and logo style picks the logo's
 * width and height. Each setter ORs its own bit (0x1 font, 0x2 slogan, 0x4 landscape, 0x8 logo)
 * and requests a rebind, while invalidateAll sets 0x10. executeBindings takes and clears the bits,
 * then reads and writes only the dimensions whose inputs changed. A null flag unboxes to false and
 * selects the pad dimension.
 */
package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class OpenAdStartContentBindingImpl extends OpenAdStartContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There are no id-only views, so only the five tagged views are mapped.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout sloganContainer;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleText;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView sloganText;
    @NonNull
    private final android.widget.ImageView logoImage;

    /**
     * It starts with every bit set, until the constructor's invalidateAll replaces it with 0x10.
     * All access happens under synchronized(this).
     */
    private long dirtyFlags = -1;
    public OpenAdStartContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array holds 5 views: the root FrameLayout at index 0, then the slogan container,
        // title, slogan and logo at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private OpenAdStartContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are no observed local fields. bindings[0] becomes the superclass's defaultSlogan
        // view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.defaultSlogan.setTag(null);
        this.sloganContainer = (android.widget.LinearLayout) bindings[1];
        this.sloganContainer.setTag(null);
        this.titleText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.titleText.setTag(null);
        this.sloganText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.sloganText.setTag(null);
        this.logoImage = (android.widget.ImageView) bindings[4];
        this.logoImage.setTag(null);
        setRootTag(root);
        // The first pass then runs every branch, including the background setup under 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask tested in executeBindings (0x11, 0x12,
                // 0x16, 0x18, 0x10) contains it.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id changes nothing and makes the method return false.
        boolean variableSet = true;
        if (BR.isPhoneFontStyle == variableId) {
            setIsPhoneFontStyle((java.lang.Boolean) variable);
        }
        else if (BR.isPhoneSloganStyle == variableId) {
            setIsPhoneSloganStyle((java.lang.Boolean) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((java.lang.Boolean) variable);
        }
        else if (BR.isPhoneLogoStyle == variableId) {
            setIsPhoneLogoStyle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPhoneFontStyle(@Nullable java.lang.Boolean IsPhoneFontStyle) {
        // Bit 0x1 makes the next pass recompute both text sizes.
        this.mIsPhoneFontStyle = IsPhoneFontStyle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPhoneFontStyle);
        super.requestRebind();
    }
    @Override
    public void setIsPhoneSloganStyle(@Nullable java.lang.Boolean IsPhoneSloganStyle) {
        // Bit 0x2 affects both the side margins (mask 0x12) and the bottom margin (mask 0x16).
        this.mIsPhoneSloganStyle = IsPhoneSloganStyle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPhoneSloganStyle);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable java.lang.Boolean IsLandscape) {
        // Bit 0x4 only affects the slogan container's bottom margin.
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }
    @Override
    public void setIsPhoneLogoStyle(@Nullable java.lang.Boolean IsPhoneLogoStyle) {
        // Bit 0x8 only affects the logo's width and height.
        this.mIsPhoneLogoStyle = IsPhoneLogoStyle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isPhoneLogoStyle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to match, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // schedules a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isPhoneFontStyle = mIsPhoneFontStyle;
        java.lang.Boolean isPhoneSloganStyle = mIsPhoneSloganStyle;
        java.lang.Boolean isLandscape = mIsLandscape;
        java.lang.Boolean isPhoneLogoStyle = mIsPhoneLogoStyle;
        float inputTitleDimension;
        float inputSloganDimension_1;

        if ((dirtyFlags & 0x11L) != 0) {
                // read isPhoneFontStyle
                boolean isPhoneFontStyle_1 = safeUnbox(isPhoneFontStyle);

                if((dirtyFlags & 0x11L) != 0) {
                    if(isPhoneFontStyle_1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // read isPhoneFontStyle ? @android:dimen/open_ad_start_page_title_phone : @android:dimen/open_ad_start_page_title_pad
                inputTitleDimension = isPhoneFontStyle_1 ? (titleText.getResources().getDimension(R.dimen.open_ad_start_page_title_phone)) : (titleText.getResources().getDimension(R.dimen.open_ad_start_page_title_pad));
                // read isPhoneFontStyle ? @android:dimen/open_ad_start_page_slogan_phone : @android:dimen/open_ad_start_page_slogan_pad
                inputSloganDimension_1 = isPhoneFontStyle_1 ? (sloganText.getResources().getDimension(R.dimen.open_ad_start_page_slogan_phone)) : (sloganText.getResources().getDimension(R.dimen.open_ad_start_page_slogan_pad));
        } else {
            inputSloganDimension_1 = 0;
            inputTitleDimension = 0;
        }

        boolean isLandscapePhoneSlogan = false;
        boolean isPhoneSloganStyle_1;
        float sloganContainer_sloganContainer_inputMarginDimension;
        if ((dirtyFlags & 0x12L) != 0) {
                // read isPhoneSloganStyle
                isPhoneSloganStyle_1 = safeUnbox(isPhoneSloganStyle);

                if((dirtyFlags & 0x12L) != 0) {
                    if(isPhoneSloganStyle_1) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read isPhoneSloganStyle ? @android:dimen/open_ad_start_page_text_margin_phone : @android:dimen/open_ad_start_page_text_margin_pad
                sloganContainer_sloganContainer_inputMarginDimension = isPhoneSloganStyle_1 ? (sloganContainer.getResources().getDimension(R.dimen.open_ad_start_page_text_margin_phone)) : (sloganContainer.getResources().getDimension(R.dimen.open_ad_start_page_text_margin_pad));
        } else {
            // If only landscape changed, this stays false here; the block at 693 then reads the
            // real value.
            isPhoneSloganStyle_1 = false;
            sloganContainer_sloganContainer_inputMarginDimension = 0;
        }
        boolean isLandscape_1;
        if ((dirtyFlags & 0x16L) != 0) {
                // read isLandscape
                isLandscape_1 = safeUnbox(isLandscape);

                if((dirtyFlags & 0x16L) != 0) {
                    if(isLandscape_1) {
                        // Bit 0x10000 marks "landscape is true", which makes the block at 693 read
                        // the slogan style again.
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
        } else {
            isLandscape_1 = false;
        }
        float inputLogoDimension_1;
        if ((dirtyFlags & 0x18L) != 0) {
                // read isPhoneLogoStyle
                boolean isPhoneLogoStyle_1 = safeUnbox(isPhoneLogoStyle);

                if((dirtyFlags & 0x18L) != 0) {
                    if(isPhoneLogoStyle_1) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read isPhoneLogoStyle ? @android:dimen/open_ad_start_page_icon_phone : @android:dimen/open_ad_start_page_icon_pad
                inputLogoDimension_1 = isPhoneLogoStyle_1 ? (logoImage.getResources().getDimension(R.dimen.open_ad_start_page_icon_phone)) : (logoImage.getResources().getDimension(R.dimen.open_ad_start_page_icon_pad));
        } else {
            inputLogoDimension_1 = 0;
        }//end if

        // This is needed when only 0x4 is dirty. The 0x12 block was skipped, so without this read
        // a landscape layout with phone slogan style would get 96dp instead of 24dp.
        if((dirtyFlags & 0x10000L) != 0) {
                // read isPhoneSloganStyle
                isPhoneSloganStyle_1 = safeUnbox(isPhoneSloganStyle);

                if((dirtyFlags & 0x12L) != 0) {
                    if(isPhoneSloganStyle_1) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
        }//end if

        float logoImage_logoImage_sloganContainer_sloganContainer_inputMarginDimension;
        if((dirtyFlags & 0x16L) != 0) {
            // read isLandscape ? isPhoneSloganStyle : false
            if (isLandscape_1) {
                // Outside landscape this stays false whatever the slogan style.
                isLandscapePhoneSlogan = isPhoneSloganStyle_1;
            }

                if((dirtyFlags & 0x16L) != 0) {
                    if(isLandscapePhoneSlogan) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Example: landscape with phone slogan style gives a 24dp bottom margin; portrait,
                // or landscape with pad slogan style, gives 96dp.
                logoImage_logoImage_sloganContainer_sloganContainer_inputMarginDimension = isLandscapePhoneSlogan ? (sloganContainer.getResources().getDimension(R.dimen.cs_24_dp)) : (sloganContainer.getResources().getDimension(R.dimen.cs_96_dp));
        } else {
            logoImage_logoImage_sloganContainer_sloganContainer_inputMarginDimension = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // No variable affects the background color, so it is set only on a full invalidate.
            BrowserBindingAdapters.setViewNightModeLayout(this.defaultSlogan, R.color.open_ad_start_bg, 0, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.sloganContainer, logoImage_logoImage_sloganContainer_sloganContainer_inputMarginDimension);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The same margin is used on the start and end sides, keeping the slogan container
            // centered between equal margins.
            CommonBindingAdapters.setLayoutMarginStart(this.sloganContainer, sloganContainer_sloganContainer_inputMarginDimension);
            CommonBindingAdapters.setLayoutMarginEnd(this.sloganContainer, sloganContainer_sloganContainer_inputMarginDimension);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setTextSize(this.titleText, inputTitleDimension);
            TextViewBindingAdapter.setTextSize(this.sloganText, inputSloganDimension_1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Width and height share one dimension, so the logo stays square.
            CommonBindingAdapters.setLayoutHeight(this.logoImage, inputLogoDimension_1);
            CommonBindingAdapters.setLayoutWidth(this.logoImage, inputLogoDimension_1);
        }
    }
}
