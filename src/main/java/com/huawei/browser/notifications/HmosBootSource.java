/*
 * Classifies a launch intent by reading its BOOT_FROM string extra and matching it against three
 * fixed source values.
 */
package com.huawei.browser.notifications;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeIntent;

public class HmosBootSource {
    private static final String BOOT_FROM_KEY = "BOOT_FROM";                                        // 拉起 Activity时，判断拉起启动来源
    private static final String HMOS_NOTIFICATION_SOURCE = "HMOS_NOTIFICATION";       // hmos通知的拉起来源
    private static final String HMOS_SCREEN_LOCK_SOURCE = "HMOS_SCREEN_LOCK";          // hmos息屏页拉起来源
    private static final String HMOS_MEDIA_CENTER_SOURCE = "HMOS_MEDIA_CENTER";          // hmos媒体中心拉起来源

    /**
     * 判断当前消息是否是来自于Hmos来源
     * @param hmosBootSource 消息
     * @return 来自于Hmos
     */
    public static boolean isFromHmosSource(@NonNull SafeIntent hmosBootSource) {
        // If the extra is absent or holds any other value, every equals check fails and false is
        // returned; calling equals on the constants keeps a null source from throwing.
        String source = hmosBootSource.getStringExtra(BOOT_FROM_KEY);
        return HMOS_NOTIFICATION_SOURCE.equals(source) || HMOS_SCREEN_LOCK_SOURCE.equals(source)
                || HMOS_MEDIA_CENTER_SOURCE.equals(source);
    }
}
