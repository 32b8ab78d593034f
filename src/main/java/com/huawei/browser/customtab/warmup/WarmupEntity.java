/*
 * Entry contract for prefetching: callers hint at a URL likely to be opened, with extras and
 * alternatives, or ask for a general warmup.
 */
package com.huawei.browser.customtab.warmup;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * prefetch 预取 入口接口
 */
public interface WarmupEntity {

    void mayLaunchUrl(@Nullable String callerPkg, @Nullable Uri uri, @Nullable Bundle extras,
        @Nullable List<Bundle> otherLikely);

    void warmup();
}
