/*
 * Source-only annotation holding the int codes for trial and full service modes.
 */
package com.huawei.browser.servicesetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppServiceMode {
    int TRIAL = 0;
    int FULL = 1;
}
