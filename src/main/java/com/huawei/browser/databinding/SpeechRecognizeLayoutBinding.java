package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.report.SpeechReportUtils;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.SpeechRecognizePopupContainer;

/**
 * A {@link SpeechRecognizeLayoutBinding} holds binding objects.
 */
public abstract class SpeechRecognizeLayoutBinding extends ViewDataBinding {
    /**
     * Final references set once in the constructor and fixed for the life of the binding.
     */
    @NonNull
    public final SpeechRecognizePopupContainer asrContainer;

    @NonNull
    public final View asrPopupBg;

    /**
     * The included content layout is exposed as its own binding. Its views and view models are
     * reached through this field, not through this class.
     */
    @NonNull
    public final SpeechRecognizeContentLayoutBinding speechRecognizeContentLayout;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected SpeechReportUtils mVoiceSearchReportUtils;

    /**
     * localFieldCount goes unchanged to ViewDataBinding. The container, the background view and the nested
     * binding are stored as given.
     */
    protected SpeechRecognizeLayoutBinding(Object component, View view, int localFieldCount, SpeechRecognizePopupContainer asrContainer, View asrPopupBg,
            SpeechRecognizeContentLayoutBinding speechRecognizeContentLayout) {
        super(component, view, localFieldCount);
        this.asrContainer = asrContainer;
        this.asrPopupBg = asrPopupBg;
        this.speechRecognizeContentLayout = speechRecognizeContentLayout;
    }

    /**
     * bind.
     *
     * @param view view view
     * @return ViewBinding
     */
    public static SpeechRecognizeLayoutBinding bind(@NonNull View view) {
        // Uses the component from DataBindingUtil.setDefaultComponent, or null if none was
        // registered.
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
    public static SpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setMainViewModel(@Nullable MainViewModel newMainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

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
     * Abstract like the other setters. The property is named VoiceSearchReportUtils, so callers
     * use that name rather than the type name.
     */
    public abstract void setVoiceSearchReportUtils(@Nullable SpeechReportUtils newSpeechReportUtils);

    @Nullable
    public SpeechReportUtils getVoiceSearchReportUtils() {
        return mVoiceSearchReportUtils;
    }

    /**
     * bind.
     *
     * @param view view
     * @param component the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static SpeechRecognizeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of speech_recognize_layout. A view from
        // another layout will not yield this type.
        return (SpeechRecognizeLayoutBinding) bind(component, view, R.layout.speech_recognize_layout);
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
    public static SpeechRecognizeLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SpeechRecognizeLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_layout, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static SpeechRecognizeLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root comes back detached and without parent layout
        // params.
        return (SpeechRecognizeLayoutBinding) inflateInternal(layoutInflater, R.layout.speech_recognize_layout, null, false, component);
    }
}
