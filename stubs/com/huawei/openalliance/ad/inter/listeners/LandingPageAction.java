// Stand-in for the unserved ads (PPS) SDK: plain stand-in for LandingPageAction.
package com.huawei.openalliance.ad.inter.listeners;

public class LandingPageAction {

}
