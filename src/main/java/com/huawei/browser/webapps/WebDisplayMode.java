/*
 * Source-retained int constants for web app display modes; LAST is FULLSCREEN, so HICAR at 10 lies
 * beyond it.
 */
package com.huawei.browser.webapps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebDisplayMode {
    int UNDEFINED = 0;
    int BROWSER = 1;
    int MINIMAL_UI = 2;
    int STANDALONE = 3;
    int FULLSCREEN = 4;
    int HICAR = 10;
    int LAST = FULLSCREEN;
}
