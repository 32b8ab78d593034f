// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for Submit.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Submit<T> {

}
