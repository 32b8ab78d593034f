/*
 * Tracks whether the Chrome-like browser style is chosen. isChromeSelected starts from the style
 * stored in BrowserStyleMenuDelegate, and selecting, saving and image lookup are native methods.
 */
package com.huawei.browser.viewmodel.harden;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.log.Logger;

public class BrowserStyleSettingViewModel extends AndroidViewModel {
    private static final String TAG = "BrowserStyleSettingViewModel";
    public MutableLiveData<Boolean> isChromeSelected = new MutableLiveData<Boolean>();
    /**
     * As a field initializer this reads the stored style while the object is built, before the
     * constructor body runs.
     */
    private String mLastTypeId = BrowserStyleMenuDelegate.getBrowserStyle();
    private UiChangeViewModel mUiChangeViewModel;

    public BrowserStyleSettingViewModel(@NonNull Application app, UiChangeViewModel mUiChangeViewModel) {
        super(app);
        // The literal comes first in equals, so a null style gives false; any value other than
        // "browser_style_chrome" also means not selected.
        isChromeSelected.setValue("browser_style_chrome".equals(mLastTypeId));
        this.mUiChangeViewModel = mUiChangeViewModel;

        Logger.i(TAG, "mLastTypeId = " + mLastTypeId);
    }
    public native void selectChrome();

    public native void selectClassic();

    private native void updateSp(boolean isChrome);

    public native int getDefaultImg(boolean isOpen);
}
