/*
 * Content kinds; buildShareIntent picks MIME type and extras from these.
 */
package com.huawei.hicloud.sharebase;

public enum ShareType {
    WEBPAGE,
    VIDEO,
    // 纯文本分享
    TEXT,
    // 图片分享
    IMAGE,
}
