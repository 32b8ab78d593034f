// Stand-in for the unserved app-store SDK: plain stand-in for MarketInfo.
package com.huawei.appgallery.marketinstallerservice.api;

public class MarketInfo {

}
