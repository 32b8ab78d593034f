package com.huawei.hiassistant.platform.base.adapter.emuiadapter;
public class SystemProxyFactory {
    private static final com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemProxyFactory.Proxy GET_PROXY_INSTANCE = new com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemProxyFactory.Proxy();
    public static com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemProxyFactory.Proxy getProxy() {
        return GET_PROXY_INSTANCE;
    }

    public static class Proxy {
        private boolean supportSfpPolicy;
        public boolean isSupportSfpPolicy() {
            return supportSfpPolicy;
        }
    }
}
