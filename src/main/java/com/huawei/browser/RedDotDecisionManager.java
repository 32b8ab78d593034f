package com.huawei.browser;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.feedskit.data.model.NewsFeedVideoAvatarInfo;
import com.huawei.feedskit.utils.VideoAvatarUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.concurrent.Callable;

/**
 * Decides which red dot of the home page shows: the video tab avatar yields to the launcher badge
 * red dot of this foreground session, so the user sees one red dot at a time.
 */
public final class RedDotDecisionManager {
    private static final String TAG = "RedDotDecisionManager";

    private static final RedDotDecisionManager INSTANCE = new RedDotDecisionManager();

    private RedDotDecisionManager() {
    }

    public static RedDotDecisionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the cached video avatar on the disk executor (the read blocks).
     *
     * @param considerShowInterval true to respect the interval between two avatar shows
     * @return the avatar info, null when there is none to show
     */
    @NonNull
    public Promise<NewsFeedVideoAvatarInfo> getVideoAvatarPromise(boolean considerShowInterval) {
        Callable<NewsFeedVideoAvatarInfo> reader = () -> VideoAvatarUtils.getVideoAvatarInfo(considerShowInterval);
        return AppExecutors.getInstance().getDiskIo().promise(reader);
    }

    /**
     * @return true while the launcher badge red dot of this foreground session is shown
     */
    public boolean shouldSuppressRedDot() {
        boolean suppress = LauncherBadgeUtil.isRedDotShown();
        Logger.i(TAG, "shouldSuppressRedDot: " + suppress);
        return suppress;
    }
}
