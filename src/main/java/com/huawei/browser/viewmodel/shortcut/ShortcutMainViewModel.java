/*
 * Backs the home page shortcut area: it turns a HomePageResponse into LiveData for the section
 * title, its visibility, a headline card and an ordered list of cards, and passes the same
 * shortcut entries to child view models that own the per-card logic. Data enters through init,
 * either called directly or through a dispatcher handler registered in the constructor that posts
 * it to the UI thread, because LiveData.setValue must run on the main thread. A second handler
 * re-emits the card list as fresh instances so the list rebinds. itemViewBinder and the two diff
 * handlers tell the list adapter which layout and child view model each card gets, and how old and
 * new lists are matched. onCleared drops both handlers and clears the top pick, download and
 * commonly used children.
 */
package com.huawei.browser.viewmodel.shortcut;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.shortcut.ShortcutModelFactory;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.browser.shortcut.model.DownloadCard;
import com.huawei.browser.shortcut.model.HeadlineCard;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.shortcut.model.TopPickCard;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.browser.viewmodel.listener.ShortcutRedDotListener;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.event.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * the viewModel for shortcut main UI
 */
public class ShortcutMainViewModel extends AndroidViewModel {
    private static final String TAG = "ShortcutMainViewModel";

    /**
     * Set from the Shortcut's display flag in initShortcut; it stays unset until init finds a
     * Shortcut.
     */
    public final MutableLiveData<Boolean> shouldShortcutDisplay = new MutableLiveData<>();

    /**
     * Only ever set to true, in initShortcutList, just before shortcutList is published; it stays
     * unset when the shortcut entry list is null or empty.
     */
    public final MutableLiveData<Boolean> isShortcutInit = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showSearchEntrance = new MutableLiveData<>();

    public final MutableLiveData<String> shortcutTitle = new MutableLiveData<>();

    /**
     * Holds the card built from the entry of type Headline; when a later response lacks that
     * entry, the previous value is kept rather than cleared.
     */
    public final MutableLiveData<HeadlineCard> headlineCard = new MutableLiveData<>();

    /**
     * Sorted, displayed cards in adapter order; both init and updateShortcutList replace the whole
     * list and never modify it in place.
     */
    public final MutableLiveData<List<BaseShortcutCard>> shortcutList = new MutableLiveData<>();

    /**
     * The four child view models are created once in initViewModel during construction and handed
     * to the binders in itemViewBinder.
     */
    public CommonlyUsedViewModel commonlyUsedViewModel;

    public TopPickViewModel topPickViewModel;

    public DownloadCardViewModel downloadViewModel;

    public OperationCardViewModel operationCardViewModel;

    @Nullable
    private Dispatcher.Handler mHomePageChangeHandler;

    @Nullable
    private Dispatcher.Handler riskIconChangeHandler;

    /**
     * Passed to every card binder except the headline binder as a shared extra.
     */
    private UiChangeViewModel uiChangeViewModel;

    /**
     * Constructor
     *
     * @param application application
     * @param uiChangeViewModel {@link UiChangeViewModel}
     * @param recommendedSitesViewModel {@link RecommendedSitesViewModel}
     * @param listener {@link HomePageListener}
     * @param refreshListener {@link ShortcutRedDotListener}
     */
    public ShortcutMainViewModel(@NonNull Application application,
        UiChangeViewModel uiChangeViewModel,
        @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
        @Nullable HomePageListener listener, @Nullable ShortcutRedDotListener refreshListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        // The child view models must exist before the handlers are registered, since a handled
        // event can call init, which uses all of them.
        initViewModel(recommendedSitesViewModel, listener, refreshListener);
        registerHomePageChangeEvent();
        registerRiskIconChangeEvent();
    }

    private void initHeadlineCard(List<NavigationShortcut> shortcutList) {
        // Picks the entry whose type is Headline; HeadlineBinder later matches cards by the same
        // type string.
        NavigationShortcut momentsData = NtpShortcutUtils
            .getShortcutByType(shortcutList, "Headline");
        if (momentsData == null) {
            Logger.infoLog(TAG, "momentsData is null");
            return;
        }

        HeadlineCard headlineCard = new HeadlineCard(momentsData);
        this.headlineCard.setValue(headlineCard);
    }

