/*
 * Renders a card of two side-by-side image tiles, each with an optional duration badge and title,
 * from a list of carousel records. setInfoFlowRecordList stores the adapter and position and bumps
 * a bind counter. It then binds the given list, or, when that list is empty, looks the records up
 * asynchronously by document id and binds them on the UI thread only if no newer bind has started.
 * init keeps the full list for click handling, exposes the first two records as the card's record
 * list, fills both tiles and attaches click listeners by tile index. Tile sizes are recalculated
 * from the available width on inflation, on every bind and on configuration changes.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.InfoFlowVerticalVideoCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.utils.ImageLoaderFacade;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集小站二 slim大图卡片
 *
 */
public class NewsVerticalBigPicView extends InfoFlowView {
    private static final String TAG = "NewsVerticalBigPicView";
    /**
     * Aspect ratio handed to the image loader; it matches the 6:7 height rule in setVideoCardSize.
     */
    private static final String VERTICAL_IMAGE_RATIO = "6:7";


    /**
     * Full list from the last init; click listeners read it by tile index at click time, so it
     * must be replaced before the tiles are rebound.
     */
    @NonNull
    private final List<InfoFlowCarouselRecord> recordList = new ArrayList<>();

    /**
     * Parallel per-tile arrays: index 0 is the start tile and 1 the end tile, filled in
     * onFinishInflate; an entry stays null when the layout lacks that id.
     */
    private final ConstraintLayout[] mImageCardLayout = new ConstraintLayout[2];
    private final ImageView[] mImageViewList = new ImageView[2];
    private final ImageView[] mColumnLayoutList = new ImageView[2];
    private final TextView[] mColumnValueList = new TextView[2];
    private final TextView[] mVerticalCardTitle = new TextView[2];

    /**
     * Incremented by each setInfoFlowRecordList call; asynchronous database callbacks compare it
     * with their snapshot and drop results meant for an earlier bind of this recycled view.
     */
    private int mBindGeneration = 0;

    public NewsVerticalBigPicView(@NonNull Context context) {
        super(context);
    }

    public NewsVerticalBigPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVerticalBigPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tile width comes from ViewUtils.getImageWidth applied to the width left after indentation.
     */
    private int calcImageWidth() {
        return ViewUtils.getImageWidth(40, 2,
                getWidthWithIndentation());
    }

