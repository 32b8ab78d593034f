/*
 * Binds one common tool entry in the personal center: an icon and a title. The icon's drawable and
 * tint follow iconResId, iconTintColor, night mode and incognito mode; the title's text, tint and
 * content description follow their own variables. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits and runs only the view
 * updates whose mask they hit. Nothing is observed, so changes reach the views only through the
 * setters.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.hicloud.widget.grayed.EnableGrayedConstraintLayout;

@SuppressWarnings("unchecked")
public class CommonToolItemBinding extends PersonalCenterCommonToolItemLocalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id-only views, so mapBindings collects only the
        // three tagged views.
        sViewsWithIds = null;
    }
    @NonNull
    private final EnableGrayedConstraintLayout mboundView0;
    /**
     * Bits: 0x1 incognito, 0x2 icon resource, 0x8 content description, 0x10 night mode, 0x20 title
     * text, 0x40 title tint, 0x80 icon tint, 0x100 full refresh.
     */
    private long mDirtyFlags = -1L;
    public CommonToolItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommonToolItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.hicloud.widget.LimitSizeHwTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.grayed.EnableGrayedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask in executeBindings (0x193, 0x151, 0x120, 0x108), so
                // setting it makes the next pass redo all views.
                mDirtyFlags = 0x100L;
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
        // Boxed types are cast directly. A wrong type for a known id throws ClassCastException,
        // and an unknown id returns false.
        boolean variableSet = true;
        if (BR.inIncognitoMode == variableId) {
            setInIncognitoMode((Boolean) variable);
        }
        else if (BR.iconResId == variableId) {
            setIconResId((Integer) variable);
        }
        else if (BR.itemData == variableId) {
            setItemData((CommonToolItemData) variable);
        }
        else if (BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.titleContent == variableId) {
            setTitleContent((String) variable);
        }
        else if (BR.titleTintColor == variableId) {
            setTitleTintColor((Integer) variable);
        }
        else if (BR.iconTintColor == variableId) {
            setIconTintColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInIncognitoMode(@Nullable Boolean InIncognitoMode) {
        this.mInIncognitoMode = InIncognitoMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inIncognitoMode);
        super.requestRebind();
    }
    @Override
    public void setIconResId(@Nullable Integer IconResId) {
        this.mIconResId = IconResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable CommonToolItemData ItemData) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mItemData = ItemData;
    }
    @Override
    public void setContentDescription(@Nullable String ContentDescription) {
        this.mContentDescription = ContentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setTitleContent(@Nullable String TitleContent) {
        this.mTitleContent = TitleContent;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.titleContent);
        super.requestRebind();
    }
    @Override
    public void setTitleTintColor(@Nullable Integer TitleTintColor) {
        this.mTitleTintColor = TitleTintColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.titleTintColor);
        super.requestRebind();
    }
    @Override
    public void setIconTintColor(@Nullable Integer IconTintColor) {
        this.mIconTintColor = IconTintColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.iconTintColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean inIncognitoMode = mInIncognitoMode;
        java.lang.Integer iconResId = mIconResId;
        java.lang.String contentDescription = mContentDescription;
        java.lang.Boolean inNightMode = mInNightMode;
        java.lang.String titleContent = mTitleContent;
        java.lang.Integer titleTintColor = mTitleTintColor;
        java.lang.Integer iconTintColor = mIconTintColor;

        // Null boxed values keep these at 0, and the night-mode adapter receives that 0 as the
        // resource or tint.
        int androidxDatabindingViewDataBindingSafeUnboxIconResId = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIconTintColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTitleTintColor = 0;

        // Mask 0x193 means icon resource, icon tint, night mode, incognito or full refresh;
        // together these are every input to the icon call below.
        if ((dirtyFlags & 0x193L) != 0) {
                if (iconResId != null) {
                    androidxDatabindingViewDataBindingSafeUnboxIconResId = androidx.databinding.ViewDataBinding.safeUnbox(iconResId);
                }
        }
        if ((dirtyFlags & 0x193L) != 0) {
                if (iconTintColor != null) {
                    androidxDatabindingViewDataBindingSafeUnboxIconTintColor = androidx.databinding.ViewDataBinding.safeUnbox(iconTintColor);
                }
        }
        // The title tint uses mask 0x151: title tint, night mode, incognito or full refresh.
        // Example: setTitleTintColor sets only 0x40, so this block and the title tint call rerun,
        // while the icon call (0x193) and the text (0x120) are skipped.
        if ((dirtyFlags & 0x151L) != 0) {
                if (titleTintColor != null) {
                    androidxDatabindingViewDataBindingSafeUnboxTitleTintColor = androidx.databinding.ViewDataBinding.safeUnbox(titleTintColor);
                }
        }
        if ((dirtyFlags & 0x193L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.icon,
                0,
                0,
                0,
                0,
                0,
                androidxDatabindingViewDataBindingSafeUnboxIconResId,
                0,
                0,
                androidxDatabindingViewDataBindingSafeUnboxIconTintColor,
                0,
                inNightMode,
                inIncognitoMode);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // The text depends only on titleContent (0x20) or a full refresh; a null string is
            // passed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleContent);
        }
        if ((dirtyFlags & 0x151L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(
                this.title,
                androidxDatabindingViewDataBindingSafeUnboxTitleTintColor,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                inNightMode,
                inIncognitoMode);
        }
        // The content description changes only with bit 0x8 or a full refresh, and it is set on
        // the title view rather than the root.
        if ((dirtyFlags & 0x108L) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.title, false
, null, contentDescription, false, false);
        }
    }
}
