// Stand-in for the unserved mobile-services push SDK: plain stand-in for RemoteMessage.
package com.huawei.hms.push;

public class RemoteMessage {

}
