/*
 * Binds the speech-recognition error panel. A status code from the speech view model decides
 * whether the panel is shown, which message it displays and which label its button carries, while
 * the UI-change view model's night-mode flag restyles the button and the message. Setters and
 * LiveData callbacks set bits in a dirty mask, and executeBindings applies only the groups those
 * bits select. Tapping the button forwards to the speech view model's onClickErrorBtn.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ColumnButton;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SpeechRecognizeErrorBindingImpl extends SpeechRecognizeErrorLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener errorButtonClickListener;

    /**
     * Bits: 0x1 status type and 0x2 night mode (LiveData slots 0 and 1), 0x4 and 0x8 for the
     * speech and UI-change view model setters, and 0x10 for a full invalidate. Every read and
     * write happens under synchronized(this).
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SpeechRecognizeErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpeechRecognizeErrorBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three views: the root layout (slot 0), the message text (slot 1) and the button (slot
        // 2). The 2 is the number of observed LiveData slots.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0],
                (ColumnButton) bindings[2], (HwTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.asrErrorLayout.setTag(null);
        this.asrErrorTipsBtn.setTag(null);
        this.asrErrorTipsTv.setTag(null);
        setRootTag(root);
        // Source id 1 marks the button's taps for _internalCallbackOnClick.
        this.errorButtonClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this one bit redraws everything,
            // including the click listener that is set only here.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatusType((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeInNightMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatusType(MutableLiveData<Integer> statusType, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty; any other id is
        // ignored, and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare.
        if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel(
                    (SpeechRecognitionViewModel) variable);
        } else {
            if (BR.uiChangeViewModel != variableId) {
                return false;
            }
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setSpeechRecognitionViewModel(
            @Nullable SpeechRecognitionViewModel speechRecognitionViewModel) {
        this.mSpeechRecognitionViewModel = speechRecognitionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during the pass
            // schedule a new pass.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SpeechRecognitionViewModel speechRecognitionViewModel = this.mSpeechRecognitionViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        int asrErrorTipsBtnTextId = 0;
        boolean isVisible = false;
        String asrErrorTipsTextValue = null;
        // Runs for 0x1, 0x4 or 0x10. Example: status 2 shows the panel with the no_network_setting
        // label; status 1 shows it with voice_search_retell; a null or 0 status unboxes to 0 and
        // hides the panel.
        if ((0x15L & dirtyFlag) != 0) {
            LiveData<Integer> statusTypeLiveData = speechRecognitionViewModel != null
                    ? speechRecognitionViewModel.statusType : null;
            updateLiveDataRegistration(0, statusTypeLiveData);

            Integer statusType = statusTypeLiveData != null ? statusTypeLiveData.getValue() : null;
            int statusTypeValue = ViewDataBinding.safeUnbox(statusType);
            int errorStatusType = ViewDataBinding.safeUnbox(statusType);
            boolean isNoNetworkStatus = statusTypeValue == 2;
            // Any non-zero status shows the error layout
            if (errorStatusType != 0) {
                isVisible = true;
            }
            asrErrorTipsTextValue = speechRecognitionViewModel != null
                    ? speechRecognitionViewModel.getErrorText(errorStatusType) : null;
            boolean showNetworkSetting = ViewDataBinding.safeUnbox(Boolean.valueOf(isNoNetworkStatus));
            if ((dirtyFlag & 0x15L) != 0) {
                dirtyFlag |= showNetworkSetting ? 64L : 32L;
            }
            asrErrorTipsBtnTextId = showNetworkSetting ? R.string.no_network_setting : R.string.voice_search_retell;
        }
        Boolean inNightMode = null;
        // Night mode is re-read for 0x2, 0x8 or 0x10; with no view model, inNightMode stays null.
        if ((0x1aL & dirtyFlag) != 0) {
            LiveData<Boolean> inNightModeLiveData =
                    uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
            updateLiveDataRegistration(1, inNightModeLiveData);

            inNightMode = inNightModeLiveData != null ? inNightModeLiveData.getValue() : null;
        }

        if ((dirtyFlag & 0x15L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.asrErrorLayout, isVisible);
            CommonBindingAdapters.setTextViewResource(this.asrErrorTipsBtn, asrErrorTipsBtnTextId);
            TextViewBindingAdapter.setText(this.asrErrorTipsTv, asrErrorTipsTextValue);
            // The message text is also used as the content description, so accessibility services
            // announce the same text.
            AccessibilityBindingAdapters.setViewContentDescription(this.asrErrorTipsTv, false,
                    null, asrErrorTipsTextValue, false, false);
        }
        if ((0x1aL & dirtyFlag) != 0) {
            // The button's text colour and background drawable, then the message's text colour,
            // are switched according to inNightMode.
            NightModeBindingAdapters.setViewNightMode(this.asrErrorTipsBtn, R.color.speech_recognize_error_button_text,
                    0, 0, 0, R.drawable.speech_recognize_error_button,
                    0, 0, 0, 0,
                    0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.asrErrorTipsTv, R.color.emui_color_text_primary,
                    0, 0, 0, 0,
                    0, 0, 0, 0,
                    0, inNightMode, null);
        }
        // The listener is attached only on a full invalidate, because the same listener object is
        // used for the binding's whole life.
        if ((dirtyFlag & 0x10L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.asrErrorTipsBtn, this.errorButtonClickListener,
                    1, 500L);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Read at tap time; with no view model set, the tap does nothing.
        SpeechRecognitionViewModel speechRecognitionViewModel = this.mSpeechRecognitionViewModel;
        if (speechRecognitionViewModel != null) {
            speechRecognitionViewModel.onClickErrorBtn();
        }
    }
}
