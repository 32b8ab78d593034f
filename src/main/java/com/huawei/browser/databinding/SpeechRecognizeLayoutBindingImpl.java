/*
 * Binds the speech recognition overlay: a root frame, a dimmed popup background, a popup container
 * and a content frame that holds two included layouts, all driven by three view models. Setters
 * and LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. While it reads each
 * LiveData it re-registers an observer in a numbered slot, and onFieldChange maps each slot number
 * back to its dirty bit, so the two numberings must stay in step. Each pass also forwards the
 * speech and UI view models to both included bindings and runs their pending work at its end.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.hicloud.framework.utils.NotchManager;
import app.search.report.SpeechReportUtils;

/**
 * Also acts as the click target: the OnClickListener built with source id 1 forwards clicks to
 * _internalCallbackOnClick.
 */
public class SpeechRecognizeLayoutBindingImpl extends SpeechRecognizeLayoutBinding implements OnClickListener.Listener {

    /**
     * Six bound slots in all; the view at binding index 3 (contentFrame) hosts the error layout at
     * index 4 and the content layout at index 5, which is why the constructor can cast bindings[4]
     * and bindings[5] to child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Null means no view is captured by id alone, so every bound view is found through its tag
     * during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final FrameLayout contentFrame;
    @Nullable
    private final SpeechRecognizeErrorLayoutBinding mboundView4;
    /**
     * The single click handler for asrPopupBg; it is attached only on a full refresh (bit 0x200)
     * because the listener object never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 notch padding, 0x2 content layout,
     * 0x4 night mode, 0x8 content shown, 0x10 popup shown, 0x40 speech view model, 0x80 UI view
     * model, 0x100 report utils, 0x200 full refresh. It starts at -1 so every check passes before
     * the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(3, new String[]{
                "speech_recognize_error_layout",
                "speech_recognize_content_layout"}, new int[]{
                4,
                5}, new int[]{
                R.layout.speech_recognize_error_layout,
                R.layout.speech_recognize_content_layout});
        sViewsWithIds = null;
    }

    public SpeechRecognizeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the six bound objects, indexed as
        // the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }
    private SpeechRecognizeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots (0 to 4) shared by updateLiveDataRegistration and
        // onFieldChange; bindings[2], [1] and [5] become asrContainer, asrPopupBg and
        // speechRecognizeContentLayout.
        super(bindingComponent, root, 5,
                (com.huawei.browser.widget.SpeechRecognizePopupContainer) bindings[2],
                (android.view.View) bindings[1],
                (com.huawei.browser.databinding.SpeechRecognizeContentLayoutBinding) bindings[5]
        );
        // The tags were only needed to locate views during mapping, so they are cleared.
        this.asrContainer.setTag(null);
        this.asrPopupBg.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.mboundView4 = (SpeechRecognizeErrorLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setContainedBinding(this.speechRecognizeContentLayout);
        setRootTag(root);
        // listeners
        mCallback86 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so this one bit forces every branch
            // to run; the children are invalidated separately because they keep their own flags.
            mDirtyFlags = 0x200L;
        }
        mboundView4.invalidateAll();
        speechRecognizeContentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either included binding still has work left.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (speechRecognizeContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids that are not variables of this layout, so a caller can tell the
        // assignment was ignored.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel((com.huawei.browser.viewmodel.SpeechRecognitionViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.voiceSearchReportUtils == variableId) {
            setVoiceSearchReportUtils((SpeechReportUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setSpeechRecognitionViewModel(@Nullable com.huawei.browser.viewmodel.SpeechRecognitionViewModel SpeechRecognitionViewModel) {
        this.mSpeechRecognitionViewModel = SpeechRecognitionViewModel;
        synchronized(this) {
            // 0x40 reruns the content-shown and popup-shown reads and forwards the model to both
            // included bindings.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x80 reruns the notch-margin and night-mode reads and forwards the model to both
            // included bindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setVoiceSearchReportUtils(@Nullable SpeechReportUtils VoiceSearchReportUtils) {
        this.mVoiceSearchReportUtils = VoiceSearchReportUtils;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.voiceSearchReportUtils);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so that the included bindings observe their LiveData under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        speechRecognizeContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 notch padding, 2 night
        // mode, 3 content shown, 4 popup shown, and slot 1 is the content layout binding. Unknown
        // slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeSpeechContentLayout((SpeechRecognizeContentLayoutBinding) object, fieldId);
            case 2 :
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSpeechContentShow((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSpeechPopupShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only field id 0, a change of the whole value, sets the bit; returning true tells the
        // base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeechContentLayout(SpeechRecognizeContentLayoutBinding SpeechContentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeechContentShow(MutableLiveData<Boolean> SpeechContentShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeechPopupShow(MutableLiveData<Boolean> SpeechPopupShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so the whole pass works on the same pair of models
        // even if a setter runs meanwhile.
        com.huawei.browser.viewmodel.SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean booleanYes = false;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        Boolean speechContentShowGetValue = null;
        MutableLiveData<Boolean> SpeechContentShow = null;
        Boolean speechPopupShowGetValue = null;
        MutableLiveData<Boolean> SpeechPopupShow = null;
        MutableLiveData<Boolean> uiChangeViewModelInNightMode = null;
        Boolean uiChangeViewModelInNightModeGetValue = null;

        // For example, setting only the speech view model leaves the flags at 0x40: 0x258, 0x248
        // and 0x250 all match, so both LiveData values are read again, while 0x285 does not, so
        // the notch and night-mode reads are skipped.
        if ((dirtyFlags & 0x258L) != 0) {
            if ((dirtyFlags & 0x248L) != 0) {
                    SpeechContentShow = speechRecognitionViewModel != null ? speechRecognitionViewModel.isSpeechContentShow : null;
                    // Moves the slot 3 observer to the current LiveData, or drops it when the
                    // model is null, so later value changes reach onFieldChange as slot 3.
                    updateLiveDataRegistration(3, SpeechContentShow);
            if (SpeechContentShow != null) {
                speechContentShowGetValue = SpeechContentShow.getValue();
            }
            }
            if ((dirtyFlags & 0x250L) != 0) {
                    SpeechPopupShow = speechRecognitionViewModel != null ? speechRecognitionViewModel.isSpeechPopupShow : null;
                    updateLiveDataRegistration(4, SpeechPopupShow);
            if (SpeechPopupShow != null) {
                speechPopupShowGetValue = SpeechPopupShow.getValue();
            }
            // A null model, LiveData or value all leave the popup flag false, which makes the root
            // frame invisible.
            booleanYes = false;
            if (speechPopupShowGetValue != null) {
            booleanYes = speechPopupShowGetValue;
        }
            }
        }
        if ((dirtyFlags & 0x285L) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                    updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no padding params both insets stay 0, so the container's start and end margins
            // are reset to 0.
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    uiChangeViewModelInNightMode = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
                    updateLiveDataRegistration(2, uiChangeViewModelInNightMode);
            if (uiChangeViewModelInNightMode != null) {
                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
            }
            }
        }
        if ((dirtyFlags & 0x281L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.asrContainer, uiChangeViewModelNotchPaddingParamsInsertLeft);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.asrContainer, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // The value passed here is null when the model or its LiveData is absent.
            this.asrContainer.toggleVisibility(speechContentShowGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Both views get a day or night background from the same night-mode value, and a null
            // value is passed to the adapter unchanged.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.asrContainer, R.drawable.speech_recognize_background, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.asrPopupBg, R.color.emui_mask_thin, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The listener and the accessibility class never change, so they are set only on a
            // full refresh.
            this.asrPopupBg.setOnClickListener(mCallback86);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.asrPopupBg, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x250L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInvisibleUnless(this.rootFrame, booleanYes);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // The children receive a model only when the reference itself changed; value changes
            // inside it reach them through their own LiveData observers.
            this.mboundView4.setSpeechRecognitionViewModel(speechRecognitionViewModel);
            this.speechRecognizeContentLayout.setSpeechRecognitionViewModel(speechRecognitionViewModel);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.mboundView4.setUiChangeViewModel(uiChangeViewModel);
            this.speechRecognizeContentLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        // Runs any pending bindings of the included layouts within this same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(speechRecognizeContentLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is ignored because only one click source (id 1) exists; a click on the
        // dimmed background hides voice search, and does nothing if no speech view model is set.
        com.huawei.browser.viewmodel.SpeechRecognitionViewModel speechRecognitionViewModel = mSpeechRecognitionViewModel;
        // speechRecognitionViewModel != null
        boolean speechRecognitionViewModelJavaLangObjectNull = false;

        speechRecognitionViewModelJavaLangObjectNull = (speechRecognitionViewModel) != (null);
        if (speechRecognitionViewModelJavaLangObjectNull) {

            speechRecognitionViewModel.hideVoiceSearch("2");
        }
    }
}
