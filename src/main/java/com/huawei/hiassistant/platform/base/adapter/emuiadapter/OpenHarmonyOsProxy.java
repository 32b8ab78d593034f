/*
 * System adapter subclass adding nothing; it inherits isSupportSfpPolicy, which returns false.
 */
package com.huawei.hiassistant.platform.base.adapter.emuiadapter;
public class OpenHarmonyOsProxy extends SystemRelatedAdapter {
}
