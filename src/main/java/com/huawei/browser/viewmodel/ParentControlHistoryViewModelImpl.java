/*
 * Builds the parent-control history list by grouping stored history records by host and putting a
 * header row before each host's records, then lets the user tick hosts to add to the black list or
 * the white list. loadHistoryRecord fetches history. postHistoryPairsValue groups it and rebuilds
 * the list off the main thread, then publishes the list with totalNum on the UI thread. An
 * observer registered in the constructor recomputes the empty flag, the selected count and the
 * select-all flag on each list change. updateList writes the ticked hosts through
 * RestrictUrlProviderHM4Utils.
 */
package com.huawei.browser.viewmodel;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import parentcontrol.RestrictUrlProviderHM4Utils;

import card.CardDetail;
import card.CardItem;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Parent Control History ViewModel Impl
 *
 */
public class ParentControlHistoryViewModelImpl extends ParentControlHistoryViewModel {
    private static final String TAG = "ParentControlHistoryViewModelImpl";

    private final UiChangeViewModel mUiChangeViewModel;
    /**
     * Number of selectable type 1 headers in the current list; written only on the UI thread next
     * to the list it describes, and compared with the selected count.
     */
    private int totalNum;

    /**
     * Constructor of ParentControlHistoryViewModel
     *
     * @param baseActivity      base activity
     * @param uiChangeViewModel ui change view model
     * @param listPageType      list page type, 0 for the black list page
     */
    public ParentControlHistoryViewModelImpl(BaseActivity baseActivity, UiChangeViewModel uiChangeViewModel, Integer listPageType) {
        super(baseActivity, uiChangeViewModel, listPageType);
        mUiChangeViewModel = uiChangeViewModel;
        // Observes with the activity as lifecycle owner, so each setValue on historyPairs while
        // the activity is active reruns updateObserve; paths that change items in place must call
        // it themselves.
        historyPairs.observe(baseActivity, pairs -> updateObserve());
    }

    private void checkSelectAll(boolean value) {
        List<Pair<HistoryRecord, CardItem>> pairs = new ArrayList<>();
        // Builds a new list with a new CardItem made from each row and set to value, covering
        // header rows and record rows alike, though only type 1 headers count toward selection;
        // setting the new list fires the observer.
        Optional.of(historyPairs).map(LiveData::getValue).orElse(new ArrayList<>())
            .forEach(model -> pairs.add(Pair.create(model.first, new CardItem(model.second).setChecked(value))));
        historyPairs.setValue(pairs);
    }

    @NonNull
    @WorkerThread
    private List<String> getDomainList() {
        // A null provider result becomes an empty list, so the method never returns null; each
        // CardDetail contributes its domain string.
        List<String> list = Optional.ofNullable(RestrictUrlProviderHM4Utils.getBlackOrWhiteList(isBlackListPage())).orElse(new ArrayList<>())
            .stream().map(CardDetail::getDomain)
            .collect(Collectors.toList());
        return list;
    }

    private int getSelectNum() {
        // Counts rows that are type 1 headers and checked; type 2 headers and record rows never
        // count, even when selectAll has checked them.
        return (int) Optional.of(historyPairs).map(LiveData::getValue).orElse(new ArrayList<>()).stream().filter(pair -> pair.second.pageType == 1 && pair.second.checked).count();
    }

    private static boolean isDomain(Pair<HistoryRecord, CardItem> historyRecordCardItemPair) {
        // page types 1 and 2 are domain header rows
        return Optional.ofNullable(historyRecordCardItemPair).map(pair -> pair.second).map(CardItem::getPageType).filter(t -> t == 1 || t == 2).isPresent();
    }

    private void updateItemBg(List<Pair<HistoryRecord, CardItem>> pairs) {
        if (ListUtil.isEmpty(pairs)) {
            return;
        }
        // Only the ends get an item type: a single row becomes SINGLE_ITEM; with two or more rows,
        // index 0 becomes FIRST_ITEM and the last becomes LAST_ITEM, while middle rows keep
        // whatever type their CardItem has.
        if (ArrayUtils.size(pairs) == 1) {
            ArrayUtils.get(pairs, 0, null).second.setItemType(ItemType.SINGLE_ITEM);
        } else {
            ArrayUtils.get(pairs, 0, null).second.setItemType(ItemType.FIRST_ITEM);
            ArrayUtils.get(pairs, ArrayUtils.size(pairs) - 1, null).second.setItemType(ItemType.LAST_ITEM);
        }
    }

