// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IPPSDownloadService.
package com.huawei.openalliance.ad.magazine.inter.listener;

public interface IPPSDownloadService {

}
