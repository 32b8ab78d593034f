package com.huawei.feedskit.comments.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

import java.util.List;

/**
 * For comment ads.
 */
public interface CommentAds {

    /**
     * Callback when ui changed.
     *
     * @param uiChangeViewModel the ui change view model
     */
    void onUiChanged(UiChangeViewModel uiChangeViewModel);

    /**
     * Callback show comment ad adapter added.
     *
     * @param docId the comment feeds id
     * @param data the comment feeds data
     * @param showAdErrorCode the show ad error code
     * @param commentAdClickCallback the comment ad click callback
     */
    void onDataChanged(String docId, @NonNull InfoFlowRecord data, int showAdErrorCode,
                       CommentAdClickCallback commentAdClickCallback);

    /**
     * Comment ad call back.
     */
    interface CommentAdCallback {

        /**
         * Callback when save ads records.
         *
         * @param docRecords the information comment feeds flow records
         */
        void saveAdsRecords(List<InfoFlowRecord> docRecords);

        /**
         * Callback when clear ads records.
         */
        void clearAdsRecords();

        /**
         * Callback when get comment ad click callback.
         *
         * @param context the context
         * @param docId onDataChanged docId
         * @return the comment ad click callback
         */
        CommentAdClickCallback getCommentAdClickCallback(Context context, @Nullable String docId);
    }

    /**
     * Comment ad click callback.
     */
    interface CommentAdClickCallback {

        /**
         * Callback when ads filtered.
         *
         * @param data the seek data
         */
        void onAdsFiltered(AdSeekData data);

        /**
         * Set comment ad click listener.
         *
         * @param commentAdClickListener the comment ad click listener
         */
        void setCommentAdClickListener(CommentAdClickListener commentAdClickListener);
    }

    /**
     * Comment ad click listener.
     */
    interface CommentAdClickListener {
        /**
         * Click comment's ad callback
         *
         * @param adData ad data
         * @return <ol><li>true: Ad click callback is consumed, SDK will neither control jump nor report monitoring.</li>
         * <li>false: Ad click callback is not consumed, SDK will perform default jump and report monitoring.</li></ol>
         */
        boolean onCommentAdClick(Object adData);

        /**
         * Click comment's ad X button callback
         *
         * @param adId ad id
         * @return <ol><li>true: Ad click callback is consumed, SDK will neither report function. </li>
         * <li>false: Ad click callback is not consumed, SDK will report monitor.</li></ol>
         */
        boolean onCommentAdDeleteClick(String adId);
    }
}
