/*
 * Tracks SDK version changes across launches using the version code stored in
 * NewsFeedPreferenceManager. upgrade() compares the given code with the stored one. On a change it
 * resets the voice reader's float-ball restore flag, stores the new code and sets an in-memory
 * flag. notifyIfVersionUpgraded() sends message 3015 through NewsDispatcher when that flag is set,
 * or when the stored code is positive and differs from the given one.
 */
package com.huawei.feedskit.upgrade;

import android.content.Context;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.voice.data.VoiceReaderSharedPreferences;
import com.huawei.feedskit.voice.data.VoiceReaderSpProvider;
import com.huawei.hicloud.base.utils.ContextUtils;

/**
 * 升级相关管理类
 *
 */
public class UpgradeManager {
    private static final String TAG = "UpgradeManger";
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    // 升级标记，初始为false
    private boolean mVersionUpgraded = false;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 通知资讯版本是否升级
     *
     * @param versionCode App versionCode
     */
    public void notifyIfVersionUpgraded(String versionCode) {
        if (isUpgraded(versionCode)) {
            Logger.i(TAG, "notify version upgraded");
            NewsDispatcher.instance().send(3015, null);
        } else {
            Logger.i(TAG, "no notify version upgraded");
        }
    }

    // 判断是否升级
    private boolean isUpgraded(String versionCode) {
        // Needed because upgrade() overwrites the stored code. After it runs, the stored and
        // current codes match, so only this flag lets a later notify call still report the
        // upgrade.
        if (mVersionUpgraded) {
            return true;
        }
        NewsFeedPreferenceManager sharedPrefManager = NewsFeedPreferenceManager.getInstance();
        int savedSdkVer = sharedPrefManager.getSdkVersionCode();
        int currentSdkVer;
        try {
            currentSdkVer = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "isUpgraded NumberFormatException!");
            return false;
        }
        Logger.i(TAG, "isUpgraded savedSdkVer： " + savedSdkVer + ",currentSdkVer: " + currentSdkVer);
        // Example: stored 100 and versionCode "101" gives true. Stored 0 or below, or stored 101,
        // gives false; a non-numeric code has already returned false above.
        return !(currentSdkVer == savedSdkVer || savedSdkVer <= 0);
    }

    // 版本号变化时执行升级操作并保存新版本号
    public void upgrade(String versionCode) {
        NewsFeedPreferenceManager sharedPrefManager = NewsFeedPreferenceManager.getInstance();
        int savedSdkVer = sharedPrefManager.getSdkVersionCode();
        int currentSdkVer;
        try {
            currentSdkVer = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "upgrade NumberFormatException!");
            return;
        }
        Logger.i(TAG, "upgrade" + " savedSdkVer:" + savedSdkVer + ", currentSdkVer:" + currentSdkVer);
        // Only equality stops the upgrade, so a stored code of 0 or below still runs it and saves
        // the new code.
        if (currentSdkVer == savedSdkVer) {
            Logger.i(TAG, "same sdk version or default, no need to upgrade");
            return;
        }
        voiceReadUpgrade();
        sharedPrefManager.setSdkVersionCode(currentSdkVer);
        mVersionUpgraded = true;
        Logger.i(TAG, "upgrade end");
    }

    /**
     * 升级时重置语音播报悬浮球的可恢复状态
     */
    private void voiceReadUpgrade() {
        Context ctx = ContextUtils.getApplicationContext();
        // 初始化语音播报sp配置项

        VoiceReaderSharedPreferences.initSharedPreferences(ctx);
        VoiceReaderSpProvider voiceReaderSpProvider = VoiceReaderSpProvider.getInstance();
        voiceReaderSpProvider.setSpFloatBallCanRestore(false);
    }
}
