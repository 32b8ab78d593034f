// Stand-in for the unserved mobile-services core SDK: plain stand-in for ClientSettings.
package com.huawei.hms.common.internal;

public class ClientSettings {

}
