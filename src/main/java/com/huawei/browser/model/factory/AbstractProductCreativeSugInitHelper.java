/*
 * Turns a ProductCreative's links and click sequences into ButtonInfo and AppInfo objects that
 * carry the URLs and link-type order used when a suggestion is clicked. The constructor indexes
 * links by link id and click sequences by location, then builds the default button from the
 * DEFAULT sequence. Per-button infos are built on demand from the buttons of the subclass's data
 * source, and each one resolves its location through the same two maps. The data source is created
 * lazily by buildDataSource and cached. getOpenType walks a button's ordered link types to pick an
 * open mode, and the fast-app icon check depends on it.
 */
package com.huawei.browser.model.factory;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.LinkType;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.Button;
import com.huawei.feedskit.data.model.inventory.ClickSequence;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.Link;
import com.huawei.feedskit.data.model.inventory.LpOpenStyle;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 商品广告搜索建议辅助类，用于构建点击跳转需要使用的参数
 */
public abstract class AbstractProductCreativeSugInitHelper<T extends DataSource> extends BaseProductCreativeHelper {
    /**
     * Click sequence location used for the default button, and used for link-type ordering
     * whenever a button has no non-empty location.
     */
    private static final String DEFAULT_LOCATION = "DEFAULT";

    private static final String TAG = AbstractProductCreativeSugInitHelper.class.getSimpleName();

    /**
     * Links keyed by link id, filled once in the constructor; when several links share an id, the
     * first one in the list is kept.
     */
    @NonNull private final Map<String, Link> linkMap;

    /**
     * Click sequences keyed by location, filled once in the constructor; when several sequences
     * share a location, the first one in the list is kept.
     */
    @NonNull private final Map<String, ClickSequence> clickSequenceMap;

    /**
     * Cached result of buildDataSource; it stays null until the first getDataSource call, and a
     * null result is rebuilt on each later call.
     */
    @Nullable private T dataSource;

    /**
     * Button info for the DEFAULT location, built once at construction from the creative alone,
     * without the data source.
     */
    @NonNull private final ButtonInfo defaultButtonInfo;

    public AbstractProductCreativeSugInitHelper(@Nullable ProductCreative productCreative) {
        super(productCreative);
        // Both maps must be assigned before defaultButtonInfo is built, because buildButtonInfo
        // and findLinksByLocation read them; with the order swapped they would still be null.
        linkMap = buildLinkMap();
        clickSequenceMap = buildClickSequenceMap();
        defaultButtonInfo = buildButtonInfo(null, findLinksByLocation(DEFAULT_LOCATION));
    }

    /**
     * Fills a ButtonInfo from a button's title and the given links. The link-type order comes from
     * the click sequence at the button's location, or at DEFAULT when the button is null or its
     * location is empty. The URLs come from the links themselves. Example: DEFAULT ids ["b","a"]
     * with a=APP and b=H5 give linkTypeList ["H5","APP"], with the app URL taken from a and the H5
     * URL from b.
     */
    @NonNull
    private ButtonInfo buildButtonInfo(@Nullable Button button, @NonNull List<Link> links) {
        ButtonInfo buttonInfo = new ButtonInfo();
        String buttonInfoLocation = DEFAULT_LOCATION;
        if (null != button) {
            buttonInfo.setButtonDesc(button.getTitle());
            if (StringUtils.isNotEmpty(button.getLocation())) {
                buttonInfoLocation = button.getLocation();
            }
        }
        List<String> linkIdList = findLinkIdListByLocation(buttonInfoLocation);
        buttonInfo.setLinkTypeList(linkTypeListOrderByLinkId(linkIdList, links));

        for (Link link : links) {
            if (link == null) {
                continue;
            }

            String linkType = link.getLinkType();
            if (StringUtils.isEmpty(linkType)) {
                continue;
            }

            // A later link of the same type overwrites the URL set by an earlier one. Only an H5
            // link can set the page type, and only when it has an LpOpenStyle.
            switch (linkType) {
                case "APP":
                    buttonInfo.setButtonAppUrl(link.getUrl());
                    break;
                case "QUICKAPP":
                    buttonInfo.setButtonFastappUrl(link.getUrl());
                    break;
                case "H5":
                    buttonInfo.setButtonH5Url(link.getUrl());
                    LpOpenStyle lpOpenStyle = link.getLpOpenStyle();
                    if (lpOpenStyle != null) {
                        buttonInfo.setPageType(lpOpenStyle.getPageType());
                    }
                    break;
                case "WEB":
                    buttonInfo.setButtonWebUrl(link.getUrl());
                    break;
                default:
                    Logger.infoLog(TAG, "unknown linkType is found: " + linkType);
                    break;
            }
        }
        return buttonInfo;
    }

