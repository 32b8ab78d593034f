// Stand-in for the unserved app-store SDK: plain stand-in for ICommonAction.
package com.huawei.appgallery.agdprosdk.internal.framework.quickcard.action.api;

public interface ICommonAction {
    void commonAction(java.lang.String params);

    java.lang.String getName();
}
