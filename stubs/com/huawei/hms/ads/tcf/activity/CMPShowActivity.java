// Stand-in for the unserved mobile-services ads SDK: plain stand-in for CMPShowActivity.
package com.huawei.hms.ads.tcf.activity;

public class CMPShowActivity extends android.app.Activity {

}
