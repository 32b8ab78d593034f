/*
 * Maps the layout's twelve views into this binding and colors them for night mode. Pending work is
 * tracked in a dirty-flag word that is guarded by the instance lock. setIsNightMode sets bit 0 and
 * invalidateAll sets bit 1, and each then requests a rebind. executeBindings reads and clears the
 * flags, and only when bit 0 or 1 was set does it give seven text views their text color and three
 * divider lines a dark or light color.
 */
package com.huawei.hicloud.common.ui.framework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.common.ui.framework.BR;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.ui.widget.view.DividerLineView;

public class ViewDownloadFactorInfoBindingImpl extends ViewDownloadFactorInfoBinding {
    /**
     * The layout includes no other layouts, so there is nothing for mapBindings to resolve here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Lists views that have an id but no binding expression, so mapBindings finds them by id; the
     * first-line container goes into slot 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ll_factor_first_line, 11);
    }

    public ViewDownloadFactorInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills an array of 12 slots: tagged views go in
        // slots 0 to 10 and the id-only view in slot 11.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ViewDownloadFactorInfoBindingImpl(DataBindingComponent dataBindingComponent, View view,
        Object[] boundViews) {
        // Slot 0 is the root, and slots 1 to 10 are the tagged views in layout order; for example,
        // slot 1 is the owner name and slot 2 is the ad label.
        super(dataBindingComponent, view, 0, (LinearLayout) boundViews[11], (TextView) boundViews[2],
            (TextView) boundViews[1], (TextView) boundViews[6], (TextView) boundViews[3], (TextView) boundViews[10],
            (TextView) boundViews[8], (TextView) boundViews[4], (DividerLineView) boundViews[5],
            (DividerLineView) boundViews[9], (DividerLineView) boundViews[7]);
        this.mboundView0 = (ConstraintLayout) boundViews[0];
        // Clears the binding tags that mapBindings matched on, now that the views are held
        // directly.
        this.mboundView0.setTag(null);
        this.tvAdLabel.setTag(null);
        this.tvAdOwnerName.setTag(null);
        this.tvDetail.setTag(null);
        this.tvDevName.setTag(null);
        this.tvPermission.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvVersionName.setTag(null);
        this.vLineBeforeDetail.setTag(null);
        this.vLineBeforePermission.setTag(null);
        this.vLineBeforePrivacy.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Forces a first pass even if setIsNightMode is never called; a null flag unboxes to
        // false, so light divider colors are applied.
        invalidateAll();
    }

    @Override // com.huawei.hicloud.common.ui.framework.databinding.ViewDownloadFactorInfoBinding
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        // Taking the same lock as executeBindings means a change made during a pass is not lost;
        // it triggers another pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of the isNightMode property are told about the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This can clear bit 0, but bit 1 falls under the same mask
            // of 3 in executeBindings, so the full update still runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the initial all-ones value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only isNightMode is accepted; other ids return false so the caller knows the variable is
        // unknown. A non-Boolean value makes the cast fail.
        if (BR.isNightMode != variableId) {
            return false;
        }
        setIsNightMode((Boolean) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int detailLineColor;
        int privacyLineColor;
        long dirtyFlags;
        int permissionLineColor;
        int textColorRes;
        int modeFlag;
        long modeFlags;
        // Reading and clearing together means a flag set after this point schedules a fresh pass
        // instead of being swallowed.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isNightMode = this.mIsNightMode;
        // bit 0: night mode changed, bit 1: full rebind requested
        long nightModeDirty = 3 & dirtyFlags;
        // Example: after setIsNightMode(true) with nothing else pending, the flags are 1, so 3 & 1
        // = 1 and night colors are computed.
        if (nightModeDirty != 0) {
            textColorRes = R.color.emui_color_text_tertiary;
            // safeUnbox turns null into false, so a never-set flag behaves as day mode.
            boolean safeUnbox = ViewDataBinding.safeUnbox(isNightMode);
            if (nightModeDirty != 0) {
                if (safeUnbox) {
                    modeFlags = dirtyFlags | 8 | 32;
                    modeFlag = 128;
                } else {
                    modeFlags = dirtyFlags | 4 | 16;
                    modeFlag = 64;
                }
                dirtyFlags = modeFlags | ((long) modeFlag);
            }
            // Each divider resolves its color resource against its own view; night mode picks the
            // dark divider resource and day mode picks the normal one.
            if (safeUnbox) {
                permissionLineColor = R.color.emui_color_divider_horizontal_dark;
            } else {
                permissionLineColor = R.color.emui_color_divider_horizontal;
            }
            privacyLineColor = ViewDataBinding.getColorFromResource(this.vLineBeforePrivacy, permissionLineColor);
            if (safeUnbox) {
                detailLineColor = R.color.emui_color_divider_horizontal_dark;
            } else {
                detailLineColor = R.color.emui_color_divider_horizontal;
            }
            permissionLineColor = ViewDataBinding.getColorFromResource(this.vLineBeforePermission, detailLineColor);
            if (safeUnbox) {
                detailLineColor = R.color.emui_color_divider_horizontal_dark;
            } else {
                detailLineColor = R.color.emui_color_divider_horizontal;
            }
            detailLineColor = ViewDataBinding.getColorFromResource(this.vLineBeforeDetail, detailLineColor);
        } else {
            // These zero values are never applied, because the block below uses the same mask and
            // is skipped.
            privacyLineColor = 0;
            textColorRes = 0;
            permissionLineColor = 0;
            detailLineColor = 0;
        }
        // Uses the same mask as the computation above, so views are updated exactly when their
        // values were computed.
        if ((dirtyFlags & 3) != 0) {
            // All seven text views get the same tertiary text color resource in both modes, and
            // the unboxed night flag is passed to the adapter beside it; the remaining adapter
            // arguments are 0 or null.
            NightModeBindingAdapters.setViewNightMode(this.tvAdLabel, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvAdOwnerName, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvDetail, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvDevName, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvPermission, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvPrivacy, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            NightModeBindingAdapters.setViewNightMode(this.tvVersionName, textColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(ViewDataBinding.safeUnbox(isNightMode)), null);
            // Dividers receive colors that are already resolved, not resource ids, because the
            // resource lookup happened above.
            this.vLineBeforeDetail.setLineColor(detailLineColor);
            this.vLineBeforePermission.setLineColor(permissionLineColor);
            this.vLineBeforePrivacy.setLineColor(privacyLineColor);
        }
    }
}
