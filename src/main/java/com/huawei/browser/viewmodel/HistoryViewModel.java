/*
 * Backs the browsing-history screen: it turns history records into a flat list of display rows in
 * historyPairs, and drives search, edit-mode selection, deletion, clearing, sharing, copying and
 * opening of those records. Each row pairs a HistoryRecord with a HistoryItemModel. Rows without a
 * record are either the sync-guide card, kept at index 0 when present, or date dividers, and
 * mDateDividerNum counts the dividers so the record count can be derived from the list size.
 * Records load asynchronously through HistoryProvider, and postHistoryPairsValue publishes the
 * rows on the UI thread; selection edits rebuild or reassign the list so observers see each
 * change. A BrowserDispatcher listener registered in the constructor reloads the rows on refresh
 * events and is removed in onCleared, while dialogs, activity starts and layout flags go through
 * UiChangeViewModel.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.share.WebPageShareEntity;
import com.huawei.browser.sync.CloudSyncGuideProcessor;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.DateDividerUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * view model of History
 *
 */
public class HistoryViewModel extends AndroidViewModel {
    /**
     * extra的值
     * 指定跳转的url
     */
    public static final String EXTRA_OPEN_HISTORY_URL = "EXTRA_OPEN_HISTORY_URL";

    /**
     * extra的值
     * 打开源
     */
    public static final String EXTRA_OPEN_FROM_HISTORY = "EXTRA_OPEN_FROM_HISTORY";

    /**
     * 打开的最大标签个数
     */
    private static final int HISTORY_OPEN_TABS_MAX_NUM = 10;

    private static final String TAG = "HistoryViewModel";
    /**
     * Type value that marks the sync-guide card row; models built by the other constructors keep
     * the default 0, so isSyncGuide and the binders can tell the card apart from dividers.
     */
    private static final int HISTORY_SYNC_GUIDE_TYPE = -1;
    /**
     * Result codes attached to the clear and delete report events: cancel button, back key, and
     * confirm, in that order.
     */
    private static final String HISTORY_CLEAR_CANCEL = "0";
    private static final String HISTORY_CLEAR_CANCEL_KEYBOARD = "1";
    private static final String HISTORY_CLEAR_OK = "2";
    /**
     * Published by share with the single selected record.
     */
    public final SingleLiveEvent<ShareEntity> shareEntity = new SingleLiveEvent<>();
    /**
     * Posted with 0 by the handler returned from onDataSetChanged.
     */
    public SingleLiveEvent<Integer> scrollToPosition = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> jumpToSyncDataActivity = new SingleLiveEvent<>();
    /**
     * 处于编辑状态
     */
    public MutableLiveData<Boolean> inEdit = new MutableLiveData<>();
    /**
     * 处于搜索状态
     */
    public MutableLiveData<Boolean> inSearch = new MutableLiveData<>();
    public MutableLiveData<String> keywords = new MutableLiveData<>();
    /**
     * The rows the list shows, in display order; the three binder classes below decide each row's
     * kind from the Pair alone. Most edits assign a new list, but replaceHistoryItemModel changes
     * the current list in place and then reassigns it.
     */
    public MutableLiveData<List<Pair<HistoryRecord, HistoryItemModel>>> historyPairs = new MutableLiveData<>();
    public MutableLiveData<Boolean> isInitialized = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();
    public MutableLiveData<Boolean> isEmptyViewShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowSyncCard = new MutableLiveData<>();
    /**
     * Edit-menu flags derived by setEditMenuType from selectedNum: exactly one record selected, at
     * least one selected, and every record selected.
     */
    public MutableLiveData<Boolean> onlyHistorySelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasHistorySelected = new MutableLiveData<>();
    public MutableLiveData<Boolean> allHistorySelected = new MutableLiveData<>();
    /**
     * Number of checked record rows, rewritten as a side effect of every getSelectedPair call.
     */
    public MutableLiveData<Integer> selectedNum = new MutableLiveData<>();
    public MutableLiveData<Float> bottomMargin = new MutableLiveData<>();
    /**
     * Set to 1 initially and after a delete that leaves rows, and to 15 when a clear or delete
     * leaves no rows.
     */
    public MutableLiveData<Integer> animationsType = new MutableLiveData<>();
    private final UiChangeViewModel mUiChangeViewModel;
    @Nullable
    private CloudSyncGuideProcessor mCloudSyncJumper;
    /**
     * Number of date divider rows in historyPairs: postHistoryPairsValue sets it,
     * getUnSelectedPair decrements it for each divider it drops, and clearAll zeroes it.
     * getHistoryNum is only right while it matches the list.
     */
    private int mDateDividerNum;
    @Nullable
    private Action0 mExitEditAction;
    @Nullable
    private Dispatcher.Handler mHistoryRefreshListener;

    @Nullable
    private Class<? extends Activity> mMainActivityClz;

    /**
     * 构造方法
     *
     * @param application      Application
     * @param uiChangeViewModel uiChangeViewModel
     */
    public HistoryViewModel(Application application,
                            UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // The list starts out empty, and the listener is registered here for the whole life of the
        // view model; onCleared removes it.
        isEmpty.setValue(true);
        animationsType.setValue(1);
        initHistoryRefreshListener();
    }

    /**
     * Mutates the row's model in place, then reassigns historyPairs through
     * replaceHistoryItemModel so observers are notified. That method returns early for rows
     * without a record.
     */
    private void changeStatusOnClick(Pair<HistoryRecord, HistoryItemModel> pair,
                                     boolean isChecked) {
        pair.second.setChecked(isChecked);
        replaceHistoryItemModel(pair);
    }

    /**
     * Builds a fresh list with new models for every row. Dividers stay unchecked because the
     * checked value is ANDed with !hasDate, and records keep their date and itemType. A card at
     * index 0 is recreated, and the offset i moves the copy loop past it. Example: [Card, D1, A]
     * with true gives [Card, D1 unchecked, A checked].
     */
    private void checkSelectAll(boolean isChecked) {
        List<Pair<HistoryRecord, HistoryItemModel>> pairs = historyPairs.getValue();
        if (pairs == null) {
            Logger.errorLog(TAG, "checkSelectAll() pairs is null");
            return;
        }
        List<Pair<HistoryRecord, HistoryItemModel>> newHistoryPairs = new ArrayList<>();
        int i = 0;
        if (pairs.size() > 0 && isSyncGuide(pairs.get(0))) {
            newHistoryPairs.add(new Pair<>(null, new HistoryItemModel(HISTORY_SYNC_GUIDE_TYPE)));
            i = 1;
        }

        for (int historyNum = 0; historyNum < pairs.size() - i; historyNum++) {
            Pair<HistoryRecord, HistoryItemModel> pair = pairs.get(historyNum+i);
            newHistoryPairs.add(new Pair<>(pair.first,
                    new HistoryItemModel(!pair.second.hasDate && isChecked, pair.second.getDate(),
                            pair.second.getItemType())));
        }
        historyPairs.setValue(newHistoryPairs);
        setEditMenuType();
    }

