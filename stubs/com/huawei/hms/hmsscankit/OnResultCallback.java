// Stand-in for the unserved mobile-services scan kit SDK: the camera view's result callback.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
