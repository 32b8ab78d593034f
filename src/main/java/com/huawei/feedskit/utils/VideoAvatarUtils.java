/*
 * Exposes static shortcuts to the video avatar rules held in the VideoAvatarManager singleton.
 * Every method forwards its call unchanged and returns that result, so the avatar data, daily
 * counts and show intervals all live in the manager.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.model.NewsFeedVideoAvatarInfo;
import com.huawei.feedskit.video.videotab.VideoAvatarManager;

/** 视频头像工具类 */
public final class VideoAvatarUtils {

    /**
     * Not instantiable; all access goes through the static methods.
     */
    private VideoAvatarUtils() {
        // private constructor to hide the implicit public one
    }

    /**
     * 检查头像是否合法，并更新头像展示时间戳<br>
     * 会消耗展示机会，所以，需要根据返回结果，在展示前更新头像时间戳
     *
     * @return true 表示头像合法，false表示头像不合法，应该隐藏头像
     */
    public static boolean checkAvatarValidateAndRecordTime() {
        return VideoAvatarManager.getInstance().checkAvatarValidateAndRecordTime();
    }

    /**
     * 从文件中获取头像信息<br>
     * 在后台线程调用此方法，因为此方法为同步，并阻塞
     *
     * @param considerInterval true表示需要考虑当前头像展示时间间隔，false表示不需要考虑
     * @return 头像信息
     */
    @WorkerThread
    @Nullable
    public static NewsFeedVideoAvatarInfo getVideoAvatarInfo(boolean considerInterval) {
        return VideoAvatarManager.getInstance().getCachedVideoAvatarInfo(considerInterval);
    }

    /** 默认检查当前头像是否支持显示(内部会检查今日是否显示过N次及是否在显示时间间隔内) */
    public static boolean isAvatarSupportShow(boolean considerShowInterval) {
        return VideoAvatarManager.getInstance().isAvatarSupportShow(considerShowInterval);
    }

    /** 检查头像在当前本地该天是否有效 */
    public static boolean isAvatarValidate() {
        return VideoAvatarManager.getInstance().isAvatarValidate();
    }

    /**
     * 检查当前头像是否已经在今天展示过
     *
     * @return true 表示头像展示次数不大于次数限制，false 表示头像展示次数超过限制
     */
    public static boolean isAvatarHasShowTimesCurDay() {
        return VideoAvatarManager.getInstance().isAvatarHasShowTimeCurDay();
    }
}
