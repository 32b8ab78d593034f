// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IImageLoader.
package com.huawei.openalliance.ad.dynamictemplate;

public interface IImageLoader {

}
