package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.CookieSettingUtil;

public class CookiesSettingModel extends RadioListSettingViewModel {
    public CookiesSettingModel(@NonNull Application application, String spKey, Integer arrayResId) {
        // The list opens on the status CookieSettingUtil reads. The row picked is stored as that
        // status, and its key is dropped again so the next opening reads the status anew. The
        // callback then sends dispatcher event 14 with no payload, which applies it to the tabs.
        super(application, spKey, arrayResId, () -> {
            CookieSettingUtil.setCookieSettingStatus(AppContextHolder.getSharedPrefs().getInt(spKey, 0));
            AppContextHolder.getSharedPrefs().edit().remove(spKey).apply();
            BrowserDispatcher.getInstance().send(14, null);
        }, CookieSettingUtil.getCookieSettingStatus());
    }
}
