/*
 * Binds fifteen variables of a popup menu row (title, icon, red dot, arrow, switch, night-mode
 * styling, alpha, enabled state, listeners and accessibility text) onto seven views collected by
 * mapBindings. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears the whole mask, derives the values it
 * needs, and writes only to views whose bits are set. Bits 0x1 to 0x4000 belong to the variables
 * in setter order, 0x8000 means everything is dirty, and bits from 0x10000 upward exist only in
 * the local copy inside executeBindings. The setters themselves touch no view.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MainMenuPopupItemBindingImpl extends MainMenuPopupItemBinding {

    /**
     * Root row (bindings[0]); receives the background, alpha, enabled state, click listener and
     * visibility.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Content container (bindings[2]); receives the computed end margin and the content
     * description.
     */
    @NonNull
    private final ConstraintLayout mboundView2;
    
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8000; every
     * read and write happens while holding this object's lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * The included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * A map of the view IDs (R.id) used to binding expressions.
     * Each position maps to a View ID in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * mapBindings walks root and collects 7 views into an array indexed by binding position; the
     * null sIncludes and sViewsWithIds mean no included layouts and no views matched by id alone.
     */
    public MainMenuPopupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 默认就是这样调用，首先获取所有的绑定视图然后刷新
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Array positions: 0 root, 1 icon, 2 content container, 3 title, 4 red dot, 5 arrow, 6 switch;
     * the super call takes them in a different order, so each cast must match the base-class field
     * it fills. The 0 is the count of observable fields, which is why onFieldChange handles none.
     */
    private MainMenuPopupItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (HwSwitch) bindings[6]
            , (HwTextView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.arrowImg.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.redDot.setTag(null);
        this.switchImg.setTag(null);
        this.tvTitle.setTag(null);
        // 将视图挂接到rootView上
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every variable, including
        // those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that guards a view update in executeBindings includes 0x8000, so this
                // single bit refreshes every view.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true while the initial -1 is still in place.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新数据到Binding控件上
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset together under the lock, so a setter that runs during binding sets
        // its bit in the fresh field and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the rest of the pass works from one set of
        // values.
        Boolean isGone = mIsGone;
        String clickDescriptionByToast = mClickDescriptionByToast;
        SettingItemListener switchCheckedListener = mSwitchCheckedListener;
        Boolean showRedDot = mShowRedDot;
        Boolean checked = mChecked;
        View.OnClickListener clickListener = mClickListener;
        String contentDescription = mContentDescription;
        Boolean inNight = mInNightMode;
        Boolean setEnable = mEnabled;
        Integer iconResIdValue = mIconResId;
        String switchKey = mSwitchKey;
        Boolean showArrowImg = mShowArrow;
        Boolean showButton = mShowButton;
        String title = mTitle;
        Float alpha = mAlpha;
        boolean showSwitch = false;
        // safeUnbox maps null to false, so a null isGone leaves the row visible.
        boolean itemVisibilityVal = (dirtyFlags & 0x8001L) != 0 ? !ViewDataBinding.safeUnbox(isGone) : false;
        long redDotFlags = dirtyFlags & 0x8008L;
        int showRedDotVisibility;
        // Null or false hides the red dot with GONE; only true makes it VISIBLE.
        if (redDotFlags != 0) {
            boolean redDotShown = ViewDataBinding.safeUnbox(showRedDot);
            if (redDotFlags != 0) {
                dirtyFlags |= redDotShown ? 0x80000L : 0x40000L;
            }
            if (!redDotShown) {
                showRedDotVisibility = View.GONE;
            } else {
                showRedDotVisibility = View.VISIBLE;
            }
        } else {
            showRedDotVisibility = 0;
        }
        boolean isChecked = (dirtyFlags & 0x8010L) != 0 ? ViewDataBinding.safeUnbox(checked) : false;
        // Mask 0xa040 covers both contentDescription and title, because the fallback below
        // replaces an empty description with the title.
        long contentDescriptionFlags = dirtyFlags & 0xa040L;
        boolean contentDescriptionEmpty;
        if (contentDescriptionFlags != 0) {
            contentDescriptionEmpty = StringUtils.isEmpty(contentDescription);
            if (contentDescriptionFlags != 0) {
                dirtyFlags |= contentDescriptionEmpty ? 0x200000L : 0x100000L;
            }
        } else {
            contentDescriptionEmpty = false;
        }
        int iconResId;
        boolean isNightMode;
        // Night mode and icon id are recomputed together because the icon adapter needs both; a
        // null icon id becomes 0.
        if ((dirtyFlags & 0x8280L) != 0) {
            isNightMode = ViewDataBinding.safeUnbox(inNight);
            iconResId = ViewDataBinding.safeUnbox(iconResIdValue);
        } else {
            isNightMode = false;
            iconResId = 0;
        }
        boolean isEnable;
        // A null enabled value unboxes to false, which disables the row.
        if ((dirtyFlags & 0x8100L) != 0) {
            isEnable = ViewDataBinding.safeUnbox(setEnable);
        } else {
            isEnable = false;
        }
        boolean arrowImgVisibility;
        if ((dirtyFlags & 0x8800L) != 0) {
            arrowImgVisibility = ViewDataBinding.safeUnbox(showArrowImg);
            if ((dirtyFlags & 0x400000L) != 0) {
                if (arrowImgVisibility) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            arrowImgVisibility = false;
        }
        // Mask 0x9800 covers showButton and showArrow because the end margin depends on both; when
        // no switch is shown, bit 0x400000 selects the arrow-based margin branch below.
        long switchFlags = dirtyFlags & 0x9800L;
        if (switchFlags != 0) {
            showSwitch = ViewDataBinding.safeUnbox(showButton);
            if (switchFlags != 0) {
                if (showSwitch) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        float contentMarginEnd = 0.0F;
        // A null alpha becomes 0.0F, which makes the row fully transparent when applied.
        float alphaValue = (dirtyFlags & 0xc000L) != 0 ? ViewDataBinding.safeUnbox(alpha) : 0.0F;
        long noSwitchFlags = dirtyFlags & 0x400000L;
        float arrowMarginEnd;
        // Reached only when the switch is hidden in this pass: 8dp if the arrow shows, 20dp
        // otherwise, read as pixel dimensions from resources.
        if (noSwitchFlags != 0) {
            arrowImgVisibility = ViewDataBinding.safeUnbox(showArrowImg);
            if (noSwitchFlags != 0) {
                if (arrowImgVisibility) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if (arrowImgVisibility) {
                arrowMarginEnd = mboundView2.getResources().getDimension(R.dimen.cs_8_dp);
            } else {
                arrowMarginEnd = mboundView2.getResources().getDimension(R.dimen.cs_20_dp);
            }
        } else {
            arrowMarginEnd = 0.0F;
        }
        long descriptionFlags = dirtyFlags & 0xa040L;
        // Same mask as above, so the description is recomputed exactly when the earlier emptiness
        // check ran. Example: description "" and title "Settings" give "Settings" if
        // StringUtils.isEmpty reports "" as empty.
        if (descriptionFlags != 0) {
            // 没有内容描述时使用标题
            if (contentDescriptionEmpty) {
                contentDescription = title;
            }
        } else {
            contentDescription = null;
        }
        long marginFlags = dirtyFlags & 0x9800L;
        // Traced example: showButton true gives cs_10_dp; showButton false with showArrow true
        // sets 0x400000 and gives cs_8_dp; both false gives cs_20_dp.
        if (marginFlags != 0) {
            // 有开关时为10dp，否则按箭头是否显示取8dp或20dp
            if (showSwitch) {
                arrowMarginEnd = mboundView2.getResources().getDimension(R.dimen.cs_10_dp);
            }
            contentMarginEnd = arrowMarginEnd;
        }

        // Apply phase: each view is written only when its mask matches, so unchanged properties
        // cause no view calls.
        if ((dirtyFlags & 0x8800L) != 0) {
            CommonBindingAdapters.setGoneUnless(arrowImg, arrowImgVisibility);
        }
        // Night-mode styling for the arrow, row background, red dot, switch track and title text.
        if ((dirtyFlags & 0x8080L) != 0) {
            NightModeBindingAdapters.setViewNightMode(arrowImg, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_arrow_right_grey, 0, 0, 0, 0, inNight, null);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView0, R.drawable.menu_item_bg_selector, 0, null, null, null,
                    isNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(redDot, 0, 0, null, null, null, inNight, null, null, null, null,
                    null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(switchImg, 0, 0, 0, 0, 0, 0,
                    R.drawable.hwswitch_selector_track_emui_17, 0, 0, 0, inNight, null);
            NightModeBindingAdapters.setViewNightMode(tvTitle, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    Boolean.valueOf(isNightMode), null);
        }
        if ((dirtyFlags & 0x8280L) != 0) {
            // Tints the icon with emui_color_secondary; iconResId comes from the night-mode/icon
            // mask computed above.
            NightModeBindingAdapters.setViewNightMode(icon, 0, 0, 0, 0, 0, iconResId, 0, 0, R.color.emui_color_secondary, 0,
                    Boolean.valueOf(isNightMode), null);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // View.setAlpha exists only from API level 11, hence the build-level check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(alphaValue);
            }
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.mboundView0.setEnabled(isEnable);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            CommonBindingAdapters.setGoneUnless(mboundView0, itemVisibilityVal);
        }
        // Reuses the mask from the margin computation so the value applied matches the branch that
        // produced it.
        if (marginFlags != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(mboundView2, contentMarginEnd);
        }
        if (descriptionFlags != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(mboundView2, false, null,
                    contentDescription, false, false);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            this.redDot.setVisibility(showRedDotVisibility);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            // A null checked value unboxes to false, leaving the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.switchImg, isChecked);
        }
        if ((0x8002L & dirtyFlags) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickDescriptionByToast(
                this.switchImg, clickDescriptionByToast);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            // Mask 0x9000 lies within 0x9800, so showSwitch has already been computed whenever
            // this runs.
            CommonBindingAdapters.setGoneUnless(switchImg, showSwitch);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            // Listener and key are rebound together whenever either one changes.
            BrowserBindingAdapters.setSwitchListener(switchImg, switchCheckedListener, switchKey);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            TextViewBindingAdapter.setText(tvTitle, title);
        }
    }
    
    @Override
    public void setIsGone(@Nullable java.lang.Boolean IsGone) {
        mIsGone = IsGone;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setClickDescriptionByToast(@Nullable String clickDescriptionByToast) {
        mClickDescriptionByToast = clickDescriptionByToast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickDescriptionByToast);
        super.requestRebind();
    }


    @Override
    public void setSwitchCheckedListener(@Nullable SettingItemListener SwitchCheckedListener) {
        mSwitchCheckedListener = SwitchCheckedListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.switchCheckedListener);
        super.requestRebind();
    }

    @Override
    public void setShowRedDot(@Nullable java.lang.Boolean ShowRedDot) {
        mShowRedDot = ShowRedDot;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showRedDot);
        super.requestRebind();
    }
    
    @Override
    public void setChecked(@Nullable Boolean checked) {
        mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setContentDescription(@Nullable java.lang.String contentDescription) {
        this.mContentDescription = contentDescription;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.contentDescription);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setIconResId(@Nullable Integer iconResId) {
        mIconResId = iconResId;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }

    @Override
    public void setSwitchKey(@Nullable String switchKey) {
        mSwitchKey = switchKey;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.switchKey);
        super.requestRebind();
    }

    @Override
    public void setShowArrow(@Nullable Boolean showArrow) {
        mShowArrow = showArrow;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.showArrow);
        super.requestRebind();
    }

    @Override
    public void setShowButton(@Nullable Boolean showButton) {
        mShowButton = showButton;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.showButton);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setAlpha(@Nullable Float alpha) {
        mAlpha = alpha;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.alpha);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.clickDescriptionByToast == variableId) {
            setClickDescriptionByToast((String) variable);
        }else if( BR.switchCheckedListener == variableId) {
            setSwitchCheckedListener((SettingItemListener) variable);
        }else if (BR.showRedDot == variableId) {
            setShowRedDot((Boolean) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.clickListener == variableId) {
            // 点击事件监听
            setClickListener((View.OnClickListener) variable);
        } else if (BR.contentDescription == variableId) {
            setContentDescription((String) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.iconResId == variableId) {
            setIconResId((Integer) variable);
        } else if (BR.switchKey == variableId) {
            setSwitchKey((String) variable);
        } else if (BR.showArrow == variableId) {
            setShowArrow((Boolean) variable);
        } else if (BR.showButton == variableId) {
            setShowButton((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.alpha == variableId) {
            setAlpha((Float) variable);
        } 
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }
}
