/*
 * Static checks on feed records for the vertical picture carousel card: whether a record leads a
 * video-style card by its acUuid and AcInfo, whether it shares a given acUuid, whether it is a
 * type-1 record with the -99999 carousel count, and whether two carousel lists start with the same
 * acUuid. A helper also takes the leading big pictures from a carousel set. Null records and
 * missing fields end each record check early without throwing.
 */
package com.huawei.feedskit.feedlist.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * vertical pic card util
 */
public class VerticalPicUtils {
    /**
     * Constant indicating the number of big pics.
     */
    public static final int VERTICAL_BIG_PIC_COUNT = 2;
    private static final String TAG = "VerticalPicUtils";

    /**
     * is first video vertical pic card
     *
     * @param record InfoFlowRecord
     * @return boolean
     */
    public static boolean isFirstVideoVerticalPicCard(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return false;
        }
        // A record without an acUuid is rejected before its AcInfo is read.
        if (StringUtils.isEmpty(record.getAcUuid())) {
            return false;
        }
        AcInfo acInfo = record.getAcInfo();
        if (acInfo == null) {
            return false;
        }
        // All three conditions must hold: getAcDType equals "100", the display type string equals
        // "23", and AcInfo reports isMasterDoc. For example, display type "23" with AcDType "101"
        // returns false.
        boolean isValidAcDType = "100".equals(acInfo.getAcDType());
        boolean isVideoDisplay = TextUtils.equals(record.getDisplayType(), String.valueOf(23));
        return isValidAcDType && isVideoDisplay && acInfo.isMasterDoc();
    }

    /**
     * is same card
     *
     * @param acUuid acUuid
     * @param record InfoFlowRecord
     * @return boolean
     */
    public static boolean isFollowCard(@NonNull final String acUuid, @Nullable InfoFlowRecord record) {
        // The display type must be non-null before the AcInfo is read, so a record with a null
        // display type never matches, even if its AcInfo carries the same acUuid.
        AcInfo acInfo = record != null && record.getDisplayType() != null ? record.getAcInfo() : null;
        return acInfo != null && StringUtils.equals(acUuid, acInfo.getAcUuid());
    }

    /**
     * is invalid vertical record
     *
     * @param record InfoFlowRecord
     * @return boolean
     */
    public static boolean isInvalidCard(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return true;
        }
        // Returns true only when the record type is 1 and the carousel card count is exactly
        // -99999. Any other combination, such as type 1 with count 3, counts as valid.
        return record.getRecordType() != 1 || -99999 != record.getCarouselCardCount() ? false : true;
    }

    /**
     * old and new record is same carousel
     *
     * @param oldList oldList
     * @param newList newList
     * @return boolean
     */
    public static boolean isSameCarousel(@Nullable List<InfoFlowCarouselRecord> oldList,
                                         @Nullable List<InfoFlowCarouselRecord> newList) {
        if (oldList == null || oldList.size() < 1) {
            return false;
        }
        if (newList == null || newList.size() < 1) {
            return false;
        }
        // Only the first element of each list is compared. For example, [A, B] and [A, C] count as
        // the same carousel when both first acUuids match, and an empty first acUuid on either
        // side gives false.
        InfoFlowRecord first = oldList.get(0);
        if (first == null || TextUtils.isEmpty(first.getAcUuid())) {
            return false;
        }
        InfoFlowRecord second = newList.get(0);
        if (second == null || TextUtils.isEmpty(second.getAcUuid())) {
            return false;
        }
        return StringUtils.equals(first.getAcUuid(), second.getAcUuid());
    }

    /**
     * Appends rather than replaces, so existing entries in verticalPicRecords stay. With 5 cards,
     * the first two are added and true is returned. With 1 card, nothing is added and false is
     * returned.
     */
    @NonNull
    public static boolean subVerticalPicRecords(@NonNull List<InfoFlowCarouselRecord> verticalPicRecords,
                                         @NonNull List<InfoFlowCarouselRecord> infoFlowCarouselRecords) {
        int curCount = infoFlowCarouselRecords.size();
        // The literal 2 equals VERTICAL_BIG_PIC_COUNT, which keeps subList(0,
        // VERTICAL_BIG_PIC_COUNT) within bounds.
        if (curCount < 2) {
            Logger.i(TAG, "curCount is inValid: " + curCount);
            return false;
        }

        Logger.i(TAG, "current carousel card set has " + curCount + " cards");

        verticalPicRecords.addAll(infoFlowCarouselRecords.subList(0, VERTICAL_BIG_PIC_COUNT));
        return true;
    }
}
