/*
 * Int constants 0 to 2 tell whether an atmosphere effect is unchanged or changed by a new or the
 * current atmosphere.
 */
package com.huawei.browser.headimage.api;

/**
 * atmosphere effect change type.
 *
 */
public @interface AtmosphereChangeType {
    int NO_CHANGE = 0;
    int CHANGE_BY_NEW_ATMOSPHERE = 1;
    int CHANGE_BY_CUR_ATMOSPHERE = 2;
}
