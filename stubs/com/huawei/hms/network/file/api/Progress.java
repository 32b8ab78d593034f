// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for Progress.
package com.huawei.hms.network.file.api;

public class Progress {

}
