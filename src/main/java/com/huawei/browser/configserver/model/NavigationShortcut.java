/*
 * A Gson-mapped navigation entry that extends Navigation with card-level display settings: card
 * style, icon, item type, category, placement style, background style and images, click targets,
 * an additional link and a list of sub-cards. The constructor copies the base entry through
 * Navigation, and the extra fields are filled afterwards by the setters or by deserialization.
 * equals, hashCode and toString combine the inherited Navigation values with these card fields.
 * Sub-cards are read through getItemExt, which filters them by card type, and hashCode and
 * toString also go through that getter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 导航栏可配项实体 分类4 新闻卡片 工具卡片 自定义广告
 */
public class NavigationShortcut extends Navigation {
    /**
     * 产品卡片
     */
    public static final int PRODUCT_CARD = 1;

    /**
     * 运营卡片
     */
    public static final int OPERATION_CARD = 2;

    /**
     * 线上或线下  top navigation
     */
    public static final String ITEM_TYPE_TOP_NAVIGATION = "TopNavigation";

    /**
     * 热歌榜  列表
     */
    public static final String ITEM_TYPE_HEADLINE = "Headline";

    /**
     * 闪穿 SDK
     */
    public static final String ITEM_TYPE_DOWNLOAD = "Download";

    /**
     * 快应用 卡片
     */
    public static final String ITEM_TYPE_USER_FAST_APP = "UserFastApps";

    /**
     * 基础卡片样式
     */
    public static final int BASE_CARD_STYLE = 0;

    /**
     * 营销卡片样式
     */
    public static final int MARKETING_CARD_STYLE = 1;

    /**
     * 透明背景
     */
    public static final int TRANSPARENT_BACKGROUND_STYLE = 0;

    /**
     * 半透明背景
     */
    public static final int HALF_TRANSPARENT_BACKGROUND_STYLE = 1;

    /**
     * 图片背景
     */
    public static final int PIC_BACKGROUND_STYLE = 2;

    /**
     * 卡片样式
     */
    @SerializedName("cardStyle")
    private int cardStyle;

    /**
     * 图标链接
     */
    @SerializedName("iconUrl")
    @Nullable
    private String iconUrl;

    /**
     * itemType
     */
    @SerializedName("itemType")
    @Nullable
    private String itemType;

    /**
     * 卡片种类
     */
    @SerializedName("category")
    private int category;

    /**
     * 按和搜索框的间距，默认为关闭状态
     */
    @SerializedName("isAdditionalDisplay")
    private boolean isAdditionalDisplay;

    /**
     * 目前有3个取值，默认为0:
     * <p>0：导航小图标在按和搜索框右侧（常态化运营） </>
     * <p>1：导航小图标在底部（时效性运营）</>
     * <p>2：卡片
     * </p>
     */
    @SerializedName("itemStyle")
    private int itemStyle;

    /**
     * 背景图默认为0
     */
    @SerializedName("itemBackgroundStyle")
    private int itemBackgroundStyle;

    /**
     * itemBackgroundStyle为图片背景时需要下发的背景图资源
     */
    @SerializedName("itemBackgroundPicUrls")
    @Nullable
    private ItemBackGroundPicUrls itemBackGroundPicUrls;

    /**
     * itemExt
     */
    @SerializedName("itemExt")
    @Nullable
    private List<ShortcutSubCard> itemExt;

    /**
     * 按键区域链接 内容与配置单个（是否立即跳转、是否新窗口打开、主会场是否显示activity）一致
     */
    @SerializedName("additionalUrl")
    @Nullable
    private String additionalUrl;

    /**
     * Url的属性配置
     */
    @SerializedName("itemBackgroundClickUrls")
    @Nullable
    private ItemBackgroundClickUrls itemBackgroundClickUrls;

    /**
     * 构造函数
     */
    public NavigationShortcut(Navigation navigation) {
        // Only the inherited state comes from the passed Navigation. Every field declared in this
        // class starts at its Java default (0, false or null) until a setter or Gson assigns it.
        super(navigation);
    }