    /**
     * from db get data
     */
    private void getDataFromDb(@Nullable final String documentId, @Nullable final SourceRecord sectionInfo) {
        // Snapshot taken before the lookup starts; if the view is rebound before the future
        // completes, the counter moves and the stale result is ignored.
        final int generation = mBindGeneration;
        InfoFlowVerticalVideoCardHelper.instance().findRecordFromDb(documentId).thenAccept(result -> {
            // Binding touches views, so the result is applied on the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                if (generation != mBindGeneration) {
                    return;
                }
                // A null or empty result leaves the card showing whatever it had before.
                if (result == null || result.getResult() == null || (result.getResult()).size() == 0) {
                    Logger.e(TAG, "get infoFlowRecord result is null");
                    return;
                }
                List<InfoFlowCarouselRecord> dbResultRecordList = result.getResult();
                InfoFlowCarouselRecord infoFlowRecord = dbResultRecordList.get(0);
                if (infoFlowRecord != null) {
                    // The first record carries the total count of returned records; the list is
                    // then cached in the helper before being bound.
                    infoFlowRecord.setCarouselCardCount(dbResultRecordList.size());
                    InfoFlowVerticalVideoCardHelper.instance().addRecordList(dbResultRecordList);
                    init(dbResultRecordList, sectionInfo);
                }
            });
        });
    }

    private void init(@NonNull List<InfoFlowCarouselRecord> list, @Nullable SourceRecord sectionInfo) {
        Logger.d(TAG, "list size: " + list.size());
        processDataList(list, sectionInfo);

        recordList.clear();
        recordList.addAll(list);

        mInfoFlowRecordList.clear();
        // At most the first two records: with five records this holds indices 0 and 1; with one
        // record, only that one.
        mInfoFlowRecordList.addAll(recordList.subList(0, Math.min(recordList.size(), 2)));

        bindData();
        int index = 0;
        // Listeners are re-attached on every init; each captures its fixed tile index and reads
        // recordList only when clicked.
        for (ImageView imageView : mImageViewList) {
            setOnClickEvent(imageView, index);
            index++;
        }
    }

    private void setOnClickEvent(ImageView imageView, int index) {
        if (imageView != null) {
            imageView.setOnClickListener(view -> {
                // Guards a tile whose index is past the current list, e.g. tile 1 when only one
                // record was loaded.
                if (recordList.size() <= index) {
                    Logger.i(TAG, "this is invalid list");
                    return;
                }
                InfoFlowCarouselRecord record = recordList.get(index);
                if (record == null) {
                    Logger.e(TAG, "record is null, index: " + index);
                    return;
                }

                // The current index is set before the jump event runs, and the click location is
                // set afterwards.
                setCurrRecordIndex(index);
                clickToSkipEvent(record);
                setClickLoc("2");
            });
        }
    }

    private void setVideoCardSize(ConstraintLayout view) {
        if (view == null) {
            Logger.e(TAG, "view is null");
            return;
        }
        int width = calcImageWidth();
        int height = ViewUtils.getImageHeight(width, 6, 7);
        // The tile must sit inside a LinearLayout, otherwise this cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    private void showImage(@Nullable InfoFlowCarouselRecord record, @NonNull ImageView imageView) {
        if (record == null) {
            Logger.e(TAG, "record or imageView is null");
            return;
        }
        // Without an adapter the image is not loaded, because the video-channel flag comes from
        // it.
        if (mAdapter == null) {
            Logger.e(TAG, "showImage, mAdapter is null");
            return;
        }
        String imgUrl = record.getImage();
        boolean isVideoChannel = mAdapter.getIsVideoChannel();
        ImageLoaderFacade.loadDefaultBgColorImageLoadOnData(getContext(), imgUrl, imageView,
                true, record.getChannelId(), record.getCpId(), getDocData(), mPosition, isVideoChannel,
                mRoundCornerPx, 3, record.getSectionType(), record.getDocExtInfo(),
                record.getRealCpId(), record.getOriDoc(), String.valueOf(record.getCpCooperationMode()),
                VERTICAL_IMAGE_RATIO, false, false);
    }

    private void updateLayoutParams() {
        if (mImageCardLayout == null) {
            return;
        }
        for (ConstraintLayout constraintLayout : mImageCardLayout) {
            setVideoCardSize(constraintLayout);
        }
    }

    @Override
    protected void bindData() {
        // Both tiles need a record; with fewer than two, every tile keeps its previous content.
        if (ListUtil.isEmpty(recordList) || recordList.size() < 2) {
            Logger.i(TAG, "recordList is null");
            return;
        }
        initImageRoundCornerSize();
        for (int i = 0; i < 2; i++) {
            InfoFlowCarouselRecord record = recordList.get(i);
            if (mImageViewList[i] != null) {
                // Clears any background left from a previous bind before the new image loads.
                mImageViewList[i].setBackground(null);
                showImage(record, mImageViewList[i]);
            }
            // Defaults for a null record: the badge is hidden and the title is left untouched.
            int videoDuration = 0;
            String titleTxt = "";
            if (record != null) {
                videoDuration = record.getDuration();
                titleTxt = record.getTitle();
                // The title is hidden first and shown again below only if the record has non-empty
                // text.
                ViewUtils.setViewVisibility(mVerticalCardTitle[i], View.GONE);
            }
            Logger.d(TAG, "videoTime = " + videoDuration);
            if (videoDuration > 0) {
                ViewUtils.setViewVisibility(mColumnLayoutList[i], View.VISIBLE);
                // The duration is treated as seconds and converted to milliseconds as a long, e.g.
                // 95 becomes 95000L.
                ViewUtils.setText(mColumnValueList[i], VideoUtils.formatTime(getContext(),
                        videoDuration * 1000L));
            } else {
                ViewUtils.setViewVisibility(mColumnLayoutList[i], View.GONE);
            }
            if (!StringUtils.isEmpty(titleTxt)) {
                ViewUtils.setViewVisibility(mVerticalCardTitle[i], View.VISIBLE);
                ViewUtils.setText(mVerticalCardTitle[i], titleTxt);
            }
        }
        bindSectionView(getInfoFlowRecord());
    }

    /**
     * Empty no-argument overload; tile clicks go through setOnClickEvent, which calls the
     * record-taking overload.
     */
    @Override
    public void clickToSkipEvent() {
        // do nothing
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Tiles are resized for the new width before the parent handles the change.
        updateLayoutParams();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mImageCardLayout[0] = findViewById(R.id.start_view);
        if (mImageCardLayout[0] != null) {
            mImageViewList[0] = mImageCardLayout[0].findViewById(R.id.news_vertical_image);
            mColumnLayoutList[0] = mImageCardLayout[0].findViewById(R.id.column_layout);
            mColumnValueList[0] = mImageCardLayout[0].findViewById(R.id.column_value);
            mVerticalCardTitle[0] = mImageCardLayout[0].findViewById(R.id.vertical_video_title);
        }
        mImageCardLayout[1] = findViewById(R.id.end_view);
        if (mImageCardLayout[1] != null) {
            mImageViewList[1] = mImageCardLayout[1].findViewById(R.id.news_vertical_image);
            mColumnLayoutList[1] = mImageCardLayout[1].findViewById(R.id.column_layout);
            mColumnValueList[1] = mImageCardLayout[1].findViewById(R.id.column_value);
            mVerticalCardTitle[1] = mImageCardLayout[1].findViewById(R.id.vertical_video_title);
        }

        // Sizes are applied as soon as the tile views are found.
        updateLayoutParams();
    }

    @Override
    protected boolean isAdvertisement() {
        return false;
    }

    @Override
    public void refresh() {
        // The section header is rebound even when there are too few records to refresh the tiles.
        bindSectionView(getInfoFlowRecord());
        if (recordList.size() < 2) {
            Logger.i(TAG, "recordList size less than VERTICAL_BIG_PIC_COUNT");
            return;
        }
        for (int i = 0; i < 2; i++) {
            InfoFlowCarouselRecord record = recordList.get(i);
            if (mImageViewList[i] != null) {
                showImage(record, mImageViewList[i]);
            }
            int videoDuration = 0;
            String titleTxt = "";
            if (record != null) {
                videoDuration = record.getDuration();
                titleTxt = record.getTitle();
                ViewUtils.setViewVisibility(mVerticalCardTitle[i], View.GONE);
            }
            Logger.d(TAG, "videoTime = " + videoDuration);
            // Unlike bindData, this path formats the raw duration with toVideoDuration and leaves
            // the badge visibility unchanged when the duration is zero.
            if (videoDuration > 0) {
                ViewUtils.setViewVisibility(mColumnLayoutList[i], View.VISIBLE);
                ViewUtils.setText(mColumnValueList[i], toVideoDuration(videoDuration));
            }
            if (StringUtils.isNotEmpty(titleTxt)) {
                ViewUtils.setViewVisibility(mVerticalCardTitle[i], View.VISIBLE);
                ViewUtils.setText(mVerticalCardTitle[i], titleTxt);
            }
        }
    }

    /**
     * load layout with record
     */
    public void setInfoFlowRecordList(@NonNull InfoFlowRecord info, NewsAdapter adapter,
                                      List<InfoFlowCarouselRecord> recordList, @Nullable String documentId, int position,
                                      @Nullable SourceRecord sectionInfo) {
        // A null list or adapter returns before the counter is bumped, so a pending database
        // lookup can still apply its result.
        if (recordList == null || adapter == null) {
            return;
        }
        Logger.i(TAG, "setInfoFlowRecordList");
        setCardScenario(adapter.getChannelPosition(), info.getPageNumber());
        updateLayoutParams();
        this.mAdapter = adapter;
        this.mPosition = position;
        // Bumped before either branch, so any earlier database lookup is discarded even when this
        // call binds a list directly.
        mBindGeneration++;
        // An empty list means the records must be fetched by documentId; the card keeps its old
        // content until the lookup finishes.
        if (recordList.size() == 0) {
            Logger.i(TAG, "getDataFromDb");
            getDataFromDb(documentId, sectionInfo);
        } else {
            init(recordList, sectionInfo);
        }
    }
}
