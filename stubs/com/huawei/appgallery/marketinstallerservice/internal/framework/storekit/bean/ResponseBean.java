// Stand-in for the unserved app-store SDK: plain stand-in for ResponseBean.
package com.huawei.appgallery.marketinstallerservice.internal.framework.storekit.bean;

public class ResponseBean {

}
