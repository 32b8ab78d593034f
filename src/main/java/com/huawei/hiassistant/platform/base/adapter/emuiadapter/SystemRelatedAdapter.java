/*
 * Base system adapter; its private Sfp policy flag is assigned nowhere, so isSupportSfpPolicy
 * returns false.
 */
package com.huawei.hiassistant.platform.base.adapter.emuiadapter;
public class SystemRelatedAdapter {
    private boolean supportSfpPolicy;
    public boolean isSupportSfpPolicy() {
        return supportSfpPolicy;
    }
}
