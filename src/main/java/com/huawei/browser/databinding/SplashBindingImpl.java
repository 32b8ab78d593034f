package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final HwTextView copyRightView;
    // Bit set of bindings awaiting a rebind; 0x40 marks a full invalidation.
    private long mDirtyFlags = -1L;

    static {
        // There are six binding slots; the root (slot 0) includes open_ad_start_content, which
        // lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"open_ad_start_content"},
                new int[]{3}, new int[]{R.layout.open_ad_start_content});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are resolved through these view ids.
        sViewsWithIds.put(R.id.ad_browser_new, 4);
        sViewsWithIds.put(R.id.pps_splash_view, 5);
    }

    public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field: slot 0 is the included binding itself, handled by
        // onChangeIncludedLayout.
        super(bindingComponent, root, 1, (ImageView) bindings[4],
                (OpenAdStartContentBinding) bindings[3], (LinearLayout) bindings[1],
                (PPSSplashView) bindings[5]);
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests are routed through this binding.
        setContainedBinding(this.defaultSloganLayout);
        this.logo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyRightView = (HwTextView) bindings[2];
        this.copyRightView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask tested below, and the included binding is invalidated too,
            // so its views are fully rebound in the same pass.
            this.mDirtyFlags = 64L;
        }
        this.defaultSloganLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // that binding's pass.
        if (this.defaultSloganLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only a fieldId of 0 sets bit 1 and returns true; any other id returns false.
     */
    private boolean onChangeIncludedLayout(OpenAdStartContentBinding DefaultSloganLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedLayout((OpenAdStartContentBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle.
        this.defaultSloganLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the five known ids and false for any other, leaving state unchanged.
        if (BR.copyRight == variableId) {
            setCopyRight((String) variable);
        } else if (BR.isPhoneFontStyle == variableId) {
            setIsPhoneFontStyle((Boolean) variable);
        } else if (BR.isLandscape == variableId) {
            setIsLandscape((Boolean) variable);
        } else if (BR.isPhoneLogoStyle == variableId) {
            setIsPhoneLogoStyle((Boolean) variable);
        } else if (BR.isPhoneSloganStyle != variableId) {
            return false;
        } else {
            setIsPhoneSloganStyle((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setCopyRight(@Nullable String copyRight) {
        this.mCopyRight = copyRight;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.copyRight);
        super.requestRebind();
    }

    @Override
    public void setIsPhoneFontStyle(@Nullable Boolean isPhoneFontStyle) {
        this.mIsPhoneFontStyle = isPhoneFontStyle;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.isPhoneFontStyle);
        super.requestRebind();
    }

    @Override
    public void setIsLandscape(@Nullable Boolean isLandscape) {
        this.mIsLandscape = isLandscape;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    public void setIsPhoneLogoStyle(@Nullable Boolean isPhoneLogoStyle) {
        this.mIsPhoneLogoStyle = isPhoneLogoStyle;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.isPhoneLogoStyle);
        super.requestRebind();
    }

    @Override
    public void setIsPhoneSloganStyle(@Nullable Boolean isPhoneSloganStyle) {
        this.mIsPhoneSloganStyle = isPhoneSloganStyle;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.isPhoneSloganStyle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localBits;
        synchronized (this) {
            localBits = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String bindingCopyRight = this.mCopyRight;
        Boolean bindingIsPhoneFontStyle = this.mIsPhoneFontStyle;
        Boolean bindingIsLandscape = this.mIsLandscape;
        Boolean bindingIsPhoneLogoStyle = this.mIsPhoneLogoStyle;
        Boolean bindingIsPhoneSloganStyle = this.mIsPhoneSloganStyle;
        // Each flag is that setter's bit or the full bit 64. For example, setIsLandscape alone
        // gives bits = 8 (0x48 & 8 != 0), so only isLandscape is true.
        boolean isCopyRight = (localBits & 0x42L) != 0;
        boolean isFontStyle = (localBits & 0x44L) != 0;
        boolean isLandscape = (localBits & 0x48L) != 0;
        boolean isPhoneLogoStyle = (localBits & 0x50L) != 0;
        boolean isPhoneSloganStyle = (localBits & 0x60L) != 0;
        // Forwarded values go to the included binding's setters, which mark its own dirty bits;
        // its views change only when executeBindingsOn runs at the end.
        if (isLandscape) {
            this.defaultSloganLayout.setIsLandscape(bindingIsLandscape);
        }
        if (isPhoneLogoStyle) {
            this.defaultSloganLayout.setIsPhoneLogoStyle(bindingIsPhoneLogoStyle);
        }
        if (isFontStyle) {
            this.defaultSloganLayout.setIsPhoneFontStyle(bindingIsPhoneFontStyle);
        }
        if (isPhoneSloganStyle) {
            this.defaultSloganLayout.setIsPhoneSloganStyle(bindingIsPhoneSloganStyle);
        }
        // The logo background is set only on full invalidation, since no setter here sets bit 64.
        if ((localBits & 64) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.logo, R.color.splash_bg, 0,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null);
        }
        if (isCopyRight) {
            TextViewBindingAdapter.setText(this.copyRightView, bindingCopyRight);
        }
        // This runs last so the values forwarded above are applied in the same pass. Bit 1 is
        // checked by no mask here, so a change reported by the included layout leads only to this
        // call.
        executeBindingsOn(this.defaultSloganLayout);
    }
}