    /**
     * Appends the card only when CloudSyncUtils says history sync should be promoted. Callers pass
     * an empty list, so the card lands at index 0.
     */
    private void createSyncGuideCard(List<Pair<HistoryRecord, HistoryItemModel>> historyPairList) {
        if (historyPairList == null) {
            Logger.warnLog(TAG, "historyPairList is null");
            return;
        }

        // 如果开启了云空间HISTORY是的开关，不需要显示同步历史到云空间的引导卡片
        if (!CloudSyncUtils.shouldGuideHistorySync()) {
            Logger.warnLog(TAG, "browser cloud sync has opened");
            return;
        }

        historyPairList.add(new Pair<>(null, new HistoryItemModel(HISTORY_SYNC_GUIDE_TYPE)));
    }

    /**
     * Counts record rows by subtracting the card and mDateDividerNum from the list size. Example:
     * [Card, D1, A, B, D2, C] has size 6; minus 1 card and 2 dividers gives 3.
     */
    private int getHistoryNum() {
        List<Pair<HistoryRecord, HistoryItemModel>> historyList = historyPairs.getValue();
        if (historyList == null) {
            return 0;
        }
        int historyNum = historyList.size();
        int dividerNum = mDateDividerNum;
        if (historyNum > 0 && isSyncGuide(historyList.get(0))) {
            historyNum--;
            dividerNum = mDateDividerNum;
        }
        return historyNum - dividerNum;
    }

    /**
     * Returns the record of the single checked row, or null when the list is empty or the
     * selection count is anything but one; copyLink and share rely on this.
     */
    @Nullable
    private HistoryRecord getOnlySelectedItem() {
        Logger.infoLog(TAG, "getOnlySelectedItem");
        List<Pair<HistoryRecord, HistoryItemModel>> ls = getSelectedPair();
        if (ls == null) {
            return null;
        }
        if (ls.size() != 1) {
            Logger.infoLog(TAG, "Selected history records size is not 1 ");
            return null;
        }
        Pair<HistoryRecord, HistoryItemModel> record = ls.get(0);
        if (record == null) {
            Logger.errorLog(TAG, "history pair shared is null");
            return null;
        }
        return record.first;
    }

    /**
     * Returns the checked rows in list order, or null for a null or empty list. Both paths also
     * write the count into selectedNum, which callers read right after the call.
     */
    @Nullable
    private List<Pair<HistoryRecord, HistoryItemModel>> getSelectedPair() {
        List<Pair<HistoryRecord, HistoryItemModel>> historyList = historyPairs.getValue();
        if (ListUtil.isEmpty(historyList)) {
            selectedNum.setValue(0);
            return null;
        }
        int selectedItemNum = 0;
        List<Pair<HistoryRecord, HistoryItemModel>> selectedPairs = new ArrayList<>();
        for (Pair<HistoryRecord, HistoryItemModel> pair : historyList) {
            // 对所有勾选项进行计数。为防止分割线或提示卡片被勾选的情况，此处判断Date为空
            if (pair.second.isChecked() && TextUtils.isEmpty(pair.second.getDate())) {
                selectedItemNum++;
                selectedPairs.add(pair);
            }
        }
        selectedNum.setValue(selectedItemNum);
        return selectedPairs;
    }

    /**
     * Rebuilds the list without checked records, drops any divider left with no records under it,
     * and restyles each surviving group. oldPair holds the previous kept row one step behind, so a
     * divider is only copied once a record follows it. referenceIndex is the index of the last
     * copied divider and marks where the next group starts.
     */
    @Nullable
    private List<Pair<HistoryRecord, HistoryItemModel>> getUnSelectedPair() {
        List<Pair<HistoryRecord, HistoryItemModel>> sourceList = historyPairs.getValue();
        if (sourceList == null) {
            Logger.errorLog(TAG, "historylist is null");
            return null;
        }

        Pair<HistoryRecord, HistoryItemModel> oldPair = null;
        int referenceIndex = 0;
        List<Pair<HistoryRecord, HistoryItemModel>> unSelectedPair = new ArrayList<>();
        for (Pair<HistoryRecord, HistoryItemModel> pair : sourceList) {
            // 云同步卡片项，直接添加
            if (isSyncGuide(pair)) {
                unSelectedPair.add(new Pair<>(pair.first, pair.second));
                continue;
            }

            if (pair.second.isChecked()) {
                continue;
            }

            // The first kept non-card row is held back, not copied yet.
            if (oldPair == null) {
                oldPair = pair;
                continue;
            }

            // A record on either side means oldPair is kept. Only divider-after-divider reaches
            // the else branch: the earlier divider lost all its records, so it is dropped and
            // counted down.
            if (!pair.second.hasDate() || !oldPair.second.hasDate()) {
                unSelectedPair.add(new Pair<>(oldPair.first, oldPair.second));
                // 如果此时为日期分割线，则更新上一组条目背景
                if (oldPair.second.hasDate()) {
                    // The divider just copied sits at index last, so the group it closes runs from
                    // referenceIndex + 1 to last - 1.
                    int last = unSelectedPair.size() - 1;
                    updateItemBg(referenceIndex + 1, last - 1, unSelectedPair);
                    referenceIndex = last;
                }
                oldPair = pair;
            } else {
                mDateDividerNum--;
                oldPair = pair;
            }
        }

        // A divider still held at the end has no records after it and is dropped; a held record is
        // kept.
        if (oldPair != null) {
            if (oldPair.second.hasDate()) {
                mDateDividerNum--;
            } else {
                unSelectedPair.add(new Pair<>(oldPair.first, oldPair.second));
            }
        }

        // Styles the final group. Example: [Card, D1, A, B, D2, C] with C checked: D2 is dropped
        // at the end, leaving [Card, D1, A, B] with A as FIRST_ITEM and B as LAST_ITEM.
        updateItemBg(referenceIndex + 1, unSelectedPair.size() - 1, unSelectedPair);
        return unSelectedPair;
    }

