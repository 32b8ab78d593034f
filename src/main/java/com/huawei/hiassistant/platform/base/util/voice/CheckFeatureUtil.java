package com.huawei.hiassistant.platform.base.util.voice;
import android.os.Bundle;

public class CheckFeatureUtil {
    public static Bundle checkFeatures(String arg0, Bundle bundle) {
        // No engine answers feature queries on this device: every feature reads as absent.
        return new Bundle();
    }

    public static class CheckFeatures {
    }
}
