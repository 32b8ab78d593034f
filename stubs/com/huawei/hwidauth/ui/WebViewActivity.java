// Stand-in for the unserved account SDK: plain stand-in for WebViewActivity.
package com.huawei.hwidauth.ui;

public class WebViewActivity extends android.app.Activity {

}
