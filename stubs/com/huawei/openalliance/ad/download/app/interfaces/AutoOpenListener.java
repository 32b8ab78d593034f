// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AutoOpenListener.
package com.huawei.openalliance.ad.download.app.interfaces;

public class AutoOpenListener {

}
