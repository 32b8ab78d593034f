/*
 * Styles a loading page for day or night mode, driven by an ObservableBoolean; the page holds a
 * root layout, a back image, a divider, a progress bar and a title text. The flag is registered as
 * observable local field 0, so a later change to its value arrives through onFieldChange. That
 * path sets the same dirty bit as replacing the object through setDarkMode. executeBindings reads
 * and clears the dirty mask under the lock, then passes each view its resource ids and the current
 * flag through the night-mode adapter. The progress bar fill color is applied only on full
 * invalidation.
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

import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.StatusCodes;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class NovelLoadingLayoutBinding extends LiteUiSdkNovelLoadingLayoutBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View novelSdkLoadingPageDivider;
    @NonNull
    private final HwProgressBar novelSdkLoadingPageProgressBar;
    @NonNull
    private final HwTextView novelSdkLoadingPageTitleTv;
    // dirty bits: 0x1 darkMode, 0x2 invalidateAll
    private long mDirtyFlags = -1L;


    public NovelLoadingLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NovelLoadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field slot, the slot used by updateRegistration(0,
        // ...) and switched on in onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        // The back image is a superclass field, filled from bindings[1] by the call above.
        this.feedskitLoadingPageActionBarBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.novelSdkLoadingPageDivider = (View) bindings[2];
        this.novelSdkLoadingPageDivider.setTag(null);
        this.novelSdkLoadingPageProgressBar = (HwProgressBar) bindings[3];
        this.novelSdkLoadingPageProgressBar.setTag(null);
        this.novelSdkLoadingPageTitleTv = (HwTextView) bindings[4];
        this.novelSdkLoadingPageTitleTv.setTag(null);
        setRootTag(root);
        // Full invalidation is needed here because the progress bar fill color below is set only
        // when bit 0x2 is present.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set; executeBindings treats it as covering the dark-mode-dependent
            // views as well as the fill color.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registered dark-mode observable; any other slot is ignored.
                return onDarkModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onDarkModeChanged(androidx.databinding.ObservableBoolean DarkMode, int fieldId) {
        // Only a change to the observable's own value (id CODE_0) marks dark mode dirty, and
        // returning true tells the framework a rebind is needed.
        if (fieldId == StatusCodes.CODE_0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (StatusCodes.CODE_63 == variableId) {
            setDarkMode((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(@Nullable androidx.databinding.ObservableBoolean darkMode) {
        // Registering first moves the change listener from the previous observable to the new one,
        // or drops it when darkMode is null.
        updateRegistration(0, darkMode);
        this.mDarkMode = darkMode;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(com.huawei.litefeedskit.StatusCodes.CODE_63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int litefeedsLoadingProgressbarIndeteminateColor = 0;
        // Read once into a local so the whole pass works with a single observable reference.
        androidx.databinding.ObservableBoolean darkMode = mDarkMode;
        int androidGetColorLiteUiSdkTextColorSecondaryDarkIcon = 0;
        int androidGetColorLiteUiSdkInfoFlowNovelLoadingBgIcon = 0;
        int androidGetDrawableLiteUiSdkIcHwbackDarkIcon = 0;
        int androidGetDrawableLiteUiSdkHwtoolbarBtnBackIcon = 0;
        int androidGetColorLiteUiSdkHwdividerHorizontalLineColorIcon = 0;
        boolean darkModeGetBoolean = false;
        long flag3 = dirtyFlags & 0x3L;

        if (flag3 != 0) {
            androidGetColorLiteUiSdkTextColorSecondaryDarkIcon = R.color.lite_ui_sdk_emui_color_text_secondary_browser_theme;
            androidGetColorLiteUiSdkInfoFlowNovelLoadingBgIcon = R.color.lite_ui_sdk_info_flow_novel_loading_bg;
            androidGetDrawableLiteUiSdkIcHwbackDarkIcon = R.drawable.lite_ui_sdk_ic_appbar_back;
            androidGetDrawableLiteUiSdkHwtoolbarBtnBackIcon = R.drawable.lite_ui_sdk_tool_bar_selector;
            androidGetColorLiteUiSdkHwdividerHorizontalLineColorIcon = R.color.lite_ui_sdk_hwdivider_horizontal_color_emui;


            // Re-registering keeps the listener attached to whichever observable is current when
            // the pass runs.
            updateRegistration(0, darkMode);


            // A null observable leaves the flag false, so the views are styled as in day mode.
            if (darkMode != null) {
                darkModeGetBoolean = darkMode.get();
            }
        }

        // Example: right after construction the mask is 0x2, so this block and both flag3 blocks
        // run; a later dark-mode flip yields 0x1, which restyles the views but skips the fill
        // color.
        if ((dirtyFlags & 0x2L) != 0) {

                litefeedsLoadingProgressbarIndeteminateColor = R.color.lite_ui_sdk_hwprogressbar_indeterminate_color;
        }

        if (flag3 != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.feedskitLoadingPageActionBarBack, 0, 0, 0, 0, androidGetDrawableLiteUiSdkHwtoolbarBtnBackIcon, androidGetDrawableLiteUiSdkIcHwbackDarkIcon, 0, 0, 0, 0, java.lang.Boolean.valueOf(darkModeGetBoolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, androidGetColorLiteUiSdkInfoFlowNovelLoadingBgIcon, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(darkModeGetBoolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.novelSdkLoadingPageDivider, 0, 0, 0, 0, androidGetColorLiteUiSdkHwdividerHorizontalLineColorIcon, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(darkModeGetBoolean), null);
            // The progress bar gets only the flag, with no resource ids; its color is set
            // separately below.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.novelSdkLoadingPageProgressBar, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(darkModeGetBoolean), null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.novelSdkLoadingPageTitleTv, androidGetColorLiteUiSdkTextColorSecondaryDarkIcon, 0, 0, 0, 0, 0, 0, 0, 0, 0, java.lang.Boolean.valueOf(darkModeGetBoolean), null);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full invalidation, so the fill color is set once per invalidateAll
            // rather than on each mode change.
            com.huawei.litefeedskit.loading.LoadingViewUtils.setFillColor(this.novelSdkLoadingPageProgressBar, litefeedsLoadingProgressbarIndeteminateColor);
        }
    }
}
