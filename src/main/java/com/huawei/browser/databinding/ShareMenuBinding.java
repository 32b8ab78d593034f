/*
 * Binds the share menu container and switches it between a bottom-anchored sheet and a centered
 * panel. Four setters (show, pad facade, night mode, landscape) each raise one bit in mDirtyFlags
 * and request a rebind. executeBindings clears the bits under the lock and decides on the centered
 * layout from pad facade or landscape. It then re-applies only the groups whose inputs changed:
 * size, gravity and spacing; the show/hide animation; and the background with night mode. The
 * remaining variables are only stored.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class ShareMenuBinding extends ShareBrowserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Input bits: 1 shareShow, 2 isPadFacade, 16 inNightMode, 64 isLandscape and 128 full refresh.
     * The value is -1 until the constructor's invalidateAll sets it to 128.
     */
    private long mDirtyFlags = -1;

    public ShareMenuBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ShareMenuBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The single mapped view at index 0 becomes the parent's browserShareContainer.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[0]);
        this.browserShareContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 alone matches every group mask (0xd3, 0xd2, 0xc3, 0xc2), so the next pass
            // rebuilds everything.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches by variable id to the typed setters. Unknown ids return false, and a value of
     * another type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.shareShow == variableId) {
            setShareShow((Boolean) variable);
        } else if (BR.isPadFacade == variableId) {
            setIsPadFacade((Boolean) variable);
        } else if (BR.isOfflineMode == variableId) {
            setIsOfflineMode((Boolean) variable);
        } else if (BR.isChromeStyleMenu == variableId) {
            setIsChromeStyleMenu((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.isLandscape != variableId) {
            return false;
        } else {
            setIsLandscape((Boolean) variable);
        }
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean shareShow = this.mShareShow;
        Boolean isPadFacade = this.mIsPadFacade;
        Boolean inNightMode = this.mInNightMode;
        Boolean isLandscape = this.mIsLandscape;
        int gravity = 0;
        boolean padFacade = false;
        // 0xd3 is the union of all input bits, so the layout mode is worked out whenever anything
        // changed. A null isPadFacade counts as false.
        if ((dirtyFlags & 0xd3L) != 0) {
            padFacade = ViewDataBinding.safeUnbox(isPadFacade);
            if (padFacade) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        }
        // Background group: pad, night mode, landscape or full refresh.
        long backgroundDirty = dirtyFlags & 0xd2L;
        boolean useCenterLayout = false;
        // Landscape is read only when the pad facade is off, because a pad facade already forces
        // the centered layout. A null isLandscape counts as false.
        if ((dirtyFlags & 0x10000000L) != 0) {
            useCenterLayout = ViewDataBinding.safeUnbox(isLandscape);
        }
        Animation startAnimation = null;
        Animation stopAnimation = null;
        int background = 0;
        float layoutWidth = 0.0f;
        float paddingTop = 0.0f;
        float marginBottom = 0.0f;
        float paddingBottom = 0.0f;
        if ((dirtyFlags & 0xd3L) != 0) {
            // The pad facade and landscape mode both show the menu centered
            if (padFacade) {
                useCenterLayout = true;
            }
            if (backgroundDirty != 0) {
                dirtyFlags |= useCenterLayout ? 512L : 256L;
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                if (useCenterLayout) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (useCenterLayout) {
                    dirtyFlags |= 0x80000L | 0x200000L | 0x800000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x100000L | 0x400000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                // Example: with pad facade off and landscape on, useCenterLayout is true and the
                // centered background is chosen. With both off, the plain layout background is
                // used.
                background = useCenterLayout ? R.drawable.share_menu_center_bg : R.drawable.layout_bg;
            }
            // Animation group (mask 0xc3: show, pad, landscape, full refresh). The animations are
            // reloaded from resources each time this group is dirty, using the pad variants for
            // the centered layout.
            if ((dirtyFlags & 0xc3L) != 0) {
                startAnimation = AnimationUtils.loadAnimation(getRoot().getContext(),
                        useCenterLayout ? R.anim.share_menu_start_anim_of_pad : R.anim.share_menu_start_anim);
                stopAnimation = AnimationUtils.loadAnimation(getRoot().getContext(),
                        useCenterLayout ? R.anim.share_menu_stop_anim_of_pad : R.anim.share_menu_stop_anim);
            }
            // Layout group (mask 0xc2: pad, landscape, full refresh). Night mode and the show
            // state do not affect size or spacing.
            if ((dirtyFlags & 0xc2L) != 0) {
                marginBottom = this.browserShareContainer.getResources()
                        .getDimension(useCenterLayout ? R.dimen.cs_0_dp : R.dimen.main_menu_layout_bg_bottom_offsets);
                Resources resources = this.browserShareContainer.getResources();
                // Bottom-anchored, the padding is the 32dp dimension plus the bottom background
                // dimension. Centered, it is only the 16dp share dimension.
                paddingBottom = useCenterLayout ? resources.getDimension(R.dimen.cs_share_16_dp)
                        : resources.getDimension(R.dimen.cs_32_dp)
                        + this.browserShareContainer.getResources().getDimension(R.dimen.main_menu_layout_bg_bottom);
                // 17 and 80 are the platform Gravity values CENTER and BOTTOM.
                gravity = useCenterLayout ? 17 : 80;
                paddingTop = this.browserShareContainer.getResources()
                        .getDimension(useCenterLayout ? R.dimen.cs_share_16_dp : R.dimen.cs_24_dp);
                boolean fullWidth = !useCenterLayout;
                dirtyFlags |= fullWidth ? 2048L : 1024L;
                if (fullWidth) {
                    // The non-centered case passes -1 instead of a dimension.
                    layoutWidth = -1.0f;
                } else if (ViewLayoutUtils.getAppWindowWidthPx() >= 800) {
                    layoutWidth = this.browserShareContainer.getResources().getDimension(R.dimen.cs_share_500_dp);
                } else if (ViewLayoutUtils.getAppWindowWidthPx() >= 600) {
                    layoutWidth = this.browserShareContainer.getResources().getDimension(R.dimen.cs_share_410_dp);
                } else {
                    layoutWidth = this.browserShareContainer.getResources().getDimension(R.dimen.cs_share_376_dp);
                }
            }
        }
        // Each group's computed values are applied only when that group is dirty, so the local
        // defaults of 0 are never pushed to the view for a clean group.
        if ((dirtyFlags & 0xc2L) != 0) {
            CommonBindingAdapters.setLayoutWidth(this.browserShareContainer, layoutWidth);
            CommonBindingAdapters.setlayoutGravity(this.browserShareContainer, gravity);
            ViewBindingAdapter.setPaddingTop(this.browserShareContainer, paddingTop);
            CommonBindingAdapters.setLayoutMarginBottom(this.browserShareContainer, marginBottom);
            ViewBindingAdapter.setPaddingBottom(this.browserShareContainer, paddingBottom);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // shareShow is passed boxed and may be null; the freshly loaded start and stop
            // animations are passed with it.
            AnimatorBindingAdapters.doVisibleAnimation(this.browserShareContainer, shareShow, Boolean.TRUE, startAnimation, stopAnimation, null);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            // The chosen background and the boxed inNightMode go to the adapter together whenever
            // either input changed.
            BrowserBindingAdapters.setViewNightModeLayout(this.browserShareContainer, background, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
    }

    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            // Bit 16 reaches only the background group (0xd2).
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    public void setIsChromeStyleMenu(@Nullable Boolean isChromeStyleMenu) {
        // Stores the value only; no flag is raised and no rebind is requested, and executeBindings
        // does not read it.
        this.mIsChromeStyleMenu = isChromeStyleMenu;
    }

    public void setIsLandscape(@Nullable Boolean isLandscape) {
        this.mIsLandscape = isLandscape;
        synchronized (this) {
            // Bit 64 feeds the layout, animation and background groups.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    public void setIsOfflineMode(@Nullable Boolean isOfflineMode) {
        this.mIsOfflineMode = isOfflineMode;
    }

    public void setIsPadFacade(@Nullable Boolean isPadFacade) {
        this.mIsPadFacade = isPadFacade;
        synchronized (this) {
            // Bit 2 is in all three group masks, so a pad facade change reworks size, animation
            // and background.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.isPadFacade);
        super.requestRebind();
    }

    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
    }

    public void setShareShow(@Nullable Boolean shareShow) {
        this.mShareShow = shareShow;
        synchronized (this) {
            // Bit 1 reaches only the animation group (0xc3).
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.shareShow);
        super.requestRebind();
    }
}
