/*
 * Models a novel search result as an AppSuggestion whose display fields are rewritten from the
 * item's creative through NovelCardHelper. The AppSuggestion constructor first fills fields from
 * the SearchCardItem, and this constructor then overwrites them. It also adds novel-only values:
 * score, readers, subcategory, subscription state, introduction and button name. observableStatus
 * is a data-binding holder that starts at 0, and neither constructor sets it.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import com.huawei.browser.model.factory.NovelCardHelper;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.browser.utils.BrowserTextUtils;

/**
 * Suggestion model for novel search items
 */
public class NovelSuggestion extends AppSuggestion {
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;

    public ObservableInt observableStatus = new ObservableInt(0);

    @Nullable
    private String score;

    @Nullable
    private String readUsers;

    @Nullable
    private String subCategoryName;

    private int subscribeStatus;

    @Nullable
    private String introduction;

    @Nullable
    private String buttonName;

    public NovelSuggestion(@NonNull SearchCardItem novelSearchItem, @Nullable String searchReqId, String sessionId, @Nullable String searchKeyword) {
        super(novelSearchItem, searchReqId, sessionId, searchKeyword);
        setSupportProductCreative(true);
        NovelCardHelper novelCardHelper = new NovelCardHelper(novelSearchItem.getCreative());
        setIcon(novelCardHelper.getImg());
        setPackageName(novelCardHelper.getTitle());
        setOperationTag(novelCardHelper.getIsFree());
        setName(novelCardHelper.getAuthor());
        setThirdKindName(novelCardHelper.getCategoryName());
        setStatus(novelCardHelper.getStatus());
        setWordNum(novelCardHelper.getCount());
        setProductCreative(novelSearchItem.getCreative());
        // dataRealTime records when this object was built, in epoch milliseconds.
        setDataRealTime(System.currentTimeMillis());
        setButtonInfo(novelCardHelper.getButtonInfo());
        // The fast-app icon is allowed only when the helper reports it and the inherited
        // isSupportProductCreative flag is true, so either one being false hides it.
        setCanShowFastAppIcon(novelCardHelper.canShowFastAppIcon2() && isSupportProductCreative);
        score = novelCardHelper.getScore();
        readUsers = novelCardHelper.getReadUsers();
        subCategoryName = novelCardHelper.getSubCategoryName();
        subscribeStatus = novelCardHelper.getSubscribeStatus();
        // The introduction passes through BrowserTextUtils.collapseWhitespace once, here. The copy
        // constructor takes the stored result as it is.
        introduction = BrowserTextUtils.collapseWhitespace(novelCardHelper.getIntroduction());
        buttonName = novelCardHelper.getButtonName();
    }

    @Nullable
    public String getButtonName() {
        return buttonName;
    }

    @Nullable
    public String getIntroduction() {
        return introduction;
    }

    @Nullable
    public String getReadUsers() {
        return readUsers;
    }

    @Nullable
    public String getScore() {
        return score;
    }

    @Nullable
    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setButtonName(@Nullable String buttonName) {
        this.buttonName = buttonName;
    }

    public void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    public void setReadUsers(@Nullable String readUsers) {
        this.readUsers = readUsers;
    }

    public void setScore(@Nullable String score) {
        this.score = score;
    }

    public void setSubCategoryName(@Nullable String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new NovelSuggestion(this);
    }

    /**
     * Returns a new class object.
     *
     * @param oldSuggestion old suggestion model
     */
    public NovelSuggestion(@NonNull NovelSuggestion oldSuggestion) {
        // super copies all AppSuggestion fields, including buttonInfo and the fast-app flag, and
        // the lines below set them again. The flag is recomputed as the old flag AND the old
        // entry's product-creative flag, so true and false gives false. observableStatus is not
        // copied, so the new object's holder starts at 0.
        super(oldSuggestion);
        setSupportProductCreative(true);
        setButtonInfo(oldSuggestion.getButtonInfo());
        setCanShowFastAppIcon(oldSuggestion.isFastAppIconShown() && oldSuggestion.isSupportProductCreative);
        score = oldSuggestion.getScore();
        readUsers = oldSuggestion.getReadUsers();
        subCategoryName = oldSuggestion.getSubCategoryName();
        subscribeStatus = oldSuggestion.getSubscribeStatus();
        introduction = oldSuggestion.getIntroduction();
        buttonName = oldSuggestion.getButtonName();
    }
}
