/*
 * String tags for link kinds (APP, H5, WEB and FASTAPP), matched as exact uppercase strings.
 */
package com.huawei.feedskit.data.model.constant;

public class MultiLinkType {
    // APP 的link
    public static final String APP_MULTI_LINK = "APP";
    // H5 的link
    public static final String H5_MULTI_LINK = "H5";
    // Web link
    public static final String WEB_MULTI_LINK = "WEB";
    public static final String FASTAPP_MULTY_LINK = "FASTAPP";
}
