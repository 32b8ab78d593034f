// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdActionListener.
package com.huawei.openalliance.ad.inter.listeners;

public interface AdActionListener {
    void onAdClick();

    void onAdShowed();
}
