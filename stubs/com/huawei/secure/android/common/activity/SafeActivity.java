// Stand-in for the unserved secure-component library: plain stand-in for SafeActivity.
package com.huawei.secure.android.common.activity;

public class SafeActivity extends android.app.Activity {

}
