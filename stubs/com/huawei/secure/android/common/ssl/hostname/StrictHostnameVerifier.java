// Stand-in for the unserved secure-component library: plain stand-in for StrictHostnameVerifier.
package com.huawei.secure.android.common.ssl.hostname;

public class StrictHostnameVerifier {

}
