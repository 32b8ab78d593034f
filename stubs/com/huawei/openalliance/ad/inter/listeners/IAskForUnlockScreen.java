// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IAskForUnlockScreen.
package com.huawei.openalliance.ad.inter.listeners;

public interface IAskForUnlockScreen {

}
