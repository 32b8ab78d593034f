/*
 * Integer codes naming the kinds of internal push snack bar, with -1 marking an invalid type.
 */
package com.huawei.browser.talravia.constant;

public @interface TalraViaSnackBarType {
    int INVALID_TYPE = -1;
    /** 资讯内推通知栏 */
    int INTERNAL_PUSH_NEWS = 1;
    /** 话题内推通知栏 */
    int INTERNAL_PUSH_TOPIC = 2;
    /** 视频内推通知栏 */
    int INTERNAL_PUSH_VIDEO = 3;
    /** 电子书内推通知栏 */
    int INTERNAL_PUSH_EBOOK = 4;
}
