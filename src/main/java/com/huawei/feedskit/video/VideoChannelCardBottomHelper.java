/*
 * Drives the bottom bar of a video-channel feed card. Binding a record to its card view fills in
 * the source logo and name, shows or hides the favourite button, sets the like count and state,
 * and routes the bar's favourite, like, share and delete taps into the actions below. Favourite
 * state is queried asynchronously from FavoriteProvider, and the result is posted back to the view
 * on the UI thread. When the SDK is not yet initialized, favourite and like setup waits for
 * dispatcher event 3000. initVideoCardBottomBar must run first, because every other method reads
 * the fields it sets.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.config.ShareUrlConfigManager;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.helper.LikeAnimation;
import com.huawei.feedskit.detailpage.helper.LottieLikeEndCallBack;
import com.huawei.feedskit.detailpage.helper.NativeVideoLikeHelper;
import com.huawei.feedskit.detailpage.helper.NewsLikeHelper;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.favorite.FavoritesObserver;
import com.huawei.feedskit.favorite.FavoritesObserverManager;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.newsfeedv2.UrlHeadersBuildHelper;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.viewmodel.delegate.FeedsListDialogDelegate;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hicloud.sharebase.ShareType;

/**
 * Also serves as the FeedsListDialogDelegate for the delete dialog, so the dialog can read this
 * card's adapter position and later remove the whole card through the adapter.
 */
public class VideoChannelCardBottomHelper implements IVideoCardBottomBar, FeedsListDialogDelegate {
    private static final String TAG = "VideoChannelCardBottomHelper";

    /**
     * Built in initData only when the bottom view supplies a LikeAnimation. Both like paths return
     * early while it is null.
     */
    @Nullable
    NativeVideoLikeHelper likeHelper;

    /**
     * Resolved from the bottom view's context in initData. Passed to FavoriteUtils.addFavorite and
     * to the share menu.
     */
    @Nullable
    private Activity mChromeActivity;
    @Nullable
    private CardBottomFavoritesObserver mCardBottomFavoritesObserver;
    @Nullable
    private InfoFlowRecord mInfoFlowRecord;
    @Nullable
    private VideoChannelCardBottomView mVideoChannelCardBottomView;
    @Nullable
    private NewsVideoChannelVideoCardView mParentCardView;
    @Nullable
    private InfoFlowAdapterDelegate mAdapter;
    /**
     * Adapter position of the bound card. It is returned to the delete dialog and captured by each
     * like-end callback so the adapter can refresh that item.
     */
    private int mPosition;
    /**
     * Despite its name, true while mInitHandler is registered for event 3000. It stops
     * updateImgFavour from registering twice and lets onDetach unregister only when needed.
     */
    private boolean mHasReceivedInitEvent = false;
    /**
     * Stays registered until onDetach removes it. The favourite query is already asynchronous, so
     * only the view setup is posted to the UI thread.
     */
    private Dispatcher.Handler mInitHandler = (eventType, params) -> {
        updateFavoriteStatus();
        // 在回调中，需在主线程，UI相关行为在主线程中执行
        ThreadUtils.runOnUiThread(() -> {
            initImgFavour();
            initLikeLayout();
        });
    };

