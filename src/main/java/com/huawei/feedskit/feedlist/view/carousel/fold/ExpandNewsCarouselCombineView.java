/*
 * Shows one expand-mode carousel card as a rounded container around an ExpandSubNewsCarouselView
 * that is looked up by id once the layout is inflated. bindInfoFlowView is the entry point: it
 * sets the grayed scenario, hands the card type and the channel's carousel list to the inner view,
 * then applies the corner clipping and default margins. adjustForNeighbour then narrows the top or
 * bottom margin depending on the cards placed before and after this one. The inner view reference
 * is null until onFinishInflate has run, and binding is skipped while it is null.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.block.record.BaseBlockRecord;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.InfoFlowCarouselCardHelper;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.carousel.util.CarouselViewUtils;
import com.huawei.feedskit.feedlist.view.infoflow.HotListCarouselView;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.widget.NewsCardVerticalLayoutAdapter;
import com.huawei.feedskit.melnerel.GrayedScenario;
import com.huawei.feedskit.melnerel.InfoFlowViewUtils;
import com.huawei.feedskit.melnerel.MelneRelConfig;
import com.huawei.feedskit.video.videoplayinfra.HwViewOutlineProvider;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

import java.util.List;

/**
 * ExpandNewsCarouselCombineView.
 */
public class ExpandNewsCarouselCombineView extends EnableGrayedLinearLayout implements NewsCardVerticalLayoutAdapter {

    private static final String TAG = "ExpandNewsCarouselCombineView";

    public ExpandNewsCarouselCombineView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandNewsCarouselCombineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandNewsCarouselCombineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corner radius in dp; initCardParams converts it to pixels before building the outline.
     */
    private static final int ROUND_CORNER = 8;

    @Nullable
    private ExpandSubNewsCarouselView carouselView;

    private void init() {
        initCarouselView();
    }

    /**
     * Stays null if the inflated layout has no carousel_card view, which makes bindInfoFlowView
     * return without binding.
     */
    private void initCarouselView() {
        carouselView = findViewById(R.id.carousel_card);
    }

    /**
     * Runs at the end of every bind and sets both margins again (12dp top, 8dp bottom), so margin
     * changes made by adjustForNeighbour before a later bind are written over.
     */
    private void initCardParams() {
        setRoundCorner(DensityUtil.dp2px(ROUND_CORNER));
        modifyMarginLayoutParam(R.dimen.feedskit_cs_12_dp, R.dimen.feedskit_cs_8_dp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * The outline provider together with clipToOutline clips this view and its children to a
     * rounded rectangle with the given pixel radius.
     */
    private void setRoundCorner(int roundCorner) {
        setOutlineProvider(new HwViewOutlineProvider(roundCorner));
        setClipToOutline(true);
    }
    @Override
    public void adjustForNeighbour(@Nullable InfoFlowBaseView preCardView, @Nullable InfoFlowBaseView nextCardView) {
        if (preCardView != null && CarouselViewUtils.needToDecreaseMargin(preCardView)) {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_4_dp, -1);
        }
        if (nextCardView != null && CarouselViewUtils.needToDecreaseMargin(nextCardView)) {
            modifyMarginLayoutParam(-1, R.dimen.feedskit_cs_8_dp);
        }

        if (nextCardView != null && nextCardView instanceof HotListCarouselView) {
            modifyMarginLayoutParam(-1, R.dimen.feedskit_cs_8_dp);
        }
    }

    protected void modifyMarginLayoutParam(int topMarginRes, int bottomMarginRes) {
        CarouselViewUtils.modifyMarginLayoutParam(this, topMarginRes, bottomMarginRes);
    }

    public void bindInfoFlowView(
        @NonNull InfoFlowRecord record, @NonNull BaseBlockRecord<?, ?> blockRecord,
        NewsAdapter adapter, @Nullable List<InfoFlowCarouselRecord> recordList,
        String channelId, int pageNumber, @Nullable SourceRecord sourceRecord) {
        // Without the inner view or an adapter there is nothing to bind into, so the scenario,
        // card type and margins are all left as they were.
        if (carouselView == null || adapter == null) {
            return;
        }
        setCardScenario(adapter.getChannelPosition(), record.getPageNumber(), pageNumber);
        carouselView.setCardType(record.getDisplayType());
        // The list shown comes from InfoFlowCarouselCardHelper for this channel, capped by the
        // record's carousel card count, not from the recordList argument.
        carouselView.setInfoFlowRecordList(record, blockRecord, adapter,
            InfoFlowCarouselCardHelper.instance().getCarouselList(channelId,
            record.getCarouselCardCount()), channelId, pageNumber, record.getSourceRecord());
        initCardParams();
    }

    @Nullable
    public ExpandSubNewsCarouselView getCarouselView() {
        return carouselView;
    }

    protected void setCardScenario(int linId, int pageNumber, int position) {
        // Combines the global scenario and refresh number from MelneRelConfig with the caller's
        // three values into a GrayedScenario; InfoFlowViewUtils turns that into the value passed
        // to setScenario.
        int scenario = MelneRelConfig.getInstance().getScenario();
        int refreshNumber = MelneRelConfig.getInstance().getRefreshNumber();
        setScenario(InfoFlowViewUtils.getGrayedScenario(
            new GrayedScenario(linId, pageNumber, scenario, refreshNumber, position)));
    }
}
