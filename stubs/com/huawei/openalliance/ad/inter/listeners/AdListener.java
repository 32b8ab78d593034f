// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdListener.
package com.huawei.openalliance.ad.inter.listeners;

public interface AdListener {
    void onAdFailedToLoad(int errorCode);

    void onAdDismissed();

    void onAdLoaded();
}
