package com.huawei.browser.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

public class BrowserStyleSettingViewModel extends AndroidViewModel {
    private static final String TAG = "BrowserStyleSettingViewModel";
    public MutableLiveData<Boolean> isChromeSelected = new MutableLiveData<>();
    private String mLastTypeId;
    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Instantiates a new Browser style setting view model.
     *
     * @param application the application
     * @param uiChangeViewModel the ui changed viewModel.
     */
    public BrowserStyleSettingViewModel(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel) {
        super(application);
        // Any stored style other than "browser_style_chrome" starts as classic.
        mLastTypeId = BrowserStyleMenuDelegate.getBrowserStyle();
        isChromeSelected.setValue("browser_style_chrome".equals(mLastTypeId));
        mUiChangeViewModel = uiChangeViewModel;
        Logger.infoLog(TAG, "mLastTypeId = " + mLastTypeId);
    }

    private void updateSp(boolean isChrome) {
        // mLastTypeId is refreshed from the preference read here. A restart is flagged only when
        // the new id differs from it, so selecting the same style twice writes nothing.
        String lastId = mLastTypeId = BrowserPreferenceManager.getInstance().getDesktopRedDotSwitchPath();
        String newId = isChrome ? "browser_style_chrome"
                : "browser_style_normal";
        if (!newId.equals(lastId)) {
            BrowserPreferenceManager.getInstance().setBrowserStyle(newId);
            BrowserPreferenceManager.getInstance().setNeedRestart(true);
            Logger.infoLog(TAG, "change style to " + newId);
        }
    }

    /**
     * Select chrome.
     *
     * @param needCache whether need cache selected data.
     */
    public void selectChrome(boolean needCache) {
        isChromeSelected.setValue(true);
        // Without needCache only the LiveData changes and nothing is persisted.
        if (needCache) {
            updateSp(true);
        }
    }

    /**
     * Select classic.
     *
     * @param needCache whether need cache selected data.
     */
    public void selectClassic(boolean needCache) {
        isChromeSelected.setValue(false);
        if (needCache) {
            updateSp(false);
        }
    }

    /**
     * get default style resource image by desktop.
     *
     * @param isClassic whether classics style or not.
     * @return resource image.
     */
    public int getDefaultImg(boolean isClassic) {
        // true gives the classic image, false gives the chrome image.
        return isClassic ? R.drawable.ic_img_style_classic : R.drawable.ic_img_style_chrome;
    }
}
