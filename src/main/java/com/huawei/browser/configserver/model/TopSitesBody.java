package com.huawei.browser.configserver.model;

/**
 * Body of the top sites response: where to download the top sites file and its SHA-256.
 */
public class TopSitesBody extends BaseServerConfigBody {
}
