/*
 * Fills in missing dates for a list of feed docs by spreading invented timestamps evenly over each
 * run of consecutive undated docs, between the dates around the run. arrangeTime first replaces a
 * non-positive edge time with a default, then collects the runs as [start, end) index pairs, then
 * writes dates in "yyyy-MM-dd HH:mm:ss" counting down from the upper bound. Refresh mode "001"
 * bounds edge runs with the bottom time; other modes use the current time and the top time. The
 * docs are changed in place.
 */
package com.huawei.feedskit.feedlist;

import android.text.TextUtils;
import android.util.Pair;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.hicloud.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为缺少日期的卡片重新分配时间
 */
public class InfoFlowDateReArrange {
    // 15 mins safe interval
    private static final int DELTA_SAFE_INTERVAL = 15 * 60 * 1000;

    private static final String TAG = "InfoFlowDateReArrange";

    private final String mRefreshMode;
    /**
     * Captured once at construction so every default and bound in one arrangement uses the same
     * "now".
     */
    private final long mCurrTime;
    private long mTopTime;
    private long mBottomTime;

    private List<InfoFlowDoc> mInfoFlowList;

    public InfoFlowDateReArrange(String refreshMode, List<InfoFlowDoc> infoFlowList, long bottomTime, long topTime) {
        this.mRefreshMode = refreshMode;
        this.mInfoFlowList = infoFlowList;
        this.mTopTime = topTime;
        this.mBottomTime = bottomTime;
        this.mCurrTime = System.currentTimeMillis();
    }

    /**
     * reArrangeDatetime
     */
    public void arrangeTime() {
        protectEdgeTime();
        List<Pair<Integer, Integer>> toArrangeList = getToArrangeList();
        setTime(toArrangeList);
    }

    /**
     * 边界时间无效时，置为当前时间前一天加上安全间隔
     * 刷新模式"001"处理底部时间，其他模式处理顶部时间
     */
    private void protectEdgeTime() {
        // The mode must be non-null. With now = T, an invalid bottom time becomes T - 86,400,000 +
        // 900,000, which is 23 hours 45 minutes before construction.
        if (mRefreshMode.equals("001")) {
            if (0 >= mBottomTime) {
                mBottomTime = (mCurrTime - (24 * 60 * 60) * 1000) + DELTA_SAFE_INTERVAL;
            }
        } else {
            if (0 >= mTopTime) {
                mTopTime = (mCurrTime - (24 * 60 * 60) * 1000) + DELTA_SAFE_INTERVAL;
            }
        }
    }


    private List<Pair<Integer, Integer>> getToArrangeList() {
        List<Pair<Integer, Integer>> toArrangeList = new ArrayList<>();

        // cacheDate is a 0/1 flag for being inside an undated run. For dates [d, "", "", d, ""]
        // the pairs are (1, 3) and (4, 5).
        int startPos = -1;
        int cacheDate = 0;
        for (int i = 0; i < mInfoFlowList.size(); i++) {
            InfoFlowDoc infoFlowDoc = mInfoFlowList.get(i);
            if (TextUtils.isEmpty(infoFlowDoc.getDate())) {
                Logger.d(TAG, "reArrangeDatetime Date is null,URL: " + infoFlowDoc.getUrl());
                if (cacheDate == 0) {
                    startPos = i;
                }
                cacheDate = 1;
            } else if (cacheDate != 0) {
                toArrangeList.add(new Pair<>(startPos, i));
                cacheDate = 0;
            }
        }
        // A run that reaches the end of the list is closed with the list size, which setTime reads
        // as "no dated doc below".
        if (cacheDate != 0) {
            int endPos = mInfoFlowList.size();
            toArrangeList.add(new Pair<>(startPos, endPos));
        }
        return toArrangeList;
    }

    private void setTime(List<Pair<Integer, Integer>> toArrangeList) {
        for (Pair<Integer, Integer> pair : toArrangeList) {
            int startPos = pair.first;
            int endPos = pair.second;

            // The lower bound is the first dated doc after the run; for a run reaching the end it
            // is the bottom time minus 15 minutes in mode "001", else the top time.
            long lowTime = endPos == mInfoFlowList.size()
                    ? (mRefreshMode.equals("001") ? mBottomTime - DELTA_SAFE_INTERVAL
                            : mTopTime)
                    : DateUtils.formatDateToTimestamp(
                            mInfoFlowList.get(endPos).getDate(), "yyyy-MM-dd HH:mm:ss");

            // The upper bound is the dated doc just before the run; a run starting at index 0 uses
            // the bottom time in mode "001", else the current time.
            long upTime = startPos == 0 ? (mRefreshMode.equals("001") ? mBottomTime : mCurrTime)
                    : DateUtils.formatDateToTimestamp(
                            mInfoFlowList.get(startPos - 1).getDate(), "yyyy-MM-dd HH:mm:ss");

            // One more step than there are docs keeps the last date above lowTime. With upTime
            // 12:00, lowTime 11:00 and two undated docs, size is 3, delta is 20 minutes, and the
            // docs get 11:40 and 11:20. The return stops all runs after this one.
            int size = endPos - startPos + 1;
            if (size <= 0) {
                Logger.e(TAG, "setTime: Invalid scope");
                return;
            }

            // Abs keeps delta positive if the bounds are reversed; dates still step downward from
            // upTime.
            long delta = Math.abs(upTime - lowTime) / size;
            Logger.i(TAG, "upTime: " + DateUtils.formatDateTime(upTime, "yyyy-MM-dd HH:mm:ss"));
            Logger.i(TAG, "lowTime: " + DateUtils.formatDateTime(lowTime, "yyyy-MM-dd HH:mm:ss"));

            for (int index = startPos; index < endPos; index++) {
                upTime = upTime - delta;

                String mappedTime = DateUtils.formatDateTime(upTime, "yyyy-MM-dd HH:mm:ss");
                mInfoFlowList.get(index).setDate(mappedTime);
                Logger.i(TAG, "setDate(card index " + index + " ): " + mappedTime);
            }
        }
    }
}
