// Stand-in for the unserved ads (PPS) SDK: plain stand-in for LinkedAdListener.
package com.huawei.openalliance.ad.inter.listeners;

public class LinkedAdListener {

}
