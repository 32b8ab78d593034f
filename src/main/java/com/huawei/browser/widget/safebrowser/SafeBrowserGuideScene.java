/*
 * Source-only int constants that name the guide scenes. Each guide dialog maps its own subset of
 * them to report scene codes.
 */
package com.huawei.browser.widget.safebrowser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SafeBrowserGuideScene {
    int NORMAL_WEBPAGE_APK_DOWNLOAD = 0;
    int BROWSER_QUIT = 1;
    int WEBPAGE_OPEN = 2;
    int THIRD_LINK = 3;
    int ENTER_DOWNLOAD_ACTIVITY = 4;
    int CCT = 5;
    int AGREEMENT = 6;
}
