/*
 * Shows up to three e-commerce product cards in a search result list and reports clicks and
 * exposures for the ad items among them. setData records the session, request id and search key,
 * builds one PpsAdSearchItem per product-creative entry, and then calls resetCardLayout.
 * resetCardLayout undoes any earlier sizing and posts updateCardLayout, which runs once the new
 * text is measured. That pass gives all three titles the tallest title's height and picks, for all
 * three cards together, either the single-line or the next-line price views. The click and expose
 * callbacks turn the stored session and search key into report data for each report.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.model.EcommerceSuggestion;
import com.huawei.browser.model.EcommerceSuggestionList;
import com.huawei.browser.model.SearchCenterCardItem;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ProductEcommerceReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.List;
import java.util.Optional;

public class EcommerceListItemView extends SearchExposeListView implements
        DirectSearchListItemReportTrigger {
    private static final String LOG_TAG = "EcommerceListItemView";

    /**
     * Together with the inherited searchReqId and searchKey, this is the identity setData compares
     * against to skip repeated calls; it is also passed into every report built here.
     */
    @Nullable
    private String sessionId;

    /**
     * Title views of the three cards, filled in by onFinishInflate; they stay null if any card
     * container is missing, and every layout method then returns early.
     */
    @Nullable
    private HwTextView productName1;

    @Nullable
    private HwTextView productName2;

    @Nullable
    private HwTextView productName3;

    /**
     * Price views used when all three prices fit; the matching priceNameNext views are used
     * instead when any price does not fit.
     */
    @Nullable
    private HwTextView priceName1;

    @Nullable
    private HwTextView priceName2;

    @Nullable
    private HwTextView priceName3;

    @Nullable
    private HwTextView priceNameNext1;

    @Nullable
    private HwTextView priceNameNext2;

    @Nullable
    private HwTextView priceNameNext3;

    @Nullable
    private String searchKey;

    public EcommerceListItemView(Context context) {
        super(context);
    }

    public EcommerceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcommerceListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true while the view has no Layout yet, so an unmeasured view never forces the
     * two-line price mode; otherwise the price fits only if the laid-out text equals the view's
     * full text.
     */
    private boolean isTextFitting(@NonNull TextView textView) {
        return Optional.ofNullable(textView.getLayout()).map(layout -> isLayoutTextSame(textView, layout)).orElse(true);
    }

    private static Boolean isLayoutTextSame(TextView textView, Layout layout) {
        return StringUtils.equal(textView.getText().toString(), layout.getText().toString());
    }

    /**
     * Both steps read sizes from a finished layout, so this only runs from the Runnable posted in
     * resetCardLayout.
     */
    private void updateCardLayout() {
        alignTitleHeights();
        updatePriceVisibility();
    }

    /**
     * Forces full width and a fixed pixel height; the returned params only feed the Optional.map
     * in setTextViewHeight.
     */
    private static LinearLayout.LayoutParams applyFullWidthHeight(int height, HwTextView view, LinearLayout.LayoutParams lp) {
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = height;
        view.setLayoutParams(lp);
        return lp;
    }

    /**
     * Only productName3 is checked because it is the view used to post the follow-up; the reset
     * and hide helpers do their own null checks.
     */
    private void resetCardLayout() {
        if (productName3 == null) {
            return;
        }
        resetTextLayoutParams(productName1);
        resetTextLayoutParams(productName2);
        resetTextLayoutParams(productName3);
        hideTextView(priceName1);
        hideTextView(priceName2);
        hideTextView(priceName3);
        // The post queues updateCardLayout on the view's message queue, so it runs after the
        // layout pass has re-measured the titles at WRAP_CONTENT and laid out the price text.
        productName3.post(() -> updateCardLayout());
    }

    /**
     * INVISIBLE keeps the price's space during measurement, unlike GONE; updatePriceVisibility
     * later decides which price view to show.
     */
    private void hideTextView(@Nullable HwTextView priceName) {
        if (priceName == null) {
            return;
        }
        priceName.setVisibility(INVISIBLE);
    }

    /**
     * Going back to WRAP_CONTENT lets each title take its natural height again, so a fixed height
     * from an earlier alignment cannot hold the card at an old size.
     */
    private void resetTextLayoutParams(@Nullable HwTextView textView) {
        if (textView == null) {
            return;
        }
        LinearLayout.LayoutParams lp = ClassCastUtils.cast(textView.getLayoutParams());
        if (lp == null) {
            Logger.i(LOG_TAG, "resetLayoutParams: LayoutParams is null.");
            return;
        }
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp);
    }

    /**
     * The height is applied only when the view's params are LinearLayout.LayoutParams; any other
     * params type leaves the view as it is.
     */
    private void setTextViewHeight(HwTextView productName, int maxHeight) {
        ClassCastUtils.castOpt(productName.getLayoutParams(), LinearLayout.LayoutParams.class).map(adaptParam ->
                applyFullWidthHeight(maxHeight, productName, adaptParam));
    }

    private void updatePriceVisibility() {
        if (priceName1 == null || priceName2 == null || priceName3 == null) {
            Logger.w(LOG_TAG, "product name textView error");
            return;
        }
        if (priceNameNext1 == null || priceNameNext2 == null || priceNameNext3 == null) {
            Logger.w(LOG_TAG, "product name textView error");
            return;
        }

        // All three cards switch together, so they always show the same price style: one price
        // that does not fit moves every card to the next-line views.
        if (isTextFitting(priceName1) && isTextFitting(priceName2) && isTextFitting(priceName3)) {
            Logger.i(LOG_TAG, "set price name single line.");
            priceName1.setVisibility(VISIBLE);
            priceNameNext1.setVisibility(GONE);
            priceName2.setVisibility(VISIBLE);
            priceNameNext2.setVisibility(GONE);
            priceName3.setVisibility(VISIBLE);
            priceNameNext3.setVisibility(GONE);
        } else {
            Logger.i(LOG_TAG, "set price name two lines.");
            priceName1.setVisibility(GONE);
            priceNameNext1.setVisibility(VISIBLE);
            priceName2.setVisibility(GONE);
            priceNameNext2.setVisibility(VISIBLE);
            priceName3.setVisibility(GONE);
            priceNameNext3.setVisibility(VISIBLE);
        }
    }

    /**
     * Evens out titles that wrap to different line counts so the three cards line up.
     */
    private void alignTitleHeights() {
        if (productName1 == null || productName2 == null || productName3 == null) {
            Logger.w(LOG_TAG, "product title textView error");
            return;
        }

        int height1 = productName1.getHeight();
        int height2 = productName2.getHeight();
        int height3 = productName3.getHeight();
        // Example: heights 60, 90 and 60 px give maxHeight 90, so all three titles are set to 90
        // px and MATCH_PARENT width.
        int maxHeight = Math.max(Math.max(height1, height2), height3);

        setTextViewHeight(productName1, maxHeight);
        setTextViewHeight(productName2, maxHeight);
        setTextViewHeight(productName3, maxHeight);
    }

    /**
     * Click callback for one ad item; position is the item's 1-based index from setData.
     */
    @Override
    public void doPpsItemClick(int position, @Nullable SearchCenterCardInfo cardInfo,
            @NonNull String uniqueId) {
        Logger.i(LOG_TAG, "doPpsItemClick: index is " + position);
        if (cardInfo == null) {
            Logger.i(LOG_TAG, "card info is null.");
            return;
        }
        ReportData reportData = getReportData(position, sessionId, searchKey);
        // The "202" code is passed both to the e-commerce report and to the monitor event, and
        // "201" plays the same role for exposure below.
        ProductEcommerceReportUtils.reportEcommerce(cardInfo, reportData, "202");
        EventReporter.getInstance().reportMonitorEvent(10010, "202", productCreativeMonitors);
    }

    /**
     * Exposure callback for one ad item; besides the e-commerce and monitor reports, it also
     * records an impression with the ad handler under uniqueId.
     */
    @Override
    public void doPpsItemExpose(int position, @Nullable SearchCenterCardInfo cardInfo,
            @NonNull String uniqueId) {
        Logger.i(LOG_TAG, "doProductItemExpose: index is " + position);
        if (cardInfo == null) {
            Logger.i(LOG_TAG, "card info is null.");
            return;
        }
        ReportData reportData = getReportData(position, sessionId, searchKey);
        ProductEcommerceReportUtils.reportEcommerce(cardInfo, reportData, "201");
        EventReporter.getInstance().reportMonitorEvent(10010, "201", productCreativeMonitors);
        // 上报实时曝光
        AdService.instance().getAdHandler().recordImpressionEvent(BrowserActivityManager.getInstance().getCurrentActivity(),
            uniqueId, DirectSearchReportUtils.buildReportExtJson(getReportData(position, sessionId, searchKey),
                "10", null, cardInfo));
    }

    /**
     * Width changes such as rotation can change how titles and prices wrap, so the sizing is reset
     * and worked out again.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Logger.i(LOG_TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        // super is called first so the view's own configuration handling has already run before
        // the sizing is reset.
        resetCardLayout();
    }

    @Override
    protected void onFinishInflate() {
        Logger.i(LOG_TAG, "onFinishInflate");
        super.onFinishInflate();

        // The three cards share child ids, so each lookup is scoped to its own card container.
        ViewGroup ecommerceCard1 = ViewUtils.findViewById(this, R.id.ecommerce_card_1, ViewGroup.class);
        ViewGroup ecommerceCard2 = ViewUtils.findViewById(this, R.id.ecommerce_card_2, ViewGroup.class);
        ViewGroup ecommerceCard3 = ViewUtils.findViewById(this, R.id.ecommerce_card_3, ViewGroup.class);
        if (ecommerceCard1 == null || ecommerceCard2 == null || ecommerceCard3 == null) {
            Logger.w(LOG_TAG, "ecommerceCard error");
            return;
        }

        productName1 = ViewUtils.findViewById(ecommerceCard1, R.id.product_name, HwTextView.class);
        productName2 = ViewUtils.findViewById(ecommerceCard2, R.id.product_name, HwTextView.class);
        productName3 = ViewUtils.findViewById(ecommerceCard3, R.id.product_name, HwTextView.class);
        priceName1 = ViewUtils.findViewById(ecommerceCard1, R.id.price_name, HwTextView.class);
        priceName2 = ViewUtils.findViewById(ecommerceCard2, R.id.price_name, HwTextView.class);
        priceName3 = ViewUtils.findViewById(ecommerceCard3, R.id.price_name, HwTextView.class);
        priceNameNext1 = ViewUtils.findViewById(ecommerceCard1, R.id.price_name_next, HwTextView.class);
        priceNameNext2 = ViewUtils.findViewById(ecommerceCard2, R.id.price_name_next, HwTextView.class);
        priceNameNext3 = ViewUtils.findViewById(ecommerceCard3, R.id.price_name_next, HwTextView.class);
    }

    /**
     * set ecommerce data to view.
     *
     * @param queryId           query id of ecommerce data
     * @param eCommerceSugList  The ecommerce data, it may be null.
     * @param searchKey search key word
     */
    public void setData(String queryId, EcommerceSuggestionList eCommerceSugList, String sessionId, String searchKey) {
        Logger.i(LOG_TAG, "set ecommerce data.");
        // All three values must match to skip; any change, including a null list for new ids, goes
        // on and replaces the stored state.
        if (StringUtils.equal(queryId, searchReqId) && StringUtils.equal(sessionId, this.sessionId)
                && StringUtils.equal(searchKey, this.searchKey)) {
            Logger.i(LOG_TAG, "ecommerce data has been set.");
            return;
        }
        // State and the suggestion model are updated before the empty check, so a later call with
        // the same ids and no data is skipped.
        this.sessionId = sessionId;
        searchReqId = queryId;
        this.searchKey = searchKey;
        setSuggestionModel(eCommerceSugList);
        if (eCommerceSugList == null || ListUtil.isEmpty(eCommerceSugList.getItems())) {
            Logger.i(LOG_TAG, "eCommerceSugList is null.");
            return;
        }
        // Old ad items are cleared only when new items exist, just before the list is rebuilt.
        clear();
        List<EcommerceSuggestion> items = eCommerceSugList.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Each EcommerceSuggestion is handled through its SearchCenterCardItem type here.
            SearchCenterCardItem item = items.get(i);
            if (item == null || item.getCardInfo() == null) {
                Logger.w(LOG_TAG, "card info is null.");
                continue;
            }
            SearchCenterCardInfo itemCardinfo = item.getCardInfo();
            // Only product-creative entries become tracked items; positions stay 1-based over the
            // whole list, so entries before them that are skipped still count.
            if (itemCardinfo.isProductCreative()) {
                ppsAdItemList.add(new PpsAdSearchItem(item, i + 1, this));
                initMonitorInfo(itemCardinfo);
            }
        }
        // Layout is recalculated only on this path, after new items were added.
        resetCardLayout();
    }
}
