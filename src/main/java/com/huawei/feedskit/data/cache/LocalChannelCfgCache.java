/*
 * Caches the local-channel configuration fetched from the config server. getData sends the stored
 * version head when one exists, or a newly built head otherwise. When a full response carries a
 * local channel, it updates ChannelManage and starts a location query. Unlike the channel cache,
 * it does not check language or age range, and it sends no notification.
 */
package com.huawei.feedskit.data.cache;

import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ClientHead;
import com.huawei.feedskit.data.model.localchannel.DLLocalChannel;
import com.huawei.feedskit.data.model.localchannel.LocalChannelResponse;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.utils.ContextUtils;

/**
 * LocalChannelCfgCache class, caches the local channel config from the config server
 */
public class LocalChannelCfgCache extends ConfigServerCache<LocalChannelResponse> {
    private static final String TAG = "LocalChannelCfgCache";

    @Nullable
    private static volatile LocalChannelCfgCache instance;

    private LocalChannelCfgCache() {
        // Like the channel cache, this passes -1 for both the valid time and the update interval.
        super(ContextUtils.getApplicationContext(), FeedsKitExecutors.instance().networkIo(),
            "LocalChannelCfgCache_NewsFeed", -1, -1);
    }

    /**
     * get singleton instance
     *
     * @return instance
     */
    public static LocalChannelCfgCache instance() {
        if (instance == null) {
            synchronized (LocalChannelCfgCache.class) {
                if (instance == null) {
                    instance = new LocalChannelCfgCache();
                }
            }
        }
        return instance;
    }

    @Override
    @Nullable
    public ClientHead getClientHead() {
        // Reads the stored response; the head is null when nothing is stored or the stored
        // response lacks one.
        LocalChannelResponse localChannelResponse = getCacheDirectly();
        if (localChannelResponse == null || localChannelResponse.getHead() == null) {
            Logger.i(TAG, getName() + ": Response  is null || ClientHead is null ");
            return null;
        }

        return localChannelResponse.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    @Nullable
    protected LocalChannelResponse getData() {
        Logger.i(TAG, "ChannelCfgCache getData begin");
        LocalChannelResponse localChannelResponse = getCacheDirectly();
        ClientHead clientHead;

        // Without a stored head, a newly built head is sent, so the request carries no stored
        // versions.
        boolean hasClientHead = localChannelResponse != null && localChannelResponse.getHead() != null;
        if (hasClientHead) {
            clientHead = localChannelResponse.getHead();
        } else {
            clientHead = BasicConfigServer.buildClientHead();
        }

        BasicConfigServer.Response reponse = ConfigServer
            .queryLocalChannel(ContextUtils.getApplicationContext(), clientHead);

        Logger.i(TAG, "queryChannelCfgInfoCache Server code : " + reponse.getCode());
        if (reponse.getCode() == 204) {
            Logger.e(TAG, "queryChannelCfgInfoCache Server code : 204");
            // A 204 replaces the stored value with an empty response, which has no head. The next
            // getData then builds a new head.
            return new LocalChannelResponse();
        }
        if (reponse.getCode() == 304) {
            Logger.e(TAG, "queryChannelCfgInfoCache Server code : 304");
            // A 304 keeps the stored response as the new value.
            return getCacheDirectly();
        }
        LocalChannelResponse localChannelResponseObj = (LocalChannelResponse) reponse.getObj();
        if (localChannelResponseObj == null) {
            Logger.e(TAG, "queryChannelCfgInfoCache Server error : obj is null");
            return null;
        }

        DLLocalChannel localChannel = localChannelResponseObj.getDlLocalChannel();
        // Side effects happen only for a full response that carries a local channel. The 204, 304
        // and null-object paths leave ChannelManage untouched.
        if (localChannel != null) {
            ChannelManage.updateLocalChannel(localChannel);
            LocalCityManager.instance().queryLocation(ContextUtils.getApplicationContext(), 1);
        }
        Logger.i(TAG, "queryChannelCfgInfoCache getData finish");
        return localChannelResponseObj;
    }

    @Override
    protected Class<LocalChannelResponse> getDataType() {
        return LocalChannelResponse.class;
    }
}
