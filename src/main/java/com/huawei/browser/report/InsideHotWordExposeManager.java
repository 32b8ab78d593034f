package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.secure.SafeRandom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Exposure manager for inside hotwords.
 */
public class InsideHotWordExposeManager {
    private static final String TAG = "InsideHotWordExposeManager";

    @Nullable
    private static volatile InsideHotWordExposeManager instance;

    /**
     * key:"keyWord",value:"exposeTime"
     */
    private final Map<String, Long> exposeTimes = new ConcurrentHashMap<>();

    /**
     * Names shown in the current batch. Plain ArrayList, unlike exposeTimes; contains is a linear
     * scan.
     */
    private final List<String> exposedHotwords = new ArrayList<>();

    private InsideHotWordExposeManager() {
    }

    /**
     * Gets the singleton instance.
     *
     * @return instance
     */
    public static InsideHotWordExposeManager getInstance() {
        // Double-checked locking; volatile on instance makes other threads see a fully built
        // object.
        if (instance == null) {
            synchronized (InsideHotWordExposeManager.class) {
                if (instance == null) {
                    instance = new InsideHotWordExposeManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    private Hotword pickRandomHotword(@NonNull List<Hotword> hotwords) {
        // Exposure is tracked by name, so hotwords sharing a name count as one.
        List<Hotword> filtered =
                hotwords.stream().filter(this::isNotExposed).collect(Collectors.toList());
        // An empty list means every hotword of this batch was already shown.
        return filtered.isEmpty() ? null
                : filtered.get(SafeRandom.nextInt(filtered.size()));
    }

    private boolean isNotExposed(Hotword hotword) {
        return !exposedHotwords.contains(hotword.getHotwordContent());
    }

    private boolean isNotExposedName(String hotwordName) {
        return !exposedHotwords.contains(hotwordName);
    }

    private void recordExposedName(String hotwordName) {
        Logger.infoLog(TAG, "recordExposeHotword : " + hotwordName);
        exposedHotwords.add(hotwordName);
    }

    /**
     * Clear exposed hotwords.
     */
    public void clearExposed() {
        exposedHotwords.clear();
    }

    /**
     * Get the hot word to be exposed in the float ball
     *
     * @param currentHotword The float view's hotword now
     * @param hotwords       the current hotwords
     * @return hot word to be exposed
     */
    @Nullable
    public Hotword getHotwordToExpose(
            @Nullable Hotword currentHotword, @Nullable List<Hotword> hotwords) {
        if (hotwords == null || ListUtil.isEmpty(hotwords)) {
            return null;
        }

        // 保证同一批次的营销项不会重复展示
        // 1. 随机选择一个未展示过的热词,若存在,返回该热词
        Hotword exposeHotWord = pickRandomHotword(hotwords);
        if (exposeHotWord != null) {
            return exposeHotWord;
        }
        // 2. 若不存在, 则开始新的批次
        // 清空已经展示列表,然后将悬浮球内的当前热词标记为已经展示
        clearExposed();
        // Marking the on-screen word first keeps the new batch from repeating it. If it is the
        // only candidate, null is returned.
        markExposedIfNew(currentHotword);
        // 同第1步，重新随机选取
        return pickRandomHotword(hotwords);
    }

    /**
     * Records the expose time of the hotword.
     *
     * @param hotword Exposed hotword item
     * @param endTime expose time
     */
    public void recordExpose(Hotword hotword, long endTime) {
        if (hotword == null) {
            return;
        }
        String name = hotword.getHotwordContent();
        if (StringUtils.isEmpty(name)) {
            return;
        }
        Logger.infoLog(TAG, "recordExpose : " + name);
        // A repeated exposure of the same name overwrites the earlier time.
        exposeTimes.put(name, endTime);
    }

    /**
     * Record the hotword that has been exposed in this batch.
     *
     * @param hotword The last displayed hotword
     */
    public void markExposedIfNew(@Nullable Hotword hotword) {
        Optional.ofNullable(hotword)
                .map(Hotword::getHotwordContent)
                .filter(this::isNotExposedName)
                .ifPresent(this::recordExposedName);
    }

    /**
     * Clears the expose times and the exposed hotwords.
     */
    public void refreshExposeData() {
        Logger.infoLog(TAG, "refreshExposeData");
        exposeTimes.clear();
        clearExposed();
    }

    /**
     * 判断当前时间是否大于指定热词的暴露时间，如果是则说明没有暴露过或者
     * 在该时间之前没有被暴露过
     *
     * @param hotword The hotword
     * @param now     Current time
     * @return true if the hotword has no expose record or its expose time lies days before now
     */
    public boolean isExposedRecently(Hotword hotword, long now) {
        // A null or nameless hotword gives false.
        if (hotword == null) {
            return false;
        }
        String name = hotword.getHotwordContent();
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        if (exposeTimes.containsKey(name)) {
            // True means the word may be shown again: either it has no record, or daysBetween from
            // its last exposure is above zero.
            return TimeUtils.daysBetween(SafeUnbox.unbox(exposeTimes.get(name)), now) > 0;
        } else {
            return true;
        }
    }
}
