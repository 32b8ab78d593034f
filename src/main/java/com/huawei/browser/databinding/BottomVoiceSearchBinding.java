/*
 * Binds the bottom_voice_search layout, whose only exposed view is a frame layout for the bottom
 * bar, to five view models. The models cover the main menu, the main screen, search, speech
 * recognition and UI changes. Each model is supplied on its own, through its own abstract setter,
 * after inflate or bind. A model left unset stays null in its field, and its getter reports null.
 * All creation goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind, using the
 * bottom_voice_search layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * BottomVoiceSearchBinding
 */
public abstract class BottomVoiceSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout voiceSearchBottomBar;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected SearchViewModel mSearchViewModel;

    @Bindable
    protected SpeechRecognitionViewModel mSpeechRecognitionViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Takes a single view argument because voiceSearchBottomBar is the only view field this
     * binding declares.
     */
    protected BottomVoiceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout voiceSearchBottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceSearchBottomBar = voiceSearchBottomBar;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    /**
     * Accepts null like the other setters; the getter below then returns null.
     */
    public abstract void setSpeechRecognitionViewModel(
        @Nullable SpeechRecognitionViewModel speechRecognitionViewModel);

    @Nullable
    public SpeechRecognitionViewModel getSpeechRecognitionViewModel() {
        return mSpeechRecognitionViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static BottomVoiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Forwards with the default binding component; attachToRoot controls whether the bar's
        // root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomVoiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_voice_search, root, attachToRoot, component);
    }

    @NonNull
    public static BottomVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomVoiceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters from a container apply only after the caller
        // adds the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_voice_search, null, false, component);
    }

    public static BottomVoiceSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomVoiceSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from bottom_voice_search.
        return (BottomVoiceSearchBinding) ViewDataBinding.bind(component, view, R.layout.bottom_voice_search);
    }
}
