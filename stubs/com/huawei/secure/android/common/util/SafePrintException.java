// Stand-in for the unserved secure-component library: plain stand-in for SafePrintException.
package com.huawei.secure.android.common.util;

public class SafePrintException extends java.lang.Exception {

}
