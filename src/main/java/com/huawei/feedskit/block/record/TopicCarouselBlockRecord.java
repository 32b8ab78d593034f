/*
 * Block record for the topic carousel, with TopicCarouselContent items, a
 * TopicCarouselBlockConfig, type TYPE_TOPIC_CAROUSEL and origin type "116". getDisplayContents
 * joins the config's cards with the items by content id. The InfoFlowRecord is set from outside
 * and returned as is.
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.TopicCarouselBlockConfig;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.TopicCarouselContent;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class TopicCarouselBlockRecord extends BaseBlockRecord<TopicCarouselContent, TopicCarouselBlockConfig> {
    public TopicCarouselBlockRecord(@Nullable String blockUd, @Nullable String blockId,
                                    @Nullable List<TopicCarouselContent> data, @Nullable TopicCarouselBlockConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_TOPIC_CAROUSEL,
                "116", data, config);
    }

    /**
     * 从data和config中提取出满足展示条件的TopicCarouselContent
     * <p>needSort为true时，按seq重新排序，否则使用config中的顺序
     *
     * @param needSort 是否按seq排序
     * @return List<TopicCarouselContent> 满足展示条件的TopicCarouselContent
     */
    @NonNull
    public List<TopicCarouselContent> getDisplayContents(boolean needSort) {
        // A missing config or missing data yields a new empty list, never null.
        if (config == null || data == null) {
            return new ArrayList<>();
        }

        List<CardInstance> cards = config.getCards();

        if (cards == null || ListUtil.isEmpty(cards)) {
            return new ArrayList<>();
        }
        // Sorts the list object returned by getCards in place, ascending by seq.
        if (needSort) {
            // 依据seq排序
            cards.sort(Comparator.comparingInt(CardInstance::getSeq));
        }
        // 以内容ud为键的映射
        Map<String, TopicCarouselContent> idContentMap = new HashMap<>();
        // A later item with a repeated ud overwrites the earlier one in the map. Cards with no
        // matching item are then dropped, and the card order is kept. For example, cards for b
        // (seq 2), a (seq 1) and c (seq 3) with items a and b give [b, a] unsorted or [a, b] with
        // needSort, and c is skipped.
        data.forEach(item -> {
            idContentMap.put(item.getUd(), item);
        });

        // 抽取出满足展示条件的数据
        return cards.stream()
                .filter(instance -> !Objects.isNull(idContentMap.get(instance.getContentId())))
                .map(item -> idContentMap.get(item.getContentId()))
                .collect(Collectors.toList());
    }

    @Nullable
    @Override
    public InfoFlowRecord getInfoFlowRecord() {
        return infoFlowRecord;
    }

    public void setInfoFlowRecord(@Nullable InfoFlowRecord infoFlowRecord) {
        this.infoFlowRecord = infoFlowRecord;
    }

    /**
     * Marked transient, so default Java serialization leaves this field out.
     */
    @Nullable
    private transient InfoFlowRecord infoFlowRecord;
}