    /**
     * Skips null entries and null locations, and keeps the first sequence for each location. With
     * no creative or no sequence list, the map is empty.
     */
    private Map<String, ClickSequence> buildClickSequenceMap() {
        List<ClickSequence> clickSequenceList = getOptCreative().map(Creative::getClickSequenceList).orElse(Collections.emptyList());
        Map<String, ClickSequence> clickSequenceMap = new HashMap<>();
        for (ClickSequence clickSequence : clickSequenceList) {
            if (clickSequence == null) {
                continue;
            }
            String clickSequenceLocation = clickSequence.getLocation();
            if (clickSequenceLocation == null) {
                continue;
            }
            clickSequenceMap.putIfAbsent(clickSequenceLocation, clickSequence);
        }
        return clickSequenceMap;
    }

    /**
     * Uses the same rules as the click sequence map, but is keyed by link id.
     */
    @NonNull
    private Map<String, Link> buildLinkMap() {
        List<Link> linkList = getOptCreative().map(Creative::getLinkList).orElse(Collections.emptyList());
        Map<String, Link> linkMap = new HashMap<>();
        for (Link link : linkList) {
            if (link == null) {
                continue;
            }
            String linkId = link.getLinkId();
            if (linkId == null) {
                continue;
            }
            linkMap.putIfAbsent(linkId, link);
        }
        return linkMap;
    }

    /**
     * Passes each type name through LinkType.of and then getLinkType(buttonInfo), and returns the
     * first result other than DEFAULT in list order. A null or empty list, or one where every
     * entry resolves to DEFAULT, gives DEFAULT.
     */
    private LinkType getOpenType(@NonNull ButtonInfo buttonInfo) {
        List<String> linkTypeList = buttonInfo.getLinkTypeList();
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is null");
            return LinkType.DEFAULT;
        }

