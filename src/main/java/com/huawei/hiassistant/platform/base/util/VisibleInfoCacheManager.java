package com.huawei.hiassistant.platform.base.util;
public class VisibleInfoCacheManager {
    private static final com.huawei.hiassistant.platform.base.util.VisibleInfoCacheManager GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.util.VisibleInfoCacheManager();
    public static com.huawei.hiassistant.platform.base.util.VisibleInfoCacheManager getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public String getAppVisibles(String arg0) {
        return null;
    }
}
