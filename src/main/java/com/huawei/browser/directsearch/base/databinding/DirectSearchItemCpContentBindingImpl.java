/*
 * Binds a row of a logo image and a name text, inside a root LinearLayout, to four values. View
 * updates wait until executeBindings runs. Each setter stores its value, ORs one bit into
 * mDirtyFlags (name 1, night mode 2, visibility 4, logo 8) and requests a rebind, while
 * invalidateAll sets bit 16, which every update mask includes. executeBindings takes and clears
 * those bits under the object lock, then applies only the updates whose mask meets a changed bit.
 */
package com.huawei.browser.directsearch.base.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import directsearch.DirectSearchImageBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.browser.directsearch.base.BindingIds;
import com.huawei.browser.directsearch.base.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class DirectSearchItemCpContentBindingImpl extends DirectSearchItemCpContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ShapeableImageView cpLogoView;

    @NonNull
    private final HwTextView cpNameView;

    @NonNull
    private final LinearLayout layoutRoot;

    /**
     * Holds -1 only until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1;

    public DirectSearchItemCpContentBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        // Finds the layout's three views (root, logo, name) by their tags and passes them, in that
        // order, to the private constructor.
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showCpName;
        int strokeColor;
        Drawable drawable;
        boolean showCpLogo;
        // Reading and clearing the flags in one locked step means a setter running during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String cpName = this.mCpName;
        Boolean isNightMode = this.mIsNightMode;
        Boolean isVisible = this.mIsVisible;
        String cpLogo = this.mCpLogo;
        // 17 means the name or all bits. showCpName is used only under the same mask.
        if ((dirtyFlags & 17) != 0) {
            showCpName = !StringUtils.isEmpty(cpName);
        } else {
            showCpName = false;
        }
        boolean nightModeOrLogoChanged = (dirtyFlags & 26) != 0;
        if (nightModeOrLogoChanged) {
            // safeUnbox turns a null isNightMode into false, so the day drawable and colors apply
            // until night mode is set.
            boolean nightMode = ViewDataBinding.safeUnbox(isNightMode);
            if (nightModeOrLogoChanged) {
                if (nightMode) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 18) != 0) {
                if (nightMode) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            int placeholderResId = nightMode ? R.drawable.cplogo_image_default_bg_night : R.drawable.cplogo_image_default_bg;
            drawable = AppCompatResources.getDrawable(this.cpLogoView.getContext(), placeholderResId);
            // Example: after setIsNightMode(true) the flags are 2, 2 & 18 is nonzero, and the dark
            // control color becomes the stroke; after only setCpLogo the flags are 8, strokeColor
            // stays 0, and the stroke step, also under mask 18, is skipped.
            strokeColor = (dirtyFlags & 18) != 0
                ? ViewDataBinding.getColorFromResource(this.cpLogoView,
                    nightMode ? R.color.emui_control_normal_dark : R.color.emui_control_normal)
                : 0;
            // The logo view is shown only for a non-empty URL. Under a night-mode-only change,
            // showCpLogo stays false but is not applied, because that step checks mask 24.
            showCpLogo = (dirtyFlags & 24) != 0 && !StringUtils.isEmpty(cpLogo);
        } else {
            drawable = null;
            showCpLogo = false;
            strokeColor = 0;
        }
        // color resource id handed to the night mode adapter
        int textColorResId = (dirtyFlags & 18) != 0 ? R.color.emui_color_text_tertiary : 0;
        // The whole row's visibility follows isVisible only when that value or everything is dirty
        // (4 or 16).
        if ((dirtyFlags & 20) != 0) {
            CommonBindingAdapters.setGoneUnless(this.layoutRoot, isVisible);
        }
        if ((dirtyFlags & 18) != 0) {
            this.cpLogoView.setStrokeColor(Converters.convertColorToColorStateList(strokeColor));
            // Gives the name text the tertiary color resource together with isNightMode, rerun
            // whenever night mode changes.
            NightModeBindingAdapters.setViewNightMode(this.cpNameView, textColorResId, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
        if ((24 & dirtyFlags) != 0) {
            CommonBindingAdapters.setGoneUnless(this.cpLogoView, showCpLogo);
        }
        // The image is reloaded when the logo or night mode changes, because the placeholder
        // drawable depends on night mode.
        if ((dirtyFlags & 26) != 0) {
            DirectSearchImageBindingAdapter.loadImage(this.cpLogoView, cpLogo, drawable, drawable, true);
        }
        // Example: setCpName alone leaves the flags at 1, which matches only mask 17, so just the
        // name text and its visibility are updated.
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.cpNameView, cpName);
            CommonBindingAdapters.setGoneUnless(this.cpNameView, showCpName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with bit 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.cpName == variableId) {
            setCpName((String) variable);
        } else if (BindingIds.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BindingIds.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BindingIds.cpLogo != variableId) {
            return false;
        } else {
            setCpLogo((String) variable);
        }
        return true;
    }

    private DirectSearchItemCpContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.layoutRoot = linearLayout;
        // Clears the tags mapBindings used to find each view; setRootTag then stores this binding
        // on the root view.
        linearLayout.setTag(null);
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
        this.cpLogoView = shapeableImageView;
        shapeableImageView.setTag(null);
        HwTextView hwTextView = (HwTextView) bindings[2];
        this.cpNameView = hwTextView;
        hwTextView.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first binding pass writes all three views.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields (count 0 passed to
        // super).
        return false;
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setCpLogo(@Nullable String cpLogo) {
        this.mCpLogo = cpLogo;
        synchronized (this) {
            // Bit 8 feeds masks 24 and 26, so a new logo changes the logo view's visibility and
            // reloads the image.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.cpLogo);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setCpName(@Nullable String cpName) {
        this.mCpName = cpName;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.cpName);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.isVisible);
        super.requestRebind();
    }
}