    /**
     * Checks run cheapest first: identity, then type, then inherited state, then the card fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without touching any
        // field.
        if (!(object instanceof NavigationShortcut)) {
            return false;
        }
        // Inherited fields are compared by Navigation's own equals before any subclass field is
        // read, so two shortcuts that differ only in base data are unequal.
        if (!super.equals(object)) {
            return false;
        }
        NavigationShortcut that = (NavigationShortcut) object;
        // The negated OR chain is true only when every listed field matches. Objects.equals counts
        // two nulls as equal, so a null iconUrl on both sides passes.
        return !(cardStyle != that.cardStyle || isAdditionalDisplay != that.isAdditionalDisplay
                || !Objects.equals(iconUrl, that.iconUrl)
                || !Objects.equals(itemType, that.itemType) || category != that.category
                || itemStyle != that.itemStyle || itemBackgroundStyle != that.itemBackgroundStyle
                || !Objects.equals(itemBackGroundPicUrls, that.itemBackGroundPicUrls)
                || !Objects.equals(itemExt, that.itemExt)
                || !Objects.equals(itemBackgroundClickUrls, that.itemBackgroundClickUrls));
    }

    /**
     * getter
     *
     * @return additionalUrl
     */
    @Nullable
    public String getAdditionalUrl() {
        return additionalUrl;
    }

    /**
     * getter
     *
     * @return cardStyle
     */
    public int getCardStyle() {
        return cardStyle;
    }

    /**
     * getter
     *
     * @return category
     */
    public int getCategory() {
        return category;
    }

    /**
     * getter
     *
     * @return iconUrl
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * getter
     *
     * @return itemBackGroundPicUrls
     */
    @Nullable
    public ItemBackGroundPicUrls getItemBackGroundPicUrls() {
        return itemBackGroundPicUrls;
    }

    /**
     * getter
     *
     * @return itemBackgroundClickUrls
     */
    @Nullable
    public ItemBackgroundClickUrls getItemBackgroundClickUrls() {
        return itemBackgroundClickUrls;
    }

    /**
     * getter
     *
     * @return itemBackgroundStyle
     */
    public int getItemBackgroundStyle() {
        return itemBackgroundStyle;
    }

    /**
     * getter，仅保留卡片类型为0或1的子卡片
     *
     * @return itemExt
     */
    @Nullable
    public List<ShortcutSubCard> getItemExt() {
        // Builds a new list on each call, keeping only sub-cards whose card type is 0 or 1; a null
        // field stays null. For example, stored types [0, 2, 1] return [0, 1]. Changing the
        // returned list does not change the stored field.
        return this.itemExt == null ? null : itemExt.stream()
                .filter(shortcutSubCard ->
                        shortcutSubCard.getCardType() == 0
                                || shortcutSubCard.getCardType() == 1)
                .collect(Collectors.toList());
    }

    /**
     * getter
     *
     * @return itemStyle
     */
    public int getItemStyle() {
        return itemStyle;
    }

    /**
     * getter
     *
     * @return itemType
     */
    @Nullable
    public String getItemType() {
        return itemType;
    }

    @Override
    public int hashCode() {
        // Uses the usual seed of 17 with multiplier 31 over the inherited values first, then the
        // card fields. Arithmetic overflow simply wraps, which is harmless for a hash.
        int result = 17;
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        // Booleans add 1 when false and 0 when true, so display on and display off give different
        // hashes.
        result = 31 * result + (!isDisplay() ? 1 : 0);
        result = 31 * result + (getData() == null ? 0 : getData().hashCode());
        result = 31 * result + getIndex();
        result = 31 * result + (getDispLayout() == null ? 0 : getDispLayout().hashCode());
        result = 31 * result + (getAddition() == null ? 0 : getAddition().hashCode());
        result = 31 * result + (getItemLabel() == null ? 0 : getItemLabel().hashCode());
        result = 31 * result
                + (getItemDescription() == null ? 0 : getItemDescription().hashCode());
        result = 31 * result + getCardStyle();
        result = 31 * result + (getIconUrl() == null ? 0 : getIconUrl().hashCode());
        result = 31 * result + (!isAdditionalDisplay() ? 1 : 0);
        result = 31 * result + (getItemType() == null ? 0 : getItemType().hashCode());
        result = 31 * result + getCategory();
        result = 31 * result + getItemBackgroundStyle();
        result = 31 * result
                + (getItemBackGroundPicUrls() == null ? 0 : getItemBackGroundPicUrls().hashCode());
        // Hashes the filtered list from getItemExt, so only sub-cards of type 0 or 1 affect the
        // result. List.hashCode depends on the elements' own hashCode values.
        result = 31 * result + (getItemExt() == null ? 0 : getItemExt().hashCode());
        result = 31 * result + (getItemBackgroundClickUrls() == null ? 0
                : getItemBackgroundClickUrls().hashCode());
        return result;
    }

