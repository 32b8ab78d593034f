/*
 * Exposes the process-wide JS SDK whitelist configuration, backed by the single CommonJsSdkCfgImpl
 * instance. It offers an entry point for the raw JSON value and lookups by domain or by parsed
 * item pair.
 */
package com.huawei.feedskit.data.commonjssdkcfg;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Common JS SDK configuration.
 */
public interface CommonJsSdkCfg {
    String KEY = "CommonJsSdkWhitelist";

    @NonNull
    static CommonJsSdkCfg instance() {
        return CommonJsSdkCfgImpl.INST;
    }

    void update(@Nullable String value);

    @NonNull
    Map<Pair<String, String>, List<String>> getJsWhitelistMap();

    boolean isTargetDomainInWhitelist(@Nullable String domain);
}
