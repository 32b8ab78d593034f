/*
 * Share destinations; shareTypeToChannel gives four their own channel keys.
 */
package com.huawei.hicloud.sharebase;

public enum ShareToType {
    SHARE_TO_WEIXIN,
    SHARE_TO_MOMENTS,
    SHARE_TO_QQ,
    SHARE_TO_QQZONE,
    SHARE_TO_WEIBO,
    SHARE_TO_MEETIME,
    SHARE_TO_WELINK,
    SHARE_TO_URLINK,
}
