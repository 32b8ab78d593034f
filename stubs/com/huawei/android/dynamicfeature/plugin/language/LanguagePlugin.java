// Stand-in for the unserved system extension API: plain stand-in for LanguagePlugin.
package com.huawei.android.dynamicfeature.plugin.language;

public class LanguagePlugin {
    public void appOnCreate(android.app.Application p0) {
        
    }
}
