package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitor;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.AsyncAdData;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 封装充填的策略模式
 *
 */
public abstract class AbstractItemShowMonitor implements ItemShowMonitor {
    private static final String TAG = "AbstractItemShowMonitor";

    /**
     * Stream reads in calculatePosition iterate a snapshot of this list, so they never fail while
     * updateCardInfoList replaces it.
     */
    @NonNull
    private final List<CardInfo> cardInfoList = new CopyOnWriteArrayList<>();

    /**
     * Maps each card uuid to its index in the last list passed to updateCardInfoList.
     */
    @NonNull
    protected final Map<String, Integer> udMap = new ConcurrentHashMap<>();

    @NonNull
    private NewestCardInfo newestCard = new NewestCardInfo();

    @Override
    public int calculatePosition(@NonNull String id, int originPos, @NonNull String ud,
            AdContainerType adContainerType) {
        // originPos is returned when the list is empty, when no card has this uuid, or when that
        // card's real position is still -1.
        if (ArrayUtils.isEmpty(cardInfoList)) {
            Logger.i(TAG, "list is empty");
            return originPos;
        }
        int pos = cardInfoList.stream()
                .filter(cardInfo -> StringUtils.equals(ud, cardInfo.getUd()))
                .findFirst()
                .map(CardInfo::getRealPosition)
                .orElse(originPos);
        if (pos == -1) {
            return originPos;
        }
        return pos;
    }

    /**
     * Returns a copy, so callers can iterate it while updateCardInfoList replaces the shared list.
     */
    @NonNull
    protected List<CardInfo> getCardInfoListCopy() {
        return new ArrayList<>(cardInfoList);
    }

    @NonNull
    protected NewestCardInfo getNewestCard() {
        return newestCard;
    }

    @Override
    public void updateCardInfoList(@NonNull String id, @NonNull List<CardInfo> infoList,
            AdContainerType adContainerType) {
        Map<String, Integer> udPosMap = new HashMap<>();
        // Stays true unless the newest card's uuid is still in the new list. If that card is gone,
        // the newest-card state is cleared.
        boolean reset = true;
        int lastRefreshNum = -1;
        int incrementRefreshNum = 0;
        for (int i = 0; i < infoList.size(); ++i) {
            CardInfo cardInfo = infoList.get(i);
            if (cardInfo == null) {
                continue;
            }
            if (StringUtils.equals(newestCard.uuid, cardInfo.getUd())) {
                reset = false;
            }
            int refreshNum = cardInfo.getRefreshNum();
            AsyncAdData adData = cardInfo.getAsyncAdData();
            // The ad counter restarts whenever refreshNum differs from the previous card's. Only a
            // consecutive run of one refresh batch shares a counter.
            if (refreshNum != lastRefreshNum) {
                incrementRefreshNum = 0;
                lastRefreshNum = refreshNum;
            }
            // Real position excludes the stub ad cards placed earlier in the same batch. For
            // example, positions 0,1,2,3 with an ad at 1 give 0,1,1,2. The ad card itself is not
            // counted.
            cardInfo.setRealPosition(cardInfo.getPosition() - incrementRefreshNum);
            if (adData != null) {
                incrementRefreshNum += 1;
            }
            // If two cards share a uuid, the later index wins.
            udPosMap.put(cardInfo.getUd(), i);
        }
        // The list is replaced only after every real position has been set.
        cardInfoList.clear();
        cardInfoList.addAll(infoList);
        udMap.clear();
        udMap.putAll(udPosMap);
        if (reset) {
            newestCard.reset();
        }
    }

    /**
     * 最新的Card信息, 存放一些辅助信息.
     *
     */
    protected static class NewestCardInfo {
        private int pos = -1;

        @Nullable
        private String tag;

        @Nullable
        private String uuid;

        private void reset() {
            this.uuid = null;
            this.tag = null;
            this.pos = -1;
        }

        protected int getPos() {
            return pos;
        }

        @Nullable
        protected String getTag() {
            return tag;
        }

        @Nullable
        protected String getUuid() {
            return uuid;
        }

        protected void setPos(int pos) {
            // The position only grows here. Only reset() brings it back to -1.
            this.pos = Math.max(this.pos, pos);
        }

        protected void setTag(@Nullable String tag) {
            this.tag = tag;
        }

        protected void setUuid(@Nullable String uuid) {
            this.uuid = uuid;
        }
    }
}
