// Stand-in for the unserved ads recommendation SDK: plain stand-in for EventData2.
package com.huawei.ads.adsrec.bean;

public class EventData2 {

}
