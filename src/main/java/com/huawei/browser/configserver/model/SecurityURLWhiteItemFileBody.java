package com.huawei.browser.configserver.model;

/**
 * Body of the security url white list response: where to download the white list file and its SHA-256.
 */
public class SecurityURLWhiteItemFileBody extends BaseServerConfigBody {
}
