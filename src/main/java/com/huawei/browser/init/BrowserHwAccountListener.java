/*
 * Responds to account events by fanning each one out to browser subsystems: it sends a numbered
 * event through BrowserDispatcher, notifies ServiceLocationManager of login success, failure or
 * logout, and writes an audit log entry. Login failure and logout apply brand id "99", while
 * available user info applies "0". In every case the brand id is written to preferences and to
 * three SDK-level setters through applyAccountBrandId. User info becoming available also produces
 * a UserInfoSnapshot that pairs the uid stored in preferences with the newly reported uid. Logout
 * and account change both invalidate the same three caches.
 */
package com.huawei.browser.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.cache.ToolbarAdvCache;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.litefeedskit.NewsFeedLiteSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class BrowserHwAccountListener extends EmptyHwAccountListener {
    static final String TAG = "BrowserHwAccountListener";

    private volatile AtomicBoolean brandResetFlag = new AtomicBoolean(false);

    @Override
    public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {
        Logger.p(TAG, "onUserInfoUpdated");
        super.onUserInfoUpdated(hwAccountUserInfo);
        // Event 421 carries the full user info object, so receivers get every field rather than a
        // snapshot.
        BrowserDispatcher.getInstance().send(421, hwAccountUserInfo);
    }

    @Override
    public void onLoginFailed(int errorCode) {
        Logger.p(TAG, "onLoginFailed: " + errorCode);
        // Login failure and logout both send event 408: failure passes the integer error code and
        // logout passes null, so receivers of 408 must handle both payloads.
        BrowserDispatcher.getInstance().send(408, errorCode);
        ServiceLocationManager.getInstance().onAccountLoginFailed();
        applyAccountBrandId("99");
        AuditLogger.log("account", "", "login", "fail",
                "error code : " + errorCode);
    }

    @Override
    public void onLogout() {
        Logger.p(TAG, "onLogout");
        // The brand id is applied before event 408 is dispatched, so receivers already see "99" in
        // preferences and the SDKs.
        applyAccountBrandId("99");
        BrowserDispatcher.getInstance().send(408, null);
        clearCaches();
        ServiceLocationManager.getInstance().onLoginOut();
        AuditLogger.log("account", "", "logout", "success", "");
    }

    @Override
    public void onHeadPicChanged() {
    }

    @Override
    public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {

    }

    @Override
    public void onAccountChanged(@NonNull String lastUid, @Nullable String currentUid) {
        Logger.p(TAG, "onAccountChanged");
        // Caches are invalidated before event 296 is sent, so anything reacting to that event
        // finds them already cleared.
        clearCaches();
        BrowserDispatcher.getInstance().send(296, null);
        AuditLogger.log("account", "",
                "change", "success", "");
    }

    @Override
    public void onUserInfoAvailable(@NonNull HwAccountUserInfo hwAccountUserInfo) {
        Logger.p(TAG, "onUserInfoAvailable");
        String currentUid = hwAccountUserInfo.getUserId();
        applyAccountBrandId("0");
        // The stored uid is only read here, never written, so the snapshot pairs whatever
        // preferences last held with the uid just reported, and receivers can compare the two.
        String lastUid = BrowserPreferenceManager.getInstance().getCurrentUid();
        // isChild is whatever isAgeRangeAllowed returns for the age range; the raw age range
        // travels in the snapshot as well.
        boolean isChild = AccountModeUtil.isAgeRangeAllowed(hwAccountUserInfo.getAgeRange());
        UserInfoSnapshot userInfoSnapshot = new UserInfoSnapshot(lastUid, currentUid, isChild,
                hwAccountUserInfo.getAgeRange());
        BrowserDispatcher.getInstance().send(409, userInfoSnapshot);
        String accountCountry = hwAccountUserInfo.getRegCountryCode();
        String serviceCountry = hwAccountUserInfo.getServiceCountryCode();
        // Both the registration country and the service country are passed through, and the
        // location manager chooses between them.
        ServiceLocationManager.getInstance().onLoginSuccess(accountCountry, serviceCountry);
    }

    @Override
    public void onAccessTokenChanged(@NonNull HwAccountUserInfo hwAccountUserInfo) {
    }

    /**
     * Shared by logout and account change so that both paths drop the same toolbar ad, hot word
     * and home page caches.
     */
    private void clearCaches() {
        ToolbarAdvCache.getInstance().invalidate();
        HotWordCache.getInstance().invalidate();
        HomePageCache.getInstance().invalidate();
    }

    private void applyAccountBrandId(@NonNull String value) {
        // Only the "99" value clears brandResetFlag; applying "0" leaves the flag as it was.
        if (StringUtils.equals(value, "99")) {
            brandResetFlag.set(false);
        }
        // The same value goes to preferences, both news feed SDKs and the report manager, keeping
        // all four in agreement.
        BrowserPreferenceManager.getInstance().setAccountBrandId(value);
        NewsFeedUiSDK.setAccountBrandId(value);
        NewsFeedLiteSdk.getInstance().setAccountBrandId(value);
        ReportManager.instance().setAccountBrandId(value);
    }
}
