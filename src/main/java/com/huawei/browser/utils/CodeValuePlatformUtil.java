/*
 * Initializes the code-value reporting platform with the application and the app id read from the
 * manifest metadata.
 */
package com.huawei.browser.utils;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.codevalueplatform.CodeValuePlatform;
import com.huawei.hicloud.framework.utils.MetaDataUtils;

/**
 * 数据上报平台
 */
public class CodeValuePlatformUtil {
    private static final String LOG_TAG = "CodeValuePlatformUtil";

    /**
     * init codeValuePlatform
     *
     * @param context context
     */
    public static void initCodeValuePlatform(@NonNull Application context) {
        Logger.infoLog(LOG_TAG, "init codeValuePlatform");
        // When the metadata entry is absent, the default empty string is passed to init.
        String appId = MetaDataUtils.getMetaDataValue(context.getApplicationContext(), "com.huawei.hms.client.appid", "");
        CodeValuePlatform.init(context, appId);
    }
}
