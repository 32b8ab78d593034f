package com.huawei.browser.configserver.model;

/**
 * Body of the app filter white list response: where to download the white list file and its SHA-256.
 */
public class AppFilterWhiteListBody extends BaseServerConfigBody {
}
