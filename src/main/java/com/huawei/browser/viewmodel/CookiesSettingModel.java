package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.browser.event.BrowserDispatcher;

public class CookiesSettingModel extends RadioListSettingViewModel {
    public CookiesSettingModel(@NonNull Application application, String spKey, Integer arrayResId) {
        // The callback given to the base class sends dispatcher event 14 with no payload.
        super(application, spKey, arrayResId, () -> {
            BrowserDispatcher.getInstance().send(14, null);
        }, 0);
    }
}
