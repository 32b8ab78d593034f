// Stand-in for the unserved HMS network kit SDK: plain stand-in for Progress.
package com.huawei.hms.network.file.api;

public class Progress {

}
