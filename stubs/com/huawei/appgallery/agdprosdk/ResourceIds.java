// Stand-in for the unserved app-store SDK: plain stand-in for ResourceIds.
package com.huawei.appgallery.agdprosdk;

public class ResourceIds {
    public static java.lang.Object layout;

    public static java.lang.Object id;

    public static java.lang.Object StringIds;
}
