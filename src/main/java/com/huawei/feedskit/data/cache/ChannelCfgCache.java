/*
 * Caches the channel configuration fetched from the config server and, on a fresh result, pushes
 * the channel list into ChannelManage. getData sends the stored version head unless the info-flow
 * language has changed, and it drops the result if the age range changed while the request was in
 * flight. Once the server response code has been checked, a notification and a default-page
 * refresh follow on every path.
 */
package com.huawei.feedskit.data.cache;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ChannelCfgResponse;
import com.huawei.feedskit.data.model.ChannelInfo;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.feedskit.utils.ContextUtils;

/**
 * ChannelCfgCache class, caches the channel config from the config server
 */
public class ChannelCfgCache extends ConfigServerCache<ChannelCfgResponse> {
    private static final String TAG = "ChannelCfgCache";

    @Nullable
    private static volatile ChannelCfgCache instance;

    private ChannelCfgCache() {
        // Both the valid time and the update interval are -1, unlike the change-list cache, which
        // passes a configured interval.
        super(ContextUtils.getApplicationContext(), FeedsKitExecutors.instance().networkIo(),
            "ChannelCfgCache_NewsFeed", -1, -1);
    }

    /**
     * get singleton instance
     *
     * @return ChannelCfgCache instance
     */
    public static ChannelCfgCache instance() {
        if (instance == null) {
            synchronized (ChannelCfgCache.class) {
                if (instance == null) {
                    instance = new ChannelCfgCache();
                }
            }
        }

        return instance;
    }

    @Nullable
    public ChannelCfgResponse getCacheDataDirectly() {
        return super.getCacheDirectly();
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        ChannelCfgResponse channelCfgResponse = getCacheDirectly();
        if (channelCfgResponse == null || channelCfgResponse.getHead() == null) {
            Logger.i(TAG, getName() + ": Response  is null || ClientHead is null ");
            return null;
        }

        return channelCfgResponse.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * Zeroes the versions on the stored head in the same way as
     * ChangedCfgListCache.resetCacheVersion; it does nothing when there is no head.
     */
    public void initHead() {
        ClientHead head = getClientHead();
        if (head != null) {
            head.setCurrentVer(0);
            head.setMaxVer("0");
        }
    }

    @Override
    @Nullable
    @WorkerThread
    protected ChannelCfgResponse getData() {
        Logger.i(TAG, "ChannelCfgCache getData begin");
        ChannelCfgResponse channelCfgResponse = getCacheDirectly();
        ClientHead head;

        boolean hasClientHead = channelCfgResponse != null && channelCfgResponse.getHead() != null;
        boolean isLangChanged = FeedsKitServerConfigManager.getInstance().isInfoFlowLangChanged();
        // A language change discards the stored versions and sends a newly built head, so the
        // server answers for the new language.
        if (hasClientHead && !isLangChanged) {
            head = channelCfgResponse.getHead();
        } else {
            head = BasicConfigServer.buildClientHead();
        }

        // Captured before the query so a change in age range during the network call can be
        // detected afterwards.
        String preAge = NewsFeedPreferenceManager.getInstance().getCurrentAgeRange();
        BasicConfigServer.Response reponse = ConfigServer
            .queryChannelCfg(ContextUtils.getApplicationContext(), head);
        if (AgeRangeUtils.isAgeRangeChanged(preAge,
            NewsFeedPreferenceManager.getInstance().getCurrentAgeRange())) {
            Logger.i(TAG, "ageRange changed");
            // This return comes before the try block, so neither the notification nor the
            // default-page update in finally runs.
            return null;
        }
        Logger.i(TAG, "queryChannelCfgInfoCache Server code : " + reponse.getCode());
        ChannelInfo channelInfo = null;
        try {
            if (reponse.getCode() == 204) {
                Logger.e(TAG, "queryChannelCfgInfoCache Server code : 204");
                return new ChannelCfgResponse();
            }
            if (reponse.getCode() == 304) {
                Logger.e(TAG, "queryChannelCfgInfoCache Server code : 304");
                // A 304 keeps the stored response as the new value.
                return getCacheDirectly();
            }
            ChannelCfgResponse channelCfgResponseObj = (ChannelCfgResponse) reponse.getObj();
            if (channelCfgResponseObj == null) {
                Logger.e(TAG, "queryChannelCfgInfoCache Server error : obj is null");
                return null;
            }

            channelInfo = channelCfgResponseObj.getChannelInfo();
            if (channelInfo != null) {
                // Channel data is pushed only when a full response carries channel info.
                ChannelManage.updateChannels(channelInfo);
            }
            Logger.i(TAG, "queryChannelCfgInfoCache getData finish");
            return channelCfgResponseObj;
        } finally {
            // Runs for 204, 304, a null object, success, and exceptions inside the try.
            // channelInfo is non-null only when a full response carried channel info.
            NewsDispatcher.instance().send(3365,
                channelInfo);
            NewsFeedUiSDK.getNewsFeedUiSDK().defaultPageCfgUpdate();
        }
    }

    @Override
    protected Class<ChannelCfgResponse> getDataType() {
        return ChannelCfgResponse.class;
    }
}
