/*
 * Shows a navigation block as a grid of entries. setData stores the record and position, then
 * bindData filters out unusable entries and orders the rest by the config's cards sorted on seq.
 * It caps them at the display's cell count and trims them to whole grid rows before handing them
 * to a NewsNavigationCardAdapter. refresh reruns the same binding with the delegate held by the
 * base class. A missing piece anywhere on this path ends the bind early.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.block.record.NavigationBlockRecord;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.Display;
import com.huawei.feedskit.data.model.block.LayoutStyle;
import com.huawei.feedskit.data.model.block.NavigationData;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.adapter.NewsNavigationCardAdapter;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * navigation card showing its entries in a grid
 */
public class NewsFinancialNavigationView extends
        BlockBaseView<NavigationBlockRecord> implements Refreshable {
    private static final String TAG = "NewsFinancialNavigationView";

    @Nullable
    private GridView mNewsNavigationGridView;

    @Nullable
    private NavigationBlockRecord mNavigationBlockRecord;

    public NewsFinancialNavigationView(@NonNull Context context) {
        super(context);
    }

    public NewsFinancialNavigationView(@NonNull Context context,
                                       @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsFinancialNavigationView(@NonNull Context context,
                                       @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(@NonNull NavigationBlockRecord record, int position,
                        @NonNull InfoFlowAdapterDelegate delegate, boolean isUpPullRefresh) {
        super.setData(record, position, delegate, isUpPullRefresh);
        // The record must be stored in the field before bindData runs, since bindData reads it
        // from there.
        this.mPosition = position;
        this.mNavigationBlockRecord = record;
        bindData(delegate);
    }

    private void bindData(@NonNull InfoFlowAdapterDelegate delegate) {
        if (mNavigationBlockRecord == null) {
            return;
        }
        List<NavigationData> navigationList = mNavigationBlockRecord.getData();
        // Invalid entries are filtered first; a null or empty result stops the bind.
        List<NavigationData> legalDataList = removeInvalidData(navigationList);
        if (legalDataList == null || ListUtil.isEmpty(legalDataList)) {
            Logger.i(TAG, "legalDataList is empty");
            return;
        }
        Logger.i(TAG, "navigationList size : " + (navigationList != null ? navigationList.size() : 0)
                + ", legalDataList size : " + legalDataList.size());
        NewBlockBaseConfig config = mNavigationBlockRecord.getConfig();
        // The grid shape comes from the config's style display; without a config or a display
        // nothing is bound.
        Optional<LayoutStyle> styleOptional = Optional.ofNullable(config).map(BaseConfig::getStyle);
        Display display = styleOptional.map(LayoutStyle::getDisplay).orElse(null);
        Optional.ofNullable(config).ifPresent(value ->
                setCardScenario(delegate.getChannelPosition(), value.getPageNumber()));
        Optional.ofNullable(display).ifPresent(displayValue -> {
            // row takes the display's column value and column takes its row value. The grid gets
            // row columns and total cells; for example, values 4 and 2 give an 8-cell grid with 4
            // columns.
            int row = displayValue.getColumn();
            int column = displayValue.getRow();
            int total = row * column;
            if (mNewsNavigationGridView == null || total <= 0) {
                Logger.i(TAG, "mNewsNavigationGridView is null or total <= 0");
                return;
            }
            // The card order decides which entries appear; with no cards the result is null and no
            // adapter is set.
            List<NavigationData> finalResultData = sortNavigationData(legalDataList,
                    Optional.ofNullable(config).map(BaseConfig::getCards).orElse(null),
                    total, row);
            if (finalResultData == null) {
                Logger.i(TAG, "finalResultData is null");
                return;
            }

            // A new adapter is built on every bind and refresh.
            mNewsNavigationGridView.setNumColumns(row);
            NewsNavigationCardAdapter adapter = new NewsNavigationCardAdapter(
                    finalResultData, mNavigationBlockRecord, delegate);
            mNewsNavigationGridView.setAdapter(adapter);
        });
    }

    private boolean pageLinkDataIsValid(PageLink pageLink) {
        // A redirection counts only if both its type and its URL are non-empty.
        return pageLink != null && !StringUtils.isEmpty(pageLink.getType())
                && !StringUtils.isEmpty(pageLink.getUrl());
    }

    private boolean navigationDataIsValid(NavigationData navigationData) {
        // An entry needs a name, an icon URL and at least one redirection; removeInvalidData then
        // also requires one of those redirections to be valid.
        return navigationData != null && !StringUtils.isEmpty(navigationData.getName())
                && !StringUtils.isEmpty(navigationData.getIconUrl())
                && !ListUtil.isEmpty(navigationData.getRedirections());
    }

    @Override
    protected boolean recordShowStartEvent() {
        return false;
    }

    @Override
    public void refresh() {
        // Rebinds with the delegate held by the base class; without a delegate nothing is rebound.
        InfoFlowAdapterDelegate delegate = getNewsAdapter();
        if (delegate != null) {
            bindData(delegate);
        }
    }

    private boolean contentIdAndUdIsEquals(CardInstance cardInstance, NavigationData navigationData) {
        // A card matches an entry when its content id equals the entry's ud.
        return cardInstance != null && navigationData != null
                && StringUtils.equals(cardInstance.getContentId(), navigationData.getUd());
    }

    @Nullable
    private List<NavigationData> sortNavigationData(List<NavigationData> navigationList,
                                                    @Nullable List<CardInstance> cardList,
                                                    int total, int row) {
        // No cards or no entries gives null rather than an empty list.
        if (cardList == null || ListUtil.isEmpty(cardList) || navigationList == null
                || ListUtil.isEmpty(navigationList)) {
            return null;
        }

        // 按seq升序
        cardList.sort(Comparator.comparingInt(CardInstance::getSeq));
        // The card list is sorted in place. Each card then takes the first entry whose ud matches,
        // and a card with no match adds nothing.
        List<NavigationData> finalResultData = new ArrayList<>();
        for (CardInstance item : cardList) {
            for (NavigationData navigationData : navigationList) {
                if (contentIdAndUdIsEquals(item, navigationData)) {
                    finalResultData.add(navigationData);
                    break;
                }
            }
            int resultSize = finalResultData.size();
            // Collection stops once total entries have been gathered.
            if (resultSize >= total) {
                break;
            }
        }

        int resultSize = finalResultData.size();
        // The result is trimmed to whole rows. With 6 matches and row 4, the remainder is 2 and
        // the first 4 are kept. With fewer matches than row, for example 3, nothing is kept and
        // the adapter gets an empty list.
        int remainder = resultSize % row;
        if (remainder > 0) {
            List<NavigationData> eligibleData = new ArrayList<>();
            finalResultData.stream().limit(resultSize - remainder).forEach(eligibleData::add);
            return eligibleData;
        }
        return finalResultData;
    }

    @Nullable
    private List<NavigationData> removeInvalidData(@Nullable List<NavigationData> navigationList) {
        // Null or empty input gives null; otherwise the result may still be empty if no entry
        // passes.
        if (navigationList == null || ListUtil.isEmpty(navigationList)) {
            return null;
        }
        List<NavigationData> legalDataList = new ArrayList<>();
        navigationList.stream()
                .filter(this::navigationDataIsValid)
                .filter(navigationData -> {
                    // An entry is kept only if at least one of its redirections has both a type
                    // and a URL.
                    List<PageLink> redirections = navigationData.getRedirections();
                    if (redirections == null) {
                        return false;
                    }
                    Optional<PageLink> pageLink = redirections.stream()
                            .filter(this::pageLinkDataIsValid).findFirst();
                    return pageLink.isPresent();
                }).forEach(legalDataList::add);
        return legalDataList;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The grid may be absent from the layout; bindData then stops before setting an adapter.
        mNewsNavigationGridView = findViewById(R.id.news_navigation_grid_view);
    }
}
