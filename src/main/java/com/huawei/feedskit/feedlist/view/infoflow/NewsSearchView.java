/*
 * Shows up to two related search words under a feed item and reports their exposure and clicks.
 * bindData hides the view, then parses the record's related-query JSON. It fills the first and
 * second word slots, queues one exposure event per shown word and wires each slot's click to the
 * feed callback plus a click report. It shows the view only if at least one word was bound.
 * doExposeReport later sends the queued exposure events, but only while the last bind left the
 * view visible.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.model.RelatedQueryInfo;
import com.huawei.feedskit.data.report.model.EventRqcData;
import com.huawei.feedskit.data.report.model.EventRqeData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.ReportedFeedsListManager;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;
import com.huawei.feedskit.widget.SearchWordLayout;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 了解更多
 *
 */
public class NewsSearchView extends CardColumnLinearLayout {
    private static final String TAG = "NewsSearchView";
    private static final int SUPER_LARGEST_SYS_FONT_TOP_PADDING = 12;

    private TextView firstWord;
    private TextView secondWord;

    /**
     * Exposure events for the words shown by the latest bindData, in slot order; cleared and
     * rebuilt on every bind.
     */
    private final List<EventRqeData> eventRqeDataList = new ArrayList<>();
    private boolean valid;

    public NewsSearchView(Context context) {
        super(context);
    }

    public NewsSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a click event from the record's fields plus the clicked word, its trace id and its
     * 1-based slot, and sends it at once. An unparsable display type is reported as 0.
     */
    private void doClickReport(@NonNull InfoFlowRecord record, String searchWord,
        String doc2queryTraceId, int relationPosition) {
        new EventRqcData(
            searchWord,
            record.getChannelId(),
            record.getCpId(),
            record.getDocId(),
            record.getUuid(),
            record.getSource(),
            StringUtils.parseInt(record.getDisplayType(), 0),
            record.getCpChannelId(),
            record.getRefreshNum(),
            record.getPosition(),
            record.getTagCode(),
            record.getRealCpId(),
            record.getOriDoc(),
            record.getCpCooperationMode(),
            record.getCa(),
            record.getIndependentSum(),
            record.getSectionType(),
            record.getSourceId(),
            doc2queryTraceId,
            record.getDocQueryProvider(),
            relationPosition
        ).doReport();
    }

    /**
     * Visibility and the valid flag always change together, so doExposeReport never reports for a
     * hidden view.
     */
    private void setValid(boolean valid) {
        ViewUtils.setViewVisibility(this, valid ? VISIBLE : GONE);
        this.valid = valid;
    }

