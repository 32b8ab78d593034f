package com.huawei.hms.ads.tcf;

import android.content.ClipData;

/**
 * Empty clip data set on intents the CMP starts, so no clip data of the caller travels with them.
 */
public final class ClipDataHolder {
    public static final ClipData CLIP_DATA = ClipData.newPlainText("", "");

    private ClipDataHolder() {
    }
}
