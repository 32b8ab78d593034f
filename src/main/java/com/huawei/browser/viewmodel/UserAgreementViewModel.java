package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.utils.NightModeUtils;

/**
 * This is a view model with the intent being used for the user
 * agreement view
 */
public class UserAgreementViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> inNightMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isVisible = new MutableLiveData<>();
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * the constructor.
     *
     * @param application application
     * @param uiChangeViewModel uiChangeViewModel
     */
    public UserAgreementViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // The view starts hidden.
        isVisible.setValue(false);
        // Night mode is read once here. This class never updates it afterwards.
        inNightMode.setValue(NightModeUtils.isNightModeEnabled());
    }
}
