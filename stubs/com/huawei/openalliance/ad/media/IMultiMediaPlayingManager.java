// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IMultiMediaPlayingManager.
package com.huawei.openalliance.ad.media;

public interface IMultiMediaPlayingManager {

}
