/*
 * Keeps a JSON list of clicked words and their click times in a separate SharedPreferences file,
 * read and written through the BaseSpManager string helpers. Reading parses the list with Gson and
 * keeps only records from the last day. Adding starts from that filtered list, appends the new
 * record and writes the whole list back, so expired entries leave storage on every add. A lazily
 * created single instance serves all callers.
 */
package com.huawei.browser.preference;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.HotWordRecord;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores clicked bubble words and keeps only those clicked within the last day.
 */
public class BubbleWordPreferenceManager extends BaseSpManager {
    private static final String TAG = "BubbleWordPreferenceManager";
    private static final String BUBBLE_WORD_KEY = "bubble_word_shared_preferences";
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    private BubbleWordPreferenceManager() {
        // The same string serves as the preferences file name and as the key of the stored list.
        super(ContextUtils.getApplicationContext(), BUBBLE_WORD_KEY);
    }

    @NonNull
    public static BubbleWordPreferenceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * add cached bubble word, clear expired bubble word if need
     * @param bubbleWord hot word
     * @param clickTime click time
     */
    public void addBubbleWord(String bubbleWord, long clickTime) {
        // Starts from the filtered list, so the rewrite also prunes old records; for example,
        // entries clicked 25 hours and 2 hours ago plus the new one leave two entries in storage.
        List<HotWordRecord> bubbleWordValidList = getValidBubbleWords();
        bubbleWordValidList.add(new HotWordRecord(bubbleWord, clickTime));
        putString(BUBBLE_WORD_KEY, GsonUtils.instance().toJson(bubbleWordValidList));
    }

    /**
     * get valid bubble words, clear expired bubble word if need
     * @return valid bubble words list
     */
    @NonNull
    public List<HotWordRecord> getValidBubbleWords() {
        String cache = getString(BUBBLE_WORD_KEY, "");
        if (TextUtils.isEmpty(cache)) {
            Logger.warnLog(TAG, "cache is empty return");
            return new ArrayList<>();
        }
        // The TypeToken subclass keeps the generic List<HotWordRecord> type available at runtime,
        // so Gson can build HotWordRecord elements instead of generic maps.
        List<HotWordRecord> bubbleWordList =
                GsonUtils.instance().fromJson(cache, new BubbleWordListTypeToken().getType());
        // A null parse result and an empty list both yield a new empty list.
        if (bubbleWordList == null || ListUtil.isEmpty(bubbleWordList)) {
            Logger.warnLog(TAG, "bubbleWordList is not valid return");
            return new ArrayList<>();
        }
        List<HotWordRecord> validList = new ArrayList<>();
        for (HotWordRecord hotWordRecord : bubbleWordList) {
            // The bound is inclusive, so a record clicked exactly 86,400,000 ms ago is kept and
            // one a millisecond older is dropped; a click time in the future gives a negative
            // difference and is kept. The clock is read again for each record.
            if (System.currentTimeMillis() - hotWordRecord.getClickTime() <= EXPIRE_MILLIS) {
                validList.add(hotWordRecord);
            }
        }
        return validList;
    }

    private static class BubbleWordListTypeToken extends TypeToken<List<HotWordRecord>> {
    }

    private static final class InstanceHolder {
        private static final BubbleWordPreferenceManager INSTANCE =
                new BubbleWordPreferenceManager();
    }
}
