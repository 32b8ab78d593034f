package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ars.VoiceWaveView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A {@link SpeechRecognizeContentLayoutBinding} holds binding objects.
 */
public abstract class SpeechRecognizeContentLayoutBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, so they always point at the
     * same views of the bound layout.
     */
    @NonNull
    public final LinearLayout asrContentLayout;

    @NonNull
    public final HwTextView asrContentTv;

    @NonNull
    public final HwTextView asrPreTipTv;

    @NonNull
    public final HwTextView asrPreTitleTv;

    @NonNull
    public final VoiceWaveView waveLineView;

    @Bindable
    protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. Each view parameter is stored as given.
     */
    protected SpeechRecognizeContentLayoutBinding(Object component, View view, int localFieldCount, LinearLayout asrContentLayout,
            HwTextView asrContentTv, HwTextView asrPreTipTv, HwTextView asrPreTitleTv, VoiceWaveView waveLineView) {
        super(component, view, localFieldCount);
        this.asrContentLayout = asrContentLayout;
        this.asrContentTv = asrContentTv;
        this.asrPreTipTv = asrPreTipTv;
        this.asrPreTitleTv = asrPreTitleTv;
        this.waveLineView = waveLineView;
    }

    /**
     * bind.
     *
     * @param view view view
     * @return ViewBinding
     */
    public static SpeechRecognizeContentLayoutBinding bind(@NonNull View view) {
        // Resolves the component through DataBindingUtil.getDefaultComponent, which gives null
        // when no default was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @return ViewBinding
     */
    @NonNull
    public static SpeechRecognizeContentLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the implementing subclass defines how the new model is applied. The getter below
     * reads the field directly.
     */
    public abstract void setSpeechRecognitionViewModel(@Nullable SpeechRecognitionViewModel newSpeechRecognitionViewModel);

    @Nullable
    public SpeechRecognitionViewModel getSpeechRecognitionViewModel() {
        return mSpeechRecognitionViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel newUiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * bind.
     *
     * @param view view
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static SpeechRecognizeContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of speech_recognize_content_layout. Binding a
        // view from another layout will not yield this type.
        return (SpeechRecognizeContentLayoutBinding) bind(component, view, R.layout.speech_recognize_content_layout);
    }

    /**
     * inflate.
     *
     * @param layoutInflater layout inflater
     * @param viewGroup view group
     * @param attachToRoot boolean
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SpeechRecognizeContentLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SpeechRecognizeContentLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_content_layout, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SpeechRecognizeContentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater layoutInflater
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SpeechRecognizeContentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false attach, so the root is returned detached and without parent layout
        // params.
        return (SpeechRecognizeContentLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_content_layout, null, false, component);
    }
}
