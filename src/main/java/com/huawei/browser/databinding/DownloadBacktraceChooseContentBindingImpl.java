/*
 * Binds a download choice popup: a choose view, a title, an icon, two install buttons and two
 * included info bindings are filled from a WebDownloadViewModel and a UiChangeViewModel. Three
 * LiveData values are observed: incognito mode in slot 0, night mode in slot 1 and the recommended
 * app in slot 2. Dirty bits are 0x1 incognito, 0x2 night mode, 0x4 recommended app, 0x8
 * WebDownloadViewModel, 0x10 UiChangeViewModel and 0x20 full invalidation, and each view block
 * tests a mask built from them. Button clicks go through two callback objects that call
 * _internalCallbackOnClick with ids 1 and 2. That method forwards to whichever
 * WebDownloadViewModel is set at click time.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.ui.viewstubs.DownloadBacktraceChooseViewStub;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;

public class DownloadBacktraceChooseContentBindingImpl extends DownloadBacktraceChooseContentBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the popup container, includes the factor info layout in slot 6 and the app
        // general info layout in slot 7.
        sIncludes.setIncludes(1, new String[]{"download_back_trace_popup_factor_info_view", "download_back_trace_popup_app_general_info"}, new int[]{6, 7}, new int[]{R.layout.download_back_trace_popup_factor_info_view, R.layout.download_back_trace_popup_app_general_info});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout popupContainer;
    @Nullable
    private final DownloadBackTracePopupFactorInfoViewBinding factorInfoBinding;
    @Nullable
    private final DownloadBackTracePopupAppGeneralInfoBinding appGeneralInfoBinding;
    @NonNull
    private final android.widget.ImageView appIcon;
    @NonNull
    private final android.widget.TextView titleText;
    @Nullable
    private final android.view.View.OnClickListener installFromWebpageListener;
    @Nullable
    private final android.view.View.OnClickListener installFromOfficialListener;

    private long mDirtyFlags = -1;

    public DownloadBacktraceChooseContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DownloadBacktraceChooseContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observable slots used by the LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 3
                , (com.huawei.browser.download.recommend.view.DownloadBacktraceChooseView) bindings[0]
                , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[5]
                , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[4]
        );
        this.downloadBacktraceChooseView.setTag(null);
        this.installFromWebpageButton.setTag(null);
        this.popupContainer = (android.widget.LinearLayout) bindings[1];
        this.popupContainer.setTag(null);
        this.factorInfoBinding = (DownloadBackTracePopupFactorInfoViewBinding) bindings[6];
        setContainedBinding(this.factorInfoBinding);
        this.appGeneralInfoBinding = (DownloadBackTracePopupAppGeneralInfoBinding) bindings[7];
        setContainedBinding(this.appGeneralInfoBinding);
        this.appIcon = (android.widget.ImageView) bindings[2];
        this.appIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.installFromWebpageListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        this.installFromOfficialListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Both included bindings are invalidated along with this one, so a full refresh redraws
        // them too.
        factorInfoBinding.invalidateAll();
        appGeneralInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because both only run
        // from this binding's executeBindings.
        if (factorInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (appGeneralInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.webDownloadViewModel == variableId) {
            setWebDownloadViewModel((WebDownloadViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebDownloadViewModel(@Nullable WebDownloadViewModel WebDownloadViewModel) {
        // Bit 0x8 makes the next pass recompute the title, reread recommendApp and push the model
        // into the choose view and the factor info binding.
        this.mWebDownloadViewModel = WebDownloadViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.webDownloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 reaches the night-mode and incognito reads (0x33), the button styling (0x32)
        // and the included bindings (0x30).
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings observe with the same lifecycle owner as this one.
        factorInfoBinding.setLifecycleOwner(lifecycleOwner);
        appGeneralInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeWebViewModelRecommendApp((androidx.lifecycle.MutableLiveData<recommend.RecommendAppItem>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes arrive with field id 0. Each of the three handlers marks only its own bit:
     * 0x1, 0x2 or 0x4.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebViewModelRecommendApp(androidx.lifecycle.MutableLiveData<recommend.RecommendAppItem> WebViewModelRecommendApp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String downloadBackTracePopupTitle = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.WebDownloadViewModel webViewModel = mWebDownloadViewModel;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
        androidx.lifecycle.MutableLiveData<recommend.RecommendAppItem> webViewModelRecommendApp = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        recommend.RecommendAppItem webViewModelRecommendAppGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        // Mask 0x2c covers a recommended-app change, a new WebDownloadViewModel or a full
        // invalidation.
        if ((dirtyFlags & 0x2cL) != 0) {


            // The title depends only on the scene, so a recommended-app change alone (0x4) does
            // not recompute it. A null model passes a null scene to getPopupTitle.
            if ((dirtyFlags & 0x28L) != 0) {


                // read com.huawei.browser.ui.viewstubs.DownloadBacktraceChooseViewStub.getPopupTitle(webViewModel.getScene())
                downloadBackTracePopupTitle = DownloadBacktraceChooseViewStub.getPopupTitle((webViewModel != null) ? webViewModel.getScene() : null);
            }
            if (webViewModel != null) {
                // read webViewModel.recommendApp
                webViewModelRecommendApp = webViewModel.recommendApp;
            }
            // Slot 2 is pointed at the current model's recommendApp, or cleared when there is
            // none.
            updateLiveDataRegistration(2, webViewModelRecommendApp);


            if (webViewModelRecommendApp != null) {
                // read webViewModel.recommendApp.getValue()
                webViewModelRecommendAppGetValue = webViewModelRecommendApp.getValue();
            }
        }
        // A change on the UiChangeViewModel side (0x1, 0x2 or 0x10) or a full invalidation rereads
        // both flags together, because the title styling needs both.
        if ((dirtyFlags & 0x33L) != 0) {

            if (uiChangeViewModel != null) {
                // read UiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                // read UiChangeViewModel.inNightMode
                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
            }
            // Both slots are registered even with null, which drops observers left on a previous
            // model's LiveData.
            updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);
            updateLiveDataRegistration(1, uiChangeViewModelInNightMode);


            if (uiChangeViewModelIsIncognitoMode != null) {
                // read UiChangeViewModel.isIncognitoMode.getValue()
                uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
            }
            if (uiChangeViewModelInNightMode != null) {
                // read UiChangeViewModel.inNightMode.getValue()
                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            }
        }
        // The choose view and the app general info binding receive the same recommended item,
        // which is null when there is no model or no value.
        if ((dirtyFlags & 0x2cL) != 0) {
            com.huawei.browser.download.recommend.view.DownloadBacktraceChooseView.bind(this.downloadBacktraceChooseView, webViewModelRecommendAppGetValue, webViewModel);
            this.appGeneralInfoBinding.setRecommendApp(webViewModelRecommendAppGetValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, downloadBackTracePopupTitle);
            this.factorInfoBinding.setWebDownloadViewModel(webViewModel);
        }
        // The click listeners never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.installFromWebpageButton, installFromWebpageListener, 1, 500L);
            this.submitButton.setOnClickListener(installFromOfficialListener);
        }
        // Example: toggling night mode sets 0x2, and 0x2 & 0x32 is nonzero, so these three views
        // are restyled. The title block (0x33) runs as well.
        if ((dirtyFlags & 0x32L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.installFromWebpageButton, R.color.emui_functional_blue, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.appIcon, 0, 0, 0, 0, 0, R.drawable.ic_che_security, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.submitButton, R.color.hwbutton_selector_text_emphasize_emui, 0, 0, 0, R.drawable.hwbutton_emphasize_emui, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.factorInfoBinding.setUiChangeViewModel(uiChangeViewModel);
            this.appGeneralInfoBinding.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // The title is the only view styled with both the night-mode value and the incognito
            // value. Boxed nulls are passed as they are.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, uiChangeViewModelIsIncognitoModeGetValue);
        }
        // The included bindings run after receiving this pass's values.
        executeBindingsOn(factorInfoBinding);
        executeBindingsOn(appGeneralInfoBinding);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.huawei.browser.viewmodel.WebDownloadViewModel webDownloadViewModel = null;

        // Source id 1 comes from the listener on submitButton and id 2 from the listener on
        // installFromWebpageButton.
        switch (sourceId) {
            case 1: {
                // The model is read at click time, so a click uses the latest model set. With no
                // model set, the click does nothing.
                webDownloadViewModel = mWebDownloadViewModel;
                // webViewModel != null
                boolean webViewModelJavaLangObjectNull = false;


                // webViewModel != null
                webViewModelJavaLangObjectNull = (webDownloadViewModel) != (null);
                if (webViewModelJavaLangObjectNull) {


                    webDownloadViewModel.onClickChoosePopInstallFromOfficial();
                }
                break;
            }
            case 2: {
                // As with id 1, the current model is read when the click happens, and a null model
                // makes the click a no-op.
                webDownloadViewModel = mWebDownloadViewModel;
                // webViewModel != null
                boolean webViewModelJavaLangObjectNull = false;


                // webViewModel != null
                webViewModelJavaLangObjectNull = (webDownloadViewModel) != (null);
                if (webViewModelJavaLangObjectNull) {



                    webDownloadViewModel.onClickChoosePopInstallFromWebpage();
                }
                break;
            }
        }
    }
}
