// Stand-in for the unserved mobile-services core SDK: plain stand-in for AvailableAdapter.
package com.huawei.hms.adapter;

public class AvailableAdapter {
    public AvailableAdapter() {
    }

    public AvailableAdapter(int p0) {
    }

    public int isHuaweiMobileServicesAvailable(android.app.Activity p0) {
        return 0;
    }
}
