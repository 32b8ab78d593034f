package com.huawei.browser.configserver.model;

/**
 * Body of the tracking website response: where to download the tracking website file and its SHA-256.
 */
public class TrackingWebsiteBody extends BaseServerConfigBody {
}
