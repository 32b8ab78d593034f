/*
 * Holds the display settings shared by every shortcut card on the new-tab page: title, icon
 * address, grid position, styles and background links. These are read once from a
 * NavigationShortcut config entry or copied from another card. Subclasses add their own content
 * lists and implement createNewInstance by calling the copying constructor, so a caller can
 * duplicate a card without knowing its type. Equality and hashing cover the same fourteen fields,
 * and getReportCardName decides the name used when the card is reported. All fields stay mutable
 * through setters after construction.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.ItemBackGroundPicUrls;
import com.huawei.browser.configserver.model.ItemBackgroundClickUrls;
import com.huawei.browser.configserver.model.NavigationDispLayout;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IconDimenUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Objects;

public abstract class BaseShortcutCard {
    // 营销卡默认名称
    private static final String DEFAULT_MARKETING_CARD_NAME = "MarketingCard";

    // 卡片名称
    @Nullable
    protected String title;

    // 图标地址
    @Nullable
    protected String iconUrl;

    // 是否开启展示
    protected boolean isDisplay = false;

    // 卡片所在行
    protected int row;

    // 每行多少列
    protected int column;

    // 图标尺寸
    protected int iconWidth;

    // 是否附加展示
    protected boolean isAdditionalDisplay;

    // 卡片样式
    protected int cardStyle;

    // 卡片类型
    @Nullable
    protected String itemType;

    // 卡片分类，2 表示营销卡片
    protected int category;

    // 卡片内各 sites 的展示样式
    protected int itemStyle;

    // 背景图片地址
    @Nullable
    private ItemBackGroundPicUrls itemBackGroundPicUrls;

    // 背景样式
    private int itemBackgroundStyle;

    // 背景点击链接
    @Nullable
    private ItemBackgroundClickUrls itemBackgroundClickUrls;

    /**
     * Leaves every field at its Java default: null strings and URLs, false flags and zero numbers.
     * The no-argument constructors of CommonlyUsedCard, DownloadCard and TopPickCard start from
     * this state, so such a card is hidden and has no grid position until setters change it.
     */
    BaseShortcutCard() {
    }

    /**
     * BaseShortcutCard类的构造方法
     *
     * @param shortcutCard shortcutCard
     */
    public BaseShortcutCard(@NonNull NavigationShortcut shortcutCard) {
        this.title = shortcutCard.getItemLabel();
        this.iconUrl = shortcutCard.getIconUrl();
        this.isDisplay = shortcutCard.isDisplay();
        // A missing display layout yields row 0 and column 0 instead of failing.
        NavigationDispLayout layout = shortcutCard.getDispLayout();
        this.row = layout == null ? 0 : layout.getRow();
        this.column = layout == null ? 0 : layout.getColumn();
        // The icon width is looked up from app resources only after column is set, because the
        // dimension resource chosen depends on the column count. This needs the application
        // context from AppContextHolder when the card is built.
        this.iconWidth = ResUtils.getDimensionPixelSize(AppContextHolder.getAppContext(),
                IconDimenUtil.getShortcutIconResId(column));
        this.isAdditionalDisplay = shortcutCard.isAdditionalDisplay();
        this.cardStyle = shortcutCard.getCardStyle();
        this.itemType = shortcutCard.getItemType();
        this.category = shortcutCard.getCategory();
        this.itemStyle = shortcutCard.getItemStyle();
        // The background picture and click URL objects are kept by reference, not copied.
        this.itemBackGroundPicUrls = shortcutCard.getItemBackGroundPicUrls();
        this.itemBackgroundStyle = shortcutCard.getItemBackgroundStyle();
        this.itemBackgroundClickUrls = shortcutCard.getItemBackgroundClickUrls();
    }

    /**
     * BaseShortcutCard类的克隆构造方法
     *
     * @param shortcutCard BaseShortcutCard
     */
    public BaseShortcutCard(BaseShortcutCard shortcutCard) {
        // Copies field by field through the getters. iconWidth is taken as stored rather than
        // recomputed from resources, and the background URL objects end up shared between the two
        // cards.
        this.title = shortcutCard.getTitle();
        this.iconUrl = shortcutCard.getIconUrl();
        this.isDisplay = shortcutCard.isDisplay();
        this.row = shortcutCard.getRow();
        this.column = shortcutCard.getColumn();
        this.iconWidth = shortcutCard.getIconWidth();
        this.isAdditionalDisplay = shortcutCard.isAdditionalDisplay();
        this.cardStyle = shortcutCard.getCardStyle();
        this.itemType = shortcutCard.getItemType();
        this.category = shortcutCard.getCategory();
        this.itemStyle = shortcutCard.getItemStyle();
        this.itemBackGroundPicUrls = shortcutCard.getItemBackGroundPicUrls();
        this.itemBackgroundStyle = shortcutCard.getItemBackgroundStyle();
        this.itemBackgroundClickUrls = shortcutCard.getItemBackgroundClickUrls();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means cards of different subclasses
        // are never equal, even with identical base fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseShortcutCard otherShortcutCard = (BaseShortcutCard) obj;
        // Nullable references are compared with Objects.equals, so two cards whose titles are both
        // null count as equal on that field.
        return isDisplay == otherShortcutCard.isDisplay && row == otherShortcutCard.row
                && column == otherShortcutCard.column && iconWidth == otherShortcutCard.iconWidth
                && isAdditionalDisplay == otherShortcutCard.isAdditionalDisplay
                && cardStyle == otherShortcutCard.cardStyle
                && Objects.equals(title, otherShortcutCard.title)
                && Objects.equals(iconUrl, otherShortcutCard.iconUrl)
                && Objects.equals(itemType, otherShortcutCard.itemType)
                && category == otherShortcutCard.category
                && itemStyle == otherShortcutCard.itemStyle
                && itemBackgroundStyle == otherShortcutCard.itemBackgroundStyle
                && Objects.equals(itemBackGroundPicUrls, otherShortcutCard.itemBackGroundPicUrls)
                && Objects.equals(itemBackgroundClickUrls, otherShortcutCard.itemBackgroundClickUrls);
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public int getCategory() {
        return category;
    }

    public int getColumn() {
        return column;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    @Nullable
    public ItemBackGroundPicUrls getItemBackGroundPicUrls() {
        return itemBackGroundPicUrls;
    }

    @Nullable
    public ItemBackgroundClickUrls getItemBackgroundClickUrls() {
        return itemBackgroundClickUrls;
    }

    public int getItemBackgroundStyle() {
        return itemBackgroundStyle;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    @Nullable
    public String getItemType() {
        return itemType;
    }

    /**
     * 获取上报的卡片的卡片名字
     *
     * @return reportCardName
     */
    @Nullable
    public String getReportCardName() {
        // For example, a card with category 2 and itemStyle 1 reports the fixed marketing name
        // whatever its title. A card with category 2 and itemStyle 0 reports its title, which may
        // be null.
        if (category == 2
                && itemStyle == 1) {
            // category 是2 且 itemStyle 是1 时，上报名称为 "MarketingCard"
            return DEFAULT_MARKETING_CARD_NAME;
        }
        return title;
    }

    public int getRow() {
        return row;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal cards always give equal hashes.
        return Objects.hash(title, iconUrl, isDisplay, row, column, iconWidth,
                isAdditionalDisplay, cardStyle, itemType, category, itemStyle,
                itemBackGroundPicUrls, itemBackgroundStyle, itemBackgroundClickUrls);
    }

    public boolean isAdditionalDisplay() {
        return isAdditionalDisplay;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setAdditionalDisplay(boolean additionalDisplay) {
        isAdditionalDisplay = additionalDisplay;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Only the stored column changes; iconWidth keeps the value computed for the old column unless
     * setIconWidth is also called.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setItemBackGroundPicUrls(@Nullable ItemBackGroundPicUrls picUrls) {
        this.itemBackGroundPicUrls = picUrls;
    }

    public void setItemBackgroundClickUrls(@Nullable ItemBackgroundClickUrls clickUrls) {
        this.itemBackgroundClickUrls = clickUrls;
    }

    public void setItemBackgroundStyle(int itemBackgroundStyle) {
        this.itemBackgroundStyle = itemBackgroundStyle;
    }

    public void setItemStyle(int itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    /**
     * 设置row
     *
     * @param row int
     */
    public void setRow(int row) {
        this.row = row;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Returns a copy built by the subclass's copying constructor; how deeply the subclass's
     * content list is copied differs per subclass.
     */
    public abstract BaseShortcutCard createNewInstance();
}
