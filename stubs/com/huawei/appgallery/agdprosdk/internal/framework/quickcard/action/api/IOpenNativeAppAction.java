// Stand-in for the unserved app-store SDK: plain stand-in for IOpenNativeAppAction.
package com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action.api;

public interface IOpenNativeAppAction {
    java.lang.String getName();

    void openByPkgName(java.lang.String params);

    void setContext(android.content.Context context);
}
