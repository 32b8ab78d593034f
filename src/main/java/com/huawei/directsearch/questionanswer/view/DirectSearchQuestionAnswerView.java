/*
 * Shows a question-answer card. The item's QuestionAnswerCardData is handed whole to the layout
 * binding along with the provider name, logo and divider type. Click and exposure callbacks each
 * look up the data source again from the base data. They send reportExposeDetail with types 302
 * and 301, sub type 11 and the answer id as the card id. A missing data source is logged and the
 * report is skipped. setSugGroupSingleItem switches the layout between single- and multi-item
 * recommendation group styles through the same binding.
 */
package com.huawei.directsearch.questionanswer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import app.search.AdItem;

import com.huawei.browser.directsearch.questionanswer.R;
import com.huawei.browser.directsearch.questionanswer.databinding.QuestionAnswerCardLayoutBinding;
import com.huawei.directsearch.base.view.DirectSearchBaseView;
import com.huawei.hicloud.log.Logger;

import app.feeds.card.QuestionAnswerCardData;

import java.util.Optional;

public class DirectSearchQuestionAnswerView extends DirectSearchBaseView {
    private static final String TAG = "DirectSearchQuestionAnswerView";

    // card type reported on expose
    private static final String EXPOSE_CARD_TYPE = "301";

    // card type reported on click
    private static final String CLICK_CARD_TYPE = "302";

    // card sub type for reports
    private static final String CARD_SUB_TYPE = "11";

    /**
     * Null when inflation fails; the setters below check it and log instead of updating the
     * layout.
     */
    @Nullable
    private QuestionAnswerCardLayoutBinding binding;

    /**
     * The shorter constructors chain to the three-argument one, so the layout is inflated once on
     * every path.
     */
    public DirectSearchQuestionAnswerView(Context context) {
        this(context, null, 0);
    }

    public DirectSearchQuestionAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectSearchQuestionAnswerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * No null check here; callers of binding handle the null case themselves.
     */
    private void initView(@NonNull Context context) {
        // binding initialization
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.question_answer_card_layout, this, true);
    }

    /**
     * Data-binding adapter for isNightMode; a view with no binding ignores it.
     */
    @BindingAdapter(requireAll = true, value = "isNightMode")
    public static void setNightMode(@NonNull DirectSearchQuestionAnswerView view, boolean isNightMode) {
        Optional.ofNullable(view.binding).ifPresent(binding -> applyNightMode(isNightMode, binding));
    }

    private static void applyNightMode(boolean isNightMode, QuestionAnswerCardLayoutBinding binding) {
        binding.setIsNightMode(isNightMode);
    }

    @Override
    public void onJumpResult(@Nullable String result) {
        if (baseData == null) {
            return;
        }
        int relativePos = getRelativePos();
        // The answer id comes from the typed payload, not from base data, so a click on an item
        // without that payload reports nothing.
        QuestionAnswerCardData dataSource = baseData.getVerifyDataSource(QuestionAnswerCardData.class);
        if (dataSource == null) {
            Logger.e(TAG, "onCardClickReport, dataSource is null");
            return;
        }
        final String cid = dataSource.getAnswerId();
        // The cid is passed through as the answer id; it is not checked for null or empty here.
        reportExposeDetail(CLICK_CARD_TYPE, CARD_SUB_TYPE, cid, null, relativePos, true);
    }

    @Override
    public void onCardExposeReported(long accumulatedTime) {
        if (baseData == null) {
            return;
        }
        int relativePos = getRelativePos();
        // The payload is resolved on every exposure rather than cached, so it always matches the
        // latest base data set.
        QuestionAnswerCardData dataSource = baseData.getVerifyDataSource(QuestionAnswerCardData.class);
        if (dataSource == null) {
            Logger.e(TAG, "onCardExposeReport, dataSource is null");
            return;
        }
        final String cid = dataSource.getAnswerId();
        reportExposeDetail(EXPOSE_CARD_TYPE, CARD_SUB_TYPE, cid, null, relativePos, true);
    }

    @Override
    public void setDirectSearchBaseData(@NonNull AdItem baseData) {
        super.setDirectSearchBaseData(baseData);
        if (binding == null) {
            Logger.e(TAG, "binding is null");
            return;
        }
        // Provider name, logo and divider type are bound before the payload check, so they still
        // show when the data source is missing.
        binding.setCpName(baseData.getSubLabel());
        binding.setCpLogo(baseData.getExtra());
        binding.setDividerType(baseData.getDividerType());
        QuestionAnswerCardData dataSource = baseData.getVerifyDataSource(QuestionAnswerCardData.class);
        if (dataSource == null) {
            Logger.e(TAG, "setDirectSearchBaseData, dataSource is null");
            return;
        }
        // The whole payload object goes to the layout, which reads the question and answer fields
        // itself.
        binding.setDataSource(dataSource);
    }

    /**
     * 推荐组卡片样式的变化（可能是单条推荐组，可能是多条推荐组）
     *
     * @param isSingleItem whether the group has a single item
     */
    public void setSugGroupSingleItem(boolean isSingleItem) {
        if (binding == null) {
            Logger.e(TAG, "binding is null");
            return;
        }
        // Without a binding the style change is only logged and the layout keeps its previous
        // style.
        binding.setSugGroupSingleItem(isSingleItem);
    }
}
