// Stand-in for the unserved HMS core SDK: plain stand-in for ClientSettings.
package com.huawei.hms.common.internal;

public class ClientSettings {

}
