// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IExSplashCallback.
package com.huawei.openalliance.ad.inter.listeners;

public interface IExSplashCallback {

}
