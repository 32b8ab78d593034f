/*
 * Binds a PPS native ad to a feed card. setInfoFlowRecord stores the record, delegate and list
 * index, then bindData looks up the INativeAd by the record's PPS unique id, registers it with the
 * PPSNativeView base and installs click, show and feedback listeners. The click and show callbacks
 * copy the current record and send their reports as tasks on the FeedsKit report executor. The
 * last registered content id is kept so that rebinding the same ad skips registration. A scenario
 * computed at bind time decides in dispatchDraw whether the card is drawn in grayscale, and touch
 * events toggle the enclosing NewsCustomViewPager's interception flag.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.report.model.InfoFlowEventAdvData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.NewsCustomViewPager;
import com.huawei.feedskit.feedlist.utils.AdClickAction;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.feedskit.melnerel.GrayedScenario;
import com.huawei.feedskit.melnerel.InfoFlowViewUtils;
import com.huawei.feedskit.melnerel.MelneRelConfig;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;
import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;

import java.util.Optional;

/**
 * PPS native ad card in the feed list
 */
public class NewsAdPpsNativeView extends PPSNativeView {
    private static final String TAG = "NewsAdPpsNativeView";

    @Nullable
    private InfoFlowRecord infoFlowRecord;

    @Nullable
    private InfoFlowAdapterDelegate adapterDelegate;

    /**
     * Position of this card in the adapter; it feeds the grayed scenario and is the position
     * removed when the ad is disliked.
     */
    private int adapterIndex;

    @Nullable
    private NewsCustomViewPager customViewPager;

    /**
     * Paint with a zero-saturation colour filter, set up in the constructors and used as the
     * hardware layer paint when graying is on.
     */
    private final Paint mPaint = new Paint();

    /**
     * Grayed scenario produced by setCardScenario; it stays at 1 until the first successful bind
     * and is read on every dispatchDraw.
     */
    private int scenario = 1;

    /**
     * Content id of the ad last passed to register; null means the next bind registers again.
     */
    @Nullable
    private String lastContentId;

    public NewsAdPpsNativeView(Context context) {
        this(context, null);
    }

