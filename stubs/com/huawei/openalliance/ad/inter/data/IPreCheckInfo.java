// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IPreCheckInfo.
package com.huawei.openalliance.ad.inter.data;

public interface IPreCheckInfo {
    java.lang.String getContentId();

    boolean isStrategyFiltered();

    int getPreCheckResult();
}
