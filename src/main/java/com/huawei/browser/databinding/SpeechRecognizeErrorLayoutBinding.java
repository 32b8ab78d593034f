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
import com.huawei.browser.widget.ColumnButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A {@link SpeechRecognizeErrorLayoutBinding} holds binding objects.
 */
public abstract class SpeechRecognizeErrorLayoutBinding extends ViewDataBinding {
    /**
     * Final view references, set once by the constructor and fixed for the life of the binding.
     */
    @NonNull
    public final LinearLayout asrErrorLayout;

    @NonNull
    public final ColumnButton asrErrorTipsBtn;

    @NonNull
    public final HwTextView asrErrorTipsTv;

    @Bindable
    protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * localFieldCount is passed through to ViewDataBinding, and the three views are stored as given.
     */
    protected SpeechRecognizeErrorLayoutBinding(Object component, View view, int localFieldCount, LinearLayout asrErrorLayout,
            ColumnButton asrErrorTipsBtn, HwTextView asrErrorTipsTv) {
        super(component, view, localFieldCount);
        this.asrErrorLayout = asrErrorLayout;
        this.asrErrorTipsBtn = asrErrorTipsBtn;
        this.asrErrorTipsTv = asrErrorTipsTv;
    }

    /**
     * bind.
     *
     * @param view view view
     * @return ViewBinding
     */
    public static SpeechRecognizeErrorLayoutBinding bind(@NonNull View view) {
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
    public static SpeechRecognizeErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is the attach flag for inflateInternal. With a null viewGroup nothing can be
        // attached.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the implementing subclass applies the new model. getSpeechRecognitionViewModel
     * returns the stored field.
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
    public static SpeechRecognizeErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes an explicit component. The cast relies on the view coming from
        // speech_recognize_error_layout.
        return (SpeechRecognizeErrorLayoutBinding) bind(component, view, R.layout.speech_recognize_error_layout);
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
    public static SpeechRecognizeErrorLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SpeechRecognizeErrorLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_error_layout, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SpeechRecognizeErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the two-argument overload, but uses the default component, which may be null.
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
    public static SpeechRecognizeErrorLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root to a view tree.
        return (SpeechRecognizeErrorLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_error_layout, null, false, component);
    }
}
