// Stand-in for the unserved ads (PPS) SDK: plain stand-in for App.
package com.huawei.openalliance.ad.beans.parameter;

public class App {
    public App() {
    }

    public App(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3) {
    }
}
