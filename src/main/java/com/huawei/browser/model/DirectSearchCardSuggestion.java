/*
 * Suggestion row backed by an AdItem built from a product creative, plus an AppServiceApi for the
 * direct-search service. The static verifyProductCreative checks a SearchCenterCardInfo against
 * the verifier class registered for its card type in CARD_DATA_SOURCE_MAP. The constructor builds
 * the AdItem from an EnhancedSearchProvider.SearchCardItem. Positions and divider type are read
 * from and written to that AdItem rather than the base-class fields, so with no AdItem the
 * position setters do nothing and the getters fall back.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feeds.card.QuestionAnswerCardData;
import app.search.AdItem;
import directsearch.impl.DirectSearchServiceImpl;
import card2.BigPicCardData;
import card2.VideoCardData;

import com.google.gson.JsonObject;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.browser.model.factory.ProductCreativeDataSourceHelper;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.DirectSearchCardResultClick;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.directsearch.base.model.DividerType;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * Suggestion shown as a direct search card built from a product creative
 *
 */
public class DirectSearchCardSuggestion extends BaseSuggestionModel {

    private static final String TAG = "DirectSearchCardSuggestion";

    /**
     * Maps a card type code to the DataSourceVerifier class that checks that card's data; it is
     * filled once in the static block and read by verifyProductCreative and isSupportedCardType.
     */
    @NonNull
    private static final Map<Integer, Class<? extends DataSourceVerifier>> CARD_DATA_SOURCE_MAP = new HashMap<>();

    /**
     * Null when the search item carried no creative; every override that reads or writes
     * positions, divider or card type goes through this field and falls back when it is null.
     */
    @Nullable
    private AdItem baseData;
    @NonNull
    private final AppServiceApi appServiceApi;

    public DirectSearchCardSuggestion(@NonNull final EnhancedSearchProvider.SearchCardItem searchData,
        @Nullable String searchReqId, String searchSessionId, @Nullable String searchKeywords,
        @Nullable SearchListener searchListener) {
        // Title, url and group id start as empty strings; the group id is replaced by
        // searchData.groupId once the AdItem is built.
        super("", "", "");
        initExtraParameters(searchReqId, searchSessionId, searchKeywords);
        setSupportProductCreative(true);
        // This runs while baseData is still null, so the getDividerType value handed to AdItem is
        // always NON_DIVIDER. If the creative is null, baseData stays null and both positions read
        // as -1.
        initBaseData(searchData, searchReqId, searchSessionId, searchKeywords);
        setSugGroupId(searchData.groupId);
        // Each new suggestion gets its own DirectSearchServiceImpl bound to the given listener,
        // which may be null.
        appServiceApi = new DirectSearchServiceImpl(searchListener);
    }

    /**
     * Used for verifying card data
     */
    public static boolean verifyProductCreative(@NonNull SearchCenterCardInfo searchCard) {
        // The checks run in order and stop at the first failure: not a product creative, then no
        // creative object, then an unregistered card type.
        if (!searchCard.isProductCreative()) {
            Logger.infoLog(TAG, "is not ProductCreative");
            return false;
        }
        ProductCreative card = searchCard.getCreative();
        if (card == null) {
            Logger.infoLog(TAG, "productCreative is null");
            return false;
        }
        // For example, a card type of 13 yields VideoCardData.class, while a type with no entry
        // yields null and the method returns false.
        Class dataSourceClass = CARD_DATA_SOURCE_MAP.get(searchCard.getCardType());
        if (dataSourceClass == null) {
            Logger.warnLog(TAG, "unknown cardType or do you forget to register dataSource class in CARD_DATA_SOURCE_MAP?");
            return false;
        }
        // Walks creative data, creative and card, asks the card for a verifier of the registered
        // class, and runs it on the creative's FeedsCardInfo; if the chain comes up empty the
        // result is false.
        return Optional.ofNullable(card.getCreativeData()).map(CreativeData::getCreative)
            .map(Creative::getCard)
            .map(e -> createVerifier(dataSourceClass, e))
            .map(e -> verifyCreative(card, e))
            .orElse(Boolean.FALSE);
    }

    static {
        // Keys here are the same codes tested by isAppCard (14), isVideoCard (13) and isCpCard
        // (10); a card type missing from this map is rejected by verifyProductCreative and
        // isSupportedCardType.
        CARD_DATA_SOURCE_MAP.put(14, BigPicCardData.class);
        CARD_DATA_SOURCE_MAP.put(13, VideoCardData.class);
        CARD_DATA_SOURCE_MAP.put(10, QuestionAnswerCardData.class);
    }

    /**
     * The copy keeps the same AdItem and AppServiceApi objects as old, so a position or divider
     * set on either suggestion shows in both.
     */
    public DirectSearchCardSuggestion(@NonNull DirectSearchCardSuggestion old) {
        super(old.getTitle(), old.getUrl(), old.getSugGroupId());
        initExtraParameters(old.getSearchRequestId(), old.getSessionId(), old.getKeyword());
        setSupportProductCreative(true);
        setItemType(old.getItemType());
        setDividerType(old.getDividerType());

        // Assigns old's AdItem reference, so from here the position and divider getters report
        // old's values.
        setBaseData(old.getBaseData());
        appServiceApi = old.getAppServiceApi();
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new DirectSearchCardSuggestion(this);
    }

