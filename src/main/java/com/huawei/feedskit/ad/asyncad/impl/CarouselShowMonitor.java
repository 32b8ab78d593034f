/*
 * Decides when stub ad cards in a looping carousel get their ads requested, and whether a stub ad
 * may render given the scroll state. Each showOn call finds the shown card in the card list and
 * infers the scroll direction from the previously shown card. For each stub card, checkToRequest
 * then tests whether the stub's circular distance is within its ad's offset, and
 * MonitorCallback.onAdRequest fires at most once per ud. notifyScrollChanged tracks idle state and
 * runs queued AdLoadListeners when scrolling stops. isStubAdMeetLoadCondition combines that state
 * with the curPosition set by showOn.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.api.MonitorCallback;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Async Ad carousel ads show monitor
 */
public class CarouselShowMonitor extends AbstractItemShowMonitor {
    private static final AdContainerType MONITOR_TYPE = AdContainerType.CAROUSEL;
    private static final String TAG = "CarouselShowMonitor";
    private static final int DEFAULT_POSITION = -1;
    @NonNull
    private final List<String> hasRequestedStubAd = new ArrayList<>();
    /**
     * Pending loads queued by addAdLoadListener; they run once, when scrolling next becomes idle.
     */
    private final List<ItemShowMonitor.AdLoadListener> adLoadListenerList = new CopyOnWriteArrayList<>();
    /**
     * Position of the previously shown card in the full list. -1 means there is no previous card,
     * so the next showOn only records a position.
     */
    private int lastPosition = DEFAULT_POSITION;
    /**
     * Position of the most recently shown card, read by isStubAdMeetLoadCondition; -1 if that card
     * was not found in the list.
     */
    private int curPosition = DEFAULT_POSITION;
    /**
     * Starts false, so the first idle notification drains pending listeners.
     */
    private boolean isIdle = false;

