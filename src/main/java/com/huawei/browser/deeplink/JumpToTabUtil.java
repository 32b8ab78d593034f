/*
 * Turns deeplink launch data into tab jump targets and channel-state updates for the feeds pages.
 * buildJumpTarget and buildJumpTargetFromInfo derive a PushTabInfo, which is a page name plus a
 * channel id, from an LpPageConfiguration or from UrlParamsInfo. preloadDocInfo starts a document
 * prefetch when the URL parameters carry a doc id and a url and allow prefetching.
 * updateChannelState picks a ChannelCache constant by push, FA or other origin. Each constant
 * builds its own extension info and ends in the shared updateChannelStateInfo, which routes the
 * update by page name. All members are static or enum-bound and keep no state.
 */
package com.huawei.browser.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentInfo;
import com.huawei.browser.TabOpenMode;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.external.push.PushTabInfo;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.noveltab.TabChannelStateManager;
import com.huawei.feedskit.plugins.model.ChannelStateChangedExtInfo;
import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.feedskit.repository.QueryDocInfoManager;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.Optional;

/**
 * This helper class helps jump to target tab with channel id.
 */
public class JumpToTabUtil {
    /**
     * Tag for this class's log lines, also used inside the enum constants.
     */
    private static final String LOG_TAG = "JumpToTabUtil";

    /**
     * Build jump target with landing page configuration.
     *
     * @param configuration the {@link LpPageConfiguration} instance which includes information about
     *                      the Tab to jump.
     * @return the {@link PushTabInfo} instance which is a target parameter to jump.
     */
    public static PushTabInfo buildJumpTarget(
            @Nullable LpPageConfiguration configuration) {
        // Wrapping the argument in Optional lets a null configuration fail both flag checks. It
        // then reaches the last branch with a null array instead of throwing.
        Optional<LpPageConfiguration> maybeConfiguration = Optional.ofNullable(configuration);
        PushTabInfo target = new PushTabInfo();

        // Video navigation is checked first, so a configuration with both the video and card flags
        // set goes to videofeedPage with the video destination as its channel.
        if (maybeConfiguration
                .map(LpPageConfiguration::isNavigationToVideo)
                .orElse(false)) {
            target.setPageName("videofeedPage");
            target.setChannelId(maybeConfiguration
                    .map(LpPageConfiguration::getNavigationToVideoDestination)
                    .orElse(null));
        } else if (maybeConfiguration.map(LpPageConfiguration::isNavigationCard).orElse(false)) {
            target.setPageName("newsfeedPage");
            target.setChannelId(maybeConfiguration
                    .map(LpPageConfiguration::getNavigationJumpDestination)
                    .orElse(null));
        } else {
            // first element is the page, second the channel id
            String[] bigBit5Result = maybeConfiguration
                    .flatMap(LpPageConfiguration::optJumpTabAndChannelBit5)
                    .orElse(null);
            // The page is read from index 0 and the channel id from index 1 of the pair that
            // optJumpTabAndChannelBit5 returned.
            target.setPageName(ArrayUtils.get(bigBit5Result, 0, null));
            target.setChannelId(ArrayUtils.get(bigBit5Result, 1, null));
        }

        return target;
    }

    /**
     * Build jump target from url parameter info.
     *
     * @param paramsInfo Instance which is built from url parameters.
     * @return Instance of internal push click handler.
     */
    @NonNull
    public static PushTabInfo buildJumpTargetFromInfo(
            @Nullable UrlParamsInfo paramsInfo) {
        // A null argument still produces a fresh, empty PushTabInfo, which keeps the @NonNull
        // return promise.
        if (paramsInfo == null) {
            Logger.w(LOG_TAG, "info or url");
            return new PushTabInfo();
        }

        PushTabInfo pushTabInfo = new PushTabInfo();
        // Push is tested before FA. If a push carries no tab info, the empty instance is kept, and
        // info that is neither push nor FA also returns that empty instance.
        if (paramsInfo.isPush()) {
            pushTabInfo = Optional.of(paramsInfo)
                    .map(UrlParamsInfo::getTabInfo)
                    .orElse(pushTabInfo);
        } else if (paramsInfo.isFa()) {
            // An FA launch reuses the landing-page rules of buildJumpTarget.
            pushTabInfo = buildJumpTarget(paramsInfo.getLpPageConfiguration());
        }

        return pushTabInfo;
    }

    private static boolean hasDocId(UrlParamsInfo info) {
        // Null or empty doc ids count as absent.
        return !StringUtils.isEmpty(info.getDocId());
    }

    private static boolean hasUrl(UrlParamsInfo info) {
        // Null or empty urls count as absent.
        return !StringUtils.isEmpty(info.getUrl());
    }

    private static void prefetchDocInfo(UrlParamsInfo info) {
        // Private, so it is reached only from preloadDocInfo, after the doc id and url have both
        // been found non-empty and prefetching is enabled.
        QueryDocInfoManager.getInstance().prepareLoad(info.getDocId(), info.getUrl(),
                info.getPageType(), info.getFromType());
    }

    /**
     * Preload document info if have to.
     *
     * @param intentInfo Intent information.
     */
    public static void preloadDocInfo(@Nullable IntentInfo intentInfo) {
        // Prefetch document information below.
        Optional.ofNullable(intentInfo)
                .map(IntentInfo::getUrlParamsInfo)
                .filter(info -> hasDocId(info))
                .filter(info -> hasUrl(info))
                .filter(UrlParamsInfo::isPrefetchEnabled)
                .ifPresent(info -> prefetchDocInfo(info));
    }