        return linkTypeList.stream()
                .map(LinkType::of)
                .map(linkType -> linkType.getLinkType(buttonInfo))
                .filter(linkType -> !linkType.equals(LinkType.DEFAULT))
                .findFirst()
                .orElse(LinkType.DEFAULT);
    }

    /**
     * Considers only entries that LinkType.of maps to H5 or WEB, in list order, and returns the
     * first non-empty URL that the type yields for this button. It returns "" when the list is
     * null or empty or no such URL exists.
     */
    private String getTopWebSiteCardReportUrl(@Nullable List<String> linkTypeList, @NonNull ButtonInfo buttonInfo) {
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is null");
            return "";
        }
        return linkTypeList.stream().map(LinkType::of).filter(t -> t.equals(LinkType.H5) || t.equals(LinkType.WEB))
                .map(type -> type.getUrl(buttonInfo))
                .filter(StringUtils::isNotEmpty)
                .findFirst()
                .orElse("");
    }

    /** 按 linkId 的顺序取出对应的 linkType */
    private List<String> linkTypeListOrderByLinkId(@NonNull List<String> linkIdList, @NonNull List<Link> linkList) {
        // Nested scan: for each id, every link carrying that id adds its type. A repeated id
        // therefore repeats its type, and an id with no link adds nothing. The link list must hold
        // no nulls; findLinksByLocation, the source of every list passed in here, filters them
        // out.
        List<String> linkTypeList = new ArrayList<>();
        for (String linkId : linkIdList) {
            for (Link link : linkList) {
                if (StringUtils.equal(linkId, link.getLinkId())) {
                    linkTypeList.add(link.getLinkType());
                }
            }
        }
        return linkTypeList;
    }

    /** icon 是否可以显示快应用标识 */
    public boolean canShowFastAppIcon() {
        // Returns true only when the click sequence list is non-empty and both the default button
        // and the first data-source button open as QUICK_APP. A missing first button gives false.
        List<ClickSequence> clickSequenceList = getOptCreative()
                .map(Creative::getClickSequenceList)
                .orElse(Collections.emptyList());
        if (ListUtil.isEmpty(clickSequenceList)) {
            return false;
        }
        return canShowFastAppIconInner(defaultButtonInfo)
                && canShowFastAppIconInner((getFirstButtonInfo()));
    }

    /** 根据buttonInfo是否可以显示图标 */
    protected boolean canShowFastAppIconInner(@Nullable ButtonInfo buttonInfo) {
        if (buttonInfo == null) {
            Logger.infoLog(TAG, "buttonInfo is null, can not show fastApp Icon");
            return false;
        }
        // Only QUICK_APP counts; any other open type, DEFAULT included, is logged and refused.
        LinkType openType = getOpenType(buttonInfo);
        boolean result = openType.equals(LinkType.QUICK_APP);
        if (!result) {
            Logger.infoLog(TAG, "can not show fastApp icon, openType: " + openType);
        }
        return result;
    }

    /**
     * Returns the raw id list of the sequence at that location, nulls included. It returns an
     * empty list when no sequence exists there or the sequence has no id list.
     */
    @NonNull
    final List<String> findLinkIdListByLocation(@NonNull String location) {
        return Optional.ofNullable(clickSequenceMap.get(location))
                .map(ClickSequence::getLinkIdList)
                .orElse(Collections.emptyList());
    }

    /**
     * Resolves the location's link ids through linkMap in sequence order, dropping null ids and
     * ids with no link, and keeping duplicates. Example: ids ["a", null, "x", "a"] with only "a"
     * mapped give [linkA, linkA].
     */
    @NonNull
    public final List<Link> findLinksByLocation(@NonNull String location) {
        return Optional.ofNullable(clickSequenceMap.get(location))
                .map(ClickSequence::getLinkIdList)
                .map(
                        linkIdList ->
                                linkIdList.stream()
                                        .filter(Objects::nonNull)
                                        .map(linkMap::get)
                                        .filter(Objects::nonNull)
                                        .collect(Collectors.toList()))
                .orElse(Collections.emptyList());
    }

    /**
     * Both branches take the forward URL from the default button's APP link and the intent from
     * its WEB link. A top-site card also gets the first button's APP URL as its second URL and
     * that button's first H5 or WEB URL as its down URL, but no fast-app URL. The other case sets
     * the fast-app URL instead.
     */
    @NonNull
    public AppInfo getAppInfo(boolean isTopWebSiteCard) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(getDeliveryObjId());
        appInfo.setPkgName(getPackageName());
        appInfo.setName(getTitle());
        appInfo.setIcon(getImg());

        appInfo.setH5Url(defaultButtonInfo.getButtonH5Url());
        appInfo.setPageType(defaultButtonInfo.getPageType());
        appInfo.setLinkTypeList(defaultButtonInfo.getLinkTypeList());
        if (isTopWebSiteCard) {
            appInfo.setForwardUrl(defaultButtonInfo.getButtonAppUrl());
            appInfo.setIntent(defaultButtonInfo.getButtonWebUrl());

            ButtonInfo firstButtonInfo = getFirstButtonInfo();
            if (firstButtonInfo != null) {
                appInfo.setSecondUrl(firstButtonInfo.getButtonAppUrl());
                appInfo.setDownUrl(
                        getTopWebSiteCardReportUrl(firstButtonInfo.getLinkTypeList(), firstButtonInfo));
            }
        } else {
            appInfo.setForwardUrl(defaultButtonInfo.getButtonAppUrl());
            appInfo.setIntent(defaultButtonInfo.getButtonWebUrl());
            appInfo.setFastAppUrl(defaultButtonInfo.getButtonFastappUrl());
        }

        return appInfo;
    }

    @NonNull
    public List<ButtonInfo> getButtonInfoList() {
        // Builds one ButtonInfo per button in button order, skipping null buttons and null
        // locations. An empty location is kept, and its links are looked up under the empty-string
        // key.
        List<Button> buttonList =
                Optional.ofNullable(getDataSource()).map(DataSource::getButtons).orElse(Collections.emptyList());
        if (ListUtil.isEmpty(buttonList)) {
            return Collections.emptyList();
        }

        List<ButtonInfo> buttonInfoList = new ArrayList<>();
        for (Button button : buttonList) {
            if (button == null) {
                continue;
            }
            String buttonLocation = button.getLocation();
            if (buttonLocation == null) {
                continue;
            }
            buttonInfoList.add(buildButtonInfo(button, findLinksByLocation(buttonLocation)));
        }
        return buttonInfoList;
    }

    /**
     * Replaces the base class's untyped lookup with the subclass's buildDataSource, and caches the
     * result once it is non-null.
     */
    @Override
    @Nullable
    protected T getDataSource() {
        if (dataSource == null) {
            dataSource = buildDataSource();
        }
        return dataSource;
    }

    @NonNull
    public ButtonInfo getDefaultButtonInfo() {
        return defaultButtonInfo;
    }

    @NonNull
    public String getDeliveryObjId() {
        return Optional.ofNullable(productCreative).map(ProductCreative::getDeliveryObjId).orElse("");
    }

    /**
     * Looks only at the first button. A null first button or a null location gives null, with no
     * fallback to later buttons. A new ButtonInfo is built on each call.
     */
    @Nullable
    public ButtonInfo getFirstButtonInfo() {
        List<Button> buttonList =
                Optional.ofNullable(getDataSource()).map(DataSource::getButtons).orElse(Collections.emptyList());
        if (ListUtil.isEmpty(buttonList)) {
            return null;
        }
        Button button = buttonList.get(0);
        if (button == null) {
            return null;
        }
        String buttonLocation = button.getLocation();
        if (buttonLocation == null) {
            return null;
        }
        return buildButtonInfo(button, findLinksByLocation(buttonLocation));
    }

    /**
     * 流量追踪 信息 {@link ProductCreative#getTrafficTraceInfo()}
     * @return 流量追踪 信息
     */
    @NonNull
    public String getTrafficTraceInfo() {
        return Optional.ofNullable(productCreative).map(ProductCreative::getTrafficTraceInfo).orElse("");
    }

    /**
     * Supplies the typed data source. getDataSource calls it lazily, and calls it again on later
     * requests for as long as it returns null.
     */
    @Nullable
    protected abstract T buildDataSource();

    /**
     * An empty button list counts as valid. Otherwise each button must be non-null, have a
     * location whose sequence resolves to at least one link, have a non-empty title, and yield at
     * least one APP, QUICKAPP, H5 or WEB URL. The first button that fails returns false.
     */
    public boolean isAllButtonInfoValid() {
        List<Button> buttonList =
                Optional.ofNullable(getDataSource()).map(DataSource::getButtons).orElse(Collections.emptyList());
        if (ListUtil.isEmpty(buttonList)) {
            Logger.infoLog(TAG, "nav buttons is empty, still valid");
            return true;
        }

        for (Button button : buttonList) {
            if (button == null) {
                return false;
            }

            String buttonLocation = button.getLocation();
            if (buttonLocation == null) {
                return false;
            }

            List<Link> linkList = findLinksByLocation(buttonLocation);
            if (ListUtil.isEmpty(linkList)) {
                return false;
            }

            ButtonInfo buttonInfo = buildButtonInfo(button, linkList);
            if (StringUtils.isEmpty(buttonInfo.getButtonDesc())) {
                return false;
            }

            if (StringUtils.isEmpty(buttonInfo.getButtonAppUrl())
                    && StringUtils.isEmpty(buttonInfo.getButtonFastappUrl())
                    && StringUtils.isEmpty(buttonInfo.getButtonH5Url())
                    && StringUtils.isEmpty(buttonInfo.getButtonWebUrl())) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when the feeds card action's click link list holds at least one non-null link with a
     * non-empty URL. A missing product creative, card info, action or list gives false.
     */
    public boolean isPageLinkUrlValid() {
        return Optional.ofNullable(productCreative)
                .map(ProductCreative::getFeedsCardInfo)
                .map(FeedsCardInfo::getAction)
                .map(Action::getClickLinkList)
                .flatMap(list -> list.stream()
                        .filter(Objects::nonNull)
                        .filter(link -> !TextUtils.isEmpty(link.getUrl()))
                        .findAny())
                .isPresent();
    }
}