    private void initShortcut(@NonNull Shortcut shortcut) {
        Logger.infoLog(TAG, "initShortcutData");
        shortcutTitle.setValue(shortcut.getItemLabel());
        shouldShortcutDisplay.setValue(shortcut.isDisplay());
    }

    private void initShortcutList(List<NavigationShortcut> funListNode) {
        // Sorts the caller's list in place by ascending index, so the Shortcut's own data is
        // reordered too. Example: indices 3, 1, 2 with index 2 hidden give cards for 1 then 3.
        funListNode.sort((shortcut1, shortcut2) -> Integer.compare(shortcut1.getIndex(),
            shortcut2.getIndex()));
        List<BaseShortcutCard> shortcutList = new ArrayList<>();
        for (NavigationShortcut shortcutItem : funListNode) {
            if (shortcutItem == null || !shortcutItem.isDisplay()) {
                continue;
            }
            // The factory may return null for entries it cannot map; those are dropped without
            // logging.
            BaseShortcutCard shortcutCard = ShortcutModelFactory
                .createShortcutCard(shortcutItem);
            if (shortcutCard != null) {
                shortcutList.add(shortcutCard);
            }
        }

        // Set before the list, so observers of isShortcutInit are notified before the list
        // changes.
        isShortcutInit.setValue(true);
        this.shortcutList.setValue(shortcutList);
    }

    private void initViewModel(@Nullable RecommendedSitesViewModel topSitesViewModel,
        @Nullable HomePageListener listener, @Nullable ShortcutRedDotListener refreshListener) {
        commonlyUsedViewModel = new CommonlyUsedViewModel(getApplication());
        downloadViewModel = new DownloadCardViewModel(getApplication(), refreshListener);
        topPickViewModel = new TopPickViewModel(getApplication(), topSitesViewModel,
            listener);
        operationCardViewModel = new OperationCardViewModel(getApplication(), listener);
    }

    private void registerHomePageChangeEvent() {
        // The handler is created lazily and reused; unregistration nulls it, so a later
        // registration builds a new one.
        if (mHomePageChangeHandler == null) {
            mHomePageChangeHandler = (event, object) -> {
                Logger.infoLog(TAG, "home page cache change");
                // Event payloads are untyped; anything other than a HomePageResponse, including
                // null, is logged and ignored.
                if (!(object instanceof HomePageResponse)) {
                    Logger.errorLog(TAG, "obj not instanceof HomepageResponse");
                    return;
                }

                // init writes LiveData with setValue, which must happen on the main thread, hence
                // the hop.
                ThreadUtils.runOnUiThread(() -> init(((HomePageResponse) object)));
            };
        }

        BrowserDispatcher.getInstance()
            .register(318, mHomePageChangeHandler);
    }

    private void registerRiskIconChangeEvent() {
        if (riskIconChangeHandler == null) {
            riskIconChangeHandler = (event, object) -> {
                Logger.infoLog(TAG, "copyright risk icon change.");
                // Ignores the payload and only re-emits the current cards so the UI rebinds them.
                ThreadUtils.runOnUiThread(this::updateShortcutList);
            };
        }
        BrowserDispatcher.getInstance().register(25,
            riskIconChangeHandler);
    }

    private void unRegisterHomePageChangeEvent() {
        if (mHomePageChangeHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(318, mHomePageChangeHandler);
            mHomePageChangeHandler = null;
        }
    }

    private void unregisterRiskIconChangeEvent() {
        if (riskIconChangeHandler != null) {
            BrowserDispatcher.getInstance().unregister(25,
                riskIconChangeHandler);
            riskIconChangeHandler = null;
        }
    }

