package com.huawei.browser.search.appsearch.clickresult;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.DirectSearchCardSuggestion;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.directsearch.base.view.DirectSearchBaseView;

import java.util.List;

/**
 * Direct search card result click.
 *
 */
public class DirectSearchCardResultClick extends
        BaseSearchResultClick<DirectSearchCardSuggestion> {
    private static final String TAG = "DirectSearchCardClick";

    public DirectSearchCardResultClick(DirectSearchCardSuggestion suggestion) {
        super(suggestion);
    }

    /**
     * Response for click event.
     *
     * @param fromType ui change view model.
     * @param itemView click view container.
     * @param selectedPosition position of the selected view.
     */
    @Override
    public void onClick(UiChangeViewModel fromType, MainViewModel mainModel, SearchListener searchModel,
            View itemView, @Nullable ReportData reportData, int selectedPosition) {
        // The view handles the click itself. Any other view type makes this a no-op, and the
        // suggestion and view models are not read.
        if (itemView instanceof DirectSearchBaseView) {
            ((DirectSearchBaseView) itemView).onClick();
        }
    }

    /**
     * No BI event is reported for this card type.
     */
    @Override
    public void statisticalForBI(@Nullable String searchKeyword, List<BaseSuggestionModel> items,
            int pressTarget) {
        // Do nothing so far.
    }

    /**
     * No OA report is sent and the click is not forwarded to the view here.
     */
    @Override
    public void statisticalForOA(View itemView, @Nullable ReportData reportData,
            long currentTime) {
        // Do nothing so far.
    }
}
