/*
 * Binds a custom-tab screen: a root content layout, a status-bar spacer view, a web view container
 * and an included action-bar binding are driven by a UiChangeViewModel and a CustomViewModel. The
 * UiChangeViewModel supplies two observed LiveData values: notch padding in slot 0 and status-bar
 * visibility in slot 1. The CustomViewModel decides whether the action bar is shown, and that
 * choice picks the background for the spacer and the container. Dirty bits are 0x1 notch padding,
 * 0x2 status bar, 0x4 UiChangeViewModel, 0x8 CustomViewModel and 0x10 full invalidation. Full
 * invalidations, the lifecycle owner and each bind pass are passed on to the included action-bar
 * binding so the two stay in step.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.viewmodel.CustomViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public class CustomTabBindingImpl2 extends CustomTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots. Slot 0, the root, includes the action-bar layout, and its
        // binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"custom_actionbar_layout"}, new int[]{3}, new int[]{R.layout.custom_actionbar_layout});
        sViewsWithIds = null;
    }

    // views
    @Nullable
    private final CustomActionbarLayoutBinding actionbarLayout;
    @NonNull
    private final View statusBarView;

    private long mDirtyFlags = -1;

    public CustomTabBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CustomTabBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching the two LiveData fields registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (WebViewContainer) bindings[2]
        );
        this.customTabContent.setTag(null);
        // The included binding is registered as a child of this one. executeBindings still hands
        // it its variables and runs it explicitly.
        this.actionbarLayout = (CustomActionbarLayoutBinding) bindings[3];
        setContainedBinding(this.actionbarLayout);
        this.statusBarView = (android.view.View) bindings[1];
        this.statusBarView.setTag(null);
        this.webViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too; otherwise a full refresh here would leave the
        // action bar with stale values.
        actionbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because that binding only
        // runs from this binding's executeBindings.
        if (actionbarLayout.hasPendingBindings()) {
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
            setViewModel((CustomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
        actionbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // This only records the model. Its LiveData fields are registered again on the next
        // executeBindings, which reads them under masks 0x15 and 0x16.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // A change to the notch padding LiveData arrives with field id 0 and marks only bit 0x1;
        // the status-bar handler below does the same with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int uiChangeViewModelPaddingPadingStart = 0;
        int uiChangeViewModelPaddingPadingEnd = 0;
        java.lang.Boolean uiChangeViewModelIsShowStatusBarGetValue = null;
        int viewModelActionBarBG = 0;
        boolean uiChangeViewModelIsShowStatusBarGetValueSafeUnboxUiChangeViewModelIsShowStatusBarGetValue = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsShowStatusBar = null;
        com.huawei.browser.viewmodel.CustomViewModel viewModel = mViewModel;
        boolean viewModelNeedShowActionBar = false;
        // Bits 0x1, 0x2, 0x4 or 0x10 mean the UiChangeViewModel side must be read again. A
        // CustomViewModel change alone (0x8) skips this block.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registration runs even when the LiveData is null, which clears whatever observer
                // slot 0 held for the previous model.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // Without a value both paddings stay 0. For example, before any notch parameters
                // are posted, the container gets no extra start or end padding.
                if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelPaddingPadingStart = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelPaddingPadingEnd = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.isShowStatusBar
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsShowStatusBar);


                // A null model, a missing LiveData and an unset value all reach safeUnbox as null,
                // which yields false.
                if (uiChangeViewModelIsShowStatusBar != null) {
                    // read UiChangeViewModel.isShowStatusBar.getValue()
                    uiChangeViewModelIsShowStatusBarGetValue = uiChangeViewModelIsShowStatusBar.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModelIsShowStatusBar.getValue())
                uiChangeViewModelIsShowStatusBarGetValueSafeUnboxUiChangeViewModelIsShowStatusBarGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarGetValue);
            }
        }
        // Only a new CustomViewModel or a full invalidation recomputes the background.
        // needShowActionBar() true selects the white drawable; false or a null model selects the
        // sub-background color.
        if ((dirtyFlags & 0x18L) != 0) {


            // read viewModel.needShowActionBar()
            viewModelNeedShowActionBar = (viewModel != null) ? viewModel.needShowActionBar() : false;
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModelNeedShowActionBar) {
                    {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    {
                        dirtyFlags |= 0x20L;
                    }
                }
            }


            // read viewModel.needShowActionBar() ? R.drawable.drawable_white : R.color.emui_color_subbg
            viewModelActionBarBG = ((viewModelNeedShowActionBar) ? (R.drawable.drawable_white) : (R.color.emui_color_subbg));
        }

        // Values that never depend on the models are set only on full invalidation: the content
        // background, and the spacer height from StatusBarUtil.getStatusBarSize().
        if ((dirtyFlags & 0x10L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.customTabContent, R.drawable.drawable_white, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.statusBarView, com.huawei.browser.utils.StatusBarUtil.getStatusBarSize());
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The included action bar receives the same models as this screen; its own dirty flags
            // decide what it redraws.
            this.actionbarLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionbarLayout.setViewModel(viewModel);

            // The spacer and the web view container get the same background resource chosen above.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.statusBarView, viewModelActionBarBG, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.webViewContainer, viewModelActionBarBG, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.huawei.browser.databinding.BrowserBindingAdapters.setStatusBarVisible(this.statusBarView, uiChangeViewModelIsShowStatusBarGetValueSafeUnboxUiChangeViewModelIsShowStatusBarGetValue);
        }
        // The notch insets read above become the container's padding: insertLeft as start and
        // insertRight as end.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.webViewContainer, uiChangeViewModelPaddingPadingStart);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.webViewContainer, uiChangeViewModelPaddingPadingEnd);
        }
        // The included binding runs last, after it has received this pass's variables.
        executeBindingsOn(actionbarLayout);
    }
}