    /**
     * getter
     *
     * @return isAdditionalDisplay
     */
    public boolean isAdditionalDisplay() {
        return isAdditionalDisplay;
    }

    /**
     * setter
     *
     * @param additionalDisplay boolean
     */
    public void setAdditionalDisplay(boolean additionalDisplay) {
        isAdditionalDisplay = additionalDisplay;
    }

    /**
     * setter
     *
     * @param additionalUrl String
     */
    public void setAdditionalUrl(@Nullable String additionalUrl) {
        this.additionalUrl = additionalUrl;
    }

    /**
     * setter
     *
     * @param cardStyle int
     */
    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    /**
     * setter
     *
     * @param category int
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * setter
     *
     * @param iconUrl String
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * setter
     *
     * @param itemBackGroundPicUrls ItemBackGroundPicUrls
     */
    public void setItemBackGroundPicUrls(
            @Nullable ItemBackGroundPicUrls itemBackGroundPicUrls) {
        this.itemBackGroundPicUrls = itemBackGroundPicUrls;
    }

    /**
     * setter
     *
     * @param itemBackgroundClickUrls ItemBackgroundClickUrls
     */
    public void setItemBackgroundClickUrls(
            @Nullable ItemBackgroundClickUrls itemBackgroundClickUrls) {
        this.itemBackgroundClickUrls = itemBackgroundClickUrls;
    }

    /**
     * setter
     *
     * @param itemBackgroundStyle int
     */
    public void setItemBackgroundStyle(int itemBackgroundStyle) {
        this.itemBackgroundStyle = itemBackgroundStyle;
    }

    /**
     * setter
     *
     * @param itemExt List<ShortcutSubCard></>
     */
    public void setItemExt(@Nullable List<ShortcutSubCard> itemExt) {
        this.itemExt = itemExt;
    }

    /**
     * setter
     *
     * @param itemStyle int
     */
    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    /**
     * setter
     *
     * @param itemType String
     */
    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        // Writes one "name: value" line per field, separated by the platform line separator. Null
        // values print as "null", and itemExt prints the filtered list.
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class NavigationShortcut {").append(lineSeparator);
        sb.append("  name: ").append(getName()).append(lineSeparator);
        sb.append("  isDisplay: ").append(isDisplay()).append(lineSeparator);
        sb.append("  data: ").append(getData()).append(lineSeparator);
        sb.append("  index: ").append(getIndex()).append(lineSeparator);
        sb.append("  dispLayout: ").append(getDispLayout()).append(lineSeparator);
        sb.append("  additional: ").append(getAddition()).append(lineSeparator);
        sb.append("  itemLabel: ").append(getItemLabel()).append(lineSeparator);
        sb.append("  itemDescription: ").append(getItemDescription()).append(lineSeparator);
        sb.append("  cardStyle: ").append(getCardStyle()).append(lineSeparator);
        sb.append("  iconUrl: ").append(getIconUrl()).append(lineSeparator);
        sb.append("  isAdditionalDisplay: ").append(isAdditionalDisplay()).append(lineSeparator);
        sb.append("  itemType: ").append(getItemType()).append(lineSeparator);
        sb.append("  category: ").append(getCategory()).append(lineSeparator);
        sb.append("  itemStyle: ").append(getItemStyle()).append(lineSeparator);
        sb.append("  itemBackgroundStyle: ").append(getItemBackgroundStyle())
                .append(lineSeparator);
        sb.append("  itemExt: ").append(getItemExt()).append(lineSeparator);
        sb.append("}").append(lineSeparator);
        return sb.toString();
    }
}
