/*
 * Reads novel card fields from a product creative for display and validation. The data source is
 * the creative card's NovelDataSource, and each text getter falls back to an empty string when it
 * is absent. Button links come from a separate path, the feeds card action's click links. Those
 * links are ordered by their page index and folded into one ButtonInfo, which is cached on the
 * instance after the first successful build.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.NovelDataSource;
import com.huawei.feedskit.data.model.inventory.datasource.SubscribeInfo;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Specialises the shared product creative helper so that its data source is typed as
 * NovelDataSource.
 */
public class NovelCardHelper
        extends AbstractProductCreativeSugInitHelper<NovelDataSource> {
    /**
     * Holds the ButtonInfo from the first successful getButtonInfo call, and stays null while no
     * click links exist.
     */
    @Nullable
    private ButtonInfo cachedButtonInfo;

    public NovelCardHelper(@Nullable ProductCreative productCreative) {
        super(productCreative);
    }

    /**
     * Fetches the card's data source as a NovelDataSource, and the result is returned through
     * ClassCastUtils.cast.
     */
    private static NovelDataSource castNovelDataSource(Card card) {
        return ClassCastUtils.cast(card.getDataSourceObj(NovelDataSource.class));
    }

    /**
     * Links with an empty index are dropped before sorting, so parsePageIndex never sees them.
     */
    private static boolean hasPageIndex(PageLink pageLink) {
        return !StringUtils.isEmpty(pageLink.getIndex());
    }

    /**
     * A non-numeric index makes Integer.parseInt throw NumberFormatException, and that exception
     * aborts the whole getButtonInfo build.
     */
    private static int parsePageIndex(PageLink pageLink) {
        return Integer.parseInt(pageLink.getIndex());
    }

    // Sets the url matching the link type code and records the type name
    private static void fillButtonLink(ButtonInfo buttonInfo, List<String> linkTypeList,
            PageLink clickLink) {
        String buttonLinkType = clickLink.getType();
        // A link without a type code is skipped and leaves no entry in the type list.
        if (StringUtils.isEmpty(buttonLinkType)) {
            return;
        }

        String url = clickLink.getUrl();
        switch (buttonLinkType) {
            case "0":
                buttonInfo.setButtonH5Url(url);
                linkTypeList.add("H5");
                break;
            case "1":
                buttonInfo.setButtonWebUrl(url);
                linkTypeList.add("WEB");
                break;
            case "2":
                buttonInfo.setButtonFastappUrl(url);
                linkTypeList.add("QUICKAPP");
                break;
            case "3":
                buttonInfo.setButtonAppUrl(url);
                linkTypeList.add("APP");
                break;
            // Any type code other than "0" to "3" is ignored silently.
            default:
                break;
        }
    }

    @NonNull
    public String getStatus() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getStatus)
                .orElse("");
    }

    public String getSubCategoryName() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getSubCategoryName)
                .orElse("");
    }

    /**
     * Falls back to 1 when either the data source or its subscribe info is missing.
     */
    public int getSubscribeStatus() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getSubscribeInfoObj)
                .map(SubscribeInfo::getSubscribeStatus)
                .orElse(1);
    }

    @Override
    @Nullable
    protected NovelDataSource buildDataSource() {
        // Yields null when the creative, its card, or a NovelDataSource is missing.
        return getOptCreative().map(Creative::getCard)
                .map(NovelCardHelper::castNovelDataSource)
                .orElse(null);
    }

    public boolean canShowFastAppIcon2() {
        return canShowFastAppIconInner(getButtonInfo());
    }

    @NonNull
    public String getAuthor() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getAuthor)
                .orElse("");
    }

    public String getButtonName() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getButtonName)
                .orElse("");
    }

    @NonNull
    public String getCategoryName() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getCategoryName)
                .orElse("");
    }

    @NonNull
    public String getCount() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getCount)
                .orElse("");
    }

    public String getIntroduction() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getIntroduction)
                .orElse("");
    }

    @NonNull
    public String getIsFree() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getIsFree)
                .orElse("");
    }

    @Nullable
    public ButtonInfo getButtonInfo() {
        // Only a non-null result is cached, so a creative without click links is looked up again
        // on every call.
        if (cachedButtonInfo != null) {
            return cachedButtonInfo;
        }

        List<PageLink> clickLinkList = Optional.ofNullable(productCreative)
                .map(ProductCreative::getFeedsCardInfo)
                .map(FeedsCardInfo::getAction)
                .map(Action::getClickLinkList)
                .orElse(null);
        // The explicit null check comes first, so ArrayUtils.isEmpty is only reached with a real
        // list.
        if (clickLinkList == null || ArrayUtils.isEmpty(clickLinkList)) {
            return null;
        }

        // For example, links (index "2", type "1"), (index "1", type "0") and (index "", type "3")
        // give the ordered list index 1 then index 2; the type list then becomes ["H5", "WEB"] and
        // no app url is set.
        List<PageLink> clickLinks = clickLinkList.stream()
                .filter(NovelCardHelper::hasPageIndex)
                .sorted(Comparator.comparingInt(NovelCardHelper::parsePageIndex))
                .collect(Collectors.toList());

        ButtonInfo info = new ButtonInfo();
        List<String> linkTypeList = new ArrayList<>();
        // Links are applied in index order, so when two links share a type, the later one's url is
        // set last and its type name is appended a second time.
        clickLinks.forEach(
                clickLink -> fillButtonLink(info, linkTypeList, clickLink));
        info.setLinkTypeList(linkTypeList);
        // This is also cached when every link was filtered out, leaving a ButtonInfo with no urls
        // and an empty type list.
        cachedButtonInfo = info;
        return info;
    }

    public String getReadUsers() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getReadUsers)
                .orElse("");
    }

    public String getScore() {
        return Optional.ofNullable(getDataSource())
                .map(NovelDataSource::getScore)
                .orElse("");
    }
}