    @WorkerThread
    private void postHistoryPairsValue(List<HistoryRecord> allHistory) {
        // Each host maps to a TreeSet ordered by URL, so a host's records come out sorted by URL
        // and records sharing a URL collapse to one; records with an empty host are left out.
        Map<String, Set<HistoryRecord>> domains = new HashMap<>();
        int allSize = ArrayUtils.size(allHistory);
        for (int i = 0; i < allSize; i++) {
            HistoryRecord historyRecord = ArrayUtils.get(allHistory, i, null);
            String host = SiteSettingUtils.getHostFromUrl(historyRecord.getUrl());
            if (!TextUtils.isEmpty(host)) {
                domains.computeIfAbsent(host, key -> new TreeSet<>(Comparator.comparing(HistoryRecord::getUrl))).add(historyRecord);
            }
        }

        List<Pair<HistoryRecord, CardItem>> items = new ArrayList<>();
        // Counted while rebuilding and handed to totalNum on the main thread together with the
        // list: it must end up equal to the number of type 1 headers, because updateObserve
        // compares it with the selected count.
        int[] headerCount = {0};
        // The previous list, read so that header check marks carry across a rebuild.
        List<Pair<HistoryRecord, CardItem>> value = Optional.ofNullable(historyPairs).map(LiveData::getValue).orElse(new ArrayList<>());
        List<String> domainList = getDomainList();
        // HashMap iteration decides the host order, so hosts are not sorted.
        domains.forEach((s, set) -> {
            if (domainList != null && domainList.contains(s)) {
                // Hosts already in the black or white list get a type 2 header, which cannot be
                // ticked and is not counted; each header record stores the host as its URL.
                items.add(new Pair(new HistoryRecord(s, "", "", 0), new CardItem(2)));
            } else {
                // Keeps the tick from the previous list: header URLs hold the host, so a checked
                // old header with URL a.com makes the new a.com header checked.
                boolean selectState = value.stream().anyMatch(pair -> pair.second.checked && StringUtils.equals(pair.first.getUrl(), s));
                items.add(new Pair(new HistoryRecord(s, "", "", 0), new CardItem(1).setChecked(selectState)));
                headerCount[0]++;
            }
            // The host's records follow its header as plain rows; for hosts a.com with two records
            // and b.com with one, neither listed, items holds five rows and headerCount ends at 2.
            set.forEach(historyRecord -> items.add(new Pair(historyRecord, new CardItem())));
        });
        updateItemBg(items);
        int newTotalNum = headerCount[0];
        ThreadUtils.postOnUiThread(() -> {
            // Set before setValue because setValue runs updateObserve synchronously through the
            // observer, which must compare against the new total.
            totalNum = newTotalNum;
            historyPairs.setValue(items);
        });
    }

    private void updateObserve() {
        // Recomputed from the current list; with no type 1 headers, totalNum and the count are
        // both 0, so allHistorySelected becomes true.
        isEmpty.setValue(ArrayUtils.isEmpty(historyPairs.getValue()));
        int selectNum = getSelectNum();
        allHistorySelected.setValue(totalNum == selectNum);
        selectedNum.setValue(selectNum);
    }

