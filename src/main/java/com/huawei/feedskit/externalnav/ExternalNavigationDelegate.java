package com.huawei.feedskit.externalnav;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * External navigation delegate for intents resolving.
 */
public interface ExternalNavigationDelegate {
    /**
     * 判断url是否为PDF下载。
     */
    boolean isPdfDownload(String url);

    /**
     * 获取系统默认短信包名。
     */
    String getDefaultSmsPackageName();

    /**
     * 查询系统可响应Intent的Activity列表，参考{@link android.content.pm.PackageManager#queryIntentActivities}。
     */
    @Nullable
    List<ResolveInfo> queryIntentActivities(Intent intent);

    /**
     * 判断Intent是否只需要由指定App响应。
     *
     * @return <tt>true</tt> 表示只能由指定APP响应; <tt>false</tt> 无特殊App限制。
     */
    boolean isSpecializedHandlerAvailable(List<ResolveInfo> resolveInfos);

    /**
     * 按需将可响应的App信息记录到Intent中。
     */
    void maybeRecordAppHandlersInIntent(Intent intent, List<ResolveInfo> resolveInfos);

    /**
     * 拉起Intent，参考{@link android.content.Context#startActivity}。
     */
    void startActivity(Intent intent);

    /**
     * 在必要的时候才启动Intent。
     */
    boolean startActivityIfNeeded(
            Activity activity, Intent intent, @NonNull ExternalNavigationJumpModel jumpModel);
}
