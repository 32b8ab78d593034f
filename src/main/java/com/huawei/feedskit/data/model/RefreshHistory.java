/*
 * Per-refresh statistics for the feed, holding both values that go into JSON and counters kept
 * only in memory. Gson writes sum, independentSum, pageNumber, startDate and leaveTime under their
 * @SerializedName keys. The three transient counters are skipped by Gson, so they exist only while
 * this instance lives and come back as 0 after a JSON round trip. Setters overwrite values with no
 * range checks; any counting is done by callers.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RefreshHistory {
    /**
     * 当前刷新的文章总数
     */
    @SerializedName("sum")
    private int sum = 0;

    /**
     * 具有独特内容的当前刷新的不重复的文章总数
     * （精确去重）
     */
    @SerializedName("independentSum")
    private int independentSum = 0;

    /**
     * 页码
     */
    @SerializedName("pageNumber")
    private int pageNumber = 0;

    /**
     * 开始刷新时间
     */
    @SerializedName("startDate")
    @Nullable
    private String startDate = null;

    /**
     * Serialized as a long that defaults to 0 when never set or absent from the JSON.
     */
    @SerializedName("leaveTime")
    private long leaveTime = 0;

    /**
     * 下拉刷新次数
     */
    private transient int pullDownToRefreshTimes = 0;

    /**
     * 加载更多次数
     */
    private transient int loadMoreTimes = 0;

    /**
     * Transient like the two counters above it, so Gson neither writes nor reads it and it
     * restarts at 0 on a freshly parsed instance.
     */
    private transient int tryToRefreshTimes = 0;

    public int getIndependentSum() {
        return independentSum;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public int getLoadMoreTimes() {
        return loadMoreTimes;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPullDownToRefreshTimes() {
        return pullDownToRefreshTimes;
    }

    @Nullable
    public String getStartDate() {
        return startDate;
    }

    public int getSum() {
        return sum;
    }

    public int getTryToRefreshTimes() {
        return tryToRefreshTimes;
    }

    public void setIndependentSum(int independentSum) {
        this.independentSum = independentSum;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLoadMoreTimes(int loadMoreTimes) {
        this.loadMoreTimes = loadMoreTimes;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPullDownToRefreshTimes(int pullDownToRefreshTimes) {
        this.pullDownToRefreshTimes = pullDownToRefreshTimes;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTryToRefreshTimes(int tryToRefreshTimes) {
        this.tryToRefreshTimes = tryToRefreshTimes;
    }

    /**
     * Builds a debug string from sum, independentSum, pageNumber and startDate only; leaveTime and
     * the three transient counters do not appear. A null startDate prints as startDate='null'.
     */
    @Override
    public String toString() {
        return "RefreshHistory{" +
                "sum=" + sum +
                "，independentSum=" + independentSum +
                "，pageNumber=" + pageNumber +
                ", startDate='" + startDate + '\'' +
                '}';
    }
}
