package app.feeds.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.litefeedskit.R;

/**
 * 分享相关的工具方法
 *
 */
public class ShareUtil {
    private static final String TAG = "ShareUtil";
    private static final int WIDTH_SMALL = 480;
    private static final int WIDTH_MEDIUM = 600;
    private static final int WIDTH_LARGE = 800;
    /**
     * 支持的分享类型1
     */
    private static final int SHARE_TYPE_FIRST = 3;
    /**
     * 支持的分享类型2
     */
    private static final int SHARE_TYPE_SECOND = 4;

    /**
     * 获取分享界面宽度
     *
     * @param applicationContext applicationContext
     * @return result
     */
    public static int getMoreMenuWidth(@NonNull Context applicationContext) {
        // Buckets: 800 and above uses the max width, 600 and above the middle width, 480 and above
        // the min width. Narrower windows return -1.
        int width = UIUtils.getAppWindowWidth(applicationContext);
        if (width >= WIDTH_LARGE) {
            return applicationContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_max_width);
        } else if (width >= WIDTH_MEDIUM) {
            return applicationContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_middle_width);
        } else if (width >= WIDTH_SMALL) {
            return applicationContext.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_min_width);
        }
        // In layoutMoreMenu a narrow window makes the menu fill its parent.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 更新分享菜单
     *
     * @param activity  activity
     * @param flMenuMore flMenuMore
     * @return result
     */
    public static FrameLayout.LayoutParams layoutMoreMenu(@NonNull Context activity,
        @NonNull FrameLayout.LayoutParams flMenuMore) {
        // Mutates the params passed in and returns that same object.
        flMenuMore.width = getMoreMenuWidth(activity);
        int topBottomMargin = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        int leftRightMargin = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
        flMenuMore.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        flMenuMore.gravity = Gravity.CENTER;
        return flMenuMore;
    }

    /**
     * 计算分享菜单内容宽度
     *
     * @param activity 上下文
     * @param childrenNumber 子视图个数
     * @return result
     */
    public static int getMoreMenuGap(@NonNull Context activity, int childrenNumber) {
        // Returns WRAP_CONTENT (-2) for no children and for windows under 480, never a negative
        // width.
        if (childrenNumber <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int itemMargin = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_24_dp);
        int width = UIUtils.getAppWindowWidth(activity);
        int menuWidth;
        // The margin is doubled when there are few children: 5 or fewer on large windows, 4 or
        // fewer otherwise. For example, a 1200px width with a 72px margin and 5 children gives
        // 1200 - 144 = 1056.
        if (width >= WIDTH_LARGE) {
            menuWidth = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_max_width);
            if (childrenNumber <= 5) {
                itemMargin = 2 * itemMargin;
            }
        } else if (width >= WIDTH_MEDIUM) {
            menuWidth = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_middle_width);
            if (childrenNumber <= 4) {
                itemMargin = 2 * itemMargin;
            }
        } else if (width >= WIDTH_SMALL) {
            menuWidth = activity.getResources().getDimensionPixelOffset(R.dimen.feedskit_detail_menu_more_min_width);
            if (childrenNumber <= 4) {
                itemMargin = 2 * itemMargin;
            }
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return menuWidth - itemMargin;
    }

    /**
     * 查找子View或将指定的ViewStub充气为子视图
     *
     * @param root    The root view for to find child
     * @param viewId  The identifier of the view sample
     * @param stubId  The identifier of the viewStub to inflate
     * @param <T> type
     * @return The found view or inflated view will be returned. Null will be returned
     * if neither the view nor the viewStub is found.
     */
    @Nullable
    public static <T extends View> T findOrInflateView(View root, @IdRes int viewId, @IdRes int stubId) {
        // An existing view with viewId wins. The stub is inflated only when that view is absent.
        View child = root.findViewById(viewId);
        if (child == null) {
            ViewStub viewStub = root.findViewById(stubId);
            if (viewStub == null) {
                return null;
            }
            return ClassCastUtils.cast(viewStub.inflate());
        }
        // Unchecked cast: if T does not match the found view, the ClassCastException surfaces at
        // the caller's assignment.
        return (T) child;
    }

    /**
     * 是否使用紧凑布局
     *
     * @param activity activity
     * @return result
     */
    public static boolean isCompactLayout(Activity activity) {
        // A freeform multi-window is always compact, whatever the device type.
        if (MultiWindowUtils.isInMultiWindowFreeform(activity)) {
            return true;
        }

        // Only device types 0 and 3 can be compact; every other type returns false.
        int deviceType = DeviceUtils.getDeviceType(activity);
        if (deviceType == 0) {
            return OrientationUtil.isPortraitWithMultiWindow(activity);
        } else if (deviceType == 3) {
            return !NewsFeedDeviceUtils.isNewsFeedPadFacade(activity);
        } else {
            return false;
        }
    }

    /**
     * can share url if url is not null and in whitelist, and shareType is right.
     *
     * @param shareType share type
     * @param url       url
     * @return boolean
     */
    public static boolean canShareUrl(int shareType, @Nullable String url) {
        // The type check runs first, so URL checks and their logging are skipped for unsupported
        // types.
        return isSupportedShareType(shareType) && isSafeShareUrl(url);
    }

    /**
     * 检查url是否可安全分享
     *
     * @param url url
     * @return result
     */
    private static boolean isSafeShareUrl(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        // need to check the url if security check enable
        if (FeedsKitConfigManager.getInstance().isSecurityCheck()
                && !URLUtil.isHttpsUrl(url)) {
            // safe check failed, not share this url
            Logger.e(TAG, "The url scheme is not https which is not safe!");
            return false;
        }
        if (!NewsFeedV2WhitelistManager.getInstance().inWhitelist(url)) {
            // safe check failed, not share this url
            Logger.i(TAG, "url is not in whitelist or not safe scheme!");
            return false;
        }
        return true;
    }

    /**
     * share type first/second valid, others false.
     *
     * @param shareType check share type
     * @return boolean
     */
    public static boolean isSupportedShareType(int shareType) {
        // Only share types 3 and 4 are accepted.
        return shareType == SHARE_TYPE_FIRST || shareType == SHARE_TYPE_SECOND;
    }
}
