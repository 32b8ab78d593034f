package com.huawei.browser.errorpage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.ActivityUtils;

/**
 * 处理网页错误提供的action
 *
 */

public class ErrorPageActionHandler {
    private static final String TAG = "BrowserErrorPageActionHandler";

    /**
     * 处理网页错误提供的action
     *
     * @param uiChangeViewModel uiChangeViewModel
     * @param url               只传url，不处理网页的其它请求
     * @param gotoFeedback      gotoFeedback
     * @return 是否处理了本次请求
     */
    public static boolean handleErrorPageAction(
            @Nullable UiChangeViewModel uiChangeViewModel, @Nullable String url,
            SingleLiveEvent<Boolean> gotoFeedback) {
        Logger.logInfoWithUrl(TAG, "handleErrorPageAction, url: ", url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (TextUtils.equals(url, "hwbrowser://pgerror/opensettings")) {
            openNetworkSettings(uiChangeViewModel, false);
            return true;
        }

        if (TextUtils.equals(url, "hwbrowser://pgerror/openflightsettings")) {
            openNetworkSettings(uiChangeViewModel, true);
            return true;
        }

        if (TextUtils.equals(url, "hwbrowser://pgerror/openfeedback")) {
            // gotoFeedback must be non-null for this link. uiChangeViewModel, by contrast, is
            // null-checked on the settings path.
            gotoFeedback.setValue(true);
            return true;
        }

        return false;
    }

    /**
     * 打开网络设置界面
     *
     * @param uiChangeViewModel uiChangeViewModel
     * @param isOpenAirplaneSetting isOpenAirplaneSetting
     */
    public static void openNetworkSettings(@Nullable UiChangeViewModel uiChangeViewModel,
                                                          boolean isOpenAirplaneSetting) {
        if (uiChangeViewModel == null) {
            Logger.errorLog(TAG, "uiChangeViewModel is null");
            return;
        }

        // The flag is inverted on the way in: isOpenAirplaneSetting true passes false to
        // getNetworkSettingIntent, and false passes true.
        uiChangeViewModel.startActivityIfNeeded(ActivityUtils.getNetworkSettingIntent(!isOpenAirplaneSetting));
    }
}
