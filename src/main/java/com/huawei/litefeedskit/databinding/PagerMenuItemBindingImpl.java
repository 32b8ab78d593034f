/*
 * Binds five values (icon resource id, gone flag, click listener, night-mode flag and title) onto
 * a menu row made of a LinearLayout holding an ImageView and an HwTextView. Each setter stores its
 * value, sets one bit in mDirtyFlags, notifies the property change and requests a rebind.
 * executeBindings later copies and clears those bits under the instance lock and updates only the
 * views whose inputs changed. Bit 0x20 means "refresh everything"; the constructor sets it through
 * invalidateAll, so the first pass pushes every value to the views.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PagerMenuItemBindingImpl extends LiteUiSdkPagerMenuPopupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final HwTextView titleView;

    /**
     * One bit per variable, following the flag mapping below, with 0x20 for a full refresh. The
     * starting -1L is replaced by 32L when the constructor calls invalidateAll. Reads and writes
     * happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Finds the three views under root (no included layouts, no extra id views) and hands the
     * resulting array to the private constructor.
     */
    public PagerMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so a field change never
        // marks anything dirty here.
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for unknown ids. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (StatusCodes.CODE_110 == variableId) {
            setIconResId((Integer) variable);
        } else if (StatusCodes.CODE_133 == variableId) {
            setIsGone((Boolean) variable);
        } else if (StatusCodes.CODE_38 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (StatusCodes.CODE_118 == variableId) {
            setInNightMode((Boolean) variable);
        } else if (StatusCodes.CODE_298 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The dirty bit is set before requestRebind so that the scheduled pass sees the change; the
     * other setters follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    @Override
    public void setIconResId(@Nullable Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(StatusCodes.CODE_110);
        super.requestRebind();
    }
    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(StatusCodes.CODE_133);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(StatusCodes.CODE_38);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(StatusCodes.CODE_118);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(StatusCodes.CODE_298);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Every mask tested in executeBindings includes 0x20, so the next
        // pass refreshes all views.
        synchronized(this) {
                mDirtyFlags = 32L;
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
    protected void executeBindings() {
        // The flags are copied and cleared together, so a setter that runs during this pass sets
        // its bit again and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer iconResId = mIconResId;
        java.lang.Boolean isGone = mIsGone;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean inNightMode = mInNightMode;
        java.lang.String title = mTitle;
        int androidxDatabindingViewDataBindingSafeUnboxIconResId = 0;
        int androidxDatabindingViewDataBindingSafeUnboxInNightModeViewR2Colorliteuisdkemuicolorsecondary = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInNightMode = false;
        boolean isGoneNot = false;
        int inNightModeViewR2DrawableLiteuisdkmenuitembgselectorInNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode = 0;
        int inNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode = 0;

        // 0x29 is icon (0x1), night mode (0x8) or full refresh (0x20), because the icon update
        // needs both the icon id and the night flag. safeUnbox turns a null icon id into 0 and a
        // null night flag into false.
        if ((dirtyFlags & 0x29L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxInNightModeViewR2Colorliteuisdkemuicolorsecondary = R.color.lite_ui_sdk_emui_color_secondary;
            androidxDatabindingViewDataBindingSafeUnboxIconResId = ViewDataBinding.safeUnbox(iconResId);
            androidxDatabindingViewDataBindingSafeUnboxInNightMode = ViewDataBinding.safeUnbox(inNightMode);
        }
        // 0x22 is isGone or full refresh. A null isGone unboxes to false, so the container is
        // passed true.
        if ((dirtyFlags & 0x22L) != 0) {
                // read !IsGone
                isGoneNot = !ViewDataBinding.safeUnbox(isGone);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            inNightModeViewR2DrawableLiteuisdkmenuitembgselectorInNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode = R.drawable.lite_ui_sdk_menu_item_bg_selector;
            inNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode = R.color.lite_ui_sdk_emui_color_text_primary_browser_theme;
        }
        // 0x24 is click listener or full refresh. A null listener is passed through to the
        // container as it is.
        if ((dirtyFlags & 0x24L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(container, isGoneNot);
        }
        // 0x28 is night mode or full refresh. The container gets the menu item background selector
        // and the title gets the primary text colour, both switched on the same night flag.
        if ((dirtyFlags & 0x28L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.container, 0, 0, 0, 0, inNightModeViewR2DrawableLiteuisdkmenuitembgselectorInNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.titleView, inNightModeViewR2ColorliteuisdkemuicolortextprimarybrowserthemeInNightMode, 0, 0, 0, 0, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxInNightMode, null);
        }
        // The icon gets its resource id and the secondary colour together, so a change to either
        // the icon id or the night flag re-applies both.
        if ((dirtyFlags & 0x29L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.iconView, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxIconResId, 0, 0, androidxDatabindingViewDataBindingSafeUnboxInNightModeViewR2Colorliteuisdkemuicolorsecondary, 0, androidxDatabindingViewDataBindingSafeUnboxInNightMode, null);
        }
        // 0x30 is title or full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): iconResId
        flag 1 (0x2L): isGone
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): inNightMode
        flag 4 (0x10L): title
        flag 5 (0x20L): null
    flag mapping end*/
    private PagerMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding watches no observable fields.
        super(bindingComponent, root, 0);
        // bindings
        this.container = (LinearLayout) bindings[0];
        // Clears the tags that were used to locate the views while mapping.
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (HwTextView) bindings[2];
        this.titleView.setTag(null);

        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings applies every value, including
        // the defaults for variables that were never set.
        invalidateAll();
    }
}
