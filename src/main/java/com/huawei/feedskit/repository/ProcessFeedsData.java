/*
 * Carries the inputs of one feed refresh together with values filled in later through setters. The
 * inputs are fixed in the constructor. Lists and data objects are kept by reference, so changes
 * made through a getter's result are seen by every holder of this object and by the caller who
 * passed them in.
 */
package com.huawei.feedskit.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.CpCopyrightInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.block.BlockInstance;
import com.huawei.feedskit.data.model.inventory.TpContext;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;

import java.util.List;

class ProcessFeedsData {

    /**
     * This is the same list object the constructor received; nothing copies it, so edits through
     * getFeedList change the caller's list.
     */
    @NonNull
    private final List<InfoFlowDoc> feedList;

    @NonNull
    private final String refreshMode;

    /**
     * Unlike the other constructor values, this field, channelId and originalChannelId carry no
     * nullness annotation, so readers should not assume they are non-null.
     */
    private final RefreshHistory refreshHistory;

    private final String channelId;

    @NonNull
    private final FeedsListRefreshData feedsListRefreshData;

    @Nullable
    private final CpCopyrightInfo cpCopyrightInfo;

    @NonNull
    private final List<BlockInstance> blockInstances;

    private final String originalChannelId;

    /**
     * Fields from here down are not final. They hold null, 0 or false until their setter is
     * called, so every reader must handle the unset value.
     */
    @Nullable
    private String cityId;

    @Nullable
    private String business;

    @Nullable
    private String latestTime;

    @Nullable
    private String oldestTime;

    /**
     * orderFlag and finalCachedCount are plain ints. Since 0 is both the default and a value a
     * setter can write, an unset field cannot be told apart from one set to 0.
     */
    private int orderFlag;

    private int finalCachedCount;

    private boolean isInfoFlowCanCleared;

    @Nullable
    private String currentShownCity;

    @Nullable
    private String recommendCpId;

    /**
     * Read through needAdjustAdPosition rather than through a get or is method.
     */
    private boolean adjustAdPosition;

    @Nullable
    private List<SourceInfo> sourceInfoList;

    @Nullable
    private TpContext tpContext;

    ProcessFeedsData(
        @NonNull List<InfoFlowDoc> feedList,
        @NonNull String refreshMode,
        RefreshHistory refreshHistory,
        String channelId,
        @NonNull FeedsListRefreshData feedsListRefreshData,
        @Nullable CpCopyrightInfo cpCopyrightInfo,
        @NonNull List<BlockInstance> blockInstances,
        String originalChannelId) {
        this.feedList = feedList;
        this.refreshMode = refreshMode;
        this.refreshHistory = refreshHistory;
        this.channelId = channelId;
        this.feedsListRefreshData = feedsListRefreshData;
        this.cpCopyrightInfo = cpCopyrightInfo;
        this.blockInstances = blockInstances;
        this.originalChannelId = originalChannelId;
    }

    @NonNull
    public List<BlockInstance> getBlockInstances() {
        return blockInstances;
    }

    @Nullable
    public String getBusiness() {
        return business;
    }

    String getChannelId() {
        return channelId;
    }

    @Nullable
    String getCityId() {
        return cityId;
    }

    @Nullable
    CpCopyrightInfo getCpCopyrightInfo() {
        return cpCopyrightInfo;
    }

    @Nullable
    String getCurrentShownCity() {
        return currentShownCity;
    }

    @NonNull
    List<InfoFlowDoc> getFeedList() {
        return feedList;
    }

    @NonNull
    FeedsListRefreshData getFeedsListRefreshData() {
        return feedsListRefreshData;
    }

    int getFinalCachedCount() {
        return finalCachedCount;
    }

    @Nullable
    String getLatestTime() {
        return latestTime;
    }

    @Nullable
    String getOldestTime() {
        return oldestTime;
    }

    int getOrderFlag() {
        return orderFlag;
    }

    /**
     * Public, like the block, business, city, source-info and tp-context accessors, while the
     * other accessors are visible only inside this package.
     */
    public String getOriginalChannelId() {
        return originalChannelId;
    }

    @Nullable
    String getRecommendCpId() {
        return recommendCpId;
    }

    RefreshHistory getRefreshHistory() {
        return refreshHistory;
    }

    @NonNull
    String getRefreshMode() {
        return refreshMode;
    }

    @Nullable
    public List<SourceInfo> getSourceInfoList() {
        return sourceInfoList;
    }

    @Nullable
    public TpContext getTpContext() {
        return tpContext;
    }

    boolean isInfoFlowCanCleared() {
        return isInfoFlowCanCleared;
    }

    boolean needAdjustAdPosition() {
        return adjustAdPosition;
    }

    void setAdjustAdPosition(boolean adjustAdPosition) {
        this.adjustAdPosition = adjustAdPosition;
    }

    public void setBusiness(@Nullable String business) {
        this.business = business;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    void setCurrentShownCity(@Nullable String currentShownCity) {
        this.currentShownCity = currentShownCity;
    }

    void setFinalCachedCount(int finalCachedCount) {
        this.finalCachedCount = finalCachedCount;
    }

    void setInfoFlowCanCleared(boolean infoFlowCanCleared) {
        isInfoFlowCanCleared = infoFlowCanCleared;
    }

    void setLatestTime(@Nullable String latestTime) {
        this.latestTime = latestTime;
    }

    void setOldestTime(@Nullable String oldestTime) {
        this.oldestTime = oldestTime;
    }

    void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    void setRecommendCpId(@Nullable String recommendCpId) {
        this.recommendCpId = recommendCpId;
    }

    public void setSourceInfoList(List<SourceInfo> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    public void setTpContext(@Nullable TpContext tpContext) {
        this.tpContext = tpContext;
    }
}