    /**
     * Check whether it meets loading conditions,when comes request for ad
     *
     * @param channelId channel identify
     * @param curPosition current scroll position
     * @param stubAdPosition stub ad position
     * @param stubAdCardInfo stub ad card info
     */
    private void checkToRequest(@NonNull String channelId, @NonNull MonitorCallback callback, int curPosition,
                                int listSize, boolean isScrollLeft, int stubAdPosition,
                                @NonNull AsyncAdData asyncAdData, @NonNull CardInfo stubAdCardInfo) {
        // Guards run in this order: missing ud, already requested, not allowed. The immediate flag
        // is only consulted after them, so an ad already requested is not requested again even if
        // marked immediate.
        String stubAdUd = stubAdCardInfo.getUd();
        if (StringUtils.isEmpty(stubAdUd)) {
            Logger.i(TAG, "the stub ad is empty! curPosition:" + curPosition);
            return;
        }
        if (hasRequestedStubAd.contains(stubAdUd)) {
            Logger.i(TAG, "the stub ad has already requested! curPosition:" + curPosition);
            return;
        }
        if (asyncAdData.isOffsetRequestNotAllowed()) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "ad %s is not allowed to request.", stubAdUd));
            return;
        }

        boolean isRequest = false;
        if (asyncAdData.isOffsetRequestImmediately()) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "ad %s needs to request immediately.", stubAdUd));
            isRequest = true;
        } else {
            // Distance is measured circularly from the current card to the stub in the scroll
            // direction. With listSize 5, curPosition 3 and a stub at 1, scrolling left gives
            // (1+5-3)%5 = 3 and scrolling right gives (3+5-1)%5 = 2, so with offset 2 only the
            // right scroll requests.
            if (isScrollLeft) {
                isRequest = (stubAdPosition + listSize - curPosition) % listSize <= asyncAdData.getOffset();
            } else {
                isRequest = (curPosition + listSize - stubAdPosition) % listSize <= asyncAdData.getOffset();
            }
        }
        Logger.i(TAG, "isRequest:" + isRequest + ", StubAdPosition:" + stubAdPosition + ", listSize:" + listSize
                + ", curPosition:" + curPosition + ", offset:" + asyncAdData.getOffset() + ", scrollLeft:"
                + isScrollLeft);

        if (isRequest) {
            Logger.i(TAG, "stub ad request, ud:" + stubAdUd);
            callback.onAdRequest(channelId, asyncAdData, stubAdCardInfo.getUd());
            // Recording the ud keeps every later showOn from requesting this stub again.
            hasRequestedStubAd.add(stubAdUd);
        }
    }

    /**
     * Get position from uniqueId
     *
     * @param uniqueId unique id
     * @param cardInfoList cardInfoList
     */
    private int getUdPosition(@NonNull String uniqueId, @NonNull List<CardInfo> cardInfoList) {
        // Returns the first matching index, so duplicate uds resolve to the earliest one; null
        // entries are skipped.
        for (int position = 0; position < cardInfoList.size(); position++) {
            CardInfo cardInfo = cardInfoList.get(position);
            if (cardInfo != null && StringUtils.equals(uniqueId, cardInfo.getUd())) {
                return position;
            }
        }
        return DEFAULT_POSITION;
    }

    /**
     * Check whether it is scrolling to the left according to the position.
     *
     * @param cardInfoList CardInfo list
     * @param curUd current card ud
     * @param latestUd latest card ud
     */
    private boolean isScrollLeft(List<CardInfo> cardInfoList, String curUd, String latestUd) {
        // Direction is judged only among cards without async ad data, so stub cards sitting
        // between two content cards do not break the adjacency test.
        List<String> noStubAdUdList = cardInfoList.stream()
                .filter(cardInfo -> cardInfo != null && cardInfo.getAsyncAdData() == null)
                .map(CardInfo::getUd)
                .collect(Collectors.toList());

        // With no content cards there is nothing to compare, so left is assumed.
        if (ArrayUtils.isEmpty(noStubAdUdList)) {
            Logger.i(TAG, "noStubAdUdList is empty");
            return true;
        }
        int cur = noStubAdUdList.indexOf(curUd);
        int last = noStubAdUdList.indexOf(latestUd);
        int listSize = noStubAdUdList.size();
        // Left means the shown card directly follows the previous one in content order, wrapping
        // at the end. With 4 content cards, moving from index 3 to 0 gives (3+1)%4 = 0, so the
        // result is true.
        if ((last + 1) % listSize == cur) {
            return true;
        } else if ((cur + 1) % listSize == last) {
            return false;
        }
        Logger.i(TAG, "check isScrollLeft exception, no stub lastPos:" + last + ", no stub curPos:" + cur
                + ", no stub listSize:" + listSize);
        // A non-adjacent jump, or a ud missing from the content list, falls back to scrolling
        // left.
        return true;
    }

    private void removeAdLoadListener(ItemShowMonitor.AdLoadListener listener) {
        adLoadListenerList.remove(listener);
    }

    @Override
    public void addAdLoadListener(@NonNull String channelId, ItemShowMonitor.AdLoadListener adLoadListener) {
        adLoadListenerList.add(adLoadListener);
    }

    @Override
    public int calculatePosition(@NonNull String channelId, int rawPosition, @NonNull String uniqueId,
                                 AdContainerType type) {
        // Only carousel containers get the base class adjustment; any other type keeps its raw
        // position.
        if (type != MONITOR_TYPE) {
            Logger.i(TAG, "adContainerType : " + type);
            return rawPosition;
        }
        return super.calculatePosition(channelId, rawPosition, uniqueId, type);
    }

    @Override
    public boolean isIdle(@NonNull String channelId) {
        return isIdle;
    }

    @Override
    public boolean isStubAdMeetLoadCondition(@NonNull String channelId, @NonNull String identifier) {
        List<CardInfo> cardInfoList = getCardInfoListCopy();
        if (ArrayUtils.isEmpty(cardInfoList)) {
            Logger.i(TAG, "cardInfoList is empty");
            return false;
        }

        // Positions here index the full list including stub cards, the same indexing showOn uses
        // for curPosition.
        for (int position = 0; position < cardInfoList.size(); position++) {
            CardInfo info = cardInfoList.get(position);
            if (info == null || !StringUtils.equals(info.getUd(), identifier)) {
                continue;
            }
            if (info.getAsyncAdData() == null) {
                Logger.w(TAG, "not stub ad, ud:" + identifier);
                return false;
            }
            if (isIdle) {
                Logger.i(TAG, " idle state, stub ad pos:" + position + ", cur pos:" + curPosition);
                // When idle, any stub except the one at the current position may load.
                return position != curPosition;
            } else {
                int listSize = cardInfoList.size();
                Logger.i(TAG, " scrolling state, stub ad pos:" + position + ", cur pos:" + curPosition
                        + ", list size:" + listSize);
                // While scrolling, a stub directly before or after the current position
                // (circularly) is refused. With 6 cards and curPosition 0, stubs at 5 and at 1
                // return false.
                return (position + 1) % listSize != curPosition && (curPosition + 1) % listSize != position;
            }
        }
        Logger.w(TAG, "not find this stub ad, ud:" + identifier);
        return false;
    }

    @Override
    public void notifyScrollChanged(@NonNull String channelId, int newState) {
        Logger.i(TAG, "notify scroll changed, state:" + newState);
        // when scrolling becomes idle (state 0), run the pending ad loads.
        if (newState == 0 && !isIdle) {
            isIdle = true;
            // Listeners run newest first and are removed after running, so each queued load fires
            // once. Only the transition into idle drains them, not repeated idle notifications.
            for (int i = adLoadListenerList.size() - 1; i >= 0; i--) {
                ItemShowMonitor.AdLoadListener listener = adLoadListenerList.get(i);
                Optional.ofNullable(listener).ifPresent(ItemShowMonitor.AdLoadListener::load);
                removeAdLoadListener(listener);
            }
        }
        // Any nonzero state leaves idle, so loads added from here on wait for the next stop.
        if (newState != 0 && isIdle) {
            isIdle = false;
        }
    }

    @Override
    public void showOn(@NonNull String channelId, @NonNull String uniqueId, @NonNull String itemTag,
                       @NonNull MonitorCallback callback) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "showOn %s-%s", uniqueId, itemTag));

        List<CardInfo> cardInfoList = getCardInfoListCopy();
        if (ArrayUtils.isEmpty(cardInfoList)) {
            Logger.i(TAG, "cardInfoList is empty");
            return;
        }
        // curPosition is updated before the early returns, so isStubAdMeetLoadCondition sees the
        // new card even when no request is made.
        curPosition = getUdPosition(uniqueId, cardInfoList);
        if (lastPosition == DEFAULT_POSITION) {
            // the new list data, The first shown card, not requesting ad
            Logger.i(TAG, "first shown card, not request. curPosition:" + curPosition);
            lastPosition = curPosition;
            return;
        }

        if (curPosition == DEFAULT_POSITION) {
            // the card has been removed from the new list data
            Logger.i(TAG, "the card is not in current cardInfoList. curPosition:" + curPosition);
            // Storing -1 makes the next showOn behave as a first shown card.
            lastPosition = curPosition;
            return;
        }

        int listSize = cardInfoList.size();
        // Guards the get(lastPosition) below when the list has shrunk since the previous show.
        if (lastPosition > listSize - 1) {
            // the new list data is less than last list
            Logger.i(TAG, "last position exception. curPosition:" + curPosition);
            lastPosition = curPosition;
            return;
        }

        // A null card at the previous position yields an empty ud for the direction check.
        String latestUd = Optional.ofNullable(cardInfoList.get(lastPosition)).map(CardInfo::getUd).orElse("");
        boolean scrollLeft = isScrollLeft(cardInfoList, uniqueId, latestUd);
        // Every stub card in the list is examined, not only nearby ones; checkToRequest applies
        // the distance limit.
        for (int position = 0; position < listSize; position++) {
            CardInfo info = cardInfoList.get(position);
            if (info == null) {
                continue;
            }
            AsyncAdData adData = info.getAsyncAdData();
            if (adData != null) {
                checkToRequest(channelId, callback, curPosition, listSize, scrollLeft, position, adData, info);
            }
        }
        lastPosition = curPosition;
    }
}
