// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AppDownloadButtonStyle.
package com.huawei.openalliance.ad.views;

public class AppDownloadButtonStyle {

}
