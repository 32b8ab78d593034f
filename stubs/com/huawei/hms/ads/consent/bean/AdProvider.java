// Stand-in for the unserved HMS ads SDK: plain stand-in for AdProvider.
package com.huawei.hms.ads.consent.bean;

public class AdProvider {

}
