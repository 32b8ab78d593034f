// Stand-in for the unserved quick-app engine SDK: plain stand-in for SwanAppManager.
package com.huawei.fastengine.fastview.swanapp;

public class SwanAppManager {
    public static java.lang.String getInstance() {
        return null;
    }
}