    /**
     * Creates the listener once and registers it for both event codes below. On either event it
     * reloads what is on screen: search results for the current keywords while searching,
     * otherwise all history. In edit mode it also refreshes the edit state.
     */
    private void initHistoryRefreshListener() {
        Logger.infoLog(TAG, "initHistoryRefreshListener");
        if (mHistoryRefreshListener == null) {
            mHistoryRefreshListener = (what, args) -> {
                Logger.infoLog(TAG, "refresh history by event: " + what);
                if (SafeUnbox.unbox(inSearch.getValue())) {
                    findResultByKeyword(keywords.getValue());
                } else {
                    loadHistoryRecord();
                }
                if (SafeUnbox.unbox(inEdit.getValue())) {
                    resetEditType();
                }
            };
            BrowserDispatcher.getInstance().register(mHistoryRefreshListener, new int[]{16});
            BrowserDispatcher.getInstance().register(mHistoryRefreshListener, new int[]{24});
        }
    }

    /**
     * Returns true when the range cannot be styled: either bound is outside the list, or start is
     * past end. Example: start 2 and end 0 returns true, so updateItemBg does nothing.
     */
    private boolean isValidData(int startReference, int endReference,
                                List<Pair<HistoryRecord, HistoryItemModel>> historyList) {
        return startReference < 0 || startReference > historyList.size() - 1
                || endReference < 0 || endReference > historyList.size() - 1
                || startReference > endReference;
    }

    /**
     * Runs on the UI thread, where LiveData setValue must be called. It closes any dialog, then
     * leaves edit mode if the list is empty and otherwise recomputes the menu flags.
     */
    private void resetEditType() {
        ThreadUtils.runOnUiThread(() -> {
            mUiChangeViewModel.dismissDialog();
            if (ListUtil.isEmpty(historyPairs.getValue())) {
                inEdit.setValue(false);
            } else {
                setEditMenuType();
            }
        });
    }

    /**
     * Opens one record in the main activity. Null records and URLs that UrlUtils does not accept
     * as web pages are ignored before the event is reported.
     */
    private void openHistory(@Nullable HistoryRecord history) {
        if (history == null) {
            Logger.errorLog(TAG, "history is null");
            return;
        }

        String url = history.getUrl();
        if (!UrlUtils.isWebPageUrl(url)) {
            Logger.warnLog(TAG, "url is invalid");
            return;
        }

        EventReporter.getInstance().reportEvent(164, null);

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("EXTRA_OPEN_URL", EXTRA_OPEN_HISTORY_URL);
        intent.putExtra("EXTRA_OPEN_SOURCE", EXTRA_OPEN_FROM_HISTORY);
        intent.putExtra("extra_url_type", 0);

        mUiChangeViewModel.startActivity(mMainActivityClz, intent);
    }

    /**
     * Finds the first row whose record id matches and replaces it with a new Pair holding the same
     * record and model. The list is reassigned even when no row matched.
     */
    private void replaceHistoryItemModel(Pair<HistoryRecord, HistoryItemModel> pair) {
        if (pair == null) {
            Logger.errorLog(TAG, "pair is null");
            return;
        }

        HistoryRecord historyRecord = pair.first;
        if (historyRecord == null) {
            Logger.errorLog(TAG, "pair.first is null");
            return;
        }

        List<Pair<HistoryRecord, HistoryItemModel>> historyList = historyPairs.getValue();
        if (historyList == null) {
            Logger.errorLog(TAG, "historyList is null");
            return;
        }

        Pair<HistoryRecord, HistoryItemModel> newPair = new Pair<>(pair.first, pair.second);
        for (int i = 0; i < historyList.size(); i++) {
            Pair<HistoryRecord, HistoryItemModel> oldPair = historyList.get(i);
            if (oldPair != null && oldPair.first != null
                    && oldPair.first.getId() == historyRecord.getId()) {
                historyList.set(i, newPair);
                break;
            }
        }

        historyPairs.setValue(historyList);
    }

    /**
     * Only acts in edit mode. getSelectedPair is called for its side effect of refreshing
     * selectedNum, which then drives the three flags. With no records both counts are 0, so
     * allHistorySelected becomes true.
     */
    private void setEditMenuType() {
        if (!SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "inEdit is false");
            return;
        }

