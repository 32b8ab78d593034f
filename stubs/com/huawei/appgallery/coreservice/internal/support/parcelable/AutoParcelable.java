// Stand-in for the unserved app-store SDK: plain stand-in for AutoParcelable.
package com.huawei.appgallery.coreservice.internal.support.parcelable;

public class AutoParcelable {
    public static class AutoCreator {
    
    }
}
