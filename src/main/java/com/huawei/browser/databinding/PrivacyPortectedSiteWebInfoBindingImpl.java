/*
 * Binds a layout holding a URL text view and an included subtitle layout to two view models. The
 * URL is read from a LiveData on the detail view model, and notch padding is read from a LiveData
 * on the UI-change view model. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes the flags under the lock and updates only the
 * views whose masks match. Bit 1 means notch data changed, 2 means the URL changed, 4 and 8 mean
 * the two view models were replaced, and 16 means a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PrivacyPortectedSiteWebInfoBindingImpl extends PrivacyPortectedSiteWebInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 3 matches the three binding slots. Slot 0, the root, includes the subtitle
        // layout into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"setting_subtitle_layout"},
            new int[] {2}, new int[] {R.layout.setting_subtitle_layout});
        // No view is reached by id alone; every slot is either tagged or included.
        sViewsWithIds = null;
    }

    @NonNull
    private final HwTextView urlView;

    @Nullable
    private final SettingSubtitleLayoutBinding subtitleLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 16.
     */
    private long mDirtyFlags = -1L;

    public PrivacyPortectedSiteWebInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, slot 1 the URL text view and slot 2 the included subtitle
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrivacyPortectedSiteWebInfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The count of 2 sets aside the two observable-field ids (0 and 1) that onFieldChange
        // switches on.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0]);
        layoutPermissions.setTag(null);
        subtitleLayout = (SettingSubtitleLayoutBinding) bindings[2];
        // Registers the included binding as a child of this one, so it is driven by this binding's
        // rebinds.
        setContainedBinding(subtitleLayout);
        urlView = (HwTextView) bindings[1];
        urlView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills in the subtitle, the notch
        // padding and the URL.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts too, because executeBindings is what flushes it.
        if (subtitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PrivacyReportDetailViewModel) variable);
        } else {
            // Unknown ids return false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the owner as well to observe any LiveData of its own.
        subtitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // notch padding, 1 for the URL.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PrivacyReportDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        PrivacyReportDetailViewModel viewModel = mViewModel;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        java.lang.String viewModelUrlGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUrl = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;

        // 21 is 16|4|1, so notch padding is re-read on a full invalidation, on a new UI-change
        // view model or on a change in its LiveData.
        if ((dirtyFlags & 21L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Re-registers slot 0 against the current LiveData, or against none when the view
            // model or its field is null, so the value then passed down is null.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
        }
        // 26 is 16|8|2. For example, after setViewModel sets bit 8, 8&26 is nonzero but 8&21 is
        // zero, so only the URL is refreshed.
        if ((dirtyFlags & 26L) != 0) {
            if (viewModel != null) {
                viewModelUrl = viewModel.url;
            }
            updateLiveDataRegistration(1, viewModelUrl);

            if (viewModelUrl != null) {
                viewModelUrlGetValue = viewModelUrl.getValue();
            }
        }
        if ((dirtyFlags & 21L) != 0) {
            this.subtitleLayout.setNotchPaddingParams(uiChangeViewModelNotchPaddingParamsGetValue);
        }
        // Bit 16 is set only by invalidateAll, so the subtitle string is resolved only on a full
        // rebind.
        if ((dirtyFlags & 16L) != 0) {
            this.subtitleLayout.setSubTitle(getRoot().getResources().getString(R.string.setting_page_site_title));
        }
        if ((dirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.urlView, viewModelUrlGetValue);
        }
        // Runs the child's pending bindings after its variables have been set above.
        executeBindingsOn(subtitleLayout);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is enough because bit 16 is inside every mask tested
            // in executeBindings.
            mDirtyFlags = 16;
        }
        subtitleLayout.invalidateAll();
        super.requestRebind();
    }
}
