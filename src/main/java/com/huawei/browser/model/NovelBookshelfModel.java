/*
 * Holds a bookshelf novel's display fields next to the feeds card it came from, all nullable and
 * set through setters. The constructor stores the card before handing the new instance to
 * BookshelfDataUtil.fillBookshelfModel, so that call already sees the card. getCardInfo and the
 * overriding getFeedsCardInfo read the same field, so setCardInfo changes what both return.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.BookshelfDataUtil;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;

public class NovelBookshelfModel extends UserBookshelfBaseModel {
    @Nullable
    private FeedsCardInfo cardInfo;

    @Nullable
    private String pictureUrl;

    @Nullable
    private String novelTitle;

    @Nullable
    private String updateTag;

    @Nullable
    private String introduction;

    @Nullable
    private String readingStatus;

    @Nullable
    private String otherInformation;

    public NovelBookshelfModel(@Nullable FeedsCardInfo cardInfo) {
        // The base class receives the fixed value 0 for every instance built here.
        super(0);
        this.cardInfo = cardInfo;
        // Runs while the constructor is still executing, after cardInfo is set; fields declared in
        // this class are otherwise still null at that point.
        registerModel(this);
    }

    /**
     * Always passed this from the constructor, despite the nullable parameter.
     */
    private void registerModel(@Nullable NovelBookshelfModel model) {
        BookshelfDataUtil.fillBookshelfModel(model);
    }

    @Nullable
    public FeedsCardInfo getCardInfo() {
        return cardInfo;
    }

    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    @Nullable
    public String getNovelTitle() {
        return novelTitle;
    }

    @Nullable
    public String getOtherInformation() {
        return otherInformation;
    }

    @Nullable
    public String getPictureUrl() {
        return pictureUrl;
    }

    @Nullable
    public String getReadingStatus() {
        return readingStatus;
    }

    @Nullable
    @Override
    public FeedsCardInfo getFeedsCardInfo() {
        // Returns the same reference as getCardInfo.
        return cardInfo;
    }

    @Nullable
    public String getUpdateTag() {
        return updateTag;
    }

    public void setCardInfo(@Nullable FeedsCardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    public void setNovelTitle(@Nullable String novelTitle) {
        this.novelTitle = novelTitle;
    }

    public void setOtherInformation(@Nullable String otherInformation) {
        this.otherInformation = otherInformation;
    }

    public void setPictureUrl(@Nullable String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setReadingStatus(@Nullable String readingStatus) {
        this.readingStatus = readingStatus;
    }

    public void setUpdateTag(@Nullable String updateTag) {
        this.updateTag = updateTag;
    }
}
