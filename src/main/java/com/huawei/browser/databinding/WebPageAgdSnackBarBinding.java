/*
 * Binds a snack bar that offers an app. An eleven-view layout takes night-mode colors and
 * drawables from an inNightMode flag and a landscape-dependent background and padding from
 * UiChangeViewModel. It takes app name, description, icon, accessibility text and button state
 * from WebPageAgdViewModel's LiveData. Each setter or observed LiveData change ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings takes the bits and refreshes only the
 * views whose mask includes one of them. Three click callbacks are attached only on full
 * invalidation; they route through _internalCallbackOnClick to the view model's close, app-info
 * and install actions, reading the current view model at click time.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.agd.model.AgdAppInfo;
import com.huawei.browser.agd.model.AgdButtonInfo;
import com.huawei.browser.agd.widgets.AgdButton;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebPageAgdViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class WebPageAgdSnackBarBinding extends com.huawei.browser.databinding.SnackBarAgInfoViewBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS_WITH_IDS = null;
    // views
    @NonNull
    private final com.huawei.browser.widget.snackbar.ColumnSnackBarContainer mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final com.huawei.browser.agd.widgets.AgdButton mboundView10;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView7;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Bit map: 0x1 isLandscape, 0x2 agdButtonInfo, 0x4 agdInfo, 0x8 showAgdView (the four LiveData
     * slots), 0x10 inNightMode, 0x20 uiChangeViewModel, 0x40 viewModel and 0x80 full invalidation.
     * Starting at -1 keeps everything pending until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WebPageAgdSnackBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of bound views, indexes 0 to 10 below.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS_WITH_IDS));
    }

    private WebPageAgdSnackBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, numbered 0 to 3 in onFieldChange and in the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 4);
        this.mboundView0 = (com.huawei.browser.widget.snackbar.ColumnSnackBarContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.huawei.browser.agd.widgets.AgdButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x80 is set, and every mask tested in executeBindings includes 0x80, so
                // this refreshes all views. It is also the only path that attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three variable ids are accepted; an unknown id returns false and stores nothing.
        if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.WebPageAgdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            // 0x10 falls in masks 0xb1, 0xd2 and 0x90, so toggling night mode redraws the root
            // background, the button and the text and icon colors, but not the padding or the app
            // text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 falls in 0xb1 and 0xa1, so a new UiChangeViewModel re-reads isLandscape and
            // redoes the background and padding.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.WebPageAgdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 falls in 0xd2, 0xcc and 0xc4, so a new view model re-registers and re-reads all
            // three of its LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 isLandscape, 1 agdButtonInfo,
        // 2 agdInfo and 3 showAgdView. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAgdButtonInfo((androidx.lifecycle.MutableLiveData<com.huawei.browser.agd.model.AgdButtonInfo>) object, fieldId);
            case 2 :
                return onChangeAgdInfo((androidx.lifecycle.MutableLiveData<com.huawei.browser.agd.model.AgdAppInfo>) object, fieldId);
            case 3 :
                return onChangeShowAgdView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        // Only fieldId 0, the value itself, counts; returning true makes the base class request a
        // rebind with 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgdButtonInfo(androidx.lifecycle.MutableLiveData<com.huawei.browser.agd.model.AgdButtonInfo> AgdButtonInfo, int fieldId) {
        // 0x2 lies only in 0xd2 and the outer 0xde, so a button-info change rebinds the button
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgdInfo(androidx.lifecycle.MutableLiveData<com.huawei.browser.agd.model.AgdAppInfo> AgdInfo, int fieldId) {
        // 0x4 reaches 0xcc and 0xc4, so name, description, icon and content description are redone
        // but the button is not.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowAgdView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowAgdView, int fieldId) {
        // Among the masks that write views, 0x8 is only in 0xcc, so only the content description
        // and its show flag are reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean inNightMode = this.mInNightMode;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        WebPageAgdViewModel viewModel = this.mViewModel;

        boolean safeUnboxInNightMode;
        // 0xd2 lies inside 0xf3, so the test reduces to 0xd2, the same mask that gates the button
        // write, the only user of this value. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xf3L) != 0 && (dirtyFlags & 0xd2L) != 0) {
            safeUnboxInNightMode = ViewDataBinding.safeUnbox(inNightMode);
        } else {
            safeUnboxInNightMode = false;
        }

        float paddingHorizontal = 0.0F;
        int backgroundRes;
        // 0xb1 covers invalidation, night mode, UiChangeViewModel and isLandscape. Outside it
        // backgroundRes stays 0 but is unused, since the root write below has the same mask.
        if ((dirtyFlags & 0xb1L) != 0) {
            LiveData<java.lang.Boolean> uiChangeViewModelIsLandscape = null;
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isLandscape
                uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
            }
            // Slot 0 follows the current UiChangeViewModel; a null one drops the registration.
            updateLiveDataRegistration(0, uiChangeViewModelIsLandscape);

            // a positive column margin selects the padded, landscape-style layout
            boolean hasColumnMargin = ColumnSnackBarContainer.getAppColumnMargin(ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsLandscape != null ? uiChangeViewModelIsLandscape.getValue() : null)) > 0.0F;
            if ((dirtyFlags & 0xa1L) != 0) {
                dirtyFlags |= hasColumnMargin ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                dirtyFlags |= hasColumnMargin ? 0x800L : 0x400L;
            }
            // Padding needs only 0xa1, which leaves night mode out. For example, an isLandscape
            // change (0x1) picks cs_8_dp when the column margin is positive, else cs_0_dp, and the
            // value is later applied to both start and end.
            if ((dirtyFlags & 0xa1L) != 0) {
                paddingHorizontal = this.mboundView1.getResources().getDimension(
                        hasColumnMargin ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
            }
            // The drawable is chosen for any 0xb1 change, including a night-mode-only one, because
            // the root background adapter also takes inNightMode.
            backgroundRes = hasColumnMargin ? R.drawable.pop_ups_lrt_bg_normal : R.drawable.pop_ups_bg_normal;
        } else {
            backgroundRes = 0;
        }

        boolean safeUnboxShowAgdView = false;
        java.lang.String contentDescription = null;
        java.lang.String appIconUrl = null;
        java.lang.String appName = null;
        java.lang.String appDescription = null;
        AgdButtonInfo viewModelAgdButtonInfoGetValue = null;
        // 0xde is the union of the inner masks 0xd2 and 0xcc. A night-mode-only change enters here
        // and reaches 0xd2 but not 0xcc.
        if ((dirtyFlags & 0xdeL) != 0) {
            if ((dirtyFlags & 0xd2L) != 0) {
                LiveData<AgdButtonInfo> viewModelAgdButtonInfo = null;
                if (viewModel != null) {
                    // read viewModel.agdButtonInfo
                    viewModelAgdButtonInfo = viewModel.agdButtonInfo;
                }
                // Slot 1 is registered again whenever the button may be redrawn, including on a
                // night-mode toggle.
                updateLiveDataRegistration(1, viewModelAgdButtonInfo);
                if (viewModelAgdButtonInfo != null) {
                    // read viewModel.agdButtonInfo.getValue()
                    viewModelAgdButtonInfoGetValue = viewModelAgdButtonInfo.getValue();
                }
            }
            if ((dirtyFlags & 0xccL) != 0) {
                LiveData<AgdAppInfo> viewModelAgdInfo = null;
                LiveData<java.lang.Boolean> viewModelShowAgdView = null;
                if (viewModel != null) {
                    // read viewModel.agdInfo
                    viewModelAgdInfo = viewModel.agdInfo;
                    // read viewModel.showAgdView
                    viewModelShowAgdView = viewModel.showAgdView;
                }
                // Both slots are registered together, so a change in either agdInfo or showAgdView
                // re-reads both values.
                updateLiveDataRegistration(2, viewModelAgdInfo);
                updateLiveDataRegistration(3, viewModelShowAgdView);

                AgdAppInfo viewModelAgdInfoGetValue = null;
                if (viewModelAgdInfo != null) {
                    // read viewModel.agdInfo.getValue()
                    viewModelAgdInfoGetValue = viewModelAgdInfo.getValue();
                }
                java.lang.Boolean viewModelShowAgdViewGetValue =
                        viewModelShowAgdView != null ? viewModelShowAgdView.getValue() : null;
                if (viewModelAgdInfoGetValue != null) {
                    appName = viewModelAgdInfoGetValue.getTitle();
                    appDescription = viewModelAgdInfoGetValue.getAppDesc();
                }
                // A null showAgdView value unboxes to false.
                safeUnboxShowAgdView = ViewDataBinding.safeUnbox(viewModelShowAgdViewGetValue);
                // Built from the string resource, a comma, the app name, a comma and the
                // description; it is rebuilt on every 0xcc pass.
                contentDescription = this.mboundView1.getResources().getString(R.string.nogms_gp_from_appgallery)
                        + "," + appName + "," + appDescription;
                // The extra 0xc4 test leaves appIconUrl null on a showAgdView-only change (0x8).
                // The icon write below is also gated by 0xc4, so it never sees that null.
                if ((dirtyFlags & 0xc4L) != 0 && viewModelAgdInfoGetValue != null) {
                    appIconUrl = viewModelAgdInfoGetValue.getIconUrl();
                }
            }
        }

        if ((dirtyFlags & 0xb1L) != 0) {
            // The root gets the chosen background and the raw, possibly null, Boolean inNightMode,
            // not the unboxed copy used for the button.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, backgroundRes, 0, null, null, null, inNightMode,
                    null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.mboundView1, paddingHorizontal);
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, paddingHorizontal);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // The show flag, the pop_up_window string and the built description go to the adapter
            // together, only when 0xcc is dirty.
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView1, safeUnboxShowAgdView,
                    this.mboundView1.getResources().getString(R.string.pop_up_window), contentDescription, true, false);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            // Passes the current AgdButtonInfo, which may be null, and the unboxed night-mode
            // flag.
            AgdButton.setAgdButtonInfo(this.mboundView10, viewModelAgdButtonInfoGetValue, false, safeUnboxInNightMode);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Under 0x90, only night mode or full invalidation recolors the texts, the row
            // selector and the close icon.
            NightModeBindingAdapters.setViewNightMode(this.mboundView2, R.color.emui_color_text_secondary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView3, R.drawable.open_and_download_snack_bar_selector, 0,
                    null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, 0, 0, 0, 0, 0, R.drawable.ic_list_close,
                    0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView7, R.color.emui_color_text_primary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView8, R.color.emui_color_text_secondary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // No setter or LiveData sets 0x80, so listeners are attached only on the invalidateAll
        // pass and stay in place afterwards.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            // mboundView5 and mboundView9 get their listeners through CommonBindingAdapters with
            // the extra arguments 1 and 1000L. mboundView3 gets a plain listener.
            CommonBindingAdapters.setOnClickListener(this.mboundView5, mCallback2, 1, 1000L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.mboundView9, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.mboundView9, mCallback3, 1, 1000L);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The icon loads from appIconUrl with the ic_app_default drawable passed alongside.
            // Name and description texts may be null.
            BrowserBindingAdapters.loadCircleImage(this.mboundView6, null, null, appIconUrl,
                    AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.ic_app_default), null,
                    false, 0, 0, false);
            TextViewBindingAdapter.setText(this.mboundView7, appName);
            TextViewBindingAdapter.setText(this.mboundView8, appDescription);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel.agdInfo != null
                boolean viewModelAgdInfoJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.WebPageAgdViewModel viewModel = this.mViewModel;
                // viewModel.agdInfo.getValue()
                com.huawei.browser.agd.model.AgdAppInfo viewModelAgdInfoGetValue = null;
                // viewModel.agdInfo
                androidx.lifecycle.LiveData<com.huawei.browser.agd.model.AgdAppInfo> viewModelAgdInfo = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Source 2 is mboundView5. Only the LiveData object is null-checked; its current
                // value is passed to appInfoClick even when null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelAgdInfo = viewModel.agdInfo;

                    viewModelAgdInfoJavaLangObjectNull = (viewModelAgdInfo) != (null);
                    if (viewModelAgdInfoJavaLangObjectNull) {




                        viewModelAgdInfoGetValue = viewModelAgdInfo.getValue();


                        viewModel.appInfoClick(viewModelAgdInfoGetValue);
                    }
                }
                break;
            }
            case 1: {

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.WebPageAgdViewModel viewModel = this.mViewModel;


                // Source 1 is mboundView3, and it calls closeClick with no arguments.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.closeClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel.agdButtonInfo
                androidx.lifecycle.LiveData<com.huawei.browser.agd.model.AgdButtonInfo> viewModelAgdButtonInfo = null;
                // viewModel.agdInfo != null
                boolean viewModelAgdInfoJavaLangObjectNull = false;
                // viewModel.agdButtonInfo != null
                boolean viewModelAgdButtonInfoJavaLangObjectNull = false;
                // viewModel.agdButtonInfo.getValue()
                com.huawei.browser.agd.model.AgdButtonInfo viewModelAgdButtonInfoGetValue = null;
                // viewModel.agdInfo.getValue()
                com.huawei.browser.agd.model.AgdAppInfo viewModelAgdInfoGetValue = null;
                // viewModel
                com.huawei.browser.viewmodel.WebPageAgdViewModel viewModel = this.mViewModel;
                // viewModel.agdInfo
                androidx.lifecycle.LiveData<com.huawei.browser.agd.model.AgdAppInfo> viewModelAgdInfo = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Source 3 is mboundView9. installClick runs only when both the agdInfo and
                // agdButtonInfo LiveData exist, yet either value passed may still be null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelAgdInfo = viewModel.agdInfo;

                    viewModelAgdInfoJavaLangObjectNull = (viewModelAgdInfo) != (null);
                    if (viewModelAgdInfoJavaLangObjectNull) {
                        viewModelAgdInfoGetValue = viewModelAgdInfo.getValue();

                        viewModelAgdButtonInfo = viewModel.agdButtonInfo;

                        viewModelAgdButtonInfoJavaLangObjectNull = (viewModelAgdButtonInfo) != (null);
                        if (viewModelAgdButtonInfoJavaLangObjectNull) {
                            // read viewModel.agdButtonInfo.getValue()
                            viewModelAgdButtonInfoGetValue = viewModelAgdButtonInfo.getValue();

                            viewModel.installClick(viewModelAgdInfoGetValue, viewModelAgdButtonInfoGetValue);
                        }
                    }
                }
                break;
            }
        }
    }
}
