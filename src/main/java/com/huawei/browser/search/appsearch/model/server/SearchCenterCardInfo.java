/*
 * Describes one card in a search result list, as deserialized by Gson. The cardType value picks
 * the card kind through the is...Card predicates, and objectType decides whether the card is a
 * product creative. The creative predicates walk from creative to creative data to the inner
 * creative and compare its interaction type. The app prompt check looks at appInfo only for cards
 * that are not product creatives. Any null link in these chains yields false instead of throwing.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

import java.util.Optional;

public class SearchCenterCardInfo {
    /**
     * Creative interaction type: download.
     */
    private static final int INTERACTION_TYPE_DOWNLOAD = 2;

    /**
     * Creative interaction type: app active.
     */
    private static final int INTERACTION_TYPE_APP_ACTIVE = 3;

    /**
     * Object type that marks a product creative.
     */
    public static final int PRODUCT_CREATIVE_FLAG = 1;

    /**
     * Starts at 0, and the class keeps its implicit no-arg constructor, so this initializer runs
     * under Gson; a response without cardType is therefore treated as an app card.
     */
    @SerializedName("cardType")
    private int cardType = 0;

    @SerializedName("cardTitle")
    @Nullable
    private String cardTitle;

    public int getCardType() {
        return cardType;
    }

    @Nullable
    public String getCardTitle() {
        return cardTitle;
    }

    @SerializedName("cpName")
    @Nullable
    private String cpName;

    @SerializedName("cpLogo")
    @Nullable
    private String cpLogo;

    @SerializedName("adId")
    @Nullable
    private String adId;

    @SerializedName("groupID")
    @Nullable
    private String groupId;

    @SerializedName("slotId")
    @Nullable
    private String slotId;

    @SerializedName("appInfo")
    @Nullable
    private AppInfo appInfo;

    @SerializedName("creative")
    @Nullable
    private ProductCreative creative;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * A primitive int, so a missing key leaves 0 and the card is not a product creative.
     */
    @SerializedName("objectType")
    private int objectType;

    /**
     * Both 1 and the default 0 count as app cards. Values 8 and anything above 10 match none of
     * the card predicates in this class.
     */
    public boolean isAppCard() {
        return cardType == 1
                || cardType == 0;
    }

    public boolean isNovelCard() {
        return cardType == 2;
    }

    public boolean isWebSiteCard() {
        return cardType == 3;
    }

    public boolean isServiceCard() {
        return cardType == 4;
    }

    public boolean isFastAppCard() {
        return cardType == 5;
    }

    public boolean isNavigationCard() {
        return cardType == 6;
    }

    public boolean isLocalAppCard() {
        return cardType == 7;
    }

    /**
     * Gate used by every creative predicate below; only objectType 1 passes.
     */
    public boolean isProductCreative() {
        return objectType == PRODUCT_CREATIVE_FLAG;
    }

    @Nullable
    public ProductCreative getCreative() {
        return creative;
    }

    /**
     * True only for a product creative whose inner creative has interaction type 2. Any null in
     * the Optional chain (creative, creative data, inner creative) ends in false. For example,
     * objectType 1 with interaction type 3 gives false here but true in isCreativeAppActiveType.
     */
    public boolean isCreativeDownloadType() {
        if (!isProductCreative()) {
            return false;
        }

        return Optional.ofNullable(creative)
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(c -> c.getInteractionType() == INTERACTION_TYPE_DOWNLOAD)
                .orElse(false);
    }

    /**
     * True for interaction type 2 or 3, which is the union of the download and app-active checks.
     */
    public boolean isCreativeDownloadOrAppActiveType() {
        if (!isProductCreative()) {
            return false;
        }

        return Optional.ofNullable(creative)
                        .map(ProductCreative::getCreativeData)
                        .map(CreativeData::getCreative)
                        .map(c -> c.getInteractionType() == INTERACTION_TYPE_DOWNLOAD
                                || c.getInteractionType() == INTERACTION_TYPE_APP_ACTIVE)
                        .orElse(false);
    }

    /**
     * Same null-tolerant chain, but it matches interaction type 3 only.
     */
    public boolean isCreativeAppActiveType() {
        if (!isProductCreative()) {
            return false;
        }

        return Optional.ofNullable(creative)
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(c -> c.getInteractionType() == INTERACTION_TYPE_APP_ACTIVE)
                .orElse(false);
    }

    /**
     * Uses the opposite gate from the creative checks: a product creative always returns false.
     * Otherwise the result comes from appInfo.isAppPromptCard, and a null appInfo gives false.
     */
    public boolean isAppInfoPromptCardType() {
        if (isProductCreative()) {
            return false;
        }

        return Optional.ofNullable(appInfo)
                .map(AppInfo::isAppPromptCard)
                .orElse(false);
    }

    /**
     * Card type 10 is checked here and card type 9 just below.
     */
    public boolean isQuestionAnswerCard() {
        return cardType == 10;
    }

    public boolean isCommerceCard() {
        return cardType == 9;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setCpLogo(@Nullable String cpLogo) {
        this.cpLogo = cpLogo;
    }

    public void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setCpName(@Nullable String cpName) {
        this.cpName = cpName;
    }

    public void setCreative(@Nullable ProductCreative creative) {
        this.creative = creative;
    }

    /**
     * Set extension information.
     *
     * @param extInfo extension information
     */
    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setCardTitle(@Nullable String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Nullable
    public String getCpName() {
        return cpName;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getSlotId() {
        return slotId;
    }

    @Nullable
    public String getCpLogo() {
        return cpLogo;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Extended fields.
     *
     * @return Extended Fields
     */
    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    public int getObjectType() {
        return objectType;
    }
}
