/*
 * Binds one item row of the safe-browse agreement layout, which holds an icon, a title and a
 * description inside a RelativeLayout. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Font scale and the view model together decide
 * spacing: a scale above 1.0 moves the icon down by an offset from the view model and turns off
 * its vertical centring. The view model's space size sets the title's top margin and the
 * description's bottom margin.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SafeBrowseAgreeActivityItemBindingImpl extends SafeBrowseAgreeActivityItemBinding {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds all four
     * views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final HwTextView descText;

    /**
     * Bits 0x1 to 0x20 mark desc, title, fontScale, viewModel, imageDesc and imageSrc as changed,
     * in the order of their setters, and 0x40 marks a full rebind. The initial -1 is replaced by
     * 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SafeBrowseAgreeActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four views: index 0 is the root, 1 the icon, 2 the title and 3 the
        // description, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SafeBrowseAgreeActivityItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
            (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once mapBindings has matched views to indices, the layout tags are no longer needed, so
        // each bound view's tag is reset to null.
        this.rootLayout.setTag(null);
        this.descText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.descText.setTag(null);
        this.safeBrowseAgreeItemIv.setTag(null);
        this.safeBrowseAgreeItemTitle.setTag(null);
        setRootTag(root);

        // Setting the full-rebind bit makes the first executeBindings push every value, including
        // ones that were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x40 bit is set, not every bit. Every mask tested in executeBindings
                // includes 0x40, so every block still runs.
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.desc == variableId) {
            setDesc((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.fontScale == variableId) {
            setFontScale((Float) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel) variable);
        } else if (BR.imageDesc == variableId) {
            setImageDesc((String) variable);
        } else if (BR.imageSrc == variableId) {
            setImageSrc((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDesc(@Nullable String Desc) {
        // Each setter follows the same order: store the field, set its bit under the lock, notify
        // observers, then schedule a rebind. The bit has to be in place before requestRebind so
        // the next executeBindings sees it.
        this.mDesc = Desc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.desc);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setFontScale(@Nullable Float FontScale) {
        this.mFontScale = FontScale;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fontScale);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setImageDesc(@Nullable String ImageDesc) {
        this.mImageDesc = ImageDesc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.imageDesc);
        super.requestRebind();
    }
    @Override
    public void setImageSrc(@Nullable Integer ImageSrc) {
        this.mImageSrc = ImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.imageSrc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there are no observed fields, so no change callback ever marks a
        // view dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during
            // binding sets a fresh bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String desc = mDesc;
        java.lang.String title = mTitle;
        java.lang.Float fontScale = mFontScale;
        com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel viewModel = mViewModel;
        java.lang.String imageDesc = mImageDesc;
        java.lang.Integer imageSrc = mImageSrc;

        int viewModelGetSpaceSize = 0;
        float fontScaleJavaLangObjectNullableJavaLangFloatUnboxed = 0f;
        boolean isLargeFont = false;
        int imageLayout = 0;
        boolean viewModelIsFontScaleLarger = false;
        int ivCenterVerticalViewModelGetSpaceSizeFontScaleJavaLangObjectNullableJavaLangFloatUnboxed = 0;
        int safeBrowseAgreeItemIvMarginTopViewModelGetSpaceSizeOffsetFontScaleJavaLangObjectNullableJavaLangFloatUnboxed = 0;
        boolean ivCenterVertical = false;

        // This block runs when fontScale, viewModel or a full rebind is pending. A null fontScale
        // unboxes to 0f and so counts as not larger. For example, 1.3f gives larger true, sets
        // 0x100 and turns centring off, while 1.0f is not larger and sets 0x80.
        if ((dirtyFlags & 0x4cL) != 0) {



                fontScaleJavaLangObjectNullableJavaLangFloatUnboxed = ViewDataBinding.safeUnbox(fontScale);
                viewModelIsFontScaleLarger = fontScaleJavaLangObjectNullableJavaLangFloatUnboxed > 1.0f;
             if((dirtyFlags & 0x4cL) != 0) {
                 if(viewModelIsFontScaleLarger) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x44L) != 0) {
                    if(viewModelIsFontScaleLarger) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                ivCenterVertical = !viewModelIsFontScaleLarger;
                // With no view model the space size stays 0, so the title and description margins
                // set below both become 0.
                if (viewModel != null) {
                    viewModelGetSpaceSize = viewModel.getSpaceSize(fontScaleJavaLangObjectNullableJavaLangFloatUnboxed);
                }
        }

        // A null imageSrc unboxes to 0, and that 0 is passed on as the image resource.
        if ((dirtyFlags & 0x60L) != 0) {


                imageLayout = ViewDataBinding.safeUnbox(imageSrc);
        }

        // The offset is fetched only when the scale is above 1.0, the one case that sets 0x100.
        // Otherwise it stays 0.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                safeBrowseAgreeItemIvMarginTopViewModelGetSpaceSizeOffsetFontScaleJavaLangObjectNullableJavaLangFloatUnboxed = viewModel.getSpaceSizeOffset(fontScaleJavaLangObjectNullableJavaLangFloatUnboxed);
            }
        }

            isLargeFont = (dirtyFlags & 0x4cL) != 0 ? viewModelIsFontScaleLarger ? true : false : false;

        if ((dirtyFlags & 0x4cL) != 0) {


                // For example, scale 1.3 with a view model gives the icon a top margin of
                // getSpaceSizeOffset(1.3), while scale 1.0 gives 0. The title and description
                // margins use getSpaceSize in both cases.
                ivCenterVerticalViewModelGetSpaceSizeFontScaleJavaLangObjectNullableJavaLangFloatUnboxed = isLargeFont ? safeBrowseAgreeItemIvMarginTopViewModelGetSpaceSizeOffsetFontScaleJavaLangObjectNullableJavaLangFloatUnboxed : 0;
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginBottom(this.descText, viewModelGetSpaceSize);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.safeBrowseAgreeItemIv, ivCenterVerticalViewModelGetSpaceSizeFontScaleJavaLangObjectNullableJavaLangFloatUnboxed);
                com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.safeBrowseAgreeItemTitle, viewModelGetSpaceSize);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, desc);
        }
        // This is tested against 0x44 rather than 0x4c, so replacing only the view model leaves
        // centring untouched, because centring depends on the scale alone.
        if ((dirtyFlags & 0x44L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setCenterVertical(this.safeBrowseAgreeItemIv, ivCenterVertical);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The image resource goes in the seventh argument and the primary colour resource in
            // the tenth. The other slots are passed as 0 or null.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.safeBrowseAgreeItemIv, 0, 0, 0, 0, 0, imageLayout, 0, 0, R.color.emui_color_primary, 0, null, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The icon's content description follows imageDesc whenever that value or a full
            // rebind is pending.
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.safeBrowseAgreeItemIv, false, null, imageDesc, false, false);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.safeBrowseAgreeItemTitle, title);
        }
    }

}
