// Stand-in for the unserved mobile-services core SDK: the type of the active network, 0 where there is none.
package com.huawei.hms.utils;

import android.content.Context;

import com.huawei.hms.framework.common.NetworkUtil;

public class NetWorkUtil {
    public static int getNetworkType(Context context) {
        int type = NetworkUtil.getNetworkType(NetworkUtil.getNetworkInfo(context), context);
        return type < 0 ? 0 : (type == 0 ? 3 : type);
    }
}
