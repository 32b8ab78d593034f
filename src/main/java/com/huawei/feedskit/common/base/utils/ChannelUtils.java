/*
 * Resolves the channel ID. When ProductDataUtils.isChinaCrossPackage returns true, the ID is read
 * once from the channel.json asset with Gson and kept in a static cache. Otherwise
 * ProductDataUtils.getChannelId supplies it on every call.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.Optional;
import com.huawei.hicloud.base.utils.ProductDataUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ChannelUtils {
    private static final String TAG = "ChannelUtils";
    private static final String CHANNEL_FILE_NAME = "channel.json";
    private static final Object LOCK = new Object();
    /**
     * Cache for the asset-based ID. Empty means not loaded, so a read that produced an empty value
     * is tried again on the next call.
     */
    private static String CHANNEL_ID = "";

    /**
     * 获取渠道号
     *
     * @param context ctx
     * @return String
     */
    public static String getChannelId(Context context) {
        if (ProductDataUtils.isChinaCrossPackage(context)) {
            return getChannelIdFromAssets(context);
        } else {
            return ProductDataUtils.getChannelId(context);
        }
    }

    /**
     * 获取渠道号
     *
     * @return String
     */
    public static String getChannelIdFromAssets(Context context) {
        // This check runs outside the lock and is not repeated inside, so two threads arriving
        // together may each read the asset in turn.
        if (!TextUtils.isEmpty(CHANNEL_ID)) {
            return CHANNEL_ID;
        }
        if (context == null) {
            // A null context yields null rather than an empty string, so callers must handle both.
            return null;
        }
        synchronized (LOCK) {
            ChannelInfo config = null;
            // try-with-resources closes the asset stream, and the asset is decoded as UTF-8.
            try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(CHANNEL_FILE_NAME), StandardCharsets.UTF_8)) {
                config = GsonUtils.instance().fromJson(inputStreamReader, ChannelInfo.class);
            } catch (IOException e) {
                Logger.e(TAG, "IOException when getChannelId");
            }
            // config is still null here when the read threw an IOException. The parsed channelId,
            // or the orElse fallback of an empty string, becomes the cached value.
            CHANNEL_ID = Optional.of(config).map(ChannelInfo::getChannelId).orElse("");
            Logger.i(TAG, "CHANNEL_ID:" + CHANNEL_ID);
        }
        return CHANNEL_ID;
    }


    /**
     * Gson target for channel.json; the JSON key channelId fills the field.
     */
    public static class ChannelInfo {
        @SerializedName("channelId")
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
