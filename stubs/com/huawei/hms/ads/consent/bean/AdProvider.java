// Stand-in for the unserved mobile-services ads SDK: plain stand-in for AdProvider.
package com.huawei.hms.ads.consent.bean;

public class AdProvider {

}