    @NonNull
    public AppServiceApi getAppServiceApi() {
        return this.appServiceApi;
    }

    @Override
    public int getAbsolutePos() {
        // Reads AdItem.getIndex; the base-class absolutePos field is never read or written by this
        // class.
        return Optional.ofNullable(baseData).map(AdItem::getIndex).orElse(-1);
    }

    @Override
    @Nullable
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        // A fresh delegate holding this suggestion is made on every call.
        return new DirectSearchCardResultClick(this);
    }

    @Override
    public DividerType getDividerType() {
        // Only the AdItem value counts here; the copy that setDividerType also stores in the base
        // class is not read back.
        return Optional.ofNullable(baseData).map(AdItem::getDividerType).orElse(DividerType.NON_DIVIDER);
    }

    @Override
    public int getRelativePos() {
        return Optional.ofNullable(baseData).map(AdItem::getPosition).orElse(-1);
    }

    @Nullable
    public AdItem getBaseData() {
        return baseData;
    }

    public int getCardType() {
        // Returns 0 when there is no AdItem, which matches no registered type, so isAppCard,
        // isCpCard and isVideoCard are all false.
        return Optional.ofNullable(baseData).map(AdItem::getCreativeType).orElse(0);
    }

    public boolean isAppCard() {
        return getCardType() == 14;
    }

    public boolean isCpCard() {
        return getCardType() == 10;
    }

    public boolean isVideoCard() {
        return getCardType() == 13;
    }

    @Override
    public void setAbsolutePos(int absolutePos) {
        // Writes into AdItem.setIndex; with no AdItem the value is dropped rather than stored in
        // the base class.
        Optional.ofNullable(baseData).ifPresent(baseItem -> setBaseAbsolutePos(absolutePos, baseItem));
    }

    @Override
    public void setDividerType(DividerType dividerType) {
        // The value is stored in the base field first, so it is kept there even when no AdItem
        // exists to receive it.
        super.setDividerType(dividerType);
        Optional.ofNullable(baseData).ifPresent(baseItem -> setBaseDividerType(dividerType, baseItem));
    }

    @Override
    public void setRelativePos(int relativePos) {
        // Writes into AdItem.setPosition; the value is dropped when there is no AdItem.
        Optional.ofNullable(baseData).ifPresent(baseItem -> setBaseRelativePos(relativePos, baseItem));
    }

    public void setBaseData(@Nullable AdItem baseData) {
        this.baseData = baseData;
    }

    private void initBaseData(final @NonNull EnhancedSearchProvider.SearchCardItem cardItem, @Nullable String searchReqId, String searchSessionId,
        @Nullable String searchKeywords) {
        if (cardItem.getCreative() == null) {
            Logger.infoLog(TAG, "ProductCreative is null");
            return;
        }
        // The helper only supplies the expose-data collection parameters passed into the AdItem.
        BaseProductCreativeHelper productCreativeHelper = new ProductCreativeDataSourceHelper(cardItem.getCreative());
        // Card type, CP name and CP logo come from cardItem.cardInfo, and the other ad fields come
        // from cardItem itself.
        this.baseData =
            new AdItem(searchSessionId, searchKeywords, searchReqId, cardItem.getCreative(),
                productCreativeHelper.getExposeDataCollectParam(), cardItem.groupId, cardItem.getAdId(),
                cardItem.getExtInfo(), cardItem.getPpsUniqueId(), cardItem.cardInfo.getCardType(),
                cardItem.cardInfo.getCpName(), cardItem.cardInfo.getCpLogo(), getDividerType());
    }

    /**
     * Using dataSourceClass to create a appropriate verifier for verifying card
     */
    private static DataSourceVerifier createVerifier(Class dataSourceClass, Card card) {
        return card.getVerifyDataSourceObj(dataSourceClass);
    }

    private static Boolean verifyCreative(ProductCreative card, DataSourceVerifier verifier) {
        // Verification runs against the creative's FeedsCardInfo, not the Card the verifier came
        // from.
        return verifier.verify(card.getFeedsCardInfo());
    }

    private static void setBaseAbsolutePos(int absolutePos, AdItem baseItem) {
        baseItem.setIndex(absolutePos);
    }

    private static void setBaseDividerType(DividerType dividerType, AdItem baseItem) {
        baseItem.setDividerType(dividerType);
    }

    private static void setBaseRelativePos(int relativePos, AdItem baseItem) {
        baseItem.setPosition(relativePos);
    }

    @Nullable
    @Override
    public JsonObject getBIContent() {
        return null;
    }

    public static boolean isSupportedCardType(int cardType) {
        // True exactly for the keys registered in CARD_DATA_SOURCE_MAP: 10, 13 and 14.
        return CARD_DATA_SOURCE_MAP.containsKey(cardType);
    }
}
