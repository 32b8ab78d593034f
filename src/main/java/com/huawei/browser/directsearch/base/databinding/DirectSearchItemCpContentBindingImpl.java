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
     * Dirty bits: 1 is cpName, 2 is isNightMode, 4 is isVisible, 8 is cpLogo and 16 is "all". Each
     * mask below includes 16, so a full invalidate reaches every branch.
     */
    private long mDirtyFlags = -1;

    public DirectSearchItemCpContentBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
        @NonNull View view) {
        this(dataBindingComponent, view,
            ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long j2;
        boolean z2;
        int i2;
        Drawable drawable;
        boolean z3;
        // Flags are read and cleared under the lock. A setter that runs after this point marks new
        // bits and requests another pass, so its change is not lost.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.mCpName;
        Boolean bool = this.mIsNightMode;
        Boolean bool2 = this.mIsVisible;
        String str2 = this.mCpLogo;
        // 17 means the name or all bits. z2 is used only under the same mask.
        if ((j2 & 17) != 0) {
            z2 = !StringUtils.isEmpty(str);
        } else {
            z2 = false;
        }
        // 26 means night mode, logo or all. The placeholder drawable depends on night mode, and
        // loadImage needs both the drawable and the URL.
        boolean z5 = (j2 & 26) != 0;
        if (z5) {
            // A null night-mode value unboxes to false, so the day resources are used.
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if (z5) {
                if (safeUnbox) {
                    j2 |= 64;
                } else {
                    j2 |= 32;
                }
            }
            if ((j2 & 18) != 0) {
                if (safeUnbox) {
                    j2 |= 256;
                } else {
                    j2 |= 128;
                }
            }
            int i3 = safeUnbox ? R.drawable.cplogo_image_default_bg_night : R.drawable.cplogo_image_default_bg;
            drawable = AppCompatResources.getDrawable(this.cpLogoView.getContext(), i3);
            i2 = (j2 & 18) != 0
                ? ViewDataBinding.getColorFromResource(this.cpLogoView,
                    safeUnbox ? R.color.emui_control_normal_dark : R.color.emui_control_normal)
                : 0;
            // The logo view is shown only for a non-empty URL. Under a night-mode-only change, z3
            // stays false but is not applied, because that step checks mask 24.
            z3 = (j2 & 24) != 0 && !StringUtils.isEmpty(str2);
        } else {
            drawable = null;
            z3 = false;
            i2 = 0;
        }
        // color resource id handed to the night mode adapter
        int i = (j2 & 18) != 0 ? R.color.emui_color_text_tertiary : 0;
        // 20 means the visibility or all bits. A false or null value hides the whole root.
        if ((j2 & 20) != 0) {
            CommonBindingAdapters.setGoneUnless(this.layoutRoot, bool2);
        }
        // 18 means the night-mode or all bits. The stroke colour and text colour follow night
        // mode.
        if ((j2 & 18) != 0) {
            this.cpLogoView.setStrokeColor(Converters.convertColorToColorStateList(i2));
            NightModeBindingAdapters.setViewNightMode(this.cpNameView, i, 0, 0, 0, 0, 0, 0, 0, 0, 0, bool, null);
        }
        if ((24 & j2) != 0) {
            CommonBindingAdapters.setGoneUnless(this.cpLogoView, z3);
        }
        if ((j2 & 26) != 0) {
            // The same drawable serves as both the placeholder and the error image.
            DirectSearchImageBindingAdapter.loadImage(this.cpLogoView, str2, drawable, drawable, true);
        }
        if ((j2 & 17) != 0) {
            TextViewBindingAdapter.setText(this.cpNameView, str);
            CommonBindingAdapters.setGoneUnless(this.cpNameView, z2);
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
            // Only the "all" bit is set, which is enough for the next pass to reapply every
            // variable.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BindingIds.cpName == i) {
            setCpName((String) obj);
        } else if (BindingIds.isNightMode == i) {
            setIsNightMode((Boolean) obj);
        } else if (BindingIds.isVisible == i) {
            setIsVisible((Boolean) obj);
        } else if (BindingIds.cpLogo != i) {
            return false;
        } else {
            setCpLogo((String) obj);
        }
        return true;
    }

    /**
     * mapBindings returns 3 views in this order: root, logo, name. Their tags are cleared, and
     * invalidateAll makes the first pass bind everything.
     */
    private DirectSearchItemCpContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.layoutRoot = linearLayout;
        linearLayout.setTag(null);
        ShapeableImageView shapeableImageView = (ShapeableImageView) objArr[1];
        this.cpLogoView = shapeableImageView;
        shapeableImageView.setTag(null);
        HwTextView hwTextView = (HwTextView) objArr[2];
        this.cpNameView = hwTextView;
        hwTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No variable is observable, so a field change never triggers a rebind here.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setCpLogo(@Nullable String str) {
        // The value is stored before its bit is set, so any pass that sees the bit also reads the
        // new value.
        this.mCpLogo = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.cpLogo);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setCpName(@Nullable String str) {
        this.mCpName = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.cpName);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setIsNightMode(@Nullable Boolean bool) {
        this.mIsNightMode = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding
    public void setIsVisible(@Nullable Boolean bool) {
        this.mIsVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.isVisible);
        super.requestRebind();
    }
}
