/*
 * Turns a feed card's ebook JSON into the display strings of a bookshelf entry: cover URL, title,
 * introduction, reading progress, an operational tag and a "category · status · readers" line.
 * fillBookshelfModel calls one private builder per field. Each builder parses the card's ebook
 * JSON again on its own and returns an empty string when a piece it needs is missing, so a partly
 * filled card still gives a model with blank fields. getBookReadUrl separately picks a click link
 * of a requested type from the card's action.
 */
package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.CategoryInfo;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.novel.EbookBasicInfo;
import com.huawei.feedskit.data.model.novel.EbookCoverInformation;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.data.model.novel.EbookStatisticInfo;
import com.huawei.feedskit.data.model.novel.ReadProgress;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Some data tools for bookshelf
 *
 */

public class BookshelfDataUtil {
    private static final String TAG = "BookshelfDataUtil";

    /**
     * Style value an operational tag must carry for getTagText to show it; it is compared with
     * Objects.equals against OpTag.getStyle().
     */
    public static final String BOOKSHELF_STYLE_TAG = "5";

    private static final int DEFAULT_BOOKSHELF_TYPE = 1;

    /**
     * Change data of httpBean to BookshelfModel
     *
     * @param bookshelfModel data model to display in bookshelf
     */
    public static void fillBookshelfModel(@Nullable NovelBookshelfModel bookshelfModel) {
        // A null model, or one without card info, is left untouched; otherwise every display field
        // below is overwritten, with empty strings where data is missing.
        if (bookshelfModel == null) {
            return;
        }

        FeedsCardInfo cardInfo = bookshelfModel.getCardInfo();
        if (cardInfo == null) {
            return;
        }

        NovelBookshelfModel model = bookshelfModel;
        // To update the content of model.
        model.setUpdateTag(getTagText(cardInfo));
        model.setPictureUrl(getCoverUrl(cardInfo));
        model.setNovelTitle(getBookName(cardInfo));
        model.setReadingStatus(getReadProgressText(cardInfo));
        model.setIntroduction(BrowserTextUtils.collapseWhitespace(getIntroductionText(cardInfo)));
        model.setOtherInformation(buildBookInfoLine(cardInfo));
    }