    /**
     * update channel state info.
     *
     * @param intentInfo intent info
     */
    public static void updateChannelState(@NonNull IntentInfo intentInfo) {
        // Push is tested before FA, so parameters flagged as both are handled by PUSH. Missing
        // parameters, or parameters with neither flag, go to OTHER, which reads the whole
        // IntentInfo instead.
        UrlParamsInfo urlParamsInfo = intentInfo.getUrlParamsInfo();
        if (urlParamsInfo != null && urlParamsInfo.isPush()) {
            ChannelCache.PUSH.updateState(intentInfo.getTabOpenMode(), urlParamsInfo);
        } else if (urlParamsInfo != null && urlParamsInfo.isFa()) {
            ChannelCache.FA.updateState(intentInfo.getTabOpenMode(), urlParamsInfo);
        } else {
            ChannelCache.OTHER.updateState(intentInfo);
        }
    }

    /**
     * ChannelCache.
     */
    public enum ChannelCache {
        /**
         * FA diversions record the doc id, source and url under the fromType faDiversion.
         */
        FA {
            @Override
            public void updateState(@NonNull TabOpenMode tabOpenMode,
                    @NonNull UrlParamsInfo params) {
                // The page and channel come from the tab open mode, not from the URL parameters.
                String pageName = tabOpenMode.getPage();
                String channelId = tabOpenMode.getChannelId();
                ChannelStateChangedExtInfo extInfo =
                        new ChannelStateChangedExtInfo("", params.getDocId(),
                                params.getSource());
                extInfo.setUrl(params.getUrl());
                updateChannelStateInfo(pageName, channelId, "faDiversion", extInfo);
            }
        },
        /**
         * PUSH adds cp, original cp, original doc, dtype and feed ext info on top of the FA
         * fields, tagged pushDiversion.
         */
        PUSH {
            @Override
            public void updateState(@NonNull TabOpenMode tabOpenMode,
                    @NonNull UrlParamsInfo params) {
                String pageName = tabOpenMode.getPage();
                String channelId = tabOpenMode.getChannelId();
                ChannelStateChangedExtInfo extInfo =
                        new ChannelStateChangedExtInfo("", params.getDocId(),
                                params.getSource());
                extInfo.setUrl(params.getUrl());
                extInfo.setCp(params.getCpId());
                extInfo.setOricp(params.getOriCp());
                extInfo.setOridoc(params.getOriDoc());
                extInfo.setDtype(params.getDType());
                extInfo.setFeedExtInfo(params.getExtInfo());
                updateChannelStateInfo(pageName, channelId, "pushDiversion",
                        extInfo);
            }
        },
        OTHER {
            @Override
            public void updateState(@NonNull IntentInfo intentInfo) {
                // OTHER uses the tab open mode name as the channel id. Without one there is
                // nothing to anchor, so the update stops here.
                String channelId = intentInfo.getTabOpenModeName();
                if (channelId == null) {
                    Logger.d(LOG_TAG, "channel is null");
                    return;
                }

                // Falls back to novelPage when the tab open mode or its page is null. Example: a
                // channel name with no mode gives page novelPage with fromType anchoredChannel and
                // no ext info.
                String pageName = Optional.of(intentInfo)
                        .map(IntentInfo::getTabOpenMode)
                        .map(TabOpenMode::getPage)
                        .orElse("novelPage");
                updateChannelStateInfo(pageName, channelId, "anchoredChannel", null);
            }
        };

        protected void updateChannelStateInfo(@Nullable String pageName, @Nullable String channelId,
                @NonNull String fromType, @Nullable ChannelStateChangedExtInfo extInfo) {
            // videofeedPage updates go to VideoChannelStateManager under the fixed page value
            // VIDEO. Any other non-empty page name goes to TabChannelStateManager keyed by that
            // name. A null or empty page name is dropped silently.
            if (StringUtils.equals("videofeedPage", pageName)) {
                ChannelStateInfo channelStateInfo =
                        new ChannelStateInfo(fromType, "VIDEO", channelId,
                                String.valueOf(System.currentTimeMillis()), extInfo);
                VideoChannelStateManager.getInstance().updateChannelStateInfo(channelStateInfo);
            } else {
                if (!StringUtils.isEmpty(pageName)) {
                    // Example: page newsfeedPage, channel c1 and fromType pushDiversion are stored
                    // under newsfeedPage with the current time.
                    ChannelStateInfo channelStateInfo =
                            new ChannelStateInfo(fromType, pageName, channelId,
                                    String.valueOf(System.currentTimeMillis()), extInfo);
                    TabChannelStateManager.getInstance()
                            .updateChannelStateInfo(pageName, channelStateInfo);
                }
            }
        }

        /**
         * A no-op by default. Only OTHER overrides this overload, so calling it on FA or PUSH does
         * nothing.
         */
        public void updateState(@NonNull IntentInfo intentInfo) {

        }

        /**
         * A no-op by default that FA and PUSH override. OTHER inherits it, so calling this
         * overload on OTHER does nothing.
         */
        public void updateState(@NonNull TabOpenMode tabOpenMode, @NonNull UrlParamsInfo params) {

        }
    }
}
