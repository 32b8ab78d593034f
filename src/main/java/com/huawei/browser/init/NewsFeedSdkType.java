package com.huawei.browser.init;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * FeedsKit SDK type. "0 for full SDK", "1 for lite SDK".
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsFeedSdkType {
    /**
     * Full SDK.
     */
    int FULL_SDK = 0;

    /**
     * Lite SDK.
     */
    int LITE_SDK = 1;
}
