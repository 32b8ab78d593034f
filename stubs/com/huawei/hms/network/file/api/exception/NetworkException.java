// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for NetworkException.
package com.huawei.hms.network.file.api.exception;

public class NetworkException extends java.lang.Exception {

}
