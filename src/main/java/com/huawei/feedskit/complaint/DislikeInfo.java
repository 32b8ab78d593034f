/*
 * Collects the text, reason and reason code of each negative option into three parallel lists,
 * then cuts each list to DISLIKE_REASONS_SIZE entries with ListUtil.sublist. All three lists are
 * filled in the same loop, so one index names the same option in each of them. Callers pick
 * entries by position with getSelectInfo, naming the list with a TYPE_ constant, or read a whole
 * list through its getter.
 */
package com.huawei.feedskit.complaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.ArrayList;
import java.util.List;

public class DislikeInfo {
    /**
     * Selector values accepted by getInfo and getSelectInfo; any other number yields an empty
     * list.
     */
    public static final int TYPE_TEXT = 1;

    public static final int TYPE_REASON = 2;

    public static final int TYPE_REASON_CODE = 3;

    public static final int DISLIKE_REASONS_SIZE = 6;

    private static final String TAG = "DislikeInfo";

    @NonNull
    private List<String> texts = new ArrayList<>();

    @NonNull
    private List<String> reasons = new ArrayList<>();

    @NonNull
    private List<String> reasonCodes = new ArrayList<>();

    /**
     * Null or empty input leaves all three lists empty. Null options are skipped, while null
     * fields inside an option become empty strings, so each kept option adds exactly one entry to
     * every list and the indices stay aligned.
     */
    public DislikeInfo(@Nullable List<NegativeOption> feedsList) {
        if (feedsList == null || ListUtil.isEmpty(feedsList)) {
            return;
        }

        for (NegativeOption option : feedsList) {
            if (option == null) {
                continue;
            }

            final String text = getNonNullStr(option.getText());
            final String reason = getNonNullStr(option.getReason());
            final String reasonCode = getNonNullStr(option.getReasonCode());

            texts.add(text);
            reasons.add(reason);
            reasonCodes.add(reasonCode);
        }

        // it allows 6 items at most.
        texts = ListUtil.sublist(texts, 0, DISLIKE_REASONS_SIZE);
        reasons = ListUtil.sublist(reasons, 0, DISLIKE_REASONS_SIZE);
        reasonCodes = ListUtil.sublist(reasonCodes, 0, DISLIKE_REASONS_SIZE);
    }

    @NonNull
    private List<String> getInfo(int type) {
        switch (type) {
            case TYPE_TEXT:
                return texts;
            case TYPE_REASON:
                return reasons;
            case TYPE_REASON_CODE:
                return reasonCodes;
            default:
                Logger.e(TAG, "getInfo invalid type " + type);
                return new ArrayList<>();
        }
    }

    @NonNull
    public List<String> getReasonCodes() {
        return reasonCodes;
    }

    @NonNull
    public List<String> getReasons() {
        return reasons;
    }

    @NonNull
    public List<String> getSelectInfo(@Nullable List<Integer> posList, int type) {
        final List<String> selectList = new ArrayList<>();
        if (posList == null || ListUtil.isEmpty(posList)) {
            return selectList;
        }

        final List<String> infos = getInfo(type);
        if (ListUtil.isEmpty(infos)) {
            return selectList;
        }
        final int size = infos.size();

        for (Integer pos : posList) {
            // The -1 fallback lies below the valid range, so any entry SafeUnbox maps to it is
            // dropped by the check below.
            final int poss = SafeUnbox.unbox(pos, -1);
            if (poss < 0 || poss >= size) {
                Logger.e(TAG, "getSelectReasons invalid pos " + poss);
                continue;
            }
            selectList.add(infos.get(poss));
        }

        return selectList;
    }

    @NonNull
    public List<String> getTexts() {
        return texts;
    }

    private static String getNonNullStr(@Nullable String s) {
        return s == null ? "" : s;
    }
}