    @NonNull
    private static String formatReaderCount(long users) {
        String readersCount;
        // Counts up to 9999 use the plain readers string. Larger counts are shown in units of ten
        // thousand with one decimal place: 25000 gives 2.5, and 30000 gives 3.0, which
        // stripTrailingZeros turns into "3".
        if (users <= 9999) {
            readersCount = ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.my_bookshelf_readers, users);
        } else {
            BigDecimal number = new BigDecimal(Float.toString(users / 10.0f / 1000));
            BigDecimal resultBd = number.setScale(1, 1);
            readersCount = ResUtils.getString(AppContextHolder.getAppContext(),
                R.string.my_bookshelf_thousands_readers,
                resultBd.stripTrailingZeros().toPlainString());
        }
        return readersCount;
    }

    @Nullable
    public static EbookBasicInfo parseBasicInfo(JsonObject jsonStr) {
        // Returns null when Gson yields no EbookInfo for the JSON; otherwise it returns whatever
        // basic info the parsed object holds, which may itself be null.
        EbookInfo ebookInfo = parseEbookInfo(jsonStr);
        if (ebookInfo == null) {
            return null;
        }
        return ebookInfo.getEbookBasicInfo();
    }

    @Nullable
    private static EbookInfo parseEbookInfo(@Nullable JsonObject jsonStr) {
        return GsonUtils.instance().fromJson(jsonStr, EbookInfo.class);
    }

    @NonNull
    private static String getIntroductionText(@NonNull FeedsCardInfo cardInfo) {
        // Each Optional step turns a null into an empty result, so a missing ebook JSON, basic
        // info or introduction all end in "".
        return Optional.ofNullable(cardInfo.getEbookInfo())
            .map(BookshelfDataUtil::parseBasicInfo)
            .map(EbookBasicInfo::getIntroduction)
            .orElse("");
    }

    @NonNull
    private static String getBookName(@NonNull FeedsCardInfo cardInfo) {
        return Optional.ofNullable(cardInfo.getEbookInfo())
            .map(BookshelfDataUtil::parseBasicInfo)
            .map(EbookBasicInfo::getName)
            .orElse("");
    }

    /**
     * get book read url by link type
     *
     * @param feedsCardInfo feedsCardInfo
     * @param linkType      linkType
     * @return book read url
     */
    @Nullable
    public static String getBookReadUrl(@Nullable FeedsCardInfo feedsCardInfo,
        @Nullable String linkType) {
        // Returns the URL of the first link whose type equals linkType, skipping null entries. It
        // returns null when the card, its action or its link list is missing, or when no link
        // matches.
        String ebookUrl = null;
        if (feedsCardInfo == null) {
            Logger.i(TAG, "readBook, feedsCardInfo is null.");
            return null;
        }
        Action actionInfo = feedsCardInfo.getAction();
        if (actionInfo == null) {
            Logger.i(TAG, "readBook, action is null.");
            return null;
        }

        List<PageLink> linkList = actionInfo.getClickLinkList();
        if (ListUtil.isEmpty(linkList)) {
            Logger.i(TAG, "readBook, link list is empty.");
            return null;
        }

        for (PageLink link : linkList) {
            if (link == null) {
                Logger.i(TAG, "readBook, link is null.");
                continue;
            }
            if (StringUtils.equals(link.getType(), linkType)) {
                ebookUrl = link.getUrl();
                break;
            }
        }
        return ebookUrl;
    }

    @NonNull
    private static String buildBookInfoLine(@NonNull FeedsCardInfo feedsCardInfo) {
        // The line is built only when the ebook info, its basic and statistic parts and a
        // non-empty category list are all present; any missing piece yields "" rather than a
        // partial line.
        EbookInfo info = parseEbookInfo(feedsCardInfo.getEbookInfo());
        if (info == null) {
            Logger.i(TAG, "ebookInfo is null.");
            return "";
        }

        EbookBasicInfo basicInfo = info.getEbookBasicInfo();
        if (basicInfo == null) {
            Logger.i(TAG, "basic info is null.");
            return "";
        }

        EbookStatisticInfo ebookStatistic = info.getEbookStatisticInfo();
        if (ebookStatistic == null) {
            Logger.i(TAG, "statistic info is null.");
            return "";
        }

        List<CategoryInfo> categoryInfoList = feedsCardInfo.getCategoryInfoList();
        if (ListUtil.isEmpty(categoryInfoList)) {
            Logger.i(TAG, "category is null.");
            return "";
        }

        StringBuilder otherInfo = new StringBuilder();
        // Only the first category is used, and an empty name there aborts the whole line even if
        // later categories have names.
        CategoryInfo categoryInfo = categoryInfoList.get(0);
        if (StringUtils.isEmpty(categoryInfo.getCategoryName())) {
            Logger.i(TAG, "category name is null.");
            return "";
        }

        // Parts are joined with a spaced middle dot, as in "category · status · readers". A
        // finished value of 1 picks the finished string; any other value picks the unfinished one.
        return otherInfo.append(categoryInfo.getCategoryName())
            .append(" \u00b7 ")
            .append(SafeUnbox.unbox(basicInfo.getFinished()) == 1
                ? ResourcesUtil.getString(R.string.my_bookshelf_finished)
                : ResourcesUtil.getString(R.string.my_bookshelf_unfinished))
            .append(" \u00b7 ")
            .append(formatReaderCount(SafeUnbox.unbox(ebookStatistic.getReadUsers())))
            .toString();
    }

    @NonNull
    private static String getCoverUrl(@NonNull FeedsCardInfo cardInfo) {
        return Optional.ofNullable(cardInfo.getEbookInfo())
            .map(BookshelfDataUtil::parseBasicInfo)
            .map(EbookBasicInfo::getCover)
            .map(EbookCoverInformation::getPictureUrl)
            .orElse("");
    }

    @NonNull
    private static String getReadProgressText(@NonNull FeedsCardInfo feedsCardInfo) {
        EbookInfo info = parseEbookInfo(feedsCardInfo.getEbookInfo());
        if (info == null) {
            Logger.i(TAG, "ebookInfo is null.");
            return "";
        }

        ReadProgress readProgressInfo = info.getReadProgress();
        if (readProgressInfo == null) {
            Logger.i(TAG, "readProgress is null.");
            return "";
        }

        EbookBasicInfo basicInfo = info.getEbookBasicInfo();
        if (basicInfo == null) {
            Logger.i(TAG, "basic info is null.");
            return "";
        }

        // take the maximum value from the maximum chapter of cached data and the book
        int cachedChapter = StringUtils.parseInt(readProgressInfo.getMaxChapterIndex(), 0);
        int bookChapter = SafeUnbox.unbox(basicInfo.getMaxChapterIndex());
        int maxChapter = Math.max(cachedChapter, bookChapter);
        // Both chapter indexes from the progress data are strings parsed with 0 passed as the
        // fallback, so a missing or unparsable current index is treated as chapter 0.
        int currentChapter = StringUtils.parseInt(readProgressInfo.getChapterIndex(), 0);

        // Reading beyond the last known chapter yields "". Reading exactly on it yields the
        // finish-reading or to-be-updated text, depending on the finished flag. Anything before it
        // yields a percentage. With both indexes at 0, the equal branch applies.
        if (currentChapter > maxChapter) {
            Logger.i(TAG, "read chapter > max chapter");
            return "";
        } else if (currentChapter == maxChapter) {
            return SafeUnbox.unbox(basicInfo.getFinished()) == 1
                ? ResourcesUtil.getString(R.string.my_bookshelf_finish_reading)
                : ResourcesUtil.getString(R.string.my_bookshelf_to_be_updated);
        } else {
            double progress = 0.0;
            // Progress is rounded up to a whole percent: chapter 1 of 3 gives 33.33, ceil 34, so
            // 0.34; chapter 5 of 20 gives exactly 0.25. This branch runs only when currentChapter
            // is below maxChapter, so maxChapter is positive whenever the division happens.
            if (currentChapter > 0) {
                progress = Math.ceil(currentChapter * 100.0 / maxChapter) / 100.0;
            }

            // displayed progress is capped at 99%
            String progressText = progress > 0.99
                ? NumberFormat.getPercentInstance().format(0.99)
                : NumberFormat.getPercentInstance().format(progress);
            // For example, chapter 199 of 200 rounds up to 1.0, and the cap shows 99% instead of
            // 100%. The locale-formatted percent text is substituted into the finish-percent
            // string resource.
            return String.format(ResourcesUtil.getString(R.string.my_bookshelf_finish_percent),
                progressText);
        }
    }

    @NonNull
    private static String getTagText(@NonNull FeedsCardInfo cardInfo) {
        // Only the first tag in the list is considered, and it is shown only if its style equals
        // BOOKSHELF_STYLE_TAG; a matching tag later in the list is ignored.
        return Optional.ofNullable(cardInfo.getOpTags())
            .filter(BookshelfDataUtil::hasTags)
            .map(BookshelfDataUtil::firstTag)
            .filter(BookshelfDataUtil::isBookTag)
            .map(OpTag::getContent)
            .orElse("");
    }

    private static boolean hasTags(List tags) {
        return !ListUtil.isEmpty(tags);
    }

    /**
     * Casts the raw list element without checks; the filter on hasTags runs first, so the list is
     * non-empty here.
     */
    private static OpTag firstTag(List tags) {
        return (OpTag) tags.get(0);
    }

    private static boolean isBookTag(OpTag opTag) {
        return Objects.equals(opTag.getStyle(), BOOKSHELF_STYLE_TAG);
    }
}