    private void updateShortcutList() {
        Logger.infoLog(TAG, "updateShortcutList");
        // A null or empty list means init has not produced cards yet, so nothing is emitted.
        List<BaseShortcutCard> cardList = shortcutList.getValue();
        if (ListUtil.isEmpty(cardList)) {
            return;
        }

        List<BaseShortcutCard> resultList = new ArrayList<>();
        for (BaseShortcutCard card : cardList) {
            // Each card is replaced by its createNewInstance copy and the list by a new ArrayList,
            // so the LiveData emits a distinct list and the diff compares new objects against the
            // old ones.
            resultList.add(card.createNewInstance());
        }
        shortcutList.setValue(resultList);
    }

    /**
     * DiffUtil interface to determine whether the data is consistent
     *
     * @return comparison result
     */
    public DiffContentsHandler<BaseShortcutCard> diffContentsHandler() {
        // Null-safe equality that defers to each card's equals and decides whether an item matched
        // by diffItemsHandler needs rebinding.
        return Objects::equals;
    }

    /**
     * DiffUtil interface, used to determine whether the item of recycleView is consistent
     *
     * @return comparison result
     */
    public DiffItemsHandler<BaseShortcutCard> diffItemsHandler() {
        return (oldItem, newItem) -> {
            // Cards of different classes are never the same item, even with equal type, category
            // and style.
            if (oldItem.getClass() != newItem.getClass()) {
                return false;
            }
            // Example: two OperationCards with equal type and category but styles 0 and 1 count as
            // different items, so the adapter removes one and inserts the other instead of
            // updating in place; they also use different binders.
            return StringUtils.equals(oldItem.getItemType(), newItem.getItemType())
                &&
                oldItem.getCategory() == newItem.getCategory() &&
                oldItem.getItemStyle() == newItem.getItemStyle();
        };
    }

    /**
     * init shortcut view model
     *
     * @param homePageResponse homepage response,can be null
     */
    public void init(@Nullable HomePageResponse homePageResponse) {
        Logger.infoLog(TAG, "init");
        // A null response, or one without a Shortcut, ends here with no LiveData changed.
        Shortcut shortcut = NtpShortcutUtils.extractShortcut(homePageResponse);
        if (shortcut == null) {
            Logger.infoLog(TAG, "shortcut is null");
            return;
        }
        initShortcut(shortcut);

        // From here, an empty entry list still leaves the title and display flag updated, but the
        // cards, headline and init flag stay untouched.
        List<NavigationShortcut> funListNode = shortcut.getShortcutData();
        if (funListNode == null || ListUtil.isEmpty(funListNode)) {
            Logger.infoLog(TAG, "shortcut is null");
            return;
        }
        // All five consumers receive the same list object, and the child view models read it
        // before any sorting; initShortcutList must stay last because it sorts that list in place.
        topPickViewModel.initTopPickCard(funListNode);
        commonlyUsedViewModel.initCommonlyUsedCard(funListNode);
        downloadViewModel.initDownloadCard(funListNode);
        initHeadlineCard(funListNode);
        initShortcutList(funListNode);
    }

    /**
     * init adapter item UI
     *
     * @return item should be deliver to binder
     */
    public ItemBinder<BaseShortcutCard> itemViewBinder() {
        // Each binder's canHandle picks cards by class, by item type for the headline, and
        // additionally by item style for operation cards. Each card binder gets its child view
        // model and uiChangeViewModel as extras, while the headline binder gets this view model;
        // the operation and marketing binders share operationCardViewModel.
        return new CompositeItemBinder<>(new CommonlyUsedBinder(R.layout.commonly_used_cards_layout)
            .bindExtra(325, commonlyUsedViewModel)
            .bindExtra(313, uiChangeViewModel),
            new DownloadBinder(R.layout.shortcut_download_layout)
                .bindExtra(325, downloadViewModel)
                .bindExtra(313, uiChangeViewModel),
            new HeadlineBinder(R.layout.shortcut_headline_layout)
                .bindExtra(251, this),
            new TopPickBinder(R.layout.top_pick_cards_layout)
                .bindExtra(325, topPickViewModel)
                .bindExtra(313, uiChangeViewModel),
            new OperationCardBinder(28, R.layout.shortcut_base_card_layout)
                .bindExtra(325, operationCardViewModel)
                .bindExtra(313, uiChangeViewModel),
            new MarketingCardBinder(28, R.layout.shortcut_marketing_card_layout)
                .bindExtra(325, operationCardViewModel)
                .bindExtra(313, uiChangeViewModel));
    }

