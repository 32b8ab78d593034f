package com.huawei.hiassistant.platform.base.util.voice;
import android.os.Bundle;

public class CheckFeatureUtil {
    public static com.huawei.hiassistant.platform.base.util.voice.CheckFeatureUtil.CheckFeatures checkFeatures(String arg0, Bundle arg1) {
        return null;
    }

    public static class CheckFeatures {
    }
}
