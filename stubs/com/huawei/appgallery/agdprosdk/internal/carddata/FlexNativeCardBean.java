// Stand-in for the unserved app-store SDK: plain stand-in for FlexNativeCardBean.
package com.huawei.appgallery.agdprosdk.internal.carddata;

public class FlexNativeCardBean extends com.huawei.appgallery.agdprosdk.internal.cardapp.CardBean {
    public void initData() {
        
    }
}
