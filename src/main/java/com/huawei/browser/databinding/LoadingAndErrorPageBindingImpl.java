/*
 * Binds a loading/error page to a LoadingAndErrorPageViewModel: two LiveData values on the view
 * model, a background color and a night-mode flag, drive the root background, the content layout,
 * the progress bar's fill color and alpha, and the error text color. Setting the view model, or
 * either LiveData changing, ORs a bit into mDirtyFlags and requests a rebind; executeBindings
 * takes and clears the bits and updates only the views tied to them. Bits are 0x1 background
 * color, 0x2 night flag, 0x4 view model and 0x8 full refresh.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel;
import com.huawei.litefeedskit.loading.LoadingViewUtils;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Has no click callbacks; the view model is the only variable it accepts.
 */
public class LoadingAndErrorPageBindingImpl extends HwSearchLayoutBelowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout contentLayout;


    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final HwProgressBar progressBar;

    @NonNull
    private final HwTextView errorText;

    /**
     * All bits set at first so pending work is reported at once; invalidateAll in the constructor
     * replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoadingAndErrorPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // Four tagged views are collected: root, content layout, progress bar and error text, at
        // indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludedLayouts, sViewsWithIds));
    }
    private LoadingAndErrorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                           View root,
                                           Object[] bindings) {
        // 2 observer slots: 0 for loadingAndErrorPageBgColor, 1 for isNightMode.
        super(bindingComponent, root, 2);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressBar = (HwProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.errorText = (HwTextView) bindings[3];
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x8 lies in both masks executeBindings tests (0xf and 0xe), so
                // it covers every view.
                mDirtyFlags = 0x8L;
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
        // Stays false for any id other than viewModel, telling the caller the variable was not
        // applied.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingAndErrorPageViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model refreshes every view and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the background-color LiveData and slot 1 the night-mode LiveData, matching the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingAndErrorPageBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingAndErrorPageBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingAndErrorPageBgColor, int fieldId) {
        // Only whole-value changes (fieldId 0), which is how LiveData reports updates, set bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes made during the update as fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingAndErrorPageBgColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNightMode = null;
        int viewModelLoadingAndErrorPageBgColorInt1 = 0;
        float viewModelIsNightModeFloat1Float0f = 0;
        boolean viewModelIsNightModeBoolean1 = false;
        com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsNightModeBoolean1Integer1Integer0 = null;
        int viewModelIsNightModeBoolean1Com_huawei_uikit_phone_hwprogressbar_R1Color0 = 0;
        java.lang.Integer viewModelLoadingAndErrorPageBgColorInt1Integer = null;

        // 0xf is every input bit, so both LiveData are re-read and re-registered on any change;
        // with no view model both slots are unregistered and safeUnbox yields color 0 and day mode
        // (false).
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingAndErrorPageBgColor
                        viewModelLoadingAndErrorPageBgColor = viewModel.loadingAndErrorPageBgColor;
                        // read viewModel.isNightMode
                        viewModelIsNightMode = viewModel.isNightMode;
                    }
                    updateLiveDataRegistration(0, viewModelLoadingAndErrorPageBgColor);
                    updateLiveDataRegistration(1, viewModelIsNightMode);


                    // read viewModel.loadingAndErrorPageBgColor.getValue()
                    viewModelLoadingAndErrorPageBgColorInt1Integer = viewModelLoadingAndErrorPageBgColor != null ? viewModelLoadingAndErrorPageBgColor.getValue() : null;
                    // read viewModel.isNightMode.getValue()
                    viewModelIsNightModeBoolean1Integer1Integer0 = viewModelIsNightMode != null ? viewModelIsNightMode.getValue() : null;


                    // read safeUnbox(viewModel.loadingAndErrorPageBgColor.getValue())
                    viewModelLoadingAndErrorPageBgColorInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingAndErrorPageBgColorInt1Integer);
                    // read safeUnbox(viewModel.isNightMode.getValue())
                    viewModelIsNightModeBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNightModeBoolean1Integer1Integer0);
            // 0xe leaves out the background-color bit, so a color-only change (dirtyFlags 0x1)
            // updates the root alone. The 0x10 to 0x80 bits only mark the chosen branch in this
            // local copy.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsNightModeBoolean1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // Night mode dims the progress bar to alpha 0.86 and picks the dark indeterminate
                // color; day mode uses 1.0 and the normal color.
                if((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.isNightMode.getValue() ? 0.86 : 1
                    viewModelIsNightModeFloat1Float0f = ((viewModelIsNightModeBoolean1) ? (0.86f) : (1.0f));
                    // read viewModel.isNightMode.getValue() ? R.color.hwprogressbar_indeterminate_color_dark : R.color.hwprogressbar_indeterminate_color
                    viewModelIsNightModeBoolean1Com_huawei_uikit_phone_hwprogressbar_R1Color0 = ((viewModelIsNightModeBoolean1) ? (R.color.hwprogressbar_indeterminate_color_dark) : (R.color.hwprogressbar_indeterminate_color));
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // The root gets both the background color and the night flag, with every other
            // argument left at null or 0.
            BrowserBindingAdapters.setViewNightModeLayout(this.rootLayout, viewModelLoadingAndErrorPageBgColorInt1, 0, null, null, null, viewModelIsNightModeBoolean1, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The content layout passes color 0 and only the night flag.
            BrowserBindingAdapters.setViewNightModeLayout(this.contentLayout, 0, 0, null, null, null, viewModelIsNightModeBoolean1, null, null, null, null, null, null, null, null, null, null);
            LoadingViewUtils.setFillColor(this.progressBar, viewModelIsNightModeBoolean1Com_huawei_uikit_phone_hwprogressbar_R1Color0);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.errorText, R.color.emui_color_text_secondary,0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(viewModelIsNightModeBoolean1), null);
            // View.setAlpha exists from API 11, so builds below that keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.progressBar.setAlpha(viewModelIsNightModeFloat1Float0f);
            }
        }
    }
}
