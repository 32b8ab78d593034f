/*
 * Bridges comment-area ads into the feed list machinery. It supplies a news click callback, a cp
 * id and a delete dialog, and it relays ad clicks, ad deletes and filtered-ad seek data to the
 * comment-ad listener or to the report channel. One listener, set through
 * setCommentAdClickListener, is shared by the click callback and deleteCommentAd, and until it is
 * set both do nothing. The Activity captured at construction is used only to open the default
 * detail page when the listener does not take a click. The list-related delegate methods return
 * fixed neutral values or do nothing, because this class holds no list data.
 */
package com.huawei.feedskit.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.FeedsListDialog;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.viewmodel.delegate.CarouselCardDelegate;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;

/**
 * Ads Adapter
 *
 */
public class AdsAdapter implements CommentAds.CommentAdClickCallback, CommentAdDeleteDelegate,
        InfoFlowAdapterDelegate {
    private static final String TAG = "AdsAdapter";

    /**
     * Built once in the constructor and shared by getOnNewsFeedCallback and the delete dialog, so
     * both paths route clicks the same way.
     */
    private final NewsFeedCallback mOnNewsFeedCallback;

    @Nullable
    private final String mCpId;

    /**
     * Stays null when the constructor got a non-Activity context; in that case a click the
     * listener does not handle opens nothing.
     */
    @Nullable
    private Activity mActivity;

    /**
     * Read on every click and every delete; it is null until setCommentAdClickListener is called,
     * and the same setter can later replace or clear it.
     */
    @Nullable
    private CommentAds.CommentAdClickListener commentAdClickListener;

    /**
     * Constructor.
     *
     * @param context context, kept when it is an Activity.
     * @param cpId Nullable Content Provider Id
     */
    public AdsAdapter(Context context, @Nullable String cpId) {
        mCpId = cpId;
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        // The callback reads commentAdClickListener and mActivity when a click happens rather than
        // at construction, so a listener set afterwards still takes effect.
        mOnNewsFeedCallback = new NewsFeedCallback() {
            @Override
            public void onNewsClick(@NonNull NewsFeedInfo info) {
                Logger.i(TAG, "onNewsClick.");
                if (commentAdClickListener == null) {
                    return;
                }
                // The listener handles the click itself when it returns true.
                boolean doRedirect = commentAdClickListener.onCommentAdClick(info);
                if (doRedirect) {
                    return;
                }
                // Fallback used only when the listener returned false: with an Activity, the
                // default detail page opens for this item; without one, the click is dropped.
                if (mActivity != null) {
                    DefaultNewsFeedDetailActivity
                            .startDefaultNewsFeedDetailActivity(mActivity, info);
                }
            }
        };
    }

    @Override
    public void deleteCommentAd(final String docId) {
        // Posted to the UI thread, so the listener's delete handling runs there whatever thread
        // calls this method; the listener check happens inside the posted task, so it sees the
        // listener that is current when the task runs.
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "deleteCommentAd");
            // Delete ad from comment.
            if (commentAdClickListener == null) {
                return;
            }
            // The boolean only decides which log line is written; nothing else depends on it.
            boolean isDelete = commentAdClickListener.onCommentAdDeleteClick(docId);
            if (isDelete) {
                Logger.i(TAG, "refreshCursorOnDeletePos success.");
            } else {
                Logger.i(TAG, "refreshCursorOnDeletePos fail.");
            }
        });
    }

    @Override
    public @Nullable String getCpId() {
        return mCpId;
    }

    @Override
    public NewsFeedCallback getOnNewsFeedCallback() {
        return mOnNewsFeedCallback;
    }

    @Override
    public void onAdsFiltered(AdSeekData data) {
        // A null seek data is logged and skipped, so no event is reported for it.
        if (data == null) {
            Logger.i(TAG, "seek data is null.");
            return;
        }
        Logger.i(TAG, "report comment ad seek data.");
        // Copies every seek field into one event and adds the current feed mode from
        // FeedKitStatus; the same event object is then sent twice, under two report ids.
        AdEventDataModel.InfoFlowEventAdSeekData adEvent = new AdEventDataModel.InfoFlowEventAdSeekData(
                data.getDspId(), data.getAdId(),
                data.getAdSource(), data.getUuid(),
                data.getPackName(), data.getAppId(),
                data.getIsBlock(), data.getInteractionType(),
                data.getAppVer(), data.getAdCheckResult(),
                FeedKitStatus.isFeedMode(), data.getExtInfo(),
                data.getSectionType(), data.getChannelTraceInfo(), data.getStyleCode());
        NewsCylaVel.instance().doReport(10033, adEvent);
        NewsCylaVel.instance().doReport(374, adEvent);
    }

    @Override
    public void setCommentAdClickListener(CommentAds.CommentAdClickListener listener) {
        this.commentAdClickListener = listener;
    }

    @Override
    public void showDeleteDialog(@NonNull View view, @Nullable InfoFlowRecord infoFlowRecord, String logoShowStatus,
                                 @NonNull FeedsListDialogDelegate feedsListDialogDelegate,
                                 @Nullable CarouselCardDelegate carouselCardDelegate) {
        // Without a record there is nothing to delete, so no dialog is built.
        if (infoFlowRecord == null) {
            Logger.e(TAG, "showDeleteDialog error, infoFlowRecord is null");
            return;
        }
        FeedsListDialog dialog =
                new FeedsListDialog(view.getContext(), feedsListDialogDelegate);
        // Passes this adapter's channel name (always null here) and its cp id, plus the shared
        // news callback, so the dialog uses the same click callback as the feed items.
        dialog.showDeleteDialog(null, getChannelName(),
                getCpId(), mOnNewsFeedCallback, view, null, infoFlowRecord, "",
                false, true, "");
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public @Nullable String getChannelName() {
        return null;
    }

    @Override
    public int getChannelPosition() {
        return 0;
    }

    @Override
    public @Nullable List<BaseBlockRecord<?, ?>> getData() {
        return null;
    }

    @Override
    public boolean getIsVideoChannel() {
        return false;
    }

    @Override
    public boolean isCurrentInfoFlowDisplaying() {
        // Always reports the flow as displaying, while the other list queries here report empty,
        // zero or false.
        return true;
    }

    @Override
    public boolean isGridLayout() {
        return false;
    }

    @Override
    public boolean isLandscapeUnderVideoChannel() {
        return false;
    }

    @Override
    public boolean getItemIsTop(int position) {
        return false;
    }

    @Nullable
    @Override
    public BaseBlockRecord<?, ?> getItem(int position) {
        return null;
    }

    @Override
    public @Nullable String getExDocListStr() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void removeItemByBud(@Nullable String blockUd, int deletePosition) {

    }

    @Override
    public void updateItemByBud(String newUd, @Nullable BaseBlockRecord<?, ?> newWorkRecord) {

    }

    @Override
    public void updateItemByBud(
            @Nullable String blockUd, @Nullable BaseBlockRecord<?, ?> newWorkRecord, int position) {

    }

    @Override
    public void changeData(List<BaseBlockRecord<?, ?>> mNewsItemRecordList) {

    }

    @Override
    public void refreshWhenAccountSignOut() {

    }

    @Override
    public boolean getIsInMultiWindowMode() {
        return false;
    }

    @Override
    @Nullable
    public View getRootContainerView() {
        return null;
    }

    @Override
    public void scrollViewToPlayPosition(View textureContainer) {

    }

    @Override
    @Nullable
    public HeartFrameLayout getHeartFrameLayout() {
        return null;
    }

    @Override
    public int getNewsListLayoutHeight() {
        return 0;
    }

    @Override
    public int getAcMasterCardPosition(@Nullable String videoListUid, int playPosition) {
        // Returns -1, meaning no card position is found for any uid.
        return -1;
    }

    @Override
    public void updateItemByPos(int position, @Nullable BaseBlockRecord<?, ?> baseBlockRecord) {

    }

    @Override
    public void refreshCursorOnDeletePos(int deletePos) {

    }

    @Override
    public void addOnResumeCallback(Action0 onResumeCallback) {

    }

    @Override
    public void removeOnResumeCallback(Action0 onResumeCallback) {

    }

    @Nullable
    @Override
    public String getBusiness() {
        return null;
    }
}
