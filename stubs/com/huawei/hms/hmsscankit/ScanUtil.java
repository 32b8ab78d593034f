// Stand-in for the unserved HMS scan kit SDK: plain stand-in for ScanUtil.
package com.huawei.hms.hmsscankit;

public class ScanUtil {

}