    public NewsAdPpsNativeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsAdPpsNativeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Saturation 0 maps every colour to its gray level. The two-argument constructor reaches
        // here through the three-argument one, while the four-argument constructor repeats the
        // same setup.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0F);
        this.mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    public NewsAdPpsNativeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0F);
        this.mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Called on each bind of a recycled view. The fields are replaced before bindData runs, so the
     * listeners and reports see the new record.
     */
    public void setInfoFlowRecord(@Nullable InfoFlowAdapterDelegate delegate, @NonNull InfoFlowRecord infoFlowRecord, int adapterIndex) {
        Logger.i(TAG, "setInfoFlowRecord");
        this.adapterDelegate = delegate;
        this.infoFlowRecord = infoFlowRecord;
        this.adapterIndex = adapterIndex;
        bindData();
    }

    private void bindData() {
        // Without both a record and a delegate nothing is registered, and the listeners from an
        // earlier bind stay in place.
        if (infoFlowRecord == null || adapterDelegate == null) {
            Logger.e(TAG, "data error");
            return;
        }
        String uuid = infoFlowRecord.getPpsUniqueId();
        // A record without a PPS unique id is left unbound silently, with no error log.
        if (uuid == null || StringUtils.isEmpty(uuid)) {
            return;
        }
        // The ad object is fetched from PpsAdDataUtil by its id; if none is found, the card is not
        // registered.
        INativeAd nad = PpsAdDataUtil.getINativeAd(uuid);
        if (nad == null) {
            Logger.e(TAG, "iNativeAd == null");
            return;
        }
        // The scenario is computed before registration so that the next draw uses this record's
        // channel position and page number.
        setCardScenario(adapterDelegate.getChannelPosition(), infoFlowRecord.getPageNumber());
        registerINativeAd(nad);
        // The listeners are set again on every bind, even when registration is skipped as a
        // duplicate.
        setOnNativeAdClickListener(v -> reportAdClick());
        setOnNativeAdShowListener(this::reportAdShown);
        setAdFeedbackListener(adFeedbackListener);
    }

    private void registerINativeAd(INativeAd iNativeAd) {
        String contentId = iNativeAd.getContentId();
        // If the content id matches the last registration, the ad is already registered on this
        // view and register is not called again; this happens, for example, when the same record
        // is rebound after a scroll.
        if (StringUtils.equals(contentId, lastContentId)) {
            return;
        }
        lastContentId = contentId;
        Logger.i(TAG, "register start");
        register(iNativeAd);
        Logger.i(TAG, "register end");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The id is cleared only when UiUtils.calculatePercent gives less than 1, so the ad
        // registers again when it comes back. Otherwise the id is kept and a rebind of the same ad
        // skips register.
        if (UiUtils.calculatePercent(this) < 1) {
            Logger.i(TAG, "leave from window");
            lastContentId = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On any device type other than 0, a horizontal padding derived from the column container
        // width is set before measuring, so the base measurement includes it.
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int widthDp = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
            int padding = ColumnContainerUtil.getIndentation2px(getContext(), widthDp, 7);
            setPadding(padding, 0, padding, 0);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final AdFeedbackListener adFeedbackListener = new AdFeedbackListener() {
        @Override
        public void onAdDisliked() {
            // Disliking removes the card; liked and show-failed feedback are ignored.
            onDelete();
        }

        @Override
        public void onAdLiked() {

        }

        @Override
        public void onAdFeedbackShowFailed() {

        }
    };

    private void onDelete() {
        Logger.i(TAG, "onDelete");
        // The adapter refreshes its cursor at this card's index; with no delegate only the id is
        // reset. Clearing lastContentId lets this view register the next ad even if its content id
        // matches.
        Optional.ofNullable(adapterDelegate).ifPresent(delegate ->
                delegate.refreshCursorOnDeletePos(adapterIndex)
        );
        lastContentId = null;
    }

    private void reportAdClick() {
        Logger.i(TAG, "reportAdClick");
        // Marks a native card click in NewsCardClickStateManager before the report is queued.
        NewsCardClickStateManager.setNativeCardClicked(true);
        // The record is copied into a local so that a rebind before the task runs does not change
        // which record is reported.
        final InfoFlowRecord currentInfoFlowRecord = infoFlowRecord;

        /* 处理卡片点击: 直接上报AD click */
        FeedsKitExecutors.instance().report().submit(() -> {
            if (currentInfoFlowRecord == null) {
                return;
            }
            String uuid = currentInfoFlowRecord.getPpsUniqueId();
            // Saves the event ad data first, then reports the click with a freshly generated UUID.
            ApkAdReportUtils.saveEventAdData(uuid, "1", "", currentInfoFlowRecord, "", "");
            ApkAdReportUtils.reportAdClickBoth(currentInfoFlowRecord,
                    StringUtils.generateUUID(), null, new AdClickAction("1",
                            "", "", "1"), false, false);
        });
    }

    private void reportAdShown() {
        Logger.i(TAG, "reportAdShown");
        final InfoFlowRecord currentInfoFlowRecord = infoFlowRecord;
        FeedsKitExecutors.instance().report().submit(() -> {
            if (currentInfoFlowRecord == null) {
                return;
            }
            // The channel name lookup and the channel database query below both run inside the
            // report executor task.
            String channelName = ChannelManage.getChannelName(currentInfoFlowRecord.getChannelId());
            //  open_source
            boolean openSource = false;
            long tm = System.currentTimeMillis();
            // One generated UUID and one timestamp are shared by the metrics event and the
            // exposure event, tying both reports to the same show.
            String adSource = StringUtils.generateUUID();
            MetricsDataModel.InfoFlowAdvData event = new MetricsDataModel.InfoFlowAdvData(
                    currentInfoFlowRecord.getDocId(),
                    currentInfoFlowRecord.getChannelId(), currentInfoFlowRecord.getCpId(),
                    currentInfoFlowRecord.getTitle(), currentInfoFlowRecord.getUuid(),
                    "0", channelName, NewsAdUtils.getAdSource(currentInfoFlowRecord), adSource,
                    currentInfoFlowRecord.getCpId(), "2", String.valueOf(currentInfoFlowRecord.getRefreshNum()),
                    String.valueOf(currentInfoFlowRecord.getPosition()), openSource,
                    NewsAdUtils.getAdBlockType(currentInfoFlowRecord, null));
            NewsCylaVel.instance().doReport(110, event, tm);
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(currentInfoFlowRecord.getChannelId());
            // The channel's cpId is used when the channel record is found; otherwise it is an
            // empty string.
            String cpId = channelRecord != null ? channelRecord.getCpId() : "";
            // exposure
            new InfoFlowEventAdvData(currentInfoFlowRecord, 0L, cpId, adSource, "1")
                    .doReport(tm);
        });
    }

    private void setCardScenario(int channelPos, int pageNum) {
        // The global scenario and refresh number from MelneRelConfig are combined with channel
        // position, page number and adapterIndex, and InfoFlowViewUtils reduces them to the one
        // value stored for drawing.
        int scenario = MelneRelConfig.getInstance().getScenario();
        int refreshNumber = MelneRelConfig.getInstance().getRefreshNumber();
        @NonNull GrayedScenario grayedScenario = new GrayedScenario(
                channelPos, pageNum, scenario, refreshNumber, adapterIndex
        );
        setScenario(InfoFlowViewUtils.getGrayedScenario(grayedScenario));
    }

    private void setScenario(int scenario) {
        this.scenario = scenario;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With gray mode off, the layer is reset to none so a recycled view drops an earlier
        // grayscale layer. With it on, a hardware layer drawn with mPaint turns the whole card,
        // children included, gray.
        if (!EnableGrayedHelper.getInstance().isEnableGrayed(scenario)) {
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.dispatchDraw(canvas);
            return;
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        super.dispatchDraw(canvas);
    }

    @Nullable
    private NewsCustomViewPager getParentViewPager(@Nullable ViewParent parent) {
        // Walks up the parents recursively until it reaches a NewsCustomViewPager or runs out of
        // parents.
        if (parent == null) {
            return null;
        }
        if (parent instanceof NewsCustomViewPager) {
            return (NewsCustomViewPager) parent;
        }
        return getParentViewPager(parent.getParent());
    }

    @Nullable
    private NewsCustomViewPager getCustomViewPager(@Nullable ViewParent parent) {
        // Once found, the pager is cached for this view's lifetime. A null result is not cached,
        // so the search repeats on later events.
        if (customViewPager != null) {
            return customViewPager;
        }
        customViewPager = getParentViewPager(parent);
        return customViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and move events let the pager accept requests to disallow interception while a
        // gesture is on the card; up and cancel turn that off again. The event is then dispatched
        // normally in every case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Optional.ofNullable(getCustomViewPager(getParent())).ifPresent(customViewPager ->
                        customViewPager.setCanRequestDisallowInterceptTouchEvent(true)
                );
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Optional.ofNullable(getCustomViewPager(getParent())).ifPresent(customViewPager ->
                        customViewPager.setCanRequestDisallowInterceptTouchEvent(false)
                );
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
