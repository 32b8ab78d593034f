/*
 * Runs the user bookshelf strip. Book cards come from an in-memory copy, then saved preferences,
 * and from the server whenever the parent becomes visible or an account login succeeds; invalid
 * cards are filtered out before storing. notifyBookshelfUpdate turns the list into either a row of
 * book models with an optional add tile or one detail model, and publishes them through LiveData.
 * Card size and books per row come from the usable window width, which refreshViewConfig must set
 * before any list is built. Clicks on the add tile or the more action go through a chain of URL
 * handlers that ends in a fallback opening a configured bookshelf URL.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.R;
import com.huawei.browser.bookshelf.BookshelfReport;
import com.huawei.browser.bookshelf.BookshelfUrlHandler;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.homepagetab.BookshelfAddAndMoreInfo;
import com.huawei.browser.configserver.model.homepagetab.NovelItem;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.jump.data.AppUrlInfo;
import com.huawei.browser.jump.data.FastAppUrlInfo;
import com.huawei.browser.jump.data.H5UrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.data.WebUrlInfo;
import com.huawei.browser.jump.handler.AppUrlHandler;
import com.huawei.browser.jump.handler.BaseUrlHandler;
import com.huawei.browser.jump.handler.FastAppUrlHandler;
import com.huawei.browser.jump.handler.H5UrlHandler;
import com.huawei.browser.jump.handler.SearchEmptyHandler;
import com.huawei.browser.jump.handler.WebPageUrlHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.model.EmptyFeedsBookshelfModel;
import com.huawei.browser.model.NovelBookshelfModel;
import com.huawei.browser.model.UserBookshelfBaseModel;
import com.huawei.browser.preference.BookshelfPreferences;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.utils.BookshelfDataUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.novel.EbookBasicInfo;
import com.huawei.feedskit.feedlist.bookshelf.UserBookshelfHelper;
import com.huawei.feedskit.feedlist.bookshelf.UserBookshelfRequestResult;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class UserBookshelfViewModelImpl extends UserBookshelfViewModel {
    /**
     * Width threshold in dp shared by the row count and the card sizing: a usable width below 520
     * dp gives four books per row, and 520 dp or more gives eight.
     */
    public static final int STANDARD_MARGIN = 520;

    public static final int DISPLAY_NUMBER_FOUR = 4;


    public static final int DISPLAY_NUMBER_EIGHT = 8;

    /**
     * Preferred card width in dp; card height is always derived from it at a 4:3 ratio in
     * updateCardSizeLivedata.
     */
    public static final int CARD_DEFAULT_WIDTH = 70;

    public static final int LAYOUT_DEFAULT_MARGIN = 12;

    /**
     * Outer margin in dp, subtracted once from the window width and again from the budget used to
     * fit the cards.
     */
    public static final int DEFAULT_MARGIN = 24;

    public static final int CARD_DEFAULT_MARGIN = 8;

    private static final String TAG = "UserBookshelfViewModelImpl";

    /**
     * Last filtered card list. It is written by the server fetch on a network IO thread and read
     * on the UI thread; null means nothing has been loaded yet, so refreshDataFromCache reads
     * preferences instead.
     */
    @Nullable
    private List<FeedsCardInfo> feedsCardInfoList;

    /**
     * One-shot initialiser. onParentVisibilityChanged runs it on the first visible event and then
     * sets it to null, so the account listener is registered only once.
     */
    @Nullable
    private Runnable initDataTask;

    /**
     * Kept so onCleared can remove the same listener instance that registerAccountListener added.
     */
    @Nullable
    private HwAccountService.HwAccountListener accountListener;

    public UserBookshelfViewModelImpl(@NonNull Application application,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchListener bookshelfListener) {
        super(application, uiChangeViewModel, bookshelfListener);

        initDataTask = this::initData;
    }

    /**
     * History is only recorded for URLs the MDM URL list allows; blocked URLs return early and
     * leave history untouched.
     */
    private void addHistory(SearchHistory history) {
        Logger.infoLog(TAG, "addHistory");
        String urlAddr = history.getUrlAddr();
        if (MdmUrlListManager.getInstance().shouldBlockUrl(urlAddr)) {
            Logger.debugLog(TAG, "do not add search history for MDM");
            return;
        }
        SearchHistoryProvider.getInstance().addAsync(history);
    }

    private void clearData() {
        feedsCardInfoList = null;
        bookshelfLiveData.setValue(null);
        detailBookshelfLiveData.setValue(null);
    }

    /**
     * Usable width in dp for the cards. With the left navigation shown, the navigation width and
     * the indentation on both sides come off first; otherwise only the 24 dp margin does, so a 400
     * dp window gives 376 dp.
     */
    private int getRealWindowWidthDp(int windowWidthDp) {
        if (uiChangeViewModel != null && SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue())) {
            int leftNavigationBarWidthDp = ColumnContainerWidthHelper.getLeftNavigationBarWidthDp();
            int contentWidthDp = windowWidthDp - leftNavigationBarWidthDp;
            int horizontalIndentation = ColumnContainer.getIndentation(14, contentWidthDp,
                    BrowserActivityManager.getInstance().getCurrentActivity()) * 2;
            return contentWidthDp - horizontalIndentation - DEFAULT_MARGIN;
        }
        return windowWidthDp - DEFAULT_MARGIN;
    }

    /**
     * Leaves exactly one of the two outputs set, or both null when the list is null. Example with
     * eight per row: three books give three models plus an add tile, and ten books give eight
     * models and no add tile. An empty list gives an empty model list.
     */
    @UiThread
    private void notifyBookshelfUpdate(@Nullable List<FeedsCardInfo> feedsCardInfoList) {
        if (feedsCardInfoList == null) {
            Logger.infoLog(TAG, "update bookshelf, data is null.");
            clearData();
            return;
        }
        // Runs asynchronously, so isBookshelfShow can change after the lists below have been
        // published.
        updateBookshelfShow();
        int feedsCardInfoListSize = feedsCardInfoList.size();
        Logger.infoLog(TAG, "updateBookshelfModel size is " + feedsCardInfoListSize);
        List<UserBookshelfBaseModel> models = new ArrayList<>();
        // The detail layout is used only for a single book in the four-per-row style, so
        // maxBookDisplayNumber must already be set by refreshViewConfig.
        boolean showDetailBook = feedsCardInfoListSize == 1 && isShowFourDataStyle();
        isDetailItemShow.setValue(showDetailBook);
        if (showDetailBook) {
            detailBookshelfLiveData.setValue(new NovelBookshelfModel(feedsCardInfoList.get(0)));
            bookshelfLiveData.setValue(null);
        } else {
            int size = Math.min(feedsCardInfoListSize, getMaxBookDisplayNumber());
            for (int i = 0; i < size; i++) {
                models.add(new NovelBookshelfModel(feedsCardInfoList.get(i)));
            }
            if (isShowAdd(size)) {
                models.add(new EmptyFeedsBookshelfModel());
            }
            bookshelfLiveData.setValue(models);
            detailBookshelfLiveData.setValue(null);
        }

    }

    /**
     * The add tile appears only when at least one book is shown and the row still has a free slot.
     * A full row or an empty list shows no tile.
     */
    private boolean isShowAdd(int size) {
        return size > 0 && size < getMaxBookDisplayNumber();
    }

    private boolean isShowFourDataStyle() {
        return getMaxBookDisplayNumber() == DISPLAY_NUMBER_FOUR;
    }

    /**
     * A missing model, card or uuid becomes an empty string, which isSameContent treats as never
     * equal.
     */
    @NonNull
    private String getUuid(UserBookshelfBaseModel oldItem) {
        return Optional.ofNullable(oldItem)
                .map(UserBookshelfBaseModel::getFeedsCardInfo)
                .map(FeedsCardInfo::getUuid)
                .orElse("");
    }

    /**
     * The view config comes before the cache load because notifyBookshelfUpdate reads the display
     * count that refreshViewConfig sets.
     */
    private void initData() {
        Logger.infoLog(TAG, "initData");
        // register account status listener to get books info.
        registerAccountListener();
        refreshViewConfig(getRealWindowWidthDp(ViewLayoutUtils.getAppWindowWidthPx()));
        refreshDataFromCache();
    }

    @Override
    @Nullable
    public ClickHandler<UserBookshelfBaseModel> bookshelfClickViewItem() {
        // Type 0 opens the book and type 1 (the add tile) opens the add destinations. Null models
        // and other types are ignored.
        return (model, view) -> {
            if (model == null) {
                return;
            }
            if (model.getType() == 0) {
                readBook(model.getFeedsCardInfo());
            } else if (model.getType() == 1) {
                Logger.infoLog(TAG, "add book click.");
                BookshelfReport.reportBookshelfShow();
                openByMoreInfoList(PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                        NovelItem::getBookshelfAddInfoList).orElse(null),
                        PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                                NovelItem::getBookshelfAddUrl).orElse(null));
            }
        };
    }

    /**
     * Each recognised entry fills its slot in one shared JumpParam and appends its handler to a
     * chain that starts at SearchEmptyHandler, in list order. The fallback handler is always
     * appended last.
     */
    protected void openByMoreInfoList(
            @Nullable List<BookshelfAddAndMoreInfo> bookshelfAddAndMoreInfo,
            @Nullable String bookshelfUrl) {
        BaseUrlHandler baseUrlHandler = new BaseUrlHandler() {
            private void recordHistory(UserBookshelfViewModelImpl bookshelfViewModel,
                    SearchHistory history) {
                bookshelfViewModel.addHistory(history);
            }

            @Override
            public void handle(@NonNull JumpHandlerContext jumpHandlerContext,
                    @NonNull JumpParam jumpParam) {
                Logger.infoLog(TAG, "defaultHandler");
                // The fallback opens the given bookshelf URL. History goes through addHistory, so
                // the MDM block still applies.
                BookshelfUrlHandler.openUrl(bookshelfUrl, 5,
                        bookshelfListener, history -> recordHistory(
                                UserBookshelfViewModelImpl.this, history));
            }
        };
        JumpHandlerContext jumpHandlerContext = new JumpHandlerContext.Builder()
                .setSearchListener(bookshelfListener).build();
        // With no entries there is no chain: the fallback runs directly with an empty JumpParam.
        if (bookshelfAddAndMoreInfo == null || bookshelfAddAndMoreInfo.isEmpty()) {
            baseUrlHandler.handle(jumpHandlerContext, new JumpParam());
        } else {
            JumpParam jumpParam = new JumpParam();
            BaseUrlHandler head = new SearchEmptyHandler();
            for (BookshelfAddAndMoreInfo bookshelfInfo : bookshelfAddAndMoreInfo) {
                if (bookshelfInfo == null) {
                    Logger.infoLog(TAG, "bookshelfInfo is null");
                    continue;
                }

                // This check is required because switching on a null String throws
                // NullPointerException.
                if (bookshelfInfo.getUrlType() == null) {
                    Logger.infoLog(TAG, "bookshelfInfo's urlType is null");
                    continue;
                }

                switch (bookshelfInfo.getUrlType()) {
                    case "WEB":
                        jumpParam.setWebUrlInfo(new WebUrlInfo(bookshelfInfo.getUrl(), ""));
                        head.append(new WebPageUrlHandler());
                        break;

                    case "H5":
                        H5UrlInfo h5UrlInfo = new H5UrlInfo(bookshelfInfo.getUrl(), null,
                                bookshelfInfo.getSkeletonType(), FromType.FROM_BOOK_SHELF);
                        h5UrlInfo.setTitle("");
                        jumpParam.setH5UrlInfo(h5UrlInfo);
                        head.append(new H5UrlHandler());
                        break;

                    case "APP":
                        jumpParam.setAppUrlInfo(new AppUrlInfo(bookshelfInfo.getUrl()));
                        head.append(new AppUrlHandler());
                        break;

                    case "QUICKAPP":
                        jumpParam.setFastAppUrlInfo(new FastAppUrlInfo(bookshelfInfo.getUrl(),
                                FastAppInfo.SceneType.USER_CENTER_BOOK_SHELF));
                        head.append(new FastAppUrlHandler());
                        break;
                    // Unknown types only log. No handler is appended and nothing is set in
                    // jumpParam.
                    default:
                        Logger.infoLog(TAG,
                                "unknown urlType is found: " + bookshelfInfo.getUrlType());
                        break;
                }
            }

            Logger.infoLog(TAG, "UserBook Add and More button click and jump");
            // Appending the fallback after every typed handler makes it the last link in the
            // chain.
            head.append(baseUrlHandler);
            head.handle(jumpHandlerContext, jumpParam);
        }
    }

    @Override
    @Nullable
    public DiffItemsHandler<UserBookshelfBaseModel> bookshelfDiffItemsHandler() {
        // Two items count as the same only when both are books or both are add tiles, so a book is
        // never matched with the add tile.
        return (oldItem, newItem) ->
                (oldItem instanceof NovelBookshelfModel
                        && newItem instanceof NovelBookshelfModel)
                        || (oldItem instanceof EmptyFeedsBookshelfModel
                        && newItem instanceof EmptyFeedsBookshelfModel);
    }

    @Override
    @Nullable
    public DiffContentsHandler<UserBookshelfBaseModel> bookshelfDiffContentsHandler() {
        // Only book models can have equal contents. Two add tiles always report changed content
        // and are rebound.
        return (oldItem, newItem) -> {
            if (oldItem instanceof NovelBookshelfModel
                    && newItem instanceof NovelBookshelfModel) {
                return isSameContent(oldItem, newItem);
            }
            return false;
        };
    }

    /**
     * A card is kept only if it has a parsed book name and a read URL that passes
     * UrlUtils.isWebPageUrl.
     */
    private boolean isDataValid(@Nullable FeedsCardInfo feedsCardInfo) {
        // A null card, missing ebook info or a parsed info without a name all end as an empty
        // string, so the card is rejected.
        String bookName = Optional.ofNullable(feedsCardInfo)
                .map(FeedsCardInfo::getEbookInfo)
                .map(BookshelfDataUtil::parseBasicInfo)
                .map(EbookBasicInfo::getName).orElse("");

        return !bookName.equals("") && UrlUtils.isWebPageUrl(
                BookshelfDataUtil.getBookReadUrl(feedsCardInfo, "0"));
    }

    /**
     * Both uuids must be non-empty, so two cards that both lack a uuid are treated as different.
     */
    private boolean isSameContent(UserBookshelfBaseModel oldItem,
            UserBookshelfBaseModel newItem) {
        return StringUtils.isNotEmpty(getUuid(oldItem)) && StringUtils.isNotEmpty(
                getUuid(newItem)) && TextUtils.equals(getUuid(oldItem), getUuid(newItem));
    }

    @Override
    @Nullable
    public ItemBinder<UserBookshelfBaseModel> bookshelfItemViewBinder() {
        // The composite binder picks the first binder whose canHandle accepts the item's type.
        // Both layouts get the same wrapper variable plus uiChangeViewModel and this view model as
        // extra variables.
        return new CompositeItemBinder<>(new BriefBookItemBinder(317,
                R.layout.user_bookshelf_brief_item).bindExtra(313, uiChangeViewModel)
                .bindExtra(318, this),
                new AddBookItemBinder(317,
                        R.layout.user_bookshelf_add_item).bindExtra(313, uiChangeViewModel)
                        .bindExtra(318, this));
    }

    public int getMaxBookDisplayNumber() {
        return SafeUnbox.unbox(maxBookDisplayNumber.getValue());
    }

    @Nullable
    private List<FeedsCardInfo> filterData(@Nullable List<FeedsCardInfo> feedsCardInfoList) {
        if (feedsCardInfoList == null || ListUtil.isEmpty(feedsCardInfoList)) {
            return feedsCardInfoList;
        }
        List<FeedsCardInfo> feedsCardInfos = new ArrayList<>();
        for (FeedsCardInfo feedsCardInfo : feedsCardInfoList) {
            if (isDataValid(feedsCardInfo)) {
                feedsCardInfos.add(feedsCardInfo);
            }
        }

        return feedsCardInfos;
    }

    /**
     * The in-memory list wins over preferences. Preferences are read only while the in-memory copy
     * is null, and whatever they return, null included, is kept and shown.
     */
    private void refreshDataFromCache() {
        if (feedsCardInfoList != null) {
            Logger.infoLog(TAG, "cache data is null");
            notifyBookshelfUpdate(feedsCardInfoList);
            return;
        }
        feedsCardInfoList = BookshelfPreferences.getInstance().getBooks();
        if (ListUtil.isEmpty(feedsCardInfoList)) {
            Logger.infoLog(TAG, "sp data is null");
        }
        notifyBookshelfUpdate(feedsCardInfoList);
    }

    /**
     * A failed request returns early and leaves the memory and preference copies untouched. On
     * success the filtered list is stored in both before the UI update is posted. The lambda
     * captures this exact list, so a later fetch cannot change what this update shows.
     */
    private void refreshDataFromServer() {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            UserBookshelfRequestResult userBookshelfRequestResult = UserBookshelfHelper
                    .getUserBookshelf();
            if (!userBookshelfRequestResult.isRequestSuccess()) {
                Logger.infoLog(TAG, "get data from server failed.");
                return;
            }
            List<FeedsCardInfo> infoList = filterData(userBookshelfRequestResult.getCardInfoList());
            feedsCardInfoList = infoList;
            BookshelfPreferences.getInstance().setBooks(infoList);
            if (infoList == null) {
                Logger.infoLog(TAG, "server data feedsCardInfoList is null");
            }
            ThreadUtils.runOnUiThread(() -> notifyBookshelfUpdate(infoList));
        });
    }

    /**
     * Row count and card size are both computed from the same usable width, so they always agree
     * on four or eight.
     */
    private void refreshViewConfig(int appWindowWidthDp) {
        Logger.infoLog(TAG, "appWindowWidthDp = " + appWindowWidthDp);
        updateMaxBookNumberForScreenSize(appWindowWidthDp);
        updateCardSizeLivedata(appWindowWidthDp);
    }

    /**
     * Only a successful login triggers a server fetch; the other account events keep
     * EmptyHwAccountListener's behaviour.
     */
    private void registerAccountListener() {
        accountListener = new EmptyHwAccountListener() {
            @Override
            public void onLoginSuccess(HwAccountUserInfo user) {
                Logger.infoLog(TAG, "user book get login info, start refresh data.");
                refreshDataFromServer();
            }
        };
        HwAccountManager.getInstance().addListener(accountListener);
    }

    @Override
    public void onClick(View v) {
        onMoreNovelClick();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.infoLog(TAG, "remove listener.");
        HwAccountManager.getInstance().removeListener(accountListener);
    }

    @Override
    public void onConfigurationChange(Configuration newConfig) {
        Logger.infoLog(TAG, "onConfigurationChange");
        // The layout is recomputed for the new width first, then cached data is shown, and the
        // server fetch then rebuilds the list using the updated display count.
        refreshViewConfig(getRealWindowWidthDp(newConfig.screenWidthDp));
        refreshDataFromCache();
        refreshDataFromServer();
    }

    @Override
    public void onMoreNovelClick() {
        Logger.infoLog(TAG, "more novel click.");
        BookshelfReport.reportBookshelfHide();
        openByMoreInfoList(PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                NovelItem::getBookshelfMoreInfoList).orElse(null),
                PersonalCenterFastAppManager.getInstance().getNovelItem().map(NovelItem::getBookshelfUrl).orElse(
                        null));
    }

    @Override
    public void onParentVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            Logger.infoLog(TAG, "visibility change, refresh book shelf.");
            if (initDataTask != null) {
                initDataTask.run();
                initDataTask = null;
            }
            refreshDataFromServer();
        }
    }

    @Override
    public void readBook(@Nullable FeedsCardInfo feedsCardInfo) {
        if (feedsCardInfo == null) {
            Logger.infoLog(TAG, "read book, not exist.");
            return;
        }
        BookshelfReport.reportBookClick(feedsCardInfo);
        BookshelfUrlHandler.openFeedCard(feedsCardInfo, bookshelfListener, null);
    }

    /**
     * The strip is shown only when there is some way to see more (a web-page bookshelf URL or a
     * non-empty more list) and some way to add (a web-page add URL or a non-empty add list). The
     * config is read on a network IO thread and the result is posted to the UI thread.
     */
    private void updateBookshelfShow() {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            String bookshelfUrl = PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                    NovelItem::getBookshelfUrl).orElse(null);
            boolean isShowBookshelf =
                    StringUtils.isNotEmpty(bookshelfUrl) && UrlUtils.isWebPageUrl(bookshelfUrl);

            List<BookshelfAddAndMoreInfo> bookshelfMoreInfoList =
                    PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                            NovelItem::getBookshelfMoreInfoList).orElse(null);
            boolean isShowBookshelfMoreInfoList =
                    bookshelfMoreInfoList != null && !bookshelfMoreInfoList.isEmpty();

            String bookshelfAddUrl =
                    PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                            NovelItem::getBookshelfAddUrl).orElse(null);
            boolean isShowBookshelfAddUrl =
                    StringUtils.isNotEmpty(bookshelfAddUrl) && UrlUtils.isWebPageUrl(
                            bookshelfAddUrl);

            List<BookshelfAddAndMoreInfo> bookshelfAddInfoList =
                    PersonalCenterFastAppManager.getInstance().getNovelItem().map(
                            NovelItem::getBookshelfAddInfoList).orElse(null);
            boolean isShowBookshelfAddInfoList =
                    bookshelfAddInfoList != null && !bookshelfAddInfoList.isEmpty();

            ThreadUtils.postOnUiThread(() -> isBookshelfShow.setValue(
                    (isShowBookshelf || isShowBookshelfMoreInfoList) && (
                            isShowBookshelfAddUrl || isShowBookshelfAddInfoList)));
        });
    }

    /**
     * The same 520 dp threshold as updateMaxBookNumberForScreenSize picks four or eight cards.
     */
    private void updateCardSizeLivedata(int screenWidthDp) {
        if (screenWidthDp < STANDARD_MARGIN) {
            updateCardSizeWithCardNumber(screenWidthDp, DISPLAY_NUMBER_FOUR);
        } else {
            updateCardSizeWithCardNumber(screenWidthDp, DISPLAY_NUMBER_EIGHT);
        }
    }

    /**
     * Cards keep 70 dp when they fit, and the spare width spreads into the gaps. For four cards
     * the minimum is 280 + 24 + 24 = 328 dp. At 376 dp the margin is (376 - 280 - 24) / 3 = 24. At
     * 300 dp the width shrinks to (300 - 24 - 24) / 4 = 63 with 8 dp gaps. Integer division
     * truncates.
     */
    private void updateCardSizeWithCardNumber(int screenWidthDp, int displayNumber) {
        int displayCardWidth = displayNumber * CARD_DEFAULT_WIDTH;
        int displayCardMargin = (displayNumber - 1) * CARD_DEFAULT_MARGIN;
        if (screenWidthDp > displayCardWidth + displayCardMargin + DEFAULT_MARGIN) {
            updateCardSizeLivedata(CARD_DEFAULT_WIDTH,
                    (screenWidthDp - displayCardWidth - DEFAULT_MARGIN)
                            / (displayNumber - 1));
        } else {
            updateCardSizeLivedata((screenWidthDp - displayCardMargin - DEFAULT_MARGIN)
                    / displayNumber, CARD_DEFAULT_MARGIN);
        }
    }

    /**
     * Height is width times 4/3 in float, so 70 dp gives about 93.3 dp before conversion. All
     * three values are stored in pixels.
     */
    private void updateCardSizeLivedata(int width, int margin) {
        recycleItemWidthPx.setValue(DensityUtil.dpToPx((float) width));
        recycleItemHeightPx.setValue(
                DensityUtil.dpToPx(width * (float) 4 / 3));
        recycleItemMarginPx.setValue(DensityUtil.dpToPx((float) margin));
    }

    /**
     * Sets the row capacity that notifyBookshelfUpdate and isShowAdd read through
     * getMaxBookDisplayNumber.
     */
    private void updateMaxBookNumberForScreenSize(int screenWidthDp) {
        maxBookDisplayNumber.setValue(screenWidthDp < STANDARD_MARGIN ? DISPLAY_NUMBER_FOUR
                : DISPLAY_NUMBER_EIGHT);
    }

    /**
     * for add btn binder.
     */
    static class AddBookItemBinder extends ConditionalDataBinder<UserBookshelfBaseModel> {
        /**
         * Construct a new {@link AddBookItemBinder} with the given parameters.
         *
         * @param variableId Data binding variable ID for the wrapper model
         * @param layoutId Resource ID of the layout definition for the item
         */
        AddBookItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable UserBookshelfBaseModel item) {
            // Null never matches; type 1 is the same add-tile type the click handler checks.
            if (item == null) {
                return false;
            }
            return item.getType() == 1;

        }
    }

    /**
     * for book binder.
     */
    static class BriefBookItemBinder extends ConditionalDataBinder<UserBookshelfBaseModel> {
        /**
         * Construct a new {@link BriefBookItemBinder} with the given parameters.
         *
         * @param variableId Data binding variable ID for the wrapper model
         * @param layoutId Resource ID of the layout definition for the item
         */
        BriefBookItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(UserBookshelfBaseModel item) {
            // Null never matches; type 0 is the book type that the click handler opens through
            // readBook.
            if (item == null) {
                return false;
            }
            return item.getType() == 0;
        }
    }
}
