// Stand-in for the unserved app-store SDK: plain stand-in for CardBean.
package com.huawei.appgallery.agdprosdk.internal.cardapp;

public class CardBean {

}
