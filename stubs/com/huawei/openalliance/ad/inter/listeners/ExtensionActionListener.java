// Stand-in for the unserved ads (PPS) SDK: plain stand-in for ExtensionActionListener.
package com.huawei.openalliance.ad.inter.listeners;

public interface ExtensionActionListener {
    void onShow(java.lang.String s);

    void onClick(java.lang.String s);

    void onFail(java.lang.String s, int i);

    void onDismiss(java.lang.String s);

    void onPrepare(java.lang.String s);
}
