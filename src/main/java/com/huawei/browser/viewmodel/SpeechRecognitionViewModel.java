/*
 * Abstract voice recognition view model. It exposes popup and content visibility, the recognized
 * text, an integer status and a voice energy reading as LiveData for a bound layout, and leaves
 * recognition, keyboard handling, error text and popup control to subclasses together with the
 * VoiceRecognizeInterface methods.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.plugins.VoiceRecognizeInterface;

public abstract class SpeechRecognitionViewModel extends AndroidViewModel
        implements VoiceRecognizeInterface {
    /**
     * These fields are final, so observers can keep these LiveData objects; only their values
     * change.
     */
    public final MutableLiveData<Boolean> isSpeechPopupShow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSpeechContentShow = new MutableLiveData<>();
    public final MutableLiveData<String> recognizedContent = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusType = new MutableLiveData<>();
    public final MutableLiveData<Double> voiceEnergy = new MutableLiveData<>();

    public SpeechRecognitionViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract void tryStartRecognizingOnKeyboardHidden();

    public abstract void hideKeyBoard();

    @Override
    public abstract boolean isSupportVoiceRecognize();

    @Override
    public abstract void openVoiceSearch(String from, boolean outOfHomePage);

    /**
     * Takes a status value of the same int type that statusType holds.
     */
    public abstract int getImportantForAccessibilityType(int statusType);

    public abstract void onClickErrorBtn();

    public abstract String getErrorText(int type);

    public abstract void setCanHideSpeechPopup(boolean canHide);

    public abstract boolean isSupportSearchPage();

    public abstract void hideVoiceSearch(String method);

    public abstract void resetSpeechPopShow();
}