    @Override
    protected void onCleared() {
        // The handlers are removed first, so dispatcher events arriving after this point no longer
        // reach this view model while its children are cleared.
        unRegisterHomePageChangeEvent();
        unregisterRiskIconChangeEvent();
        topPickViewModel.onCleared();
        downloadViewModel.onCleared();
        commonlyUsedViewModel.onCleared();
        super.onCleared();
    }

    /**
     * the method of configuration changed
     */
    public void onConfigurationChanged() {
        if (commonlyUsedViewModel != null) {
            commonlyUsedViewModel.onConfigurationChanged();
        }
    }

    /**
     * the method of on resume
     */
    public void onResume() {
        if (topPickViewModel != null) {
            topPickViewModel.onResume();
        }
    }

    /**
     * the method of on shortcut state change
     *
     * @param shortcutState shortcut state
     */
    public void onShortcutStateChange(int shortcutState) {
        // Forwards the state to the commonly used and download children; refreshCommonlyUsedCard
        // below updates only the first.
        commonlyUsedViewModel.refreshCommonlyUsedCard(shortcutState);
        downloadViewModel.onShortcutStateChange(shortcutState);
    }

    /**
     * the method of refresh commonly used card
     *
     * @param shortcutState shortcut state
     */
    public void refreshCommonlyUsedCard(int shortcutState) {
        commonlyUsedViewModel.refreshCommonlyUsedCard(shortcutState);
    }

    /**
     * the method of update top pick sites
     */
    public void updateTopPickSites() {
        topPickViewModel.updateTopPickSites();
    }

    /**
     * CommonlyUsedBinder
     */
    static class CommonlyUsedBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public CommonlyUsedBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public boolean canHandle(@Nullable BaseShortcutCard shortcutCard) {
            return shortcutCard instanceof CommonlyUsedCard;
        }
    }

    /**
     * DownloadBinder
     */
    static class DownloadBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public DownloadBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public boolean canHandle(BaseShortcutCard shortcutCard) {
            return shortcutCard instanceof DownloadCard;
        }
    }

    static class HeadlineBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public HeadlineBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public boolean canHandle(@Nullable BaseShortcutCard shortcutCard) {
            if (shortcutCard == null) {
                Logger.errorLog(TAG, "canHandle, baseShortcutCard == null");
                return false;
            }
            // Matches by item type string rather than class, the same Headline type that
            // initHeadlineCard looks for; a null card is logged and rejected.
            return "Headline".equals(shortcutCard.getItemType());
        }
    }

    static class TopPickBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public TopPickBinder(int layoutId) {
            super(layoutId);
        }

        @Override
        public boolean canHandle(@Nullable BaseShortcutCard shortcutCard) {
            return shortcutCard instanceof TopPickCard;
        }

        public TopPickBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }
    }

    static class OperationCardBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public OperationCardBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable BaseShortcutCard shortcutCard) {
            // Only item style 0 lands here; style 1 goes to MarketingCardBinder, and no binder in
            // itemViewBinder matches an operation card with any other style.
            return shortcutCard instanceof OperationCard
                && shortcutCard.getItemStyle() == 0;
        }
    }

    static class MarketingCardBinder extends ConditionalDataBinder<BaseShortcutCard> {
        public MarketingCardBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        @Override
        public boolean canHandle(@Nullable BaseShortcutCard shortcutCard) {
            // Same view model as OperationCardBinder but with the marketing layout, selected by
            // item style 1.
            return shortcutCard instanceof OperationCard
                && shortcutCard.getItemStyle() == 1;
        }
    }
}
