/*
 * Returns a new plain SystemRelatedAdapter on each call, never a subclass, so callers see no Sfp
 * policy support; the nested Proxy's flag likewise stays false.
 */
package com.huawei.hiassistant.platform.base.adapter.emuiadapter;
public class SystemProxyFactory {
    public static SystemRelatedAdapter getProxy() {
        return new SystemRelatedAdapter();
    }

    public static class Proxy {
        private boolean supportSfpPolicy;
        public boolean isSupportSfpPolicy() {
            return supportSfpPolicy;
        }
    }
}
