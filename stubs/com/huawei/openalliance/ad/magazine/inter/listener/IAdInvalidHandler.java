// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IAdInvalidHandler.
package com.huawei.openalliance.ad.magazine.inter.listener;

public interface IAdInvalidHandler {

}