        getSelectedPair();
        int selectedNum = SafeUnbox.unbox(this.selectedNum.getValue());
        this.onlyHistorySelected.setValue(selectedNum == 1);
        this.hasHistorySelected.setValue(selectedNum != 0);
        this.allHistorySelected.setValue(selectedNum == getHistoryNum());
    }

    /**
     * Removes the listener from both event codes and nulls the field, so a second call does
     * nothing.
     */
    private void unregisterDispatcherEvent() {
        if (mHistoryRefreshListener != null) {
            Logger.infoLog(TAG, "unregisterDispatcherEvent");
            BrowserDispatcher.getInstance().unregister(16, mHistoryRefreshListener);
            BrowserDispatcher.getInstance().unregister(24, mHistoryRefreshListener);
            mHistoryRefreshListener = null;
        }
    }

    /**
     * Gives rows start..end their group position: SINGLE_ITEM for one row, otherwise FIRST_ITEM,
     * then MIDDLE_ITEM, then LAST_ITEM. Each row gets a new model built from the ItemType alone,
     * so checked state and date are not carried over. Both callers pass start 1 for the first
     * group, which is right without the card; with the card at index 0 the first divider is at 1,
     * hence the shift below.
     */
    private void updateItemBg(int start, int end,
                              List<Pair<HistoryRecord, HistoryItemModel>> listToBeUpdated) {
        if (ListUtil.isEmpty(listToBeUpdated)) {
            return;
        }

        int starRef = start;
        int endRef = end;
        // 如果当前第一项为云同步卡片项，则删除起点顺延
        if (isSyncGuide(listToBeUpdated.get(0)) && starRef == 1) {
            starRef += 1;
        }
        // Out-of-range or reversed bounds, such as a group with no records, leave the list
        // untouched.
        if (isValidData(starRef, endRef, listToBeUpdated)) {
            return;
        }
        if (starRef == endRef) {
            // 唯一的元素，既为开头，也为结尾
            Pair<HistoryRecord, HistoryItemModel> pair = listToBeUpdated.get(starRef);
            listToBeUpdated.set(starRef,
                    new Pair<>(pair.first, new HistoryItemModel(ItemType.SINGLE_ITEM)));
        } else {
            // 始位
            listToBeUpdated.set(starRef,
                    new Pair<>(listToBeUpdated.get(starRef).first,
                            new HistoryItemModel(ItemType.FIRST_ITEM)));
            // 末位
            listToBeUpdated.set(endRef,
                    new Pair<>(listToBeUpdated.get(endRef).first,
                            new HistoryItemModel(ItemType.LAST_ITEM)));
            // 中间部分
            for (int index = starRef + 1; index < endRef; index++) {
                listToBeUpdated.set(index,
                        new Pair<>(listToBeUpdated.get(index).first,
                                new HistoryItemModel(ItemType.MIDDLE_ITEM)));
            }
        }
    }

    /**
     * Shows a confirmation dialog unless ChildModeManager forbids clearing. Confirming deletes
     * everything asynchronously and triggers a sync. It then replaces the rows at once with at
     * most the sync card, without waiting for a reload, and zeroes the divider count to match.
     */
    public void clearAll() {
        if (!ChildModeManager.getInstance().checkClearHistoryAllowed()) {
            Logger.infoLog(TAG, "clear all history when isParentControl is true");
            return;
        }

        Logger.infoLog(TAG, "clearAll");

        final BrowserDialog clearHistoryDialog = new BrowserDialog(true);
        Context context = getApplication().getApplicationContext();
        clearHistoryDialog.setMessage(ResUtils.getString(context, R.string.history_clear_message))
                .setPositive(ResUtils.getString(context, R.string.confirm_dialog_clear))
                .setNegative(ResUtils.getString(context, R.string.confirm_dialog_cancel));
        clearHistoryDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                HistoryProvider.getInstance().deleteAllHistoryAsync();
                CloudSyncUtils.triggerHistorySync();
                animationsType.setValue(15);
                List<Pair<HistoryRecord, HistoryItemModel>> newHistoryPairs = new ArrayList<>();
                createSyncGuideCard(newHistoryPairs);

                mDateDividerNum = 0;
                historyPairs.setValue(newHistoryPairs);
                // Posted rather than set, so the value arrives on a later main-thread pass.
                isEmpty.postValue(true);
                setEditMenuType();

                EventReporter.getInstance().reportEvent(166,
                        new MetricsDataModel.ResultMapData(HISTORY_CLEAR_OK));
                AuditLogger.log("history", "manual", "clear", "success", "");
                return super.call();
            }
        });
        clearHistoryDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                EventReporter.getInstance().reportEvent(166,
                        new MetricsDataModel.ResultMapData(HISTORY_CLEAR_CANCEL));
                return super.call();
            }
        });
        clearHistoryDialog.onKeyDown(new BaseDialog.OnKeyDownAction() {
            @Override
            public boolean call(int keyCode, KeyEvent event) {
                // A back-key press is reported with its own code, dismisses the dialog, and is
                // consumed. Other keys fall through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EventReporter.getInstance().reportEvent(166,
                            new MetricsDataModel.ResultMapData(HISTORY_CLEAR_CANCEL_KEYBOARD));
                    clearHistoryDialog.dismiss();
                    return true;
                }
                return super.call(keyCode, event);
            }
        });

        mUiChangeViewModel.showDialog(clearHistoryDialog);
    }

    /**
     * Works only with exactly one selected record. The toast shows only when the clipboard write
     * reports success, but the event is reported and edit mode is left either way.
     */
    public void copyLink() {
        Logger.infoLog(TAG, "copyLink");
        HistoryRecord history = getOnlySelectedItem();
        if (history == null) {
            Logger.errorLog(TAG, "history record shared is null");
            return;
        }
        if (ClipboardUtil.saveToClipboard(getApplication(),
                "COPY_LINK", history.getUrl())) {
            ToastUtils.toastShortMsg(getApplication(), ResUtils.getString(
                    getApplication(), R.string.bookmark_copy_link));
        }
        EventReporter.getInstance().reportEvent(430, null);
        initEditType();
    }

    /**
     * The selection is captured when the dialog is built, and the positive action deletes exactly
     * those rows. The message uses the singular string for one row and the plural resource
     * otherwise.
     */
    public void delete() {
        if (!ChildModeManager.getInstance().checkDeleteHistoryAllowed()) {
            Logger.infoLog(TAG, "delete history when isParentControl is true");
            return;
        }
        Logger.infoLog(TAG, "delete");
        final List<Pair<HistoryRecord, HistoryItemModel>> selectedPairs = getSelectedPair();
        if (selectedPairs == null || ListUtil.isEmpty(selectedPairs)) {
            Logger.errorLog(TAG, "selectedPairs is null");
            return;
        }
        final BrowserDialog deleteHistoryDialog = new BrowserDialog(true);
        Context context = getApplication().getApplicationContext();
        int selectedItemNum = SafeUnbox.unbox(selectedNum.getValue());
        if (selectedItemNum == 1) {
            deleteHistoryDialog.setMessage(ResUtils
                    .getString(context, R.string.history_delete_message_one));
        } else {
            deleteHistoryDialog
                    .setMessage(ResUtils.getQuantityString(context,
                            R.plurals.history_delete_message_record,
                            selectedItemNum, selectedItemNum));
        }
        deleteHistoryDialog
                .setPositive(ResUtils.getString(context, R.string.confirm_dialog_delete))
                .setNegative(ResUtils.getString(context, R.string.confirm_dialog_cancel));
        deleteHistoryDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The remaining rows are computed from the current checked state. setEditMenuType
                // then runs while inEdit is still true, so the flags are recomputed from those
                // unchecked rows before inEdit becomes false.
                List<Pair<HistoryRecord, HistoryItemModel>> unSelectedPair = getUnSelectedPair();
                if (ListUtil.isEmpty(unSelectedPair)) {
                    animationsType.setValue(15);
                } else {
                    animationsType.setValue(1);
                }
                historyPairs.setValue(unSelectedPair);
                setEditMenuType();
                Logger.infoLog(TAG, "delete items size: " + selectedPairs.size());
                // Only the HistoryRecord halves go to the provider, which deletes them
                // asynchronously.
                List<HistoryRecord> recordList = new ArrayList<>();
                for (Pair<HistoryRecord, HistoryItemModel> pair : selectedPairs) {
                    recordList.add(pair.first);
                }
                HistoryProvider.getInstance().deleteHistoryListAsync(recordList);
                CloudSyncUtils.triggerHistorySync();
                EventReporter.getInstance()
                        .reportEvent(9999, new ErrorReport(null,
                                "101_007002", "reason=user delete, sum="
                                + selectedPairs.size()
                                + ", type=browserhistory"));
                inEdit.setValue(false);
                EventReporter.getInstance().reportEvent(
                        165,
                        new MetricsDataModel.ResultMapData(HISTORY_CLEAR_OK));
                return super.call();
            }
        });
        deleteHistoryDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                EventReporter.getInstance().reportEvent(
                        165,
                        new MetricsDataModel.ResultMapData(HISTORY_CLEAR_CANCEL));
                return super.call();
            }
        });
        deleteHistoryDialog.onKeyDown(new BaseDialog.OnKeyDownAction() {
            @Override
            public boolean call(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EventReporter.getInstance().reportEvent(165,
                            new MetricsDataModel.ResultMapData(HISTORY_CLEAR_CANCEL_KEYBOARD));
                    deleteHistoryDialog.dismiss();
                    return true;
                }
                return super.call(keyCode, event);
            }
        });

        mUiChangeViewModel.showDialog(deleteHistoryDialog);

    }

    public void dismissDialog() {
        mUiChangeViewModel.dismissDialog();
    }

    /**
     * An empty keyword outside search mode does nothing. In search mode an empty keyword lists all
     * history, and a non-empty keyword lists the matches. Both paths pass true to
     * postHistoryPairsValue, so search results never include the card, and an empty result posts
     * an empty list.
     */
    void findResultByKeyword(String keyword) {
        Logger.infoLog(TAG, "findResultByKeyword");

        if (StringUtils.isEmpty(keyword)) {
            if (!SafeUnbox.unbox(inSearch.getValue())) {
                Logger.infoLog(TAG, "current is not in search");
                return;
            }
            HistoryProvider.getInstance().getAllHistoryAsync().thenAcceptAsync((result) -> {
                if (result == null) {
                    Logger.infoLog(TAG, "getAllHistory is null");
                    return;
                }
                List<HistoryRecord> historyList = result.getResult();
                if (ListUtil.isEmpty(historyList)) {
                    Logger.infoLog(TAG, "historyList is null");
                    historyPairs.postValue(Collections.emptyList());
                    return;
                }
                postHistoryPairsValue(historyList, true);
            });
            return;
        }
        HistoryProvider.getInstance().searchHistory(keyword)
                .thenAccept((result) -> {
                    if (result == null) {
                        Logger.infoLog(TAG, "getAllHistory is null");
                        return;
                    }
                    List<HistoryRecord> historyList = result.getResult();
                    if (ListUtil.isEmpty(historyList)) {
                        Logger.infoLog(TAG, "historyList is null");
                        historyPairs.postValue(Collections.emptyList());
                        return;
                    }
                    postHistoryPairsValue(historyList, true);
                });
    }

    /**
     * On the pad layout the empty view always shows. In landscape, at the largest font scale or in
     * multi-window mode, it shows only when the sync card is not shown.
     */
    public boolean getEmptyViewVisibility() {
        if (SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())) {
            return true;
        }
        if (SafeUnbox.unbox(mUiChangeViewModel.isLandscape.getValue())
                || SafeUnbox.unbox(mUiChangeViewModel.isSupperFontScaleMax.getValue())
                || SafeUnbox.unbox(mUiChangeViewModel.isMultiWindowMode.getValue())) {
            return !SafeUnbox.unbox(isShowSyncCard.getValue());
        }
        return true;
    }

    /**
     * Only index 0 is checked, the position where the card is always inserted.
     */
    public boolean hasSyncCardItem(List<Pair<HistoryRecord, HistoryItemModel>> value) {
        if (value == null) {
            return false;
        }

        boolean isSyncCardPosFirst;
        isSyncCardPosFirst = value.size() > 0 && isSyncGuide(value.get(0));

        return isSyncCardPosFirst;
    }

    /**
     * Removes the card at index 0 by copying every other row into a new list, each with a new
     * model holding the same checked state, date and item type. Does nothing when the list is
     * empty or does not start with the card. The update is posted, so getValue returns the old
     * list until the main thread applies it.
     */
    public void hideSyncCard() {
        Logger.infoLog(TAG, "hideSyncCard");
        List<Pair<HistoryRecord, HistoryItemModel>> historyListTemp = historyPairs.getValue();
        if (ListUtil.isEmpty(historyListTemp)) {
            Logger.errorLog(TAG, "historyListTemp is empty");
            return;
        }

        List<Pair<HistoryRecord, HistoryItemModel>> newHistoryPairs = new ArrayList<>();
        if (!isSyncGuide(historyListTemp.get(0))) {
            return;
        }

        for (int index = 1; index < historyListTemp.size(); index++) {
            Pair<HistoryRecord, HistoryItemModel> oldPair = historyListTemp.get(index);
            newHistoryPairs.add(new Pair<>(oldPair.first,
                    new HistoryItemModel(oldPair.second.isChecked(), oldPair.second.getDate(),
                            oldPair.second.getItemType())));
        }
        historyPairs.postValue(newHistoryPairs);
    }

    /**
     * Rows without a record, that is dividers and the card, ignore clicks. In edit mode a click
     * toggles the row, refreshes the menu flags, syncs the row's checkbox view and passes the new
     * selected count to BookmarkUtils; outside edit mode it opens the record.
     */
    public ClickHandler<Pair<HistoryRecord, HistoryItemModel>>
        historyClickHandler() {
        return (pair, view) -> {
            if (pair.first == null || view == null) {
                return;
            }

            Logger.infoLog(TAG, "historyClickHandler");

            if (SafeUnbox.unbox(inEdit.getValue())) {
                Logger.infoLog(TAG, "clickHandler inEdit is true");
                ViewLayoutUtils.updateRecyclerAccessibility(view, R.id.checkbox_history);
                // The toggle comes before setEditMenuType so that selectedNum already includes
                // this click.
                changeStatusOnClick(pair, !pair.second.isChecked());
                setEditMenuType();
                CheckBox checkBox = view.findViewById(R.id.checkbox_history);
                if (checkBox != null) {
                    checkBox.setChecked(pair.second.isChecked());
                }
                BookmarkUtils.announceCheckedStatusChanged(view,
                        SafeUnbox.unbox(selectedNum.getValue(), 0));
            } else {
                openHistory(pair.first);
            }
        };
    }

    /**
     * Record rows match when title, URL, checked state and item type are all equal. Rows without a
     * record match only each other and compare by date: dividers with the same label match, and
     * two cards match because both dates are null.
     */
    public DiffContentsHandler<Pair<HistoryRecord, HistoryItemModel>>
        historyDiffContentsHandler() {
        return (oldItem, newItem) -> {
            if (oldItem.first == null || newItem.first == null) {
                if (oldItem.first == null && newItem.first == null) {
                    return TextUtils.equals(oldItem.second.getDate(),
                            newItem.second.getDate());
                }
                return false;
            }
            return TextUtils.equals(oldItem.first.getTitle(),
                    newItem.first.getTitle())
                    && TextUtils.equals(oldItem.first.getUrl(), newItem.first.getUrl())
                    && oldItem.second.checked == newItem.second.checked
                    && oldItem.second.itemType == newItem.second.itemType;
        };
    }

    /**
     * Record rows are the same item when their record ids are equal. Rows without a record are
     * identified by their date string, so a divider and the card never count as the same item.
     */
    public DiffItemsHandler<Pair<HistoryRecord, HistoryItemModel>>
        historyDiffItemsHandler() {
        return (oldItem, newItem) -> {
            if (oldItem.first == null || newItem.first == null) {
                if (oldItem.first == null && newItem.first == null) {
                    return TextUtils.equals(oldItem.second.getDate(),
                            newItem.second.getDate());
                }
                return false;
            }
            return oldItem.first.getId() == newItem.first.getId();
        };
    }

    /**
     * CompositeItemBinder chooses among the three binders by their canHandle tests, which do not
     * overlap: records, dividers and the card. The record and card layouts also get this view
     * model as an extra.
     */
    public ItemBinder<Pair<HistoryRecord, HistoryItemModel>> historyItemViewBinder() {
        // 100: model, 101: clickHandler, 313: uiChangeViewModel binding variables
        return new CompositeItemBinder<>(
                new HistoryItemBinder(100, R.layout.history_item)
                        .bindExtra(101, this)
                        .bindExtra(313, mUiChangeViewModel),
                new DateDividerBinder(100, R.layout.history_item_date_layout)
                        .bindExtra(313, mUiChangeViewModel),
                new SyncGuideBinder(100, R.layout.bookmark_cloud_sync_tip)
                        .bindExtra(101, this)
                        .bindExtra(313, mUiChangeViewModel));
    }

    /**
     * The event is reported before the argument check. A long press toggles the row and enters
     * edit mode. inEdit is set before setEditMenuType because that method does nothing outside
     * edit mode.
     */
    public LongClickHandler<Pair<HistoryRecord, HistoryItemModel>>
        historyLongClickHandler() {
        return (pair, view) -> {
            EventReporter.getInstance().reportEvent(308, null);
            if (pair == null || pair.first == null || pair.second == null || view == null) {
                Logger.errorLog(TAG, "onLongClick: params error");
                return;
            }
            Logger.debugLog(TAG, "historyLongClickHandler: " + pair.first.getTitle());
            changeStatusOnClick(pair, !pair.second.isChecked());
            CheckBox checkBox = view.findViewById(R.id.checkbox_history);
            if (checkBox != null) {
                checkBox.setChecked(pair.second.isChecked());
            }
            inEdit.setValue(true);
            setEditMenuType();
            BookmarkUtils.announceCheckedStatusChanged(view,
                    SafeUnbox.unbox(selectedNum.getValue(), 0));
        };
    }

    /**
     * Same behaviour as historyClickHandler, with the two branches in the opposite order.
     */
    public ClickHandler<Pair<HistoryRecord, HistoryItemModel>>
        historySearchClickHandler() {
        return (pair, view) -> {
            if (pair.first == null || view == null) {
                return;
            }

            Logger.infoLog(TAG, "historySearchClickHandler");

            if (!SafeUnbox.unbox(inEdit.getValue())) {
                Logger.infoLog(TAG, "clickHandler: inSearch");
                openHistory(pair.first);
            } else {
                ViewLayoutUtils.updateRecyclerAccessibility(view,
                        R.id.checkbox_history);
                changeStatusOnClick(pair, !pair.second.isChecked());
                setEditMenuType();
                CheckBox checkBox = view.findViewById(R.id.checkbox_history);
                if (checkBox != null) {
                    checkBox.setChecked(pair.second.isChecked());
                }
                BookmarkUtils.announceCheckedStatusChanged(view,
                        SafeUnbox.unbox(selectedNum.getValue(), 0));
            }
        };
    }

    /**
     * Leaves edit mode and clears the selection. With exactly one selection the exit is deferred
     * into mExitEditAction, so inEdit is still true while unSelectAll rebuilds the list and
     * recomputes the flags; the exit then runs on the next onHistoryCheckedChange. Otherwise
     * inEdit turns false first, and setEditMenuType inside unSelectAll returns early.
     */
    public void initEditType() {
        if (SafeUnbox.unbox(inEdit.getValue())) {
            if (SafeUnbox.unbox(onlyHistorySelected.getValue())) {
                mExitEditAction = () -> inEdit.setValue(false);
            } else {
                inEdit.setValue(false);
            }
            unSelectAll();
        }
    }

    /**
     * Null, an empty list, and a list holding only the card all count as empty.
     */
    public boolean isEmptyList(List<Pair<HistoryRecord, HistoryItemModel>> value) {
        if (ListUtil.isEmpty(value)) {
            return true;
        }

        if (value.size() == 1) {
            return isSyncGuide(value.get(0));
        }

        return false;
    }

    /**
     * The card is the only row with no record and type -1; dividers and records keep the default
     * type 0.
     */
    public boolean isSyncGuide(Pair<HistoryRecord, HistoryItemModel> model) {
        return model.first == null && model.second != null
                && model.second.getType() == HISTORY_SYNC_GUIDE_TYPE;
    }

    public boolean isTitleInvalid(HistoryRecord historyRecord) {
        return StringUtils.isEmpty(historyRecord.getTitle());
    }

    /**
     * Loads every record as non-search rows, so the card may be included. A null result or null
     * record list leaves both the rows and isInitialized untouched. Otherwise isInitialized is
     * posted true after the records are handed to postHistoryPairsValue.
     */
    public void loadHistoryRecord() {
        HistoryProvider.getInstance().getAllHistoryAsync().thenAcceptAsync((result) -> {
            if (result == null || result.getResult() == null) {
                Logger.infoLog(TAG, "getAllHistory is null");
                return;
            }
            List<HistoryRecord> historyList = result.getResult();
            postHistoryPairsValue(historyList, false);
            isInitialized.postValue(true);
        });
    }

    /**
     * Unregisters from the dispatcher, so it no longer holds this view model once it is cleared.
     */
    @Override
    protected void onCleared() {
        unregisterDispatcherEvent();
    }

    public DataSetChangedHandler onDataSetChanged() {
        return () -> scrollToPosition.postValue(0);
    }

    /**
     * Resets edit, search and keyword state; the listener stays registered until onCleared.
     */
    public void onDestroy() {
        inEdit.setValue(false);
        inSearch.setValue(false);
        keywords.setValue("");
    }

    /**
     * Ignores its arguments. Its only job is to run and clear a pending exit from edit mode set by
     * initEditType.
     */
    public void onHistoryCheckedChange(Pair<HistoryRecord, HistoryItemModel> model,
                                       boolean isChecked) {
        if (mExitEditAction != null) {
            mExitEditAction.call();
            mExitEditAction = null;
        }
    }

    /**
     * Both this and onSyncCardHide pass 1 to the processor, and neither does anything before
     * setCloudSyncJumper is called.
     */
    public void onJumpSyncClick() {
        if (mCloudSyncJumper != null) {
            mCloudSyncJumper.onJumpCloudSync(1);
        }
    }

    public void onSyncCardHide() {
        if (mCloudSyncJumper != null) {
            mCloudSyncJumper
                    .onSyncCardHide(1);
        }
    }

    /**
     * Collects URLs from the selected rows, skipping rows with no record or an empty URL. When an
     * eleventh URL would be added it shows a toast naming the limit and returns without opening
     * anything. Example: with 12 selected URLs, 10 are added, then the next triggers the toast.
     * Each URL gets a type 0 in the parallel type list.
     */
    public void openHistoryWithNewTab() {
        Logger.infoLog(TAG, "openHistoryWithNewTab");

        List<Pair<HistoryRecord, HistoryItemModel>> pairs = getSelectedPair();
        if (pairs == null) {
            Logger.infoLog(TAG, "openHistoryWithNewTab: pairs is null");
            return;
        }

        ArrayList<String> historyList = new ArrayList<>();
        ArrayList<Integer> historyTypeList = new ArrayList<>();
        // 逆序打开标签
        for (int i = pairs.size() - 1; i >= 0; i--) {
            Pair<HistoryRecord, HistoryItemModel> pair = pairs.get(i);
            HistoryRecord history = pair.first;
            if (history == null) {
                Logger.infoLog(TAG, "history record is null");
                continue;
            }
            String url = history.getUrl();
            if (StringUtils.isEmpty(url)) {
                Logger.infoLog(TAG, "history url is null");
                continue;
            }
            if (historyList.size() >= HISTORY_OPEN_TABS_MAX_NUM) {
                Logger.infoLog(TAG, "open tabs: more than " + HISTORY_OPEN_TABS_MAX_NUM);
                Context context = AppContextHolder.getAppContext();
                ToastUtils.toastShortMsg(getApplication(),
                        ResUtils.getString(context,
                                R.string.bookmark_open_with_new_tab, HISTORY_OPEN_TABS_MAX_NUM));
                return;
            }
            historyList.add(url);
            historyTypeList.add(0);
        }

        EventReporter.getInstance().reportEvent(429, null);

        Intent intent = new Intent();
        intent.putExtra("EXTRA_OPEN_SOURCE", EXTRA_OPEN_FROM_HISTORY);
        intent.putStringArrayListExtra("EXTRA_OPEN_NEW_TAB_LIST",
                historyList);
        intent.putIntegerArrayListExtra("EXTRA_OPEN_NEW_TAB_TYPE_LIST",
                historyTypeList);
        // The application id extra carries this app's package name.
        intent.putExtra("com.android.browser.application_id",
                getApplication().getPackageName());

        mUiChangeViewModel.startActivity(mMainActivityClz, new SafeIntent(intent));
    }

    /**
     * Turns records into display rows: the optional sync card, then a date divider before each run
     * of records sharing a date, then those records. A divider is inserted whenever a record's
     * date differs from the latest divider's date. Records must therefore arrive grouped by date,
     * or the same date gets several dividers. Example without the card: A and B on one day and C
     * on the next give [D1, A, B, D2, C]. A becomes FIRST_ITEM, B LAST_ITEM and C SINGLE_ITEM.
     * Runs off the UI thread, so the list and the divider count are set together on the UI thread.
     */
    @WorkerThread
    void postHistoryPairsValue(List<HistoryRecord> historyList, boolean isSearchState) {
        List<Pair<HistoryRecord, HistoryItemModel>> pairList = new ArrayList<>();
        if (!isSearchState) {
            // 创建同步卡片
            createSyncGuideCard(pairList);
        }
        // nextDate is reused for every record. indexDate holds the date of the current group's
        // divider and is updated in place when a new group starts.
        Date nextDate = new Date();
        Date indexDate = null;
        // The count is rebuilt from scratch here and published with the list on the UI thread;
        // getHistoryNum subtracts it from the list size.
        int dateDividerNum = 0;
        // 日期比较辅助变量
        Pair<Calendar, Calendar> calendarPair = new Pair<>(Calendar.getInstance(),
                Calendar.getInstance());
        int historyStartIndex = 0;
        for (int i = 0; i < historyList.size(); i++) {
            HistoryRecord history = historyList.get(i);
            long timestamp = history.getVisitTime();
            // The first record always opens a divider; the compareDates check below then sees the
            // same date and adds no second one.
            if (indexDate == null) {
                indexDate = new Date(timestamp);
                HistoryItemModel model = new HistoryItemModel(DateDividerUtil
                        .formatRelativeDate(getApplication(), indexDate, calendarPair));
                pairList.add(new Pair<>(null, model));
                dateDividerNum++;
            }
            nextDate.setTime(timestamp);
            if (DateDividerUtil.compareDates(nextDate, indexDate, calendarPair) != 0) {
                HistoryItemModel model = new HistoryItemModel(DateDividerUtil
                        .formatRelativeDate(getApplication(), nextDate, calendarPair));
                pairList.add(new Pair<>(null, model));
                dateDividerNum++;
                indexDate.setTime(timestamp);
                // The group before this divider spans historyStartIndex + 1 to dividerIndex - 1;
                // updateItemBg moves the start past the card when the card is present.
                int dividerIndex = pairList.size() - 1;
                updateItemBg(historyStartIndex + 1, dividerIndex - 1, pairList);
                historyStartIndex = dividerIndex;
            }
            HistoryItemModel model = new HistoryItemModel();
            Pair<HistoryRecord, HistoryItemModel> pair = new Pair<>(history, model);
            pairList.add(pair);
            // The last record closes the final group. With an empty historyList the loop never
            // runs, and the rows are only the optional card.
            if (i == historyList.size() - 1) {
                historyStartIndex = historyStartIndex + 1;
                int endInsertIndex = pairList.size() - 1;
                updateItemBg(historyStartIndex, endInsertIndex, pairList);
            }
        }
        final int dividerNum = dateDividerNum;
        ThreadUtils.runOnUiThread(() -> {
            mDateDividerNum = dividerNum;
            historyPairs.setValue(pairList);
        });
    }

    /**
     * Search mode is set before querying because findResultByKeyword returns early for an empty
     * keyword outside search.
     */
    public void search() {
        Logger.infoLog(TAG, "search");
        inSearch.setValue(true);
        findResultByKeyword(keywords.getValue());
    }

    /**
     * Checks every record row; dividers and the card stay unchecked.
     */
    public void selectAll() {
        Logger.infoLog(TAG, "selectAll");
        checkSelectAll(true);
    }

    public void setCloudSyncJumper(CloudSyncGuideProcessor cloudSyncJumper) {
        mCloudSyncJumper = cloudSyncJumper;
    }

    public void setMainActivityClz(Class<? extends Activity> clz) {
        this.mMainActivityClz = clz;
    }

    /**
     * Only a single selected record can be shared. A null title or URL becomes empty, and the icon
     * URL is passed as stored.
     */
    public void share() {
        Logger.infoLog(TAG, "share");
        ShareEntity entity = new WebPageShareEntity();
        HistoryRecord history = getOnlySelectedItem();
        if (history == null) {
            Logger.errorLog(TAG, "history record shared is null");
            return;
        }
        entity.setTitle(UrlUtils.nullToEmpty(history.getTitle()));
        entity.setUrl(UrlUtils.nullToEmpty(history.getUrl()));
        entity.setImageUrl(history.getIconUrl());
        shareEntity.setValue(entity);
        EventReporter.getInstance().reportEvent(431, null);
    }

    /**
     * Prepends the card outside search mode when the list exists and has no card at index 0; an
     * empty list also gets the card. Existing rows are copied with new models holding their
     * checked state, date and item type. The result is posted, so it applies on a later
     * main-thread pass.
     */
    public void showSyncCard() {
        Logger.infoLog(TAG, "showSyncCard");

        if (SafeUnbox.unbox(inSearch.getValue())) {
            Logger.warnLog(TAG, "search state not show guide");
            return;
        }

        List<Pair<HistoryRecord, HistoryItemModel>> historyListTemp = historyPairs.getValue();
        if (historyListTemp == null) {
            Logger.errorLog(TAG, "historyListTemp is null");
            return;
        }

        if (hasSyncCardItem(historyListTemp)) {
            return;
        }

        List<Pair<HistoryRecord, HistoryItemModel>> newHistoryPairs = new ArrayList<>();

        // 创建同步卡片
        newHistoryPairs.add(new Pair<>(null, new HistoryItemModel(HISTORY_SYNC_GUIDE_TYPE)));

        for (int index = 0; index < historyListTemp.size(); index++) {
            Pair<HistoryRecord, HistoryItemModel> oldPair = historyListTemp.get(index);
            newHistoryPairs.add(new Pair<>(oldPair.first,
                    new HistoryItemModel(oldPair.second.isChecked(), oldPair.second.getDate(),
                            oldPair.second.getItemType())));
        }

        historyPairs.postValue(newHistoryPairs);
    }

    /**
     * With a selection, rebuilds the list unchecked through checkSelectAll. Without one, in edit
     * mode, it only zeroes the flags and the count and leaves the list as it is.
     */
    public void unSelectAll() {
        Logger.infoLog(TAG, "unSelectAll");
        if (SafeUnbox.unbox(hasHistorySelected.getValue())) {
            // 存在被选中项
            Logger.infoLog(TAG, "unSelectAll");
            checkSelectAll(false);
        } else if (SafeUnbox.unbox(inEdit.getValue())) {
            // 不存在被选中项，重置选中状态
            onlyHistorySelected.setValue(false);
            hasHistorySelected.setValue(false);
            allHistorySelected.setValue(false);
            selectedNum.setValue(0);
        }
    }

    /**
     * HistoryItemViewBinder
     *
     */
    static class HistoryItemBinder extends ConditionalDataBinder<Pair<HistoryRecord,
            HistoryItemModel>> {

        HistoryItemBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts every row that has a record.
         */
        @Override
        public boolean canHandle(Pair<HistoryRecord, HistoryItemModel> model) {
            return model.first != null;
        }
    }

    /**
     * DateDividerViewBinder
     *
     */
    static class DateDividerBinder extends ConditionalDataBinder<Pair<HistoryRecord,
            HistoryItemModel>> {

        DateDividerBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts rows without a record that are not the card, including a row whose model is
         * null.
         */
        @Override
        public boolean canHandle(Pair<HistoryRecord, HistoryItemModel> model) {
            return model.first == null && (model.second == null
                    || model.second.getType() != HISTORY_SYNC_GUIDE_TYPE);
        }
    }

    /**
     * SyncGuideViewBinder
     *
     */
    static class SyncGuideBinder extends ConditionalDataBinder<Pair<HistoryRecord,
            HistoryItemModel>> {

        SyncGuideBinder(int bindingVariable, int layoutId) {
            super(bindingVariable, layoutId);
        }

        /**
         * Accepts only the card: no record and type HISTORY_SYNC_GUIDE_TYPE.
         */
        @Override
        public boolean canHandle(Pair<HistoryRecord, HistoryItemModel> model) {
            return model.first == null && model.second != null
                    && model.second.getType() == HISTORY_SYNC_GUIDE_TYPE;
        }
    }

    /**
     * 浏览历史列表项的展示model
     *
     */
    public static class HistoryItemModel {
        /**
         * Divider label; null for records and for the card.
         */
        @Nullable
        private String date;

        /**
         * Selection state, mutated in place by changeStatusOnClick.
         */
        private boolean checked;

        /**
         * Kept in step with date by updateDate; true only for rows built from a non-empty date,
         * which are the dividers.
         */
        private boolean hasDate;

        /**
         * Group position set by updateItemBg or copied when a list is rebuilt; null for rows built
         * without one.
         */
        @Nullable
        private ItemType itemType;

        /**
         * HISTORY_SYNC_GUIDE_TYPE for the card, 0 for every other row.
         */
        private int type;

        /**
         * Plain record model, used until updateItemBg replaces it with a styled one.
         */
        HistoryItemModel() {

        }

        /**
         * Divider model; hasDate follows from the string.
         */
        HistoryItemModel(@Nullable String date) {
            this.updateDate(date);
        }

        /**
         * Copy form used when rebuilding lists. It goes through the date constructor so hasDate
         * stays consistent with date.
         */
        HistoryItemModel(boolean isChecked, @Nullable String date,
                         @Nullable ItemType viewType) {
            this(date);
            this.checked = isChecked;
            this.itemType = viewType;
        }

        /**
         * Styled record model: unchecked and without a date.
         */
        HistoryItemModel(ItemType itemType) {
            this.itemType = itemType;
        }

        /**
         * Type-only model, used with HISTORY_SYNC_GUIDE_TYPE for the card.
         */
        public HistoryItemModel(int type) {
            this.type = type;
        }

        private void updateDate(@Nullable String date) {
            this.date = date;
            hasDate = !TextUtils.isEmpty(date);
        }

        @Nullable
        public String getDate() {
            return date;
        }

        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        public int getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean hasDate() {
            return hasDate;
        }

        /**
         * True for the last row of a group, either LAST_ITEM or SINGLE_ITEM; false when itemType
         * is null.
         */
        public boolean isGroupEnd() {
            return ItemType.LAST_ITEM.equals(itemType)
                    || ItemType.SINGLE_ITEM.equals(itemType);
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Goes through updateDate so hasDate stays in step with date.
         */
        public void setDate(String date) {
            updateDate(date);
        }

        public void setItemType(ItemType itemType) {
            this.itemType = itemType;
        }

        @NonNull
        @Override
        public String toString() {
            return "HistoryItemModel{"
                    + "isChecked=" + checked
                    + ", date='" + date + '\''
                    + ", ItemType=" + itemType + '}';
        }
    }
}
