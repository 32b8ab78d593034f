/*
 * Binds the font-size settings screen to a FontSettingViewModel and a UiChangeViewModel. It
 * observes four LiveData values (notch padding, seek bar progress, font status text and font scale
 * factor), each with its own dirty bit. executeBindings re-reads only the values whose bits are
 * set. User input comes back through five generated callback objects, whose source ids route seek
 * bar moves, stop-tracking, text changes and the two size buttons to view-model methods. Listener,
 * accessibility, alpha and layout-direction wiring happens only on a full rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingFontActivityBindingImpl extends SettingFontActivityBinding implements com.huawei.browser.generated.callback.OnProgressChanged.Listener, com.huawei.browser.generated.callback.OnStopTrackingTouch.Listener, com.huawei.browser.generated.callback.AfterTextChanged.Listener, com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These are views reached by id rather than by binding tag: the column layout and the preview
     * web view, stored at indices 8 and 9 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final HwTextView invisibleTextView;

    /**
     * Each callback object carries a source id that is passed back to this class: 1 for text
     * change, 2 for small-text click, 3 for large-text click, 4 for progress change and 5 for stop
     * tracking.
     */
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mSeekBarProgressCallback;

    @Nullable
    private final SeekBarBindingAdapter.OnStopTrackingTouch mSeekBarStopTrackingCallback;

    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mAfterTextChangedCallback;

    @Nullable
    private final View.OnClickListener mSmallTextClickCallback;

    @Nullable
    private final View.OnClickListener mLargeTextClickCallback;

    /**
     * Bits 0x1 to 0x8 are the observed LiveData values and 0x10 and 0x20 the two view-model
     * variables, as the flag mapping at the end lists. 0x40 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.huawei.browser.R.id.column_font_size, 8);
        sViewsWithIds.put(com.huawei.browser.R.id.font_setting_preview_webview, 9);
    }

    public SettingFontActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten views in total: indices 0 to 7 come from binding tags and 8 and 9 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingFontActivityBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching localFieldId 0 to
        // 3 in onFieldChange and the slot numbers given to updateLiveDataRegistration.
        super(bindingComponent, root, 4, (com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout) bindings[8],
            (com.huawei.hisurf.webview.WebView) bindings[9], (com.huawei.hicloud.widget.TouchEventControllerLayout) bindings[1],
            (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5], (android.widget.LinearLayout) bindings[0],
            (com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar) bindings[6], (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4],
            (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]);
        this.fontSizeSetting.setTag(null);
        this.largeTextSize.setTag(null);
        this.llFontSize.setTag(null);
        // The root RelativeLayout sits at index 3. Index 0 is the LinearLayout passed to the
        // superclass as llFontSize.
        this.rootLayout = (android.widget.RelativeLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.invisibleTextView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.invisibleTextView.setTag(null);
        this.seekBar.setTag(null);
        this.smallTextSize.setTag(null);
        this.tvTextStatus.setTag(null);
        setRootTag(root);

        // The callbacks are created before invalidateAll so they are in place when the first full
        // binding pass attaches them to the views.
        mSeekBarProgressCallback = new com.huawei.browser.generated.callback.OnProgressChanged(this, 4);
        mSeekBarStopTrackingCallback = new com.huawei.browser.generated.callback.OnStopTrackingTouch(this, 5);
        mAfterTextChangedCallback = new com.huawei.browser.generated.callback.AfterTextChanged(this, 1);
        mSmallTextClickCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mLargeTextClickCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every mask below includes it. A full rebind therefore
                // re-reads all four LiveData values and also runs the setup block that is guarded
                // by 0x40 alone.
                mDirtyFlags = 0x40L;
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
        // Ids other than uiChangeViewModel and viewModel return false and change nothing.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.FontSettingViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x10 reaches only the 0x51 block, so the notch-padding observer is moved to the new
        // object's LiveData.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.FontSettingViewModel ViewModel) {
        // Bit 0x20 reaches the 0x62, 0x64 and 0x68 blocks, so all three of the view model's
        // LiveData fields are re-registered against the new object and re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true marks the matching bit so a rebind follows, and any unknown slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelSeekBarProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFontStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFontScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // fieldId 0 is a change of the whole LiveData value. Only that case sets the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSeekBarProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSeekBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFontStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFontStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFontScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelFontScaleFactor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives mid-pass
            // sets a fresh bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSeekBarProgress = null;
        int viewModelSeekBarProgressGetValueSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFontStatus = null;
        java.lang.String viewModelFontStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelFontScaleFactor = null;
        java.lang.Float viewModelFontScaleFactorGetValue = null;
        boolean viewModelFontScaleFactorGetValueSafeUnboxFontScaleIsLarge = false;

        // This block runs when the notch padding changed, the UiChangeViewModel was replaced, or
        // on a full rebind. Registering slot 0 on every such pass moves the observer to the
        // current LiveData, or to null when the view model or its field is null.
        if ((dirtyFlags & 0x51L) != 0) {



                    if(uiChangeViewModel != null) {
                        uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                    }
                    updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                    if(uiChangeViewModelNotchPaddingParams != null) {
                        uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                    }


                    // With no params value both insets stay 0, so the padding set below is reset
                    // to zero rather than left as it was.
                    if(uiChangeViewModelNotchPaddingParamsGetValue != null) {
                        uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                        uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                    }
        }

        if ((dirtyFlags & 0x62L) != 0) {

                    if(viewModel != null) {
                        viewModelSeekBarProgress = viewModel.seekBarProgress;
                    }
                    updateLiveDataRegistration(1, viewModelSeekBarProgress);


                    if(viewModelSeekBarProgress != null) {
                        // A null progress value unboxes to 0.
                        viewModelSeekBarProgressGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelSeekBarProgress.getValue());
                    }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                    if(viewModel != null) {
                        viewModelFontStatus = viewModel.fontStatus;
                    }
                    updateLiveDataRegistration(2, viewModelFontStatus);


                    if(viewModelFontStatus != null) {
                        viewModelFontStatusGetValue = viewModelFontStatus.getValue();
                    }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    if(viewModel != null) {
                        viewModelFontScaleFactor = viewModel.fontScaleFactor;
                    }
                    updateLiveDataRegistration(3, viewModelFontScaleFactor);


                    if(viewModelFontScaleFactor != null) {
                        viewModelFontScaleFactorGetValue = viewModelFontScaleFactor.getValue();
                    }


                // The factor is compared against 1.45. For example, 1.45 or 1.5 gives true and 1.3
                // gives false, while a null value unboxes to 0 and gives false.
                viewModelFontScaleFactorGetValueSafeUnboxFontScaleIsLarge = Float.compare(ViewDataBinding.safeUnbox(viewModelFontScaleFactorGetValue), 1.45F) >= 0;
        }
        // This setup runs only on a full rebind, because the listeners, accessibility settings,
        // alpha and layout direction depend on no variable, so later passes skip it.
        if ((dirtyFlags & 0x40L) != 0) {


            // View.setAlpha exists only from API 11 and setLayoutDirection only from API 17, which
            // is why both calls are guarded by SDK checks.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                // getFraction with base and parent base of 1 returns the resource as a plain
                // fraction, which is used directly as the alpha.
                this.fontSizeSetting.setAlpha(this.fontSizeSetting.getResources().getFraction(com.huawei.browser.R.fraction.emui_enabled_alpha, 1, 1));
            }
            com.huawei.hicloud.widget.TouchEventControllerLayout.shouldInterceptTouchEvent(this.fontSizeSetting, false);
                this.largeTextSize.setOnClickListener(mLargeTextClickCallback);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.largeTextSize, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClickable(this.largeTextSize, true, 0);

                com.huawei.hicloud.databinding.seekbar.HwSeekBarBindingAdapter.setTip(this.seekBar, false, 4, false);
            // Attaches the stop-tracking and progress callbacks created in the constructor to the
            // seek bar.
            com.huawei.hicloud.databinding.seekbar.HwSeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, mSeekBarStopTrackingCallback, mSeekBarProgressCallback, null);
                this.smallTextSize.setOnClickListener(mSmallTextClickCallback);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.smallTextSize, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClickable(this.smallTextSize, true, 0);

            // Only the after-text-changed slot is filled, so edits to the status text reach the
            // view model through _internalCallbackAfterTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTextStatus, null, null,
                    mAfterTextChangedCallback, null);

            if(ViewDataBinding.getBuildSdkInt() >= 17) {
                this.rootLayout.setLayoutDirection(com.huawei.browser.utils.LocaleDirectionUtils.getTextDirection());
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Start padding takes insertLeft and end padding takes insertRight from the notch
            // params.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.llFontSize, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.llFontSize, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The result of the 1.45 comparison is handed to setInvisibleUnless for the hidden
            // text view.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInvisibleUnless(this.invisibleTextView, viewModelFontScaleFactorGetValueSafeUnboxFontScaleIsLarge);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelSeekBarProgressGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText skips text that has not changed. When the text does
            // change, the watcher attached in the setup block fires and calls
            // viewModel.afterTextChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTextStatus, viewModelFontStatusGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;


        // Only the new progress value, callbackArg_1, is forwarded. The SeekBar and the fromUser
        // flag are dropped, so the view model receives every progress change without knowing its
        // source.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onProgressChanged(callbackArg_1);
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable) {
        // localize variables for thread safety
        // viewModelFontStatus
        androidx.lifecycle.LiveData<java.lang.String> viewModelFontStatus = null;
        // viewModelFontStatusGetValue
        java.lang.String viewModelFontStatusGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;
        // viewModelFontStatus != null
        boolean viewModelFontStatusJavaLangObjectNull = false;



        // The Editable argument is ignored, and the view model gets the tvTextStatus view and the
        // current fontStatus value instead. Nothing is called when the view model or its
        // fontStatus field is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelFontStatus = viewModel.fontStatus;

            viewModelFontStatusJavaLangObjectNull = (viewModelFontStatus) != (null);
            if (viewModelFontStatusJavaLangObjectNull) {


                viewModelFontStatusGetValue = viewModelFontStatus.getValue();


                viewModel.afterTextChange(tvTextStatus, viewModelFontStatusGetValue);
            }
        }
    }

    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;


        // If no view model is set when the user lifts their finger, the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onStopTrackingTouch();
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {



        // sourceId is the id given when each OnClickListener was created: 2 for the small-text
        // button and 3 for the large-text button. Both branches pass the seek bar view to the view
        // model, and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.reduceFontSize(seekBar);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.huawei.browser.viewmodel.FontSettingViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.increaseFontSize(seekBar);
                }
                break;
            }
        }


    }
// flag mapping
    //    finer-grained notifyChange
    //       => flag 0 (0x1L) for uiChangeViewModel.notchPaddingParams
    //       => flag 1 (0x2L) for viewModel.seekBarProgress
    //       => flag 2 (0x4L) for viewModel.fontStatus
    //       => flag 3 (0x8L) for viewModel.fontScaleFactor
    //    setter and getter caching for variables
    //       => flag 4 (0x10L) for uiChangeViewModel
    //       => flag 5 (0x20L) for viewModel
}
