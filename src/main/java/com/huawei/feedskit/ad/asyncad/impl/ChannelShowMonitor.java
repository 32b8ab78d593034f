/*
 * Decides ad requests for stub cards in a news list and whether they may render. showOn scans the
 * card list from the newest shown card onward and notes where the shown card lies. It requests
 * each later stub ad whose offset exceeds the number of content cards between that stub and the
 * shown card. It then records the shown card as the newest card, and isStubAdMeetLoadCondition
 * uses that record to allow rendering only for stub ads placed after it. Scroll state and load
 * listeners are ignored here.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.api.MonitorCallback;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.CircularQueue;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;
import java.util.Locale;

/**
 * Async Ad channel ads show monitor
 */
public class ChannelShowMonitor extends AbstractItemShowMonitor {
    private static final AdContainerType MONITOR_TYPE = AdContainerType.NEWS_LIST;
    private static final String TAG = "ChannelShowMonitor";
    private static final int INVALID_INDEX = -1;
    @NonNull
    private final CircularQueue<String> hadShownCards = new CircularQueue<>(1000);
    @NonNull
    private final CircularQueue<String> hadRequestAds = new CircularQueue<>(100);

    private boolean canRequest(int lastAdPos, int lastAdCount, int index, @NonNull String ud,
                               @NonNull AsyncAdData data) {
        // This check comes before the immediate flag, so an immediate ad is requested only once.
        // The immediate flag is in turn tested before the not-allowed flag.
        if (hadRequestAds.contains(ud)) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "ad %s has already requested.", ud));
            return false;
        }
        if (data.isOffsetRequestImmediately()) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "ad %s needs to request immediately.", ud));
            return true;
        }
        if (data.isOffsetRequestNotAllowed()) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "ad %s is not allowed to request.", ud));
            return false;
        }
        // Otherwise the shown card must lie before this stub, and fewer content cards than the
        // offset may sit between them. With offset 3, the shown card at 5 and content at 6 and 7,
        // a stub at 8 has lastAdCount 2 and is requested.
        boolean hasShown = lastAdPos != INVALID_INDEX && index - lastAdPos > 0;
        boolean withinOffset = data.getOffset() > lastAdCount;
        return hasShown && withinOffset;
    }

    @Override
    public int calculatePosition(@NonNull String channelId, int rawPosition, @NonNull String uniqueId,
                                 AdContainerType type) {
        if (type != MONITOR_TYPE) {
            Logger.i(TAG, "adContainerType : " + type);
            return rawPosition;
        }
        return super.calculatePosition(channelId, rawPosition, uniqueId, type);
    }

    @Override
    public void addAdLoadListener(@NonNull String channelId, ItemShowMonitor.AdLoadListener adLoadListener) {
        // do nothing
    }

    @Override
    public boolean isIdle(@NonNull String channelId) {
        return false;
    }

    @Override
    public void notifyScrollChanged(@NonNull String channelId, int newState) {
        // do nothing
    }

    @Override
    public boolean isStubAdMeetLoadCondition(@NonNull String channelId, @NonNull String identifier) {
        Logger.i(TAG, "isStubAdMeetLoadCondition for " + identifier);
        Logger.i(TAG, String.format(Locale.ENGLISH, "newest card: %s-%s-%s",
                getNewestCard().getUuid(), getNewestCard().getTag(), getNewestCard().getPos()));
        // The newest shown card itself is never allowed to load.
        if (StringUtils.equals(identifier, getNewestCard().getUuid())) {
            return false;
        }

        // With no cards to compare against, loading is allowed.
        if (ArrayUtils.isEmpty(getCardInfoListCopy())) {
            Logger.i(TAG, "list is empty");
            return true;
        }
        // A ud with no recorded position is refused.
        if (!udMap.containsKey(identifier)) {
            return false;
        }
        Integer pos = udMap.get(identifier);
        if (pos == null) {
            return false;
        }
        Logger.i(TAG, String.format(Locale.ENGLISH, "udPos: %s, newest pos: %s", pos, getNewestCard().getPos()));
        // Only stub ads placed after the newest shown card may load.
        return pos > getNewestCard().getPos();
    }

    @Override
    public void showOn(@NonNull String channelId, @NonNull String uniqueId, @NonNull String itemTag,
                       @NonNull MonitorCallback callback) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "showOn %s-%s", uniqueId, itemTag));
        if (hadShownCards.contains(uniqueId)) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "hadShownCards.contains(%s-%s)", uniqueId, itemTag));
            return;
        }
        List<CardInfo> cardInfoList = getCardInfoListCopy();
        if (ArrayUtils.isEmpty(cardInfoList)) {
            Logger.i(TAG, "list is empty");
            return;
        }

        int newP = getNewestCard().getPos();
        int lastAdPos = INVALID_INDEX;
        int lastAdCount = 0;
        String newUuid = null;

        // Scanning starts at the newest card's position, with -1 clamped to 0, so stubs before
        // that position are not requested by this call.
        for (int pos = Math.max(0, newP); pos < cardInfoList.size(); pos++) {
            CardInfo cardInfo = cardInfoList.get(pos);
            if (cardInfo == null) {
                Logger.i(TAG, "cardInfo == null");
                continue;
            }
            String ud = cardInfo.getUd();
            AsyncAdData adData = cardInfo.getAsyncAdData();
            if (adData == null) {
                // Only content cards are matched against uniqueId. Content cards after the match
                // count toward lastAdCount; stub cards never do.
                if (StringUtils.equals(ud, uniqueId)) {
                    lastAdPos = pos;
                    newUuid = ud;
                } else if (lastAdPos != INVALID_INDEX) {
                    lastAdCount++;
                }
                continue;
            }
            if (canRequest(lastAdPos, lastAdCount, pos, ud, adData)) {
                Logger.i(TAG, String.format(Locale.ENGLISH, "onAdRequest:%s-%s", uniqueId, itemTag));
                hadRequestAds.add(ud);
                callback.onAdRequest(channelId, adData, ud);
            }
        }
        // The uuid is kept when the shown card was not found, but pos becomes -1 in that case, so
        // the next scan starts from index 0.
        if (newUuid != null) {
            getNewestCard().setUuid(newUuid);
        }
        getNewestCard().setTag(itemTag);
        getNewestCard().setPos(lastAdPos);
        // The card is marked as shown even when nothing was requested, so later shows of it do
        // nothing.
        hadShownCards.add(uniqueId);
    }
}
