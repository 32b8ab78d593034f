// Stand-in for the unserved secure-component library: plain stand-in for SafeService.
package com.huawei.secure.android.common.activity;

public abstract class SafeService extends android.app.Service {

}
