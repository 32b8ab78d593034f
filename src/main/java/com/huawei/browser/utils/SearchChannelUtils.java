package com.huawei.browser.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchChannelMaterial;
import com.huawei.browser.configserver.model.SearchFrontPageConfig;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Null-tolerant readers over search channel config: any missing level yields null or a fixed
 * default instead of throwing.
 */
public final class SearchChannelUtils {
    private SearchChannelUtils() {
    }

    /**
     * Get channel name
     *
     * @param searchChannelFrame search channel frame
     * @return channel name
     */
    @Nullable
    public static String getChannelName(@Nullable SearchChannelFrame searchChannelFrame) {
        // A null frame or missing material both give null.
        if (searchChannelFrame == null) {
            return null;
        }
        SearchChannelMaterial searchChannelMaterial = searchChannelFrame.getChannelMaterialInfo();
        if (searchChannelMaterial == null) {
            return null;
        }
        return searchChannelMaterial.getChannelName();
    }

    /**
     * Get search guide text
     *
     * @param searchChannelFrame search channel frame
     * @return search guide text
     */
    @Nullable
    public static String getSearchGuideText(@Nullable SearchChannelFrame searchChannelFrame) {
        if (searchChannelFrame == null) {
            return null;
        }
        return searchChannelFrame.getSearchGuideText();
    }

    /**
     * Get search guide text
     *
     * @param channelId channel id
     * @return search guide text
     */
    @Nullable
    public static String getSearchGuideTextById(@Nullable String channelId) {
        // A null or empty id returns before SearchEngineDiversionManager is consulted.
        if (StringUtils.isEmpty(channelId)) {
            return null;
        }
        SearchChannelFrame searchChannelFrame =
                SearchEngineDiversionManager.getInstance().getChannelFrame(channelId);
        if (searchChannelFrame == null) {
            return null;
        }
        return searchChannelFrame.getSearchGuideText();
    }

    /**
     * Judge if current channel is general channel
     *
     * @param channelId channel id
     * @return true if it is a general channel
     */
    public static boolean isGeneralChannel(@Nullable String channelId) {
        // Defaults to true: an empty id, an unknown channel or missing material all count as a
        // general channel.
        if (StringUtils.isEmpty(channelId)) {
            return true;
        }
        SearchChannelFrame searchChannelFrame =
                SearchEngineDiversionManager.getInstance().getChannelFrame(channelId);
        if (searchChannelFrame == null) {
            return true;
        }
        SearchChannelMaterial searchChannelMaterial = searchChannelFrame.getChannelMaterialInfo();
        if (searchChannelMaterial == null) {
            return true;
        }
        return searchChannelMaterial.isGeneralChannel();
    }

    /**
     * Judging the switch for hot search
     *
     * @param searchChannelFrame search channel frame
     * @return Check if the hotlist switch is open
     */
    public static boolean isHotListSwitchOpen(@Nullable SearchChannelFrame searchChannelFrame) {
        // Defaults to false when the frame or front page config is missing, the opposite of
        // isGeneralChannel.
        if (searchChannelFrame == null) {
            return false;
        }
        SearchFrontPageConfig searchFrontPageConfig =
                searchChannelFrame.getSearchFrontPageInfo();
        if (searchFrontPageConfig == null) {
            return false;
        }
        return searchFrontPageConfig.isHotListSwitchOpen();
    }

    /**
     * Judge the switch of search history
     *
     * @param searchChannelFrame search channel frame
     * @return Detecting the switch for search history
     */
    public static boolean isSearchHistorySwitchOpen(
            @Nullable SearchChannelFrame searchChannelFrame) {
        // Same false defaults as isHotListSwitchOpen.
        if (searchChannelFrame == null) {
            return false;
        }
        SearchFrontPageConfig searchFrontPageConfig =
                searchChannelFrame.getSearchFrontPageInfo();
        if (searchFrontPageConfig == null) {
            return false;
        }
        return searchFrontPageConfig.isSearchHistorySwitchOpen();
    }

}
