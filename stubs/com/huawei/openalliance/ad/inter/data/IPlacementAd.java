// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IPlacementAd.
package com.huawei.openalliance.ad.inter.data;

public interface IPlacementAd {

}
