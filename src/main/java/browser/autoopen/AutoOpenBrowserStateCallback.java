/*
 * Answers, for an AutoOpenStateCallback user, whether the browser shows the news feed channel or
 * has its home news feed ready. Each query first refreshes the cached main activity from the
 * activity manager. The query goes on only when the current activity is a BrowserMainActivity and
 * the app is not running in the background. It then asks that activity for the one state and logs
 * the outcome.
 */
package browser.autoopen;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.download.autoopen.AutoOpenStateCallback;
import com.huawei.hicloud.base.utils.ClassCastUtils;

public class AutoOpenBrowserStateCallback implements AutoOpenStateCallback {
    private static final String TAG = "AgdAutoOpenBrowserStateCallback";
    @Nullable
    private BrowserMainActivity mainActivity;

    /**
     * Overwrites mainActivity on every call, leaving it null when the current activity is not a
     * BrowserMainActivity. It returns true only for a main activity in the foreground.
     */
    private boolean findMainActivity() {
        this.mainActivity = ClassCastUtils.cast(BrowserActivityManager.getInstance().getCurrentActivity(), BrowserMainActivity.class);
        if (this.mainActivity == null) {
            Logger.infoLog(TAG, "current activity is not mainActivity.");
            return false;
        } else if (!BrowserApplication.isRunningBackground()) {
            return true;
        } else {
            Logger.infoLog(TAG, "mainActivity is not in foreground.");
            return false;
        }
    }

    @Override // com.huawei.feedskit.download.autoopen.AutoOpenStateCallback
    public boolean inNewsFeedChannelState() {
        if (!findMainActivity()) {
            return false;
        }
        // Reads the field into a local, so the null check and the call use the same reference.
        BrowserMainActivity browserMainActivity = this.mainActivity;
        if (browserMainActivity == null || !browserMainActivity.isNewsFeedChannelShowing()) {
            Logger.infoLog(TAG, "browser is not in newsFeed channel mode.");
            return false;
        }
        Logger.infoLog(TAG, "browser is in newsFeed channel mode.");
        return true;
    }

    @Override // com.huawei.feedskit.download.autoopen.AutoOpenStateCallback
    public boolean inNewsFeedDetailState() {
        if (!findMainActivity()) {
            return false;
        }
        // The answer comes from isHomeNewsFeedReady, not from any check of a detail page.
        BrowserMainActivity browserMainActivity = this.mainActivity;
        if (browserMainActivity == null || !browserMainActivity.isHomeNewsFeedReady()) {
            Logger.infoLog(TAG, "browser is not in newsFeed detail mode.");
            return false;
        }
        Logger.infoLog(TAG, "browser is in newsFeed detail mode.");
        return true;
    }
}
