// Stand-in for the unserved app-store SDK: plain stand-in for InstallerNetTransmission.
package com.huawei.appgallery.marketinstallerservice.internal.framework.storekit.bean;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface InstallerNetTransmission {

}
