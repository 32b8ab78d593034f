// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppDownloadListenerV1.
package com.huawei.openalliance.ad.inter.listeners;

public class AppDownloadListenerV1 {

}
