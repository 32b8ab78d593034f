/*
 * Wraps a quick-card view as a flexible-layout card: createView makes the QCardView, and
 * onBindData downloads the card's template if the loader lacks it, renders it, then binds the
 * data's string form on every call. Data is bound even when the template failed to load, and a
 * failure leaves templateLoaded false, so the next bind tries again.
 */
package com.huawei.qcardsupport.cards;

import common.ui.layout.LayoutContext;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.flexiblelayout.card.BaseCard;
import com.huawei.flexiblelayout.data.DataProvider;
import com.huawei.qcardsupport.qcard.QCardManager;
import com.huawei.qcardsupport.qcard.QCardView;

/**
 * 服务卡CardType, 其中有对快应用卡片框架的封装。
 */
public class QCard extends BaseCard<QCardData> {
    private static final String TAG = "QCard";

    /**
     * 服务卡CardType
     */
    public static final String CARD_TYPE = "qcard";

    private QCardView cardView;
    private boolean templateLoaded;

    @Override
    protected void onBindData(LayoutContext layoutContext, DataProvider dataProvider, QCardData data) {
        // Binding before createView, or with null data, does nothing, so the view must exist
        // first.
        if (cardView == null || data == null) {
            return;
        }
        if (!templateLoaded) {
            templateLoaded = ensureTemplate(data);
        }
        cardView.bindData(data.getDataString());
    }

    @Override
    public View createView(LayoutContext layoutContext, ViewGroup viewGroup) {
        cardView = new QCardView(layoutContext.getContext());
        return cardView;
    }

    private boolean ensureTemplate(QCardData data) {
        String quickCard = data.getQCardUri();
        if (!QCardManager.getInstance().getCardLoader().hasCard(quickCard)) {
            Log.w(TAG, "Quick card template not ready, and download now.");
            if (!QCardManager.getInstance().getCardLoader().download(quickCard, 1000L)) {
                Log.e(TAG, "Failed to download now, quickCard: " + quickCard);
                return false;
            }
        }
        // Returns renderCard's result, which is false when the URI is empty or the view's engine
        // has been dropped.
        return cardView.renderCard(quickCard);
    }
}