    /**
     * 绑定了解更多
     *
     * @param mAdapter NewsAdapter
     * @param infoFlowRecord record
     */
    public void bindData(@Nullable final InfoFlowAdapterDelegate mAdapter, @Nullable final InfoFlowRecord infoFlowRecord) {
        // Hide and clear first so a recycled view never keeps words or events from an earlier
        // record, even when binding stops early below.
        setValid(false);
        eventRqeDataList.clear();
        if (mAdapter == null || infoFlowRecord == null) {
            Logger.i(TAG, "bindData mAdapter or infoFlowRecord is null");
            return;
        }
        if (!mAdapter.canShowSearchWord(infoFlowRecord.getUuid())) {
            return;
        }
        List<RelatedQueryInfo> relatedQueryInfoList = GsonUtils.instance().fromJson(
                infoFlowRecord.getRelatedQueryInfoList(), new TypeToken<List<RelatedQueryInfo>>() {
                }.getType());
        if (ListUtil.isEmpty(relatedQueryInfoList)) {
            Logger.i(TAG, "relatedQuery is empty");
            return;
        }

        final NewsFeedCallback newsFeedCallback = mAdapter.getOnNewsFeedCallback();
        ViewUtils.setViewVisibility(firstWord, GONE);
        ViewUtils.setViewVisibility(secondWord, GONE);
        int count = 0;
        // Trace: entries [null, "a", "", "b", "c"] skip null and "", put "a" in the first slot
        // (reported position 1) and "b" in the second (position 2), then break at "c" with count
        // 2.
        for (RelatedQueryInfo searchInfo : relatedQueryInfoList) {
            if (searchInfo == null || StringUtils.isEmpty(searchInfo.getWord())) {
                continue;
            }

            final String searchWord = searchInfo.getWord();
            // A missing trace id becomes an empty string, so the events never carry null for it.
            final String doc2queryTraceId = searchInfo.getDoc2queryTraceId() == null ? "" : searchInfo.getDoc2queryTraceId();
            // Captured before count is incremented, so the click lambda keeps this word's 0-based
            // slot even though count changes later in the loop.
            final int relationPosition = count;
            TextView textView = null;
            if (count == 0) {
                textView = firstWord;
            } else if (count == 1) {
                textView = secondWord;
            } else if (count > 1) {
                break;
            }

            // A slot view missing from the layout skips the word without advancing count.
            if (textView == null) {
                continue;
            }

            eventRqeDataList.add(new EventRqeData(
                searchWord,
                infoFlowRecord.getChannelId(),
                infoFlowRecord.getCpId(),
                infoFlowRecord.getDocId(),
                infoFlowRecord.getUuid(),
                infoFlowRecord.getSource(),
                StringUtils.parseInt(infoFlowRecord.getDisplayType(), 0),
                infoFlowRecord.getRefreshNum(),
                infoFlowRecord.getPosition(),
                infoFlowRecord.getTagCode(),
                infoFlowRecord.getRealCpId(),
                infoFlowRecord.getOriDoc(),
                infoFlowRecord.getCpCooperationMode(),
                1,
                infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(),
                infoFlowRecord.getSectionType(),
                infoFlowRecord.getSourceId(),
                ReportedFeedsListManager.getInstance()
                    .getExposureScenario(infoFlowRecord.getChannelId(), infoFlowRecord.getUuid()),
                doc2queryTraceId,
                infoFlowRecord.getDocQueryProvider(),
                relationPosition + 1
            ));
            // count only advances for words actually placed in a slot, so it is both the next slot
            // index and the number of words shown.
            count++;

            ViewUtils.setViewVisibility(textView, VISIBLE);
            ViewUtils.setText(textView, searchWord);
            // Nothing happens on click when the adapter had no callback; the click report is sent
            // only after onSearch.
            ViewUtils.setOnClickListener(textView, v -> {
                Optional.ofNullable(newsFeedCallback)
                    .ifPresent(callback -> {
                        callback.onSearch(searchWord);
                        doClickReport(infoFlowRecord, searchWord, doc2queryTraceId, relationPosition + 1);
                    });
            });
        }
        Logger.i(TAG, "bind search word " + count);
        if (count > 0) {
            setValid(true);
        }
    }

    public void doExposeReport() {
        if (!valid) {
            return;
        }
        if (ListUtil.isEmpty(eventRqeDataList)) {
            return;
        }

        BaseFeedsEventReport baseFeedsEventReport = eventRqeDataList.get(0);
        if (baseFeedsEventReport != null) {
            baseFeedsEventReport.doReport();
        }

        // The second event is sent only when a second word was bound and its slot is still
        // visible.
        if (eventRqeDataList.size() >= 2 && secondWord.getVisibility() == VISIBLE) {
            baseFeedsEventReport = eventRqeDataList.get(1);
            if (baseFeedsEventReport != null) {
                baseFeedsEventReport.doReport();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SearchWordLayout searchWordLayout = findViewById(R.id.search_word_layout);
        firstWord = findViewById(R.id.first_word);
        secondWord = findViewById(R.id.second_word);
        // 搜索词:超级大字体下切换单行排布模式
        if (FontUtil.isUsingSuperLargestSysFontScale()) {
            searchWordLayout.setSingleLine(false);
            searchWordLayout.setMaxLineItemCount(1);
            ViewUtils.setPaddingTop(this, ViewUtils.dp2px(getContext(), SUPER_LARGEST_SYS_FONT_TOP_PADDING));
        } else {
            searchWordLayout.setSingleLine(true);
            searchWordLayout.setMaxLineItemCount(Integer.MAX_VALUE);
        }
        // An empty listener makes this view clickable, so taps on its empty area stop here instead
        // of reaching the enclosing card.
        setOnClickListener(view -> {}); // 消费此View的点击事件
    }
}
