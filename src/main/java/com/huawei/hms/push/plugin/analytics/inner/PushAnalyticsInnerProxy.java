package com.huawei.hms.push.plugin.analytics.inner;

/**
 * The push SDK's built-in analytics proxy, registered when no other analytics implementation is.
 * Push events are not recorded anywhere in this build.
 */
public class PushAnalyticsInnerProxy {
}
