/*
 * Keeps process-wide account identifiers for the feed: a rotating guest id, an HBID with its hash
 * and state, the Huawei user id, and a brand id. Persistent values and flags live in
 * NewsFeedPreferenceManager, while the singleton holds in-memory copies that are filled lazily.
 * Token and user-info requests go to HwAccountManager, either blocking on a Promise with a timeout
 * or completing asynchronously with callbacks posted to the UI thread. The HBID is regenerated
 * only after the personalization switch has been off for the configured number of hours, and only
 * once per off period.
 */
package com.huawei.feedskit.detailpage.cache.account;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.cache.InfoFlowSelfCfgCommonCache;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class AccountCacheManager {
    private static final String TAG = "AccountCacheManager";

    /**
     * Passed as the timeout to Promise.result in getNewSessionToken.
     */
    private static final int GET_NEW_ST_TIME_OUT = 10000;

    // 默认品牌标识
    private static final String DEFAULT_ACCOUNT_BRAND_ID = "99";

    /**
     * Guest id held in memory; it stays empty until setGuestUserName runs or updateGuestId rotates
     * it.
     */
    private String userName = "";

    /**
     * Empty means not yet loaded, so getHbId syncs the enable tag and loads or generates the id on
     * its next call.
     */
    private String hbId = "";

    private String hbIdState = "";

    private String hbIdHash = "";

    private String accountBrandId = DEFAULT_ACCOUNT_BRAND_ID;

    private static final String HBID_RESET_TIME_WHEN_SWITCH_OFF = "HBIDResetTimeWhenSwitchOff";

    private static final int HBID_RESET_TIME_OFF = -1;

    private static final int HBID_RESET_TIME_DEFAULT = 24;

    private static final int HBID_RESET_TIME_MAX = 120;

    private static final long MILLIS_OF_HOUR = 60 * 60 * 1000L;

    private static final String STATE_FORMAL = "0";

    /**
     * Local fallback user id, used only until HwAccountManager reports its own user id.
     */
    @Nullable
    private String hwUserId = null;

    /**
     * 帐号是否已经更新 hwUserId
     */
    private boolean userIdAlreadyUpdate = false;

    /**
     * Volatile so that the unsynchronized first check in instance() sees a fully constructed
     * object.
     */
    @Nullable
    private static volatile AccountCacheManager instance;

    /**
     * 一天变更一次
     */
    private static final long GUEST_ID_UPDATE_DURATION = 24 * 60 * 60 * 1000L;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from both constructing.
     */
    public static AccountCacheManager instance() {
        if (instance == null) {
            synchronized (AccountCacheManager.class) {
                if (instance == null) {
                    instance = new AccountCacheManager();
                }
            }
        }
        return instance;
    }

    private void initHbIdEnableUpdateTag() {
        NewsFeedPreferenceManager cacheSP = NewsFeedPreferenceManager.getInstance();
        setHbIdEnableUpdateTag(cacheSP.getDisablePersonalRecommend());
    }

    /**
     * Returns true only if personalization is disabled, the HBID was not supplied by the app, no
     * refresh has happened yet for the current off period, the config does not turn the reset off,
     * and the switch has been off long enough.
     */
    private boolean needUpdateHbId() {
        NewsFeedPreferenceManager cacheSP = NewsFeedPreferenceManager.getInstance();
        if (!cacheSP.getDisablePersonalRecommend()) {
            // 可以推荐个性化内容
            return false;
        }
        if (cacheSP.getHbIdSetByApp()) {
            Logger.d(TAG, "hbid set by app, no need sdk update.");
            return false;
        }

        // 更新时间
        long enableUpdateTag = cacheSP.getHbIdEnableUpdateTag();

        // hbid已经刷新过一次，这次开启个性化开关时就不再刷新
        if (cacheSP.getHbIdUpdateTag() == enableUpdateTag) {
            Logger.d(TAG, "hbid has updated, no need update again.");
            return false;
        }

        // 配置重置时间
        String resetTimeStr = InfoFlowSelfCfgCommonCache.instance()
                .getValue(HBID_RESET_TIME_WHEN_SWITCH_OFF);
        Logger.i(TAG, "hbid reset time: " + resetTimeStr);
        // The constants are passed to StringUtils.parseInt as the default of 24 and the bounds of
        // -1 and 120.
        int resetTime = StringUtils.parseInt(resetTimeStr,
                HBID_RESET_TIME_DEFAULT, HBID_RESET_TIME_OFF, HBID_RESET_TIME_MAX);
        if (resetTime == HBID_RESET_TIME_OFF) {
            Logger.d(TAG, "hbid reset time is -1, no need update.");
            return false;
        }

        // 关闭个性化开关的时间
        long offTime = System.currentTimeMillis() - enableUpdateTag;
        // int times long widens to long, so nothing overflows. With a reset time of 24, the limit
        // is 86,400,000 ms. A switch turned off 25 hours ago gives 90,000,000, so the update goes
        // ahead.
        if (offTime < resetTime * MILLIS_OF_HOUR) {
            Logger.d(TAG, "hbid reset time less than cfg time, no need update.");
            return false;
        }

        Logger.i(TAG, "need update hbid.");
        return true;
    }

    /**
     * Rotates the guest id at most once per 24 hours, and only when the maintenance owner is 0 and
     * personalization is disabled.
     */
    private synchronized void updateGuestId() {
        NewsFeedPreferenceManager preference = NewsFeedPreferenceManager.getInstance();
        if (preference.getMaintenanceOwner() != 0) {
            Logger.i(TAG, "current maintenance owner is third");
            return;
        }
        if (!preference.getDisablePersonalRecommend()) {
            Logger.i(TAG, "can recommend personalized content");
            return;
        }

        long currTime = System.currentTimeMillis();
        long updateTime = preference.getGuestIdLastUpdate();
        // A gap of exactly 24 hours does not rotate yet; the elapsed time must be strictly
        // greater.
        if (currTime - updateTime <= GUEST_ID_UPDATE_DURATION) {
            return;
        }
        Logger.i(TAG, "updateGuestId begin");

        this.userName = generateGuestId();
        preference.setGuestIdLastUpdate(currTime);
    }

    public synchronized String generateGuestId() {
        String guestId = StringUtils.generateUUID();
        NewsFeedPreferenceManager.getInstance().setGuestId(guestId);
        return guestId;
    }

    /**
     * Returns the persisted HBID unless it is empty or clear is true. A new id also resets the
     * set-by-app flag and marks the current off period as refreshed.
     */
    public synchronized String generateHbId(boolean clear) {
        NewsFeedPreferenceManager cacheSP = NewsFeedPreferenceManager.getInstance();
        String hbid = cacheSP.getHbid();
        if (StringUtils.isEmpty(hbid) || clear) {
            Logger.i(TAG, "generate HBID.");
            hbid = StringUtils.generateUUID();

            // hbid和标识都刷新
            cacheSP.setHbid(hbid);
            cacheSP.setHbIdSetByApp(false);
            cacheSP.setHbIdUpdateTag(cacheSP.getHbIdEnableUpdateTag());
        }
        return hbid;
    }

    public String getAccountBrandId() {
        return accountBrandId;
    }

    public String getGuestUserName() {
        updateGuestId();
        return userName;
    }

    /**
     * Recomputes the hash only when the id is regenerated here. An id given through setHbId keeps
     * whatever hash was last set or computed.
     */
    public synchronized String getHbId() {
        boolean emptyHbid = TextUtils.isEmpty(this.hbId);
        // On first access, the enable tag is synced with the stored switch before needUpdateHbId
        // reads it.
        if (emptyHbid) {
            initHbIdEnableUpdateTag();
        }

        boolean updateHbid = needUpdateHbId();
        if (emptyHbid || updateHbid) {
            this.hbId = generateHbId(updateHbid);
            this.hbIdHash = StringUtils.getSHA256String(this.hbId);
        }
        return this.hbId;
    }

    public String getHbIdHash() {
        return hbIdHash;
    }

    /**
     * When the app has set no state, STATE_FORMAL is stored and returned.
     */
    public synchronized String getHbIdState() {
        if (TextUtils.isEmpty(this.hbIdState)) {
            this.hbIdState = STATE_FORMAL;
        }
        return this.hbIdState;
    }

    @Nullable
    public String getHwUserId(boolean hasAgreePrivacy) {
        String userId;
        userId = hasAgreePrivacy ? null : this.hwUserId;
        String maintainedUserId = HwAccountManager.getInstance().getUserId();
        if (maintainedUserId == null) {
            // 账号缓存还没刷新之前 返回本地的 userId
            return userId;
        }

        // 直接返回 账号模块保护的 userId
        return maintainedUserId;
    }

    /**
     * Blocks the calling thread until the session-token promise settles or the timeout elapses. It
     * returns null if no result arrives.
     */
    @Nullable
    @WorkerThread
    public String getNewSessionToken(boolean hasAgreePrivacy, @Nullable String appID) {
        Activity activity = ActivityManager.getInstance()
                .getCurrentActivity();
        Promise<String> promise = HwAccountManager.getInstance()
                .getSessionTokenPromise(true, activity, hasAgreePrivacy, appID);
        Promise.Result<String> promiseResult = promise.result(GET_NEW_ST_TIME_OUT);
        return promiseResult != null ? promiseResult.getResult() : null;
    }

    public String getNonNullHwUserId() {
        String userId = getHwUserId(false);
        return userId == null ? "" : userId;
    }

    /**
     * 获取账号用户信息
     *
     * @param callback 回调
     * @param isUserClickBtn 是否使用了点击按钮的方式触发，如果是则尝试拉起登录
     */
    public void requestAccountInfo(@NonNull final AccountInfoProvider.AccountInfoCallback callback,
                                   final boolean isUserClickBtn) {
        Logger.i(TAG, "requestAccountInfo, needLogin=" + isUserClickBtn);
        final HwAccountUserInfo userInfoRes = HwAccountManager.getInstance().getAccountUserInfo();
        // A cached user info is delivered straight away, still on the UI thread and without a
        // loading page.
        if (userInfoRes != null) {
            ThreadUtils.runOnUiThread(() -> callback.onGetAccountInfoComplete(userInfoRes));
            return;
        }
        // An activity is passed only for a user-initiated click, so a login screen can be shown
        // only in that case.
        Activity activity = isUserClickBtn ? ActivityManager.getInstance().getCurrentActivity() : null;
        HwAccountManager.getInstance()
                .getAccountPromise(isUserClickBtn, activity)
                .thenAcceptAsync(res -> {
                    // Every failure path reports null to the callback and skips
                    // onStartShowLoadingPage.
                    if (res == null || res.getResult() == null) {
                        Logger.i(TAG, "requestAccountInfo: result is null");
                        ThreadUtils.runOnUiThread(() -> callback.onGetAccountInfoComplete(null));
                        return;
                    }

                    HwAccountUserInfo info = res.getResult().second;
                    if (info == null) {
                        Logger.i(TAG, "requestAccountInfo: info is null");
                        ThreadUtils.runOnUiThread(() -> callback.onGetAccountInfoComplete(null));
                        return;
                    }

                    // On success, onStartShowLoadingPage always runs before
                    // onGetAccountInfoComplete, in one UI-thread task.
                    ThreadUtils.runOnUiThread(() -> {
                        callback.onStartShowLoadingPage();
                        callback.onGetAccountInfoComplete(info);
                    });
                });
    }

    public void setAccountBrandId(@NonNull String accountBrandId) {
        Logger.i(TAG, "Set setAccountBrandId by app.");
        this.accountBrandId = accountBrandId;
    }

    public void setDisablePersonalized(boolean isDisablePersonalized){
        setHbIdEnableUpdateTag(isDisablePersonalized);
    }

    /**
     * A generated id is also persisted by generateGuestId. A given name is kept only in memory.
     */
    public void setGuestUserName(String guestUserName) {
        if (TextUtils.isEmpty(guestUserName)) {
            Logger.i(TAG, "generate GuestId.");
            this.userName = generateGuestId();
        }
        else {
            this.userName = guestUserName;
        }
    }

    /**
     * Setting the set-by-app flag first makes the following tag sync treat personalization as
     * enabled, which clears any recorded off time.
     */
    public synchronized void setHbId(String hbid) {
        Logger.i(TAG, "Set hbid by app.");

        this.hbId = hbid;
        NewsFeedPreferenceManager.getInstance().setHbIdSetByApp(true);

        // 记录是否关闭个性化推荐
        initHbIdEnableUpdateTag();
    }

    /**
     * A tag of 0 means no off period is being timed. The first disable stores the current time,
     * repeated disables keep that first timestamp, and enabling (or an app-set HBID) resets the
     * tag to 0.
     */
    public void setHbIdEnableUpdateTag(boolean isDisablePersonalized) {
        NewsFeedPreferenceManager pref = NewsFeedPreferenceManager.getInstance();
        boolean setByApp = pref.getHbIdSetByApp();
        // Equivalent to !isDisablePersonalized || setByApp.
        boolean isEnable = !(isDisablePersonalized && !setByApp);
        long updateTag = pref.getHbIdEnableUpdateTag();

        // 首次 关闭个性化推荐 开关时 记录系统时间
        if (!isEnable && updateTag == 0) {
            Logger.i(TAG, "disable Personalized, set disable tag to timestamp.");
            pref.setHbIdEnableUpdateTag(System.currentTimeMillis());
        }

        // 开启 个性化推荐开关时 清空 开关时间
        else if (isEnable && updateTag != 0) {
            Logger.i(TAG, "enable Personalized, set disable tag to 0.");
            pref.setHbIdEnableUpdateTag(0);
        }
    }

    public void setHbIdHash(String hbIdHash) {
        Logger.i(TAG, "setHbIdHash");
        this.hbIdHash = hbIdHash;
    }

    public void setHbIdState(String state) {
        Logger.i(TAG, "Set hbid state by app.");
        this.hbIdState = state;
    }

    /**
     * Once an update arrives from the account module, later non-maintenance updates are ignored,
     * so the account module's value wins.
     */
    public void setHwUserId(@Nullable String userId, boolean useAsMaintenanceID) {
        Logger.i(TAG, "Set UserId : uid is empty? " + StringUtils.isEmpty(userId)
                + " forceUpdate? " + useAsMaintenanceID);

        // 1、账号模块已维护userID时，本地就不用再进行更新
        if (!useAsMaintenanceID && userIdAlreadyUpdate) {
            Logger.d(TAG, "userId has already update from Account Module.");
            return;
        }

        // 2、如果是账号模块维护的userID，第一次访问时标记已经更新
        if (useAsMaintenanceID && userIdAlreadyUpdate == false) {
            userIdAlreadyUpdate = true;
        }

        // 账号状态有变化，刷新AToken
        if (!StringUtils.equals(this.hwUserId, userId)
                && StringUtils.isNotEmpty(this.hwUserId)
                && StringUtils.isNotEmpty(userId)) {
            HwAccountManager.getInstance().getAccessTokenPromise(true);
        }

        this.hwUserId = userId;
        //账号用户变更
        ReportManager.instance().setHwUserId(this.hwUserId);
    }

    @Nullable
    public String updateAndGetNewAccessToken() {
        Promise<String> aTokenPromise = HwAccountManager.getInstance().getAccessTokenPromise(true);
        // Waits up to 3000 on the forced refresh and returns null if no result arrives.
        Promise.Result<String> result = aTokenPromise.result(3000);
        return result != null ? result.getResult() : null;
    }

    /**
     * Always stamps the guest-id update time as now, which delays the next rotation by a full 24
     * hours. The owner is written only when it changes.
     */
    public void updateGuestIdParam(int owner) {
        NewsFeedPreferenceManager preference = NewsFeedPreferenceManager.getInstance();
        preference.setGuestIdLastUpdate(System.currentTimeMillis());
        if (preference.getMaintenanceOwner() == owner) {
            return;
        }
        preference.setMaintenanceOwner(owner);
    }

    /**
     * Starts a forced session-token fetch without waiting for or reading its result.
     */
    public void updateSessionToken(boolean hasAgreePrivacy,
                                   @Nullable String appID) {
        Activity activity = ActivityManager.getInstance()
                .getCurrentActivity();
        HwAccountManager.getInstance()
                .getSessionTokenPromise(true, activity, hasAgreePrivacy, appID);
    }
}