    /**
     * Logs the record's video fields and hands the source icon to the bottom view. Does nothing
     * when no record is bound.
     */
    private void bindImgSource() {
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "bindImgSource, mInfoFlowRecord is null");
            return;
        }
        Logger.d(TAG, "VIDEOSIZE:" + mInfoFlowRecord.getVideoSize() + ", VIDEOURL:"
                + mInfoFlowRecord.getVideoUrl() + ", ICONOFSOURCE:" + mInfoFlowRecord.getIconOfSource());

        if (mVideoChannelCardBottomView != null) {
            mVideoChannelCardBottomView.setSourceImage(mInfoFlowRecord.getIconOfSource());
        }
    }

    /**
     * Passes the tapped view, the record and this delegate to the adapter's delete dialog. A
     * confirmed removal comes back through removeWholeCard.
     */
    private void doInfoFlowDelete(View dislikeView) {
        if (mAdapter != null) {
            mAdapter.showDeleteDialog(dislikeView, mInfoFlowRecord, getParentLogoShowStatus(), this, null);
        }
    }

    /**
     * Toggles the favourite. It first asks FavoriteProvider whether the URL is stored, then
     * removes it if present or adds it if absent. In both branches it reports the event and flips
     * the button's selected state before changing the store. thenAcceptAsync runs the continuation
     * off the caller's thread, which is why view changes are posted to the UI thread.
     */
    private void doInfoFlowFavour(final View favourView, @Nullable final InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null || favourView == null) {
            Logger.e(TAG, "doInfoFlowFavour: param illegal");
            return;
        }

        FavoriteProvider.getInstance().isNewsfeedFavoriteExists(infoFlowRecord.getUrl()).thenAcceptAsync(
                result -> {
                    // 检查Favorite结果错误
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "doInfoFlowFavour: check exist error");
                        return;
                    }
                    boolean isFavourExist = result.getResult();
                    if (isFavourExist) {
                        Logger.i(TAG, "doInfoFlowFavour: remove favorite");

                        // Remove path: the report code and event id here (185, 262) differ from
                        // those on the add path (183, 247).
                        NewsCylaVel.instance().doReport(185, null);
                        // 埋点上报
                        InfoFlowModuleReport.getInstance().markEventReport(262, "0",
                                infoFlowRecord.getChannelId(), InfoFlowModuleReport.getInstance().getDocData(infoFlowRecord),
                                infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                                infoFlowRecord.getCpChannelId(), infoFlowRecord.getChannelTraceInfo(),
                                infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                                infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                                String.valueOf(infoFlowRecord.getCpCooperationMode()), infoFlowRecord.getCpId(),
                                infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(),
                                infoFlowRecord.getSectionType(), infoFlowRecord.getDocExtInfo(),
                                infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(),
                                infoFlowRecord.getAcTraceInfo(), infoFlowRecord.getAcInnerPos(),
                                new SourceDataForReport(InfoFlowUtils.getAllowFollow(infoFlowRecord),
                                        InfoFlowRecordUtils.getFollowStatus(infoFlowRecord),
                                        getParentLogoShowStatus()),
                                infoFlowRecord.getCpTrafficTraceInfo(), infoFlowRecord.getUuid());

                        // setSelected method must run on the UI thread
                        ThreadUtils.runOnUiThread(() -> favourView.setSelected(false));
                        FavoriteUtils.removeFavorite(infoFlowRecord.getUrl());

                    } else {
                        Logger.i(TAG, "doInfoFlowFavour: add favorite");
                        // 收藏夹达到上线的时候，不允许添加文章到收藏夹
                        if (FavoriteUtils.isFavoritesMaxReached()) {
                            Logger.e(TAG, "favorite has reached maximum number, cannot add favorite");
                            ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                                    ContextUtils.getApplicationContext().getString(R.string.feedskit_favorites_max_num));
                            return;
                        }
                        // Reached only when the limit check passes. The toast path returns before
                        // any report or view change, so the button stays unselected.
                        NewsCylaVel.instance().doReport(183, null);

                        // 埋点上报
                        SourceDataForReport sourceDataForReport = new SourceDataForReport(
                                InfoFlowUtils.getAllowFollow(infoFlowRecord),
                                InfoFlowRecordUtils.getFollowStatus(infoFlowRecord), getParentLogoShowStatus());
                        // The same SourceDataForReport instance goes into both this report and the
                        // NewsFeedInfo saved with the favourite.
                        InfoFlowModuleReport.getInstance().markEventReport(247, "0",
                                infoFlowRecord.getChannelId(), InfoFlowModuleReport.getInstance().getDocData(infoFlowRecord),
                                infoFlowRecord.getLogInfo(), infoFlowRecord.getPipelineTraceInfo(),
                                infoFlowRecord.getCpChannelId(), infoFlowRecord.getChannelTraceInfo(),
                                infoFlowRecord.getUserTagInfo(), infoFlowRecord.getDocTagInfo(),
                                infoFlowRecord.getTagCode(), infoFlowRecord.getRealCpId(), infoFlowRecord.getOriDoc(),
                                String.valueOf(infoFlowRecord.getCpCooperationMode()), infoFlowRecord.getCpId(),
                                infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber(),
                                infoFlowRecord.getSectionType(), infoFlowRecord.getDocExtInfo(),
                                infoFlowRecord.getSourceId(), infoFlowRecord.getAcExtInfo(),
                                infoFlowRecord.getAcTraceInfo(), infoFlowRecord.getAcInnerPos(),
                                sourceDataForReport, infoFlowRecord.getCpTrafficTraceInfo(),
                                infoFlowRecord.getUuid());

                        // setSelected method must run on the UI thread
                        ThreadUtils.runOnUiThread(() -> favourView.setSelected(true));
                        // mChromeActivity is read when the continuation runs, so it holds whatever
                        // the most recent bind set.
                        FavoriteUtils.addFavorite(mChromeActivity, infoFlowRecord.getTitle(),
                                infoFlowRecord.getUrl(), new NewsFeedInfo(infoFlowRecord, sourceDataForReport));
                    }
                }
        );
    }

    /**
     * isUp true likes and false unlikes; isDoubleClick is passed through to the helper. Each call
     * installs a fresh end callback, so the count update targets the view and position bound at
     * tap time.
     */
    private void doInfoFlowLike(boolean isUp, boolean isDoubleClick) {
        if (isDoInfoFlowLikeParamIllegal()) {
            Logger.e(TAG, "doInfoFlowLike: Parameter(s) expected are null");
            return;
        }
        if (likeHelper == null || mAdapter == null || mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "likeHelper or mAdapter or mVideoChannelCardBottomView is null!");
            return;
        }
        // The callback captures the adapter, position, view and direction now, so a later rebind
        // does not change what this animation updates.
        likeHelper.setAnimationEndAction(new VideoLottieLikeEndCallBack(likeHelper, mAdapter,
                mPosition, mVideoChannelCardBottomView, isUp));
        likeHelper.setSourceDataForReport(new SourceDataForReport(InfoFlowUtils.getAllowFollow(mInfoFlowRecord),
                InfoFlowRecordUtils.getFollowStatus(mInfoFlowRecord), getParentLogoShowStatus()));
        // The count and state change on the view only when the animation-end callback fires, not
        // here.
        likeHelper.doInfoFlowUp(isUp, isDoubleClick);
    }

    /**
     * Builds a VIDEO ShareEntity from the bound record and hands it to ShareMenuController.
     * Sharing needs a URL, an adapter, a record and the adapter's NewsFeedCallback; if any is
     * missing it logs and returns.
     */
    private void doInfoFlowShare(@Nullable String url) {
        Logger.i(TAG, "doInfoFlowShare");
        if (url == null || mAdapter == null || mInfoFlowRecord == null) {
            Logger.i(TAG, "doInfoFlowShare url:" + (url == null) + " adapter:" + (mAdapter == null));
            return;
        }
        NewsFeedCallback newsFeedCallBack = mAdapter.getOnNewsFeedCallback();

        if (newsFeedCallBack == null) {
            Logger.i(TAG, "newsFeedCallBack is null");
            return;
        }

        ShareEntity shareEntity = new ShareEntity(ShareType.VIDEO);
        // NewsFeed 2.0 records get the configured share URL map and the v2 flag. Other records
        // keep the entity's defaults.
        if (UrlHeadersBuildHelper.getInstance().isNewsFeedV2(mInfoFlowRecord)) {
            Logger.i(TAG, "set NewsFeed2.0 params for share");
            shareEntity.setShareUrlMap(ShareUrlConfigManager.instance().getMap());
            shareEntity.setV2Share(true);
        } else {
            Logger.i(TAG, "share is not NewsFeed2.0");
        }
        shareEntity.setUrl(url);
        shareEntity.setTitle(mInfoFlowRecord.getTitle());
        shareEntity.setImageUrl(mInfoFlowRecord.getImage());
        // getCoverBitmap returns a mutable copy or null. The share still carries the image URL set
        // above when the copy is null.
        shareEntity.setBitmap(getCoverBitmap());
        shareEntity.setIncognito(NewsFeedPreferenceManager.getInstance().isIncognitoMode());
        shareEntity.setInNightMode(NightModeManager.isNightMode());
        shareEntity.setShareWithBitmap(true);

        // summary为空时，用标题作为分享的描述
        if (StringUtils.isEmpty(mInfoFlowRecord.getSummary())) {
            shareEntity.setDescription(mInfoFlowRecord.getTitle());
        } else {
            shareEntity.setDescription(mInfoFlowRecord.getSummary());
        }

        ShareMenuController.doInfoFlowShareOnNewsList(mChromeActivity, newsFeedCallBack, shareEntity, mInfoFlowRecord,
                new SourceDataForReport(InfoFlowUtils.getAllowFollow(mInfoFlowRecord),
                        InfoFlowRecordUtils.getFollowStatus(mInfoFlowRecord), getParentLogoShowStatus()));
    }

    /**
     * Copies the parent card's cover bitmap with its own config, as a mutable copy. Returns null
     * when there is no parent card or no cover, or when copy throws IllegalArgumentException
     * (which is only logged).
     */
    @Nullable
    private Bitmap getCoverBitmap() {
        if (mParentCardView == null) {
            return null;
        }
        Bitmap sourceBitmap = mParentCardView.getCoverBitmap();
        if (sourceBitmap != null) {
            try {
                return sourceBitmap.copy(sourceBitmap.getConfig(), true);
            } catch (IllegalArgumentException e) {
                Logger.i(TAG, e.getMessage());
            }

        }
        return null;

    }

    /**
     * Returns an empty string when no parent card is bound. The value feeds every
     * SourceDataForReport built here.
     */
    private String getParentLogoShowStatus() {
        if (mParentCardView == null) {
            return "";
        }
        return mParentCardView.getLogoShowStatus();
    }

    /**
     * The parent card is stored even when it is null. The record, position, adapter and activity
     * are assigned only once the parent yields a bottom view, and isValidate then decides whether
     * setup goes on.
     */
    private void initData(@NonNull InfoFlowRecord itemValue, int position, @Nullable InfoFlowAdapterDelegate adapter,
                          NewsVideoChannelVideoCardView parentCardView) {
        mParentCardView = parentCardView;
        if (parentCardView == null) {
            return;
        }
        mVideoChannelCardBottomView = parentCardView.getBottomView();
        if (mVideoChannelCardBottomView != null) {
            mChromeActivity = ActivityUtils.getActivity(mVideoChannelCardBottomView.getContext());
            mInfoFlowRecord = itemValue;
            mPosition = position;
            mAdapter = adapter;
            LikeAnimation likeAnimation = mVideoChannelCardBottomView.getLikeAnimation();
            if (likeAnimation != null) {
                // A new like helper is made for each bind, tied to this record and the view's
                // LikeAnimation.
                likeHelper = new NativeVideoLikeHelper(mInfoFlowRecord, likeAnimation);
            }
        }
    }

    /**
     * The favourite button's visibility follows FavoriteUtils.isFavoriteEnable. Callers invoke
     * this only once the SDK is initialized, either directly or from an init handler on the UI
     * thread.
     */
    private void initImgFavour() {
        if (mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "initImgFavour, mVideoChannelCardBottomView is null");
            return;
        }
        // 是否显示收藏
        if (FavoriteUtils.isFavoriteEnable()) {
            mVideoChannelCardBottomView.showImgFavour();
        } else {
            mVideoChannelCardBottomView.hideImgFavour();
        }
    }

    /**
     * Copies the record's up count and up status into the view. Callers run it on the UI thread.
     */
    private void initLikeLayout() {
        if (mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "initLikeLayout, mVideoChannelCardBottomView is null");
            return;
        }
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "initLikeLayout, mInfoFlowRecord is null");
            return;
        }
        mVideoChannelCardBottomView.setLikeCount(mInfoFlowRecord.getUp());
        mVideoChannelCardBottomView.setLikeState(mInfoFlowRecord.getUpStatus());
    }

    /**
     * True when any piece the like flow needs is missing, including the view's LikeAnimation,
     * which the helper was built from.
     */
    private boolean isDoInfoFlowLikeParamIllegal() {
        return mInfoFlowRecord == null
                || mAdapter == null
                || likeHelper == null
                || mVideoChannelCardBottomView == null
                || mVideoChannelCardBottomView.getLikeAnimation() == null;
    }

    /**
     * Setup in initVideoCardBottomBar continues only when the record, bottom view, activity and
     * adapter are all set.
     */
    private boolean isValidate() {
        return mInfoFlowRecord != null && mVideoChannelCardBottomView != null
                && mChromeActivity != null && mAdapter != null;
    }


    /**
     * Called from mInitHandler, updateImgFavour and the favourites observer. A null response or a
     * null result leaves the star unchanged. thenAccept may run on the completing thread, hence
     * the post to the UI thread.
     */
    private void updateFavoriteStatus() {
        if (mInfoFlowRecord == null || mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "updateFavoriteStatus: param error");
            return;
        }
        // The URL is captured before the query so the posted task can compare it with the record
        // bound at that later moment.
        final String queriedUrl = mInfoFlowRecord.getUrl();
        FavoriteProvider.getInstance().isNewsfeedFavoriteExists(queriedUrl).
                thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        return;
                    }
                    boolean isFavotirExist = result.getResult();
                    // setFavourState must run on the UI thread
                    ThreadUtils.runOnUiThread(() -> {
                        // The view field is read when the posted task runs, and the result is
                        // dropped if the card was rebound to another article in between.
                        if (mVideoChannelCardBottomView != null && mInfoFlowRecord != null
                            && StringUtils.equals(mInfoFlowRecord.getUrl(), queriedUrl)) {
                            mVideoChannelCardBottomView.setFavourState(isFavotirExist);
                        }
                    });
                });
    }


    /**
     * Queries immediately once the SDK is initialized. Otherwise it registers mInitHandler at most
     * once, until onDetach clears the flag.
     */
    private void updateImgFavour() {
        if (NewsFeedUiSDK.isInitialized()) {
            updateFavoriteStatus();
        } else {
            if (!mHasReceivedInitEvent) {
                NewsDispatcher.instance().register(3000, mInitHandler);
                mHasReceivedInitEvent = true;
            }
        }
    }

    /**
     * Only likes, and never unlikes. It acts only when ServiceLocationManager reports isInChina
     * and a view and record are bound.
     */
    @Override
    public void doLikeForDoubleClick() {
        Logger.i(TAG, "doLikeForDoubleClick");
        if (!ServiceLocationManager.getInstance().isInChina()) {
            Logger.i(TAG, "doLikeForDoubleClick, but not in china");
            return;
        }
        if (mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "doLikeForDoubleClick, mVideoChannelCardBottomView is null");
            return;
        }
        if (mInfoFlowRecord == null) {
            Logger.e(TAG, "doLikeForDoubleClick, mInfoFlowRecord is null");
            return;
        }
        // Either the view's like state or the record's up status being true is enough to skip, so
        // a repeated double tap does not like again.
        if (mVideoChannelCardBottomView.getLikeState() || mInfoFlowRecord.getUpStatus()) {
            Logger.i(TAG, "doLikeForDoubleClick, but up status is already true");
            return;
        }
        // 双击操作只做点赞功能，不做取消事件
        doInfoFlowLike(true, true);
    }

    @Override
    public int getPosInAdapter() {
        return mPosition;
    }

    /**
     * -1 reports no inner position, so the delete dialog treats this card as a single item.
     */
    @Override
    public int getInnerPos() {
        return -1;
    }

    @Override
    public int getRemoveBehavior() {
        return 0;
    }

    /**
     * Left empty; this card reports no inner position.
     */
    @Override
    public void removeInnerCard(int position) {
    }

    /**
     * End of the delete-dialog path: the adapter refreshes its cursor at the removed position.
     */
    @Override
    public void removeWholeCard(int position) {
        if (mAdapter != null) {
            mAdapter.refreshCursorOnDeletePos(position);
        }
    }

    /**
     * Entry point for each bind. initData runs before isValidate, and later steps rely on the
     * fields it set. Each call replaces the bottom view's listener, so taps always act on the
     * latest bound record.
     */
    public void initVideoCardBottomBar(InfoFlowRecord data, int position,
            @Nullable InfoFlowAdapterDelegate adapter, NewsVideoChannelVideoCardView parentCardView) {
        // 初始化数据
        initData(data, position, adapter, parentCardView);

        if (!isValidate()) {
            return;
        }

        // 来源Logo/头像更新
        bindImgSource();

        if (mVideoChannelCardBottomView == null) {
            Logger.e(TAG, "initVideoCardBottomBar, mVideoChannelCardBottomView is null");
            return;
        }

        // 设置来源信息
        mVideoChannelCardBottomView.setSource(mInfoFlowRecord != null ? mInfoFlowRecord.getSource() : null);

        // 隐藏超链接布局
        mVideoChannelCardBottomView.hideHyperlinkLayout();

        // When the SDK is ready, favourite and like setup runs now. Otherwise a one-shot handler
        // unregisters itself on the first event 3000 and posts the same setup to the UI thread.
        // Unlike mInitHandler, it does not query the favourite state.
        if (NewsFeedUiSDK.isInitialized()) {
            initImgFavour();
            initLikeLayout();
        } else {
            NewsDispatcher.instance().register(3000, new Dispatcher.Handler() {
                @Override
                public void handleEvent(int eventType, Object obj) {
                    NewsDispatcher.instance().unregister(3000, this);
                    // 在回调中，需在主线程，UI相关行为在主线程中执行
                    ThreadUtils.runOnUiThread(() -> {
                        initImgFavour();
                        initLikeLayout();
                    });
                }
            });
        }

        // 卡片底部监听
        mVideoChannelCardBottomView.setVideoCardBottomListener(new VideoChannelCardBottomView.VideoCardBottomListener() {
            // Adds the favourites observer at most once per attach cycle, then refreshes the star.
            // All of this is skipped when favourites are disabled.
            @Override
            public void onAttach() {
                // 收藏切换
                if (FavoriteUtils.isFavoriteEnable()) {
                    if (mCardBottomFavoritesObserver == null) {
                        mCardBottomFavoritesObserver = new CardBottomFavoritesObserver();
                        FavoritesObserverManager.getInstance().addObserver(mCardBottomFavoritesObserver);
                    }
                    updateImgFavour();
                }
            }

            @Override
            public void onDelete(View v) {
                doInfoFlowDelete(v);
            }

            // Undoes both registrations made while attached, so a detached card is no longer
            // called back for init or favourite changes.
            @Override
            public void onDetach() {
                // 取消注册
                if (mHasReceivedInitEvent) {
                    NewsDispatcher.instance().unregister(3000, mInitHandler);
                    mHasReceivedInitEvent = false;
                }
                if (mCardBottomFavoritesObserver != null) {
                    FavoritesObserverManager.getInstance().removeObserver(mCardBottomFavoritesObserver);
                    mCardBottomFavoritesObserver = null;
                }
            }

            // The isFavour argument is ignored. Whether to add or remove is decided by the store
            // query in doInfoFlowFavour.
            @Override
            public void onFavour(View v, boolean isFavour) {
                doInfoFlowFavour(v, mInfoFlowRecord);
            }

            @Override
            public void onLike(View v, boolean isUp) {
                doInfoFlowLike(isUp, false);
            }

            // A local copy of the record keeps the null check and getUrl reading the same object.
            @Override
            public void onShare(View v) {
                Logger.i(TAG, NewsFeedPreferenceManager.getInstance().getDocData());

                final InfoFlowRecord infoFlowRecordLocal = mInfoFlowRecord;
                String url = infoFlowRecordLocal != null ? infoFlowRecordLocal.getUrl() : null;
                doInfoFlowShare(url);
            }
        });

    }

    /**
     * Forwards to the bottom view when one is bound; otherwise nothing happens.
     */
    public void refreshImg() {
        if (mVideoChannelCardBottomView != null) {
            mVideoChannelCardBottomView.refreshImg();
        }
    }

    /**
     * Any favourite added or deleted anywhere triggers a re-query for this card's own URL, because
     * the callbacks carry no URL.
     */
    class CardBottomFavoritesObserver implements FavoritesObserver {
        @Override
        public void favoritesAdded() {
            Logger.d(TAG, "CardBottomFavoritesObserver: favoritesAdded!");
            updateFavoriteStatus();
        }

        @Override
        public void favoritesDeleted() {
            Logger.d(TAG, "CardBottomFavoritesObserver: favoritesDeleted!");
            updateFavoriteStatus();
        }
    }

    /**
     * Runs when the like animation ends. It holds the adapter, position, view and direction
     * captured at tap time.
     */
    private class VideoLottieLikeEndCallBack extends LottieLikeEndCallBack {
        private final InfoFlowAdapterDelegate adapter;
        private final int position;
        private VideoChannelCardBottomView mVideoChannelCardBottomView;
        private boolean isUp;

        VideoLottieLikeEndCallBack(NewsLikeHelper likeHelper,
                @NonNull InfoFlowAdapterDelegate adapter, int position,
                @NonNull VideoChannelCardBottomView finalVideoChannelCardBottomView, boolean isUpInner) {
            super(likeHelper);
            this.adapter = adapter;
            this.position = position;
            this.mVideoChannelCardBottomView = finalVideoChannelCardBottomView;
            this.isUp = isUpInner;
        }

        /**
         * The view's count and state update first on the calling thread. The base callback and
         * then the adapter item refresh run, in that order, as one task on the db executor.
         */
        @Override
        public void call() {
            if (isUp) {
                mVideoChannelCardBottomView.setLikeCountUp();
            } else {
                mVideoChannelCardBottomView.setLikeCountDown();
            }
            mVideoChannelCardBottomView.setLikeState(isUp);
            FeedsKitExecutors.instance().db().submit(() -> {
                super.call();
                submitUpdateData(adapter, position);
            });
        }
    }

    /**
     * Runs on the db executor from VideoLottieLikeEndCallBack. It asks the adapter to update the
     * item at the captured position, passing null as the second argument.
     */
    @WorkerThread
    private void submitUpdateData(@NonNull InfoFlowAdapterDelegate adapter, int position) {
        // Notify the adapter to refresh new data
        adapter.updateItemByPos(position, null);
    }
}
