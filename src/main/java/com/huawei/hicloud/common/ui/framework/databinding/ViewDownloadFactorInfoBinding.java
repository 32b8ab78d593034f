/*
 * Defines the typed view holder for the download factor info layout: eleven of its views are kept
 * as final fields, along with a nullable night-mode flag. The static inflate and bind factories go
 * through ViewDataBinding using this layout resource and cast the result to this type. The
 * concrete subclass implements setIsNightMode, which stores the flag and schedules the color
 * update.
 */
package com.huawei.hicloud.common.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.framework.ui.widget.view.DividerLineView;

public abstract class ViewDownloadFactorInfoBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the views located in the inflated
     * layout, so it keeps pointing at the same view for the life of the binding.
     */
    @NonNull
    public final LinearLayout llFactorFirstLine;

    @NonNull
    public final TextView tvAdLabel;

    @NonNull
    public final TextView tvAdOwnerName;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvDevName;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvVersionName;

    @NonNull
    public final DividerLineView vLineBeforeDetail;

    @NonNull
    public final DividerLineView vLineBeforePermission;

    @NonNull
    public final DividerLineView vLineBeforePrivacy;

    /**
     * Stays null until setIsNightMode is called, so getIsNightMode returns null before then; only
     * the subclass setter writes it.
     */
    @Bindable
    protected Boolean mIsNightMode;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track. The views must
     * arrive in this parameter order, because the subclass passes its mapped view array in exactly
     * this order.
     */
    protected ViewDownloadFactorInfoBinding(Object component, View view, int localFieldCount,
        LinearLayout llFactorFirstLine, TextView tvAdLabel, TextView tvAdOwnerName, TextView tvDetail,
        TextView tvDevName, TextView tvPermission, TextView tvPrivacy, TextView tvVersionName,
        DividerLineView vLineBeforeDetail, DividerLineView vLineBeforePermission,
        DividerLineView vLineBeforePrivacy) {
        super(component, view, localFieldCount);
        this.llFactorFirstLine = llFactorFirstLine;
        this.tvAdLabel = tvAdLabel;
        this.tvAdOwnerName = tvAdOwnerName;
        this.tvDetail = tvDetail;
        this.tvDevName = tvDevName;
        this.tvPermission = tvPermission;
        this.tvPrivacy = tvPrivacy;
        this.tvVersionName = tvVersionName;
        this.vLineBeforeDetail = vLineBeforeDetail;
        this.vLineBeforePermission = vLineBeforePermission;
        this.vLineBeforePrivacy = vLineBeforePrivacy;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so the colors
     * change on a later binding pass rather than inside this call.
     */
    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public Boolean getIsNightMode() {
        return this.mIsNightMode;
    }

    /**
     * Uses the default binding component; when attachToParent is true, the inflated root is added
     * to viewGroup.
     */
    @NonNull
    public static ViewDownloadFactorInfoBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever inflateInternal builds for R.layout.view_download_factor_info; the cast holds
     * because that layout is bound to this class.
     */
    @NonNull
    @Deprecated
    public static ViewDownloadFactorInfoBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ViewDownloadFactorInfoBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.view_download_factor_info, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static ViewDownloadFactorInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDownloadFactorInfoBinding inflate(@NonNull LayoutInflater layoutInflater,
        @Nullable Object component) {
        return (ViewDownloadFactorInfoBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.view_download_factor_info, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout, this wraps it in a binding instead of
     * inflating a new tree.
     */
    public static ViewDownloadFactorInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind matches the view against this layout id before the result is cast to
     * this type.
     */
    @Deprecated
    public static ViewDownloadFactorInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewDownloadFactorInfoBinding) ViewDataBinding.bind(component, view,
            R.layout.view_download_factor_info);
    }
}
