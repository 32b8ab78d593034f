// Stand-in for the unserved mobile-services push SDK: plain stand-in for BasePluginProvider.
package com.huawei.hms.push.plugin.base.init;

public class BasePluginProvider {
    public boolean onCreate() {
        return false;
    }
}
