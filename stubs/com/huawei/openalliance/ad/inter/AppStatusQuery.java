// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppStatusQuery.
package com.huawei.openalliance.ad.inter;

public class AppStatusQuery {

}
