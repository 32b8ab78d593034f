/*
 * Answers card-level questions and applies layout tweaks on behalf of one InfoFlowView. Every
 * method reads the InfoFlowRecord bound to that view at call time rather than keeping its own
 * copy. With no record bound, the getters fall back to "", 0, false or null, and every layout
 * setter does nothing. The ad reserve report is the one asynchronous path: it moves to the
 * database executor, looks up the channel, then builds and sends the report there. The
 * aggregated-card checks and the logo status combine record fields with the adapter and the
 * enclosing RecyclerView.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.VideoInfo;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.state.FeedsListStateDelegate;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.Locale;
import java.util.Optional;

public class InfoFlowViewDelegate {
    private static final String TAG = "InfoFlowView-InfoFlowViewDelegate";

    /**
     * Upper-case ISO 639 codes for Chinese, Tibetan and Uyghur, compared against the default
     * locale's language in isChinaLanguage.
     */
    @NonNull
    private static final String LANG_ZH = "ZH";

    @NonNull
    private static final String LANG_BO = "BO";

    @NonNull
    private static final String LANG_UG = "UG";

    /**
     * The view whose bound record every method reads; the delegate never stores the record itself.
     */
    @NonNull
    private final InfoFlowView infoFlowView;
    /**
     * Taken from the view once at construction and used for dimension lookups and width
     * calculations.
     */
    private final Context mContext;

    public InfoFlowViewDelegate(@NonNull InfoFlowView infoFlowView) {
        this.infoFlowView = infoFlowView;
        this.mContext = infoFlowView.getContext();
    }

    /**
     * Both arguments pass unchanged into the report data. The record is read when the task runs on
     * the database executor, not when this method is called, so a view rebound in between reports
     * its newer record.
     */
    public void doAdReServeEventReport(String reserveStatus, String actionType) {
        Logger.i(TAG, "doAdReServeEventReport");
        // The channel lookup below is a database query, so the whole report is built on the
        // database executor rather than on the caller's thread.
        FeedsKitExecutors.instance().db().submit(() -> {
            InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
            if (infoFlowRecord == null) {
                Logger.w(TAG, "InfoFlow is null, skip to ADREV.");
                return;
            }
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao()
                    .findByChannelId(infoFlowRecord.getChannelId());
            // The channel's cp id is reported alongside the record's own cp id. A channel missing
            // from the database contributes an empty string instead of failing the report.
            String cpId = channelRecord != null ? channelRecord.getCpId() : "";
            String carousel = CommercialUtils.configCarousel(infoFlowRecord);
            AdEventDataModel.AdReserveData data = new AdEventDataModel.AdReserveData(
                    reserveStatus, infoFlowRecord.getChannelId(), infoFlowRecord.getCpId(),
                    infoFlowRecord.getDuration(), NewsAdUtils.getAdSource(infoFlowRecord),
                    infoFlowRecord.getUuid(), infoFlowRecord.getRefreshNum(), infoFlowRecord.getPosition(),
                    cpId, infoFlowRecord.getChannelTraceInfo(), FeedKitStatus.isFeedMode(),
                    infoFlowRecord.getAdExtInfo(), BaseNewsAdUtils.getAdId(infoFlowRecord), actionType,
                    BaseNewsAdUtils.getStyleCode(infoFlowRecord), BaseNewsAdUtils.getInteractiontype(infoFlowRecord),
                    infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(), infoFlowRecord.getSectionType(),
                    infoFlowRecord.getPageNumber(), String.valueOf(FeedsListStateDelegate.get().getActiveInstance()
                    .getEnterChannelMode()), infoFlowRecord.getTrafficTraceInfo(),
                    infoFlowRecord.getAcInnerPos(), carousel);

            // The time is taken when the task runs, after the database lookup, so any queue delay
            // is included; the report is sent under code 10046 with that time.
            long reportTime = System.currentTimeMillis();
            NewsCylaVel.instance().doReport(10046, data, reportTime);
        });
    }

    @Nullable
    public String getCpId() {
        // Returns "" rather than null when no record is bound.
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        return infoFlowRecord != null ? infoFlowRecord.getCpId() : "";
    }

    @Nullable
    public DocData getDocData() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return null;
        }

        // Tags are stored as one '|'-joined string, and split takes a regex, hence the escaped
        // pipe. For "a|b" the pieces are ["a", "b"] before decoding. Null or empty tags give a
        // zero-length array rather than one empty tag.
        String tags = infoFlowRecord.getTags();
        String[] tagList = (tags == null || StringUtils.isEmpty(tags)) ? new String[0] :
                InfoFlowRecordUtils.decodeTags(tags.split("\\|"));
        // Refresh number and position are passed as strings built with String.valueOf.
        return new DocData(infoFlowRecord.getDocId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getSource(), tagList,
                infoFlowRecord.getUuid(), infoFlowRecord.getCpId(), String.valueOf(infoFlowRecord.getRefreshNum()),
                String.valueOf(infoFlowRecord.getPosition()));
    }

    /**
     * Get document id.
     *
     * @return id of the current InfoFlow.
     */
    @Nullable
    public String getDocId() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        return infoFlowRecord != null ? infoFlowRecord.getDocId() : "";
    }

    /**
     * Get video duration.
     *
     * @return duration.
     */
    public int getDuration() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return 0;
        } else if (!infoFlowRecord.isAdvertisement()) {
            return infoFlowRecord.getDuration();
        }
        VideoInfo videoInfo = infoFlowRecord.getVideoInfo();
        if (videoInfo != null) {
            // Divides by 1000 and rounds half up, so 2500 becomes 3 and 2499 becomes 2. An ad
            // without video info yields 0.
            return (int) Math.round(videoInfo.getVideoDuration() / 1000d);
        }
        return 0;
    }

    /**
     * A card counts as aggregated only when its acDType is "80" or "82". Among those, a showAcHead
     * flag of 1 decides it outright; otherwise the card needs a usable head according to
     * isAcHeadLegal.
     */
    public boolean isAggregatedCard() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return false;
        }
        if (!StringUtils.equals(infoFlowRecord.getAcDType(), "80")
                && !StringUtils.equals(infoFlowRecord.getAcDType(), "82")) {
            return false;
        }
        if (infoFlowRecord.getShowAcHead() == 1) {
            return true;
        }
        return isAcHeadLegal(infoFlowRecord);
    }

    @Nullable
    public String getFollowStatus() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return "";
        }
        return InfoFlowRecordUtils.getFollowStatus(infoFlowRecord);
    }

    /**
     * A master card asks its own head view; any other card finds the master's view in the same
     * RecyclerView and asks that head view. Returns "" when the card is not an AC source, has no
     * record, has no RecyclerView parent or no adapter, or the head view is absent. Returns "0"
     * when the master card cannot be located or is not currently bound.
     */
    public String getLogoShowStatus() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (!isAcSource() || infoFlowRecord == null) {
            return "";
        }
        if (Optional.ofNullable(infoFlowRecord.getAcInfo()).map(AcInfo::isMasterDoc)
                .orElse(Boolean.FALSE)) {
            return Optional.ofNullable(infoFlowView.mAcHeadView).map(AggregatedCardHeadView::calLogoShowStatus)
                    .orElse("");
        }
        RecyclerView container = ViewUtils.getParentView(infoFlowView, RecyclerView.class);
        if (container == null) {
            return "";
        }
        InfoFlowAdapterDelegate adapter = ((InfoFlowBaseView) infoFlowView).mAdapter;
        if (adapter == null) {
            Logger.e(TAG, "getLogoShowStatus, mAdapter is null");
            return "";
        }
        // The adapter finds the master by the shared acUuid, starting from this card's position; a
        // negative result means there is no master in the adapter.
        int acMasterPosition = adapter.getAcMasterCardPosition(infoFlowRecord.getAcUuid(), infoFlowView.mPosition);
        if (acMasterPosition < 0) {
            return "0";
        }
        // findViewHolderForAdapterPosition returns null when the master is not laid out, for
        // example when it has scrolled off screen, and this is reported as "0".
        final RecyclerView.ViewHolder viewHolder = container.findViewHolderForAdapterPosition(acMasterPosition);
        if (viewHolder == null) {
            return "0";
        }
        InfoFlowView masterInfoFlow = ClassCastUtils.cast(viewHolder.itemView, InfoFlowView.class);
        if (masterInfoFlow == null) {
            return "0";
        }
        return Optional.ofNullable(masterInfoFlow.mAcHeadView)
                .map(AggregatedCardHeadView::calLogoShowStatus).orElse("");
    }

    /**
     * Calculates the card width with the column indentation removed on both sides.
     *
     * @param containerType Used to distinguish InfoFlow between single column and double column.
     * @return The width without indentation.
     */
    public int getWidthWithIndentation(int containerType) {
        int dpWidth = ColumnContainerWidthHelper.getViewWidthDp(mContext, true, true);
        // Device type 0 returns the whole container width converted to pixels, with no indentation
        // removed.
        if (DeviceUtils.getDeviceType(mContext) == 0) {
            return ViewUtils.dp2px(mContext, dpWidth);
        }
        int indentation = ColumnContainerUtil.getIndentation(dpWidth, containerType);
        // Indentation is subtracted from both sides in dp before converting. For a 360 dp width
        // and 24 dp indentation, this converts 312 dp.
        int width = ViewUtils.dp2px(mContext, dpWidth - indentation * 2);
        return width;
    }

    public boolean isAcSource() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return false;
        }
        return InfoFlowRecordUtils.isAcSource(infoFlowRecord.getAcDType());
    }

    private boolean isAcHeadLegal(@NonNull InfoFlowRecord infoFlowRecord) {
        // A head is usable only with a non-empty acUuid and an AcInfo that carries at least a logo
        // or a title.
        if (StringUtils.isEmpty(infoFlowRecord.getAcUuid())) {
            return false;
        }
        AcInfo acInfo = infoFlowRecord.getAcInfo();
        if (acInfo == null) {
            return false;
        }
        return !StringUtils.isEmpty(acInfo.getAcLogo())
                || !StringUtils.isEmpty(acInfo.getAcTitle());
    }

    /**
     * Return whether Briefing section.
     *
     * @param infoFlowRecord Current InfoFlowRecord.
     * @return True for yes, false otherwise.
     */
    protected boolean isBrieflingSection(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        // Only section type 1 counts; a null record never does.
        return infoFlowRecord.getSectionType() == 1;
    }

    boolean isChinaLanguage() {
        // Upper-casing with Locale.US keeps the comparison free of the device locale's own case
        // rules, such as the Turkish dotted i.
        String language = Locale.getDefault().getLanguage().toUpperCase(Locale.US);
        return StringUtils.equals(LANG_ZH, language) || StringUtils.equals(LANG_BO, language)
                || StringUtils.equals(LANG_UG, language);
    }

    public boolean isShowAcHead() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return false;
        }
        // A section title takes precedence: when it is shown, the AC head is not, even if the
        // record asks for it.
        return infoFlowRecord.isShowAcHead() && !infoFlowRecord.isShowSectionTitle();
    }

    public boolean isShowSectionTitle() {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null) {
            return false;
        }
        return infoFlowRecord.getShowSectionTitle() == 1;
    }

    /**
     * In rasterization, sets the top margin of the bottom view to 0.
     *
     * @param bottomView The bottom view in rasterization.
     */
    protected void resetBottomPartMarginInRasterize(@Nullable View bottomView) {
        if (bottomView == null) {
            Logger.e(TAG, "bottomView == null");
            return;
        }
        ViewGroup.LayoutParams params = bottomView.getLayoutParams();
        // Only MarginLayoutParams carry margins; any other params leave the view unchanged. Left,
        // right and bottom margins are kept; only the top margin becomes 0.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            ViewUtils.setMarginLayoutParams(bottomView, layoutParams.leftMargin, 0,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    /**
     * Does nothing without a view, a bound record, or LinearLayout params on the view, since the
     * margin fields set here belong to those params.
     */
    public void setLayoutBottomMargin(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(view.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (layoutParams == null) {
            return;
        }
        int margin = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // Skipping the unchanged case avoids setLayoutParams, which requests a new layout pass.
        if (margin == layoutParams.bottomMargin) {
            // no need change
            return;
        }
        layoutParams.bottomMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    public void setLayoutEndMargin(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(view.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (layoutParams == null) {
            return;
        }
        int margin = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // In right-to-left layouts the end margin is the left margin, otherwise the right margin.
        // Unlike the top and bottom setters, this always reassigns the params.
        if (RtlUtils.isRtl()) {
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.rightMargin = margin;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set padding.
     *
     * @param view     View.
     * @param dimenRes Dimension.
     */
    public void setLayoutHorizontalPadding(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        int paddingPx = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // Applies the same pixel padding to left and right; top and bottom keep their current
        // values.
        view.setPadding(paddingPx, view.getPaddingTop(), paddingPx, view.getPaddingBottom());
    }

    public void setLayoutStartMargin(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(view.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (layoutParams == null) {
            return;
        }
        int margin = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // In right-to-left layouts the start margin is the right margin, otherwise the left
        // margin.
        if (RtlUtils.isRtl()) {
            layoutParams.rightMargin = margin;
        } else {
            layoutParams.leftMargin = margin;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set padding Start.
     *
     * @param view View.
     * @param dimenRes Dimension.
     */
    public void setLayoutStartPadding(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        int paddingPx = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // In right-to-left layouts the start side is the right padding; the other three sides keep
        // their current values.
        if (RtlUtils.isRtl()) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), paddingPx,
                    view.getPaddingBottom());
        } else {
            view.setPadding(paddingPx, view.getPaddingTop(), view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public void setLayoutTopMargin(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (view == null || infoFlowRecord == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(view.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (layoutParams == null) {
            return;
        }
        int margin = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        if (margin == layoutParams.topMargin) {
            // no need change
            return;
        }
        layoutParams.topMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    public void setViewPaddingTop(@Nullable View view, int dimenRes) {
        InfoFlowRecord infoFlowRecord = infoFlowView.getInfoFlowRecord();
        if (infoFlowRecord == null || view == null) {
            return;
        }
        int paddingTop = ResUtils.getDimensionPixelSize(mContext, dimenRes);
        // Leaves an unchanged top padding alone. Uses relative padding, so start and end (rather
        // than left and right) are carried over.
        if (paddingTop == view.getPaddingTop()) {
            // no need change
            return;
        }
        view.setPaddingRelative(view.getPaddingStart(), paddingTop, view.getPaddingEnd(),
                view.getPaddingBottom());
    }
}