    @Override
    public ClickHandler<Pair<HistoryRecord, CardItem>> historyClickHandler() {
        return (item, view) -> {
            if (item == null || item.first == null || view == null) {
                return;
            }
            Logger.p(TAG, "historyClickHandler");
            int pageType = item.second.getPageType();
            // Only type 1 headers toggle; type 2 headers and record rows ignore the tap.
            if (pageType != 1) {
                return;
            }
            Logger.p(TAG, "clickHandler inEdit is true");
            ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.checkbox_history);
            // Flips the flag on the existing CardItem instead of setting a new list, so the
            // observer does not fire; the checkbox is updated directly and updateObserve is called
            // by hand below.
            item.second.setChecked(!item.second.isChecked());
            CheckBox checkBox = view.findViewById(R.id.checkbox_history);
            if (checkBox != null) {
                checkBox.setChecked(item.second.isChecked());
            }
            updateObserve();
            // Announces the new selected count for accessibility.
            BookmarkUtils.announceCheckedStatusChanged(view, SafeUnbox.unbox(selectedNum.getValue()));
        };
    }

    @Override
    public DiffContentsHandler<Pair<HistoryRecord, CardItem>> historyDiffContentsHandler() {
        // Rows with the same title, URL and card state count as unchanged; a missing record on
        // either side, or a missing old card item, makes them differ.
        return (old, noUse) -> {
            if (old.first == null) {
                return false;
            } else if (noUse.first == null) {
                return false;
            } else if (old.second == null) {
                return false;
            } else {
                return TextUtils.equals(old.first.getTitle(), noUse.first.getTitle()) && TextUtils.equals(old.first.getUrl(), noUse.first.getUrl()) && old.second.isSameAs(noUse.second);
            }
        };
    }

    @Override
    public DiffItemsHandler<Pair<HistoryRecord, CardItem>> historyDiffItemsHandler() {
        // Rows are the same item only when both have a record and the record ids match.
        return (old, noUse) -> old.first != null && noUse.first != null && old.first.getId() == noUse.first.getId();
    }

    @Override
    public ItemBinder<Pair<HistoryRecord, CardItem>> historyItemViewBinder() {
        // Two conditional binders share one composite: record rows use the history item layout
        // with this ViewModel as an extra, header rows use the clickable layout, and both get the
        // UI change model.
        return new CompositeItemBinder<>(new NonDomainHistoryBinder(100, R.layout.parent_control_history_item)
            .bindExtra(101, this)
            .bindExtra(313, mUiChangeViewModel), new DomainHistoryBinder(100, R.layout.parent_control_history_click_item)
            .bindExtra(313, mUiChangeViewModel));
    }

    public boolean isBlackListPage() {
        // Only 0 selects the black list; any other value means the white list, both here and in
        // updateList.
        return listPageType == 0;
    }

    /**
     * Is title invalid
     *
     * @param historyRecord historyRecord {@link HistoryRecord}
     * @return true if title is empty
     */
    public boolean isTitleInvalid(HistoryRecord historyRecord) {
        return StringUtils.isEmpty(historyRecord.getTitle());
    }

    @Override
    public void loadHistoryRecord() {
        // Runs in the async continuation, which is why isInitialized uses postValue; a null
        // response or result only logs, leaving isInitialized unset and the list unchanged.
        HistoryProvider.getInstance().getAllHistoryAsync().thenAcceptAsync(response -> {
            if (response != null && response.getResult() != null) {
                postHistoryPairsValue(response.getResult());
                isInitialized.postValue(true);
            } else {
                Logger.p(TAG, "getAllHistory is null");
            }
        });
    }

    @Override
    public void selectAll() {
        Logger.p(TAG, "selectAll");
        checkSelectAll(true);
        // Overrides the flag the observer computed from the new list.
        allHistorySelected.setValue(true);
    }

    @Override
    public void unSelectAll() {
        Logger.p(TAG, "unSelectAll");
        checkSelectAll(false);
        allHistorySelected.setValue(false);
    }

    @WorkerThread
    @Override
    public void updateList(Callback callBack) {
        // The work runs on the disk I/O executor, and callBack.back() is called there too, whether
        // or not anything was inserted.
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            List<String> domainList = getDomainList();
            // Takes the URL of each checked type 1 header, which is its host, and drops hosts
            // already in the list just read; ticking a.com and b.com with b.com already listed
            // inserts only a.com.
            List<String> selectUrl = Optional.of(historyPairs).map(LiveData::getValue).orElse(new ArrayList<>()).stream().filter(pair -> pair.second.pageType == 1 && pair.second.checked)
                .map(pair -> pair.first.getUrl())
                .filter(url -> !domainList.contains(url))
                .collect(Collectors.toCollection(ArrayList::new));
            // An empty selection skips the provider call.
            if (!ArrayUtils.isEmpty(selectUrl)) {
                if (isBlackListPage()) {
                    RestrictUrlProviderHM4Utils.insertBlackUrls(selectUrl);
                } else {
                    RestrictUrlProviderHM4Utils.insertWhiteUrls(selectUrl);
                }
            }
            callBack.back();
        });
    }

    /**
     * Binds the rows isDomain rejects, which are the plain history records.
     */
    static class NonDomainHistoryBinder extends ConditionalDataBinder<Pair<HistoryRecord, CardItem>> {
        NonDomainHistoryBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(Pair<HistoryRecord, CardItem> data) {
            return !ParentControlHistoryViewModelImpl.isDomain(data);
        }
    }

    /**
     * Binds the header rows, the ones isDomain accepts.
     */
    static class DomainHistoryBinder extends ConditionalDataBinder<Pair<HistoryRecord, CardItem>> {
        DomainHistoryBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(Pair<HistoryRecord, CardItem> data) {
            return ParentControlHistoryViewModelImpl.isDomain(data);
        }
    }
}
